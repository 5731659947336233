package com.dalvafen.bussiness.player.listener;

/**
 * The play position and the total length of a file or clip being played, in seconds.
 */
public interface OnPlayProgressListener {

    void onProgress(int currentPlayTime, int totalPlayTime);
}
