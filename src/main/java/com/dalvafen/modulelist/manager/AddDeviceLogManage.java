/*
 * A process-wide holder that collects two JSON arrays of log entries: page timing records and
 * AP-pairing step objects. initialize must run first, because getInstance returns the static
 * instance, which stays null until then. Each call to initialize builds a new instance with empty
 * arrays, so entries gathered before it are dropped.
 */
package com.dalvafen.modulelist.manager;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceLogManage {
    /**
     * Static and set only by initialize; none of the instance methods read it.
     */
    private static Context mContext;
    private static AddDeviceLogManage addDeviceLogManage = null;
    private JSONArray mPageJsonArray;
    private JSONArray mApStepJsonArray;

    /**
     * 初始化管理类
     *
     * @param context
     */
    public static void initialize(Context context) {
        mContext = context;
        addDeviceLogManage = new AddDeviceLogManage();
        addDeviceLogManage.init();
    }

    /**
     * Returns null if initialize has not been called yet.
     */
    public static AddDeviceLogManage getInstance() {
        return addDeviceLogManage;
    }

    public void init() {
        mPageJsonArray = new JSONArray();
        mApStepJsonArray = new JSONArray();
    }

    /**
     * Appends one object that holds the tag under "P" and the seconds value under "S", in call
     * order.
     */
    public void setPageTime(String tag,long time_Second){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("P",tag);
            jsonObject.put("S",time_Second);
            mPageJsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the live array rather than a copy, so later setPageTime calls show up in an array
     * already handed out.
     */
    public JSONArray getPageJson(){
        return mPageJsonArray;
    }
    // ap配网流程描述
    public void setApStepJsonArray(JSONObject object){
        try {
            // Adds the caller's object as-is; the stored entry is the same instance, so later
            // changes to it by the caller also appear in the array.
            mApStepJsonArray.put(object);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public JSONArray getApStepJsonArray(){
        return mApStepJsonArray;
    }
}
