/*
 * Holds the state of one row in a device-add form, with its title id, text content and hint,
 * switch state, images and focus and action flags. Which constructor is called fixes the row's
 * Type and its tag, since neither has a setter. Two getters choose between fields: getContent
 * returns hintContent instead of content while isCustomHint is true, and getImageId returns
 * imageId1 or imageId2 depending on isFirstImage. Fields that a constructor leaves unset keep Java
 * defaults (null, 0, false) until a setter changes them.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

public class DeviceAddItemInfo implements Serializable {
    /**
     * A fixed value lets serialized instances still deserialize after the class is recompiled, as
     * long as the number is not changed.
     */
    private static final long serialVersionUID = 3963791577315279314L;

    private Type type;
    private int titleId;
    private String content;
    private int contentHintId;
    private int imageId1;
    private int imageId2;
    /**
     * isFirstImage selects the image that getImageId returns; only the two image constructors set
     * it to true.
     */
    private boolean isFirstImage, isContentHided, requestFocus, forceFocusable;
    private int contentMaxLength;
    private boolean isContentEnabled;
    private boolean isChecked;
    private String contentHint;
    private String tag;
    private boolean isActionDone;
    private boolean isEditAction;
    /**
     * Filled only by setHintContent, so it stays null until then, even for rows built with
     * isHintIsCustom true.
     */
    private String hintContent;
    private boolean isCustomHint;

    /**
     * The hint comes from a resource id here, so contentHint stays null; the String-hint
     * constructor below leaves contentHintId at 0 instead.
     */
    public DeviceAddItemInfo(String tag, int titleId, String content, int contentHintId, boolean isContentEnabled) {
        this.tag = tag;
        this.type = Type.GROUP_TV_EDT;
        this.titleId = titleId;
        this.content = content;
        this.contentHintId = contentHintId;
        this.isContentEnabled = isContentEnabled;
    }

    public DeviceAddItemInfo(String tag, int titleId, String content, String contentHint, boolean isContentEnabled) {
        this.tag = tag;
        this.type = Type.GROUP_TV_EDT;
        this.titleId = titleId;
        this.content = content;
        this.contentHint = contentHint;
        this.isContentEnabled = isContentEnabled;
    }

    /**
     * With isHintIsCustom true the type becomes GROUP_TV_EDT_TV and getContent returns
     * hintContent, so the content passed here stays hidden until setCustomHint(false).
     */
    public DeviceAddItemInfo(String tag, int titleId, String content, String contentHint, boolean isContentEnabled, boolean isHintIsCustom) {
        this.tag = tag;
        this.isCustomHint = isHintIsCustom;
        this.type = isHintIsCustom?Type.GROUP_TV_EDT_TV:Type.GROUP_TV_EDT;
        this.titleId = titleId;
        this.content = content;
        this.contentHint = contentHint;
        this.isContentEnabled = isContentEnabled;
    }

    /**
     * The only constructor that sets isContentHided and both images; getImageId starts on imageId1
     * until setFirstImage(false).
     */
    public DeviceAddItemInfo(String tag, int titleId, String content, int contentHintId, boolean isContentEnabled, boolean isContentHided, int imageId1, int imageId2) {
        this.tag = tag;
        this.type = Type.GROUP_TV_EDT_IV;
        this.titleId = titleId;
        this.content = content;
        this.contentHintId = contentHintId;
        this.isContentEnabled = isContentEnabled;
        this.isContentHided = isContentHided;
        this.imageId1 = imageId1;
        this.imageId2 = imageId2;
        this.isFirstImage = true;
    }

    /**
     * Sets no content, so getContent returns null for this row.
     */
    public DeviceAddItemInfo(String tag, int titleId, boolean isChecked, boolean isContentEnabled) {
        this.tag = tag;
        this.type = Type.GROUP_TV_SB;
        this.titleId = titleId;
        this.isChecked = isChecked;
        this.isContentEnabled = isContentEnabled;
    }

    /**
     * imageId2 stays 0, so calling setFirstImage(false) without setImageId2 makes getImageId
     * return 0.
     */
    public DeviceAddItemInfo(String tag, int titleId, String content, boolean isContentEnabled, int imageId) {
        this.tag = tag;
        this.type = Type.GROUP_TV_TV_IV;
        this.titleId = titleId;
        this.content = content;
        this.isContentEnabled = isContentEnabled;
        this.imageId1 = imageId;
        this.isFirstImage = true;
    }

    /**
     * Sets no tag, so getTag returns null, and isContentEnabled stays false.
     */
    public DeviceAddItemInfo(int titleId, int imageId) {
        this.type = Type.GROUP_IV_TV;
        this.titleId = titleId;
        this.imageId1 = imageId;
    }

    public boolean isRequestFocus() {
        return requestFocus;
    }

    public void setRequestFocus(boolean requestFocus) {
        this.requestFocus = requestFocus;
    }

    public String getTag() {
        return tag;
    }

    public Type getType() {
        return type;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getContentHintId() {
        return contentHintId;
    }

    public void setContentHintId(int contentHintId) {
        this.contentHintId = contentHintId;
    }

    public boolean isContentEnabled() {
        return isContentEnabled;
    }

    public void setContentEnabled(boolean contentEnabled) {
        isContentEnabled = contentEnabled;
    }

    public int getImageId() {
        // For example, with imageId1 = 5 and imageId2 = 7, this returns 5 while isFirstImage is
        // true and 7 after setFirstImage(false).
        return this.isFirstImage ? this.imageId1 : this.imageId2;
    }

    public int getImageId1() {
        return imageId1;
    }

    /**
     * This always writes imageId1, so while isFirstImage is false it does not change what
     * getImageId returns.
     */
    public void setImageId(int imageId) {
        this.imageId1 = imageId;
    }

    public int getImageId2() {
        return imageId2;
    }

    public void setImageId2(int imageId2) {
        this.imageId2 = imageId2;
    }

    public boolean isFirstImage() {
        return isFirstImage;
    }

    public void setFirstImage(boolean firstImage) {
        isFirstImage = firstImage;
    }

    public String getContent() {
        // For example, with content "A", hintContent "B" and isCustomHint true, this returns "B".
        if(isCustomHint) return hintContent;
        return content;
    }

    public void setContent(String content) {
        // While isCustomHint is true, this call has no effect on getContent.
        this.content = content;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isContentHided() {
        return isContentHided;
    }

    public void setContentHided(boolean contentHided) {
        isContentHided = contentHided;
    }

    public String getContentHint() {
        return contentHint;
    }

    public void setContentHint(String contentHint) {
        this.contentHint = contentHint;
    }

    public boolean isForceFocusable() {
        return forceFocusable;
    }

    public void setForceFocusable(boolean forceFocusable) {
        this.forceFocusable = forceFocusable;
    }

    public void setContentMaxLength(int length) {
        // No constructor sets this, so it stays 0 until set, and nothing in this class checks
        // content against it.
        this.contentMaxLength = length;
    }

    public int getContentMaxLength() {
        return this.contentMaxLength;
    }

    public boolean isActionDone() {
        return isActionDone;
    }

    public void setActionDone(boolean actionDone) {
        isActionDone = actionDone;
    }

    public boolean isEditAction() {
        return isEditAction;
    }

    public void setEditAction(boolean editAction) {
        isEditAction = editAction;
    }

    public boolean isCustomHint() {
        return isCustomHint;
    }

    public void setCustomHint(boolean customHint) {
        // This switches the source that getContent reads, but it leaves type unchanged.
        isCustomHint = customHint;
    }

    public String getHintContent() {
        return hintContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    /**
     * Each constructor picks one constant, and GROUP_TV_EDT_TV comes only from the isHintIsCustom
     * constructor.
     */
    public enum Type{
        GROUP_TV_EDT,
        GROUP_TV_EDT_IV,
        GROUP_TV_SB,
        GROUP_TV_TV_IV,
        GROUP_TV_EDT_TV,
        GROUP_IV_TV,
    }

}
