/*
 * Declares the MVP contract for one device's cloud storage service screen. The Presenter checks
 * cloud status, binds, unbinds or rebinds the service, cancels auto renewal and handles channel
 * options. IView shows each state, result and error the presenter reports. Only cancelAutoRenew
 * has a body, so every other method on both sides must be implemented.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.helper.log.CloudServicesLogCollector;
import com.bravora.modulemain.pojo.GetUserContractInfo;

import java.util.List;

public class CloudServiceContact {

    public interface Presenter extends IBasePresenter<CloudServiceContact.IView> {

        void setArguments(Bundle args);

        void checkCloudStatus();

        /**
         * 取消自动续费
         */
        default void cancelAutoRenew(GetUserContractInfo.UserContractItem currentCloudInfo) {}

        /**
         * 绑定云存储设备
         */
        void bindCloudService();

        /**
         * 验证云存储是否可以绑定设备
         */
        void checkCloudRebind();

        Bundle getCloudOrderBundle();

        Bundle getCloudStoreBundle();

        /**
         * 解绑云存储设备
         */
        void unbindCloudService();

        public void configChannelOption();

        public int getCurrentConfigChannel();

        void selectChannel(int selectChannel);
    }

    public interface IView extends IBaseView{

        public void showCloudInfo(String deviceId, int status, int type, int duration, int leftDuration, boolean hasCancelAutoRenew);

        public void showCloudInterval(long buyTime, long endTime);

        public void showDeviceInfo(String deviceName, int deviceType, int provider);

        void showCloudUploadStatus(boolean hasUploaded);

        public void showLoadDataFailed();

        public void showDeviceConnecting();

        public void showDeviceConnected();

        public void showDeviceConnectFailed();

        public void showDeviceAuthFailed();

        /**
         * The channel count, current channel and already configured channels come separately, so
         * the list may be shorter than channelCount or empty.
         */
        void showChannelConfig(int channelCount, int currentChannel, List<Integer> configedChannelList);

        public void showNoCloudDialog(int type);

        void showBindCloudResult(boolean isSuccess, boolean isBandTogether);

        void onCancelAutoRenewResult(boolean isSuccess, int errCode);

        /**
         * 解绑结果
         *
         * @param isSuccess 是否解绑成功
         */
        public void showUnbindCloudResult(boolean isSuccess);

        public void showGuidance();

        public CloudServicesLogCollector getLogger();

        void dismissLoading();

        void showMigrationDialog(DeviceWrapper deviceWrapper, int errCode);
    }

}
