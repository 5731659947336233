/*
 * Drives the live-view control panel of a two-lens doorbell: a horizontal bar of function buttons,
 * a call panel with a voice changer, a message panel, and dialogs for Wi-Fi setup, TF-card
 * formatting and recharge prompts. User taps go to X35LiveConfigPresenter and
 * LiveControlPresenter, and those presenters report back through the IView callbacks implemented
 * here. Call state and voice type are exchanged with other views as ContactBridge messages under
 * this fragment's "Live" tag, while overlay prompts travel through mFloatBridge. A main-looper
 * Handler paces the TF-format progress and a delayed signal refresh, and onDestroyView dismisses
 * every dialog and drops pending messages.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.util.Memory;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.common.reflect.TypeToken;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.dalvafen.http.log.ans.PreviewPlotLogger;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentBinocularLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.AllowBuyCloudPromptDialog;
import com.bravora.modulemain.dialog.AudioAnswerDialog;
import com.bravora.modulemain.dialog.InputWifiPwdDialog;
import com.bravora.modulemain.dialog.ListApsDialog;
import com.bravora.modulemain.dialog.LoadSettingDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageDialog;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFragment;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 支持双目门铃的设备直播控制功能合集碎片
 * <p>
 * 此功能合集碎片适用于以下功能集合：1.双目门铃
 */
public class X35BinocularDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentBinocularLiveCtrlLayoutX35Binding> implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, DisplayFunctionRecyclerAdapter.FunctionViewStateListener {

    private static final String TAG = X35BinocularDeviceLiveControlFragment.class.getSimpleName();
    /**
     * Message id for the once-per-second TF-format progress tick handled by the Handler built in
     * init; the loop ends when the progress dialog hands back 0 or when showTFCardForceFormatTips
     * removes the message.
     */
    private static final int TF_INIT_PROGRESS = 0x1234;
    /**
     * Message id for the delayed signal-status refresh scheduled by checkShouldShowSignalWeakTips
     * and dropped again in onStop.
     */
    private static final int HANDLE_SHOW_SIGNAL_WEAK_TIPS = 121;

    /**
     * Built in initAdapter and also handed to mViewHelper through bindAdapter2View, so the helper
     * and this fragment both edit the same mTopFunctionList behind it.
     */
    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    private com.bravora.commonutils.weight.X35LoadingDialog mTFCardFormatLoadingDialog;
    private ProgressBarDialog mTFCardFormatProgressDialog;
    private Handler mHandler;
    /**
     * Passed to ProgressBarDialog.handleTFFormatProgress on each tick and replaced by its return
     * value; a non-zero value keeps the tick loop alive, and showTFCardForceFormatTips resets it
     * to 0.
     */
    private float mTFCardFormatTime = 0;

    /**
     * Set in onRenderInit; split mode, display mode, keep-aspect and loading state are all read
     * from it, so those paths depend on onRenderInit having already run.
     */
    private RenderPipe mRenderPipe;
    /**
     * Keeps the plot log to one upload per view: onStop and setEnabled(false, true) both check and
     * set it, and showPlayError stops adding entries once it is true. init resets it together with
     * PreviewPlotLogger.clean().
     */
    private boolean hasUploadPlotLog;
    /**
     * Pulsing effect shared by the three voice wave images; onVoiceSelect runs it only on the wave
     * of the selected voice.
     */
    private AnimationSet mScaleAnimationSet;

