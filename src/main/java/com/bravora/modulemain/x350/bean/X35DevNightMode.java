/*
 * Describes one night-mode option for a multi-item list, keyed by a string and carrying a title,
 * subtitle, image id and display flags. The constructors fill different subsets of these fields,
 * and setters change them later.
 */
package com.bravora.modulemain.x350.bean;

import com.bravora.commonutils.adapter.quick.entity.MultiItemEntity;

public class X35DevNightMode implements MultiItemEntity {
    private String title;
    private String subTitle;
    private int imgId;
    private boolean isChecked = false;
    private boolean isRecommendShow = false;
    /**
     * Only the six-argument constructor or setLastPosition sets this; every other constructor
     * leaves it false.
     */
    private boolean isLastPosition = false;
    private String key;
    /**
     * Starts as an empty string, not null, so getAfterV2Tips returns "" until setAfterV2 runs,
     * while title and subTitle can still be null.
     */
    private String afterV2Tips = "";

    private int itemType;

    /**
     * Image-only variant: title and subTitle stay null here, so code that shows text from this
     * entry must handle null.
     */
    public X35DevNightMode(int itemType, int imgId, String key) {
        this.itemType = itemType;
        this.imgId = imgId;
        this.key = key;
    }

    /**
     * Text-only variant: imgId stays 0 and subTitle stays null.
     */
    public X35DevNightMode(int itemType, String title, String key) {
        this.itemType = itemType;
        this.title = title;
        this.key = key;
    }

    public X35DevNightMode(int itemType, String title, String subTitle, int imgId, String key) {
        this.itemType = itemType;
        this.title = title;
        this.subTitle = subTitle;
        this.imgId = imgId;
        this.key = key;
    }

    public X35DevNightMode(int itemType, String title, String subTitle, int imgId, String key, boolean isLastPosition) {
        this.itemType = itemType;
        this.title = title;
        this.subTitle = subTitle;
        this.imgId = imgId;
        this.key = key;
        this.isLastPosition = isLastPosition;
    }

    public X35DevNightMode(int itemType, String title, String subTitle, String key) {
        this.itemType = itemType;
        this.title = title;
        this.subTitle = subTitle;
        this.key = key;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getAfterV2Tips() {
        return afterV2Tips;
    }

    /**
     * Writes afterV2Tips even though the setter name differs from the getter's.
     */
    public void setAfterV2(String afterV2) {
        afterV2Tips = afterV2;
    }

    public boolean isRecommendShow() {
        return isRecommendShow;
    }

    public void setRecommendShow(boolean recommendShow) {
        isRecommendShow = recommendShow;
    }

    public boolean isLastPosition() {
        return isLastPosition;
    }

    public void setLastPosition(boolean lastPosition) {
        isLastPosition = lastPosition;
    }

    /**
     * key is set by every constructor and is the only string field that every constructor fills.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
