package com.bravora.modulemain.mvpdisplay.fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.blankj.utilcode.util.KeyboardUtils;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.RuleView;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import java.util.Locale;

/**
 * Live control panel holding the PTZ sensor, the pro zoom and focus panel, the top and bottom
 * function rows, the talk and voice controls, and the digital zoom ruler.
 */
public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding> implements X35LiveConfigContact.IView,
        LiveControlContact.IView,
        ContactBridge.Bridge,
        X35JARemoteSensor.RemoteSensorActionListener,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener,
        AlertDialog.OnChannelAlertDialogClickListener,
        X35JARemoteSensor.VisibilityChangedListener {

    /**
     * 通话按钮尺寸
     */
    private int mBigCallSize;
    /**
     * Held in px, like mBigCallSize; both are filled by measureMainPanelSize.
     */
    private int mBigCallTopMargin;

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();

    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;

    private boolean mInitPtz;
    private RenderPipe mRenderPipe;

    private MultiItemWrapperWindow mDefinitionWindow;
    private MultiItemWrapperWindow mSplitWindow;

    /**
     * True between bindDigitalZoom and unBindDigitalZoom.
     */
    private boolean isShouldHasRuleView;
    private boolean isShowPtzProAnimation;

    private void initView() {
        initAnimation();

        initAdapter();

        mBinding.displayFunctionControlTopRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.displayFunctionControlTopRv.setAdapter(mTopFunctionAdapter);

        mBinding.displayFunctionControlBottomRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.displayFunctionControlBottomRv.setAdapter(mBottomFunctionAdapter);

        // In right-to-left locales the add and sub buttons trade backgrounds so each pair is
        // mirrored, and playback uses the right-corner shape.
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
                // Stops retrying once the view is gone. Otherwise it posts itself again every 50
                // ms until the panel has a non-zero width and height, since sizes read before
                // layout are zero.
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

        // Each observer below has this fragment as owner and follows one pattern. Events for a
        // device id other than the presenter's UID are dropped. getData() must hold a Boolean,
        // because the cast unboxes it and null would throw.
        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_on_off", DevSettingAction.class).observe(this, devSettingAction -> {
            if (!TextUtils.equals(devSettingAction.getEseeId(), mLiveConfigPresenter.getUID())) {
                return;
            }
            FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(121);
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
            FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(124);
            if (functionViewInfo != null) {
                boolean isSelect = (boolean) devSettingAction.getData();
                functionViewInfo.setPressed(isSelect);

                mViewHelper.notifyRelativeAdapter(functionViewInfo);
            }
        });

        // Acts only while the PTZ sensor view is shown. Switching off closes the pro panel through
        // hidePTZProView when it is open; otherwise it just hides the open button.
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
            FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(165);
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
            FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(148);
            if (functionViewInfo != null) {
                boolean isSelect = (boolean) devSettingAction.getData();
                functionViewInfo.setPressed(isSelect);

                mViewHelper.notifyRelativeAdapter(functionViewInfo);
            }
        });

        mBinding.ptzProPresetEdit.setOnClickListener(v -> {
            // A tap while the keyboard is already up does nothing, so focus is not requested
            // again.
            if (!KeyboardUtils.isSoftInputVisible(getActivity())) {
                v.requestFocus();
                KeyboardUtils.showSoftInput(v);
            }
        });

        // Reposition the open popup windows once the soft keyboard has been hidden
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {

            int lastHeight = 0;

            @Override
            public void onSoftInputChanged(int height) {
                // lastHeight keeps the previous report, so popups are moved only when the keyboard
                // goes from shown to hidden, not on every zero height.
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

        // Group views get no visibility callback from the sensor.
        if (!mLiveConfigPresenter.isGroup()) {
            mBinding.displayPtzControlSensorV.setVisibilityListener(this);
        }

        // Playback is dimmed to half opacity and disabled while another card is in use or the LTE
        // card state is abnormal.
        if (mLiveConfigPresenter.isUsingOtherCard() || mLiveConfigPresenter.isLteCardStateException()) {
            mBinding.displayPlaybackLl.setAlpha(0.5f);
            mBinding.displayPlaybackLl.setEnabled(false);
        }
    }

    private AnimationSet mScaleAnimationSet;

    /**
     * Pulses from 1.0 to 1.3 times size around the view's centre, repeating without end. The 500
     * ms duration is set on the set, which passes it to its children.
     */
    private void initAnimation() {
        mScaleAnimationSet = new AnimationSet(true);

         ScaleAnimation sca = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sca.setRepeatCount(Animation.INFINITE);

        mScaleAnimationSet.setDuration(500);
        mScaleAnimationSet.addAnimation(sca);
    }

    /**
     * Sizes the PTZ pad and call button from the laid-out panel. Each view height is turned into
     * whole dp before subtracting, and results go back to px. Does nothing once the fragment has
     * no activity.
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

        // The PTZ pad is 56% of the panel width in dp, capped at 70% of the available height. With
        // width 360 and available height 250: 360 × 0.56 = 201, and 201 / 250 = 0.80 is over 0.7,
        // so the size drops to 175 and the top margin is (250 − 175) / 3 = 25 dp.
        int ptzControlLayoutSize = (int) (defaultWidth * 0.56f);
        if (ptzControlLayoutSize * 1.0f / availableHeight > 0.7f) {
            ptzControlLayoutSize = (int) (availableHeight * 0.7f);
        }
        // Converted back to px. The top margin leaves one third of the spare height above the pad.
        int actualPtzControlLayoutSize = (int) DisplayUtil.dip2px(getActivity(), ptzControlLayoutSize);
        int actualPtzControlLayoutTopMargin = (int) DisplayUtil.dip2px(getActivity(), (int) ((availableHeight - ptzControlLayoutSize) / 3f));
            // 2.设置云台控制区域尺寸
        setPtzControlSensorLayout(actualPtzControlLayoutSize, actualPtzControlLayoutTopMargin);
        // This width is the raw px value, unlike the dp values used above.
        setPtzProLayout(mBinding.displayLiveControlFl.getWidth(), actualPtzControlLayoutSize, actualPtzControlLayoutTopMargin);

            // 3.设置通话按钮尺寸
        int callSize = (int) (defaultWidth * 0.3f);
        // The call button is 30% of the width, capped at half the available height. With the same
        // numbers: 360 × 0.3 = 108, and 108 / 250 = 0.43 is kept, so the margin is (250 − 108) / 3
        // = 47 dp.
        if (callSize * 1.0f / availableHeight > 0.5f) {
            callSize = (int) (availableHeight * 0.5f);
        }
        mBigCallSize = (int) DisplayUtil.dip2px(getActivity(), callSize);
        mBigCallTopMargin = (int) DisplayUtil.dip2px(getActivity(), (int) ((availableHeight - callSize) / 3f));
        // The big call layout is applied only while PTZ is not initialised.
        if (!mInitPtz) {
            showCallSize(true);
        }
    }

    @Override
    public void bindDigitalZoom(int style, float initValue, boolean shouldShow) {
        isShouldHasRuleView = true;

        mRenderPipe.handleTouchScale(true);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.displayPtzControlSensorV.getLayoutParams();
        layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.topMargin / 2, 0);
        mBinding.displayPtzControlSensorV.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mBinding.hidePtzIv.getLayoutParams();
        layoutParams2.rightMargin = layoutParams.topMargin / 2;
        mBinding.hidePtzIv.setLayoutParams(layoutParams2);

        // The label never shows less than 1 even when initValue is lower; the ruler itself gets
        // the raw value.
        mBinding.verticalRuleViewText.setText(formatZoomValue(Float.compare(initValue, 1f) != -1 ? initValue : 1f));
        mBinding.verticalRuleView.setDataStyle(style, initValue);
        mBinding.verticalRuleView.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                // Changes are ignored while the fragment is not visible to the user. Visible
                // changes are sent to the float bridge under "ruleview_value".
                if (!getUserVisibleHint()) {
                    return;
                }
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

                // On release the value goes to the handler, the label is updated, and the render
                // scale eases back over 500 ms.
                mHandler.obtainMessage(118, value).sendToTarget();

                String valueInt = formatZoomValue(value);
                mBinding.verticalRuleViewText.setText(valueInt);
                tryStartRuleViewAnimation(valueInt);
                mRenderPipe.resetScaleScreenInDuration(500);
            }
        });
        // Shown only when the caller asks for it and isLieJuStyle() is false.
        if (shouldShow && !JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
            mBinding.ruleViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unBindDigitalZoom() {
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
}
