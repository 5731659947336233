/*
 * Wraps a list of per-device display records. Each record pairs a device's id, password and
 * connection key with how it is shown: audio, cruise, definition, PTZ, display and aspect modes,
 * and scene. The outer class only holds that list and returns it by reference. Inside each record
 * every field is a plain value, except the aspect ratio, which is stored as an int in hundredths
 * and converted back on read. Several ints start at -1 to mark a value not yet handled.
 */
package com.bravora.commonutils.pojo;

import java.util.List;

public class DeviceInfoCacheInfo {


    /**
     * Null until setDeviceDisplay is called; the getter hands back the same list object that was
     * set.
     */
    private List<DeviceDisplayBean> deviceDisplay;


    public List<DeviceDisplayBean> getDeviceDisplay() {
        return deviceDisplay;
    }

    public void setDeviceDisplay(List<DeviceDisplayBean> deviceDisplay) {
        this.deviceDisplay = deviceDisplay;
    }

    /**
     * One device's stored display state; as a static nested class it needs no outer instance and
     * can be built on its own.
     */
    public static class DeviceDisplayBean {
        //设备ID
        private String deviceEseeId;
        //设备密码
        private String devicePassword;
        //设备连接key
        private String deviceConnectKey;
        //设备类型
        private int deviceType;
        //单门铃\双门铃
        public static final int DEVICE_TYPE_DOUBLE_LIGHT = 1;
        //前\后门
        public static final int DEVICE_TYPE_LIGHT = 2;
        //蓝牙
        public static final int DEVICE_TYPE_BLUETOOTH = 3;
        //告警录像布防模式
        private int setupMode;
        //声音
        private boolean enableAudio;
        //巡航
        private boolean autoCruise;
        /**
         * Starts at 0; nothing here bounds it.
         */
        private int channel;
        private boolean isCloseDevice;
        //是否是全景相机
        private boolean isPanorama;
        //清晰度
        private List<Integer> definition;

        /**
         * Set independently of isSupportPtzSpeed; neither setter touches the other flag.
         */
        private boolean isSupportPtz;
        //即设备默认展示模式, 默认为-1, 表示没有处理过该参数, 需要从缓存中读取
        private int displayMode = -1;
        /*
        * 默认不处理该参数, 如果是当前设备类型在某些情况下需要处理该参数则可扩展该成员
        *
        * 存储到xml中或创建索引时均忽略该参数,即每次进入后均为使用SDK默认处理
        * */
        private int displayAspectMode;
        //存储所设置的宽高比(当DisplayAspectMode==ZSDisplayAspectModeWithCustom时才存在)
        private int displayAspect;

        /**
         * 是否支持在设备设置界面设置电机速度，需要同时满足以下两个条件：
         *              1. DEV_CMD_GET_PSEUDO_PANORAMA_PTZ_4P 命令成功
         *              2. 没有向设备发过 DEV_CMD_SET_PSEUDO_PANORAMA_PTZ_PTZ命令。。。（电机速度和电机角度同时使用时，优先使用角度，因此设置电机角度和速度互斥）
         */
        private boolean isSupportPtzSpeed;

        /*
        * 又名设备类型, 但因为历史遗留问题, 这里仅说明其用户为app端对设备的自定义设备类型
        *
        * */
        private int scene = -1;

        /**
         * Free text, null until setPurpose is called; no check applies.
         */
        private String purpose;

        public String getDevicePassword() {
            return devicePassword;
        }

        public void setDevicePassword(String devicePassword) {
            this.devicePassword = devicePassword;
        }

        public String getDeviceEseeId() {
            return deviceEseeId;
        }

        public void setDeviceEseeId(String deviceEseeId) {
            this.deviceEseeId = deviceEseeId;
        }

        public String getDeviceConnectKey() {
            return deviceConnectKey;
        }

        public void setDeviceConnectKey(String deviceConnectKey) {
            this.deviceConnectKey = deviceConnectKey;
        }

        public boolean isEnableAudio() {
            return enableAudio;
        }

        public void setEnableAudio(boolean enableAudio) {
            this.enableAudio = enableAudio;
        }

        public boolean isAutoCruise() {
            return autoCruise;
        }

        public void setAutoCruise(boolean autoCruise) {
            this.autoCruise = autoCruise;
        }

        public int getSetupMode() {
            return setupMode;
        }

        public void setSetupMode(int setupMode) {
            this.setupMode = setupMode;
        }

        /**
         * Declared among the accessors; starts at 0 like the other int fields.
         */
        private int spanMode;

        public int getSpanMode() {
            return spanMode;
        }

        public void setSpanMode(int spanMode) {
            this.spanMode = spanMode;
        }


        public List<Integer> getDefinition() {
            return definition;
        }

        public void setDefinition(List<Integer> definition) {
            this.definition = definition;
        }

        /**
         * Starts at 0, which matches none of the three DEVICE_TYPE_ constants, so an unset record
         * equals none of them.
         */
        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public boolean isPanorama() {
            return isPanorama;
        }

        public void setPanorama(boolean panorama) {
            isPanorama = panorama;
        }

        public boolean isCloseDevice() {
            return isCloseDevice;
        }

        public void setCloseDevice(boolean closeDevice) {
            isCloseDevice = closeDevice;
        }

        /**
         * Compare with -1 before using the result, since -1 is returned until setDisplayMode runs.
         */
        public int getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        public boolean isSupportPtz() {
            return isSupportPtz;
        }

        public void setSupportPtz(boolean supportPtz) {
            isSupportPtz = supportPtz;
        }

        public int getDisplayAspectMode() {
            return displayAspectMode;
        }

        public void setDisplayAspectMode(int displayAspectMode) {
            this.displayAspectMode = displayAspectMode;
        }

        /**
         * Converts the stored hundredths back to a ratio, so 133 becomes 1.33. The 1f makes the
         * division floating-point; without it, 133 / 100 would give 1.
         */
        public float getDisplayAspect() {
            return displayAspect * 1f / 100;
        }

        /**
         * Stores the ratio times 100, truncated toward zero by the int cast: 4/3 (about 1.3333)
         * becomes 133 and reads back as 1.33, so digits past the second decimal are lost. NaN is
         * stored as 0, and infinities cast to the int limits.
         */
        public void setDisplayAspect(float displayAspect) {
            if (Float.isNaN(displayAspect)){
                this.displayAspect = 0;
            }else{
                this.displayAspect = (int) (displayAspect * 100);
            }
        }

        public boolean isSupportPtzSpeed() {
            return isSupportPtzSpeed;
        }

        public void setSupportPtzSpeed(boolean supportPtzSpeed) {
            isSupportPtzSpeed = supportPtzSpeed;
        }

        /**
         * Returns -1 until setScene runs.
         */
        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }
    }
}
