/*
 * Contract for configuring a live view. The presenter, bound to IView through IBasePresenter,
 * decides which functions apply, and the view binds or unbinds the matching controls. PTZ, light,
 * cruise, panorama, definition and alarm have both bind and unbind methods. Split, aspect,
 * playback, call, communication, channel change and sound-light alarm have only a bind, and
 * install mode has only an unbind. getLogger hands the presenter the view's DisplayLogCollector.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.helper.log.DisplayLogCollector;

import java.util.Map;

public class LiveConfigContact {

    public interface IView extends IBaseView {

        void initPlayChannel(int channelCount);

        DisplayLogCollector getLogger();

        void bindPTZFunction(boolean remindEmptyPassword);

        void unbindPTZFunction();

        void bindLightFunction();

        void unbindLightFunction();

        void bindSoundLightAlarmFunction(boolean remindEmptyPassword);

        boolean changeStream(int streamType);

        void bindChangeChannelFunction();

        void configVerticalPTZ();

        void configHorizontalPTZ();

        /**
         * The map is Map<Integer, Integer>, so its entries are boxed. A null value unboxed to int
         * throws NullPointerException.
         */
        void updateSplitDialog(Map<Integer, Integer> splitMap);

        void bindCruiseFunction();

        void unbindCruiseFunction();

        void configSignalShow(boolean isNeed);

        void bindSplitFunction();

        void bindPanoramaFunction();

        void unbindPanoramaFunction();

        void bindAspectFunction();

        void bindDefinitionFunction();

        void unbindDefinitionFunction();

        void unbindInstallModeFunction();

        void bindEmptyFunctionInMinor();

        void bindPlaybackFunction();

        void bindAlarmFunction();

        void unbindAlarmFunction();

        void bindCallFunction();

        void bindCommunicationFunction();

        void setDisplayAspect(float contentAspectRatio);

        /**
         * Takes the same int splitNumber that Presenter.saveSplitOption receives, so a saved split
         * count and the displayed split mode use one unit.
         */
        void setDisplaySplitMode(int splitNumber);

        void installModeChange(int installMode);

        void updatePtzCruiseStatus(boolean isSelected);

        void showLTEInfo(float lteData);

        /**
         * The parameters are a String, an int named charging and a boolean, which is not the same
         * parameter set as the overlay contract's showBatteryInfo.
         */
        void showBatteryInfo(String batteryInfo, int charging, boolean changeStatus);

        void showLowPowerBatteryDialog(String deivceUID, int channelId);

        void showPlayError(int channelIndex, int errorCode);

        void hidePowerLowError();
    }

    public interface Presenter extends IBasePresenter<IView> {

        void setArguments(Bundle data);

        void changeScreenVisibility(int visibility);

        boolean canSwitchDefinition();

        void configPlayChannel();

        boolean isMultiChannelDevice();

        int getCurrentChannel();

        void selectChannel(int channelId);

        boolean supportDoubleLight();

        boolean isSingleChannel();

        boolean isSupportTwoWayTalk();

        /**
         * One call passes the RenderPipe together with a PTZ display flag and a hardware-decoder
         * flag, so the presenter sees the render pipeline and both settings at once.
         */
        void configRenderStatus(RenderPipe renderPipe, boolean isShouShowPTZ,boolean isEnableHardDecoder);

        void configFunction();

        void configSplitOption();

        void saveSplitOption(int splitNumber);

        void configPTZOrientation();

        void enableMotionRing(boolean enableMotionRing);

        void pageChange(int pageType);
    }

}
