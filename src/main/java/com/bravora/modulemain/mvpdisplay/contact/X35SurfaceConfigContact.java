/*
 * Declares the contract between a live/playback surface screen and its presenter. Unlike the other
 * view contracts here, IView extends IDisplayView, so it carries that interface's display methods.
 * It adds switching between live and playback in portrait and landscape, along with sound, title,
 * aspect and channel dialogs, stream speed and settings navigation. The presenter configures the
 * title, aspect, channel and settings path around surface creation and answers device-type and
 * feature queries.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.modulemain.mvpdisplay.view.IDisplayView;

import java.util.Map;

public class X35SurfaceConfigContact {

    public interface IView extends IDisplayView {

        void change2Playback(int channel);

        Dialog getCalendarDialog(boolean isCloud);

        void showSettingEntry(boolean show);

        void updateDeviceItemAfterExit();

        void markSingleScreen(boolean isSingleScreen);

        void change2Live();

        void change2LandLive();

        void change2LandPlayback();

        void requestOrientation(int orientation);

        default void updateTripleCameraVisibility(boolean isShow){

        }

        /**
         * 显示信号弱提示
         */
        default void shouldShowSignalWeakTips(boolean isSingleDev, boolean isRealPlay){}

        /**
         * 检查关闭设备list页面信号提示
         */
        default void refreshDeviceSignalStatus(boolean isEnter){

        }

        void showStreamSpeed(String speed);

        void shouldShowStreamSpeed(boolean shouldShow);

        void updateSoundStatus(boolean shouldMute);

        boolean getSoundStatus();

        void setDisplaySplitMode(int dimension);

        void updateChannelDialog(int currentChannel);

        void goSettings(Intent intent);

        void showTitle(String title);

        void updateAspectDialog(Map<String, Integer> aspectMap, int currentIndex);

        @Override
        void setDisplayAspect(float aspect);

        void updateSurfaceHelpEnable();

        boolean getKeepCallSoundOpenStatus();

        boolean isPlaybackCreated(boolean isCalendar, boolean isSelect);

        void updateKeepCallSoundOpenStatus(boolean isKeepSoundOpen);

        void showNotSupportDialog();

        /**
         * 保持原始分辨率
         * @param keep  保持原始分辨率
         * @param needUpdateAspectIndex 切换原始分辨率后重置分辨率序号
         */
        void keepOriginAspect(boolean keep, int needUpdateAspectIndex);

        default void changeDisplayMode(){

        }

        /**
         * Two overloads share this name and both are defaults, so a screen may override either,
         * both or neither.
         */
        default void updatePlayModeSwitch(boolean shouldUpdateSpinnerUI, int playbackMode, int index, String localRecord){

        }

        default void updatePlayModeSwitch(int switchMode){

        }

        void showCloudPromotion(String url, Object data);

        /**
         * 显示提示移动网络弹窗
         * @param isPlayback
         */
        default void showMobileDataTips(boolean isPlayback){

        }
    }


    public interface Presenter extends IBasePresenter<IView> {

       void setArguments(Bundle args);

       boolean isCloseupDevice();

       boolean isSingleChannelDevice();

       void configTitle();

       /**
        * aspectArray is varargs, so callers may pass zero or more floats, and the implementer must
        * handle an empty array.
        */
       void configDisplayAspect(int displayAspect, float... aspectArray);

       void configSettingPath();

       void updateDisplayAspect(int displayAspect, float viewAspect);

       String[] getDeviceInfo();

       void configChannelOption();

       int getChannel();

       void selectChannel(int channel);

       void configAspectOption(boolean isMiss);

       /**
        * Takes no arguments, while configAfterSurfaceCreate receives the RenderPipe and view
        * aspect, so only the later step has those values.
        */
       void configBeforeSurfaceCreate();

       void configAfterSurfaceCreate(RenderPipe pipe, float viewAspect);

       /**
        * Returns a boxed Integer rather than an int, so the result can hold null; unboxing a null
        * result into an int throws NullPointerException.
        */
       Integer supportCloudEntry();

       boolean isBinocularDevice();

       boolean isLensLinkageDevice();

       Intent getDeviceSignalWeakPageIntent();

       void checkShouldShowSignalWeakTips(boolean isRealPlay);

       boolean supportLinkage();

       boolean isSingleDev();

       int configPTZSupport();

       boolean needShowZoomBarView();

       boolean checkTransferCloud();

       void addCloudAdNoTips(String url);
    }
}
