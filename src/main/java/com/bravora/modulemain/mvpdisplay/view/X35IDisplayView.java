package com.bravora.modulemain.mvpdisplay.view;

import android.app.Dialog;
import android.view.View;

import com.app.jagles.video.GLRenderHelper;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.log.DisplayLogCollector;

/**
 * This does not extend IDisplayView; it repeats the same methods without defaults, so every
 * implementer must provide them all.
 */
public interface X35IDisplayView extends IBaseView {
    /**
     * 渲染初始化回调（SurfaceView初始化成功）
     */
    void onRenderInit(RenderPipe pipe);

    void onGLRenderHelperInit(GLRenderHelper glRenderHelper);

    /**
     * Abstract here, unlike the no-op default in IDisplayView.
     */
    void onGLRenderHelperInit1(GLRenderHelper glRenderHelper);

    /**
     * 设置视频播放盒子的宽高比
     *
     * @param aspect
     */
    void setDisplayAspect(float aspect);

    /**
     * 获取SurfaceView是否创建成功
     *
     * @return 是否创建成功
     */
    boolean isSurfaceCreated();

    /**
     * 获取当前显示内容的可实际展示区域的大小
     *
     * @return 宽高
     */
    Size getScreenSize();

    /**
     * 获取屏幕的横竖显示状态
     *
     * @return 是否是横屏显示 （true：横屏  false：竖屏）
     */
    boolean isLandscapeDisplay();

    /**
     * 获取内部保存的自己的通道号值
     *
     * @return 通道号
     */
    int getChannel();

    /**
     * 获取当前是否处于正在播视频的状态
     *
     * @return true：正在播放视频
     */
    boolean isPlayButtonShowing();

    DisplayLogCollector getLogger();

    //关闭开关通道的dialog
    void dismissChannelDialog();

    GLSurfaceViewOrg getGLSurfaceView();

    /**
     * 开启通道选择浮窗
     *
     * @param view 触发源的UI View
     */
    void showChannelDialog(View view);

    /**
     * 显示日历
     */
    Dialog getCalendarDialog(boolean ifCache);

    /**
     * 开启宽高比选择浮窗
     */
    void showAspectDialog();

    void updateDeviceItemAfterExit();

    /**
     * 显示去操作播放的操作按钮
     */
    void showPlayButton();

    /**
     * 隐藏播放操作按钮
     */
    void hidePlayButton();

    /**
     * 显示抓拍结果的提示信息
     *
     * @param ifSuccess 是否成功
     * @param path      路径
     * @param ifPlayer  该抓拍是否来自于播放界面
     */
    void showCaptureResult(boolean ifSuccess, String path, boolean ifPlayer);

    /**
     * 显示截取当前画面结果回调
     */
    void showThumbCaptureResult();

    /**
     * 显示录制信息
     */
    void showRecordStatus(int channel);

    /**
     * 隐藏录制信息
     */
    void hideRecordStatus();

}
