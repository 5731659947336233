package com.dalvafen.bussiness.player.listener;

/**
 * Told when a player starts, pauses, resumes or stops.
 */
public interface OnPlayStateListener {

    void onPlayStateChanged(int state);
}
