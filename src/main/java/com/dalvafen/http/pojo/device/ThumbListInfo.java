/*
 * Holds a list of thumbnail entries with a count, and finds the thumbnail for a given channel.
 * Lookups on lists with more than one entry go through a map keyed by channel, which is cached.
 * setList drops that cache so the next lookup rebuilds it from the new list.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThumbListInfo extends BaseInfo {

    private List<ThumbInfo> list;
    private int count;
    private Map<Integer, ThumbInfo> thumpMap;

    public List<ThumbInfo> getList() {
        return list;
    }

    public void setList(List<ThumbInfo> list) {
        this.list = list;
        // Without this reset, getThumb would keep answering from the map built for the previous
        // list.
        this.thumpMap = null;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    /**
     * 根据通道获取缩略图信息
     */
    public ThumbInfo getThumb(String eseeId,int channel){
        // A null or empty list gives null. Entries marked as panorama preload are never returned.
        // With a single entry, the match is checked directly: a list holding only channel 3
        // returns that entry for channel 3 and null for channel 4.
        if(null!=list&&list.size()>0){
            if(list.size()>1){
                // The map is built on the first lookup after the list is set and then reused. If two entries share
                // a channel, the later one wins.
                if(null==thumpMap){
                    thumpMap =new HashMap<>();
                    // The map is built from the list as it is at that moment, so entries added to
                    // or removed from the same list object later are not seen until setList is
                    // called.
                    for (ThumbInfo info:list) {
                        if(!info.isPanoramaPreload()){
                            thumpMap.put(info.getChannel(),info);
                        }
                    }
                }
                return thumpMap.get(channel);
            }else {
                ThumbInfo info =list.get(0);
                if(info.getChannel()==channel&&!info.isPanoramaPreload()){
                    return info;
                }
            }
        }
        return null;
    }
}
