/*
 * Lets the user pick an alert tone for one tone slot and channel of a device, preview it, and push
 * it to the device. setArguments must run first, because it resolves the device, options and set
 * session that every later step uses. configToneStatus starts a chain: a DataBus lookup of the
 * locally cached tone record, then the HTTP tone list, then showToneList with any cached online
 * tone preselected. selectTone downloads the chosen file into the cache and plays it with a reused
 * MediaPlayer. saveTone decodes that file, sends it through a VirtualChannel and, on success,
 * stores the choice back through DataBus.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.jagles.helper.VirtualChannel;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.database.LocalToneInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.LocalCacheManager;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.cache.impl.HttpFileCache;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.mvpdisplay.contact.AddToneContact;
import com.bravora.modulemain.pojo.WarnVoiceListInfo;
import com.bravora.modulemain.utils.AudioDecodeHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AddTonePresenter extends BasePresenter<AddToneContact.IView> implements AddToneContact.Presenter {

    /**
     * Filled only by a successful HTTP reply in getToneList and searched by selectTone. Until it
     * arrives, selectTone ignores non-null ids.
     */
    private List<WarnVoiceListInfo.VoiceListData> mToneList = null;
    /**
     * Read by saveTone and by the send callback, which derives the cached record's tone id and
     * names from it.
     */
    private WarnVoiceListInfo.VoiceListData mSelectedToneData = null;
    /**
     * Assigned in downloadToneAndPlay before any download finishes. saveTone needs both this and
     * mSelectedToneData to be non-null to send anything.
     */
    private File mSelectedToneFile = null;

    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;
    private Options mOptions;
    protected SetOptionSession mSetSession;
    private VirtualChannel mVirtualChannel;
    /**
     * Raw option value captured by configToneStatus and restored by cancelChangeTone. It stays
     * null if configToneStatus returned early or the option was null, and then cancel does
     * nothing.
     */
    private Boolean mOriginCustom;
    private int mToneIndex;
    /**
     * Chunk size handed to VirtualChannel. It starts at 1 KiB and becomes 4 KiB once an Lv device
     * is sent to; it is never set back.
     */
    private int mBufferSize = 1 * 1024;
    private int mAudioSample;
    private int mCurrentChannel = 0;

    @Override
    public void setArguments(Bundle data) {
        // mToneIndex is read before the device lookup, so it is set even when the early return
        // below leaves mOptions, mSetSession and the channel unset.
        String uid = data.getString("uid_key");
        mToneIndex = data.getInt("tone_index");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            return;
        }
        mDevice = mWrapper.getDevice();
        mOptions = mDevice.getOptions();
        mSetSession = mOptions.restoreSession();
        mAudioSample = mOptions.getWTSample();
        mCurrentChannel = data.getInt("channel", 0);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onDetach() {
        // Releases the player, the decoder and the transfer channel before the base detach, so no
        // callback outlives the view.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (mAudioDecodeHelper != null) {
            mAudioDecodeHelper.stopCapture();
        }
        if(mVirtualChannel != null) {
            mVirtualChannel.release();
        }
        super.onDetach();
    }

    /**
     * OPTION - 是否正在自定义提示音
     *
     */
    @Override
    public void configToneStatus() {
        if (mOptions == null) {
            return;
        }
        // A null option counts as not custom. The default tone is shown only for slot 0, while the
        // cache lookup below runs for every slot.
        Boolean isCustom = mOptions.isMotionRingCustom(true);
        // 未自定义提示音且index为0时显示默认提示音
        if (isCustom == null || !isCustom) {
            if (mToneIndex == 0) {
                getView().showToneFromDefault();
            }
        }

        getCacheToneRecord(isCustom != null && isCustom);
        // Stored after the lookup starts, keeping null distinct from false so cancelChangeTone can
        // tell "unknown" from "off".
        mOriginCustom = isCustom;
    }

    /**
     * LOCAL - 查询缓存的自定义提示音
     */
    private void getCacheToneRecord(final boolean isCustom) {
        getView().showLoading();
        // Request 38, keyed by the device UID. When eventCode is 1, the JSON payload is parsed and
        // the first record matching both tone index and channel wins. A recorder record shows its
        // localized name and leaves toneId null. An online record only passes its id on.
        DataBus.requestForResult(38, new BusCallback() {
            @Override
            public void onDataAvailable(int eventCode, String key, IOException ex) {
                String toneId = null;
                if (eventCode == 1) {
                    List<LocalToneInfo> recordList = JAGson.getInstance().fromJson(key, new TypeToken<List<LocalToneInfo>>() {}.getType());
                    for (LocalToneInfo localToneInfo : recordList) {
                        if (localToneInfo.getToneIndex() == mToneIndex && mCurrentChannel == localToneInfo.getChannelIndex()) {
                            // 录制
                            if (localToneInfo.getFromRecorder()) {
                                boolean isCN = LanguageUtil.isZh(getContext());
                                getView().runOnUiThread(() -> getView().showToneFromRecorder(isCN ? localToneInfo.getToneNameCN() : localToneInfo.getToneNameEN(), isCustom));
                                break;
                            // 在线铃声
                            } else {
                                toneId = localToneInfo.getToneId();
                                break;
                            }
                        }
                    }
                }

                // Runs whatever the event code, so the online list still loads when there is no
                // cache.
                getToneList(isCustom, toneId);
            }
        }, mWrapper.getUID());
    }

    /**
     * HTTP - 获取在线提示音
     */
    private void getToneList(boolean isCustom, String cacheToneId) {
        OpenAPIManager.getInstance().getDeviceController().getAppWarningVoiceList(UserCache.getInstance().getAccessToken(), LanguageUtil.isZh(getContext()) ? "cn" : "en",
                WarnVoiceListInfo.class, new JAResultListener<Integer, WarnVoiceListInfo>() {
                    @Override
                    public void onResultBack(Integer code, WarnVoiceListInfo warnVoiceListInfo, IOException e) {
                        // The reply can arrive after the view has detached.
                        if (getView() == null) {
                            return;
                        }

                        getView().dismissLoading();
                        WarnVoiceListInfo.VoiceListData selectedData = null;
                        // On failure mToneList keeps its previous value, possibly null, and
                        // showToneList gets it with no selection.
                        if (code == 1 && warnVoiceListInfo != null && warnVoiceListInfo.getData() != null) {
                            mToneList = warnVoiceListInfo.getData().getList();

                            if (!TextUtils.isEmpty(cacheToneId)) {
                                for (WarnVoiceListInfo.VoiceListData temp : mToneList) {
                                    // The id is rebuilt from the same encoded "id_url" string that
                                    // sendAudioDataToDevice stores. For example, id 7 and URL u
                                    // both encode "7_u". A match counts only when the device is
                                    // currently custom.
                                    String toneId = EncryptionUtil.encode((temp.getId() + "_" + temp.getVoice_url()).getBytes());
                                    if (isCustom && cacheToneId.equals(toneId)) {
                                        selectedData = temp;
                                        break;
                                    }
                                }
                            }
                        }

                        WarnVoiceListInfo.VoiceListData finalSelectedData = selectedData;
                        getView().runOnUiThread(() -> getView().showToneList(mToneList, finalSelectedData));
                    }
                });
    }

    @Override
    public void selectTone(String toneId) {
        // clear
        if (toneId == null) {
            // A null id clears the selection. customMotionRing(true, false) is called here only
            // for slot 0.
            if (mToneIndex == 0) {
                mSetSession.customMotionRing(true, false);
            }
            mSelectedToneData = null;
            return;
        }

        if (mToneList == null) {
            return;
        }

        for (WarnVoiceListInfo.VoiceListData tempToneInfo : mToneList) {
            // Ids are compared as text, so "7" matches a numeric id of 7.
            if (toneId.equals(tempToneInfo.getId()+"")) {
                mSelectedToneData = tempToneInfo;
                break;
            }
        }

        // play
        if (mSelectedToneData != null) {
            mSetSession.customMotionRing(true, false);
            downloadToneAndPlay(toneId, mSelectedToneData.getVoice_url());
        }
    }

    @Override
    public int getAudioSample() {
        return mAudioSample;
    }

    private String mPlayFile;
    private MediaPlayer mMediaPlayer;

    private void downloadToneAndPlay(String id, String url) {
        // The cache file name comes from "mp3", 12, the id and the URL. A file already on disk
        // plays at once; otherwise it is downloaded and then played.
        File toneFile = LocalCacheManager.getCacheFile("mp3", 12, id, url);
        mSelectedToneFile = toneFile;
        if (toneFile.exists()) {
            playTone(toneFile);
        } else {
            downloadTone(toneFile, url);
        }
    }

    private void downloadTone(final File file, String url) {
        getView().showLoading();
        HttpFileCache cache = new HttpFileCache();
        HttpFileCache.HttpFileSource source = new HttpFileCache.HttpFileSource(cache, file, url, 0f, null, true);
        source.setStatusListener(new HttpFileCache.HttpStatusListener() {
            @Override
            public void onDone() {
                getView().dismissLoading();
                playTone(file);
            }

            @Override
            public void onFail(int errorCode) {
                // The partial file is deleted, so the next selection finds no cached file and
                // downloads again.
                source.cancel();
                file.delete();
                getView().showDownloadFailed();
            }
        });
        // Starts the download, with clearFlag on the same path as the destination.
        new LocalCacheManager.Builder()
                .setCache(cache)
                .clearFlag(file.getAbsolutePath())
                .build()
                .put(source, file.getAbsolutePath(), 12);
    }

    private void playTone(File file) {
        String fileName = file.getAbsolutePath();
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // Selecting the tone that is already playing does nothing. A different file, or a
            // stopped player, falls through and restarts playback.
            if (mMediaPlayer.isPlaying() && fileName.equals(mPlayFile)) {
                return;
            }
        }

        mPlayFile = fileName;
        try {
            // A reused MediaPlayer must be reset to idle before setDataSource. prepare() is
            // synchronous, so start() follows directly.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mPlayFile);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            // An unreadable cached file is removed so the next selection downloads it again.
            mMediaPlayer.reset();
            // Clearing the path keeps the same-file guard above from skipping the next attempt.
            mPlayFile = null;
            file.delete();
            getView().showDownloadFailed();
        }
    }

    @Override
    public void clearTone() {
        mSelectedToneData = null;
        mSelectedToneFile = null;
        // Unlike selectTone, this passes false as the first argument. The player is only stopped
        // if it is playing.
        mSetSession.customMotionRing(false, false);

        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        }
    }

    @Override
    public void playStop() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        }
    }

    @Override
    public void saveTone() {
        // With nothing selected, the save is reported as successful and nothing is sent.
        if (mSelectedToneData == null || mSelectedToneFile == null) {
            getView().handleSaveResult(true);
            return;
        }

        // 解码后发送给设备
        getView().enableSaveBtn(false);
        getView().showLoading();
        decodeAudioAndSave();
    }

    @Override
    public void cancelChangeTone() {
        if (mOriginCustom != null) {
            mSetSession.customMotionRing(mOriginCustom, false);
        }
    }

    private AudioDecodeHelper mAudioDecodeHelper;

    private void decodeAudioAndSave() {
        // The helper and its listener are created once and reused on later saves. onComplete goes
        // straight to sendAudioDataToDevice on whatever thread the helper uses, while onError
        // reports failure on the UI thread.
        if (mAudioDecodeHelper == null) {
            mAudioDecodeHelper = new AudioDecodeHelper();

            mAudioDecodeHelper.setAudioDecodeListener(new AudioDecodeHelper.AudioDecodeListener() {
                @Override
                public void start() {

                }

                @Override
                public void onComplete(String decodeFilePath) {
                    sendAudioDataToDevice(decodeFilePath);
                }

                @Override
                public void onError() {
                    getView().runOnUiThread(() -> getView().handleSaveResult(false));
                }
            });
        }
        mAudioDecodeHelper.startCapture(mSelectedToneFile.getAbsolutePath(), mOptions.getWTSample());
    }

    private void sendAudioDataToDevice(String decodeFilePath) {
        int fileType = 1;
        // True for any non-null option value, including false.
        boolean warningRecord = mOptions.isWTSchEnable(false, 1) != null;
        // How fileType is chosen: single-channel devices use 1, or 5 when warningRecord is set.
        // Multi-channel devices use 5. Gateways override both with 105 when the doorbell option is
        // non-null, else 5. For example, a single-channel non-gateway device with a null schedule
        // option and a non-AAC type gets the ".pcm" path and type 1.
        if (mWrapper.getChannelCount() == 1) {
            if (!"AAC".equals(mOptions.getWTType())) {
                decodeFilePath = decodeFilePath.replace(".aac", ".pcm");
            }
            if (warningRecord) {
                fileType = 5;
            }
        } else {
            fileType = 5;
        }
        // 门铃提示音特殊处理
        if (mWrapper.isGateway()) {
            fileType = mOptions.isDoorbellRingEnabled(false) != null ? 105 : 5;
        }

        // 发送
        if(mVirtualChannel != null) {
            // Only one transfer exists at a time; an earlier channel is released before the new
            // one is built.
            mVirtualChannel.release();
        }
        if(mWrapper.isLvDevice()){
            mBufferSize = 4 * 1024;
        }
        VirtualChannel.Builder builder = new VirtualChannel.Builder(mDevice, decodeFilePath, mBufferSize).setFileType(fileType);
        if (warningRecord) {
            // The tone slot is attached as data type only when warningRecord is set.
            builder.setDataType(mToneIndex);
        }
        mVirtualChannel = builder.build();
        mVirtualChannel.setCallback(success -> {
            // 缓存
            if (success) {
                // Request 37 caches the choice under the same encoded id that getToneList matches,
                // with the channel clamped to at least 0, so the next configToneStatus reselects
                // this tone.
                String toneId = EncryptionUtil.encode((mSelectedToneData.getId() + "_" + mSelectedToneData.getVoice_url()).getBytes());
                DataBus.requestForResult(37, null, mWrapper.getUID(),
                        mToneIndex, toneId, mSelectedToneData.getName_cn(), mSelectedToneData.getName_en(), false, Math.max(0, mCurrentChannel));
            }
            // The view is checked before posting and again inside the runnable, since it can
            // detach in between.
            if (getView() != null) {
                getView().runOnUiThread(() -> {
                    if (getView() == null) {
                        return;
                    }

                    getView().handleSaveResult(success);
                });
            }
        });

        // Sending starts only after the callback is attached, so the result cannot be missed.
        mVirtualChannel.send();
    }
}
