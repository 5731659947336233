/*
 * Guides the user through joining a device's Wi-Fi hotspot with four swipeable pages, each with a
 * caption and a voice prompt, and moves to the next page a second after each prompt ends. Wi-Fi
 * changes arrive through a broadcast receiver and, on API 21+, a network callback; both lead to
 * receiveWifiConnected, which runs doWiFiChangeCheck at once while the screen is resumed or stores
 * a DelayTask for onResume. doWiFiChangeCheck confirms the phone is on the device network and then
 * starts a LAN search: SEARCH_DEVICE_1 when the setup info carries an id, SEARCH_DEVICE_2
 * otherwise, with single-channel hits checked against a server device list fetched at start. Task
 * results come back through onTaskChanged, onTaskError and onTaskTimeout, and a found device ends
 * in startSetupDevice, which opens the next setup screen and finishes this one. The page index and
 * accumulated scroll offset survive recreation through the saved-state bundle.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.adapter.GuideAdapter;
import com.dalvafen.device.databinding.X35DeviceActivitySearchGuideBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.GuideItemInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 热点连接引导页面
 */
@Route(path = RouterPath.ModuleDevice.X35ConnectDeviceAPGuidedActivity)
public class X35ConnectDeviceAPGuidedActivity extends DeviceTaskActivity<X35DeviceActivitySearchGuideBinding> implements GuideAdapter.OnItemClickListener {

    private static final String TAG = "ConnectDeviceAPGuided";

    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    /**
     * Ten seconds in ms, used three ways: as the SEARCH_DEVICE_2 scan timeout, as the WaitTimer
     * length and as the give-up threshold in onTaskTimeout.
     */
    private static final int DELAY_TIME_SEARCH = 10000;//搜索设备超时时间
    /**
     * Delay in ms before onResume runs doWiFiChangeCheck when the phone is already on the device
     * network.
     */
    private static final int DELAY_TIME = 1500;
    /**
     * 搜索设备任务
     */
    private BaseTask mScanLanTask;

    /**
     * Scan used only when the device id is unknown; it is tagged SEARCH_DEVICE_2 and created in
     * initData, while mScanLanTask (SEARCH_DEVICE_1) is created lazily in
     * getDeviceInfoByDeviceWifi.
     */
    private BaseTask mLanScanTask;

    /**
     * 服务器设备列表
     */
    private BaseTask mListTask;

    /**
     * Set by startScanDevice and cleared by stopScanDevice, by errors and by timeouts;
     * SEARCH_DEVICE_2 results are dropped while it is false, so after the first accepted device
     * later results are ignored.
     */
    private boolean mScanTaskRunning;
    private WaitTimer mWaitTimer;
    /**
     * True while onResume is waiting for a connection event without the phone being on the device
     * network; doWiFiChangeCheck clears it and cancels the timer, and WaitTimer.onFinish acts only
     * if it is still true.
     */
    private boolean mWaitCheckWiFi;
    private boolean mUnknownID;
    /**
     * Stays null until the server list arrives; error and timeout set it to an empty list, so
     * getDeviceList does not refetch and addCommonDevice finds no duplicate.
     */
    private List<DeviceInfo> mDeviceInfos;
    /**
     * Set by the receiver on each network-state broadcast after the first second. It is cleared by
     * doWiFiChangeCheck, WaitTimer.onFinish and onLoadingDismiss. onResume reads it to decide
     * whether to start waiting.
     */
    private AtomicBoolean mWifiConnectChange;

    /**
     * A check recorded while the page was paused; onResume runs it once, clears it and skips its
     * own checks.
     */
    private DelayTask mDelayTask;

    private CommonTipDialog mExitDialog;
    private CommonTipDialog mNoConnectDialog;

    private WiFiStateBroadcastReceiver mReceiver;
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private WifiManager mWifiManager;
    /**
     * Broadcasts, callbacks and connection events within 1000 ms of this stamp are ignored, which
     * filters out the report of the already-current network that registration delivers at once.
     */
    private long mCreateTime;

    private Handler mHandler;
    private List<GuideItemInfo> mGuideItemInfos;
    /**
     * Index of the shown guide page, 0 to 3, saved and restored across recreation.
     */
    private int mCurrentPosition;
    /**
     * Auto-advance after each prompt stays on until the first user drag; nothing sets it back to
     * true.
     */
    private boolean mAutoScrollNext = true;
    /**
     * Start of the current page-stay interval; onResume and each recordPageTime reset it.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Nonzero only while the user has gone to system Wi-Fi settings from this page; recordWiFiPage
     * reports the time spent and resets it to 0.
     */
    private long mStartSettingTime;
    private long mEndSettingTime;
    private GuideItemDecoration mItemDecoration;
    /**
     * Horizontal scroll in px summed since the first page, with the sign of dx flipped in RTL so
     * it grows toward higher positions either way.
     */
    private int mPageTotalX = 0;
    /**
     * Direction of the last scroll that stopped between pages, true toward higher positions;
     * onPageChange uses it to pick which timing record to write.
     */
    private boolean mRightSlide = true;
    /**
     * True between onResume and onPause; receiveWifiConnected checks it to choose between acting
     * now and deferring.
     */
    private boolean mFocused;