    /**
     * Forwards the same Bundle to both presenters, which already exist because they are final
     * fields initialised with the instance; a null Bundle reaches only the superclass.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mLiveConfigPresenter.setArguments(args);
            mLiveControlPresenter.setArguments(args);
        }
    }

    /**
     * Inflates through getLayoutInflater() and never attaches to the container, regardless of the
     * inflater and attachToRoot arguments.
     */
    @Override
    protected MainFragmentBinocularLiveCtrlLayoutX35Binding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return MainFragmentBinocularLiveCtrlLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    /**
     * Registers both presenters with the base class; the lifecycle methods below still call their
     * onResume, onPause and other methods directly.
     */
    @Override
    protected void addPresenters() {
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    /**
     * Order matters: initView creates mTopFunctionAdapter, which bindAdapter2View needs further
     * down, and configFunction runs before any playback starts. When the surface already exists,
     * selecting the current channel also calls start() the first time mIsStarted is false, then
     * the play channel is configured and start() is called here too.
     */
    @Override
    protected void init() {
        initView();
        mLiveConfigPresenter.configFunction();
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
            mLiveConfigPresenter.configPlayChannel();
            start();
        }
        // Bound to the main looper so message handling may touch dialogs and views.
        // TF_INIT_PROGRESS reschedules itself every 1000 ms while mTFCardFormatTime stays
        // non-zero; HANDLE_SHOW_SIGNAL_WEAK_TIPS asks the display view to refresh its signal state
        // with false.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == TF_INIT_PROGRESS) {
                    if (mTFCardFormatProgressDialog != null) {
                        mTFCardFormatTime = mTFCardFormatProgressDialog.handleTFFormatProgress(mTFCardFormatTime);
                    }
                    if (mTFCardFormatTime != 0) {
                        mHandler.sendEmptyMessageDelayed(TF_INIT_PROGRESS, 1000);
                    }
                } else if (msg.what == HANDLE_SHOW_SIGNAL_WEAK_TIPS) {
                    if (mIDisplayView != null) {
                        mIDisplayView.refreshDeviceSignalStatus(false);
                    }
                }
            }
        };

        // The call and message rows get their own ViewHelpers, bound to mViewHelper and started
        // with its current enable state, so they are enabled and disabled together with the top
        // bar.
        mViewHelper.bindAdapter2View(mTopFunctionAdapter);
        mCallViewHelper = new ViewHelper(getActivity(),
                mBinding.callLl);
        mViewHelper.bindView(mCallViewHelper);
        mCallViewHelper.setEnable(mViewHelper.isSetEnable());

        mMessageViewHelper = new ViewHelper(getActivity(), mBinding.messageLl);
        mViewHelper.bindView(mMessageViewHelper);
        mMessageViewHelper.setEnable(mViewHelper.isSetEnable());

        // Registers this fragment under tag "Live" and the float bridge under tag "float";
        // onDestroyView unregisters both.
        ContactBridge.register(this);
        ContactBridge.register(mFloatBridge);

        // Starts a fresh plot log for this view; hasUploadPlotLog then gates the single upload.
        hasUploadPlotLog = false;
        PreviewPlotLogger.clean();
        DevPowerSignalInfoPool.addPreviewClickWeakHelpCnt(true);
    }

    /**
     * Only the page the user currently sees drives the presenters. Playback restarts only when the
     * surface exists and startPlay() agrees, and then stale error and play prompts are cleared and
     * the white-light state is refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onResume();
            mLiveConfigPresenter.onResume();
            // 屏幕开启且允许播放的情况，才开启播放
            if (isSurfaceCreated() && mLiveControlPresenter.startPlay()) {
                showErrorPromptOnFloat(null);
                showPlayPromptOnFloat(null, 0);

                mLiveConfigPresenter.refreshWitheLight();
            }
        }
    }

    /**
     * Mirror of onResume for the visible page: pauses both presenters, stops playback unless an
     * HLS live stream is playing, stops every recording, turns sound off and pauses the audio
     * answer dialog, all before the superclass pause.
     */
    @Override
    public void onPause() {
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onPause();
            mLiveConfigPresenter.onPause();
            if (!mLiveControlPresenter.isPlayHlsLiveStream()) {
                mLiveControlPresenter.stopPlay();
            }
            mLiveControlPresenter.stopAllRecord();
            mLiveControlPresenter.enableSound(false, true);
            if (mAudioAnswerDialog != null) {
                mAudioAnswerDialog.onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        // The first stop uploads the plot log; the flag blocks a second upload from here or from
        // setEnabled.
        if (!hasUploadPlotLog) {
            mLiveConfigPresenter.uploadPlotLog();
            hasUploadPlotLog = true;
        }

        // A pending signal refresh is dropped while stopped; the next first frame schedules a new
        // one.
        if (mHandler != null) {
            mHandler.removeMessages(HANDLE_SHOW_SIGNAL_WEAK_TIPS);
        }
    }

    /**
     * Hangs up any call state other than CALL_UNSUPPORTED and stops playback first, then dismisses
     * and nulls each dialog and popup, so a recreated view builds fresh ones against its new
     * context.
     */
    @Override
    public void onDestroyView() {
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        if (mCallStatus != X35BinocularDeviceLiveControlFragment.CALL_UNSUPPORTED) {
            mLiveControlPresenter.hangup();
        }
        mLiveControlPresenter.stopPlay();
        if (mDefinitionWindow != null) {
            if (mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            mDefinitionWindow = null;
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

        if (mTFCardFormatProgressDialog != null) {
            if (mTFCardFormatProgressDialog.isShowing()) {
                mTFCardFormatProgressDialog.dismiss();
            }
            mTFCardFormatProgressDialog = null;
        }

        if (mBuyCloudPromptDialog != null) {
            if (mBuyCloudPromptDialog.isShowing()) {
                mBuyCloudPromptDialog.dismiss();
            }
            mBuyCloudPromptDialog = null;
        }

        // Removes every pending message and posted runnable, which also ends the TF progress loop
        // and the signal refresh.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
        // Bridges are unregistered after super.onDestroyView(); the lists are cleared so the next
        // view rebuilds the top bar from an empty list in initAdapter.
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatBridge);

        mCallViewHelper = null;
        mMessageViewHelper = null;
        showPowerLowDialogChannelList.clear();
        mMultiChannelOpenFailedList.clear();
        mTopFunctionList.clear();

        // Drops three LiveDataBus channels by key as the view goes away.
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_on_off");
        LiveDataBus.getInstance().remove("ptz_setting_item_ptz_focus_on-off");
        LiveDataBus.getInstance().remove("item_det_alarm_sound_setting_sound_select_on_off");
    }

    @Override
    public void updatePtzGesture(boolean isActive) {

    }

    /**
     * The animation and adapter must exist before they are attached to the horizontal top
     * RecyclerView; the three voice rows share one click handler that tells them apart by view id.
     */
    private void initView() {
        initAnimation();
        initAdapter();
        mBinding.displayFunctionControlTopRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.displayFunctionControlTopRv.setAdapter(mTopFunctionAdapter);
        mBinding.messageLl.setOnClickListener(this::onMessageClicked);
        mBinding.callLl.setOnClickListener(this::onCallClicked);
        mBinding.hangupLl.setOnClickListener(this::onHangUpClicked);
        mBinding.changeVoiceLl.setOnClickListener(this::onChangeVoiceClicked);
        mBinding.uncleLl.setOnClickListener(this::onVoiceClicked);
        mBinding.originalLl.setOnClickListener(this::onVoiceClicked);
        mBinding.jokerLl.setOnClickListener(this::onVoiceClicked);
    }

    /**
     * Scales from 1.0 to 1.3 about the view centre (pivot 0.5 of its own width and height),
     * repeating without end; the 500 ms duration is set on the set.
     */
    private void initAnimation() {
        mScaleAnimationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        mScaleAnimationSet.setDuration(500);
        mScaleAnimationSet.addAnimation(scaleAnimation);
    }

    /**
     * 展示附近的AP集合
     *
     * @param data
     */
    @Override
    public void showNearAps(List<APHotShotInfo> data) {
        // The dialog and its listener are built only once; later calls just swap in the new AP
        // list. Picking an AP closes the list and opens the password dialog, cancel releases the
        // orientation lock, and the screen is held in portrait while the list is up.
        if (getContext() == null) {
            return;
        }
        if (mListApsDialog == null) {
            mListApsDialog = new ListApsDialog(getContext());
            mListApsDialog.show();
            mListApsDialog.setClickListener(new ListApsDialog.ClickListener() {
                @Override
                public void itemClick(int position, APHotShotInfo apHotShotInfo) {
                    mListApsDialog.dismiss();
                    showInputWifiPwdDialog(apHotShotInfo);
                }

                @Override
                public void cancelClick() {
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            });
        }
        mListApsDialog.setApList(data);
        if (!mListApsDialog.isShowing()) {
            mListApsDialog.show();
        }
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * wifi名称与密钥配置结果的回调处理
     *
     * @param success 配置成功与否结果回调
     */
    @Override
    public void wifiSetResult(boolean success) {
        // suc tracks whether the phone itself has a network. Outcomes: success shows the connected
        // toast; failure with network shows the failure dialog; failure without network shows the
        // setup-failed toast. The success and no-network cases release the orientation lock.
        boolean suc = true;

        if (getContext() == null || !NetworkUtil.isNetworkConnected(getContext())) {
            suc = false;
        }

        if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
        }
        if (success) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_device_connectSuccess)).show();
        } else {
            if (suc) {
                showWifiSetFailedDialog();
            } else {
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_devicesetting_setup_fail)).show();
            }
        }

        // Playback restarts whenever the phone has a network, including after a failed setup, and
        // the error prompt is cleared.
        if (suc) {
            mLiveControlPresenter.startPlay();
            showErrorPromptOnFloat(null);
        }
    }

    /**
     * 请求在设置Wifi网络热点时，退出直播设备控制活动
     */
    @Override
    public void requestExitWhenSetWifi() {
        // Stops recording before leaving through the activity's back handling; without an attached
        // activity nothing happens.
        if (getActivity() == null) {
            return;
        }

        mLiveControlPresenter.stopRecord(false);
        getActivity().onBackPressed();
    }

    /**
     * 初始化视图适配器，针对顶部功能集合进行适配，并对默认按钮的按下状态同步
     */
    private void initAdapter() {
        // Sound buttons 27 and 28 start pressed when either the keep-call-sound flag or the
        // current sound status is true. The bar then holds sound, snapshot, record and full screen
        // in that order, spread with equal margins over the screen width; bindDefinitionFunction
        // may later insert definition at index 0.
        int screenWidth = mIDisplayView.getScreenSize().getWidth();
        FunctionViewInfo fvi2 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND);
        if (mIDisplayView != null) {
            mIDisplayView.updateSoundStatus(mLiveControlPresenter.isEnableLiveSound());

            boolean keepCallSoundStatus = mIDisplayView.getKeepCallSoundOpenStatus();
            boolean pressStatus = keepCallSoundStatus ? true : mIDisplayView.getSoundStatus();
            mViewHelper.setPressStatus(27, pressStatus, false);
            mViewHelper.setPressStatus(28, pressStatus, false);
        }
        mTopFunctionList.add(fvi2);
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN));

        mTopFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mTopFunctionAdapter.setViewType(5);
        mTopFunctionAdapter.setSameMarginLayout(2, screenWidth);
        mTopFunctionAdapter.setFunctionViewStateListener(this);
        mTopFunctionAdapter.setData(mTopFunctionList);
    }

    /**
     * 屏幕切换的回调处理
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Going landscape closes the portrait popups and resends voice type and call status
        // through this fragment's bridge so other listeners match the current call. For the
        // visible page it presses the landscape split switch when parallel landscape display is
        // enabled, and turns off keep-aspect for the channel so full screen uses the default mode.
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            if (mAudioAnswerDialog != null && mAudioAnswerDialog.isShowing()) {
                mAudioAnswerDialog.dismiss();
            }
            if (mMessageDialog != null && mMessageDialog.isShowing()) {
                mMessageDialog.dismiss();
            }
            notifyCallVoiceTypeChange();
            notifyCallStatusChange();

            if (getUserVisibleHint()) {
                // 判断是否开启了全屏视图分割显示
                if (HabitCache.isEnableLandParallel()) {
                    FunctionViewInfo fvi8 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DISPLAY_SWITCH_LAND);
                    if (fvi8 != null) {
                        mViewHelper.setPressStatus(fvi8, true, false);
                    }
                }

                //判断是否开启了保持宽高比展示,如果开启了的话，全屏展示需要以默认模式展示
                if (mRenderPipe.isKeepAspect(getChannel())) {
                    mRenderPipe.switchFullScreenEnableKeepAspect(false);
                }
            }

            if (mBuyCloudPromptDialog != null && mBuyCloudPromptDialog.isShowing()) {
                mBuyCloudPromptDialog.dismiss();
            }
        }

        // The split popup closes on every orientation change, landscape or portrait.
        if (mSplitWindow != null && mSplitWindow.isShowing()) {
            mSplitWindow.dismiss();
        }

        if (getUserVisibleHint()) {
            mLiveControlPresenter.screenOrientationChange(newConfig.orientation);
        }
        Log.d(TAG, "onConfigurationChanged: ");
    }

    /**
     * 上一次设置的分割模式
     */
    private int mPreviousSplitMode;

    /**
     * Enabling with display reconfigures render status, reapplies the split mode remembered by
     * setDisplaySplitMode, and makes both sound buttons follow the display view's sound status.
     * Disabling with display uploads the plot log once. Both presenters receive the same flags
     * last.
     */
    @Override
    public void setEnabled(boolean enable, boolean need2Display) {
        super.setEnabled(enable, need2Display);
        if (enable) {
            if (need2Display) {
                mLiveConfigPresenter.configRenderStatus(mRenderPipe, false, true);
                setDisplaySplitMode(mPreviousSplitMode);
            }
            if (mIDisplayView != null && need2Display) {
                mIDisplayView.updateSoundStatus(mLiveControlPresenter.isEnableLiveSound());
                mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
                mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
            }
        } else {
            if (need2Display && !hasUploadPlotLog) {
                mLiveConfigPresenter.uploadPlotLog();
                hasUploadPlotLog = true;
            }
        }

        mLiveControlPresenter.setEnabled(enable, need2Display);
        mLiveConfigPresenter.setEnable(enable, need2Display);
    }

    /**
     * 开启播放，并配置渲染显示
     */
    @Override
    public void start() {
        // Configures rendering with the visible hint as its last flag and enables live control;
        // the event pre-search runs only when isPlaybackCreated is false for both of its checks.
        mLiveConfigPresenter.configRenderStatus(mRenderPipe, true, getUserVisibleHint());
        mLiveControlPresenter.setEnabled(true, true);

        if (!mIDisplayView.isPlaybackCreated(true, false) && !mIDisplayView.isPlaybackCreated(true, true)) {
            mLiveControlPresenter.tryEventPreSearch();
        }
    }

    /**
     * 是否正在通话
     *
     * @return true：正在通话
     */
    @Override
    public boolean isCalling() {
        // Every state except CALL_UNSUPPORTED counts, so a call still being set up returns true.
        return mCallStatus != CALL_UNSUPPORTED;
    }

    /**
     * 返回时是否需要区分处理
     *
     * @param isClickReturn 是否是返回键被点击了，true：返回键被点击了，否则点击了其他健
     */
    @Override
    public boolean back(boolean isClickReturn) {
        // Hidden pages defer to the superclass. For the visible page checkRecording decides: false
        // blocks the back action and returns false; true falls through to the superclass.
        if (!getUserVisibleHint()) {
            return super.back(isClickReturn);
        }

        if (!mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_video_stop))) {
            return false;
        }

        return super.back(isClickReturn);
    }

    /**
     * 离开外界页面时检查录像状态
     *
     * @return true：可以离开，否则不离开
     */
    @Override
    public boolean leave() {
        // The result is checkRecording's answer. A call is hung up only when leaving is allowed;
        // the alarm is cancelled either way.
        boolean isRecord = mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        if (isRecord && mCallStatus != CALL_UNSUPPORTED) {
            mLiveControlPresenter.hangup();
        }

        mLiveControlPresenter.cancelAlarm();
        cancelAlarmStateShow();
        return isRecord;
    }

    /**
     * 退出当前预览页面
     *
     * @param force true：忽略所有因素退出当前页面，否则自行判断
     */
    @Override
    public void exit(boolean force) {
        // Only the visible page acts. A forced exit stops all recordings; otherwise a thumbnail is
        // captured with argument -1 unless the doorbell status is 0, 2, 3 or 4.
        if (!getUserVisibleHint()) {
            return;
        }
        if (force) {
            mLiveControlPresenter.stopAllRecord();
        } else {
            int binDoorbellStatus = mLiveConfigPresenter.getBinocularDoorbellStatus();
            if ((binDoorbellStatus != 0)
                    && (binDoorbellStatus != 2)
                    && (binDoorbellStatus != 4)
                    && (binDoorbellStatus != 3)) {
                mLiveControlPresenter.captureThumb(-1);
            }
        }
    }

    /**
     * 渲染视图初始化
     *
     * @param renderPipe 渲染管道
     */
    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        // Stored before delegating to the superclass; every later use of mRenderPipe in this class
        // relies on this having run.
        mRenderPipe = renderPipe;
        super.onRenderInit(renderPipe);
    }

    /**
     * 屏幕分割模式改变
     *
     * @param oldMode        分割模式的变化类型
     * @param stickScreens   维持原始状态的屏集合
     * @param showScreens    需要显示的屏集合
     * @param dismissScreens 需要隐藏的屏集合
     */
    @Override
    public void onScreenVisibilityChanged(int oldMode, int[] stickScreens, int[] showScreens, int[] dismissScreens) {
        // When the old mode is 2 the remembered split mode falls back to 0, so a later setEnabled
        // reapplies mode 0. The control presenter receives the screen lists even when the page is
        // hidden.
        if (getUserVisibleHint()) {
            if (oldMode == 2) {
                mPreviousSplitMode = 0;
            }
            mLiveConfigPresenter.changeScreenVisibility(oldMode);
        }
        mLiveControlPresenter.changeScreenVisibility(stickScreens, showScreens, dismissScreens);
    }

    /**
     * 屏幕选中改变
     *
     * @param byUserOP       是否由用户操作选择
     * @param fromChannel    原先选中的屏
     * @param toChannel      选中的屏对应的通道
     */
    @Override
    public void onSelectScreenChanged(boolean byUserOP, int fromChannel, int toChannel) {
        // Both presenters follow the new channel; the first selection also starts playback,
        // guarded by mIsStarted so it happens once.
        mLiveControlPresenter.selectChannel(toChannel);
        mLiveConfigPresenter.selectChannel(toChannel);
        if (!mIsStarted) {
            mIsStarted = true;
            start();
        }
    }

    /**
     * 初始化需要显示的通道
     *
     * @param showChannel 需要显示的通道
     */
    @Override
    public void initPlayChannel(int showChannel) {
        // Shows only this channel, with no screens kept or hidden.
        mLiveControlPresenter.changeScreenVisibility(null, new int[]{showChannel}, null);
    }

    /**
     * 设置显示视图的分割模式
     *
     * @param mode 分割模式
     */
    @Override
    public void setDisplaySplitMode(int mode) {
        // Ignored while the render pipe's display mode is above 0; then neither the remembered
        // mode nor the view changes.
        if (mRenderPipe.getDisplayMode() > 0) {
            return;
        }
        mPreviousSplitMode = mode;
        mIDisplayView.setDisplaySplitMode(mode);
    }

    /**
     * 清晰度切换
     *
     * @param stream 清晰度类型
     * @return true：操作成功，否则操作失败
     */
    @Override
    public boolean changeStream(int stream) {
        // The icon follows the requested stream even when the presenter reports failure.
        boolean change = mLiveControlPresenter.changeStream(stream);
        updateSteamIcon(stream);

        return change;
    }

    /**
     * 清晰度选择框展示
     *
     * @param anchorView 显示参考视图
     */
    private void showDefinitionWindow(View anchorView) {
        // Built once: 70 dp wide, 13 sp bold text, no select line, items from the config
        // presenter. A tap notes whether the stream differs before switching, disables the record
        // button when the switch succeeds, updates the icon, and logs a switch only on a real
        // change. The y offset is minus half the anchor height plus 10 dp; a 120 px anchor with 10
        // dp = 30 px gives -(60 - 30) = -30.
        if (mDefinitionWindow == null) {
            mDefinitionWindow = new MultiItemWrapperWindow(getContext(), 112, true, false);
            mDefinitionWindow.setWidth((int) DisplayUtil.dip2px(getContext(), 70));
            mDefinitionWindow.setTextType();
            mDefinitionWindow.setTextSize(DisplayUtil.sp2px(getContext(), 13));
            mDefinitionWindow.setTextBold();
            mDefinitionWindow.showSelectLine(false);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setData(mLiveConfigPresenter.getDefinitionWindowData());
            mDefinitionWindow.setMultiItemClickListener((location, item, index) -> {
                boolean change = mLiveControlPresenter.getStreamType() != item.getValue();
                if (mLiveControlPresenter.changeStream(item.getValue())) {
                    FunctionViewInfo fvi30 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
                    mViewHelper.setEnableStatus(fvi30, false);
                }
                updateSteamIcon(item.getValue());
                if (change) {
                    getLogger().switchStream();
                }
                return false;
            });
        }
        // The highlighted entry follows the current stream type each time the window opens.
        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());
        mDefinitionWindow.show(anchorView, 0, (int) -(anchorView.getHeight() / 2 - DisplayUtil.dip2px(getContext(), 10)));
    }

    /**
     * Shown before a recharge page opens, but only when JAODMManager reports the recharge alert as
     * enabled.
     */
    private CommonTipDialog m4GRechargeTipDialog;

    /**
     * 浏览器活动启动
     *
     * @param uri             启动地址
     * @param useInnerBrowser 是否使用内置浏览器
     */
    @Override
    public void startBrowserWithIntent(Uri uri, boolean useInnerBrowser) {
        // Without the recharge alert the URI opens at once, in an external activity or in
        // BaseCommonH5Activity when useInnerBrowser is true. With the alert, the dialog is created
        // once but its listener is rebound on every call, so confirm opens the latest URI with the
        // latest browser choice.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!JAODMManager.mJAODMManager.getJaMe().isRechargeAlertEnable()) {
            if (!useInnerBrowser) {
                IntentUtils.startActivity(getContext(), intent);
            } else {
                String url = intent.getData().toString();
                BaseCommonH5Activity.startActivity(this, url, null);
            }
            return;
        }
        if (m4GRechargeTipDialog == null) {
            m4GRechargeTipDialog = new CommonTipDialog(getActivity());
            m4GRechargeTipDialog.show();
            m4GRechargeTipDialog.showCancelBtn();
            m4GRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            m4GRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_4g_recharge_tips_comfirm);
            m4GRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_4g_recharge_tips);
        }
        CommonTipDialog.ClickListener listener = new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View contentView) {
                if (!useInnerBrowser) {
                    IntentUtils.startActivity(getContext(), intent);
                } else {
                    String url = intent.getData().toString();
                    BaseCommonH5Activity.startActivity(X35BinocularDeviceLiveControlFragment.this, url, null);
                }
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean fastDismiss) {

            }
        };

        m4GRechargeTipDialog.setClickListener(listener);
        if (!m4GRechargeTipDialog.isShowing()) {
            m4GRechargeTipDialog.show();
        }
    }

    /**
     * 通道信号状态是否显示
     *
     * @param isShow true：显示，否则不显示
     */
    @Override
    public void configSignalShow(boolean isShow) {
        // Tells the float overlay whether to show the channel signal, under the key
        // device_channel_signal.
        Bundle config = new Bundle();
        config.putBoolean("device_channel_signal", isShow);
        ContactBridge.send(mFloatBridge, config);
    }

    @Override
    public void bindDefinitionFunction() {
        // Inserts the definition button (key 9) at index 0 only when it is absent, so repeated
        // binds do not duplicate it.
        FunctionViewInfo fvi9 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DEFINITION);
        if (!mTopFunctionList.contains(fvi9)) {
            mViewHelper.bindView(9, mTopFunctionList, 0, false, mTopFunctionAdapter);
        }
    }

    @Override
    public void unbindDefinitionFunction() {
        mViewHelper.unbindView(9, mTopFunctionList);
    }

    /**
     * 功能视图被点击
     *
     * @param itemView 被点击的对应的功能视图
     * @param info     被点击的功能视图的信息描述
     * @param position 被点击的功能视图的位置
     * @return true：点击操作被拦截，否则继续向下传递
     */
    @Override
    public boolean onFunctionViewClicked(View itemView, FunctionViewInfo info, int position) {
        // The return value reports whether the click is consumed. Definition and record leave it
        // false; album and alarm message return true early when leave() refuses; hang-up on a
        // hidden page returns false; sound, split, call, snapshot, full screen and unknown keys
        // return true. Sound toggles both sound buttons and clears the keep-call-sound flag; full
        // screen requests sensor landscape and then an unspecified orientation.
        boolean result = false;
        switch (info.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_DEFINITION:
                if (mLiveConfigPresenter.canSwitchDefinition()) {
                    showDefinitionWindow(itemView);
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_SOUND:
                if (mIDisplayView != null) {
                    mIDisplayView.updateSoundStatus(!info.isPressed());
                    mIDisplayView.updateKeepCallSoundOpenStatus(false);
                }
                mLiveControlPresenter.enableSound(!info.isPressed(), false, true);
                mViewHelper.setPressStatus(28, !info.isPressed(), false);
                result = true;
                break;
            case DisplayFunctionViewHelper.FUNCTION_SPLIT:
                showSplitWindow(itemView);
                result = true;
                break;
            case DisplayFunctionViewHelper.FUNCTION_CALL:
                call();
                result = true;
                break;
            case DisplayFunctionViewHelper.FUNCTION_RECORD:
                record(!info.isPressed());
                break;
            case DisplayFunctionViewHelper.FUNCTION_SNAPSHOT:
                capture();
                result = true;
                break;
            case DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN:
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                result = true;
                break;
            case DisplayFunctionViewHelper.FUNCTION_ALBUM:
                if (!leave()) {
                    return true;
                }
                mIDisplayView.getLogger().albumCnt();
                mLiveControlPresenter.gotoAlbum();
                result = true;
                break;
            case DisplayFunctionViewHelper.FUNCTION_ALARM_MESSAGE:
                if (!leave()) {
                    return true;
                }
                mIDisplayView.getLogger().msgEntryCnt();
                mLiveControlPresenter.gotoAlarmMessage();
                result = true;
                break;
            case DisplayFunctionViewHelper.FUNCTION_HANGUP_CALL:
                if (!getUserVisibleHint()) {
                    return false;
                }
                mLiveControlPresenter.hangup();
                result = true;
                break;
            default:
                result = true;
                break;
        }

        return result;
    }

    @Override
    public void onFunctionViewLayout(View itemView, FunctionViewInfo info, int position) {

    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo info, int position, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Call states: -1 means no call, the only state where isCalling is false; 0 while the call is
     * being set up; 1 and 2 are the states in which onContactAvailable reapplies the voice
     * selection, and showCallResult sets 2 on success.
     */
    private static final int CALL_UNSUPPORTED = -1;
    private static final int CALL_BUILDING = 0;
    private static final int CALL_OBSERVING = 1;
    private static final int CALL_TALKING = 2;
    private CommonTipDialog mPromptDialog;
    private int mCallStatus = CALL_UNSUPPORTED;
    /**
     * Created with the fragment itself, which lets setArguments forward to them before the view
     * exists.
     */
    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    protected final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();
    private boolean mIsStarted = false; // 标记是否已经开启过播放

    private Animation mCallConnectAnimation;

    /**
     * Set by a calling_fail_status bridge message; the next first frame retries call() and clears
     * it, and a play error clears it too.
     */
    private boolean mIsRequestCall = false;
    /**
     * Selected voice: 0 original, 1 uncle, 2 joker, matching the view ids in onVoiceClicked; reset
     * to 0 on hang-up and when the voice menu opens.
     */
    private int mCallVoiceType = 0;
    /**
     * Whether the voice-type row is shown instead of the change-voice button; sent to other views
     * by notifyCallVoiceTypeChange.
     */
    private boolean mIsChangeVoiceMenuOpen;
    private ViewHelper mCallViewHelper;
    private ViewHelper mMessageViewHelper;

    /**
     * Opening the message dialog is blocked only while a call is being set up.
     */
    public final void onMessageClicked(View view) {
        if (mCallStatus == CALL_BUILDING) {
            return;
        }
        showMessageDialog();
    }


    /**
     * Starts a call only from the idle state and with a network connection; the vibration follows
     * the call attempt.
     */
    public final void onCallClicked(View view) {
        if (mCallStatus != CALL_UNSUPPORTED) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            return;
        }
        call();
        VibrateUtils.getInstance().shortVibrate();
    }

    /**
     * Loads the connecting animation once, when an activity is attached, and runs it on the call
     * icon.
     */
    private void setCallConnectAnimation() {
        if (mBinding.callIv == null) {
            return;
        }

        if (mCallConnectAnimation == null) {
            if (getActivity() != null) {
                mCallConnectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_talk_loading_anim);
            }
        }

        if (mCallConnectAnimation == null) {
            return;
        }
        mBinding.callIv.startAnimation(mCallConnectAnimation);
    }

    /**
     * Returns the voice UI to the change-voice button and stops every wave animation; the call
     * state itself changes later in showHangupResult.
     */
    public final void onHangUpClicked(View view) {
        mLiveControlPresenter.hangup();
        VibrateUtils.getInstance().shortVibrate();
        mBinding.changeVoiceLl.setVisibility(View.VISIBLE);
        mBinding.voiceTypeLl.setVisibility(View.GONE);
        mIsChangeVoiceMenuOpen = false;
        mBinding.uncleWaveIv.clearAnimation();
        mBinding.originalWaveIv.clearAnimation();
        mBinding.jokerWaveIv.clearAnimation();
    }

    /**
     * Opening the menu selects the original voice (0) and applies it to the presenter.
     */
    public final void onChangeVoiceClicked(View view) {
        mBinding.changeVoiceLl.setVisibility(View.GONE);
        mBinding.voiceTypeLl.setVisibility(View.VISIBLE);
        mIsChangeVoiceMenuOpen = true;
        mCallVoiceType = 0;
        onVoiceSelect();
    }

    /**
     * Tapping the voice already selected is ignored; an unrecognised id keeps the current type and
     * reapplies it.
     */
    public final void onVoiceClicked(View view) {
        if (view.getId() == R.id.original_ll) {
            if (mCallVoiceType == 0) {
                return;
            }
            mCallVoiceType = 0;
        } else if (view.getId() == R.id.uncle_ll) {
            if (mCallVoiceType == 1) {
                return;
            }
            mCallVoiceType = 1;
        } else if (view.getId() == R.id.joker_ll) {
            if (mCallVoiceType == 2) {
                return;
            }
            mCallVoiceType = 2;
        }
        onVoiceSelect();
    }

    /**
     * One icon gets its selected image and one wave becomes visible and pulses, while the other
     * two are hidden and stopped. The presenter receives the same type; values other than 0, 1 and
     * 2 change nothing.
     */
    private void onVoiceSelect() {
        switch (mCallVoiceType) {
            case 0:
                mBinding.uncleIv.setImageResource(R.mipmap.preview_voice_ic_man);
                mBinding.uncleWaveIv.setVisibility(View.GONE);
                mBinding.uncleWaveIv.clearAnimation();
                mBinding.originalIv.setImageResource(R.mipmap.preview_voice_ic_normal_sel);
                mBinding.originalWaveIv.setVisibility(View.VISIBLE);
                mBinding.originalWaveIv.startAnimation(mScaleAnimationSet);
                mBinding.jokerIv.setImageResource(R.mipmap.preview_voice_ic_joker);
                mBinding.jokerWaveIv.setVisibility(View.GONE);
                mBinding.jokerWaveIv.clearAnimation();
                mLiveControlPresenter.changeVoice(0);
                break;
            case 1:
                mBinding.uncleIv.setImageResource(R.mipmap.preview_voice_ic_man_sel);
                mBinding.uncleWaveIv.setVisibility(View.VISIBLE);
                mBinding.uncleWaveIv.startAnimation(mScaleAnimationSet);
                mBinding.originalIv.setImageResource(R.mipmap.preview_voice_ic_normal);
                mBinding.originalWaveIv.setVisibility(View.GONE);
                mBinding.originalWaveIv.clearAnimation();
                mBinding.jokerIv.setImageResource(R.mipmap.preview_voice_ic_joker);
                mBinding.jokerWaveIv.setVisibility(View.GONE);
                mBinding.jokerWaveIv.clearAnimation();
                mLiveControlPresenter.changeVoice(1);
                break;
            case 2:
                mBinding.uncleIv.setImageResource(R.mipmap.preview_voice_ic_man);
                mBinding.uncleWaveIv.setVisibility(View.GONE);
                mBinding.uncleWaveIv.clearAnimation();
                mBinding.originalIv.setImageResource(R.mipmap.preview_voice_ic_normal);
                mBinding.originalWaveIv.setVisibility(View.GONE);
                mBinding.originalWaveIv.clearAnimation();
                mBinding.jokerIv.setImageResource(R.mipmap.preview_voice_ic_joker_sel);
                mBinding.jokerWaveIv.setVisibility(View.VISIBLE);
                mBinding.jokerWaveIv.startAnimation(mScaleAnimationSet);
                mLiveControlPresenter.changeVoice(2);
                break;
        }
    }

    /**
     * 直播控制视图使能状态
     *
     * @param display true：可用，否则不可用
     */
    @Override
    public void showPanelState(boolean display) {
        // After the whole panel is switched, a pressed record button in either orientation is
        // passed again to the single-argument setEnableStatus, and so is the service switch when
        // display is false.
        mViewHelper.setEnableStatus(display);

        FunctionViewInfo fvi30 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
        if (fvi30 != null && fvi30.isPressed()) {
            mViewHelper.setEnableStatus(fvi30);
        }

        FunctionViewInfo fvi31 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
        if (fvi31 != null && fvi31.isPressed()) {
            mViewHelper.setEnableStatus(fvi31);
        }

        if (!display) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
        }
    }

    @Override
    public void showStreamState(int stream) {
        updateSteamIcon(stream);
    }

    private final List<Integer> showPowerLowDialogChannelList = new ArrayList<>();

    @Override
    public void handleBatteryLowPower() {

    }

    @Override
    public void hidePowerLowError() {

    }

    /**
     * 播放结果错误提示处理
     *
     * @param error   错误码
     * @param channel 发生错误的通道
     */
    @Override
    public void showPlayError(int error, int channel) {
        // Until the plot log has been uploaded, the failure and the raw error code are written
        // into it.
        if (!hasUploadPlotLog) {
            PreviewPlotLogger.get().LoadStatus(false);
            PreviewPlotLogger.get().Msg("" + error);
        }

        // Maps the error code to a prompt. -20 picks between two password messages by device kind;
        // -90 leaves info null so no prompt is shown; unknown codes show the network error text,
        // or the configuring text while the Wi-Fi setting dialog is up.
        String info = null;
        switch (error) {
            case -20:
                if (mLiveConfigPresenter.isShareDevice()) {
                    info = getSourceString(SrcStringManager.SRC_device_password_error);
                } else if (mLiveConfigPresenter.isMonopolyDevice()) {
                    info = getSourceString(SrcStringManager.SRC_device_password_error);
                } else {
                    info = getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                }
                break;
            case -30:
                // On a multi-channel device the failed channel is collected, the list sorted and
                // its 1-based numbers toasted, then the method returns before the disable and
                // hang-up steps. Failures on channels 2 and then 0 give [0, 2] and the text 1, 3.
                // The list grows until onDestroyView clears it.
                if (mLiveConfigPresenter.isMultiChannelDevice()) {
                    if (!mMultiChannelOpenFailedList.contains(channel)) {
                        mMultiChannelOpenFailedList.add(channel);
                    }
                    Collections.sort(mMultiChannelOpenFailedList, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer channel_1, Integer channel_2) {
                            return channel_1.compareTo(channel_2);
                        }
                    });
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < mMultiChannelOpenFailedList.size(); i++) {
                        stringBuilder.append(mMultiChannelOpenFailedList.get(i) + 1);
                        if (i != mMultiChannelOpenFailedList.size() - 1) {
                            stringBuilder.append(", ");
                        }
                    }
                    showToast(getSourceString(SrcStringManager.SRC_channel) + stringBuilder.toString() + getSourceString(SrcStringManager.SRC_device_view_tip));
                    return;
                }

                info = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                break;
            case -180:
                info = getSourceString(SrcStringManager.SRC_devicelist_not_supported);
                break;
            case -130:
                info = getSourceString(SrcStringManager.SRC_devicesetting_no_traffic);
                break;
            case -160:
                info = getSourceString(SrcStringManager.SRC_devicesetting_lock_card);
                break;
            case -170:
                info = getSourceString(SrcStringManager.SRC_devicesetting_4G_card_package_expired);
                break;
            case -60:
                info = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
                break;
            case -40:
                info = getSourceString(SrcStringManager.SRC_preview_video_turnedoff_turn_check);
                break;
            case -90:
                break;
            case -190:
                info = getSourceString(SrcStringManager.SRC_devicelist_abnormal_data_plan);
                break;
            case -230:
                info = getSourceString(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G);
                break;
            case -150:
                info = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                break;
            default:
                info = getSourceString(SrcStringManager.SRC_Devicelist_Network_error);
                if (mSettingDialog != null && mSettingDialog.isShowing()) {
                    info = getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress);
                }
                FunctionViewInfo fvi30 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
                break;
        }
        if (info != null) {
            showErrorPromptOnFloat(info);
        }

        if (mIsRequestCall) {
            mIsRequestCall = false;
        }
        // 播放出错，通知直播视图停用
        mViewHelper.setEnableStatus(false, 90);
        // Every error that gets this far disables the panel, stops recordings and hangs up an
        // active call; the call button is disabled only when the phone has no network.
        mLiveControlPresenter.stopAllRecord();
        if (mCallStatus != CALL_UNSUPPORTED) {
            mLiveControlPresenter.hangup();
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                mCallViewHelper.setEnable(false);
            }
        }
        // For the two network texts a still-pressed record button is released through
        // record(false), which stops recording with the current enable state.
        if (getSourceString(SrcStringManager.SRC_Devicelist_Network_error).equals(info)
                || getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(info)) {
            FunctionViewInfo fvi30 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
            if (fvi30.isPressed()) {
                record(false);
            }
        }
    }

    /**
     * HLS直播流开始播放的回调
     */
    @Override
    public void hlsLiveStreamStartPlay() {
        // Hides the play button once the HLS stream plays; hlsLiveStreamStopPlay shows it again.
        hidePlayButton();
    }

    /**
     * HLS直播流停止播放的回调
     */
    @Override
    public void hlsLiveStreamStopPlay() {
        showPlayButton();
    }

    /**
     * 更新云台巡航状态
     *
     * @param isCruise 是否处于云台巡航状态，true：处于巡航状态，否则不处于巡航状态
     */
    @Override
    public void updatePtzCruiseStatus(boolean isCruise) {
        // Cruise status goes to the overlay through sendByStick on mFloatBridge, and button 127 is
        // pressed to match.
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_status_change", isCruise);
        ContactBridge.sendByStick(mFloatBridge, bundle);

        mViewHelper.setPressStatus(127, isCruise, false);
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();

    /**
     * Shows the text, disables the panel if it is enabled, and asks the presenter to check the
     * doorbell status again.
     */
    private void showErrorTips(String text) {
        showErrorPromptOnFloat(text);
        if (mViewHelper.isSetEnable()) {
            mViewHelper.setEnableStatus(false);
        }
        checkShouldConnect();
    }

    /**
     * 播放画面第一帧收到的通知
     *
     * @param decodeId 第一帧对应的通道
     * @param renderId 第一帧的类型
     */
    @Override
    public void show4FirstFrame(int decodeId, int renderId) {
        // Statuses 0 and 2 show SRC_preview_doorbell_offline_check and 4 shows
        // SRC_message_doorbell_Liveview_someone, each returning without enabling controls.
        // Otherwise, while the panel is still disabled, the frame clears prompts, reports page 0,
        // enables the panel and zoom bar, and disables presets when unsupported.
        int binocularDoorbellStatus = mLiveConfigPresenter.getBinocularDoorbellStatus();
        if (binocularDoorbellStatus == 0) {
            showErrorTips(getSourceString(SrcStringManager.SRC_preview_doorbell_offline_check));
            return;
        } else if (binocularDoorbellStatus == 2) {
            showErrorTips(getSourceString(SrcStringManager.SRC_preview_doorbell_offline_check));
            return;
        } else if (binocularDoorbellStatus == 4) {
            showErrorTips(getSourceString(SrcStringManager.SRC_message_doorbell_Liveview_someone));
            return;
        }

        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);

            mLiveConfigPresenter.pageChange(0, 0,0, 0);

            mViewHelper.setEnableStatus(true);
            mIDisplayView.checkShowZoomBar();

            if (!mLiveConfigPresenter.isSupportPreset()) {
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET), false);
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET_LAND), false);
            }
        }
        // 录像功能确认可以使用
        FunctionViewInfo fvi30 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
        // Then the record button is enabled, sound follows button 27, the decode id is reported as
        // playing, a call requested earlier is retried, and the signal refresh is scheduled.
        if (!fvi30.isEnabled()) {
            mViewHelper.setEnableStatus(fvi30, true);
        }

        FunctionViewInfo fvi27 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND);
        mLiveControlPresenter.enableSound(fvi27.isPressed(), false);
        mLiveConfigPresenter.realPlaying(decodeId);

        if (mIsRequestCall) {
            call();
            mIsRequestCall = false;
        }

        checkShouldShowSignalWeakTips();
    }

    /**
     * 检查是否需要显示信号弱的提示
     */
    private void checkShouldShowSignalWeakTips() {
        // Removing before sending keeps at most one refresh pending; it fires 1000 ms after the
        // latest first frame.
        if (mHandler != null) {
            mHandler.removeMessages(HANDLE_SHOW_SIGNAL_WEAK_TIPS);
            mHandler.sendEmptyMessageDelayed(HANDLE_SHOW_SIGNAL_WEAK_TIPS, 1000);
        }
    }

    private void checkShouldConnect() {
        mLiveControlPresenter.checkBinocularDoorbellStatus();
    }

    /**
     * 组件呼叫结果
     *
     * @param isSuccess   是否成功，true：成功，否则不成功
     * @param enableSound 是否需要开启声音
     */
    @Override
    public void showCallResult(boolean isSuccess, boolean enableSound) {
        // Ignored unless the fragment is resumed. Success shows the calling layout, starts talking
        // and sets CALL_TALKING; failure restores the idle layout, releases orientation, toasts
        // and sets CALL_UNSUPPORTED. Either way the new state is sent and the call button enabled.
        if (!isResumed()) {
            return;
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(isSuccess);
        if (isSuccess) {
            handleCallResult(enableSound);
            mLiveControlPresenter.talk(true);
            mCallStatus = CALL_TALKING;
        } else {
            resetNormalStatus();
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            showToast(SrcStringManager.SRC_preview_call_fail);
            mCallStatus = CALL_UNSUPPORTED;
        }
        notifyCallStatusChange();
        mCallViewHelper.setEnable(true);
    }

    /**
     * 呼叫挂断的结果
     *
     * @param disableSound 是否需要关闭声音
     */
    @Override
    public void showHangupResult(boolean disableSound) {
        // Releases talk, returns to the idle state and the original voice, restores the idle
        // layout, and sends the new state.
        mIDisplayView.updateKeepCallSoundOpenStatus(false);
        mLiveControlPresenter.releaseTalk();
        mCallStatus = CALL_UNSUPPORTED;
        mCallVoiceType = 0;
        handleHangupResult(disableSound);
        notifyCallStatusChange();
    }

    /**
     * The call button stays disabled while connecting; resetNormalStatus or showCallResult enables
     * it again.
     */
    private void showCallConnecting() {
        mBinding.callIv.setImageResource(R.mipmap.preview_call_loading_binocular);
        setCallConnectAnimation();
        mCallViewHelper.setEnable(false);
    }

    private void resetNormalStatus() {
        mBinding.callIv.setImageResource(R.mipmap.preview_btn_call_binocular);
        mBinding.callingLl.setVisibility(View.GONE);
        mBinding.callNormalLl.setVisibility(View.VISIBLE);
        mBinding.callIv.clearAnimation();
        mCallViewHelper.setEnable(true);
    }

    /**
     * Swaps to the calling layout and reapplies mCallVoiceType to icons and presenter; with
     * enableSound both sound buttons are pressed and live sound turned on.
     */
    private void handleCallResult(boolean enableSound) {
        mBinding.callNormalLl.setVisibility(View.GONE);
        mBinding.callingLl.setVisibility(View.VISIBLE);
        mBinding.callIv.clearAnimation();
        onVoiceSelect();
        if (enableSound) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(true);
            }
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mLiveControlPresenter.enableSound(true, false);
        }
    }

    /**
     * Restores the idle call layout; with disableSound both sound buttons are released and sound
     * turned off.
     */
    public void handleHangupResult(boolean disableSound) {
        resetNormalStatus();
        if (disableSound) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(false);
            }
            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mLiveControlPresenter.enableSound(false, false);
        }
    }

    @Override
    public void showRecordingResult(boolean isSuccess, long time) {
        // Builds the text from whole seconds: the hour part only when hours are above 0, the
        // minute part when minutes or hours are, and the seconds always. 42500 ms truncates to 42
        // seconds; with hour and minute 0 the toast is the completed text, 42 and the seconds
        // suffix.
        int totalSecond = (int) (time / 1000);
        int second = DateUtil.parseSecond(totalSecond);
        int minute = DateUtil.parseMinute(totalSecond);
        int hour = DateUtil.parseHour(totalSecond);
        String completeRecord = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hour > 0) {
            completeRecord += String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hour);
        }
        if (minute > 0 || hour > 0) {
            completeRecord += String.format(getSourceString(SrcStringManager.SRC_min), minute);
        }
        completeRecord = completeRecord + second + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(completeRecord);
    }

    @Override
    public void showRecordStatus(int duration) {
        // Record buttons 30 and 31 are pressed together before the base class shows the duration.
        mViewHelper.setPressStatus(30, true, false);
        mViewHelper.setPressStatus(31, true, false);
        super.showRecordStatus(duration);
    }

    @Override
    public void hideRecordStatus() {
        // When the panel is disabled, both record buttons are disabled as well once recording
        // ends.
        mViewHelper.setPressStatus(30, false, false);
        mViewHelper.setPressStatus(31, false, false);
        super.hideRecordStatus();
        if (!mViewHelper.isSetEnable()) {
            FunctionViewInfo fvi30 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
            FunctionViewInfo fvi31 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
            mViewHelper.setEnableStatus(fvi30, false);
            mViewHelper.setEnableStatus(fvi31, false);
        }
    }

    /**
     * Without record-audio permission nothing changes. Otherwise the state becomes CALL_BUILDING
     * before the presenter starts the call, the connecting UI shows, and the new state is sent.
     */
    private void call() {
        if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
            return;
        }
        mCallStatus = CALL_BUILDING;
        mLiveControlPresenter.call();
        showCallConnecting();
        notifyCallStatusChange();
    }

    /**
     * 截屏
     */
    private void capture() {
        // Needs storage write permission, requesting it and stopping when absent, and enough free
        // memory by the fixed threshold, else a screenshot-failed toast.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }
        if (!Memory.hasEnoughMemory(52428800)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        mLiveControlPresenter.capture();
    }

    /**
     * 录像
     */
    private void record(boolean start) {
        // Same permission gate as capture; stopping passes the panel's enable state to the
        // presenter.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }
        if (start) {
            mLiveControlPresenter.startRecord();
        } else {
            mLiveControlPresenter.stopRecord(mViewHelper.isSetEnable());
        }
    }

    @Override
    public void showBatteryInfo(String level, int batteryCount, boolean isCharging) {
        showBatteryOnFloat(level, batteryCount, isCharging);
    }

    @Override
    public void showLTEInfo(float totalFlow) {
        showLTEOnFloat(totalFlow);
    }

    /**
     * 更新分割模式选择窗口
     *
     * @param splitOptions 支持的分割模式集合
     */
    @Override
    public void updateSplitDialog(Map<Integer, Integer> splitOptions) {
        // Does nothing until showSplitWindow has created the popup, and a null map leaves it
        // untouched. Each key becomes an item valued by the key and titled by its mapped number,
        // and the list is reversed from keySet order before landscape mode 2 is set.
        if (mSplitWindow == null) {
            return;
        }

        if (splitOptions != null) {
            List<MultiItemData> data = new ArrayList<>();
            for (int key : splitOptions.keySet()) {
                MultiItemData item = new MultiItemData();
                item.setValue(key);
                item.setTitle(splitOptions.get(key) + "");
                data.add(item);
            }
            Collections.reverse(data);
            mSplitWindow.setData(data);
            mSplitWindow.setLandMode(true, 2);
        }
    }

    private MultiItemWrapperWindow mSplitWindow;
    private MultiItemWrapperWindow mDefinitionWindow;

    /**
     * Built once; picking an item applies the split mode and saves it through the presenter.
     * configSplitOption runs right after creation because updateSplitDialog ignores calls while
     * mSplitWindow is null. Each open highlights the render pipe's split mode, with a -10 dp
     * vertical offset.
     */
    private void showSplitWindow(View view) {
        if (mSplitWindow == null) {
            mSplitWindow = new MultiItemWrapperWindow(getContext(), 89);
            mSplitWindow.setWrapTextType();
            mSplitWindow.setMultiItemClickListener((location, item, index) -> {
                setDisplaySplitMode(item.getValue());
                mLiveConfigPresenter.saveSplitOption(item.getValue());
                return false;
            });

            mSplitWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mSplitWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mSplitWindow.setBackground(new ColorDrawable(Color.TRANSPARENT));
            mSplitWindow.setSelectedBackgroundColor(Color.TRANSPARENT);
            mSplitWindow.setViewBackground(getResources().getDrawable(R.drawable.circle_white_bg));

            mLiveConfigPresenter.configSplitOption();
        }
        mSplitWindow.setPositionViaValue(mRenderPipe.getSplitMode());
        mSplitWindow.show(view, 0, -(int) DisplayUtil.dip2px(getContext(), 10));
    }

    /**
     * Handles overlay requests under the tag float. Hidden pages ignore all of them; one Bundle
     * may carry several keys, each handled in turn below.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        /**
         * 获取契约通知数据
         *
         * @param data 数据内容
         * @return 可带回的数据
         */
        @Override
        public Object onContactAvailable(Bundle data) {
            if (!getUserVisibleHint()) {
                return null;
            }
            if (data.containsKey("play_prompt_conn") && data.getBoolean("play_prompt_conn")) { // 切换为当前选择的屏，重新连接并播放
                // Reconnecting needs an existing surface; the error prompt is cleared in either
                // case.
                if (isSurfaceCreated()) {
                    onSelectScreenChanged(false, 0, getChannel());
                    mLiveConfigPresenter.configPlayChannel();
                    mRenderPipe.showLoading(getChannel());
                    mLiveControlPresenter.reconnectAndPlay();
                }
                showErrorPromptOnFloat(null);
            }
            if (data.containsKey("play_action") && data.getBoolean("play_action")) {
                mLiveControlPresenter.startPlay();
            }
            // A replay is a stop followed by a start, then the error prompt is cleared.
            if (data.containsKey("bundle_replay_action") && data.getBoolean("bundle_replay_action")) {
                mLiveControlPresenter.stopPlay();
                mLiveControlPresenter.startPlay();
                showErrorPromptOnFloat(null);
            }

            // Disabling the panel from the overlay also hangs up any call in progress.
            if (data.containsKey("enable_action")) {
                boolean enable = data.getBoolean("enable_action");
                mViewHelper.setEnableStatus(enable);
                if (!enable) {
                    if (mCallStatus != CALL_UNSUPPORTED) {
                        mLiveControlPresenter.hangup();
                    }
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                }
            }

            // An empty or null string yields an empty list; otherwise the JSON is parsed as
            // LocalAudioAnswerInfo items before the audio dialog opens.
            if (data.containsKey("add_custom_audio")) {
                String customAudio = data.getString("add_custom_audio");
                List<LocalAudioAnswerInfo> audioAnswerInfoList = new ArrayList<>();
                if (!TextUtils.isEmpty(customAudio)) {
                    audioAnswerInfoList = JAGson.getInstance().fromJson(customAudio, new TypeToken<List<LocalAudioAnswerInfo>>() {
                    }.getType());
                }
                showAudioAnswerDialog(audioAnswerInfoList);
            }
            return null;
        }

        /**
         * @return 在其作用域内唯一此桥的Tag
         */
        @Override
        public String bridgeTag() {
            return "float";
        }
    };

    /**
     * Both voice values travel together; onContactAvailable reads them as a pair keyed on
     * call_voice_type.
     */
    private void notifyCallVoiceTypeChange() {
        Bundle base = new Bundle();
        base.putBoolean("change_voice_menu_open", mIsChangeVoiceMenuOpen);
        base.putInt("call_voice_type", mCallVoiceType);
        ContactBridge.sendByStick(X35BinocularDeviceLiveControlFragment.this, base);
    }

    /**
     * Sent under this fragment's own bridge; onContactAvailable ignores a value equal to
     * mCallStatus.
     */
    private void notifyCallStatusChange() {
        Bundle data = new Bundle();
        data.putInt("call_status", mCallStatus);
        ContactBridge.sendByStick(X35BinocularDeviceLiveControlFragment.this, data);
    }

    @Override
    public Object onContactAvailable(Bundle bundle) {
        // Voice sync: menu visibility always follows the message, but icons and presenter update
        // only during an observing or talking call.
        if (bundle == null) {
            return null;
        }

        if (bundle.containsKey("call_voice_type")) {
            mIsChangeVoiceMenuOpen = bundle.getBoolean("change_voice_menu_open");
            mBinding.changeVoiceLl.setVisibility(mIsChangeVoiceMenuOpen ? View.GONE : View.VISIBLE);
            mBinding.voiceTypeLl.setVisibility(mIsChangeVoiceMenuOpen ? View.VISIBLE : View.GONE);
            mCallVoiceType = bundle.getInt("call_voice_type");
            if (mCallStatus == CALL_TALKING || mCallStatus == CALL_OBSERVING) {
                onVoiceSelect();
            }
        }

        // Runs only when the received state differs from mCallStatus, which is set after the UI
        // changes. CALL_TALKING with call_action also starts talking and sound and tells the
        // presenter whether to disable sound later; unknown states are handled as a hang-up.
        if (bundle.containsKey("call_status")) {
            int callStatus = bundle.getInt("call_status");
            if (mCallStatus != callStatus) {
                switch (callStatus) {
                    case CALL_BUILDING:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL), false);
                        mBinding.callIv.setImageResource(R.mipmap.preview_talk_loading);
                        setCallConnectAnimation();
                        break;
                    case CALL_OBSERVING:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL));
                        handleCallResult(false);
                        break;
                    case CALL_TALKING:
                        if (bundle.containsKey("call_action") && bundle.getBoolean("call_action")) {
                            mLiveControlPresenter.talk(true);
                            mViewHelper.setPressStatus(27, true, false);
                            mViewHelper.setPressStatus(28, true, false);
                            mLiveControlPresenter.enableSound(true, false);
                            mLiveControlPresenter.setNeed2DisableSound(!mLiveControlPresenter.isEnableLiveSound());
                        }
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL));
                        handleCallResult(false);
                        break;
                    default:
                        handleHangupResult(false);
                        break;
                }
                mCallStatus = callStatus;
            }
        }

        // Marks that a call should be retried on the next first frame.
        if (bundle.containsKey("calling_fail_status")) {
            mIsRequestCall = true;
        }
        return null;
    }

    /**
     * 双目仅通话仅用到了双目呼叫界面的底部布局MainFragmentBinocularLiveCtrlLayoutX35Binding
     * 不需要以下视图
     */

    @Override
    public void bindWitheLight(boolean isOpen) {

    }

    @Override
    public void unbindWitheLight() {

    }

    @Override
    public void bindPTZFunction(boolean isSelected, boolean useDirect, boolean directEnable) {

    }

    @Override
    public void unbindPTZFunction() {

    }

    @Override
    public void bindPlaybackFunction() {

    }

    @Override
    public void bindCommunicationFunction() {

    }

    @Override
    public void bindCallFunction() {

    }

    @Override
    public void bindSwitchButtonFunction(boolean selected, boolean defaultChecked) {

    }

    @Override
    public void bindLightFunction() {

    }

    @Override
    public void unbindLightFunction() {

    }

    @Override
    public void bindSplitFunction() {

    }

    @Override
    public void bindCruiseFunction() {

    }

    @Override
    public void unbindCruiseFunction() {

    }

    @Override
    public void bindAspectFunction() {

    }

    @Override
    public void bindChangeChannelFunction() {

    }

    @Override
    public void bindDigitalZoom(int viewType, float defaultValue, boolean touchEnable) {

    }

    @Override
    public void unBindDigitalZoom() {

    }

    @Override
    public void bindPTZAdjust() {

    }

    @Override
    public void bindMotionAlarm(boolean isOpen) {

    }

    @Override
    public void bindMotionRingCustom(boolean hasUserRing) {

    }

    @Override
    public void bindTrack(boolean isOpen) {

    }

    @Override
    public void unBindPTZAdjust() {

    }

    @Override
    public void showIOTOnTrialTips(DeviceWrapper wrapper, int errorCode, String date) {

    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper wrapper, int errorCode, boolean canReset) {

    }

    @Override
    public void configVerticalPTZ() {

    }

    @Override
    public void configHorizontalPTZ() {

    }

    @Override
    public void onScroll(int id) {

    }

    @Override
    public void showHalfPTZLayout() {

    }

    @Override
    public void showAllPTZLayout() {

    }

    @Override
    public boolean ptzMoreLayoutIsShowing() {
        return false;
    }

    @Override
    public void showHidePtzMoreLayout(boolean isShow) {

    }

    @Override
    public void showAlarmDialog() {

    }

    @Override
    public void cancelAlarmStateShow() {

    }

    @Override
    public void showCountdown() {

    }

    @Override
    public void onSingleClicked(int pageCount, int currentPage, int screenMode, int screenIndex) {

    }

    @Override
    public void onCustomScaleChange(float scale, boolean fast) {

    }

    @Override
    public void showFloatAd(View mAdIV, View mAdCloseIV) {

    }

    @Override
    public void closeFloatAd() {

    }

    @Override
    public void showBannerAd(View mAdIV, View mAdCloseIV, int type, ADInfo.DataBean adInfo) {

    }

    @Override
    public void closeBannerAd() {

    }

    @Override
    public void clickFloatOrBannerAd(ADInfo.DataBean adInfo, int ADType, boolean isClickImg) {

    }

    @Override
    public void showGuidanceIfIsFirstTimeComeHere() {

    }

    @Override
    public void startBrowserWithIntent(Uri uri) {

    }

    @Override
    public void showLowPowerBatteryDialog(String message, int channel) {

    }

    /**
     * Tag of this fragment's bridge, used by notifyCallStatusChange and notifyCallVoiceTypeChange.
     */
    @Override
    public String bridgeTag() {
        return "Live";
    }

    @Override
    public void showTFCardForceFormatTips(boolean isFormat, boolean success, boolean timeout) {
        // Ends the progress loop and dismisses the progress dialog, whose dismiss listener asks
        // the presenter to cancel the format. Timeout or failure shows the failure tips, isFormat
        // shows the format prompt, and success shows a toast.
        mTFCardFormatTime = 0;
        if (mHandler != null) {
            mHandler.removeMessages(TF_INIT_PROGRESS);
        }
        if (mTFCardFormatProgressDialog != null && mTFCardFormatProgressDialog.isShowing()) {
            mTFCardFormatProgressDialog.dismiss();
        }

        if (timeout) {
            showTFCardFormatTips(true);
        } else if (isFormat) {
            showTFCardFormatTips(false);
        } else {
            if (success) {
                JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_deviceSetting_Initialization_succeeded)).show();
            } else {
                showTFCardFormatTips(true);
            }
        }
    }

    @Override
    public void showOrHideCloudExpireText(boolean isShow) {

    }

    @Override
    public void showEventPreSearch(boolean find) {

    }

    /**
     * Each dialog is created lazily on first use and reused; onDestroyView dismisses and nulls
     * them.
     */
    private X35LoadingDialog mLoadingDialog;
    private ListApsDialog mListApsDialog;
    private LoadSettingDialog mSettingDialog;
    private CommonTipDialog mWifiSetFailedDialog;

    private CommonTipDialog mTFCardFormatTipsDialog;
    private BinocularMessageDialog mMessageDialog;
    private AudioAnswerDialog mAudioAnswerDialog;
    private CommonDialog mBuyCloudPromptDialog;

    @Override
    public void remindDevPwdEmpty(DeviceWrapper wrapper, boolean nvr) {
        // Built once with a title and cancel button. Content and confirm text depend on nvr each
        // call, and the listener is rebound so confirm sees the latest nvr: for an NVR it does
        // nothing, otherwise the presenter handles sharing.
        if (mPromptDialog == null) {
            mPromptDialog = new CommonTipDialog(getActivity());
            mPromptDialog.show();
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
            mPromptDialog.setContentMargins(ViewGroup.LayoutParams.MATCH_PARENT, 15, ViewGroup.LayoutParams.MATCH_PARENT, 15);
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.showCancelBtn();
            mPromptDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        }
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }

        mPromptDialog.mContentTv.setText((nvr ? SrcStringManager.SRC_share_device_NVR_set_password : SrcStringManager.SRC_share_device_set_password));

        mPromptDialog.mConfirmBtn.setText((nvr ? SrcStringManager.SRC_confirm : SrcStringManager.SRC_setting_password));
        mPromptDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View contentView) {
                if (nvr) {
                    return;
                }
                mLiveControlPresenter.handleShare(true);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean fastDismiss) {

            }
        });
    }

    /**
     * 显示正在加载提示框
     */
    @Override
    public void showLoadingDialog() {
        // Created only with an attached activity; without one nothing is shown.
        if (mLoadingDialog == null) {
            if (getActivity() != null) {
                mLoadingDialog = new X35LoadingDialog(getActivity());
            }
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 根据不同的清晰度类型，切换到对应的清晰度图标
     *
     * @param streamType 流类型
     */
    private void updateSteamIcon(int streamType) {
        // Defaults to the SD image; stream 2 selects auto, 1 SD, 0 HD, other values keep SD. When
        // LanguageUtil.isZh is true the clarity_ images are used, otherwise the icon_ images, and
        // buttons 9 and 10 get the same image.
        int resId = 0;
        boolean isZh = LanguageUtil.isZh(getContext());
        if (isZh) {
            resId = R.mipmap.preview_clarity_sd;
        } else {
            resId = R.mipmap.preview_icon_sd;
        }
        switch (streamType) {
            case 2:
                if (isZh) {
                    resId = R.mipmap.preview_clarity_auto;
                } else {
                    resId = R.mipmap.preview_icon_quality_auto;
                }
                break;
            case 1:
                if (isZh) {
                    resId = R.mipmap.preview_clarity_sd;
                } else {
                    resId = R.mipmap.preview_icon_sd;
                }
                break;
            case 0:
                if (isZh) {
                    resId = R.mipmap.preview_clarity_hd;
                } else {
                    resId = R.mipmap.preview_icon_hd;
                }
                break;
            default:
                break;
        }
        mViewHelper.setImageResId(9, false, resId);
        mViewHelper.setImageResId(10, false, resId);
    }

    private InputWifiPwdDialog mWifiPwdDialog;

    /**
     * 输入wifi密码
     *
     * @param apHotShotInfo wifi热点信息
     */
    private void showInputWifiPwdDialog(APHotShotInfo apHotShotInfo) {
        // Confirm starts setup and shows the progress dialog only when setWifiWhitApHost returns
        // true; cancel reopens the AP list. The bound AP is replaced on each call and portrait is
        // held.
        if (getContext() == null) {
            return;
        }
        if (mWifiPwdDialog == null) {
            mWifiPwdDialog = new InputWifiPwdDialog(getContext());
            mWifiPwdDialog.show();
            mWifiPwdDialog.setClickListener(new InputWifiPwdDialog.ClickListener() {
                @Override
                public void confirm(APHotShotInfo apHotShotInfo) {
                    if (mLiveConfigPresenter.setWifiWhitApHost(apHotShotInfo)) {
                        showWifiSettingDialog();
                    }
                }

                @Override
                public void cancel() {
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
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设置wifi中
     */
    private void showWifiSettingDialog() {
        // Cancelling gives up the Wi-Fi setup, releases orientation and restarts playback with the
        // error prompt cleared; portrait is held while it shows.
        if (getContext() == null) {
            return;
        }
        if (mSettingDialog == null) {
            mSettingDialog = new LoadSettingDialog(getContext());
            mSettingDialog.show();
            mSettingDialog.setBackgroundAlpha(204);
            mSettingDialog.setClickListener(() -> {
                mLiveConfigPresenter.cancelSetWifi();
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                mLiveControlPresenter.startPlay();
                showErrorPromptOnFloat(null);
            });
        }
        if (!mSettingDialog.isShowing()) {
            mSettingDialog.show();
        }
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 显示配置wifi失败的提示框
     */
    private void showWifiSetFailedDialog() {
        // Cannot be closed by back or an outside touch. The cancel button opens the presenter's
        // Wi-Fi settings intent, confirm only closes, and a fast dismiss releases orientation.
        if (getContext() == null) {
            return;
        }
        if (mWifiSetFailedDialog == null) {
            mWifiSetFailedDialog = new CommonTipDialog(getContext());
            mWifiSetFailedDialog.show();
            mWifiSetFailedDialog.setCancelable(false);
            mWifiSetFailedDialog.setCanceledOnTouchOutside(false);
            mWifiSetFailedDialog.mTitleTv.setVisibility(View.VISIBLE);
            mWifiSetFailedDialog.mTitleTv.setText(SrcStringManager.SRC_addDevice_fail);
            mWifiSetFailedDialog.setTitleTopMargin(29);

            mWifiSetFailedDialog.mContentTv.setText(SrcStringManager.SRC_preview_device_setting_WiFi_network_reconfigure);
            mWifiSetFailedDialog.setContentMargins(23, 12.6f, 23, 28.3f);
            mWifiSetFailedDialog.mCancelBtn.setText(SrcStringManager.SRC_devicelist_to_set);
            mWifiSetFailedDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mWifiSetFailedDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View contentView) {

                }

                @Override
                public void cancel(View view) {
                    Intent intent = mLiveConfigPresenter.getWifiSetIntent();
                    startActivity(intent);
                }

                @Override
                public void dismiss(boolean fastDismiss) {
                    if (fastDismiss) {
                        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            });
        }
        if (!mWifiSetFailedDialog.isShowing()) {
            mWifiSetFailedDialog.show();
        }

        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void showBatteryOnFloat(String level, int batteryCount, boolean isCharging) {

    }

    /**
     * Forwards total LTE flow to the overlay under lte_flow.
     */
    private void showLTEOnFloat(float totalFlow) {
        Bundle data = new Bundle();
        data.putFloat("lte_flow", totalFlow);
        ContactBridge.send(mFloatBridge, data);
    }

    /**
     * Sends prompt text, image and a button flag to the overlay; null text clears it. With
     * non-empty text on a display at rotation 0 or 180, portrait is requested unless already
     * requested.
     */
    private void showPlayPromptOnFloat(String btnStr, int imgRes) {
        Bundle data = new Bundle();
        data.putString("play_prompt", btnStr);
        data.putInt("play_prompt_iv", imgRes);
        data.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, data);

        if (!TextUtils.isEmpty(btnStr) && getActivity() != null) {
            int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) {
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    /**
     * Null clears the error. On single-channel devices the network and channel-full texts ask the
     * overlay to offer a reconnect and stop playback, the configuring text stops playback and
     * hides the button, and other texts keep it. Orientation is handled as in
     * showPlayPromptOnFloat.
     */
    private void showErrorPromptOnFloat(String btnStr) {
        Bundle data = new Bundle();
        data.putString("play_error", btnStr);

        if (btnStr != null && mLiveConfigPresenter.isSingleChannel()) {
            boolean isNeedConn = false;
            if (btnStr.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error)) || btnStr.equals(getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full))) {
                isNeedConn = true;
            }
            data.putBoolean("play_need_connect", isNeedConn);
            if (isNeedConn || getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(btnStr)) {
                mLiveControlPresenter.stopPlay();
            }
            data.putBoolean("play_error_btn", !getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(btnStr));
        }
        ContactBridge.send(mFloatBridge, data);

        if (!TextUtils.isEmpty(btnStr) && getActivity() != null) {
            int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) {
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    /**
     * For the visible page, clears both prompts and reports the new page to the config presenter.
     */
    @Override
    public void onPageChanged(int pageCount, int currentPage, int screenMode, int screenIndex) {
        super.onPageChanged(pageCount, currentPage, screenMode, screenIndex);
        if (getUserVisibleHint()) {
            showPlayPromptOnFloat(null, 0);
            showErrorPromptOnFloat(null);
            mLiveConfigPresenter.pageChange(pageCount, currentPage, screenMode, screenIndex);
        }
    }

    /**
     * Closes the loading dialog first. The tips dialog is built once; isFailed shows failure text
     * with only a confirm button, otherwise the format prompt with cancel, whose confirm starts
     * the forced format and shows progress when the presenter accepts.
     */
    private void showTFCardFormatTips(boolean isFailed) {
        if (mTFCardFormatLoadingDialog != null && mTFCardFormatLoadingDialog.isShowing()) {
            mTFCardFormatLoadingDialog.dismiss();
        }

        if (mTFCardFormatTipsDialog == null) {
            mTFCardFormatTipsDialog = new CommonTipDialog(getContext());
            mTFCardFormatTipsDialog.setCanceledOnTouchOutside(false);
            mTFCardFormatTipsDialog.setCancelable(false);
            mTFCardFormatTipsDialog.show();
            mTFCardFormatTipsDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_Storage_Tips);
            mTFCardFormatTipsDialog.mTitleTv.setTextSize(14);
            mTFCardFormatTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTFCardFormatTipsDialog.setTitleTopMargin(28);
            mTFCardFormatTipsDialog.mConfirmBtn.setTextSize(14);
            mTFCardFormatTipsDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mTFCardFormatTipsDialog.setContentMargins(0, 12, 0, 28);
        }
        if (isFailed) {
            mTFCardFormatTipsDialog.mContentTv.setText(getString(SrcStringManager.SRC_deviceSetting_Initialization_failed) + "\n" + getString(SrcStringManager.SRC_deviceSetting_open_storage_repair));
            mTFCardFormatTipsDialog.mContentTv.setTextSize(14);
            mTFCardFormatTipsDialog.hideCancelBtn();
            mTFCardFormatTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mTFCardFormatTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View contentView) {

                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean fastDismiss) {

                }
            });
        } else {
            mTFCardFormatTipsDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_memory_card);
            mTFCardFormatTipsDialog.mContentTv.setTextSize(14);
            mTFCardFormatTipsDialog.showCancelBtn();
            mTFCardFormatTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTFCardFormatTipsDialog.mCancelBtn.setTextSize(14);
            mTFCardFormatTipsDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_c83));
            mTFCardFormatTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_Initialization);
            mTFCardFormatTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View contentView) {
                    if (mLiveConfigPresenter.forceFormatTFCard()) { // 进行清空后需要显示进度条
                        showTFCardFormatProgressDialog();
                    }
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean fastDismiss) {

                }
            });
        }
        if (!mTFCardFormatTipsDialog.isShowing()) {
            mTFCardFormatTipsDialog.show();
        }
    }

    /**
     * Dismissing this dialog, by the user or by showTFCardForceFormatTips, cancels the format
     * through the presenter.
     */
    private void showTFCardFormatProgressDialog() {
        if (mTFCardFormatProgressDialog == null) {
            mTFCardFormatProgressDialog = new ProgressBarDialog(getContext());
            mTFCardFormatProgressDialog.show();
            mTFCardFormatProgressDialog.initTFInitView();
            mTFCardFormatProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mLiveConfigPresenter.cancelForceFormatTFCard();
                }
            });
        }

        if (!mTFCardFormatProgressDialog.isShowing()) {
            mTFCardFormatProgressDialog.show();
        }
        // The progress loop is (re)started each time the dialog is shown for a format.
        mHandler.removeMessages(TF_INIT_PROGRESS);
        mHandler.sendEmptyMessage(TF_INIT_PROGRESS);
    }

    /**
     * Choosing a message closes the dialog and sends it; adding audio needs record permission
     * first.
     */
    private void showMessageDialog() {
        if (mMessageDialog == null) {
            mMessageDialog = new BinocularMessageDialog(getContext(), BinocularMessageDialog.STYLE_PREVIEW, new BinocularMessageDialog.OnMessageListener() {
                @Override
                public void onBinocularMessage(LocalAudioAnswerInfo info) {
                    mMessageDialog.dismiss();
                    mLiveControlPresenter.binocularMessage(info);
                }

                @Override
                public void onAddAudio(List<LocalAudioAnswerInfo> answerList) {
                    if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
                        return;
                    }
                    showAudioAnswerDialog(answerList);
                }
            });

            mMessageDialog.show();
        }
        if (!mMessageDialog.isShowing()) {
            mMessageDialog.show();
        }
    }

    /**
     * Each call replaces the audio list; when the audio dialog closes, the message dialog reloads
     * its data.
     */
    private void showAudioAnswerDialog(List<LocalAudioAnswerInfo> answerList) {
        if (mAudioAnswerDialog == null) {
            mAudioAnswerDialog = new AudioAnswerDialog(getContext());
            mAudioAnswerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (mMessageDialog != null) {
                        mMessageDialog.initData();
                    }
                }
            });
        }

        mAudioAnswerDialog.updateAudioInfoList(answerList);
        if (!mAudioAnswerDialog.isShowing()) {
            mAudioAnswerDialog.show();
        }
    }

    @Override
    public void openMiniProgram(LTEAPI bean, Bundle data) {
        // The callback is set before opening so a failure can fall back: the official-account page
        // when that URL exists, else the recharge URL through startBrowserWithIntent, else the
        // cloud store route, each with the same data.
        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
            @Override
            public void onFailed() {
                String rechargeUrl = bean.getRechargeUrl();
                if (!TextUtils.isEmpty(bean.getOfficialAccountRechargeUrl())) {
                    startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(data));

                } else if (!TextUtils.isEmpty(rechargeUrl)) {
                    Uri uri = Uri.parse(rechargeUrl);
                    startBrowserWithIntent(uri, bean.useEmbeddedBrowser2Recharge());

                } else {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(data).navigation();
                }
            }
        });
        WeChatMiniProgramUtil.getInstance().openMini(getContext(), bean.getRechargeMiniProgram().getConfig().getId(), bean.getRechargeMiniProgram().getConfig().getPath());
    }

    @Override
    public void reconnectedAutoPlay() {
        // Loading shows and playback starts at once; clearing the error prompt is posted to the
        // main looper so it runs after the current message.
        mRenderPipe.showLoading(getChannel());
        mLiveControlPresenter.startPlay();
        mHandler.post(() -> {
            showErrorPromptOnFloat(null);
        });
    }

    @Override
    public void showRemindBuyCloud(DeviceWrapper wrapper) {
        // Created once; confirm navigates to the cloud store only when the presenter builds
        // params, and confirmClicked returns true in both cases.
        if (getContext() == null) {
            return;
        }
        if (mBuyCloudPromptDialog == null) {
            AllowBuyCloudPromptDialog dialog = new AllowBuyCloudPromptDialog(getContext());
            dialog.setClickListener(new AllowBuyCloudPromptDialog.ClickListener() {
                @Override
                public boolean confirmClicked() {
                    Bundle params = mLiveControlPresenter.configBuyCloudParams();
                    if (params != null) {
                        RouterUtil.navigation("/ModuleMain/CloudStoreActivity03", params);
                    }
                    return true;
                }

                @Override
                public void closeClicked() {
                }
            });
            mBuyCloudPromptDialog = dialog;
        }
        if (!mBuyCloudPromptDialog.isShowing()) {
            mBuyCloudPromptDialog.show();
        }
    }

    @Override
    public boolean isSetEnable() {
        // Returns false until mViewHelper exists.
        if (mViewHelper == null) {
            return false;
        }
        return mViewHelper.isSetEnable();
    }
}
