/*
 * Serializable filter option with a type (device or event), a key, a description, a checked state
 * and an image resource. Equality and hashing use only type, key and description, so an item keeps
 * its identity in sets and lists while its checked state or image changes.
 */
package com.bravora.modulemain.pojo;

import java.io.Serializable;
import java.util.Objects;

public class FilterTypeInfo implements Serializable {

    /**
     * Values for mType; the constructors and setType accept any int without checking.
     */
    public static final int TYPE_DEVICE = 0;
    public static final int TYPE_EVENT  = 1;

    private int     mType;
    private String  mKey;
    private String  mDesc;
    private boolean mChecked;
    private int mImgRes;

    /**
     * Leaves mImgRes at 0 and mChecked at false.
     */
    public FilterTypeInfo(int type, String key, String desc) {
        mType = type;
        mKey = key;
        mDesc = desc;
    }

    public FilterTypeInfo(int type, String key, String desc,int imgRes) {
        mType = type;
        mKey = key;
        mDesc = desc;
        mImgRes = imgRes;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public int getImgRes() {
        return mImgRes;
    }

    public void setImgRes(int imgRes) {
        mImgRes = imgRes;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FilterTypeInfo that = (FilterTypeInfo) o;
        // Example: two items with type TYPE_EVENT and the same key and description still compare
        // equal when one is checked and the other is not.
        return mType == that.mType &&
                mKey.equals(that.mKey) &&
                mDesc.equals(that.mDesc);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mType, mKey, mDesc);
    }

    @Override
    public String toString() {
        // mImgRes is left out of this output.
        return "FilterTypeInfo{" +
                "mType=" + mType +
                ", mKey='" + mKey + '\'' +
                ", mDesc='" + mDesc + '\'' +
                ", mChecked=" + mChecked +
                '}';
    }
}
