/*
 * Describes one item of a function view: an int key as its identity, normal and pressed variants
 * of image, text resource, color and string, and display flags. The getCurrent methods return the
 * pressed variant only when one is set and pressed is true, and the normal one otherwise. Most
 * setters return this for chaining, but setEnabled, setTouchEnable, the two content string setters
 * and setPosition return void. Equality and hashing use the key alone.
 */
package com.bravora.modulemain.pojo;

/**
 *描   述：FunctionView功能项
 */
public class FunctionViewInfo {


    /**
     * 标准尺寸
     */
    public static final int SIZE_NORMAL = 0x00;
    /**
     * 小尺寸
     */
    public static final int SIZE_SMALL  = 0x01;
    /**
     * Set only by the constructor and never changed, so an item's equality and hash stay fixed.
     */
    private int key;
    private int imageResId;
    /**
     * 0 means no pressed image; the same zero rule applies to the other pressed resource fields.
     */
    private int pressedImageResId;
    private int contentResId;
    private int pressedContentResId;
    private int contentColorResId;
    private int pressedContentColorResId;
    private String contentStr;//兼容接口需要动态显示文字
    /**
     * Null means no pressed text, and getCurrentContentStr then always returns contentStr.
     */
    private String pressedContentStr;
    private String desc;
    /**
     * Expected to be SIZE_NORMAL or SIZE_SMALL, but setSize stores any int.
     */
    private int size = SIZE_NORMAL;
    private boolean sswitch  = false;
    private boolean pressed  = false;
    private boolean enabled = true;
    private boolean touchEnable = true;
    private boolean hideContent = false;
    private boolean mListenTouch;

    private boolean mSpecialStatus;

    /**
     * Text最大行数
     */
    private int mMaxLines = -1;

    /**
     * 实际位置，添加到列表的顺序位置
     */
    private int position;

    public FunctionViewInfo(int key) {
        this.key = key;
    }

    public String getDesc() {
        return desc;
    }

    public FunctionViewInfo setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // Uses instanceof, so an instance of any FunctionViewInfo subclass with the same key is
        // also equal; hashCode returns the key, which keeps the two consistent.
        boolean isEqual =false;
        if (object instanceof FunctionViewInfo) {
            FunctionViewInfo other = (FunctionViewInfo) object;
            isEqual = this.key == other.getKey();
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        return key;
    }

    public int getKey() {
        return key;
    }

    public FunctionViewInfo setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public FunctionViewInfo setPressedImageResId(int pressedImageResId) {
        this.pressedImageResId = pressedImageResId;
        return this;
    }

    /**
     * Example: imageResId 10 with pressedImageResId 0 gives 10 whether pressed or not; with
     * pressedImageResId 20, pressed true gives 20 and pressed false gives 10.
     */
    public int getCurrentImageResId() {
        int imageId = imageResId;
        if (pressedImageResId != 0) {
            imageId = pressed ? pressedImageResId : imageResId;
        }
        return imageId;
    }

    public FunctionViewInfo setContentResId(int contentResId) {
        this.contentResId = contentResId;
        return this;
    }

    public FunctionViewInfo setPressedContentResId(int pressedContentResId) {
        this.pressedContentResId = pressedContentResId;
        return this;
    }

    public int getCurrentContentResId() {
        // Same rule for the text resource; the local variable named imageId holds a content
        // resource id.
        int imageId = contentResId;
        if (pressedContentResId != 0) {
            imageId = pressed ? pressedContentResId : contentResId;
        }
        return imageId;
    }

    public FunctionViewInfo setContentColorResId(int contentColorResId) {
        this.contentColorResId = contentColorResId;
        return this;
    }

    public FunctionViewInfo setPressedContentColorResId(int pressedContentColorResId) {
        this.pressedContentColorResId = pressedContentColorResId;
        return this;
    }

    public int getCurrentContentColorResId() {
        int resId = contentColorResId;
        if (pressedContentColorResId != 0) {
            resId = pressed ? pressedContentColorResId : contentColorResId;
        }
        return resId;
    }

    public FunctionViewInfo setSize(int size) {
        this.size = size;
        return this;
    }

    public int getSize() {
        return size;
    }

    public boolean isPressed() {
        return pressed;
    }

    public FunctionViewInfo setPressed(boolean pressed) {
        this.pressed = pressed;
        return this;
    }

    /**
     * Returns void, so unlike setPressed it cannot be chained.
     */
    public void togglePressed() {
        pressed = !pressed;
    }

    /**
     * Checks only the pressed image and the pressed color, so an item with only
     * pressedContentResId or pressedContentStr set returns false.
     */
    public boolean isSupportPressed() {
        return pressedImageResId != 0 || pressedContentColorResId != 0;
    }

    public boolean isSswitch() {
        return sswitch;
    }

    public FunctionViewInfo setSswitch(boolean sswitch) {
        this.sswitch = sswitch;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isTouchEnable() {
        return touchEnable;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public boolean isHideContent() {
        return hideContent;
    }

    public FunctionViewInfo setHideContent(boolean hideContent) {
        this.hideContent = hideContent;
        return this;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public void setPressedContentStr(String pressedContentStr) {
        this.pressedContentStr = pressedContentStr;
    }

    public String getCurrentContentStr() {
        String currentContentStr = contentStr;
        // Checks for null, not for empty, so an empty pressedContentStr still replaces contentStr
        // while the item is pressed.
        if (pressedContentStr != null) {
            currentContentStr = pressed ? pressedContentStr : contentStr;
        }

        return currentContentStr;
    }

    public boolean isListenTouch() {
        return mListenTouch;
    }

    public FunctionViewInfo setListenTouch(boolean listenTouch) {
        mListenTouch = listenTouch;
        return this;
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    public FunctionViewInfo setMaxLines(int maxLines) {
        this.mMaxLines = maxLines;
        return this;
    }

    public boolean isSpecialStatus() {
        return mSpecialStatus;
    }

    public FunctionViewInfo setSpecialStatus(boolean specialStatus) {
        this.mSpecialStatus = specialStatus;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // Leaves out resource ids, content strings, pressed, hideContent, mListenTouch, max lines
        // and position.
        return "FunctionViewInfo{" +
                "key=" + key +
                ", size=" + size +
                ", sswitch=" + sswitch +
                ", enabled=" + enabled +
                ", touchEnable=" + touchEnable +
                ", mSpecialStatus=" + mSpecialStatus +
                ", desc='" + desc + '\'' +
                '}';
    }
}
