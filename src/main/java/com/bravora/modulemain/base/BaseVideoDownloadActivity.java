/*
 * Provides the shared screen logic for choosing recordings of one device channel and downloading
 * them to local storage, leaving the actual transfer to subclasses through startDownload,
 * stopDownload, downloadNext and initData. After a search result arrives, the event list becomes
 * RecordItemInfoV3 items, which are checked against files already on disk, grouped by GMT hour and
 * shown in the RecyclerView with sticky hour headers. Taps build the static selectedList, whose
 * head is the recording being downloaded, and numbered download indices. updateDownloadStatus
 * drives the button text, edit mode, progress entry and a result popup, while DownloadResultEvent
 * posts keep the progress screen in step.
 */
package com.bravora.modulemain.base;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bradelor.moduleperson.activity.resource.NativeGalleryActivity;
import com.bradelor.moduleperson.decoration.StickyHeaderItemDecoration;
import com.bradelor.moduleperson.event.ResourceRefreshEvent;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.VideoDownloadRecyclerAdapter;
import com.bravora.modulemain.databinding.MainActivityVideoDownloadListBinding;
import com.bravora.modulemain.databinding.MainDialogVideoDownloadBinding;
import com.bravora.modulemain.dialog.DownloadedTipsDialog;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.event.DownloadResultEvent;
import com.bravora.modulemain.pojo.RecordItemInfoV3;
import com.bravora.modulemain.pojo.VideoDownloadGroupInfo;
import com.bravora.modulemain.utils.JAEventBus;
import com.bravora.modulemain.widget.CircleProgressBar;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Abstract base activity; it also listens for group taps from its own adapter and for
 * resource-refresh callbacks sent back from the native gallery screen.
 */
