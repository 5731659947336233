package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.text.TextUtilsCompat;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.utils.AnimationReverseInterpolator;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding> implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener, AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    protected final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();

    /**
     * 底部功能集合
     */
    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();

    /**
     * 顶部功能Adapter
     */
    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;

    /**
     * 底部功能Adapter
     */
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;

    private int mBigCallSize;

    private int mBigCallTopMargin;


    /**
     * Slides the zoom/focus panel left by finalPtzProZoomFocusLayoutLeftOffset and moves the
     * preset layout's top margin to finalPtzProPresetLayoutTopMargin. Both panels also fade in,
     * all together over 600 ms. setPtzProLayout must run first, or the offsets are 0 and only the
     * fade shows.
     */
    private void startPtzProLayoutAnimation() {
        float startValue = 0;
        float endValue = -finalPtzProZoomFocusLayoutLeftOffset;
        // In RTL the same distance runs from -offset back to 0. With an offset of 320, LTR goes 0
        // to -320 and RTL goes -320 to 0.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            startValue = -finalPtzProZoomFocusLayoutLeftOffset;
            endValue = 0;
        }

        ObjectAnimator zoomFocusLayoutAnim = ObjectAnimator.ofFloat(mBinding.layoutZoomFocus, "translationX", startValue, endValue);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) mBinding.layoutPreset.getLayoutParams()).topMargin, finalPtzProPresetLayoutTopMargin);
        // Only the margin animator is linear. The other three keep their own default interpolator.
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
                // This listener is shared by the show run and the hidePTZProView reverse run. The
                // flag tells it which direction is playing, so views are made visible only when a
                // show starts.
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
                // Views are set to GONE only after a hide run ends. The set is then dropped, so
                // the next show builds a new one starting from the preset layout's current top
                // margin.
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

    private void movePreSetLayout(View v, int marginTopValue) {
        ViewGroup.MarginLayoutParams layoutParamsLinear = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParamsLinear.setMargins(layoutParamsLinear.leftMargin, marginTopValue, layoutParamsLinear.rightMargin, layoutParamsLinear.bottomMargin);
        v.setLayoutParams(layoutParamsLinear);
    }

    private boolean isShowPtzProAnimation;

    private AnimatorSet mSensorAnimatorSet;

    private AnimatorSet mPtzProLayoutAnimatorSet;

    /**
     * The flag is cleared before the sets replay, so the end callback hides the panels. Nothing
     * animates while displayPtzControlSensorV is null.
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
     * All PTZ child views scale from sensorSize. For sensorSize 400 and ptzTopMargin 100: the hide
     * icon sits at top 500, and the open button is 120x120 at left 180, top 105. The rule view is
     * 175x340 at top 130.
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
        // The rule view never gets narrower than 175 px. The floor applies for any sensorSize
        // below 584.
        ruleViewLayoutParams.width = Math.max((int) (sensorSize * 0.30), 175);
        ruleViewLayoutParams.height = (int) (sensorSize * 0.85f);
        ruleViewLayoutParams.setMargins(0, ptzTopMargin + (int) (sensorSize * 0.075f), DisplayUtil.sp2px(getContext(), 10), 0);
        mBinding.ruleViewLayout.setLayoutParams(ruleViewLayoutParams);

    }

    int finalPtzProZoomFocusLayoutLeftOffset = 0;

    int finalPtzProSensorTopOffset = 0;

    int finalPtzProPresetLayoutTopMargin = 0;

    int finalPtzProSensorLeftOffset = 0;

    /**
     * Derives the PTZ pro panel geometry from the sensor size. For a 400 px sensor with a 20 px
     * panel top margin, the zoom/focus panel is 300x308 and the slide offset is 300+20=320. The
     * preset top margin becomes 308+40=348.
     */
    private void setPtzProLayout(int displayLayoutHeight, int ptzSensorLayoutSize, int ptzMarginTop) {

        int finalPtzProZoomFocusLayoutWidth = (int) (0.75f * ptzSensorLayoutSize);
        int finalPtzProZoomFocusLayoutHeight = (int) (ptzSensorLayoutSize * 0.77f);
        ViewGroup.MarginLayoutParams zoomFocusLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.layoutZoomFocus.getLayoutParams();
        // LTR pushes the panel right by the display layout height. RTL pins it to the END edge
        // instead, matching the mirrored slide.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
            zoomFocusLayoutParams.setMargins((int) (displayLayoutHeight * 1f), zoomFocusLayoutParams.topMargin, zoomFocusLayoutParams.rightMargin, zoomFocusLayoutParams.bottomMargin);
        } else {
            ((FrameLayout.LayoutParams) zoomFocusLayoutParams).gravity = Gravity.END;
        }
        zoomFocusLayoutParams.height = finalPtzProZoomFocusLayoutHeight;
        zoomFocusLayoutParams.width = finalPtzProZoomFocusLayoutWidth;
        mBinding.layoutZoomFocus.setLayoutParams(zoomFocusLayoutParams);

        finalPtzProZoomFocusLayoutLeftOffset = finalPtzProZoomFocusLayoutWidth + zoomFocusLayoutParams.topMargin;
        finalPtzProSensorLeftOffset = (int) (displayLayoutHeight * 0.25f);
        finalPtzProSensorTopOffset = (ptzSensorLayoutSize / 2 + ptzMarginTop) - (finalPtzProZoomFocusLayoutHeight / 2 + zoomFocusLayoutParams.topMargin * 2);
        finalPtzProPresetLayoutTopMargin = finalPtzProZoomFocusLayoutHeight + zoomFocusLayoutParams.topMargin * 2;

    }

    /**
     * Resizes the talk controls. Pressed makes them large near the top; released makes them 75dp
     * and anchored to the bottom.
     */
    private void showCallSize(boolean pressStatus) {
        if (getActivity() == null) {
            return;
        }

        // Pending message 117 is removed first, so at most one retry is queued. A release also
        // cancels a queued press.
        if (mHandler != null) {
            mHandler.removeMessages(117);
        }

        // 大尺寸尚未计算出来时，稍后重试
        if (pressStatus && mBigCallSize == 0) {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage(117);
                msg.obj = pressStatus;
                mHandler.sendMessageDelayed(msg, 15);
                return;
            }
        }

        if (mBigCallTopMargin == 0 && pressStatus) {
            // The top margin defaults to 75dp only when nothing has set it. At density 2 that is
            // 150 px, which puts the tips at 75+20=95 px from the top.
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
            // When released, the tips sit 5dp above the bottom-anchored button.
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
        if (pressStatus) {
            // The 8 px offset keeps the icon below the wave's top edge when pressed. It becomes a
            // bottom margin on the wave when released.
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
     * List order is on-screen order. Entries are only appended, never cleared, so this must run
     * once per fragment.
     */
    private void initAdapter() {
        int width = mIDisplayView.getScreenSize().getWidth();
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(27);
        if (mIDisplayView != null) {
            mIDisplayView.updateSoundStatus(mLiveControlPresenter.isEnableLiveSound());
            // Functions 27 and 28 share one pressed state. It is on if either keep-call sound or
            // sound is on.
            boolean isPressed = mIDisplayView.getKeepCallSoundOpenStatus() || mIDisplayView.getSoundStatus();
            mViewHelper.setPressStatus(27, isPressed, false);
            mViewHelper.setPressStatus(28, isPressed, false);
        }

        mTopFunctionList.add(functionViewInfo);
        mTopFunctionList.add(mViewHelper.getFunctionView(24));
        mTopFunctionList.add(mViewHelper.getFunctionView(30));
        mTopFunctionList.add(mViewHelper.getFunctionView(109));

        mBottomFunctionList.add(mViewHelper.getFunctionView(112));
        mBottomFunctionList.add(mViewHelper.getFunctionView(115));
        if (mLiveConfigPresenter.isSupportCloud()) {
            FunctionViewInfo cloundFunctionViewInfo = mViewHelper.getFunctionView(90);
            // The cloud entry goes to index 0, giving [90,112,115,118]. Without cloud the list is
            // [112,115,103,118].
            mBottomFunctionList.add(0, cloundFunctionViewInfo);

            if (mLiveConfigPresenter.isDeviceContain4GAbility()) {
                cloundFunctionViewInfo.setImageResId(R.mipmap.recharge_icon_live);
                cloundFunctionViewInfo.setContentResId(SrcStringManager.SRC_devicelist_recharge);
                cloundFunctionViewInfo.setContentColorResId(R.color.src_text_c2);
            } else {
                mLiveConfigPresenter.shouldShowCloudExpireContentTxt();
            }
        } else {
            mBottomFunctionList.add(mViewHelper.getFunctionView(103));
        }
        mBottomFunctionList.add(mViewHelper.getFunctionView(118));

        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mLiveConfigPresenter.isAlarmLightDevice()) {
            mBinding.alarmTv.setVisibility(View.VISIBLE);
            mBinding.alarmIv.setVisibility(View.VISIBLE);
            FunctionViewInfo lightFunctionViewInfo = mViewHelper.getFunctionView(158);
            FunctionViewInfo alarmFunctionViewInfo = mViewHelper.getFunctionView(170);
            lightFunctionViewInfo.setImageResId(R.mipmap.preview_switch_wlight_off);
            lightFunctionViewInfo.setPressedImageResId(R.mipmap.preview_switch_wlight_on);
            lightFunctionViewInfo.setContentResId(SrcStringManager.SRC_preview_White_light);

            // For this style the bottom list is rebuilt entirely, which drops any cloud entry
            // added above.
            mBottomFunctionList.clear();
            mBottomFunctionList.add(mViewHelper.getFunctionView(112));
            mBottomFunctionList.add(lightFunctionViewInfo);
            mBottomFunctionList.add(mViewHelper.getFunctionView(0));
            mBottomFunctionList.add(alarmFunctionViewInfo);
            mBottomFunctionList.add(mViewHelper.getFunctionView(118));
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
     * Posted so it runs after the RecyclerView has laid out its children. At least one child must
     * exist by then. getRight is measured inside the first item's layout, and the text starts 5dp
     * before that edge.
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
}
