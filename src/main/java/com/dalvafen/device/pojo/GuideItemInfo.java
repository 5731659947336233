/*
 * Holds one guide entry: an int image id plus its text, given as an int text id, a plain string or
 * a SpannableString. All three text forms are stored side by side and nothing here picks one.
 */
package com.dalvafen.device.pojo;

import android.text.SpannableString;

public class GuideItemInfo {

    private int mImageId;
    private int mTextId;
    private String mTextStr;
    private SpannableString mSpannableString;

    public int getImageId() {
        return mImageId;
    }

    public void setImageId(int imageId) {
        mImageId = imageId;
    }

    public int getTextId() {
        return mTextId;
    }

    public void setTextId(int textId) {
        mTextId = textId;
    }

    public String getTextStr() {
        return mTextStr;
    }

    public void setTextStr(String textStr) {
        mTextStr = textStr;
    }

    public SpannableString getSpannableString() {
        return mSpannableString;
    }

    public void setSpannableString(SpannableString spannableString) {
        mSpannableString = spannableString;
    }

    @Override
    public String toString() {
        // Prints all four fields; the SpannableString appears through its own toString.
        return "GuideItemInfo{" +
                "mImageId=" + mImageId +
                ", mTextId=" + mTextId +
                ", mTextStr='" + mTextStr + '\'' +
                ", mSpannableString=" + mSpannableString +
                '}';
    }
}