public abstract class BaseVideoDownloadActivity extends BaseActivity
        implements VideoDownloadRecyclerAdapter.OnClickGroupListener, ResourceRefreshEvent.OnResourceRefreshListener {

    /**
     * Log tag; no shown code in this class logs with it.
     */
    private static final String TAG = "BaseVideoDownloadActivity";

    /**
     * Request code passed when opening the native resources screen from the tips popup, and
     * matched again in onActivityResult to rescan downloaded files.
     */
    private static final int CODE_REQUEST_NATIVE_RESOURCES = 1;

    /**
     * View binding inflated in onCreate; every view access in this class goes through it or
     * through the title binding made from the same root.
     */
    protected MainActivityVideoDownloadListBinding mBinding;

    /**
     * Upper bound on selectedList size; both tap paths compare with == before adding, so a tenth
     * selection shows a toast instead.
     */
    private static final int MAX_DOWNLOAD_RECORD_COUNT = 9;

    /**
     * Intent extra read in initBase; 0 selects cloud recordings and any other value, defaulting to
     * 1, selects device storage recordings.
     */
    public static final String KEY_DOWNLOAD_TYPE = "key_download_type";

    /**
     * Intent extra holding the start time, in milliseconds, of the recording that was open when
     * this screen was entered; it drives the preselection and the date label.
     */
    public static final String KEY_SELECT_INFO_TIME = "key_select_info_time";

    /**
     * 0 未开始下载
     * 1 下载中
     * 2 下载完成
     * 3 下载失败
     */
    public static final int STATUS_NORMAL = 0;
    /**
     * The four status values double as indexes into downloadBtnTexts, so they must stay 0 to 3 in
     * this order.
     */
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DOWNLOAD_SUCCESS = 2;
    public static final int STATUS_DOWNLOAD_FAIL = 3;

    /**
     * Alpha values for the download button: fully opaque when it can be pressed, dimmed to 0.6
     * when disabled.
     */
    private static final float ENABLE_ALPHA = 1.0f;
    private static final float DISABLE_ALPHA = 0.6f;

    /**
     * 网络状态
     */
    protected int connectState = -1;

    /**
     * 当前下载是否被用户终止
     */
    protected boolean isClickCancel;

    /**
     * 存放录像信息的列表，使用按下载顺序的静态列表
     * 用于索引设置当前选中的录像等
     */
    public static List<RecordItemInfoV3> selectedList;

    /**
     * 当前进入下载选择界面时选择的录像开始时间
     */
    protected long enterInfoStartTime;

    /**
     * 已下载的 列数
     */
    protected int downloadedNum;

    /**
     * Static, so it keeps its value across instances; updateDownloadStatus ignores a request equal
     * to the current value, so a new instance whose state is already 0 skips the STATUS_NORMAL
     * setup.
     */
    public static int downloadState;

    /**
     * 按钮显示值，对应下载状态
     */
    protected int[] downloadBtnTexts;

    /**
     * Set to this activity in onCreate and used for dialogs, toasts and foreground checks.
     */
    protected Context context;

    /**
     * Adapter showing videoDownloadGroupList; items are addressed by group index plus position
     * inside the group.
     */
    protected VideoDownloadRecyclerAdapter adapter;

    /**
     * Copied from KEY_DOWNLOAD_TYPE; 0 means cloud events and a title for cloud downloads, 1 means
     * device events that may be split and a speed reading on progress.
     */
    protected int downloadType;

    /**
     * True when the extra "from" equals 2; it turns off the automatic preselection and makes the
     * list scroll to its last group instead.
     */
    protected boolean isFromSetting;

    /**
     * 日历选择的日期
     */
    protected long mCalendarTime, mLastCalendarTime;
    /**
     * 日历控件
     */
    protected X35CalendarDialog calendarDialog;

    /**
     * isScroll makes the first scroll-state change seed sumDistance from the real scroll offset;
     * after that, sumDistance is only built up from each dy passed to onScrolled.
     */
    private boolean isScroll = true;
    private int offset;
    private int sumDistance;

    /**
     * Permission-denied dialog, created once by showNoSDWriteDialog and dismissed in onDestroy.
     */
    private CommonTipDialog mSDWriteDialog;

    /**
     * 通道
     */
    protected int currentChannel;
    /**
     * Device key read from the "uid_key" extra; it finds the device or group and is also part of
     * every download file name and file key.
     */
    protected String connectKey;

    /**
     * 设备
     */
    protected DeviceWrapper mWrapper;
    /**
     * 设备
     */
    protected MonitorDevice mDevice;
    /**
     * 通道
     */
    protected MonitorCamera mCamera;
    /**
     * 设备的通道信息
     */
    protected CameraInfo cameraInfo;
    /**
     * 搜索会话
     */
    protected SearchSession mSearchSession;
    /**
     * 录像计划
     */
    protected List<EventProperty> schedules;
    /**
     * 取消下载弹窗
     */
    protected CommonTipDialog cancelDialog;
    /**
     * 提示弹窗（非WiFi状态下进行下载）
     */
    protected CommonTipDialog checkAlertDialog;

    /**
     * 正在下载提示弹窗
     */
    protected CommonTipDialog downloadingTipDialog;

    /**
     * 已下载提示弹窗
     */
    protected DownloadedTipsDialog downloadedDialog;

    /**
     * 加载进度条
     */
    protected Dialog loadingDialog;

    /**
     * 下载情况显示弹窗
     */
    protected PopupWindow downloadTipsWindow;
    /**
     * Measured height of the popup content, used both to place the popup above the bottom bar and
     * to size the list shrink animation.
     */
    protected int downloadTipsWindowHeight;
    protected ValueAnimator animDownloadTipsWindowShow, animDownloadTipsWindowDismiss;
    protected DownloadTipsViewHolder downloadTipsViewHolder;

    /**
     * Handler created on the thread that runs initBase, the main thread, so posted runnables can
     * touch views.
     */
    protected Handler mainHandler;

    /**
     * Received byte total seen by the previous getSpeed call; 0 marks that no reading has been
     * taken yet.
     */
    private long mTotalBytes = 0;

    /**
     * videoDownloadList keeps search order and is rebuilt by generateVideoDownloadList;
     * videoDownloadGroupList holds the same items regrouped by hour for the adapter.
     */
    protected List<RecordItemInfoV3> videoDownloadList;
    /**
     * Recording last opened in the gallery, remembered so onResourceRefresh can delete its file
     * when the gallery reports a deletion.
     */
    private RecordItemInfoV3 gotoCheckVideoInfo;
    protected List<VideoDownloadGroupInfo> videoDownloadGroupList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding is inflated and set as the content view before anything else, because
        // initBase already writes to the date label.
        super.onCreate(savedInstanceState);
        mBinding = MainActivityVideoDownloadListBinding.inflate(getLayoutInflater());
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());

        context = this;
        // Registered with the event bus here and unregistered first thing in onDestroy.
        JAEventBus.getInstance().register(this);
        // getExtras() is not null-checked, so this activity must be started with extras including
        // "uid_key".
        connectKey = getIntent().getExtras().getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(connectKey);
        // A key that matches no single device is tried as a group; if neither list knows it, the
        // screen closes at once and none of the init methods runs.
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(connectKey);
        }
        if (mWrapper == null) {
            finish();
            return;
        }
        // Order matters: initBase reads the extras and device objects that initView uses to pick
        // the title and build the adapter, and the subclass's initData runs last on the finished
        // screen.
        initBase();
        initView();
        initData();
    }

    /**
     * Subclasses start loading data here, once the device, camera, lists and views all exist.
     */
    protected abstract void initData();

    /**
     * Fills schedules from the camera's cloud events when downloadType is 0, otherwise from its
     * device events. If the schedule is already loaded it is copied at once; otherwise a load is
     * started and the callback copies it later, but only when the reporting camera equals mCamera.
     * A null events object leaves schedules as the empty list from initBase.
     */
    protected void loadRecordSchedule() {
        boolean loadCloud = this.downloadType == 0;//是否加载云录制数据
        Events events = loadCloud
                ? mCamera.getCloudEvent()
                : mCamera.getEvents();
        if (events == null) {
            return;
        }
        if (events.isRecordScheduleLoaded()) {
            this.schedules = (loadCloud
                    ? mCamera.getCloudEvent()
                    : mCamera.getEvents()).getRecordSchedule();
        } else {
            events.loadRecordSchedule((camera, category) -> {
                if (camera.equals(mCamera)) {
                    schedules = (loadCloud
                            ? mCamera.getCloudEvent()
                            : mCamera.getEvents()).getRecordSchedule();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Restarts image requests for this screen if Glide has paused them.
        if (Glide.with(this).isPaused()) {
            Glide.with(this).resumeRequests();
        }
    }

    private boolean isPause;

    @Override
    protected void onPause() {
        // isPause is set before the scroll is stopped so the scroll-state callback fired by
        // stopScroll returns early and does not reseed the offset.
        isPause = true;
        mBinding.recyclerView.stopScroll();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // onDestroy also runs when onCreate finished early, so the receiver and window fields are
        // null-checked before use.
        JAEventBus.getInstance().unregister(this);
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        if (downloadTipsWindow != null && downloadTipsWindow.isShowing()) {
            downloadTipsWindow.dismiss();
            downloadTipsWindow = null;
        }
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
        if (calendarDialog != null) {
            calendarDialog.dismiss();
            calendarDialog = null;
        }
        if (downloadingTipDialog != null) {
            downloadingTipDialog.dismiss();
            downloadingTipDialog = null;
        }
        // Any running transfer is stopped through the subclass before the static gallery list is
        // cleared and the refresh listener set in onClickGroupItem is detached.
        stopDownload();
        NativeGalleryActivity.photoList = null;
        ResourceRefreshEvent.getInstance().setOnResourceRefreshListener(null);
        super.onDestroy();
    }

    /**
     * Reads the launch extras, resolves device, camera and camera info for the chosen channel, and
     * creates the working lists, the handler and the button text table. selectedList is static and
     * is replaced with a new empty LinkedList for each instance.
     */
    protected void initBase() {
        Bundle bundle = getIntent().getExtras();
        this.downloadType = bundle.getInt(KEY_DOWNLOAD_TYPE, 1);
        this.isFromSetting = bundle.getInt("from", 0) == 2;
        this.currentChannel = bundle.getInt("channel", 0);
        // mWrapper was checked non-null in onCreate before initBase is called.
        this.cameraInfo = this.mWrapper.getCameraInfo(this.currentChannel);

        this.mDevice = this.mWrapper.getDevice();
        this.mCamera = this.mDevice.getCamera(this.currentChannel);

        this.enterInfoStartTime = bundle.getLong(KEY_SELECT_INFO_TIME, 0);

        videoDownloadGroupList = new ArrayList<>();
        videoDownloadList = new ArrayList<>();
        selectedList = new LinkedList<>();
        mainHandler = new Handler();

        this.schedules = new ArrayList<>();

        // Example: an entry time of 90061000 ms gives mCalendarTime 90061 seconds, and the label
        // multiplies it back to milliseconds for longToYMdDate.
        this.mCalendarTime = this.enterInfoStartTime / 1000;
        this.mLastCalendarTime = this.enterInfoStartTime;
        mBinding.timePickerTv.setText(longToYMdDate(this.mCalendarTime * 1000));

        // The receiver is registered here and unregistered in onDestroy.
        registerNetworkReceiver();

        // Indexed by downloadState: normal and success show the counted download text, downloading
        // shows the downloading text, and fail shows the continue text.
        this.downloadBtnTexts = new int[]{
                SrcStringManager.SRC_preview_download_number,
                SrcStringManager.SRC_Playback_downloading,
                SrcStringManager.SRC_preview_download_number,
                SrcStringManager.SRC_preview_continue_download
        };
    }


    private BroadcastReceiver networkChangeReceiver = null;

    /**
     * Listens for connectivity broadcasts, shows or hides the no-network bar, and passes the
     * result to networkChange for subclasses.
     */
    private void registerNetworkReceiver() {
        networkChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean active;
                if (NetworkUtil.isNetworkConnected(context)) {
                    active = true;
                    mBinding.listNotNetworkLl.setVisibility(View.GONE);
                } else {
                    active = false;
                    // 12 is the disconnected marker; updateDownloadStatus reads it to post a
                    // network-closed event instead of retrying.
                    connectState = 12;// 12 网络断开
                    mBinding.listNetworkTipTv.setText(getResources().getString(SrcStringManager.SRC_myDevice_networkAlert));
                    mBinding.listNotNetworkLl.setVisibility(View.VISIBLE);
                }
                networkChange(active);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    /**
     * Empty hook called on each connectivity broadcast with whether a network is now connected;
     * subclasses override it.
     */
    protected void networkChange(boolean active) {
        //子类实现
    }

    /**
     * 设置状态栏（适配沉浸式）
     */
    private void initStatusBar() {
        // Nothing is changed when the status bar cannot be styled.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    /**
     * 初始化标题栏、RecyclerView和显示布局
     */
    private void initView() {
        // Title text follows downloadType: 0 is cloud download, any other value is card download.
        if (downloadType == 0) {
            setBaseTitle(getString(SrcStringManager.SRC_playback_cloud_video_download));
        } else {
            setBaseTitle(getString(SrcStringManager.SRC_playback_tf_card_download));
        }

        initStatusBar();

        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(getResources().getColor(R.color.src_c56));
        mCommonIncludeBinding.commonTitleTv.setTextColor(0xff010101);
        mCommonIncludeBinding.commonTitleBackIv.setImageResource(com.bravora.modulemain.R.mipmap.arrow_left);

        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_cancel);
        mCommonIncludeBinding.commonTitleRightTv.setTextColor(getResources().getColor(com.bravora.modulemain.R.color.src_text_c19));
        mCommonIncludeBinding.commonTitleRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(this, 16));

        // The title cancel action starts hidden; setCancelAndDownloadEnable shows it only when
        // something is selected and no download is running.
        mCommonIncludeBinding.commonTitleRightTv.setVisibility(View.GONE);

        mBinding.downloadProgressTv.setText(SrcStringManager.SRC_preview_download_progress);
        setProgressEnable(false);

        adapter = new VideoDownloadRecyclerAdapter(this);
        // The custom layout manager supplies computeVerticalScrollOffset, which the scroll
        // listener uses to seed sumDistance.
        mBinding.recyclerView.setLayoutManager(new OffsetLinearLayoutManager(this));
        adapter.setOnClickGroupListener(this);
        mBinding.recyclerView.setAdapter(adapter);

        mBinding.cancelPromptIv.setOnClickListener(view -> onCancelPromptClicked());
        mBinding.downloadProgressTv.setOnClickListener(v -> onClickProgress());
        mBinding.downloadTv.setOnClickListener(v -> OnClickDownload());
        mCommonIncludeBinding.commonTitleRightTv.setOnClickListener(v -> onClickCancel());
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(v -> onClickBack());

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // sumDistance is a running scroll position; the back-to-top button shows once the
                // list has scrolled at least one list height, e.g. 2000 px scrolled in a 1800 px
                // list.
                sumDistance += dy;
                if (sumDistance >= recyclerView.getHeight()) {
                    mBinding.toTop.setVisibility(View.VISIBLE);
                } else {
                    mBinding.toTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isPause) {
                    return;
                }
                // Only the first scroll-state change measures the real offset, because offsets
                // added in onScrolled before then started from zero.
                if (isScroll) {
                    offset = recyclerView.computeVerticalScrollOffset();
                    sumDistance = offset;
                    isScroll = false;
                }
            }
        });

        mBinding.toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.recyclerView.smoothScrollToPosition(0);
            }
        });

        StickyHeaderItemDecoration.Callback callback = new StickyHeaderItemDecoration.Callback() {
            @Override
            public boolean isLastRow(int postion) {//是否是最后一行
                return false;
            }

            // Header text for a group index; positions past the group list return an empty string.
            @Override
            public String getDate(int position) {//粘性Item上显示的时间
                if (position >= videoDownloadGroupList.size()) {//数据一致性处理
                    return "";
                }
                return videoDownloadGroupList.get(position).getGroupTime();
            }

            @Override
            public int getPosCode(int position) {
                return 0;
            }

            @Override
            public String getResourseSize(int pos) {
                return null;
            }
        };
        // Adds sticky hour headers drawn with a light grey background, taking their text from
        // videoDownloadGroupList.
        mBinding.recyclerView.addItemDecoration(new StickyHeaderItemDecoration(this, Color.parseColor("#F0F0F5"), 3, callback));

        // Sets button text and edit mode for the idle state, unless the static downloadState is
        // already STATUS_NORMAL.
        updateDownloadStatus(STATUS_NORMAL);

        // Picks the loading dialog style from a global flag; it is shown in showSearchResult and
        // dismissed once data reaches the adapter.
        loadingDialog = ListConstants.X35_STYLE_ENABLED ? new X35LoadingDialog(this) : new LoadingDialog(this);

        // Bottom bar and empty prompt stay hidden until showEmpty is called with a search result.
        mBinding.bottomLayout.setVisibility(View.GONE);
        mBinding.promptRl.setVisibility(View.GONE);
    }

    /**
     * Formats a millisecond time as year/month/day in GMT, matching the other formatters, which
     * also treat record times as already zone-adjusted.
     */
    protected String longToYMdDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    void onCancelPromptClicked() {
        mBinding.listNotNetworkLl.setVisibility(View.GONE);
    }

    /**
     * Central state switch: it returns early while finishing or destroyed, or when the state is
     * unchanged. It stores the new state and refreshes the button before the per-state work,
     * because updateNumSelected reads downloadState to pick its text. Success and fail both show
     * the tips popup and hide it again after 5 seconds.
     */
    protected void updateDownloadStatus(int status) {
        if (isFinishing() || isDestroyed()) return;
        if (downloadState == status) {
            return;
        }

        downloadState = status;

        updateNumSelected();

        switch (downloadState) {
            case STATUS_NORMAL:
                // Going back to idle restarts the count that offsets new download indices.
                downloadedNum = 0;
                adapter.setEditMode(true);
                setProgressEnable(false);
                if (downloadTipsWindow != null) {
                    dismissDownloadTipsWindow();
                }
                break;
            case STATUS_DOWNLOADING:
                adapter.setEditMode(false);
                setProgressEnable(true);
                if (downloadTipsWindow != null) {
                    dismissDownloadTipsWindow();
                }
                break;
            case STATUS_DOWNLOAD_SUCCESS:
                adapter.setEditMode(true);
                setProgressEnable(false);
                // showDownloadTipsWindow creates downloadTipsViewHolder on its first call, so it
                // must run before updateTips.
                showDownloadTipsWindow(mBinding.bottomLayout);
                downloadTipsViewHolder.updateTips(status);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissDownloadTipsWindow();
                    }
                }, 5000);
                // The success popup text does not use downloadedNum, so the counter can be reset
                // right after it is shown.
                downloadedNum = 0;
                break;
            case STATUS_DOWNLOAD_FAIL:
                adapter.setEditMode(true);
                setProgressEnable(false);
                showDownloadTipsWindow(mBinding.bottomLayout);
                downloadTipsViewHolder.updateTips(status);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissDownloadTipsWindow();
                    }
                }, 5000);
                // The head of selectedList is the recording being transferred, so it is the one
                // marked with the failed result 3.
                if (selectedList.size() > 0) {
                    // 标记当前录像下载失败
                    selectedList.get(0).setDownloadResult(3);
                }
                // Only while the progress screen is on top: a disconnect posts a network-closed
                // event, and any other failure posts a failed result and immediately calls
                // startDownload(false) to try again.
                if (isForeground(context, "VideoDownloadProgressActivity")) {
                    if (connectState == 12) {// 12 网络断开
                        // 通知网络断开
                        DownloadResultEvent event = new DownloadResultEvent();
                        event.isNetworkActiveClosed = true;
                        JAEventBus.getInstance().post(event);
                    } else {
                        DownloadResultEvent event = new DownloadResultEvent();
                        event.isSuccess = false;
                        JAEventBus.getInstance().post(event);
                        startDownload(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the button text from downloadBtnTexts[downloadState] with the selection count, e.g. 3
     * selected while idle fills 3 into the counted text. The button and title cancel are disabled
     * when nothing is selected or a download is running.
     */
    protected void updateNumSelected() {
        if (selectedList.size() == 0) {
            mBinding.downloadTv.setText(SrcStringManager.SRC_deviceSetting_videoBackup_download);
        } else {
            mBinding.downloadTv.setText(String.format(getString(downloadBtnTexts[downloadState]), selectedList.size()));
        }
        if (selectedList.size() == 0 || downloadState == STATUS_DOWNLOADING) {
            setCancelAndDownloadEnable(false);
        } else {
            setCancelAndDownloadEnable(true);
        }
    }

    /**
     * The title cancel action is shown or hidden together with the download button's enabled
     * state.
     */
    private void setCancelAndDownloadEnable(boolean enable) {
        if (enable) {
            mBinding.downloadTv.setEnabled(true);
            mBinding.downloadTv.setAlpha(ENABLE_ALPHA);
            mCommonIncludeBinding.commonTitleRightTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.downloadTv.setEnabled(false);
            mBinding.downloadTv.setAlpha(DISABLE_ALPHA);
            mCommonIncludeBinding.commonTitleRightTv.setVisibility(View.GONE);
        }
    }

    /**
     * The progress entry is visible and clickable only while downloading; when disabled it is also
     * greyed and hidden.
     */
    private void setProgressEnable(boolean enable) {
        if (enable) {
            mBinding.downloadProgressTv.setTextColor(getResources().getColor(R.color.src_c1));
            mBinding.downloadProgressTv.setEnabled(true);
            mBinding.downloadProgressTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.downloadProgressTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mBinding.downloadProgressTv.setEnabled(false);
            mBinding.downloadProgressTv.setVisibility(View.GONE);
        }
    }

    /**
     * Back during a download asks for confirmation through cancelDownload; otherwise the screen
     * closes.
     */
    void onClickBack() {
        if (downloadState == STATUS_DOWNLOADING) {
            cancelDownload(true);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (downloadState == STATUS_DOWNLOADING) {
            cancelDownload(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clears every selection; from a failed state this also returns to idle so the fail text and
     * popup go away, otherwise only the button is refreshed.
     */
    void onClickCancel() {
        if (selectedList.size() > 0) {
            for (RecordItemInfoV3 recordItemInfoV3 : selectedList) {
                recordItemInfoV3.setSelected(false);
            }
            adapter.notifyDataSetChanged();
            selectedList.clear();
            if (downloadState == STATUS_DOWNLOAD_FAIL) {
                updateDownloadStatus(STATUS_NORMAL);
            } else {
                updateNumSelected();
            }
        }
    }

    /**
     * Builds the interrupt dialog once and reuses it. Confirming marks the stop as user-caused,
     * stops the transfer and closes the screen; cancelling only hides the dialog. With showDialog
     * false the dialog is only prepared.
     */
    public void cancelDownload(boolean showDialog) {
        if (cancelDialog == null) {
            cancelDialog = new CommonTipDialog(context);
            cancelDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    isClickCancel = true;
                    stopDownload();
                    if (cancelDialog != null) {
                        cancelDialog.dismiss();
                    }
                    finish();
                }

                @Override
                public void cancel(View view) {
                    if (cancelDialog != null) {
                        cancelDialog.dismiss();
                    }
                }

                @Override
                public void dismiss(boolean actively) {

                }
            });
        }

        if (showDialog) {
            // The dialog is shown before its texts are set, as the same order is used for the
            // other tip dialogs.
            cancelDialog.show();
            cancelDialog.mContentTv.setText(SrcStringManager.SRC_palyback_interrupt_download);
            cancelDialog.mContentTv.setTextColor(getResources().getColor(com.bravora.modulemain.R.color.src_text_c13));
            cancelDialog.mConfirmBtn.setText(getString(SrcStringManager.SRC_playback_break_download));
        }
    }

    /**
     * Warns before downloading over mobile data. The listener is attached only when the dialog is
     * first created, so later calls keep that first listener.
     */
    protected void showCheckAlertDialog(CommonTipDialog.ClickListener listener) {
        if (checkAlertDialog == null) {
            checkAlertDialog = new CommonTipDialog(context);
            checkAlertDialog.setClickListener(listener);
        }
        checkAlertDialog.show();
        checkAlertDialog.mContentTv.setText(getString(SrcStringManager.SRC_playback_download_traffic));
        checkAlertDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c13));
        checkAlertDialog.mConfirmBtn.setText(getString(SrcStringManager.SRC_interface_continue));
    }

    /**
     * Single-button notice telling the user a download is in progress; the cancel button is hidden
     * after show.
     */
    protected void showDownloadingTipDialog() {
        if (downloadingTipDialog == null) {
            downloadingTipDialog = new CommonTipDialog(context);
        }
        downloadingTipDialog.show();
        downloadingTipDialog.hideCancelBtn();
        downloadingTipDialog.mContentTv.setText(getString(SrcStringManager.SRC_devicelist_video_is_download_please_wait));
        downloadingTipDialog.mConfirmBtn.setText(getString(SrcStringManager.SRC_newbie_guide_text_1));
    }

    /**
     * Offers three choices for an already downloaded recording; unlike the alert dialog, the
     * listener is replaced on every call.
     */
    protected void showDownloadedDialog(DownloadedTipsDialog.ClickListener listener) {
        if (downloadedDialog == null) {
            downloadedDialog = new DownloadedTipsDialog(context);
        }

        downloadedDialog.setClickListener(listener);
        downloadedDialog.show();
        downloadedDialog.mContentTv.setText(SrcStringManager.SRC_playback_download_again);
        downloadedDialog.mContinueBtn.setText(SrcStringManager.SRC_deviceSetting_videoBackup_continueLoading);
        downloadedDialog.mConfirmBtn.setText(SrcStringManager.SRC_playback_go_to_watch);
    }

    /**
     * 创建下载文件，已有同一录像的文件则先删除
     *
     * @param recordInfo 当前录像信息
     * @return 下载的文件路径
     */
    protected String handleFile(final RecordItemInfoV3 recordInfo) {
        // Passed to getDownloadBackup as an empty extra folder name.
        String extraDirName = "";
        File exDownFile = new File(FileUtil.getExternalDownloadDir(null));
        // Reinitialises FileUtil when the external download folder is missing or its path is not
        // set up, before any backup path is asked for.
        if (!exDownFile.exists() || !FileUtil.isExternalDownloadFilesPathInit()) {
            FileUtil.initialize(this);
        }
        String dir = FileUtil.getDownloadBackup(extraDirName);
        // getFileName starts with the current time in milliseconds, so each call gives a new path;
        // it is stored on the record before the file exists.
        final String filePath = dir + getFileName(recordInfo) + ".mp4";
        File targetFile = new File(filePath);
        recordInfo.setLocalPath(filePath);
        // Before creating the new file, the first existing file whose name contains the same
        // channel, key and time range is deleted, so one recording keeps a single local copy. An
        // IOException is only printed, and the path is still returned.
        if (!targetFile.exists()) {
            try {
                File file = new File(dir);
                if (file.exists()) {
                    String[] fileName = file.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            if (name.contains(getFileKey(recordInfo))) {
                                return true;
                            }
                            return false;
                        }
                    });
                    if (fileName != null && fileName.length > 0) {
                        deleteTheFile(dir + "/" + fileName[0]);
                    }
                }
                targetFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Example for channel 0: current millis, then "_0_", the connect key, "_" and the time range;
     * the part after the millis equals getFileKey, which file matching relies on.
     */
    protected String getFileName(RecordItemInfoV3 recordItemInfo) {
        return System.currentTimeMillis() + "_" + currentChannel + "_" + connectKey + "_" + getTimeArea(recordItemInfo);
    }

    /**
     * Identifies a recording regardless of when it was downloaded; file names are matched against
     * it with contains.
     */
    protected String getFileKey(RecordItemInfoV3 recordItemInfo) {
        return currentChannel + "_" + connectKey + "_" + getTimeArea(recordItemInfo);
    }

    /**
     * Start and end are in seconds; multiplying by 1000L gives milliseconds for the GMT
     * yyyyMMddHHmmss formatter, and the two results are joined by "_".
     */
    protected String getTimeArea(RecordItemInfoV3 recordItemInfo) {
        return format(recordItemInfo.getStartTime() * 1000L) + "_" + format(recordItemInfo.getEndTime() * 1000L);
    }

    /**
     * Deletes a file by path; empty paths, files that do not exist and any exception are all
     * ignored apart from a stack trace.
     */
    private void deleteTheFile(String downloadRecord) {
        try {
            if (!TextUtils.isEmpty(downloadRecord)) {
                File file = new File(downloadRecord);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Subclasses start transferring selectedList; true is meant for an automatic start, while all
     * calls in this class pass false.
     */
    protected abstract void startDownload(boolean isAutoDownload);

    /**
     * Subclasses end any running transfer; this is called from onDestroy, cancel confirmation and
     * missing-file handling.
     */
    protected abstract void stopDownload();

    /**
     * 继续下载
     */
    protected abstract void downloadNext(boolean bySuccess);

    /**
     * 查看下载进度
     */
    public void onClickProgress() {
        // Opens the progress screen by route; that screen then receives DownloadResultEvent posts
        // while it is on top.
        RouterUtil.build("/ModuleMain/VideoDownloadProgressActivity").navigation(context);
    }

    public void OnClickDownload() {
        // Writing to shared storage needs permission first; the result comes back in
        // onRequestPermissionsResult, which calls handleClickDownload on grant.
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
        } else {
            handleClickDownload();
        }
    }

    /**
     * Checks in order: no network shows a toast, connectState 0 shows a connecting toast, mobile
     * data asks for confirmation, and otherwise the download starts at once.
     */
    private void handleClickDownload() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            JAToast.show(context, SrcStringManager.SRC_myDevice_networkAlert);
            return;
        }
        if (connectState == 0) {
            JAToast.show(context, SrcStringManager.SRC_myDevice_connection);
            return;
        }
        if (NetworkUtil.isMobile(context)) {
            showCheckAlertDialog(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    startDownload(false);
                    if (checkAlertDialog != null) {
                        checkAlertDialog.dismiss();
                    }
                }

                @Override
                public void cancel(View view) {
                    if (checkAlertDialog != null) {
                        checkAlertDialog.dismiss();
                    }
                }

                @Override
                public void dismiss(boolean actively) {

                }
            });
        } else {
            startDownload(false);
        }
    }

    /**
     * Runs on a background thread from setDataAndPosition. It clears selections and groups, scans
     * both download folders once, marks records already on disk, and preselects undownloaded
     * records whose seconds range contains the entry time, numbering them in list order. Each
     * record is then grouped by its GMT hour and the groups are sorted by their text.
     */
    protected void handleRecordList() {
        Map<String, List<RecordItemInfoV3>> groupMap = new HashMap<>();
        selectedList.clear();
        videoDownloadGroupList.clear();
        List<File> downloadedFileList = getDownloadedVideoFileList();
        List<File> downloadedFileList2 = getDownloadedVideoFileList2();
        for (int i = 0; i < videoDownloadList.size(); i++) {
            RecordItemInfoV3 recordItemInfo = videoDownloadList.get(i);
            if (!isVideoDownloaded(getFileKey(recordItemInfo), recordItemInfo, downloadedFileList, downloadedFileList2)) {//未下载
                //显示默认选择点击选择的录像
                if (!isFromSetting && enterInfoStartTime / 1000 >= recordItemInfo.getStartTime() && enterInfoStartTime / 1000 <= recordItemInfo.getEndTime()) {
                    recordItemInfo.setSelected(true);
                    selectedList.add(recordItemInfo);
                    recordItemInfo.setDownloadIndex(selectedList.size());
                }
            }
            // Every record is grouped whether or not it was downloaded or selected.
            getGroupMap(recordItemInfo, groupMap);
        }

        for (String hour : groupMap.keySet()) {
            VideoDownloadGroupInfo groupInfo = new VideoDownloadGroupInfo();
            groupInfo.setGroupTime(hour + ":00");
            groupInfo.setListInfo(groupMap.get(hour));
            videoDownloadGroupList.add(groupInfo);
        }

        // Group times are zero-padded "HH:00" strings, so text order equals hour order, e.g.
        // "02:00" before "13:00".
        Collections.sort(videoDownloadGroupList, new Comparator<VideoDownloadGroupInfo>() {
            @Override
            public int compare(VideoDownloadGroupInfo o1, VideoDownloadGroupInfo o2) {
                return o1.getGroupTime().compareTo(o2.getGroupTime());
            }
        });
        // The button must change on the UI thread, and the selection count changed while running
        // in the background.
        runOnUiThread(() -> {
            if (isFinishing()) return;
            updateNumSelected();
        });
    }

    /**
     * Grouping and index assignment run on a cached background thread; the adapter update, loading
     * dismissal and scroll then go back to the UI thread. The scroll targets the group of the
     * first selected record, or the last group when entered from settings.
     */
    protected void setDataAndPosition() {
        ThreadUtils.runOnCacheThread(() -> {
            if (isFinishing()) return;
            handleRecordList();
            setRecordPosition();
            runOnUiThread(() -> {
                if (isFinishing()) return;
                showEmpty(false);
                adapter.setData(videoDownloadGroupList);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (selectedList.size() > 0) {
                    int groupIndex = selectedList.get(0).getRecordGroupIndex();
                    // Posted so the scroll happens after the RecyclerView has processed the new
                    // data.
                    mBinding.recyclerView.post(() -> mBinding.recyclerView.smoothScrollToPosition(groupIndex));
                } else if (isFromSetting) {
                    int groupIndex = videoDownloadGroupList.size() - 1;
                    mBinding.recyclerView.post(() -> mBinding.recyclerView.smoothScrollToPosition(groupIndex));
                }
            });
        });
    }

    /**
     * Swaps between the no-video prompt and the list with its bottom bar and title action.
     */
    protected void showEmpty(boolean empty) {
        if (empty) {
            mBinding.promptRl.setVisibility(View.VISIBLE);
            mBinding.bottomLayout.setVisibility(View.GONE);
            mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.GONE);
            mBinding.resourceLayout.setVisibility(View.GONE);
        } else {
            mBinding.promptRl.setVisibility(View.GONE);
            mBinding.bottomLayout.setVisibility(View.VISIBLE);
            mBinding.resourceLayout.setVisibility(View.VISIBLE);
            mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores each record's group index and position in that group; getCurrentRecord, tap
     * renumbering and adapter refreshes all rely on these being current for
     * videoDownloadGroupList.
     */
    protected void setRecordPosition() {
        for (int i = 0; i < videoDownloadGroupList.size(); i++) {
            List<RecordItemInfoV3> recordItemInfoList = videoDownloadGroupList.get(i).getListInfo();
            for (int j = 0; j < recordItemInfoList.size(); j++) {
                RecordItemInfoV3 recordItemInfo = recordItemInfoList.get(j);
                recordItemInfo.setRecordGroupIndex(i);
                recordItemInfo.setRecordPositionIndex(j);
            }
        }
    }

    /**
     * 根据录像在分组列表中的位置关系获取分组中对应的项
     *
     * @param currentRecordInfo 当前录像信息
     * @return 获取到的对象
     */
    protected RecordItemInfoV3 getCurrentRecord(RecordItemInfoV3 currentRecordInfo) {
        // Looks a record up by its stored indices in the current group list, returning null when
        // either index is out of range; the result can be a different object than the one passed
        // in if the groups were rebuilt.
        if (currentRecordInfo == null) {
            return null;
        }
        int groupIndex = currentRecordInfo.getRecordGroupIndex();
        if (groupIndex >= videoDownloadGroupList.size()) {
            return null;
        }
        VideoDownloadGroupInfo groupInfo = videoDownloadGroupList.get(groupIndex);
        List<RecordItemInfoV3> list = groupInfo.getListInfo();
        int positionIndex = currentRecordInfo.getRecordPositionIndex();
        if (positionIndex >= list.size()) {
            return null;
        }
        return list.get(positionIndex);
    }

    /**
     * 更新指定录像信息的下载完成状态
     *
     * @param recordItemInfo 当前录像信息
     * @param isFail         为 true 时删除本地文件并重置该录像
     */
    protected boolean updateDownloadedRecord(RecordItemInfoV3 recordItemInfo, final boolean isFail) {
        // Returns false when the record is no longer in the group list or its file has vanished,
        // otherwise true. A fail removes the file and resets the item; a success marks it
        // downloaded, counts it and notifies the progress screen; a record with no local path is
        // only deselected.
        final RecordItemInfoV3 currentRecord = getCurrentRecord(recordItemInfo);
        if (currentRecord == null) {
            return false;
        }
        String downloadRecord = recordItemInfo.getLocalPath();
        if (!TextUtils.isEmpty(downloadRecord)) {
            File file = new File(downloadRecord);
            if (isFail) {
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                currentRecord.setSelected(false);
                currentRecord.setDownloadProcess(0);
                // Adapter and button updates are posted to the main handler because this method
                // may be called from the download callback thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        adapter.notifyItemChanged(currentRecord.getRecordGroupIndex(), currentRecord.getRecordPositionIndex());
                        updateNumSelected();
                    }
                });
                return true;
            }
            if (!file.exists()) {
                try {
                    file.delete();
                    // The record is put back at the head of selectedList before stopping, so the
                    // fail state marks it and the count includes it.
                    selectedList.add(0, recordItemInfo);
                    stopDownload();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            updateDownloadStatus(STATUS_DOWNLOAD_FAIL);
                        }
                    });
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            currentRecord.setDownloaded(true);
            currentRecord.setSelected(false);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    adapter.notifyItemChanged(currentRecord.getRecordGroupIndex(), currentRecord.getRecordPositionIndex());
                }
            });
            // downloadedNum offsets the indices of later selections and feeds the fail popup text.
            downloadedNum++;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    updateNumSelected();
                    if (!isFail) {
                        if (isForeground(context, "VideoDownloadProgressActivity")) {
                            DownloadResultEvent event = new DownloadResultEvent();
                            event.isSuccess = true;
                            JAEventBus.getInstance().post(event);
                        }
                    }
                }
            });
        } else {
            currentRecord.setSelected(false);
            // Calling notifyItemChanged during a layout pass throws, so the refresh is skipped
            // then.
            if (!mBinding.recyclerView.isComputingLayout()) {
                adapter.notifyItemChanged(currentRecord.getRecordGroupIndex(), currentRecord.getRecordPositionIndex());
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    updateNumSelected();
                }
            });
        }
        return true;
    }

    @Override
    public void onClickGroupItem(View view, final int groupIndex, final int position) {
        // Uses the adapter's own group data, so the indices from the tap match what is shown.
        List<VideoDownloadGroupInfo> groupData = adapter.getGroupData();
        final RecordItemInfoV3 recordItemInfo = groupData.get(groupIndex).getListInfo().get(position);
        if (recordItemInfo.isDownloaded()) {
            showDownloadedDialog(new DownloadedTipsDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // The refresh listener is set before opening the gallery, so a deletion there
                    // comes back through onResourceRefresh.
                    ResourceRefreshEvent.getInstance().setOnResourceRefreshListener(BaseVideoDownloadActivity.this);
                    Bundle bundle = new Bundle();
                    ArrayList<LocalResourceInfo> photoList = new ArrayList<>();
                    LocalResourceInfo info = new LocalResourceInfo();
                    info.setFilePath(recordItemInfo.getLocalPath());
                    photoList.add(info);
                    gotoCheckVideoInfo = recordItemInfo;
                    NativeGalleryActivity.photoList = photoList;
                    bundle.putInt("INTENT_FILE_INDEX", 0);
                    RouterUtil.navigation("/ModulePerson/NativeGalleryActivity", bundle);
                }

                @Override
                public void cancel(View view) {
                    if (downloadedDialog != null) {
                        downloadedDialog.dismiss();
                    }
                }

                @Override
                public void downloadContinue(View view) {
                    // Downloading again uses the same limit as a normal selection; the record is
                    // reset and appended with index selectedList.size() plus downloadedNum.
                    if (selectedList.size() == MAX_DOWNLOAD_RECORD_COUNT) {
                        JAToast2.makeText(context, getSourceString(SrcStringManager.SRC_devicesetting_choose_download_recorded_videos)).show();
                        return;
                    }
                    recordItemInfo.setDownloaded(false);
                    recordItemInfo.setSelected(true);
                    recordItemInfo.setDownloadProcess(0);
                    selectedList.add(recordItemInfo);
                    recordItemInfo.setDownloadIndex(selectedList.size() + downloadedNum);
                    adapter.notifyItemChanged(groupIndex, position);
                    if (downloadState == STATUS_DOWNLOAD_FAIL && selectedList.size() == 0) {
                        updateDownloadStatus(STATUS_NORMAL);
                    } else {
                        updateNumSelected();
                    }
                }
            });
        } else {
            // The flag is toggled first and undone if the limit is already reached, so a blocked
            // tap leaves the item as it was.
            boolean itemSelected = !recordItemInfo.isSelected();
            recordItemInfo.setSelected(itemSelected);
            if (recordItemInfo.isSelected()) {//增加
                if (selectedList.size() == MAX_DOWNLOAD_RECORD_COUNT) {
                    recordItemInfo.setSelected(!itemSelected);
                    JAToast2.makeText(this, getSourceString(SrcStringManager.SRC_devicesetting_choose_download_recorded_videos)).show();
                    return;
                }
                selectedList.add(recordItemInfo);
                // Example: with 2 already downloaded and 1 still selected, a new pick gets index 2
                // + 2 = 4.
                recordItemInfo.setDownloadIndex(selectedList.size() + downloadedNum);
                adapter.notifyItemChanged(groupIndex, position);
            } else {//减少
                selectedList.remove(recordItemInfo);
                int downloadIndex = recordItemInfo.getDownloadIndex();
                // Example with downloadedNum 0 and A=1, B=2, C=3: removing C leaves size 2 and 3-1
                // equals 2, so only C is redrawn; removing B gives 2-1 not equal to 2, so the
                // later items are renumbered.
                if (selectedList.size() == 0 || downloadIndex - 1 == selectedList.size() + downloadedNum) {//删除的是末尾的
                    adapter.notifyItemChanged(groupIndex, position);
                } else {//中间有删除的 其他录像的index也得变
                    Map<Integer, List<Integer>> notifyMap = new HashMap<>();
                    List<Integer> deletePosition = new ArrayList();
                    deletePosition.add(position);
                    notifyMap.put(groupIndex, deletePosition);
                    // Walks back from the list end to the removed slot and gives each remaining
                    // item index i+1+downloadedNum; in the B example, C at i=1 becomes 2. Changed
                    // positions are collected per group so each group is refreshed once.
                    for (int i = selectedList.size() - 1; i >= downloadIndex - downloadedNum - 1; i--) {
                        RecordItemInfoV3 recordItemInfo1 = groupData.get(selectedList.get(i).getRecordGroupIndex()).getListInfo().get(selectedList.get(i).getRecordPositionIndex());
                        recordItemInfo1.setDownloadIndex(i + 1 + downloadedNum);

                        if (notifyMap.containsKey(recordItemInfo1.getRecordGroupIndex())) {
                            notifyMap.get(recordItemInfo1.getRecordGroupIndex()).add(recordItemInfo1.getRecordPositionIndex());
                        } else {
                            List<Integer> positionList = new ArrayList();
                            positionList.add(recordItemInfo1.getRecordPositionIndex());
                            notifyMap.put(recordItemInfo1.getRecordGroupIndex(), positionList);
                        }
                    }

                    for (Integer groupIndex2 : notifyMap.keySet()) {
                        adapter.notifyItemChanged(groupIndex2, notifyMap.get(groupIndex2));
                    }
                }
            }
            // When the last selection is removed after a failure, the screen goes back to idle and
            // hides the fail popup; otherwise only the button changes.
            if (downloadState == STATUS_DOWNLOAD_FAIL && selectedList.size() == 0) {
                updateDownloadStatus(STATUS_NORMAL);
            } else {
                updateNumSelected();
            }
        }
    }

    /**
     * Finds a selected record with the same start time and returns its download index, or -1 when
     * there is none.
     */
    private int getExistItemIndex(RecordItemInfoV3 recordItemInfo) {
        for (RecordItemInfoV3 existItem : selectedList) {
            if (existItem.getStartTime() == recordItemInfo.getStartTime()) {
                return existItem.getDownloadIndex();
            }
        }
        return -1;
    }

    private void getGroupMap(RecordItemInfoV3 recordItemInfo, Map<String, List<RecordItemInfoV3>> groupMap) {
        // Groups by the GMT hour of the start time: 7200 seconds formats as "02:00:00", so the key
        // is "02".
        String group = formatTimeGMT(recordItemInfo.getStartTime() * 1000L);
        String hour = group.substring(0, 2);
        if (groupMap.containsKey(hour)) {
            groupMap.get(hour).add(recordItemInfo);
        } else {
            List<RecordItemInfoV3> recordItems = new ArrayList<>();
            recordItems.add(recordItemInfo);
            groupMap.put(hour, recordItems);
        }
    }

    /**
     * Matches by name containing fileKey and, on a hit, stores the file path and marks the record
     * downloaded. When the internal list is empty only the external list is searched; otherwise
     * the internal list is searched first and then the external one.
     */
    private boolean isVideoDownloaded(String fileKey, RecordItemInfoV3 recordItemInfo, List<File> downloadedFileList, List<File> downloadedFileList2) {
        List<File> downloadList = downloadedFileList.isEmpty() ? downloadedFileList2 : downloadedFileList;
        for (File file : downloadList) {
            if (file.getName().contains(fileKey)) {
                recordItemInfo.setLocalPath(file.getPath());
                recordItemInfo.setDownloaded(true);
                return true;
            }
        }
        if (downloadList == downloadedFileList) {
            if (downloadedFileList2.isEmpty()) return false;
            for (File file : downloadedFileList2) {
                if (file.getName().contains(fileKey)) {
                    recordItemInfo.setLocalPath(file.getPath());
                    recordItemInfo.setDownloaded(true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collects files in the "backup" subfolder of the app download folder, skipping folders and
     * files under 1024 bytes so empty or just-created files are not counted as downloaded.
     */
    private List<File> getDownloadedVideoFileList() {
        List<File> downloadFileList = new ArrayList<>();
        String path = FileUtil.getDownloadDir(null);
        File fileList = new File(path);
        File[] files = fileList.listFiles();
        if (files == null || files.length == 0) return downloadFileList;
        for (File rootFile : files) {
            if ((rootFile.isDirectory() && rootFile.getName().equals("backup"))) {
                File[] backupFiles = rootFile.listFiles();
                if (null != backupFiles && backupFiles.length > 0) {
                    for (File file : backupFiles) {
                        if (file.isDirectory() || file.length() < 1024) {
                            continue;
                        }
                        downloadFileList.add(file);
                    }
                }
            }
        }
        return downloadFileList;
    }

    /**
     * Same scan as above, but rooted at the external download folder that handleFile writes into.
     */
    private List<File> getDownloadedVideoFileList2() {
        List<File> downloadFileList = new ArrayList<>();
        String path = FileUtil.getExternalDownloadDir(null);
        File fileList = new File(path);
        File[] files = fileList.listFiles();
        if (files == null || files.length == 0) return downloadFileList;
        for (File rootFile : files) {
            if ((rootFile.isDirectory() && rootFile.getName().equals("backup"))) {
                File[] backupFiles = rootFile.listFiles();
                if (null != backupFiles && backupFiles.length > 0) {
                    for (File file : backupFiles) {
                        if (file.isDirectory() || file.length() < 1024) {
                            continue;
                        }
                        downloadFileList.add(file);
                    }
                }
            }
        }
        return downloadFileList;
    }

    /**
     * 格式化为24格式的时间
     *
     * @param time 待格式化的时间戳（毫秒），该时间戳对应已处理为以0时区的时间，故在格式化时强制使用0时区
     * @return 以24格式显示的时间，如：21:00:00
     */
    protected String formatTimeGMT(long time) {
        // Only the hour part of this output is used by getGroupMap, which cuts its first two
        // characters.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    /**
     * Fourteen-digit GMT timestamp used in file names and keys; the zone is fixed so the same
     * record always gives the same key.
     */
    protected String format(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    /**
     * Returns the bytes received device-wide since the previous call: the first call only stores
     * the total and returns 0, then totals of 1000 and 1500 give 500. The value depends on how
     * often it is called, not on a fixed time span.
     */
    public long getSpeed() {
        long nowTotalBytes = TrafficStats.getTotalRxBytes();
        long speed = nowTotalBytes - mTotalBytes;
        if (mTotalBytes == 0) {
            mTotalBytes = nowTotalBytes;
            return 0;
        }
        mTotalBytes = nowTotalBytes;
        return speed;
    }

    /**
     * 判断activity是否在前台，通过className的值匹配
     *
     * @param context   上下文
     * @param className 目标activity的类名
     * @return 是否在前台
     */
    public static boolean isForeground(Context context, String className) {
        // Compares by substring of the short class name of the top activity in the most recent
        // task, so any class name containing the text matches.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (cpn.getShortClassName().contains(className)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Applies progress to the head of selectedList. Zero or less resets it; values not above the
     * current one are ignored, e.g. 30 after 40. A jump straight from 0 to 100 is stored as 0.
     * Accepted values update the speed for device downloads, redraw the item and go to the
     * progress screen.
     */
    protected void handleProgressChanged(int progress) {
        if (selectedList.size() == 0) {
            return;
        }
        RecordItemInfoV3 current = selectedList.get(0);
        int currentProgress = current.getDownloadProcess();
        if (progress <= 0) {
            current.setDownloadProcess(0);
        } else if (progress > currentProgress) {
            if (progress == 100 && currentProgress == 0) {
                progress = 0;
            }
            if (downloadType == 1) {
                current.setDownloadSpeed(getSpeed());
            }
            current.setDownloadProcess(progress);
            adapter.notifyItemChanged(current.getRecordGroupIndex(), current.getRecordPositionIndex());
            DownloadResultEvent event = new DownloadResultEvent();
            event.progress = progress;
            JAEventBus.getInstance().post(event);
        }
    }

    protected void showDownloadTipsWindow(View parent) {
        // Returns early when already shown; the window is built lazily, then placed above the
        // bottom bar by the negative sum of its own height and the bar's height.
        if (downloadTipsWindow != null && downloadTipsWindow.isShowing()) {
            return;
        }
        if (downloadTipsWindow == null) {
            initWindow();
        }
        downloadTipsWindow.showAsDropDown(parent, 0, -(downloadTipsWindowHeight + mBinding.bottomLayout.getMeasuredHeight()));
        // The show animation shrinks the list by the popup height; the dismiss listener runs the
        // reverse animation.
        animDownloadTipsWindowShow.start();
    }

    protected void dismissDownloadTipsWindow() {
        if (downloadTipsWindow != null && downloadTipsWindow.isShowing()) {
            downloadTipsWindow.dismiss();
        }
    }

    /**
     * Measures the content unconstrained to learn its height before the window exists, so offsets
     * and animations can be sized.
     */
    private void initWindow() {
        MainDialogVideoDownloadBinding dialogVideoDownloadBinding = MainDialogVideoDownloadBinding.inflate(LayoutInflater.from(this));
        View contentView = dialogVideoDownloadBinding.getRoot();
        downloadTipsViewHolder = new DownloadTipsViewHolder(dialogVideoDownloadBinding);
        //测量view大小
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);
        downloadTipsWindowHeight = contentView.getMeasuredHeight();

        // The list height at first creation becomes the fixed start and end of both animations.
        int startHeight = mBinding.recyclerView.getHeight();
        initAnim(startHeight, startHeight - downloadTipsWindowHeight);

        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        downloadTipsWindow = new PopupWindow(contentView, w, h);
        // A background drawable is set together with outside-touchable, which PopupWindow uses for
        // outside touch handling.
        downloadTipsWindow.setBackgroundDrawable(new BitmapDrawable());
        downloadTipsWindow.setOutsideTouchable(true);
        downloadTipsWindow.setTouchable(true);
        downloadTipsWindow.setAnimationStyle(R.style.common_dialog_fragment_bottom_default);
        downloadTipsWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches are consumed here and go no further, so the popup closes through
                // dismissDownloadTipsWindow or the 5 second timer.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        downloadTipsWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                animDownloadTipsWindowDismiss.start();
            }
        });
    }

    /**
     * Holds the popup's views and fills them for the success or fail state; its check link opens
     * the native resources screen for a result.
     */
    public class DownloadTipsViewHolder {
        LinearLayout downloadTipsLayout;
        ImageView downloadTipsIv;
        public CircleProgressBar progressBar;
        TextView downloadTipsTv;
        TextView checkTv;

        DownloadTipsViewHolder(MainDialogVideoDownloadBinding dialogVideoDownloadBinding) {
            downloadTipsLayout = dialogVideoDownloadBinding.downloadTipsLayout;
            downloadTipsIv = dialogVideoDownloadBinding.downloadTipsIv;
            downloadTipsTv = dialogVideoDownloadBinding.downloadTipsTv;
            checkTv = dialogVideoDownloadBinding.checkTv;
            checkTv.setOnClickListener(this::onClickCheck);
            // SRC_ATOP tinting lets the success icon be coloured; the fail state sets a
            // transparent tint.
            downloadTipsIv.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
        }

        public void onClickCheck(View v) {
            // The request code brings the result back to onActivityResult, which rescans
            // downloaded files on RESULT_OK.
            RouterUtil.build("/ModulePerson/NativeResourcesActivity02")
                    .navigation(BaseVideoDownloadActivity.this, CODE_REQUEST_NATIVE_RESOURCES);
        }

        public void updateTips(int status) {
            switch (status) {
                case STATUS_NORMAL:
                    checkTv.setVisibility(View.GONE);
                    downloadTipsIv.setVisibility(View.GONE);
                    break;
                case STATUS_DOWNLOAD_SUCCESS:
                    checkTv.setVisibility(View.VISIBLE);
                    checkTv.setText(SrcStringManager.SRC_playback_view_download);
                    downloadTipsTv.setText(SrcStringManager.SRC_playback_download_success);
                    downloadTipsLayout.setBackgroundColor(getResources().getColor(R.color.src_c52));
                    downloadTipsIv.setVisibility(View.VISIBLE);
                    downloadTipsIv.setImageResource(R.mipmap.success_icon);
                    downloadTipsIv.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.src_c1)));
                    break;
                case STATUS_DOWNLOAD_FAIL:
                    if (downloadedNum > 0) {
                        checkTv.setVisibility(View.VISIBLE);
                        checkTv.setText(SrcStringManager.SRC_playback_view_download);
                    } else {
                        checkTv.setVisibility(View.GONE);
                    }
                    // The fail text is filled with the number still selected, including the failed
                    // head, and the number already downloaded; the view link shows only if at
                    // least one file finished.
                    downloadTipsTv.setText(String.format(getString(SrcStringManager.SRC_preview_download_fail), "" + selectedList.size(), "" + downloadedNum));
                    downloadTipsLayout.setBackgroundColor(getResources().getColor(R.color.src_c53));
                    downloadTipsIv.setVisibility(View.VISIBLE);
                    downloadTipsIv.setImageResource(R.mipmap.fail_icon);
                    downloadTipsIv.setImageTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Builds both 200 ms height animations on the list only once; later calls keep the first start
     * and end heights.
     */
    private void initAnim(int start, int end) {
        if (animDownloadTipsWindowShow != null) {
            return;
        }
        animDownloadTipsWindowShow = AnimatorUtil.getHeightTransactionAni(start, end, 200, mBinding.recyclerView);
        animDownloadTipsWindowDismiss = AnimatorUtil.getHeightTransactionAni(end, start, 200, mBinding.recyclerView);
    }

    /**
     * Layout manager that can report a pixel scroll offset for rows of different heights, using
     * child heights saved after each layout.
     */
    public class OffsetLinearLayoutManager extends LinearLayoutManager {
        private Map<Integer, Integer> heightMap = new HashMap<>();

        public OffsetLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = getChildAt(i);
                // Heights are keyed by child order in the last layout, not by adapter position.
                heightMap.put(i, childView.getHeight());
            }
        }

        @Override
        public int computeVerticalScrollOffset(RecyclerView.State state) {
            if (getChildCount() == 0)
                return 0;
            try {
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                View firstVisibleItemView = findViewByPosition(firstVisibleItemPosition);
                int top = (int) -firstVisibleItemView.getY();
                for (int i = 0; i < firstVisibleItemPosition; i++) {
                    Integer height = heightMap.get(i);
                    top += (height == null ? 0 : heightMap.get(i));
                }
                return top;
            } catch (Exception e) {
                return 0;
            }
        }
    }


    /**
     * A failed, null or empty search ends loading and shows the empty prompt with a toast.
     * Otherwise the list is built, the background processing starts, and the loading dialog is
     * shown until setDataAndPosition's UI step dismisses it.
     */
    public void showSearchResult(boolean success, List<EventProperty> schedule) {
        if (!success || schedule == null || schedule.isEmpty()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            showEmpty(true);
            JAToast.show(context, getSourceString(SrcStringManager.SRC_meDevice_playback_no_video_thisDay));
            return;
        }
        generateVideoDownloadList(schedule);
        setDataAndPosition();
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Turns events into records tagged with downloadType. For device downloads, an event whose
     * splitSelf gives more than one part is replaced by those parts; null or a single part keeps
     * the event as is.
     */
    private void generateVideoDownloadList(List<EventProperty> events) {
        videoDownloadList.clear();
        if (this.downloadType == 1) {
            List<EventProperty> eventPropertyList = new ArrayList<>();
            for (EventProperty event : events) {
                if (event.splitSelf() == null || event.splitSelf().size() <= 1) {
                    eventPropertyList.add(event);
                } else {
                    eventPropertyList.addAll(event.splitSelf());
                }
            }
            for (EventProperty event : eventPropertyList) {
                RecordItemInfoV3 recordItemInfo = new RecordItemInfoV3(event);
                recordItemInfo.setRecordType(downloadType);
                this.videoDownloadList.add(recordItemInfo);
            }
        } else {
            for (EventProperty event : events) {
                RecordItemInfoV3 recordItemInfo = new RecordItemInfoV3(event);
                recordItemInfo.setRecordType(downloadType);
                this.videoDownloadList.add(recordItemInfo);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_REQUEST_NATIVE_RESOURCES:
                // Rescan only when the resources screen reports RESULT_OK.
                if (resultCode == RESULT_OK) {
                    updateDownloadedTag();
                }
                break;
        }
    }

    @Override
    public void onResourceRefresh(int deleteCount) {
        // Runs after the gallery reports deletions: the file of the recording last opened there is
        // deleted and all tags are rebuilt.
        if (gotoCheckVideoInfo != null) {
            deleteTheFile(gotoCheckVideoInfo.getLocalPath());
            updateDownloadedTag();
        }
    }

    /**
     * Only records that had a local path are reset and matched again against fresh scans of both
     * folders, so deleted files lose their downloaded mark; the whole list is then redrawn.
     */
    private void updateDownloadedTag() {
        List<File> downloadedFileList = getDownloadedVideoFileList();
        List<File> downloadedFileList2 = getDownloadedVideoFileList2();
        for (int i = 0; i < videoDownloadList.size(); i++) {
            RecordItemInfoV3 recordItemInfo = videoDownloadList.get(i);
            if (!TextUtils.isEmpty(recordItemInfo.getLocalPath())) {
                String fileKey = getFileKey(recordItemInfo);
                recordItemInfo.setDownloaded(false);
                recordItemInfo.setDownloadProcess(0);
                recordItemInfo.setLocalPath(null);
                isVideoDownloaded(fileKey, recordItemInfo, downloadedFileList, downloadedFileList2);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // This request code is the one the permission request from OnClickDownload is answered
            // with here; a grant continues the download checks and a denial explains and offers
            // the settings page.
            case 101:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        handleClickDownload();
                    } else {
                        showNoSDWriteDialog();
                    }
                }
                break;
        }
    }

    private void showNoSDWriteDialog() {
        // The dialog is built and shown once; later denials only show it again if it is hidden.
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new CommonTipDialog(this);
            mSDWriteDialog.show();
            mSDWriteDialog.mContentTv.setText(SrcStringManager.SRC_permissions_file_read_write_download);
            mSDWriteDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mSDWriteDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mSDWriteDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(BaseVideoDownloadActivity.this);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean actively) {

                }
            });
        }

        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }
}
