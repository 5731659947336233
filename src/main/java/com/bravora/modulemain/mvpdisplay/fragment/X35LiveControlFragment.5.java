package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.dalvafen.device.pojo.APHotShotInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.ListApsDialog;
import com.bravora.modulemain.dialog.LoadSettingDialog;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;
import java.util.List;
import java.util.Locale;

public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding> implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    private PTZControlContact.Presenter mPTZControlPresenter;
    private Controller mGuidanceController;

    private boolean shouldShowPlayBackFunction;
    private boolean shouldShowPtzHideFunction;
    private int mCallStatus = -1;
    private boolean isShowPtzProAnimation;
    private AnimatorSet mSensorAnimatorSet;

    private ListApsDialog mListApsDialog;
    private LoadSettingDialog mSettingDialog;

    @Override
    public void showNearAps(List<APHotShotInfo> apList) {
        if (getContext() == null) {
            return;
        }

        // The dialog and its click listener are built only once and reused. Later calls only
        // refresh the list and re-show the dialog if it was dismissed.
        if (mListApsDialog == null) {
            mListApsDialog = new ListApsDialog(getContext());
            mListApsDialog.show();
            mListApsDialog.setClickListener(new ListApsDialog.ClickListener() {
                @Override
                public void itemClick(int position, APHotShotInfo hotShotInfo) {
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
        // Portrait is forced while an AP is chosen. Cancelling releases it back to unspecified.
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void wifiSetResult(boolean setResult) {
        // isSuccess reflects whether the phone has a network connection, not whether the device
        // accepted the Wi-Fi settings. Playback restarts whenever the phone is connected, even
        // when setResult is false.
        boolean isSuccess = (getContext() != null && NetworkUtil.isNetworkConnected(getContext())) ? true : false;
        if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
        }
        if (setResult) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_device_connectSuccess)).show();
        } else {
            // A failure with no phone network only gets a toast and releases the orientation. With
            // a network it shows the failure dialog and leaves portrait in place.
            if (!isSuccess) {
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_devicesetting_setup_fail)).show();
            } else {
                showWifiSetFailedDialog();
            }
        }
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
        // Recording is stopped before leaving, so the back press does not end the screen with a
        // recording still running.
        mLiveControlPresenter.stopRecord(false);
        getActivity().onBackPressed();
    }

    @Override
    public void showGuidanceIfIsFirstTimeComeHere() {

        HighlightOptions options = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        Paint paint = new Paint();
                        paint.setColor(Color.parseColor("#F0F0F5"));
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(20);
                        paint.setAntiAlias(true);
                        // CLEAR mode erases the 20 px stroke rather than painting it. This cuts a
                        // clear rounded ring just inside the highlight, inset 3 px top-left and 5
                        // px bottom-right.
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
                                // Global layout can fire before the guide view is measured. Wait
                                // for a non-zero height, then unregister so the setup below runs
                                // only once.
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
                                // Posted so the live-control and rule views have their final
                                // heights when the offsets are read.
                                mBinding.displayLiveControlFl.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int displaySurfaceRealHeight = mBinding.displayLiveControlFl.getHeight();
                                        ViewGroup.MarginLayoutParams ruleViewLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.ruleViewLayout.getLayoutParams();
                                        // Example: screen 2000, surface 1200, top list 100, no nav
                                        // bar, rule topMargin 50, rule height 200, icon 100. This
                                        // gives 800 + 100 + 50 + 50 = 1000, which vertically
                                        // centres the icon on the rule view.
                                        int bottomValue = getScreenSize().getHeight() - displaySurfaceRealHeight
                                                + mBinding.displayFunctionControlTopRv.getHeight()
                                                - (BarUtils.isNavBarVisible(getActivity()) ? BarUtils.getNavBarHeight() : 0)
                                                + ruleViewLayoutParams.topMargin + (ruleViewLayoutParams.height - guildControlIv.getHeight()) / 2;
                                        ViewGroup.MarginLayoutParams guideTipsWindingLayoutParams = (ViewGroup.MarginLayoutParams) guildControlIv.getLayoutParams();
                                        guideTipsWindingLayoutParams.topMargin = bottomValue;
                                        guildControlIv.setLayoutParams(guideTipsWindingLayoutParams);

                                        ViewGroup.MarginLayoutParams guideTipsLayoutParams = (ViewGroup.MarginLayoutParams) guildTipsLayout.getLayoutParams();
                                        // Tips sit 20% down the surface plus 10 dp. A 1200 px
                                        // surface gives 240 px + 10 dp.
                                        guideTipsLayoutParams.topMargin = (int) (displaySurfaceRealHeight * 0.2f + DisplayUtil.dip2px(getContext(), 10));
                                        guildTipsLayout.setLayoutParams(guideTipsLayoutParams);

                                        ViewGroup.MarginLayoutParams playbackLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.displayPlaybackLl.getLayoutParams();
                                        // The playback row is hidden when the rule view's bottom,
                                        // plus the top list height, reaches below the playback
                                        // row's top edge. onRemoved makes it visible again.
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
        // The guide is built every time but shown only while the fragment is visible to the user.
        if (getUserVisibleHint()) {
            mGuidanceController.show();
        }
    }

    public final void showPTZProView() {
        // -1 means no call is in progress. Pro mode is refused during a call.
        if (mCallStatus != -1) {
            JAToast2.makeText(getActivity(), getString(SrcStringManager.SRC_preview_call_hangup_Promode)).show();
            return;
        }
        if (mBinding.displayPtzControlSensorV != null) {
            // Third-party PTZ gets a "1-255" hint first, so the replacement below has a "255" to
            // substitute.
            if (mPTZControlPresenter.isThirdPartyPtz()) {
                mBinding.ptzProPresetEdit.setHint("1-255");
            }
            // Only the literal "255" is replaced. A max preset of 128 turns "1-255" into "1-128".
            String presetHint = mBinding.ptzProPresetEdit.getHint().toString()
                    .replace("255", String.valueOf(mPTZControlPresenter.getMaxPreset()));
            mBinding.ptzProPresetEdit.setHint(presetHint);
            // The flag must be set before starting. The animator callbacks read it to choose
            // between the show and the restore branches.
            isShowPtzProAnimation = true;
            startPtzProLayoutAnimation();
            startSensorAnimation();

            VibrateUtils.getInstance().shortVibrate();
        }
    }

    /**
     * Pixel distances the sensor travels when pro mode opens. At 0 the sensor only scales.
     */
    int finalPtzProSensorTopOffset = 0;
    int finalPtzProSensorLeftOffset = 0;

    private void startSensorAnimation() {
        final boolean isRightToLeftLocale = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        // Left-to-right layouts move the sensor left by the offset, and RTL layouts mirror it to
        // the right.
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
        // All four animators run together over 600 ms, moving the sensor up and shrinking it to
        // 80%.
        mSensorAnimatorSet.setDuration(600);
        mSensorAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Controls that would overlap the moved sensor are hidden only on the show path.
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
                // The flag is read when the animation ends, not when it starts. The restore branch
                // runs only once it has been cleared.
                if (!isShowPtzProAnimation) {
                    if (mBinding.ptzProOpen != null && mBinding.ptzProOpen.getVisibility() != View.VISIBLE) {
                        if (mBinding.displayPtzControlSensorV.getVisibility() == View.VISIBLE) {
                            // Pro-open comes back only while the sensor is shown, and only if
                            // autofocus or focus/zoom is supported.
                            mBinding.ptzProOpen.setVisibility((mLiveConfigPresenter.isSupportAF() || mPTZControlPresenter.isFocusZoomShow()) ? View.VISIBLE : View.GONE);
                        }
                    }
                    if (mBinding.displayPlaybackLl != null && mBinding.displayPlaybackLl.getVisibility() == View.GONE && shouldShowPlayBackFunction) {
                        mBinding.displayPlaybackLl.setVisibility(View.VISIBLE);
                    }

                    // The hide-PTZ button returns only if the show-PTZ button is also gone, so the
                    // two are never visible together.
                    if (mBinding.hidePtzIv != null && mBinding.hidePtzIv.getVisibility() == View.GONE
                            && mBinding.showPtzIv.getVisibility() == View.GONE && shouldShowPtzHideFunction) {
                        mBinding.hidePtzIv.setVisibility(View.VISIBLE);
                    }
                    mSensorAnimatorSet.addListener(null);
                    // The reference is released only on the restore path. After a show it stays
                    // set.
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

}
