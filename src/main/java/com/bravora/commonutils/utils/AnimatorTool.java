/*
 * Builds and immediately starts property animations that shake a View, either by rotating it back
 * and forth or by moving it up and down through keyframes. Each two-argument method passes the
 * class defaults to its four-argument overload. That overload replaces any null duration or
 * amplitude with the default, builds the keyframe holder, applies a decelerate interpolator,
 * attaches the optional listener and starts the animator. The animator is returned already
 * running, so callers can still cancel it.
 */
package com.bravora.commonutils.utils;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Animator tool.
 *
 */
public class AnimatorTool {
    /**
     * 摆动的幅度
     */
    private static final float SHAKE_DEGREES = 5.0f;
    /**
     * 上下摆动的偏移量
     */
    private static final float SHAKE_Y_OFFSET = 15.0f;
    /**
     * 默认的摆动时长
     */
    private static final long SHAKE_DURATION = 1000;

    /**
     * 默认的摆动动画
     *
     * @param view     作用域设置动画的view
     * @param listener 动画监听
     * @return Animator 动画实例
     */
    public static @NonNull
    Animator shakeAnimator(@NonNull View view, @Nullable Animator.AnimatorListener listener) {
        return shakeAnimator(SHAKE_DURATION, SHAKE_DEGREES, view, listener);
    }

    /**
     * 摆动动画
     *
     * @param shakeTimePerTime 摆动时长
     * @param shakeDegrees     摆动角度
     * @param view             目标view
     * @param listener         监听回调
     * @return Animator 动画实例
     */
    public static @NonNull
    Animator shakeAnimator(@Nullable Long shakeTimePerTime,
                           @Nullable Float shakeDegrees,
                           @NonNull View view,
                           @Nullable Animator.AnimatorListener listener) {
        // Null arguments fall back to the defaults, so shakeAnimator(null, null, v, l) behaves
        // like the two-argument overload: 1000 ms and 5 degrees.
        if (shakeTimePerTime == null) {
            shakeTimePerTime = SHAKE_DURATION;
        }
        if (shakeDegrees == null) {
            shakeDegrees = SHAKE_DEGREES;
        }

        // Eleven keyframes at steps of 0.1 alternate between -shakeDegrees and +shakeDegrees and
        // start and end at 0, so the view ends at zero rotation; with the default 5 the angles run
        // 0, -5, 5, -5 and so on, ending -5 then 0.
        Keyframe k0 = Keyframe.ofFloat(0f, 0f);
        Keyframe k1 = Keyframe.ofFloat(0.1f, -shakeDegrees);
        Keyframe k2 = Keyframe.ofFloat(0.2f, shakeDegrees);
        Keyframe k3 = Keyframe.ofFloat(0.3f, -shakeDegrees);
        Keyframe k4 = Keyframe.ofFloat(0.4f, shakeDegrees);
        Keyframe k5 = Keyframe.ofFloat(0.5f, -shakeDegrees);
        Keyframe k6 = Keyframe.ofFloat(0.6f, shakeDegrees);
        Keyframe k7 = Keyframe.ofFloat(0.7f, -shakeDegrees);
        Keyframe k8 = Keyframe.ofFloat(0.8f, shakeDegrees);
        Keyframe k9 = Keyframe.ofFloat(0.9f, -shakeDegrees);
        Keyframe k10 = Keyframe.ofFloat(1.0f, 0f);

        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, k0, k1, k2, k3, k4, k5, k6, k7, k8, k9, k10);

        ObjectAnimator animator = ObjectAnimator
                .ofPropertyValuesHolder(view, pvhRotate);
        // The interpolator reshapes the whole keyframe timeline, so early swings pass faster than
        // late ones: decelerate maps elapsed t to 1-(1-t)^2, so the 0.5 keyframe is reached at
        // about 29% of the duration, roughly 293 ms of the default 1000 ms.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(shakeTimePerTime);
        if (listener != null) {
            // The listener is added before start() so it is registered for the whole run,
            // including the start callback.
            animator.addListener(listener);
        }

        animator.start();

        return animator;
    }

    /**
     * 默认的上下摆动动画
     *
     * @param view     作用域设置动画的view
     * @param listener 动画监听
     * @return Animator 动画实例
     */
    public static @NonNull
    Animator shakeAnimatorVertical(@NonNull View view, @Nullable Animator.AnimatorListener listener) {
        return shakeAnimatorVertical(SHAKE_DURATION, SHAKE_Y_OFFSET, view, listener);
    }

    /**
     * 垂直摆动动画
     *
     * @param shakeTimePerTime 摆动时长
     * @param shakeDegrees     偏移量
     * @param view             目标view
     * @param listener         监听回调
     * @return Animator 动画实例
     */
    public static @NonNull
    Animator shakeAnimatorVertical(@Nullable Long shakeTimePerTime,
                                   @Nullable Float shakeDegrees,
                                   @NonNull View view,
                                   @Nullable Animator.AnimatorListener listener) {
        if (shakeTimePerTime == null) {
            shakeTimePerTime = SHAKE_DURATION;
        }
        if (shakeDegrees == null) {
            shakeDegrees = SHAKE_Y_OFFSET;
        }

        // Five keyframes at quarter steps set translationY to -offset, +offset and -offset pixels,
        // then back to 0; negative values move the view up, so the default 15 moves it up 15, down
        // to 15 below its place, up again, then home.
        Keyframe k0 = Keyframe.ofFloat(0, 0f);
        Keyframe k1 = Keyframe.ofFloat(0.25f, -shakeDegrees);
        Keyframe k2 = Keyframe.ofFloat(0.5f, shakeDegrees);
        Keyframe k3 = Keyframe.ofFloat(0.75f, -shakeDegrees);
        Keyframe k4 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, k0, k1, k2, k3, k4);

        ObjectAnimator animator = ObjectAnimator
                .ofPropertyValuesHolder(view, pvhTranslationY);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(shakeTimePerTime);

        if (listener != null) {
            animator.addListener(listener);
        }

        animator.start();

        return animator;
    }
}
