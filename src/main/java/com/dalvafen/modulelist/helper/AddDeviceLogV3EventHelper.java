/*
 * Collects device-adding log data in one shared instance. Page events are added as small JSON
 * objects to one array, AP step objects to another, and start and end timestamps are kept in a map
 * that gives the elapsed seconds of the flow. Stay events also update a last-page tag taken from
 * the page code's first "/" segment. init() replaces all three containers, so calling it discards
 * everything recorded so far, but it leaves mLastPageTag as it was.
 */
package com.dalvafen.modulelist.helper;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 添加设备事件记录管理接口
 */
public class AddDeviceLogV3EventHelper {

    private static final String TAG = "AddDeviceLogManager";

    private static final String LOG_EVENT_STAY = "S";  //停留事件useTime
    private static final String LOG_EVENT_CODE = "C";    //page_code
    private static final String LOG_EVENT_TYPE = "T";   //事件类型 0 停留事件  1 点击事件

    private static final String LOG_EVENT_START_TAG = "add_start_tag";
    private static final String LOG_EVENT_END_TAG = "add_end_tag";

    private JSONArray mPageJsonArray;
    /**
     * AP+ 配网的流程信息
     */
    private JSONArray mApStepJsonArray;
    private HashMap<String,Long> mTagTimeMap;
    private static volatile AddDeviceLogV3EventHelper manager;

    private String mLastPageTag;

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads, and the second null check inside the lock stops two threads from each
     * creating one.
     */
    public static AddDeviceLogV3EventHelper getInstance() {
        if (manager == null) {
            synchronized (AddDeviceLogV3EventHelper.class) {
                if (manager == null) {
                    manager = new AddDeviceLogV3EventHelper();
                }
            }
        }
        return manager;
    }

    private AddDeviceLogV3EventHelper() {
        init();
    }

    public void init() {
        mPageJsonArray = new JSONArray();
        mApStepJsonArray = new JSONArray();
        mTagTimeMap = new HashMap<>();
    }


    public void setPageStayEvent(String pageCode, long stayTime) {
        setPageEvent(pageCode, 0, stayTime);
        updateLastPage(pageCode);
    }

    public void setPageClickEvent(String pageCode) {
        setPageEvent(pageCode, 1, -1);
    }

    /**
     * The "S" key is written only when stayTime is positive, so click events (which pass -1) and
     * zero-length stays produce just {"C": code, "T": type}.
     */
    public void setPageEvent(String pageCode, int eventType, long stayTime) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(LOG_EVENT_CODE, pageCode);
            jsonObj.put(LOG_EVENT_TYPE, eventType);
            if (stayTime > 0) {
                jsonObj.put(LOG_EVENT_STAY, stayTime);
            }

            mPageJsonArray.put(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same array that later events keep appending to, not a snapshot.
     */
    public JSONArray getPageJson() {
        return mPageJsonArray;
    }


    public void setApStepJsonArray(JSONObject object) {
        try {
            mApStepJsonArray.put(object);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public JSONArray getApStepJsonArray() {
        return mApStepJsonArray;
    }

  protected void updateLastPage(String pageCode) {
      if (!TextUtils.isEmpty(pageCode)) {
          String lastPage;
          // 只保留 "/" 前的第一段作为页面标记
          String[] codeStar = pageCode.split("/");
          lastPage = codeStar[0];
          // The tag changes only when the code contains "/" and its first segment is non-empty.
          // For example, "add/wifi" sets "add", while "add" or "/wifi" leaves the previous tag
          // unchanged.
          if (!TextUtils.isEmpty(lastPage) && !pageCode.equals(lastPage)) {
              mLastPageTag =lastPage;
          }
      }
    }


    public String getLastPageTag() {
        return mLastPageTag;
    }

    /**
     * 整个添加流程时间（秒）
     */
    public long getStartEndInterval() {
        // The result is -1 when no start was recorded. If no end is recorded, the current time is
        // used, giving the running duration. Integer division truncates, so a start of 1000 ms and
        // an end of 62500 ms give 61.
        long intervalTime = -1;
        if (mTagTimeMap != null) {
            Long startTime = mTagTimeMap.get(LOG_EVENT_START_TAG);
            Long endTime = mTagTimeMap.get(LOG_EVENT_END_TAG);
            if (startTime == null ) {
                return intervalTime;
            }
            endTime = endTime != null ? endTime : System.currentTimeMillis();
            intervalTime = (endTime - startTime) / 1000;
        }
        return intervalTime;
    }

    /**
     * 记录添加流程时间起始点
     */
    public void recordStartTime(long time) {
        recordTagTime(LOG_EVENT_START_TAG, time);
    }

    /**
     * 记录添加流程时间结束点
     */
    public void recordEndTime(long time) {
        recordTagTime(LOG_EVENT_END_TAG, time);
    }

    /**
     * A second call for the same tag overwrites the earlier time.
     */
    protected void recordTagTime(String tag, long time) {
        if (mTagTimeMap != null) {
            mTagTimeMap.put(tag, time);
        }
    }

}
