/*
 * Downloads a camera's cloud recordings to local video files, one selected item at a time. For
 * each item it finds the matching cloud event and reuses or fills a local TS cache built from a
 * signed m3u8 list. It then hands that cache to a VideoManager on a background handler thread,
 * which splices it into the output file. Progress is split so that caching fills 0–50 and splicing
 * fills 50–100, animated on the main thread; reaching 100 moves on to the next selected item.
 * mCurrDownloadEvent acts as a shared token: most download callbacks compare their own event with
 * it and return once stopDownload clears it or a new item replaces it.
 */
package com.bravora.modulemain.activity.videodownload;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.BusCallback1;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.modulelist.util.VirtualSplicingUtil;
import com.squareup.otto.Subscribe;
import com.bravora.commonutils.cache.LocalCacheManager;
import com.bravora.commonutils.cache.impl.HttpFileCache;
import com.bravora.commonutils.cache.impl.TSSource;
import com.bravora.commonutils.cache.impl.TSSourceV2;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.cloud.JACloudEvent;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.event.DownloadProcessRemoveEvent;
import com.bravora.modulemain.helper.VideoManager;
import com.bravora.modulemain.listenner.OnPlayerPlayListener;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulemain.utils.DownloadUtil;
import com.bravora.modulemain.utils.ModelPixelChangeConfigUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 云看下载录像
 */
@Route(path = RouterPath.ModuleMain.CloudVideoDownloadActivity)
public class CloudVideoDownloadActivity extends BaseVideoDownloadActivity implements OnPlayerPlayListener {

    private final String TAG = "CloudDownloadActivity";
    /**
     * Last part of the key passed to LocalCacheManager.getCacheFile, so cloud TS caches get their
     * own cache files.
     */
    private final String CLOUD_VIDEO_TS = "cloud_video_ts";

    /**
     * Written on the main thread and read from the download thread and from network callbacks, so
     * it is volatile. Null means no download is active, which makes every pending callback that
     * checks it return early.
     */
    private volatile CloudEventProperty mCurrDownloadEvent;

    /**
     * Created lazily by startDownload and shut down in onDestroy. All VideoManager download and
     * stop calls are posted to its handler, so they run one after another off the main thread.
     */
    private HandlerThread downloadThread;
    private Handler downloadHandler;
    private VideoManager videoManager;

    /**
     * Last progress value the animator reached, 0–100. handleDownloadProgress ignores targets at
     * or below it, so the bar only moves forward until startDownload resets it to 0 on the non-lv
     * path.
     */
    private int mDownloadProgress;
    private TimeInterpolator mInterpolator;
    private ValueAnimator mTransferAnimator;

    private X35CalendarDialog calendarDialog;

    private DecimalFormat decimalFormat;

    /**
     * The cache source currently being filled; onDestroy cancels it so segment fetching stops with
     * the screen.
     */
    private TSSourceV2 mCurrentTSSource = null;


