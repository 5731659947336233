package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.LiveMoreDialog;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Live-preview control fragment: binds and unbinds the preview function buttons,
 * the PTZ and call controls, and handles the preview toolbar clicks and preset input.
 */
public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge
        , X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener
        , AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {
    private static final String TAG;
    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    protected final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mMoreFunctionList = new ArrayList<>();

    /**
     * True once PTZ has been either bound or unbound.
     */
    private boolean mInitPtz;

    private boolean shouldShowPlayBackFunction;
    private boolean shouldShowPtzHideFunction;

    private boolean mSwitchChecked;


    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    private LiveMoreDialog mMoreDialog;

    private  PTZControlContact.Presenter mPTZControlPresenter;


    /**
     * These choose whether the alarm clicks cancel or send.
     */
    private boolean mIsAlarm = false;
    private boolean mIsRedBlueAlarm = false;


    @Override
    public void bindPlaybackFunction() {
        shouldShowPlayBackFunction = true;
        mBinding.displayPlaybackLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindSplitFunction() {
        // Split (15) goes right after definition (9) when that is present, else at the front. With
        // definition at index 0, split lands at index 1. A second call adds nothing.
        boolean isExist = mTopFunctionList.contains(mViewHelper.getFunctionView(15));
        if (!isExist) {
            int definitionIndex = mTopFunctionList.indexOf(mViewHelper.getFunctionView(9));
            if (definitionIndex != -1) {
                mViewHelper.bindView(15, mTopFunctionList, 1 + definitionIndex, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(15, mTopFunctionList, 0, false, mTopFunctionAdapter);
            }
        }
    }


    @Override
    public void bindDefinitionFunction() {
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(9);
        boolean isExist = mTopFunctionList.contains(functionViewInfo);
        if (!isExist) {
            mViewHelper.bindView(9, mTopFunctionList, 0, false, mTopFunctionAdapter);
        }
    }

    @Override
    public void unbindDefinitionFunction() {
        mViewHelper.unbindView(9, mTopFunctionList);
    }

    @Override
    public void bindLightFunction() {
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(136);
        // The position is set before the contains check, so it is applied even when the entry
        // already exists.
        functionViewInfo.setPosition(5);
        boolean isExist = mMoreFunctionList.contains(functionViewInfo);
        if (!isExist) {
            mMoreFunctionList.add(functionViewInfo);
            // The open dialog's adapter is refreshed only when the dialog and its adapter exist.
            // Otherwise only the list changes.
            if (null != mMoreDialog && null != mMoreDialog.getFunctionAdapter()) {
                mMoreDialog.updateMoreList(mMoreFunctionList);
                mViewHelper.bindAdapter2View(mMoreDialog.getFunctionAdapter());
                mMoreDialog.setIrCutMode(functionViewInfo);
            }
        } else {
            if (null != mMoreDialog) {
                mMoreDialog.setIrCutMode(functionViewInfo);
            }
        }
    }

    @Override
    public void unbindLightFunction() {
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(136);
        boolean isExist = mMoreFunctionList.contains(functionViewInfo);
        // With no more-dialog the entry stays in mMoreFunctionList.
        if (isExist && null != mMoreDialog) {
            mViewHelper.unbindView(136, mMoreFunctionList);
        }
    }

    /**
     * -1 means no call is active. Call icons and alarm clicks check for it.
     */
    private int mCallStatus = -1;

    @Override
    public void bindCallFunction() {
        JALog.i("DEVICE_PREVIEW", "bindCallFunction");
        mBinding.talkIv.setImageResource(R.mipmap.preview_icon_talk_big);
    }

    @Override
    public void bindCommunicationFunction() {
        // The call icon is replaced only while mCallStatus is -1. bindCallFunction sets its icon
        // regardless of call state.
        if (mCallStatus == -1) {
            JALog.i("DEVICE_PREVIEW", "bindCommunicationFunction");
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_call_big);
        }
    }

    @Override
    public void bindSwitchButtonFunction(boolean isChecked, boolean isShowSwitch) {
        if(JAODMManager.mJAODMManager.getJaMe().isSupportGateControl()){
            // When the switch is shown only its image and checked state change; visibility is left
            // as it is.
            if (isShowSwitch) {
                mBinding.switchIv.setImageResource(isChecked ? R.drawable.preview_switch_on : R.drawable.preview_switch_off);
                this.mSwitchChecked = isChecked;
            } else {
                mBinding.switchIv.setVisibility(View.GONE);
            }

        }
        else {
            mBinding.switchIv.setVisibility(View.GONE);
        }

    }

    @Override
    public void bindVideoCallFunction() {
        if (mCallStatus == -1) {
            JALog.i("DEVICE_PREVIEW", "bindVideoCallFunction");
            mBinding.talkIv.setImageResource(R.mipmap.preview_ic_vide_int_call);
        }
    }

    @Override
    public void bindPTZFunction(boolean bPro, boolean bLductClosing, boolean bIsShowAF) {
        // HomeGuardLink alarm-light devices return before any PTZ state changes, so mInitPtz stays
        // untouched.
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mLiveConfigPresenter.isAlarmLightDevice()){
            return;
        }
        JALog.d(TAG, "bindPTZFunction: " + bPro + ", " + bLductClosing + ", " + bIsShowAF);
        mInitPtz = true;
        // The PTZ presenter is created once and only when arguments exist. unbindPTZFunction
        // discards it, so the next bind builds a fresh one.
        if (mPTZControlPresenter ==null && getArguments()!=null){
            mPTZControlPresenter = new PTZControlPresenter();
            mPTZControlPresenter.setArguments(getArguments());
            mPTZControlPresenter.selectChannel(getChannel());
        }
        // This style always uses the basic PTZ layout, whatever the caller passed.
        if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
            bPro = false;
            bLductClosing = false;
        }
        // Pro mode shows the sensor with no show/hide buttons. Lduct-closing mode adds the hide
        // button. The basic mode hides the sensor and shows the open button. The call size is
        // compact while the sensor is visible.
        if (bPro) {
            mBinding.displayPtzControlSensorV.setVisibility(View.VISIBLE);
            mBinding.showPtzIv.setVisibility(View.GONE);
            mBinding.hidePtzIv.setVisibility(View.GONE);
            shouldShowPtzHideFunction = false;
            mBinding.displayPtzControlSensorV.setListener(this);
            mLiveConfigPresenter.configPTZOrientation();
            if (mLiveConfigPresenter.isSupportAF()) {
                mBinding.ptzProOpen.setVisibility(View.VISIBLE);
            } else {
                mBinding.ptzProOpen.setVisibility(bIsShowAF?View.VISIBLE:View.GONE);
            }
            showCallSize(false);
        } else if (bLductClosing) {
            mBinding.displayPtzControlSensorV.setVisibility(View.VISIBLE);
            mBinding.showPtzIv.setVisibility(View.GONE);
            mBinding.hidePtzIv.setVisibility(View.VISIBLE);
            shouldShowPtzHideFunction = true;
            mBinding.displayPtzControlSensorV.setListener(this);
            mLiveConfigPresenter.configPTZOrientation();
            if (mLiveConfigPresenter.isSupportAF()) {
                mBinding.ptzProOpen.setVisibility(View.VISIBLE);
            } else {
                mBinding.ptzProOpen.setVisibility(bIsShowAF?View.VISIBLE:View.GONE);
            }
            showCallSize(false);

        } else {
            mBinding.displayPtzControlSensorV.setVisibility(View.GONE);
            mBinding.showPtzIv.setVisibility(View.VISIBLE);
            mBinding.hidePtzIv.setVisibility(View.GONE);
            shouldShowPtzHideFunction = true;
            mBinding.displayPtzControlSensorV.setListener(null);
            mBinding.ptzProOpen.setVisibility(View.GONE);
            showCallSize(true);
        }
        updateBottomMenuList(true);
    }

    @Override
    public void unbindPTZFunction() {
        JALog.i("DEVICE_PREVIEW","unbindPTZFunction");
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mLiveConfigPresenter.isAlarmLightDevice()){
            return;
        }
        // Set on unbind as well as bind, so it records that the PTZ state has been resolved, not
        // that PTZ is available.
        mInitPtz = true;
        mBinding.showPtzIv.setVisibility(View.GONE);
        mBinding.hidePtzIv.setVisibility(View.GONE);
        mBinding.ptzProOpen.setVisibility(View.GONE);
        mBinding.displayPtzControlSensorV.setVisibility(View.GONE);
        mBinding.displayPtzControlSensorV.setListener(null);

        mBinding.layoutZoomFocus.setVisibility(View.GONE);
        mBinding.layoutPreset.setVisibility(View.GONE);

        // The presenter is detached before the reference is cleared, so its own teardown runs
        // once.
        if (mPTZControlPresenter!=null){
            mPTZControlPresenter.onDetach();
            mPTZControlPresenter =null;
        }


        showCallSize(true);
        updateBottomMenuList(false);
    }

    @Override
    public void bindActiveDefenceFunction(boolean isActive) {
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(148);
        // The pressed state is written even when the entry already exists. The dialog adapter is
        // refreshed only on first insertion.
        functionViewInfo.setPosition(6);
        functionViewInfo.setPressed(isActive);
        boolean isExist = mMoreFunctionList.contains(functionViewInfo);
        if (!isExist) {
            mMoreFunctionList.add(functionViewInfo);
            if (null != mMoreDialog && null != mMoreDialog.getFunctionAdapter()) {
                mMoreDialog.updateMoreList(mMoreFunctionList);
                mViewHelper.bindAdapter2View(mMoreDialog.getFunctionAdapter());
            }
        }
    }

    @Override
    public void unbindActiveDefenceFunction() {
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(148);
        boolean isExist = mMoreFunctionList.contains(functionViewInfo);
        if (isExist && null != mMoreDialog) {
            mViewHelper.unbindView(148, mMoreFunctionList);
        }
    }

    @Override
    public void bindRedBlueLightFunction() {
        // HomeGuardLink style never adds the red-blue light entry.
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()){
            return;
        }
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(145);
        functionViewInfo.setPosition(8);
        boolean isExist = mMoreFunctionList.contains(functionViewInfo);
        if (!isExist) {
            mMoreFunctionList.add(functionViewInfo);
            if (null != mMoreDialog && null != mMoreDialog.getFunctionAdapter()) {
                mMoreDialog.updateMoreList(mMoreFunctionList);
                mViewHelper.bindAdapter2View(mMoreDialog.getFunctionAdapter());
            }
        }
    }

    /**
     * Returns true when the click was fully handled here, including ignored keys. Cases that end
     * in break (white light, record, definition, cloud navigation, alarm) fall through to return
     * false.
     */
    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo functionViewInfo, int pos) {
        // A bottom-bar tap takes focus off the preset field so it stops holding input.
        if (mBottomFunctionList.contains(functionViewInfo) && mBinding.ptzProPresetEdit!=null){
            if (mBinding.ptzProPresetEdit.hasFocus()){
                mBinding.ptzProPresetEdit.clearFocus();
            }
        }

        JALog.i("DEVICE_PREVIEW", "onFunctionViewClicked:" + functionViewInfo.toString() + " position" + pos);
        switch (functionViewInfo.getKey()) {
            case 27:
                if (mIDisplayView != null) {
                    mIDisplayView.updateSoundStatus(!functionViewInfo.isPressed());
                    mIDisplayView.updateKeepCallSoundOpenStatus(false);
                }
                mLiveControlPresenter.enableSound(!functionViewInfo.isPressed(), false, true);
                // Key 28 is kept in the same pressed state as the sound key 27.
                mViewHelper.setPressStatus(28, !functionViewInfo.isPressed(), false);
                handleSoftInputKeyBoard();
                return true;
            case 18:
                call();
                return true;
            case 158:
                // Turning the light off asks for confirmation only while that habit flag is set.
                // Otherwise a loading dialog covers the toggle.
                if (functionViewInfo.isPressed() && HabitCache.getShowOffWhiteLight()) {
                    showWitheLightOffDialog();
                } else {
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                }
                break;
            case 33:
                // Hanging up is skipped while the fragment is not visible to the user, and the
                // click is reported as unhandled.
                if (!getUserVisibleHint()) {
                    return false;
                }
                mLiveControlPresenter.hangup();
                return true;
            case 24:
                capture();
                return true;
            case 30:
                record(!functionViewInfo.isPressed());
                break;
            case 15:
                showSplitWindow(view);
                handleSoftInputKeyBoard();
                return true;
            case 9:
                // The quality picker opens only when the recording check passes, the device is not
                // on an IoT trial package and the presenter allows switching. On a trial package
                // the toast shows and the picker stays closed.
                boolean recordResult = mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
                boolean ioTOnTrialPackage = mLiveConfigPresenter.isIOTOnTrialPackage(false);
                if(ioTOnTrialPackage){
                    JAToast2.makeText(getContext(), getText(SrcStringManager.SRC_free_trial_4G_SD_viewing)).show();
                }
                if (recordResult && !ioTOnTrialPackage && mLiveConfigPresenter.canSwitchDefinition()) {
                    showDefinitionWindow(view);
                }
                handleSoftInputKeyBoard();
                break;
            case 115:
                if (!leave()) {
                    return true;
                }
                mIDisplayView.getLogger().albumCnt();
                mLiveControlPresenter.gotoAlbum();
                return true;
            case 112:
                if (!leave()) {
                    return true;
                }
                mIDisplayView.getLogger().msgEntryCnt();
                mLiveControlPresenter.gotoAlarmMessage();
                return true;
            case 109:
                handleSoftInputKeyBoard();
                // switch to landscape, then release the orientation lock
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                talkingAnimation(false);
                return true;
            case 118:
                showMoreDialog();
                return true;
            case 48:
                showPresetDialog();
                return true;
            case 90: {
                if (!leave()) {
                    return true;
                }
                // With the plain cloud icon the click goes to the presenter, and no bundle is
                // requested.
                if (functionViewInfo.getCurrentImageResId() == R.mipmap.preview_bottom_ic_cloud) {
                    mLiveConfigPresenter.handleCloudServiceClick();
                    return true;
                }

                Bundle bundle = mLiveConfigPresenter.handleCloudService();
                if (bundle != null) {
                    int action = bundle.getInt("from");
                    // This style always opens the 4G card manager, whatever "from" holds.
                    if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                        startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
                    } else {
                        // "from" 24 goes to the cloud store. 22 goes there too when a device id is
                        // present and no recharge URL is set, otherwise to the recharge page. Any
                        // other value opens the 4G card manager.
                        if (action == 24) {
                            RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                        } else if (action == 22) {
                            String deviceId = bundle.getString("uid_key");
                            String rechargeUrl = bundle.getString("recharge_url");
                            if (null != deviceId && TextUtils.isEmpty(rechargeUrl)) {
                                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                            } else {
                                startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(bundle));
                            }
                        } else {
                            startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
                        }
                    }
                } else {
                    // A null bundle means there is nowhere to go, and the click counts as handled.
                    return true;
                }

            }
            break;
            case 103:
                // Any active call is hung up first, then the alarm is toggled in the same click.
                if (mCallStatus != -1) {
                    mLiveControlPresenter.hangup();
                }
                if (mIsAlarm) {
                    mLiveControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();
                    // Alarm-light devices also clear the red-blue light alarm display when the
                    // alarm is cancelled.
                    if (mLiveConfigPresenter.isAlarmLightDevice()) {
                        cancelAlarmStateShowRedBlueLight();
                    }
                } else {
                    sendAlarm();
                }
                break;
            case 170:
                // While a call is active this click only hangs up. The red-blue alarm is not
                // toggled until a later click.
                if (mCallStatus != -1) {
                    mLiveControlPresenter.hangup();
                    return true;
                }
                if (mIsRedBlueAlarm) {
                    mLiveControlPresenter.cancelRedBlueLightAlarm();
                    cancelAlarmStateShowRedBlueLight();
                }else {
                    sendRedBlueLightAlarm();
                }
                return true;
            default:
                return true;
        }
        return false;
    }

    @Override
    public void unBindPTZAdjust() {
        // The entry is removed from the list only. No adapter is refreshed here.
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(133);
        mMoreFunctionList.remove(functionViewInfo);
    }


    /**
     * Preset entry is 1-based and the presenter takes a 0-based index: typing 7 calls go(6).
     * Accepted values are 1..maxPreset for third-party PTZ and 7..maxPreset otherwise. The literal
     * "255" in the hint text is replaced by maxPreset, so a maxPreset of 128 shows 128 as the
     * upper bound.
     */
    public final void onClickPtzProFastSetCall() {
        int res_id = mPTZControlPresenter.isThirdPartyPtz()?SrcStringManager.SRC_person_setting_preview_enter_number_ODM:SrcStringManager.SRC_person_setting_preview_enter_number_between;
        int maxPreset = mPTZControlPresenter.getMaxPreset();
        String toastStr = getString(res_id).replace("255", String.valueOf(maxPreset));
        String ptzPreset = mBinding.ptzProPresetEdit.getText().toString().trim();
        if (TextUtils.isEmpty(ptzPreset)) {
            JAToast2.makeText(getActivity(), toastStr).show();
        } else {
            int ptzPresetInt = Integer.parseInt(ptzPreset);
            // Lower bound is exclusive: 0 for third-party PTZ, 6 otherwise, so 6 itself is
            // rejected while 7 is accepted.
            if (ptzPresetInt <= (mPTZControlPresenter.isThirdPartyPtz()?0:6) || ptzPresetInt > maxPreset) {
                JAToast2.makeText(getActivity(), toastStr).show();
            } else {
                // The field is cleared only after a valid number; invalid input is left in place
                // with the hint toast.
                mBinding.ptzProPresetEdit.setText("");
                mPTZControlPresenter.go(ptzPresetInt-1);
            }
        }
    }

    /**
     * Same range rules and 1-based to 0-based shift as onClickPtzProFastSetCall, but stores the
     * preset instead of moving to it: typing 10 calls addPreset(9).
     */
    public final void onClickPtzProPresetFastSetting() {
        int res_id = mPTZControlPresenter.isThirdPartyPtz()?SrcStringManager.SRC_person_setting_preview_enter_number_ODM:SrcStringManager.SRC_person_setting_preview_enter_number_between;
        int maxPreset = mPTZControlPresenter.getMaxPreset();
        String toastStr = getString(res_id).replace("255", String.valueOf(maxPreset));
        String ptzPreset = mBinding.ptzProPresetEdit.getText().toString().trim();
        if (TextUtils.isEmpty(ptzPreset)) {
            JAToast2.makeText(getActivity(), toastStr).show();
        } else {
            int ptzPresetInt = Integer.parseInt(ptzPreset);
            if (ptzPresetInt <= (mPTZControlPresenter.isThirdPartyPtz()?0:6) || ptzPresetInt > maxPreset) {
                JAToast2.makeText(getActivity(), toastStr).show();
            } else {
                mBinding.ptzProPresetEdit.setText("");
                mPTZControlPresenter.addPreset(ptzPresetInt-1);
            }
        }

    }


}
