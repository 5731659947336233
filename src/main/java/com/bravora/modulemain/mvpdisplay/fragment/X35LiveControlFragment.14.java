package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.FragmentActivity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.InputWifiPwdDialog;
import com.bravora.modulemain.dialog.ListApsDialog;
import com.bravora.modulemain.dialog.LoadSettingDialog;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Live view controls for the X35 layout. Floating ads appear only while displayPtzControlSensorV
 * is visible and banner ads only while it is not, so at most one ad container is visible at a
 * time.
 */
public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge,
        X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener,
        AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {

    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();

    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();

    private ProgressBarDialog mTFCardFormatProgressDialog;

    private float mTFCardFormatTime = 0.0f;

    //处理软键盘
    private void handleSoftInputKeyBoard() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // 如果软键盘在显示的话，隐藏
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            if (mBinding.ptzProPresetEdit != null && mBinding.ptzProPresetEdit.hasFocus()) {
                KeyboardUtils.hideSoftInput(mBinding.ptzProPresetEdit);
                mBinding.ptzProPresetEdit.clearFocus();
            } else {
                KeyboardUtils.hideSoftInput(activity);
            }
        }
    }


    /**
     * Values below 1.0 are clamped, so 0.8 gives "1.0x". Output has one decimal, so 2.46 gives
     * "2.5x". NaN is not clamped, because Float.compare orders it above 1.0. String.format uses
     * the default locale, so the separator may be a comma.
     */
    private String formatZoomValue(float value) {
        // 数值最小为 1.0x
        if (Float.compare(value, 1.0f) == -1) {
            value = 1.0f;
        }
        String zoomValue;
        try {
            zoomValue = String.format("%.1fx", value);
        } catch (Exception e) {
            zoomValue = "1.0x";
        }
        return zoomValue;
    }

    //region监听
    //region WifiSet
    private ListApsDialog mListApsDialog;
    private InputWifiPwdDialog mWifiPwdDialog;
    private LoadSettingDialog mSettingDialog;
    private CommonTipDialog mWifiSetFailedDialog;

    /**
     * 展示 输入 Wi-Fi 密码对话框
     */
    private void showInputWifiPwdDialog(APHotShotInfo apHotShotInfo) {
        if (getContext() == null) {
            return;
        }

        // The dialog and its listener are created only once. Later calls just rebind the AP info
        // and reshow it.
        if (mWifiPwdDialog == null) {
            mWifiPwdDialog = new InputWifiPwdDialog(getContext());
            mWifiPwdDialog.show();
            mWifiPwdDialog.setClickListener(new InputWifiPwdDialog.ClickListener() {
                @Override
                public void confirm(APHotShotInfo info) {
                    // The setting dialog appears only if the presenter accepted the Wi-Fi request.
                    if (mLiveConfigPresenter.setWifiWhitApHost(info)) {
                        showWifiSettingDialog();
                    }
                }

                @Override
                public void cancel() {
                    // 返回 AP 列表
                    if (!mListApsDialog.isShowing()) {
                        mListApsDialog.show();
                    }
                }
            });
        }
        mWifiPwdDialog.bindApInfo(apHotShotInfo);
        if (!mWifiPwdDialog.isShowing()) {
            mWifiPwdDialog.show();
        }
        // 禁止横屏
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 展示 Wi-Fi 设置中对话框
     */
    private void showWifiSettingDialog() {
        if (getContext() == null) {
            return;
        }

        if (mSettingDialog == null) {
            mSettingDialog = new LoadSettingDialog(getContext());
            mSettingDialog.show();
            mSettingDialog.setBackgroundAlpha(204);
            // Cancelling stops the Wi-Fi setup, unlocks rotation and restarts playback, in that
            // order.
            mSettingDialog.setClickListener(() -> {
                // 取消设置，恢复旋转并重新播放
                mLiveConfigPresenter.cancelSetWifi();
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                mLiveControlPresenter.startPlay();
                showErrorPromptOnFloat(null);
            });
        }
        if (!mSettingDialog.isShowing()) {
            mSettingDialog.show();
        }
        // 禁止横屏
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 展示 调整 AP 设置失败提示框
     */
    private void showWifiSetFailedDialog() {
        if (getContext() == null) {
            return;
        }

        if (mWifiSetFailedDialog == null) {
            mWifiSetFailedDialog = new CommonTipDialog(getContext());
            mWifiSetFailedDialog.show();
            // Back and outside touches are disabled, so only the buttons can close this dialog.
            mWifiSetFailedDialog.setCancelable(false);
            mWifiSetFailedDialog.setCanceledOnTouchOutside(false);
            mWifiSetFailedDialog.mTitleTv.setVisibility(View.VISIBLE);
            mWifiSetFailedDialog.mTitleTv.setText(SrcStringManager.SRC_addDevice_fail);
            mWifiSetFailedDialog.setTitleTopMargin(29.0f);
            mWifiSetFailedDialog.mContentTv.setText(SrcStringManager.SRC_preview_device_setting_WiFi_network_reconfigure);
            mWifiSetFailedDialog.setContentMargins(23.0f, 12.6f, 23.0f, 28.3f);
            mWifiSetFailedDialog.mCancelBtn.setText(SrcStringManager.SRC_devicelist_to_set);
            mWifiSetFailedDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mWifiSetFailedDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {

                }

                @Override
                public void cancel(View v) {
                    // The cancel button opens the Wi-Fi settings screen using the intent supplied
                    // by the presenter.
                    Intent wifiSetIntent = mLiveConfigPresenter.getWifiSetIntent();
                    startActivity(wifiSetIntent);
                }

                @Override
                public void dismiss(boolean hasDismiss) {
                    // Rotation is restored only when the dialog was actually dismissed.
                    if (hasDismiss) {
                        // 恢复旋转
                        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            });
        }
        if (!mWifiSetFailedDialog.isShowing()) {
            mWifiSetFailedDialog.show();
        }
        // 禁止横屏
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //endregion

    @Override
    public void onCustomScaleChange(float customScale, boolean changeEnd) {
        super.onCustomScaleChange(customScale, changeEnd);
        // The ruler is left untouched while zoom setting is disabled.
        if (!mViewHelper.isSetEnable()) {
            return;
        }

        if (isShouldHasRuleView && mBinding.verticalRuleView != null) {
            // When the gesture ends, the ruler commits its value. Mid-gesture it moves 0.1 per
            // callback: a ruler at 2.0 with customScale 1.2 becomes 1.9, and with customScale 0.8
            // it becomes 2.1.
            if (changeEnd) {
                mBinding.verticalRuleView.notifyCurrentValue();
            } else {
                float zoomCurrentValue = mBinding.verticalRuleView.getRealCurrentValue();
                if (customScale >= 1) {
                    zoomCurrentValue -= 0.1f;
                } else {
                    zoomCurrentValue += 0.1f;
                }
                mBinding.verticalRuleView.setRealCurrentValue(zoomCurrentValue);
            }
        }
    }

    @Override
    public void startBrowserWithIntent(Uri browserUri) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, browserUri);
        IntentUtils.startActivity(getContext(), browserIntent);
    }

    /**
     * 展示浮窗广告
     * @param imageView       图片广告内容 View
     * @param adCloseView     关闭按钮
     */
    @Override
    public void showFloatAd(View imageView, View adCloseView) {
        // Nothing is changed once the host activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }
        if (imageView != null) {
            // Views are appended to the container, and its child count is what onVisibilityChanged
            // uses to decide whether to reload.
            mBinding.adFloatContainerFl.addView(imageView);
            if (adCloseView != null) {
                mBinding.adFloatContainerFl.addView(adCloseView);
            }
        }
        // Ad views are added before this check, even when they stay hidden, so onVisibilityChanged
        // can later show them without loading again.
        if (mBinding.displayPtzControlSensorV.getVisibility() != View.VISIBLE) {
            // 非云台页，不显示浮窗广告
            return;
        }
        // 关闭横幅广告
        closeBannerAd();
        mBinding.adFloatContainerFl.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭浮窗广告
     */
    @Override
    public void closeFloatAd() {
        if (getActivity().isFinishing()) {
            return;
        }
        mBinding.adFloatContainerFl.setVisibility(View.GONE);
    }

    /**
     * 展示横幅广告
     *
     * @param imageView    图片广告内容 View
     * @param adCloseView  关闭按钮
     * @param adLocationId 广告位置
     * @param data         广告内容
     */
    @Override
    public void showBannerAd(View imageView, View adCloseView, int adLocationId, ADInfo.DataBean data) {
        if (getActivity().isFinishing()) {
            return;
        }
        if (imageView != null) {
            mBinding.adBannerContainerFl.addView(imageView);
            if (adCloseView != null) {
                mBinding.adBannerContainerFl.addView(adCloseView);
            }
        }
        // The banner views are already attached at this point; only the visibility and the
        // exposure log depend on the page.
        if (mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE) {
            // 云台页，不显示横幅广告
            return;
        }
        // 关闭浮窗广告
        closeFloatAd();
        mBinding.adBannerContainerFl.setVisibility(View.VISIBLE);
        // The exposure log is written only when the banner actually becomes visible. The ad id is
        // the current time in milliseconds, and data must be non-null here.
        ADLogCollector adLogger = new ADLogger(adLocationId);
        adLogger.adId(String.valueOf(System.currentTimeMillis()));
        adLogger.mediaUrl(data.getADImageUrl());
        adLogger.skipUrl(data.getADSkipUrl());
        adLogger.show(false);
        adLogger.upload();
    }

    /**
     * 关闭横幅广告
     */
    @Override
    public void closeBannerAd() {
        if (getActivity().isFinishing()) {
            return;
        }
        mBinding.adBannerContainerFl.setVisibility(View.GONE);
    }

    /**
     * 广告点击，跳转到云存储商店
     *
     * @param data       广告内容
     * @param adLocation 广告位置
     * @param isExpose   是否曝光
     */
    @Override
    public void clickFloatOrBannerAd(ADInfo.DataBean data, int adLocation, boolean isExpose) {
        Bundle bundle = mLiveConfigPresenter.handleSelfAd(data, adLocation, isExpose);
        if (bundle != null) {
            RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                    .with(bundle)
                    .navigation();
        }
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (getActivity().isFinishing()) {
            return;
        }
        // Switching pages swaps which ad container is visible. A container with no children
        // triggers a load, and one already filled is simply shown again.
        if (mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE) {
            // 关闭横幅广告
            closeBannerAd();
            // 展示浮窗广
            if (mBinding.adFloatContainerFl.getChildCount() == 0) {
                mLiveConfigPresenter.loadFloatAd();
            } else {
                mBinding.adFloatContainerFl.setVisibility(View.VISIBLE);
            }
        } else {
            // 关闭浮窗广告
            closeFloatAd();
            if (mBinding.adBannerContainerFl.getChildCount() == 0) {
                mLiveConfigPresenter.loadBannerAd();
            } else {
                mBinding.adBannerContainerFl.setVisibility(View.VISIBLE);
            }
        }
    }
    //endregion

    //region ILiveConfigView相关监听
    /**
     * 更新是否开启灯光图标
     */
    @Override
    public void updateAlarmLightView() {
        mBinding.alarmTv.setVisibility(View.VISIBLE);
        mBinding.alarmIv.setVisibility(View.VISIBLE);
        // Both entries are fetched by id and must be non-null, because they are modified and added
        // below.
        FunctionViewInfo whiteLightFunctionView = mViewHelper.getFunctionView(158);
        FunctionViewInfo otherFunctionView = mViewHelper.getFunctionView(170);
        // 白灯图标与文字
        whiteLightFunctionView.setImageResId(R.mipmap.preview_switch_wlight_off);
        whiteLightFunctionView.setPressedImageResId(R.mipmap.preview_switch_wlight_on);
        whiteLightFunctionView.setContentResId(SrcStringManager.SRC_preview_White_light);

        // The list is rebuilt from scratch so repeated calls do not duplicate entries. The add
        // order is the order of the bottom bar.
        mBottomFunctionList.clear();
        mBottomFunctionList.add(mViewHelper.getFunctionView(112));
        mBottomFunctionList.add(whiteLightFunctionView);
        mBottomFunctionList.add(mViewHelper.getFunctionView(0));
        mBottomFunctionList.add(otherFunctionView);
        mBottomFunctionList.add(mViewHelper.getFunctionView(118));
        mBottomFunctionAdapter.notifyDataSetChanged();
    }

    //endregion

    //region helper
    private boolean isShouldHasRuleView;

    /**
     * 移动侦测，PIR检测响应
     *
     * @param alarmSound   展示声音报警状态
     * @param redBlueLight 展示灯光报警状态
     * @param sec          报警倒计时秒数
     */
    @Override
    public void showActiveDefenceAlarmTips(boolean alarmSound, boolean redBlueLight, int sec) {
        // Sound and light countdowns are started independently and share the same seconds value.
        if (alarmSound) {
            alarmCountdown(true, sec);
        }
        if (redBlueLight) {
            alarmRedBlueLightCountdown(true, sec);
        }
    }

    private boolean mIsAlarm = false;

    private Animation mAlarmingBgAnimation;

    /**
     * On the PTZ page, the talk button area shows the alarm state. Otherwise a separate tips row
     * is shown with an animated icon.
     */
    public void showAlarmTips() {
        if (mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE) {
            mBinding.talkIv.setImageResource(R.mipmap.preview_btn_alarm);
            mBinding.talkTipsTv.setText(SrcStringManager.SRC_preview_alerting);
            mBinding.talkTipsTv.setTextColor(getResources().getColor(R.color.src_c126));
            mBinding.talkTipsTv.setVisibility(View.VISIBLE);
        } else {
            // Returning early when the row is already visible keeps the running animation from
            // restarting.
            if (mBinding.alarmingTipsLl.getVisibility() == View.VISIBLE) {
                return;
            }
            mBinding.alarmingTipsLl.setVisibility(View.VISIBLE);
            // The animation is loaded once, and only while attached to an activity. Without it,
            // the row is shown but the icon is not updated.
            if (mAlarmingBgAnimation == null && getActivity() != null) {
                mAlarmingBgAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_alarming_bg_anim);
            }
            if (mAlarmingBgAnimation == null) {
                return;
            }
            mBinding.alarmingTipsIv.setImageResource(R.mipmap.preview_alarm_ic_attention);
            mBinding.alarmingTipsIv.startAnimation(mAlarmingBgAnimation);
            mBinding.talkIv.setVisibility(View.GONE);
        }
    }

    public void hideAlarmTips() {
        // While mIsAlarm is true, the alarm tips stay on screen.
        if (mIsAlarm) {
            return;
        }
        if (mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE) {
            // The talk icon depends on whether two-way talk is supported.
            mBinding.talkIv.setImageResource(mLiveConfigPresenter.isSupportTwoWayTalk() ? R.mipmap.preview_icon_call_big : R.mipmap.preview_icon_talk_big);
            mBinding.talkTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mBinding.talkTipsTv.setVisibility(View.GONE);
            mBinding.holdIntercomTipRl.setVisibility(View.GONE);
        } else {
            // Already hidden, so the animation and talk button are left as they are.
            if (mBinding.alarmingTipsLl.getVisibility() == View.GONE) {
                return;
            }
            mBinding.alarmingTipsLl.setVisibility(View.GONE);
            if (mAlarmingBgAnimation != null) {
                mBinding.alarmingTipsIv.clearAnimation();
            }
            mBinding.talkIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * TF卡格式化成功/失败 Tips
     *
     * @param isFormatting    正在格式化 Tips
     * @param isFormatSuccess 是否格式化成功
     * @param isResponseTimeout 是否超时
     */
    @Override
    public void showTFCardForceFormatTips(boolean isFormatting, boolean isFormatSuccess, boolean isResponseTimeout) {
        // The elapsed time and the pending timeout message are cleared first, so a reply that has
        // already arrived is not followed by a stale timeout.
        mTFCardFormatTime = 0;
        if (mHandler != null){
            // 取消格式化超时消息
            mHandler.removeMessages(4660);
        }
        if (mTFCardFormatProgressDialog != null && mTFCardFormatProgressDialog.isShowing()){
            mTFCardFormatProgressDialog.dismiss();
        }
        // A timeout takes priority over the other two flags and shows the same tip as a failed
        // format.
        if (isResponseTimeout){     //格式化 TFCard 超时
            showTFCardFormatTips(true);
            return;
        }
        if (isFormatting) {
            showTFCardFormatTips(false);
        } else {
            if (isFormatSuccess) {
                JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_deviceSetting_Initialization_succeeded)).show();
            } else {
                showTFCardFormatTips(true);
            }
        }
    }

    /**
     * 云服续费按钮展示或隐藏
     *
     * @param isShowExpireContent 是否需展示续费按钮
     */
    @Override
    public void showOrHideCloudExpireText(boolean isShowExpireContent){
        // The start position of the expire text is updated only when the text is shown.
        mBinding.cloudExpireContentTv.setVisibility(isShowExpireContent ? View.VISIBLE : View.GONE);
        if (isShowExpireContent){
            updateCloudExpireTextStart();
        }
    }
    //endregion

}
