/*
 * Stores per-channel geometry values under a key: a center point, a radius, three angles, a
 * free-form angle string and an index, with a nullable Long _id. There is no logic beyond
 * accessors. The empty constructor leaves every float at 0 and the strings null.
 */
package com.dalvafen.http.pojo.device.database;

public class LocalDeviceFishParam {
    private Long _id;
    private String key;
    private int channel;
    private float centerX;
    private float centerY;
    private float radius;
    private float angleX;
    private float angleY;
    private float angleZ;
    private String angleData;
    /**
     * A primitive int separate from _id, so it defaults to 0 and can never be null, while _id can.
     */
    private int _index;

    /**
     * Eleven arguments in field order. The six floats centerX through angleZ sit next to each
     * other, so a swapped pair compiles silently and stores values in the wrong fields.
     */
    public LocalDeviceFishParam(Long _id, String key, int channel, float centerX, float centerY, float radius, float angleX, float angleY, float angleZ, String angleData, int _index) {
        this._id = _id;
        this.key = key;
        this.channel = channel;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.angleX = angleX;
        this.angleY = angleY;
        this.angleZ = angleZ;
        this.angleData = angleData;
        this._index = _index;
    }

    public LocalDeviceFishParam() {
    }

    public int get_index() {
        return _index;
    }

    public void set_index(int _index) {
        this._index = _index;
    }

    public float getAngleZ() {
        return angleZ;
    }

    public void setAngleZ(float angleZ) {
        this.angleZ = angleZ;
    }

    public float getAngleY() {
        return angleY;
    }

    public void setAngleY(float angleY) {
        this.angleY = angleY;
    }

    public float getAngleX() {
        return angleX;
    }

    public void setAngleX(float angleX) {
        this.angleX = angleX;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }


    /**
     * The angle string is stored next to the three float angles, and nothing here keeps the two in
     * agreement.
     */
    public String getAngleData() {
        return angleData;
    }

    public void setAngleData(String angleData) {
        this.angleData = angleData;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
