package com.dalvafen.bussiness.player.listener;

/**
 * On Render GLSurfaceView Changed
 */
public interface OnRenderChangedListener {

    /**
     * 页码变化(可能频繁触发，需要调用方自行做防护)
     * @param pageIndex 目标页码
     * @param target 目标值
     * @param originPageIndex 滚筒中心(最中间)屏幕index
     * @param preScreenIndex 最左上角屏幕的index
     */
    void onPageChanged(int pageIndex, int target, int originPageIndex, int preScreenIndex);

    /**
     * 滑动到边缘
     * @param direction 方向
     */
    default void onScrollToEdge(int direction) {}

    /**
     * 单击
     * @param type 类型
     * @param screenIndex 屏幕索引
     * @param x x
     * @param y y
     */
    void onSingleClicked(int type, int screenIndex, int x, int y);

    /**
     * 双击
     * @param type 类型
     * @param screenIndex 屏幕索引
     * @param x x
     * @param y y
     */
    void onDoubleClicked(int type, int screenIndex, int x, int y);

    /**
     * 取消聚焦/重新聚焦
     * @param isFocused 是否聚焦
     * @param type 类型
     * @param screenIndex 屏幕索引
     */
    void onSelectScreenChanged(boolean isFocused, int type, int screenIndex);

    /**
     * 当前视频页面大小变化
     * @param frameSizeType 页面大小类型
     */
    void onFrameSizeChange(int frameSizeType);

    /**
     * 当前页码可见屏幕变化
     * @param visibilityCount
     * @param visibilityWindowIds
     * @param preVisibilityWindowIds
     * @param addVisibilityWindowIds
     */
    void onScreenVisibilityChanged(int visibilityCount, int[] visibilityWindowIds, int[] preVisibilityWindowIds, int[] addVisibilityWindowIds);

    /**
     * 当前轨迹停止后回调
     */
    void onCruiseStop();

    /**
     * Reports a scroll step of dx; it may fire often, so keep the handler cheap.
     */
    void onScroll(int dx);

    /**
     * Optional hook; the default does nothing, so implementers override it only when they need it.
     */
    default void onDisableChangeScreenCallback() {}

    /**
     * The default returns 0. Implementers override this to choose the scene used when a panorama
     * view is double-tapped.
     */
    default int getScene4PanoramaDoubleTap() { return 0; }

    /**
     * 自定义缩放
     * @param scale
     * @param focusX
     * @param focusY
     */
    void onScaleZoomBack(float scale, float focusX, float focusY);

    /**
     * 记录当前屏幕缩放倍率
     * @param scale
     * @param isExtraScreen isExtraScreen
     */
    void onCustomScaleChange(float scale, boolean isExtraScreen);

}
