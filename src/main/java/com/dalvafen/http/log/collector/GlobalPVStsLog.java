/*
 * Collects page-view statistics in a JSON object kept under the "PV" key of a shared singleton
 * log. For each page nickname it holds a Cnt/TotalD/MinD/MaxD/AvD record, and a PPath list keeps
 * nicknames in visit order. The save overloads time pages from recorded start times and feed the
 * three-argument save, which either counts a visit or folds in a duration. A duration update also
 * passes getJson() to the device controller's saveLog. commit flattens the PV object into
 * top-level entries and uploads it, and preloadPVAndUpload replays persisted PVStatistics records
 * as separate uploads.
 */
package com.dalvafen.http.log.collector;

import android.app.Activity;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.CommonStsLog;
import com.dalvafen.http.pojo.message.OSSLogInfo;
import com.dalvafen.http.pojo.message.OSSLogListInfo;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalPVStsLog extends CommonStsLog {
    private final String TAG = GlobalPVStsLog.class.getSimpleName();

    private final String KEY_PV_GLOBAL = "PV";

    /**
     * Shared instance that holds all live PV data; afterUpload replaces it, so a reference held
     * across an upload points at the old instance.
     */
    private static GlobalPVStsLog ins = new GlobalPVStsLog();

    public GlobalPVStsLog() {
    }

    public static GlobalPVStsLog getInstance() {
        return ins;
    }

    /**
     * Appends nickName to the PPath list of the current singleton's PV object, creating the object
     * or the list when absent; the stored list is read back as a string and re-parsed with JAGson
     * on every call.
     */
    private void initPPart(String nickName) {

        Object part = ins.get(KEY_PV_GLOBAL);
        try {
            if (null != part) {
                JSONObject json = new JSONObject(part.toString());
                List<String> paths;
                if (json.has("PPath")) {
                    paths = JAGson.getInstance().fromJson(json.getString("PPath"), ArrayList.class);
                } else {
                    paths = new ArrayList<>();
                }
                paths.add(nickName);
                json.put("PPath", paths);
                ins.put(KEY_PV_GLOBAL, json);
            } else {
                JSONObject basePart = new JSONObject();
                List<String> paths = new ArrayList<>();
                paths.add(nickName);
                basePart.put("PPath", paths);
                ins.put(KEY_PV_GLOBAL, basePart);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Start times in milliseconds, keyed by full activity local class name and by nickname; they
     * belong to this instance and are not carried into the instance afterUpload creates.
     */
    private HashMap<String, Long> mActiveTime = new HashMap<>();
    private HashMap<String, Long> nickNameActiveTime = new HashMap<>();

    /**
     * Copies every top-level entry of the PV object (each page record and PPath) into the log
     * itself and drops the PV key; nothing happens when no PV data was saved, and a parse error
     * skips the copy but still uploads.
     */
    public void commit() {
        Object globalPV = ins.get(KEY_PV_GLOBAL);
        if (getInstance().get(KEY_PV_GLOBAL) != null) {
            getInstance().remove(KEY_PV_GLOBAL);
            try {
                JSONObject pvJson = new JSONObject(globalPV.toString());
                Iterator<String> iterator = pvJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    getInstance().put(key, pvJson.get(key));
                }
            } catch (JSONException e) {
                //ignore
            }

            getInstance().upload();
        }
    }

    /**
     * Uploads every stored "PVStatistics" record on its own instance, one upload per record. This runs
     * only when the result code is 1 and the list is not empty.
     */
    public void preloadPVAndUpload(){
        OpenAPIManager.getInstance().getDeviceController().readLog(OSSLogListInfo.class, new JAResultListener<Integer, OSSLogListInfo>() {
            @Override
            public void onResultBack(Integer integer, OSSLogListInfo ossLogListInfo, IOException e) {
                if (integer == 1 && ossLogListInfo.getCount() > 0){
                    for (OSSLogInfo info : ossLogListInfo.getList()) {
                        if ("PVStatistics".equals(info.getModule())){
                            String offlinePV = info.getContent();
                            if (offlinePV.length() > 0) {
                                try {
                                    JSONObject pvJson = new JSONObject(offlinePV);
                                    // A fresh instance per record keeps replayed data out of the
                                    // live singleton, and afterUpload leaves the singleton alone
                                    // for it.
                                    GlobalPVStsLog offlineLog = new GlobalPVStsLog();
                                    if (pvJson.has("user")){
                                        String user = pvJson.getString("user");
                                        offlineLog.put("user", user);
                                    }

                                    // Unwrapping PV makes the page entries top-level keys, as
                                    // commit does; without PV every key, user included, is copied
                                    // as is.
                                    if (pvJson.has("PV")){
                                        pvJson = pvJson.getJSONObject("PV");
                                    }
                                    Iterator<String> iterator = pvJson.keys();
                                    while (iterator.hasNext()) {
                                        String key = iterator.next();
                                        offlineLog.put(key, pvJson.get(key));
                                    }
                                    offlineLog.upload();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void afterUpload() {
        super.afterUpload();
        if (this == ins) {
            ins = new GlobalPVStsLog();
        }
    }

    /**
     * With isCnt the start time is reset to now first, so only the visit count changes; without it
     * the time since the last counted visit is reported. X35MainActivity is timed but never
     * reported, and "ui.HomeActivity" is reported as HomeActivity.
     */
    public void save(Activity activity, boolean isCnt) {
        String localClassName = activity.getLocalClassName();

        if (isCnt) {
            mActiveTime.put(localClassName, System.currentTimeMillis());
        }

        if (localClassName.endsWith("X35MainActivity")) {
            return;
        }

        if (mActiveTime.containsKey(localClassName)) {
            long startTime = mActiveTime.get(localClassName);
            long endTime = System.currentTimeMillis();
            long delay = endTime - startTime;
            String[] activities = localClassName.split("\\.");
            localClassName = activities[activities.length - 1];
            GlobalPVStsLog.getInstance().save(localClassName, (int) delay, isCnt);
        }
    }

    /**
     * Same timing as the Activity overload, keyed by nickname; a call without isCnt for a nickname
     * never counted does nothing.
     */
    public void save(String nickName, boolean isCnt) {
        if (isCnt) {
            nickNameActiveTime.put(nickName, System.currentTimeMillis());
        }
        if (nickNameActiveTime.containsKey(nickName)) {
            long startTime = nickNameActiveTime.get(nickName);
            long endTime = System.currentTimeMillis();
            long delay = endTime - startTime;
            save(nickName, (int) delay, isCnt);
        }
    }

    /**
     * 记录pv数据
     *
     * @param nickName    页面别名
     * @param millisecond 页面停留时间，当产生页面切换时生效。毫秒
     * @param addCnt      是否增加访问次数
     */
    public void save(String nickName, int millisecond, boolean addCnt) {
        // Reads and writes ins rather than this, so data lands in the current singleton whichever
        // instance is called.
        Object part = ins.get(KEY_PV_GLOBAL);
        // Whole seconds with a floor of 1: 2500 ms gives 2, while 1000 ms, 800 ms or a negative
        // value gives 1.
        int second = millisecond > 1000 ? millisecond / 1000 : 1;
        try {
            if (null != part) {
                JSONObject json = new JSONObject(part.toString());
                if (json.has(nickName)) {
                    JSONObject tmpJson = json.getJSONObject(nickName);
                    int cnt = tmpJson.getInt("Cnt");
                    // Counting bumps Cnt and appends to PPath without touching durations; a
                    // missing PPath throws JSONException, caught below, and the update is lost.
                    if (addCnt) {
                        cnt += 1;
                        tmpJson.put("Cnt", cnt);

                        List<String> paths = JAGson.getInstance().fromJson(json.getString("PPath"), ArrayList.class);
                        paths.add(nickName);
                        json.put("PPath", paths);
                    } else {
                        tmpJson = updatePageWaitingTime(tmpJson, second, cnt);
                        json.put(nickName, tmpJson);
                    }
                    json.put(nickName, tmpJson);
                    ins.put(KEY_PV_GLOBAL, json);
                        // Only duration updates are persisted, stamped with the current time in
                        // seconds.
                        if (!addCnt){
                            OpenAPIManager.getInstance().getDeviceController().saveLog(getTag(), getTopic(),
                                    getSource(), getJson(), (int) (System.currentTimeMillis()/1000), null, null);
                        }
                } else {
                    // The first sighting of a page, counted or not, starts at Cnt 1 with zero
                    // durations and is appended to PPath; this call's elapsed time is not
                    // recorded.
                    json.put(nickName, initJsonFormat());
                    ins.put(KEY_PV_GLOBAL, json);
                    initPPart(nickName);
                }

            } else {
                JSONObject json = initJsonFormat();
                JSONObject basePart = new JSONObject();
                basePart.put(nickName, json);
                ins.put(KEY_PV_GLOBAL, basePart);
                initPPart(nickName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * MinD 0 is treated as unset, so the first duration becomes the minimum; AvD is TotalD over
     * Cnt by integer division. Example: Cnt 2, TotalD 5, MinD 5, MaxD 5 and second 3 give TotalD
     * 8, MinD 3, MaxD 5, AvD 4.
     */
    private JSONObject updatePageWaitingTime(JSONObject tmpJson, int second, int cnt) {
        try {
            int totald = tmpJson.getInt("TotalD");
            totald = totald + second;

            int mind = tmpJson.getInt("MinD");
            mind = mind <= 0 ? second : mind;
            mind = second < mind ? second : mind;

            int maxd = tmpJson.getInt("MaxD");
            maxd = second > maxd ? second : maxd;

            int lastavd = tmpJson.getInt("AvD");
            int avd = totald / cnt;

            tmpJson.put("TotalD", totald);
            tmpJson.put("MinD", mind);
            tmpJson.put("MaxD", maxd);
            tmpJson.put("AvD", avd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpJson;
    }


    /**
     * Cnt starts at 1, which keeps the AvD division away from zero; MinD 0 marks that no duration
     * has been recorded yet.
     */
    private JSONObject initJsonFormat() {
        JSONObject json = new JSONObject();
        try {
            json.put("Cnt", 1);
            json.put("TotalD", 0);
            json.put("MinD", 0);
            json.put("MaxD", 0);
            json.put("AvD", 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    protected void beforeGenContent() {
    }

    @Override
    public String getSource() {
        return "PVStatistics";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
