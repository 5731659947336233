package com.app.jagles.listener;

/**
 * Told by the renderer when one of its animations (scale, move, page change ...) has ended; the
 * type is the one the animation was started with.
 */
public interface AnimationCallback {

    void onAnimationEnd(int type);
}
