/*
 * Declares what a video display view gives its presenter. Required methods cover render setup
 * callbacks, aspect ratio, surface state, screen size, orientation, its channel, the play button,
 * dialogs, and capture and recording feedback. Default methods let views without multiple control
 * menus, binocular channels, texture views or lens linkage skip those features: they return false
 * or null, report DISPLAY_ALL, or do nothing.
 */
package com.bravora.modulemain.mvpdisplay.view;

import android.view.View;

import com.app.jagles.video.GLRenderHelper;
import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulemain.widget.X35LensLinkageView;

public interface IDisplayView extends IBaseView {
    /**
     * 渲染初始化回调（SurfaceView初始化成功）
     */
    void onRenderInit(RenderPipe pipe);
    void onGLRenderHelperInit(GLRenderHelper glRenderHelper);
    /**
     * Default does nothing, so only views with a second render helper need to handle it.
     */
    default void onGLRenderHelperInit1(GLRenderHelper glRenderHelper) {}

    /**
     * 设置视频播放盒子的宽高比
     * @param aspect
     */
    void setDisplayAspect(float aspect);

    /**
     * 设置安装模式
     */

    default void setInstallMode(int install_mode, boolean ifDefaultDisplayMode) {

    }

    /**
     * 获取SurfaceView是否创建成功
     * @return 是否创建成功
     */
    boolean isSurfaceCreated();

    /**
     * 获取当前显示内容的可实际展示区域的大小
     * @return 宽高
     */
    Size getScreenSize();

    /**
     * 获取屏幕的横竖显示状态
     * @return 是否是横屏显示 （true：横屏  false：竖屏）
     */
    boolean isLandscapeDisplay();

    /**
     * 获取内部保存的自己的通道号值
     * @return 通道号
     */
    int getChannel();

    /**
     * 获取当前是否处于正在播视频的状态
     * @return true：正在播放视频
     */
    boolean isPlayButtonShowing();

    DisplayLogCollector getLogger();

    //关闭开关通道的dialog
    void dismissChannelDialog();

    GLSurfaceViewOrg getGLSurfaceView();

    /**
     * 开启通道选择浮窗
     * @param view 触发源的UI View
     */
    void showChannelDialog(View view);

    /**
     * 开启宽高比选择浮窗
     */
    void showAspectDialog();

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

    /**
     * 获取控制菜单的显示类型
     *
     * @return 参见{@link IDisplayView#DISPLAY_ALL}
     */
    default int getDisplayType() {
        // Views that do not override this report the full control menu (0).
        return DISPLAY_ALL;
    }

    /*==============================支持多个控制菜单 双目相关===============================*/

    default boolean inSurfaceChangeAnimation() {
        // Default reports that no surface change animation is running.
        return false;
    }

    default boolean isBinocularChannelCalling() {
        return false;
    }

    /**
     * Values returned by getDisplayType: 0 for the full control menu, and 1 to 3 for the top, left
     * and right menus.
     */
    int DISPLAY_ALL = 0;
    int DISPLAY_TOP = 1;
    int DISPLAY_LEFT = 2;
    int DISPLAY_RIGHT = 3;

    default void dismissDisplayModeWindow() {

    }

    default void showDisplayModeWindow(View v) {

    }

    default void setDisplayMode(int mode) {

    }

    /**
     * Callers must allow null here and in getGLTextureView1, because views without texture views
     * keep these defaults.
     */
    default GLTextureView getGLTextureView() {
        return null;
    }

    default GLTextureView getGLTextureView1() {
        return null;
    }

    default void checkShowZoomBar() {
    }

    /**
     * Null by default, as is getLinkageSensor, for views without lens linkage, so callers need a
     * null check before use.
     */
    default X35LensLinkageView getLinkageView() {
        return null;
    }

    default X35LensLinkageSensor getLinkageSensor() {
        return null;
    }

}
