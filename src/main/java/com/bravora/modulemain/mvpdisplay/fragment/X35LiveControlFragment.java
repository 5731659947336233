/*
 * Runs the live-view control panel of a camera preview screen. It owns two presenters, builds the
 * top bar, the bottom bar and a more-menu from shared FunctionViewInfo objects, and turns input
 * from the PTZ pad, zoom/focus buttons, zoom ruler, talk button and alarm buttons into presenter
 * calls. Presenter callbacks come back through the IView methods and update views, dialogs and the
 * call, alarm and zoom state held in fields such as mCallStatus, mIsAlarm and isShouldHasRuleView.
 * The same state is exchanged with other parts of the screen through several ContactBridge
 * channels and LiveDataBus keys. init registers the bridges, receivers and view helpers, and
 * onDestroyView releases them before it clears mHandler.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;
import com.app.hubert.guide.core.Controller;
import com.google.common.reflect.TypeToken;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.AudioAnswerDialog;
import com.bravora.modulemain.dialog.IOT4GTrailTimeTipsPopupWindow;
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
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.app.hubert.guide.lifecycle.FragmentLifecycleAdapter;
import com.app.hubert.guide.lifecycle.V4ListenerFragment;
import com.dalvafen.http.log.ans.PreviewPlotLogger;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import android.graphics.drawable.Drawable;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.widget.RuleView;
import java.util.Locale;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.ViewTreeObserver;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.blankj.utilcode.util.BarUtils;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast2;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import com.bravora.modulemain.utils.AnimationReverseInterpolator;
import android.content.res.Configuration;
import android.net.Uri;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.helper.display.DisplayConstants;
import java.util.Collections;
import java.util.Comparator;
import android.graphics.drawable.ColorDrawable;
import android.view.Surface;
import android.view.animation.RotateAnimation;
import com.app.jagles.util.Memory;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.pojo.MultiItemData;
import java.util.Map;
import android.graphics.Bitmap;
import android.widget.PopupWindow;
import androidx.core.content.ContextCompat;
import com.bravora.modulemain.activity.setting.CruiseSettingActivity;
import com.bravora.modulemain.dialog.PtzMorePopupWindow;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.LanguageUtil;
import androidx.fragment.app.FragmentActivity;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import android.provider.Settings;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.modulemain.dialog.AllowBuyCloudPromptDialog;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;

/**
 * Acts as its own ContactBridge under the tag "Live" (see bridgeTag), as the listener of the PTZ
 * pad, as the state listener of both function-bar adapters and as the alert-dialog callback. Every
 * one of these paths therefore reads and writes the same call, alarm and zoom fields.
 */
