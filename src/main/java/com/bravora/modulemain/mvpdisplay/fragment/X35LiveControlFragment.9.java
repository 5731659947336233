package com.bravora.modulemain.mvpdisplay.fragment;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import androidx.core.text.TextUtilsCompat;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.SelectCallModeDialog;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;
import java.util.Locale;

/**
 * 实况控制组件（包含实况界面的View相关的交互操作）
 */
public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView
        , ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {

    private boolean isShouldHasRuleView;
    private boolean isShowTalkingAnimation = true;

    /**
     * 实况控制相关协调者
     */
    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    /**
     * 云台控制协调者
     */
    private PTZControlContact.Presenter mPTZControlPresenter;

    /**
     * 对讲动画管理Manager
     */
    private TalkingAnimationManager mTalkingAnimationManager;
    private SelectCallModeDialog mSelectCallModeDialog;

    /**
     * 对讲动画
     */
    private Animation mCallConnectAnimation;

    /**
     * 上一次按下对讲的时间，用于防止频繁触发对讲
     */
    private long mClickTalkTime;

    /**
     * -1 means no call. Calls start only from -1, and hang-up paths run for any other value.
     */
    private int mCallStatus = -1;
    /**
     * 0, 1 or 2, as set in onVoiceClicked.
     */
    private int mCallVoiceType = 0;
    private boolean mSwitchChecked;
    /**
     * X35变声相关 是否打开变声菜单
     */
    private boolean mIsChangeVoiceMenuOpen;
    /**
     * 是否处于报警状态
     */
    private boolean mIsAlarm = false;
    /**
     * 是否处于红蓝灯报警状态
     */
    private boolean mIsRedBlueAlarm = false;

    /**
     * 变焦、聚焦按键监听
     * 按下时切换按键背景并发送变焦或聚焦命令，释放时恢复背景并延迟发送停止消息
     *
     * @param v     含有控制逻辑的View
     * @param event 触摸事件
     */
    boolean onPTZAdjustTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeDelayRunnable();
                if (v.getId() == R.id.ptz_pro_zoom_add) {
                    // In RTL the pairs are mirrored: zoom add and focus add take the right-side
                    // shape, and zoom sub and focus sub take the left-side shape, the reverse of
                    // LTR. The release branch must pick the same side, or the button shape changes
                    // when it is released.
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProZoomAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_click);
                    } else {
                        mBinding.ptzProZoomAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_click);
                    }
                    mPTZControlPresenter.zoomIn();
                    mIDisplayView.getLogger().zoomCnt();
                } else if (v.getId() == R.id.ptz_pro_zoom_sub) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProZoomSub.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_click);
                    } else {
                        mBinding.ptzProZoomSub.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_click);
                    }
                    mPTZControlPresenter.zoomOut();
                    mIDisplayView.getLogger().zoomCnt();
                } else if (v.getId() == R.id.ptz_pro_focus_add) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProFocusAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_click);
                    } else {
                        mBinding.ptzProFocusAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_click);
                    }
                    mPTZControlPresenter.focusNear();
                    mIDisplayView.getLogger().focusCnt();
                } else if (v.getId() == R.id.ptz_pro_focus_sub) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProFocusSub .setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_click);
                    } else {
                        mBinding.ptzProFocusSub .setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_click);
                    }
                    mPTZControlPresenter.focusFar();
                    mIDisplayView.getLogger().focusCnt();
                }
                VibrateUtils.getInstance().shortVibrate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //抬起时恢复按键背景，并延迟发送停止消息
                if (v.getId() == R.id.ptz_pro_zoom_add) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProZoomAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_normal);
                    } else {
                        mBinding.ptzProZoomAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_normal);
                    }
                } else if (v.getId() == R.id.ptz_pro_zoom_sub) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProZoomSub.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_normal);
                    } else {
                        mBinding.ptzProZoomSub.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_normal);
                    }
                } else if (v.getId() == R.id.ptz_pro_focus_add) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProFocusAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_normal);
                    } else {
                        mBinding.ptzProFocusAdd.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_normal);
                    }
                } else if (v.getId() == R.id.ptz_pro_focus_sub) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mBinding.ptzProFocusSub .setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_normal);
                    } else {
                        mBinding.ptzProFocusSub .setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_normal);
                    }
                }

                // The message with what 35 is posted 300 ms after release, so a release at 1000 ms
                // is handled at 1300 ms. The next ACTION_DOWN calls removeDelayRunnable() before
                // it sends a new command.
                Message longClickStopMessage = Message.obtain();
                longClickStopMessage.what = 35;
                mHandler.sendMessageDelayed(longClickStopMessage, 300);
                break;
        }
        // Returning true for every action keeps the gesture with this view, so ACTION_UP or
        // ACTION_CANCEL reaches the release branch. Returning false on ACTION_DOWN would stop the
        // rest of the gesture from arriving here.
        return true;
    }

    public final void onPlayBackClicked(View view) {
        configSignalShow(false);
        change2Playback(0);
    }

    public boolean change2Playback(int type) {
        // If leave() refuses, this returns false before the call, sound or prompts are touched.
        if (!leave()) {
            return false;
        }
        // An active call, meaning any status other than -1, is hung up before the switch.
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }
        // 切换到回放要清除浮层提示
        showPlayPromptOnFloat(null, 0);
        showErrorPromptOnFloat(null);
        hidePtzMorePopupWindow();
        hideRuleViewAnimation();
        dismissIOT4GTrailTimeTips();
        // 关闭声音
        mLiveControlPresenter.enableSound(false, false, false, false);
        // 标记当前播放模式
        if (type == 1) {
            mIDisplayView.updatePlayModeSwitch(1);
        }
        mIDisplayView.change2Playback(type);
        // A synthetic ACTION_CANCEL is handed to the visible sensor, so a press still held on it
        // ends as a cancelled touch before the view changes. Its event time is 100 ms after its
        // down time, at position 0,0.
        if (mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE) {
            long now = SystemClock.uptimeMillis();
            MotionEvent ev = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            mBinding.displayPtzControlSensorV.onTouch(mBinding.displayPtzControlSensorV, ev);
        }

        // 移除待处理的消息
        if (null != mHandler) {
            // Pending messages with what 120 are dropped, so they do not run after the switch.
            mHandler.removeMessages(120);
        }
        return true;
    }

    /**
     * 对讲点击
     *
     * @param view view
     */
    public final void onTalkClicked(View view) {
        // On alarm light devices with a normal or red-blue alarm active, the talk button only
        // cancels the alarm and never starts a call.
        if (mLiveConfigPresenter.isAlarmLightDevice() && (mIsAlarm || mIsRedBlueAlarm)) {
            onAlarmCloseClicked(null);
            return;
        }
        // Status 2 hangs up and -1 starts a call; in any other status the tap does nothing.
        if (mCallStatus == 2) {
            mLiveControlPresenter.hangup();
            VibrateUtils.getInstance().shortVibrate();
        } else if (mCallStatus == -1) {
            // 没网拦截
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                return;
            }
            if (mLiveConfigPresenter.isVideoCallDev()) {
                // The dialog and its listener are built once and then reused; the isShowing()
                // check keeps a second tap from showing it again.
                if (mSelectCallModeDialog == null) {
                    mSelectCallModeDialog = new SelectCallModeDialog(getContext());
                    mSelectCallModeDialog.setOnItemClickListener(new SelectCallModeDialog.OnClickListener() {
                        @Override
                        public void onVideoCallClick() {
                            if (mLiveConfigPresenter.hasVideoCallPermission()) {
                                // When this check returns false, nothing more happens on this tap.
                                if (!XXPermissionManagerUtil.checkCameraAndRecordPermissionAndRequest(getActivity(), null)) {
                                    return;
                                }
                                mLiveConfigPresenter.goVideoCall();
                            } else {
                                JAToast2.makeText(getContext(), getSourceString(R.string.preview_No_permission_video)).show();
                            }
                        }

                        @Override
                        public void onVoiceCallClick() {
                            X35LiveControlFragment.this.call();
                            VibrateUtils.getInstance().shortVibrate();
                        }
                    });
                }
                if (!mSelectCallModeDialog.isShowing()) {
                    mSelectCallModeDialog.show();
                }
            } else {
                call();
                VibrateUtils.getInstance().shortVibrate();
            }
        }
    }

    public final void onSwitchClick(View view) {
        // The flag flips on every tap, and the presenter gets the new value before the icon
        // changes.
        mSwitchChecked = !mSwitchChecked;
        mLiveConfigPresenter.updateSwitchClick(mSwitchChecked);
        if (mSwitchChecked) {
            mBinding.switchIv.setImageResource(R.drawable.preview_switch_on);
        } else {
            mBinding.switchIv.setImageResource(R.drawable.preview_switch_off);
        }
    }

    public final void onAlarmClicked(View view) {
        // While a call is active, the alarm button only hangs up; no alarm is sent or cancelled.
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        } else {
            if (mIsAlarm) {
                mLiveControlPresenter.cancelAlarm();
                cancelAlarmStateShow();
                // HomeGuard 风格下同时取消红蓝灯报警状态显示
                if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()){
                    cancelAlarmStateShowRedBlueLight();
                }
            } else {
                sendAlarm();
            }
        }
    }

    public final void onAlarmCloseClicked(View view) {
        // When both alarm flags are set, only cancelAlarm() is sent, yet both state displays are
        // cleared. cancelRedBlueLightAlarm() is sent only when mIsAlarm is false.
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        } else {
            //取消红蓝灯报警
            mLiveControlPresenter.cancelRedBlueLightAlarm();
        }
        if (mIsRedBlueAlarm) {
            cancelAlarmStateShowRedBlueLight();
        }
    }

    /**
     * 调出 PTZ 调整面板
     *
     * @param view 显示Ptz调整面板的触发view
     */
    public final void onShowPTZClicked(View view) {
        mBinding.displayPtzControlSensorV.setVisibility(View.VISIBLE);
        mBinding.showPtzIv.setVisibility(View.GONE);
        mBinding.hidePtzIv.setVisibility(View.VISIBLE);
        mBinding.displayPtzControlSensorV.setListener(this);
        // 根据设备能力集显示对应的 PTZ 面板
        mLiveConfigPresenter.configPTZOrientation();

        // AF devices always show the pro panel button; other devices show it only when the PTZ
        // presenter reports isFocusZoomShow().
        if (mLiveConfigPresenter.isSupportAF()) {
            mBinding.ptzProOpen.setVisibility(View.VISIBLE);
        } else {
            mBinding.ptzProOpen.setVisibility(mPTZControlPresenter.isFocusZoomShow() ? View.VISIBLE : View.GONE);
        }

        // 先清除动画
        if (mCallStatus == 0) {
            mBinding.talkIv.clearAnimation();
        }
        showCallSize(false);
        // 重新设置动画
        if (mCallStatus == 0) {
            setCallConnectAnimation();
        }
        // The rule view is shown only when isShouldHasRuleView is set, but onHidePTZClicked hides
        // it every time.
        if (isShouldHasRuleView) {
            if (mBinding.ruleViewLayout != null) {
                mBinding.ruleViewLayout.setVisibility(View.VISIBLE);
            }
        }
        mLiveControlPresenter.saveShouShowPTZ(true);
    }

    /**
     * 隐藏 PTZ 调整面板
     *
     * @param view 隐藏Ptz调整面板的触发view
     */
    public final void onHidePTZClicked(View view) {
        mBinding.displayPtzControlSensorV.setVisibility(View.GONE);
        mBinding.showPtzIv.setVisibility(View.VISIBLE);
        mBinding.hidePtzIv.setVisibility(View.GONE);
        // The listener is cleared, so the hidden sensor no longer reports to this fragment.
        mBinding.displayPtzControlSensorV.setListener(null);
        mBinding.ptzProOpen.setVisibility(View.GONE);

        // 先清除动画
        if (mCallStatus == 0) {
            // Same clear, resize and restart order as when the panel is shown.
            mBinding.talkIv.clearAnimation();
        }
        showCallSize(true);
        // 重新设置动画
        if (mCallStatus == 0) {
            setCallConnectAnimation();
        }
        if (mBinding.ruleViewLayout != null) {
            mBinding.ruleViewLayout.setVisibility(View.GONE);
        }
        mLiveControlPresenter.saveShouShowPTZ(false);
        VibrateUtils.getInstance().cancelVibrate();
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Hold-to-talk works only in call status 1; in any other status the touch is ignored.
        if (mCallStatus == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Presses within 500 ms of the last accepted press are ignored. The time is
                    // only updated when a press is accepted: after an accepted press at 1000 ms, a
                    // press at 1300 ms is dropped and one at 1500 ms goes through.
                    if (SystemClock.uptimeMillis() - mClickTalkTime < 500) {
                        return false;
                    }
                    mClickTalkTime = SystemClock.uptimeMillis();

                    talkingAnimation(true);
                    mBinding.talkTipsTv.setText(SrcStringManager.SRC_Preview_talking);
                    mBinding.holdIntercomTipRl.setVisibility(View.GONE);
                    mLiveControlPresenter.talk(false);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    talkingAnimation(false);
                    mBinding.talkTipsTv.setText("");
                    mBinding.holdIntercomTipRl.setVisibility(View.VISIBLE);
                    mLiveControlPresenter.releaseTalk();
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * 对讲动画默认执行
     */
    private void talkingAnimation(boolean isShow) {
        if (mBinding.talkWaveIv == null) {
            return;
        }
        if (isShow) {
            mBinding.talkWaveIv.setVisibility(View.VISIBLE);
            AnimationSet animationSet = mTalkingAnimationManager.startDefaultAnimation();
            mBinding.talkWaveIv.startAnimation(animationSet);
            // This flag gates talkingAnimation(AnimationSet): later sets only start while it is
            // true and the wave view is visible.
            isShowTalkingAnimation = true;
        } else {
            mBinding.talkWaveIv.setVisibility(View.GONE);
            mBinding.talkWaveIv.clearAnimation();
            isShowTalkingAnimation = false;
        }
    }

    private void talkingAnimation(AnimationSet animationSet) {
        if (isShowTalkingAnimation && mBinding.talkWaveIv != null) {
            if (mBinding.talkWaveIv.getVisibility() == View.VISIBLE) {
                mBinding.talkWaveIv.startAnimation(animationSet);
            }
        }
    }

    /**
     * 设置对讲中动画
     */
    private void setCallConnectAnimation() {
        // The animation is loaded once and cached. With no activity and nothing cached, no
        // animation starts.
        if (mCallConnectAnimation == null && getActivity() != null) {
            mCallConnectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_talk_loading_anim);
        }
        if (mCallConnectAnimation == null) {
            return;
        }
        // The binocular layout animates callIv instead of talkIv.
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            mBinding.callIv.startAnimation(mCallConnectAnimation);
        } else {
            mBinding.talkIv.startAnimation(mCallConnectAnimation);
        }
    }

    /**
     * 挂断点击
     *
     * @param view view
     */
    public final void onHandUpClicked(View view) {
        mLiveControlPresenter.hangup();
        VibrateUtils.getInstance().shortVibrate();
        // The binocular layout closes the voice menu on hang-up and stops its wave animations;
        // mCallVoiceType is kept.
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            mBinding.changeVoiceLl.setVisibility(View.VISIBLE);
            mBinding.voiceTypeLl.setVisibility(View.GONE);
            mIsChangeVoiceMenuOpen = false;
            mBinding.uncleWaveIv.clearAnimation();
            mBinding.originalIv.clearAnimation();
            mBinding.jokerWaveIv.clearAnimation();
        } else {
            talkingAnimation(false);
        }
    }

    /**
     * 消息点击事件
     */
    public final void onMessageClicked(View view) {
        // The message dialog does not open while the call status is 0.
        if (mCallStatus != 0){
            showMessageDialog();
        }
    }

    /**
     * X35变声点击事件
     *
     * @param view view
     */
    public final void onChangeVoiceClicked(View view) {
        // 显示变声菜单
        mBinding.changeVoiceLl.setVisibility(View.GONE);
        // Opening the menu always resets to type 0 and calls onVoiceSelect(), even when 0 was
        // already selected.
        mBinding.voiceTypeLl.setVisibility(View.VISIBLE);
        mIsChangeVoiceMenuOpen = true;
        // 改为原声
        mCallVoiceType = 0;
        onVoiceSelect();
    }

    /**
     * X35变声选择类型
     *
     * @param view view
     */
    public final void onVoiceClicked(View view) {
        // Picking the current type returns early, so onVoiceSelect() is not called again. An
        // unknown id falls through and calls it with the type unchanged.
        if (view.getId() == R.id.original_ll) {
            if (mCallVoiceType == 0) {
                return;
            }
            //原声
            mCallVoiceType = 0;
        } else if (view.getId() == R.id.uncle_ll) {
            if (mCallVoiceType == 1) {
                return;
            }
            //大叔
            mCallVoiceType = 1;
        } else if (view.getId() == R.id.joker_ll) {
            if (mCallVoiceType == 2) {
                return;
            }
            //小丑
            mCallVoiceType = 2;
        }
        onVoiceSelect();
    }
}