    /**
     * Main-looper handler used only to queue lv download work; onDestroy clears its queue.
     */
    private Handler mGetLvDownloadUrlHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued work is dropped first, then release is posted. It therefore runs after any
        // download task already executing on the thread instead of racing it, and quitSafely lets
        // that posted release finish before the looper exits.
        if (downloadHandler != null) {
            downloadHandler.removeCallbacksAndMessages(null);
            downloadHandler.post(() -> {
                videoManager.release();
                downloadHandler = null;
                if (downloadThread != null) {
                    downloadThread.quitSafely();
                    downloadThread = null;
                }
            });
        }
        mGetLvDownloadUrlHandler.removeCallbacksAndMessages(null);
        if (mCurrentTSSource != null) {
            mCurrentTSSource.cancel();
            mCurrentTSSource = null;
        }
        if (mTransferAnimator != null) {
            mTransferAnimator.cancel();
            mTransferAnimator = null;
        }
        mInterpolator = null;
    }

    @Override
    protected void initBase() {
        super.initBase();
        videoManager = new VideoManager();
        videoManager.setOnPlayerPlayListener(this);
        // The separator is forced to '.' so onProgressChanged can feed the formatted ratio to
        // Double.parseDouble in any locale. For example, 0.3456 formats as "0.35".
        decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        DecimalFormatSymbols symbol = new DecimalFormatSymbols();
        symbol.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbol);
    }

    @Override
    protected void initData() {
        // A JACloudEvent is bound when the camera has none, so the later mCamera.getCloudEvent()
        // calls in searches and downloads see a non-null event.
        Events cloudEvent = mCamera.getCloudEvent();
        if (cloudEvent == null) {
            cloudEvent = new JACloudEvent();
            mCamera.bindCloudEvent(cloudEvent);
        }
        final Events finalCloudEvent = cloudEvent;
        mBinding.timePickerTv.setOnClickListener(v -> {
            //时间选择
            showCalendarDialog(finalCloudEvent);
        });
        //是否有进入前获取播放时间
        if (isFromSetting) {
            //进入前获取播放的时间
            searchSameDayRecord(finalCloudEvent, enterInfoStartTime);
        } else {
            //初始化为今日的时间，并搜索录像列表，用于加载日程表
            showSearchResult(true, finalCloudEvent.getRecordList(DateUtil.longToYMdDate(enterInfoStartTime / 1000)));
        }
        loadRecordSchedule();
    }

    /**
     * 同一天的录像搜索，会返回结果
     *
     * @param cloudEvent
     * @param timestampInMillis 毫秒级时间戳
     */
    public void searchSameDayRecord(final Events cloudEvent, final long timestampInMillis) {
        // The search session takes whole seconds, so the millisecond timestamp is divided by 1000
        // and narrowed to int.
        final int startSeconds = (int) (timestampInMillis / 1000);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The listener ignores results for other devices. Result 0 shows that day's records, 1
        // shows an empty list, and any other value hides the loading dialog and shows a network
        // failure toast. mCalendarTime is kept in seconds.
        mSearchSession = cloudEvent.newSession().from(startSeconds).addListener(new SearchSessionCallback() {
            @Override
            public void onSearchResult(MonitorCamera device, final int result) {
                if (!device.equals(mCamera)) {
                    return;
                }
                // The session is cleared before the UI post, so a finished search leaves no
                // session behind even when the post is skipped.
                mSearchSession = null;
                if (mainHandler == null) {
                    return;
                }
                mainHandler.post(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (result == 0) {
                        mCalendarTime = timestampInMillis / 1000;
                        mBinding.timePickerTv.setText(longToYMdDate(timestampInMillis));
                        showSearchResult(true, mCamera.getCloudEvent().getRecordList(DateUtil.longToYMdDate(mCalendarTime)));
                    } else if (result == 1) {
                        //未查到录像
                        mCalendarTime = timestampInMillis / 1000;
                        mBinding.timePickerTv.setText(longToYMdDate(timestampInMillis));
                        showSearchResult(true, null);
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        JAToast2.makeText(CloudVideoDownloadActivity.this, getString(SrcStringManager.SRC_devicelist_Video_loading_failed_network)).show();
                    }
                });
            }
        });
        mSearchSession.commit();
    }

    private void showCalendarDialog(Events finalCloudEvent) {
        //在下载状态下，不能重新选择时间
        if (downloadState == 1) {
            showDownloadingTipDialog();
            return;
        }
        // The dialog is built once and reused, so the record schedule is loaded into it only at
        // creation time.
        if (calendarDialog == null) {
            calendarDialog = new X35CalendarDialog(this);
            calendarDialog.enableLandMode(false);
            calendarDialog.setVideoDownLoadMode(true);
            calendarDialog.loadRecordSchedule(schedules);
            calendarDialog.setOnCalendarTimeSelectListener(new X35CalendarDialog.OnCalendarTimeSelectListener() {
                @Override
                public void onCalendarSelect(Calendar calendar) {
                    final long timeInMillis = calendar.getTimeInMillis();
                    // Picking a day that is the same GMT day as the last pick does nothing, which
                    // avoids repeating the search. mLastCalendarTime is updated only after a new
                    // search has started.
                    if (DateUtil.isTheSameDay(mLastCalendarTime, calendar.getTimeInMillis(), "GMT")) {
                        return;
                    }
                    searchSameDayRecord(finalCloudEvent, timeInMillis);
                    mLastCalendarTime = timeInMillis;
                }

                @Override
                public void onCalendarSelectTime(long timeInMillis) {

                }

                @Override
                public void onDismiss() {

                }
            });
        }
        // mCalendarTime is already in seconds, which matches the int the dialog takes.
        calendarDialog.setSelectedTime((int) mCalendarTime);
        if (!calendarDialog.isShowing()) {
            calendarDialog.show();
        }
    }

    /**
     * Cache progress is staged: 5 when a cache file exists, 10 before the URL is refetched, 30
     * once the list is received, and 50 when the cache is complete. Since handleDownloadProgress
     * never goes backwards, a later lower target is ignored.
     */
    private void performDownload(final CloudEventProperty cloudEvent, final String recordPath) {
        //首先查看缓存文件是否存在，不管以前是否下载完成
        final File cacheTsFile = LocalCacheManager.getCacheFile("ts", 12, connectKey,
                currentChannel + cloudEvent.getPath(), cloudEvent.getDate(), CLOUD_VIDEO_TS);
        if (cacheTsFile.exists()) {
            //在已经缓存的情况下，就随便占用以下进度,但是不能超过50%
            handleDownloadProgress(5);
            //存在，但不一定能拼接（可能只下完单个m3u8列表）
            DataBus.requestForResult(30, new BusCallback() {
                @Override
                public void onDataAvailable(int requestId, String params, IOException e) {
                    // A reply that arrives after this item was stopped or replaced must not
                    // restart work for it.
                    if (cloudEvent != mCurrDownloadEvent) {
                        return;
                    }
                    // Only replies with request id 1 are handled; any other id leaves the download
                    // waiting.
                    if (requestId == 1) {
                        CloudVideoInfo cloudVideoInfo;
                        try {
                            cloudVideoInfo = JAGson.getInstance().fromJson(params, CloudVideoInfo.class);
                            // A record that cannot be parsed, or is not in the DONE state, is
                            // treated as unfinished, and the signed list is fetched again so
                            // caching can continue.
                            if (cloudVideoInfo.getCacheStat() != CloudVideoInfo.CacheState.DONE.getState()) {
                                handleDownloadProgress(10);
                                //未下载完成，重新检查
                                downloadFileUrl(cloudEvent, cacheTsFile, recordPath);
                                return;
                            }
                            //缓存已完成，直接输送50的进度，然后开始拼接下载
                            handleDownloadProgress(50);
                            downloadFile(cloudEvent, cacheTsFile.getAbsolutePath(), recordPath, cloudVideoInfo.getDuration());
                        } catch (Exception ex) {
                            handleDownloadProgress(10);
                            //未下载完成，重新检查
                            downloadFileUrl(cloudEvent, cacheTsFile, recordPath);
                        }
                    }
                }
            }, cacheTsFile.getAbsolutePath());
        } else {
            // With no cache file, request 31 is sent with the cache path before caching starts
            // from scratch.
            DataBus.request(31, cacheTsFile.getAbsolutePath());
            handleDownloadProgress(10);
            //打开任务重新下载
            downloadFileUrl(cloudEvent, cacheTsFile, recordPath);
        }
    }

    private void downloadFileUrl(final CloudEventProperty cloudEvent, final File cacheFile, final String recordPath) {
        cloudEvent.getUrl(new BusCallback1() {
            @Override
            public void onDataAvailable(int requestId, final String jsonSignedM3U8ListEntity, String callbackKey, IOException e) {
                if (cloudEvent != mCurrDownloadEvent) {
                    return;
                }
                // A null reply, or one containing any of the three error markers, ends the item
                // with no retry. Any other text is treated as the signed m3u8 list.
                if (jsonSignedM3U8ListEntity != null &&
                        (!jsonSignedM3U8ListEntity.contains("\"error\":3102") && !jsonSignedM3U8ListEntity.contains("object is not exists")) &&
                        !jsonSignedM3U8ListEntity.contains("NoSuchKey")) {
                    handleDownloadProgress(30);
                    downloadEvent(cloudEvent, jsonSignedM3U8ListEntity, cacheFile, new CloudVideoInfo(), recordPath);
                    return;
                }
                //失败了，不能重试
                stopDownload();
            }
        });
    }

    /**
     * 将 m3u8 列表中的 ts 数据缓存到本地文件
     */
    private void downloadEvent(final CloudEventProperty cloudEvent, final String signedM3U8ListEntity, final File cacheFile,
                               final CloudVideoInfo cacheVideoInfo, final String recordPath) {
        // Returns when a cache job for this path is already running, so a second writer never
        // works on the same file. This can happen, for example, when networkChange restarts the
        // current item.
        if (LocalCacheManager.isRunning(cacheFile.getAbsolutePath())) {
            return;
        }
        cacheVideoInfo.setMediaCachePath(cacheFile.getAbsolutePath());
        JSONArray tempArr = null;
        if (!TextUtils.isEmpty(cacheVideoInfo.getCompleteTs())) {
            try {
                tempArr = new JSONArray(cacheVideoInfo.getCompleteTs());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The number of segments already written is passed to TSSourceV2 as its start count. Each
        // finished segment URL is then appended to the same array.
        final JSONArray writtenArray = tempArr == null ? new JSONArray() : tempArr;

        final HttpFileCache cache = new HttpFileCache();
        final TSSourceV2 sourceV2 = new TSSourceV2(cache, cacheFile, signedM3U8ListEntity, writtenArray.length());
        mCurrentTSSource = sourceV2;
        sourceV2.setEventListener(new TSSource.TSSourceEventListener() {
            @Override
            public void onNextSource(HttpFileCache.HttpFileSource beforeSource) {
                cacheVideoInfo.setDuration((int) sourceV2.getTargetDuration());
                cacheVideoInfo.setM3u8ListCount((cacheVideoInfo.getM3u8ListCount() == null ? 0 : cacheVideoInfo.getM3u8ListCount()) + 1);
                cacheVideoInfo.setCacheStat(CloudVideoInfo.CacheState.AVAILABLE.getState());
                writtenArray.put(beforeSource.getUrl());
                cacheVideoInfo.setCompleteTs(writtenArray.toString());
                cacheVideoInfo.setCacheSize(cacheFile.length());
                //保存当前的缓存进度
                DataBus.request(29, cacheVideoInfo);
            }

            @Override
            public void onDone() {
                // The cache is marked DONE and saved before the token check. A later
                // performDownload for the same event then finds DONE and goes straight to splicing
                // at 50.
                cacheVideoInfo.setCacheStat(CloudVideoInfo.CacheState.DONE.getState());
                cacheVideoInfo.setCacheSize(cacheFile.length());
                DataBus.request(29, cacheVideoInfo);
                //开始下载
                if (cloudEvent != mCurrDownloadEvent) {
                    return;
                }
                //直接输送一个50的进度，用于拼接播放的模拟下载
                handleDownloadProgress(50);
                downloadFile(cloudEvent, cacheFile.getAbsolutePath(), recordPath, cacheVideoInfo.getDuration());
            }

            @Override
            public void onFail(int code) {
                // The failed status is posted to the main thread, but stopDownload is called right
                // away so the token clears at once.
                if (cloudEvent != mCurrDownloadEvent) {
                    return;
                }
                if (mainHandler != null) {
                    mainHandler.post(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        updateDownloadStatus(3);
                    });
                }
                stopDownload();
            }
        });
        // The cache flag for this path is cleared before the source is queued under the same path
        // and the same value 12 used by getCacheFile.
        new LocalCacheManager.Builder()
                .setCache(cache).clearFlag(cacheFile.getAbsolutePath()).build().put(sourceV2, cacheFile.getAbsolutePath(), 12);
    }

    public void performLvDownload(final CloudEventProperty cloudEvent, final String recordPath) {
        // The work is queued on the main looper, and both the finishing state and the token are
        // checked again when it runs, because the item may be stopped in between.
        mGetLvDownloadUrlHandler.post(() -> {
            if (isFinishing()) {
                return;
            }
            if (cloudEvent != mCurrDownloadEvent) {
                return;
            }
            getLvDownloadUrl(cloudEvent, recordPath);
        });
    }

    private void getLvDownloadUrl(final CloudEventProperty cloudEvent, final String recordPath) {
    }

    /**
     * Both the failed status (3) and stopDownload run on the main thread, after a check that the
     * activity is still alive.
     */
    private void doOnFailure(){
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            if (isFinishing()) {
                return;
            }
            updateDownloadStatus(3);
            stopDownload();
        });
    }
    /**
     * A downloaded file goes straight to downloadNext without the animated progress path.
     * Intermediate progress is passed unchanged to handleProgressChanged on the main thread.
     */
    private void startLvDownload(final CloudEventProperty cloudEvent, String lvDownloadUrl, final String recordPath) {
        DownloadUtil.getInstance().download(lvDownloadUrl, recordPath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                if (cloudEvent != mCurrDownloadEvent) {
                    return;
                }
                //重新启动下载流程
                downloadNext(false);
            }

            @Override
            public void onDownloading(final int progress) {
                if (cloudEvent != mCurrDownloadEvent) {
                    return;
                }
                if (mainHandler != null) {
                    mainHandler.post(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        //更新进度
                        handleProgressChanged(progress);
                    });
                }
            }

            @Override
            public void onDownloadFailed() {
                if (cloudEvent != mCurrDownloadEvent) {
                    return;
                }
                doOnFailure();
            }
        });
    }

    @Override
    public void stopDownload() {
        // The token is cleared first so in-flight callbacks return. The VideoManager stop is
        // queued behind any splice already running on the download thread.
        mCurrDownloadEvent = null;
        if (downloadHandler != null) {
            downloadHandler.post(() -> {
                videoManager.stopDownload();
            });
        }
    }

    @Override
    public void startDownload(final boolean waitBeforeDownload) {
        // Only the head of selectedList is worked on. downloadNext removes it when it finishes, so
        // calling this again moves on to the next item.
        if (selectedList.size() == 0) {
            return;
        }
        //只下载列表的第一个元素
        RecordItemInfoV3 currItem = selectedList.get(0);
        currItem.setDownloadResult(1);
        currItem.setDownloadProcess(0);
        currItem.setDownloadSpeed(0);

        String recordPath = handleFile(currItem);
        currItem.setLocalPath(recordPath);
        // When waitBeforeDownload is true, the status is not switched to downloading (1) here.
        if (!waitBeforeDownload && mainHandler != null) {
            mainHandler.post(() -> {
                if (isFinishing()) {
                    return;
                }
                updateDownloadStatus(1);
            });
        }
        // The thread is started before the event lookup, so downloadFile always finds a handler
        // unless onDestroy has already cleared it.
        if (downloadThread == null) {
            downloadThread = new HandlerThread("videoDownload");
            downloadThread.start();
            downloadHandler = new Handler(downloadThread.getLooper());
        }
        // The cloud event is found by the item's start time. If none matches, the method returns
        // and leaves the item marked as downloading without starting any work.
        CloudEventProperty cloudEvent = (CloudEventProperty) mCamera.getCloudEvent().find(currItem.getStartTime());
        if (cloudEvent == null) {
            return;
        }
        mCurrDownloadEvent = cloudEvent;
        if (mWrapper.isLvDevice()) {
            performLvDownload(cloudEvent, recordPath);
        }else{
            // The old animation is cancelled and progress is reset so the new item's bar starts at
            // 0. Without this, the previous item's 100 would block every new target.
            if (mTransferAnimator != null) {
                mTransferAnimator.cancel();
            }
            mDownloadProgress = 0;
            performDownload(cloudEvent, recordPath);
        }
    }

    @Override
    protected void downloadNext(final boolean isRemoveDownloaded) {
        // The finished head item is removed and recorded. When updateDownloadedRecord returns
        // false, the queue stops here and waits for the user to retry.
        boolean requestUserToRetry = false;
        if (selectedList.size() > 0) {
            RecordItemInfoV3 currItem = selectedList.remove(0);
            if (currItem != null) {
                requestUserToRetry = !updateDownloadedRecord(currItem, isRemoveDownloaded);
                if (currItem.isDownloaded()) {
                    // The media scanner is told about the new file so it appears in the device
                    // gallery.
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scannerIntent.setData(Uri.fromFile(new File(currItem.getLocalPath())));
                    sendBroadcast(scannerIntent);
                }
                if (requestUserToRetry) {
                    return;
                }
            }
        }
        // Before the next item starts, the current one is stopped. The next start waits one second
        // and passes !isRemoveDownloaded as waitBeforeDownload, so a normal finish (false) skips
        // the status update.
        if (selectedList.size() > 0) {
            //当前任务完成，需要重新打开下一个任务
            stopDownload();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    startDownload(!isRemoveDownloaded);
                }
            }, 1000);
        } else {
            // An empty queue sets status 2 on the main thread and clears the token.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    updateDownloadStatus(2);
                }
            });
            //下载完成，重置为停止状态
            stopDownload();
        }
    }

    /**
     * Runs the splice on the download thread. A false result from VideoManager.download reports
     * failure (3) and stops on the main thread.
     */
    private void downloadFile(final CloudEventProperty cloudEvent, final String sourcePath, final String recordPath, final int duration) {
        if (isFinishing() || downloadHandler == null) {
            return;
        }
        //后台下载流程启动
        downloadHandler.post(() -> {
            if (cloudEvent != mCurrDownloadEvent) {
                return;
            }
            // streamSize is always 0x0 here. Devices with more than one channel also pass a 0x0
            // pixel config size.
            Size streamSize = new Size(0, 0);
            Size pixelChangeCfgSize = ModelPixelChangeConfigUtil.getPixelChangeCfgSize(mWrapper.getModel(), streamSize);
            if (mDevice.getChannelCount() > 1) {
                pixelChangeCfgSize = new Size(0, 0);
            }
            int cameraType = 0;
            float lFlex = 0f, mFlex = 0f;

            // Triple-camera devices use camera type 1, and the splicing widths are given as
            // percentages. For example, a width of 50 becomes a flex of 0.5.
            if (mWrapper.isTripleCameraDevice()) {
                cameraType = 1;
                lFlex = VirtualSplicingUtil.getVirtualSplicingParams(mWrapper).splitLeftParams.w / 100f;
                mFlex = VirtualSplicingUtil.getVirtualSplicingParams(mWrapper).fullLeftParams.w / 100f;
            }
            boolean result = videoManager.download(sourcePath, recordPath, duration, streamSize.getWidth(),
                    streamSize.getHeight(), pixelChangeCfgSize.getWidth(),
                    pixelChangeCfgSize.getHeight(), cameraType, lFlex, mFlex);
            if (!result) {
                if (mainHandler != null) {
                    mainHandler.post(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        updateDownloadStatus(3);
                        stopDownload();
                    });
                }
            }
        });
    }

    @Override
    public int onProgressChanged(int currTime, int totalTime, boolean isKeyFrame) {
        if (downloadState != 1 || totalTime == 0) {
            return -1;
        }
        // The ratio is rounded to two decimals before it is scaled. For example, currTime 30 and
        // totalTime 120 give "0.25", then 25, then handleDownloadProgress(25 / 2 + 50) = 62.
        double multiplier = Double.parseDouble(decimalFormat.format((float) currTime / (float) totalTime)) * 100.0;
        int progress = (int) multiplier;
        //拼接完成
        if (currTime >= totalTime) {
            //进度可以直接为100
            handleDownloadProgress(100);
        } else {
            //前50的进度用于缓存，拼接进度占剩余的50
            handleDownloadProgress(progress / 2 + 50);
        }
        return -1;
    }

    /**
     * Animates from the current value to the target over one second on the main thread. A newer
     * target cancels the running animation and restarts from wherever mDownloadProgress had
     * reached.
     */
    private void handleDownloadProgress(final int progress) {
        if (isFinishing()) {
            return;
        }
        // The check uses the last animated value, not the last target. A target still below an
        // unfinished animation's end can therefore restart it lower, but the bar never drops below
        // the value already shown.
        if (mDownloadProgress >= progress) {
            return;
        }
        mainHandler.post(() -> {
            if (isFinishing()) {
                return;
            }
            if (mTransferAnimator != null) {
                mTransferAnimator.cancel();
            }
            if (mInterpolator == null) {
                mInterpolator = new AccelerateDecelerateInterpolator();
            }
            mTransferAnimator = ValueAnimator.ofInt(mDownloadProgress, progress);
            mTransferAnimator.setDuration(1000);
            mTransferAnimator.setInterpolator(mInterpolator);
            mTransferAnimator.start();
            mTransferAnimator.addUpdateListener(animation -> {
                int animateProgress = (int) animation.getAnimatedValue();
                // Repeated integer frames are skipped, so each value is reported to
                // handleProgressChanged once.
                if (animateProgress == mDownloadProgress) {
                    return;
                }
                mDownloadProgress = animateProgress;
                handleProgressChanged(animateProgress);
                // Reaching 100 here is what finishes an item on the cache and splice path, by
                // calling downloadNext(false).
                if (mDownloadProgress >= 100) {
                    downloadNext(false);
                }
            });
        });
    }

    @Override
    protected void networkChange(boolean available) {
        super.networkChange(available);
        if (!available || selectedList.size() == 0) {
            //没有网络，不会去重试了
            return;
        }
        //只下载列表的第一个元素
        RecordItemInfoV3 currItem = selectedList.get(0);
        CloudEventProperty cloudEvent = (CloudEventProperty) mCamera.getCloudEvent().find(currItem.getStartTime());
        if (cloudEvent == null) {
            return;
        }
        if (mCurrDownloadEvent != null && mCurrDownloadEvent != cloudEvent) {
            return;
        }
        if (currItem.getDownloadResult() == 1) {
            // The token is set again because a failure path may have cleared it. performDownload
            // then reuses whatever cache is already on disk.
            mCurrDownloadEvent = cloudEvent;
            String recordPath = handleFile(currItem);
            currItem.setLocalPath(recordPath);
            if (mWrapper.isLvDevice()) {
                performLvDownload(cloudEvent, recordPath);
            } else {
                performDownload(cloudEvent, recordPath);
            }
        }
    }

    @Subscribe
    public void subscribeEvent(DownloadProcessRemoveEvent event) {
        boolean needStart = false;

        for (RecordItemInfoV3 info : event.removeList) {
            selectedList.remove(info);
            if (info.getDownloadResult() == 1) {
                stopDownload();
                needStart = true;
            }
            updateDownloadedRecord(info, true);
        }
        adapter.notifyDataSetChanged();
        if (selectedList.size() == 0) {
            updateDownloadStatus(0);
        } else if (needStart) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    startDownload(false);
                }
            }, 1000);
        }
    }

}
