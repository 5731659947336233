/*
 * Describes one cell of a preset list, which is either an add entry (TYPE_ADD_PRESET) or a bound
 * PTZ preset with its picture path, name, preset slot and list position. Callers fill it through
 * the setters and bindPreset; the class only stores values and can render them as a JSON-like
 * string.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.bussiness.device.ptz.PTZPreset;

public class PresetItemInfo {
    /**
     * 无效的预置点
     */
    public static final int INVALID_PRESET_POSITION = -1;

    /**
     * item类型：添加
     */
    public static final int TYPE_ADD_PRESET = 1;

    /**
     * item类型：预置点
     */
    public static final int TYPE_ITEM_PRESET = 2;

    /**
     * item类型
     */
    private int itemType = TYPE_ITEM_PRESET;

    /**
     * 绑定的预置点
     */
    private PTZPreset mPreset;

    /**
     * 绑定的图片路径
     */
    private String mImagePath;

    /**
     * 预置点
     */
    private int mPresetPosition = INVALID_PRESET_POSITION;

    /**
     * 预置点名称
     */
    private String presetName;

    /**
     * 当前列表中的位置
     */
    private int mPosition;

    /**
     * 是否被选中
     */
    private boolean isSelected;

    public int getItemType() {
        return itemType;
    }

    /**
     * New items default to TYPE_ITEM_PRESET with preset slot INVALID_PRESET_POSITION; any int is
     * accepted here, with no check against the two TYPE_ constants.
     */
    public void setItemType(int type) {
        itemType = type;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }

    public int getPresetPosition() {
        return mPresetPosition;
    }

    public void setPresetPosition(int mPresetPosition) {
        this.mPresetPosition = mPresetPosition;
    }

    public  int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String name) {
        this.presetName = name;
    }

    /**
     * Stores the reference as given; getPreset returns that same object, and passing null unbinds
     * the preset.
     */
    public void bindPreset(PTZPreset preset) {
        mPreset = preset;
    }

    public PTZPreset getPreset() {
        return mPreset;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Built by plain concatenation: null strings appear as "null" inside the quotes, mPreset
        // is appended through its own toString without quotes, and the selection flag is left out.
        return "{" +
                "\"itemType\":" + itemType +
                ",\"mImagePath\":\"" + mImagePath + '\"' +
                ",\"mPresetPosition\":" + mPresetPosition +
                ",\"presetName\":\"" + presetName + '\"' +
                ",\"mPosition\":" + mPosition +
                ",\"mPreset\":" + mPreset +
                '}';
    }
}
