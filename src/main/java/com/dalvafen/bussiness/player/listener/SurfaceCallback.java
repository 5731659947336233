/*
 * Callback for surface creation by id and type; size changes are optional.
 */
package com.dalvafen.bussiness.player.listener;

/**
 * Surface 生命周期Callback
 */
public interface SurfaceCallback {

    void onSurfaceCreated(int id, int type);

    default void onSurfaceChanged(int width, int height) {};

}
