/*
 * Lets the user search one camera channel's recordings for a chosen day and download the selected
 * ones in order, one at a time, through the device's backup call. A day search runs through a
 * camera event session, and a download starts on the head of selectedList. A device status of 1014
 * then finishes or restarts that item, and downloadNext removes it and schedules the next one.
 * Shared flags record whether a search or a download is waiting for a connection, so the connect
 * callback can resume it. A main-thread timeout handler stops the backup when no progress arrives
 * for 30 seconds.
 */
package com.bravora.modulemain.activity.videodownload;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.modulelist.util.VirtualSplicingUtil;
import com.squareup.otto.Subscribe;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.modulemain.base.BaseVideoDownloadActivity;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.event.DownloadProcessRemoveEvent;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulemain.utils.ModelPixelChangeConfigUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@Route(path = RouterPath.ModuleMain.TFCardVideoDownloadActivity)
public class TFCardVideoDownloadActivity extends BaseVideoDownloadActivity {

    private final String TAG = "TFCardDownloadActivity";

    /**
     * Holds the same value as the status that the connect callback handles as the point where the
     * current item is finished or restarted.
     */
    private final int BACKUP_STATUS = 1014;

    /**
     * Message id for the download watchdog; it is removed and re-sent on every progress callback.
     */
    private final int DOWNLOAD_TIMEOUT = 32;

    /**
     * 30 * 1000 = 30000 ms, so the backup is stopped after 30 seconds with no progress report.
     */
    private final int DOWNLOAD_TIMEOUT_DURATION = 30 * 1000;

    /**
     * Set when startDownload finds the channel disconnected; status 6 clears it and starts the
     * download again.
     */
    private boolean mConnectBeforeDownload;

    /**
     * Set only in initData before connecting for a search; status 6 then runs the search, while
     * the statuses that show an empty result clear it instead.
     */
    private boolean mConnectBeforeSearch;

    /**
     * True only when initData opened the connection itself, so onDestroy disconnects just the
     * connections this screen created.
     */
    private boolean mShouldDisconnect;

    /**
     * Marks that a download was interrupted by a connection status, so the next status 1014
     * restarts the current item instead of advancing to the next one.
     */
    private boolean isReDownload = false;

