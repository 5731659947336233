/*
 * Declares the view and presenter contract for a screen that lists a binocular device's alert
 * messages and also shows battery level, WeChat binding and password-mismatch prompts. IView holds
 * display callbacks, and Presenter holds the requests and navigation actions. Presenter is bound
 * to IView through the IBasePresenter generic.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.http.pojo.user.BindDataInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.pojo.FilterTypeInfo;

import java.util.List;

/**
 * The outer class has no members of its own and only groups the two nested interfaces.
 */
public class X35BinocularMessageCentreContact {

    /**
     * Implementers of IView receive display calls, including paged message results and password
     * prompts for a DeviceWrapper.
     */
    public interface IView extends IBaseView {

        /**
         * 微信绑定结果回调
         *
         * @param isBind true-绑定成功, false-绑定失败
         * @param devActiveState 设备激活状态
         */
        void onWechatBindResult(boolean isBind, int devActiveState);

        /**
         * Receives a finished title string to display.
         */
        void showTitle(String title);

        /**
         * 展示设置菜单入口
         */
        void showSettingEntry(boolean recordTracks);

        /**
         * 更新电量信息
         */
        void updateBatteryInfo(int batteryVolume);

        // 微信提示绑定入口
        void showWechatTips(BindDataInfo bindDataInfo);

        /**
         * 展示低电量警告
         */
        void showLowPowerTips();

        /**
         * 展示消息结果
         */
        void showAlertMessageListResult(boolean isFrontPage, boolean hasMore, AlertMessageList alertMessageList);

        /**
         * Receives message counts as a plain int array; the signature fixes no length, so
         * implementations should not assume one.
         */
        void updateDayTabDot(int[] count);

        /**
         * 告知需要更新因为服务器密码和设备的密码不一致
         *
         * @param deviceWrapper 需要需要的设备
         */
        void shouldInputNewPwdForDev(DeviceWrapper deviceWrapper);

        /**
         * 展示设备不能修改密码
         */
        void showDevPwdIncorrect(DeviceWrapper deviceWrapper);
    }

    /**
     * Most fetch methods return void, so results can only reach the screen through IView
     * callbacks.
     */
    public interface Presenter extends IBasePresenter<IView> {

        /**
         * Takes the screen's Android Bundle of arguments.
         */
        void setArguments(Bundle arguments);

        /**
         * 跳转到设置页面
         */
        void goSetting();

        /**
         * 获取电量信息
         */
        void getBatteryInfo();

        /**
         * 绑定微信的方法
         */
        void bindWechat();

        /**
         * Returns nothing, so any user info it obtains has to reach the screen through an IView
         * method.
         */
        void getWechatUserInfo();

        /**
         * 跳转到客户端直播页面
         */
        void goLive();

        /**
         * 是否收费服务
         */
        boolean isPayService();

        /**
         * 是否无分享权限设备
         */
        boolean isNoSharePermissionDev();

        /**
         * 跳转到云存储
         */
        void goCloudStore();

        /**
         * @param start 设置开始
         * @param eventID 拓展id
         * @param noticeDate 时间
         * @param lastRecordTime 最后游标
         * @param filterType 过滤类型
         */
        void requestAlertMessageList(boolean start, String eventID, int noticeDate, int eventCode,
                                     int lastRecordTime, String[] instruction, List<Integer> filterType);

        /**
         * 标记为已读
         */
        void readMessage(AlertMessageInfo msgTemp);

        /**
         * 检查哪些天有消息
         */
        void checkDateDotMark();

        /**
         * 更新设备新密码
         */
        void handleModifyPwdToServer(DeviceWrapper deviceWrapper, String newPwd);

        /**
         * Passes the chosen message along with its whole list and the filter types.
         */
        void goAlertMessageDisplay(AlertMessageInfo alertMessageInfo, AlertMessageList alertMessageList, List<FilterTypeInfo> filterTypeInfoList);

        /**
         * 获取当前设备
         */
        DeviceWrapper getSelectDevice();

        /**
         * Returns void; the bind flag and device activation state are carried by
         * onWechatBindResult.
         */
        void getWechatBindStatus();

        /**
         * 是否提示购买云存储
         */
        boolean shouldPromptBuyCloud();
    }
}
