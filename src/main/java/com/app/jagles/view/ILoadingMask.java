package com.app.jagles.view;

/**
 * Loading state is kept per window index. JAGLSurfaceView holds one for single-split display.
 */
public interface ILoadingMask {
    /**
     * 显示loading指示在指定窗口
     * @param index
     */
    void showLoading(int index);

    /***
     * 适用于显示loading后的隐藏操作
     * @param index
     */
    void hideLoading(int index);

    /**
     * 是否显示loading状态
     * @param index
     * @return
     */
    boolean isLoadingShow(int index);

    /**
     * 当前是否为单分屏
     * @param split
     * @param current
     */
    void setSplit(int split,int current);


    /**
     * 设置当前的分屏下标
     * @param page
     */
    void setPage(int page);
}
