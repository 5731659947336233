/*
 * Declares the contract between a live-view screen and its presenter as two nested interfaces,
 * plus two package-type codes. IView lists what the presenter can ask the screen to do, such as
 * binding or unbinding control groups, showing dialogs, ads and tips, and setting split mode or
 * aspect. Presenter lists the queries and actions the screen can invoke, including device
 * capability checks, channel selection, zoom, Wi-Fi setup and ad loading. Nothing here holds state
 * or runs logic; each method is carried out by whichever class implements the interface.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;
import java.util.Map;

public class X35LiveConfigContact {

    /**
     * Extends IBaseView, so a screen implementing it also owes IBaseView's methods. Members with a
     * default body do nothing unless overridden, so a screen may leave them out; every other
     * member is abstract and must be implemented.
     */
    public interface IView extends IBaseView {

        void initPlayChannel(int channel);

        void showLowPowerBatteryDialog(String prefix, int battery);

        void updateSplitDialog(Map<Integer, Integer> splitMap);

        void showBatteryInfo(String text, int resID, boolean isCharge);

        void setDisplaySplitMode(int splitMode);

        void showNearAps(List<APHotShotInfo> pAPHotShotInfos);

        void wifiSetResult(boolean result);

        void hidePowerLowError();

        void setDisplayAspect(float aspect);

        /**
         * Most control groups come as bind/unbind pairs: definition, PTZ, PTZ adjust, digital
         * zoom, light, cruise, white light, binocular view and active defence. The spelling varies
         * between unBind and unbind, so search for both when tracing a pair.
         */
        void bindDefinitionFunction();

        void bindAspectFunction();

        void bindSplitFunction();

        void bindTrack(boolean isCloseup);

        /**
         * The three flags are independent, so PTZ, cruise and preset support are reported
         * separately for one device.
         */
        void bindPTZFunction(boolean supportPTZ, boolean supportCruise, boolean supportPreset);

        void bindPTZAdjust();

        void unBindPTZAdjust();

        /**
         * Besides the starting zoom, takes the channel and whether it is the selected one, so the
         * view can tell the two cases apart.
         */
        void bindDigitalZoom(int channel, float defaultZoom, boolean isCurrentChannel);

        void unBindDigitalZoom();

        void bindChangeChannelFunction();

        void bindLightFunction();

        void startBrowserWithIntent(Uri uri);
        /**
         * Overload of the one-argument form with an added clearTop flag; neither has a default
         * body, so a screen must implement both.
         */
        void startBrowserWithIntent(Uri uri, boolean clearTop);

        void showTFCardForceFormatTips(boolean isSDCard, boolean isCloudStorage, boolean canUseTemp);

        void requestExitWhenSetWifi();

        /**
         * Unlike most view methods this returns a boolean, so the presenter gets an answer back
         * from the view.
         */
        boolean changeStream(int stream);

        /**
         * Gives presenter code access to the screen's DisplayLogCollector.
         */
        DisplayLogCollector getLogger();

        default void bindVideoCallFunction(){

        }

        void showFloatAd(View adView, View closeView);

        void closeFloatAd();

        void bindSwitchButtonFunction(boolean enabled, boolean addToCloud);

        void bindCallFunction();

        void configSignalShow(boolean isShow);

        void unbindDefinitionFunction();

        void unbindPTZFunction();

        void unbindLightFunction();

        void unbindCruiseFunction();

        void showGuidanceIfIsFirstTimeComeHere();

        void configHorizontalPTZ();

        void configVerticalPTZ();

        void bindCommunicationFunction();

        void bindCruiseFunction();

        void updatePtzCruiseStatus(boolean cruising);

        /**
         * Takes the same ad bean, position and isFloat flag as Presenter.handleSelfAd, so the
         * clicked ad's data can be passed straight on.
         */
        void clickFloatOrBannerAd(ADInfo.DataBean data, int position, boolean isFloat);

        void closeBannerAd();

        void bindPlaybackFunction();

        /**
         * Unlike showFloatAd, which gets only the ad and close views, the banner form also gets a
         * position and the ADInfo.DataBean.
         */
        void showBannerAd(View adView, View closeView, int position, ADInfo.DataBean bean);

        void bindWitheLight(boolean supportOpen);

        void unbindWitheLight();

        void bindMotionAlarm(boolean isOpen);

        /**
         * The show form takes display text and the hide form a boolean result; both are keyed by
         * the same DeviceWrapper and int type.
         */
        void showIOTOnTrialTips(DeviceWrapper deviceWrapper, int type, String text);

        void hideIOTOnTrialTips(DeviceWrapper deviceWrapper, int type, boolean result);

        void showLTEInfo(float mFlow);

        void bindMotionRingCustom(boolean isShow);

        /**
         * 显示播放错误
         */
        void showPlayError(int channel, int errorCode);

        /**
         * 绑定镜头联动回显功能
         * @param viewAngle   横向视角
         * @param pitchAngle  纵向视角
         */
        default void bindLensLinkageView(double viewAngle, double pitchAngle){

        }

        default void bindCloseupView(boolean isOpen){

        }

        default void bindBinocularDeviceView(){

        }

        default void unBindBinocularDeviceView(){

        }

        default void bindActiveDefenceFunction(boolean support){

        }

        default void unbindActiveDefenceFunction(){

        }

        default void showActiveDefenceAlarmTips(boolean isPlaySound, boolean isFlashLight, int time){

        }

        default void updateAlarmLightView(){

        }

        default void updateVisualSplicingDisplay(){

        }

        default void openMiniProgram(LTEAPI lteapi, Bundle bundle){

        }

        default void bindRedBlueLightFunction(){

        }

        default void showBinocularDeviceCallPermissionTips(){

        }

        /**
         * 显示云套餐到期文本
         * @param isShow
         */
        default void showOrHideCloudExpireText(boolean isShow){

        }

        default void showMigrationDialog(){

        }
    }

    /**
     * Extends IBasePresenter typed with this file's IView, binding the presenter to the view
     * contract above.
     */
    public interface Presenter extends IBasePresenter<IView> {

        void setArguments(Bundle args);

        void changeScreenVisibility(int newConfig);

        void updateSwitchClick(boolean isCheck);

        void setEnable(boolean enable, boolean isSplit);

        boolean isPreSpeedLimited();

        boolean isGroup();

        boolean isSingleChannel();

        boolean isMonopolyDevice();

        boolean isCloseupDevice();

        boolean isSupportCloud();

        boolean isShareDevice();

        boolean isAlarmLightDevice();

        boolean isMultiChannelDevice();

        void cancelSetWifi();

        /**
         * Returns a boolean to the caller directly, while IView.wifiSetResult gives the view a
         * separate boolean result. cancelSetWifi and the view's requestExitWhenSetWifi make up the
         * rest of the Wi-Fi setup calls.
         */
        boolean setWifiWhitApHost(APHotShotInfo apHotShotInfo);

        void pageChange(int from, int to, int currentPage, int pagerCount);

        void realPlaying(int channel);

        Intent getWifiSetIntent();

        void goCallSetting();

        boolean isUsingOtherCard();

        void checkConnect(boolean change);

        boolean forceFormatTFCard();

        void cancelForceFormatTFCard();

        void configFunction();

        int getBinocularDoorbellStatus();

        void configSplitOption();

        List<MultiItemData> getDefinitionWindowData();

        /**
         * 保存分屏设置
         *
         * @param split
         */
        void saveSplitOption(int split);

        void configPTZOrientation();

        /**
         * 单通道设备初始化通道数据、多通道设备恢复上次选中通道
         */
        void configPlayChannel();

        int getCurrentChannel();

        /**
         * 设备列表点击了所在的通道，选择该通道作为播放通道
         *
         * @param channel
         */
        void selectChannel(int channel);

        float getZoomValue();

        void setZoomValue(float zoomValue);

        /**
         * 获取指定通道的ir数据
         */
        void getCurrentChannelIrCutMode(int channel);

        boolean canSwitchDefinition();

        boolean isSupportAF();

        boolean isSupportPreset();

        void onResume();

        void onPause();

        boolean isSupportTwoWayTalk();

        String getUID();

        /**
         * handleCloudService, handleSelfAd and handleIOTRecharge each return a Bundle for the
         * caller to use.
         */
        Bundle handleCloudService();

        void handleBuyCloudTipsClick();

        void handleCloudServiceClick();

        void uploadPlotLog();

        void loadBannerAd();

        void loadFloatAd();

        Bundle handleSelfAd(ADInfo.DataBean data, int position, boolean isFloat);

        boolean hasVideoCallPermission();

        void goVideoCall();

        boolean supportDoubleLight();

        void toggleWhiteLight();

        void refreshWitheLight();

        /**
         * 配置播放控制渲染状态
         * @param pipe
         * @param audio
         *@param fullScreen    是否全屏播放 改变播放比例和显示区域
         */
        void configRenderStatus(RenderPipe pipe, boolean audio , boolean fullScreen);

        /**
         * IOT和4G卡信息
         */
        void checkIOTOnTrialInfo();

        int getIOTOnTrialCanUseTime();

        boolean isLteCardStateException();

        /**
         * One of the few Presenter members with an empty default body; a presenter that does not
         * override it makes this call a no-op.
         */
        default void shouldShowCloudExpireContentTxt(){

        }

        /**
         * 刷新联动
         */
        void refreshDetectionAlarm();

        boolean isVideoCallDev();

        boolean isKeepHDStyle();

        boolean isDeviceContain4GAbility();

        /**
         * The isConsiderLTE flag lets one method answer both with and without LTE taken into
         * account.
         */
        boolean isIOTOnTrialPackage(boolean isConsiderLTE);

        boolean shouldShowUseTraffic2MinToast();

        boolean shouldSetLastDefinition();

        Bundle handleIOTRecharge();
    }

    /** 成功购买（包含自动兑换）IOT物联网卡 */
    public static int ON_TRIAL_PACKAGE_TYPE_NUM = 1;
    /** 成功购买（包含自动兑换）IOT试用卡 */
    public static int ON_TRIAL_PACKAGE_TYPE_DAY = 2;

}
