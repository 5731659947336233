/*
 * Holds custom configuration settings on top of BaseInfo. These are display and cloud payment
 * lists, advertisement entries, model pixel change settings, a real IP string, a preview duration,
 * an SSL switch, a cloud expiration reminder and a nested set of feature switches. Each value is a
 * plain field read and written through accessors; the only behaviour worth noting lies in the
 * defaults and in which fields can be null.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Description:定制信息
 */
public class CustomInfo extends BaseInfo {
    private int IOT4G;
    private List<String> custom_display;
    private List<String> cloud_pay;
    private List<AdvInfo> app_adv;
    private List<ModelPixelChangeConfigInfo> modelPixelChangeConfig;
    /**
     * Reference fields such as realIp and the lists stay null until set, so callers must check
     * them before use.
     */
    private String realIp;
    //    不需要密码预览时长，默认 -1
    private int maxPreviewDuration = -1;
    /**
     * Null until set, so callers must check it before reading any switch.
     */
    private AppCustomSwitch appCustomSwitch;

//    社区内容开关配置，暂没类型
    private Object communityContentSwitchConfig;

    private CloudExpirationReminder cloudExpirationReminder;

    //自定义SSL开关
    private int sslSwitch;

    public String getRealIp() {
        return realIp;
    }

    public void setRealIp(String realIp) {
        this.realIp = realIp;
    }

    public int getIOT4G() {
        return IOT4G;
    }

    public void setIOT4G(int IOT4G) {
        this.IOT4G = IOT4G;
    }

    public List<String> getCustom_display() {
        return custom_display;
    }

    public void setCustom_display(List<String> custom_display) {
        this.custom_display = custom_display;
    }

    public List<String> getCloud_pay() {
        return cloud_pay;
    }

    public void setCloud_pay(List<String> cloud_pay) {
        this.cloud_pay = cloud_pay;
    }

    public List<AdvInfo> getApp_adv() {
        return app_adv;
    }

    public void setApp_adv(List<AdvInfo> app_adv) {
        this.app_adv = app_adv;
    }

    public List<ModelPixelChangeConfigInfo> getModelPixelChangeConfig() {
        return modelPixelChangeConfig;
    }

    public void setModelPixelChangeConfig(List<ModelPixelChangeConfigInfo> modelPixelChangeConfig) {
        this.modelPixelChangeConfig = modelPixelChangeConfig;
    }

    public AppCustomSwitch getAppCustomSwitch() {
        return appCustomSwitch;
    }

    public void setAppCustomSwitch(AppCustomSwitch appCustomSwitch) {
        this.appCustomSwitch = appCustomSwitch;
    }

    public Object getCommunityContentSwitchConfig() {
        return communityContentSwitchConfig;
    }

    /**
     * Unlike every other setter here, this one returns the instance so calls can be chained. The
     * value is typed Object, so callers must cast it to whatever type was stored.
     */
    public CustomInfo setCommunityContentSwitchConfig(Object communityContentSwitchConfig) {
        this.communityContentSwitchConfig = communityContentSwitchConfig;
        return this;
    }

    public int getMaxPreviewDuration() {
        return maxPreviewDuration;
    }

    public void setMaxPreviewDuration(int maxPreviewDuration) {
        this.maxPreviewDuration = maxPreviewDuration;
    }

    public CloudExpirationReminder getCloudExpirationReminder() {
        return cloudExpirationReminder;
    }

    public void setCloudExpirationReminder(CloudExpirationReminder cloudExpirationReminder) {
        this.cloudExpirationReminder = cloudExpirationReminder;
    }

    /**
     * sslSwitch is an int with no initializer, so it reads 0 until set.
     */
    public int getSslSwitch() {
        return sslSwitch;
    }

    public void setSslSwitch(int sslSwitch) {
        this.sslSwitch = sslSwitch;
    }

