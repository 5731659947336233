package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.text.TextUtilsCompat;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.blankj.utilcode.util.BarUtils;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.LoadSettingDialog;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulesrc.SrcStringManager;
import java.util.Locale;

public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding> implements
        X35LiveConfigContact.IView,
        LiveControlContact.IView,
        ContactBridge.Bridge,
        X35LensLinkageSensor.RemoteSensorActionListener,
        X35JARemoteSensor.RemoteSensorActionListener,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener,
        TimeoutManager.TimeoutCallback {

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // 		    									Fields								   				 //
    // /////////////////////////////////////////////////////////////////////////////////////////////
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    private LoadSettingDialog mSettingDialog;
    @SuppressWarnings("FieldCanBeLocal")
    private int mCallStatus = -1;// 当前通话状态，自定义的通话状态常量，默认-1为“无通话”

    // PTZ PRO需要的动画
    private AnimatorSet mSensorAnimatorSet;
    private AnimatorSet mPtzProLayoutAnimatorSet;


    /**
     * Wi-Fi设置结果回调
     *
     * @param result true - 成功；false - 失败；
     */
    @Override
    public void wifiSetResult(boolean result) {
        // Connectivity is read before the dialog closes and drives both the failure branch and the
        // replay step below, so all of them see the same value.
        boolean isNetWorkConnected = (getContext() != null) && NetworkUtil.isNetworkConnected(getContext());
        if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
        }
        if (result) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_device_connectSuccess)).show();
        } else {
            // A failure with no network gives a toast and unlocks orientation; a failure while
            // still connected opens the failure dialog instead and leaves orientation unchanged.
            if (!isNetWorkConnected) {
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_devicesetting_setup_fail)).show();
            } else {
                showWifiSetFailedDialog();
            }
        }
        // Playback restarts whenever the network is up, even if the Wi-Fi setting itself failed.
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
        // A null activity means the fragment is detached, so there is no back press to send.
        if (getActivity() == null) {
            return;
        }
        // Recording is stopped before the back press so it is not left running when the screen
        // closes.
        mLiveControlPresenter.stopRecord(false);
        getActivity().onBackPressed();
    }

    private Controller mGuidanceController;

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
                        // CLEAR mode makes this stroke erase pixels instead of painting them. The
                        // colour has no visible effect; the 20px stroke clears about 10px on each
                        // side of the rounded outline.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        float topOffset = 3f;
                        // The top-left corner is moved in by 3px and the bottom-right by 5px, so
                        // the cleared band sits slightly inside the highlight rectangle.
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
                                // The first layout passes can report height 0. The listener stays
                                // attached until there is a real height, then removes itself so
                                // the setup below runs once.
                                if (view.getHeight() <= 0) {
                                    return;
                                }
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                TextView digitalZoomGuideConfirmTv = view.findViewById(R.id.digital_zoom_guild_confirm);
                                digitalZoomGuideConfirmTv.setOnClickListener(v -> {
                                    // The null check and reset keep a second tap from removing an
                                    // already removed guide.
                                    if (mGuidanceController != null) {
                                        mGuidanceController.remove();
                                        mGuidanceController = null;
                                    }
                                });


                                TextView digitalZoomGuideTipsTv = view.findViewById(R.id.digital_zoom_guild_tips);
                                digitalZoomGuideTipsTv.setText(SrcStringManager.SRC_preview_swipeup_down_change_lens_magnifica);
                                ImageView digitalZoomGuideControlIv = view.findViewById(R.id.digital_zoom_guild_control);
                                FrameLayout digitalZoomGuideTipsLayout = view.findViewById(R.id.digital_zoom_guild_tips_layout);
                                // Posting waits until the live control frame has been measured, so
                                // its height here is not 0.
                                mBinding.displayLiveControlFl.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int displayLiveControlHeight = mBinding.displayLiveControlFl.getHeight();
                                        ViewGroup.MarginLayoutParams ruleViewMarginLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.ruleViewLayout.getLayoutParams();
                                        // This places the guide image over the ruler, centred
                                        // vertically on it. Example: screen 2000, frame 800, top
                                        // list 100, no nav bar, ruler margin 40, ruler height 60,
                                        // image 40 gives 2000-800+100+40+(60-40)/2 = 1350.
                                        int topMargin = getScreenSize().getHeight() - displayLiveControlHeight + mBinding.displayFunctionControlTopRv.getHeight()
                                                - (BarUtils.isNavBarVisible(getActivity()) ? BarUtils.getNavBarHeight() : 0)
                                                + ruleViewMarginLayoutParams.topMargin + (ruleViewMarginLayoutParams.height - digitalZoomGuideControlIv.getHeight()) / 2;
                                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) digitalZoomGuideControlIv.getLayoutParams();
                                        layoutParams.topMargin = topMargin;
                                        digitalZoomGuideControlIv.setLayoutParams(layoutParams);
                                        ViewGroup.MarginLayoutParams tipsLayoutParams = (ViewGroup.MarginLayoutParams) digitalZoomGuideTipsLayout.getLayoutParams();
                                        // The tips sit 20% down the frame plus 10dp. Example: a
                                        // frame of 800 gives 160 plus 10dp in pixels.
                                        tipsLayoutParams.topMargin = (int) (displayLiveControlHeight * 0.2f + DisplayUtil.dip2px(getContext(), 10.0f));
                                        digitalZoomGuideTipsLayout.setLayoutParams(tipsLayoutParams);

                                        ViewGroup.MarginLayoutParams playbackLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.displayPlaybackLl.getLayoutParams();
                                        int guideHeight = ruleViewMarginLayoutParams.topMargin + ruleViewMarginLayoutParams.height + mBinding.displayFunctionControlTopRv.getHeight();
                                        int playbackExpectTopMarginHeight = displayLiveControlHeight - playbackLayoutParams.bottomMargin - playbackLayoutParams.height;
                                        // The playback row is hidden only when the guide would
                                        // reach it. Example: 40+60+100 = 200 for the guide, and
                                        // 800-20-120 = 660 for the row top, so it stays visible.
                                        // onRemoved shows the row again.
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
                        // Clearing the reference here covers every way the guide can close, not
                        // only the confirm button.
                        mGuidanceController = null;
                        mBinding.displayPlaybackLl.setVisibility(View.VISIBLE);
                    }
                })
                .setLabel("NEW_DIGITAL_ZOOM_GUIDE")
                .build();
        // The controller is always built and stored, but it is only shown when the fragment is
        // visible to the user.
        if (getUserVisibleHint()) {
            mGuidanceController.show();
        }
    }


    private boolean isShowPtzProAnimation;
    // PTZ PRO 相关
    private boolean shouldShowPlayBackFunction;
    private boolean shouldShowPtzHideFunction;

    /**
     * 展示PTZ PRO动效
     */
    public final void showPTZProView() {
        // -1 means no call is active. The pro view is refused during a call and a hang-up prompt
        // is shown.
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

    /**
     * These offsets start at 0. If they are never set, the animations only scale and fade, with no
     * movement.
     */
    int finalPtzProZoomFocusLayoutLeftOffset = 0;
    int finalPtzProSensorTopOffset = 0;
    int finalPtzProPresetLayoutTopMargin = 0;
    int finalPtzProSensorLeftOffset = 0;

    private void startSensorAnimation() {
        boolean isRTL = (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == android.util.LayoutDirection.RTL);
        // The sensor moves right by the offset in right-to-left locales and left otherwise. It
        // always moves up by the top offset and shrinks to 80%.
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
                // The restore below runs only if the flag has been cleared by the time the set
                // ends. While it stays true, the hidden views stay hidden and the set reference is
                // kept.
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


    private void startPtzProLayoutAnimation() {
        float leftOffset = 0;
        // In left-to-right locales the zoom/focus layout slides from 0 to minus the offset. In
        // right-to-left locales it slides from minus the offset back to 0.
        float layoutTranslationX = -finalPtzProZoomFocusLayoutLeftOffset;
        boolean isRTL = (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == android.util.LayoutDirection.RTL);
        if (isRTL) {
            leftOffset = -finalPtzProZoomFocusLayoutLeftOffset;
            layoutTranslationX = 0;
        }

        ObjectAnimator objectAnimatorFocusAliasLayoutTransX = ObjectAnimator.ofFloat(mBinding.layoutZoomFocus, "translationX",
                leftOffset, layoutTranslationX);
        // The preset layout moves by changing its top margin from the current value to the target
        // value, one whole pixel at a time. The set's 600ms duration applies to this animator as
        // well.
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
                // The layouts are made visible at start because their alpha animations begin at 0
                // and fade in from there.
                if (mBinding.layoutPreset != null && mBinding.layoutPreset.getVisibility() != View.VISIBLE) {
                    mBinding.layoutPreset.setVisibility(View.VISIBLE);
                }
                if (mBinding.layoutZoomFocus != null && mBinding.layoutZoomFocus.getVisibility() != View.VISIBLE) {
                    mBinding.layoutZoomFocus.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The same flag rule applies here: the layouts are hidden again only if the flag
                // is false when the set ends.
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

}
