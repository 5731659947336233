package com.bravora.modulemain.mvpdisplay.fragment;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.blankj.utilcode.util.KeyboardUtils;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.AudioAnswerDialog;
import com.bravora.modulemain.dialog.InputWifiPwdDialog;
import com.bravora.modulemain.dialog.ListApsDialog;
import com.bravora.modulemain.dialog.LiveMoreDialog;
import com.bravora.modulemain.dialog.LoadSettingDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.SelectCallModeDialog;
import com.bravora.modulemain.dialog.X35PresetDialog;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageDialog;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.X35JARemoteSensor;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the live-view control fragment. It owns the presenters, dialogs and view helpers for
 * calls, alarms, PTZ and device prompts, and it releases them all when its view is destroyed.
 */
public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge,
        X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener,
        AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    //对讲邀请弹框
    private AudioAnswerDialog mAudioAnswerDialog;
    //云存储购买提示
    private CommonDialog mBuyCloudPromptDialog;
    //选择呼叫方式弹窗
    private SelectCallModeDialog mSelectCallModeDialog;

    /**
     * -1 means no call. Any other value makes onDestroyView hang up.
     */
    private int mCallStatus = -1;
    private boolean mIsAlarm = false;

    private TalkingAnimationManager mTalkingAnimationManager;

    /**********Controller-START*********/

    private MultiItemWrapperWindow mDefinitionWindow;
    private X35LoadingDialog mLoadingDialog;
    private LiveMoreDialog mMoreDialog;
    /**********Controller- END *********/

    private ViewHelper mShowPTZViewHelper;
    private ViewHelper mHidePTZViewHelper;
    private ViewHelper mZoomFocusViewHelper;
    private ViewHelper mPTZProViewHelper;
    private ViewHelper mRuleViewHelper;
    private ViewHelper mPresetViewHelper;
    private ViewHelper mTalkViewHelper;
    private ViewHelper mPTZSensorViewHelper;
    private ViewHelper mCallViewHelper;
    private ViewHelper mMessageViewHelper;
    private ViewHelper mAlarmViewHelper;

    private final List<Integer> showPowerLowDialogChannelList = new ArrayList<>();

    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();

    /**
     * This bridge answers the "PTZ_CHANGE" tag and returns null for every bundle. It is
     * unregistered in onDestroyView along with the others.
     */
    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ_CHANGE";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            return null;
        }
    };

    private PTZControlContact.Presenter mPTZControlPresenter;

    // 4GTip
    private CommonTipDialog m4GRechargeTipDialog;

    //提示重新设置「WiFi」名称
    private CommonTipDialog mWifiSetFailedDialog;
    //WiFi名称密码设置
    private InputWifiPwdDialog mWifiPwdDialog;
    //WiFi地址列表
    private ListApsDialog mListApsDialog;
    //白光灯控制
    private CommonCheckDialog mWhiteLightDialog;
    //TF卡格式化提示
    private CommonTipDialog mTFCardFormatTipsDialog;
    //TF卡格式化loading
    private com.bravora.commonutils.weight.X35LoadingDialog mTFCardFormatLoadingDialog;

    private LoadSettingDialog mSettingDialog;

    private X35PresetDialog mPresetDialog;

    private AlertDialog mMigrationDialog;

    //双目设备无查看权限弹框
    private CommonTipDialog mBinocularDeviceCallPermissionTipsDialog;
    //双目消息列表弹框
    private BinocularMessageDialog mMessageDialog;

    @Override
    public void onDestroyView() {

        // Both trial-tip flags for the "preview_with_playback" tag are reset, so a later preview
        // starts with no timeout or counting carried over.
        IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
        IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);

        // This needs a non-null activity. The soft-input listener is tied to the activity window,
        // not to this fragment.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());

        // A call status other than -1 means a call is still in progress, so it is hung up before
        // the presenters and views go away. -1 is the idle value, and it is also the initial
        // value.
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }
        // An alarm left active is ended here. The device-side cancel is skipped for alarm-light
        // devices, but the on-screen alarm state is cleared either way.
        if (mIsAlarm) {
            if (!mLiveConfigPresenter.isAlarmLightDevice()) {
                mLiveControlPresenter.cancelAlarm();
            }
            cancelAlarmStateShow();
        }

        dismissIOT4GTrailTimeTips();

        // Both local receivers are unregistered on the same LocalBroadcastManager instance that
        // the context gives back.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(pushMsgClickReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mDeviceNetWorkChangeReceiver);
        // Playback stops before the PTZ presenter detaches, so PTZ teardown happens with no live
        // stream attached.
        mLiveControlPresenter.stopPlay();
        if (null != mPTZControlPresenter) {
            mPTZControlPresenter.onDetach();
        }

        // Listeners are detached so the sensor view cannot call back into a fragment whose view is
        // being destroyed.
        mBinding.displayPtzControlSensorV.setListener(null);
        mBinding.displayPtzControlSensorV.setVisibilityListener(null);

        if (null != mBinding.verticalRuleView) {
            mBinding.verticalRuleView.setOnValueChangedListener(null);
        }
        // Each dialog follows the same rule: dismiss it if it is showing, then drop the reference
        // so it does not outlive the view it was built for.
        if (null != mDefinitionWindow) {
            if (mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            mDefinitionWindow = null;
        }

        if (mPresetDialog != null) {
            if (mPresetDialog.isShowing()) {
                mPresetDialog.dismiss();
            }
            // The preset dialog is released after dismissal, and the more dialog gets onDestroy.
            // Those two hold more than a window and need the extra cleanup.
            mPresetDialog.release();
            mPresetDialog = null;
        }

        if (mWhiteLightDialog != null) {
            if (mWhiteLightDialog.isShowing()) {
                mWhiteLightDialog.dismiss();
            }
            mWhiteLightDialog = null;
        }

        if (mMoreDialog != null) {
            if (mMoreDialog.isShowing()) {
                mMoreDialog.dismiss();
            }
            mMoreDialog.onDestroy();
            mMoreDialog = null;
        }

        if (null != mLoadingDialog) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        if (mListApsDialog != null) {
            if (mListApsDialog.isShowing()) {
                mListApsDialog.dismiss();
            }
            mListApsDialog = null;
        }

        if (mWifiPwdDialog != null) {
            if (mWifiPwdDialog.isShowing()) {
                mWifiPwdDialog.dismiss();
            }
            mWifiPwdDialog = null;
        }

        if (mWifiSetFailedDialog != null) {
            if (mWifiSetFailedDialog.isShowing()) {
                mWifiSetFailedDialog.dismiss();
            }
            mWifiSetFailedDialog = null;
        }

        if (mSettingDialog != null) {
            if (mSettingDialog.isShowing()) {
                mSettingDialog.dismiss();
            }
            mSettingDialog = null;
        }

        if (m4GRechargeTipDialog != null) {
            if (m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.dismiss();
            }
            m4GRechargeTipDialog = null;
        }

        if (mTFCardFormatTipsDialog != null) {
            if (mTFCardFormatTipsDialog.isShowing()) {
                mTFCardFormatTipsDialog.dismiss();
            }
            mTFCardFormatTipsDialog = null;
        }

        if (mTFCardFormatLoadingDialog != null) {
            if (mTFCardFormatLoadingDialog.isShowing()) {
                mTFCardFormatLoadingDialog.dismiss();
            }
            mTFCardFormatLoadingDialog = null;
        }

        if (mMigrationDialog != null) {
            if (mMigrationDialog.isShowing()) {
                mMigrationDialog.dismiss();
            }
            mMigrationDialog = null;
        }

        if (mBinocularDeviceCallPermissionTipsDialog != null) {
            if (mBinocularDeviceCallPermissionTipsDialog.isShowing()) {
                mBinocularDeviceCallPermissionTipsDialog.dismiss();
            }
            mBinocularDeviceCallPermissionTipsDialog = null;
        }

        if (mMessageDialog != null) {
            if (mMessageDialog.isShowing()) {
                mMessageDialog.dismiss();
            }
            mMessageDialog = null;
        }

        if (mAudioAnswerDialog != null) {
            if (mAudioAnswerDialog.isShowing()) {
                mAudioAnswerDialog.dismiss();
            }
            mAudioAnswerDialog = null;
        }

        if (mBuyCloudPromptDialog != null) {
            if (mBuyCloudPromptDialog.isShowing()) {
                mBuyCloudPromptDialog.dismiss();
            }
            mBuyCloudPromptDialog = null;
        }

        if (mSelectCallModeDialog != null) {
            if (mSelectCallModeDialog.isShowing()) {
                mSelectCallModeDialog.dismiss();
            }
            mSelectCallModeDialog = null;
        }

        if (mBinocularDeviceCallPermissionTipsDialog != null) {
            if (mBinocularDeviceCallPermissionTipsDialog.isShowing()) {
                mBinocularDeviceCallPermissionTipsDialog.dismiss();
            }
            mBinocularDeviceCallPermissionTipsDialog = null;
        }

        if (mMessageDialog != null) {
            if (mMessageDialog.isShowing()) {
                mMessageDialog.dismiss();
            }
            mMessageDialog = null;
        }

        if (mAudioAnswerDialog != null) {
            if (mAudioAnswerDialog.isShowing()) {
                mAudioAnswerDialog.dismiss();
            }
            mAudioAnswerDialog = null;
        }

        if (mBuyCloudPromptDialog != null) {
            if (mBuyCloudPromptDialog.isShowing()) {
                mBuyCloudPromptDialog.dismiss();
            }
            mBuyCloudPromptDialog = null;
        }

        // A null token removes every pending runnable and message on this handler, so nothing
        // queued earlier runs against views that are being released.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        // This runs only after playback is stopped, listeners are detached and dialogs are
        // dismissed, so the parent tears down a view with nothing still calling into it.
        super.onDestroyView();

        // This fragment is itself a bridge. Each of these bridges is unregistered so the static
        // bridge registry keeps no reference to the fragment after its view is gone.
        ContactBridge.unregister(this);
        ContactBridge.unregister(mPTZBridge);
        ContactBridge.unregister(mFloatBridge);
        ContactBridge.unregister(mPtzChangeBridge);
        ContactBridge.unregister(mPtzSupportChangeBridge);

        mTalkingAnimationManager = null;

        mPTZSensorViewHelper = null;
        mTalkViewHelper = null;
        mShowPTZViewHelper = null;
        mHidePTZViewHelper = null;
        mPTZProViewHelper = null;
        mZoomFocusViewHelper = null;
        mPresetViewHelper = null;
        mRuleViewHelper = null;
        mCallViewHelper = null;
        mMessageViewHelper = null;
        mAlarmViewHelper = null;

        // Per-channel bookkeeping for low-power prompts and open failures is cleared, so a new
        // view starts with empty lists.
        showPowerLowDialogChannelList.clear();
        mMultiChannelOpenFailedList.clear();

        // These keys must match the ones observed by this screen. Removing them drops their
        // channels from the shared bus.
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_on_off");
        LiveDataBus.getInstance().remove("ptz_setting_item_ptz_focus_on-off");
        LiveDataBus.getInstance().remove("item_det_alarm_sound_setting_sound_select_on_off");
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_sound_active_defense");
    }

}
