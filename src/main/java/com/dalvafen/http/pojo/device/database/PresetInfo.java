/*
 * Holds one preset record as six private fields, each with a getter and setter, filled either all
 * at once by the six-argument constructor or one at a time after the no-argument constructor. No
 * method checks, converts or copies a value, so nulls and any numbers pass straight through.
 */
package com.dalvafen.http.pojo.device.database;

public class PresetInfo {
    /**
     * A boxed Long, so unlike the numeric fields below it can be null; the no-argument constructor
     * leaves it null.
     */
    private Long _id;
    private String devicePresetKey;
    private int presetPosition;
    private int presetValue;
    private String presetName;
    private double presetMagnification;

    public double getPresetMagnification() {
        return presetMagnification;
    }

    public void setPresetMagnification(double presetMagnification) {
        this.presetMagnification = presetMagnification;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public int getPresetValue() {
        return presetValue;
    }

    public void setPresetValue(int presetValue) {
        this.presetValue = presetValue;
    }

    public int getPresetPosition() {
        return presetPosition;
    }

    public void setPresetPosition(int presetPosition) {
        this.presetPosition = presetPosition;
    }

    public String getDevicePresetKey() {
        return devicePresetKey;
    }

    public void setDevicePresetKey(String devicePresetKey) {
        this.devicePresetKey = devicePresetKey;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }


    public PresetInfo(Long _id, String devicePresetKey, int presetPosition, int presetValue,String presetName,double presetMagnification) {
        this._id = _id;
        this.devicePresetKey = devicePresetKey;
        this.presetPosition = presetPosition;
        this.presetValue = presetValue;
        this.presetName = presetName;
        this.presetMagnification = presetMagnification;
    }

    /**
     * Leaves every field at its Java default: null for _id and the strings, zero for the ints, 0.0
     * for the magnification.
     */
    public PresetInfo() {
    }
}
