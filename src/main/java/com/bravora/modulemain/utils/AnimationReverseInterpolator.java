/*
 * Plays an interpolator backwards by evaluating the wrapped one at 1 − input. With the default
 * linear delegate, an input of 0.25 yields 0.75, so progress runs from 1 down to 0.
 */
package com.bravora.modulemain.utils;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 动画Interpolator反转工具
 */
public class AnimationReverseInterpolator implements Interpolator {

    private static final String TAG = "ReverseInterpolator";

    private final Interpolator delegate;

    public AnimationReverseInterpolator(final Interpolator interpolator) {
        this.delegate = interpolator;
    }

    public AnimationReverseInterpolator() {
        this(new LinearInterpolator());
    }

    @Override
    public float getInterpolation(final float input) {
        return this.delegate.getInterpolation(1 - input);
    }

}
