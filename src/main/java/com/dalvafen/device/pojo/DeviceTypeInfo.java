/*
 * Describes one entry of the add-device type list as a bundle of resource ids, id lists, a target
 * class and button settings. The long constructor fills the type, text, image, guide and reset
 * fields; network, button, target, image size and item type fields stay 0 or null until their
 * setters run. The four predicates at the end derive what the page can offer from which fields are
 * filled, treating null and empty lists alike and a resetId or networkInterfaceId of 0 or below as
 * absent.
 */
package com.dalvafen.device.pojo;

import com.dalvafen.device.dev.DeviceType;
import java.io.Serializable;
import java.util.List;

/**
 * 添加设备页的一种设备类型：文字、图片、引导图和跳转页面
 */
public class DeviceTypeInfo implements Serializable {

    /**
     * Leaves every field at 0 or null for setter-based setup.
     */
    public DeviceTypeInfo() {
    }

    public DeviceTypeInfo(DeviceType type, int textId, int descriptionId, int imgId, List<Integer> guideIds,
                          List<Integer> guideTextIds, int resetId, List<Integer> resetTextIds) {
        this.type = type;
        this.textId = textId;
        this.descriptionId = descriptionId;
        this.imgId = imgId;
        // Lists are kept by reference, not copied, so later changes to the caller's list show up
        // here.
        this.guideIds = guideIds;
        this.guideTextIds = guideTextIds;
        this.resetId = resetId;
        this.resetTextIds = resetTextIds;
    }

    private DeviceType type;
    private int textId;
    private int descriptionId;
    private int imgId;
    private List<Integer> guideIds;
    private List<Integer> guideTextIds;
    private int resetId;
    private List<Integer> resetTextIds;
    private List<Integer> guideBtns;
    private int networkId;
    private List<Integer> networkTextIds;
    private int networkInterfaceId;
    private List<Integer> networkInterfaceTextIds;
    /**
     * Kept as a Class object rather than an instance; Class implements Serializable, so this field
     * does not block serialization.
     */
    private Class<?> targetClass;
    /**
     * Read by both isSupportAddViaWireline and isSupportButtonODM, with different size thresholds.
     */
    private List<MultipleButton> multipleButtons;
    /**
     * Size values are free-form strings; nothing in this class parses them.
     */
    private String lightFlashImageSize;
    private String resetImageSize;
    private String networkedImageSize;
    /**
     * Set only through its setter; this class gives its values no meaning.
     */
    private int itemType;

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public int getTextId() {
        return textId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public void setDescriptionId(int descriptionId) {
        this.descriptionId = descriptionId;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public List<Integer> getGuideIds() {
        return guideIds;
    }

    public void setGuideIds(List<Integer> guideIds) {
        this.guideIds = guideIds;
    }

    public List<Integer> getGuideTextIds() {
        return guideTextIds;
    }

    public void setGuideTextIds(List<Integer> guideTextIds) {
        this.guideTextIds = guideTextIds;
    }

    public int getResetId() {
        return resetId;
    }

    public void setResetId(int resetId) {
        this.resetId = resetId;
    }

    public List<Integer> getResetTextIds() {
        return resetTextIds;
    }

    public void setResetTextIds(List<Integer> resetTextIds) {
        this.resetTextIds = resetTextIds;
    }

    public List<Integer> getGuideBtns() {
        return guideBtns;
    }

    public void setGuideBtns(List<Integer> guideBtns) {
        this.guideBtns = guideBtns;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public List<Integer> getNetworkTextIds() {
        return networkTextIds;
    }

    public void setNetworkTextIds(List<Integer> networkTextIds) {
        this.networkTextIds = networkTextIds;
    }

    public int getNetworkInterfaceId() {
        return networkInterfaceId;
    }

    public void setNetworkInterfaceId(int networkInterfaceId) {
        this.networkInterfaceId = networkInterfaceId;
    }

    public List<Integer> getNetworkInterfaceTextIds() {
        return networkInterfaceTextIds;
    }

    public void setNetworkInterfaceTextIds(List<Integer> networkInterfaceTextIds) {
        this.networkInterfaceTextIds = networkInterfaceTextIds;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public List<MultipleButton> getMultipleButtons() {
        return multipleButtons;
    }

    public void setMultipleButtons(List<MultipleButton> multipleButtons) {
        this.multipleButtons = multipleButtons;
    }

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

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * 有闪灯引导图
     */
    public boolean isSupportLightFlash() {
        // Null and empty lists both mean no flashing-light guide.
        return guideIds != null && !guideIds.isEmpty();
    }

    /**
     * 有引导页（闪灯、复位或文字提示任一）
     */
    public boolean hasGuidePage() {
        // Example: guideIds empty and resetId 0 but one guide text id gives true; all three absent
        // gives false.
        return isSupportLightFlash() || resetId > 0 || (guideTextIds != null && !guideTextIds.isEmpty());
    }

    /**
     * 配置了有线添加（网口引导图或第二个按钮）
     */
    public boolean isSupportAddViaWireline() {
        // Example: networkInterfaceId 0 with two buttons gives true, with one button false; any
        // positive networkInterfaceId gives true on its own.
        return networkInterfaceId > 0 || (multipleButtons != null && multipleButtons.size() > 1);
    }

    /**
     * 类型选择页的按钮由 ODM 配置
     */
    public boolean isSupportButtonODM() {
        // One button is enough here, whereas the wireline check needs at least two.
        return multipleButtons != null && !multipleButtons.isEmpty();
    }

    /**
     * 类型选择页上的一个按钮：文字和对应的添加方式
     */
    public static class MultipleButton implements Serializable {

        /**
         * Each button pairs a text resource id with a DeviceType; both default to 0 and null.
         */
        private int textId;
        private DeviceType type;

        public int getTextId() {
            return textId;
        }

        public void setTextId(int textId) {
            this.textId = textId;
        }

        public DeviceType getType() {
            return type;
        }

        public void setType(DeviceType type) {
            this.type = type;
        }

    }
}
