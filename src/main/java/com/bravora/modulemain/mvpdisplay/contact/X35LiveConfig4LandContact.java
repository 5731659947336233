/*
 * Declares the presenter and view for the landscape live configuration. The presenter reads its
 * arguments, classifies the device (single or multi channel, closeup, alarm light, triple camera,
 * monopoly, shared) and manages channel, zoom, split mode, definition and white light. The view
 * binds or unbinds the matching controls. Presenter config calls have bind or update counterparts
 * on the view, for example configSplitOption with updateSplitDialog and setDisplaySplitMode.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;
import java.util.Map;

public class X35LiveConfig4LandContact {

    public static interface Presenter extends IBasePresenter<IView> {
        void checkConnect(boolean stopOrStart);

        void setArguments(Bundle arguments);

        /**
         * 是否单镜头设备
         *
         * @return 是否单镜头
         */
        boolean isSingleChannel();

        /**
         * 是否多镜头设备
         *
         * @return 是否多镜头
         */
        boolean isMultiChannelDevice();

        boolean isCloseupDevice();

        boolean isAlarmLightDevice();

        boolean isTripleCameraDevice();

        boolean isMonopolyDevice();

        boolean isShareDevice();

        /**
         * Playback and talking are passed as separate flags, so both can be true at once.
         */
        void configRenderStatus(RenderPipe renderPipe, boolean playback, boolean talking);

        void configPTZOrientation();

        void configSplitOption();

        /**
         * saveSplitOption and IView.setDisplaySplitMode both use an int split mode, so the same
         * value can pass from one to the other unchanged.
         */
        void saveSplitOption(int splitMode);

        void configPlayChannel();

        boolean canSwitchDefinition();

        /**
         * The channel is set and read as an int through this pair, and IView.initPlayChannel also
         * takes an int.
         */
        void selectChannel(int selectedChannel);

        int getCurrentChannel();

        void setEnable(boolean enable, boolean force);

        /**
         * Zoom is a float here, but IView.bindDigitalZoom takes an int zoomValue beside a float
         * zoomScale. Passing this value there needs a cast to int, which drops the fraction, so
         * 1.5 becomes 1.
         */
        void setZoomValue(float value);

        float getZoomValue();

        /**
         * 获得清晰度窗口数据
         *
         * @return 清晰度窗口数据
         */
        List<MultiItemData> getDefinitionWindowData();

        void refreshWitheLight();

        void toggleWhiteLight();

        boolean isSupportTwoWayTalk();

        void checkIOTOnTrialInfo();

        int getIOTOnTrialCanUseTime();

        void handleBuyCloudTipsClick();

        void configFunction();

        /**
         * @return 是否付费服务
         */
        boolean isPayService();

        /**
         * The boolean is named only here, and iotBinocular in the push alert presenter's method of
         * the same name.
         */
        boolean isIOTOnTrialPackage(boolean only);
    }

    /**
     * Most methods come in bind and unbind pairs (PTZ, definition, white light, digital zoom), so
     * a control bound for one configuration can be removed for the next.
     */
    public static interface IView extends IBaseView {
        void bindPTZFunction();

        void bindDefinitionFunction();

        void unbindDefinitionFunction();

        void bindWitheLight(boolean enable);

        void unbindWitheLight();

        void bindPlaybackFunction();

        void bindCommunicationFunction();

        void bindSplitFunction();

        void bindCallFunction();

        void bindDigitalZoom(int zoomValue, float zoomScale, boolean isOpen);

        void unBindDigitalZoom();

        void unbindPTZFunction();

        /**
         * The keys and values are boxed Integers, and get returns null for a missing key. Unboxing
         * such a result to int without a check throws.
         */
        void updateSplitDialog(Map<Integer, Integer> splitPipeMap);

        void configVerticalPTZ();

        void configHorizontalPTZ();

        void initPlayChannel(int playChannel);
        /**
         * 显示iot试用信息
         * @param deviceWrapper 设备
         * @param channel 通道
         * @param tips 提示
         */
        void showIOTOnTrialTips(DeviceWrapper deviceWrapper, int channel, String tips);

        void setDisplaySplitMode(int splitMode);
        /**
         * 注册双目相机
         */
        default void bindBinocularDeviceView(){}
        /**
         * The three default methods have empty bodies, so views without binocular or migration
         * features need not override them.
         */
        default void showMigrationDialog(){}
        /**
         * 解绑双目相机
         */
        default void unBindBinocularDeviceView(){}
    }
}
