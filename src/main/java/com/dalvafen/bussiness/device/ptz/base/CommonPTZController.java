/*
 * Holds the shared PTZ state for one bound camera channel and leaves the device commands to
 * subclasses, such as movement, zoom, focus and the device side of adding or removing presets.
 * bindCamera must come first: it sets the camera that every other method reads and restores the
 * flip and focus-zoom flags from a JSON list in HabitCache, keyed by connect key and channel.
 * Presets must be loaded through the data bus before a position is generated and then used by
 * addPreset(String). Speed and zoom are read lazily from the camera's Options and cached, and
 * writes go out through option set sessions.
 */
package com.dalvafen.bussiness.device.ptz.base;

import android.text.TextUtils;
import android.util.SparseArray;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.dalvafen.bussiness.device.ptz.PTZPresetCallback;
import com.dalvafen.bussiness.device.ptz.PTZStateCallback;
import com.dalvafen.bussiness.pojo.PTZReverseListInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 云台控制基本接口--通用部分
 */

public abstract class CommonPTZController implements PTZ {

    /**
     * Exclusive upper bound of the positions genNextNotExistPosition scans, so positions 0 to 254
     * are tried.
     */
    protected static final int MAX_PTZ_PRESET_NUMBER = 255;

    /**
     * Cached zoom; null until first read or written, which makes getZoomValue query the camera
     * options.
     */
    private Float mZoomValue;

    /**
     * -1 means no speed is cached yet, so getSpeed reads it from the options.
     */
    private int mSpeed = -1;

    protected boolean mIsCruising;

    /**
     * Position reserved by genNextNotExistPosition or setPresetPosition for the next
     * addPreset(String); -1 means none is reserved.
     */
    private int mNewPresetPosition = -1;

    /**
     * Set once the data bus answers loadPresets, whether or not the data parsed; nothing here
     * resets it.
     */
    private boolean mIsPresetLoaded;
    /**
     * Presets keyed by position; null while none are held, which callers read as an empty set.
     */
    protected SparseArray<PTZPreset> mPresets;

    protected MonitorCamera mCamera;

    private PTZStateCallback mStateCallback;

    /**
     * The flip and focus-zoom flags are persisted per camera channel in HabitCache and restored on
     * bind.
     */
    protected boolean mPtzReverseHorizontal;
    protected boolean mPtzReverseVertical;
    protected boolean mIsPtzFocusZoomShow;

    @Override
    public void bindCamera(MonitorCamera camera) {
        // The camera must be set before performPtzReverse, because the cache key is built from it.
        mCamera = camera;
        performPtzReverse();
    }

    @Override
    public void setStateCallback(PTZStateCallback stateCallback) {
        mStateCallback = stateCallback;
    }

    /**
     * Notifies the callback only on a change from cruising to stopped, so repeated calls report
     * the stop once.
     */
    protected final void onCruiseStop() {
        if (mIsCruising) {
            mIsCruising = false;
            if (mStateCallback != null) {
                mStateCallback.onCruiseStop(mCamera.getChannel());
            }
        }
    }

    @Override
    public boolean isSupportSpeedControl() {
        return mCamera.getOptions().getPTZSpeed() != null;
    }

    @Override
    public void setupSpeed(int value, int channel) {
        setSpeed(value, channel, null);
    }

    @Override
    public int setSpeed(int value, int channel, OptionSessionCallback callback) {
        // Without a callback the speed is cached before the command is sent, whatever its result;
        // with one, it is cached only when the session reports code 0.
        if (callback == null) {
            mSpeed = value;
        }
        if (mCamera.getOptions() == null) {
            return -1;
        }
        boolean combine = mCamera.getOptions().isGot();
        SetOptionSession session = mCamera.getOptions().newSetSession()
                .usePassword()
                .closeAfterFinish()
                .ptzCtrlSpeed(value)
                .enableCombine(combine)
                .addListener((camera, code, count, total) -> {
                    if (callback != null) {
                        callback.onSessionListener(camera, code, count, total);
                    }
                    if (callback != null && code == 0) {
                        mSpeed = value;
                    }
                });
        // A negative channel sends the setting without channel targeting; commit's return value is
        // passed on to the caller.
        return (channel >= 0 ? session.enableChannelSetting(channel) : session).commit();
    }

    @Override
    public int getSpeed() {
        // Example: with no cached speed and options reporting 8, the 8 is cached and returned; if
        // the options report no speed, 6 (PTZ_SPEED_MIDDLE) is returned but not cached, so the
        // next call asks again.
        if (mSpeed == -1) {
            Integer spd = mCamera.getOptions() == null ? null : mCamera.getOptions().getPTZSpeed();
            if (spd == null)
                return PTZ_SPEED_MIDDLE;

            mSpeed = spd;
        }
        return mSpeed;
    }

