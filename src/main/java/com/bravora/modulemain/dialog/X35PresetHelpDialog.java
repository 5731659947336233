/*
 * Shows a bottom-sheet help panel with two description texts and a confirm button that closes it.
 * In each text, the label up to and including its first colon is drawn in the src_c1 colour.
 * init() reads mBinding, so createDialogView must already have inflated the binding when the
 * constructor calls it.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.PreviewPresetHelpPopBinding;
import com.bravora.modulesrc.SrcStringManager;

public class X35PresetHelpDialog extends X35BottomSheetDialog {

    private PreviewPresetHelpPopBinding mBinding;

    /**
     * Kept so that init() can read the strings, colour and resources after the constructor has
     * run.
     */
    private Context context;
    public X35PresetHelpDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = PreviewPresetHelpPopBinding.inflate(getLayoutInflater());
        mRootView = mBinding.getRoot();
        return mRootView;
    }

    /**
     * Clicking outside is turned off and the dim amount is set to 0, so the screen behind stays
     * undimmed. The panel closes only through the confirm button or other dismiss paths of the
     * base dialog.
     */
    public void init(){
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0F);

        String presetText = context.getString(SrcStringManager.SRC_preview_Preset_position_describe);
        String guardText = context.getString(SrcStringManager.SRC_preview_Guard_position_describe);
        SpannableString spannableString = new SpannableString(presetText);
        SpannableString spannableString2 = new SpannableString(guardText);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.src_c1));
        // Highlight the label up to and including the colon (ASCII or full-width)
        int presetColonIndex = presetText.indexOf(":");
        if(presetColonIndex == -1){
            presetColonIndex = presetText.indexOf("：");
        }
        if(presetColonIndex != -1){
            // The end index is exclusive, so presetColonIndex + 1 includes the colon. For "Preset: ..." the colon
            // is at 6 and the span covers 0 to 7. If neither colon form is found, the text is left
            // unstyled.
            spannableString.setSpan(span,0,presetColonIndex + 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Uses the same lookup as the preset text: the ASCII colon wins, and the full-width form
        // is tried only when the ASCII one is missing. Both strings are given the same
        // ForegroundColorSpan instance.
        int guardColonIndex = guardText.indexOf(":");
        if(guardColonIndex == -1){
            guardColonIndex = guardText.indexOf("：");
        }
        if(guardColonIndex != -1){
            spannableString2.setSpan(span,0,guardColonIndex + 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.presetTextTv1.setText(spannableString);
        mBinding.presetTextTv2.setText(spannableString2);


        mBinding.confirmBtn.setOnClickListener(v -> onConfirmClicked());

    }

    public final void onConfirmClicked() {
        dismiss();
    }
}
