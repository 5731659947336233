package com.bravora.modulemain.mvpdisplay.fragment;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.ListApsDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.RuleView;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulemain.widget.X35LensLinkageView;
import java.util.List;
import java.util.Locale;

public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35LensLinkageSensor.RemoteSensorActionListener,
        X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TimeoutManager.TimeoutCallback {

    private void initView() {
        initAdapter();
        mBinding.displayFunctionControlTopRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.displayFunctionControlTopRv.setAdapter(mTopFunctionAdapter);
        mBinding.displayFunctionControlBottomRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mBinding.displayFunctionControlBottomRv.setAdapter(mBottomFunctionAdapter);

        // In right-to-left locales the background of each add/sub pair is exchanged, so the shaped
        // backgrounds follow the mirrored button order.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mBinding.displayPlaybackLl.setBackgroundResource(R.drawable.shape_corner_right);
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
                // The measurement is retried every 50 ms until the panel reports a non-zero width
                // and height. It stops only once measured, or when the view is null.
                if (mBinding.displayLiveControlFl != null) {
                    if (mBinding.displayLiveControlFl.getWidth() > 0 && mBinding.displayLiveControlFl.getHeight() > 0) {
                        measureMainPanelSize();
                    } else {
                        mBinding.displayLiveControlFl.postDelayed(this, 50);
                    }
                }
            }
        };
        mBinding.displayLiveControlFl.post(action);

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
        mBinding.showPtzIv.setOnClickListener(this::onShowPTZClicked);
        mBinding.hidePtzIv.setOnClickListener(this::onHidePTZClicked);
        mBinding.talkHandUpLl.setOnClickListener(this::onHandUpClicked);
        mBinding.talkIv.setOnTouchListener(this::onTouch);

        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_on_off", DevSettingAction.class).
                observe(this, action1 -> {

                    // Events for other devices are ignored. When this layout has no matching
                    // function view, the event is dropped.
                    boolean equals = TextUtils.equals(action1.getEseeId(), mLiveConfigPresenter.getUID());
                    if (equals) {
                        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(121);
                        if(viewInfo != null){
                            // The bus data for this key must be a Boolean, or the cast throws
                            // ClassCastException.
                            viewInfo.setPressed((Boolean) action1.getData());
                            mViewHelper.notifyRelativeAdapter(viewInfo);
                        }
                    }
                });

        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_follow_on_off", DevSettingAction.class).
                observe(this, action12 -> {
                    if (TextUtils.equals(action12.getEseeId(), mLiveConfigPresenter.getUID())) {
                        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(124);
                        if(viewInfo != null){
                            viewInfo.setPressed((Boolean) action12.getData());
                            mViewHelper.notifyRelativeAdapter(viewInfo);
                        }
                    }
                });

        LiveDataBus.getInstance().with("ptz_setting_item_ptz_focus_on-off", DevSettingAction.class).
                observe(this, action13 -> {
                    if (TextUtils.equals(action13.getEseeId(), mLiveConfigPresenter.getUID())) {

                        if (mBinding.displayPtzControlSensorV != null && mBinding.displayPtzControlSensorV.getVisibility() != View.VISIBLE) {
                        }
                    }
                });

        LiveDataBus.getInstance().with("item_det_alarm_sound_setting_sound_select_on_off", DevSettingAction.class).
                observe(this, action14 -> {
                    if (TextUtils.equals(action14.getEseeId(), mLiveConfigPresenter.getUID())) {
                        FunctionViewInfo viewInfo =  mViewHelper.getFunctionView(165);
                        if(viewInfo != null){
                            viewInfo.setPressed((Boolean) action14.getData());
                            mViewHelper.notifyRelativeAdapter(viewInfo);
                        }
                    }
                });

        // This key updates the same function view (124) as the follow-alarm key above, so
        // whichever event arrives last sets its pressed state.
        LiveDataBus.getInstance().with("setting_item_single_alarm_lens_linkage", DevSettingAction.class).
                observe(this, action15 -> {
                    if (TextUtils.equals(action15.getEseeId(), mLiveConfigPresenter.getUID())) {
                        FunctionViewInfo viewInfo =  mViewHelper.getFunctionView(124);
                        if(viewInfo != null){
                            viewInfo.setPressed((Boolean) action15.getData());
                            mViewHelper.notifyRelativeAdapter(viewInfo);
                        }
                    }
                });

        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_sound_active_defense", DevSettingAction.class).
                observe(this, action16 -> {
                    if (TextUtils.equals(action16.getEseeId(), mLiveConfigPresenter.getUID())) {
                        FunctionViewInfo viewInfo =  mViewHelper.getFunctionView(148);
                        if(viewInfo != null){
                            viewInfo.setPressed((Boolean) action16.getData());
                            mViewHelper.notifyRelativeAdapter(viewInfo);
                        }
                    }
                });

        mBinding.ptzProPresetEdit.setOnClickListener(v -> {
            // Focus and the keyboard are requested only when the soft keyboard is not already
            // visible.
            if (!KeyboardUtils.isSoftInputVisible(getActivity())) {
                v.requestFocus();
                KeyboardUtils.showSoftInput(v);
            }
        });

        // Reposition the popup windows once the soft keyboard has been closed
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            // The last reported height is kept, so the popups are repositioned only when the
            // keyboard goes from open to closed, not on repeated zero reports.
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

        // Playback is dimmed and disabled when another card is in use or the LTE card state is
        // abnormal.
        if (mLiveConfigPresenter.isUsingOtherCard() || mLiveConfigPresenter.isLteCardStateException()) {
            mBinding.displayPlaybackLl.setAlpha(0.5f);
            mBinding.displayPlaybackLl.setEnabled(false);
        }
    }

    private void measureMainPanelSize() {
        if(getActivity() == null){
            return;
        }
        // Heights are converted to dp and truncated one by one before subtracting, so totalHeight
        // is the panel height left for the PTZ area after both function rows. Example: 500 - 60 -
        // 60 gives 380 dp, with a width of 360 dp.
        int totalHeight = (int) DisplayUtil.px2dip(getActivity(), mBinding.displayLiveControlFl.getHeight()) -
                (int) DisplayUtil.px2dip(getActivity(), mBinding.displayFunctionControlTopRv.getHeight()) -
                (int) DisplayUtil.px2dip(getActivity(), mBinding.displayFunctionControlBottomRv.getHeight());
        float totalWidth = (int) DisplayUtil.px2dip(getActivity(), mBinding.displayLiveControlFl.getWidth());
        int devSize = 0;
        // The panel counts as tall enough when the free height reaches 80% of a 16:9 height for
        // this width. For 360 dp that is (int) 202.5 = 202, times 0.8 = 161.6, so 380 passes.
        if (totalHeight >= (int) (totalWidth * 9 / 16.f) * 0.8f) {
            // The PTZ control is 56% of the width but at most 80% of the free height. Example:
            // (int) 201.6 = 201, and 201 / 380 is about 0.53, so it stays 201.
            devSize = (int) (totalWidth * 0.56f);
            if (devSize * 1.f / totalHeight > 0.8f) {
                devSize = (int) (0.8f * totalHeight);
            }
        } else { //设备高度过小， 不能过渡动画。
            // devSize stays 0 on this path, so the PTZ sensor gets no bottom margin and its top
            // margin is a quarter of the free height.
            mShouldAlwaysShowPTZ = true;

        }
        int minBottomMargin = (int) DisplayUtil.dip2px(getActivity(), devSize);
        // A quarter of the space left over goes above the PTZ control. Example: (380 - 201) / 4 =
        // 44.75, truncated to 44 dp, then converted back to pixels.
        int topMargin = (int) DisplayUtil.dip2px(getActivity(), (int) ((totalHeight - devSize) / 4.f));
        setPtzControlSensorLayout(minBottomMargin, topMargin);
        // The panel width is passed in raw pixels, and the margins are already converted back to
        // pixels.
        setPtzProLayout(mBinding.displayLiveControlFl.getWidth(), minBottomMargin, topMargin);

        // devSize is reused for the call button: 30% of the width, capped at half the free height.
        // Example: (int) 108.0 = 108 dp, and the top margin is (380 - 108) / 3 = 90 dp after
        // truncation.
        devSize = (int) (totalWidth * 0.3f);
        if (devSize * 1.f / totalHeight > 0.5f) {
            devSize = (int) (0.5f * totalHeight);
        }

        mBigCallSize = (int) DisplayUtil.dip2px(getActivity(), devSize);
        mBigCallTopMargin = (int) DisplayUtil.dip2px(getActivity(), (int) ((totalHeight - devSize) / 3.f));
        // The call view is sized only while PTZ has not been initialised.
        if (!mInitPtz) { //第一次进入显示呼叫界面
            showCallSize(true);
        }
    }

    @Override
    public void bindDigitalZoom(int style, float initValue, boolean shouldShow) {
        isShouldHasRuleView = true;

        mRenderPipe.handleTouchScale(true);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.displayPtzControlSensorV.getLayoutParams();
        // The PTZ sensor and the hide button are shifted in from the right by half the sensor's
        // top margin to make room for the ruler. unBindDigitalZoom sets both back to 0, so the two
        // calls must stay paired.
        lp.setMargins(0, lp.topMargin, lp.topMargin / 2, 0);
        mBinding.displayPtzControlSensorV.setLayoutParams(lp);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.hidePtzIv.getLayoutParams();
        layoutParams.rightMargin = lp.topMargin / 2;
        mBinding.hidePtzIv.setLayoutParams(layoutParams);

        // Only the label is clamped to at least 1.0; the ruler itself receives the raw initValue.
        String text = formatZoomValue(Float.compare(initValue, 1.0f) == -1 ? 1.f : initValue);
        mBinding.verticalRuleViewText.setText(text);
        mBinding.verticalRuleView.setDataStyle(style, initValue);
        mBinding.verticalRuleView.setOnValueChangedListener(new RuleView.OnValueChangedListener() {

            @Override
            public void onValueChanged(float value) {
                // Ruler changes are ignored while the fragment is not visible to the user.
                if (!getUserVisibleHint()) {
                    return;
                }

                String formatValue = formatZoomValue(value);
                mBinding.verticalRuleViewText.setText(formatValue);
                Bundle bundle = new Bundle();
                bundle.putString("ruleview_value", formatValue);

                ContactBridge.send(mFloatBridge, bundle);
            }

            @Override
            public void onComplete(float value) {
                if (!getUserVisibleHint()) {
                    return;
                }

                // The final value goes to the handler as message 118, then the on-screen scale
                // resets over 500 ms.
                mHandler.obtainMessage(118, value).sendToTarget();

                String formatValue = formatZoomValue(value);
                mBinding.verticalRuleViewText.setText(formatValue);
                tryStartRuleViewAnimation(formatValue);
                mRenderPipe.resetScaleScreenInDuration(500);
            }
        });

        if (shouldShow) {
            mBinding.ruleViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unBindDigitalZoom() {
        isShouldHasRuleView = false;

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.displayPtzControlSensorV.getLayoutParams();
        lp.setMargins(0, lp.topMargin, 0, 0);
        mBinding.displayPtzControlSensorV.setLayoutParams(lp);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.hidePtzIv.getLayoutParams();
        layoutParams.rightMargin = 0;
        mBinding.hidePtzIv.setLayoutParams(layoutParams);

        // Clearing the listener stops ruler changes from reaching the float bridge and the
        // handler.
        mBinding.verticalRuleView.setOnValueChangedListener(null);

        mBinding.ruleViewLayout.setVisibility(View.GONE);
        hideRuleViewAnimation();
    }

    @Override
    public void bindLensLinkageView(double horPosition, double verPosition) {
        X35LensLinkageView lensLinkageView = mIDisplayView.getLinkageView();
        if (lensLinkageView != null) {
            lensLinkageView.setPosition((float) horPosition, (float) verPosition);
        }
    }

    @Override
    public void showNearAps(List<APHotShotInfo> list) {
        if (getContext() == null) {
            return;
        }

        // The dialog is created only once and reused. Later calls just replace the list and show
        // it again if it was dismissed.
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
                    // Cancelling releases the portrait lock requested below. Picking an item
                    // dismisses the dialog without changing orientation before the password dialog
                    // opens.
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            });
        }
        mListApsDialog.setApList(list);
        if (!mListApsDialog.isShowing()) {
            mListApsDialog.show();
        }
        // Portrait is requested on every call, including when the dialog was already showing.
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private boolean isShouldHasRuleView;

    private int mBigCallSize;
    private int mBigCallTopMargin;
    private ListApsDialog mListApsDialog;
    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;
    private boolean mInitPtz;
    private MultiItemWrapperWindow mDefinitionWindow;
    private MultiItemWrapperWindow mSplitWindow;
    private RenderPipe mRenderPipe;
    private boolean mShouldAlwaysShowPTZ;
    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
}
