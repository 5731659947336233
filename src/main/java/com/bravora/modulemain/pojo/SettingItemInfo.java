/*
 * Holds the display state of one settings row as plain mutable fields, each with a getter and
 * setter. The TYPE_ constants give the integer codes meant for itemType, but nothing checks that a
 * stored type is one of them. Every method reads or writes only its own field, with no side
 * effects, so setters can be called in any order. Object fields stay null and numbers stay zero
 * until set, except for the flags and id given non-zero defaults below.
 */
package com.bravora.modulemain.pojo;

public class SettingItemInfo {

    /**
     * The type codes run from 0 to 11 with no gaps. A new code must not reuse any of these values,
     * because setItemType accepts any int and two constants sharing a value could not be told
     * apart.
     */
    public static final int TYPE_TIPS = 0;

    public static final int TYPE_EDIT = 1;

    public static final int TYPE_ONLY_CONTENT = 2;

    public static final int TYPE_CHECKBOX = 3;

    public static final int TYPE_ALERT_CONTENT = 4;

    public static final int TYPE_PROGRESS_BAR = 5;

    public static final int TYPE_TIPS_T1 = 6;

    public static final int TYPE_EDIT_T1 = 7;

    public static final int TYPE_GROUP_TITLE = 8;

    public static final int TYPE_PREFIX_CHECK = 9;

    public static final int TYPE_SMALL_PROGRESS_BAR = 10;

    public static final int TYPE_COPY_BTN = 11;

    /**
     * Starts at 0, so an item whose type is never set reads back as TYPE_TIPS.
     */
    private int itemType;

    /**
     * Typed as CharSequence rather than String, so styled text can be stored as it is. Like
     * content and secondTitle, it stays null until set.
     */
    private CharSequence title;

    private CharSequence content;

    private CharSequence secondTitle;

    private int contentColor;

    /**
     * Zero until set. setContentTextSize stores any float, including zero or a negative value,
     * without checking it.
     */
    private float contentTextSize;

    private String description;

    private String hintContent;

    /**
     * One of three flags that default to true, along with isShowProgressBar and enableDivider. The
     * next icon is on unless setNextIcon(false) is called, while every other boolean here starts
     * false.
     */
    private boolean isNextIcon = true;

    private boolean isCheckBoxEnable;

    private boolean isRedIcon;

    private boolean enablePadding;

    private boolean isSuccessIcon;

    /**
     * Defaults to true, so only an explicit setShowProgressBar(false) turns it off.
     */
    private boolean isShowProgressBar = true;

    /**
     * No range is enforced. setValueProgress stores any int, so clamping has to happen wherever
     * the value is shown.
     */
    private int valueProgress;

    private boolean showContentTv;

    private String editContent;

    /**
     * Zero until set, and setNextIconResId stores any int unchecked. A reader cannot tell an unset
     * id from an explicit 0.
     */
    private int mNextIconResId = 0;

    /**
     * Defaults to true, unlike enableAnimation and enablePadding, which start false.
     */
    private boolean enableDivider = true;

    private boolean enableAnimation;

    private int channel; // 通道号

    private String key;

    /**
     * Zero until set, and no setter checks it. The length of content is never compared with it in
     * this class.
     */
    private int contentMaxLength;

    private int contentGravity;

    private boolean isExpand; // 是否展开类型

    private boolean unCheckStatus;

    private int mPaddingStart; // 间距

    public CharSequence getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(CharSequence secondTitle) {
        this.secondTitle = secondTitle;
    }

    public float getContentTextSize() {
        return contentTextSize;
    }

    public void setContentTextSize(float contentTextSize) {
        this.contentTextSize = contentTextSize;
    }

    public boolean isEnableDivider() {
        return enableDivider;
    }

    public void setEnableDivider(boolean enableDivider) {
        this.enableDivider = enableDivider;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHintContent() {
        return hintContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public boolean isNextIcon() {
        return isNextIcon;
    }

    /**
     * The setter is named setNextIcon and the getter isNextIcon, both for the field isNextIcon.
     * Bean-style tools therefore see a boolean property called nextIcon; the same pattern applies
     * to the red icon, checkbox and expand flags.
     */
    public void setNextIcon(boolean nextIcon) {
        isNextIcon = nextIcon;
    }
    public int getNextIconResId() {
        return mNextIconResId;
    }

    public void setNextIconResId(int nextIconResId) {
        mNextIconResId = nextIconResId;
    }

    public boolean isCheckBoxEnable() {
        return isCheckBoxEnable;
    }

    /**
     * Stores the flag only. Nothing here ties it to itemType being TYPE_CHECKBOX or
     * TYPE_PREFIX_CHECK.
     */
    public void setCheckBoxEnable(boolean checkBoxEnable) {
        isCheckBoxEnable = checkBoxEnable;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public boolean isEnablePadding() {
        return enablePadding;
    }

    public void setEnablePadding(boolean enablePadding) {
        this.enablePadding = enablePadding;
    }

    public boolean isRedIcon() {
        return isRedIcon;
    }

    public void setRedIcon(boolean redIcon) {
        isRedIcon = redIcon;
    }

    public boolean isSuccessIcon() {
        return isSuccessIcon;
    }

    public void setSuccessIcon(boolean isSuccessIcon) {
        this.isSuccessIcon = isSuccessIcon;
    }

    public boolean isShowProgressBar() {
        return isShowProgressBar;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        isShowProgressBar = showProgressBar;
    }

    public int getValueProgress() {
        return valueProgress;
    }

    public void setValueProgress(int valueProgress) {
        this.valueProgress = valueProgress;
    }

    public boolean isShowContentTv() {
        return showContentTv;
    }

    public void setShowContentTv(boolean showContentTv) {
        this.showContentTv = showContentTv;
    }

    public boolean isUnCheckStatus() {
        return unCheckStatus;
    }

    public void setUnCheckStatus(boolean unCheckStatus) {
        this.unCheckStatus = unCheckStatus;
    }

    public boolean isEnableAnimation() {
        return enableAnimation;
    }

    public void setEnableAnimation(boolean enableAnimation) {
        this.enableAnimation = enableAnimation;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getContentMaxLength() {
        return contentMaxLength;
    }

    public void setContentMaxLength(int contentMaxLength) {
        this.contentMaxLength = contentMaxLength;
    }

    public int getContentGravity() {
        return contentGravity;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public int getContentColor() {
        return contentColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Writes isExpand, which isExpand() reads back. No other field changes with it.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getPaddingStart() {
        return mPaddingStart;
    }

    public void setPaddingStart(int paddingStart) {
        mPaddingStart = paddingStart;
    }
}