    @Override
    protected X35DeviceActivitySearchGuideBinding bindView() {
        return X35DeviceActivitySearchGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored here; initData then sees mCurrentPosition above 0 and replays that page instead
        // of the intro prompts.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt("CURRENT_POSITION", 0);
            mPageTotalX = savedInstanceState.getInt("PAGE_TOTAL_X", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("CURRENT_POSITION", mCurrentPosition);
        outState.putInt("PAGE_TOTAL_X", mPageTotalX);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        // initData runs before initView because initView hands mGuideItemInfos to the adapter, so
        // the list must already exist.
        super.init();
        initData();
        initView();
    }

    private void initData() {
        mWifiConnectChange = new AtomicBoolean(false);

        // The list is built only once. Any language code containing "zh" selects the Chinese image
        // set, otherwise the English one. The four pages keep a fixed order that matches the cases
        // in onPageChange.
        if (mGuideItemInfos == null) {
            mGuideItemInfos = new ArrayList<>();
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            boolean isSimpleChinese = language.contains("zh");
            GuideItemInfo guideItemInfo1 = new GuideItemInfo();
            guideItemInfo1.setImageId(isSimpleChinese ? R.mipmap.wlan_pt_bg : R.mipmap.english_wlan_pt_bg);
            mGuideItemInfos.add(guideItemInfo1);
            GuideItemInfo guideItemInfo2 = new GuideItemInfo();
            guideItemInfo2.setImageId(isSimpleChinese ? R.mipmap.wlan_list_bg : R.mipmap.english_wlan_list_bg);
            mGuideItemInfos.add(guideItemInfo2);
            GuideItemInfo guideItemInfo3 = new GuideItemInfo();
            guideItemInfo3.setImageId(isSimpleChinese ? R.mipmap.network_img_keep : R.mipmap.network_img_keep_english);
            mGuideItemInfos.add(guideItemInfo3);
            GuideItemInfo guideItemInfo4 = new GuideItemInfo();
            guideItemInfo4.setImageId(isSimpleChinese ? R.mipmap.wlan_logo_pt_bg : R.mipmap.english_wlan_logo_pt_bg);
            mGuideItemInfos.add(guideItemInfo4);
        }

        // Handler on the creating thread's looper; the network callback and the auto-scroll
        // listener post onto it, and onDestroy clears it.
        mHandler = new Handler();

        // With no setup info or an empty id, the page searches the LAN for any device
        // (SEARCH_DEVICE_2, 10 s) and prefetches the server list used for the duplicate check.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        if (mSetupInfo == null || TextUtils.isEmpty(mSetupInfo.getEseeId())) {// 未知设备，搜索局域网内设备号
            mUnknownID = true;
            mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, DELAY_TIME_SEARCH);
            mLanScanTask.setCallback(this);
            getDeviceList();//获取设备列表
        }
        mCreateTime = System.currentTimeMillis();
        // 10 s countdown ticking every 5 s; only onFinish does anything.
        mWaitTimer = new WaitTimer(DELAY_TIME_SEARCH, 5000);

        // Registered once here and unregistered in onDestroy.
        if (mReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//ACTION_NETWORK_STATE_CHANGE
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            mReceiver = new WiFiStateBroadcastReceiver();
            registerReceiver(mReceiver, filter);
        }

