/*
 * Keeps alert-message pages in memory, keyed by a date string, with one AlertMessageList per key
 * held by a lazily created singleton. New pages either start an entry for the date or are appended
 * to the existing one. Appending happens only when the page has the same GMT day and device name
 * as the entry; otherwise the page is dropped. The list overload merges pages in order, reading
 * the current entry before each merge.
 */
package com.bravora.modulemain.alertmessage;

import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.bravora.commonutils.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 告警消息内存缓存
 */
public class AlertMessageMemoryCacheTool {

    private static final String TAG = "AlertMessageMemoryCache";
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile AlertMessageMemoryCacheTool instance;

    /**
     * Created on the first new entry, so getCacheByDate returns null until then.
     */
    private HashMap<String,AlertMessageList> cacheMap;

    private AlertMessageMemoryCacheTool(){

    }

    public static AlertMessageMemoryCacheTool getInstance(){
        if(instance == null){
            synchronized (AlertMessageMemoryCacheTool.class){
                if(instance == null){
                    instance = new AlertMessageMemoryCacheTool();
                }
            }
        }

        return instance;
    }

    /**
     * 根据日期获取指定数据
     * @param date
     * @return
     */
    public AlertMessageList getCacheByDate(String date){
        if(cacheMap == null || cacheMap.isEmpty()){
            return null;
        }

        return cacheMap.get(date);
    }


    /**
     * 合并数据到缓存中
     * @param date
     * @param oldCache
     * @param newCache
     */
    public void mergeDataIntoCache(String date,AlertMessageList oldCache,AlertMessageList newCache){
        if(newCache == null){
            // 数据为空不用处理
            return;
        }

        if(newCache.getList() == null){
            // 数据为空不用处理
            return;
        }

        String deviceUuid = newCache.getDevName();
        if(oldCache != null){
            // 缓存中已存在，同一天且设备一致时才追加，否则不做处理
            if(!DateUtil.isTheSameDay(newCache.getStart() * 1000L,oldCache.getStart() * 1000L,"GMT")){
                return;
            }

            if(!deviceUuid.equals(oldCache.getDevName())){
                // 设备不一致，不处理其他事情
                return;
            }


            List<AlertMessageInfo> newCacheList = newCache.getList();

            int addSize = newCacheList.size();

            // 已有缓存全部数据大小
            oldCache.setList_count(oldCache.getList_count() + addSize);

            // 将数据追加到后面
            oldCache.getList().addAll(newCacheList);
        }else{
            // The entry gets its own ArrayList filled with the incoming items instead of reusing
            // newCache's list object.
            AlertMessageList cache = new AlertMessageList();
            cache.setFromNode(false);
            cache.setDevName(deviceUuid);
            cache.setList_count(newCache.getList_count());
            cache.setList(new ArrayList<>());
            cache.getList().addAll(newCache.getList());
            cache.setCount(newCache.getCount());
            cache.setStart(newCache.getStart());

            if(cacheMap == null){
                cacheMap = new HashMap<>();
            }

            cacheMap.put(date,cache);
        }
    }
    /**
     * 合并数据到缓存中
     * @param date
     * @param cacheList
     */
    public void mergeDataIntoCache(String date,List<AlertMessageList> cacheList){
        if(cacheList == null || cacheList.isEmpty()){
            // 数据为空不用缓存
            return;
        }

        for (AlertMessageList list : cacheList){
            // The entry is read again on every pass. The first page creates it when it is absent,
            // and later pages append to it.
            AlertMessageList existCache = getCacheByDate(date);

            mergeDataIntoCache(date,existCache,list);
        }
    }

    public void clear(){
        if(cacheMap != null){
            cacheMap.clear();
        }
    }
}
