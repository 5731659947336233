/*
 * Builds and drives the alarm warning tone picker for one device tone slot and channel. It reads
 * the device's custom-ring flag and the cached tone record, then merges in the server tone list to
 * build an observable list of rows. Picking a row plays a cached or downloaded preview, or opens
 * the recorder screen. Saving decodes the chosen tone at the device sample rate and streams it
 * over a virtual channel. It then stores the choice via DataBus and updates the device's
 * custom-ring option only when that flag has changed. UI state is published as one-shot LiveData
 * events.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;

import com.app.jagles.helper.VirtualChannel;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.database.LocalToneInfo;
import com.bravora.commonutils.cache.LocalCacheManager;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.cache.impl.HttpFileCache;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.activity.setting.RecordToneActivity;
import com.bravora.modulemain.pojo.WarnVoiceListInfo;
import com.bravora.modulemain.utils.AudioDecodeHelper;
import com.bravora.modulemain.x350.bean.X35DevAlarmWarningTone;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class X35DevSettingDetectAlarmWarningToneSelectVM extends X35BaseSettingVM {

    /**
     * Row types: a check row is selectable in place, and a next row opens another screen (the
     * recorder).
     */
    public static final int ITEM_TYPE_CHECK = 0;
    public static final int ITEM_TYPE_NEXT = 1;

    /**
     * Intent extra keys, read from the recorder result and written into the save-success intent.
     */
    public static final String TONE_NAME = "tone_name";
    public static final String TONE_PATH = "tone_path";

    /**
     * Tone slot taken from the "tone_index" extra; slot 0 is the only slot that gets a default
     * row.
     */
    private int mToneIndex;

    /**
     * Device warning-tone sample rate, forwarded to the recorder screen.
     */
    private int mAudioSample;

    // 是否自定义
    private boolean mIsCustom;
    // 是否自定义已设置
    private boolean mIsSetCustom;

    /**
     * Exists only when mToneIndex is 0; otherwise it stays null and getDefItemPosition returns -1.
     */
    private X35DevAlarmWarningTone mDefItem;//默认警铃
    private X35DevAlarmWarningTone mRecordItem;//录制警铃
    // 自定义的警铃
    private X35DevAlarmWarningTone mCustomItem;

    /**
     * Row reported by name after a successful save; falls back to the default name when null.
     */
    private X35DevAlarmWarningTone mSelectedItem;

    /**
     * Row order: default row (slot 0 only), server tones, custom row, then the record row, which
     * stays last. Positions from the view index straight into this list.
     */
    private List<X35DevAlarmWarningTone> _mSettingItems = new ArrayList<>();

    /**
     * Server tone list; findToneData searches it by numeric id.
     */
    private List<WarnVoiceListInfo.VoiceListData> mToneList = null;
    // 选中的铃声
    private WarnVoiceListInfo.VoiceListData mSelectedToneData = null;
    /**
     * Local cache file of the selected server tone; saveTone uploads only when both this and
     * mSelectedToneData are set.
     */
    private File mSelectedToneFile = null;

    private MediaPlayer mMediaPlayer;
    private String mPlayFile;
    private VirtualChannel mVirtualChannel;
    /**
     * Chunk size for the virtual channel: 1 KiB by default, raised to 4 KiB for Lv devices in
     * sendAudioDataToDevice.
     */
    private int mBufferSize = 1 * 1024;

    private AudioDecodeHelper mAudioDecodeHelper;

    private MutableLiveData<Event<Intent>> saveSuccess = new MutableLiveData<>();

    private MutableLiveData<Event<List<X35DevAlarmWarningTone>>> _items = new MutableLiveData<>();

    private MutableLiveData<Event<Intent>> goRecordVoice = new MutableLiveData<>();

    /**
     * Last row the user checked; handleSaveResult turns it into mSelectedItem.
     */
    private MutableLiveData<Event<Integer>> checkedPosition = new MutableLiveData<>();
    // 自定义铃声发生变化
    private MutableLiveData<Event<String>> changedRecord = new MutableLiveData<>();

    public X35DevSettingDetectAlarmWarningToneSelectVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);

        // Clears rows and the server list so re-initialising does not duplicate entries added by
        // the async loaders.
        _mSettingItems.clear();
        Opt.ofNullable(mToneList).ifPresent(List::clear);

        mRecordItem = new X35DevAlarmWarningTone(ITEM_TYPE_NEXT, getString(SrcStringManager.SRC_devicesetting_record_tone));
        _mSettingItems.add(mRecordItem);

        Bundle bundle = intent.getExtras();
        mToneIndex = bundle.getInt("tone_index");

        mAudioSample = mDeviceOption.getWTSample();

        // The default row goes to index 0, ahead of the record row added above.
        if (mToneIndex == 0) {
            mDefItem = new X35DevAlarmWarningTone(ITEM_TYPE_CHECK, getDefName());
            mDefItem.setToneId(0);
            _mSettingItems.add(0, mDefItem);
        }
        configToneStatus();
    }

    @Override
    protected void onCleared() {
        // Releases the preview player, the decoder and the upload channel before the ViewModel
        // goes away.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mAudioDecodeHelper != null) {
            mAudioDecodeHelper.stopCapture();
        }
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        super.onCleared();
    }

    /**
     * A null custom-ring option counts as false. For slot 0 without custom ring, the default row
     * is checked right away. Otherwise the list is published unchecked until the cached record or
     * server list marks a row.
     */
    public void configToneStatus() {
        Boolean isCustom = mDeviceOption.isMotionRingCustom(false);
        mIsCustom = mIsSetCustom = isCustom != null && isCustom;
        if (mIsCustom || mToneIndex != 0) {
            notifyDataSetChanged();
        } else {
            showToneFromDefault();
        }
        // Starts the cache lookup that in turn triggers the server tone list load.
        getCacheToneRecord(mIsCustom);
    }

    /**
     * Loading stays visible across both requests; only getToneList's callback dismisses it. An
     * errorCode of 1 means the bus returned a JSON list of LocalToneInfo.
     */
    private void getCacheToneRecord(boolean isCustom) {
        showLoading();
        DataBus.requestForResult(38, new BusCallback() {
            @Override
            public void onDataAvailable(int errorCode, String msg, IOException e) {
                String toneId = null;
                if (errorCode == 1) {
                    List<LocalToneInfo> dataList = JAGson.getInstance().fromJson(msg, new TypeToken<List<LocalToneInfo>>() {
                    }.getType());
                    for (LocalToneInfo data : dataList) {
                        // Only the entry for this tone slot and current channel (clamped to 0,
                        // as saved) is used; a recorder entry becomes the custom row instead of a
                        // tone id.
                        if (data.getToneIndex() == mToneIndex && Math.max(0, mCurrentChannel) == data.getChannelIndex()) {
                            boolean zh = LanguageUtil.isZh(getApplication());
                            if (!data.getFromRecorder()) {
                                toneId = data.getToneId();
                            } else {
                                // The recorder row is checked only when the device already has
                                // custom ring enabled.
                                showToneFromRecorder(zh ? data.getToneNameCN() : data.getToneNameEN(), isCustom);
                            }
                            break;
                        }
                    }
                }
                // Called on success and failure alike, so the server list always loads; toneId
                // stays null when nothing matched.
                getToneList(isCustom, toneId);
            }
        }, mDeviceWrapper.getUID());
    }

    /**
     * A cached tone matches a server tone when the encoded id equals Base-like encoding of
     * "<id>_<voice_url>", e.g. id 7 with url u gives the encoding of "7_u". Any match is used only
     * if the device reports custom ring on.
     */
    private void getToneList(boolean isCustom, String cacheToneId) {
        OpenAPIManager.getInstance().getDeviceController().getAppWarningVoiceList(UserCache.getInstance().getAccessToken(), LanguageUtil.isZh(getApplication()) ? "cn" : "en", WarnVoiceListInfo.class, new JAResultListener<Integer, WarnVoiceListInfo>() {
            @Override
            public void onResultBack(Integer errorCode, WarnVoiceListInfo result, IOException e) {
                dismissLoading();
                WarnVoiceListInfo.VoiceListData currentTone = null;
                if (errorCode == 1 && result != null && result.getData() != null) {
                    mToneList = result.getData().getList();
                    if (!TextUtils.isEmpty(cacheToneId)) {
                        for (WarnVoiceListInfo.VoiceListData tone : mToneList) {
                            String toneId = EncryptionUtil.encode((tone.getId() + "_" + tone.getVoice_url()).getBytes());
                            if (isCustom && cacheToneId.equals(toneId)) {
                                currentTone = tone;
                                break;
                            }
                        }
                    }
                }
                // Runs even on failure, where mToneList may be null and showToneList returns
                // early.
                showToneList(mToneList, currentTone);
            }
        });
    }

    /**
     * A null id clears the server selection; for slot 0 it still marks custom ring as wanted,
     * which is what a recorded tone relies on. An id not found in mToneList leaves the custom
     * flags untouched.
     */
    private void selectTone(Integer toneId) {
        if (toneId == null) {
            if (mToneIndex == 0) {
                mIsSetCustom = true;
            }
            mSelectedToneData = null;
            return;
        }
        mSelectedToneData = findToneData(toneId);
        if (mSelectedToneData == null) {
            return;
        }
        mIsSetCustom = true;
        downloadToneAndPlay(String.valueOf(mSelectedToneData.getId()), mSelectedToneData.getVoice_url());
    }

    public int getAudioSample() {
        return mAudioSample;
    }

    /**
     * The cache file is keyed by tone id and URL, so a tone already fetched plays without
     * downloading again.
     */
    private void downloadToneAndPlay(String id, String voice_url) {
        mSelectedToneFile = LocalCacheManager.getCacheFile("mp3", 12, id, voice_url);
        if (!mSelectedToneFile.exists()) {
            downloadTone(mSelectedToneFile, voice_url);
        } else {
            playTone(mSelectedToneFile);
        }
    }

    private void downloadTone(File toneFile, String url) {
        showLoading();
        HttpFileCache httpFileCache = new HttpFileCache();
        HttpFileCache.HttpFileSource fileSource = new HttpFileCache.HttpFileSource(httpFileCache, toneFile, url, 0.0f, null, true);
        fileSource.setStatusListener(new HttpFileCache.HttpStatusListener() {
            @Override
            public void onDone() {
                dismissLoading();
                playTone(toneFile);
            }

            @Override
            public void onFail(int code) {
                // On failure the partial file is deleted so the exists() check in
                // downloadToneAndPlay does not treat it as cached next time.
                fileSource.cancel();
                toneFile.delete();
                showDownloadFailed();
            }
        });
        LocalCacheManager cacheManager = new LocalCacheManager.Builder().setCache(httpFileCache).clearFlag(toneFile.getAbsolutePath()).build();
        cacheManager.put(fileSource, toneFile.getAbsolutePath(), 12);
    }

    /**
     * One MediaPlayer is reused; tapping the same tone while it plays does nothing instead of
     * restarting it.
     */
    private void playTone(File file) {
        String path = file.getAbsolutePath();
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else if (mMediaPlayer.isPlaying() && path.equals(mPlayFile)) {
            return;
        }
        mPlayFile = path;
        try {
            // reset returns the player to the idle state that setDataSource requires after an
            // earlier playback or stop; prepare is synchronous here.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mPlayFile);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
        }
    }

    /**
     * Used for the default row: dropping the selection makes saveTone skip the upload, and
     * mIsSetCustom false makes sendSaveEvent turn custom ring off if it was on.
     */
    public void clearTone() {
        mSelectedToneData = null;
        mSelectedToneFile = null;
        mIsSetCustom = false;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    public void playStop() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    /**
     * Without a downloaded server tone there is nothing to upload, so only the custom-ring flag is
     * saved.
     */
    public void saveTone() {
        if (mSelectedToneData == null || mSelectedToneFile == null) {
            sendSaveEvent();
        } else {
            enableSaveBtn(false);
            showLoading();
            decodeAudioAndSave();
        }
    }

    /**
     * The decoder and its listener are created once; later saves reuse them. onComplete yields the
     * decoded file path, which becomes the upload source.
     */
    private void decodeAudioAndSave() {
        if (mAudioDecodeHelper == null) {
            mAudioDecodeHelper = new AudioDecodeHelper();
            mAudioDecodeHelper.setAudioDecodeListener(new AudioDecodeHelper.AudioDecodeListener() {

                @Override
                public void start() {

                }

                @Override
                public void onComplete(String path) {
                    sendAudioDataToDevice(path);
                }

                @Override
                public void onError() {
                    handleSaveResult(false);
                }
            });
        }
        mAudioDecodeHelper.startCapture(mSelectedToneFile.getAbsolutePath(), mDeviceOption.getWTSample());
    }

    private void sendAudioDataToDevice(String path) {
        // schFlag only checks that the schedule option exists, not its value.
        boolean schFlag = mDeviceOption.isWTSchEnable(false, 1) != null;
        // fileType selection: single-channel devices use 5 with schFlag, else 1; gateways then
        // override with 105 when the doorbell-ring option exists, else 5. Example: one channel, no
        // schedule option, not a gateway, gives 1.
        int fileType = 5;
        if (mDeviceWrapper.getChannelCount() == 1) {
            // Unless the device tone format is AAC, the .pcm file beside the decoded .aac is sent
            // instead.
            if (!"AAC".equals(mDeviceOption.getWTType())) {
                path = path.replace(".aac", ".pcm");
            }
            fileType = schFlag ? 5 : 1;
        }
        if (mDeviceWrapper.isGateway()) {
            Boolean doorbelRing = mDeviceOption.isDoorbellRingEnabled(false);
            fileType = doorbelRing == null ? 5 : 105;
        }
        // Releases any channel left from an earlier save before building a new one.
        if (mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        if (mDeviceWrapper.isLvDevice()) {
            mBufferSize = 4 * 1024;
        }
        VirtualChannel.Builder builder = new VirtualChannel.Builder(mDevice, path, mBufferSize).setFileType(fileType);
        if (schFlag) {
            builder.setDataType(mToneIndex);
        }
        // Multi-custom devices get protocol version 3 and the target channel, clamped to 0 like
        // the cache entries.
        if (mDeviceWrapper.isGateway() || mDeviceWrapper.isNVR() || mDeviceWrapper.isTouchNVR()) {
            Boolean isMultCustom = mDeviceOption.isMotionRingV2Enabled(false);
            if (isMultCustom != null && isMultCustom) {
                builder.setVersion(3);
                builder.setReverse1(Math.max(0, mCurrentChannel));
            }
        }
        mVirtualChannel = builder.build();
        mVirtualChannel.setCallback((success) -> {
            if (success) {
                // Encodes the id exactly as getToneList does when it compares a cached id, so both
                // produce equal strings for the same tone. Request 37 gets the uid, slot, encoded
                // id, both names, false and the clamped channel.
                String toneId = EncryptionUtil.encode((mSelectedToneData.getId() + "_" + mSelectedToneData.getVoice_url()).getBytes());
                DataBus.requestForResult(37, null, mDeviceWrapper.getUID(),
                        mToneIndex, toneId, mSelectedToneData.getName_cn(), mSelectedToneData.getName_en(), false, Math.max(0, mCurrentChannel));
                sendSaveEvent();
            } else {
                handleSaveResult(false);
            }
        });
        mVirtualChannel.send();
    }

    /**
     * When the wanted custom-ring state equals the device's, nothing is written to the device and
     * the save counts as successful.
     */
    private void sendSaveEvent() {
        if (mIsCustom == mIsSetCustom) {
            handleSaveResult(true);
            return;
        }

        SetOptionSession session = mDeviceOption.newSetSession();
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        // Presence of the V2 option, not its value, selects which setter the session uses.
        Boolean isMultiCustom = mDeviceOption.isMotionRingV2Enabled(false);
        if (isMultiCustom != null) {
            session.customMotionRingV2(mIsSetCustom, mDeviceWrapper.isGateway());
        } else {
            session.customMotionRing(mIsSetCustom, mDeviceWrapper.isGateway());
        }
        int result = session.usePassword().closeAfterFinish().enableCombine(true).autoConnect(true)
                .addListener((device1, set, operation, get) -> handleSaveResult(set == 0)).commit();
        // A zero commit result means the request is underway; loading is reset and the listener
        // later reports success when set is 0.
        if (result == 0) {
            dismissLoading();
            showLoading();
        }
    }

    private void handleSaveResult(boolean success) {
        dismissLoading();
        enableSaveBtn(true);
        if (success) {
            // The row last checked becomes the selected row; if nothing was checked, the row
            // chosen while loading is kept.
            Opt.ofNullable(checkedPosition.getValue())
                    .map(Event::peekContent)
                    .map(position -> _mSettingItems.get(position))
                    .ifPresent(item -> mSelectedItem = item);
            String name = Opt.ofNullable(mSelectedItem).map(X35DevAlarmWarningTone::getName).orElse(getDefName());
            // postValue is used because this can run on callback threads, not only the main
            // thread.
            saveSuccess.postValue(new Event<>(new Intent().putExtra(TONE_NAME, name)));
        } else {
            showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
        }
    }

    public MutableLiveData<Event<Integer>> getCheckedPosition() {
        return checkedPosition;
    }

    private void enableSaveBtn(boolean enable) {

    }

    public MutableLiveData<Event<Intent>> getSaveSuccess() {
        return saveSuccess;
    }

    public MutableLiveData<Event<List<X35DevAlarmWarningTone>>> getItems() {
        return _items;
    }

    public MutableLiveData<Event<Intent>> getGoRecordVoice() {
        return goRecordVoice;
    }

    public MutableLiveData<Event<String>> getChangedRecord() {
        return changedRecord;
    }

    /**
     * Requires mDefItem, so it is only reached for slot 0, the sole case where the default row
     * exists.
     */
    private void showToneFromDefault() {
        for (X35DevAlarmWarningTone item : _mSettingItems) {
            item.setChecked(false);
        }
        mDefItem.setChecked(true);
        mSelectedItem = mDefItem;
        notifyDataSetChanged();
    }

    /**
     * Creates the custom row once, just above the record row, and later only renames or re-checks
     * it. It re-inserts the row if it was removed from the list. Other rows are unchecked only
     * when this one becomes checked.
     */
    private void showToneFromRecorder(String name, boolean checked) {
        if (checked) {
            for (X35DevAlarmWarningTone item : _mSettingItems) {
                item.setChecked(false);
            }
        }
        if (mCustomItem == null) {
            int index = _mSettingItems.indexOf(mRecordItem);
            mCustomItem = new X35DevAlarmWarningTone(ITEM_TYPE_CHECK, name, checked);
            _mSettingItems.add(index, mCustomItem);
        } else {
            mCustomItem.setName(name);
            mCustomItem.setChecked(checked);
            int customIndex = _mSettingItems.indexOf(mCustomItem);
            if (customIndex < 0) {
                int index = _mSettingItems.indexOf(mRecordItem);
                _mSettingItems.add(index, mCustomItem);
            }
        }
        if (checked) {
            mSelectedItem = mCustomItem;
        }
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        _items.postValue(new Event<>(_mSettingItems));
    }

    private void showDownloadFailed() {
        dismissLoading();
        showErrorMsg(getString(SrcStringManager.SRC_deviceSetting_Videobackup_download_failed));
    }

    /**
     * Server rows are inserted after the default row, or from index 0 when there is none, since
     * indexOf gives -1 and adding 1 yields 0. Example: [default, record] with two tones becomes
     * [default, t1, t2, record].
     */
    private void showToneList(List<WarnVoiceListInfo.VoiceListData> toneList, WarnVoiceListInfo.VoiceListData customTone) {
        if (toneList == null || toneList.isEmpty()) {
            return;
        }
        boolean zh = LanguageUtil.isZh(getApplication());
        int index = getDefItemPosition() + 1;
        for (WarnVoiceListInfo.VoiceListData tone : toneList) {
            // Only the tone matched from the cache is checked and becomes the selected row.
            boolean checked = tone.equals(customTone);
            X35DevAlarmWarningTone item = new X35DevAlarmWarningTone(ITEM_TYPE_CHECK, zh ? tone.getName_cn() : tone.getName_en(), checked).withToneId(tone.getId());
            _mSettingItems.add(index, item);
            if (checked) {
                mSelectedItem = item;
            }
            index++;
        }
        notifyDataSetChanged();
    }

    /**
     * Only a successful result carrying both a name and a path adds or checks the custom row. If
     * the device already uses custom ring, the new name is announced; otherwise custom ring is
     * flagged to be enabled on save.
     */
    public void onRecordResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data == null) {
                return;
            }
            String name = data.getStringExtra(TONE_NAME);
            String path = data.getStringExtra(TONE_PATH);
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(path)) {
                showToneFromRecorder(name, true);
                checkedPosition.setValue(new Event<>(_mSettingItems.indexOf(mCustomItem)));
                if (mIsCustom) {
                    changedRecord.setValue(new Event<>(name));
                } else {
                    mIsSetCustom = true;
                }
            }
            // Runs even when the extras were empty, as long as a custom row already exists.
            if (mCustomItem != null) {
                selectTone(mCustomItem.getToneId());
            }
        }
    }

    /**
     * Any preview is stopped first. The default row clears the selection, the record row opens the
     * recorder with device, channel, slot and sample rate, and every other row is checked and
     * previewed.
     */
    public void onItemClick(int position) {
        playStop();
        X35DevAlarmWarningTone item = _mSettingItems.get(position);
        if (position == getDefItemPosition()) {
            checkedPosition.postValue(new Event<>(position));
            clearTone();
        } else if (position == getRecordItemPosition()) {
            goRecordVoice.postValue(new Event<>(new Intent(getApplication(), RecordToneActivity.class)
                    .putExtra("uid_key", mDeviceWrapper.getUID())
                    .putExtra("channel", mCurrentChannel)
                    .putExtra("tone_index", mToneIndex)
                    .putExtra("audio_samplerate", mAudioSample)));
        } else {
            checkedPosition.postValue(new Event<>(position));
            selectTone(item.getToneId());
        }
    }

    /**
     * Linear search by numeric id; returns null before the server list loads or when no tone has
     * that id.
     */
    private WarnVoiceListInfo.VoiceListData findToneData(int idTone) {
        if (mToneList == null) {
            return null;
        }
        for (WarnVoiceListInfo.VoiceListData tone : mToneList) {
            if (tone.getId() == idTone) {
                return tone;
            }
        }
        return null;
    }

    private String getDefName() {
        return getString(SrcStringManager.SRC_deviceSetting_tone_Settings_default);
    }

    /**
     * Both positions are looked up each time because async inserts shift rows; -1 means the row is
     * absent.
     */
    private int getDefItemPosition() {
        return _mSettingItems.indexOf(mDefItem);
    }

    private int getRecordItemPosition() {
        return _mSettingItems.indexOf(mRecordItem);
    }
}
