package com.bravora.modulemain.mvpdisplay.fragment;

import android.os.Bundle;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.InputWifiPwdDialog;
import com.bravora.modulemain.dialog.ListApsDialog;
import com.bravora.modulemain.dialog.LiveMoreDialog;
import com.bravora.modulemain.dialog.LoadSettingDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.X35PresetDialog;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.widget.X35LensLinkageSensor;

import java.util.ArrayList;
import java.util.List;

/**
 * Live control screen of a lens-linkage device.
 */
public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding> implements
        X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35LensLinkageSensor.RemoteSensorActionListener, X35JARemoteSensor.RemoteSensorActionListener,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TimeoutManager.TimeoutCallback {

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    private LoadSettingDialog mSettingDialog;

    /**
     * Holds the id of the PTZ-visibility timeout; -1 until one is scheduled.
     */
    private int mPTZVisibleTimeout = -1;

    private CommonDialog mBuyCloudPromptDialog;

    private CommonTipDialog mTFCardFormatTipsDialog;

    private com.bravora.commonutils.weight.X35LoadingDialog mTFCardFormatLoadingDialog;

    private ViewHelper mPTZSensorViewHelper, mTalkViewHelper, mShowPTZViewHelper, mHidePTZViewHelper,
            mPTZProViewHelper, mZoomFocusViewHelper, mPresetViewHelper, mRuleViewHelper;

    // PTZ控制Presenter
    private PTZControlContact.Presenter mPTZControlPresenter;

    private CommonTipDialog m4GRechargeTipDialog;
    private CommonTipDialog mWifiSetFailedDialog;
    private InputWifiPwdDialog mWifiPwdDialog;
    private ListApsDialog mListApsDialog;
    private X35LoadingDialog mLoadingDialog;
    private LiveMoreDialog mMoreDialog;
    private CommonCheckDialog mWhiteLightDialog;
    private X35PresetDialog mPresetDialog;
    private MultiItemWrapperWindow mDefinitionWindow;
    private AlertDialog mMigrationDialog;

    private TalkingAnimationManager mTalkingAnimationManager;

    // -1 means no call in progress
    private int mCallStatus = -1;
    /**
     * Channels that already showed the low-power dialog.
     */
    private final List<Integer> showPowerLowDialogChannelList = new ArrayList<>();

    /**
     * Channels that failed to open in multi-channel mode.
     */
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();


    /**
     * Bridge under the "PTZ_CHANGE" tag; it returns null for every bundle and is unregistered in
     * onDestroyView.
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

    private boolean mIsAlarm = false;




    @Override
    public void onDestroyView() {
        // Reset both the timeout tag and the time counting of the "preview_with_playback" trial
        // tip when the view goes away.
        IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
        IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);

        // Drop the pending PTZ-visibility timeout by its id so its callback does not reach this
        // fragment after the view is gone.
        TimeoutManager.getInstance().removeTask(mPTZVisibleTimeout);
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow()); // 取消监听键盘
        // A call is only hung up when one is in progress; -1 means no call.
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }

        // 主动停止告警
        if (mIsAlarm) {
            // Alarm-light devices skip the device-side cancel, but the on-screen alarm state is
            // cleared either way.
            if (!mLiveConfigPresenter.isAlarmLightDevice()) {
                mLiveControlPresenter.cancelAlarm();
            }
            cancelAlarmStateShow();
        }

        mLiveControlPresenter.stopPlay();

        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.onDetach();
        }

        dismissIOT4GTrailTimeTips();

        // Detach the sensor listener so touches on the PTZ sensor no longer call back into this
        // fragment.
        mBinding.displayPtzControlSensorV.setListener(null);

        if (mBinding.verticalRuleView != null){
            mBinding.verticalRuleView.setOnValueChangedListener(null);
        }

        // Each dialog or window below follows the same rule: dismiss it only if it is showing,
        // then drop the reference.
        if (mDefinitionWindow != null) {
            if (mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            mDefinitionWindow = null;
        }

        if (mPresetDialog != null) {
            if (mPresetDialog.isShowing()) {
                mPresetDialog.dismiss();
            }
            // The preset dialog needs an explicit release after dismissal, and the more dialog an
            // onDestroy call.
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

        if (mLoadingDialog != null) {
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

        if (mTFCardFormatLoadingDialog != null) {
            if (mTFCardFormatLoadingDialog.isShowing()) {
                mTFCardFormatLoadingDialog.dismiss();
            }
            mTFCardFormatLoadingDialog = null;
        }

        if (mTFCardFormatTipsDialog != null) {
            if (mTFCardFormatTipsDialog.isShowing()) {
                mTFCardFormatTipsDialog.dismiss();
            }
            mTFCardFormatTipsDialog = null;
        }


        if (mMigrationDialog != null) {
            if (mMigrationDialog.isShowing()) {
                mMigrationDialog.dismiss();
            }
            mMigrationDialog = null;
        }
        if (mBuyCloudPromptDialog != null) {
            if (mBuyCloudPromptDialog.isShowing()) {
                mBuyCloudPromptDialog.dismiss();
            }
            mBuyCloudPromptDialog = null;
        }


        if (mBuyCloudPromptDialog != null) {
            if (mBuyCloudPromptDialog.isShowing()) {
                mBuyCloudPromptDialog.dismiss();
            }
            mBuyCloudPromptDialog = null;
        }




        // Pending messages and runnables are removed before the field is nulled, so none of them
        // runs against a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroyView();
        // Unregister this fragment and every bridge it owns from ContactBridge so no more contact
        // events are delivered to them.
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
        // These lists are final, so they are emptied rather than replaced.
        showPowerLowDialogChannelList.clear();
        mMultiChannelOpenFailedList.clear();


        // Remove the LiveDataBus entries for the detection alarm, PTZ focus, alarm sound and
        // active defense settings.
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_on_off");
        LiveDataBus.getInstance().remove("ptz_setting_item_ptz_focus_on-off");
        LiveDataBus.getInstance().remove("item_det_alarm_sound_setting_sound_select_on_off");
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_sound_active_defense");


    }

}