        // On API 21+ a callback on Wi-Fi transport networks also reports new connections; this is
        // the path that calls receiveWifiConnected on those versions.
        if (Build.VERSION.SDK_INT >= 21) {
            mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .build();
                mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                    // Network.toString of the last network reported, so repeated onAvailable calls
                    // for the same network are dropped.
                    private String mLastNetId;

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        String netId = network.toString();
                        long timeDiff = System.currentTimeMillis() - mCreateTime;
                        if (timeDiff < 1000) {
                            return;
                        }
                        if (netId.equals(mLastNetId)) {
                            return;
                        }
                        mLastNetId = netId;
                        if (mHandler != null) {
                            // Posted so receiveWifiConnected, which touches views, runs on the
                            // handler's thread rather than on the callback's thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    receiveWifiConnected();
                                }
                            });
                        }
                    }
                };
                mConnectivityManager.registerNetworkCallback(request, mNetworkCallback);
            }
        }
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // 播放语音
        if (mCurrentPosition > 0) {
            onPageChange(mCurrentPosition);
        } else {
            playSound(getSoundIdByRawName("connect_device_ap_and_goback_app"), player ->
                    playSound(getSoundIdByRawName("select_wifi_on_settings"), addDelayScrollToNextPageListener(1)));
        }
    }

    private void initView() {
        // Both the title back button and the settings button go to onViewClicked, which branches
        // on view id.
        mBinding.settingTv.setText(SrcStringManager.SRC_adddevice_go_to_set);//前往设置

        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onViewClicked);
        mBinding.settingTv.setOnClickListener(this::onViewClicked);

        initDot();
        mBinding.guideRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        GuideAdapter adapter = new GuideAdapter(this);
        adapter.setOnItemClickListener(this);
        mBinding.guideRv.setAdapter(adapter);
        adapter.setGuideInfos(mGuideItemInfos);
        // Snapping makes scrolls settle on one page, which the idle-state logic below relies on
        // when it reads visible positions.
        new PagerSnapHelper().attachToRecyclerView(mBinding.guideRv);
        // The decoration sizes each page and supplies the page stride that the scroll math divides
        // by.
        mItemDecoration = new GuideItemDecoration(this);
        mBinding.guideRv.addItemDecoration(mItemDecoration);
        mBinding.guideRv.smoothScrollToPosition(mCurrentPosition);
        // 添加滚动监听
        mBinding.guideRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Side pages rest at 93% height and 50% alpha; the centered page rests at full size
            // and opacity.
            private float mScale = 0.93f;
            private float mAlpha = 0.5f;
            private int mLastPosition = -1;
            // In RTL, dx is negated so the same forward and backward logic applies.
            private boolean mRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: stride 828 px and mPageTotalX 1242 give page 1 with offset 414, halfway
                // to page 2.
                mPageTotalX = mPageTotalX + (mRtl ? -dx : dx);
                int currentPosition = mPageTotalX / mItemDecoration.getItemWidth();
                int currentOffset = mPageTotalX % mItemDecoration.getItemWidth();
                int pageCount = recyclerView.getAdapter().getItemCount();
                // With one page there is nothing to animate.
                if (pageCount <= 1) {
                    return;
                }
                View view = recyclerView.getLayoutManager().findViewByPosition(currentPosition);
                // An offset of 0 means the scroll sits exactly on a page, so that page is reset
                // and its neighbours shrink to the resting size.
                if (currentOffset == 0) {
                    // 刚好停在某页，所以某页修复正常
                    if (view != null) {
                        view.setScaleY(1.0f);
                        view.setAlpha(1.0f);
                    }
                    if (currentPosition == 0) {
                        // 右侧恢复最小
                        int rightPosition = currentPosition + 1;
                        if (rightPosition < pageCount) {
                            View rightView = recyclerView.getLayoutManager().findViewByPosition(rightPosition);
                            if (rightView != null) {
                                rightView.setScaleY(mScale);
                                rightView.setAlpha(mAlpha);
                            }
                        }
                    } else if (currentPosition == pageCount - 1) {
                        // 左侧恢复最小
                        int leftPosition = currentPosition - 1;
                        if (leftPosition >= 0) {
                            View leftView = recyclerView.getLayoutManager().findViewByPosition(leftPosition);
                            if (leftView != null) {
                                leftView.setScaleY(mScale);
                                leftView.setAlpha(mAlpha);
                            }
                        }
                    } else {
                        // 两侧恢复最小
                        int rightPosition = currentPosition + 1;
                        if (rightPosition < pageCount) {
                            View rightView = recyclerView.getLayoutManager().findViewByPosition(rightPosition);
                            if (rightView != null) {
                                rightView.setScaleY(mScale);
                                rightView.setAlpha(mAlpha);
                            }
                        }
                        int leftPosition = currentPosition - 1;
                        if (leftPosition >= 0) {
                            View leftView = recyclerView.getLayoutManager().findViewByPosition(leftPosition);
                            if (leftView != null) {
                                leftView.setScaleY(mScale);
                                leftView.setAlpha(mAlpha);
                            }
                        }
                    }
                } else {
                    // Forward scroll: the current page shrinks and the next grows in proportion to
                    // the offset. At offset 414 of 828, both reach scale 0.965 and alpha 0.75.
                    if ((mRtl ? -dx : dx) > 0) {// 向右滑动
                        mRightSlide = true;
                        // 当前视图缩小
                        float toScale = 1f - currentOffset * 1.0f / mItemDecoration.getItemWidth() * (1 - mScale);
                        float toAlpha = 1f - currentOffset * 1.0f / mItemDecoration.getItemWidth() * (1 - mAlpha);
                        if (view != null) {
                            view.setScaleY(toScale);
                            view.setAlpha(toAlpha);
                        }
                        // 右侧视图放大
                        int rightPosition = currentPosition + 1;
                        View rightView = recyclerView.getLayoutManager().findViewByPosition(rightPosition);
                        toScale = mScale + (currentOffset * 1.0f) / mItemDecoration.getItemWidth() * (1 - mScale);
                        toAlpha = mAlpha + (currentOffset * 1.0f) / mItemDecoration.getItemWidth() * (1 - mAlpha);
                        if (rightView != null) {
                            rightView.setScaleY(toScale);
                            rightView.setAlpha(toAlpha);
                        }
                        // 左侧不处理
                    } else {// 向左滑动
                        mRightSlide = false;
                        // 当前视图放大
                        float toScale = mScale + (1 - currentOffset * 1.0f / mItemDecoration.getItemWidth()) * (1 - mScale);
                        float toAlpha = mAlpha + (1 - currentOffset * 1.0f / mItemDecoration.getItemWidth()) * (1 - mAlpha);
                        if (view != null) {
                            view.setScaleY(toScale);
                            view.setAlpha(toAlpha);
                        }
                        // 右侧视图缩小
                        int rightPosition = currentPosition + 1;
                        View rightView = recyclerView.getLayoutManager().findViewByPosition(rightPosition);
                        toScale = mScale + (currentOffset * 1.0f) / mItemDecoration.getItemWidth() * (1 - mScale);
                        toAlpha = mAlpha + (currentOffset * 1.0f) / mItemDecoration.getItemWidth() * (1 - mAlpha);
                        if (rightView != null) {
                            rightView.setScaleY(toScale);
                            rightView.setAlpha(toAlpha);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The first drag turns off auto-advance for the rest of this page's life.
                if (mAutoScrollNext && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mAutoScrollNext = false;
                }
                // Once idle, works out which page is centered; mLastPosition keeps onPageChange
                // from firing twice for the same page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // A single visible item is the page.
                    if (firstVisibleItemPosition == lastVisibleItemPosition) {
                        // 最后一个停在当前画面显示的position
                        if (firstVisibleItemPosition != mLastPosition) {
                            onPageChange(firstVisibleItemPosition);
                            mLastPosition = firstVisibleItemPosition;
                        }
                    } else {
                        // Three visible items, such as 1..3, have an even sum, and the middle one
                        // (2) is centered. Two visible items occur only at the ends, such as 0,1
                        // or 2,3, and then the end page is the centered one.
                        int sum = firstVisibleItemPosition + lastVisibleItemPosition;
                        if (sum % 2 == 0) {// 中间的position
                            int currentPosition = sum / 2;
                            if (currentPosition != mLastPosition) {
                                onPageChange(currentPosition);
                                mLastPosition = currentPosition;
                            }
                        } else {
                            // 两个在画面显示的position，哪个居中去哪个
                            if (firstVisibleItemPosition == 0) {
                                if (firstVisibleItemPosition != mLastPosition) {
                                    onPageChange(0);
                                    mLastPosition = firstVisibleItemPosition;
                                }
                            } else {
                                if (lastVisibleItemPosition != mLastPosition) {
                                    onPageChange(lastVisibleItemPosition);
                                    mLastPosition = lastVisibleItemPosition;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void initDot() {
        // Returns early when the binding has no dot layout.
        if (mBinding.x35SearchGuideDotLayout == null) {
            return;
        }
        mBinding.x35SearchGuideDotLayout.removeAllViews();
        // Four 8 dp dots spaced 8 dp apart, one per guide page; the enabled state marks the
        // current page through the selector drawable.
        int size = (int) DisplayUtil.dip2px(this, 8);
        for (int i = 0; i < 4; i++) {
            View dot = new View(this);
            // 黑点和白点
            dot.setBackgroundResource(R.drawable.x35_search_guide_dot_selector);
            dot.setEnabled(i == 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            //初始白点距离左边
            if (i != 0) {
                params.leftMargin = size;
            }
            //设置每个约束
            mBinding.x35SearchGuideDotLayout.addView(dot, params);
        }
    }

    private void updateDotState(int oldPosition, int newPosition) {
        // Ignores indexes outside 0..3 and layouts with fewer than four dots. The old dot is
        // disabled before the new one is enabled, so when both are equal the dot stays enabled.
        if (oldPosition < 0 || oldPosition > 3 ||
                newPosition < 0 || newPosition > 3) {
            return;
        }
        if (mBinding.x35SearchGuideDotLayout == null || mBinding.x35SearchGuideDotLayout.getChildCount() < 4) {
            return;
        }
        mBinding.x35SearchGuideDotLayout.getChildAt(oldPosition).setEnabled(false);
        mBinding.x35SearchGuideDotLayout.getChildAt(newPosition).setEnabled(true);
    }

    @Override
    public void setODMColor(View rootView) {
        super.setODMColor(rootView);
        // Overrides whatever status-bar color the base call set.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F0F0F5"));
    }

    @Override
    protected void bindBack() {
        // Replaces the standard back arrow with a left "cancel" text: 11 dp start margin, width
        // wrapping the text but no smaller than the container's original layout width.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(getResources().getColor(R.color.src_c56));
        findViewById(R.id.common_title_back_fl).setVisibility(View.GONE);
        FrameLayout frameLayout = findViewById(R.id.common_title_left_fl);
        frameLayout.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams lParams1 = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        lParams1.setMarginStart((int) DisplayUtil.dip2px(this, 11));
        frameLayout.setMinimumWidth(lParams1.width);
        lParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        frameLayout.setLayoutParams(lParams1);
        TextView tvLeft = findViewById(R.id.common_title_left_tv);
        tvLeft.setTextColor(getResources().getColor(R.color.src_text_c1));
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLeft.setText(SrcStringManager.SRC_cancel);
        ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) tvLeft.getLayoutParams();
        lParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tvLeft.setLayoutParams(lParams);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackClicked returning true means the base class handled the tap; otherwise the
                // exit confirmation is shown.
                if (onBackClicked()) {
                    return;
                }
                showExitTips();
            }
        });
    }

    /**
     * Built once and reused. It cannot be dismissed by back or by touching outside, and only
     * confirm acts, calling backToMain(1, false, 0).
     */
    private void showExitTips() {
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean isUserAction) {

                }
            });
            mExitDialog.setContentMargins(30, 25, 30, 25);
        }

        // Reuse path: shows the existing dialog only if it is hidden.
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    private void onPageChange(final int position) {
        // Dots are updated from the previous mCurrentPosition before it is overwritten.
        updateDotState(mCurrentPosition, position);
        mCurrentPosition = position;
        // 打点记录页面
        if (position == 0) {//新手教程一
            if (!mRightSlide) {
                recordPageTime("3021");
            }
        } else if (position == 1) {// 新手教程二
            if (mRightSlide) {
                recordPageTime("3020");
            } else {
                recordPageTime("3022");
            }
        } else if (position == 2) {// 等待配网教程
            if (mRightSlide) {
                recordPageTime("3021");
            } else {
                recordPageTime("3023");
            }
        } else if (position == 3) {// 已经指向设备热点
            if (mRightSlide) {
                recordPageTime("3022");
            }
        }
        // 切换页面时取消
        cancelDelayScrollToNextPage();
        MediaPlayer.OnCompletionListener listener = null;
        // 添加播放完后切换下一页面
        if (position < mGuideItemInfos.size() - 1) {
            listener = addDelayScrollToNextPageListener(position + 1);
        }

        // 根据不同页面处理界面、语音播放
        switch (position) {
            case 0:
                mBinding.x35SearchGuideDec.setText(SrcStringManager.SRC_add_Hotspot_connection_1);
                mBinding.x35SearchGuidePwdTips.setVisibility(View.GONE);
                playSound(getSoundIdByRawName("select_wifi_on_settings"), listener);
                break;
            case 1:
                mBinding.x35SearchGuideDec.setText(SrcStringManager.SRC_add_Hotspot_connection_2);
                // The password hint is shown only on page 1.
                mBinding.x35SearchGuidePwdTips.setVisibility(View.VISIBLE);
                playSound(getSoundIdByRawName("select_wifi_start_with_ipc"), listener);
                break;
            case 2:
                mBinding.x35SearchGuideDec.setText(SrcStringManager.SRC_addevice_connect_hotspot_password);
                mBinding.x35SearchGuidePwdTips.setVisibility(View.GONE);
                playSound(getSoundIdByRawName("connect_device_ap"), listener);
                break;
            case 3:
                mBinding.x35SearchGuideDec.setText(SrcStringManager.SRC_addevice_connect_success_return);
                mBinding.x35SearchGuidePwdTips.setVisibility(View.GONE);
                playSound(getSoundIdByRawName("connect_success_return_eseecloud"), listener);
                break;
            default:
                break;
        }

    }

    private void recordPageTime(String pageName) {
        mEndTime = System.currentTimeMillis();
        // Whole seconds since mStartTime, truncated: 4900 ms gives 4. The interval then restarts
        // from mEndTime.
        long pageTime = (mEndTime - mStartTime) / 1000L;

        //--------------------AddDeviceLog V3---------------------------------------------------------
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2017/1/1", pageTime);
        //--------------------AddDeviceLog V3---------------------------------------------------------

        mStartTime = mEndTime;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Losing focus ends the loading state and stops the unknown-id LAN scan, which
        // stopScanDevice skips for known ids.
        mFocused = false;
        dismissLoading();

        stopScanDevice();

        // 打点
        switch (mCurrentPosition) {
            case 0:
                recordPageTime("3020");
                break;
            case 1:
                recordPageTime("3021");
                break;
            case 2:
                recordPageTime("3022");
                break;
            case 3:
                recordPageTime("3023");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new page-stay interval starts on every return, for example from system settings.
        mStartTime = System.currentTimeMillis();
        if (mStartSettingTime != 0) {
            recordWiFiPage();
        }
        mFocused = true;
        // A connection seen while paused takes priority; its check runs now, and the normal checks
        // below are skipped.
        if (mDelayTask != null) {
            mDelayTask.doTask(this);
            mDelayTask = null;
        } else {
            // Refreshes the current-network label; the returned change flag is not used here.
            connectedSSIDHasChange();
            // Already on the device network: show loading and check after 1.5 s.
            if (DeviceTool.isConnectOnIPC(this)) {
                dismissNoConnectDeviceTip();
                showLoading(false);
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doWiFiChangeCheck();
                        }
                    }, DELAY_TIME);
                }
            } else if (mWifiConnectChange.get()) {
                if (mWifiManager == null || mWifiManager.isWifiEnabled()) {
                    dismissNoConnectDeviceTip();
                    showLoading(false);
                    mWaitCheckWiFi = true;
                    if (mWaitTimer != null) {
                        mWaitTimer.start();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Scroll listeners are removed first so no scroll callback touches state torn down below.
        mBinding.guideRv.clearOnScrollListeners();
        super.onDestroy();
        if (mGuideItemInfos != null) {
            mGuideItemInfos.clear();
            mGuideItemInfos = null;
        }
        if (mHandler != null) {
            // A null token removes every pending runnable, including next_page scrolls and the
            // delayed check.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mScanLanTask != null) {
            mScanLanTask.release();
            mScanLanTask = null;
        }
        if (mLanScanTask != null) {
            mLanScanTask.release();
            mLanScanTask = null;
        }
        if (mListTask != null) {
            mListTask.release();
            mListTask = null;
        }
        if (mDeviceInfos != null) {
            mDeviceInfos.clear();
            mDeviceInfos = null;
        }
        mWifiManager = null;

        dismissNoConnectDeviceTip();
        mNoConnectDialog = null;

        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // The same condition that guarded registration in initData, so the callback is
        // unregistered only when it was registered.
        if (mConnectivityManager != null && Build.VERSION.SDK_INT >= 21) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
            mConnectivityManager = null;
        }
        if (mWaitTimer != null) {
            mWaitTimer.cancel();
            mWaitTimer = null;
        }
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it always asks for confirmation.
        showExitTips();
    }

    public void onViewClicked(View view) {
        int clickId = view.getId();
        // The back button finishes unless onBackClicked consumes the tap.
        if (clickId == R.id.common_title_back_fl) {
            if (!onBackClicked()) {
                finish();
            }
        } else if (clickId == R.id.setting_tv) {
            // 打点
            AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2017/1/2");
            // Stamped so that onResume, on return from settings, can report the time spent there
            // through recordWiFiPage.
            mStartSettingTime = System.currentTimeMillis();
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        }
    }

    @Override
    public void itemClicked(int position, GuideItemInfo itemInfo) {
        // Tapping a page scrolls it to the center; the idle-state listener then runs onPageChange.
        mBinding.guideRv.smoothScrollToPosition(position);
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, final Object data, boolean finishTask) {
        super.onTaskChanged(tag, data, finishTask);
        // Known-id search result: non-null data replaces the setup info, then setup continues.
        if (tag == DeviceSetupTag.SEARCH_DEVICE_1) {
            if (data != null) {
                mSetupInfo = (DeviceSetupInfo) data;
            }
            dismissLoading();
            startSetupDevice();
        } else if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            // Unknown-id results are handled on the handler thread, and only while the scan is
            // active.
            if (mUnknownID && mHandler != null && mScanTaskRunning) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LanDeviceInfo deviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(data);
                            if (deviceInfo == null) {
                                return;
                            }
                            // An id parsed from the device ID by DeviceTool replaces the one
                            // reported, but only when parsing yields a non-empty value.
                            String eseeId = DeviceTool.getEseeIdFromSSID(deviceInfo.getDeviceID());
                            if (!TextUtils.isEmpty(eseeId)) {
                                deviceInfo.setEseeId(eseeId);
                            }
                            // Only single-channel devices are accepted. The flag is checked again
                            // because the scan may have stopped between post and run, and the scan
                            // is stopped before adding so later results are dropped.
                            if (deviceInfo.getChannelCount() == 1) {
                                if (mScanTaskRunning) {
                                    stopScanDevice();
                                    addCommonDevice(deviceInfo);
                                }
                            }
                        } catch (Exception e) {
                            // Conversion failures are ignored; loading is dismissed only if
                            // scanning has already stopped.
                            if (!mScanTaskRunning) {
                                dismissLoading();
                            }
                        }
                    }
                });
            }
        } else if (tag == DeviceSetupTag.GET_DEVICE_LIST && mUnknownID) {
            // A null list inside the response becomes an empty one, which marks the fetch as done
            // for getDeviceList.
            DeviceListInfo deviceListInfo = (DeviceListInfo) data;
            if (deviceListInfo != null) {
                mDeviceInfos = deviceListInfo.getList();
                if (mDeviceInfos == null) {
                    mDeviceInfos = new ArrayList<>();
                }
            }
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
        super.onTaskError(tag, data);
        if (tag == DeviceSetupTag.SEARCH_DEVICE_1) {
            dismissLoading();
        } else if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            if (mUnknownID) {
                dismissLoading();
                // A failed unknown-id scan ends scanning, so a later doWiFiChangeCheck can start
                // it again.
                mScanTaskRunning = false;
            }
        } else if (tag == DeviceSetupTag.GET_DEVICE_LIST && mUnknownID) {
            // A failed list fetch counts as an empty list, so addCommonDevice finds no duplicates.
            mDeviceInfos = new ArrayList<>();
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object data, long duringTime) {
        if (taskTag == DeviceSetupTag.SEARCH_DEVICE_1) {
            // Known-id search gives up at twice the task timeout, 2 × 5000 = 10000 ms, and returns
            // true without consulting super.
            if (duringTime >= mScanLanTask.getTimeoutDuration() * 2) {
                dismissLoading();
                return true;
            }
        } else if (taskTag == DeviceSetupTag.SEARCH_DEVICE_2) {
            // Unknown-id search gives up once duringTime + 5 reaches 10000, so 9995 ms already
            // counts.
            if (mUnknownID && duringTime + 5 >= DELAY_TIME_SEARCH) {
                dismissLoading();
                mScanTaskRunning = false;
                return true;
            }
        } else if (taskTag == DeviceSetupTag.GET_DEVICE_LIST && mUnknownID) {
            mDeviceInfos = new ArrayList<>();
        }
        return super.onTaskTimeout(taskTag, data, duringTime);
    }

    private void getDeviceInfoByDeviceWifi() {
        // A search is starting, so the "not connected" tip is closed.
        if (mNoConnectDialog != null && mNoConnectDialog.isShowing()) {
            mNoConnectDialog.dismiss();
        }
        // Created on first use with a 5000 timeout. If it is still running, it is stopped and
        // re-run with 1000 rather than 0 as the first exec argument, and the method returns.
        if (mScanLanTask == null) {
            mScanLanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_1, 5000);
            mScanLanTask.setCallback(this);
        } else if (mScanLanTask.isRunning()) {
            mScanLanTask.requestStop();
            mScanLanTask.exec(1000, mSetupInfo, true, false, false, false);
            return;
        }
        mScanLanTask.exec(0, mSetupInfo, true, false, false, false);
    }

    private void addCommonDevice(LanDeviceInfo deviceInfo) {
        // A device whose id already appears in the server list is refused with a toast; entries
        // with empty ids are skipped.
        if (mDeviceInfos != null) {
            for (DeviceInfo info : mDeviceInfos) {
                if (!TextUtils.isEmpty(info.getEseeid()) && info.getEseeid().equals(deviceInfo.getEseeId())) {
                    dismissLoading();
                    showToast(SrcStringManager.SRC_addDevice_already_exists);
                    return;
                }
            }
        }
        if (mSetupInfo == null) {
            mSetupInfo = new DeviceSetupInfo();
        }
        mSetupInfo.setEseeId(deviceInfo.getEseeId());
        mSetupInfo.setChannelCount(deviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(deviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(deviceInfo.getDeviceID());
        // Serial id is "JA" followed by the device ID, for example "ABC" gives "JAABC".
        mSetupInfo.setSerialId("JA" + deviceInfo.getDeviceID());
        //设置终端类型区别是否P2P设备
        mSetupInfo.setDeviceType(0);
        if (!TextUtils.isEmpty(deviceInfo.getDeviceID()) && deviceInfo.getDeviceID().startsWith("F")) {
            mSetupInfo.setDeviceType(46);
        }
        //区分是否P2P并处理特殊字段
        DeviceHelper.handleMulticastData(deviceInfo, mSetupInfo);
        // Default login: user "admin" and an empty password.
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword("");

        startSetupDevice();
    }

    private void startSetupDevice() {
        // Temp setups go to device naming; others become WIRED and go to wired setup.
        Class jumpActivtiyCls = mSetupInfo.isTemp() ? X35DeviceNameActivity.class : X35ConnectWiredDeviceActivity.class;
        Activity currentActivity = ApplicationHelper.getInstance().getCurrentActivity();
        // If the foreground activity already has the target's simple class name, nothing is
        // launched, so a second result cannot open the screen twice.
        boolean rightActivity = currentActivity.getClass().getSimpleName().equals(jumpActivtiyCls.getSimpleName());
        if (rightActivity) {
            return;
        }
        if (mSetupInfo.isTemp()) {
            Intent intent = new Intent(this, X35DeviceNameActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            // Setup info travels under the same "INTENT_SETUP_INFO" key this page reads, and this
            // page finishes.
            startActivity(intent);
            finish();
        } else {
            mSetupInfo.setType(DeviceSetupType.WIRED);
            Intent intent = new Intent(this, X35ConnectWiredDeviceActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
            finish();
        }
    }

    private void startScanDevice() {
        // Only for unknown ids. The flag is set even when the task is already running, in which
        // case no new exec is issued.
        if (!mUnknownID) return;
        if (!mScanTaskRunning) {
            mScanTaskRunning = true;
            if (mLanScanTask != null && !mLanScanTask.isRunning()) {
                mLanScanTask.exec(0, null, true, false, false, false);
            }
        }
    }

    private void stopScanDevice() {
        // The flag clears even when the task is not running; requestStop is sent only to a running
        // task.
        if (!mUnknownID) return;
        mScanTaskRunning = false;

        if (mLanScanTask != null && mLanScanTask.isRunning()) {
            mLanScanTask.requestStop();
        }
    }

    private boolean connectedSSIDHasChange() {
        // Returns whether the label text changed. A known SSID shows as the "current network"
        // prefix plus the SSID; the "<unknown ssid>" placeholder Android reports is treated as no
        // network.
        Object[] netInfo = NetworkUtil.getCurrentConnectWifi(this);
        if (netInfo != null && !((String) netInfo[0]).contains("unknown ssid")) {
            String ssid = String.format(getSourceString(SrcStringManager.SRC_addevice_current_network) + "%1$s", netInfo[0]);//当前网络
            boolean change = !ssid.equals(mBinding.wifiTv.getText().toString());
            mBinding.wifiTv.setText(ssid);
            mBinding.wifiTv.setVisibility(View.VISIBLE);
            return change;
        } else {
            // No usable SSID: the label is cleared and hidden, and the result is true only if it
            // had text before.
            boolean change = !TextUtils.isEmpty(mBinding.wifiTv.getText().toString());
            mBinding.wifiTv.setText("");
            mBinding.wifiTv.setVisibility(View.INVISIBLE);
            return change;
        }
    }

    private void showNoConnectDeviceTip() {
        // Built once with a title, a message and a single confirm button labeled "go to settings";
        // later calls only show it again.
        if (mNoConnectDialog == null) {
            mNoConnectDialog = new CommonTipDialog(this);
            mNoConnectDialog.show();
            mNoConnectDialog.mTitleTv.setVisibility(View.VISIBLE);
            mNoConnectDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);//温馨提示
            mNoConnectDialog.mTitleTv.setTextSize(16);
            mNoConnectDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mNoConnectDialog.setTitleTopMargin(14);
            mNoConnectDialog.mContentTv.setText(SrcStringManager.SRC_addevice_disconnect_hotspot);//当前网络未连接到设备热点,请进入设置重新连接后返回APP
            mNoConnectDialog.setContentMargins(35, 21, 35, 23);
            mNoConnectDialog.hideCancelBtn();
            mNoConnectDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);//前往设置
        }

        if (!mNoConnectDialog.isShowing()) {
            mNoConnectDialog.show();
        }
    }

    private void dismissNoConnectDeviceTip() {
        if (mNoConnectDialog != null && mNoConnectDialog.isShowing()) {
            mNoConnectDialog.dismiss();
        }
    }

    private void getDeviceList() {
        // Created once. The fetch runs only while mDeviceInfos is null, and any run in progress is
        // stopped before the new exec with the base class's access token.
        if (mListTask == null) {
            mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
            mListTask.setCallback(this);
        }
        if (mListTask != null && mDeviceInfos == null) {
            if (mListTask.isRunning()) {
                mListTask.requestStop();
            }
            mListTask.exec(0, mAccessToken, null, true);
        }
    }

    private void doWiFiChangeCheck() {
        // Ends any wait started in onResume and clears the change flag before deciding.
        if (mWaitCheckWiFi) {
            mWaitCheckWiFi = false;
            if (mWaitTimer != null) {
                mWaitTimer.cancel();
            }
        }
        if (mWifiConnectChange.get()) {
            mWifiConnectChange.set(false);
        }

        // On the device network, the search matching the id state starts. Otherwise loading ends
        // and the "not connected" tip is shown.
        if (DeviceTool.isConnectOnIPC(X35ConnectDeviceAPGuidedActivity.this)) {
            if (mUnknownID) {
                startScanDevice();
            } else {
                getDeviceInfoByDeviceWifi();
            }
        } else {
            dismissLoading();
            showNoConnectDeviceTip();
        }
    }

    /**
     * Bounds onResume's wait: if no connection event arrives within 10 s, loading is dropped and
     * the change flag cleared, so the next resume does not wait again without a new change.
     */
    private class WaitTimer extends CountDownTimer {

        public WaitTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (mWaitCheckWiFi) {
                dismissLoading();
                if (mWifiConnectChange.get()) {
                    mWifiConnectChange.set(false);
                }
            }
        }
    }


    private class WiFiStateBroadcastReceiver extends BroadcastReceiver {
        /**
         * Last connected state seen on pre-21 devices; stays null until the first such broadcast.
         */
        private AtomicBoolean mState;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {//wifi连接上与否
                // The same one-second guard as the network callback, filtering the sticky
                // broadcast delivered on registration.
                long timeDiff = System.currentTimeMillis() - mCreateTime;
                if (timeDiff < 1000) {
                    return;
                }
                mWifiConnectChange.set(true);

                // Before API 21 there is no network callback, so this broadcast is the connection
                // source. It fires on the first connected report and on each change from
                // disconnected to connected.
                if (Build.VERSION.SDK_INT < 21) {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (info != null) {
                        boolean connected = info.isConnected();
                        if (mState == null) {
                            mState = new AtomicBoolean(connected);
                            if (connected) {
                                receiveWifiConnected();
                            }
                        } else if (mState.get() != connected) {
                            mState.set(connected);
                            if (connected) {
                                receiveWifiConnected();
                            }
                        }
                    }
                }
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {//wifi打开与否
                int extra = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                // Turning Wi-Fi off clears the network label, unless the page is already
                // finishing.
                if (extra == WifiManager.WIFI_STATE_DISABLED) {
                    if (isFinishing()) {
                        return;
                    }
                    connectedSSIDHasChange();
                }
            }
        }
    }

    private void recordWiFiPage() {
        mEndSettingTime = System.currentTimeMillis();
        // Whole seconds spent in system settings, for example 12800 ms gives 12; resetting to 0
        // keeps onResume from reporting it twice.
        long pageTime = (mEndSettingTime - mStartSettingTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("9900", pageTime);
        mStartSettingTime = 0;
    }

    private void receiveWifiConnected() {
        long timeDiff = System.currentTimeMillis() - mCreateTime;
        // Guards the direct call from the pre-21 receiver as well as the posted call from the
        // callback.
        if (timeDiff < 1000) {
            return;
        }
        connectedSSIDHasChange();
        if (mFocused) {
            dismissNoConnectDeviceTip();
            showLoading(false);
            doWiFiChangeCheck();
        } else {
            // Paused: the check is deferred to onResume, replacing any earlier pending one.
            mDelayTask = new DelayTask() {
                @Override
                public void doTask(Context context) {
                    dismissNoConnectDeviceTip();
                    showLoading(false);
                    doWiFiChangeCheck();
                }
            };
        }
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        // Any reported loading dismissal clears the change flag, so onResume does not start
        // waiting because of a change already handled.
        mWifiConnectChange.set(false);
    }


    /**
     * 增加播放语音之后自动跳转到下一页引导页面
     *
     * @param position
     */
    private MediaPlayer.OnCompletionListener addDelayScrollToNextPageListener(final int position) {
        // Returns a completion listener for a prompt. If auto-advance is still on when the clip
        // ends, it posts a scroll to the given page one second later under the "next_page" token.
        return new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(mHandler != null && mAutoScrollNext) {
                    mHandler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            // The scroll is skipped if the activity finished during the one-second
                            // delay.
                            if (!isFinishing()) {
                                mBinding.guideRv.smoothScrollToPosition(position);
                            }
                        }
                    }, "next_page", SystemClock.uptimeMillis() + 1000);
                }
            }
        };
    }

    /**
     * 取消延迟跳转下一页
     */
    private void cancelDelayScrollToNextPage() {
        if(mHandler != null) {
            // Removes only runnables posted with the "next_page" token, leaving other handler work
            // in place.
            mHandler.removeCallbacksAndMessages("next_page");
        }
    }

    /**
     * A deferred action stored in mDelayTask and run by onResume with this activity as context.
     */
    public interface DelayTask {
        void doTask(Context context);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.search_guide_background);
    }


    /**
     * Gives every page the same width, parent width minus 2 × (31 + 22) dp, so the centered page
     * shows 31 dp of each neighbour beyond a 22 dp gap. Example: a 1080 px parent at density 3
     * gives 1080 − 318 = 762 px.
     */
    public class GuideItemDecoration extends RecyclerView.ItemDecoration {
        private float mPageMargin = 22;//dp
        private float mLeftPageVisibleWidth = 31;//dp
        private Context mContext;
        private boolean mRtl;  // 是否 RTL 布局
        private int mItemWidth = -1;
        private int mItemHeight = -1;

        public GuideItemDecoration(Context context) {
            mContext = context;
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                mRtl = true;
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int itemPosition = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            // Width and height are captured on the first call and never recomputed.
            if (mItemWidth == -1) {
                mItemWidth = parent.getWidth() - (int) DisplayUtil.dip2px(mContext, (mLeftPageVisibleWidth + mPageMargin) * 2);
            }
            if (mItemHeight == -1) {
                mItemHeight = parent.getHeight();
            }
            int marginLeft;
            int marginRight;
            // The first page gets 53 dp before and 11 dp after, the last page the mirror, and
            // middle pages 11 dp on each side, so the end pages also sit centered. When there is a
            // single page, the first-page branch applies.
            if (itemPosition == 0) {
                marginLeft = (int) DisplayUtil.dip2px(mContext, mPageMargin + mLeftPageVisibleWidth);
                marginRight = (int) DisplayUtil.dip2px(mContext, mPageMargin / 2);
            } else if (itemPosition == itemCount - 1) {
                marginLeft = (int) DisplayUtil.dip2px(mContext, mPageMargin / 2);
                marginRight = (int) DisplayUtil.dip2px(mContext, mPageMargin + mLeftPageVisibleWidth);
            } else {
                marginLeft = (int) DisplayUtil.dip2px(mContext, mPageMargin / 2);
                marginRight = (int) DisplayUtil.dip2px(mContext, mPageMargin / 2);
            }

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // In RTL, left and right are swapped so the pages look the same.
            if (mRtl) {// RTL 调换左右，保持显示效果一致
                layoutParams.setMargins(marginRight, 0, marginLeft, 0);
            } else {
                layoutParams.setMargins(marginLeft, 0, marginRight, 0);
            }
            layoutParams.width = mItemWidth;
            view.setLayoutParams(layoutParams);
        }

        public int getItemWidth() {
            // Page stride is the width plus both 11 dp half-gaps: 762 + 66 = 828 px in the
            // example. This is the divisor the scroll listener uses.
            return (int) DisplayUtil.dip2px(mContext, mPageMargin) + mItemWidth;
        }

        public int getItemHeight() {
            // Parent height captured at the first offsets call; -1 before any layout.
            return mItemHeight;
        }

    }

}
