/*
 * Data holder for a device-adding setup: top-level settings such as column count, scale, picture
 * height and several mode codes and flags, plus a list of KindsBean entries. Each entry describes
 * one kind with its name and image and the images, texts and buttons for the light-flash, reset,
 * networking and networked stages. Every member is a plain field with a getter and setter and no
 * checks, so unset strings and lists stay null and numbers and flags stay zero or false. Lists are
 * stored and returned by reference, so changes a caller makes to a returned list show in this
 * object.
 */
package com.bravora.commonutils.odm;

import java.util.List;

public class JAAddDeviceKinds {

    /**
     * 最后一次修改
     */
    private String lastChanger;

    /**
     * 版本号
     */
    private String version;

    /**
     * One KindsBean per kind; null until setKinds is called, and the getter then returns that list
     * as is.
     */
    private List<KindsBean> kinds;

    /**
     * 列数
     */
    private int columns;

    /**
     * 按比例
     */
    private float scale;

    /**
     * 图片高度
     */
    private int picHeight;

    /**
     * 密码配置类型
     */
    private int passwordConfigWay;

    /**
     * 设备的添加方式
     */
    private int addDeviceType;

    /**
     * 是否使用统一入口
     */
    private boolean standAloneUseUnionEntrance;

    /**
     * 是否显示 连接设备Host 界面
     */
    private boolean showConnectDeviceHostPage;

    /**
     * 是否使用简单码
     */
    private boolean SimpleCode;

    /**
     * 是否4g设备添加
     */
    private boolean is4GDeviceAdd;

    public String getLastChanger() {
        return lastChanger;
    }

    public void setLastChanger(String lastChanger) {
        this.lastChanger = lastChanger;
    }

    public String getVersion() {
        return version;
    }

    /**
     * version is kept as a string, so no numeric comparison happens here.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public List<KindsBean> getKinds() {
        return kinds;
    }

    /**
     * Keeps the given list reference rather than copying it; passing null clears the kinds.
     */
    public void setKinds(List<KindsBean> kinds) {
        this.kinds = kinds;
    }

    /**
     * Stays 0 until set; nothing here keeps it positive.
     */
    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    /**
     * A float that stays 0.0f until set; no range is enforced.
     */
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    /**
     * passwordConfigWay and addDeviceType are raw int codes; this class defines no constants for
     * them, so any value is accepted.
     */
    public int getPasswordConfigWay() {
        return passwordConfigWay;
    }

    public void setPasswordConfigWay(int passwordConfigWay) {
        this.passwordConfigWay = passwordConfigWay;
    }

    public int getAddDeviceType() {
        return addDeviceType;
    }

    public void setAddDeviceType(int addDeviceType) {
        this.addDeviceType = addDeviceType;
    }

    /**
     * The boolean flags from here on all default to false when never set.
     */
    public boolean isStandAloneUseUnionEntrance() {
        return standAloneUseUnionEntrance;
    }

    public void setStandAloneUseUnionEntrance(boolean standAloneUseUnionEntrance) {
        this.standAloneUseUnionEntrance = standAloneUseUnionEntrance;
    }

    public boolean isShowConnectDeviceHostPage() {
        return showConnectDeviceHostPage;
    }

    public void setShowConnectDeviceHostPage(boolean showConnectDeviceHostPage) {
        this.showConnectDeviceHostPage = showConnectDeviceHostPage;
    }

    /**
     * Reads the field named SimpleCode, whose capital S differs from the other fields, through
     * accessors named isSimpleCode and setSimpleCode.
     */
    public boolean isSimpleCode() {
        return SimpleCode;
    }

    public void setSimpleCode(boolean simpleCode) {
        SimpleCode = simpleCode;
    }

    /**
     * The accessor names add an is prefix to a field that already starts with is, giving
     * isIs4GDeviceAdd.
     */
    public boolean isIs4GDeviceAdd() {
        return is4GDeviceAdd;
    }

    public void setIs4GDeviceAdd(boolean is4GDeviceAdd) {
        this.is4GDeviceAdd = is4GDeviceAdd;
    }

    /**
     * Groups each stage as separate lists of images and texts plus, for three of the stages, a
     * size string; nothing here ties the lengths of a stage's image and text lists together.
     */
    public static class KindsBean {
        /**
         * 配置方式
         */
        private int configWay;

        /**
         * 图片
         */
        private String image;

        /**
         * 名称
         */
        private String name;

        /**
         * 描述
         */
        private String description;

        /**
         * 条目类型
         */
        private int itemType;

        /**
         * 灯光闪烁说明图
         */
        private List<String> lightFlashImages;

        /**
         * 灯光闪烁说明文字集
         */
        private List<String> lightFlashTexts;

        /**
         * 底部 操作按钮 集
         */
        private List<String> lightFlashBtns;

