/*
 * Declares the MVP contract for the event playback screen's function bar and banners. The
 * Presenter decides which features a device supports (cloud, download, channel, IOT trial, device
 * kind), loads banner ads, and builds Bundles for store, download and recharge pages. IView binds
 * or unbinds each function and shows ads, tips and aspect changes. Four IView methods have empty
 * defaults, so a view may leave them out.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class EventConfigContact {

    /**
     * Record type codes are 0 for none, 1 for cloud and 2 for TF card; an int field that was never
     * set holds 0 and so reads as TYPE_RECORD_NONE.
     */
    public static final int TYPE_RECORD_NONE = 0;
    public static final int TYPE_RECORD_CLOUD = 1;
    public static final int TYPE_RECORD_TF_CARD = 2;

    public interface Presenter extends IBasePresenter<EventConfigContact.IView> {
        /**
         * 无云存储、无绑定设备点击事件配置
         */
        void configFunction();

        /**
         * 检查当前设备是否有分享，并且无权操作云存储类功能
         */
        Integer supportCloudEntry();

        /**
         * 是否团组设备
         *
         * @return true: 是 false: 不是
         */
        boolean isGroup();

        /**
         * 是否报警开门铃NVR时间未同步
         * @return true: 是，false: 不是
         */
        boolean isAlertNvrTimeSync();

        /**
         * 获取云存储购买页面Bundle
         */
        Bundle getCloudServiceBundle();

        /**
         * 取消报警开门铃NVR时间不同步提示
         * @param isCancel true: 取消，false: 不取消(默认)
         */
        void setAlertNvrTimeSync(boolean isCancel);

        boolean isAlertCloudClose();

        /**
         * 取消NVR套餐关闭警告（ANS）
         * @param isClose true: 取消，false: 不取消（默认)
         */
        void setAlertCloudClose(boolean isClose);

        /**
         * 是否支持云存储，且无云存储
         */
        boolean isSupportAndWithoutCloud();

        /**
         * 云存储到期是否已经购买
         */
        boolean hasBought();

        /**
         * 加载中间banner广告
         */
        void loadCloudBannerMiddleAd();

        /**
         * 加载首页banner广告
         */
        void loadCloudBannerAd();

        /**
         * 加载TF卡banner广告
         */
        void loadTFBannerAd();

        /**
         * 广告处理
         */
        Bundle handleSelfAd(ADInfo.DataBean adInfo, int type);

        void configDownloadFunction(boolean show);

        /**
         * 点击下载
         *
         * @param isIFrame      只能下载关键帧
         * @param limitDuration 最大下载时长毫秒
         */
        Bundle configDownloadPage(boolean isIFrame, long limitDuration);

        String getDeviceName();

        String getDeviceEseeId();

        /**
         * 是否支持4G卡流量提示
         */
        boolean shouldShowUseTraffic2MinToast();

        boolean isMonopolyDevice();

        boolean isShareDevice();

        boolean isBinocularDevice();
        boolean isBatteryDevice();
        boolean isLTEDevDisableOtherCard();

        void checkShouldShowCloudMovementTips();

        /*-------TF卡升级云存储推广Start--------*/
        void gotoCloudStoreIfCan(String... flatId);

        /**
         * 今日是否显示过购买云存储弹窗
         *
         * @return true: 显示过（今日不显示）,false: 没有显示过（会显示弹窗）
         */
        boolean checkTodayShouldShowBuyCloudTips();
        /*-------TF卡升级云存储推广End--------*/

        void gotoCloudMigrateIfCan();

        void setArguments(Bundle arguments);

        void selectChannel(int selectChannel, boolean selfSelect);

        void selectChannel(int selectChannel);

        Bundle handleIOTRecharge();

        int getIOTOnTrialCanUseTime();

        void checkIOTOnTrialInfo();

        boolean isIOTOnTrialPackage(boolean iotCardOnly);

        boolean isTripleCameraDevice();
    }

    public interface IView extends IBaseView {
        void bindCloudServiceFunction();

        void bindPanoramaFunction();

        void bindCruiseFunction();

        void bindDownloadVideoFunction();

        void bindChangeChannelFunction();

        void bindAspectFunction();

        void bindFastReplayFunction();

        void unbindCloudServiceFunction();

        void unbindPanoramaFunction();

        void unbindCruiseFunction();

        void unbindDownloadVideoFunction();

        void unbindFastReplayFunction();

        void unbindInstallModeFunction();

        void updateAspect(float aspect);

        void updatePlayModeSwitch(boolean canSwitch, int selectedPosition, int channel, String highAndFluentLabel);

        void setEventBlockColor(int channelSize, int screenStyle);

        void showCloudBannerAd(View layout, View closeView);

        void showTFBannerAd(View layout, View closeView);

        void closeCloudBannerAd();

        void closeTFBannerAd();

        void clickBannerAd(ADInfo.DataBean bannerInfo, int type);

        /**
         * The empty default means a view that does not override it silently drops the request.
         */
        default void openMiniProgram(LTEAPI lteAPI, Bundle bundle) {}

        void hideIOTOnTrialTips(DeviceWrapper device, int channel, boolean isOnTrial);

        /**
         * IOT卡公告
         * @param device 设备
         * @param channel 通道
         * @param canUseTip 可使用提示
         */
        void showIOTOnTrialTips(DeviceWrapper device, int channel, String canUseTip);

        void startBrowserWithIntent(Uri intent);

        default void showCloudMovementTips() {}

        default void showHumanoidTypeLabel() {}

        /**
         * Does nothing unless overridden, so the middle banner appears only in views that
         * implement this method.
         */
        default void showCloudBannerMiddleAd(ImageView adView) {}
    }
}
