/*
 * Bottom-anchored help dialog for a failed device preview. It lists thirteen troubleshooting tips
 * and can offer a link to online customer service. onCreate fills each tip view from the string
 * array with the same index, then asks HelpCenterUtils whether the service SDK is supported for
 * eseeId. Only on a positive answer does it reveal the underlined service link, and it keeps the
 * link hidden when the ODM user settings say so. onStart resizes the window to the full display
 * width and 70% of its height. Tapping the link opens the support centre for eseeId and closes the
 * dialog.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogPlayErrorHelpLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class PlayErrorHelpDialog extends CommonDialog {
    private MainDialogPlayErrorHelpLayoutBinding mBinding;
    /**
     * Device id passed to the help-centre check and to the support screen. It is null when the
     * one-argument constructor is used.
     */
    private String eseeId;
    public PlayErrorHelpDialog(Context context) {
        this(context,null);
    }

    public PlayErrorHelpDialog(Context context, String eseeId) {
        super(context);
        this.eseeId = eseeId;
    }


    /**
     * Tip strings in display order; entry i goes into the i-th view of mTipView. Both hold
     * thirteen items, and the fill loop indexes this array by the list size, so the two must stay
     * the same length.
     */
    private int[] mTipRes = {
            SrcStringManager.SRC_devicelist_Offline_help_view,
            SrcStringManager.SRC_preview_no_video_detect_network_status,
            SrcStringManager.SRC_preview_no_video_refer_to_internet,
            SrcStringManager.SRC_preview_no_video_check_wireless_network,
            SrcStringManager.SRC_preview_no_video_check_mobile_data,
            SrcStringManager.SRC_preview_no_video_connect_wireless_LAN,
            SrcStringManager.SRC_preview_no_video_wireless_LAN_detail,
            SrcStringManager.SRC_preview_no_video_channel_open_fail,
            SrcStringManager.SRC_preview_no_video_channel_open_fail_detail,
            SrcStringManager.SRC_preview_no_video_open_service,
            SrcStringManager.SRC_preview_no_video_open_service_detail,
            SrcStringManager.SRC_preview_help_4,
            SrcStringManager.SRC_preview_help_4_detail
    };
    List<TextView> mTipView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the bottom dialog animation style, which matches the bottom gravity set in resize.
        getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        mBinding = MainDialogPlayErrorHelpLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mTipView = new ArrayList<>();
        mTipView.add(mBinding.helpTip1Tv);
        mTipView.add(mBinding.helpTip2Tv);
        mTipView.add(mBinding.helpTip3Tv);
        mTipView.add(mBinding.helpTip4Tv);
        mTipView.add(mBinding.helpTip5Tv);
        mTipView.add(mBinding.helpTip6Tv);
        mTipView.add(mBinding.helpTip7Tv);
        mTipView.add(mBinding.helpTip8Tv);
        mTipView.add(mBinding.helpTip9Tv);
        mTipView.add(mBinding.helpTip10Tv);
        mTipView.add(mBinding.helpTip11Tv);
        mTipView.add(mBinding.helpTip12Tv);
        mTipView.add(mBinding.helpTip13Tv);
        for (int i = 0; i < mTipView.size(); i++) {
            mTipView.get(i).setText(mTipRes[i]);
        }

        mBinding.confirmTv.setText(SrcStringManager.SRC_newbie_guide_text_1);
        mBinding.confirmTv.setOnClickListener(view -> confirm());
        mBinding.onlineServiceTv.setOnClickListener(view -> onlineServiceClick());
        checkSupportService();
    }

    /**
     * 检查是否支持客服中心SDK
     */
    private void checkSupportService() {
        // The answer arrives through a callback. When the SDK is not supported nothing is changed
        // here, so the link keeps the visibility it already had.
        HelpCenterUtils.getInstance().getAndCheckSupportSdk(getContext(), eseeId, supportSdk -> {
            if (supportSdk) {
                if (JAODMManager.mJAODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()){
                    mBinding.onlineServiceTv.setVisibility(View.GONE);
                }else {
                    mBinding.onlineServiceTv.setVisibility(View.VISIBLE);
                }
                SpannableString spannableString = new SpannableString(getContext().getResources().getText(SrcStringManager.SRC_person_online_service));
                // Underlines the whole text, from 0 to its length, so the entry reads as a link.
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.onlineServiceTv.setText(spannableString);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        resize();
    }

    /**
     * Needs mContext to be an Activity, because it is cast to reach the window manager. It pins
     * the window to the bottom, full display width and 70% of the display height, for example 1400
     * px on a 2000 px tall display.
     */
    public void resize() {
        WindowManager windowManager = ((Activity)mContext).getWindowManager();
        if (windowManager == null) {
            return;
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = defaultDisplay.getWidth();
        params.height =  (int) (defaultDisplay.getHeight() * 0.7);
        getWindow().setAttributes(params);
    }

    /**
     * Needs onCreate to have run, because it reads mBinding. It acts only when the given id is
     * non-null and equal to the current eseeId. It then hides the service link and runs the
     * support check again, which can show the link once more.
     */
    public void setEseeId(String eseeId){
        if(mBinding.onlineServiceTv!=null && eseeId!=null && eseeId.equals(this.eseeId)){ //同一设备的eseeId
            this.eseeId = eseeId;
            mBinding.onlineServiceTv.setVisibility(View.GONE);
            checkSupportService();
        }
    }

    public void confirm(){
        dismiss();
    }

    public void onlineServiceClick(){
        // FLAG_ACTIVITY_NEW_TASK lets the support screen start from the dialog's context even when
        // that context is not an Activity.
        Intent supportIntent = SupportCenterActivity.intentOnlineService(getContext(),eseeId,"当前设备预览播放失败",true);
        supportIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(supportIntent);
        dismiss();
    }
}
