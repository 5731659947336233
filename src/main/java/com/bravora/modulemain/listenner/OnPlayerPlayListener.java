/*
 * Reports playback progress as current against total time and returns an int.
 */
package com.bravora.modulemain.listenner;

public interface OnPlayerPlayListener {
    int onProgressChanged(int currTime, int totalTime, boolean isWallmode);
}
