package com.dalvafen.bussiness.device.ptz;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;

import java.util.List;

/**
 * description : ptz接口
 */

public interface PTZ {

    /*速度为3级*/
    int PTZ_SPEED_MINI = 3;
    /*速度为6级*/
    int PTZ_SPEED_MIDDLE = 6;
    /*速度为8级*/
    int PTZ_SPEED_MAX = 8;


    /**
     * 绑定设备通道
     *
     * @param camera
     */
    void bindCamera(MonitorCamera camera);

    /**
     * 设置状态监听器
     *
     * @param stateCallback
     */
    void setStateCallback(PTZStateCallback stateCallback);


    /**
     * 上
     */
    void moveUp();

    /**
     * 下
     */
    void moveDown();

    /**
     * 左
     */
    void moveLeft();

    /**
     * 右
     */
    void moveRight();

    /**
     * 上-微调
     */
    void stepUp();

    /**
     * 下-微调
     */
    void stepDown();

    /**
     * 左-微调
     */
    void stepLeft();

    /**
     * 右-微调
     */
    void stepRight();

    /**
     * 停止转动
     */
    void stop();


    /**
     * 放大
     */
    void zoomIn();

    /**
     * 缩小
     */
    void zoomOut();


    /**
     * 近焦
     */
    void focusNear();

    /**
     * 远焦
     */
    void focusFar();


    /**
     * 轨迹模式巡航
     */
    void cruise();

    /**
     * 预置点巡航
     */
    void cruiseByPosition();

    /**
     * 重置巡航
     */
    void resetCruise();

    /****************************预置点**************************************/

    /**
     * 雷达系统自我检测
     */
    void selfCheck();

    /**
     * 相机和原点、红外灯线性关系矫正
     */
    void selfCheckLensLinkage();

    /**
     * 删除预置点{@link PTZPreset}
     */
    void removePreset(int position);

    /**
     * 到达预置点{@link PTZPreset}
     */
    void go(int position);

    /**
     * 设置水平翻转
     *
     * @param reverse
     */
    void reverseHorizontal(boolean reverse);


    /**
     * 设置垂直翻转
     *
     * @param reverse
     */
    void reverseVertical(boolean reverse);


    /**
     * Toggles whether the focus and zoom controls are shown. The base controller persists the flag
     * only when it changes, in the same per-camera cache entry as the flip flags, and bindCamera
     * restores it.
     */
    void ptzFocusZoomShow(boolean isShow);

    /**
     * 预置点是否已加载
     *
     * @return
     */
    boolean isPresetLoaded();

    /**
     * 获取预置点{@link PTZPreset}
     */
    PTZPreset getPreset(int position);

    /**
     * 获取预置点{@link PTZPreset}集合
     */
    List<PTZPreset> getPresets();

    /**
     * 加载预置点{@link PTZPreset}
     */
    void loadPresets(PTZPresetCallback presetCallback);

    /**
     * 添加预置点位置{@link #genNextNotExistPosition()} {@link #setPresetPosition(int)}
     *
     * @param position
     */
    void addPreset(int position);

    /**
     * 添加预置点
     *
     * @return
     */
    PTZPreset addPreset(String name);

    /**
     * 获取可用的position
     */
    int genNextNotExistPosition();

    /**
     * 设置预置点位置
     *
     * @param position
     */
    int setPresetPosition(int position);

    /**
     * 是否支持速度控制
     *
     * @return
     */
    boolean isSupportSpeedControl();

    /**
     * 设置速度
     *
     * @param speed
     * @return
     */
    int setSpeed(int speed, int channel, OptionSessionCallback callback);

    /**
     * 同上【不使用回调】
     *
     * @param value 速度
     */
    void setupSpeed(int value, int channel);

    /**
     * 获取速度
     *
     * @return
     */
    int getSpeed();

    /**
     * 垂直翻转
     *
     * @return
     */
    boolean isVerticalReverse();

    /**
     * 水平翻转
     *
     * @return
     */
    boolean isHorizontalReverse();

    /**
     * 对焦变倍是否显示
     *
     * @return
     */
    boolean isFocusZoomShow();

    /**
     * 设置变倍
     *
     * @param value 变倍值
     * @param isNVR 是否为NVR子设备
     */
    void setZoomValue(float value, boolean isNVR);

    /**
     * 获取变倍
     */
    float getZoomValue();

    /**
     * 更新缓存变倍
     *
     * @param value
     */
    void updateZoomValue(float value);

    /**
     * 巡航状态
     *
     * @return
     */
    boolean isCruising();

    /**
     * 获取是哪种巡航
     * @return   轨迹/预置点/空
     */
    String getPTZCruiseMode();

    /**
     * 设置巡航类型
     * @param  PTZCruiseMode  巡航类型
     */
    void setPTZCruiseMode(String PTZCruiseMode);


    /**
     * 更新巡航状态
     *
     * @param type
     */
    void updateCruiseStatus(String type);

}
