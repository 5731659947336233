/*
 * Turns a stream of call-volume readings into scale-and-fade "sound wave" animations. Each
 * talking() reading is smoothed with a first-order low-pass filter against the previous smoothed
 * value and then buffered. Once a collection period has passed, the buffered readings are
 * averaged, mapped to a scale factor and handed to the subclass through show(), and the buffer
 * restarts. transformAnimation() builds a transition between two scales and reports its end
 * through animationEnd(), while startDefaultAnimation() builds an endless idle pulse. Both replace
 * one shared AnimationSet after cancelling the previous one.
 */
package com.bravora.modulemain.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.dalvafen.bussiness.device.talk.TalkingCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据通话音量计算缩放比例并生成声波动画
 */
public abstract class TalkingAnimationManager implements TalkingCallback {
    /**
     * 动画时间占显示时间的百分比
     */
    private float animationPercent = 0.8f;
    /**
     * Upper limit for the scales in transformAnimation. Zero, which the no-argument constructor
     * leaves, means no limit.
     */
    private float mMaxAnimationExpansionRatio;
    /**
     * 默认动画放大比例
     */
    private float animationExpansionRatioDefault = 1.1f;
    /**
     * 默认动画播放时间
     */
    private int animationTimeDefault = 1000;
    /**
     * Start and end alpha for every fade built here.
     */
    private float shadeParam1 = 0.3f;
    private float shadeParam2 = 0.1f;
    /**
     * 一阶低通滤波系数
     */
    private float filterCoefficientPercent = 0.6f;
    /**
     * Passed to show() as the starting scale; 1.0 means normal size.
     */
    private float lastShow = 1.0f;
    /**
     * Previous smoothed volume. While it is exactly 0, the next reading is stored unfiltered.
     */
    private float lastAvgResult = 0.0f;
    /**
     * 动画集合
     */
    private AnimationSet mCallWaveAnimationSet;
    /**
     * 音量映射的最大放大比例
     */
    private float animationExpansionRatio = 2.8f;
    /**
     * 数据采集周期(毫秒)
     */
    private int collectDataTime = 300;
    /**
     * 上次计算平均值的时间
     */
    private long lastAvgTime = System.currentTimeMillis();
    /**
     * 采集到的音量数据
     */
    private ArrayList<Double> data = new ArrayList<Double>();

    public TalkingAnimationManager() {
    }

    public TalkingAnimationManager(float maxAnimationExpansionRatio) {
        mMaxAnimationExpansionRatio = maxAnimationExpansionRatio;
    }

    public void updateAnimationParam(float animationPercent, float animationExpansionRatioDefault,
                                     int animationTimeDefault, float shadeParam1, float shadeParam2) {
        this.animationPercent = animationPercent;
        this.animationExpansionRatioDefault = animationExpansionRatioDefault;
        this.animationTimeDefault = animationTimeDefault;
        this.shadeParam1 = shadeParam1;
        this.shadeParam2 = shadeParam2;
    }

    /**
     * 默认的循环动画
     */
    public AnimationSet startDefaultAnimation() {
        // Cancels any running set before a fresh one replaces it, so the old animation stops
        // instead of running alongside.
        clearAnimationSet();
        //放大，每次重复时反向播放即缩小
        createAndAddAnimation(1.0f, animationExpansionRatioDefault, 1.0f, animationExpansionRatioDefault,
                animationTimeDefault / 2, shadeParam1, shadeParam2, AnimationSet.INFINITE);
        // The set's duration overrides the durations of its child animations, so it is one half.
        mCallWaveAnimationSet.setDuration(animationTimeDefault / 2);
        return mCallWaveAnimationSet;
    }

    /**
     * Cancels and resets every child and then the set itself. Returns the same set, or null if
     * none has been built yet.
     */
    private AnimationSet clearAnimationSet() {
        if (mCallWaveAnimationSet != null) {
            List<Animation> animationList = mCallWaveAnimationSet.getAnimations();
            for (Animation a : animationList) {
                a.cancel();
                a.reset();
            }
            mCallWaveAnimationSet.cancel();
            mCallWaveAnimationSet.reset();
        }
        return mCallWaveAnimationSet;
    }

