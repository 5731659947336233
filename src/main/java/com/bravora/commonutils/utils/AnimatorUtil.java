/*
 * Builds animators without starting them; the caller starts and cancels them.
 */
package com.bravora.commonutils.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

/**
 * Ready-made animators: a view's height going from one value to another, and a view turning
 * round without end.
 */
public class AnimatorUtil {

    public static ValueAnimator getHeightTransactionAni(int start, int end, int duration, final View view) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        // Writes each animated value into the view's layout params and sets them again so the new
        // height is laid out. A view that has no params yet is left alone.
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        return animator;
    }

    public static ObjectAnimator getRotateTransactionAni(float from, float to, int duration, View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // Linear timing and endless repeats keep the rotation at an even speed across repeats; it
        // stops only when cancelled.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
