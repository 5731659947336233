package com.dalvafen.bussiness.player.listener;

/**
 * Told when a player reaches the end of what it plays.
 */
public interface OnPlayCompletionListener {

    void onPlayCompletion(int channel);
}
