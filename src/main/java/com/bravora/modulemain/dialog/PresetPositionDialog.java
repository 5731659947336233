/*
 * Shows a preset-position dialog with one text entry field and three action buttons. The left,
 * right and middle buttons each pass their own clicked view plus the field's current text to
 * DialogItemListener, so the receiver tells the actions apart by the view. None of the three
 * closes the dialog; only the cancel area dismisses it, without notifying the listener.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogPresetPositionLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

public class PresetPositionDialog extends CommonDialog {

    /**
     * Kept from the constructor for the string and color lookups in initView.
     */
    private Context mContext;
    private DialogItemListener mListener;
    private MainDialogPresetPositionLayoutBinding mBinding;


    public PresetPositionDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogPresetPositionLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.dialogTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_Preset_setting));
        mBinding.dialogLeftBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_Clear));
        mBinding.dialogRightBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_transfer));
        mBinding.dialogMiddleBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_setting));
        mBinding.dialogControlTv.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_enterpreset));
        mBinding.dialogControlEdit.setHintTextColor(mContext.getResources().getColor(R.color.src_text_c4));
        // The range appears only as a hint; the text reaches the listener exactly as typed,
        // possibly empty.
        mBinding.dialogControlEdit.setHint("0 ~ 255");
        // The phone input type brings up a phone-style keypad rather than the full keyboard.
        mBinding.dialogControlEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        mBinding.dialogCancelFl.setOnClickListener(this::onClickCancelFl);
        mBinding.dialogLeftBtn.setOnClickListener(this::onClickLeftBtn);
        mBinding.dialogRightBtn.setOnClickListener(this::onClickRightBtn);
        mBinding.dialogMiddleBtn.setOnClickListener(this::onClickMiddleBtn);
    }

    void onClickCancelFl(View view) {
        // Closes the dialog without calling the listener.
        PresetPositionDialog.this.dismiss();
    }

    void onClickLeftBtn(View view) {
        if (mListener != null) mListener.onClickDialogItem(view, mBinding.dialogControlEdit.getText().toString());
    }

    void onClickRightBtn(View view) {
        if (mListener != null) mListener.onClickDialogItem(view, mBinding.dialogControlEdit.getText().toString());

    }

    void onClickMiddleBtn(View view) {
        if (mListener != null) mListener.onClickDialogItem(view, mBinding.dialogControlEdit.getText().toString());
    }

    public void setDialogItemListener(DialogItemListener dialogItemListener){
        this.mListener = dialogItemListener;
    }

    public interface DialogItemListener{
        /**
         * view is the clicked button itself, and text is the raw content of the entry field.
         */
        void onClickDialogItem(View view, String text);
    }
}
