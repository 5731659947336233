/*
 * Read-only view of one cloud event for a list, or an empty placeholder row. Every event getter
 * delegates straight to the wrapped CloudEventProperty, and only the selection flag is stored
 * here.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.event.EventProperty;

public class RecordItemInfoV2 {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EMPTY = 1;

    /** 事件属性 */
    private CloudEventProperty mEvent;
    /** 选中状态 */
    private boolean mSelected;
    /** item 类型 */
    private int mItemType;

    /**
     * The cast means any other EventProperty subtype throws ClassCastException here.
     */
    public RecordItemInfoV2(EventProperty event) {
        this.mEvent = (CloudEventProperty) event;
        this.mItemType = TYPE_NORMAL;
    }

    /**
     * Leaves mEvent null, so the delegating getters must not be called on rows built this way.
     */
    public RecordItemInfoV2(int itemType) {
        mItemType = itemType;
    }

    public int getItemType() {
        return mItemType;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    public String getThumbnail() {
        return mEvent.getThumbnail();
    }

    public int getType() {
        return mEvent.getType();
    }

    public int getStartTime() {
        return mEvent.getStartTime();
    }

    public int getEndTime() {
        return mEvent.getEndTime();
    }

    public int getDuration() {
        return mEvent.getDuration();
    }
}
