package com.bravora.modulemain.listenner;

import android.view.View;

/**
 * Callback methods notifying of changes of a subsection seek bar.
 */
public abstract class OnSubsectionSeekBarChangeListener {

    /**
     * Notification that the progress level has changed.
     *
     * @param seekBar the view whose progress has changed
     * @param progress the current progress level
     * @param fromUser equal true if the progress change was initiated by the user.
     */
    public void onProgressChanged(View seekBar, int progress, boolean fromUser) {
    }

    /**
     * Notification of a touch on a key of the seek bar.
     *
     * @param index the touched key
     * @param quantity the touch position
     */
    public void onKeyTouch(int index, float quantity) {
    }

    /**
     * Notification that the user has started a touch gesture.
     *
     * @param seekBar The view in which the touch gesture began
     */
    public void onStartTrackingTouch(View seekBar) {
    }

    /**
     * Notification that the user has finished a touch gesture.
     */
    public void onStopTrackingTouch(View seekBar) {
    }
}
