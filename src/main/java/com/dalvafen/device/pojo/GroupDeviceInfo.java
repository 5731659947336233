/*
 * Models one device row in a grouping list: its name, id, enabled and expanded flags, and the
 * GroupChannelInfo entries beneath it. Each query method walks channelList afresh and reads each
 * channel's own isChecked flag, so results follow selections made directly on the channel objects
 * and nothing is cached. isEnabled defaults to true.
 */
package com.dalvafen.device.pojo;

import java.util.ArrayList;
import java.util.List;

public class GroupDeviceInfo {

        private String name;
        private boolean isEnabled = true;
        /**
         * May be null; every query method treats null like a list with nothing checked.
         */
        private List<GroupChannelInfo> channelList;

        private boolean isExpand;
        private String eseeid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public List<GroupChannelInfo> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<GroupChannelInfo> channelList) {
            this.channelList = channelList;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getEseeid() {
            return eseeid;
        }

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        /**
         * Returns null, not an empty list, when channelList is null or nothing is checked; ids
         * keep channel order, e.g. ids 5, 6, 7 with 5 and 7 checked give [5, 7].
         */
        public List<Long> getCheckedChannelIdList(){
            List<Long> result = null;
            if(channelList != null){
                for(GroupChannelInfo channelInfo : channelList){
                    if(channelInfo.isChecked()){
                        if(result == null){
                            result = new ArrayList<>();
                        }
                        result.add(channelInfo.getCameraId());
                    }
                }
            }
            return result;
        }

        /**
         * Same null contract as getCheckedChannelIdList, but returns the channel objects
         * themselves, not copies.
         */
        public List<GroupChannelInfo> getCheckedChannelList(){
            List<GroupChannelInfo> result = null;
            if(channelList != null){
                for(GroupChannelInfo channelInfo : channelList){
                    if(channelInfo.isChecked()){
                        if(result == null){
                            result = new ArrayList<>();
                        }
                        result.add(channelInfo);
                    }
                }
            }
            return result;
        }

        /**
         * Gives 0 for a null list, so callers need no null check here.
         */
        public int getCheckedCount(){
            int result = 0;
            if(channelList != null){
                for(GroupChannelInfo channelInfo : channelList){
                    if(channelInfo.isChecked()){
                        result ++;
                    }
                }
            }
            return result;
        }
        /**
         * Same answer as getCheckedCount() > 0 but stops at the first checked channel.
         */
        public boolean isChecked(){
        if(channelList != null){
            for(GroupChannelInfo channelInfo : channelList){
                if(channelInfo.isChecked()){
                    return true;
                }
            }
        }
        return false;
    }

}