    @Subscribe
    public void subscribeEvent(DownloadProcessRemoveEvent data) {
        // Records whether the item being downloaded was among those removed, which decides whether
        // the queue must be restarted.
        boolean downloadingInfoChanged = false;
        for(RecordItemInfoV3 temp : data.removeList) {
            selectedList.remove(temp);
            // A result of 1 is what startDownload sets on the active item; isClickCancel makes the
            // callback ignore the status 1014 that follows stopping it.
            if(temp.getDownloadResult() == 1) {
                isClickCancel = true;
                downloadingInfoChanged =true;
                stopDownload();
            }
            updateDownloadedRecord(temp,true);
        }
        adapter.notifyDataSetChanged();
        // With nothing left the status goes to 0; otherwise, after a 1 s delay, the new head of
        // selectedList is started only when the active item was removed.
        if(selectedList.size() == 0) {
            updateDownloadStatus(0);
        }else if(downloadingInfoChanged) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()) {
                        return;
                    }
                    startDownload(false);
                }
            },1000);
        }
    }

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public int onRegisterParamGet() {
            return 3;
        }

        /**
         * 设备连接回调
         *
         * @param status  连接状态
         * @param channel 通道号
         */
        @Override
        public void onConnectChanged(final MonitorDevice device, int status, final int channel) {
            // Statuses 2, 3, 9 and 12 either finish a pending search with an empty result or,
            // during a download, mark it for restart and show status 3 without reconnecting.
            switch (status) {
                case 2:
                case 3:
                case 9:
                case 12:
                    if (mConnectBeforeSearch) {
                        mConnectBeforeSearch = false;
                        mainHandler.post(() -> {
                            if (isFinishing()) {
                                return;
                            }
                            showSearchResult(false, null);
                        });
                    } else {
                        isReDownload =true;
                        if (mainHandler != null) {
                            mainHandler.post(() -> {
                                if (isFinishing()) {
                                    return;
                                }
                                updateDownloadStatus(3);
                            });
                        }
                    }
                    break;
                // Ignored after a cancel; otherwise the current item is either downloaded again
                // after an interruption or completed, and the queue moves on through
                // downloadNext(false).
                case 1014:
                    if(isClickCancel) {
                        return;
                    }
                    if (mainHandler != null) {
                        mainHandler.post(() -> {
                            if (isFinishing()) {
                                return;
                            }
                            if (isReDownload) {
                                isReDownload = false;
                                startDownload(false);
                            } else {
                                downloadNext(false);
                            }
                        });
                    }
                    break;
                // Same handling as the group above, but during a download it also reconnects the
                // channel so that status 6 can follow.
                case 11:
                    if(mConnectBeforeSearch) {
                        mConnectBeforeSearch = false;
                        mainHandler.post(() -> {
                            if (isFinishing()) {
                                return;
                            }
                            showSearchResult(false, null);
                        });
                    }else {
                        isReDownload = true;
                        if (mainHandler != null) {
                            mainHandler.post(() -> {
                                if (isFinishing()) {
                                    return;
                                }
                                updateDownloadStatus(3);
                            });
                        }
                        //视频下载中连接断开，继续连接视频流
                        mDevice.connect(currentChannel);
                    }
                    break;
                // Resumes whatever was waiting for the connection; when both flags are set, only
                // the download is resumed and the search flag stays set.
                case 6:
                    if (mainHandler != null) {
                        if (mConnectBeforeDownload) {
                            mConnectBeforeDownload = false;
                            mainHandler.post(() -> {
                                if (isFinishing()) {
                                    return;
                                }
                                startDownload(false);
                            });
                        } else if (mConnectBeforeSearch) {
                            mConnectBeforeSearch = false;
                            mainHandler.post(() -> {
                                if (isFinishing()) {
                                    return;
                                }
                                searchSameDayRecord(enterInfoStartTime);
                            });
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDownloadProgress(String title, int size, final int progress) {
            // Every progress report restarts the 30 s watchdog, so a timeout fires only after a
            // full 30 s of silence.
            super.onDownloadProgress(title, size, progress);
            downloadTimeoutHandler.removeMessages(DOWNLOAD_TIMEOUT);
            downloadTimeoutHandler.sendEmptyMessageDelayed(DOWNLOAD_TIMEOUT,DOWNLOAD_TIMEOUT_DURATION);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    handleProgressChanged(progress);
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending timeout keeps stopDownload from running on the device after this
        // screen is gone.
        if(downloadTimeoutHandler != null) {
            downloadTimeoutHandler.removeMessages(DOWNLOAD_TIMEOUT);
        }
        if (mDevice != null) {
            mDevice.unregisterEventCallback(mDeviceEventCallback);
            if(mShouldDisconnect) {
                mShouldDisconnect = false;
                mDevice.disconnect(currentChannel);
            }
        }
    }

    @Override
    protected void initData() {
        // Calls that need a live device search go through searchSameDayRecord; otherwise the list
        // already cached on the camera for the entry day is shown, using enterInfoStartTime
        // converted from milliseconds to seconds.
        mBinding.timePickerTv.setOnClickListener(view-> showCalendarDialog());
        loadRecordSchedule();
        if (isFromSetting) {
            if (mDevice != null) {
                //检测设备所在线路是否在线
                if (mDevice.isConnected(currentChannel)) {
                    //视频回显列表
                    searchSameDayRecord(enterInfoStartTime);
                } else {
                    // The flag must be set before connect so that the status 6 callback knows to
                    // run the search.
                    mConnectBeforeSearch = true;
                    mDevice.registerEventCallback(mDeviceEventCallback);
                    mDevice.connect(currentChannel);
                    mShouldDisconnect = true;
                }
            }
        }else {
            //获取当前已检索的录像列表
            showSearchResult(true, mCamera.getEvents().getRecordList(DateUtil.longToYMdDate(enterInfoStartTime / 1000)));
        }
    }

    /**
     * 显示日历Dialog
     */
    private void showCalendarDialog() {
        // The day cannot change while downloadState is 1; a tip dialog is shown instead.
        if(downloadState == 1) {
            showDownloadingTipDialog();
            return;
        }
        // The dialog and its listener are built once and reused, so schedules is loaded into it
        // only on first use.
        if (calendarDialog == null) {
            calendarDialog = new X35CalendarDialog(this);
            calendarDialog.enableLandMode(false);
            calendarDialog.setVideoDownLoadMode(true);
            calendarDialog.loadRecordSchedule(schedules);
            calendarDialog.setOnCalendarTimeSelectListener(new X35CalendarDialog.OnCalendarTimeSelectListener() {
                @Override
                public void onCalendarSelect(Calendar calendar) {
                    long selectTime = calendar.getTimeInMillis();
                    // Picking a day that is the same GMT day as the last search does nothing;
                    // mLastCalendarTime is updated only after a new search is started.
                    if (DateUtil.isTheSameDay(mLastCalendarTime, calendar.getTimeInMillis(), "GMT")) {
                        return;
                    }
                    searchSameDayRecord(selectTime);
                    mLastCalendarTime = selectTime;
                }

                @Override
                public void onCalendarSelectTime(long selectTime) {
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        // 设置当前日历的对话框时间
        calendarDialog.setSelectedTime((int)mCalendarTime);
        if (!calendarDialog.isShowing()) {
            calendarDialog.show();
        }
    }

    /**
     * 检索当天的录像列表
     *
     * @param selectTime
     */
    public void searchSameDayRecord(final long selectTime) {
        // The day's start and end are in seconds; a session still running is cancelled so only the
        // newest search reports back.
        int[] seektime = getSearchTimeInterval(selectTime);
        if (loadingDialog != null &&!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        //视频录像回显列表
        if (mSearchSession != null) {
            mSearchSession.cancel();
        }
        mSearchSession = mCamera.getEvents().newSession().from(seektime[0]).to(seektime[1]).addListener(new SearchSessionCallback() {
            @Override
            public void onSearchResult(MonitorCamera camera, final int resultCode) {
                // Results for another camera are ignored and leave mSearchSession in place.
                if (!camera.equals(mCamera)) {
                    return;
                }
                mSearchSession = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isFinishing()) {
                            return;
                        }
                        // Code 0 shows the camera's cached list for that day, code 1 updates the
                        // date with an empty list, and any other code keeps the old date and shows
                        // an error toast.
                        if (resultCode == 0) {
                            mBinding.timePickerTv.setText(longToYMdDate(selectTime));
                            mCalendarTime = selectTime / 1000;
                            showSearchResult(true, mCamera.getEvents().getRecordList(DateUtil.longToYMdDate(selectTime / 1000)));
                        } else {
                            if (resultCode == 1) {
                                mCalendarTime = selectTime / 1000;
                                mBinding.timePickerTv.setText(longToYMdDate(selectTime));
                                showSearchResult(true, null);
                            }else {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                // Clearing the last searched day keeps the same-day check in the
                                // calendar listener from swallowing a retry of the day that just
                                // failed, or of any other day.
                                mLastCalendarTime = 0L;
                                JAToast2.makeText(TFCardVideoDownloadActivity.this, getString(SrcStringManager.SRC_devicelist_Video_loading_failed_network_or_TF)).show();
                            }
                        }
                    }
                });
            }
        });
        mSearchSession.commit();
    }

    /**
     * 传入时间(毫秒值)，返回这天的0时0分0秒和23时59分59秒的时间戳，例：
     * 2015年4月3日 10:11:13  ->  new int[]{2015年4月3日 0时0分0秒(秒值), 2015年4月3日 23时59分59秒(秒值)}
     *
     * @param time 毫秒值
     * @return time[0] 0时0分0秒(秒值); time[1] 23时59分59秒(秒值)
     */
    private static int[] getSearchTimeInterval(long time) {
        //GMT时间
        SimpleDateFormat sd = new SimpleDateFormat("yy-MM-dd", Locale.ENGLISH);
        // GMT is used so the day bounds match the GMT same-day check in the calendar listener.
        sd.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Formatting to a date with no time and parsing it back cuts the value to GMT midnight:
        // 1428055873000 ms (10:11:13 GMT) becomes 1428019200 s, and the end becomes 1428019200 +
        // 86399 = 1428105599 s.
        String format = sd.format(time);
        Date date = null;
        try {
            date = sd.parse(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int stime = (int) (date.getTime() / 1000);
        // 24 * 3600 - 1 = 86399 makes the end the last second of the same day, with both bounds
        // inclusive.
        return new int[]{stime, stime + 24 * 3600 - 1};
    }

    /**
     * 开始下载
     *
     * @param isDownloadNext
     */
    @Override
    protected void startDownload(boolean isDownloadNext) {
        if (selectedList.size() == 0) {
            return;
        }
        // Status 1 is shown only on a fresh start; downloadNext passes true when it chains to the
        // next item.
        if (!isDownloadNext) {
            updateDownloadStatus(1);
        }
        // The head of selectedList is always the active item; downloadNext removes it when it
        // finishes.
        RecordItemInfoV3 downLoadRecord = selectedList.get(0);
        downLoadRecord.setDownloadResult(1);
        downLoadRecord.setDownloadProcess(0);
        //初始化下载的速度和进度
        downLoadRecord.setDownloadSpeed(0);
        //处理文件下载的路径
        String filePath = handleFile(downLoadRecord);
        // Clearing the cancel flag lets the status 1014 for this new backup be handled again.
        isClickCancel = false;
        // Registering on each start lets later status and progress callbacks reach this screen
        // even when the search never connected.
        mDevice.registerEventCallback(mDeviceEventCallback);
        /*双目、NVR、LV设备以及版本不低于3000000的网关不使用偏移量，其他设备使用偏移量*/
        if (mDevice.isConnected(currentChannel)) {
            int offsetTime;
            Size spliceSize = new Size(0, 0);
            Size pixelChangeSize = ModelPixelChangeConfigUtil.getPixelChangeCfgSize(mWrapper.getModel(), spliceSize);
            // Triple-camera devices pass 1 and take both ratios from the virtual splicing widths
            // as percentages, for example 50 gives 0.5; other devices pass 0 and 0f.
            int isTrip = mWrapper.isTripleCameraDevice() ? 1 : 0;
            float splitRatio = isTrip == 1 ? VirtualSplicingUtil.getVirtualSplicingParams(mWrapper).splitLeftParams.w / 100.0f : 0f;
            float fragmentRatio = isTrip == 1 ? VirtualSplicingUtil.getVirtualSplicingParams(mWrapper).fullLeftParams.w / 100.0f : 0f;
            if(mWrapper.isBinocularDevice() || mWrapper.isNVR() || mWrapper.isTouchNVR() || mWrapper.isLvDevice()
                    || (mWrapper.isGateway() && mWrapper.isGreaterOrEqualVersion("3000000"))){
                offsetTime = 0;
            } else {
                offsetTime = mWrapper.getOffsetTime();
            }
            JALog.i("DEVICE", "start download the start time is " + downLoadRecord.getStartTime() + " the end time is " + downLoadRecord.getEndTime());
            mDevice.startBackup(downLoadRecord.getStartTime(), downLoadRecord.getEndTime(),
                    filePath, offsetTime, currentChannel, spliceSize.getWidth(), spliceSize.getHeight(),
                    pixelChangeSize.getWidth(), pixelChangeSize.getHeight(), isTrip, splitRatio, fragmentRatio);
        } else {
            // Without a connection the backup is deferred; status 6 sees this flag and calls
            // startDownload(false) again.
            mConnectBeforeDownload = true;
            mDevice.connect(currentChannel);
        }
    }

    /**
     * 启动下一个下载或者结束下载
     *
     * @param isRemove
     */
    @Override
    protected void downloadNext(final boolean isRemove) {
        if (selectedList.size() > 0) {
            // The finished item is removed first; when updateDownloadedRecord returns false the
            // method returns here, so no next item is scheduled.
            RecordItemInfoV3 audioInfo = selectedList.remove(0);
            if (audioInfo != null) {
                boolean allDownloaded  = !updateDownloadedRecord(audioInfo,isRemove);
                // The media scanner is told about the saved file so it shows up for other apps on
                // the device.
                if(audioInfo.isDownloaded()) {
                    /*通知媒体库扫描已下载的文件*/
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(audioInfo.getLocalPath())));
                    sendBroadcast(intent);
                }
                if(allDownloaded) {
                    return;
                }
            }
        }
        // The next item starts after a 4 s delay, and the pending timeout is cleared first; it
        // passes !isRemove, so status 1 is shown again only when isRemove is true.
        if (selectedList.size() > 0) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()) {
                        return;
                    }
                    downloadTimeoutHandler.removeMessages(DOWNLOAD_TIMEOUT);
                    startDownload(!isRemove);
                }
            }, 4000);
        } else {
            //关闭定时器
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()) {
                        return;
                    }
                    downloadTimeoutHandler.removeMessages(DOWNLOAD_TIMEOUT);
                    updateDownloadStatus(2);
                }
            });
            stopDownload();
        }
    }

    /**
     * 停止录像下载
     */
    @Override
    protected void stopDownload() {
        // The stop request uses the entry time in seconds and the current channel, not the times
        // of the active record.
        mDevice.stopBackup((int) (enterInfoStartTime / 1000L), currentChannel);
    }

    /**
     * Runs on the main looper and acts only on DOWNLOAD_TIMEOUT, stopping the backup once progress
     * reports stop arriving.
     */
    final Handler downloadTimeoutHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == DOWNLOAD_TIMEOUT) {
               stopDownload();
            }
        }
    };
}
