/*
 * Shows troubleshooting tips for a failed preview, with a final line whose trailing text can open
 * the online support screen for the device in eseeId. The first seven tip views take their text
 * from mTipRes by index, and the eighth gets a text built from two strings. The tappable span is
 * added only when the shared user settings do not hide online service; otherwise the same text
 * shows as plain.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogPlayErrorHelpLayoutX35Binding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35PlayErrorHelpDialog extends CommonDialog {
    private MainDialogPlayErrorHelpLayoutX35Binding mBinding;
    List<TextView> mTipView = new ArrayList<>();
    /**
     * Seven ids, one for each of the first seven tip views, matched by index.
     */
    private int[] mTipRes = {
            SrcStringManager.SRC_preview_Connection_help,
            SrcStringManager.SRC_preview_no_video_detect_network_status,
            SrcStringManager.SRC_preview_no_video_refer_to_internet,
            SrcStringManager.SRC_preview_no_video_check_wireless_network,
            SrcStringManager.SRC_preview_no_video_check_mobile_data,
            SrcStringManager.SRC_preview_no_video_connect_wireless_LAN,
            SrcStringManager.SRC_preview_no_video_wireless_LAN_detail};
    private Context mContext;
    /**
     * Sent to the support screen; null unless given through the two-argument constructor or
     * setEseeId.
     */
    private String eseeId;

    public X35PlayErrorHelpDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }


    public X35PlayErrorHelpDialog(@NonNull Context context, String eseeId) {
        super(context);
        mContext = context;
        this.eseeId = eseeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogPlayErrorHelpLayoutX35Binding.inflate(getLayoutInflater());
        this.getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        setContentView(mBinding.getRoot());

        // The order of the eight views decides which one gets which text.
        mTipView.add(mBinding.helpTip1Tv);
        mTipView.add(mBinding.helpTip2Tv);
        mTipView.add(mBinding.helpTip3Tv);
        mTipView.add(mBinding.helpTip4Tv);
        mTipView.add(mBinding.helpTip5Tv);
        mTipView.add(mBinding.helpTip6Tv);
        mTipView.add(mBinding.helpTip7Tv);
        mTipView.add(mBinding.helpTip8Tv);

        // The last tip view holds the customer service link
        for (int i = 0; i < mTipView.size() - 1; i++) {
            mTipView.get(i).setText(mTipRes[i]);
        }
        String string1 = mContext.getString(SrcStringManager.SRC_Preview_Still_unresolved_contact_customer);
        String string2 = mContext.getString(SrcStringManager.SRC_devicelist_Contact_Customer_Service);
        // The span covers only string2; for example, if string1 has 20 chars and string2 has 8,
        // the span runs from 20 to 28.
        String string = string1 + string2;

        SpannableString spannableString = new SpannableString(string);

        if ( !JAODMManager.mJAODMManager.getJaGeneral().getUserSettings().isHideOnlineKf() ) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = SupportCenterActivity.intentOnlineService(getContext(), eseeId, "当前设备预览播放失败", true);
                    // Needed when the dialog's context is not an Activity, since starting an
                    // activity from such a context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    // Closes the dialog once the support screen has been launched.
                    dismiss();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Set before super, which takes the text colour from linkColor, so the link is
                    // drawn in src_c1.
                    ds.linkColor = mContext.getResources().getColor(R.color.src_c1);
                    super.updateDrawState(ds);
                }
            }, (string.length() - string2.length()), string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        mTipView.get(7).setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mTipView.get(7).setMovementMethod(LinkMovementMethod.getInstance());

        mBinding.confirmTv.setText(SrcStringManager.SRC_newbie_guide_text_1);
        mBinding.confirmTv.setOnClickListener(v -> {
            confirm();
        });
    }

    public void setEseeId(String eseeId) {
        // Null or an unchanged id is ignored. The click reads the field at tap time, so a new id
        // takes effect even after onCreate.
        if ( null == eseeId || eseeId.equals(this.eseeId) ) {
            return;
        }
        this.eseeId = eseeId;
    }

    public void confirm() {
        dismiss();
    }

}