    /**
     * A static nested class, so it can be created without a CustomInfo. Its two fields have no
     * access modifier, so classes in this package can read and write them directly as well as
     * through the accessors.
     */
    public static class CloudExpirationReminder {
        String A;
        String B;

        public String getA() {
            return A;
        }

        public void setA(String a) {
            A = a;
        }

        public String getB() {
            return B;
        }

        public void setB(String b) {
            B = b;
        }
    }

    //屏蔽相关开关
    public static class AppCustomSwitch {
        // 隐藏设备编辑中的修改密码按钮
        private int hideDevEditPwd;
        // 隐藏包含多通道的修改密码入口
        private int hideInclusiveMultiChannelDevEditPwdInlet;
        // 包含多通道的修改密码
        private int inclusiveMultiChannelDevEditPwd;
        // 隐藏主机蓝牙重启（主人）
        private Integer hideBluetoothRestartForOwner;
        // 隐藏主机蓝牙重启（分享人）
        private Integer hideBluetoothRestartForSharer;
        /**
         * Has a getter and no setter; being private, it can be assigned only from code inside
         * CustomInfo, and otherwise stays null.
         */
        private Integer modelSwitchConfigStatus;
        // 未购买云套餐时查看超清画质的弹窗提示
        private Integer openCloudTipForViewFullVidel;

        /**
         * Unlike the other switches, hotStart and signalTest have explicit initial values, 0 and
         * 1, set when an instance is constructed.
         */
        private int hotStart = 0;

        private int signalTest = 1;

        public int getHotStart() {
            return hotStart;
        }

        public void setHotStart(int hotStart) {
            this.hotStart = hotStart;
        }

        public int getSignalTest() {
            return signalTest;
        }

        public void setSignalTest(int signalTest) {
            this.signalTest = signalTest;
        }

        public int getHideDevEditPwd() {
            return hideDevEditPwd;
        }

        public void setHideDevEditPwd(int hideDevEditPwd) {
            this.hideDevEditPwd = hideDevEditPwd;
        }

        public int getHideInclusiveMultiChannelDevEditPwdInlet() {
            return hideInclusiveMultiChannelDevEditPwdInlet;
        }

        public void setHideInclusiveMultiChannelDevEditPwdInlet(int hideInclusiveMultiChannelDevEditPwdInlet) {
            this.hideInclusiveMultiChannelDevEditPwdInlet = hideInclusiveMultiChannelDevEditPwdInlet;
        }

        public int getInclusiveMultiChannelDevEditPwd() {
            return inclusiveMultiChannelDevEditPwd;
        }

        public void setInclusiveMultiChannelDevEditPwd(int inclusiveMultiChannelDevEditPwd) {
            this.inclusiveMultiChannelDevEditPwd = inclusiveMultiChannelDevEditPwd;
        }

        /**
         * The Integer switches return null when never set, which is distinct from 0; unboxing such
         * a result into an int throws NullPointerException.
         */
        public Integer getHideBluetoothRestartForOwner() {
            return hideBluetoothRestartForOwner;
        }

        public void setHideBluetoothRestartForOwner(Integer hideBluetoothRestartForOwner) {
            this.hideBluetoothRestartForOwner = hideBluetoothRestartForOwner;
        }

        public Integer getHideBluetoothRestartForSharer() {
            return hideBluetoothRestartForSharer;
        }

        public void setHideBluetoothRestartForSharer(Integer hideBluetoothRestartForSharer) {
            this.hideBluetoothRestartForSharer = hideBluetoothRestartForSharer;
        }

        public Integer getModelSwitchConfigStatus() {
            return modelSwitchConfigStatus;
        }

        public Integer getOpenCloudTipForViewFullVidel() {
            return openCloudTipForViewFullVidel;
        }

        public void setOpenCloudTipForViewFullVidel(Integer openCloudTipForViewFullVidel) {
            this.openCloudTipForViewFullVidel = openCloudTipForViewFullVidel;
        }
    }
}
