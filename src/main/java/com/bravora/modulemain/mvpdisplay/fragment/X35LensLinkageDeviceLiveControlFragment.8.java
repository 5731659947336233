package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Live-view control fragment for lens-linkage devices. It routes bottom-bar function clicks, PTZ
 * zoom and focus touches, preset input, talk and alarm actions, and the switch to playback, to the
 * live-config, live-control and PTZ presenters.
 */
public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding> implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35LensLinkageSensor.RemoteSensorActionListener, X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TimeoutManager.TimeoutCallback {

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();

    private PTZControlContact.Presenter mPTZControlPresenter;

    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();

    private boolean isShouldHasRuleView;

    /**
     * Starts at -1. Talk clicks start a call only from -1 and hang up only at 2. Alarm and
     * playback hang up on any other value.
     */
    private int mCallStatus = -1;

    private boolean mIsAlarm = false;

    private boolean mIsRedBlueAlarm = false;

    @Override
    public boolean onFunctionViewClicked(View v, FunctionViewInfo viewInfo, int position) {
        // Only items from the bottom function list take focus away from the preset field, so its
        // keyboard is dismissed before the action runs.
        if (mBottomFunctionList.contains(viewInfo) && mBinding.ptzProPresetEdit != null && mBinding.ptzProPresetEdit.hasFocus()) {
            mBinding.ptzProPresetEdit.clearFocus();
        }
        JALog.i("DEVICE_PREVIEW", "onFunctionViewClicked:" + viewInfo.toString() + " position" + position);
        // Keys 9, 30, 158, 103, the cloud-service route to an activity, and hang-up while not
        // visible return false. Every other handled or unknown key falls through to true.
        switch (viewInfo.getKey()) {
            case 18:
                // call
                call();
                break;
            case 9:

                boolean isIOTOnTrailPackage = mLiveConfigPresenter.isIOTOnTrialPackage(false);

                // Under a trial package only the toast is shown and the definition window is never
                // opened.
                if (isIOTOnTrailPackage){
                    JAToast2.makeText(getContext(), getText(SrcStringManager.SRC_free_trial_4G_SD_viewing)).show();
                }

                if(!isIOTOnTrailPackage &&  mLiveConfigPresenter.canSwitchDefinition()) {
                    //改变清晰度
                    showDefinitionWindow(v);
                }

                handleSoftInputKeyBoard();


                return false;
            case 27:
                // sound
                if (mIDisplayView != null) {
                    mIDisplayView.updateSoundStatus(!viewInfo.isPressed());
                    mIDisplayView.updateKeepCallSoundOpenStatus(false);
                }
                // The new sound state is the inverse of the button's current pressed state. Key
                // 28's pressed state is set to match it.
                mLiveControlPresenter.enableSound(!viewInfo.isPressed(), false, true);
                mViewHelper.setPressStatus(28, !viewInfo.isPressed(), false);

                handleSoftInputKeyBoard();
                break;
            case 15:
                // split screen
                showSplitWindow(v);
                handleSoftInputKeyBoard();
                break;
            case 24:
                // capture
                capture();
                break;
            case 30:
                // record
                record(!viewInfo.isPressed());
                return false;
            case 48:
                // preset
                showPresetDialog();
                break;
            case 112:
                // alarm messages
                if (leave()) {
                    mIDisplayView.getLogger().msgEntryCnt();
                    mLiveControlPresenter.gotoAlarmMessage();
                }
                break;
            case 115:
                // album
                if (leave()) {
                    mIDisplayView.getLogger().albumCnt();
                    mLiveControlPresenter.gotoAlbum();
                }
                break;
            case 158:
                //白光灯
                if (viewInfo.isPressed() && HabitCache.getShowOffWhiteLight()) {
                    showWitheLightOffDialog();
                } else {
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                }
                return false;
            case 118:
                // more
                showMoreDialog();
                break;
            case 33:
                // hang up
                if (getUserVisibleHint()) {
                    // Hang-up is sent only while the fragment is visible to the user. Otherwise
                    // the click returns false and nothing is sent.
                    mLiveControlPresenter.hangup();
                }else {
                    return false;
                }
                break;
            case 109:
                // full screen
                handleSoftInputKeyBoard();
                // Landscape is requested first, then the request is released to unspecified, in
                // that order.
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                talkingAnimation(false);
                break;
            case 90:
                // cloud service
                if (!leave()) {
                    // When leave() refuses, nothing opens and the click still returns true.
                    return true;
                }
                // The plain cloud icon is handled by the presenter alone. Any other icon asks for
                // a routing bundle, and a null bundle ends the click.
                if (viewInfo.getCurrentImageResId() == R.mipmap.preview_bottom_ic_cloud) {
                    mLiveConfigPresenter.handleCloudServiceClick();
                    break;
                }
                Bundle bundle = mLiveConfigPresenter.handleCloudService();
                if (bundle == null) {
                    break;
                }
                int from = bundle.getInt("from");
                // The style check wins over "from". With that style, every case opens the 4G card
                // manager. Otherwise 24 opens the cloud store, and 22 opens the recharge page only
                // when recharge_url is non-empty, else the cloud store. Any other value opens the
                // card manager.
                if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                    startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
                } else if (from == 24) {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                } else if (from == 22) {
                    String reChageUrl = bundle.getString("recharge_url");

                    if(TextUtils.isEmpty(reChageUrl)){
                        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                    }else{
                        startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(bundle));
                    }
                } else {
                    startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
                }
                return false;
            case 103:
                // alarm
                if(mCallStatus != -1){
                    mLiveControlPresenter.hangup();
                }

                if(mIsAlarm){
                    //取消灯光报警
                    mLiveControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();

                    //是否红蓝双光报警
                    if(mLiveConfigPresenter.isAlarmLightDevice()){
                        cancelAlarmStateShowRedBlueLight();
                    }

                } else{

                    sendAlarm();

                }

                return false;
        }
        return true;
    }

    /**
     * Sends the camera to a preset typed by the user. Accepted numbers are 7 to 255 and are sent
     * zero-based, so 7 goes out as 6 and 255 as 254. Text that is not an int makes parseInt throw
     * NumberFormatException.
     */
    public final void onClickPtzProFastSetCall() {
        String str = mBinding.ptzProPresetEdit.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            JAToast2.makeText(getActivity(), getContext().getString(SrcStringManager.SRC_person_setting_preview_enter_number_between)).show();
            return;
        }
        int index = Integer.parseInt(str);
        if (index <= 6 || index > 255) {
            JAToast2.makeText(getActivity(), getContext().getString(SrcStringManager.SRC_person_setting_preview_enter_number_between)).show();
            return;
        }
        // The field is cleared only after the number is accepted.
        mBinding.ptzProPresetEdit.setText("");
        mPTZControlPresenter.go(index - 1);
    }

    /**
     * Saves the current position as a preset. It uses the same 7 to 255 rule and the same
     * minus-one shift as the call above.
     */
    public final void onClickPtzProPresetFastSetting() {
        String str = mBinding.ptzProPresetEdit.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            JAToast2.makeText(getActivity(), getContext().getString(SrcStringManager.SRC_person_setting_preview_enter_number_between)).show();
            return;
        }
        int index = Integer.parseInt(str);
        if (index <= 6 || index > 255) {
            JAToast2.makeText(getActivity(), getContext().getString(SrcStringManager.SRC_person_setting_preview_enter_number_between)).show();
            return;
        }
        mBinding.ptzProPresetEdit.setText("");
        mPTZControlPresenter.addPreset(index - 1);
    }

    /**
     * Press-and-hold handler for zoom and focus. Every action is consumed by returning true.
     */
    boolean onPTZAdjustTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pending delayed work is removed before the new command is sent.
                removeDelayRunnable();
                if (v.getId() == R.id.ptz_pro_zoom_add) {
                    // Each button's left or right pressed shape is mirrored when the locale is
                    // right-to-left. The "add" buttons use the left shape and the "sub" buttons
                    // the right in left-to-right layouts.
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProZoomAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_click);
                    } else {
                        mBinding.ptzProZoomAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_click);
                    }
                    mPTZControlPresenter.zoomIn();
                    mIDisplayView.getLogger().zoomCnt();
                } else if (v.getId() == R.id.ptz_pro_zoom_sub) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProZoomSub.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_click);
                    } else {
                        mBinding.ptzProZoomSub.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_click);
                    }
                    mPTZControlPresenter.zoomOut();
                    mIDisplayView.getLogger().zoomCnt();
                } else if (v.getId() == R.id.ptz_pro_focus_add) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProFocusAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_click);
                    } else {
                        mBinding.ptzProFocusAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_click);
                    }
                    mPTZControlPresenter.focusNear();
                    mIDisplayView.getLogger().focusCnt();
                } else if (v.getId() == R.id.ptz_pro_focus_sub) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProFocusSub.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_click);
                    } else {
                        mBinding.ptzProFocusSub.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_click);
                    }
                    mPTZControlPresenter.focusFar();
                    mIDisplayView.getLogger().focusCnt();
                }
                VibrateUtils.getInstance().shortVibrate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (v.getId() == R.id.ptz_pro_zoom_add) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProZoomAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_normal);
                    } else {
                        mBinding.ptzProZoomAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_normal);
                    }
                } else if (v.getId() == R.id.ptz_pro_zoom_sub) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProZoomSub.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_normal);
                    } else {
                        mBinding.ptzProZoomSub.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_normal);
                    }
                } else if (v.getId() == R.id.ptz_pro_focus_add) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProFocusAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_normal);
                    } else {
                        mBinding.ptzProFocusAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_normal);
                    }
                } else if (v.getId() == R.id.ptz_pro_focus_sub) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProFocusSub.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_normal);
                    } else {
                        mBinding.ptzProFocusSub.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_normal);
                    }
                }
                // Release does not act at once. Message 35 is posted to mHandler 300 ms later, for
                // both ACTION_UP and ACTION_CANCEL.
                Message message = Message.obtain();
                message.what = 35;
                mHandler.sendMessageDelayed(message, 300);
                break;
        }
        return true;
    }


    public final void onPlayBackClicked(View view) {
        configSignalShow(false);
        change2Playback(0);
    }

    /**
     * Returns false and changes nothing when leave() refuses or a surface change animation is
     * running.
     */
    public boolean change2Playback(int source) {
        if (!leave()) {
            return false;
        }
        if (inSurfaceChangeAnimation()) {
            // 正在动画过程中的屏幕切换，不处理
            return false;
        }

        //回放时，挂断
        if(mCallStatus != -1){
            mLiveControlPresenter.hangup();
        }

        showPlayPromptOnFloat(null, 0);
        showErrorPromptOnFloat(null);
        hidePtzMorePopupWindow();
        hideRuleViewAnimation();
        dismissIOT4GTrailTimeTips();
        changeIOT4GTrailTipsLocation();
        // Live sound is turned off before the display switches.
        mLiveControlPresenter.enableSound(false, false, false, false);


        // Source 1 also switches the play mode control before the playback change.
        if(source == 1) {
            mIDisplayView.updatePlayModeSwitch(1);
        }

        mIDisplayView.change2Playback(source);


        // If the PTZ pad is on screen, a synthetic ACTION_CANCEL is fed to it, at 0,0 and 100 ms
        // after its down time. The pad then sees its touch stream end as if the finger had been
        // lifted.
        if (mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE) {
            long downTime = SystemClock.uptimeMillis();
            long eventTime = downTime + 100;
            MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime
                    , MotionEvent.ACTION_CANCEL, 0, 0, 0);
            mBinding.displayPtzControlSensorV.onTouch(mBinding.displayPtzControlSensorV, motionEvent);
        }
        return true;
    }

    public final void onTalkClicked(View view) {

        // On alarm-light devices with either alarm active, the talk button cancels the alarm
        // instead of talking.
        if(mLiveConfigPresenter.isAlarmLightDevice() && (mIsAlarm || mIsRedBlueAlarm)){
            //取消报警
            if(mIsAlarm){
                mLiveControlPresenter.cancelAlarm();
                cancelAlarmStateShow();
            } else {
                mLiveControlPresenter.cancelRedBlueLightAlarm();
            }

            if(mIsRedBlueAlarm){
                cancelAlarmStateShowRedBlueLight();
            }


            return;
        }

        // Only status 2 (hang up) and -1 (call) act. Any other status, such as 0, is ignored. A
        // call is never started without a network connection.
        if (mCallStatus == 2) {
            mLiveControlPresenter.hangup();
            VibrateUtils.getInstance().shortVibrate();
        } else if (mCallStatus == -1) {
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                return;
            }
            call();
            VibrateUtils.getInstance().shortVibrate();
        }
    }

    public final void onShowPTZClicked(View view) {
        mBinding.displayPtzControlSensorV.setVisibility(View.VISIBLE);
        mBinding.showPtzIv.setVisibility(View.GONE);
        mBinding.hidePtzIv.setVisibility(View.VISIBLE);
        mBinding.displayPtzControlSensorV.setListener(this);
        mLiveConfigPresenter.configPTZOrientation();

        // Autofocus support always shows the zoom/focus entry. Without it, the entry needs the
        // presenter's focus-zoom flag and a non-closeup device.
        if (mLiveConfigPresenter.isSupportAF()) {
            mBinding.ptzProOpen.setVisibility(View.VISIBLE);
        } else {
            boolean isCloseupDevice = mLiveConfigPresenter.isCloseupDevice();
            mBinding.ptzProOpen.setVisibility(mPTZControlPresenter.isFocusZoomShow() && !isCloseupDevice ? View.VISIBLE : View.GONE);
        }
        // While status is 0, the talk icon's animation is stopped before the size change and
        // restarted after it.
        if (mCallStatus == 0) {
            mBinding.talkIv.clearAnimation();
        }

        showCallSize(false);
        if (mCallStatus == 0) {
            setCallConnectAnimation();
        }
        // The rule view appears only when this fragment is flagged to have one.
        if (isShouldHasRuleView) {
            if (mBinding.ruleViewLayout != null) {
                mBinding.ruleViewLayout.setVisibility(View.VISIBLE);
            }
        }

        mLiveControlPresenter.saveShouShowPTZ(true);
    }

    public final void onHidePTZClicked(View view) {
        mBinding.displayPtzControlSensorV.setVisibility(View.GONE);
        mBinding.showPtzIv.setVisibility(View.VISIBLE);
        mBinding.hidePtzIv.setVisibility(View.GONE);
        // The listener is detached, so the hidden pad no longer reports to this fragment.
        mBinding.displayPtzControlSensorV.setListener(null);
        mBinding.ptzProOpen.setVisibility(View.GONE);
        if (mCallStatus == 0) {
            mBinding.talkIv.clearAnimation();
        }

        showCallSize(true);
        if (mCallStatus == 0) {
            setCallConnectAnimation();
        }

        // Unlike showing, hiding removes the rule view whatever the flag says.
        if (mBinding.ruleViewLayout != null) {
            mBinding.ruleViewLayout.setVisibility(View.GONE);
        }
        mLiveControlPresenter.saveShouShowPTZ(false);

        // A vibration left running by a held control is stopped.
        VibrateUtils.getInstance().cancelVibrate();
    }


}
