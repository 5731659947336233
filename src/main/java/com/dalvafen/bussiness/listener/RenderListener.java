package com.dalvafen.bussiness.listener;

/**
 * Called on the render thread just before each frame is drawn.
 */
public interface RenderListener {

    void beforeDraw();
}
