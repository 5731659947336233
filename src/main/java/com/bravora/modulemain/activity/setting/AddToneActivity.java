/*
 * Lets the user choose a ring tone for one device: a built-in default row, tones from a server
 * voice list, or a tone recorded on a separate screen. onCreate shows placeholder rows, then
 * getToneContent fetches the list and swaps the rows in with DiffUtil. Tapping a row marks it and
 * downloads its audio, or reuses a cached file, then passes it to AudioDecodeHelper, whose
 * callbacks show or hide the loading dialog and play the result. The fields mToneName, mToneID and
 * mTonePath hold the current choice; confirming, or returning from recording, writes it to
 * preferences keyed by device ID and returns the path. mCallTag tracks the single running download
 * so it can be cancelled.
 */
package com.bravora.modulemain.activity.setting;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.util.Memory;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.PreferenceUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivityAddToneBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.pojo.WarnVoiceListInfo;
import com.bravora.modulemain.utils.AudioDecodeHelper;
import com.bravora.modulemain.utils.SettingItemDiff;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 预录铃声管理
 */
public class AddToneActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener
        , AudioDecodeHelper.AudioDecodeListener {
    private final static String TAG = "AddToneActivity";
    /**
     * These keys serve as intent extra names and, prefixed with the device ID and a colon, as
     * preference keys; for device "A1" the chosen name is stored under "A1:tone_name".
     */
    public final static String TONE_DEVICE_ID = "tone_device_id";
    public final static String TONE_NAME = "tone_name";
    public final static String TONE_ID = "tone_id";
    /**
     * Also used as the mTonePath value when the built-in default row is chosen, so the caller
     * receives the string "tone_default" instead of a file path.
     */
    public final static String TONE_DEFAULT = "tone_default";
    /**
     * The TEMP keys and TONE_NAME_CHANGE are written only by setCallbackParams; they keep the
     * previous name and ID whenever the saved name changes.
     */
    public final static String TONE_NAME_TEMP = "tone_name_temp";
    public final static String TONE_ID_TEMP = "tone_id_temp";
    public final static String TONE_NAME_CHANGE = "tone_name_change";
    public final static String TONE_PATH = "tone_path";
    private final static int REQUEST_RECORD_TONE = 5497;//录制铃声请求码
    private MainActivityAddToneBinding mBinding;
    private SettingItemRecyclerAdapter mAdapter;
    private PreferenceUtils preferenceUtils;
    private String mDeviceID;
    private String mToneName;
    private String mToneID;
    /**
     * Holds a downloaded or decoded file, a recorded file, TONE_DEFAULT, or "" after a cancelled
     * download; it is returned to the caller under TONE_PATH.
     */
    private String mTonePath;
    private boolean mDefaultTone;
    private LoadingDialog mLoadingDialog;
    private AudioDecodeHelper audioDecodeHelper;
    /**
     * Sample rate from mDeviceOption.getWTSample(); it is passed both to the decoder and to the
     * recording screen.
     */
    private int mAudioSample;
    /**
     * 2.2 times the common left padding, so tone rows sit indented under the "select a tone" title
     * row.
     */
    private int mPaddingStart;//左Item间隔
    private MediaPlayer mMediaPlayer;
    /**
     * Null until the voice list loads; getDataUrl searches it to map a row key back to its audio
     * URL.
     */
    private List<WarnVoiceListInfo.VoiceListData> voiceListData;
    /**
     * -1 means no download is in flight; any other value is the tag returned by doCall, used to
     * cancel that call.
     */
    private long mCallTag = -1;//下载铃声文件的请求标记

    /**
     * initView must run before initData, because initData fills mAdapter and getToneContent shows
     * mLoadingDialog, and both are created in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivityAddToneBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initData();
    }

    /**
     * Dismisses and drops the dialog, cancels any download still tracked by mCallTag, and releases
     * the media player. With the dialog null, a late onComplete skips playback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        if (mCallTag != -1) {
            JAHttpManager.getInstance().removeCall(mCallTag);
            mCallTag = (long) -1;
        }
        stopAudio();
    }

    /**
     * 初始化view
     */
    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_select_a_tone));
        bindFinish();
        mBinding.saveTv.setText(SrcStringManager.SRC_confirm);
        mBinding.saveTv.setOnClickListener(this::onClickSave);
        mBinding.listRv.setLayoutManager(new LinearLayoutManager(this));
        // Every row gets both a divider and padding, whatever its position.
        mBinding.listRv.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enableDivider(int position) {
                return true;
            }

            @Override
            public boolean enablePadding(int position) {
                return true;
            }
        }));
        mAdapter = new SettingItemRecyclerAdapter(this);
        mBinding.listRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The dialog is created here because getToneContent, called at the end of initData, shows
        // it right away.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initData() {
        audioDecodeHelper = new AudioDecodeHelper();
        audioDecodeHelper.setAudioDecodeListener(this);
        // mDeviceOption comes from BaseSettingActivity.
        mAudioSample = mDeviceOption.getWTSample();
        mPaddingStart = (int) (getResources().getDimension(R.dimen.common_utils_padding_left) * 2.2F);
        mDeviceID = getIntent().getStringExtra(TONE_DEVICE_ID);
        // When mDeviceOption.isMotionRingCustom(true) holds, the last saved name and ID for this
        // device are restored; otherwise the default tone with ID "0" counts as selected.
        if (mDeviceOption.isMotionRingCustom(true)){
            String toneName = PreferenceUtils.getString(this, mDeviceID + ":" + TONE_NAME, "");
            String toneID = PreferenceUtils.getString(this, mDeviceID + ":" + TONE_ID, "");
            mToneName = toneName;
            mToneID = toneID;
        } else {
            mToneName = getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default);
            mToneID = "0";
        }
        mDefaultTone = getIntent().getBooleanExtra(TONE_DEFAULT, false);
        List<SettingItemInfo> itemInfos = new ArrayList<>();

        // Placeholder rows shown while the server list loads: a text header, the title row with a
        // down arrow, the default tone (key "0", channel 0) and a type-6 spacer. Channel -1 marks
        // rows that onItemClick never treats as tones.
        if (mDefaultTone) {
            SettingItemInfo defaultText = new SettingItemInfo();
            defaultText.setTitle(getSourceString(SrcStringManager.SRC_devicesetting_select_sound_concontent));
            defaultText.setItemType(0);
            defaultText.setChannel(-1);
            itemInfos.add(defaultText);

            SettingItemInfo itemInfoList = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_select_a_tone), "");
            itemInfoList.setEnablePadding(true);
            itemInfoList.setNextIconResId(R.mipmap.icon_arrow_down);
            itemInfoList.setChannel(-1);
            itemInfos.add(itemInfoList);
            SettingItemInfo itemInfoOne = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default), "");
            itemInfoOne.setEnablePadding(true);
            itemInfoOne.setNextIcon(false);
            itemInfoOne.setKey("0");
            // A row is checked only when both its title and its key match the current selection,
            // so a server tone that shares the default's name but not key "0" stays unchecked.
            itemInfoOne.setSuccessIcon((itemInfoOne.getTitle()).equals(mToneName) && mToneID.equals(itemInfoOne.getKey()));
            itemInfoOne.setChannel(0);
            itemInfoOne.setPaddingStart(mPaddingStart);
            itemInfos.add(itemInfoOne);

            SettingItemInfo itemInfoTwo = SettingItemRecyclerAdapter.addItem(6, "", "");
            itemInfoTwo.setChannel(-1);
            itemInfos.add(itemInfoTwo);
        }

        // The record row always comes last. getToneContent reuses this same instance as the last
        // row of the rebuilt list.
        SettingItemInfo recordInfo = new SettingItemInfo();
        recordInfo.setTitle(getSourceString(SrcStringManager.SRC_devicesetting_record_tone));
        recordInfo.setItemType(2);
        recordInfo.setChannel(-1);
        itemInfos.add(recordInfo);
        mAdapter.setItemData(itemInfos);

        getToneContent();
    }

    /**
     * Compares the saved name with mToneName before overwriting it. If the saved name is "Bell"
     * and the user picked "Chime", TEMP stores "Bell" and its ID, the change flag becomes true,
     * and TONE_NAME becomes "Chime". The result intent must be set before finish() for the caller
     * to receive TONE_PATH.
     */
    private void setCallbackParams() {
        Intent intent = new Intent();
        String toneName = PreferenceUtils.getString(this, mDeviceID + ":" + TONE_NAME, "");
        String toneID = PreferenceUtils.getString(this, mDeviceID + ":" + TONE_ID, "");
        if (!toneName.equals(mToneName)) {
            PreferenceUtils.setBoolean(this, mDeviceID + ":" + TONE_NAME_CHANGE, true);
            PreferenceUtils.setString(this, mDeviceID + ":" + TONE_NAME_TEMP, toneName);
            PreferenceUtils.setString(this, mDeviceID + ":" + TONE_ID_TEMP, toneID);
        } else {
            PreferenceUtils.setBoolean(this, mDeviceID + ":" + TONE_NAME_CHANGE, false);
        }
        PreferenceUtils.setString(this, mDeviceID + ":" + TONE_NAME, mToneName);
        PreferenceUtils.setString(this, mDeviceID + ":" + TONE_ID, mToneID);
        intent.putExtra(TONE_PATH, mTonePath);
        setResult(RESULT_OK, intent);
    }

    public void onClickSave(View view) {
        setCallbackParams();
        finish();
    }

    /**
     * Any preview is stopped first. The record row is recognised only by its localised title text,
     * and the selection screen is opened for a result with the device sample rate.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
        String title = itemInfo.getTitle().toString();
        stopAudio();
        if (getSourceString(SrcStringManager.SRC_devicesetting_record_tone).equals(title)) {//录制新铃声，跳转
            RouterUtil.build("/ModuleMain/RecordToneActivity")
                    .withInt("audio_samplerate", mAudioSample)
                    .navigation(this, REQUEST_RECORD_TONE);
        } else {
            int channel = itemInfo.getChannel();
            String key = itemInfo.getKey();
            // Only tone rows have channel 0 or higher. Header, title, spacer and record rows use
            // -1 and are ignored.
            if (channel >= 0) {
                // Rows that show a next icon, such as the title row, are skipped. The row matching
                // both title and key is checked, and every other checked row is cleared, so at
                // most one tone stays selected. Tapping the already-checked row changes nothing
                // and starts no download.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    SettingItemInfo itemInfo1 = mAdapter.getData().get(i);
                    if (!itemInfo1.isNextIcon()) {
                        String title1 = itemInfo1.getTitle().toString();
                        String key1 = itemInfo1.getKey();
                        if (title1.equals(title) && key1.equals(key)) {
                            if (!itemInfo1.isSuccessIcon()) {
                                itemInfo1.setSuccessIcon(true);
                                mAdapter.notifyItemChanged(i);
                                mToneName = title;
                                mToneID = key;
                                // Channel 0 means the default tone only when mDefaultTone is set.
                                // Without a default row the first server tone also has channel 0
                                // and takes the download branch.
                                if (mDefaultTone && channel == 0) {
                                    mTonePath = TONE_DEFAULT;
                                } else {
                                    // getDataUrl returns null for an unknown key, and
                                    // downloadAudioFile returns at once on a null or empty URL.
                                    String dataUrl = getDataUrl(itemInfo1.getKey());
                                    downloadAudioFile(dataUrl);
                                }
                            }
                        } else {
                            if (itemInfo1.isSuccessIcon()) {
                                itemInfo1.setSuccessIcon(false);
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear search comparing each server ID, turned into a string, with the key; ID 12 matches
     * key "12". Returns null before the list loads or when no ID matches.
     */
    public String getDataUrl(String keyID) {
        if (voiceListData == null) {
            return null;
        }
        String url = null;
        for (int i = 0; i < voiceListData.size(); i++) {
            String s = voiceListData.get(i).getId() + "";
            if (s.equals(keyID)) {//id匹配
                url = voiceListData.get(i).getVoice_url();
                break;
            }
        }
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The recording screen must return both a non-empty name and a non-empty path. The ID
        // becomes "" because a recorded tone has no server ID, and the choice is saved and the
        // screen closed without pressing confirm.
        if (requestCode == REQUEST_RECORD_TONE && resultCode == RESULT_OK) {//录制铃声返回
            if (null != data) {
                String toneName = data.getStringExtra(TONE_NAME);
                String tonePath = data.getStringExtra(TONE_PATH);
                if (!TextUtils.isEmpty(toneName) && !TextUtils.isEmpty(tonePath)) {
                    mToneName = toneName;
                    mToneID = "";
                    mTonePath = tonePath;
                    setCallbackParams();
                    finish();
                }
            }
        }
    }

    /**
     * 获取资源库的音频
     */
    private void getToneContent() {
        mLoadingDialog.show();
        boolean zh = LanguageUtil.isZh(this);
        // The server is asked for "cn" names when the app language is Chinese and for "en"
        // otherwise; the same zh flag later picks getName_cn or getName_en.
        String language = zh ? "cn" : "en";
        OpenAPIManager.getInstance().getDeviceController().getAppWarningVoiceList(UserCache.getInstance().getAccessToken(), language, WarnVoiceListInfo.class,
                new JAResultListener<Integer, WarnVoiceListInfo>() {
                    @Override
                    public void onResultBack(Integer ret, WarnVoiceListInfo warnVoiceInfo, IOException e) {
                        // On any failure (null body, null data, null ret or ret other than 1) only
                        // the dialog is hidden, on the UI thread, and the placeholder rows stay.
                        if (null == warnVoiceInfo || warnVoiceInfo.getData() == null || null == ret || ret != 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing() && null != mLoadingDialog && mLoadingDialog.isShowing()) {
                                        mLoadingDialog.dismiss();
                                    }
                                }
                            });
                            return;
                        }
                        if (null != warnVoiceInfo && warnVoiceInfo.getData() != null) {
                            // The whole list is rebuilt from scratch: header, title, optional
                            // default row, one row per server tone, spacer, then the existing
                            // record row.
                            List<SettingItemInfo> itemInfos = new ArrayList<>();
                            if (ret == 1) {
                                SettingItemInfo itemInfoTwo = new SettingItemInfo();
                                itemInfoTwo.setTitle(getSourceString(SrcStringManager.SRC_devicesetting_select_sound_concontent));
                                itemInfoTwo.setItemType(0);
                                itemInfoTwo.setChannel(-1);
                                itemInfos.add(itemInfoTwo);

                                SettingItemInfo itemListInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_devicesetting_select_a_tone), "");
                                itemListInfo.setEnablePadding(true);
                                itemListInfo.setNextIconResId(R.mipmap.icon_arrow_down);
                                itemListInfo.setChannel(-1);
                                itemInfos.add(itemListInfo);
                                if (mDefaultTone) {
                                    SettingItemInfo defaultItemInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default), "");
                                    defaultItemInfo.setEnablePadding(true);
                                    defaultItemInfo.setNextIcon(false);
                                    defaultItemInfo.setKey("0");
                                    defaultItemInfo.setSuccessIcon((defaultItemInfo.getTitle()).equals(mToneName) && mToneID.equals(defaultItemInfo.getKey()));
                                    defaultItemInfo.setChannel(0);
                                    defaultItemInfo.setPaddingStart(mPaddingStart);
                                    itemInfos.add(defaultItemInfo);
                                    // If the default row is the restored selection, the path is
                                    // set to TONE_DEFAULT straight away so confirming without a
                                    // tap still returns it.
                                    if (defaultItemInfo.isSuccessIcon()) {
                                        mTonePath = TONE_DEFAULT;
                                    }
                                }
                                voiceListData = warnVoiceInfo.getData().getList();
                                for (int i = 0; i < voiceListData.size(); i++) {
                                    WarnVoiceListInfo.VoiceListData info = voiceListData.get(i);
                                    SettingItemInfo settingItemInfo = new SettingItemInfo();
                                    String name;
                                    if (zh) {
                                        name = info.getName_cn();
                                    } else {
                                        name = info.getName_en();
                                    }
                                    settingItemInfo = SettingItemRecyclerAdapter.addItem(2, name, "");
                                    settingItemInfo.setEnablePadding(true);
                                    settingItemInfo.setNextIcon(false);
                                    settingItemInfo.setKey(info.getId() + "");
                                    settingItemInfo.setSuccessIcon(name.equals(mToneName) && mToneID.equals(settingItemInfo.getKey()));
                                    // With a default row present, server tones start at channel 1.
                                    // For example, the third server tone (i = 2) gets channel 3
                                    // with a default row and 2 without.
                                    settingItemInfo.setChannel(mDefaultTone ? i + 1 : i);
                                    settingItemInfo.setPaddingStart(mPaddingStart);
                                    itemInfos.add(settingItemInfo);
                                    // A server tone matching the restored selection is downloaded
                                    // now, so mTonePath is filled and its preview plays without a
                                    // tap.
                                    if (settingItemInfo.isSuccessIcon()) {
                                        downloadAudioFile(info.getVoice_url());
                                    }
                                }

                                SettingItemInfo itemInfoThree = SettingItemRecyclerAdapter.addItem(6, "", "");
                                itemInfoThree.setChannel(-1);
                                itemInfos.add(itemInfoThree);

                                // data is the list currently shown; its last element is the record
                                // row from initData, appended here so that row survives the swap.
                                List<SettingItemInfo> data = mAdapter.getData();
                                itemInfos.add(data.get(data.size() - 1));
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The diff between the old and new lists is computed and
                                        // dispatched on the UI thread before the new list is
                                        // stored with setItemData(itemInfos, false).
                                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SettingItemDiff(data, itemInfos));
                                        diffResult.dispatchUpdatesTo(mAdapter);
                                        mAdapter.setItemData(itemInfos, false);
                                        // Once the activity is finishing, the dialog and scroll
                                        // position are left alone.
                                        if (isFinishing()) {
                                            return;
                                        } else {
                                            if (mLoadingDialog.isShowing()) {
                                                mLoadingDialog.dismiss();
                                            }
                                            mBinding.listRv.scrollToPosition(0);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * 根据请求结果返回中获取下载文件名
     */
    private String getDownloadFileName(Response response) {
        // Takes the second part of Content-Disposition split on "; ", then strips "filename=" and
        // quotes. For 'attachment; filename="bell.aac"' that gives "bell.aac". File.getName keeps
        // only the last path segment, and "." and ".." are rejected. Otherwise it falls back to
        // the request URL.
        if (null == response) return "";
        String contentDisposition = response.header("Content-Disposition");
        if (!TextUtils.isEmpty(contentDisposition)) {
            contentDisposition.replace("attachment;filename=", "");
            contentDisposition.replace("filename*=utf-8", "");
            String[] contents = contentDisposition.split("; ");
            if (contents.length > 1) {
                String name = new File(contents[1].replace("filename=", "").replace("\"", "")).getName();
                if (!TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)) {
                    return name;
                }
            }
        }
        return getDownloadFileName(response.request().url().url().toString());
    }

    /**
     * 从URL路径中获取下载文件名
     */
    private String getDownloadFileName(String url) {
        // Returns the text after the last '/'; ".../voice/bell.aac" gives "bell.aac". A URL with
        // no slash is returned whole, since lastIndexOf gives -1 and -1 + 1 is 0.
        if (!TextUtils.isEmpty(url)) {
            return url.substring(url.lastIndexOf("/") + 1);
        }

        return "";
    }

    /**
     * A player that is still playing is left alone, so a second call does not restart the tone.
     */
    private void playAudio() {
        if (!TextUtils.isEmpty(mTonePath)) {
            try {
                if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
                    return;
                }
                String audioPath = mTonePath;
                // Every "aac" in the path becomes "wav", so "/x/bell.aac" is opened as
                // "/x/bell.wav".
                if (audioPath.contains("aac")) {
                    audioPath = audioPath.replace("aac", "wav");
                }
                // Any path containing "PushAudioSystem" is replaced by the fixed
                // PushAudioSystem.wav in the download audio folder.
                if (mTonePath.contains("PushAudioSystem")) {
                    audioPath = FileUtil.getDownloadAudio("PushAudioSystem.wav");
                }
                if (null == mMediaPlayer) {
                    mMediaPlayer = new MediaPlayer();
                }
                // reset returns a reused player to the idle state that MediaPlayer requires before
                // setDataSource. prepare blocks until the file is ready. Any failure is only
                // printed, and nothing plays.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(audioPath);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopAudio() {
        // A playing player is stopped first; any player is then released and playAudio creates a new one.
        if (null != mMediaPlayer) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 下载铃声音频文件
     * 文件获取失败直接返回
     */
    private void downloadAudioFile(String url) {
        // No URL means no download and no dialog.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        /* 如果有正在下载的任务需要停止 */
        if (mCallTag != -1) {
            JAHttpManager.getInstance().removeCall(mCallTag);
            mCallTag = -1;
        }
        // The cache lookup names the file from the URL. If that file already exists, no request is
        // made, and startCapture still receives the URL, exactly as after a fresh download.
        String downloadFileName = getDownloadFileName(url);
        if (!TextUtils.isEmpty(downloadFileName)) {
            File file = new File(FileUtil.getDownloadAudio(downloadFileName));
            if (file.exists()) {
                mTonePath = file.getAbsolutePath();
                audioDecodeHelper.startCapture(url, mAudioSample);
                return;
            }
        }

        // The dialog is dismissed in both callbacks below. The decoder's start callback may show
        // it again.
        mLoadingDialog.show();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .tag(System.currentTimeMillis())
                .build();
        // doCall returns the tag kept in mCallTag so a later selection or onDestroy can remove
        // this call.
        mCallTag = JAHttpManager.getInstance().doCall(JAHttpManager.ClientTag.COMMON, request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The call has ended, so it must no longer be cancelled by tag.
                mCallTag = -1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mCallTag = -1;
                boolean downloaded = false;
                // Only status 200 is saved. Any other status falls through to the failure toast.
                if (response.code() == 200) {
                    // Here the name comes from the response headers, so it can differ from the
                    // URL-based name used by the cache check.
                    String downloadFileName = getDownloadFileName(response);
                    // The write proceeds only when Memory.hasEnoughMemory accepts the body length
                    // plus 1024 bytes; if it refuses, downloaded stays false and the failure toast
                    // is shown.
                    if (Memory.hasEnoughMemory((int) (response.body().contentLength() + 1024L))) {
                        String outputFile = FileUtil.getDownloadAudio(downloadFileName);
                        byte[] buf = new byte[4096];
                        int len;
                        InputStream is = response.body().byteStream();
                        File newFile = new File(outputFile);
                        FileOutputStream fos = new FileOutputStream(newFile);
                        try {
                            // read returns -1 at the end of the stream, which ends the loop. Each
                            // chunk of up to 4096 bytes is written as read.
                            while ((len = is.read(buf)) > 0) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                            downloaded = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            fos.close();
                            is.close();
                        }
                        // A complete file becomes the tone path; a partial file is deleted.
                        if (downloaded) {
                            mTonePath = outputFile;
                        } else if (newFile.exists()) {
                            newFile.delete();
                        }
                        // If the call was cancelled during the copy, the file is deleted and the
                        // path cleared, so no decoding starts for a tone that is no longer
                        // selected.
                        if (call.isCanceled()) {
                            if (newFile.exists()) {
                                newFile.delete();
                            }
                            mTonePath = "";
                        } else if (downloaded) {
                            audioDecodeHelper.startCapture(url, mAudioSample);
                        }
                    }
                }
                // The response is closed on every path, including non-200 and refused-space cases.
                response.close();
                // The toast appears for any failed download except a cancelled one.
                if (!downloaded && !call.isCanceled()) {
                    JAToast.show(AddToneActivity.this, SrcStringManager.SRC_deviceSetting_Videobackup_download_failed);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        mLoadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Decoder callback; it may arrive off the main thread, so the dialog is shown through
     * runOnUiThread.
     */
    @Override
    public void start() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mLoadingDialog) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    /**
     * The decoder's output replaces mTonePath before playback. Playback runs only while the dialog
     * exists, so it is skipped after onDestroy has cleared it.
     */
    @Override
    public void onComplete(String path) {
        mTonePath = path;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mLoadingDialog) {
                    mLoadingDialog.dismiss();
                    playAudio();
                }
            }
        });
    }

    /**
     * A decoding failure only hides the dialog. mTonePath keeps the downloaded file, and nothing
     * plays.
     */
    @Override
    public void onError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mLoadingDialog) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

}
