/*
 * Builds one ad-event log entry keyed by ad position. Each lifecycle call (error, show, load,
 * startLoad, apiInterception) records a numeric Show code and also sets the show field, and
 * verifySelf accepts the entry only once one of them has run. Attribute setters write straight
 * through put. The click flag and the device id list are held back and written in
 * beforeGenContent, which falls back to the cached device list when no ids were given.
 */
package com.dalvafen.http.log.collector;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.log.CommonStsLog;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.JAGson;

import java.util.ArrayList;
import java.util.List;

public class ADLogger extends CommonStsLog implements ADLogCollector {

    private static final String LOG_MODULE_AD = "AD";

    private static final String AD_TYPE = "Type";
    private static final String AD_URL = "URL";
    private static final String AD_SHOW = "Show";
    private static final String AD_SELF_SHOW = "SelfShow";
    private static final String AD_CLICK = "Click";
    private static final String AD_ERR = "Err";
    private static final String AD_SELF_ERR = "SelfErr";
    private static final String AD_MEDIA_URL = "MediaURL";
    private static final String AD_AD_ID = "AdId";
    private static final String AD_EX_DUR = "ExDur";
    private static final String AD_SRC = "Src";
    private static final String AD_AREA = "Area";
    private static final String AD_IDS = "IDs";
    private static final String AD_POSITION = "Position";
    private static final String AD_AD_TYPE = "AdType";
    private static final String AD_PLAY = "Play";
    private static final String AD_ECPM = "Ecpm";
    private static final String AD_IS_CACHE = "IsCache";
    private static final String AD_USER_TIERED = "UserTiered";
    private static final String AD_SEGMENT_ID = "SegmentId";
    private static final String AD_HEADER_BIDDING = "HeaderBidding";
    private static final String AD_API_INTERCEPTION = "Api_Interception";

    /**
     * Written as Click in beforeGenContent, so the entry carries 0 unless click() set it to 1.
     */
    private int click = 0;

    private String ids;

    /**
     * The Show code last recorded: -1 means no lifecycle call yet, 0 error, 1 shown, 2 loaded, 3
     * load started and 4 API interception.
     */
    private int show = -1;

    @Override
    protected void beforeGenContent() {
        put(AD_CLICK, click);
        String deviceCache = HabitCache.getDeviceListCache();
        // Ids given through IDS take precedence. Otherwise the first five device ids from the
        // cached device list are used, so a cache of 8 devices yields 5 ids and a cache of 3
        // yields 3. With no cache the value is an empty JSON array.
        if (ids != null) {
            put(AD_IDS, ids);
        } else if (!TextUtils.isEmpty(deviceCache)) {
            List<DeviceInfo> deviceList = JAGson.getInstance().fromJson(deviceCache, new TypeToken<List<DeviceInfo>>() {}.getType());
            List<String> idList = new ArrayList<>();
            int count = Math.min(5, deviceList.size());
            for (int i = 0; i < count; i++) {
                DeviceInfo deviceInfo = deviceList.get(i);
                idList.add(deviceInfo.getEseeid());
            }
            put(AD_IDS, JAGson.getInstance().toJson(idList));
        } else {
            put(AD_IDS, "[]");
        }
    }

    @Override
    protected boolean verifySelf() {
        return show != -1;
    }

    @Override
    public void type(int type) {
        put(AD_TYPE, type);
    }

    @Override
    public void error(boolean fromHook, String err) {
        show = 0;
        // An error counts as a lifecycle outcome with Show code 0, and the message is added only
        // when it is non-null.
        put(fromHook ? AD_SELF_SHOW : AD_SHOW, 0);
        if (err != null) {
            put(fromHook ? AD_SELF_ERR : AD_ERR, err);
        }
    }

    @Override
    public void mediaUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            put(AD_MEDIA_URL, url);
        }
    }

    @Override
    public void skipUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The URL decides the Type. cloudstore is tested first, so a URL containing both words
            // gets 1, and any other URL gets 0.
            if (url.contains("cloudstore")) {
                type(1);
            } else if (url.contains("iotstore")) {
                type(2);
            } else {
                type(0);
            }
            put(AD_URL, url);
        }
    }

    @Override
    public void show(boolean fromHook) {
        show = 1;
        put(fromHook ? AD_SELF_SHOW : AD_SHOW, 1);
    }

    @Override
    public void load(boolean fromHook) {
        show = 2;
        put(fromHook ? AD_SELF_SHOW : AD_SHOW, 2);
    }

    @Override
    public void startLoad(boolean fromHook) {
        show = 3;
        put(fromHook ? AD_SELF_SHOW : AD_SHOW, 3);
    }

    @Override
    public void click() {
        click = 1;
    }

    @Override
    public void adId(String adId) {
        put(AD_AD_ID, adId);
    }

    @Override
    public void ExDur(int exDur) {
        put(AD_EX_DUR, exDur);
    }

    @Override
    public void AdSource(int source) {
        put(AD_SRC, source);
    }

    @Override
    public void Area(int area) {
        put(AD_AREA, area);
    }

    @Override
    public void IDS(String ids) {
        // Kept in a field so that beforeGenContent writes it again instead of deriving ids from
        // the device cache; passing null brings that fallback back.
        this.ids = ids;
        put(AD_IDS, ids);
    }

    @Override
    public void setPosition(int position) {
        put(AD_POSITION, position);
    }

    @Override
    public void adType(int adType) {
        put(AD_AD_TYPE, adType);
    }

    @Override
    public void Play(int play) {
        put(AD_PLAY, play);
    }

    @Override
    public void Ecpm(double ecpm) {
        put(AD_ECPM, ecpm);
    }

    @Override
    public void Cache(boolean isCache) {
        // Stored as 1 or 0 rather than as a boolean.
        put(AD_IS_CACHE, isCache ? 1 : 0);
    }

    @Override
    public void userTiered(String userTiered) {
        put(AD_USER_TIERED, userTiered);
    }

    @Override
    public void segmentId(String segmentId) {
        put(AD_SEGMENT_ID, segmentId);
    }

    @Override
    public void headerBidding(int headerBidding) {
        put(AD_HEADER_BIDDING, headerBidding);
    }

    @Override
    public void apiInterception(String apiInterception) {
        // Always uses the Show key, never SelfShow, and sets code 4 so the entry passes
        // verifySelf.
        show = 4;
        put(AD_SHOW, 4);
        put(AD_API_INTERCEPTION, apiInterception);
    }

    @Override
    public String getSource() {
        return LOG_MODULE_AD;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    /**
     * Position is recorded at construction; setPosition writes to the same key.
     */
    public ADLogger(int position) {
        put(AD_POSITION, position);
    }

}
