/*
 * Models an ad row in the device list. The constructor fixes the view type to ITEM_AD, and the row
 * carries a native-banner flag plus a list of DataBean entries. Each DataBean holds one ad's image
 * URL, skip URL, exDur, advType and position as plain fields with accessors.
 */
package com.dalvafen.modulelist.pojo.list;

import java.io.Serializable;
import java.util.List;

public class ADInfo extends ListItemInfo {

    public static final String TYPE_AD_TOP = "top";
    public static final String TYPE_AD_BOTTOM = "bottom";

    private boolean nativeBanner;

    /**
     * Null until setData is called. The list is stored as passed, not copied, so later changes by
     * the caller show through getData.
     */
    private List<DataBean> data;

    public ADInfo() {
        mViewType = ITEM_AD;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public boolean isNativeBanner() {
        return nativeBanner;
    }

    public void setNativeBanner(boolean nativeBanner) {
        this.nativeBanner = nativeBanner;
    }

    /**
     * Serializable, unlike ADInfo itself, so a single entry can go wherever a Serializable is
     * required; its fields are only strings and primitives.
     */
    public static class DataBean implements Serializable {
        private String mADImageUrl;
        private String mADSkipUrl;

        private long exDur;
        private int advType, position;

        public String getADImageUrl() {
            return mADImageUrl;
        }

        public void setADImageUrl(String imageUrl) {
            mADImageUrl = imageUrl;
        }

        public String getADSkipUrl() {
            return mADSkipUrl;
        }

        public void setADSkipUrl(String skipUrl) {
            mADSkipUrl = skipUrl;
        }

        public long getExDur() {
            return exDur;
        }

        public void setExDur(long exDur) {
            this.exDur = exDur;
        }

        public int getAdvType() {
            return advType;
        }

        public void setAdvType(int advType) {
            this.advType = advType;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