        /**
         * 灯光闪烁说明图尺寸
         */
        private String lightFlashImageSize;

        /**
         * 重置图
         */
        private List<String> resetImages;

        /**
         * 重置说明文字集
         */
        private List<String> resetTexts;

        /**
         * 重置图尺寸
         */
        private String resetImageSize;

        /**
         * 联网中图
         */
        private List<String> networkInterfaceImages;

        /**
         * 联网中说明文字集
         */
        private List<String> networkInterfaceTexts;

        /**
         * 底部 操作按钮 集
         */
        private List<NetworkInterfaceBtnBean> networkInterfaceBtns;

        /**
         * 联网后图
         */
        private List<String> networkedImages;

        /**
         * 联网后说明文字集
         */
        private List<String> networkedTexts;

        /**
         * 联网后图尺寸
         */
        private String networkedImageSize;

        /**
         * Returns the stored reference; a null result means the list was never set.
         */
        public List<String> getLightFlashImages() {
            return lightFlashImages;
        }

        public void setLightFlashImages(List<String> lightFlashImages) {
            this.lightFlashImages = lightFlashImages;
        }

        public List<String> getLightFlashTexts() {
            return lightFlashTexts;
        }

        public void setLightFlashTexts(List<String> lightFlashTexts) {
            this.lightFlashTexts = lightFlashTexts;
        }

        /**
         * Light-flash buttons are plain strings, while the networking-stage buttons are
         * NetworkInterfaceBtnBean objects that also carry a configWay.
         */
        public List<String> getLightFlashBtns() {
            return lightFlashBtns;
        }

        public void setLightFlashBtns(List<String> lightFlashBtns) {
            this.lightFlashBtns = lightFlashBtns;
        }

        /**
         * An int code with no bounds or constants defined in this class; it defaults to 0.
         */
        public int getConfigWay() {
            return configWay;
        }

        public void setConfigWay(int configWay) {
            this.configWay = configWay;
        }

        /**
         * image is a single string, separate from the per-stage image lists.
         */
        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * itemType is another unchecked int code defaulting to 0.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Reset-stage lists, like the other stage lists, are null until set and are kept by
         * reference.
         */
        public List<String> getResetImages() {
            return resetImages;
        }

        public void setResetImages(List<String> resetImages) {
            this.resetImages = resetImages;
        }

        public List<String> getResetTexts() {
            return resetTexts;
        }

        public void setResetTexts(List<String> resetTexts) {
            this.resetTexts = resetTexts;
        }

        public List<String> getNetworkInterfaceImages() {
            return networkInterfaceImages;
        }

        public void setNetworkInterfaceImages(List<String> networkInterfaceImages) {
            this.networkInterfaceImages = networkInterfaceImages;
        }

        public List<String> getNetworkInterfaceTexts() {
            return networkInterfaceTexts;
        }

        public void setNetworkInterfaceTexts(List<String> networkInterfaceTexts) {
            this.networkInterfaceTexts = networkInterfaceTexts;
        }

        public List<String> getNetworkedImages() {
            return networkedImages;
        }

        public void setNetworkedImages(List<String> networkedImages) {
            this.networkedImages = networkedImages;
        }

        public List<String> getNetworkedTexts() {
            return networkedTexts;
        }

        public void setNetworkedTexts(List<String> networkedTexts) {
            this.networkedTexts = networkedTexts;
        }

        /**
         * Each button pairs a name string with its own configWay int.
         */
        public List<NetworkInterfaceBtnBean> getNetworkInterfaceBtns() {
            return networkInterfaceBtns;
        }

        public void setNetworkInterfaceBtns(List<NetworkInterfaceBtnBean> networkInterfaceBtns) {
            this.networkInterfaceBtns = networkInterfaceBtns;
        }

        /**
         * The three size fields are strings whose format this class neither parses nor checks.
         */
        public String getLightFlashImageSize() {
            return lightFlashImageSize;
        }

        public void setLightFlashImageSize(String lightFlashImageSize) {
            this.lightFlashImageSize = lightFlashImageSize;
        }

        public String getResetImageSize() {
            return resetImageSize;
        }

        public void setResetImageSize(String resetImageSize) {
            this.resetImageSize = resetImageSize;
        }

        public String getNetworkedImageSize() {
            return networkedImageSize;
        }

        public void setNetworkedImageSize(String networkedImageSize) {
            this.networkedImageSize = networkedImageSize;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Value type for the entries of networkInterfaceBtns; like the rest, each member has only
         * a field-backed getter and setter.
         */
        public static class NetworkInterfaceBtnBean {
            private String name;

            private  int configWay;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * configWay stays 0 when never set.
             */
            public int getConfigWay() {
                return configWay;
            }

            public void setConfigWay(int configWay) {
                this.configWay = configWay;
            }
        }
    }
}
