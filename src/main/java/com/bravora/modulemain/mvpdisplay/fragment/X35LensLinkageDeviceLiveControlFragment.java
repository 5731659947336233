/*
 * Runs the live-preview control panel of a lens-linkage camera: two rows of function buttons, a
 * PTZ joystick with a slide-in zoom/focus and preset panel, a call/talk button, a digital-zoom
 * ruler, alarm countdowns, and trial, cloud and Wi-Fi dialogs. Input becomes calls on a config
 * presenter, a control presenter and a PTZ presenter that exists between bindPTZFunction and
 * unbindPTZFunction. State leaves as ContactBridge Bundles and returns through onContactAvailable,
 * the bridge fields and LiveDataBus observers filtered by device UID. One main-looper Handler
 * orders delayed PTZ, zoom, format and trial work. init wires views and bridges, onResume starts
 * playback, and onDestroyView tears it down.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hubert.guide.core.Controller;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.IOT4GTrailTimeTipsPopupWindow;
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
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.RuleView;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.app.hubert.guide.lifecycle.FragmentLifecycleAdapter;
import com.app.hubert.guide.lifecycle.V4ListenerFragment;
import com.dalvafen.http.log.ans.PreviewPlotLogger;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.widget.X35LensLinkageView;
import java.util.Locale;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.blankj.utilcode.util.BarUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.weight.JAToast2;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.modulemain.utils.AnimationReverseInterpolator;
import android.content.Intent;
import android.net.Uri;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.helper.display.DisplayConstants;
import java.util.Collections;
import java.util.Comparator;
import android.graphics.drawable.ColorDrawable;
import android.view.Surface;
import android.view.animation.RotateAnimation;
import com.app.jagles.util.Memory;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.pojo.MultiItemData;
import java.util.Map;
import android.graphics.Bitmap;
import androidx.core.content.ContextCompat;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.activity.setting.CruiseSettingActivity;
import com.bravora.modulemain.dialog.PtzMorePopupWindow;
import com.bravora.commonutils.utils.LanguageUtil;
import android.util.TypedValue;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.modulemain.dialog.AllowBuyCloudPromptDialog;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;

/**
 * Live control fragment for X35 lens-linkage devices: PTZ, digital zoom, trial playback and alarm state.
 */
