/*
 * Contract of the video surface screen. The presenter takes a Bundle and a channel, then
 * configures the title, settings path, aspect, channel, display mode and install mode. Some of
 * this runs before the render surface exists and some after. The view shows the results through
 * dialogs, split mode, stream speed, live and playback switches and cloud promotion. IView builds
 * on IDisplayView rather than on IBaseView alone.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import java.util.List;
import java.util.Map;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.mvpdisplay.view.IDisplayView;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.dalvafen.bussiness.player.RenderPipe;

public class SurfaceConfigContact {

    public interface IView extends IDisplayView {
        void showTitle(String title);

        void showSettingEntry(boolean shown);

        void goSettings(String path, Bundle bundle);

        void markSingleScreen(boolean single);

        void setDisplaySplitMode(int split);

        void showStreamSpeed(String speed);

        void change2Playback();

        void change2Live();

        /**
         * The aspect dialog takes a String-to-Integer map of options plus the currently selected
         * value.
         */
        void updateAspectDialog(Map<String, Integer> data, int selected);

        void updateChannelDialog(int maxChannels);

        void updateDisplayModeDialog(List<MultiItemData> multiSet, int normalPosition);

        void showNotSupportDialog();

        /**
         * Keeps or drops the original aspect for a single screen, chosen by screenIndex within a
         * split display.
         */
        void keepOriginAspect(boolean enable, int screenIndex);

        boolean isOnLivePlayPage();

        void showCloudPromotion(String type, Object drawable);
    }

    public interface Presenter extends IBasePresenter<IView> {
        void setArguments(Bundle args);

        void onDetach();

        void selectChannel(int channel);

        int getChannel();

        void configTitle();

        void configSettingPath();

        int getParam4PanoramaDoubleTap();

        /**
         * Configuration comes in two steps, one before the surface is created and one after. The
         * second step receives the RenderPipe, which does not exist before the surface does.
         */
        void configBeforeSurfaceCreate();

        void configAfterSurfaceCreate(RenderPipe renderPipe);

        void configAspectOption(boolean requestODMCustom);

        void configChannelOption();

        void configDisplayOption(boolean is180PanoramaDev);

        void configDisplayMode(int mode);

        void configInstallMode(int mode);

        /**
         * aspect is varargs, so a mode can be applied with or without explicit aspect values.
         */
        void configDisplayAspect(int mode, float... aspect);

        void updateDisplayAspect(int channel, float defaultAspect);

        boolean shouldUpdatePanoramaCruise();

        void addCloudAdNoTips(String deviceId);

        boolean isShowOSD();
    }
}
