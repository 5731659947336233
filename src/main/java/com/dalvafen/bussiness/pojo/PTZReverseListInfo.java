/*
 * Holds a list of entries, each an identifying string plus three boolean flags, and nothing else.
 * It is a plain bean with no lookup, merging or de-duplication of entries.
 */
package com.dalvafen.bussiness.pojo;

import java.util.List;

/**
 * The cached PTZ display settings of every camera channel (flip and focus-zoom flags), keyed by
 * "connectKey_channel". Stored as JSON in the habit cache.
 */
public class PTZReverseListInfo {

    /**
     * Null until setList is called. getList hands back this same list object, so changes made
     * through it change this object.
     */
    private List<PTZReverseInfo> list;

    public List<PTZReverseInfo> getList() {
        return list;
    }

    public void setList(List<PTZReverseInfo> list) {
        this.list = list;
    }

    /**
     * One entry. All three flags start false and stay so until their setters are called.
     */
    public static class PTZReverseInfo {

        private String eseeid;
        private boolean vertical;
        private boolean horizontal;
        private boolean focusZoom;

        public String getEseeid() {
            return eseeid;
        }

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        public boolean isVertical() {
            return vertical;
        }

        public void setVertical(boolean vertical) {
            this.vertical = vertical;
        }

        public boolean isHorizontal() {
            return horizontal;
        }

        public void setHorizontal(boolean horizontal) {
            this.horizontal = horizontal;
        }

        public boolean isFocusZoom() {
            return focusZoom;
        }

        public void setFocusZoom(boolean focusZoom) {
            this.focusZoom = focusZoom;
        }
    }
}
