package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.AnimatorSet;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import com.app.hubert.guide.core.Controller;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.LiveMoreDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.X35PresetDialog;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.utils.AnimationReverseInterpolator;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Live-control fragment for the lens-linkage device: PTZ pro layout sizing, call-size layout,
 * function button setup, configuration change handling and enable/start behaviour.
 */
public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35LensLinkageSensor.RemoteSensorActionListener, X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TimeoutManager.TimeoutCallback {
    private static final String TAG = X35LiveControlFragment.class.getSimpleName();

    private int mPreviousSplitMode;
    private boolean mShowBigCall;
    private int mBigCallSize;
    private int mBigCallTopMargin;
    private MultiItemWrapperWindow mSplitWindow;
    private MultiItemWrapperWindow mDefinitionWindow;

    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();

    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;

    protected final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();
    private boolean mSupportPTZ = true;
    private boolean mShouldAlwaysShowPTZ;
    private boolean isShowPtzProAnimation;
    private AnimatorSet mSensorAnimatorSet;
    private AnimatorSet mPtzProLayoutAnimatorSet;

    private CommonCheckDialog mWhiteLightDialog;
    /**
     * 显示 PreSet 的 dialog，用于 X35LensLinkage 设备
     */
    private X35PresetDialog mPresetDialog;
    private LiveMoreDialog mMoreDialog;
    private CommonDialog mBuyCloudPromptDialog;
    private Controller mGuidanceController;
    private boolean mSupportCruise;
    private boolean hasUploadPlotLog;
    private boolean isShouldHasRuleView;

    /**
     * 设备通话状态
     */
    private int mCallStatus = -1;
    private RenderPipe mRenderPipe;

    /**
     * These offsets stay 0 until setPtzProLayout runs, and are overwritten on each call.
     */
    int finalPtzProZoomFocusLayoutLeftOffset = 0, finalPtzProSensorTopOffset = 0, finalPtzProPresetLayoutTopMargin = 0;
    int finalPtzProSensorLeftOffset = 0;

    /**
     * Only the top margin is replaced; left, right and bottom are kept. The view's params must be
     * MarginLayoutParams.
     */
    private void movePreSetLayout(View v, int top) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin,
                top,
                layoutParams.rightMargin,
                layoutParams.bottomMargin);
        v.setLayoutParams(layoutParams);
    }

    public final void hidePTZProView() {
        isShowPtzProAnimation = false;
        //点击完成后默认隐藏软键盘
        handleSoftInputKeyBoard();

        // Both animator sets are only reversed while the sensor view exists; with a null view
        // nothing is animated back.
        if (mBinding.displayPtzControlSensorV != null) {
            if (mSensorAnimatorSet != null) {
                // AnimatorSet.reverse() exists only from API 26, so older devices replay the set
                // forward through a reversing interpolator. That interpolator stays on the set
                // after this call.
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
        // The sensor is square, sized by controlSensorHeight. With height 400 and headMarginTop
        // 100, the hide tip sits at top 500, and the preset button is 120 x 120 at left 180 and
        // top 105.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.displayPtzControlSensorV.getLayoutParams();
        layoutParams.width = controlSensorHeight;
        layoutParams.height = controlSensorHeight;
        layoutParams.setMargins(0, headMarginTop, 0, 0);
        mBinding.displayPtzControlSensorV.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams tipsLayoutParams = (FrameLayout.LayoutParams) mBinding.hidePtzIv.getLayoutParams();
        //左，上，右，下
        tipsLayoutParams.setMargins(0, (int) (controlSensorHeight + headMarginTop), 0, 0);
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
        // The rule view is at least 175 px wide. For height 400 that gives width max(120, 175) =
        // 175, height 340 and top margin 100 + 30 = 130.
        verticalRuleViewLayoutLayoutParams.width = Math.max((int) (controlSensorHeight * 0.30), 175);
        verticalRuleViewLayoutLayoutParams.height = (int) (controlSensorHeight * 0.85f);
        verticalRuleViewLayoutLayoutParams.setMargins(0,
                headMarginTop + (int) (controlSensorHeight * 0.075f),
                DisplayUtil.sp2px(getContext(), 10.0f),
                0);
        mBinding.ruleViewLayout.setLayoutParams(verticalRuleViewLayoutLayoutParams);

    }

    /**
     * The zoom/focus container is 0.77 of the sensor height and its button width is 0.75 of it.
     * With a sensor height of 400 that gives 308 x 300 px. In LTR the left margin is the full
     * content width.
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
            // The RTL branch casts to FrameLayout.LayoutParams, so the zoom/focus layout must sit
            // in a FrameLayout. Here it is aligned by gravity END instead of a left margin.
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) ptzProZoomFocusLayoutLayoutParams;
            flp.gravity = Gravity.END;
        }

        ptzProZoomFocusLayoutLayoutParams.height = ptzProZoomFocusLayoutHeight;
        ptzProZoomFocusLayoutLayoutParams.width = zoomFocusButtonWidth;

        ptZProZoomFocusLayout.setLayoutParams(ptzProZoomFocusLayoutLayoutParams);

        // Worked values with controlSensorHeight 400, contentWidth 600, headMarginTop 100 and a
        // top margin of 10: zoom/focus offset 300 + 10 = 310, sensor left offset 150, sensor top
        // offset 200 + 100 - (154 + 20) = 126, preset top margin 308 + 20 = 328.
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
        // The requested size is recorded even when the fragment has no activity and nothing is
        // laid out.
        mShowBigCall = isBig;
        if (getActivity() == null) {
            return;
        }
        // Any pending retry is cancelled first, so only the latest request can retry.
        if (mHandler != null) {
            mHandler.removeMessages(117);
        }
        // A big call button needs mBigCallSize. Until it is known, the request is re-posted as
        // message 117 every 15 ms, carrying isBig in obj. Without a handler this falls through,
        // and the size != 0 check leaves width and height untouched.
        if (isBig && mBigCallSize == 0) {
            // 尺寸未确定时稍后重试
            if (mHandler != null) {
                Message message = mHandler.obtainMessage(117);
                message.obj = isBig;
                mHandler.sendMessageDelayed(message, 15);
                return;
            }
        }
        // The big top margin defaults lazily to 75dp and is then kept.
        if (mBigCallTopMargin == 0 && isBig) {
            mBigCallTopMargin = (int) DisplayUtil.dip2px(getActivity(), 75f);
        }
        int topMargin = isBig ? mBigCallTopMargin : 0;
        // The small button is a fixed 75dp. At density 2 that is 150 px, so the tips sit 150 + 10
        // = 160 px above the bottom.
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

            // In big mode the tips sit at half the big top margin; 75dp at density 2 gives 75 px.
            talkTipsTvParams.setMargins(0, mBigCallTopMargin / 2, 0, 0);
            holdIntercomTipRlParams.gravity = Gravity.CENTER_HORIZONTAL;
            holdIntercomTipRlParams.setMargins(0, mBigCallTopMargin / 2, 0, 0);
        }
        // The 8 offsets are raw pixels, not dp. In big mode the button sits 8 px lower than its
        // wave, and in small mode the wave keeps 8 px below it.
        if (isBig) {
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
        int screenWidth = mIDisplayView.getScreenSize().getWidth();
        FunctionViewInfo soundInfo = mViewHelper.getFunctionView(27);
        if (mIDisplayView != null) {
            boolean enable = mLiveControlPresenter.isEnableLiveSound();
            mIDisplayView.updateSoundStatus(enable);
            // The sound buttons 27 and 28 show as pressed when either call sound is kept open or
            // sound is on.
            boolean result = mIDisplayView.getKeepCallSoundOpenStatus() || mIDisplayView.getSoundStatus();
            mViewHelper.setPressStatus(27, result, false);
            mViewHelper.setPressStatus(28, result, false);
        }
        mTopFunctionList.add(soundInfo);
        mTopFunctionList.add(mViewHelper.getFunctionView(24));
        mTopFunctionList.add(mViewHelper.getFunctionView(30));
        mTopFunctionList.add(mViewHelper.getFunctionView(109));
        mBottomFunctionList.add(mViewHelper.getFunctionView(112));
        mBottomFunctionList.add(mViewHelper.getFunctionView(115));

        // The cloud entry is inserted at index 0 of the bottom list, giving 90, 112, 115, 118.
        // Without cloud support the list is 112, 115, 103, 118.
        if (mLiveConfigPresenter.isSupportCloud()) {
            FunctionViewInfo cloudInfo = mViewHelper.getFunctionView(90);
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
            mBottomFunctionList.add(mViewHelper.getFunctionView(103));
        }

        mBottomFunctionList.add(mViewHelper.getFunctionView(118));
        mTopFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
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

    private void updateCloudExpireTextStart() {
        // This runs after layout so the child views and their bounds exist. Child 0 is the cloud
        // entry when cloud is supported, and the text starts 5dp left of its icon's right edge.
        mBinding.displayFunctionControlBottomRv.post(()->{
            ImageView bottomImage = (ImageView) mBinding.displayFunctionControlBottomRv.getChildAt(0).findViewById(R.id.item_func_iv);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.cloudExpireContentTv.getLayoutParams();
            params.setMarginStart(bottomImage.getRight() - ((int) DisplayUtil.dip2px(getActivity(), 5f)));
            mBinding.cloudExpireContentTv.setLayoutParams(params);
        });
    }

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
            // Soft-decode pressing, keep-aspect reset, message 118 removal, rule view hiding and
            // guide removal only run when this fragment is visible.
            if (getUserVisibleHint()) {
                if (HabitCache.isEnableLandParallel()) {
                    FunctionViewInfo softDecode = mViewHelper.getFunctionView(168);
                    if (softDecode != null) {
                        mViewHelper.setPressStatus(softDecode, true, false);
                    }
                }
                if (mRenderPipe.isKeepAspect(getChannel())) {
                    mRenderPipe.switchFullScreenEnableKeepAspect(false);
                }
                if (mHandler != null) {
                    mHandler.removeMessages(118);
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
            // Portrait shows the sensor again only when PTZ is always shown, PTZ is supported and
            // the view helper is enabled.
            if (mShouldAlwaysShowPTZ && mSupportPTZ) {
                if (mViewHelper.isSetEnable()) {
                    getLinkageSensor().setVisibility(View.VISIBLE);
                }
            }
        }

        // The split window is dismissed on every orientation change, not only in landscape.
        if (mSplitWindow != null && mSplitWindow.isShowing()) {
            mSplitWindow.dismiss();
        }
        if (getUserVisibleHint()) {
            mLiveControlPresenter.screenOrientationChange(newConfig.orientation);
        }
        Log.d(TAG, "onConfigurationChanged: ");
    }

    @Override
    public void setEnabled(boolean wholeEnable, boolean resetEnable) {
        super.setEnabled(wholeEnable, resetEnable);
        if (wholeEnable) {
            // A reset re-applies the render configuration and restores the previous split mode.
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
                // Only zoom values of at least 1.0 are written to the rule view and its text.
                if(Float.compare(zoomMinValue,1.0f) != -1){
                    mBinding.verticalRuleView.setCurrentValue(zoomMinValue);
                    String text = formatZoomValue(zoomMinValue);
                     mBinding.verticalRuleViewText.setText(text);
                }
            }
        } else {
            handleSoftInputKeyBoard();
            // The plot log is uploaded at most once per fragment instance, and only on a resetting
            // disable.
            if (resetEnable && !hasUploadPlotLog) {
                mLiveConfigPresenter.uploadPlotLog();
                hasUploadPlotLog = true;
            }
        }
        // Both presenters are told last, after this fragment has updated its own views.
        mLiveControlPresenter.setEnabled(wholeEnable, resetEnable);
        mLiveConfigPresenter.setEnable(wholeEnable, resetEnable);
    }

    @Override
    public void start() {
        mLiveConfigPresenter.configRenderStatus(mRenderPipe, true, getUserVisibleHint());
        mLiveControlPresenter.setEnabled(true, true);
        boolean isLocalPlaybackInit = mIDisplayView.isPlaybackCreated(true, false);
        boolean isCloudPlaybackInit = mIDisplayView.isPlaybackCreated(true, true);
        // The event pre-search only runs when neither local nor cloud playback has been created.
        if (!isLocalPlaybackInit && !isCloudPlaybackInit) {
            mLiveControlPresenter.tryEventPreSearch();
        }
    }

    @Override
    public boolean isCalling() {
        // A status of -1 means no call; any other value counts as calling.
        return mCallStatus != -1;
    }

    @Override
    public boolean back(boolean byKey) {
        if (!getUserVisibleHint()) {
            return super.back(byKey);
        }
        // When visible, checkRecording must return true before super.back runs. If it returns
        // false, back is consumed and super.back is never called.
        return mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_video_stop)) && super.back(byKey);
    }
}