public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35LensLinkageSensor.RemoteSensorActionListener,
        X35JARemoteSensor.RemoteSensorActionListener,DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TimeoutManager.TimeoutCallback {

    /**
     * Sets up the panel once per view. It builds both function adapters with horizontal layout
     * managers, mirrors button backgrounds for right-to-left locales and defers panel measurement
     * until the layout has a size. It also attaches click and touch handlers, subscribes to
     * setting changes on LiveDataBus and listens for the soft keyboard. It reads
     * mLiveConfigPresenter (UID and card state), so that presenter must already have its
     * arguments. init calls it right after restoring mHandler.
     */
    private void initView() {
        // initAdapter creates mTopFunctionAdapter and mBottomFunctionAdapter; the setAdapter calls
        // below would receive null if it ran later.
        initAdapter();
        mBinding.displayFunctionControlTopRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.displayFunctionControlTopRv.setAdapter(mTopFunctionAdapter);
        mBinding.displayFunctionControlBottomRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.displayFunctionControlBottomRv.setAdapter(mBottomFunctionAdapter);

        // In a right-to-left locale the add and sub buttons of each zoom and focus pair swap
        // backgrounds, so each keeps its side-specific shape after mirroring. onPTZAdjustTouch
        // picks the matching swapped pressed and normal drawables, so the two places must change
        // together.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mBinding.displayPlaybackLl.setBackgroundResource(R.drawable.shape_corner_right);
            // The zoom-add background is held in a local while the two buttons exchange theirs;
            // the same local is then reused for the focus pair.
            Drawable background = mBinding.ptzProZoomAdd.getBackground();
            mBinding.ptzProZoomAdd.setBackground(mBinding.ptzProZoomSub.getBackground());
            mBinding.ptzProZoomSub.setBackground(background);
            background = mBinding.ptzProFocusAdd.getBackground();
            mBinding.ptzProFocusAdd.setBackground(mBinding.ptzProFocusSub.getBackground());
            mBinding.ptzProFocusSub.setBackground(background);
        }

        // Wait until the control panel has been laid out before measuring it
        Runnable action = new Runnable() {

            @Override
            public void run() {
                if (mBinding.displayLiveControlFl != null) {
                    if (mBinding.displayLiveControlFl.getWidth() > 0 && mBinding.displayLiveControlFl.getHeight() > 0) {
                        measureMainPanelSize();
                    } else {
                        // The same Runnable re-posts itself every 50 ms while either dimension is
                        // still zero, so this loop calls measureMainPanelSize once, on the first
                        // pass that sees a real size. A null container ends the loop.
                        mBinding.displayLiveControlFl.postDelayed(this, 50);
                    }
                }
            }
        };
        mBinding.displayLiveControlFl.post(action);

        // Opening and closing the pro panel drive the same two animator sets; see showPTZProView
        // and hidePTZProView.
        mBinding.ptzProOpen.setOnClickListener(v -> showPTZProView());
        mBinding.ptzProClose.setOnClickListener(v -> hidePTZProView());
        // Both preset buttons read the number typed into ptzProPresetEdit: one moves to that
        // preset and the other stores the current position there.
        mBinding.btnPztDo.setOnClickListener(v -> onClickPtzProFastSetCall());
        mBinding.btnPztSet.setOnClickListener(v -> onClickPtzProPresetFastSetting());
        // Zoom and focus use touch rather than click, so the motor runs while the finger is down
        // and is stopped 300 ms after release.
        mBinding.ptzProZoomAdd.setOnTouchListener(this::onPTZAdjustTouch);
        mBinding.ptzProZoomSub.setOnTouchListener(this::onPTZAdjustTouch);
        mBinding.ptzProFocusAdd.setOnTouchListener(this::onPTZAdjustTouch);
        mBinding.ptzProFocusSub.setOnTouchListener(this::onPTZAdjustTouch);

        mBinding.displayPlaybackLl.setOnClickListener(this::onPlayBackClicked);
        mBinding.talkIv.setOnClickListener(this::onTalkClicked);
        mBinding.showPtzIv.setOnClickListener(this::onShowPTZClicked);
        mBinding.hidePtzIv.setOnClickListener(this::onHidePTZClicked);
        mBinding.talkHandUpLl.setOnClickListener(this::onHandUpClicked);
        // The talk button has both a click handler and a touch handler. onTouch returns false, so
        // clicks still arrive, and it acts only in one-way talk (mCallStatus == 1) to implement
        // hold-to-talk.
        mBinding.talkIv.setOnTouchListener(this::onTouch);

        // Each observer below ignores events for other devices by comparing the event's eseeId
        // with the presenter UID. It then copies the Boolean payload into the pressed state of the
        // matching button and refreshes the adapter that shows it. A payload that is not a Boolean
        // fails the cast, and a null payload fails unboxing. The observers are tied to the view
        // lifecycle, and onDestroyView also removes these keys from LiveDataBus.
        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_on_off", DevSettingAction.class).
                observe(getViewLifecycleOwner(), action1 -> {

                    boolean equals = TextUtils.equals(action1.getEseeId(), mLiveConfigPresenter.getUID());
                    if (equals) {
                        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALARM);
                        if(viewInfo != null){
                            viewInfo.setPressed((Boolean) action1.getData());
                            mViewHelper.notifyRelativeAdapter(viewInfo);
                        }
                    }
                });

        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_follow_on_off", DevSettingAction.class).
                observe(getViewLifecycleOwner(), action12 -> {
                    if (TextUtils.equals(action12.getEseeId(), mLiveConfigPresenter.getUID())) {
                        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_TRACK);
                        if(viewInfo != null){
                            viewInfo.setPressed((Boolean) action12.getData());
                            mViewHelper.notifyRelativeAdapter(viewInfo);
                        }
                    }
                });

        LiveDataBus.getInstance().with("ptz_setting_item_ptz_focus_on-off", DevSettingAction.class).
                observe(getViewLifecycleOwner(), action13 -> {
                    if (TextUtils.equals(action13.getEseeId(), mLiveConfigPresenter.getUID())) {

                        if (mBinding.displayPtzControlSensorV != null && mBinding.displayPtzControlSensorV.getVisibility() != View.VISIBLE) {
                        }
                    }
                });

        LiveDataBus.getInstance().with("item_det_alarm_sound_setting_sound_select_on_off", DevSettingAction.class).
                observe(getViewLifecycleOwner(), action14 -> {
                    if (TextUtils.equals(action14.getEseeId(), mLiveConfigPresenter.getUID())) {
                        FunctionViewInfo viewInfo =  mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LIGHT_ALARM);
                        if(viewInfo != null){
                            viewInfo.setPressed((Boolean) action14.getData());
                            mViewHelper.notifyRelativeAdapter(viewInfo);
                        }
                    }
                });

        // The lens-linkage switch updates the same track button as the follow-alarm switch above,
        // so whichever event arrives last decides its pressed state.
        LiveDataBus.getInstance().with("setting_item_single_alarm_lens_linkage", DevSettingAction.class).
                observe(getViewLifecycleOwner(), action15 -> {
                    if (TextUtils.equals(action15.getEseeId(), mLiveConfigPresenter.getUID())) {
                        FunctionViewInfo viewInfo =  mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_TRACK);
                        if(viewInfo != null){
                            viewInfo.setPressed((Boolean) action15.getData());
                            mViewHelper.notifyRelativeAdapter(viewInfo);
                        }
                    }
                });

        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_sound_active_defense", DevSettingAction.class).
                observe(getViewLifecycleOwner(), action16 -> {
                    if (TextUtils.equals(action16.getEseeId(), mLiveConfigPresenter.getUID())) {
                        FunctionViewInfo viewInfo =  mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ACTIVE_DEFENCE);
                        if(viewInfo != null){
                            viewInfo.setPressed((Boolean) action16.getData());
                            mViewHelper.notifyRelativeAdapter(viewInfo);
                        }
                    }
                });

        // Tapping the preset number field focuses it before asking for the keyboard, so the
        // keyboard attaches to this field. Nothing happens if the keyboard is already up.
        mBinding.ptzProPresetEdit.setOnClickListener(v -> {
            if (!KeyboardUtils.isSoftInputVisible(getActivity())) {
                v.requestFocus();
                KeyboardUtils.showSoftInput(v);
            }
        });

        // Reposition the popup windows once the soft keyboard has been closed
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            // Height reported at the previous callback. Popups reposition only on a change from an
            // open keyboard (non-zero) to a closed one (zero), not on repeated zero reports.
            int lastHeight = 0;
            @Override
            public void onSoftInputChanged(int height) {
                if (height == 0) {
                    if (lastHeight != 0) {
                        if (null != mDefinitionWindow && mDefinitionWindow.isShowing()) {
                            mDefinitionWindow.updateLocation();
                        }
                    }
                    if (lastHeight != 0) {
                        if (null != mSplitWindow && mSplitWindow.isShowing()) {
                            mSplitWindow.updateLocation();
                        }
                    }
                }
                lastHeight = height;
            }
        });

        // A device on another card, or with an abnormal LTE card state, gets a half-transparent,
        // disabled playback entry. bindPlaybackFunction later changes only its visibility, not
        // this enabled state.
        if (mLiveConfigPresenter.isUsingOtherCard() || mLiveConfigPresenter.isLteCardStateException()) {
            mBinding.displayPlaybackLl.setAlpha(0.5f);
            mBinding.displayPlaybackLl.setEnabled(false);
        }
    }

    /**
     * Sizes the joystick, pro panel and call button from the space between the two function rows:
     * pixel sizes are converted to dp, ratios are applied, and the results are converted back.
     * Example with a 360 dp wide area and 480 dp left for controls: the threshold is (int)(360 × 9
     * / 16) × 0.8 = 161.6, so the joystick is (int)(360 × 0.56) = 201 dp, below the 0.8 × 480 cap,
     * with a top margin of (480 − 201) / 4 = 69 dp. The call button becomes 108 dp with a 124 dp
     * top margin.
     */
    private void measureMainPanelSize() {
        if(getActivity() == null){
            return;
        }
        // Each term is truncated to a whole dp value before subtracting, so the result can differ
        // by a dp or two from one combined conversion.
        int totalHeight = (int) DisplayUtil.px2dip(getActivity(), mBinding.displayLiveControlFl.getHeight()) -
                (int) DisplayUtil.px2dip(getActivity(), mBinding.displayFunctionControlTopRv.getHeight()) -
                (int) DisplayUtil.px2dip(getActivity(), mBinding.displayFunctionControlBottomRv.getHeight());
        float totalWidth = (int) DisplayUtil.px2dip(getActivity(), mBinding.displayLiveControlFl.getWidth());
        int devSize = 0;
        // When the remaining height is below 80% of a 16:9 height for this width, the joystick
        // size stays 0 and PTZ is marked as always shown.
        if (totalHeight >= (int) (totalWidth * 9 / 16.f) * 0.8f) {
            devSize = (int) (totalWidth * 0.56f);
            // The joystick is also capped at 80% of the available height. For example, a width of
            // 400 dp and a height of 250 dp give 224 dp, which is then capped to 200 dp.
            if (devSize * 1.f / totalHeight > 0.8f) {
                devSize = (int) (0.8f * totalHeight);
            }
        } else { //设备高度过小， 不能过渡动画。
            mShouldAlwaysShowPTZ = true;

        }
        // Despite its name, minBottomMargin carries the joystick side length in pixels into both
        // layout helpers.
        int minBottomMargin = (int) DisplayUtil.dip2px(getActivity(), devSize);
        int topMargin = (int) DisplayUtil.dip2px(getActivity(), (int) ((totalHeight - devSize) / 4.f));
        setPtzControlSensorLayout(minBottomMargin, topMargin);
        // setPtzProLayout receives the raw pixel width. It uses it as the zoom/focus panel's left
        // margin and derives the animation offsets from it.
        setPtzProLayout(mBinding.displayLiveControlFl.getWidth(), minBottomMargin, topMargin);

        // devSize is reused for the call button: 30% of the width, capped at half the available
        // height.
        devSize = (int) (totalWidth * 0.3f);
        if (devSize * 1.f / totalHeight > 0.5f) {
            devSize = (int) (0.5f * totalHeight);
        }

        mBigCallSize = (int) DisplayUtil.dip2px(getActivity(), devSize);
        mBigCallTopMargin = (int) DisplayUtil.dip2px(getActivity(), (int) ((totalHeight - devSize) / 3.f));
        // mInitPtz becomes true once bindPTZFunction or unbindPTZFunction has run. Until then the
        // big call layout is applied here, and showCallSize retries on its own if mBigCallSize is
        // still 0.
        if (!mInitPtz) { //第一次进入显示呼叫界面
            showCallSize(true);
        }
    }

    /**
     * Turns on the vertical digital-zoom ruler. It flags the ruler as present, lets the render
     * pipe handle pinch scaling and moves the joystick and its hide button inward to make room.
     * Dragging the ruler mirrors the value to the overlay; releasing it commits the value through
     * a throttled handler message and snaps the screen scale back over 500 ms. The ruler is shown
     * here only when shouldShow is true; onShowPTZClicked shows it later while the flag is set.
     */
    @Override
    public void bindDigitalZoom(int style, float initValue, boolean shouldShow) {
        isShouldHasRuleView = true;

        mRenderPipe.handleTouchScale(true);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.displayPtzControlSensorV.getLayoutParams();
        // The right margin is set to half the joystick's top margin, and the same gap is mirrored
        // onto hidePtzIv below. For example, a 180 px top margin gives a 90 px gap;
        // unBindDigitalZoom sets both back to 0.
        lp.setMargins(0, lp.topMargin, lp.topMargin / 2, 0);
        mBinding.displayPtzControlSensorV.setLayoutParams(lp);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.hidePtzIv.getLayoutParams();
        layoutParams.rightMargin = lp.topMargin / 2;
        mBinding.hidePtzIv.setLayoutParams(layoutParams);

        // Float.compare returns -1 when initValue is below 1.0, so the label never shows less than
        // 1.0x. For example, 0.5 is shown as "1.0x", while the ruler itself still receives the raw
        // 0.5.
        String text = formatZoomValue(Float.compare(initValue, 1.0f) == -1 ? 1.f : initValue);
        mBinding.verticalRuleViewText.setText(text);
        mBinding.verticalRuleView.setDataStyle(style, initValue);
        mBinding.verticalRuleView.setOnValueChangedListener(new RuleView.OnValueChangedListener() {

            @Override
            public void onValueChanged(float value) {
                // Ruler callbacks are ignored while this page is not the one the user sees.
                if (!getUserVisibleHint()) {
                    return;
                }

                String formatValue = formatZoomValue(value);
                mBinding.verticalRuleViewText.setText(formatValue);
                Bundle bundle = new Bundle();
                bundle.putString("ruleview_value", formatValue);

                // On every drag step the overlay receives the formatted label under
                // "ruleview_value".
                ContactBridge.send(mFloatBridge, bundle);
            }

            @Override
            public void onComplete(float value) {
                if (!getUserVisibleHint()) {
                    return;
                }

                // The value is not applied here. The HANDLE_DIGITAL_ZOOM_CHECK_VALUE case in
                // mMainHandler commits at most one value per second to the presenter.
                mHandler.obtainMessage(HANDLE_DIGITAL_ZOOM_CHECK_VALUE, value).sendToTarget();

                String formatValue = formatZoomValue(value);
                mBinding.verticalRuleViewText.setText(formatValue);
                tryStartRuleViewAnimation(formatValue);
                // After every completed drag the render pipe is asked to reset its screen scale
                // over 500 ms.
                mRenderPipe.resetScaleScreenInDuration(500);
            }
        });

        if (shouldShow) {
            mBinding.ruleViewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes bindDigitalZoom. It clears the flag read by the bridges and scale callbacks, restores
     * zero right margins on the joystick and hide button and detaches the ruler listener. It then
     * hides the ruler and stops any ruler animation on screen and in the overlay.
     */
    @Override
    public void unBindDigitalZoom() {
        isShouldHasRuleView = false;

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.displayPtzControlSensorV.getLayoutParams();
        lp.setMargins(0, lp.topMargin, 0, 0);
        mBinding.displayPtzControlSensorV.setLayoutParams(lp);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.hidePtzIv.getLayoutParams();
        layoutParams.rightMargin = 0;
        mBinding.hidePtzIv.setLayoutParams(layoutParams);

        mBinding.verticalRuleView.setOnValueChangedListener(null);

        mBinding.ruleViewLayout.setVisibility(View.GONE);
        hideRuleViewAnimation();
    }

    /**
     * Moves the lens-linkage marker to the given horizontal and vertical positions, narrowed to
     * float. Nothing happens when the display view has no linkage view.
     */
    @Override
    public void bindLensLinkageView(double horPosition, double verPosition) {
        X35LensLinkageView lensLinkageView = mIDisplayView.getLinkageView();
        if (lensLinkageView != null) {
            lensLinkageView.setPosition((float) horPosition, (float) verPosition);
        }
    }

    /**
     * Shows nearby access points, creating the dialog on first use. Picking an AP closes the list
     * and opens the password dialog, whose cancel reopens this list; cancelling here releases the
     * orientation lock. Each call refreshes the list contents and locks the screen to portrait,
     * and it returns early without a context.
     */
    @Override
    public void showNearAps(List<APHotShotInfo> list) {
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
        mListApsDialog.setApList(list);
        if (!mListApsDialog.isShowing()) {
            mListApsDialog.show();
        }
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    private static final String TAG = X35LiveControlFragment.class.getSimpleName();
    private static final int CALL_SIZE_SMALL = 75;
    /**
     * Message codes for mMainHandler, whose switch shows how each one is used.
     * HANDLE_ON_TRIAL_TIPS is also sent as the literal 119.
     */
    private static final int HANDLE_CALL_SIZE = 117;

    private static final int HANDLE_DIGITAL_ZOOM_CHECK_VALUE = 118;
    private static final int HANDLE_ON_TRIAL_TIPS = 119;
    private static final int HANDLE_SHOW_USE_TRAFFIC_2_MIN_TOAST = 120;
    private static final int HANDLE_SHOW_SIGNAL_WEAK_TIPS = 121;

    /**
     * Both presenters are final fields created with the fragment, so they are never null here.
     * They receive arguments in setArguments and are registered in addPresenters.
     */
    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // 		    									Fields								   				 //
    // /////////////////////////////////////////////////////////////////////////////////////////////
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    // PTZ控制Presenter
    private PTZControlContact.Presenter mPTZControlPresenter;
    /**
     * The function lists are filled in initAdapter and by the bind and unbind callbacks. The top
     * and bottom lists back the two RecyclerView adapters. mMoreFunctionList is handed to
     * LiveMoreDialog with positions set by each bind callback.
     */
    protected final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();
    /** 底部功能列表显示项 */
    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mMoreFunctionList = new ArrayList<>();

    private InputWifiPwdDialog mWifiPwdDialog;
    private CommonTipDialog mWifiSetFailedDialog;
    private ListApsDialog mListApsDialog;

    /**
     * Direction of the current pro-panel animation: true while opening, false while closing. The
     * animator listeners check it in onAnimationStart and onAnimationEnd, so the same listeners
     * serve both the forward run and the reverse run.
     */
    private boolean isShowPtzProAnimation;

    // PTZ PRO需要的动画
    private AnimatorSet mSensorAnimatorSet;
    /**
     * Both sets are rebuilt each time the panel opens and set to null by their end listener once a
     * close has finished.
     */
    private AnimatorSet mPtzProLayoutAnimatorSet;


    /**
     * Wi-Fi设置结果回调
     *
     * @param result true - 成功；false - 失败；
     */
    @Override
    public void wifiSetResult(boolean result) {
        // Handles the outcome of sending Wi-Fi credentials. Connectivity is read first because it
        // decides both the failure path and the restart: an offline failure only toasts and
        // unlocks the orientation, while an online failure opens the retry dialog. Whenever the
        // phone is online, whatever the result, the trial timeout tag is cleared, playback
        // restarts and the overlay error is removed.
        boolean isNetWorkConnected = (getContext() != null) && NetworkUtil.isNetworkConnected(getContext());
        if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
        }
        if (result) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_device_connectSuccess)).show();
        } else {
            if (!isNetWorkConnected) {
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_devicesetting_setup_fail)).show();
            } else {
                showWifiSetFailedDialog();
            }
        }
        if (isNetWorkConnected) {
            //联网成功后，重置无通信标识
            IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
            mLiveControlPresenter.startPlay();
            //重新连接无通信时需要清理浮层
            showErrorPromptOnFloat(null);
        }
    }

    /**
     * 请求退出使用
     */
    @Override
    public void requestExitWhenSetWifi() {
        // Stops any recording, then leaves through the activity's back handling; does nothing when
        // detached.
        if (getActivity() == null) {
            return;
        }
        mLiveControlPresenter.stopRecord(false);
        getActivity().onBackPressed();
    }

    /**
     * Each helper wraps one control view. init binds it to mViewHelper so it follows the panel's
     * enabled state, and onDestroyView drops the references.
     */
    private ViewHelper mHidePTZViewHelper;
    private ViewHelper mShowPTZViewHelper;
    private ViewHelper mPTZProViewHelper;
    private ViewHelper mZoomFocusViewHelper;
    private ViewHelper mPTZSensorViewHelper;

    private ViewHelper mTalkViewHelper;
    private ViewHelper mPresetViewHelper;
    private ViewHelper mRuleViewHelper;

    /**
     * Starts true. talkingAnimation(boolean) keeps it in sync, and the AnimationSet overload
     * checks it before playing level-driven wave frames.
     */
    private boolean isShowTalkingAnimation = true;

    /**
     * Created in init. Its callbacks post wave animations through mHandler and stop once mHandler
     * is null.
     */
    private TalkingAnimationManager mTalkingAnimationManager;

    /**
     * Restores the idle talk button and hides both talk hints. With disableSound it also turns
     * live sound off in the display view, clears the pressed state of function IDs 27 and 28 and
     * mutes the presenter.
     */
    public void handleHangupResult(boolean disableSound) {
        resetNormalStatus();
        mBinding.talkTipsTv.setVisibility(View.GONE);
        mBinding.holdIntercomTipRl.setVisibility(View.GONE);
        if (disableSound) { //需要关闭声音，更新按钮状态
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(false);
            }
            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mLiveControlPresenter.enableSound(false, false);
        }
    }


    /**
     * Builds the "recording finished" toast from the duration in milliseconds, truncated to whole
     * seconds. The hour part is appended only when hours are positive. The minute part is appended
     * when minutes or hours are positive, so a zero minute value still appears after an hour. The
     * seconds and their unit are always appended.
     */
    @Override
    public void showRecordingResult(boolean success, long duration) {
        int _duration = (int) (duration / 1000);
        int seconds = DateUtil.parseSecond(_duration);
        int minutes = DateUtil.parseMinute(_duration);
        int hours = DateUtil.parseHour(_duration);

        String msgDesc = getSourceString(SrcStringManager.SRC_preview_record_completed);

        if (hours > 0) {
            msgDesc = msgDesc + String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hours);
        }

        if (minutes > 0 || hours > 0) {
            msgDesc = msgDesc + String.format(getSourceString(SrcStringManager.SRC_min), minutes);
        }

        msgDesc = msgDesc + seconds + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(msgDesc);

    }

    /**
     * Marks function IDs 30 and 31 pressed before the base class shows the recording timer.
     */
    @Override
    public void showRecordStatus(int duration) {
        mViewHelper.setPressStatus(30, true, false);
        mViewHelper.setPressStatus(31, true, false);
        super.showRecordStatus(duration);
    }

    /**
     * After the timer is hidden, a disabled panel also leaves both record buttons, portrait and
     * landscape, disabled once they are unpressed.
     */
    @Override
    public void hideRecordStatus() {
        mViewHelper.setPressStatus(30, false, false);
        mViewHelper.setPressStatus(31, false, false);
        super.hideRecordStatus();
        if (!mViewHelper.isSetEnable()) {
            FunctionViewInfo recordInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
            FunctionViewInfo recordLandscapeInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);

            mViewHelper.setEnableStatus(recordInfo, false);
            mViewHelper.setEnableStatus(recordLandscapeInfo, false);
        }
    }

    /**
     * Plays one 1.5 s counter-clockwise spin of the playback icon around its centre, whatever
     * success is, and clears the animation when it ends.
     */
    @Override
    public void showEventPreSearch(boolean success) {
        if (mBinding.displayPlaybackIv == null) {
            return;
        }

        RotateAnimation animationLoading = new RotateAnimation(0, -359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animationLoading.setDuration(1500);
        animationLoading.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //清除掉旋转动画
                mBinding.displayPlaybackIv.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBinding.displayPlaybackIv.setAnimation(animationLoading);
        mBinding.displayPlaybackIv.setBackgroundColor(Color.TRANSPARENT);
        animationLoading.start();
    }

    /**
     * Starts a call. An active alarm is cancelled and the pro panel closed first. The call is
     * abandoned if the record-audio permission is not yet granted. For one-way talk the screen is
     * locked to its current rotation so it stays put while the user holds the button. Afterwards
     * mCallStatus is 0 (connecting), the button shows the loading animation and is disabled, and
     * the status is published; one-way talk also publishes calling_status true.
     */
    private void call() {
        if (mIsAlarm) { //如果当前设备正在报警
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        hidePTZProView();
        if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
            return;
        }
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            // Each physical rotation maps to its fixed orientation; for example, ROTATION_90 locks
            // to landscape.
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    mIDisplayView.requestOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    mIDisplayView.requestOrientation (ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
        }
        mLiveControlPresenter.call();
        mCallStatus = 0;
        showCallConnecting();

        //通知通话状态改变
        notifyCallStatusChange();

        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            notifyCallingStatusChange(true);
        }

    }

    /**
     * 获取显示类型
     */
    @Override
    public int getDisplayType() {
        return mIDisplayView.getDisplayType();
    }

    @Override
    public boolean inSurfaceChangeAnimation() {
        return mIDisplayView.inSurfaceChangeAnimation();
    }

    /**
     * Takes a snapshot only with SD write permission, and otherwise starts the permission request.
     * It also requires Memory.hasEnoughMemory to accept 50 MiB (52,428,800 bytes), and shows a
     * failure toast otherwise.
     */
    private void capture() {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) { //   检测SDCard权限
            requestSDWritePermission();
            return;
        }

        if (!Memory.hasEnoughMemory(1024 * 1024 * 50)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }

        mLiveControlPresenter.capture();
    }

    /**
     * Starts or stops recording after the same SD permission check as capture. Stopping passes the
     * panel's enabled state to the presenter.
     */
    private void record(boolean start) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) { //   检测SDCard权限
            requestSDWritePermission();
            return;
        }
        if (start) { //   开始录制
            mLiveControlPresenter.startRecord();
        } else { //   结束录制
            mLiveControlPresenter.stopRecord(mViewHelper.isSetEnable());
        }
    }


    @Override
    public void showBatteryInfo(String status, int battery, boolean isCharging) {
        showBatteryOnFloat(status, battery, isCharging);
    }

    @Override
    public void showLTEInfo(float flow) {
        showLTEOnFloat(flow);
    }

    /* 切换分屏的dialog */
    @Override
    public void updateSplitDialog(Map<Integer, Integer> supportSplitModes) {
        // Fills the split-mode popup from the supported modes. Each key becomes an item value and
        // its mapped value becomes the title, then the list is reversed, so keys iterated as 1, 4,
        // 9 are listed 9, 4, 1. Nothing happens before the popup exists or when the map is null.
        if (mSplitWindow == null) return;
        if (supportSplitModes != null) {
            List<MultiItemData> list = new ArrayList<>();
            for (int value : supportSplitModes.keySet()) {
                MultiItemData data = new MultiItemData();
                data.setValue(value);
                data.setTitle("" + supportSplitModes.get(value));
                list.add(data);
            }
            Collections.reverse(list);
            mSplitWindow.setData(list);
            mSplitWindow.setLandMode(true, 2);
        }
    }

    /**
     * 显示分屏窗口
     */
    private void showSplitWindow(View view) {
        // Builds the split-mode popup on first use, with transparent chrome and a white circular
        // background, and asks the presenter for its options right away. A pick switches the
        // render split mode and saves it. The current mode is preselected, and the popup opens 10
        // dp above its anchor.
        if (mSplitWindow == null) {
            mSplitWindow = new MultiItemWrapperWindow(getContext(), 89);
            mSplitWindow.setWrapTextType();    // 设置文字宽
            mSplitWindow.setMultiItemClickListener((position, data, tag) -> {
                //触发切换分屏事件
                setDisplaySplitMode(data.getValue());
                mLiveConfigPresenter.saveSplitOption(data.getValue());
                return false;
            });
            mSplitWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mSplitWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            //设置无边框样式
            mSplitWindow.setBackground(new ColorDrawable(Color.TRANSPARENT));
            //选中后的Item背景使用透明色
            mSplitWindow.setSelectedBackgroundColor(Color.TRANSPARENT);
            //设置背景色
            mSplitWindow.setViewBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            mLiveConfigPresenter.configSplitOption();
        }
        mSplitWindow.setPositionViaValue(mRenderPipe.getSplitMode());
        mSplitWindow.show(view, 0, -(int) DisplayUtil.dip2px(getContext(), 10));
    }

    /**
     * Receives bundles sent to this fragment's "Live" bridge and handles each recognised key in
     * turn: call state, call failure, alarm and warning-light state, digital zoom value and the
     * zoom guide request. Some alarm branches return early and skip the later keys. The result is
     * always null.
     */
    @Override
    public Object onContactAvailable(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        // A changed status drives the button. Status 0 disables the call entry and shows the
        // connecting animation. Statuses 1 and 2 enable it, hook up the talking callback and show
        // the in-call UI without turning sound on. Any other value resets to idle and leaves sound
        // as it is. A repeated 1 or 2 only restarts the wave, and only when two-way talk is
        // supported and the wave is not running.
        if (bundle.containsKey("call_status")) {
            int callStatus = bundle.getInt("call_status");

            if (mCallStatus != callStatus) {
                switch (callStatus) {
                    case 0:
                        //呼叫连接中
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL), false);
                        mBinding.talkIv.setImageResource(R.mipmap.preview_talk_loading);
                        setCallConnectAnimation();
                        hidePTZProView();
                        break;
                    case 1:
                    case 2:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL));
                        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, true);
                        handleCallResult(false);
                        break;
                    default:
                        handleHangupResult(false);
                        break;
                }

                this.mCallStatus = callStatus;
            } else {
                if (mCallStatus == 1 || mCallStatus == 2) {
                    if (!isShowTalkingAnimation
                            && mLiveConfigPresenter.isSupportTwoWayTalk()) {
                        talkingAnimation(true);
                    }
                }
            }
        }

        // A failed call leaves mIsRequestCall set, so show4FirstFrame calls call() again after the
        // next first frame.
        if (bundle.containsKey("calling_fail_status")) { //呼叫失败
            mIsRequestCall = true;
        }

        // For a device without a warning light and without the bottom alarm button, only the flag
        // is recorded. Otherwise nothing changes on screen when detached or when the state is
        // unchanged. A new alarm starts the local countdown with isNeedNotify false, so no
        // alarm_action is sent back. An ended alarm stops the timer and resets the button.
        if (bundle.containsKey("alarm_action")) {
            boolean isAlarming = bundle.getBoolean("alarm_action");
            //不是报警灯设备且底部没有手动报警功能，只记录报警状态
            if (!mLiveConfigPresenter.isAlarmLightDevice() && !mBottomFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM))) {
                mIsAlarm = isAlarming;
                return null;
            }

            if (!isAdded() || isDetached() || isAlarming == mIsAlarm) { //当前不可见或数据未改变
                mIsAlarm = isAlarming;
                return null;
            }

            if (isAlarming) { //开始报警
                alarmCountdown(false, 0);
            } else { //结束报警
                mIsAlarm = false;
                if (mAlarmCountdownTimer != null) {
                    mAlarmCountdownTimer.cancel();
                }
                resetAlarmView();
            }
        }
        // Mirrors the alarm branch for the warning light. Devices without a warning light only
        // record the flag. A start runs alarmRedBlueLightCountdown without a timer or
        // notification, and an end cancels any timer and hides the tips.
        if (bundle.containsKey("alarm_light_action")) {
            boolean isAlarmFlight = bundle.getBoolean("alarm_light_action");

            //不是红蓝闪烁灯设备
            if (!mLiveConfigPresenter.isAlarmLightDevice()) {
                mIsRedBlueAlarm = isAlarmFlight;
                return null;
            }

            if (!isAdded() || isDetached()
                    || isAlarmFlight == mIsRedBlueAlarm) { //当前不可见或数据未改变
                return null;
            }

            if (isAlarmFlight) { //开始报警
                alarmRedBlueLightCountdown(false, 0);
            } else { //结束报警
                if (mRedBlueCountdownTimer != null) {
                    mRedBlueCountdownTimer.cancel();
                }
                mIsRedBlueAlarm = false;
                hideAlarmTips();
            }
        }
        // An incoming zoom value appears on the ruler and its label only while the ruler is bound.
        if (bundle.containsKey("digital_zoom")) {
            float currentValue = bundle.getFloat("digital_zoom");
            if (mBinding.verticalRuleView != null && isShouldHasRuleView) {
                mBinding.verticalRuleView.setCurrentValue(currentValue);
                if (mBinding.verticalRuleViewText != null) {
                    mBinding.verticalRuleViewText.setText(formatZoomValue(currentValue));
                }
            }
        }
        // The guide request clears the first-visit flag in HabitCache, then builds and shows the
        // zoom guide.
        if (bundle.containsKey("digital_zoom_guild")) {
            if (isShouldHasRuleView) {
                //展示新手引导
                HabitCache.setKeyDigitalZoomFirstCome(false);
                showGuidanceIfIsFirstTimeComeHere();
            }
        }

        return null;
    }

    /**
     * 呼叫状态改变通知
     */
    private void notifyCallStatusChange() {
        // Publishes mCallStatus under "call_status" through this fragment's bridge with
        // sendByStick. onContactAvailable handles the same key.
        Bundle cBundle = new Bundle();
        cBundle.putInt("call_status", mCallStatus);
        ContactBridge.sendByStick(this, cBundle);
    }

    /**
     * 通话中状态改变通知
     *
     * @param calling 是否处于通话中
     */
    private void notifyCallingStatusChange(boolean calling) {
        // Publishes calling_status with plain send rather than sendByStick.
        Bundle bundle = new Bundle();
        bundle.putBoolean("calling_status", calling);
        ContactBridge.send(this, bundle);
    }

    /**
     * Ptz状态改变通知
     */
    private void notifyPtzEnableStatusChange() {
        // Tells the PTZ-change bridge whether the control panel is enabled.
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_enable_state", mViewHelper.isSetEnable());
        ContactBridge.send(mPtzChangeBridge, bundle);
    }

    /*
     * 显示播放提示至float
     * @param promptContent 提示语，null为关闭
     * @param imageRes 提示图片id
     */
    private void showPlayPromptOnFloat(String promptContent, int imageRes) {
        // Sends a play prompt and its image to the overlay, with the button flag always set; null
        // closes the prompt. If a non-empty prompt arrives while the device is in a portrait
        // rotation, portrait is requested unless the activity already asked for it. Landscape
        // rotations are left alone.
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", promptContent);
        bundle.putInt("play_prompt_iv", imageRes);
        bundle.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, bundle);

        if (!TextUtils.isEmpty(promptContent) && getActivity() != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    break;
            }
        }
    }

    /**
     * 显示错误提示至float
     *
     * @param promptContent 错误原因，null为关闭
     */
    private void showErrorPromptOnFloat(String promptContent) {
        // Sends an error text to the overlay; null clears it. For single-channel devices the text
        // is compared with localized strings: network error or channel full sets the reconnect
        // flag, and those two plus the network-configuring text stop playback first. Only the
        // configuring text hides the error button. For example, the channel-full text gives
        // play_need_connect true, stopped playback and play_error_btn true. Non-empty errors force
        // portrait as showPlayPromptOnFloat does.
        Bundle bundle = new Bundle();
        bundle.putString("play_error", promptContent);

        if (promptContent != null
                && mLiveConfigPresenter.isSingleChannel()) { //是单通讯通道
            boolean supportRetry = promptContent.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error))
                    || promptContent.equals(getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full));

            bundle.putBoolean("play_need_connect", supportRetry);
            if (supportRetry || getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(promptContent)) {
                //先关闭已存在的连接
                mLiveControlPresenter.stopPlay();
            }

            bundle.putBoolean("play_error_btn", !getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(promptContent));
        }
        ContactBridge.send(mFloatBridge, bundle);

        if (!TextUtils.isEmpty(promptContent) && getActivity() != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    break;
            }
        }
    }

    /**
     * Forwards the LTE data figure to the overlay under "lte_flow".
     */
    private void showLTEOnFloat(float flow) {
        Bundle flowBundle = new Bundle();
        flowBundle.putFloat("lte_flow", flow);
        ContactBridge.send(mFloatBridge, flowBundle);
    }

    /**
     * On a visible page change both overlay prompts are closed before the config presenter is told
     * about the new page.
     */
    @Override
    public void onPageChanged(int pageCount, int currentPage, int screenMode, int screenIndex) {
        super.onPageChanged(pageCount, currentPage, screenMode, screenIndex);

        if (getUserVisibleHint()) {
            //页面变化，提示信息需要关闭
            showPlayPromptOnFloat(null, 0);
            showErrorPromptOnFloat(null);
            mLiveConfigPresenter.pageChange(pageCount, currentPage, screenMode, screenIndex);
        }
    }

    /**
     * Builds the definition popup on first use from the presenter's data. A pick first compares
     * the new stream with the current one, disables the record button when changeStream returns
     * true and updates the icons. In keep-HD style it recolours the selection (stream 0 uses
     * src_text_c63, others src_c1), and it logs a switch only when the stream changed. The popup
     * opens 5 dp right of the anchor, raised by half its height minus 10 dp; for example, a 120 px
     * anchor at density 3 gives −(60 − 30) = −30 px.
     */
    private void showDefinitionWindow(View view) {
        if (mDefinitionWindow == null) {
            mDefinitionWindow = new MultiItemWrapperWindow(getContext(), 112, true, false);
            mDefinitionWindow.setWidth((int) DisplayUtil.dip2px(getContext(), 70));
            mDefinitionWindow.setTextType();
            mDefinitionWindow.setTextSize(DisplayUtil.sp2px(getContext(), 13));
            mDefinitionWindow.setTextBold();
            //取消显示选中切角
            mDefinitionWindow.showSelectLine(false);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setData(mLiveConfigPresenter.getDefinitionWindowData());
            mDefinitionWindow.setMultiItemClickListener((position, data, tag) -> {
                boolean isStreamChanged = mLiveControlPresenter.getStreamType() != data.getValue();
                if (mLiveControlPresenter.changeStream(data.getValue())) {
                    FunctionViewInfo recordInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
                    mViewHelper.setEnableStatus(recordInfo, false);
                }
                updateSteamIcon(data.getValue());
                if (mLiveConfigPresenter.isKeepHDStyle()) {
                    mDefinitionWindow.setSelectedTextColor(getResources().getColor(data.getValue() == 0 ?
                            R.color.src_text_c63 : R.color.src_c1));
                }
                if (isStreamChanged) {
                    getLogger().switchStream();
                }
                return false;
            });
        }
        if (mLiveConfigPresenter.isKeepHDStyle()) {
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(mLiveControlPresenter.getStreamType() ==
                    0 ? R.color.src_text_c63 : R.color.src_c1));
        }
        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());
        mDefinitionWindow.show(view, (int) DisplayUtil.dip2px(getContext(), 5), (int) -(view.getHeight() / 2 - DisplayUtil.dip2px(getContext(), 10)));
    }

    private LoadSettingDialog mSettingDialog;
    private LiveMoreDialog mMoreDialog;
    /**
     * 显示 PreSet 的 dialog，用于 X35LensLinkage 设备
     */
    private X35PresetDialog mPresetDialog;

    /**
     * Set by the first onSelectScreenChanged, so start() runs once through that path.
     */
    private boolean mIsStarted = false;

    /** 是否已请求通话 */
    private boolean mIsRequestCall = false;

    /**
     * Stays 0 until measureMainPanelSize runs; showCallSize keeps retrying the big layout while it
     * is 0.
     */
    private int mBigCallSize;
    /**
     * Last split mode applied through setDisplaySplitMode. setEnabled restores it after a reset,
     * and split mode 2 resets it to 0.
     */
    private int mPreviousSplitMode;

    private Animation mCallConnectAnimation;

    // PTZ显示
    private int mPTZVisibleTimeout = -1;

    /**
     * Uptime of the last accepted hold-to-talk press; onTouch ignores presses within 500 ms of it.
     */
    private long mClickTalkTime;

    /**
     * Shows and starts, or hides and clears, the talk wave, and records the state in
     * isShowTalkingAnimation. Nothing happens without the wave view.
     */
    private void talkingAnimation(boolean start) {
        if (mBinding.talkWaveIv == null)
            return;
        if (start) {
            mBinding.talkWaveIv.setVisibility(View.VISIBLE);
            mBinding.talkWaveIv.startAnimation(mTalkingAnimationManager.startDefaultAnimation());
            isShowTalkingAnimation = true;
        } else {
            mBinding.talkWaveIv.setVisibility(View.GONE);
            mBinding.talkWaveIv.clearAnimation();
            isShowTalkingAnimation = false;
        }
    }
    /**
     * Plays a level-driven frame from the talking callback only while the wave is switched on and
     * visible, so frames arriving after a hangup are dropped.
     */
    private void talkingAnimation(AnimationSet animationSet) {
        if (isShowTalkingAnimation && mBinding.talkWaveIv != null && mBinding.talkWaveIv.getVisibility() == View.VISIBLE) {
            mBinding.talkWaveIv.startAnimation(animationSet);
        }
    }

    /**
     * Loads the connecting animation once an activity is available and starts it on the talk
     * button. If it cannot be loaded yet, nothing happens.
     */
    private void setCallConnectAnimation() {
        if (mBinding.talkIv == null)
            return;
        if (mCallConnectAnimation == null && getActivity() != null) {
            mCallConnectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_talk_loading_anim);
        }
        if (mCallConnectAnimation == null)
            return;
        mBinding.talkIv.startAnimation(mCallConnectAnimation);
    }

    /**
     * Hangs up, vibrates briefly and stops the wave at once, before the presenter reports the
     * hangup.
     */
    public final void onHandUpClicked(View view) {
        mLiveControlPresenter.hangup();
        VibrateUtils.getInstance().shortVibrate();
        talkingAnimation(false);
    }

    /**
     * Closes the PTZ more panel and clears the pressed state of function ID 96, but only when
     * ptzMoreLayoutIsShowing reports the panel open.
     */
    private void hidePtzMorePopupWindow() {
        if (ptzMoreLayoutIsShowing()) {
            showHidePtzMoreLayout(false);
            mViewHelper.setPressStatus(96, false, false);
        }
    }

    /**
     * Stops the ruler's fling and tells the overlay to stop its ruler animation through the
     * ruleview_force_stop key.
     */
    private void hideRuleViewAnimation() {
        if (mBinding.verticalRuleView != null) {
            mBinding.verticalRuleView.forceStopScroll();
        }
        Bundle forceStopBundle = new Bundle();
        forceStopBundle.putBoolean("ruleview_force_stop", false);
        ContactBridge.send(mFloatBridge, forceStopBundle);
    }

    /**
     * Hands the final formatted zoom value to the overlay so it can animate the ruler value.
     */
    private void tryStartRuleViewAnimation(String lastValue) {
        Bundle animationValue = new Bundle();
        animationValue.putString("ruleview_complete_value", lastValue);
        ContactBridge.send(mFloatBridge, animationValue);
    }

    /**
     * Applies the panel's enabled state. A pressed record button, portrait or landscape, is
     * enabled again even when the panel is disabled. Preset entries stay disabled without preset
     * support, and a disabled panel still leaves the cloud-service button enabled.
     */
    @Override
    public void showPanelState(boolean enable) {
        mViewHelper.setEnableStatus(enable);
        FunctionViewInfo recordView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
        if (recordView != null && recordView.isPressed()) {
            mViewHelper.setEnableStatus(recordView);
        }
        FunctionViewInfo functionView1 = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
        if (functionView1 != null && functionView1.isPressed()) {
            mViewHelper.setEnableStatus(functionView1);
        }
        if (enable) {
            if (!mLiveConfigPresenter.isSupportPreset()) {
                //不支持预置点，禁用预置点入口
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET), false);
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET_LAND), false);
            }
        }
        if (!enable) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
        }
    }

    @Override
    public void showStreamState(int streamType) {
        updateSteamIcon(streamType);
    }

    /**
     * handle play error message
     *
     * @param errorCode 设备错误码
     * @param channel   -30通道满时失败的通道号
     */
    @Override
    public void showPlayError(final int errorCode, int channel) {
        // Maps a play error code to an overlay text, then winds down live features. The failure is
        // logged while the plot log is not yet uploaded, and trial tips are dismissed. Code -30 on
        // a multi-channel device only toasts the failed channels and returns; -90 sets no text.
        // The panel is then disabled with ID 90 passed and the PTZ state is published. Recordings
        // stop, and an active call is hung up, with the talk button disabled when offline.
        String tips = null;

        if (!hasUploadPlotLog) {    //上报播放失败
            PreviewPlotLogger.get().LoadStatus(false);
            PreviewPlotLogger.get().Msg("" + errorCode);
        }

        dismissIOT4GTrailTimeTips();
        switch (errorCode) {
            case -20:
                tips = getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                if (mLiveConfigPresenter.isShareDevice()) {
                    tips = getSourceString(SrcStringManager.SRC_device_password_error);
                }

                //设备锁定
                if (mLiveConfigPresenter.isMonopolyDevice()) {
                    tips = getSourceString(SrcStringManager.SRC_device_password_error);
                }
                break;
            case -30:
                if (mLiveConfigPresenter.isMultiChannelDevice()) {
                    // Failed channels are stored once each, sorted ascending and shown 1-based.
                    // For example, failures on channels 2 and 0 give "1, 3" between the channel
                    // prefix and the suffix text.
                    if (!mMultiChannelOpenFailedList.contains(channel)) {
                        mMultiChannelOpenFailedList.add(channel);
                    }
                    Collections.sort(mMultiChannelOpenFailedList, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return Integer.compare(o1, o2);
                        }
                    });
                    StringBuilder channelPrompt = new StringBuilder();
                    for (int i = 0; i < mMultiChannelOpenFailedList.size(); i++) {
                        channelPrompt.append(mMultiChannelOpenFailedList.get(i) + 1);
                        if (i != mMultiChannelOpenFailedList.size() - 1) {
                            channelPrompt.append(", ");
                        }
                    }
                    channelPrompt.insert(0, getSourceString(SrcStringManager.SRC_channel)).append(getSourceString(SrcStringManager.SRC_device_view_tip));
                    showToast(channelPrompt.toString());
                    return;
                } else {
                    tips = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                }
                break;
            case -40:
                tips = getSourceString(SrcStringManager.SRC_preview_video_turnedoff_turn_check);
                break;
            case -230:
                tips = getSourceString(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G);
                break;
            case -130:
                tips = getSourceString(SrcStringManager.SRC_devicesetting_no_traffic);
                break;
            case -150:
                tips = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                break;
            case -170:
                tips = getSourceString(SrcStringManager.SRC_devicesetting_4G_card_package_expired);
                break;
            case -200:
                tips = getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                break;
            case -180:
                tips = getSourceString(SrcStringManager.SRC_devicelist_not_supported);
                break;
            case -160:
                tips = getSourceString(SrcStringManager.SRC_devicesetting_lock_card);
                break;
            case -190:
                tips = getSourceString(SrcStringManager.SRC_devicelist_abnormal_data_plan);
                break;
            case -210:
                tips = getSourceString(SrcStringManager.SRC_devicelist_Trial_days_exhausted);
                break;
            case -220:
                // Trial playback ends either with the exhausted text when no time remains, or with
                // the marker "iot_on_trail_count_timeout" followed by the message formatted with
                // the remaining time. The float bridge's handler for that key builds the same two
                // forms.
                int timerValue = mLiveConfigPresenter.getIOTOnTrialCanUseTime();
                if (timerValue <= 0) {
                    tips = getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                } else {
                    tips = "iot_on_trail_count_timeout"
                            + getString(SrcStringManager.SRC_preview_trial_playback_over, timerValue + "");
                }
                break;
            case -60:
                tips = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
                // Dormancy re-arms trial handling: the next first frame sends the trial decrement
                // again, and trial tips may show again.
                hasSendOnTrialDecrement = false;
                shouldShowOnTrialTips = true;
                break;
            case -90:
                break;
            default:
                // While the Wi-Fi setup dialog is open, this generic text is replaced by the
                // configuring text. showErrorPromptOnFloat treats that text as stop-playback
                // without an error button.
                tips = getSourceString(SrcStringManager.SRC_Devicelist_Network_error);
                //配网进行中时显示配网提示
                if (mSettingDialog != null && mSettingDialog.isShowing()) {
                    tips = getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress);
                }
                mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
                break;
        }

        if (tips != null) {
            showErrorPromptOnFloat(tips);
        }
        // A pending call request is dropped because the stream failed.
        if (mIsRequestCall) {
            mIsRequestCall = false;
        }
        mViewHelper.setEnableStatus(false, 90);
        notifyPtzEnableStatusChange();
        //录像状态修改
        mLiveControlPresenter.stopAllRecord();
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                mTalkViewHelper.setEnable(false);
            }
        }

        //网络错误时停止录像
        if (getSourceString(SrcStringManager.SRC_Devicelist_Network_error).equals(tips) ||
                getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(tips)) {
            // The network-error and configuring texts also stop a pressed recording through
            // record(false).
            FunctionViewInfo recordView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
            boolean preState = recordView.isPressed();
            if (preState) {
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

    /**
     * Sends the cruise state to the overlay with sendByStick and mirrors it on function ID 127.
     */
    @Override
    public void updatePtzCruiseStatus(boolean cruiseStart) {
        //通知悬浮窗巡航状态变化
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_status_change", cruiseStart);
        ContactBridge.sendByStick(mFloatBridge, bundle);

        mViewHelper.setPressStatus(127, cruiseStart, false);
    }

    /**
     * configHorizontalPTZ and configVerticalPTZ set the sensor modes that onScroll checks.
     */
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

    /**
     * Runs when a channel shows its first frame. A disabled panel is re-enabled first: prompts
     * cleared, page reset to 0, zoom bar checked and preset entries gated by support. Then the
     * record button is enabled, sound follows the sound button, the channel is marked playing and
     * a pending call is placed. The linkage view appears, and so does the sensor in always-show
     * mode with PTZ. The trial decrement is sent once, and the traffic and signal timers restart.
     */
    @Override
    public void show4FirstFrame(int channel, int screenType) {
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);
            mLiveConfigPresenter.pageChange(0, 0, 0, 0);
            mViewHelper.setEnableStatus(true);
            mIDisplayView.checkShowZoomBar();
            if (!mLiveConfigPresenter.isSupportPreset()) {
                //不支持预置点，禁用预置点入口
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET), false);
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET_LAND), false);
            }
        }

        FunctionViewInfo recordViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
        if (!recordViewInfo.isEnabled()) {
            mViewHelper.setEnableStatus(recordViewInfo, true);
        }

        FunctionViewInfo soundViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND);
        mLiveControlPresenter.enableSound(soundViewInfo.isPressed(), false);
        mLiveConfigPresenter.realPlaying(channel);
        if (mIsRequestCall) {
            call();
            mIsRequestCall = false;
        }

        X35LensLinkageView linkageView = mIDisplayView.getLinkageView();
        if (linkageView != null && linkageView.getVisibility() != View.VISIBLE) {
            linkageView.setVisibility(View.VISIBLE);
        }

        if (mShouldAlwaysShowPTZ && mSupportPTZ) {
            getLinkageSensor().setVisibility(View.VISIBLE);
        }
        // The literal 119 equals HANDLE_ON_TRIAL_TIPS. hasSendOnTrialDecrement stays true until
        // dormancy, a replay or the security event clears it.
        if (mHandler != null && !hasSendOnTrialDecrement) {     //发送试用设备递减等
            hasSendOnTrialDecrement = true;
            mHandler.sendEmptyMessage(119);
        }
        if (mHandler != null) {
            // Removing before sending keeps a single pending traffic toast, timed from the latest
            // first frame.
            mHandler.removeMessages(HANDLE_SHOW_USE_TRAFFIC_2_MIN_TOAST);
            mHandler.sendEmptyMessageDelayed(HANDLE_SHOW_USE_TRAFFIC_2_MIN_TOAST, DisplayConstants.USE_TRAFFIC_2_MIN_SHOW_DURATION);
        }

        checkShouldShowSignalWeakTips();
    }

    /**
     * Debounces the signal check: a new call within one second replaces the pending one.
     */
    private void checkShouldShowSignalWeakTips() {
        if (mHandler != null) {
            mHandler.removeMessages(HANDLE_SHOW_SIGNAL_WEAK_TIPS);
            mHandler.sendEmptyMessageDelayed(HANDLE_SHOW_SIGNAL_WEAK_TIPS, 1000L);
        }
    }

    /**
     * Applies the presenter's call result only while resumed. On success the in-call UI shows;
     * two-way talk starts talking at once with status 2, while one-way sets 1 and waits for the
     * user to hold the button. On failure the button resets, the orientation lock is released, the
     * matching toast shows and the status becomes -1. Either way the status is then published, and
     * the talk button that showCallConnecting disabled is enabled again.
     */
    @Override
    public void showCallResult(final boolean success, boolean enableSound) {
        if (!isResumed()) {
            return;
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(success);
        if (success) {
            handleCallResult(enableSound);
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                //双向通话,呼叫完就发送开始通话，单向不需要主动发送
                mLiveControlPresenter.talk(true);
                mCallStatus = 2;
            } else {
                mCallStatus = 1;
            }
        } else {
            resetNormalStatus();
            //屏幕方向处理
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            //显示呼叫失败/对讲失败提示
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
    }

    /**
     * Ends the call on screen. In two-way talk the talk channel is released. Otherwise, if the
     * wave shows the user still holding the button, a synthetic ACTION_CANCEL is fed to the button
     * and to onTouch. This works because mCallStatus is still 1 at that point and becomes -1 only
     * afterwards.
     */
    @Override
    public void showHangupResult(boolean disableSound) {
        if (mLiveConfigPresenter.isSupportTwoWayTalk() && mCallStatus == 2) {
            //1.双向通话
            mLiveControlPresenter.releaseTalk();
        } else {
            //2.单向通话
            if (mBinding.talkWaveIv.getVisibility() == View.VISIBLE) {
                long time = SystemClock.uptimeMillis();
                MotionEvent motionEvent = MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                mBinding.talkIv.onTouchEvent(motionEvent);
                onTouch(mBinding.talkIv, motionEvent);
            }
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(false);
        mCallStatus = -1;
        handleHangupResult(disableSound);
        notifyCallStatusChange();
    }

    /**
     * Shows the loading icon and animation and disables the talk button, so repeated taps cannot
     * place a second call.
     */
    private void showCallConnecting() {
        //更新显示
        mBinding.talkIv.setImageResource(R.mipmap.preview_talk_loading);
        setCallConnectAnimation();
        //禁止连续点击
        mTalkViewHelper.setEnable(false);
    }

    /**
     * Puts the talk button back to its idle icon for the current talk mode and enables it again.
     */
    private void resetNormalStatus() {
        if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
            talkingAnimation(false);
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_call_big);
        } else {
            //隐藏方形手型icon
            mBinding.talkHandUpLl.setVisibility(View.GONE);
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_talk_big);
        }
        mBinding.talkIv.clearAnimation();
        mTalkViewHelper.setEnable(true);
    }

    /**
     * Shows the in-call look: two-way talk shows the calling text and starts the wave, while
     * one-way talk shows the hold hint and the hand-up button. Sound is turned on, with IDs 27 and
     * 28 pressed, only when enableSound is true. An active alarm is cancelled on the device and on
     * screen.
     */
    private void handleCallResult(boolean enableSound) {
        mBinding.talkTipsTv.setVisibility(View.VISIBLE);
        mBinding.talkTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
        mBinding.talkIv.clearAnimation();

        if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
            //双向通话
            mBinding.talkTipsTv.setText(SrcStringManager.SRC_devicesetting_calling);
            mBinding.holdIntercomTipRl.setVisibility(View.GONE);
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_calling_big);
            mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_calling_bg);
            talkingAnimation(true);
        } else {
            //单向
            mBinding.talkTipsTv.setText("");
            mBinding.holdIntercomTipRl.setVisibility(View.VISIBLE);
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_talking_big);
            mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_talking_bg);
            //显示方形手型icon
            mBinding.talkHandUpLl.setVisibility(View.VISIBLE);
        }

        if (enableSound) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(true);
            }
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mLiveControlPresenter.enableSound(true, false);
        }
        if (mIsAlarm) {
            //语音对讲 关闭声光报警
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
    }

    /**
     * Set by bindPTZFunction and unbindPTZFunction; while it is false, measureMainPanelSize
     * applies the big call layout.
     */
    private boolean mInitPtz;

    private AlertDialog mMigrationDialog;

    /**
     * Creates the migration dialog once and restyles it each time it is shown. Confirming closes
     * it and asks the presenter to check the connection with false.
     */
    @Override
    public void showMigrationDialog() {
        if (mMigrationDialog == null) {
            mMigrationDialog = new AlertDialog(getContext());
        }
        if (!mMigrationDialog.isShowing()) {
            mMigrationDialog.show();
            mMigrationDialog.titleTv.setText(SrcStringManager.SRC_cloud_migration);
            mMigrationDialog.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mMigrationDialog.titleTv.setVisibility(View.VISIBLE);
            mMigrationDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mMigrationDialog.cancelBtn.setVisibility(View.VISIBLE);
            mMigrationDialog.setCanceledOnTouchOutside(false);
            mMigrationDialog.contentTv.setText(SrcStringManager.SRC_devicelist_migrate_cloud_ask);
            mMigrationDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mMigrationDialog.confirmBtn.setText(getString(SrcStringManager.SRC_cloud_migration_button));
            mMigrationDialog.alertRootLayout.setBackgroundResource(R.drawable.cloud_service_alert_dialog_bg);
            mMigrationDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_text_c63));
            mMigrationDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_text_c2));
            mMigrationDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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


    /**
     * Asks the control presenter whether leaving is allowed, passing the text shown when a
     * recording must be stopped.
     */
    @Override
    public boolean checkRecording() {
        if (mLiveControlPresenter != null) {
            return mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        }
        return super.checkRecording();
    }

    /**
     * The package-count trial type is shown by the overlay (type 1) instead of the popup.
     * Otherwise, when trial tips are allowed, a popup anchored to the control area is built once
     * and shown raised by the area's height. A click on it leads to recharge with tag 1.
     */
    @Override
    public void showIOTOnTrialTips(DeviceWrapper deviceWrapper, int tipsTime, String trialPackage) {
        if (tipsTime == X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM) {
            Bundle bundle = new Bundle();
            bundle.putString("iot_on_trail_show_tips", trialPackage);
            bundle.putBoolean("iot_on_trail_show_tips_config", false);
            bundle.putInt("iot_on_trail_show_tips_TYPE", 1);
            ContactBridge.send(mFloatBridge, bundle);
            return;
        }
        if (!shouldShowOnTrialTips) {
            return;
        }
        if (trailTimeTips == null) {
            trailTimeTips = new IOT4GTrailTimeTipsPopupWindow(getActivity(), mBinding.displayLiveControlFl);
            trailTimeTips.setLayoutClickListener(v -> {
                goIOTStoreRecharge(1);
            });
            trailTimeTips.enableLog();
        }
        trailTimeTips.setDeviceWrapper(deviceWrapper);
        trailTimeTips.show(-mBinding.displayLiveControlFl.getHeight());
        trailTimeTips.updateInfo(trialPackage);
    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper mDeviceWrapper, int type, boolean needTrack) {
    }

    /**
     * Blocks further trial tips at once and posts the popup dismissal to the main thread. Without
     * a handler only the flag changes.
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
     * Asks the overlay (type 2) to move its trial tips; change2Playback uses it.
     */
    private void changeIOT4GTrailTipsLocation() {
        Bundle bundle = new Bundle();
        bundle.putInt("iot_on_trail_show_tips_TYPE", 2);
        bundle.putBoolean("iot_on_trail_tips_location_change", true);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /**
     * Opens a recharge screen from the presenter's parameters; nothing happens when they are null.
     * When JAODMManager reports isLieJuStyle, the card manager opens. Otherwise "from" 24 opens
     * the cloud store. "from" 22 opens the store when a uid is present and no recharge URL is
     * given, tagged as trial playback when trailTag is 1, and otherwise the official-account page.
     * Any other value opens the card manager.
     */
    private void goIOTStoreRecharge(int trailTag) {
        Bundle params = mLiveConfigPresenter.handleIOTRecharge();
        if (params != null) {
            int from = params.getInt("from");
            if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(params));
            } else {
                if (from == 24) {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(params).navigation();
                } else if (from == 22) {
                    String uid = params.getString("uid_key");
                    String rechargeUrl = params.getString("recharge_url");
                    if (uid != null && TextUtils.isEmpty(rechargeUrl)) {
                        if (trailTag == 1) {
                            params.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_ON_TRAIL_INFO_DEVICE_PLAY.referTag);
                        }
                        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(params).navigation();
                    } else {
                        startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(params));
                    }
                } else {
                    startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(params));
                }
            }
        }
    }

    /**
     * Always-show PTZ needs both the small-screen flag and PTZ support.
     */
    @Override
    public boolean isShouldAlwaysShowPTZ() {
        return mShouldAlwaysShowPTZ && mSupportPTZ;
    }

    @Override
    public boolean isSetEnable() {
        return mViewHelper != null && mViewHelper.isSetEnable();
    }

    /**
     * Follows view changes only when PTZ is supported and not in always-show mode; in that mode
     * the joystick stays as it is.
     */
    @Override
    public void showOrHidePtzWhenViewChange(boolean shouldShowPtz) {
        if (!mShouldAlwaysShowPTZ && mSupportPTZ) {
            mBinding.displayPtzControlSensorV.setVisibility(shouldShowPtz ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Registers the failure fallback before trying to open the recharge mini program through
     * WeChatMiniProgramUtil. On failure, an official-account URL opens that page. Otherwise a
     * recharge URL goes through the browser prompt, and with neither the cloud store opens with
     * the given parameters.
     */
    @Override
    public void openMiniProgram(LTEAPI lteapi, Bundle params) {
        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
            @Override
            public void onFailed() {
                String rechargeUrl;
                rechargeUrl = lteapi.getRechargeUrl();
                if (!TextUtils.isEmpty(lteapi.getOfficialAccountRechargeUrl())) {
                    startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(params));
                    return;
                }
                if (!TextUtils.isEmpty(rechargeUrl)) {
                    Uri uri = Uri.parse(rechargeUrl);
                    startBrowserWithIntent(uri, lteapi.useEmbeddedBrowser2Recharge());
                } else {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(params).navigation();
                }
            }
        });
        WeChatMiniProgramUtil.getInstance().openMini(getContext(), lteapi.getRechargeMiniProgram().getConfig().getId(), lteapi.getRechargeMiniProgram().getConfig().getPath());
    }

    /**
     * Shows the loading state and restarts playback. Clearing the overlay error is posted, so it
     * runs after the current main-thread work.
     */
    @Override
    public void reconnectedAutoPlay() {
        mRenderPipe.showLoading(getChannel());
        mLiveControlPresenter.startPlay();
        mHandler.post(() -> {
            showErrorPromptOnFloat(null);
        });
    }

    /**
     * Builds the buy-cloud prompt once. Confirming opens the cloud store when the presenter
     * supplies parameters and returns true in both cases.
     */
    @Override
    public void showRemindBuyCloud(DeviceWrapper deviceWrapper) {
        if (getContext() == null) {
            return;
        }
        if (mBuyCloudPromptDialog == null) {
            AllowBuyCloudPromptDialog prompt = new AllowBuyCloudPromptDialog(getContext());
            prompt.setClickListener(new AllowBuyCloudPromptDialog.ClickListener() {
                @Override
                public void closeClicked() {

                }

                @Override
                public boolean confirmClicked() {
                    //打开商店购买界面
                    Bundle bundle = mLiveControlPresenter.configBuyCloudParams();
                    if (bundle != null) {
                        RouterUtil.navigation("/ModuleMain/CloudStoreActivity03", bundle);
                    }
                    return true;
                }
            });
            mBuyCloudPromptDialog = prompt;
        }
        if (!mBuyCloudPromptDialog.isShowing()) {
            mBuyCloudPromptDialog.show();
        }
    }

    /**
     * Tag of this fragment's own bridge; the notify helpers publish to it, and onContactAvailable
     * handles what arrives.
     */
    @Override
    public String bridgeTag() {
        return "Live";
    }

    @Override
    public void updateVisualSplicingDisplay() {
        mLiveControlPresenter.updateVisualSplicingDisplay();
    }

    private void notifyLightStatusChange() {

    }

    private void notifyPTZStatusChange() {

    }

    private void showBatteryOnFloat(String batteryDesc, int batteryLevel, boolean charging) {

    }

    @Override
    public void showFloatAd(View imgView, View closeView) {

    }

    @Override
    public void closeFloatAd() {

    }

    @Override
    public void showBannerAd(View imgView, View closeView, int position, ADInfo.DataBean data) {

    }

    @Override
    public void closeBannerAd() {

    }

    @Override
    public void clickFloatOrBannerAd(ADInfo.DataBean data, int position, boolean floatAd) {

    }

    @Override
    public void startBrowserWithIntent(Uri uri) {

    }

    @Override
    public void handleBatteryLowPower() {

    }

    @Override
    public void hidePowerLowError() {

    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo info, int position) {

    }

    @Override
    public boolean onFunctionViewTouch(View v, FunctionViewInfo info, int position, MotionEvent event) {
        return false;
    }

    @Override
    public boolean ptzMoreLayoutIsShowing() {
        return false;
    }

    @Override
    public void showLowPowerBatteryDialog(String batteryDesc, int batteryLevel) {

    }

    @Override
    public void bindSwitchButtonFunction(boolean expand, boolean exchange) {

    }

    @Override
    public void bindAspectFunction() {

    }

    @Override
    public void bindChangeChannelFunction() {

    }

    @Override
    public void showAllPTZLayout() {

    }

    @Override
    public void showHalfPTZLayout() {

    }
    /**
     * Created only when alarmRedBlueLightCountdown runs with isNeedNotify.
     */
    private CountDownTimer mRedBlueCountdownTimer;
    private CommonTipDialog mPromptDialog;
    private CommonTipDialog mTFCardFormatTipsDialog;
    private CommonDialog mBuyCloudPromptDialog;
    private CommonTipDialog m4GRechargeTipDialog;

    /**
     * Set once the plot log is uploaded (in onStop or on a reset disable) and cleared in init.
     * showPlayError logs failures only while it is false.
     */
    private boolean hasUploadPlotLog;
    /**
     * Cleared when trial tips are dismissed, for example on a play error. Set again on dormancy or
     * the security event.
     */
    private boolean shouldShowOnTrialTips = true;
    /**
     * True between bindDigitalZoom and unBindDigitalZoom. The zoom bridges, scale callbacks and
     * setEnabled touch the ruler only while it is set.
     */
    private boolean isShouldHasRuleView;
    /**
     * Guards the once-per-session trial decrement in show4FirstFrame.
     */
    private boolean hasSendOnTrialDecrement;
    private CommonCheckDialog mWhiteLightDialog;
    // PTZ PRO 相关
    private boolean shouldShowPlayBackFunction;
    /**
     * Cleared by bindPTZFunction; the sensor animation's end listener shows the hide toggle only
     * when it is set. shouldShowPlayBackFunction above plays the same role for the playback entry
     * and is set by bindPlaybackFunction.
     */
    private boolean shouldShowPtzHideFunction;//云台是否应该显示隐藏键



        /**
         * Decides whether the user may leave live view. The recording check runs first, and an
         * allowed leave during a call hangs up. For devices without a warning light the alarm is
         * cancelled whatever the check returns. The check's result is returned.
         */
        @Override
        public boolean leave() {
            boolean isRecording = mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
            if (isRecording && mCallStatus != -1){
                mLiveControlPresenter.hangup();
            }

            if (!mLiveConfigPresenter.isAlarmLightDevice()){
                mLiveControlPresenter.cancelAlarm();
                cancelAlarmStateShow();
            }


            return isRecording;
        }

        /**
         * Acts only on the visible page: a full exit stops all recordings, otherwise a thumbnail
         * is captured for channel -1.
         */
        @Override
        public void exit(boolean isFullExit) {
            if (getUserVisibleHint()){
                if (isFullExit) {
                    mLiveControlPresenter.stopAllRecord();
                } else {
                    mLiveControlPresenter.captureThumb(-1);
                }
            }
        }

        /**
         * The pipe is stored before the base class runs, so code reached from super already sees
         * it.
         */
        @Override
        public void onRenderInit(RenderPipe renderPipe) {
            mRenderPipe = renderPipe;
            super.onRenderInit(renderPipe);
        }

        /**
         * Turns joystick gestures into PTZ moves on the visible page, once a PTZ presenter exists
         * and gestures are enabled. Directions 1 to 4 mean right, left, down and up, and any other
         * value stops. For example, in sensor mode 1 a direction of 2 does nothing, because that
         * mode allows only up and down.
         */
        @Override
        public void onScroll(int direction) {
            if (getUserVisibleHint() && null != mPTZControlPresenter){
                if (!mPTZControlPresenter.isPtzGestureEnable(false)) {
                    return;
                }

                if (mIDisplayView != null && mIDisplayView.getLogger() != null){
                    mIDisplayView.getLogger().gestureOn(1);
                }
                // 传感器模式 1 只允许上下，模式 2 只允许左右
                switch (direction) {
                    case 1:
                        if (mBinding.displayPtzControlSensorV.getCurrentMode() == 1)
                            break;
                        mPTZControlPresenter.moveRight();
                        break;
                    case 2:
                        if (mBinding.displayPtzControlSensorV.getCurrentMode() == 1)
                            break;
                        mPTZControlPresenter.moveLeft();
                        break;
                    case 3:
                        if (mBinding.displayPtzControlSensorV.getCurrentMode() == 2)
                            break;
                        mPTZControlPresenter.moveDown();
                        break;
                    case 4:
                        if (mBinding.displayPtzControlSensorV.getCurrentMode() == 2)
                            break;
                        mPTZControlPresenter.moveUp();
                        break;
                    default:
                        mPTZControlPresenter.stop();
                        break;
                }
            }
        }

        /**
         * On close-up devices an edge scroll becomes a PTZ action, after directions are swapped
         * for reversed mounting.
         */
        @Override
        public void onScrollToEdge(int direction) {
            if (mLiveConfigPresenter.isCloseupDevice()){
                onActionChange(getReverseAction(direction));
            }
        }

        /**
         * A tap on the portrait view toggles the linkage sensor when PTZ is supported, not in
         * always-show mode and the joystick is visible. A disabled panel keeps the sensor hidden.
         * Showing the sensor calls doTask on the hide task; hiding it calls cancelTask.
         */
        @Override
        public void onSingleClicked(int pageCount, int currentPage, int screenMode, int screenIndex) {
            if (!mIDisplayView.isLandscapeDisplay() && getUserVisibleHint() && !mShouldAlwaysShowPTZ && mSupportPTZ && null != mBinding.displayPtzControlSensorV && mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE){
                boolean isShow = getLinkageSensor().getVisibility() == View.VISIBLE;
                getLinkageSensor().setVisibility(isShow || !mViewHelper.isSetEnable() ? View.GONE : View.VISIBLE);
                if (mPTZVisibleTimeout != -1){
                    //如果当前显示，则取消隐藏延时
                    if (!isShow){
                        TimeoutManager.getInstance().doTask(mPTZVisibleTimeout);
                    }else{
                        TimeoutManager.getInstance().cancelTask(mPTZVisibleTimeout);
                    }
                }
            }
        }

        /**
         * Split mode 2 resets the remembered split mode to 0. The config presenter is told only on
         * the visible page, while the control presenter always receives the screen lists.
         */
        @Override
        public void onScreenVisibilityChanged(int splitMode, int[] stickScreens, int[] othersShow, int[] othersHide) {
            if (getUserVisibleHint()){
                if (splitMode == 2){
                    mPreviousSplitMode = 0;
                }
                mLiveConfigPresenter.changeScreenVisibility(splitMode);
            }

            mLiveControlPresenter.changeScreenVisibility(stickScreens, othersShow, othersHide);
        }



        /**
         * On a channel change an active alarm is cancelled; otherwise the current alarm state is
         * published for the new channel. The new channel goes to all presenters and the pro panel
         * closes. The first call through here runs start(), and the wave stops.
         */
        @Override
        public void onSelectScreenChanged(boolean isGesture, int oldIndex, int newIndex) {
            if (mLiveControlPresenter.getCurrentChannel() != newIndex){
                //如果当前告警状态是开启，则取消告警状态
                if (mIsAlarm){
                    mLiveControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();
                }else{
                    notifyAlarmStatusChange();
                }

            }


            mLiveControlPresenter.selectChannel(newIndex);
            mLiveConfigPresenter.selectChannel(newIndex);
            if (null != mPTZControlPresenter){
                mPTZControlPresenter.selectChannel(newIndex);
                hidePTZProView();
            }

            if (!mIsStarted) {
                mIsStarted = true;
                start();
            }
            talkingAnimation(false);
        }

        @Override
        public void initPlayChannel(int playChannel) {
            mLiveControlPresenter.changeScreenVisibility(null, new int[]{playChannel}, null);
        }

        /**
         * Ignored while the render pipe's display mode is above 0. Otherwise the mode is
         * remembered for setEnabled and applied.
         */
        @Override
        public void setDisplaySplitMode(int splitMode) {
            if (mRenderPipe.getDisplayMode() > 0) {
                return;
            }
            mPreviousSplitMode = splitMode;
            mIDisplayView.setDisplaySplitMode(splitMode);
        }

        /**
         * Switches the stream and updates the icons even when the switch is refused; the
         * presenter's result is returned.
         */
        @Override
        public boolean changeStream(int streamType) {
            boolean isOK = mLiveControlPresenter.changeStream(streamType);

            updateSteamIcon(streamType);
            return isOK;
        }

        /**
         * Adds cruise to the more list once, at position 2. setEnabled calls it again on
         * re-enable, and mSupportCruise survives recreation through the saved state.
         */
        @Override
        public void bindCruiseFunction() {
            mSupportCruise = true;
            FunctionViewInfo cruiseView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CRUISE);
            cruiseView.setPosition(2);
            if (!mMoreFunctionList.contains(cruiseView)){
                mMoreFunctionList.add(cruiseView);
            }
        }

        @Override
        public void unbindCruiseFunction() {
            mSupportCruise = false;
            FunctionViewInfo cruiseView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CRUISE);
            mMoreFunctionList.remove(cruiseView);
        }

        /**
         * More-list positions set by the bind callbacks: alarm 0, track 1, cruise 2, close-up 3,
         * calibration 4, night vision 5, active defence 6, siren 7, warning light 8, album 9,
         * sound-light alarm 10. Each adds its entry once and sets its pressed state where one is
         * given.
         */
        @Override
        public void bindCloseupView(boolean isChecked) {
            FunctionViewInfo closeupView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CLOSEUP_VIEW);
            closeupView.setPosition(3);
            closeupView.setPressed(isChecked);
            if (!mMoreFunctionList.contains(closeupView)){
                mMoreFunctionList.add(closeupView);
            }
        }

        @Override
        public void bindMotionAlarm(boolean isChecked) {
            FunctionViewInfo motionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALARM);
            motionView.setPosition(0);
            motionView.setPressed(isChecked);
            if (!mMoreFunctionList.contains(motionView)){
                mMoreFunctionList.add(motionView);
            }
        }

        @Override
        public void bindTrack(boolean isChecked) {
            FunctionViewInfo trackView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_TRACK);
            // Without a linkage view the track button uses the plain track icons.
            if (getLinkageView() == null) {
                trackView.setImageResId(R.mipmap.more_icon_track_off);
                trackView.setPressedImageResId(R.mipmap.more_icon_track_on);
            }
            trackView.setPosition(1);
            trackView.setPressed(isChecked);
            if (!mMoreFunctionList.contains(trackView)){
                mMoreFunctionList.add(trackView);
            }
        }

        @Override
        public void bindMotionRingCustom(boolean isChecked) {
            FunctionViewInfo motionCustomView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LIGHT_ALARM);
            motionCustomView.setPosition(10);
            motionCustomView.setPressed(isChecked);
            if (!mMoreFunctionList.contains(motionCustomView)){
                mMoreFunctionList.add(motionCustomView);
            }
        }

        /**
         * Asks for confirmation before opening a recharge link. The dialog is built once, but its
         * listener is replaced on every call, so confirming opens the latest URI: in an external
         * activity, or in BaseCommonH5Activity when isAppBrower is true.
         */
        @Override
        public void startBrowserWithIntent(Uri authUrl, boolean isAppBrower) {
            if (getActivity() == null) {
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

            Intent intent = new Intent(Intent.ACTION_VIEW, authUrl);
            CommonTipDialog.ClickListener listener = new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {

                    if (!isAppBrower) {
                        IntentUtils.startActivity(getContext(), intent);
                    } else {
                        String uri = intent.getData().toString();
                        BaseCommonH5Activity.startActivity(X35LensLinkageDeviceLiveControlFragment.this, uri, null);
                    }
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean fromInside) {

                }
            };

            m4GRechargeTipDialog.setClickListener(listener);
            if (!m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.show();
            }
        }

        /**
         * Handles the result of a white-light toggle. The loading dialog closes, and the button is
         * inserted once, right after the definition button. IDs 158 and 162 take the light state.
         */
        @Override
        public void bindWitheLight(boolean isOpen) {
            hideLoadingDialog();
            FunctionViewInfo whiteLightView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT);
            if (!mTopFunctionList.contains(whiteLightView)) {
                FunctionViewInfo definitionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DEFINITION);
                int position = mTopFunctionList.indexOf(definitionView);
                // indexOf returns -1 when definition is absent, giving position 0; with definition
                // at index 0 the light goes to index 1.
                mViewHelper.bindView(158, mTopFunctionList, position < 0 ? 0 : position + 1 , false, mTopFunctionAdapter);
            }
            mViewHelper.setPressStatus(158, isOpen, false);
            mViewHelper.setPressStatus(162, isOpen, false);
        }

        @Override
        public void unbindWitheLight() {
            FunctionViewInfo whiteLightView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT);
            if (mTopFunctionList.contains(whiteLightView)) {
                mViewHelper.unbindView(158, mTopFunctionList);
            }
        }

        /**
         * Tells the overlay whether to show the channel signal.
         */
        @Override
        public void configSignalShow(boolean show) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("device_channel_signal", show);
            ContactBridge.send(mFloatBridge, bundle);
        }


        @Override
        public void bindPTZAdjust() {
            FunctionViewInfo adjustView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CALIBRATION);
            adjustView.setPosition(4);
            if (!mMoreFunctionList.contains(adjustView)) {
                mMoreFunctionList.add(adjustView);
            }
        }

        @Override
        public void unBindPTZAdjust() {
            FunctionViewInfo adjustView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CALIBRATION);
            mMoreFunctionList.remove(adjustView);
        }

        /**
         * Marks playback as available and shows its entry.
         */
        @Override
        public void bindPlaybackFunction() {
            shouldShowPlayBackFunction = true;
            mBinding.displayPlaybackLl.setVisibility(View.VISIBLE);
        }

        /**
         * Inserts split right after definition, or at index 0 when definition is absent, and only
         * if split is not present yet. For example, [definition, sound, snapshot] becomes
         * [definition, split, sound, snapshot].
         */
        @Override
        public void bindSplitFunction() {
            FunctionViewInfo splitView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SPLIT);
            if (!mTopFunctionList.contains(splitView)) {
                FunctionViewInfo definitionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DEFINITION);
                int position = mTopFunctionList.indexOf(definitionView);
                if (position != -1) {
                    mViewHelper.bindView(15, mTopFunctionList, position + 1, false, mTopFunctionAdapter);
                } else {
                    mViewHelper.bindView(15, mTopFunctionList, 0, false, mTopFunctionAdapter);
                }
            }
        }

        /**
         * Definition is inserted at index 0 of the top row, once.
         */
        @Override
        public void bindDefinitionFunction() {
            FunctionViewInfo definitionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DEFINITION);
            if (!mTopFunctionList.contains(definitionView)) {
                mViewHelper.bindView(9, mTopFunctionList, 0, false, mTopFunctionAdapter);
            }
        }

        @Override
        public void unbindDefinitionFunction() {
            mViewHelper.unbindView(9, mTopFunctionList);
        }

        /**
         * Adds night vision once, at position 5; if the more dialog already exists, its list and
         * adapter are refreshed. Whenever the dialog exists, its IR-cut mode is updated in both
         * cases.
         */
        @Override
        public void bindLightFunction() {
            FunctionViewInfo lightView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_NIGHT_VISION);
            lightView.setPosition(5);
            if (!mMoreFunctionList.contains(lightView)) {
                mMoreFunctionList.add(lightView);
                if (mMoreDialog != null && null != mMoreDialog.getFunctionAdapter()) {
                    mMoreDialog.updateMoreList(mMoreFunctionList);
                    mViewHelper.bindAdapter2View(mMoreDialog.getFunctionAdapter());
                    mMoreDialog.setIrCutMode(lightView);
                }
            } else {
                if (mMoreDialog != null) {
                    mMoreDialog.setIrCutMode(lightView);
                }
            }
        }

        /**
         * Removes night vision only while the more dialog exists.
         */
        @Override
        public void unbindLightFunction() {
            FunctionViewInfo lightView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_NIGHT_VISION);
            if (mMoreFunctionList.contains(lightView) && mMoreDialog != null) {
                mViewHelper.unbindView(136, mMoreFunctionList);
            }
        }

        @Override
        public void bindCallFunction() {
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_talk_big);
        }

        /**
         * The two-way call icon is not applied during a call, so an active call keeps its in-call
         * icon.
         */
        @Override
        public void bindCommunicationFunction() {
            if (mCallStatus != -1) return;
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_call_big);
        }

        /**
         * Enables PTZ. The PTZ presenter is created once the fragment has arguments and is bound
         * to the current channel. The joystick shows without the show/hide toggles, both joystick
         * and linkage sensor report here, and orientation is configured. The pro button shows with
         * AF support; without it, it shows when showAF is set and the device is not close-up. The
         * call button shrinks and the bottom menu is rebuilt with PTZ entries.
         */
        @Override
        public void bindPTZFunction(boolean displayGuide, boolean canControl, boolean showAF) {
            mInitPtz = true;
            if (mPTZControlPresenter == null && getArguments() != null){
                mPTZControlPresenter = new PTZControlPresenter();
                mPTZControlPresenter.setArguments(getArguments());
                mPTZControlPresenter.selectChannel(getChannel());
            }
            mBinding.displayPtzControlSensorV.setVisibility(View.VISIBLE);
            mBinding.showPtzIv.setVisibility(View.GONE);
            mBinding.hidePtzIv.setVisibility(View.GONE);
            shouldShowPtzHideFunction = false;
            mBinding.displayPtzControlSensorV.setListener(this);
            mIDisplayView.getLinkageSensor().setListener(this);


            mLiveConfigPresenter.configPTZOrientation();

            if (mLiveConfigPresenter.isSupportAF()){
                mBinding.ptzProOpen.setVisibility(View.VISIBLE);
            }else{
                boolean isCloseup = mLiveConfigPresenter.isCloseupDevice();
                mBinding.ptzProOpen.setVisibility(showAF && !isCloseup ? View.VISIBLE : View.GONE);
            }

            showCallSize(false);
            updateBottomMenuList(true);
        }

        /**
         * Disables PTZ. The PTZ controls are hidden and their listeners detached, mSupportPTZ is
         * cleared and the zoom/focus and preset panels disappear at once. The PTZ presenter is
         * detached and dropped. The call button grows and the bottom menu is rebuilt without PTZ
         * entries.
         */
        @Override
        public void unbindPTZFunction() {
            mInitPtz = true;
            mBinding.showPtzIv.setVisibility(View.GONE);
            mBinding.hidePtzIv.setVisibility(View.GONE);
            mBinding.ptzProOpen.setVisibility(View.GONE);
            mBinding.displayPtzControlSensorV.setVisibility(View.GONE);
            mBinding.displayPtzControlSensorV.setListener(null);
            mSupportPTZ = false;
            mIDisplayView.getLinkageSensor().setListener(null);
            //PTZ关闭后，变倍变焦和预置点列表立即消失
            mBinding.layoutZoomFocus.setVisibility(View.GONE);
            mBinding.layoutPreset.setVisibility(View.GONE);

            if (null != mPTZControlPresenter){
                mPTZControlPresenter.onDetach();
                mPTZControlPresenter = null;
            }
            showCallSize(true);
            updateBottomMenuList(false);
        }

        /**
         * Active defence (position 6) here and warning light (position 8) below are each added
         * once; an existing more dialog gets the refreshed list and adapter binding.
         */
        @Override
        public void bindActiveDefenceFunction(boolean isChecked) {
            FunctionViewInfo activeDefenceView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ACTIVE_DEFENCE);
            activeDefenceView.setPosition(6);
            activeDefenceView.setPressed(isChecked);
            if (!mMoreFunctionList.contains(activeDefenceView)) {
                mMoreFunctionList.add(activeDefenceView);
                if (mMoreDialog != null && null != mMoreDialog.getFunctionAdapter()) {
                    mMoreDialog.updateMoreList(mMoreFunctionList);
                    mViewHelper.bindAdapter2View(mMoreDialog.getFunctionAdapter());
                }
            }
        }

        @Override
        public void bindRedBlueLightFunction() {
            FunctionViewInfo redBlueView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_RED_BLUE_LIGHT);
            redBlueView.setPosition(8);
            if (!mMoreFunctionList.contains(redBlueView)) {
                mMoreFunctionList.add(redBlueView);
                if (mMoreDialog != null && null != mMoreDialog.getFunctionAdapter()) {
                    mMoreDialog.updateMoreList(mMoreFunctionList);
                    mViewHelper.bindAdapter2View(mMoreDialog.getFunctionAdapter());
                }
            }
        }

    /**
     * 展示PTZ PRO动效
     */
    public final void showPTZProView() {
        // Opens the pro panel, but refuses with a toast while the call status is anything other
        // than -1. The direction flag is set before both animations start, so their start
        // listeners take the opening branch.
        if (mCallStatus != -1) {
            JAToast2.makeText(getActivity(), getString(SrcStringManager.SRC_preview_call_hangup_Promode)).show();
            return;
        }
        if (mBinding.displayPtzControlSensorV != null) {
            // 正在执行动画过程中
            isShowPtzProAnimation = true;
            startPtzProLayoutAnimation();
            startSensorAnimation();
            VibrateUtils.getInstance().shortVibrate();
        }

    }
    //PTZ至少显示一次维持状态
    private boolean mShouldAlwaysShowPTZ;
    /**
     * Progress value passed back and forth with the format dialog; 0 stops the polling loop in
     * mMainHandler.
     */
    private float mTFCardFormatTime = 0;

    /**
     * Cleared only by unbindPTZFunction.
     */
    private boolean mSupportPTZ = true;
    /**
     * -1 idle, 0 connecting (set in call), 1 one-way talk after success, 2 two-way talk after
     * success.
     */
    private int mCallStatus = -1;

    /**
     * Last size requested from showCallSize, recorded even before an activity exists;
     * updateBottomMenuList reads it.
     */
    private boolean mShowBigCall;
    private int mBigCallTopMargin;

    private CommonTipDialog mAlarmTipsDialog;
    /**
     * Cached icon and label of the bottom alarm button, found in alarmCountdown and used for the
     * countdown and reset.
     */
    private ImageView mIvAlarmIcon;
    private TextView mTvAlarm;
    private CountDownTimer mAlarmCountdownTimer;

    private MultiItemWrapperWindow mSplitWindow;
    private MultiItemWrapperWindow mDefinitionWindow;

    private boolean mSupportCruise;

    private RenderPipe mRenderPipe;
    /**
     * Shows the result of a forced TF format or card check. Polling stops and the progress dialog
     * closes first. A timeout, or a failed result for a non-memory card, shows the failure tip. A
     * memory-card result shows the format prompt, and success for a non-memory card toasts.
     */
    @Override
    public void showTFCardForceFormatTips(boolean isMemoryCard, boolean result, boolean timeOut) {
        Log.d("LENSLINKAGE", "showTFCardForceFormatTips: " + isMemoryCard + ", " + result + ", " + timeOut);
        mTFCardFormatTime = 0;
        if (mHandler != null) {
            mHandler.removeMessages(0x1234);
        }
        if (null != mTFCardFormatProgressDialog && mTFCardFormatProgressDialog.isShowing()) {
            mTFCardFormatProgressDialog.dismiss();
        }

        if (timeOut) {
            showTFCardFormatTips(true);
        } else {
            if (isMemoryCard) {
                showTFCardFormatTips(false);
            } else {
                if (result) {
                    JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_deviceSetting_Initialization_succeeded)).show();
                } else {
                    showTFCardFormatTips(true);
                }
            }
        }
    }

    /**
     * Starts the active-defence countdowns with notification: the siren countdown runs when
     * isSupportAlarm is true, the warning-light countdown when isSupportAlarmLight is true.
     */
    @Override
    public void showActiveDefenceAlarmTips(boolean isSupportAlarm, boolean isSupportAlarmLight, int alarmTime) {
        if (isSupportAlarm) {
            alarmCountdown(true, alarmTime);
        }
        if (isSupportAlarmLight) {
            alarmRedBlueLightCountdown(true, alarmTime);
        }
    }

    private void handlePtzGestureEnable() {
    }

    @Override
    public void updatePtzGesture(boolean forbidSensor) {
    }

    /**
     * Turns the talk button into the alarm indicator with the alerting text.
     */
    public void showAlarmTips() {
        mBinding.talkIv.setImageResource(R.mipmap.preview_btn_alarm);
        mBinding.talkTipsTv.setText(SrcStringManager.SRC_preview_alerting);
        mBinding.talkTipsTv.setTextColor(getResources().getColor(R.color.src_c126));
        mBinding.talkTipsTv.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the idle talk button only when mIsAlarm is already false, so callers clear the flag
     * first.
     */
    public void hideAlarmTips() {
        if (!mIsAlarm) {
            mBinding.talkIv.setImageResource(mLiveConfigPresenter.isSupportTwoWayTalk() ? R.mipmap.preview_icon_call_big : R.mipmap.preview_icon_talk_big);
            mBinding.talkTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mBinding.talkTipsTv.setVisibility(View.GONE);
            mBinding.holdIntercomTipRl.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the cloud expiry label; showing it also aligns it to the first bottom button.
     */
    @Override
    public void showOrHideCloudExpireText(boolean isOpen) {
        mBinding.cloudExpireContentTv.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if (isOpen) {
            updateCloudExpireTextStart();
        }
    }

    /**
     * Builds the storage dialog once, non-cancelable, then fills it for the given mode and
     * replaces its listener. Failure mode shows the two-line failure and repair text with only the
     * confirm button. Prompt mode shows cancel and initialise; confirming starts the forced format
     * and shows progress when the presenter accepts it.
     */
    private void showTFCardFormatTips(boolean failed) {
        if (null != mTFCardFormatLoadingDialog && mTFCardFormatLoadingDialog.isShowing()) {
            mTFCardFormatLoadingDialog.dismiss();
        }
        if (null == mTFCardFormatTipsDialog) {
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
        if (failed) {
            mTFCardFormatTipsDialog.mContentTv.setText(getString(SrcStringManager.SRC_deviceSetting_Initialization_failed) + "\n" + getString(SrcStringManager.SRC_deviceSetting_open_storage_repair));
            mTFCardFormatTipsDialog.mContentTv.setTextSize(14);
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
                public void dismiss(boolean isCancel) {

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
                public void confirm(View view) {
                    if (mLiveConfigPresenter.forceFormatTFCard()) {
                        showTFCardFormatProgressDialog();
                    }
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        }
        if (!mTFCardFormatTipsDialog.isShowing()) {
            mTFCardFormatTipsDialog.show();
        }
    }

    /**
     * Any dismissal of the progress dialog calls cancelForceFormatTFCard on the presenter,
     * including the one in showTFCardForceFormatTips after a result.
     */
    private void showTFCardFormatProgressDialog() {
        // The dialog is built once and re-shown later. The 0x1234 message is sent on every call,
        // replacing any pending one, so each format gets progress updates.
        if (null == mTFCardFormatProgressDialog) {
            mTFCardFormatProgressDialog = new ProgressBarDialog(getContext());
            mTFCardFormatProgressDialog.show();
            mTFCardFormatProgressDialog.initTFInitView();
            mTFCardFormatProgressDialog.setOnDismissListener(dialogInterface -> mLiveConfigPresenter.cancelForceFormatTFCard());
        }
        if (!mTFCardFormatProgressDialog.isShowing()) {
            mTFCardFormatProgressDialog.show();
        }
        mHandler.removeMessages(0x1234);
        mHandler.sendEmptyMessage(0x1234);
    }

    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;

    private ProgressBarDialog mTFCardFormatProgressDialog;
    private static final int TF_INIT_PROGRESS = 0x1234;
    private X35LoadingDialog mLoadingDialog;
    private com.bravora.commonutils.weight.X35LoadingDialog mTFCardFormatLoadingDialog;
    private Controller mGuidanceController;

    /**
     * Builds and shows the digital-zoom guide. The highlight around the ruler is drawn with a 20
     * px stroke in CLEAR mode, inset 3 px at top-left and 5 px at bottom-right. Once the guide
     * layout has a height, its confirm button removes the guide and its text is set. A posted pass
     * then aligns the guide's icon with the ruler and places the tips at 20% of the panel height
     * plus 10 dp. The guide shows only on the visible page; removing it shows the playback entry
     * again.
     */
    @Override
    public void showGuidanceIfIsFirstTimeComeHere() {
        HighlightOptions highlightOptions = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        Paint paint = new Paint();
                        paint.setColor(Color.parseColor("#F0F0F5"));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(20.0f);
                        paint.setAntiAlias(true);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        float topOffset = 3f;
                        canvas.drawRoundRect(rectF.left + topOffset, rectF.top + topOffset, rectF.right - 5, rectF.bottom - 5, 5, 5, paint);
                    }
                }).build();

        GuidePage guidePage = GuidePage.newInstance()
                .setEverywhereCancelable(false)
                .setLayoutRes(R.layout.guide_page_digital_zoom)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(final View view, Controller controller) {
                        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (view.getHeight() <= 0) {
                                    return;
                                }
                                // The listener removes itself on the first pass with a real
                                // height, so positioning happens once.
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                TextView digitalZoomGuideConfirmTv = view.findViewById(R.id.digital_zoom_guild_confirm);
                                digitalZoomGuideConfirmTv.setOnClickListener(v -> {
                                    if (mGuidanceController != null) {
                                        mGuidanceController.remove();
                                        mGuidanceController = null;
                                    }
                                });


                                TextView digitalZoomGuideTipsTv = view.findViewById(R.id.digital_zoom_guild_tips);
                                digitalZoomGuideTipsTv.setText(SrcStringManager.SRC_preview_swipeup_down_change_lens_magnifica);
                                ImageView digitalZoomGuideControlIv = view.findViewById(R.id.digital_zoom_guild_control);
                                FrameLayout digitalZoomGuideTipsLayout = view.findViewById(R.id.digital_zoom_guild_tips_layout);
                                mBinding.displayLiveControlFl.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int displayLiveControlHeight = mBinding.displayLiveControlFl.getHeight();
                                        ViewGroup.MarginLayoutParams ruleViewMarginLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.ruleViewLayout.getLayoutParams();
                                        // Converts the ruler position to screen coordinates.
                                        // Screen height minus panel height gives the panel top;
                                        // the top row, navigation bar, ruler margin and half the
                                        // height difference follow. Example: 2340 − 1400 + 150 − 0
                                        // + 200 + (600 − 100) / 2 = 1540 px.
                                        int topMargin = getScreenSize().getHeight() - displayLiveControlHeight + mBinding.displayFunctionControlTopRv.getHeight()
                                                - (BarUtils.isNavBarVisible(getActivity()) ? BarUtils.getNavBarHeight() : 0)
                                                + ruleViewMarginLayoutParams.topMargin + (ruleViewMarginLayoutParams.height - digitalZoomGuideControlIv.getHeight()) / 2;
                                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) digitalZoomGuideControlIv.getLayoutParams();
                                        layoutParams.topMargin = topMargin;
                                        digitalZoomGuideControlIv.setLayoutParams(layoutParams);
                                        ViewGroup.MarginLayoutParams tipsLayoutParams = (ViewGroup.MarginLayoutParams) digitalZoomGuideTipsLayout.getLayoutParams();
                                        tipsLayoutParams.topMargin = (int) (displayLiveControlHeight * 0.2f + DisplayUtil.dip2px(getContext(), 10.0f));
                                        digitalZoomGuideTipsLayout.setLayoutParams(tipsLayoutParams);

                                        ViewGroup.MarginLayoutParams playbackLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.displayPlaybackLl.getLayoutParams();
                                        int guideHeight = ruleViewMarginLayoutParams.topMargin + ruleViewMarginLayoutParams.height + mBinding.displayFunctionControlTopRv.getHeight();
                                        int playbackExpectTopMarginHeight = displayLiveControlHeight - playbackLayoutParams.bottomMargin - playbackLayoutParams.height;
                                        // The playback entry is hidden while the guide would reach
                                        // it. For example, ruler margin 200 + height 600 + row 150
                                        // = 950 against 1400 − 40 − 120 = 1240 keeps it visible.
                                        if (guideHeight > playbackExpectTopMarginHeight) {
                                            mBinding.displayPlaybackLl.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }).addHighLightWithOptions(mBinding.ruleViewLayout, HighLight.Shape.ROUND_RECTANGLE, 5, 0, highlightOptions);
        mGuidanceController = NewbieGuide.with(this)
                .addGuidePage(guidePage)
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
        if (getUserVisibleHint()) {
            mGuidanceController.show();
        }
    }
    private final List<Integer> showPowerLowDialogChannelList = new ArrayList<>();

    /**
     * Zero-based channels that failed to open. showPlayError adds to it, and the PTZ bridge
     * replaces it with the list it receives.
     */
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();

    private IOT4GTrailTimeTipsPopupWindow trailTimeTips;

    /**
     * A preset with a magnification cancels the pending throttled ruler commit, so the older value
     * is not applied afterwards. The preset's value then goes to the ruler, its label and the
     * overlay.
     */
    private final X35PresetDialog.OnPresetClick onPresetClickCallBack = new X35PresetDialog.OnPresetClick() {
        @Override
        public void onMagnificationChange(double value) {
            mHandler.removeMessages(HANDLE_DIGITAL_ZOOM_CHECK_VALUE);
            if (isShouldHasRuleView && mBinding.verticalRuleView != null && mBinding.verticalRuleViewText != null) {
                RuleView verticalRuleView = mBinding.verticalRuleView;
                float zoomValue = (float) value;
                verticalRuleView.setCurrentValue(zoomValue);
                mBinding.verticalRuleViewText.setText(formatZoomValue(zoomValue));
                tryStartRuleViewAnimation(formatZoomValue(zoomValue));
            }
        }
    };

    /**
     * Bridge tagged "PTZ". A channel_open_state_list replaces the failed-channel list, and a null
     * list leaves it empty.
     */
    private final ContactBridge.Bridge mPTZBridge = new ContactBridge.Bridge() {

        @Override
        public String bridgeTag() {
            return "PTZ";
        }

        @Override
        public Object onContactAvailable(Bundle data) {
            if (data == null) {
                return null;
            }
            if (data.containsKey("ptz_open")) {
                data.getBoolean("ptz_open", false);
            }
            if (data.containsKey("channel_open_state_list")) {
                final ArrayList<Integer> list = data.getIntegerArrayList("channel_open_state_list");
                mMultiChannelOpenFailedList.clear();
                if (list != null) {
                    mMultiChannelOpenFailedList.addAll(list);
                }
            }
            return null;
        }

    };


    /**
     * Bridge used as the sender in notifyPtzEnableStatusChange; it handles nothing it receives.
     */
    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ_CHANGE";
        }

        @Override
        public Object onContactAvailable(Bundle data) {
            return null;
        }
    };

    /**
     * Bridge for PTZ support changes. While the ruler is bound, a DIGITAL_ZOOM double is applied
     * on the main thread to the ruler, its label and the overlay animation, clamped to at least
     * 1.0.
     */
    private final ContactBridge.Bridge mPtzSupportChangeBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle data) {
            if (data == null) {
                return null;
            }
            if (data.containsKey("DIGITAL_ZOOM")) {
                final float initValue = (float) data.getDouble("DIGITAL_ZOOM");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShouldHasRuleView) {
                            float vValue = Float.compare(initValue, 1.0f) != -1 ? initValue : 1.0f;
                            mBinding.verticalRuleViewText.setText(formatZoomValue(vValue));
                            mBinding.verticalRuleView.setCurrentValue(vValue);
                            tryStartRuleViewAnimation(formatZoomValue(vValue));
                        }
                    }
                });
            }
            return null;
        }

        @Override
        public String bridgeTag() {
            return "ptz_support_change";
        }
    };
    /**
     * Bridge tagged "float" that receives overlay actions. All of them are ignored while this page
     * is not visible. Keys are checked in order, so one bundle can trigger several actions.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(final Bundle data) {
            // 判断是否在预览界面
            boolean isPlayShown = getUserVisibleHint();
            if (!isPlayShown) {
                return null;
            }
            // Cruise start is logged and toasted only when the presenter accepts it; stop is
            // logged and sent unconditionally.
            if (data.containsKey("cruise_opt")) {
                if (data.getBoolean("cruise_opt")) {
                    if (mLiveControlPresenter.startCruise()) {
                        mIDisplayView.getLogger().criuseOn(1);
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    mIDisplayView.getLogger().criuseOn(0);
                    mLiveControlPresenter.stopCruise();
                }
            }

            // Reconnecting re-selects the channel, configures it, shows loading and reconnects,
            // but only when the surface exists. The overlay error is cleared in any case.
            if (data.containsKey("play_prompt_conn")) {
                final boolean doAction = data.getBoolean("play_prompt_conn");
                if (doAction) {
                    if (isSurfaceCreated()) {
                        onSelectScreenChanged(false, 0, getChannel());
                        mLiveConfigPresenter.configPlayChannel();
                        mRenderPipe.showLoading(getChannel());
                        mLiveControlPresenter.reconnectAndPlay();
                    }
                    showErrorPromptOnFloat(null);
                }
            }

            if (data.containsKey("play_action")) {
                final boolean doAction = data.getBoolean("play_action");
                if (doAction) {
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    mLiveControlPresenter.startPlay();
                }
            }
            //回放
            if (data.containsKey("bundle_replay_action") || data.containsKey("iot_on_trail_count_play")) {
                // A replay or trial restart clears the trial tag, stops and restarts playback,
                // clears the error and lets the next first frame send the trial decrement again.
                final boolean doReplay = data.getBoolean("bundle_replay_action");
                final boolean iotOnTrial = data.getBoolean("iot_on_trail_count_play");
                if (doReplay || iotOnTrial) {
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    mLiveControlPresenter.stopPlay();
                    mLiveControlPresenter.startPlay();
                    showErrorPromptOnFloat(null);
                    hasSendOnTrialDecrement = false;
                }
            }

            if (data.containsKey("event_change_curtain")) {
                boolean hasCurtain = data.getBoolean("event_change_curtain");
                if (mBinding.playLiveControlCurtain != null) {
                    mBinding.playLiveControlCurtain.setVisibility(hasCurtain ? View.VISIBLE : View.GONE);
                }
            }

            // Disabling the panel from the overlay also hangs up an active call; the cloud-service
            // button stays enabled.
            if (data.containsKey("enable_action")) {
                boolean isAffect = data.getBoolean("enable_action");
                mViewHelper.setEnableStatus(isAffect, new int[0]);
                if (!isAffect) {
                    if (mCallStatus != -1) {
                        mLiveControlPresenter.hangup();
                    }
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                }
            }

            // The security event re-applies the enabled state read from enable_action, dismisses
            // trial tips and re-arms both trial flags.
            if (data.containsKey("preview_video_played_onwatched_affect_informa_security")) {
                boolean isAffect = data.getBoolean("enable_action");
                mViewHelper.setEnableStatus(isAffect, new int[0]);
                if (!isAffect) {
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                }
                dismissIOT4GTrailTimeTips();
                shouldShowOnTrialTips = true;
                hasSendOnTrialDecrement = false;

            }

            if (data.containsKey("iot_on_trail_recharge")) {
                int rechargeTag = data.getInt("iot_on_trail_recharge", 0);
                goIOTStoreRecharge(rechargeTag);
            }


            // Handles the end of trial time. The overlay gets the exhausted text when no time
            // remains, or else the marker plus the formatted message; a remaining value of 5, for
            // example, gives the marker followed by the text with "5". A posted teardown then
            // hangs up, stops recording, cancels alarms, disables the panel except cloud service,
            // stops playback and hides the sensor.
            if (data.containsKey("iot_on_trail_count_timeout")) {
                int goodCanUseTime = mLiveConfigPresenter.getIOTOnTrialCanUseTime();
                Bundle bundle = new Bundle();
                if (goodCanUseTime <= 0) {
                    bundle.putString("play_error", getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted));
                } else {
                    bundle.putString("play_error", "iot_on_trail_count_timeout" + getString(SrcStringManager.SRC_preview_trial_playback_over, "" + goodCanUseTime));
                }
                ContactBridge.send(mFloatBridge, bundle);
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", true);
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
                        mViewHelper.setEnableStatus(false, new int[0]);
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                        mLiveControlPresenter.stopPlay();
                        getLinkageSensor().setVisibility(View.GONE);
                    });
                }
            }


            return null;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };

        /**
         * 防区警报当前是否是报警状态
         */
    private boolean mIsAlarm = false;

    /**
     * Hold-to-talk, active only in one-way talk (status 1). A press starts talking and the wave; a
     * release or cancel stops both and shows the hold hint again. Presses less than 500 ms after
     * the last accepted one are ignored, but their release still calls releaseTalk. For example,
     * after a press accepted at 1000 ms, a press at 1300 ms is skipped. Returning false lets the
     * click handler run as well.
     */
    public boolean onTouch(View v, MotionEvent event) {
        // 仅单向通话时按住说话
        if (mCallStatus == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 防止短时间内重复按下
                    if (SystemClock.uptimeMillis() - mClickTalkTime >= 500) {
                        mClickTalkTime = SystemClock.uptimeMillis();
                        talkingAnimation(true);
                        mBinding.talkTipsTv.setText(SrcStringManager.SRC_Preview_talking);
                        mBinding.holdIntercomTipRl.setVisibility(View.GONE);
                        mLiveControlPresenter.talk(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    talkingAnimation(false);
                    mBinding.talkTipsTv.setText("");
                    mBinding.holdIntercomTipRl.setVisibility(View.VISIBLE);
                    mLiveControlPresenter.releaseTalk();
                    break;
            }
        }
        return false;
    }




    /**
     * Tears down in order: trial tags reset, hide task removed, keyboard listener dropped, call
     * hung up and alarm stopped (only devices without a warning light are told). Playback then
     * stops, the PTZ presenter is detached, and popups and dialogs are dismissed and dropped.
     * Finally the handler is emptied and nulled before the base class runs, and the bridges, view
     * helpers, lists and LiveDataBus keys are released.
     */
    @Override
    public void onDestroyView() {
        IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
        IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);

        TimeoutManager.getInstance().removeTask(mPTZVisibleTimeout);
        // getActivity() must still be attached here, since its window is used directly.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow()); // 取消监听键盘
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }

        // 主动停止告警
        if (mIsAlarm) {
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

        mBinding.displayPtzControlSensorV.setListener(null);

        if (mBinding.verticalRuleView != null){
            mBinding.verticalRuleView.setOnValueChangedListener(null);
        }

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




        // Removes every pending message and posted runnable, including PTZ stops and zoom commits.
        // With mHandler null, the handler-guarded methods do nothing until init assigns
        // mMainHandler again.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroyView();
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
        showPowerLowDialogChannelList.clear();
        mMultiChannelOpenFailedList.clear();


        // Remove the LiveDataBus entries for the detection alarm, follow alarm, PTZ focus, alarm
        // sound, lens linkage and active defense settings.
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_on_off");
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_follow_on_off");
        LiveDataBus.getInstance().remove("setting_item_single_alarm_lens_linkage");
        LiveDataBus.getInstance().remove("ptz_setting_item_ptz_focus_on-off");
        LiveDataBus.getInstance().remove("item_det_alarm_sound_setting_sound_select_on_off");
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_sound_active_defense");


    }
    /** 红蓝闪烁灯报警状态 */
    private boolean mIsRedBlueAlarm = false;

    /**
     * Builds the PTZ more popup with items chosen by capability. Item 1 (cruise) needs cruise
     * support and a non-battery device, 8 (gesture) a single-channel device, and 2 (self check)
     * its own support; 4 (speed) is always added. Choosing 1 opens cruise settings only when
     * leave() allows it. mPTZControlPresenter must be set.
     */
    @Override
    public void showHidePtzMoreLayout(boolean isShow) {

        if (!isShow) {
            return;
        }

        final PtzMorePopupWindow.Builder builder = new PtzMorePopupWindow.Builder(requireContext());
        Drawable drawable = requireContext().getResources().getDrawable(R.drawable.bg_tint_c6dp, null);
        drawable.setTint(getResources().getColor(R.color.src_c8));

        if (mPTZControlPresenter.isSupportCruise() && !mLiveControlPresenter.isBatteryDev()) {
            //巡航 不支持 低功耗设备
            builder.addItem(1);
        }

        if (!mPTZControlPresenter.isMultiChannelDevice()) {
            builder.addItem(8);
        }

        if (mPTZControlPresenter.isSupportSelfCheck()) {
            builder.addItem(2);
        }

        builder.addItem(4);
        builder
                .setBackground(drawable)
                .setSize(DisplayUtil.getDisplayMetrics(requireContext()).widthPixels - (int) DisplayUtil.dip2px(requireContext(),
                        20), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPressColor(ContextCompat.getColor(getContext(), R.color.src_c1))
                .addItemClickListener((popupWindow, item) -> {
                    switch (item) {
                        case 1: {
                            //巡航
                            if (!leave()) {
                                return;
                            }

                            handlePTZCruising();
                            break;
                        }
                        case 8: {
                            //手势
                            handlePtzGestureEnable();
                            break;
                        }
                        case 2: {
                            //重置初始位置
                            mIDisplayView.getLogger().selfCheck();
                            handlePTZResetLocation();

                            break;
                        }
                        case 4: {
                            //速度调节
                            handlePTZSpeedSetting();

                            break;
                        }
                    }
                });

    }

    /**
     * Opens cruise settings with the device UID under "uid_key".
     */
    private void handlePTZCruising() {
        //进入巡航设置
        Intent intent = new Intent(getContext(), CruiseSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mLiveConfigPresenter.getUID());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void handlePTZResetLocation() {
        //重置初始位置
        mPTZControlPresenter.selfCheck();
    }

    private void handlePTZSpeedSetting() {
        //速度 设置
        mPTZControlPresenter.speedLevelSetting();
    }

    /**
     * Logs gesture mode 1 when PTZ gestures are enabled, otherwise 0.
     */
    private void recordGestureOperation() {
        boolean isOpen = mPTZControlPresenter.isPtzGestureEnable(false);
        int mode = 0;
        if (isOpen) {
            mode = 1;
        }

        mIDisplayView.getLogger().gestureOn(mode);
    }

    /**
     * The manual alarm is sent only when no call is active, and each send is counted.
     */
    private void sendAlarm() {
        if (mCallStatus == -1) {
            mLiveControlPresenter.alarm();

            //一键告警的次数
            mIDisplayView.getLogger().alarmCnt();
        }
    }

    /**
     * Starts the local alarm countdown on the bottom alarm button. Devices with a warning light
     * also show the alarm on the talk button. The button's icon and label are looked up once,
     * using the list index as the child index of the bottom row. Devices with a warning light
     * count secondCount seconds, others 15 s. With isNeedNotify the device is told at the end, and
     * the start is published, with a duration for a warning-light device given a positive count.
     */
    private void alarmCountdown(boolean isNeedNotify, int secondCount) {
        mIsAlarm = true;

        if (mLiveConfigPresenter.isAlarmLightDevice()) {
            showAlarmTips();
        }
        // 将ImageView和TextView缓存下来，避免多次查找
        if (mIvAlarmIcon == null || mTvAlarm == null) {
            int index = mBottomFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM));
            if (index >= 0) {
                View itemView = mBinding.displayFunctionControlBottomRv.getChildAt(index);
                if (itemView != null) {
                    mIvAlarmIcon = itemView.findViewById(R.id.item_func_iv);
                    mTvAlarm = itemView.findViewById(R.id.item_func_tv);
                }
            }
        }

        long time;
        if (mLiveConfigPresenter.isAlarmLightDevice()) {
            if (secondCount == 0) {
                // Example: secondCount 20 on a warning-light device gives 20000 ms, and
                // secondCount 0 gives 30000 ms.
                time = 30 * 1000;
            } else {
                time = secondCount * 1000;
            }
        } else {
            time = 15 * 1000;
        }
        // A running countdown is replaced, not stacked.
        if (mAlarmCountdownTimer != null) {
            mAlarmCountdownTimer.cancel();
        }
        mAlarmCountdownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks, and the finish below, do nothing once the fragment is no longer added.
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (mIvAlarmIcon != null) {
                    // The icon shows whole seconds rounded up: with 14,999 ms left it shows 14 + 1
                    // = 15.
                    mIvAlarmIcon.setImageBitmap(getAlarmCountdownIcon(mIvAlarmIcon.getWidth(), String.valueOf(millisUntilFinished / 1000 + 1)));
                }
                if (mTvAlarm != null) {
                    mTvAlarm.setTextColor(getResources().getColor(R.color.src_c11));
                }
            }

            @Override
            public void onFinish() {
                if (!isAdded() || isDetached()) {
                    return;
                }
                // At the end the alarm stops locally; the device is told only when this countdown
                // was started with isNeedNotify.
                mIsAlarm = false;
                resetAlarmView();
                if (isNeedNotify) {
                    mLiveControlPresenter.cancelAlarm();
                    notifyAlarmStatusChange();
                }
            }
        };
        mAlarmCountdownTimer.start();

        if (isNeedNotify) {
            if (mLiveConfigPresenter.isAlarmLightDevice() && secondCount > 0) {
                notifyAlarmStatusChangeWithDuration(secondCount);
            } else {
                notifyAlarmStatusChange();
            }
        }
    }

    //显示警戒灯告警倒计时
    private void alarmRedBlueLightCountdown(boolean isNeedNotify, int secondCount) {
        // Marks the warning light active and shows the alarm on the talk button. Only with
        // isNeedNotify is a timer started (secondCount seconds, or 30 s when 0) and the state
        // published. When that timer ends, the light on the device is cancelled, the state
        // published again and the tips hidden. Without isNeedNotify, the end comes from the bridge
        // or from cancelAlarmStateShowRedBlueLight.
        mIsRedBlueAlarm = true;

        showAlarmTips();
        if (isNeedNotify) {
            mRedBlueCountdownTimer = new CountDownTimer(secondCount == 0 ? 30000 : (secondCount * 1000), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    mIsRedBlueAlarm = false;

                    mLiveControlPresenter.cancelRedBlueLightAlarm();
                    notifyRedBlueLightStatusChange();
                    hideAlarmTips();
                }
            };
            mRedBlueCountdownTimer.start();
            notifyRedBlueLightStatusChange();
        }
    }

    /**
     * Alarm state goes to this fragment's own bridge with sendByStick; the duration variant below
     * also adds alarm_duration.
     */
    private void notifyAlarmStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("alarm_action", mIsAlarm);
        ContactBridge.sendByStick(this, bundle);
    }

    private void notifyAlarmStatusChangeWithDuration(int duration) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("alarm_action", mIsAlarm);
        bundle.putInt("alarm_duration", duration);
        ContactBridge.sendByStick(this, bundle);
    }

    private void notifyRedBlueLightStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("alarm_light_action", mIsRedBlueAlarm);
        ContactBridge.sendByStick(this, bundle);
    }

    /**
     * Draws a size × size countdown badge: a 1 dp circle inset by 1 dp, with the text centred on
     * it. The baseline is radius + (bottom − top) / 2 − bottom of the font metrics; for example,
     * top −11 and bottom 3 give radius + 4. Bitmap.createBitmap rejects a size of 0, so the icon
     * must already be laid out.
     */
    private Bitmap getAlarmCountdownIcon(int size, String content) {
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
        int contentWidth = (int) paint.measureText(content);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float offsetY = (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;
        float baseline = radius + offsetY;
        canvas.drawText(content, radius - contentWidth / 2, baseline, paint);

        return bitmap;
    }

    /**
     * The alarm confirmation is built once and afterwards only re-shown. Its template is filled
     * with "15". Either button disables future prompts, and confirm also sends the alarm.
     */
    @Override
    public void showAlarmDialog() {
        if (mAlarmTipsDialog == null) {
            mAlarmTipsDialog = new CommonTipDialog(requireContext());
            mAlarmTipsDialog.show();
            mAlarmTipsDialog.setCancelable(false);
            mAlarmTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mAlarmTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmTipsDialog.setTitleTopMargin(19);
            String template = getSourceString(SrcStringManager.SRC_Preview_open_alarm);
            String msg = String.format(template, "15");
            mAlarmTipsDialog.mContentTv.setText(msg);
            mAlarmTipsDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mAlarmTipsDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mAlarmTipsDialog.setContentMargins(17, 14, 17, 14);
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
                public void dismiss(boolean byUser) {

                }
            });
        } else {
            mAlarmTipsDialog.show();
        }
    }

    /**
     * Creates the preset dialog once with the PTZ presenter and display view, so PTZ must be bound
     * first, and re-shows it afterwards.
     */
    private void showPresetDialog() {
        if (mPresetDialog == null) {
            mPresetDialog = new X35PresetDialog(getContext(), mPTZControlPresenter, mIDisplayView);
            mPresetDialog.setOnPresetClick(onPresetClickCallBack);
            mPresetDialog.show();
        }
        if (!mPresetDialog.isShowing()) {
            mPresetDialog.show();
        }
    }

    /**
     * Opens the more dialog. When the alarm entry is missing, the presenter refreshes the
     * detection alarm first. On first use, album (position 9) is added if the bottom row lacks
     * album, and siren (position 7) if the bottom row lacks the alarm button and definition can
     * switch. The dialog gets the PTZ presenter when calibration or cruise is listed. Later calls
     * only refresh the list. The IR-cut mode is queried when the dialog has no channel yet (-1) or
     * a different one.
     */
    private void showMoreDialog() {
        if (!mMoreFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALARM))) {
            mLiveConfigPresenter.refreshDetectionAlarm();
        }

        if (mMoreDialog == null) {
            FunctionViewInfo flashFunction = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALBUM);
            FunctionViewInfo definitionFunctionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_SIREN);

            flashFunction.setPosition(9);
            definitionFunctionView.setPosition(7);
            // 闪光灯检测能力判断
            if (!mBottomFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALBUM))
                    && !mMoreFunctionList.contains(flashFunction)) {
                mMoreFunctionList.add(flashFunction);
            }

            // 清晰度能力集
            if (!mBottomFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM))
                    && mLiveConfigPresenter.canSwitchDefinition() && !mMoreFunctionList.contains(definitionFunctionView)) {
                mMoreFunctionList.add(definitionFunctionView);
            }

            mMoreDialog = new LiveMoreDialog(getContext(), getArguments(), mLiveControlPresenter, mMoreFunctionList, mViewHelper);
            mMoreDialog.show();
            mMoreDialog.setDisplayView(mIDisplayView);
            mMoreDialog.onShow();
            if (mMoreFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CALIBRATION)) || mMoreFunctionList.contains(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_CRUISE))) {
                // The cast requires the PTZ presenter to be a PTZControlPresenter, which is what
                // bindPTZFunction creates.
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
        } else {
            if (mMoreDialog.getCurrentChannel() != currentChannel) {
                mLiveConfigPresenter.getCurrentChannelIrCutMode(currentChannel);
            }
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

    /**
     * Ends the alarm display once. It returns when detached or when no alarm is active; otherwise
     * it clears the flag, stops the countdown, resets the button and publishes the new state.
     */
    @Override
    public void cancelAlarmStateShow() {
        if (!isAdded() || isDetached() || !mIsAlarm) {
            return;
        }
        mIsAlarm = false;
        if (mAlarmCountdownTimer != null) {
            mAlarmCountdownTimer.cancel();
        }
        resetAlarmView();
        notifyAlarmStatusChange();
    }

    /**
     * Restores the siren icon and label colour when they were found, and restores the talk button
     * on devices with a warning light.
     */
    private void resetAlarmView() {
        if (mIvAlarmIcon != null) {
            mIvAlarmIcon.setImageResource(R.mipmap.preview_icon_siren);
        }
        if (mTvAlarm != null) {
            mTvAlarm.setTextColor(getResources().getColor(R.color.src_text_c2));
        }
        if (mLiveConfigPresenter.isAlarmLightDevice()) {
            hideAlarmTips();
        }
    }

    /**
     * Clears the warning-light state, stops its timer if there is one, restores the talk button
     * and publishes the state.
     */
    @Override
    public void cancelAlarmStateShowRedBlueLight() {
        mIsRedBlueAlarm = false;

        if (mRedBlueCountdownTimer != null) {
            mRedBlueCountdownTimer.cancel();
        }
        hideAlarmTips();
        notifyRedBlueLightStatusChange();
    }

    /**
     * Asks the user to set a device password; the dialog is built once. The text and confirm label
     * differ for NVR channels, where confirming only closes the dialog. For other devices,
     * confirming starts the share flow with true.
     */
    @Override
    public void remindDevPwdEmpty(final DeviceWrapper deviceSR, final boolean isNVRChannel) {
        if (mPromptDialog == null) {
            mPromptDialog = new CommonTipDialog(getActivity());
            mPromptDialog.show();
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
            mPromptDialog.setContentMargins(-1, 15, -1, 15);
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.showCancelBtn();
            mPromptDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        }
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }
        mPromptDialog.mContentTv.setText(isNVRChannel ? SrcStringManager.SRC_share_device_NVR_set_password : SrcStringManager.SRC_share_device_set_password);
        mPromptDialog.mConfirmBtn.setText(isNVRChannel ? SrcStringManager.SRC_confirm : SrcStringManager.SRC_setting_password);
        mPromptDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (isNVRChannel) {
                    return;
                }
                mLiveControlPresenter.handleShare(true);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean isByCancel) {

            }
        });
    }

    /**
     * Cancels a scheduled PTZ stop, so the delayed stop from a previous release cannot cut a new
     * press short.
     */
    private void removeDelayRunnable() {
        if (mHandler != null) {
            mHandler.removeMessages(LiveControlContact.MSG_OF_STOP_PTZ);
        }
    }

    /**
     * Handles joystick actions. Outside always-show mode, activity on a visible sensor calls
     * cancelTask then doTask on the hide task. Step-capable devices use the step style and others
     * the continuous style. A true result vibrates; false cancels vibration.
     */
    @Override
    public void onActionChange(int action) {
        if (!mShouldAlwaysShowPTZ && getLinkageSensor().getVisibility() == View.VISIBLE && mPTZVisibleTimeout != -1) {
            TimeoutManager.getInstance().cancelTask(mPTZVisibleTimeout);
            TimeoutManager.getInstance().doTask(mPTZVisibleTimeout);
        }

        boolean operatorSuccess;
        if (mLiveControlPresenter.isSupportPTZStepCtrl()) {
            operatorSuccess = controlPTZWithStepStyle(action);
        } else {
            operatorSuccess = controlPTZWithNormalStyle(action);
        }
        if (operatorSuccess) {
            VibrateUtils.getInstance().mixVibrate();
        } else {
            VibrateUtils.getInstance().cancelVibrate();
        }


    }

    /**
     * Dispatches a function button by key; a click on a bottom button first takes focus off the
     * preset field. Definition, record, white light, alarm and a completed cloud navigation return
     * false, as does hangup on a hidden page. The other paths return true, including a cloud click
     * refused by leave().
     */
    @Override
    public boolean onFunctionViewClicked(View v, FunctionViewInfo viewInfo, int position) {
        if (mBottomFunctionList.contains(viewInfo) && mBinding.ptzProPresetEdit != null && mBinding.ptzProPresetEdit.hasFocus()) {
            mBinding.ptzProPresetEdit.clearFocus();
        }
        JALog.i("DEVICE_PREVIEW", "onFunctionViewClicked:" + viewInfo.toString() + " position" + position);
        switch (viewInfo.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_CALL:
                // call
                call();
                break;
            case DisplayFunctionViewHelper.FUNCTION_DEFINITION:

                // Trial packages cannot change definition; they get a toast instead of the popup.
                boolean isIOTOnTrailPackage = mLiveConfigPresenter.isIOTOnTrialPackage(false);

                if (isIOTOnTrailPackage){
                    JAToast2.makeText(getContext(), getText(SrcStringManager.SRC_free_trial_4G_SD_viewing)).show();
                }

                if(!isIOTOnTrailPackage &&  mLiveConfigPresenter.canSwitchDefinition()) {
                    //改变清晰度
                    showDefinitionWindow(v);
                }

                handleSoftInputKeyBoard();


                return false;
            case DisplayFunctionViewHelper.FUNCTION_SOUND:
                // sound
                if (mIDisplayView != null) {
                    mIDisplayView.updateSoundStatus(!viewInfo.isPressed());
                    mIDisplayView.updateKeepCallSoundOpenStatus(false);
                }
                // Sound toggles against the button's current pressed state, and ID 28 mirrors it.
                mLiveControlPresenter.enableSound(!viewInfo.isPressed(), false, true);
                mViewHelper.setPressStatus(28, !viewInfo.isPressed(), false);

                handleSoftInputKeyBoard();
                break;
            case DisplayFunctionViewHelper.FUNCTION_SPLIT:
                // split screen
                showSplitWindow(v);
                handleSoftInputKeyBoard();
                break;
            case DisplayFunctionViewHelper.FUNCTION_SNAPSHOT:
                // capture
                capture();
                break;
            case DisplayFunctionViewHelper.FUNCTION_RECORD:
                // record
                record(!viewInfo.isPressed());
                return false;
            case DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET:
                // preset
                showPresetDialog();
                break;
            case DisplayFunctionViewHelper.FUNCTION_ALARM_MESSAGE:
                // alarm messages
                if (leave()) {
                    mIDisplayView.getLogger().msgEntryCnt();
                    mLiveControlPresenter.gotoAlarmMessage();
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_ALBUM:
                // album
                if (leave()) {
                    mIDisplayView.getLogger().albumCnt();
                    mLiveControlPresenter.gotoAlbum();
                }
                break;
            // When the light is on and the preference allows asking, turning it off goes through a
            // confirmation. Otherwise the loading dialog shows and the toggle is sent;
            // bindWitheLight closes the loading dialog with the result.
            case DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT:
                //白光灯
                if (viewInfo.isPressed() && HabitCache.getShowOffWhiteLight()) {
                    showWitheLightOffDialog();
                } else {
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                }
                return false;
            case DisplayFunctionViewHelper.FUNCTION_MORE:
                // more
                showMoreDialog();
                break;
            case DisplayFunctionViewHelper.FUNCTION_HANGUP_CALL:
                // hang up
                if (getUserVisibleHint()) {
                    mLiveControlPresenter.hangup();
                }else {
                    return false;
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN:
                // full screen
                handleSoftInputKeyBoard();
                // Landscape is requested, then the request goes back to unspecified.
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                talkingAnimation(false);
                break;
            case DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH:
                // cloud service
                if (!leave()) {
                    return true;
                }
                // The plain cloud icon goes to the presenter's cloud click handler. The recharge
                // look uses the same routing as goIOTStoreRecharge, except that "from" 22 opens
                // the store whenever the recharge URL is empty.
                if (viewInfo.getCurrentImageResId() == R.mipmap.preview_bottom_ic_cloud) {
                    mLiveConfigPresenter.handleCloudServiceClick();
                    break;
                }
                Bundle bundle = mLiveConfigPresenter.handleCloudService();
                if (bundle == null) {
                    break;
                }
                int from = bundle.getInt("from");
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
            // The alarm button hangs up any call first, then toggles. It either cancels the alarm,
            // and on warning-light devices the light too, or sends a new alarm.
            case DisplayFunctionViewHelper.FUNCTION_ALARM:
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
     * Moves to the preset typed in the field. Accepted input is 7 to 255 and is sent zero-based:
     * "10" calls go(9), while "6" or "300" gets the range toast. The field must hold digits, since
     * Integer.parseInt throws NumberFormatException otherwise. The field is cleared on success.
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
        mBinding.ptzProPresetEdit.setText("");
        mPTZControlPresenter.go(index - 1);
    }

    /**
     * Stores the current position as the typed preset, with the same 7 to 255 rule and zero-based
     * index; "7", for example, calls addPreset(6).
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
     * Press-and-hold for zoom and focus. A press cancels a pending stop, shows the pressed shape
     * for the button's side (swapped in right-to-left locales to match initView), starts the
     * motion, counts it and vibrates. A release or cancel restores the normal shape and schedules
     * MSG_OF_STOP_PTZ 300 ms later. Returning true keeps the touch stream on this button.
     */
    boolean onPTZAdjustTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeDelayRunnable();
                if (v.getId() == R.id.ptz_pro_zoom_add) {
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
                Message message = Message.obtain();
                message.what = LiveControlContact.MSG_OF_STOP_PTZ;
                mHandler.sendMessageDelayed(message, 300);
                break;
        }
        return true;
    }


    /**
     * The playback button hides the channel signal and switches with source 0.
     */
    public final void onPlayBackClicked(View view) {
        configSignalShow(false);
        change2Playback(0);
    }

    /**
     * Switches from live view to playback. It refuses when leave() refuses or a surface animation
     * is running. Otherwise it hangs up, clears prompts, closes the PTZ more panel, ruler
     * animation and trial tips, moves the overlay tips, mutes sound and switches; source 1 also
     * updates the play-mode switch. A visible joystick gets a synthetic ACTION_CANCEL, so a drag
     * in progress ends.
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
        mLiveControlPresenter.enableSound(false, false, false, false);


        if(source == 1) {
            mIDisplayView.updatePlayModeSwitch(1);
        }

        mIDisplayView.change2Playback(source);


        if (mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE) {
            long downTime = SystemClock.uptimeMillis();
            long eventTime = downTime + 100;
            MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime
                    , MotionEvent.ACTION_CANCEL, 0, 0, 0);
            mBinding.displayPtzControlSensorV.onTouch(mBinding.displayPtzControlSensorV, motionEvent);
        }
        return true;
    }

    /**
     * On a warning-light device with an alarm or the light active, the tap cancels instead of
     * calling. The alarm is cancelled when it is set, otherwise the light on the device is
     * cancelled, and the light state is reset when set. Otherwise status 2 hangs up and -1 calls
     * when online; taps while connecting or in one-way talk do nothing here.
     */
    public final void onTalkClicked(View view) {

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

    /**
     * Shows the joystick and its hide toggle, and reconfigures orientation and the pro button as
     * bindPTZFunction does, but with the PTZ presenter's focus/zoom flag in place of showAF. A
     * connecting animation is stopped and restarted around the resize. The ruler reappears if
     * bound, and the choice is saved.
     */
    public final void onShowPTZClicked(View view) {
        mBinding.displayPtzControlSensorV.setVisibility(View.VISIBLE);
        mBinding.showPtzIv.setVisibility(View.GONE);
        mBinding.hidePtzIv.setVisibility(View.VISIBLE);
        mBinding.displayPtzControlSensorV.setListener(this);
        mLiveConfigPresenter.configPTZOrientation();

        if (mLiveConfigPresenter.isSupportAF()) {
            mBinding.ptzProOpen.setVisibility(View.VISIBLE);
        } else {
            boolean isCloseupDevice = mLiveConfigPresenter.isCloseupDevice();
            mBinding.ptzProOpen.setVisibility(mPTZControlPresenter.isFocusZoomShow() && !isCloseupDevice ? View.VISIBLE : View.GONE);
        }
        if (mCallStatus == 0) {
            mBinding.talkIv.clearAnimation();
        }

        showCallSize(false);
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
     * Hides the joystick, pro button and ruler and detaches the sensor listener. It enlarges the
     * call button, restarting a connecting animation, and saves the choice.
     */
    public final void onHidePTZClicked(View view) {
        mBinding.displayPtzControlSensorV.setVisibility(View.GONE);
        mBinding.showPtzIv.setVisibility(View.VISIBLE);
        mBinding.hidePtzIv.setVisibility(View.GONE);
        mBinding.displayPtzControlSensorV.setListener(null);
        mBinding.ptzProOpen.setVisibility(View.GONE);
        if (mCallStatus == 0) {
            mBinding.talkIv.clearAnimation();
        }

        showCallSize(true);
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
     * Offsets computed by setPtzProLayout and read by the two pro animations; they stay 0 until
     * the panel is measured.
     */
    int finalPtzProZoomFocusLayoutLeftOffset = 0;
    int finalPtzProSensorTopOffset = 0;
    int finalPtzProPresetLayoutTopMargin = 0;
    int finalPtzProSensorLeftOffset = 0;

    /**
     * Changes only the top margin and keeps the other three.
     */
    private void movePreSetLayout(View v, int top) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin,
                top,
                layoutParams.rightMargin,
                layoutParams.bottomMargin);
        v.setLayoutParams(layoutParams);
    }

    /**
     * Closes the pro panel. The flag is cleared first so the end listeners hide the panels and
     * drop the sets. API 26 and later reverse each set; older versions run it forward with
     * AnimationReverseInterpolator. A null set means there is nothing to reverse.
     */
    public final void hidePTZProView() {
        isShowPtzProAnimation = false;
        //点击完成后默认隐藏软键盘
        handleSoftInputKeyBoard();

        if (mBinding.displayPtzControlSensorV != null) {
            if (mSensorAnimatorSet != null) {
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
     * 设置摇杆、预置位按钮和刻度尺的布局
     */
    private void setPtzControlSensorLayout(int controlSensorHeight, int headMarginTop) {
        // Lays out the square joystick, the hide toggle under it, the pro button and the ruler
        // from the joystick size. Example with size 600 px and top 200 px: the pro button is 180
        // px at left 270 and top 210. The ruler is max(180, 175) = 180 wide and 510 high, with its
        // top at 245.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.displayPtzControlSensorV.getLayoutParams();
        layoutParams.width = controlSensorHeight;
        layoutParams.height = controlSensorHeight;
        layoutParams.setMargins(0, headMarginTop, 0, 0);
        mBinding.displayPtzControlSensorV.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams tipsLayoutParams = (FrameLayout.LayoutParams) mBinding.hidePtzIv.getLayoutParams();
        //左，上，右，下
        tipsLayoutParams.setMargins(0, controlSensorHeight + headMarginTop, 0, 0);
        mBinding.hidePtzIv.setLayoutParams(tipsLayoutParams);

        //调整预高官左边摇杆布局
        FrameLayout.LayoutParams presetLayoutLayoutParams = (FrameLayout.LayoutParams) mBinding.ptzProOpen.getLayoutParams();
        presetLayoutLayoutParams.width = presetLayoutLayoutParams.height = (int) (controlSensorHeight * (0.30f));

        //左，上，右，下
        presetLayoutLayoutParams.setMargins((int) (controlSensorHeight * (0.45f)),
                (int) (headMarginTop * (1.05f)),
                0,
                0);
        mBinding.ptzProOpen.setLayoutParams(presetLayoutLayoutParams);

        //rule view 竖直显示
        FrameLayout.LayoutParams verticalRuleViewLayoutLayoutParams = (FrameLayout.LayoutParams) mBinding.ruleViewLayout.getLayoutParams();
        verticalRuleViewLayoutLayoutParams.width = Math.max((int) (controlSensorHeight * 0.30), 175);
        verticalRuleViewLayoutLayoutParams.height = (int) (controlSensorHeight * 0.85f);
        verticalRuleViewLayoutLayoutParams.setMargins(0,
                headMarginTop + (int) (controlSensorHeight * 0.075f),
                DisplayUtil.sp2px(getContext(), 10.0f),
                0);
        mBinding.ruleViewLayout.setLayoutParams(verticalRuleViewLayoutLayoutParams);

    }

    /**
     * Places the zoom/focus panel and computes the animation targets. Its height is 77% and its
     * width 75% of the joystick size. In left-to-right locales its left margin is the full content
     * width; otherwise it gets END gravity. Example with joystick 600, top 200, width 1080 and
     * panel top margin 20: the panel is 462 high and 450 wide, the slide is 470, the sensor shifts
     * 270 left and lifts 300 + 200 − (231 + 40) = 229, and the preset top is 502.
     */
    private void setPtzProLayout(int contentWidth, int controlSensorHeight, int headMarginTop) {
        //预高官外部容器
        int ptzProHeight = (int) (controlSensorHeight * 0.77f);
        //缩 放 聚焦摇杆宽度也就是 button 宽度
        int zoomFocusButtonWidth = (int) (controlSensorHeight * 0.75f);
        //缩 放 聚焦摇杆外部容器
        int ptzProZoomFocusLayoutHeight = ptzProHeight;
        View ptZProZoomFocusLayout = mBinding.layoutZoomFocus;

        ViewGroup.MarginLayoutParams ptzProZoomFocusLayoutLayoutParams = (ViewGroup.MarginLayoutParams) ptZProZoomFocusLayout.getLayoutParams();
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_LTR) {
            ptzProZoomFocusLayoutLayoutParams.setMargins((int) (contentWidth * 1.0f),
                    ptzProZoomFocusLayoutLayoutParams.topMargin,
                    ptzProZoomFocusLayoutLayoutParams.rightMargin,
                    ptzProZoomFocusLayoutLayoutParams.bottomMargin);
        } else {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) ptzProZoomFocusLayoutLayoutParams;
            flp.gravity = Gravity.END;
        }

        ptzProZoomFocusLayoutLayoutParams.height = ptzProZoomFocusLayoutHeight;
        ptzProZoomFocusLayoutLayoutParams.width = zoomFocusButtonWidth;

        ptZProZoomFocusLayout.setLayoutParams(ptzProZoomFocusLayoutLayoutParams);

        finalPtzProZoomFocusLayoutLeftOffset = zoomFocusButtonWidth + ptzProZoomFocusLayoutLayoutParams.topMargin;
        finalPtzProSensorLeftOffset = (int) (contentWidth * 0.25f);
        finalPtzProSensorTopOffset = controlSensorHeight / 2 + headMarginTop - (ptzProZoomFocusLayoutHeight / 2 + ptzProZoomFocusLayoutLayoutParams.topMargin * 2);
        finalPtzProPresetLayoutTopMargin = ptzProZoomFocusLayoutHeight + ptzProZoomFocusLayoutLayoutParams.topMargin * 2;
    }

    /**
     * 调整布局让呼叫按钮变大
     * @param isBig true : 变大  false: 缩小
     */
    private void showCallSize(boolean isBig) {
        // Resizes the talk button, wave and hints. The request is stored first, then any pending
        // retry is dropped. A big request before measurement retries 15 ms later through
        // HANDLE_CALL_SIZE. Big uses the measured size and top margin, with 75 dp when the margin
        // is unmeasured. Small is 75 dp, anchored to the bottom with the hints 5 dp above.
        mShowBigCall = isBig;
        if (getActivity() == null) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeMessages(HANDLE_CALL_SIZE);
        }
        if (isBig && mBigCallSize == 0) {
            // 尺寸未确定时稍后重试
            if (mHandler != null) {
                Message message = mHandler.obtainMessage(HANDLE_CALL_SIZE);
                message.obj = isBig;
                mHandler.sendMessageDelayed(message, 15);
                return;
            }
        }
        if (mBigCallTopMargin == 0 && isBig) {
            mBigCallTopMargin = (int) DisplayUtil.dip2px(getActivity(), 75f);
        }
        int topMargin = isBig ? mBigCallTopMargin : 0;
        int size = isBig ? mBigCallSize : (int) DisplayUtil.dip2px(getActivity(), 75f);
        FrameLayout.LayoutParams talkIvParams = (FrameLayout.LayoutParams) mBinding.talkIv.getLayoutParams();
        FrameLayout.LayoutParams talkWaveIvParams = (FrameLayout.LayoutParams) mBinding.talkWaveIv.getLayoutParams();
        FrameLayout.LayoutParams talkTipsTvParams = (FrameLayout.LayoutParams) mBinding.talkTipsTv.getLayoutParams();
        FrameLayout.LayoutParams holdIntercomTipRlParams = (FrameLayout.LayoutParams)mBinding.holdIntercomTipRl.getLayoutParams();
        if (size != 0) {
            talkIvParams.width = size;
            talkIvParams.height = size;
            talkWaveIvParams.width = size;
            talkWaveIvParams.height = size;
        }
        if (!isBig) {
            talkIvParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            talkWaveIvParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            talkTipsTvParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            talkTipsTvParams.setMargins(0, 0, 0, (int) DisplayUtil.dip2px(getActivity(), 5f) + size);
            holdIntercomTipRlParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            holdIntercomTipRlParams.setMargins(0, 0, 0,size+(int)DisplayUtil.dip2px(getActivity(), 5f));
        } else {
            talkIvParams.gravity = Gravity.CENTER_HORIZONTAL;
            talkWaveIvParams.gravity = Gravity.CENTER_HORIZONTAL;
            talkTipsTvParams.gravity = Gravity.CENTER_HORIZONTAL;

            talkTipsTvParams.setMargins(0, mBigCallTopMargin / 2, 0, 0);
            holdIntercomTipRlParams.gravity = Gravity.CENTER_HORIZONTAL;
            holdIntercomTipRlParams.setMargins(0, mBigCallTopMargin / 2, 0, 0);
        }
        if (isBig) {
            // The big button sits 8 px lower than its wave; the small wave keeps 8 px of space
            // below it.
            talkIvParams.setMargins(0, topMargin + 8, 0, 0);
            talkWaveIvParams.setMargins(0, topMargin, 0, 0);
        } else {
            talkIvParams.setMargins(0, topMargin, 0, 0);
            talkWaveIvParams.setMargins(0, topMargin, 0, 8);
        }

        mBinding.talkIv.setLayoutParams(talkIvParams);
        mBinding.talkWaveIv.setLayoutParams(talkWaveIvParams);
        mBinding.talkTipsTv.setLayoutParams(talkTipsTvParams);
        mBinding.holdIntercomTipRl.setLayoutParams(holdIntercomTipRlParams);
    }

    /**
     * 初始化功能按钮 Adapter
     */
    private void initAdapter() {
        // Fills the two rows. The sound button is pressed when keep-call sound or current sound is
        // on. The top row is sound, snapshot, record and full screen. The bottom row holds alarm
        // messages and album. When cloud is supported, the cloud button is inserted first (styled
        // as recharge on 4G devices); otherwise the alarm button is appended. More comes last;
        // with cloud, for example, the row is cloud, alarm messages, album, more.
        int screenWidth = mIDisplayView.getScreenSize().getWidth();
        FunctionViewInfo soundInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND);
        if (mIDisplayView != null) {
            boolean enable = mLiveControlPresenter.isEnableLiveSound();
            mIDisplayView.updateSoundStatus(enable);
            boolean result = mIDisplayView.getKeepCallSoundOpenStatus() || mIDisplayView.getSoundStatus();
            mViewHelper.setPressStatus(27, result, false);
            mViewHelper.setPressStatus(28, result, false);
        }
        mTopFunctionList.add(soundInfo);
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN));
        mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM_MESSAGE));
        mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALBUM));

        if (mLiveConfigPresenter.isSupportCloud()) {
            FunctionViewInfo cloudInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH);
            mBottomFunctionList.add(0, cloudInfo);
            boolean isDeviceContain4GAbility = mLiveConfigPresenter.isDeviceContain4GAbility();
            if (isDeviceContain4GAbility) {
                cloudInfo.setImageResId(R.mipmap.recharge_icon_live);
                cloudInfo.setContentResId(SrcStringManager.SRC_devicelist_recharge);
                cloudInfo.setContentColorResId(R.color.src_text_c2);
            } else {
                mLiveConfigPresenter.shouldShowCloudExpireContentTxt();
            }
        }else {
            mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_ALARM));
        }

        mBottomFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE));
        mTopFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        // The top adapter spaces its items evenly across the screen width and the bottom one uses
        // automatic layout; both use view type 5 and report to this fragment.
        mTopFunctionAdapter.setViewType(5);
        mTopFunctionAdapter.setSameMarginLayout(2, screenWidth);
        mTopFunctionAdapter.setFunctionViewStateListener(this);
        mTopFunctionAdapter.setData(mTopFunctionList);

        mBottomFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mBottomFunctionAdapter.setViewType(5);
        mBottomFunctionAdapter.setAutoLayout(1, screenWidth);
        mBottomFunctionAdapter.setFunctionViewStateListener(this);
        mBottomFunctionAdapter.setData(mBottomFunctionList);
    }

    /**
     * Posted so the first bottom button is laid out; the label's start margin becomes that icon's
     * right edge minus 5 dp. The bottom row must have a first child.
     */
    private void updateCloudExpireTextStart() {
        mBinding.displayFunctionControlBottomRv.post(()->{
            ImageView bottomImage = (ImageView) mBinding.displayFunctionControlBottomRv.getChildAt(0).findViewById(R.id.item_func_iv);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.cloudExpireContentTv.getLayoutParams();
            params.setMarginStart(bottomImage.getRight() - ((int) DisplayUtil.dip2px(getActivity(), 5f)));
            mBinding.cloudExpireContentTv.setLayoutParams(params);
        });
    }

    /**
     * Landscape closes popups and trial tips, hides the sensor and republishes the call state. On
     * the visible page it also presses FUNCTION_DISPLAY_SWITCH_LAND when
     * HabitCache.isEnableLandParallel is true, leaves keep-aspect, cancels the zoom commit, stops
     * the ruler and removes the guide. Landscape also closes the buy-cloud prompt. Portrait shows
     * the sensor again in always-show mode when the panel is enabled. The split popup closes in
     * both orientations, and the visible page reports the orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横屏时取消清晰度等弹窗
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            if (mMoreDialog != null && mMoreDialog.isShowing()) {
                mMoreDialog.dismiss();
            }
            if (mPresetDialog != null && mPresetDialog.isShowing()) {
                mPresetDialog.dismiss();
            }
            if (mWhiteLightDialog != null && mWhiteLightDialog.isShowing()) {
                mWhiteLightDialog.dismiss();
            }
            dismissIOT4GTrailTimeTips();
            getLinkageSensor().setVisibility(View.GONE);
            this.notifyCallStatusChange();
            this.notifyLightStatusChange();
            this.notifyPTZStatusChange();
            if (getUserVisibleHint()) {
                if (HabitCache.isEnableLandParallel()) {
                    FunctionViewInfo softDecode = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DISPLAY_SWITCH_LAND);
                    if (softDecode != null) {
                        mViewHelper.setPressStatus(softDecode, true, false);
                    }
                }
                if (mRenderPipe.isKeepAspect(getChannel())) {
                    mRenderPipe.switchFullScreenEnableKeepAspect(false);
                }
                if (mHandler != null) {
                    mHandler.removeMessages(HANDLE_DIGITAL_ZOOM_CHECK_VALUE);
                }

                if (mBinding.verticalRuleView != null && isShouldHasRuleView) {
                    hideRuleViewAnimation();
                }

                if (mGuidanceController != null) {
                    mGuidanceController.remove();
                    mGuidanceController = null;
                }
            }
            if(mBuyCloudPromptDialog!=null&&mBuyCloudPromptDialog.isShowing()){
                mBuyCloudPromptDialog.dismiss();
            }
        } else {
            if (mShouldAlwaysShowPTZ && mSupportPTZ) {
                if (mViewHelper.isSetEnable()) {
                    getLinkageSensor().setVisibility(View.VISIBLE);
                }
            }
        }

        if (mSplitWindow != null && mSplitWindow.isShowing()) {
            mSplitWindow.dismiss();
        }
        if (getUserVisibleHint()) {
            mLiveControlPresenter.screenOrientationChange(newConfig.orientation);
        }
        Log.d(TAG, "onConfigurationChanged: ");
    }

    /**
     * On enable with reset, the render state and split mode are restored and sound is re-read. On
     * enable, cruise is re-bound when supported, and the ruler goes back to the saved zoom when it
     * is at least 1.0. On disable the keyboard hides, and a reset uploads the plot log once. Both
     * presenters get the flags last.
     */
    @Override
    public void setEnabled(boolean wholeEnable, boolean resetEnable) {
        super.setEnabled(wholeEnable, resetEnable);
        if (wholeEnable) {
            if (resetEnable) {
                mLiveConfigPresenter.configRenderStatus(mRenderPipe, false, true);
                setDisplaySplitMode(mPreviousSplitMode);
            }
            if (mSupportCruise) {
                bindCruiseFunction();
            }

            if (mIDisplayView != null && resetEnable) {
                //设置喇叭状态
                boolean enable = mLiveControlPresenter.isEnableLiveSound();
                mIDisplayView.updateSoundStatus(enable);
                mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
                mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
            }

            if(isShouldHasRuleView && mBinding.verticalRuleView !=null && mBinding.verticalRuleViewText != null){
                float zoomMinValue=mLiveConfigPresenter.getZoomValue();
                if(Float.compare(zoomMinValue,1.0f) != -1){
                    mBinding.verticalRuleView.setCurrentValue(zoomMinValue);
                    String text = formatZoomValue(zoomMinValue);
                     mBinding.verticalRuleViewText.setText(text);
                }
            }
        } else {
            handleSoftInputKeyBoard();
            if (resetEnable && !hasUploadPlotLog) {
                mLiveConfigPresenter.uploadPlotLog();
                hasUploadPlotLog = true;
            }
        }
        mLiveControlPresenter.setEnabled(wholeEnable, resetEnable);
        mLiveConfigPresenter.setEnable(wholeEnable, resetEnable);
    }

    /**
     * Configures rendering and enables the control presenter. When neither local nor cloud
     * playback has been created, it starts the event pre-search.
     */
    @Override
    public void start() {
        mLiveConfigPresenter.configRenderStatus(mRenderPipe, true, getUserVisibleHint());
        mLiveControlPresenter.setEnabled(true, true);
        boolean isLocalPlaybackInit = mIDisplayView.isPlaybackCreated(true, false);
        boolean isCloudPlaybackInit = mIDisplayView.isPlaybackCreated(true, true);
        if (!isLocalPlaybackInit && !isCloudPlaybackInit) {
            mLiveControlPresenter.tryEventPreSearch();
        }
    }

    @Override
    public boolean isCalling() {
        return mCallStatus != -1;
    }

    /**
     * A visible page leaves only after the recording check passes; a hidden page uses the base
     * behaviour.
     */
    @Override
    public boolean back(boolean byKey) {
        if (!getUserVisibleHint()) {
            return super.back(byKey);
        }
        return mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_video_stop)) && super.back(byKey);
    }

    /**
     * Moves the joystick aside for the pro panel over 600 ms: shifted by the left offset (mirrored
     * in right-to-left), lifted by the top offset and scaled to 0.8. When opening, the start
     * listener hides the pro button, playback and hide toggle. When closing, the end listener
     * restores playback if bound, and the hide toggle if allowed and the show toggle is gone, then
     * drops the set.
     */
    private void startSensorAnimation() {
        boolean isRTL = (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == android.util.LayoutDirection.RTL);
        int sensorTranslationXDiff = isRTL ? finalPtzProSensorLeftOffset : -finalPtzProSensorLeftOffset;

        ObjectAnimator objectAnimatorTransX = ObjectAnimator.ofFloat(mBinding.displayPtzControlSensorV, "translationX",
                0f, sensorTranslationXDiff);
        ObjectAnimator objectAnimatorTransY = ObjectAnimator.ofFloat(mBinding.displayPtzControlSensorV, "translationY",
                0f, -finalPtzProSensorTopOffset);
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(mBinding.displayPtzControlSensorV, "scaleX",
                1.0f, 0.8f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(mBinding.displayPtzControlSensorV, "scaleY",
                1.0f, 0.8f);
        mSensorAnimatorSet = new AnimatorSet();
        mSensorAnimatorSet.play(objectAnimatorTransX)
                .with(objectAnimatorTransY)
                .with(objectAnimatorScaleX)
                .with(objectAnimatorScaleY);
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
                if (isShowPtzProAnimation) {
                    return;
                }
                // 显示playback
                if (mBinding.displayPlaybackLl != null && mBinding.displayPlaybackLl.getVisibility() == View.GONE
                        && shouldShowPlayBackFunction) {
                    mBinding.displayPlaybackLl.setVisibility(View.VISIBLE);
                }
                // 显示隐藏PTZ
                if (mBinding.hidePtzIv != null && mBinding.hidePtzIv.getVisibility() == View.GONE
                        && mBinding.showPtzIv.getVisibility() == View.GONE
                        && shouldShowPtzHideFunction) {
                    mBinding.hidePtzIv.setVisibility(View.VISIBLE);
                }

                mSensorAnimatorSet.addListener(null);
                mSensorAnimatorSet = null;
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
     * Slides the zoom/focus panel in and fades it and the presets in over 600 ms, while the preset
     * top margin moves linearly to its target through layout params. Left-to-right slides from 0
     * to minus the offset; right-to-left from minus the offset to 0. Opening shows both panels at
     * the start; closing hides them at the end and drops the set.
     */
    private void startPtzProLayoutAnimation() {
        float leftOffset = 0;
        float layoutTranslationX = -finalPtzProZoomFocusLayoutLeftOffset;
        boolean isRTL = (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == android.util.LayoutDirection.RTL);
        if (isRTL) {
            leftOffset = -finalPtzProZoomFocusLayoutLeftOffset;
            layoutTranslationX = 0;
        }

        ObjectAnimator objectAnimatorFocusAliasLayoutTransX = ObjectAnimator.ofFloat(mBinding.layoutZoomFocus, "translationX",
                leftOffset, layoutTranslationX);
        ValueAnimator valueAnimatorPresetLayoutTransY = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) mBinding.layoutPreset.getLayoutParams()).topMargin,
                finalPtzProPresetLayoutTopMargin);
        valueAnimatorPresetLayoutTransY.setInterpolator(new LinearInterpolator());
        valueAnimatorPresetLayoutTransY.addUpdateListener(animation -> {
            int curValue = (int) animation.getAnimatedValue();
            movePreSetLayout(mBinding.layoutPreset, curValue);
        });
        ObjectAnimator objectAnimatorFocusAliasLayoutAlpha = ObjectAnimator.ofFloat(mBinding.layoutZoomFocus, "alpha",
                0f, 1f);
        ObjectAnimator objectAnimatorPresetLayoutAlpha = ObjectAnimator.ofFloat(mBinding.layoutPreset, "alpha",
                0f, 1f);
        mPtzProLayoutAnimatorSet = new AnimatorSet();
        mPtzProLayoutAnimatorSet.play(objectAnimatorFocusAliasLayoutTransX)
                .with(valueAnimatorPresetLayoutTransY)
                .with(objectAnimatorFocusAliasLayoutAlpha)
                .with(objectAnimatorPresetLayoutAlpha);
        mPtzProLayoutAnimatorSet.setDuration(600);
        mPtzProLayoutAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!isShowPtzProAnimation) {
                    return;
                }
                if (mBinding.layoutPreset != null && mBinding.layoutPreset.getVisibility() != View.VISIBLE) {
                    mBinding.layoutPreset.setVisibility(View.VISIBLE);
                }
                if (mBinding.layoutZoomFocus != null && mBinding.layoutZoomFocus.getVisibility() != View.VISIBLE) {
                    mBinding.layoutZoomFocus.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isShowPtzProAnimation) {
                    return;
                }
                if (mBinding.layoutPreset != null && mBinding.layoutPreset.getVisibility() != View.GONE) {
                    mBinding.layoutPreset.setVisibility(View.GONE);
                }
                if (mBinding.layoutZoomFocus != null && mBinding.layoutZoomFocus.getVisibility() != View.GONE) {
                    mBinding.layoutZoomFocus.setVisibility(View.GONE);
                }

                mPtzProLayoutAnimatorSet.addListener(null);
                mPtzProLayoutAnimatorSet = null;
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
     * Start of the current one-second zoom window; 0 means no window is open.
     */
    private long lastDigitalZoomTime = 0L;
    /**
     * Last PTZ direction, -1 when stopped.
     */
    private int lastPtzAction = -1;

    /**
     * Main-looper handler for delayed UI and PTZ work. The move codes match onActionChange: 0 up,
     * 1 down, 2 left, 3 right. Case 4660 is TF_INIT_PROGRESS (0x1234). The stop and move cases
     * need the PTZ presenter.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // stop the PTZ movement
                case LiveControlContact.MSG_OF_STOP_PTZ:
                    mPTZControlPresenter.stop();
                    lastPtzAction = -1;
                    break;
                // move the PTZ in the direction given by arg1
                case LiveControlContact.MSG_OF_START_PTZ_MOVE:
                    int direction = msg.arg1;
                    if (direction == 2) {
                        mPTZControlPresenter.moveLeft();
                    } else if (direction == 3) {
                        mPTZControlPresenter.moveRight();
                    } else if (direction == 0) {
                        mPTZControlPresenter.moveUp();
                    } else if (direction == 1) {
                        mPTZControlPresenter.moveDown();
                    }
                    break;
                // TF card format progress, repeated every second until finished
                case 4660:
                    // The progress call returns the next value; polling repeats every second until
                    // it returns 0.
                    if (mTFCardFormatProgressDialog != null) {
                        mTFCardFormatTime = mTFCardFormatProgressDialog.handleTFFormatProgress(mTFCardFormatTime);
                    }
                    if (mTFCardFormatTime != 0) {
                        mHandler.sendEmptyMessageDelayed(4660, 1000);
                    }
                    break;
                case HANDLE_CALL_SIZE:
                    showCallSize((Boolean) msg.obj);
                    break;
                // digital zoom, applied at most once per second
                case HANDLE_DIGITAL_ZOOM_CHECK_VALUE: {
                    // The first message opens a window. If less than a second has passed, the
                    // message is rescheduled for the rest of the window, replacing any pending
                    // one, so the newest value wins. Example: a commit at 0 ms is retried at 1000
                    // ms and applied; another commit at 400 ms replaces it and is applied at 1000
                    // ms instead.
                    if (lastDigitalZoomTime == 0) {
                        lastDigitalZoomTime = System.currentTimeMillis();
                    }
                    long elapsed = System.currentTimeMillis() - lastDigitalZoomTime;
                    if (elapsed >= 1000) {
                        lastDigitalZoomTime = 0;
                        try {
                            float zoomValue = (Float) msg.obj;
                            mLiveConfigPresenter.setZoomValue(zoomValue);
                            Bundle bundle = new Bundle();
                            bundle.putFloat("digital_zoom", zoomValue);
                            // The applied zoom is sent to this fragment's own bridge as
                            // digital_zoom.
                            ContactBridge.send(X35LensLinkageDeviceLiveControlFragment.this, bundle);
                        } catch (Exception e) {
                        }
                        break;
                    }
                    mHandler.removeMessages(HANDLE_DIGITAL_ZOOM_CHECK_VALUE);
                    Message delayed = mHandler.obtainMessage(HANDLE_DIGITAL_ZOOM_CHECK_VALUE, msg.obj);
                    mHandler.sendMessageDelayed(delayed, 1000 - elapsed);
                    break;
                }
                case 119:
                    mLiveConfigPresenter.checkIOTOnTrialInfo();
                    break;
                case HANDLE_SHOW_USE_TRAFFIC_2_MIN_TOAST:
                    // A positive answer from the presenter sends the data-use tip to the overlay
                    // and clears any pending copy of this message.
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
                default:
                    break;
            }
        }
    };

    /**
     * Alias that the guarded code uses; onDestroyView sets it to null and init restores
     * mMainHandler.
     */
    private Handler mHandler = mMainHandler;

    /**
     * Forwards non-null arguments to both presenters.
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
     * Inflates the binding with getLayoutInflater() and attachToRoot false.
     */
    @Override
    protected MainFragmentLenslinkageLiveCtrlLayoutX35Binding bindView(LayoutInflater inflater,
                                                                       ViewGroup container, boolean attachToRoot) {
        return MainFragmentLenslinkageLiveCtrlLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    /**
     * On recreation, restores the cruise flag and removes a leftover guide listener fragment after
     * replacing its lifecycle callbacks with an empty FragmentLifecycleAdapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSupportCruise = savedInstanceState.getBoolean("SUPPORT_CRUISE", false);
            Fragment listenerFragment = getChildFragmentManager().findFragmentByTag("listener_fragment");
            if (listenerFragment instanceof V4ListenerFragment) {
                ((V4ListenerFragment)listenerFragment).setFragmentLifecycle(new FragmentLifecycleAdapter() {
                });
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

    /**
     * Order matters here. The handler is restored, the views are wired (which needs presenter
     * arguments), the 10 s sensor hide task is registered, functions are configured, and playback
     * starts if the surface exists. After that the talking callback, adapters, view helpers
     * (seeded with the panel's enabled state) and bridges are set up.
     */
    @Override
    protected void init() {
        mHandler = mMainHandler;
        initView();

        mPTZVisibleTimeout = TimeoutManager.getInstance().addTask(10 * 1000, this);

        mLiveConfigPresenter.configFunction();

        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
            mLiveConfigPresenter.configPlayChannel();
            start();
        }

        // Both callbacks post to the main thread and stop once the handler is gone.
        mTalkingAnimationManager = new TalkingAnimationManager() {

            @Override
            protected void animationEnd(Animation animation) {
                if (mHandler == null){
                    return;
                }
                mHandler.post(() -> talkingAnimation(startDefaultAnimation()));
            }

            @Override
            public String returnCallBackId() {
                return TAG;
            }

            @Override
            public void show(int collectDataTime, float db, float lastShow) {
                if (mHandler == null){
                    return;
                }
                mHandler.post(() -> talkingAnimation(transformAnimation(lastShow, db, collectDataTime)));
            }
        };

        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, false);
        hasUploadPlotLog = false;
        PreviewPlotLogger.clean();
        DevPowerSignalInfoPool.addPreviewClickWeakHelpCnt(true);
        mViewHelper.bindAdapter2View(mTopFunctionAdapter);
        mViewHelper.bindAdapter2View(mBottomFunctionAdapter);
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
        ContactBridge.register(this);
        ContactBridge.register(mPTZBridge);
        ContactBridge.register(mFloatBridge);
        ContactBridge.register(mPtzChangeBridge);
        ContactBridge.register(mPtzSupportChangeBridge);
    }

    /**
     * On the visible page, unless the trial time has run out, the presenters resume and playback
     * starts. A successful start clears the trial tag and prompts and refreshes the white light.
     * When the more dialog exists, the cruise button (ID 127) is synced with the PTZ presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (!mLiveControlPresenter.maybeOnTrialTimeCountTimeOut()) {
                mLiveControlPresenter.onResume();
                mLiveConfigPresenter.onResume();
                if (isSurfaceCreated()) {
                    if (mLiveControlPresenter.startPlay()) {
                        IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                        showErrorPromptOnFloat(null);
                        showPlayPromptOnFloat(null, 0);
                        mLiveConfigPresenter.refreshWitheLight();
                    }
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
                boolean isPtzGestureEnable = mPTZControlPresenter.isPtzGestureEnable(true);
                updatePtzGesture(isPtzGestureEnable);
            }
        }
    }

    /**
     * On the visible page, pauses both presenters, stops non-HLS playback and recordings, and
     * mutes before the base pause.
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
        }
        super.onPause();
    }

    /**
     * Uploads the plot log once, cancels the data-use and signal timers, and refreshes the signal
     * state with true.
     */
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
     * Time of the last accepted step-mode press; 0 means there is none.
     */
    private long ptzStart = 0L;

    /**
     * Continuous PTZ. A move cancels a pending stop, and stops first when the direction changed.
     * Close-up devices may let the render pipe take the reversed action. Actions 0 to 3 move; 15
     * schedules the stop 300 ms later and returns false, so no vibration follows.
     */
    private boolean controlPTZWithNormalStyle(int action) {
        boolean result = true;
        if (action != 15) {
            mIDisplayView.getLogger().ptzControl();

            removeDelayRunnable();

            if (lastPtzAction != -1 && lastPtzAction != action) {
                mPTZControlPresenter.stop();
            }
            lastPtzAction = action;
        }
        if (mLiveConfigPresenter.isCloseupDevice()){
            if(mRenderPipe.scrollIntercept(getReverseAction(action))){
                return result;
            }
        }
        switch (action) {
            case 0: {
                mPTZControlPresenter.moveUp();
            }
            break;
            case 1: {
                mPTZControlPresenter.moveDown();
            }
            break;
            case 2: {
                mPTZControlPresenter.moveLeft();
            }
            break;
            case 3: {
                mPTZControlPresenter.moveRight();
            }
            break;
            case 15: {
                Message message = Message.obtain();
                message.what = LiveControlContact.MSG_OF_STOP_PTZ;
                mHandler.sendMessageDelayed(message, 300);
                result = false;
            }
            break;
            default:
        }
        return result;
    }

    /**
     * Step PTZ: a tap moves one step, a longer hold moves continuously. A press schedules the move
     * 250 ms later, or at once after a direction change. A release within 250 ms cancels it and
     * steps once in the held direction; a later release stops. Presses less than 250 ms apart are
     * skipped. Example: left at 0 ms and release at 100 ms give moveLeftByStep; a release at 600
     * ms stops a move begun at 250 ms. Close-up devices may let the render pipe take the action
     * first.
     */
    private boolean controlPTZWithStepStyle(int action) {
        JALog.d(TAG,"controlPTZWithStepStyle " + action);
        if(mLiveConfigPresenter.isCloseupDevice()){
            if(mRenderPipe.scrollIntercept(action)){
                return action != 15;
            }
        }
        JALog.d(TAG,"controlPTZWithStepStyle: isCloseupDevice or scrollIntercept");
        long sTime = System.currentTimeMillis();
        if (action == 15) {
            long time = sTime - ptzStart;
            //如果，小于250 ms
            if (time <= 250) {
                JALog.d(TAG,"controlPTZWithStepStyle: stop in 250 ! remove delay message and send action " + lastPtzAction);
                mHandler.removeMessages(LiveControlContact.MSG_OF_START_PTZ_MOVE);

                switch (lastPtzAction){
                    case 2:
                        mPTZControlPresenter.moveLeftByStep();
                        break;
                    case 3:
                        mPTZControlPresenter.moveRightByStep();
                        break;
                    case 0:
                        mPTZControlPresenter.moveUpByStep();
                        break;
                    case 1:
                        mPTZControlPresenter.moveDownByStep();
                        break;
                }

            } else {
                JALog.d(TAG,"controlPTZWithStepStyle: stop out 250! " + ptzStart);
                if(ptzStart != 0){
                    mHandler.removeMessages(LiveControlContact.MSG_OF_START_PTZ_MOVE);
                    mPTZControlPresenter.stop();
                }

            }
            lastPtzAction = -1;
            return false;
        } else {

            long elapsed = sTime - ptzStart;
            //如果，小于250 ms
            if (elapsed <= 250) {
                JALog.w(TAG,"controlPTZWithStepStyle: skip");
                // Resetting to 0 makes the matching release look old, and since ptzStart is 0 that
                // release sends no stop.
                ptzStart = 0;
                return false;
            }
            int delay = 250;
            //如果，动作改变
            if (lastPtzAction != -1 && lastPtzAction != action) {
                JALog.d(TAG,"controlPTZWithStepStyle: action change ! stop");
                mPTZControlPresenter.stop();
                delay = 0;

            }
            lastPtzAction = action;
            ptzStart = sTime;

            if (action == 2 || action == 3 || action == 0 || action == 1) {
                JALog.i(TAG,"controlPTZWithStepStyle: send delay message = " + action);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage();
                    message.what = LiveControlContact.MSG_OF_START_PTZ_MOVE;
                    message.arg1 = action;
                    if (delay > 0) {
                        mHandler.sendMessageDelayed(message, delay);
                    } else {
                        mHandler.sendMessage(message);
                    }
                }
            }
            return true;
        }
    }

    /**
     * Swaps left and right (2 and 3) when horizontal reverse is set, and up and down (0 and 1)
     * when vertical reverse is set; other actions pass through.
     */
    private int getReverseAction(int action){
        if (action == 2 && mPTZControlPresenter.isHorizontalReverse())
            return 3;

        if (action == 3 && mPTZControlPresenter.isHorizontalReverse())
            return 2;

        if (action == 0 && mPTZControlPresenter.isVerticalReverse())
            return 1;

        if (action == 1 && mPTZControlPresenter.isVerticalReverse())
            return 0;

        return action;
    }

    /**
     * Rebuilds the bottom row by function ID. With cloud: 90 and 112, then for PTZ 0 followed by
     * 48 (adding album to more) or 115; without PTZ, 0 unless the call button is big, then 115,
     * with album removed from more. Without cloud: 112, then 48 or 115 with PTZ, or 115 without
     * it; then 0 (skipped for a big call without PTZ), then 103. 118 always ends the row. The
     * callers run showCallSize just before, which sets mShowBigCall.
     */
    private void updateBottomMenuList(boolean bPTZFunction) {
        mBottomFunctionList.clear();
        FunctionViewInfo functionView;

        if (mLiveConfigPresenter.isSupportCloud()) {
            mViewHelper.bindView(90, mBottomFunctionList, mBottomFunctionAdapter);
            functionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH);
            if (mLiveConfigPresenter.isDeviceContain4GAbility()) {
                functionView.setImageResId(R.mipmap.recharge_icon_live);
                functionView.setContentResId(SrcStringManager.SRC_devicelist_recharge);
                functionView.setContentColorResId(R.color.src_text_c2);
            } else {
                functionView.setImageResId(R.mipmap.preview_bottom_ic_cloud);
                functionView.setContentResId(SrcStringManager.SRC_preset_storage_simplify);
                functionView.setContentColorResId(R.color.src_text_c78);
                mLiveConfigPresenter.shouldShowCloudExpireContentTxt();
            }
            mViewHelper.bindView(112, mBottomFunctionList, mBottomFunctionAdapter);
            if (bPTZFunction) {
                mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);
                if (mLiveConfigPresenter.isSupportPreset()) {
                    mViewHelper.bindView(48, mBottomFunctionList, mBottomFunctionAdapter);
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET), mViewHelper.isSetEnable());
                    functionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALBUM);
                    if (!mMoreFunctionList.contains(functionView)) {
                        functionView.setPosition(9);
                        mMoreFunctionList.add(functionView);
                    }
                } else {
                    mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                }
            } else {
                if (!mShowBigCall)
                    mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);
                mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                FunctionViewInfo moreViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALBUM);
                mMoreFunctionList.remove(moreViewInfo);
            }
        } else {
            mViewHelper.bindView(112, mBottomFunctionList, mBottomFunctionAdapter);
            if (bPTZFunction) {
                if (mLiveConfigPresenter.isSupportPreset()) {
                    mViewHelper.bindView(48, mBottomFunctionList, mBottomFunctionAdapter);
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_PTZ_PRESET), mViewHelper.isSetEnable());
                    functionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALBUM);
                    if (!mMoreFunctionList.contains(functionView)) {
                        functionView.setPosition(9);
                        mMoreFunctionList.add(functionView);
                    }
                } else {
                    mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                }
                mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);
            } else {
                mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                FunctionViewInfo moreViewInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_MORE_ALBUM);
                mMoreFunctionList.remove(moreViewInfo);
                if (!mShowBigCall)
                    mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);
            }
            mViewHelper.bindView(103, mBottomFunctionList, mBottomFunctionAdapter);
        }
        mViewHelper.bindView(118, mBottomFunctionList, mBottomFunctionAdapter);

        mBottomFunctionAdapter.notifyDataSetChanged();
    }

    /**
     * The white-light-off confirmation is built once. Confirming shows loading and toggles the
     * light, and a checked box stops future prompts.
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
                public void confirm(View v) {
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                    if (mWhiteLightDialog.getChecked())
                        HabitCache.setShowOffWhiteLight(false);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean fromUser) {
                }
            });
        }
        if (!mWhiteLightDialog.isShowing()) {
            mWhiteLightDialog.show();
        }
    }

    /**
     * Creates the loading dialog once an activity is available and shows it unless it is already
     * showing.
     */
    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null && getActivity() != null)
            mLoadingDialog = new X35LoadingDialog(getActivity());

        if (mLoadingDialog != null && !mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Picks the definition icons for stream 0, 1 or 2; other values keep the first defaults. The
     * local isEn holds LanguageUtil.isZh and selects between the two icon families. IDs 9 and 10
     * receive the normal and full-screen icons.
     */
    private void updateSteamIcon(int stage) {
        int steamStyle = R.mipmap.preview_ic_sd_display;
        int steamStyleFullscreen = R.mipmap.preview_ic_sd_display_f;
        boolean isEn = LanguageUtil.isZh(getContext());
        if (isEn) {
            steamStyle = R.mipmap.sd_black;
            steamStyleFullscreen = R.mipmap.sd_f;
        }
        switch (stage) {
            case 0:
                if (mLiveConfigPresenter.isKeepHDStyle()) {
                    steamStyle = isEn ? R.mipmap.preview_icon_hd_chinese : R.mipmap.preview_icon_hd_english;
                    steamStyleFullscreen = isEn ? R.mipmap.preview_icon_hd_chinese : R.mipmap.preview_icon_hd_english;
                } else {
                    steamStyle = isEn ? R.mipmap.hd_black : R.mipmap.preview_ic_hd_display;
                    steamStyleFullscreen = isEn ? R.mipmap.hd_f : R.mipmap.preview_ic_hd_display_f;
                }
                break;
            case 1:
                steamStyle = isEn ? R.mipmap.sd_black : R.mipmap.preview_ic_sd_display;
                steamStyleFullscreen = isEn ? R.mipmap.sd_f : R.mipmap.preview_ic_sd_display_f;
                break;
            case 2:
                steamStyle = isEn ? R.mipmap.auto_black : R.mipmap.preview_ic_auto_display;
                steamStyleFullscreen = isEn ? R.mipmap.auto_f : R.mipmap.preview_ic_auto_display_f;
                break;
        }

        mViewHelper.setImageResId(9, false, steamStyle);
        mViewHelper.setImageResId(10, false, steamStyleFullscreen);
    }

    /**
     * Hides the keyboard only when it is visible. If the preset field has focus, the keyboard is
     * hidden through that field and its focus cleared; otherwise through the activity.
     */
    private void handleSoftInputKeyBoard() {
        if (KeyboardUtils.isSoftInputVisible(getActivity())) {
            if (mBinding.ptzProPresetEdit != null && mBinding.ptzProPresetEdit.hasFocus()) {
                KeyboardUtils.hideSoftInput(mBinding.ptzProPresetEdit);
                mBinding.ptzProPresetEdit.clearFocus();
            } else {
                KeyboardUtils.hideSoftInput(getActivity());
            }
        }
    }

    /**
     * Clamps values below 1 to 1 and formats one decimal plus "x"; 2.46, for example, gives
     * "2.5x". String.format uses the default locale, so the decimal mark follows it, and "1.0x" is
     * the fallback if formatting throws.
     */
    private String formatZoomValue(float value) {
        float validValue = value;
        if (Float.compare(value, 1) == -1) {
            validValue = 1f;
        }
        String result = "1.0x";
        try {
            result = String.format("%.1fx", validValue);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Ap wifi password input dialog.
     *
     * @param info Wifi ap info
     */
    private void showInputWifiPwdDialog(APHotShotInfo info) {
        // The password dialog is built once. Confirm starts the setup and shows the wait dialog
        // when the presenter accepts it; cancel returns to the AP list. Each call locks the screen
        // to portrait.
        if (getContext() == null) {
            return;
        }
        if (mWifiPwdDialog == null) {
            mWifiPwdDialog = new InputWifiPwdDialog(getContext());
            mWifiPwdDialog.show();
            mWifiPwdDialog.setClickListener(new InputWifiPwdDialog.ClickListener() {
                @Override
                public void confirm(APHotShotInfo info) {
                    if (mLiveConfigPresenter.setWifiWhitApHost(info)) {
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
        mWifiPwdDialog.bindApInfo(info);
        if (!mWifiPwdDialog.isShowing()) {
            mWifiPwdDialog.show();
        }
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Show dialog which notify user to wait.
     */
    private void showWifiSettingDialog() {
        // The wait dialog's cancel stops the setup, unlocks the orientation, clears the trial tag
        // and resumes playback. Each call locks the screen to portrait.
        if (getContext() == null) {
            return;
        }
        if (mSettingDialog == null) {
            mSettingDialog = new LoadSettingDialog(getContext());
            mSettingDialog.show();
            mSettingDialog.setBackgroundAlpha((int) (0.8F * 255));
            mSettingDialog.setClickListener(() -> {
                mLiveConfigPresenter.cancelSetWifi();
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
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
     * The failure dialog's cancel button opens the presenter's Wi-Fi settings intent, and a user
     * dismissal releases the orientation lock.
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
            mWifiSetFailedDialog.setTitleTopMargin(29);
            mWifiSetFailedDialog.mContentTv.setText(SrcStringManager.SRC_preview_device_setting_WiFi_network_reconfigure);
            mWifiSetFailedDialog.setContentMargins(23, 12.6f, 23, 28.3f);
            mWifiSetFailedDialog.mCancelBtn.setText(SrcStringManager.SRC_devicelist_to_set);
            mWifiSetFailedDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mWifiSetFailedDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {

                }

                @Override
                public void cancel(View v) {
                    Intent intent = mLiveConfigPresenter.getWifiSetIntent();
                    startActivity(intent);
                }

                @Override
                public void dismiss(boolean fromUser) {
                    if (fromUser) {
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

    /**
     * Follows pinch scaling on the ruler while the panel is enabled and the ruler is bound. A
     * final event only makes the ruler publish its value. Intermediate scales move it by 0.1 per
     * event: down for scale ≥ 1 and up below it, so 2.0 with scale 1.2 becomes 1.9.
     */
    @Override
    public void onCustomScaleChange(float customScale, boolean isFinal) {
        super.onCustomScaleChange(customScale, isFinal);
        if (!mViewHelper.isSetEnable()) {
            return;
        }
        if (isShouldHasRuleView && mBinding.verticalRuleView != null) {
            float currentValue;
            if (isFinal) {
                mBinding.verticalRuleView.notifyCurrentValue();
                return;
            }
            currentValue = mBinding.verticalRuleView.getRealCurrentValue();
            float step = 0.1f;
            if (customScale >= 1.0f) {
                currentValue -= step;
            } else {
                currentValue += step;
            }
            mBinding.verticalRuleView.setRealCurrentValue(currentValue);
        }
    }

    /**
     * Timeout callbacks are posted to the main thread. The sensor hide task hides the linkage
     * sensor unless the fragment is detached.
     */
    @Override
    public void onTimeout(int id) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(() -> {
            if (id == mPTZVisibleTimeout) {
                if (isDetached()) {
                    return;
                }
                if (getLinkageSensor() != null) {
                    getLinkageSensor().setVisibility(View.GONE);
                }
            }
        });
    }
    private boolean shouldCheckDeviceSignal = true;

}
