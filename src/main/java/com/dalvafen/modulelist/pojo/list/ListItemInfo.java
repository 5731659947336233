/*
 * Base type for every device-list row. The ITEM_ constants and TYPE_FOOT_VIEW are view-type ids
 * stored in mViewType; subclasses set it in their constructors and callers can change it with
 * setViewType. The class also carries a removing flag, a top-priority value and a default cover
 * image id shared by all rows.
 */
package com.dalvafen.modulelist.pojo.list;

import com.dalvafen.modulelist.R;

public class ListItemInfo {

    /**
     * View-type ids must stay distinct from one another, since a row kind is told apart only by
     * this number; 12 is not assigned.
     */
    public static final int ITEM_CARD = 0;
    public static final int ITEM_CARD_NVR_4 = 1;
    public static final int ITEM_CARD_NVR_6 = 2;
    public static final int ITEM_CARD_NVR_8 = 3;
    public static final int ITEM_CARD_NVR_9 = 4;
    public static final int ITEM_CARD_NVR_13 = 5;
    public static final int ITEM_CARD_NVR_16 = 6;
    public static final int ITEM_CARD_NVR_12 = 7;
    public static final int ITEM_CARD_GW = 8;
    public static final int ITEM_ADD = 9;
    public static final int ITEM_AD = 10;
    public static final int ITEM_CARD_BLANK_SPACE = 11;
    public static final int ITEM_NATIVE_AD = 13;
    public static final int ITEM_SEARCH = 14;
    public static final int ITEM_TEACH = 15;
    public static final int ITEM_HEADER = 16;
    public static final int ITEM_EMPTY_HEADER = 17;
    public static final int ITEM_EMPTY = 18;
    public static final int ITEM_CARD_DUAL_CAMERA_DEVICE = 19;
    public static final int TYPE_FOOT_VIEW = 20;

    /*** 首页物联网顶部banner ***/
    //默认-无
    public static final int ITEM_TOP_BANNER_TYPE_NONE = 0;
    //物联网试用banner
    public static final int ITEM_TOP_BANNER_TYPE_IOT_ON_TRIAL = 1;
    //云存储服务banner
    public static final int ITEM_TOP_BANNER_TYPE_CLOUD = 2;

    //当前列表项 类型：普通设备 or 4分屏等
    protected int mViewType;
    //是否正在步骤中逻辑
    protected boolean mRemoving;
    //设备默认封面
    private static int mDefaultThumbId = R.mipmap.picture_split_screen_1;

    /**
     * Starts at -1, so a row that never had setSettingTopPriority called reports -1.
     */
    private int mSettingTopPriority = -1;

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public int getSettingTopPriority() {
        return mSettingTopPriority;
    }

    public void setSettingTopPriority(int priority) {
        mSettingTopPriority = priority;
    }

    public int getDefaultThumbId() {
        return mDefaultThumbId;
    }

    /**
     * Writes a static field, so the new id applies to every ListItemInfo instance at once,
     * including rows created earlier.
     */
    public void setDefaultThumbId(int thumbId) {
        mDefaultThumbId = thumbId;
    }

    public boolean isRemoving() {
        return mRemoving;
    }

    public void setRemoving(boolean removing) {
        mRemoving = removing;
    }

}