public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding> implements X35LiveConfigContact.IView, LiveControlContact.IView,
        ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {

    /**
     * Used as the log tag and as the callback id returned by the talking-animation manager built
     * in init.
     */
    private static final String TAG = "X35LiveControlFragment";

    /**
     * 实况控制相关协调者
     */
    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();

    /**
     * The second presenter handles playback, sound, recording, calls and alarms. addPresenters
     * hands both presenters to the base class, and setArguments gives both the same arguments, so
     * they always see the same device and channel.
     */
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    /**
     * 顶部功能Adapter
     */
    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;

    /**
     * 底部功能Adapter
     */
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;

    /**
     * The same list instance is passed to mTopFunctionAdapter.setData in initAdapter. Adding to or
     * removing from it, for example through mViewHelper.bindView or unbindView, followed by a
     * notify, changes the visible top bar.
     */
    protected final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();

    /**
     * 底部功能集合
     */
    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();
    /**
     * Holds the more-menu entries, each given a fixed position by its bind method: 0 motion alarm,
     * 1 track, 2 cruise, 3 close-up, 4 calibration, 5 night vision, 6 active defence, 7 siren, 8
     * red-blue light, 9 album, 10 sound-light alarm. Entries are only added when absent, so a
     * repeated bind never duplicates an entry. LiveMoreDialog receives this list when it is built.
     */
    private final List<FunctionViewInfo> mMoreFunctionList = new ArrayList<>();

    /**
     * Built on the first showSplitWindow. While it is null, updateSplitDialog ignores its input.
     */
    private MultiItemWrapperWindow mSplitWindow;
    /**
     * Built on the first showPresetDialog. onDestroyView dismisses and releases it, and landscape
     * rotation dismisses it.
     */
    private X35PresetDialog mPresetDialog;

    /**********Controller-START*********/

    private MultiItemWrapperWindow mDefinitionWindow;
    /**
     * The icon and text views of the bottom-bar alarm item. alarmCountdown looks them up from the
     * RecyclerView child at the index of FUNCTION_ALARM. They stay null until that lookup finds a
     * child, and the countdown and reset code skip them while they are null.
     */
    private ImageView mIvAlarmIcon;
    private TextView mTvAlarm;
    /**
     * Loaded once, on the first showAlarmTips that has an activity, and reused for every later
     * alarm.
     */
    private Animation mAlarmingBgAnimation;

    /**
     * Shows the alarming state in one of two places. While the PTZ pad is visible, the talk button
     * turns into an alarm button with a coloured tip. Otherwise a separate alarm-tips row appears
     * with an animated icon and the talk button is hidden. Both the siren and the red-blue
     * countdowns call this.
     */
    public void showAlarmTips() {
        if (mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE) {
            mBinding.talkIv.setImageResource(R.mipmap.preview_btn_alarm);
            mBinding.talkTipsTv.setText(SrcStringManager.SRC_preview_alerting);
            mBinding.talkTipsTv.setTextColor(getResources().getColor(R.color.src_c126));
            mBinding.talkTipsTv.setVisibility(View.VISIBLE);
        } else {
            // Returning when the row is already visible keeps a second alarm from restarting the
            // icon animation.
            if (mBinding.alarmingTipsLl.getVisibility() == View.VISIBLE) {
                return;
            }
            mBinding.alarmingTipsLl.setVisibility(View.VISIBLE);
            if (mAlarmingBgAnimation == null && getActivity() != null) {
                mAlarmingBgAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_alarming_bg_anim);
            }
            // Without an activity the animation cannot load. The row then stays visible but the
            // talk button is not hidden.
            if (mAlarmingBgAnimation == null) {
                return;
            }
            mBinding.alarmingTipsIv.setImageResource(R.mipmap.preview_alarm_ic_attention);
            mBinding.alarmingTipsIv.startAnimation(mAlarmingBgAnimation);
            mBinding.talkIv.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes showAlarmTips. It is called when either the siren or the red-blue countdown ends. The
     * mIsAlarm check keeps a finished red-blue alarm from removing the tips while the siren
     * countdown is still running.
     */
    public void hideAlarmTips() {
        if (mIsAlarm) {
            return;
        }
        if (mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE) {
            // The talk button takes the call icon or the intercom icon, depending on whether the
            // device supports two-way talk, the same choice resetNormalStatus makes.
            mBinding.talkIv.setImageResource(mLiveConfigPresenter.isSupportTwoWayTalk() ? R.mipmap.preview_icon_call_big : R.mipmap.preview_icon_talk_big);
            mBinding.talkTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mBinding.talkTipsTv.setVisibility(View.GONE);
            mBinding.holdIntercomTipRl.setVisibility(View.GONE);
        } else {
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
        // Zero ends the TF_INIT_PROGRESS polling loop. Dismissing the progress dialog below also
        // runs its dismiss listener, which calls cancelForceFormatTFCard on the presenter.
        mTFCardFormatTime = 0;
        if (mHandler != null){
            // 取消格式化超时消息
            mHandler.removeMessages(TF_INIT_PROGRESS);
        }
        if (mTFCardFormatProgressDialog != null && mTFCardFormatProgressDialog.isShowing()){
            mTFCardFormatProgressDialog.dismiss();
        }
        // The flags are read in this order: a timeout or a failure (isFormatSuccess false with
        // isFormatting false) shows the failure tips, isFormatting shows the confirm-to-initialise
        // prompt, and a finished success shows only a toast.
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
        // Showing the text also re-aligns its start margin to the first bottom-bar icon, because
        // that icon's position is only known after the bar is laid out.
        mBinding.cloudExpireContentTv.setVisibility(isShowExpireContent ? View.VISIBLE : View.GONE);
        if (isShowExpireContent){
            updateCloudExpireTextStart();
        }
    }

    /**
     * 对讲动画
     */
    private Animation mCallConnectAnimation;
    private AnimationSet mScaleAnimationSet;

    /**
     * Builds the pulse used on the selected voice-changer wave: it scales 1.0 to 1.3 around the
     * view centre over 500 ms and repeats forever. onVoiceSelect starts it on one wave view and
     * clears it on the others.
     */
    private void initAnimation() {
        mScaleAnimationSet = new AnimationSet(true);

         ScaleAnimation sca = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sca.setRepeatCount(Animation.INFINITE);

        mScaleAnimationSet.setDuration(500);
        mScaleAnimationSet.addAnimation(sca);
    }

    /**
     * Sizes the PTZ pad and the big talk button from the space left between the two function bars.
     * All ratios are worked in dp and turned back into pixels. The panel must already have a
     * non-zero size, which the task posted in initView waits for.
     */
    private void measureMainPanelSize() {
        if (getActivity() == null) {
            return;
        }
        // 1.算出当前可用的高度，用来计算云台按钮大小尺寸
        @SuppressWarnings("SuspiciousNameCombination")
        int availableHeight = (int) DisplayUtil.px2dip(getActivity(), mBinding.displayLiveControlFl.getHeight())
                - (int) DisplayUtil.px2dip(getActivity(), mBinding.displayFunctionControlTopRv.getHeight())
                - (int) DisplayUtil.px2dip(getActivity(), mBinding.displayFunctionControlBottomRv.getHeight());
        int defaultWidth = (int) DisplayUtil.px2dip(getActivity(), mBinding.displayLiveControlFl.getWidth());

        // The pad is 56% of the panel width, capped at 70% of the free height. Width 360 dp gives
        // 201 dp, which fits in 500 dp (201/500 = 0.40). With only 250 dp free, 201/250 = 0.80 >
        // 0.7, so it shrinks to 175 dp.
        int ptzControlLayoutSize = (int) (defaultWidth * 0.56f);
        if (ptzControlLayoutSize * 1.0f / availableHeight > 0.7f) {
            ptzControlLayoutSize = (int) (availableHeight * 0.7f);
        }
        int actualPtzControlLayoutSize = (int) DisplayUtil.dip2px(getActivity(), ptzControlLayoutSize);
        // A third of the leftover height goes above the pad: (500 - 201) / 3 = 99 dp in the first
        // example.
        int actualPtzControlLayoutTopMargin = (int) DisplayUtil.dip2px(getActivity(), (int) ((availableHeight - ptzControlLayoutSize) / 3f));
            // 2.设置云台控制区域尺寸
        setPtzControlSensorLayout(actualPtzControlLayoutSize, actualPtzControlLayoutTopMargin);
        // setPtzProLayout receives the panel width in pixels, not a height, together with the pad
        // size and margin already in pixels.
        setPtzProLayout(mBinding.displayLiveControlFl.getWidth(), actualPtzControlLayoutSize, actualPtzControlLayoutTopMargin);

            // 3.设置通话按钮尺寸
        int callSize = (int) (defaultWidth * 0.3f);
        if (callSize * 1.0f / availableHeight > 0.5f) {
            callSize = (int) (availableHeight * 0.5f);
        }
        mBigCallSize = (int) DisplayUtil.dip2px(getActivity(), callSize);
        mBigCallTopMargin = (int) DisplayUtil.dip2px(getActivity(), (int) ((availableHeight - callSize) / 3f));
        // Once bindPTZFunction or unbindPTZFunction has run (mInitPtz true), those methods decide
        // the call-button size themselves, so measuring later does not override them.
        if (!mInitPtz) {
            showCallSize(true);
        }
    }

    @Override
    public void bindDigitalZoom(int style, float initValue, boolean shouldShow) {
        isShouldHasRuleView = true;

        mRenderPipe.handleTouchScale(true);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.displayPtzControlSensorV.getLayoutParams();
        // Opens a right margin of half the pad's top margin so the ruler fits beside the pad. A
        // top margin of 120 px gives 60 px, and the hide-PTZ button takes the same right margin.
        layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.topMargin / 2, 0);
        mBinding.displayPtzControlSensorV.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mBinding.hidePtzIv.getLayoutParams();
        layoutParams2.rightMargin = layoutParams.topMargin / 2;
        mBinding.hidePtzIv.setLayoutParams(layoutParams2);

        // Float.compare returning -1 means the value is below 1, so an initial 0.5 is displayed as
        // 1.0x while the ruler itself still receives 0.5.
        mBinding.verticalRuleViewText.setText(formatZoomValue(Float.compare(initValue, 1f) != -1 ? initValue : 1f));
        mBinding.verticalRuleView.setDataStyle(style, initValue);
        mBinding.verticalRuleView.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                // Only the visible page reacts, so a fragment kept in the pager in the background
                // does not echo ruler movements.
                if (!getUserVisibleHint()) {
                    return;
                }
                // While the ruler is dragged, only the label and the float layer (key
                // ruleview_value) change. The zoom is applied only in onComplete.
                String valueInt = formatZoomValue(value);
                mBinding.verticalRuleViewText.setText(valueInt);
                Bundle bundle = new Bundle();
                bundle.putString("ruleview_value", valueInt);
                ContactBridge.send(mFloatBridge, bundle);

            }

            @Override
            public void onComplete(float value) {
                if (!getUserVisibleHint()) {
                    return;
                }

                // The final value goes to the HANDLE_DIGITAL_ZOOM_CHECK_VALUE handler case, which
                // applies at most one value per second. The render pipe then resets its touch
                // scale over 500 ms.
                mHandler.obtainMessage(HANDLE_DIGITAL_ZOOM_CHECK_VALUE, value).sendToTarget();

                String valueInt = formatZoomValue(value);
                mBinding.verticalRuleViewText.setText(valueInt);
                tryStartRuleViewAnimation(valueInt);
                mRenderPipe.resetScaleScreenInDuration(500);
            }
        });
        // The ruler becomes visible only when the caller asks for it and the LieJu style is off.
        // Otherwise it is bound but stays hidden.
        if (shouldShow && !JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
            mBinding.ruleViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unBindDigitalZoom() {
        // Reverses bindDigitalZoom: it clears the gate flag, drops the margins made for the ruler,
        // detaches the listener and stops any ruler scroll and float-layer animation.
        isShouldHasRuleView = false;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.displayPtzControlSensorV.getLayoutParams();
        layoutParams.setMargins(0, layoutParams.topMargin, 0, 0);
        mBinding.displayPtzControlSensorV.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mBinding.hidePtzIv.getLayoutParams();
        layoutParams2.rightMargin = 0;
        mBinding.hidePtzIv.setLayoutParams(layoutParams2);

        mBinding.verticalRuleView.setOnValueChangedListener(null);
        mBinding.ruleViewLayout.setVisibility(View.GONE);

        hideRuleViewAnimation();
    }
    //WiFi地址列表
    private ListApsDialog mListApsDialog;
    //WiFi名称密码设置
    private InputWifiPwdDialog mWifiPwdDialog;

    private CommonTipDialog mPromptDialog;
    //TF卡格式化提示
    private CommonTipDialog mTFCardFormatTipsDialog;
    private ProgressBarDialog mTFCardFormatProgressDialog;

    // 4GTip
    private CommonTipDialog m4GRechargeTipDialog;

    @Override
    public void startBrowserWithIntent(Uri uri, final boolean isEmbedded) {
        if (getActivity() == null) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With the alert off, the URL opens at once. The embedded case passes the intent's data
        // URI as a string.
        if (!JAODMManager.mJAODMManager.getJaMe().isRechargeAlertEnable()) {
            if (!isEmbedded) {
                IntentUtils.startActivity(getContext(), intent);
            } else {
                BaseCommonH5Activity.startActivity(this, intent.getData().toString(), null);
            }
            return;
        }
        // The dialog is built and configured only once. It is shown before its fields are set and
        // is reused by every later call.
        if (null == m4GRechargeTipDialog) {
            m4GRechargeTipDialog = new CommonTipDialog(getActivity());
            m4GRechargeTipDialog.show();
            m4GRechargeTipDialog.showCancelBtn();
            m4GRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            m4GRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_4g_recharge_tips_comfirm);
            m4GRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_4g_recharge_tips);
        }
        // A fresh listener on every call captures this call's intent and isEmbedded, so confirm
        // always opens the latest URL.
        CommonTipDialog.ClickListener mClickListener = new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (!isEmbedded) {
                    IntentUtils.startActivity(getContext(), intent);
                } else {
                    String url = intent.getData().toString();
                    BaseCommonH5Activity.startActivity(X35LiveControlFragment.this, url, null);
                }
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean fromUser) {

            }
        };
        m4GRechargeTipDialog.setClickListener(mClickListener);
        if (!m4GRechargeTipDialog.isShowing()) {
            m4GRechargeTipDialog.show();
        }

    }
    private IOT4GTrailTimeTipsPopupWindow trailTimeTips;
    private boolean isShowPtzProAnimation;

    /**
     * Builds the panel once. It prepares the voice animation and both adapters, binds every click
     * and touch handler, schedules the first measurement, subscribes to the device-setting
     * LiveDataBus keys and registers the soft-keyboard listener.
     */
    private void initView() {
        initAnimation();

        initAdapter();

        mBinding.displayFunctionControlTopRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.displayFunctionControlTopRv.setAdapter(mTopFunctionAdapter);

        mBinding.displayFunctionControlBottomRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.displayFunctionControlBottomRv.setAdapter(mBottomFunctionAdapter);

        // In a right-to-left locale, the playback pill takes the right-rounded shape, and the
        // backgrounds of the add/sub zoom and focus buttons are swapped so each rounded edge stays
        // on the outer side of the mirrored pair.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mBinding.displayPlaybackLl.setBackgroundResource(R.drawable.shape_corner_right);
            Drawable zoomAddBg = mBinding.ptzProZoomAdd.getBackground();
            mBinding.ptzProZoomAdd.setBackground(mBinding.ptzProZoomSub.getBackground());
            mBinding.ptzProZoomSub.setBackground(zoomAddBg);

            Drawable focusAddBg = mBinding.ptzProFocusAdd.getBackground();
            mBinding.ptzProFocusAdd.setBackground(mBinding.ptzProFocusSub.getBackground());
            mBinding.ptzProFocusSub.setBackground(focusAddBg);
        }

        mBinding.ptzProOpen.setOnClickListener(v -> showPTZProView());
        mBinding.ptzProClose.setOnClickListener(v -> hidePTZProView());
        mBinding.btnPztDo.setOnClickListener(v -> onClickPtzProFastSetCall());
        mBinding.btnPztSet.setOnClickListener(v -> onClickPtzProPresetFastSetting());

        // All four zoom and focus buttons share onPTZAdjustTouch, which tells them apart by view
        // id.
        mBinding.ptzProZoomAdd.setOnTouchListener(this::onPTZAdjustTouch);
        mBinding.ptzProZoomSub.setOnTouchListener(this::onPTZAdjustTouch);
        mBinding.ptzProFocusAdd.setOnTouchListener(this::onPTZAdjustTouch);
        mBinding.ptzProFocusSub.setOnTouchListener(this::onPTZAdjustTouch);

        mBinding.displayPlaybackLl.setOnClickListener(this::onPlayBackClicked);
        mBinding.talkIv.setOnClickListener(this::onTalkClicked);

        mBinding.closeAlarmIv.setOnClickListener(this::onAlarmCloseClicked);
        mBinding.showPtzIv.setOnClickListener(this::onShowPTZClicked);
        mBinding.hidePtzIv.setOnClickListener(this::onHidePTZClicked);
        mBinding.talkHandUpLl.setOnClickListener(this::onHandUpClicked);

        // talkIv has both a click and a touch listener. onTouch returns false, so the click still
        // reaches onTalkClicked, while onTouch drives hold-to-talk only when mCallStatus is 1.
        mBinding.talkIv.setOnTouchListener(this::onTouch);

        mBinding.switchIv.setOnClickListener(this::onSwitchClick);
        mBinding.alarmIv.setOnClickListener(this::onAlarmClicked);

        mBinding.messageLl.setOnClickListener(this::onMessageClicked);
        mBinding.callLl.setOnClickListener(this::onTalkClicked);
        mBinding.hangupLl.setOnClickListener(this::onHandUpClicked);
        mBinding.changeVoiceLl.setOnClickListener(this::onChangeVoiceClicked);

        mBinding.uncleLl.setOnClickListener(this::onVoiceClicked);
        mBinding.originalLl.setOnClickListener(this::onVoiceClicked);
        mBinding.jokerLl.setOnClickListener(this::onVoiceClicked);

        mBinding.messageLl.setOnClickListener(this::onMessageClicked);
        mBinding.callLl.setOnClickListener(this::onTalkClicked);
        mBinding.hangupLl.setOnClickListener(this::onHandUpClicked);
        mBinding.changeVoiceLl.setOnClickListener(this::onChangeVoiceClicked);

        mBinding.uncleLl.setOnClickListener(this::onVoiceClicked);
        mBinding.originalLl.setOnClickListener(this::onVoiceClicked);
        mBinding.jokerLl.setOnClickListener(this::onVoiceClicked);

        // Wait until the panel has been laid out before measuring it
        Runnable measureMainPanelTask = new Runnable() {

            @Override
            public void run() {
                // measureMainPanelSize divides by the free height, so it runs only after the panel
                // reports a non-zero width and height. Until then the task re-posts itself every
                // 50 ms.
                if (mBinding.displayLiveControlFl != null) {
                    if (mBinding.displayLiveControlFl.getWidth() > 0 && mBinding.displayLiveControlFl.getHeight() > 0) {
                        measureMainPanelSize();
                    } else {
                        mBinding.displayLiveControlFl.postDelayed(this, 50);
                    }
                }
            }
        };

        mBinding.displayLiveControlFl.post(measureMainPanelTask);

        // Each setting observer acts only when the event's EseeId matches this device's UID, then
        // copies the boolean payload into the pressed state of the matching function entry and
        // refreshes the adapter holding it.
        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_on_off", DevSettingAction.class).observe(this, devSettingAction -> {
            if (!TextUtils.equals(devSettingAction.getEseeId(), mLiveConfigPresenter.getUID())) {
                return;
            }
            FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALARM);
            if (functionViewInfo != null) {
                boolean isSelect = (boolean) devSettingAction.getData();
                functionViewInfo.setPressed(isSelect);

                mViewHelper.notifyRelativeAdapter(functionViewInfo);
            }
        });

        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_follow_on_off", DevSettingAction.class).observe(this, devSettingAction -> {
            if (!TextUtils.equals(devSettingAction.getEseeId(), mLiveConfigPresenter.getUID())) {
                return;
            }
            FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_TRACK);
            if (functionViewInfo != null) {
                boolean isSelect = (boolean) devSettingAction.getData();
                functionViewInfo.setPressed(isSelect);

                mViewHelper.notifyRelativeAdapter(functionViewInfo);
            }
        });

        // The payload shows or hides the zoom/focus entry button, and only while the PTZ pad is
        // visible. If the pro panel is open when the setting turns off, hidePTZProView runs the
        // reverse animation instead of just hiding the button.
        LiveDataBus.getInstance().with("ptz_setting_item_ptz_focus_on-off", DevSettingAction.class).observe(this, devSettingAction -> {
            if (!TextUtils.equals(devSettingAction.getEseeId(), mLiveConfigPresenter.getUID())) {
                return;
            }

            if (mBinding.displayPtzControlSensorV == null || mBinding.displayPtzControlSensorV.getVisibility() != View.VISIBLE) {
                return;
            }

            if ((boolean) devSettingAction.getData()) {
                mBinding.ptzProOpen.setVisibility(View.VISIBLE);
            } else {
                if (isShowPtzProAnimation) {
                    hidePTZProView();
                } else {
                    mBinding.ptzProOpen.setVisibility(View.GONE);
                }
            }
        });

        LiveDataBus.getInstance().with("item_det_alarm_sound_setting_sound_select_on_off", DevSettingAction.class).observe(this, devSettingAction -> {
            if (!TextUtils.equals(devSettingAction.getEseeId(), mLiveConfigPresenter.getUID())) {
                return;
            }
            FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LIGHT_ALARM);
            if (functionViewInfo != null) {
                boolean isSelect = (boolean) devSettingAction.getData();
                functionViewInfo.setPressed(isSelect);

                mViewHelper.notifyRelativeAdapter(functionViewInfo);
            }
        });

        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_sound_active_defense", DevSettingAction.class).observe(this, devSettingAction -> {
            if (!TextUtils.equals(devSettingAction.getEseeId(), mLiveConfigPresenter.getUID())) {
                return;
            }
            FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ACTIVE_DEFENCE);
            if (functionViewInfo != null) {
                boolean isSelect = (boolean) devSettingAction.getData();
                functionViewInfo.setPressed(isSelect);

                mViewHelper.notifyRelativeAdapter(functionViewInfo);
            }
        });

        // Tapping the preset field opens the keyboard only if it is closed. requestFocus comes
        // first so the keyboard targets this field.
        mBinding.ptzProPresetEdit.setOnClickListener(v -> {
            if (!KeyboardUtils.isSoftInputVisible(getActivity())) {
                v.requestFocus();
                KeyboardUtils.showSoftInput(v);
            }
        });

        // Reposition the open popup windows once the soft keyboard has been hidden
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {

            // Stores the previous keyboard height, so the popups move only on a visible-to-hidden
            // change (non-zero to zero), not on every height callback.
            int lastHeight = 0;

            @Override
            public void onSoftInputChanged(int height) {
                if (height == 0) {
                    if (lastHeight != 0 && mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                        mDefinitionWindow.updateLocation();
                    }

                    if (lastHeight != 0 && mSplitWindow != null && mSplitWindow.isShowing()) {
                        mSplitWindow.updateLocation();
                    }
                }
                lastHeight = height;
            }
        });

        // Group devices get no visibility listener, so ad switching in onVisibilityChanged is not
        // driven by the pad for them.
        if (!mLiveConfigPresenter.isGroup()) {
            mBinding.displayPtzControlSensorV.setVisibilityListener(this);
        }

        // When the device uses another card or its LTE card state is abnormal, the playback pill
        // is dimmed to half opacity and disabled.
        if (mLiveConfigPresenter.isUsingOtherCard() || mLiveConfigPresenter.isLteCardStateException()) {
            mBinding.displayPlaybackLl.setAlpha(0.5f);
            mBinding.displayPlaybackLl.setEnabled(false);
        }
    }
    private LoadSettingDialog mSettingDialog;

    @Override
    public void showNearAps(List<APHotShotInfo> apList) {
        if (getContext() == null) {
            return;
        }

        if (mListApsDialog == null) {
            mListApsDialog = new ListApsDialog(getContext());
            mListApsDialog.show();
            mListApsDialog.setClickListener(new ListApsDialog.ClickListener() {
                @Override
                public void itemClick(int position, APHotShotInfo hotShotInfo) {
                    // Picking an AP closes the list and opens the password dialog. Cancelling
                    // there brings this list back.
                    mListApsDialog.dismiss();
                    showInputWifiPwdDialog(hotShotInfo);
                }

                @Override
                public void cancelClick() {
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            });
        }
        mListApsDialog.setApList(apList);
        if (!mListApsDialog.isShowing()) {
            mListApsDialog.show();
        }
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void wifiSetResult(boolean setResult) {
        // isSuccess reflects the phone's network, not setResult. It also decides whether playback
        // restarts below.
        boolean isSuccess = (getContext() != null && NetworkUtil.isNetworkConnected(getContext())) ? true : false;
        if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
        }
        if (setResult) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_device_connectSuccess)).show();
        } else {
            if (!isSuccess) {
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_devicesetting_setup_fail)).show();
            } else {
                showWifiSetFailedDialog();
            }
        }
        // Playback restarts and the float error clears whenever the phone has a network, whatever
        // setResult was.
        if (isSuccess) {
            mLiveControlPresenter.startPlay();
            showErrorPromptOnFloat(null);
        }
    }

    @Override
    public void requestExitWhenSetWifi() {
        if (getActivity() == null) {
            return;
        }
        mLiveControlPresenter.stopRecord(false);
        getActivity().onBackPressed();
    }

    @Override
    public void showGuidanceIfIsFirstTimeComeHere() {

        HighlightOptions options = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        // The CLEAR transfer mode with a 20 px stroke erases a ring just inside
                        // the highlight rectangle, so the ruler shows through with a cut-out
                        // border.
                        Paint paint = new Paint();
                        paint.setColor(Color.parseColor("#F0F0F5"));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(20);
                        paint.setAntiAlias(true);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        canvas.drawRoundRect(rectF.left + 3, rectF.top + 3, rectF.right - 5, rectF.bottom - 5, 5, 5, paint);
                    }
                })
                .build();

        GuidePage page = GuidePage.newInstance()
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.guide_page_digital_zoom).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Global layout can fire before the guide has a height. The
                                // listener removes itself only after a positive height, so the
                                // setup runs once.
                                if (view.getHeight() <= 0) {
                                    return;
                                }
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                view.findViewById(R.id.digital_zoom_guild_confirm).setOnClickListener(view1 -> {
                                    if (mGuidanceController != null) {
                                        mGuidanceController.remove();
                                        mGuidanceController = null;
                                    }
                                });
                                ((TextView) view.findViewById(R.id.digital_zoom_guild_tips)).setText(SrcStringManager.SRC_preview_swipeup_down_change_lens_magnifica);
                                ImageView guildControlIv = view.findViewById(R.id.digital_zoom_guild_control);
                                FrameLayout guildTipsLayout = view.findViewById(R.id.digital_zoom_guild_tips_layout);
                                mBinding.displayLiveControlFl.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int displaySurfaceRealHeight = mBinding.displayLiveControlFl.getHeight();
                                        ViewGroup.MarginLayoutParams ruleViewLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.ruleViewLayout.getLayoutParams();
                                        // The vertical position of the guide's control icon is the
                                        // screen height minus the panel height, plus the top bar
                                        // height, minus any navigation bar, plus the ruler's top
                                        // margin and half the height difference between the ruler
                                        // and the icon. This centres the icon on the ruler.
                                        int bottomValue = getScreenSize().getHeight() - displaySurfaceRealHeight
                                                + mBinding.displayFunctionControlTopRv.getHeight()
                                                - (BarUtils.isNavBarVisible(getActivity()) ? BarUtils.getNavBarHeight() : 0)
                                                + ruleViewLayoutParams.topMargin + (ruleViewLayoutParams.height - guildControlIv.getHeight()) / 2;
                                        ViewGroup.MarginLayoutParams guideTipsWindingLayoutParams = (ViewGroup.MarginLayoutParams) guildControlIv.getLayoutParams();
                                        guideTipsWindingLayoutParams.topMargin = bottomValue;
                                        guildControlIv.setLayoutParams(guideTipsWindingLayoutParams);

                                        ViewGroup.MarginLayoutParams guideTipsLayoutParams = (ViewGroup.MarginLayoutParams) guildTipsLayout.getLayoutParams();
                                        guideTipsLayoutParams.topMargin = (int) (displaySurfaceRealHeight * 0.2f + DisplayUtil.dip2px(getContext(), 10));
                                        guildTipsLayout.setLayoutParams(guideTipsLayoutParams);

                                        ViewGroup.MarginLayoutParams playbackLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.displayPlaybackLl.getLayoutParams();
                                        // If the ruler's bottom edge, counted from the top of the
                                        // top bar, reaches below the top of the playback pill, the
                                        // pill is hidden while the guide is up. onRemoved shows it
                                        // again.
                                        if (ruleViewLayoutParams.topMargin + ruleViewLayoutParams.height
                                                + mBinding.displayFunctionControlTopRv.getHeight() > displaySurfaceRealHeight - playbackLayoutParams.bottomMargin - playbackLayoutParams.height) {
                                            mBinding.displayPlaybackLl.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }).addHighLightWithOptions(mBinding.ruleViewLayout, HighLight.Shape.ROUND_RECTANGLE, 5, 0, options);

        // alwaysShow(true) makes the guide library show the page even after the label has been
        // shown before. The caller in onContactAvailable clears the first-come habit flag before
        // calling this.
        mGuidanceController = NewbieGuide.with(this)
                .addGuidePage(page)
                .alwaysShow(true)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        mGuidanceController = null;
                        mBinding.displayPlaybackLl.setVisibility(View.VISIBLE);
                    }
                })
                .setLabel("NEW_DIGITAL_ZOOM_GUIDE")
                .build();
        // The controller is always built, but it is shown only on the visible page.
        if (getUserVisibleHint()) {
            mGuidanceController.show();
        }
    }

    /**
     * Opens the zoom/focus/preset panel by animating the PTZ pad aside and sliding the pro layouts
     * in. It refuses with a toast during any call state other than -1.
     */
    public final void showPTZProView() {
        if (mCallStatus != -1) {
            JAToast2.makeText(getActivity(), getString(SrcStringManager.SRC_preview_call_hangup_Promode)).show();
            return;
        }
        if (mBinding.displayPtzControlSensorV != null) {
            // For third-party PTZ, the hint is reset to "1-255". In every case, "255" is then
            // replaced by the presenter's maximum, so a maximum of 300 shows "1-300".
            if (mPTZControlPresenter.isThirdPartyPtz()) {
                mBinding.ptzProPresetEdit.setHint("1-255");
            }
            String presetHint = mBinding.ptzProPresetEdit.getHint().toString()
                    .replace("255", String.valueOf(mPTZControlPresenter.getMaxPreset()));
            mBinding.ptzProPresetEdit.setHint(presetHint);
            isShowPtzProAnimation = true;
            startPtzProLayoutAnimation();
            startSensorAnimation();

            VibrateUtils.getInstance().shortVibrate();
        }
    }

    //提示重新设置「WiFi」名称
    private CommonTipDialog mWifiSetFailedDialog;

    /**
     * 展示 输入 Wi-Fi 密码对话框
     */
    private void showInputWifiPwdDialog(APHotShotInfo apHotShotInfo) {
        if (getContext() == null) {
            return;
        }

        if (mWifiPwdDialog == null) {
            mWifiPwdDialog = new InputWifiPwdDialog(getContext());
            mWifiPwdDialog.show();
            mWifiPwdDialog.setClickListener(new InputWifiPwdDialog.ClickListener() {
                @Override
                public void confirm(APHotShotInfo info) {
                    // A true return from setWifiWhitApHost means the request was sent, so the
                    // progress dialog follows.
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
                    Intent wifiSetIntent = mLiveConfigPresenter.getWifiSetIntent();
                    startActivity(wifiSetIntent);
                }

                @Override
                public void dismiss(boolean hasDismiss) {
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
        // Nothing moves while the panel is disabled, for example before the first frame or after a
        // play error.
        if (!mViewHelper.isSetEnable()) {
            return;
        }

        if (isShouldHasRuleView && mBinding.verticalRuleView != null) {
            if (changeEnd) {
                mBinding.verticalRuleView.notifyCurrentValue();
            } else {
                float zoomCurrentValue = mBinding.verticalRuleView.getRealCurrentValue();
                // Example: the ruler at 2.0 receives a pinch step of 1.2 and moves to 1.9; a step
                // of 0.8 moves it to 2.1.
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
        if (getActivity().isFinishing()) {
            return;
        }
        if (imageView != null) {
            mBinding.adFloatContainerFl.addView(imageView);
            if (adCloseView != null) {
                mBinding.adFloatContainerFl.addView(adCloseView);
            }
        }
        // The float ad and the banner never show together. The float ad belongs with the visible
        // pad, and showing it closes the banner.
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
        if (mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE) {
            // 云台页，不显示横幅广告
            return;
        }
        // 关闭浮窗广告
        closeFloatAd();
        mBinding.adBannerContainerFl.setVisibility(View.VISIBLE);
        ADLogCollector adLogger = new ADLogger(adLocationId);
        // The logged ad id is the current time in milliseconds, not an id taken from the ad data.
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
        // The presenter turns the click into router extras. A null bundle means no cloud-store
        // navigation.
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
        FunctionViewInfo whiteLightFunctionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT);
        FunctionViewInfo otherFunctionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RED_BLUE_LIGHT);
        // 白灯图标与文字
        whiteLightFunctionView.setImageResId(R.mipmap.preview_switch_wlight_off);
        whiteLightFunctionView.setPressedImageResId(R.mipmap.preview_switch_wlight_on);
        whiteLightFunctionView.setContentResId(SrcStringManager.SRC_preview_White_light);

        mBottomFunctionList.clear();
        mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM_MESSAGE));
        mBottomFunctionList.add(whiteLightFunctionView);
        mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY));
        mBottomFunctionList.add(otherFunctionView);
        mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE));
        mBottomFunctionAdapter.notifyDataSetChanged();
    }
    //云存储购买提示
    private CommonDialog mBuyCloudPromptDialog;

    /**
     * Builds the storage tips dialog once, then fills it for one of two cases. isTFInitFail true
     * shows the failure text with a single button. False asks whether to initialise the card, and
     * confirming starts the forced format.
     */
    private void showTFCardFormatTips(boolean isTFInitFail) {
        if (mTFCardFormatLoadingDialog != null && mTFCardFormatLoadingDialog.isShowing()) {
            mTFCardFormatLoadingDialog.dismiss();
        }

        if (mTFCardFormatTipsDialog == null) {
            mTFCardFormatTipsDialog = new CommonTipDialog(getContext());
            mTFCardFormatTipsDialog.setCancelable(false);
            mTFCardFormatTipsDialog.setCanceledOnTouchOutside(false);
            mTFCardFormatTipsDialog.show();
            mTFCardFormatTipsDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_Storage_Tips);
            mTFCardFormatTipsDialog.mTitleTv.setTextSize(14f);
            mTFCardFormatTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTFCardFormatTipsDialog.setTitleTopMargin(28F);
            mTFCardFormatTipsDialog.mConfirmBtn.setTextSize(14f);
            mTFCardFormatTipsDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mTFCardFormatTipsDialog.setContentMargins(0F, 12F, 0F, 28F);
        }

        if (isTFInitFail) {
            mTFCardFormatTipsDialog.mContentTv.setText(
                    getString(SrcStringManager.SRC_deviceSetting_Initialization_failed) + "\n"
                            + getString(SrcStringManager.SRC_deviceSetting_open_storage_repair)
            );
            mTFCardFormatTipsDialog.mContentTv.setTextSize(14f);
            mTFCardFormatTipsDialog.hideCancelBtn();

            mTFCardFormatTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mTFCardFormatTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {

                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean dismissFromCancelButton) {

                }
            });
        } else {
            mTFCardFormatTipsDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_memory_card);
            mTFCardFormatTipsDialog.mContentTv.setTextSize(14f);
            mTFCardFormatTipsDialog.showCancelBtn();
            mTFCardFormatTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTFCardFormatTipsDialog.mCancelBtn.setTextSize(14f);
            mTFCardFormatTipsDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_c83));

            mTFCardFormatTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_Initialization);
            mTFCardFormatTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Progress is shown only if the presenter accepted the format request.
                    if (mLiveConfigPresenter.forceFormatTFCard()) {
                        showTFCardFormatProgressDialog();
                    }
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean dismissFromCancelButton) {

                }
            });
        }

        if (!mTFCardFormatTipsDialog.isShowing()) {
            mTFCardFormatTipsDialog.show();
        }
    }



    /**
     * Created once. Any dismissal, including a programmatic one, cancels the forced format through
     * the presenter. Progress polling restarts on every call, including re-shows of the existing
     * dialog.
     */
    private void showTFCardFormatProgressDialog() {
        if (mTFCardFormatProgressDialog == null) {
            mTFCardFormatProgressDialog = new ProgressBarDialog(getContext());
            mTFCardFormatProgressDialog.show();
            mTFCardFormatProgressDialog.initTFInitView();
            mTFCardFormatProgressDialog.setOnDismissListener(dialogInterface -> mLiveConfigPresenter.cancelForceFormatTFCard());
        }

        if (!mTFCardFormatProgressDialog.isShowing()){
            mTFCardFormatProgressDialog.show();
        }
        // Removing first leaves a single polling chain even when the dialog is shown again. Each
        // tick passes mTFCardFormatTime to handleTFFormatProgress and re-posts itself after 1000
        // ms until the returned value is 0.
        mHandler.removeMessages(TF_INIT_PROGRESS);
        mHandler.sendEmptyMessage(TF_INIT_PROGRESS);
    }


    @Override
    public void showMigrationDialog() {
        if (mMigrationDialog == null) {
            mMigrationDialog = new AlertDialog(getContext());
        }
        if (!mMigrationDialog.isShowing()) {
            mMigrationDialog.show();
            mMigrationDialog.titleTv.setText(SrcStringManager.SRC_cloud_migration);
            mMigrationDialog.titleTv.setTextSize(2, 15F);
            mMigrationDialog.titleTv.setVisibility(View.VISIBLE);
            mMigrationDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mMigrationDialog.cancelBtn.setVisibility(View.VISIBLE);
            mMigrationDialog.setCanceledOnTouchOutside(false);
            mMigrationDialog.contentTv.setText(SrcStringManager.SRC_devicelist_migrate_cloud_ask);
            mMigrationDialog.contentTv.setTextSize(2, 13f);
            mMigrationDialog.confirmBtn.setText(getString(SrcStringManager.SRC_cloud_migration_button));
            mMigrationDialog.alertRootLayout.setBackgroundResource(R.drawable.cloud_service_alert_dialog_bg);
            mMigrationDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_text_c63));
            mMigrationDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_text_c2));


            mMigrationDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMigrationDialog.dismiss();
                    mLiveConfigPresenter.checkConnect(false);
                }
            });

            mMigrationDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMigrationDialog.dismiss();
                }
            });
        }
    }

    @Override
    public boolean checkRecording() {
        if (mLiveControlPresenter != null) {
            return mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        }

        return super.checkRecording();
    }

    @Override
    public void showIOTOnTrialTips(DeviceWrapper wrapper, int triggerType, String info) {

        if (triggerType ==  X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM) {
            Bundle bundle = new Bundle();
            bundle.putString("iot_on_trail_show_tips", info);
            bundle.putBoolean("iot_on_trail_show_tips_config", false);
            bundle.putInt("iot_on_trail_show_tips_TYPE",1);
            ContactBridge.send(mFloatBridge, bundle);
            return;
        }

        // dismissIOT4GTrailTimeTips clears this flag. It is set again only by a -60 play error or
        // by the informa_security bridge key.
        if (!shouldShowOnTrialTips) {
            return;
        }

        if (trailTimeTips == null) {
            trailTimeTips = new IOT4GTrailTimeTipsPopupWindow(getActivity(), mBinding.displayLiveControlFl);
            // Tapping the popup opens recharge with source 1, which in the cloud-store branch adds
            // the on-trial referrer tag.
            trailTimeTips.setLayoutClickListener(v -> {
                goIOTStoreRecharge(1);
            });
            trailTimeTips.enableLog();
        }

        trailTimeTips.setDeviceWrapper(wrapper);
        // The negative panel height is passed as the show offset, placing the popup relative to
        // the panel's top.
        trailTimeTips.show(-mBinding.displayLiveControlFl.getHeight());
        trailTimeTips.updateInfo(info);
    }


    /**
     * The flag changes at once, but the dismissal is posted to the main handler. When mHandler is
     * already null, as after onDestroyView, only the flag changes.
     */
    private void dismissIOT4GTrailTimeTips() {
        shouldShowOnTrialTips = false;
        if (mHandler != null) {
            mHandler.post(() -> {
                if (trailTimeTips != null) {
                    trailTimeTips.dismissImmediately();
                }
            });
        }
    }

    /**
     * Routes a recharge request by the bundle's "from" value. The LieJu style always opens the 4G
     * card manager. 24 opens the cloud store. 22 opens the official-account page when there is no
     * uid or there is a recharge URL, otherwise the cloud store. Any other value opens the card
     * manager.
     */
    private void goIOTStoreRecharge(int source) {
        Bundle bundle = mLiveConfigPresenter.handleIOTRecharge();

        if (bundle != null) {
            int from = bundle.getInt("from");
            if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
            } else if(from == 24) {
                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
            } else if(from == 22) {
                String  thingName  = bundle.getString("uid_key");
                String rechargeUrl = bundle.getString("recharge_url");
                if (thingName == null || !TextUtils.isEmpty(rechargeUrl)) {
                    startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(bundle));
                } else {
                    if (source == 1) {
                        bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_ON_TRAIL_INFO_DEVICE_PLAY.referTag);
                    }
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                }
            } else {
                startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
            }
        }
    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper wrapper, int triggerType, boolean shouldReset) {
        if (triggerType ==  X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("iot_on_trail_dismiss_tips", true);
            if (shouldReset) {
                bundle.putBoolean("iot_on_trail_reset", true);
            }
            ContactBridge.send(mFloatBridge, bundle);
            return;
        }

        if (mHandler == null || trailTimeTips == null) {
            return;
        }

        dismissIOT4GTrailTimeTips();
    }

    @Override
    public void openMiniProgram(LTEAPI lteapi, Bundle bundle) {
        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {


            @Override
            public void onFailed() {
                String rechargeUrl = lteapi.getRechargeUrl();

                if (!TextUtils.isEmpty(lteapi.getOfficialAccountRechargeUrl())) {
                    startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(bundle));
                } else if (!TextUtils.isEmpty(rechargeUrl)) {
                    Uri uri = Uri.parse(rechargeUrl);
                    startBrowserWithIntent(uri, lteapi.useEmbeddedBrowser2Recharge());
                } else {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                }
            }
        });
        WeChatMiniProgramUtil.getInstance().openMini(getContext(), lteapi.getRechargeMiniProgram().getConfig().getId(), lteapi.getRechargeMiniProgram().getConfig().getPath());
    }

    @Override
    public void reconnectedAutoPlay() {
        // Restarts the stream by stopping before starting. The float error is cleared through the
        // handler, after the restart calls have returned.
        mLiveControlPresenter.stopPlay();
        mLiveControlPresenter.startPlay();
        mHandler.post(()->showErrorPromptOnFloat(null));
    }

    @Override
    public void showRemindBuyCloud(DeviceWrapper wrapper) {
        if (getContext() == null) return;
        if (mBuyCloudPromptDialog == null) {
            AllowBuyCloudPromptDialog allowBuyCloudPromptDialog = new AllowBuyCloudPromptDialog(getContext());
            allowBuyCloudPromptDialog.setClickListener(new AllowBuyCloudPromptDialog.ClickListener() {
                @Override
                public void closeClicked() {

                }

                @Override
                public boolean confirmClicked() {
                    Bundle bundle = mLiveControlPresenter.configBuyCloudParams();
                    if (bundle != null) {
                        RouterUtil.navigation("/ModuleMain/CloudStoreActivity03", bundle);
                    }
                    return true;
                }
            });
            mBuyCloudPromptDialog = allowBuyCloudPromptDialog;
        }

        if (!mBuyCloudPromptDialog.isShowing()) {
            mBuyCloudPromptDialog.show();
        }
    }


    @Override
    public boolean isSetEnable() {
        return mViewHelper != null && mViewHelper.isSetEnable();
    }

    @Override
    public void showBinocularDeviceCallPermissionTips() {
        if (mBinocularDeviceCallPermissionTipsDialog == null) {
            mBinocularDeviceCallPermissionTipsDialog = new CommonTipDialog(getContext());
            mBinocularDeviceCallPermissionTipsDialog.setWidthScale(0.7F);
            mBinocularDeviceCallPermissionTipsDialog.show();
            mBinocularDeviceCallPermissionTipsDialog.setCancelable(false);
            mBinocularDeviceCallPermissionTipsDialog.setCanceledOnTouchOutside(false);
            mBinocularDeviceCallPermissionTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_playback_go_to_open);
            mBinocularDeviceCallPermissionTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_see_details);
            mBinocularDeviceCallPermissionTipsDialog.setCustomContentView(R.layout.main_dialog_x35_doorbell_permission_tips);
            mBinocularDeviceCallPermissionTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mLiveConfigPresenter.goCallSetting();
                }

                @Override
                public void cancel(View view) {
                    tunToSetting();
                }

                @Override
                public void dismiss(boolean dismissFromCancelButton) {

                }
            });
        }

        if (!mBinocularDeviceCallPermissionTipsDialog.isShowing()) {
            mBinocularDeviceCallPermissionTipsDialog.show();
        }
    }

    @Override
    public void onDeviceHangUp() {
        // Visibility is checked again inside the posted runnable because the page may have changed
        // before it runs. The hang-up then goes through the normal button path and a toast.
        if (!getUserVisibleHint()) return;
        mBinding.getRoot().post(()-> {
            if (!getUserVisibleHint()) return;
            onHandUpClicked(mBinding.talkHandUpLl);
            JAToast2.makeText(getContext(), getSourceString(R.string.preview_Hang_up)).show();
        });
    }

    /**
     * Opens the app's notification settings using the extras each Android version reads: API 26
     * and above get Settings.EXTRA_APP_PACKAGE, older versions get app_package. Both get app_uid.
     */
    private void tunToSetting() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        if (Build.VERSION.SDK_INT >= 26) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
            intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
        } else {
            intent.putExtra("app_package", getContext().getPackageName());
            intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
        }
        // Fall back to the app details page when notification settings cannot be opened
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getContext().getPackageName(),null));
        }
        startActivity(intent);
    }



    private void notifyPTZStatusChange() {
    }

    private void handlePtzGestureEnable() {
    }

    @Override
    public void showAllPTZLayout() {

    }

    @Override
    public void showHalfPTZLayout() {

    }

    @Override
    public void showLowPowerBatteryDialog(String message, int channel) {

    }

    @Override
    public void bindAspectFunction() {

    }

    @Override
    public void bindChangeChannelFunction() {
    }

    private void notifyLightStatusChange() {
    }

    @Override
    public void handleBatteryLowPower() {

    }

    @Override
    public void hidePowerLowError() {

    }

    @Override
    public boolean ptzMoreLayoutIsShowing() {
        return false;
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo functionViewInfo, int currentPosition) {

    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo functionViewInfo, int currentPosition, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void updatePtzGesture(boolean enable) {

    }

    @Override
    public String bridgeTag() {
        return "Live";
    }

    // 启动标志，首次切换到某一通道时都启动
    private boolean mIsStarted = false;
    private LiveMoreDialog mMoreDialog;
    private X35LoadingDialog mLoadingDialog;
    //TF卡格式化loading
    private com.bravora.commonutils.weight.X35LoadingDialog mTFCardFormatLoadingDialog;

    //--------------------GuidanceController---------------------
    private Controller mGuidanceController;

    /**
     * Set by bindPTZFunction and unbindPTZFunction. It stops measureMainPanelSize from resizing
     * the call button after PTZ layout has been decided.
     */
    private boolean mInitPtz;
    /**
     * Set in onRenderInit. Zoom, split mode and reconnect code use it directly, so they rely on
     * render init having run first.
     */
    private RenderPipe mRenderPipe;
    //双目消息列表弹框
    private BinocularMessageDialog mMessageDialog;

    @Override
    public void onDestroyView() {

        IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
        IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);

        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());

        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }
        // An alarm-light device keeps its alarm running on the device. Only the on-screen state is
        // cleared for it.
        if (mIsAlarm) {
            if (!mLiveConfigPresenter.isAlarmLightDevice()) {
                mLiveControlPresenter.cancelAlarm();
            }
            cancelAlarmStateShow();
        }
        if (mRedBlueCountdownTimer != null) {
            mRedBlueCountdownTimer.cancel();
            mRedBlueCountdownTimer = null;
            mIsRedBlueAlarm = false;
        }

        dismissIOT4GTrailTimeTips();
        if (trailTimeTips != null) {
            trailTimeTips.dismissImmediately();
            trailTimeTips = null;
        }

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(pushMsgClickReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mDeviceNetWorkChangeReceiver);
        mLiveControlPresenter.stopPlay();
        if (null != mPTZControlPresenter) {
            mPTZControlPresenter.onDetach();
        }

        mBinding.displayPtzControlSensorV.setListener(null);
        mBinding.displayPtzControlSensorV.setVisibilityListener(null);

        if (null != mBinding.verticalRuleView) {
            mBinding.verticalRuleView.setOnValueChangedListener(null);
        }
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

        // Pending PTZ stops, zoom checks, TF polling and tips are dropped. Nulling mHandler
        // afterwards makes every later "mHandler != null" check skip its work.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        super.onDestroyView();

        // The five bridges registered in init are released here.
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

        // These lists are final and outlive the view, so they are emptied for the next view.
        showPowerLowDialogChannelList.clear();
        mMultiChannelOpenFailedList.clear();

        // Drops the listed LiveDataBus keys from the bus.
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_on_off");
        LiveDataBus.getInstance().remove("ptz_setting_item_ptz_focus_on-off");
        LiveDataBus.getInstance().remove("item_det_alarm_sound_setting_sound_select_on_off");
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_sound_active_defense");
    }

    // 是否支持巡航
    private boolean mSupportCruise;
    /**
     * X35变声相关 是否打开变声菜单
     */
    private boolean mIsChangeVoiceMenuOpen;
    /**
     * Progress value handed to and returned by handleTFFormatProgress on each TF_INIT_PROGRESS
     * tick. Zero stops the loop.
     */
    private float mTFCardFormatTime = 0f;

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
     * Formats the zoom label with one decimal, clamping values below 1 to 1. For example, 0.5
     * gives "1.0x" and 2.345 gives "2.3x". A formatting exception falls back to "1.0x".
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

    /**
     * Local copy of the gate switch state. bindSwitchButtonFunction sets it from the device, and
     * onSwitchClick flips it before telling the presenter.
     */
    private boolean mSwitchChecked = false;

    /**
     * Reset in init. The plot log is then uploaded once, by whichever comes first: a forced
     * disable in setEnabled or onStop. While it is false, showPlayError also records errors into
     * PreviewPlotLogger.
     */
    private boolean hasUploadPlotLog;

    private AlertDialog mMigrationDialog;

    //双目设备无查看权限弹框
    private CommonTipDialog mBinocularDeviceCallPermissionTipsDialog;
    //白光灯控制
    private CommonCheckDialog mWhiteLightDialog;

    @Override
    public void bindWitheLight(boolean on) {
        hideLoadingDialog();
        FunctionViewInfo whiteLightInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT);
        if (!JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()) {
            if (!mTopFunctionList.contains(whiteLightInfo)) {
                FunctionViewInfo soundInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DEFINITION);
                int soundIndex = mTopFunctionList.indexOf(soundInfo);
                // The entry goes right after the definition entry: definition at index 0 puts it
                // at 1, and no definition puts it at 0.
                mViewHelper.bindView(158, mTopFunctionList, soundIndex < 0 ? 0 : soundIndex + 1, false, mTopFunctionAdapter);
            }
        }
        mViewHelper.setPressStatus(158, on, false);
        mViewHelper.setPressStatus(162, on, false);
    }

    @Override
    public void unbindWitheLight() {
        FunctionViewInfo whiteLightInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT);
        if (mTopFunctionList.contains(whiteLightInfo)) {
            mViewHelper.unbindView(158, mTopFunctionList);
        }
    }

    @Override
    public void configSignalShow(boolean isShow) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("device_channel_signal", isShow);
        ContactBridge.send(mFloatBridge, bundle);
    }

    @Override
    public void bindPTZAdjust() {
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CALIBRATION);
        functionViewInfo.setPosition(4);
        if (!mMoreFunctionList.contains(functionViewInfo)) {
            mMoreFunctionList.add(functionViewInfo);
        }
    }

    /**
     * Call state: -1 idle, 0 connecting (set by call), 1 connected hold-to-talk intercom, 2
     * connected two-way call (both set by showCallResult). showHangupResult sets it back to -1.
     * Peers learn it through the call_status key.
     */
    private int mCallStatus = -1;

    @Override
    public void bindCallFunction() {
        JALog.i("DEVICE_PREVIEW", "bindCallFunction");
        mBinding.talkIv.setImageResource(R.mipmap.preview_icon_talk_big);
    }

    @Override
    public void bindCommunicationFunction() {
        if (mCallStatus == -1) {
            JALog.i("DEVICE_PREVIEW", "bindCommunicationFunction");
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_call_big);
        }
    }

    @Override
    public void bindSwitchButtonFunction(boolean isChecked, boolean isShowSwitch) {
        if(JAODMManager.mJAODMManager.getJaMe().isSupportGateControl()){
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
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mLiveConfigPresenter.isAlarmLightDevice()){
            return;
        }
        JALog.d(TAG, "bindPTZFunction: " + bPro + ", " + bLductClosing + ", " + bIsShowAF);
        mInitPtz = true;
        // The PTZ presenter is created lazily, on the first bind that has arguments, and bound to
        // the current channel.
        if (mPTZControlPresenter ==null && getArguments()!=null){
            mPTZControlPresenter = new PTZControlPresenter();
            mPTZControlPresenter.setArguments(getArguments());
            mPTZControlPresenter.selectChannel(getChannel());
        }
        // The LieJu style always falls through to the hidden-pad layout.
        if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
            bPro = false;
            bLductClosing = false;
        }
        if (bPro) {
            mBinding.displayPtzControlSensorV.setVisibility(View.VISIBLE);
            mBinding.showPtzIv.setVisibility(View.GONE);
            mBinding.hidePtzIv.setVisibility(View.GONE);
            shouldShowPtzHideFunction = false;
            mBinding.displayPtzControlSensorV.setListener(this);
            mLiveConfigPresenter.configPTZOrientation();
            // The zoom/focus entry button shows when the device supports AF, otherwise according
            // to bIsShowAF.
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
        // true lets updateBottomMenuList add the PTZ-only items to the bottom bar.
        updateBottomMenuList(true);
    }

    @Override
    public void unbindPTZFunction() {
        JALog.i("DEVICE_PREVIEW","unbindPTZFunction");
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mLiveConfigPresenter.isAlarmLightDevice()){
            return;
        }
        mInitPtz = true;
        mBinding.showPtzIv.setVisibility(View.GONE);
        mBinding.hidePtzIv.setVisibility(View.GONE);
        mBinding.ptzProOpen.setVisibility(View.GONE);
        mBinding.displayPtzControlSensorV.setVisibility(View.GONE);
        mBinding.displayPtzControlSensorV.setListener(null);

        mBinding.layoutZoomFocus.setVisibility(View.GONE);
        mBinding.layoutPreset.setVisibility(View.GONE);

        if (mPTZControlPresenter!=null){
            mPTZControlPresenter.onDetach();
            mPTZControlPresenter =null;
        }


        showCallSize(true);
        updateBottomMenuList(false);
    }

    @Override
    public void bindActiveDefenceFunction(boolean isActive) {
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ACTIVE_DEFENCE);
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
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ACTIVE_DEFENCE);
        boolean isExist = mMoreFunctionList.contains(functionViewInfo);
        if (isExist && null != mMoreDialog) {
            mViewHelper.unbindView(148, mMoreFunctionList);
        } else {
            mMoreFunctionList.remove(functionViewInfo);
        }
    }

    @Override
    public void bindRedBlueLightFunction() {
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()){
            return;
        }
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_RED_BLUE_LIGHT);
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

    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo functionViewInfo, int pos) {
        if (mBottomFunctionList.contains(functionViewInfo) && mBinding.ptzProPresetEdit!=null){
            if (mBinding.ptzProPresetEdit.hasFocus()){
                mBinding.ptzProPresetEdit.clearFocus();
            }
        }

        JALog.i("DEVICE_PREVIEW", "onFunctionViewClicked:" + functionViewInfo.toString() + " position" + pos);
        switch (functionViewInfo.getKey()) {
            // Toggles both the screen-level sound flag and the presenter. The pressed state under
            // key 28 flips so the bar matches.
            case DisplayFunctionViewHelper.FUNCTION_SOUND:
                if (mIDisplayView != null) {
                    mIDisplayView.updateSoundStatus(!functionViewInfo.isPressed());
                    mIDisplayView.updateKeepCallSoundOpenStatus(false);
                }
                mLiveControlPresenter.enableSound(!functionViewInfo.isPressed(), false, true);
                mViewHelper.setPressStatus(28, !functionViewInfo.isPressed(), false);
                handleSoftInputKeyBoard();
                return true;
            case DisplayFunctionViewHelper.FUNCTION_CALL:
                call();
                return true;
            case DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT:
                // Switching the light off asks for confirmation while the habit flag allows it.
                // Otherwise the loading dialog stays up until bindWitheLight hides it.
                if (functionViewInfo.isPressed() && HabitCache.getShowOffWhiteLight()) {
                    showWitheLightOffDialog();
                } else {
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_HANGUP_CALL:
                // A hidden page does not hang up and returns false.
                if (!getUserVisibleHint()) {
                    return false;
                }
                mLiveControlPresenter.hangup();
                return true;
            case DisplayFunctionViewHelper.FUNCTION_SNAPSHOT:
                capture();
                return true;
            case DisplayFunctionViewHelper.FUNCTION_RECORD:
                record(!functionViewInfo.isPressed());
                break;
            case DisplayFunctionViewHelper.FUNCTION_SPLIT:
                showSplitWindow(view);
                handleSoftInputKeyBoard();
                return true;
            case DisplayFunctionViewHelper.FUNCTION_DEFINITION:
                // The definition window opens only when recording does not block it, the device is
                // not on a trial package and the presenter allows switching. A trial package also
                // shows a toast.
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
            case DisplayFunctionViewHelper.FUNCTION_ALBUM:
                // leave can refuse because of recording. It also hangs up a call before the album
                // or messages open.
                if (!leave()) {
                    return true;
                }
                mIDisplayView.getLogger().albumCnt();
                mLiveControlPresenter.gotoAlbum();
                return true;
            case DisplayFunctionViewHelper.FUNCTION_ALARM_MESSAGE:
                if (!leave()) {
                    return true;
                }
                mIDisplayView.getLogger().msgEntryCnt();
                mLiveControlPresenter.gotoAlarmMessage();
                return true;
            case DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN:
                handleSoftInputKeyBoard();
                // switch to landscape, then release the orientation lock
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                talkingAnimation(false);
                return true;
            case DisplayFunctionViewHelper.FUNCTION_MORE:
                showMoreDialog();
                return true;
            case DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET:
                showPresetDialog();
                return true;
            case DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH: {
                if (!leave()) {
                    return true;
                }
                // The cloud icon means the cloud-service action handled by the presenter. Any
                // other icon routes by the bundle's "from" value with the same rules as
                // goIOTStoreRecharge.
                if (functionViewInfo.getCurrentImageResId() == R.mipmap.preview_bottom_ic_cloud) {
                    mLiveConfigPresenter.handleCloudServiceClick();
                    return true;
                }

                Bundle bundle = mLiveConfigPresenter.handleCloudService();
                if (bundle != null) {
                    int action = bundle.getInt("from");
                    if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                        startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
                    } else {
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
                    return true;
                }

            }
            break;
            case DisplayFunctionViewHelper.FUNCTION_ALARM:
                // Any call is ended first. The siren is then toggled, and on alarm-light devices
                // the red-blue state is cleared together with it.
                if (mCallStatus != -1) {
                    mLiveControlPresenter.hangup();
                }
                if (mIsAlarm) {
                    mLiveControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();
                    if (mLiveConfigPresenter.isAlarmLightDevice()) {
                        cancelAlarmStateShowRedBlueLight();
                    }
                } else {
                    sendAlarm();
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_RED_BLUE_LIGHT:
                // During a call, tapping red-blue only hangs up. It does not also toggle the
                // light.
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
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CALIBRATION);
        mMoreFunctionList.remove(functionViewInfo);
    }


    /**
     * Moves the PTZ to the preset typed in the field. Accepted numbers run from 1 for third-party
     * PTZ, otherwise from 7, up to the presenter's maximum. Anything else shows the range toast.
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
            // Example with a maximum of 255 and no third-party PTZ: 6 is rejected, 7 is accepted
            // and 256 is rejected.
            if (ptzPresetInt <= (mPTZControlPresenter.isThirdPartyPtz()?0:6) || ptzPresetInt > maxPreset) {
                JAToast2.makeText(getActivity(), toastStr).show();
            } else {
                mBinding.ptzProPresetEdit.setText("");
                // The field is one-based and the presenter is zero-based, so typing 10 calls
                // go(9). The field is cleared first.
                mPTZControlPresenter.go(ptzPresetInt-1);
            }
        }
    }

    /**
     * Same validation as onClickPtzProFastSetCall, but it stores the current position as preset
     * (number - 1) through addPreset.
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
    /**
     * Selected voice changer: 0 original, 1 uncle, 2 joker, as set in onVoiceClicked. Hang-up
     * resets it to 0.
     */
    private int mCallVoiceType = 0;
    //选择呼叫方式弹窗
    private SelectCallModeDialog mSelectCallModeDialog;
    private ViewHelper mCallViewHelper;

    /**
     * 上一次按下对讲的时间，用于防止频繁触发对讲
     */
    private long mClickTalkTime;
    /**
     * Top margin of the big call button in pixels, from measureMainPanelSize. showCallSize uses 75
     * dp while it is still 0.
     */
    private int mBigCallTopMargin;


    /**
     * Slides the zoom/focus layout horizontally and drops the preset layout to its final top
     * margin, with both fading in over 600 ms. hidePTZProView reverses the same set, and the
     * listener tells the two directions apart through isShowPtzProAnimation.
     */
    private void startPtzProLayoutAnimation() {
        float startValue = 0;
        // In LTR the layout starts at translation 0 and ends shifted left by its width plus its
        // margin. RTL swaps the endpoints.
        float endValue = -finalPtzProZoomFocusLayoutLeftOffset;
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            startValue = -finalPtzProZoomFocusLayoutLeftOffset;
            endValue = 0;
        }

        ObjectAnimator zoomFocusLayoutAnim = ObjectAnimator.ofFloat(mBinding.layoutZoomFocus, "translationX", startValue, endValue);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) mBinding.layoutPreset.getLayoutParams()).topMargin, finalPtzProPresetLayoutTopMargin);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            int perValue = (int) valueAnimator1.getAnimatedValue();
            movePreSetLayout(mBinding.layoutPreset, perValue);
        });
        ObjectAnimator zoomFocusAlphaAnim = ObjectAnimator.ofFloat(mBinding.layoutZoomFocus, "alpha", 0f, 1f);
        ObjectAnimator presetAlphaAnim = ObjectAnimator.ofFloat(mBinding.layoutPreset, "alpha", 0f, 1f);
        mPtzProLayoutAnimatorSet = new AnimatorSet();
        mPtzProLayoutAnimatorSet.play(zoomFocusLayoutAnim).with(valueAnimator).with(zoomFocusAlphaAnim).with(presetAlphaAnim);
        mPtzProLayoutAnimatorSet.setDuration(600);
        mPtzProLayoutAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Only the opening run makes the layouts visible. A reversed run starts with the
                // flag already false.
                if (isShowPtzProAnimation) {

                    if (mBinding.layoutPreset != null) {
                        if (mBinding.layoutPreset.getVisibility() != View.VISIBLE) {
                            mBinding.layoutPreset.setVisibility(View.VISIBLE);
                        }
                    }
                    if (mBinding.layoutZoomFocus != null) {
                        if (mBinding.layoutZoomFocus.getVisibility() != View.VISIBLE) {
                            mBinding.layoutZoomFocus.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the reversed run the layouts are hidden and the set is dropped, so the
                // next open builds a fresh one.
                if (!isShowPtzProAnimation) {
                    if (mBinding.layoutPreset != null) {
                        if (mBinding.layoutPreset.getVisibility() != View.GONE) {
                            mBinding.layoutPreset.setVisibility(View.GONE);
                        }
                    }
                    if (mBinding.layoutZoomFocus != null) {
                        if (mBinding.layoutZoomFocus.getVisibility() != View.GONE) {
                            mBinding.layoutZoomFocus.setVisibility(View.GONE);
                        }
                    }
                    mPtzProLayoutAnimatorSet.addListener(null);
                    mPtzProLayoutAnimatorSet = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mPtzProLayoutAnimatorSet.start();
    }

    /**
     * Changes only the top margin and keeps the other three, so it can run on every animation
     * frame.
     */
    private void movePreSetLayout(View v, int marginTopValue) {
        ViewGroup.MarginLayoutParams layoutParamsLinear = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParamsLinear.setMargins(layoutParamsLinear.leftMargin, marginTopValue, layoutParamsLinear.rightMargin, layoutParamsLinear.bottomMargin);
        v.setLayoutParams(layoutParamsLinear);
    }

    /**
     * 通话按钮尺寸
     */
    private int mBigCallSize;

    /**
     * Set by the calling_fail_status bridge key. The next show4FirstFrame then calls call() again.
     * A play error clears it without retrying.
     */
    private boolean mIsRequestCall = false;

    /**
     * Message what for the retry of showCallSize while the big call size is still unknown.
     */
    private static final int HANDLE_CALL_SIZE = 117;
    private static final int CALL_SIZE_SMALL = 75;
    private static final int TF_INIT_PROGRESS = 0x1234;

    private static final int HANDLE_DIGITAL_ZOOM_CHECK_VALUE = 118;

    /**
     * show4FirstFrame and the handler also use the literal 119, which has the same value.
     */
    private static final int HANDLE_ON_TRIAL_TIPS = 119;
    private static final int HANDLE_SHOW_USE_TRAFFIC_2_MIN_TOAST = 120;
    private static final int HANDLE_SHOW_SIGNAL_WEAK_TIPS = 121;

    private final List<Integer> showPowerLowDialogChannelList = new ArrayList<>();
    /**
     * Zero-based channels that failed to open. It is replaced by the PTZ bridge's
     * channel_open_state_list and extended by -30 errors, then shown one-based in a toast.
     */
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();

    /**
     * When a preset changes the magnification, the pending throttled zoom check is cancelled so it
     * cannot overwrite the preset's value. The ruler, its label and the float animation then take
     * the new value.
     */
    private final X35PresetDialog.OnPresetClick onPresetClickCallBack = new X35PresetDialog.OnPresetClick() {
        @Override
        public void onMagnificationChange(double magnification) {
            mHandler.removeMessages(HANDLE_DIGITAL_ZOOM_CHECK_VALUE);
            if (isShouldHasRuleView) {
                if (mBinding.verticalRuleView != null && mBinding.verticalRuleViewText != null) {
                    mBinding.verticalRuleView.setCurrentValue((float) magnification);
                    mBinding.verticalRuleViewText.setText(formatZoomValue((float) magnification) );
                    tryStartRuleViewAnimation(formatZoomValue((float) magnification) );
                }
            }
        }
    };
    // Hangs up a running call when a push message that is not a call from this device is opened
    private final BroadcastReceiver pushMsgClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an active two-way call (status 2) is affected. A push for a one-key, doorbell
            // or video call that contains this device's UID keeps the call. Any other opened push
            // ends it with a vibration.
            if (ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION.equals(intent.getAction())) {
                if (mCallStatus == 2) {
                    String pushMessage = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
                    boolean needEndCall = true;
                    if (pushMessage.contains("one_key_call") ||
                            pushMessage.contains("doorbell_call") ||
                            pushMessage.contains("video_call")) {
                        needEndCall = !pushMessage.contains(mLiveConfigPresenter.getUID());
                    }

                    if (needEndCall) {
                        mLiveControlPresenter.hangup();
                        VibrateUtils.getInstance().shortVibrate();
                    }
                }
            }
        }
    };

    /**
     * Makes HANDLE_ON_TRIAL_TIPS fire only once per playback. It is cleared by a network change, a
     * replay, a -60 error and the informa_security bridge key.
     */
    private boolean hasSendOnTrialDecrement;

    /**
     * True between bindDigitalZoom and unBindDigitalZoom. Every ruler update from bridges,
     * presets, setEnabled and rotation checks it.
     */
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
        // Detection-triggered alarms start the siren and/or red-blue countdown with the device's
        // duration. Both use notify=true, so peers are told as well.
        if (alarmSound) {
            alarmCountdown(true, sec);
        }
        if (redBlueLight) {
            alarmRedBlueLightCountdown(true, sec);
        }
    }

    /**
     * 网络变化广播
     */
    private final BroadcastReceiver mDeviceNetWorkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "net_work_change".equals(intent.getAction())) {
                // Only the trial flag is reset, so the next first frame runs the trial check again
                // on the new network.
                intent.getStringExtra("current_net_work");
                hasSendOnTrialDecrement = false;
            }
        }
    };

    /**
     * Non-null from a pro-panel open until a reversed run ends.
     */
    private AnimatorSet mPtzProLayoutAnimatorSet;

    /**
     * Closes the pro panel by reversing both animator sets. API 26 and above has
     * AnimatorSet.reverse. Older versions replay the set forward with a reversing interpolator.
     * The flag is cleared first so the end listeners hide the layouts and restore the buttons.
     */
    public final void hidePTZProView() {
        isShowPtzProAnimation = false;
        handleSoftInputKeyBoard();
        if (mBinding.displayPtzControlSensorV != null) {
            if (mSensorAnimatorSet != null) {
                // Android O 提供了支持
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mSensorAnimatorSet.reverse();
                } else {
                    mSensorAnimatorSet.setInterpolator(new AnimationReverseInterpolator());
                    mSensorAnimatorSet.start();
                }
            }

            if (mPtzProLayoutAnimatorSet != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mPtzProLayoutAnimatorSet.reverse();
                } else {
                    mPtzProLayoutAnimatorSet.setInterpolator(new AnimationReverseInterpolator());
                    mPtzProLayoutAnimatorSet.start();
                }
            }
        }
    }

    /**
     * Applies the pad size and the dependent positions. The hide button goes right under the pad.
     * The zoom/focus entry button is 30% of the pad, 45% in from the left. The ruler is at least
     * 175 px wide and 85% of the pad tall.
     */
    private void setPtzControlSensorLayout(int sensorSize, int ptzTopMargin) {
        FrameLayout.LayoutParams sensorLayoutParams = (FrameLayout.LayoutParams) mBinding.displayPtzControlSensorV.getLayoutParams();
        sensorLayoutParams.width = sensorSize;
        sensorLayoutParams.height = sensorSize;
        sensorLayoutParams.setMargins(0, ptzTopMargin, 0, 0);
        mBinding.displayPtzControlSensorV.setLayoutParams(sensorLayoutParams);

        FrameLayout.LayoutParams hideParams = (FrameLayout.LayoutParams) mBinding.hidePtzIv.getLayoutParams();
        hideParams.setMargins(0, sensorSize + ptzTopMargin, 0, 0);
        mBinding.hidePtzIv.setLayoutParams(hideParams);
        FrameLayout.LayoutParams linearLayoutParams1 = (FrameLayout.LayoutParams) mBinding.ptzProOpen.getLayoutParams();
        linearLayoutParams1.height = linearLayoutParams1.width = (int) (sensorSize * 0.3f);
        linearLayoutParams1.setMargins((int) (sensorSize * 0.45f), (int) (ptzTopMargin * 1.05f), 0, 0);
        mBinding.ptzProOpen.setLayoutParams(linearLayoutParams1);

        FrameLayout.LayoutParams ruleViewLayoutParams = (FrameLayout.LayoutParams) mBinding.ruleViewLayout.getLayoutParams();
        // Example with a 600 px pad and a 200 px top margin: the ruler is 180 px wide (max of 180
        // and 175) and 510 px tall, starts at 245 px from the top, and sits 10 sp from the right.
        ruleViewLayoutParams.width = Math.max((int) (sensorSize * 0.30), 175);
        ruleViewLayoutParams.height = (int) (sensorSize * 0.85f);
        ruleViewLayoutParams.setMargins(0, ptzTopMargin + (int) (sensorSize * 0.075f), DisplayUtil.sp2px(getContext(), 10), 0);
        mBinding.ruleViewLayout.setLayoutParams(ruleViewLayoutParams);

    }

    private ViewHelper mPTZSensorViewHelper;
    private ViewHelper mPTZProViewHelper;

    // 云台控制代理
    private PTZControlContact.Presenter mPTZControlPresenter;

    /**
     * Sends a play prompt and its icon to the float layer. A null prompt clears it. A non-empty
     * prompt in natural portrait rotation (0° or 180°) also locks the screen to portrait unless it
     * is already locked.
     */
    private void showPlayPromptOnFloat(String prompt, int iv) {
        Bundle data = new Bundle();
        data.putString("play_prompt", prompt);
        data.putInt("play_prompt_iv", iv);
        data.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, data);
        if (!TextUtils.isEmpty(prompt) &&
                getActivity() != null) {
            int type = getActivity().getWindowManager().getDefaultDisplay()
                    .getRotation();
            if (type == Surface.ROTATION_0 || type == Surface.ROTATION_180) {
                int orientation = getActivity().getRequestedOrientation();
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    /**
     * Sends a play error to the float layer. A null error clears it. The network and channel-full
     * errors ask for a reconnect button and stop playback. The network-configuring message stops
     * playback too but shows no button.
     */
    private void showErrorPromptOnFloat(String error) {
        Bundle data = new Bundle();
        data.putString("play_error", error);
        if (error != null) {
            boolean needConnect = error.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error)) ||
                    error.equals(getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full));
            data.putBoolean("play_need_connect", needConnect);
            if (needConnect || getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(error)) {
                mLiveControlPresenter.stopPlay();
            }
            data.putBoolean("play_error_btn", !getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(error));
        }
        ContactBridge.send(mFloatBridge, data);
        if (!TextUtils.isEmpty(error) &&
                getActivity() != null) {
            int type = getActivity().getWindowManager().getDefaultDisplay()
                    .getRotation();
            if (type == Surface.ROTATION_0 || type == Surface.ROTATION_180) {
                int orientation = getActivity().getRequestedOrientation();
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    private void showBatteryOnFloat(String status, int level, boolean showIcon) {
        Bundle data = new Bundle();
        data.putString("bat_status", status);
        data.putInt("bat_val", level);
        data.putBoolean("bat_charging", showIcon);
        ContactBridge.send(mFloatBridge, data);
    }

    private void showLTEOnFloat(float speed) {
        Bundle data = new Bundle();
        data.putFloat("lte_flow", speed);
        ContactBridge.send(mFloatBridge, data);
    }

    @Override
    public void onChannelAlertDialogClick(View view, int index) {
        if (view.getId() == R.id.dialog_confirm_btn) {
            // the confirm button needs no extra handling here
        }
    }

    @Override
    public void onPageChanged(int size, int index, int pageSize, int totalSize) {
        super.onPageChanged(size, index, pageSize, totalSize);
        if (getUserVisibleHint()) {
            // 切换页面, 停止旧页面的播放错误提示
            showPlayPromptOnFloat(null, 0);
            showErrorPromptOnFloat(null);
            mLiveConfigPresenter.pageChange(size, index, pageSize, totalSize);
        }
    }


    /**
     * Builds the stream-quality popup once, marks the current stream on every show and places it
     * above the tapped entry.
     */
    private void showDefinitionWindow(View view) {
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
            mDefinitionWindow.setMultiItemClickListener((view1, data, position) -> {
                // Read before changeStream runs, so the switch is logged only when the type really
                // differs.
                boolean streamChanged = mLiveControlPresenter.getStreamType() != data.getValue();
                // A successful change disables the record entry until the new stream's first
                // frame, where show4FirstFrame enables it again.
                if (mLiveControlPresenter.changeStream(data.getValue())) {
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD), false);
                }
                updateSteamIcon(data.getValue());
                if (mLiveConfigPresenter.isKeepHDStyle()) {
                    mDefinitionWindow.setSelectedTextColor(getResources().getColor(data.getValue() == 0 ? R.color.src_text_c63 : R.color.src_c1));
                }
                if (streamChanged) {
                    getLogger().switchStream();
                }
                // Returning false lets the popup handle the rest of the click itself.
                return false;
            });
        }
        if (mLiveConfigPresenter.isKeepHDStyle()) {
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(mLiveControlPresenter.getStreamType() == 0 ? R.color.src_text_c63 : R.color.src_c1));
        }
        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());
        // The popup sits half the anchor's height minus 10 dp above it. A 120 px anchor at 3x
        // density gives y = -(60 - 30) = -30.
        mDefinitionWindow.show(view, 0, (int) -(view.getHeight() / 2 - DisplayUtil.dip2px(getContext(), 10)));
    }

    @Override
    public void showHidePtzMoreLayout(boolean isShow) {
        if (!isShow) return;


        PtzMorePopupWindow.Builder builder = new PtzMorePopupWindow.Builder(requireContext());
        Drawable background = requireContext().getResources().getDrawable(com.bravora.modulemain.R.drawable.bg_tint_c6dp, null);
        background.setTint(getResources().getColor(R.color.src_c8));

        // item ids: 1 cruise setting, 2 self check, 4 speed setting, 8 gesture
        if (mPTZControlPresenter.isSupportCruise() && !mLiveControlPresenter.isBatteryDev()) {
            builder.addItem(1);
        }

        if (!mPTZControlPresenter.isMultiChannelDevice()) {
            builder.addItem(8);
        }
        if (mPTZControlPresenter.isSupportSelfCheck()) {
            builder.addItem(2);
        }

        builder.addItem(4);
        builder.setBackground(background)
                .setSize(DisplayUtil.getDisplayMetrics(requireContext()).widthPixels - ((int) DisplayUtil.dip2px(requireContext(), 20)), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPressColor(ContextCompat.getColor(getContext(), R.color.src_c1))
                .addItemClickListener(new PtzMorePopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopupWindow popupWindow, int actionStatus) {
                        switch (actionStatus) {
                            // Cruise settings open through leave, which can refuse while
                            // recording. The other actions go straight to the PTZ presenter or the
                            // local handlers.
                            case 2:
                                mIDisplayView.getLogger().selfCheck();
                                handlePTZResetLocation();
                                break;
                            case 1:
                                if (!leave()) {
                                    return;
                                }
                                handlePTZCruising();
                                break;
                            case 8:
                                handlePtzGestureEnable();
                                break;
                            case 4:
                                handlePTZSpeedSetting();
                                break;
                        }
                    }
                });
    }

    /**
     * Opens the cruise settings screen for this device's UID.
     */
    private void handlePTZCruising() {
        Intent intent = new Intent(getContext(), CruiseSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mLiveConfigPresenter.getUID());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void handlePTZResetLocation() {
        mPTZControlPresenter.selfCheck();
    }

    private void handlePTZSpeedSetting() {
        mPTZControlPresenter.speedLevelSetting();
    }

    private void recordGestureOperation() {
        boolean enable = mPTZControlPresenter.isPtzGestureEnable(false);
        mIDisplayView.getLogger().gestureOn(enable ? 1 : 0);
    }


    /**
     * The siren starts only while idle, and each start is counted in the logger.
     */
    private void sendAlarm() {
        if (mCallStatus == -1) {
            mLiveControlPresenter.alarm();
            mIDisplayView.getLogger().alarmCnt();
        }
    }

    /**
     * Like sendAlarm, the red-blue alarm starts only while idle.
     */
    private void sendRedBlueLightAlarm() {
        if (mCallStatus == -1) {
            mLiveControlPresenter.redBlueLightAlarm();
        }
    }

    /**
     * Receives PTZ events under the tag "PTZ". Only channel_open_state_list changes state here,
     * replacing the list of failed channels. A missing list empties it.
     */
    private final ContactBridge.Bridge mPTZBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            if (null == bundle) {
                return null;
            }


            boolean ptzCanUse = false;
            if (bundle.containsKey("ptz_open")) {
                ptzCanUse = bundle.getBoolean("ptz_open", false);
            }

            if (bundle.containsKey("channel_open_state_list")) {
                ArrayList<Integer> failList = bundle.getIntegerArrayList("channel_open_state_list");
                mMultiChannelOpenFailedList.clear();
                if (failList != null) {
                    mMultiChannelOpenFailedList.addAll(failList);
                }
            }


            return null;
        }
    };

    /**
     * Target of notifyPtzEnableStatusChange under the tag "PTZ_CHANGE". Incoming data is ignored.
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

    @Override
    public void showRecordingResult(boolean success, long recordTime) {
        int second = (int) (recordTime / 1000);
        int secondLeft = DateUtil.parseSecond(second);
        int minute = DateUtil.parseMinute(second);
        int hours = DateUtil.parseHour(second);
        String resultStr = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hours > 0) {
            resultStr += String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hours);
        }
        if (minute > 0 || hours > 0) {
            resultStr += String.format(getSourceString(SrcStringManager.SRC_min), minute);
        }
        resultStr += secondLeft + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(resultStr);
    }

    @Override
    public void showRecordStatus(int recordTime) {
        mViewHelper.setPressStatus(30, true, false);
        mViewHelper.setPressStatus(31, true, false);
        super.showRecordStatus(recordTime);
    }

    @Override
    public void hideRecordStatus() {
        mViewHelper.setPressStatus(30, false, false);
        mViewHelper.setPressStatus(31, false, false);
        super.hideRecordStatus();
        if (!mViewHelper.isSetEnable()) {
            FunctionViewInfo recordFunction = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
            FunctionViewInfo recordSettingFunction = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
            mViewHelper.setEnableStatus(recordFunction, false);
            mViewHelper.setEnableStatus(recordSettingFunction, false);
        }
    }

    @Override
    public void showEventPreSearch(boolean showAnim) {
        if (mBinding.displayPlaybackIv == null) {
            return;
        }

        RotateAnimation anim = new RotateAnimation(0, -359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBinding.displayPlaybackIv.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBinding.displayPlaybackIv.setAnimation(anim);
        mBinding.displayPlaybackIv.setBackgroundColor(0);
        anim.start();
    }

    /**
     * Puts the call UI back to idle. Binocular devices reset the call button and the calling row.
     * Other devices restore the talk icon in this order: two-way call icon, else intercom icon,
     * then the video-call icon for video-call devices, which replaces either.
     */
    private void resetNormalStatus() {
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            mBinding.callIv.setImageResource(R.mipmap.preview_btn_call_binocular);
            mBinding.callingLl.setVisibility(View.GONE);
            mBinding.callNormalLl.setVisibility(View.VISIBLE);
            mBinding.callIv.clearAnimation();
            mCallViewHelper.setEnable(true);
        } else {
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                talkingAnimation(false);
                mBinding.talkIv.setImageResource(R.mipmap.preview_icon_call_big);
            } else {
                mBinding.talkHandUpLl.setVisibility(View.GONE);
                mBinding.talkIv.setImageResource(R.mipmap.preview_icon_talk_big);
            }
            if (mLiveConfigPresenter.isVideoCallDev()) {
                mBinding.talkIv.setImageResource(R.mipmap.preview_ic_vide_int_call);
            }
            mBinding.talkIv.clearAnimation();
            mTalkViewHelper.setEnable(true);
        }
    }

    /**
     * Moves the UI to the connected state. Binocular devices show the calling row and the
     * voice-changer selection. Two-way devices show a calling tip with the pulsing wave. Intercom
     * devices show the hold-to-talk hint and a hang-up button.
     */
    private void handleCallResult(boolean needChangeSoundBar) {
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            mBinding.callNormalLl.setVisibility(View.GONE);
            mBinding.callingLl.setVisibility(View.VISIBLE);
            mBinding.callIv.clearAnimation();
            onVoiceSelect();
        } else {
            mBinding.talkTipsTv.setVisibility(View.VISIBLE);
            mBinding.talkTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mBinding.talkIv.clearAnimation();
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                mBinding.talkTipsTv.setText(SrcStringManager.SRC_devicesetting_calling);
                mBinding.holdIntercomTipRl.setVisibility(View.GONE);
                mBinding.talkIv.setImageResource(R.mipmap.preview_icon_calling_big);
                mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_calling_bg);
                talkingAnimation(true);
            } else {
                mBinding.talkTipsTv.setText("");
                mBinding.holdIntercomTipRl.setVisibility(View.VISIBLE);
                mBinding.talkIv.setImageResource(R.mipmap.preview_icon_talking_big);
                mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_talking_bg);
                mBinding.talkHandUpLl.setVisibility(View.VISIBLE);
            }
        }

        // When asked, live sound is switched on together with the call, and the entries under keys
        // 27 and 28 are pressed to match.
        if (needChangeSoundBar) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(true);
            }
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mLiveControlPresenter.enableSound(true, false);
        }

        //处于呼叫状态时，如果有报警灯声音，结束.避免冲突
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
    }

    /**
     * Returns the call UI to idle and, when asked, switches live sound back off and un-presses
     * keys 27 and 28.
     */
    public void handleHangupResult(boolean needChangeSoundBar) {
        resetNormalStatus();
        mBinding.talkTipsTv.setVisibility(View.GONE);
        mBinding.holdIntercomTipRl.setVisibility(View.GONE);

        if (needChangeSoundBar) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(false);
            }
            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mLiveControlPresenter.enableSound(false, false);
        }
    }

    /**
     * Starts a voice call or an intercom session. It cancels the siren, closes the pro panel and
     * checks the record-audio permission, then sets status 0 and shows the connecting state until
     * showCallResult reports back.
     */
    private void call() {
        //如果处于报警状态，则结束报警状态
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        hidePTZProView();
        if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())){
            return;
        }
        // For intercom, the screen is pinned to its current rotation so it cannot rotate while the
        // talk button is held.
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                default:
                    break;
            }
        }
        mLiveControlPresenter.call();
        mCallStatus = 0;
        showCallConnecting();
        notifyCallStatusChange();
        // Only intercom sessions send calling_status true. showCallResult sends false when an
        // intercom attempt fails.
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            notifyCallingStatusChange(true);
        }
    }

    /**
     * Takes a snapshot only with storage-write permission and enough free memory. Otherwise it
     * requests the permission or shows a failure toast.
     */
    private void capture() {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }
        // require 50 MB free
        if (!Memory.hasEnoughMemory(52428800)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }

        mLiveControlPresenter.capture();
    }

    /**
     * Starting needs storage-write permission. Stopping passes whether the panel is enabled
     * through to the presenter.
     */
    private void record(boolean start) {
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
    public void showBatteryInfo(String batteryStr, int battery, boolean isCharging) {
        showBatteryOnFloat(batteryStr, battery, isCharging);
    }

    @Override
    public void showLTEInfo(float param) {
        showLTEOnFloat(param);
    }

    @Override
    public void updateSplitDialog(Map<Integer, Integer> splitModeList) {
        if (mSplitWindow == null) {
            return;
        }
        if (splitModeList != null) {
            List<MultiItemData> splitData = new ArrayList<>();
            for (int key : splitModeList.keySet()) {
                int splitType = key;
                MultiItemData splitSelf = new MultiItemData();
                splitSelf.setValue(splitType);
                splitSelf.setTitle(splitModeList.get(splitType) + "");
                splitData.add(splitSelf);
            }
            Collections.reverse(splitData);
            mSplitWindow.setData(splitData);
            mSplitWindow.setLandMode(true, 2);
        }
    }

    /**
     * Builds the split-mode popup once. Picking a mode applies it and saves it. configSplitOption
     * is called only after mSplitWindow exists, because updateSplitDialog ignores calls while it
     * is null.
     */
    private void showSplitWindow(View anchor) {
        if (mSplitWindow == null) {
            mSplitWindow = new MultiItemWrapperWindow(getContext(), 89);
            mSplitWindow.setWrapTextType();
            mSplitWindow.setMultiItemClickListener((v, itemData, positionOrActionId) -> {
                setDisplaySplitMode(itemData.getValue());
                mLiveConfigPresenter.saveSplitOption(itemData.getValue());
                return false;
            });
            mSplitWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mSplitWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mSplitWindow.setBackground(new ColorDrawable(0));
            mSplitWindow.setSelectedBackgroundColor(0);
            mSplitWindow.setViewBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            mLiveConfigPresenter.configSplitOption();
        }
        mSplitWindow.setPositionViaValue(mRenderPipe.getSplitMode());
        mSplitWindow.show(anchor, 0, -((int) DisplayUtil.dip2px(getContext(), 10)));
    }

    @Override
    public Object onContactAvailable(Bundle params) {
        if (params == null) {
            return null;
        }
        if (params.containsKey("call_voice_type")) {
            mIsChangeVoiceMenuOpen = params.getBoolean("change_voice_menu_open");
            mBinding.changeVoiceLl.setVisibility(mIsChangeVoiceMenuOpen ? View.GONE : View.VISIBLE);
            mBinding.voiceTypeLl.setVisibility(mIsChangeVoiceMenuOpen ? View.VISIBLE : View.GONE);
            mCallVoiceType = params.getInt("call_voice_type");
            // The voice choice is applied to the device only while connected (status 1 or 2).
            if (mCallStatus == 2 || mCallStatus == 1) {
                onVoiceSelect();
            }
        }
        if (params.containsKey("call_status")) {
            int callStatus = params.getInt("call_status");
            // Only a real change of call status is applied. A repeated connected status just
            // restarts the wave animation if it was stopped.
            if (mCallStatus != callStatus) {
                switch (callStatus) {
                    case 2:
                        // A peer-initiated connect with call_action starts talking on two-way
                        // devices. On intercom devices it is downgraded to status 1 before falling
                        // into the connected case.
                        if (params.containsKey("call_action") && params.getBoolean("call_action")) {
                            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                                mLiveControlPresenter.talk(true);
                            } else {
                                callStatus = 1;
                            }
                        }
                        // fall through
                    case 1:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL));
                        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, true);
                        handleCallResult(true);
                        mLiveControlPresenter.setNeed2DisableSound(!mLiveControlPresenter.isEnableLiveSound());
                        break;
                    case 0:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL), false);
                        mBinding.talkIv.setImageResource(R.mipmap.preview_talk_loading);
                        setCallConnectAnimation();
                        hidePTZProView();
                        break;
                    default:
                        handleHangupResult(mLiveControlPresenter.isNeed2DisableSound());
                        break;
                }
                mCallStatus = callStatus;
            } else if ((mCallStatus == 1 || mCallStatus == 2)
                    && !isShowTalkingAnimation && mLiveConfigPresenter.isSupportTwoWayTalk()) {
                talkingAnimation(true);
            }
        }
        if (params.containsKey("calling_fail_status")) {
            mIsRequestCall = true;
        }
        if (params.containsKey("alarm_action")) {
            boolean isAlarmAction = params.getBoolean("alarm_action");
            if (mLiveConfigPresenter.isAlarmLightDevice() || mBottomFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM))) {
                // An alarm-light device or a bottom bar that shows the siren gets the full UI
                // update. Otherwise only mIsAlarm is recorded. A repeated state, or a fragment
                // that is not attached, changes nothing.
                if (!isAdded() || isDetached() || isAlarmAction == mIsAlarm) {
                    return null;
                }
                if (isAlarmAction) {
                    // The countdown starts with notify=false because the peer already knows about
                    // the alarm.
                    alarmCountdown(false, 0);
                } else {
                    mIsAlarm = false;
                    if (mAlarmCountdownTimer != null) {
                        mAlarmCountdownTimer.cancel();
                    }
                    resetAlarmView();
                }
            } else {
                mIsAlarm = isAlarmAction;
                return null;
            }
        }
        if (params.containsKey("alarm_light_action")) {
            boolean isAlarmAction = params.getBoolean("alarm_light_action");
            // Non-light devices only record the red-blue flag. Light devices run the countdown or
            // tear it down, reverting the HomeGuardLink icon.
            if (!mLiveConfigPresenter.isAlarmLightDevice()) {
                mIsRedBlueAlarm = isAlarmAction;
                return null;
            } else {
                if (!isAdded() || isDetached() || isAlarmAction == mIsRedBlueAlarm) {
                    return null;
                }
                if (isAlarmAction) {
                    alarmRedBlueLightCountdown(false, 0);
                } else {
                    if (mRedBlueCountdownTimer != null) {
                        mRedBlueCountdownTimer.cancel();
                    }
                    mIsRedBlueAlarm = false;
                    if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()) {
                        FunctionViewInfo alarmViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RED_BLUE_LIGHT);
                        alarmViewInfo.setImageResId(R.mipmap.preview_switch_rblight_off);
                        mBottomFunctionAdapter.notifyDataSetChanged();
                    }
                    hideAlarmTips();
                }
            }
        }
        if (params.containsKey("digital_zoom")) {
            float zoom = params.getFloat("digital_zoom");
            if (mBinding.verticalRuleView != null && isShouldHasRuleView) {
                mBinding.verticalRuleView.setCurrentValue(zoom);
                if (mBinding.verticalRuleViewText != null) {
                    mBinding.verticalRuleViewText.setText(formatZoomValue(zoom));
                }
            }
        }
        // Marks the zoom guide as seen before showing it. showGuidanceIfIsFirstTimeComeHere uses
        // alwaysShow, so it appears anyway.
        if (params.containsKey("digital_zoom_guild") && isShouldHasRuleView) {
            HabitCache.setKeyDigitalZoomFirstCome(false);
            showGuidanceIfIsFirstTimeComeHere();
        }
        return null;
    }

    /**
     * Shares the current call status with peers on this fragment's bridge through sendByStick.
     */
    private void notifyCallStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putInt("call_status", mCallStatus);
        ContactBridge.sendByStick(this, bundle);
    }

    /**
     * Shares the voice-changer menu state and voice choice, for example when rotating to landscape
     * on binocular devices.
     */
    private void notifyCallVoiceTypeChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("change_voice_menu_open", mIsChangeVoiceMenuOpen);
        bundle.putInt("call_voice_type", mCallVoiceType);
        ContactBridge.sendByStick(this, bundle);
    }

    /**
     * Uses plain send, unlike the other notify methods, which use sendByStick.
     */
    private void notifyCallingStatusChange(boolean isCalling) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("calling_status", isCalling);
        ContactBridge.send(this, bundle);
    }

    private void notifyPtzEnableStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_enable_state", mViewHelper.isSetEnable());
        ContactBridge.send(mPtzChangeBridge, bundle);
    }

    /**
     * Receives DIGITAL_ZOOM under the tag "ptz_support_change". The update is posted to the main
     * handler, and a value below 1.0 is shown as 1.0, like every other ruler path.
     */
    private final ContactBridge.Bridge mPtzSupportChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "ptz_support_change";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            if (null == bundle) {
                return null;
            }

            if (bundle.containsKey("DIGITAL_ZOOM")) {
                final float initValue = (float) bundle.getDouble("DIGITAL_ZOOM");

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShouldHasRuleView) {
                            // Zoom values below 1.0 are shown as 1.0
                            float zoom = 1.0f;
                            if (Float.compare(initValue, 1.0f) != -1) {
                                zoom = initValue;
                            }
                            mBinding.verticalRuleViewText.setText(formatZoomValue(zoom));
                            mBinding.verticalRuleView.setCurrentValue(zoom);
                            tryStartRuleViewAnimation(formatZoomValue(zoom));
                        }
                    }
                });
            }
            return null;
        }
    };

    /**
     * Channel to the float layer under the tag "float". The same bridge object is the target of
     * every send to the float layer in this class. Incoming data is ignored unless this page is
     * visible.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(final Bundle bundle) {

            if (!getUserVisibleHint()) {
                return null;
            }

            // Toggles cruise. The start is logged and confirmed with a toast only when the
            // presenter accepts it, while the stop is always logged.
            if (bundle.containsKey("cruise_opt")) {
                if (bundle.getBoolean("cruise_opt")) {
                    //开启巡航
                    if (mLiveControlPresenter.startCruise()) {
                        mIDisplayView.getLogger().criuseOn(1);
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    //关闭巡航
                    mIDisplayView.getLogger().criuseOn(0);
                    mLiveControlPresenter.stopCruise();
                }
            }
            // The float layer's reconnect button re-selects the channel and reconnects, but only
            // when the surface exists. The error is cleared either way.
            if (bundle.containsKey("play_prompt_conn")) {
                if (bundle.getBoolean("play_prompt_conn")) {
                    if (isSurfaceCreated()) {
                        onSelectScreenChanged(false, 0, getChannel());
                        mLiveConfigPresenter.configPlayChannel();
                        mRenderPipe.showLoading(getChannel());
                        mLiveControlPresenter.reconnectAndPlay();
                    }
                    showErrorPromptOnFloat(null);
                }
            }

            if (bundle.containsKey("play_action") && bundle.getBoolean("play_action")) {
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                mLiveControlPresenter.startPlay();
            }

            // Either flag restarts playback and clears the trial timeout mark and the trial flag,
            // so the next first frame counts again.
            if (bundle.containsKey("bundle_replay_action") || bundle.containsKey("iot_on_trail_count_play")) {
                boolean replay = bundle.getBoolean("bundle_replay_action");
                boolean iot_on_trail_recharge = bundle.getBoolean("iot_on_trail_count_play");
                if (replay || iot_on_trail_recharge) {
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    mLiveControlPresenter.stopPlay();
                    mLiveControlPresenter.startPlay();
                    showErrorPromptOnFloat(null);
                    hasSendOnTrialDecrement = false;
                }

            }

            if (bundle.containsKey("event_change_curtain")) {

                boolean isShowCurtain = bundle.getBoolean("event_change_curtain");
                if (mBinding.playLiveControlCurtain != null) {
                    mBinding.playLiveControlCurtain.setVisibility(isShowCurtain ? View.VISIBLE : View.GONE);
                }
            }

            // Disabling the panel also ends a call. The service-switch entry gets its own
            // setEnableStatus call after the bulk change.
            if (bundle.containsKey("enable_action")) {
                boolean enable = bundle.getBoolean("enable_action");
                mViewHelper.setEnableStatus(enable);
                if (!enable) {
                    if (mCallStatus != -1){
                        mLiveControlPresenter.hangup();
                    }
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                }
            }
            // Reads enable_action even though the trigger key is different. The trial popup is
            // also reset here so it may show again.
            if (bundle.containsKey("preview_video_played_onwatched_affect_informa_security")) {
                boolean enable = bundle.getBoolean("enable_action");
                mViewHelper.setEnableStatus(enable);
                if (!enable) {
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                }
                dismissIOT4GTrailTimeTips();
                shouldShowOnTrialTips = true;
                hasSendOnTrialDecrement = false;
            }
            if (bundle.containsKey("iot_on_trail_recharge")) {
                int rechargeTag = bundle.getInt("iot_on_trail_recharge", 0);
                goIOTStoreRecharge(rechargeTag);
            }
            // Trial time is up: playback stops, the float layer gets either "exhausted" or a
            // timeout message carrying the remaining time, and the posted cleanup ends any call,
            // recording and siren and disables the panel.
            if (bundle.containsKey("iot_on_trail_count_timeout")) {
                mLiveControlPresenter.stopPlay();
                int totalTrialTime = mLiveConfigPresenter.getIOTOnTrialCanUseTime();
                Bundle bundle1 = new Bundle();
                if (totalTrialTime <= 0) {
                    bundle1.putString("play_error", getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted));
                } else {
                    bundle1.putString("play_error", "iot_on_trail_count_timeout" + getString(SrcStringManager.SRC_preview_trial_playback_over, "" + totalTrialTime));
                }
                ContactBridge.send(mFloatBridge, bundle1);
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", true);//提示过了标记下
                if (mHandler != null) {
                    mHandler.post(() -> {
                        if (mCallStatus != -1) {
                            mLiveControlPresenter.hangup();
                        }
                        mLiveControlPresenter.stopRecord(false);
                        if (mIsAlarm) {
                            mLiveControlPresenter.cancelAlarm();
                            cancelAlarmStateShow();
                        }
                        mViewHelper.setEnableStatus(false);
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                    });
                }
            }

            // The JSON list of custom audio is parsed with a Gson TypeToken. A missing or empty
            // string opens the dialog with an empty list.
            if (bundle.containsKey("add_custom_audio")) {
                String audiosJsonStr = bundle.getString("add_custom_audio");
                List<LocalAudioAnswerInfo> audios = new ArrayList<>();
                if (!TextUtils.isEmpty(audiosJsonStr)) {
                    audios = JAGson.getInstance().fromJson(audiosJsonStr, new TypeToken<List<LocalAudioAnswerInfo>>() {
                    }.getType());
                }
                showAudioAnswerDialog(audios);
            }
            return null;
        }
    };

    private ViewHelper mPresetViewHelper;
    private ViewHelper mZoomFocusViewHelper;
    /**********Controller- END *********/

    private ViewHelper mShowPTZViewHelper;
    private ViewHelper mHidePTZViewHelper;


    private AnimatorSet mSensorAnimatorSet;
    private ViewHelper mTalkViewHelper;

    private int mPreviousSplitMode;
    private ViewHelper mMessageViewHelper;


    private boolean mIsAlarm = false;
    /**
     * 是否处于红蓝灯报警状态
     */
    private boolean mIsRedBlueAlarm = false;

    /**
     * Opens the more-menu. The dialog and extra entries are built on first use, and later calls
     * only push the current list. The current channel's IR-cut mode is fetched when the dialog has
     * no channel yet or a different one.
     */
    private void showMoreDialog() {
        // Without the motion-alarm entry, the presenter is asked to refresh detection alarm state
        // first.
        if (!mMoreFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALARM))) {
            mLiveConfigPresenter.refreshDetectionAlarm();
        }
        if (mMoreDialog == null) {
            FunctionViewInfo presetInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALBUM);
            FunctionViewInfo qualityInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_SIREN);
            presetInfo.setPosition(9);
            qualityInfo.setPosition(7);
            // Album (position 9) joins the menu only when it is not on the bottom bar. The siren
            // (position 7) joins only when the bottom bar has no siren, the definition can switch,
            // and the device is not a HomeGuardLink alarm-light device.
            if (!mBottomFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALBUM))) {
                if (!mMoreFunctionList.contains(presetInfo)) {
                    mMoreFunctionList.add(presetInfo);
                }
            }
            if (!mBottomFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM))) {
                if (mLiveConfigPresenter.canSwitchDefinition()                                                   //如果能切换清晰度
                        && (!JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() || !mLiveConfigPresenter.isAlarmLightDevice())) {//如果不是带灯泡的设备或者不是homeguardlink样式
                    if (!mMoreFunctionList.contains(qualityInfo)) {
                        mMoreFunctionList.add(qualityInfo);
                    }
                }
            }
            mMoreDialog = new LiveMoreDialog(getContext(), getArguments(), (LiveControlPresenter) mLiveControlPresenter, mMoreFunctionList, mViewHelper);
            mMoreDialog.show();
            mMoreDialog.setDisplayView(mIDisplayView);
            mMoreDialog.onShow();

            //  为遥控器相关功能提供presenter
            if (mMoreFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CALIBRATION))
                    || mMoreFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CRUISE))) {
                mMoreDialog.setPtzControlPresenter((PTZControlPresenter) mPTZControlPresenter);
            }
        } else {
            mMoreDialog.updateMoreList(mMoreFunctionList);
        }
        if (!mMoreDialog.isShowing()) {
            mMoreDialog.show();
        }
        int currentChannel = mLiveControlPresenter.getCurrentChannel();

        if (mMoreDialog.getCurrentChannel() == -1) {
            mMoreDialog.setChannel(currentChannel);
            mLiveConfigPresenter.getCurrentChannelIrCutMode(currentChannel);
        } else if (mMoreDialog.getCurrentChannel() != currentChannel) {
            mLiveConfigPresenter.getCurrentChannelIrCutMode(currentChannel);
        }
        mMoreDialog.setChannel(currentChannel);
    }


    @Override
    public void showCountdown() {
        alarmCountdown(true, 0);
    }

    @Override
    public void showRedBlueLightCountdown() {
        alarmRedBlueLightCountdown(true, 0);
    }

    @Override
    public void cancelAlarmStateShow() {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (mIsAlarm) {
            mIsAlarm = false;
            if (mAlarmCountdownTimer != null) {
                mAlarmCountdownTimer.cancel();
            }
            resetAlarmView();
            notifyAlarmStatusChange();
        }
    }

    /**
     * Resets the siren icon and text colour. On alarm-light devices it also resets the
     * HomeGuardLink alarm button and hides the alarm tips, which hideAlarmTips allows now that
     * mIsAlarm is false.
     */
    private void resetAlarmView() {
        if (mIvAlarmIcon != null) {
            mIvAlarmIcon.setImageResource(R.mipmap.preview_icon_siren);
        }
        if (mTvAlarm != null) {
            mTvAlarm.setTextColor(getResources().getColor(R.color.src_text_c2));
        }

        //如果是带灯泡的设备
        if (mLiveConfigPresenter.isAlarmLightDevice()){
            //如果是homeguardlink
            if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()){
                mBinding.alarmIv.setImageResource(R.mipmap.preview_switch_alarm_off);
            }
            //隐藏报警提示
            hideAlarmTips();
        }
    }

    @Override
    public void cancelAlarmStateShowRedBlueLight() {
        mIsRedBlueAlarm = false;
        if (mRedBlueCountdownTimer != null) {
            mRedBlueCountdownTimer.cancel();
        }
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()){
            mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RED_BLUE_LIGHT).setImageResId(R.mipmap.preview_switch_rblight_off);
            mBottomFunctionAdapter.notifyDataSetChanged();
        }
        hideAlarmTips();
        notifyRedBlueLightStatusChange();
    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper wrapper, boolean isNvr) {
        if (mPromptDialog == null) {
            mPromptDialog = new CommonTipDialog(getActivity());
            mPromptDialog.show();
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
            mPromptDialog.setContentMargins(-1.0F, 15.0F, -1.0F, 15.0F);
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.showCancelBtn();
            mPromptDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        }
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }
        mPromptDialog.mContentTv.setText(
                isNvr ? SrcStringManager.SRC_share_device_NVR_set_password :
                        SrcStringManager.SRC_share_device_set_password
        );
        mPromptDialog.mConfirmBtn.setText(isNvr ? SrcStringManager.SRC_confirm :
                SrcStringManager.SRC_setting_password);

        mPromptDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (isNvr) {
                    return;
                }
                mLiveControlPresenter.handleShare(true);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean isTimeout) {

            }
        });
    }

    /**
     * Cancels a pending delayed PTZ stop, so a new press is not cut short by the previous release.
     */
    private void removeDelayRunnable() {
        if (mHandler != null) {
            mHandler.removeMessages(LiveControlContact.MSG_OF_STOP_PTZ);
        }
    }

    @Override
    public void onActionChange(int motionType) {
        boolean isEnableVibrate;
        if (mLiveControlPresenter.isSupportPTZStepCtrl()) {
            isEnableVibrate = controlPTZWithStepStyle(motionType);
        } else {
            isEnableVibrate = controlPTZWithNormalStyle(motionType);
        }
        JALog.d(TAG, "onActionChange " + motionType + ", " + isEnableVibrate);
        if (isEnableVibrate) {
            VibrateUtils.getInstance().mixVibrate();
        } else {
            VibrateUtils.getInstance().cancelVibrate();
        }
    }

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
                // it sends a new command. Without a handler the stop is sent at once.
                if (mHandler != null) {
                    Message longClickStopMessage = Message.obtain();
                    longClickStopMessage.what = LiveControlContact.MSG_OF_STOP_PTZ;
                    mHandler.sendMessageDelayed(longClickStopMessage, 300);
                } else {
                    mPTZControlPresenter.stop();
                    lastPtzAction = -1;
                }
                break;
        }
        return true;
    }

    /**
     * Hides the signal indicator and switches to the live-to-playback view with type 0.
     */
    public final void onPlayBackClicked(View view) {
        configSignalShow(false);
        change2Playback(0);
    }

    /**
     * Leaves live view for playback. It returns false when recording blocks leaving. Otherwise it
     * hangs up, clears float prompts, the ruler animation and trial tips, mutes live sound and
     * hands over to the display.
     */
    public boolean change2Playback(int type) {
        if (!leave()) {
            return false;
        }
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
        // A synthetic ACTION_CANCEL is fed to the visible pad so a held direction ends and sends
        // its stop.
        if (mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE) {
            long now = SystemClock.uptimeMillis();
            MotionEvent ev = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            mBinding.displayPtzControlSensorV.onTouch(mBinding.displayPtzControlSensorV, ev);
        }

        // 移除待处理的消息
        if (null != mHandler) {
            mHandler.removeMessages(HANDLE_SHOW_USE_TRAFFIC_2_MIN_TOAST);
        }
        return true;
    }

    /**
     * 对讲点击
     *
     * @param view view
     */
    public final void onTalkClicked(View view) {
        if (mLiveConfigPresenter.isAlarmLightDevice() && (mIsAlarm || mIsRedBlueAlarm)) {
            onAlarmCloseClicked(null);
            return;
        }
        if (mCallStatus == 2) {
            mLiveControlPresenter.hangup();
            VibrateUtils.getInstance().shortVibrate();
        } else if (mCallStatus == -1) {
            // 没网拦截
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                return;
            }
            if (mLiveConfigPresenter.isVideoCallDev()) {
                if (mSelectCallModeDialog == null) {
                    mSelectCallModeDialog = new SelectCallModeDialog(getContext());
                    mSelectCallModeDialog.setOnItemClickListener(new SelectCallModeDialog.OnClickListener() {
                        @Override
                        public void onVideoCallClick() {
                            // A video call needs both device permission and the camera and
                            // record-audio permissions. The voice option falls back to call().
                            if (mLiveConfigPresenter.hasVideoCallPermission()) {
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

    /**
     * Flips the gate switch locally, tells the presenter, and swaps the icon.
     */
    public final void onSwitchClick(View view) {
        mSwitchChecked = !mSwitchChecked;
        mLiveConfigPresenter.updateSwitchClick(mSwitchChecked);
        if (mSwitchChecked) {
            mBinding.switchIv.setImageResource(R.drawable.preview_switch_on);
        } else {
            mBinding.switchIv.setImageResource(R.drawable.preview_switch_off);
        }
    }

    /**
     * During a call, tapping the alarm button only hangs up. Otherwise it toggles the siren, and
     * the HomeGuardLink style also clears the red-blue state.
     */
    public final void onAlarmClicked(View view) {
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

    /**
     * Closes whichever alarm is running. The siren is cancelled on the device and on screen.
     * Otherwise a red-blue cancel goes to the device, and the red-blue UI clears only if it was
     * active.
     */
    public final void onAlarmCloseClicked(View view) {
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
        mBinding.displayPtzControlSensorV.setListener(null);
        mBinding.ptzProOpen.setVisibility(View.GONE);

        // 先清除动画
        if (mCallStatus == 0) {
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

    /**
     * Hold-to-talk for intercom sessions (status 1). Pressing starts talking and the wave, and
     * releasing or cancelling stops them. A new press within 500 ms of the last accepted one is
     * ignored.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (mCallStatus == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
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
            isShowTalkingAnimation = true;
        } else {
            mBinding.talkWaveIv.setVisibility(View.GONE);
            mBinding.talkWaveIv.clearAnimation();
            isShowTalkingAnimation = false;
        }
    }

    /**
     * Used by the talking-animation manager callbacks. Animations apply only while the wave is on
     * and visible.
     */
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
        if (mCallConnectAnimation == null && getActivity() != null) {
            mCallConnectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_talk_loading_anim);
        }
        if (mCallConnectAnimation == null) {
            return;
        }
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


    @Override
    public void bindPlaybackFunction() {
        shouldShowPlayBackFunction = true;
        mBinding.displayPlaybackLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindSplitFunction() {
        boolean isExist = mTopFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SPLIT));
        if (!isExist) {
            int definitionIndex = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DEFINITION));
            if (definitionIndex != -1) {
                mViewHelper.bindView(15, mTopFunctionList, 1 + definitionIndex, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(15, mTopFunctionList, 0, false, mTopFunctionAdapter);
            }
        }
    }


    @Override
    public void bindDefinitionFunction() {
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DEFINITION);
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
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_NIGHT_VISION);
        functionViewInfo.setPosition(5);
        boolean isExist = mMoreFunctionList.contains(functionViewInfo);
        if (!isExist) {
            mMoreFunctionList.add(functionViewInfo);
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
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_NIGHT_VISION);
        boolean isExist = mMoreFunctionList.contains(functionViewInfo);
        // With no more-dialog the entry is removed from mMoreFunctionList directly.
        if (isExist && null != mMoreDialog) {
            mViewHelper.unbindView(136, mMoreFunctionList);
        } else {
            mMoreFunctionList.remove(functionViewInfo);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                // 横屏时dismiss
                mDefinitionWindow.dismiss();
            }
            if (null != mMoreDialog && mMoreDialog.isShowing()) {
                mMoreDialog.dismiss();
            }
            if (null != mPresetDialog && mPresetDialog.isShowing()) {
                mPresetDialog.dismiss();
            }
            if (null != mWhiteLightDialog && mWhiteLightDialog.isShowing()) {
                mWhiteLightDialog.dismiss();
            }
            if (mMessageDialog != null && mMessageDialog.isShowing()) {
                mMessageDialog.dismiss();
            }
            if (mAudioAnswerDialog != null && mAudioAnswerDialog.isShowing()) {
                mAudioAnswerDialog.dismiss();
            }
            if (mBuyCloudPromptDialog != null && mBuyCloudPromptDialog.isShowing()) {
                mBuyCloudPromptDialog.dismiss();
            }
            if (mSelectCallModeDialog != null && mSelectCallModeDialog.isShowing()) {
                mSelectCallModeDialog.dismiss();
            }
            dismissIOT4GTrailTimeTips();

            if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
                notifyCallVoiceTypeChange();
            }
            notifyCallStatusChange();
            notifyLightStatusChange();
            notifyPTZStatusChange();
            if (getUserVisibleHint()) {
                if (HabitCache.isEnableLandFullScreen()) {
                    // 开启横屏全屏时，横屏切换为全屏
                    mLiveControlPresenter.switchFullScreen();
                    FunctionViewInfo info = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_STRETCHING_LAND);
                    if (info != null) {
                        mViewHelper.setPressStatus(info, true, false);
                    }
                } else {
                    // Without landscape full screen, channel-splicing devices turn off
                    // aspect-keeping full screen in the render pipe.
                    if (mLiveControlPresenter.isChannelSplicing()) {
                        mRenderPipe.switchFullScreenEnableKeepAspect(false);
                    }
                }
                if (null != mHandler) {
                    mHandler.removeMessages(HANDLE_DIGITAL_ZOOM_CHECK_VALUE);
                }
                if (null != mBinding.verticalRuleView && isShouldHasRuleView) {
                    hideRuleViewAnimation();
                }
                if (null != mGuidanceController) {
                    mGuidanceController.remove();
                    mGuidanceController = null;
                }
            }
        }
        if (null != mSplitWindow && mSplitWindow.isShowing()) {
            mSplitWindow.dismiss();
        }
        if (getUserVisibleHint()) {
            mLiveControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }

    @Override
    public void setEnabled(boolean enabled, boolean force) {
        super.setEnabled(enabled, force);

        if (enabled) {
            //update RenderStatus
            if (force) {
                mLiveConfigPresenter.configRenderStatus(mRenderPipe, false, true);
                setDisplaySplitMode(mPreviousSplitMode);
            }

            if (mSupportCruise) {
                bindCruiseFunction();
            }

            if (null != mIDisplayView && force) {
                mIDisplayView.updateSoundStatus(mLiveControlPresenter.isEnableLiveSound());
                mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
                mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
            }
            if (isShouldHasRuleView && null != mBinding.verticalRuleView && null != mBinding.verticalRuleViewText) {
                float zoomValue = mLiveConfigPresenter.getZoomValue();
                // Only zoom values of 1.0 or more are written back to the ruler. Smaller values
                // leave it unchanged.
                if (Float.compare(zoomValue, 1.0f) != -1) {
                    mBinding.verticalRuleView.setCurrentValue(zoomValue);
                    mBinding.verticalRuleViewText.setText(formatZoomValue(zoomValue));
                }
            }
        } else {
            handleSoftInputKeyBoard();
            if (force && !hasUploadPlotLog) {
                mLiveConfigPresenter.uploadPlotLog();
                hasUploadPlotLog = true;
            }
        }
        mLiveControlPresenter.setEnabled(enabled, force);
        mLiveConfigPresenter.setEnable(enabled, force);
    }

    @Override
    public void start() {
        mLiveConfigPresenter.configRenderStatus(mRenderPipe, true, getUserVisibleHint());
        mLiveControlPresenter.setEnabled(true, true);
        if (!this.mIDisplayView.isPlaybackCreated(true, false) && !this.mIDisplayView.isPlaybackCreated(true, true)) {
            this.mLiveControlPresenter.tryEventPreSearch();
        }

    }


    @Override
    public boolean isCalling() {
        return mCallStatus != -1;
    }

    @Override
    public boolean back(boolean fromTouch) {
        if (!getUserVisibleHint()) {
            return super.back(fromTouch);
        }

        if (!mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_video_stop))) {
            return false;
        }
        return super.back(fromTouch);
    }

    @Override
    public boolean leave() {
        boolean canLeave = mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        if (canLeave && mCallStatus != -1) {
            // 有通话时直接挂断
            mLiveControlPresenter.hangup();
        }
        if (mIsAlarm && !mLiveConfigPresenter.isAlarmLightDevice()){
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        return canLeave;
    }

    @Override
    public void exit(boolean quickExit) {
        if (!getUserVisibleHint()) {
            return;
        }

        if (quickExit) {
            mLiveControlPresenter.stopAllRecord();
        } else {
            mLiveControlPresenter.captureThumb(-1);
        }
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        mRenderPipe = renderPipe;
        super.onRenderInit(renderPipe);
    }

    @Override
    public void onScroll(int direction) {
        //手势转动前置判断
        if (!getUserVisibleHint() || null == mPTZControlPresenter || !mPTZControlPresenter.isPtzGestureEnable(false)) {
            return;
        }

        if (null != mIDisplayView && null != mIDisplayView.getLogger()) {
            mIDisplayView.getLogger().gestureOn(1);
        }

        switch (direction) {
            case 1:
                if (mBinding.displayPtzControlSensorV.getCurrentMode() == 1) {
                    return;
                }
                mPTZControlPresenter.moveRight();
                break;
            case 2:
                if (mBinding.displayPtzControlSensorV.getCurrentMode() == 1) {
                    return;
                }
                mPTZControlPresenter.moveLeft();
                break;
            case 3:
                if (mBinding.displayPtzControlSensorV.getCurrentMode() == 2) {
                    return;
                }
                mPTZControlPresenter.moveDown();
                break;
            case 4:
                if (mBinding.displayPtzControlSensorV.getCurrentMode() == 2) {
                    return;
                }
                mPTZControlPresenter.moveUp();
                break;
            default:
                mPTZControlPresenter.stop();
                break;
        }
    }

    @Override
    public void onScreenVisibilityChanged(int changeMode, int[] stickIndexes, int[] showIndexes, int[] hideIndexes) {
        if (getUserVisibleHint()) {
            if (changeMode == 2) {
                mPreviousSplitMode = 0;
            }
            mLiveConfigPresenter.changeScreenVisibility(changeMode);
        }
        mLiveControlPresenter.changeScreenVisibility(stickIndexes, showIndexes, hideIndexes);
    }

    @Override
    public void onSelectScreenChanged(boolean isUserSwitch, int oldSelectIndex, int selectIndex) {
        if(mLiveControlPresenter.getCurrentChannel() != selectIndex) {
            if (!mIsAlarm && !mIsRedBlueAlarm) {
                notifyAlarmStatusChange();
            } else {
                // 报警灯设备切换通道时不取消告警
                if (!mLiveConfigPresenter.isAlarmLightDevice()) {
                    mLiveControlPresenter.cancelAlarm();
                }
                if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mLiveConfigPresenter.isAlarmLightDevice()){
                    cancelAlarmStateShow();
                    cancelAlarmStateShowRedBlueLight();
                }
            }
        }
        mLiveControlPresenter.selectChannel(selectIndex);
        mLiveConfigPresenter.selectChannel(selectIndex);
        if (null != mPTZControlPresenter) {
            mPTZControlPresenter.selectChannel(selectIndex);
            hidePTZProView();
        }

        if (!mIsStarted) {
            mIsStarted = true;
            start();
        }
        talkingAnimation(false);
    }

    @Override
    public void onDisableChangeScreenCallback() {
        if (getUserVisibleHint()) {
            if (mCallStatus != -1) {
                showToast(getSourceString(mCallStatus == 2 ? com.bravora.modulemain.R.string.setting_please_hang_up_before : com.bravora.modulemain.R.string.setting_please_hang_up_before_talk));
            }
        }
    }

    @Override
    public void initPlayChannel(int playChannel) {
        mLiveControlPresenter.changeScreenVisibility(null, new int[]{playChannel}, null);
    }

    @Override
    public void setDisplaySplitMode(int splitMode) {
        if (mRenderPipe.getDisplayMode() > 0) {
            // 已处于全屏下，不可设置展示模式
            return;
        }
        mPreviousSplitMode = splitMode;
        mIDisplayView.setDisplaySplitMode(splitMode);
    }

    @Override
    public boolean changeStream(int streamType) {
        boolean isUpdate = mLiveControlPresenter.changeStream(streamType);
        updateSteamIcon(streamType);
        return isUpdate;
    }

    @Override
    public void bindCruiseFunction() {
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mLiveConfigPresenter.isAlarmLightDevice()){
            return;
        }
        JALog.i("DEVICE_PREVIEW", "bindCruiseFunction");
        mSupportCruise = true;
        FunctionViewInfo cruiseView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CRUISE);
        cruiseView.setPosition(2);
        if (!mMoreFunctionList.contains(cruiseView)) {
            mMoreFunctionList.add(cruiseView);
        }
    }

    @Override
    public void unbindCruiseFunction() {
        JALog.i("DEVICE_PREVIEW", "unbindCruiseFunction");
        mSupportCruise = false;
        FunctionViewInfo cruiseView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CRUISE);
        mMoreFunctionList.remove(cruiseView);
    }

    @Override
    public void bindCloseupView(boolean enable) {
        FunctionViewInfo info = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CLOSEUP_VIEW);
        info.setPosition(3);
        info.setPressed(enable);
        if (!mMoreFunctionList.contains(info)) {
            mMoreFunctionList.add(info);
        }
    }

    @Override
    public void bindMotionAlarm(boolean isEnable) {
        FunctionViewInfo info = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALARM);
        info.setPosition(0);
        info.setPressed(isEnable);
        if (!mMoreFunctionList.contains(info)) {
            mMoreFunctionList.add(info);
        }
    }

    @Override
    public void bindTrack(boolean isEnable) {
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        FunctionViewInfo info = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_TRACK);
        info.setPosition(1);
        info.setPressed(isEnable);
        if (!mMoreFunctionList.contains(info)) {
            mMoreFunctionList.add(info);
        }
    }

    @Override
    public void bindMotionRingCustom(boolean isViewShow) {
        FunctionViewInfo info = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LIGHT_ALARM);
        info.setPosition(10);
        info.setPressed(isViewShow);
        if (!mMoreFunctionList.contains(info)) {
            mMoreFunctionList.add(info);
        }
    }

    @Override
    public void bindBinocularDeviceView() {
        mBinding.binocularDeviceLayout.setVisibility(View.VISIBLE);
        mBinding.normalDeviceLayout.setVisibility(View.GONE);
        mBinding.normalDeviceBottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void unBindBinocularDeviceView() {
        mBinding.normalDeviceLayout.setVisibility(View.VISIBLE);
        mBinding.normalDeviceBottomLayout.setVisibility(View.VISIBLE);
        mBinding.binocularDeviceLayout.setVisibility(View.GONE);
    }
    private CommonTipDialog mAlarmTipsDialog;
    private CountDownTimer mAlarmCountdownTimer;
    private CountDownTimer mRedBlueCountdownTimer;

    /**
     * Runs the siren countdown. Non-light devices always count 15 s. Alarm-light devices count
     * duration seconds, or 30 s when duration is 0. notifyAlarmStatusChange true means the alarm
     * started here, so peers are told and the device is cancelled when the countdown ends.
     */
    private void alarmCountdown(boolean notifyAlarmStatusChange, int duration) {
        mIsAlarm = true;
        if (mLiveConfigPresenter.isAlarmLightDevice()) {
            showAlarmTips();
            if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()) {
                mBinding.alarmIv.setImageResource(R.mipmap.preview_switch_alarm_on);
            }
        }
        // The bottom-bar alarm views are looked up only until they are found and then reused.
        if (mIvAlarmIcon == null || mTvAlarm == null) {
            int i = mBottomFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM));
            if (i >= 0) {
                View target = mBinding.displayFunctionControlBottomRv.getChildAt(i);
                if (target != null) {
                    mIvAlarmIcon = target.findViewById(R.id.item_func_iv);
                    mTvAlarm = target.findViewById(R.id.item_func_tv);
                }
            }
        }
        long sec = 15 * 1000;
        if (mLiveConfigPresenter.isAlarmLightDevice()) {
            sec = duration == 0 ? (30 * 1000) : (duration * 1000);
        }
        if (mAlarmCountdownTimer != null) {
            mAlarmCountdownTimer.cancel();
        }
        mAlarmCountdownTimer = new CountDownTimer(sec, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isAdded() || isDetached()) return;
                if (mIvAlarmIcon != null) {
                    // The icon shows whole seconds rounded up. With 14,200 ms left it shows 15,
                    // and with 200 ms left it shows 1.
                    mIvAlarmIcon.setImageBitmap(getAlarmCountdownIcon(mIvAlarmIcon.getWidth(), String.valueOf(millisUntilFinished / 1000 + 1)));
                }
                if (mTvAlarm != null) {
                    mTvAlarm.setTextColor(getResources().getColor(R.color.src_c11));
                }
            }

            @Override
            public void onFinish() {
                if (!isAdded() || isDetached()) return;
                mIsAlarm = false;
                resetAlarmView();
                if (notifyAlarmStatusChange) {
                    mLiveControlPresenter.cancelAlarm();
                    notifyAlarmStatusChange();
                }

                // 选择报警, 计时清空后复位
                if (mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT).isPressed()) {
                    mViewHelper.setPressStatus(158, false, false);
                    mViewHelper.setPressStatus(162, false, false);
                }
            }
        };
        mAlarmCountdownTimer.start();
        if (notifyAlarmStatusChange) {
            // A light device with an explicit duration passes it to peers. Otherwise only the
            // on/off state is sent.
            if (mLiveConfigPresenter.isAlarmLightDevice() && duration > 0) {
                notifyAlarmStatusChangeWithDuration(duration);
            } else {
                notifyAlarmStatusChange();
            }
        }
    }

    /**
     * Shows the red-blue alarm. The countdown runs only when notifyAlarmStatusChange is true; when
     * a peer started it, the peer's own end event clears it. The length is duration seconds, or 30
     * s for 0.
     */
    private void alarmRedBlueLightCountdown(boolean notifyAlarmStatusChange, int duration) {
        mIsRedBlueAlarm = true;
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()) {
            mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RED_BLUE_LIGHT).setImageResId(R.mipmap.preview_switch_rblight_on);
            mBottomFunctionAdapter.notifyDataSetChanged();
        }
        showAlarmTips();
        if (notifyAlarmStatusChange) {
            mRedBlueCountdownTimer = new CountDownTimer(duration == 0 ? (30 * 1000) : (duration * 1000), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (!isAdded() || isDetached()) return;
                    mIsRedBlueAlarm = false;
                    mLiveControlPresenter.cancelRedBlueLightAlarm();
                    notifyRedBlueLightStatusChange();
                    if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()) {
                        mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RED_BLUE_LIGHT).setImageResId(R.mipmap.preview_switch_rblight_off);
                        mBottomFunctionAdapter.notifyDataSetChanged();
                    }
                    hideAlarmTips();
                }
            };
            mRedBlueCountdownTimer.start();
            notifyRedBlueLightStatusChange();
        }
    }

    /**
     * Shares the siren state on this fragment's bridge through sendByStick.
     */
    private void notifyAlarmStatusChange() {
        Bundle data = new Bundle();
        data.putBoolean("alarm_action", mIsAlarm);
        ContactBridge.sendByStick(this, data);
    }


    private void notifyAlarmStatusChangeWithDuration(int duration) {
        Bundle data = new Bundle();
        data.putBoolean("alarm_action", mIsAlarm);
        data.putInt("alarm_duration", duration);
        ContactBridge.sendByStick(this, data);
    }

    private void notifyRedBlueLightStatusChange() {
        Bundle data = new Bundle();
        data.putBoolean("alarm_light_action", mIsRedBlueAlarm);
        ContactBridge.sendByStick(this, data);
    }

    /**
     * Draws the countdown badge. The circle is inset 1 dp for the stroke, and the text is centred.
     */
    private Bitmap getAlarmCountdownIcon(int size, String countdown) {
        int radius = size / 2;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.src_c11));
        paint.setStrokeWidth(DisplayUtil.dip2px(requireContext(), 1));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(radius, radius, radius - DisplayUtil.dip2px(requireContext(), 1), paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DisplayUtil.sp2px(requireContext(), 12));
        int offset = (int) paint.measureText(countdown);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // 基线中间点的y轴计算公式
        float baseLineY = radius + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        canvas.drawText(countdown, radius - offset / 2, baseLineY, paint);
        return bitmap;
    }


    @Override
    public void showAlarmDialog() {
        if (mAlarmTipsDialog == null) {
            mAlarmTipsDialog = new CommonTipDialog(requireContext());
            mAlarmTipsDialog.show();
            mAlarmTipsDialog.setCancelable(false);
            mAlarmTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mAlarmTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmTipsDialog.setTitleTopMargin(19f);
            String contentStr = String.format(getSourceString(SrcStringManager.SRC_Preview_open_alarm), "15");
            mAlarmTipsDialog.mContentTv.setText(contentStr);
            mAlarmTipsDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mAlarmTipsDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mAlarmTipsDialog.setContentMargins(17f, 14f, 17f, 14f);
            mAlarmTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                    sendAlarm();
                }

                @Override
                public void cancel(View view) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                }

                @Override
                public void dismiss(boolean isSlide) {
                }
            });
        } else {
            mAlarmTipsDialog.show();
        }
    }

    /**
     * Built once with the PTZ presenter and the preset callback, then reused.
     */
    private void showPresetDialog() {
        if (null == mPresetDialog) {
            mPresetDialog = new X35PresetDialog(getContext(), mPTZControlPresenter, mIDisplayView);
            mPresetDialog.setOnPresetClick(onPresetClickCallBack);
            mPresetDialog.show();
        }
        if (!mPresetDialog.isShowing())
            mPresetDialog.show();

    }
    private ViewHelper mAlarmViewHelper;
    private ViewHelper mRuleViewHelper;

    //对讲邀请弹框
    private AudioAnswerDialog mAudioAnswerDialog;

    /**
     * Makes only the chosen voice's icon selected and its wave pulse, then sends the voice to the
     * device.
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
     * Built once. Picking a message closes the dialog and plays it. Adding audio needs the
     * record-audio permission first.
     */
    private void showMessageDialog() {
        if (mMessageDialog == null) {
            mMessageDialog = new BinocularMessageDialog(getContext(), BinocularMessageDialog.STYLE_PREVIEW, new BinocularMessageDialog.OnMessageListener() {
                @Override
                public void onBinocularMessage(LocalAudioAnswerInfo item) {
                    mMessageDialog.dismiss();
                    mLiveControlPresenter.binocularMessage(item);
                }

                @Override
                public void onAddAudio(List<LocalAudioAnswerInfo> infoList) {
                    if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
                        return;
                    }
                    showAudioAnswerDialog(infoList);
                }
            });
            mMessageDialog.show();
        }
        if (!mMessageDialog.isShowing()) {
            mMessageDialog.show();
        }
    }

    /**
     * Built once. When it closes, the message dialog reloads its list so new recordings appear
     * there.
     */
    private void showAudioAnswerDialog(List<LocalAudioAnswerInfo> infoList) {
        if (mAudioAnswerDialog == null) {
            mAudioAnswerDialog = new AudioAnswerDialog(getContext());
            mAudioAnswerDialog.setOnDismissListener(dialog -> {
                if (mMessageDialog != null) {
                    mMessageDialog.initData();
                }
            });
        }
        mAudioAnswerDialog.updateAudioInfoList(infoList);
        if (!mAudioAnswerDialog.isShowing()) {
            mAudioAnswerDialog.show();
        }
    }

    /**
     * Closes the PTZ more-menu and un-presses key 96 when the menu is reported as showing.
     */
    private void hidePtzMorePopupWindow() {
        if (ptzMoreLayoutIsShowing()) {
            showHidePtzMoreLayout(false);
            mViewHelper.setPressStatus(96, false, false);
        }
    }

    /**
     * Stops the ruler's fling and tells the float layer to stop its ruler animation.
     */
    private void hideRuleViewAnimation() {
        if (mBinding.verticalRuleView != null) {
            mBinding.verticalRuleView.forceStopScroll();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("ruleview_force_stop", false);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /**
     * Asks the float layer to animate the final zoom label.
     */
    private void tryStartRuleViewAnimation(String animateString) {
        Bundle bundle = new Bundle();
        bundle.putString("ruleview_complete_value", animateString);
        ContactBridge.send(mFloatBridge, bundle);
    }

    @Override
    public void showPanelState(boolean isNormal) {
        mViewHelper.setEnableStatus(isNormal);
        FunctionViewInfo recordViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
        if (recordViewInfo != null && recordViewInfo.isPressed()) {
            mViewHelper.setEnableStatus(recordViewInfo);
        }
        FunctionViewInfo callViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
        if (callViewInfo != null && callViewInfo.isPressed()) {
            mViewHelper.setEnableStatus(callViewInfo);
        }

        if (isNormal && !mLiveConfigPresenter.isSupportPreset()) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET), false);
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET_LAND), false);
        }
        if (!isNormal) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
        }
    }

    @Override
    public void showStreamState(int streamType) {
        updateSteamIcon(streamType);
    }

    @Override
    public void showPlayError(int error, int channel) {
        if (!hasUploadPlotLog) {
            PreviewPlotLogger.get().LoadStatus(false);
            PreviewPlotLogger.get().Msg(error + "");
        }

        dismissIOT4GTrailTimeTips();
        String errorString = null;
        switch (error) {
            case -40:
                errorString = getSourceString(SrcStringManager.SRC_preview_video_turnedoff_turn_check);
                break;
            case -60:
                errorString = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
                hasSendOnTrialDecrement = false;
                shouldShowOnTrialTips = true;
                break;
            case -90:
                break;
            case -160:
                errorString = getSourceString(SrcStringManager.SRC_devicesetting_lock_card);
                break;
            case -30:
                // Example: failed list [2, 0] plus channel 0 sorts to [0, 2] and shows "1, 3",
                // since channels are shown one-based.
                if (mLiveConfigPresenter.isMultiChannelDevice()) {
                    if (!mMultiChannelOpenFailedList.contains(channel)) {
                        mMultiChannelOpenFailedList.add(channel);
                    }
                    Collections.sort(mMultiChannelOpenFailedList, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return o1.compareTo(o2);
                        }
                    });
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < mMultiChannelOpenFailedList.size(); i++) {
                        String openFailed = String.valueOf(mMultiChannelOpenFailedList.get(i) + 1);
                        builder.append(openFailed);
                        if (i != mMultiChannelOpenFailedList.size() - 1) {
                            builder.append(", ");
                        }
                    }
                    showToast(getSourceString(SrcStringManager.SRC_channel) + builder.toString() + getSourceString(SrcStringManager.SRC_device_view_tip));
                    return;
                } else {
                    errorString = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                    break;
                }

            case -180:
                errorString = getSourceString(SrcStringManager.SRC_devicelist_not_supported);
                break;
            case -220:
                // With trial time left, the message is prefixed with the
                // iot_on_trail_count_timeout marker, the same string the float bridge builds on
                // timeout.
                int time = mLiveConfigPresenter.getIOTOnTrialCanUseTime();
                if (time <= 0) {
                    errorString = getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                } else {
                    errorString = "iot_on_trail_count_timeout";
                    errorString += getString(SrcStringManager.SRC_preview_trial_playback_over, String.valueOf(time));
                }
                break;
            case -20:
                if (mLiveConfigPresenter.isShareDevice()) {
                    errorString = getSourceString(SrcStringManager.SRC_device_password_error);
                } else if (mLiveConfigPresenter.isMonopolyDevice()) {
                    errorString = getSourceString(SrcStringManager.SRC_device_password_error);
                } else {
                    errorString = getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                }
                break;
            case -130:
                errorString = getSourceString(SrcStringManager.SRC_devicesetting_no_traffic);
                break;
            case -170:
                errorString = getSourceString(SrcStringManager.SRC_devicesetting_4G_card_package_expired);
                break;
            case -190:
                errorString = getSourceString(SrcStringManager.SRC_devicelist_abnormal_data_plan);
                break;
            case -200:
                errorString = getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                break;
            case -210:
                errorString = getSourceString(SrcStringManager.SRC_devicelist_Trial_days_exhausted);
                break;
            case -230:
                errorString = getSourceString(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G);
                break;
            case -150:
                errorString = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                break;
            default:
                errorString = getSourceString(SrcStringManager.SRC_Devicelist_Network_error);
                // 如果此时正在配置网络，则提示网络正在配置——(在配置网络后设备进行了重启，ext状态返回错误应该是这个状态)
                if(mSettingDialog != null && mSettingDialog.isShowing()) {
                    errorString = getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress);
                }

                mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
                break;
        }
        if (errorString != null) {
            showErrorPromptOnFloat(errorString);
        }

        if (mIsRequestCall) {
            mIsRequestCall = false;
        }

        // After any shown error, the panel is disabled (key 90 is passed to setEnableStatus).
        // Peers on the PTZ_CHANGE bridge are told, recording stops and any call ends.
        mViewHelper.setEnableStatus(false, 90);
        //是否开启预览限速，流量不足
        if (mLiveConfigPresenter.isPreSpeedLimited() && error == -130) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM_MESSAGE));
        }
        notifyPtzEnableStatusChange();
        mLiveControlPresenter.stopAllRecord();
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
            // Without a phone network the talk button also stays disabled after the hang-up.
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                mTalkViewHelper.setEnable(false);
            }
        }
        // Both network-type messages also stop a running recording through record(false).
        if (getSourceString(SrcStringManager.SRC_Devicelist_Network_error).equals(errorString) ||
                getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(errorString)) {
            // 无网络时中断录像
            FunctionViewInfo recordViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
            if (recordViewInfo.isPressed()) {
                record(false);
            }
        }
    }

    @Override
    public void hlsLiveStreamStartPlay() {
        hidePlayButton();
    }

    @Override
    public void hlsLiveStreamStopPlay() {
        showPlayButton();
    }

    @Override
    public void updatePtzCruiseStatus(boolean isContinue) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_status_change", isContinue);
        ContactBridge.sendByStick(mFloatBridge, bundle);

        mViewHelper.setPressStatus(127, isContinue, false);
    }

    @Override
    public void configHorizontalPTZ() {
        mBinding.displayPtzControlSensorV.useAsLeftAndRight();
    }

    @Override
    public void configVerticalPTZ() {
        mBinding.displayPtzControlSensorV.useAsUpAndDown();
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    @Override
    public void show4FirstFrame(int channel, int pageSequence) {
        JALog.i("DEVICE_PREVIEW", "show4FirstFrame  " + channel + " type is" + pageSequence);
        //只有前一个请求的界面非可操作，才需要重置操作界面的状态（比如重新请求画质等）
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);

            mLiveConfigPresenter.pageChange(0, 0, 0, 0);
            mViewHelper.setEnableStatus(true);
            mIDisplayView.checkShowZoomBar();
            if (!mLiveConfigPresenter.isSupportPreset()) {
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET), false);
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET_LAND), false);
            }
        }

        FunctionViewInfo recordViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
        if (!recordViewInfo.isEnabled()) {
            mViewHelper.setEnableStatus(recordViewInfo, true);
        }

        FunctionViewInfo muteViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND);
        mLiveControlPresenter.enableSound(muteViewInfo.isPressed(), false);
        mLiveConfigPresenter.realPlaying(channel);
        if (mIsRequestCall) {

            call();

            mIsRequestCall = false;
        }

        // The trial check is sent only the first time after a reset of hasSendOnTrialDecrement.
        if (mHandler != null && !hasSendOnTrialDecrement) {
            hasSendOnTrialDecrement = true;
            mHandler.sendEmptyMessage(119);

        }
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(HANDLE_SHOW_USE_TRAFFIC_2_MIN_TOAST, DisplayConstants.USE_TRAFFIC_2_MIN_SHOW_DURATION);
        }
        checkShouldShowSignalWeakTips();
    }

    /**
     * Restarts the 1 s timer for refreshing the signal state, so frames arriving in quick
     * succession lead to a single refresh.
     */
    private void checkShouldShowSignalWeakTips() {
        if (mHandler != null) {
            mHandler.removeMessages(HANDLE_SHOW_SIGNAL_WEAK_TIPS);
            mHandler.sendEmptyMessageDelayed(HANDLE_SHOW_SIGNAL_WEAK_TIPS, 1000L);
        }
    }

    @Override
    public void showCallResult(boolean result, boolean enableSound) {
        if (!isResumed()) {
            return;
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(result);
        if (result) {
            handleCallResult(enableSound);
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                mLiveControlPresenter.talk(true);
                mCallStatus = 2;
            } else {
                mCallStatus = 1;
            }
        } else {
            resetNormalStatus();
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                showToast(SrcStringManager.SRC_preview_call_fail);
            } else {
                JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_fail);
                notifyCallingStatusChange(false);
            }
            mCallStatus = -1;
        }

        notifyCallStatusChange();

        mTalkViewHelper.setEnable(true);
        mCallViewHelper.setEnable(true);
    }

    @Override
    public void showHangupResult(boolean disableSound) {
        if (mLiveConfigPresenter.isSupportTwoWayTalk() && (mCallStatus == 2)) {
            mLiveControlPresenter.releaseTalk();
        } else {
            if (mBinding.talkWaveIv.getVisibility() == View.VISIBLE) {
                long downTime = SystemClock.uptimeMillis();
                MotionEvent event = MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                mBinding.talkIv.onTouchEvent(event);
                onTouch(mBinding.talkIv, event);
            }
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(false);
        mCallStatus = -1;
        mCallVoiceType = 0;

        handleHangupResult(disableSound);

        notifyCallStatusChange();
    }

    /**
     * Shows the loading icon and animation on whichever call button is visible and disables it
     * until showCallResult.
     */
    private void showCallConnecting() {
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            mBinding.callIv.setImageResource(R.mipmap.preview_call_loading_binocular);
            mCallViewHelper.setEnable(false);
        } else {
            mBinding.talkIv.setImageResource(R.mipmap.preview_talk_loading);
            mTalkViewHelper.setEnable(false);
        }
        setCallConnectAnimation();
    }
    /**
     * Starts true, so the first connected status with two-way talk in onContactAvailable only
     * restarts the wave once talkingAnimation(false) has cleared this.
     */
    private boolean isShowTalkingAnimation = true;

    /**
     * 对讲动画管理Manager
     */
    private TalkingAnimationManager mTalkingAnimationManager;
    /**
     * Pixel offsets computed by setPtzProLayout and read by the two pro-panel animations.
     */
    int finalPtzProZoomFocusLayoutLeftOffset =0;

    int  finalPtzProSensorTopOffset = 0 ;
    int finalPtzProPresetLayoutTopMargin = 0;
    int finalPtzProSensorLeftOffset =0;

    /**
     * Sizes the zoom/focus layout to 75% by 77% of the pad and works out the animation targets.
     * The first parameter is the panel width passed by measureMainPanelSize.
     */
    private void setPtzProLayout(int displayLayoutHeight, int ptzSensorLayoutSize, int ptzMarginTop) {

        int finalPtzProZoomFocusLayoutWidth = (int) (0.75f * ptzSensorLayoutSize);
        int finalPtzProZoomFocusLayoutHeight = (int) (ptzSensorLayoutSize * 0.77f);
        ViewGroup.MarginLayoutParams zoomFocusLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.layoutZoomFocus.getLayoutParams();
        // In LTR the layout's left margin is the full panel width, which places it beyond the
        // right edge until the animation translates it left. RTL uses end gravity instead.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
            zoomFocusLayoutParams.setMargins((int) (displayLayoutHeight * 1f), zoomFocusLayoutParams.topMargin, zoomFocusLayoutParams.rightMargin, zoomFocusLayoutParams.bottomMargin);
        } else {
            ((FrameLayout.LayoutParams) zoomFocusLayoutParams).gravity = Gravity.END;
        }
        zoomFocusLayoutParams.height = finalPtzProZoomFocusLayoutHeight;
        zoomFocusLayoutParams.width = finalPtzProZoomFocusLayoutWidth;
        mBinding.layoutZoomFocus.setLayoutParams(zoomFocusLayoutParams);

        // Example: a 600 px pad, a 1080 px panel and a 20 px layout margin give a 450×462 layout,
        // a slide of 470 px, a pad shift of 270 px, and a preset top margin of 502 px.
        finalPtzProZoomFocusLayoutLeftOffset = finalPtzProZoomFocusLayoutWidth + zoomFocusLayoutParams.topMargin;
        finalPtzProSensorLeftOffset = (int) (displayLayoutHeight * 0.25f);
        finalPtzProSensorTopOffset = (ptzSensorLayoutSize / 2 + ptzMarginTop) - (finalPtzProZoomFocusLayoutHeight / 2 + zoomFocusLayoutParams.topMargin * 2);
        finalPtzProPresetLayoutTopMargin = finalPtzProZoomFocusLayoutHeight + zoomFocusLayoutParams.topMargin * 2;

    }

    /**
     * Lays out the talk button. true gives the big centred button at the measured size. false
     * gives the 75 dp button at the bottom. The tip and the hold hint are placed to match. Big
     * sizes are retried every 15 ms until they are measured.
     */
    private void showCallSize(boolean pressStatus) {
        if (getActivity() == null) {
            return;
        }

        if (mHandler != null) {
            mHandler.removeMessages(HANDLE_CALL_SIZE);
        }

        // 大尺寸尚未计算出来时，稍后重试
        if (pressStatus && mBigCallSize == 0) {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage(HANDLE_CALL_SIZE);
                msg.obj = pressStatus;
                mHandler.sendMessageDelayed(msg, 15);
                return;
            }
        }

        // Before measurement, the big button sits 75 dp down.
        if (mBigCallTopMargin == 0 && pressStatus) {
            mBigCallTopMargin = (int) DisplayUtil.dip2px(getActivity(), 75);
        }

        int topMargin = pressStatus ? mBigCallTopMargin : 0;
        int size = pressStatus ? mBigCallSize : (int) DisplayUtil.dip2px(getActivity(), 75);

        FrameLayout.LayoutParams talkParams = (FrameLayout.LayoutParams) mBinding.talkIv.getLayoutParams();
        FrameLayout.LayoutParams talkWaveParams = (FrameLayout.LayoutParams) mBinding.talkWaveIv.getLayoutParams();
        FrameLayout.LayoutParams talkTipParams = (FrameLayout.LayoutParams) mBinding.talkTipsTv.getLayoutParams();
        FrameLayout.LayoutParams holdIntercomTipParams = (FrameLayout.LayoutParams) mBinding.holdIntercomTipRl.getLayoutParams();
        if (size != 0) {
            talkParams.width = size;
            talkParams.height = size;
            talkWaveParams.width = size;
            talkWaveParams.height = size;
        }

        if (!pressStatus) {
            talkParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            talkWaveParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            talkTipParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            talkTipParams.setMargins(0, 0, 0, (int) DisplayUtil.dip2px(getActivity(), 5) + size);

            holdIntercomTipParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            holdIntercomTipParams.setMargins(0, 0, 0, size + (int) DisplayUtil.dip2px(getActivity(), 5));
        } else {
            talkParams.gravity = Gravity.CENTER_HORIZONTAL;
            talkWaveParams.gravity = Gravity.CENTER_HORIZONTAL;
            talkTipParams.gravity = Gravity.CENTER_HORIZONTAL;
            talkTipParams.setMargins(0, (mBigCallTopMargin / 2) + (int) DisplayUtil.dip2px(getActivity(), 10), 0, 0);

            holdIntercomTipParams.gravity = Gravity.CENTER_HORIZONTAL;
            holdIntercomTipParams.setMargins(0, (mBigCallTopMargin / 2) + (int) DisplayUtil.dip2px(getActivity(), 10), 0, 0);
        }
        // The big button sits 8 px below its wave. In the small layout, the wave gets an 8 px
        // bottom margin instead.
        if (pressStatus) {
            talkParams.setMargins(0, topMargin + 8, 0, 0);
            talkWaveParams.setMargins(0, topMargin, 0, 0);
        } else {
            talkParams.setMargins(0, topMargin, 0, 0);
            talkWaveParams.setMargins(0, topMargin, 0, 8);
        }
        mBinding.talkIv.setLayoutParams(talkParams);
        mBinding.talkWaveIv.setLayoutParams(talkWaveParams);
        mBinding.talkTipsTv.setLayoutParams(talkTipParams);
        mBinding.holdIntercomTipRl.setLayoutParams(holdIntercomTipParams);
    }

    /**
     * Builds both bars. The top bar holds sound, snapshot, record and full screen. The bottom bar
     * holds messages and album, with cloud first when supported, or the siren otherwise, and more
     * last. HomeGuardLink alarm-light devices get the fixed five-slot layout instead. Both
     * adapters use the screen width for spacing.
     */
    private void initAdapter() {
        int width = mIDisplayView.getScreenSize().getWidth();
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND);
        if (mIDisplayView != null) {
            mIDisplayView.updateSoundStatus(mLiveControlPresenter.isEnableLiveSound());
            boolean isPressed = mIDisplayView.getKeepCallSoundOpenStatus() || mIDisplayView.getSoundStatus();
            mViewHelper.setPressStatus(27, isPressed, false);
            mViewHelper.setPressStatus(28, isPressed, false);
        }

        mTopFunctionList.add(functionViewInfo);
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN));

        mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM_MESSAGE));
        mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALBUM));
        // 4G devices turn the cloud entry into a recharge entry. Other cloud devices may show the
        // expiry text.
        if (mLiveConfigPresenter.isSupportCloud()) {
            FunctionViewInfo cloundFunctionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH);
            mBottomFunctionList.add(0, cloundFunctionViewInfo);

            if (mLiveConfigPresenter.isDeviceContain4GAbility()) {
                cloundFunctionViewInfo.setImageResId(R.mipmap.recharge_icon_live);
                cloundFunctionViewInfo.setContentResId(SrcStringManager.SRC_devicelist_recharge);
                cloundFunctionViewInfo.setContentColorResId(R.color.src_text_c2);
            } else {
                mLiveConfigPresenter.shouldShowCloudExpireContentTxt();
            }
        } else {
            mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM));
        }
        mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE));

        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mLiveConfigPresenter.isAlarmLightDevice()) {
            mBinding.alarmTv.setVisibility(View.VISIBLE);
            mBinding.alarmIv.setVisibility(View.VISIBLE);
            FunctionViewInfo lightFunctionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT);
            FunctionViewInfo alarmFunctionViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RED_BLUE_LIGHT);
            lightFunctionViewInfo.setImageResId(R.mipmap.preview_switch_wlight_off);
            lightFunctionViewInfo.setPressedImageResId(R.mipmap.preview_switch_wlight_on);
            lightFunctionViewInfo.setContentResId(SrcStringManager.SRC_preview_White_light);

            mBottomFunctionList.clear();
            mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM_MESSAGE));
            mBottomFunctionList.add(lightFunctionViewInfo);
            mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_EMPTY));
            mBottomFunctionList.add(alarmFunctionViewInfo);
            mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE));
        }

        mTopFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mTopFunctionAdapter.setViewType(5);
        mTopFunctionAdapter.setSameMarginLayout(2, width);
        mTopFunctionAdapter.setFunctionViewStateListener(this);
        mTopFunctionAdapter.setData(mTopFunctionList);

        mBottomFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mBottomFunctionAdapter.setViewType(5);
        mBottomFunctionAdapter.setAutoLayout(1, width);
        mBottomFunctionAdapter.setFunctionViewStateListener(this);
        mBottomFunctionAdapter.setData(mBottomFunctionList);
    }

    /**
     * After layout, aligns the expiry text to start 5 dp before the right edge of the first bottom
     * icon. An icon ending at 120 px at 3x density gives a 105 px start margin.
     */
    private void updateCloudExpireTextStart() {
        // 将云存储过期提示的起始边距对齐到第一个功能图标的右侧
        mBinding.displayFunctionControlBottomRv.post(() -> {
            View childView = mBinding.displayFunctionControlBottomRv.getChildAt(0);
            ImageView imageView = childView.findViewById(R.id.item_func_iv);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.cloudExpireContentTv.getLayoutParams();
            layoutParams.setMarginStart(imageView.getRight() - (int) DisplayUtil.dip2px(getActivity(), 5));
            mBinding.cloudExpireContentTv.setLayoutParams(layoutParams);
        });
    }

    /**
     * Shrinks the pad to 80% and moves it up by the computed top offset and sideways by a quarter
     * of the panel width (left in LTR, right in RTL) over 600 ms. While it is open, the entry,
     * playback and hide buttons are hidden, and the reverse run restores them.
     */
    private void startSensorAnimation() {
        final boolean isRightToLeftLocale = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        final int sensorOffsetX = isRightToLeftLocale ? finalPtzProSensorLeftOffset : -finalPtzProSensorLeftOffset;
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mBinding.displayPtzControlSensorV,
                "translationX", 0f, sensorOffsetX);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mBinding.displayPtzControlSensorV,
                "translationY", 0f, -finalPtzProSensorTopOffset);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(mBinding.displayPtzControlSensorV,
                "scaleX", 1f, 0.8f);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(mBinding.displayPtzControlSensorV,
                "scaleY", 1f, 0.8f);

        // 1. 先创建 AnimatorSet 对象
        mSensorAnimatorSet = new AnimatorSet();
        // 2. 将动画添加到 AnimatorSet 对象，安装播放顺序设置播放顺序
        mSensorAnimatorSet.play(objectAnimator1).with(objectAnimator2).with(objectAnimator3).with(objectAnimator4);
        mSensorAnimatorSet.setDuration(600);
        mSensorAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!isShowPtzProAnimation) {
                    return;
                }
                if (mBinding.ptzProOpen != null && mBinding.ptzProOpen.getVisibility() != View.GONE) {
                    mBinding.ptzProOpen.setVisibility(View.GONE);
                }
                if (mBinding.displayPlaybackLl != null && mBinding.displayPlaybackLl.getVisibility() == View.VISIBLE) {
                    mBinding.displayPlaybackLl.setVisibility(View.GONE);
                }
                if (mBinding.hidePtzIv != null && mBinding.hidePtzIv.getVisibility() != View.GONE) {
                    mBinding.hidePtzIv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShowPtzProAnimation) {
                    if (mBinding.ptzProOpen != null && mBinding.ptzProOpen.getVisibility() != View.VISIBLE) {
                        if (mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE) {
                            // The entry button returns only while the pad is still visible, and
                            // only if AF or focus/zoom is supported.
                            mBinding.ptzProOpen.setVisibility((mLiveConfigPresenter.isSupportAF() || mPTZControlPresenter.isFocusZoomShow()) ? View.VISIBLE : View.GONE);
                        }
                    }
                    if (mBinding.displayPlaybackLl != null && mBinding.displayPlaybackLl.getVisibility() == View.GONE && shouldShowPlayBackFunction) {
                        mBinding.displayPlaybackLl.setVisibility(View.VISIBLE);
                    }

                    if (mBinding.hidePtzIv != null && mBinding.hidePtzIv.getVisibility() == View.GONE
                            && mBinding.showPtzIv.getVisibility() == View.GONE && shouldShowPtzHideFunction) {
                        mBinding.hidePtzIv.setVisibility(View.VISIBLE);
                    }
                    mSensorAnimatorSet.addListener(null);
                    mSensorAnimatorSet = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mSensorAnimatorSet.start();
    }

    /**
     * Start of the current one-second zoom window. 0 means no window is open.
     */
    private long lastDigitalZoomTime = 0L;
    private int lastPtzAction = -1;

    /**
     * Step-capable PTZ: a press starts moving after 250 ms, so a release within 250 ms sends one
     * step instead. Example: press up at t=1000 queues a move for 1250; release at 1150 cancels it
     * and calls moveUpByStep; release at 1600 cancels and stops. A direction change stops at once
     * and moves without delay.
     */
    private boolean controlPTZWithStepStyle(int motionType) {
        JALog.d(TAG, "controlPTZWithStepStyle " + motionType);
        long currentTime = System.currentTimeMillis();
        int delay = 0;
        // 15: stop, 0..3: up, down, left, right
        if (motionType == 15) {
            if (currentTime - this.ptzStart <= 250) {
                JALog.d(TAG, "controlPTZWithStepStyle: stop in 250 ! remove delay message and send action " + lastPtzAction);
                if (mHandler != null) {
                    mHandler.removeMessages(LiveControlContact.MSG_OF_START_PTZ_MOVE);
                }
                switch (lastPtzAction) {
                    case 0:
                        mPTZControlPresenter.moveUpByStep();
                        break;
                    case 1:
                        mPTZControlPresenter.moveDownByStep();
                        break;
                    case 2:
                        mPTZControlPresenter.moveLeftByStep();
                        break;
                    case 3:
                        mPTZControlPresenter.moveRightByStep();
                        break;
                }
            } else {
                JALog.d(TAG, "controlPTZWithStepStyle: stop out 250! " + this.ptzStart);
                if (this.ptzStart != 0) {
                    if (mHandler != null) {
                        mHandler.removeMessages(LiveControlContact.MSG_OF_START_PTZ_MOVE);
                    }
                    mPTZControlPresenter.stop();
                }
            }
            lastPtzAction = -1;
            return false;
        }
        // A press within 250 ms of the last start is dropped and ptzStart is cleared. The
        // following stop then finds ptzStart at 0 and sends nothing.
        if (currentTime - this.ptzStart <= 250) {
            JALog.w(TAG, "controlPTZWithStepStyle: skip");
            this.ptzStart = 0;
            return false;
        }
        if (lastPtzAction != -1 && lastPtzAction != motionType) {
            JALog.d(TAG, "controlPTZWithStepStyle: action change ! stop");
            mPTZControlPresenter.stop();

        } else {
            delay = 250;
        }
        lastPtzAction = motionType;
        this.ptzStart = currentTime;
        if (motionType == 0 ||
                motionType == 1 ||
                motionType == 2 ||
                motionType == 3) {
            JALog.i(TAG, "controlPTZWithStepStyle: send delay message action=" + motionType + ", delay=" + delay);
            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                message.what = LiveControlContact.MSG_OF_START_PTZ_MOVE;
                message.arg1 = motionType;
                if (delay > 0) {
                    mHandler.sendMessageDelayed(message, delay);
                } else {
                    mHandler.sendMessage(message);
                }
            }
        }
        return true;
    }

    /**
     * Continuous PTZ: each direction moves at once, stopping first if the direction changed. A
     * stop (15) is sent after 300 ms through the handler, or at once without a handler. Only
     * directions leave vibration on.
     */
    private boolean controlPTZWithNormalStyle(int motionType) {
        JALog.d(TAG, "controlPTZWithNormalStyle " + motionType);
        boolean isEnableVibrate = true;
        if (motionType != 15) {
            mIDisplayView.getLogger().ptzControl();

            removeDelayRunnable();

            if (lastPtzAction != -1 && lastPtzAction != motionType) {
                mPTZControlPresenter.stop();
            }
            lastPtzAction = motionType;
        }
        switch (motionType) {
            case 0:
                mPTZControlPresenter.moveUp();
                break;
            case 1:
                mPTZControlPresenter.moveDown();
                break;
            case 2:
                mPTZControlPresenter.moveLeft();
                break;
            case 3:
                mPTZControlPresenter.moveRight();
                break;
            case 15:
                if (mHandler != null) {
                    Message message = Message.obtain();
                    message.what = LiveControlContact.MSG_OF_STOP_PTZ;
                    mHandler.sendMessageDelayed(message, 300L);
                } else {
                    mPTZControlPresenter.stop();
                    lastPtzAction = -1;
                }
                isEnableVibrate = false;
                break;
        }
        return isEnableVibrate;
    }

    /**
     * Rebuilds the bottom bar from view-helper keys, depending on cloud support and on whether PTZ
     * settings apply. With PTZ and preset support, album moves to the more-list at position 9.
     * Without PTZ it is taken out of the more-list. HomeGuardLink alarm-light devices keep their
     * fixed layout.
     */
    private void updateBottomMenuList(boolean isEnableSetting) {
        //homeGuardLink样式并且是带灯泡的设备，底部没有东西了
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mLiveConfigPresenter.isAlarmLightDevice()) {
            return;
        }
        mBottomFunctionList.clear();
        // Cloud devices also refresh the cloud entry: the recharge look for 4G, otherwise the
        // cloud look with the expiry check.
        if (mLiveConfigPresenter.isSupportCloud()) {
            //底部添加云录界面
            mViewHelper.bindView(90, mBottomFunctionList, mBottomFunctionAdapter);
            FunctionViewInfo cloudViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH);
            if (mLiveConfigPresenter.isDeviceContain4GAbility()) {
                cloudViewInfo.setImageResId(R.mipmap.recharge_icon_live);
                cloudViewInfo.setContentResId(SrcStringManager.SRC_devicelist_recharge);
                cloudViewInfo.setContentColorResId(R.color.src_text_c2);
            } else {
                cloudViewInfo.setImageResId(R.mipmap.preview_bottom_ic_cloud);
                cloudViewInfo.setContentResId(SrcStringManager.SRC_preset_storage_simplify);
                cloudViewInfo.setContentColorResId(R.color.src_text_c78);
                mLiveConfigPresenter.shouldShowCloudExpireContentTxt();
            }

            mViewHelper.bindView(112, mBottomFunctionList, mBottomFunctionAdapter);
            //如果是ptz设备，根据是否支持预置点，展示不同的bottom View
            if (isEnableSetting) {
                mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);
                if (mLiveConfigPresenter.isSupportPreset()) {
                    mViewHelper.bindView(48, mBottomFunctionList, mBottomFunctionAdapter);
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET), mViewHelper.isSetEnable());
                    FunctionViewInfo presetViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALBUM);
                    if (!mMoreFunctionList.contains(presetViewInfo)) {
                        presetViewInfo.setPosition(9);
                        mMoreFunctionList.add(presetViewInfo);
                    }
                } else {
                    mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                }
            } else {
                mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                FunctionViewInfo presetViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALBUM);
                mMoreFunctionList.remove(presetViewInfo);
            }
        } else {
            mViewHelper.bindView(112, mBottomFunctionList, mBottomFunctionAdapter);
            //如果是ptz设备，根据是否支持预置点，展示不同的bottom View
            if (isEnableSetting) {
                if (mLiveConfigPresenter.isSupportPreset()) {
                    mViewHelper.bindView(48, mBottomFunctionList, mBottomFunctionAdapter);
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET), mViewHelper.isSetEnable());
                    FunctionViewInfo presetViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALBUM);
                    if (!mMoreFunctionList.contains(presetViewInfo)) {
                        presetViewInfo.setPosition(9);
                        mMoreFunctionList.add(presetViewInfo);
                    }
                } else {
                    mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                }
                mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);
            } else {
                mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                FunctionViewInfo presetViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALBUM);
                mMoreFunctionList.remove(presetViewInfo);
            }
            mViewHelper.bindView(103, mBottomFunctionList, mBottomFunctionAdapter);
        }

        mViewHelper.bindView(118, mBottomFunctionList, mBottomFunctionAdapter);
        mBottomFunctionAdapter.notifyDataSetChanged();
    }

    /**
     * Confirms turning the white light off. The dialog is built once. Confirm toggles the light,
     * and a ticked "do not remind" stops this dialog for later taps.
     */
    private void showWitheLightOffDialog() {
        if (getContext() == null) {
            return;
        }
        if (mWhiteLightDialog == null) {
            mWhiteLightDialog = new CommonCheckDialog(getContext());
            mWhiteLightDialog.show();
            mWhiteLightDialog.mContentTv.setText(SrcStringManager.SRC_preview_white_light_off_night_vision);
            mWhiteLightDialog.setChecked(false, R.mipmap.icon_profile_elect, R.mipmap.vr_icon_not_choose);
            mWhiteLightDialog.mCheckTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mWhiteLightDialog.setCanceledOnTouchOutside(false);

            mWhiteLightDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                    if (mWhiteLightDialog.getChecked()) {
                        HabitCache.setShowOffWhiteLight(false);
                    }
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isTimeout) {

                }
            });
        }
        if (!mWhiteLightDialog.isShowing()) {
            mWhiteLightDialog.show();
        }
    }


    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null && getActivity() != null) {
            mLoadingDialog = new X35LoadingDialog(getActivity());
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
     * Chooses the quality icon, in Chinese or English variants, for keys 9 and 10. 0 gives HD (a
     * separate pair in keep-HD style), 2 gives auto, and 1 or any other value gives SD.
     */
    private void updateSteamIcon(int streamType) {
        boolean isZh = LanguageUtil.isZh(getContext());
        int resId;
        switch (streamType) {
            case 0:
                if (mLiveConfigPresenter.isKeepHDStyle()) {
                    resId = isZh ? R.mipmap.preview_icon_hd_chinese : R.mipmap.preview_icon_hd_english;
                } else {
                    resId = isZh ? R.mipmap.preview_clarity_hd : R.mipmap.preview_icon_hd;
                }
                break;
            case 2:
                resId = isZh ? R.mipmap.preview_clarity_auto : R.mipmap.preview_icon_quality_auto;
                break;
            default:
            case 1:
                resId = isZh ? R.mipmap.preview_clarity_sd : R.mipmap.preview_icon_sd;
                break;
        }
        mViewHelper.setImageResId(9, false, resId);
        mViewHelper.setImageResId(10, false, resId);
    }


    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mLiveConfigPresenter.setArguments(args);
            mLiveControlPresenter.setArguments(args);
        }
    }

    @Override
    protected MainFragmentLiveCtrlLayoutX35Binding bindView(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return MainFragmentLiveCtrlLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSupportCruise = savedInstanceState.getBoolean("SUPPORT_CRUISE", false);
            Fragment listenerFragment = getChildFragmentManager().findFragmentByTag("listener_fragment");
            if (listenerFragment instanceof V4ListenerFragment) {
                ((V4ListenerFragment) listenerFragment).setFragmentLifecycle(new FragmentLifecycleAdapter() {});
                getChildFragmentManager().beginTransaction().remove(listenerFragment).commitAllowingStateLoss();
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("SUPPORT_CRUISE", mSupportCruise);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        initView();
        mLiveConfigPresenter.configFunction();
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
            mLiveConfigPresenter.configPlayChannel();
            start();
        }
        // Animation callbacks are posted to the main handler. After onDestroyView nulls it, they
        // are dropped.
        mTalkingAnimationManager = new TalkingAnimationManager() {
            @Override
            public String returnCallBackId() {
                return TAG;
            }

            @Override
            public void show(int range, float interval, float realRange) {
                if (mHandler == null) {
                    return;
                }
                mHandler.post(() -> talkingAnimation(transformAnimation(realRange, interval, range)));
            }

            @Override
            protected void animationEnd(Animation animation) {
                if (mHandler == null) {
                    return;
                }
                mHandler.post(() -> talkingAnimation(startDefaultAnimation()));
            }
        };
        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, false);

        // A new view may upload the plot log once more, so its state is reset here.
        hasUploadPlotLog = false;
        PreviewPlotLogger.clean();
        DevPowerSignalInfoPool.addPreviewClickWeakHelpCnt(true);
        mViewHelper.bindAdapter2View(mTopFunctionAdapter);
        mViewHelper.bindAdapter2View(mBottomFunctionAdapter);

        // Each ViewHelper ties one view's enabled state to mViewHelper and starts with the panel's
        // current state.
        mPTZSensorViewHelper = new ViewHelper(getActivity(), mBinding.displayPtzControlSensorV);
        mViewHelper.bindView(mPTZSensorViewHelper);
        mPTZSensorViewHelper.setEnable(mViewHelper.isSetEnable());

        mPTZProViewHelper = new ViewHelper(getActivity(), mBinding.ptzProOpen);
        mViewHelper.bindView(mPTZProViewHelper);
        mPTZProViewHelper.setEnable(mViewHelper.isSetEnable());

        mTalkViewHelper = new ViewHelper(getActivity(), mBinding.talkIv);
        mViewHelper.bindView(mTalkViewHelper);
        mTalkViewHelper.setEnable(mViewHelper.isSetEnable());

        mShowPTZViewHelper = new ViewHelper(getActivity(), mBinding.showPtzIv);
        mViewHelper.bindView(mShowPTZViewHelper);
        mShowPTZViewHelper.setEnable(mViewHelper.isSetEnable());

        mHidePTZViewHelper = new ViewHelper(getActivity(), mBinding.hidePtzIv);
        mViewHelper.bindView(mHidePTZViewHelper);
        mHidePTZViewHelper.setEnable(mViewHelper.isSetEnable());

        mZoomFocusViewHelper = new ViewHelper(getActivity(), mBinding.layoutZoomFocus);
        mViewHelper.bindView(mZoomFocusViewHelper);
        mZoomFocusViewHelper.setEnable(mViewHelper.isSetEnable());

        mPresetViewHelper = new ViewHelper(getActivity(), mBinding.layoutPreset);
        mViewHelper.bindView(mPresetViewHelper);
        mPresetViewHelper.setEnable(mViewHelper.isSetEnable());

        mRuleViewHelper = new ViewHelper(getActivity(), mBinding.ruleViewLayout);
        mViewHelper.bindView(mRuleViewHelper);
        mRuleViewHelper.setEnable(mViewHelper.isSetEnable());

        mCallViewHelper = new ViewHelper(getActivity(), mBinding.callLl);
        mViewHelper.bindView(mCallViewHelper);
        mCallViewHelper.setEnable(mViewHelper.isSetEnable());

        mMessageViewHelper = new ViewHelper(getActivity(), mBinding.messageLl);
        mViewHelper.bindView(mMessageViewHelper);
        mMessageViewHelper.setEnable(mViewHelper.isSetEnable());

        mAlarmViewHelper = new ViewHelper(getActivity(), mBinding.alarmIv);
        mViewHelper.bindView(mAlarmViewHelper);
        mAlarmViewHelper.setEnable(mViewHelper.isSetEnable());


        ContactBridge.register(this);
        ContactBridge.register(mPTZBridge);
        ContactBridge.register(mFloatBridge);
        ContactBridge.register(mPtzChangeBridge);
        ContactBridge.register(mPtzSupportChangeBridge);

        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(pushMsgClickReceiver, new IntentFilter(ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION));
        IntentFilter netChangeFt = new IntentFilter("net_work_change");
        LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                .registerReceiver(mDeviceNetWorkChangeReceiver, netChangeFt);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (!mLiveControlPresenter.maybeOnTrialTimeCountTimeOut()) {
                mLiveControlPresenter.onResume();
                mLiveConfigPresenter.onResume();
                if (isSurfaceCreated() && mLiveControlPresenter.startPlay()) {
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    showErrorPromptOnFloat(null);
                    showPlayPromptOnFloat(null, 0);
                    mLiveConfigPresenter.refreshWitheLight();
                }
            }
            if (mMoreDialog != null && mPTZControlPresenter != null) {
                mViewHelper.setPressStatus(127, mPTZControlPresenter.isCruising(), false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mPTZControlPresenter != null) {
                updatePtzGesture(mPTZControlPresenter.isPtzGestureEnable(true));
            }
        }
    }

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

            if (mCallStatus != -1) {
                mLiveControlPresenter.hangup();
            }
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!hasUploadPlotLog) {
            mLiveConfigPresenter.uploadPlotLog();
            hasUploadPlotLog = true;
        }
        if (mHandler != null) {
            mHandler.removeMessages(HANDLE_SHOW_USE_TRAFFIC_2_MIN_TOAST);
            mHandler.removeMessages(HANDLE_SHOW_SIGNAL_WEAK_TIPS);
        }
        if (mIDisplayView != null) {
            mIDisplayView.refreshDeviceSignalStatus(true);
        }
    }


    /**
     * Main-thread handler for every delayed action in the panel. onDestroyView nulls it, and each
     * path that uses it after that point checks for null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LiveControlContact.MSG_OF_STOP_PTZ:
                    // Stop the ongoing PTZ movement
                    mPTZControlPresenter.stop();
                    lastPtzAction = -1;
                    break;
                case HANDLE_DIGITAL_ZOOM_CHECK_VALUE:
                    // Digital zoom is applied at most once per second; later values are deferred
                    if (lastDigitalZoomTime == 0) {
                        lastDigitalZoomTime = System.currentTimeMillis();
                    }
                    long sub = System.currentTimeMillis() - lastDigitalZoomTime;
                    if (sub >= 1000) {
                        lastDigitalZoomTime = 0;
                        try {
                            // msg.obj holds the boxed Float sent by onComplete. Any failure while
                            // applying is ignored.
                            float zoom = (float) msg.obj;
                            mLiveConfigPresenter.setZoomValue(zoom);
                            Bundle bundle = new Bundle();
                            bundle.putFloat("digital_zoom", zoom);
                            ContactBridge.send(X35LiveControlFragment.this, bundle);
                        } catch (Exception e) {
                            // ignored
                        }

                    } else {
                        mHandler.removeMessages(HANDLE_DIGITAL_ZOOM_CHECK_VALUE);
                        Message zoomMsg = mHandler.obtainMessage(HANDLE_DIGITAL_ZOOM_CHECK_VALUE, msg.obj);
                        mHandler.sendMessageDelayed(zoomMsg, 1000 - sub);
                    }
                    break;
                case HANDLE_CALL_SIZE:
                    showCallSize((boolean) msg.obj);
                    break;
                case 119:
                    mLiveConfigPresenter.checkIOTOnTrialInfo();
                    break;
                case HANDLE_SHOW_USE_TRAFFIC_2_MIN_TOAST:
                    if (mLiveConfigPresenter.shouldShowUseTraffic2MinToast()) {
                        if (mHandler != null) {
                            mHandler.removeMessages(HANDLE_SHOW_USE_TRAFFIC_2_MIN_TOAST);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("enable_4G_use_too_fast_tips", true);
                        ContactBridge.send(mFloatBridge, bundle);
                    }
                    break;
                case HANDLE_SHOW_SIGNAL_WEAK_TIPS:
                    if (mIDisplayView != null) {
                        mIDisplayView.refreshDeviceSignalStatus(false);
                    }
                    break;
                case TF_INIT_PROGRESS:
                    if (mTFCardFormatProgressDialog != null) {
                        mTFCardFormatTime = mTFCardFormatProgressDialog.handleTFFormatProgress(mTFCardFormatTime);
                    }
                    // The loop ends when the dialog reports 0, or when showTFCardForceFormatTips
                    // sets 0 and removes pending ticks.
                    if (mTFCardFormatTime != 0) {
                        mHandler.sendEmptyMessageDelayed(TF_INIT_PROGRESS, 1000);
                    }
                    break;
                case LiveControlContact.MSG_OF_START_PTZ_MOVE:
                    // Runs the movement queued by controlPTZWithStepStyle: arg1 0 up, 1 down, 2
                    // left, 3 right.
                    if (msg.arg1 == 2) {
                        mPTZControlPresenter.moveLeft();
                    } else if (msg.arg1 == 3) {
                        mPTZControlPresenter.moveRight();
                    } else if (msg.arg1 == 0) {
                        mPTZControlPresenter.moveUp();
                    } else if (msg.arg1 == 1) {
                        mPTZControlPresenter.moveDown();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Time of the last accepted step-mode press. 0 means none pending.
     */
    private long ptzStart = 0L;
    /**
     * Cleared when trial tips are dismissed, so no popup reappears until a -60 error or the
     * informa_security key sets it again.
     */
    private boolean shouldShowOnTrialTips = true;
    /**
     * Whether the hide-PTZ button should return after the pro panel closes. It is false in pro
     * mode, where that button stays hidden.
     */
    private boolean shouldShowPtzHideFunction;
    /**
     * Set by bindPlaybackFunction. Only then does the playback pill return after the pro panel
     * closes.
     */
    private boolean shouldShowPlayBackFunction;
    private boolean shouldCheckDeviceSignal = true;


}
