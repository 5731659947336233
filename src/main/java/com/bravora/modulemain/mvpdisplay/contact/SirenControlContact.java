/*
 * Declares the siren screen's presenter and view. The presenter is given a device wrapper and a
 * channel, then sends or cancels a siren alarm or a red-blue light alarm. The view shows or clears
 * the matching countdowns.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class SirenControlContact {

    /**
     * The setters for the device and the channel are listed first, but nothing in this interface
     * requires them to be called before alarm or redBlueLightAlarm.
     */
    public static interface Presenter extends IBasePresenter<IView> {
        /**
         * 设置主设备信息
         * @param wrapper 设备
         */
        void setDeviceWrapper(DeviceWrapper wrapper);

        /**
         * 设置通道
         * @param channel 通道
         */
        void setChannel(int channel);
        /**
         * 报警
         */
        void alarm();

        /**
         * 取消报警
         */
        void cancelAlarm();

        /**
         * 关闭预览报警提示
         */
        void disablePreviewAlarmTips();
        /**
         * 预览报警提示是否开启
         * @return 是否开启
         */
        boolean isShowPreviewAlarmTips();

        /**
         * 红蓝灯报警
         */
        void redBlueLightAlarm();
        /**
         * 取消红蓝灯
         */
        void cancelRedBlueLightAlarm();
    }

    /**
     * The four methods form two pairs: showCountdown with cancelAlarmStateShow for the siren, and
     * the two RedBlueLight methods for the light alarm.
     */
    public static interface IView extends IBaseView {
        void showRedBlueLightCountdown();
        void cancelAlarmStateShowRedBlueLight();
        void showCountdown();
        void cancelAlarmStateShow();
    }
}