    private void createAndAddAnimation(float fromXValue, float toXValue, float fromYValue, float toYValue, long time,
                                       float fromAlpha, float toAlpha, int infinite) {
        // Builds a new set on every call; the true argument makes its children share one
        // interpolator.
        mCallWaveAnimationSet = new AnimationSet(true);
        // Scales around the view's centre, at 0.5 of its own width and height.
        ScaleAnimation tmpScaleAnimation = new ScaleAnimation(fromXValue, toXValue, fromYValue, toYValue,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        tmpScaleAnimation.setDuration(time);

        AlphaAnimation animation1 = new AlphaAnimation(fromAlpha, toAlpha);
        tmpScaleAnimation.setDuration(time);

        tmpScaleAnimation.setRepeatCount(infinite);
        animation1.setRepeatCount(infinite);
        // Children of a set play at once, so the shrink step is this step played backwards.
        tmpScaleAnimation.setRepeatMode(Animation.REVERSE);
        animation1.setRepeatMode(Animation.REVERSE);
        mCallWaveAnimationSet.addAnimation(tmpScaleAnimation);
        mCallWaveAnimationSet.addAnimation(animation1);
    }


    /**
     * 生成从上次缩放比例到当前缩放比例的动画，先停止当前的动画集合
     *
     * @param shortTime 起始缩放比例
     * @param avg       目标缩放比例
     */
    public AnimationSet transformAnimation(float shortTime, float avg, long collectDataTime) {
        // Transition time comes from the collection period: with 300 ms and animationPercent 0.8,
        // allTime is 240 ms, and each scale pass gets half of it, 120 ms.
        long allTime = (long) (collectDataTime * animationPercent);
        clearAnimationSet();
        long changeTime = (long) (allTime * 0.5);
        // Clamps both scales to the configured maximum when one is set. For example, with a
        // maximum of 2.0, a target of 2.5 becomes 2.0.
        if (mMaxAnimationExpansionRatio > 0) {
            shortTime = shortTime > mMaxAnimationExpansionRatio ? mMaxAnimationExpansionRatio : shortTime;
            avg = avg > mMaxAnimationExpansionRatio ? mMaxAnimationExpansionRatio : avg;
        }

        // Repeat count 1 with reverse mode, so the wave grows to avg and then returns toward
        // shortTime instead of looping.
        createAndAddAnimation(shortTime, avg, shortTime, avg, changeTime, shadeParam1, shadeParam2, 1);
        mCallWaveAnimationSet.setDuration(changeTime);
        mCallWaveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Forwards completion so the subclass can start the next step.
                animationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return mCallWaveAnimationSet;
    }

    protected abstract void show(int time, float compare, float fromCompare);

    protected abstract void animationEnd(Animation animation);


    /**
     * 接收当前音量
     *
     * @param volume 音量
     */
    @Override
    public void talking(double volume) {
        // Example: a previous value of 50 and a new reading of 80 give 0.4 * 50 + 0.6 * 80 = 68,
        // which is stored as the new previous value and buffered.
        if (lastAvgResult != 0) {
            //进行一阶低通滤波处理
            volume = firstOrderLowPassFiltering(lastAvgResult, (float) volume);
        }
        lastAvgResult = (float) volume;
        data.add(volume);
        // The period check runs only when a reading arrives, so a pause in readings delays show()
        // until the next one.
        long interval = System.currentTimeMillis() - lastAvgTime;
        if (interval >= collectDataTime) {
            //执行动画
            show(collectDataTime, transform(), lastShow);
            data.clear();
            lastAvgTime = System.currentTimeMillis();
        }
    }

    private float firstOrderLowPassFiltering(float avgResult, float volume) {
        // Weighted mix of 0.6 of the new reading and 0.4 of the previous smoothed value.
        return (1 - filterCoefficientPercent) * avgResult + filterCoefficientPercent * volume;
    }

    /**
     * Maps the mean of the buffered readings linearly from the range 20..100 onto scales
     * 1.0..animationExpansionRatio. The buffer is never empty here, because talking() adds a
     * reading before calling this. Example: a mean of 60 gives (60 - 20) * (1.8 / 80) + 1 = 1.9.
     * Nothing clamps here, so readings below 20 give scales under 1, and readings above 100 give
     * scales over 2.8.
     */
    private float transform() {
        float total = 0;
        for (int i = 0; i < data.size(); ++i) {
            total += data.get(i);
        }
        float totalVolume = total / data.size();
        //公式：1+（放大比例上限-1）* ((数据平均值-功率值下限值)/ (功率值上限值-功率值下限值))
        //本类的功率值是按照 20-100
        return (totalVolume - 20) * ((animationExpansionRatio - 1.0f) / 80) + 1.0f;
    }
}