    @Override
    public boolean isPresetLoaded() {
        return mIsPresetLoaded;
    }

    @Override
    public PTZPreset getPreset(int position) {
        if (mPresets != null) {
            return mPresets.get(position);
        }
        return null;
    }

    @Override
    public List<PTZPreset> getPresets() {
        List<PTZPreset> list = null;
        if (mPresets != null) {
            list = new ArrayList<>();
            for (int i = 0; i < mPresets.size(); i++) {
                list.add(mPresets.valueAt(i));
            }
        }
        return list;
    }

    /**
     * 将字符串转换为PTZPreset集合
     *
     * @throws JSONException
     */
    private void parseData2Preset(String data) throws JSONException {
        // Every entry needs all four keys, and a missing key or wrong type throws; presets parsed
        // before that element stay in mPresets. An empty array leaves mPresets untouched.
        JSONArray array = new JSONArray(data);
        if (array.length() == 0) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            BasePTZPreset preset = new BasePTZPreset(this);
            preset.mPosition = obj.getInt("presetPosition");
            preset.mValue = obj.getInt("presetValue");
            preset.mName = obj.getString("presetName");
            preset.mMagnification = obj.getDouble("presetMagnification");
            if (mPresets == null) {
                mPresets = new SparseArray<>();
            }
            // A repeated position replaces the earlier preset.
            mPresets.put(preset.mPosition, preset);
        }
    }

    @Override
    public void loadPresets(final PTZPresetCallback callback) {
        // Once loaded, later calls answer at once from memory without another bus request.
        if (mIsPresetLoaded) {
            callback.onPresetAvailable(mPresets != null);
            return;
        }
        // This key uses the parent device UID plus channel, unlike getPTZKey, which uses the
        // connect key.
        String key = mCamera.getParentDevice().getProperty().getUID()
                + "_" + mCamera.getChannel();

        DataBus.requestForResult(26, new BusCallback() {

            @Override
            public void onDataAvailable(int code, String data, IOException e) {
                // Marked loaded before parsing, so a parse failure still counts as loaded and
                // later calls do not retry.
                mIsPresetLoaded = true;
                try {
                    parseData2Preset(data);
                } catch (JSONException e1) {
                    // malformed preset data is ignored
                }
                callback.onPresetAvailable(mPresets != null);
            }
        }, key);
    }

    @Override
    public PTZPreset addPreset(String name) {
        // Requires loadPresets to have completed and a position to have been reserved beforehand.
        if (!mIsPresetLoaded) {
            throw new IllegalStateException("Preset not load!");
        }
        if (mNewPresetPosition == -1) {
            throw new IllegalStateException("A new preset position has not been generated!");
        }

        BasePTZPreset preset = new BasePTZPreset(this);
        // A new preset's value equals its position.
        preset.mPosition = preset.mValue = mNewPresetPosition;
        preset.mName = name;
        double mag = 0;
        // Magnification is stored only when digital zoom is supported; otherwise 0 is sent with
        // the request.
        if (isSupportDigitalZoom()) {
            mag = mCamera.getPTZ().getZoomValue();
            preset.mMagnification = mag;
        }
        if (mPresets == null) {
            mPresets = new SparseArray<>();
        }
        mPresets.put(preset.mPosition, preset);
        // Records the preset on the data bus (request 25) with key, position, value, name and
        // magnification before addPreset(int) sends it to the device.
        DataBus.request(25, getPTZKey(),
                mNewPresetPosition, mNewPresetPosition, name, mag);

        addPreset(mNewPresetPosition);

        // Reset so that each new preset needs a freshly reserved position.
        mNewPresetPosition = -1;

        return preset;
    }

    @Override
    public int genNextNotExistPosition() {
        if (!mIsPresetLoaded) {
            throw new IllegalStateException("Preset not load!");
        }
        if (mPresets != null) {
            // Takes the lowest free position; for example, with presets at 0, 1 and 3 it returns
            // 2. With no map, 0 is used.
            for (int i = 0; i < MAX_PTZ_PRESET_NUMBER; i++) {
                if (mPresets.indexOfKey(i) < 0) {
                    mNewPresetPosition = i;
                    break;
                }
            }
        } else {
            mNewPresetPosition = 0;
        }
        return mNewPresetPosition;
    }

    @Override
    public int setPresetPosition(int position) {
        // Reserves the position for the next addPreset(String) without checking that it is free or
        // in range.
        return mNewPresetPosition = position;
    }

    @Override
    public void reverseVertical(boolean reverse) {
        // The cache is written only when the flag actually changes.
        if (mPtzReverseVertical != reverse) {
            mPtzReverseVertical = reverse;
            updatePtzReverse();
        }
    }

    @Override
    public void reverseHorizontal(boolean reverse) {
        if (mPtzReverseHorizontal != reverse) {
            mPtzReverseHorizontal = reverse;
            updatePtzReverse();
        }
    }

    @Override
    public void ptzFocusZoomShow(boolean isShow) {
        if (mIsPtzFocusZoomShow != isShow) {
            mIsPtzFocusZoomShow = isShow;
            updateFocusZoomShow();
        }
    }

    @Override
    public boolean isVerticalReverse() {
        return mPtzReverseVertical;
    }

    @Override
    public boolean isHorizontalReverse() {
        return mPtzReverseHorizontal;
    }

    @Override
    public boolean isFocusZoomShow() {
        return mIsPtzFocusZoomShow;
    }

    /**
     * 设置变倍，赋值
     * @param value  变倍
     * @param isNVR
     */
    @Override
    public void setZoomValue(float value, boolean isNVR) {
        // Does nothing unless a camera whose options support digital zoom is bound; the cached
        // value is set right after commit, not on a confirmed result.
        if (mCamera != null && mCamera.getOptions() != null && isSupportDigitalZoom()) {
            SetOptionSession session = mCamera.getOptions()
                    .newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .setMagnificationCurrent(value)
                    .skipMatchExistsGettingField()
                    .enableCombine(true);
            // For an NVR sub-device the session targets this camera's channel.
            if (isNVR) {
                session.enableChannelSetting(mCamera.getChannel());
            }
            session.commit();

            mZoomValue = value;
        }
    }

    /**
     * 是否支持数字变倍
     */
    private boolean isSupportDigitalZoom() {
        if (mCamera == null || mCamera.getOptions() == null) {
            return false;
        }
        Options options = mCamera.getOptions();
        // A null V2 answer counts as unsupported, and either flag is enough.
        Boolean zoomV2 = options.isSupportDigitalZoomV2(mCamera.getChannel());
        zoomV2 = zoomV2 != null ? zoomV2 : false;
        return options.isSupportDigitalZoom() || zoomV2;
    }

    /**
     * 获取变倍
     */
    @Override
    public float getZoomValue() {
        // Returns 0 when digital zoom is unsupported. Otherwise the first call reads the current
        // magnification, a null result or an exception gives 1, and the result stays cached until
        // set or updated.
        if (mCamera != null && mCamera.getOptions() != null
                && isSupportDigitalZoom()) {
            Double value;
            if (mZoomValue == null) {
                value = null;
                try {
                    value = mCamera.getOptions().getMagnificationCurrent(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mZoomValue = value == null ? 1 : value.floatValue();
            }
            return mZoomValue;
        } else {
            return 0.0f;
        }

    }

    /**
     * 更新变倍缓存
     * @param value
     */
    @Override
    public void updateZoomValue(float value) {
        // Values of 1 or more are cached as given; for example, 2.5 is stored directly, while 0.5
        // triggers a re-read from the options that falls back to 1. Below 1 without digital zoom
        // support, the cache is left unchanged.
        if (Float.compare(1.0f, value) <= 0) {
            mZoomValue = value;
        } else if (mCamera != null && mCamera.getOptions() != null
                && isSupportDigitalZoom()) {
            Double v=null;
            try {
                v= mCamera.getOptions().getMagnificationCurrent(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mZoomValue =v != null ? v.floatValue() : 1;
        }
    }

    /**
     * 刷新云台翻转、对焦变倍
     */
    private void performPtzReverse() {
        // An empty cache, or one whose list is null, leaves the flags at their current values.
        String cache = HabitCache.getPTZCache();
        if (!TextUtils.isEmpty(cache)) {

            String eseeidAndChannel = getPTZKey();
            PTZReverseListInfo info = JAGson.getInstance().fromJson(cache, PTZReverseListInfo.class);
            List<PTZReverseListInfo.PTZReverseInfo> list = info.getList();
            if (list == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                // Entries match on the connect-key-and-channel string, and the first match wins.
                if (eseeidAndChannel.equals(list.get(i).getEseeid())) {
                    PTZReverseListInfo.PTZReverseInfo ptzInfo = list.get(i);
                    mPtzReverseVertical = ptzInfo.isVertical();
                    mPtzReverseHorizontal = ptzInfo.isHorizontal();
                    mIsPtzFocusZoomShow = ptzInfo.isFocusZoom();
                    break;
                }
            }
        }
    }

    /**
     * 保存云台翻转状态缓存
     */
    private void updatePtzReverse() {

        // Loads the stored list or starts a new one, finds this channel's entry or appends one,
        // and updates only the two flip flags, so a saved focus-zoom flag is kept. It then writes
        // the whole list back.
        String eseeidAndChannel = getPTZKey();
        String cache = HabitCache.getPTZCache();
        PTZReverseListInfo ptzReverseListInfo;
        PTZReverseListInfo.PTZReverseInfo reverseInfo = null;

        if (TextUtils.isEmpty(cache)) {
            ptzReverseListInfo = new PTZReverseListInfo();
            reverseInfo = new PTZReverseListInfo.PTZReverseInfo();
            reverseInfo.setEseeid(eseeidAndChannel);
            List<PTZReverseListInfo.PTZReverseInfo> list = new ArrayList<>();
            list.add(reverseInfo);
            ptzReverseListInfo.setList(list);
        } else {

            ptzReverseListInfo = JAGson.getInstance().fromJson(cache, PTZReverseListInfo.class);
            if (ptzReverseListInfo.getList() != null) {
                for (PTZReverseListInfo.PTZReverseInfo item : ptzReverseListInfo.getList()) {
                    if (eseeidAndChannel.equals(item.getEseeid())) {
                        reverseInfo = item;
                        break;
                    }
                }
                if (reverseInfo == null) {
                    reverseInfo = new PTZReverseListInfo.PTZReverseInfo();
                    reverseInfo.setEseeid(eseeidAndChannel);
                    ptzReverseListInfo.getList().add(reverseInfo);
                }
            } else {
                reverseInfo = new PTZReverseListInfo.PTZReverseInfo();
                reverseInfo.setEseeid(eseeidAndChannel);
                List<PTZReverseListInfo.PTZReverseInfo> list = new ArrayList<>();
                list.add(reverseInfo);
                ptzReverseListInfo.setList(list);
            }
        }
        reverseInfo.setHorizontal(mPtzReverseHorizontal);
        reverseInfo.setVertical(mPtzReverseVertical);

        String json = JAGson.getInstance().toJson(ptzReverseListInfo);
        HabitCache.setPTZCache(json);
    }

    /**
     * 保存对焦变倍缓存
     */
    private void updateFocusZoomShow() {
        // Same read-modify-write as updatePtzReverse, but only the focus-zoom flag is changed.
        String eseeidAndChannel = getPTZKey();
        String cache = HabitCache.getPTZCache();
        PTZReverseListInfo ptzReverseListInfo;
        PTZReverseListInfo.PTZReverseInfo reverseInfo = null;

        if (TextUtils.isEmpty(cache)) {
            ptzReverseListInfo = new PTZReverseListInfo();
            reverseInfo = new PTZReverseListInfo.PTZReverseInfo();
            reverseInfo.setEseeid(eseeidAndChannel);
            List<PTZReverseListInfo.PTZReverseInfo> list = new ArrayList<>();
            list.add(reverseInfo);
            ptzReverseListInfo.setList(list);
        } else {

            ptzReverseListInfo = JAGson.getInstance().fromJson(cache, PTZReverseListInfo.class);
            if (ptzReverseListInfo.getList() != null) {
                for (PTZReverseListInfo.PTZReverseInfo item : ptzReverseListInfo.getList()) {
                    if (eseeidAndChannel.equals(item.getEseeid())) {
                        reverseInfo = item;
                        break;
                    }
                }
                if (reverseInfo == null) {
                    reverseInfo = new PTZReverseListInfo.PTZReverseInfo();
                    reverseInfo.setEseeid(eseeidAndChannel);
                    ptzReverseListInfo.getList().add(reverseInfo);
                }
            } else {
                reverseInfo = new PTZReverseListInfo.PTZReverseInfo();
                reverseInfo.setEseeid(eseeidAndChannel);
                List<PTZReverseListInfo.PTZReverseInfo> list = new ArrayList<>();
                list.add(reverseInfo);
                ptzReverseListInfo.setList(list);
            }
        }
        reverseInfo.setFocusZoom(mIsPtzFocusZoomShow);

        String json = JAGson.getInstance().toJson(ptzReverseListInfo);
        HabitCache.setPTZCache(json);
    }

    private String getPTZKey() {
        // Key of the form connectKey_channel, used for the HabitCache entries and the add-preset
        // bus request; BasePTZPreset.delete builds the same form.
        return mCamera.getConnectKey() + "_" + mCamera.getChannel();
    }

    @Override
    public String getPTZCruiseMode() {
        // This base version reports no cruise mode, and setPTZCruiseMode and updateCruiseStatus do
        // nothing here.
        return "";
    }

    @Override
    public void setPTZCruiseMode(String PTZCruiseMode) {

    }

    @Override
    public void updateCruiseStatus(String type) {
    }
}
