/*
 * Walks the user through a four-page swipeable guide for joining a device's Wi-Fi hotspot in the
 * system settings, then looks up that device once the phone is on a device network and opens the
 * next setup screen. Each page that settles in the horizontal RecyclerView logs a page time and
 * plays a voice prompt. When a prompt finishes, the guide scrolls to the next page, until the user
 * first drags it. Wi-Fi changes arrive through a broadcast receiver, a ConnectivityManager
 * callback and onResume, and they meet in receiveWifiConnected or doWiFiChangeCheck. Those start a
 * LAN scan when the intent carried no setup info, or a hotspot scan for the known device
 * otherwise. Task results come back through onTaskChanged, onTaskError and onTaskTimeout;
 * navigation happens at most once, guarded by mPreview, and waits in mDelayTask while the activity
 * is not in the foreground.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import static com.dalvafen.device.dev.DeviceSetupTag.GET_DEVICE_LIST;
import static com.dalvafen.device.dev.DeviceSetupTag.SEARCH_DEVICE_1;
import static com.dalvafen.device.dev.DeviceSetupTag.SEARCH_DEVICE_2;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity;
import com.dalvafen.device.adapter.GuideAdapter;
import com.dalvafen.device.databinding.DeviceActivitySearchGuideBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.GuideItemInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Opened by router path; it also acts as the GuideAdapter item-click listener, so tapping a page
 * scrolls the guide to it.
 */
@Route(path = RouterPath.ModuleDevice.SearchGuidedActivity)
public class SearchGuidedActivity extends DeviceTaskActivity<DeviceActivitySearchGuideBinding> implements GuideAdapter.OnItemClickListener {

    private static final String TAG = "SearchGuidedActivity";

    /**
     * Intent extra key for the serialized DeviceSetupInfo. When it is absent the screen runs in
     * unknown-ID mode with a LAN scan, and the same key is reused when forwarding setup info to
     * the next screen.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    /**
     * In milliseconds; serves as the LAN scan duration, the WaitTimer length and the
     * SEARCH_DEVICE_2 threshold in onTaskTimeout.
     */
    private static final int DELAY_TIME_SEARCH = 10000;

    /**
     * Milliseconds that onResume waits, after finding the phone on a device network, before
     * running doWiFiChangeCheck.
     */
    private static final int DELAY_TIME = 1500;

    /**
     * 页面是否处于前台
     */
    private boolean mFocused;

    /**
     * Colours the status bar to match the guide background.
     */
    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.search_guide_background);
    }

    /**
     * 通过设备热点搜索设备
     */
    private BaseTask mScanLanTask;

    /**
     * 扫描局域网设备（未录入设备ID时）
     */
    private BaseTask mLanScanTask;

    /**
     * 获取设备列表
     */
    private BaseTask mListTask;

    /**
     * 设备列表信息
     */
    private List<DeviceInfo> mDeviceInfos;

    /**
     * 是否开启扫描线程
     */
    private boolean mScanTaskRunning;
    /**
     * Four guide pages built once in initData. Its size decides which page is last and so gets no
     * auto-advance listener; onDestroy clears it and sets it to null.
     */
    private List<GuideItemInfo> mGuideItemInfos;
    /**
     * Created in initData and set to null in onDestroy, so every posting site checks it first; it
     * also carries the "next_page" token runnables.
     */
    private Handler mHandler;
    /**
     * Its getItemWidth gives the page stride that onScrolled uses to turn accumulated scroll into
     * a page index and offset.
     */
    private GuideItemDecoration mItemDecoration;
    /**
     * Last settled page, kept across recreation; it picks the timing code in onPause and decides
     * whether initData resumes with onPageChange.
     */
    private int mCurrentPosition;
    /**
     * mStartTime is reset in onResume and after each recordPageTime, so each logged duration
     * covers the time since the previous record or resume.
     */
    private long mStartTime;
    private long mEndTime;

    /**
     * Set when the system Wi-Fi settings are opened; a non-zero value in onResume means the user
     * came back from there, and recordWiFiPage logs the time and resets it to 0.
     */
    private long mStartSettingTime;
    private long mEndSettingTime;

    /**
     * 是否为未录入设备ID
     */
    private boolean mUnknownID;
    /**
     * Set by the first goto* navigation; it blocks any second navigation and makes
     * receiveWifiConnected ignore later network events.
     */
    private AtomicBoolean mPreview;
    /**
     * Single pending action stored while the activity is unfocused; a newer assignment replaces an
     * older one, and onResume runs and clears it.
     */
    private DelayTask mDelayTask;
    /**
     * Countdown started in onResume when a network change was seen but the phone is not on a
     * device network; if doWiFiChangeCheck does not cancel it first, onFinish hides the loading
     * view.
     */
    private WaitTimer mWaitTimer;
    /**
     * True only while the WaitTimer is waiting; doWiFiChangeCheck clears it, and
     * WaitTimer.onFinish acts only while it is still true.
     */
    private boolean mWaitCheckWiFi;
    /**
     * Set by network-state broadcasts and cleared by onLoadingDismiss, doWiFiChangeCheck and
     * WaitTimer.onFinish; onResume reads it to decide whether to start waiting.
     */
    private AtomicBoolean mWifiConnectChange;
    /**
     * Registered with a Wi-Fi-only NetworkRequest on API 21 and later, and unregistered in
     * onDestroy.
     */
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * Events within 1000 ms of this time are ignored by the network callback, the receiver and
     * receiveWifiConnected, which skips the callbacks delivered right after registration for the
     * network already in use.
     */
    private long mCreateTime;
    /**
     * Built lazily on first need and reused after that.
     */
    private CommonTipDialog mNoConnectDialog;
    private WiFiStateBroadcastReceiver mReceiver;
    /**
     * Taken from the application context; onResume treats a null manager the same as Wi-Fi being
     * enabled.
     */
    private WifiManager mWifiManager;
    /**
     * Starts true and is cleared on the first user drag; nothing in this class sets it back, so
     * auto-advance stops for good once the user swipes by hand.
     */
    private boolean mAutoScrollNext = true;
    /**
     * Direction of the last partial scroll in reading order (flipped for RTL); onPageChange uses
     * it to choose the timing code.
     */
    private boolean mRightSlide = true;
    /**
     * Accumulated horizontal scroll in pixels along the reading direction; it is saved across
     * recreation so the index maths in onScrolled still matches the restored page.
     */
    private int mPageTotalX = 0;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Restored before super.onCreate so that any setup triggered from there already sees the
        // saved page and scroll offset.
        if (null != savedInstanceState) {
            mCurrentPosition = savedInstanceState.getInt("CURRENT_POSITION", 0);
            mPageTotalX = savedInstanceState.getInt("PAGE_TOTAL_X", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // For example, if position 2 is saved here, initData on recreation calls onPageChange(2)
        // instead of playing the intro prompts.
        outState.putInt("CURRENT_POSITION", mCurrentPosition);
        outState.putInt("PAGE_TOTAL_X", mPageTotalX);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected DeviceActivitySearchGuideBinding bindView() {
        return DeviceActivitySearchGuideBinding.inflate(getLayoutInflater());
    }

    /**
     * Left empty; the title back area gets its click handler in initView instead.
     */
    @Override
    protected void bindBack() {

    }

    @Override
    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    protected void init() {
        // Data comes before views because initView reads mGuideItemInfos and mSetupInfo, which
        // initData fills.
        super.init();

        // 初始化数据
        initData();

        // 初始化控件
        initView();
    }

    private void initData() {
        mWifiConnectChange = new AtomicBoolean(false);
        mPreview = new AtomicBoolean(false);
        // The list is built only when it does not yet exist; any default language code containing
        // "zh" picks the first image of each pair, and every other language picks the second.
        if (null == mGuideItemInfos) {
            mGuideItemInfos = new ArrayList<>();
            boolean isZh = Locale.getDefault().getLanguage().contains("zh");

            // The four pages are added in display order, each pairing a text id with one of two
            // locale-dependent images.
            GuideItemInfo itemBattery = new GuideItemInfo();
            itemBattery.setTextId(SrcStringManager.SRC_addevice_open_Wlan);
            itemBattery.setImageId(isZh ? R.mipmap.wlan_pt_bg : R.mipmap.english_wlan_pt_bg);
            mGuideItemInfos.add(itemBattery);

            GuideItemInfo itemWired = new GuideItemInfo();
            itemWired.setTextId(SrcStringManager.SRC_addevice_select_hotspot);
            itemWired.setImageId(isZh ? R.mipmap.wlan_list_bg : R.mipmap.english_wlan_list_bg);
            mGuideItemInfos.add(itemWired);

            GuideItemInfo itemWired1 = new GuideItemInfo();
            itemWired1.setTextId(SrcStringManager.SRC_addevice_connect_hotspot_password);
            itemWired1.setImageId(isZh ? R.mipmap.network_img_keep : R.mipmap.network_img_keep_english);
            mGuideItemInfos.add(itemWired1);

            GuideItemInfo itemWired2 = new GuideItemInfo();
            itemWired2.setTextId(SrcStringManager.SRC_addevice_connect_success_return);
            itemWired2.setImageId(isZh ? R.mipmap.wlan_logo_pt_bg : R.mipmap.english_wlan_logo_pt_bg);
            mGuideItemInfos.add(itemWired2);
        }

        // Built without a Looper, so it posts to the thread running init, which puts network
        // callbacks and scan results back on the UI thread.
        mHandler = new Handler();
        // A missing extra leaves mSetupInfo null, which turns on unknown-ID mode. That mode needs
        // a 10 s LAN scan tagged SEARCH_DEVICE_2 and the account device list, which
        // addCommonDevice uses to reject duplicates.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        if (mSetupInfo == null) {
            mUnknownID = true;
            mLanScanTask = new TaskScanLanDevice(this, SEARCH_DEVICE_2, DELAY_TIME_SEARCH);
            mLanScanTask.setCallback(this);
            getDeviceList();
        }

        // Recorded before the receiver and callback are registered, so the 1000 ms filters count
        // from registration.
        mCreateTime = System.currentTimeMillis();
        // Runs 10000 ms with 5000 ms ticks; onTick does nothing, so only onFinish matters.
        mWaitTimer = new WaitTimer(DELAY_TIME_SEARCH, 5000);
        if (null == mReceiver) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            mReceiver = new WiFiStateBroadcastReceiver();
            registerReceiver(mReceiver, filter);
        }
        // The network callback needs API 21; below that, the receiver's NETWORK_STATE_CHANGED
        // branch detects connections instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .build();
                mNetworkCallback = new ConnectivityManager.NetworkCallback() {

                    // Holds the toString of the last network reported, so repeated onAvailable
                    // calls for the same network are dropped while a switch to a different network
                    // gets through.
                    private String mLastNetId;

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        String netId = network.toString();
                        if((System.currentTimeMillis() - mCreateTime) < 1000) {
                            return;
                        }
                        if (netId.equals(mLastNetId)) {
                            return;
                        }
                        mLastNetId = netId;
                        if (null != mHandler) {
                            // onAvailable runs off the main thread, so the work is posted to
                            // mHandler before it touches views or activity state.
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
        // A positive position only comes from restored state, and replays that page's prompt. A
        // fresh start plays the intro prompt, then the page-0 prompt, whose completion schedules a
        // scroll to page 1.
        if (mCurrentPosition > 0) {
            onPageChange(mCurrentPosition);
        } else {
            playSound(getSoundIdByRawName("connect_device_ap_and_goback_app"), player ->
                    playSound(getSoundIdByRawName("select_wifi_on_settings"), addDelayScrollToNextPageListener(1)));
        }
    }

    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    private void initView() {
        // The shared title bar lives inside this layout's root, so it is bound from there.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_network_configuration));
        mBinding.settingTv.setText(SrcStringManager.SRC_adddevice_go_to_set);
        mBinding.settingTv.setOnClickListener(this::onViewClicked);
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onViewClicked);

        // A horizontal LinearLayoutManager with a PagerSnapHelper makes one page settle at a time,
        // and the decoration sizes each page so the neighbours peek in at the sides.
        mBinding.guideRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        GuideAdapter guideAdapter = new GuideAdapter(this);
        guideAdapter.setOnItemClickListener(this);
        mBinding.guideRv.setAdapter(guideAdapter);
        guideAdapter.setGuideInfos(mGuideItemInfos);

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mBinding.guideRv);

        mItemDecoration = new GuideItemDecoration(this);
        mBinding.guideRv.addItemDecoration(mItemDecoration);
        // Scrolls back to the restored page, or stays at 0 on a fresh start.
        mBinding.guideRv.smoothScrollToPosition(mCurrentPosition);
        // onScrolled scales and fades pages as they move, and onScrollStateChanged picks the
        // settled page once scrolling stops.
        mBinding.guideRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Side pages rest at 0.93 vertical scale and 0.5 alpha, and the centred page at 1.
            private float mScale = 0.93f;
            private float mAlpha = 0.5f;
            // Starts at -1 so that the first settled page is reported even when it is page 0.
            private int mLastPosition = -1;
            private boolean mRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

            @SuppressLint({"RtlHardcoded", "Recycle", "NotifyDataSetChanged"})
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example with a stride of 1000 px: mPageTotalX 2300 gives index 2 and offset 300,
                // so page 2 is 30% of the way toward page 3.
                mPageTotalX += mRtl ? -dx : dx;
                int index = mPageTotalX / mItemDecoration.getItemWidth();
                int offset = mPageTotalX % mItemDecoration.getItemWidth();
                int count = recyclerView.getAdapter().getItemCount();
                // A single page has no neighbours to animate.
                if (count > 1) {
                    View firstVisibleView = recyclerView.getLayoutManager().findViewByPosition(index);
                    // Zero offset means a page sits exactly in place: it gets full scale and
                    // alpha, and whichever neighbours exist get the resting values.
                    if (offset == 0) {
                        if (null != firstVisibleView) {
                            firstVisibleView.setScaleY(1f);
                            firstVisibleView.setAlpha(1f);
                        }
                        if (index == 0) {
                            View view = recyclerView.getLayoutManager().findViewByPosition(index + 1);
                            if (null != view) {
                                view.setScaleY(mScale);
                                view.setAlpha(mAlpha);
                            }
                        } else if (index == count - 1) {
                            View view = recyclerView.getLayoutManager().findViewByPosition(index - 1);
                            if (null != view) {
                                view.setScaleY(mScale);
                                view.setAlpha(mAlpha);
                            }
                        } else {
                            View view = recyclerView.getLayoutManager().findViewByPosition(index + 1);
                            if (null != view) {
                                view.setScaleY(mScale);
                                view.setAlpha(mAlpha);
                            }
                            view = recyclerView.getLayoutManager().findViewByPosition(index - 1);
                            if (null != view) {
                                view.setScaleY(mScale);
                                view.setAlpha(mAlpha);
                            }
                        }
                    } else {
                        // Forward movement shrinks the leaving page and grows the next one
                        // linearly. At offset 300 of 1000: scale1 = 1 − 0.3 × 0.07 = 0.979, alpha1
                        // = 0.85, scale2 = 0.93 + 0.021 = 0.951, alpha2 = 0.65.
                        if ((mRtl ? -dx : dx) > 0) {
                            mRightSlide = true;
                            float scale1 = 1 - ((1f * offset) / mItemDecoration.getItemWidth()) * (1 - mScale);
                            float alpha1 = 1 - ((1f * offset) / mItemDecoration.getItemWidth()) * (1 - mAlpha);
                            if (null != firstVisibleView) {
                                firstVisibleView.setScaleY(scale1);
                                firstVisibleView.setAlpha(alpha1);
                            }
                            firstVisibleView = recyclerView.getLayoutManager().findViewByPosition(index + 1);
                            float scale2 = mScale + ((1f * offset) / mItemDecoration.getItemWidth()) * (1 - mScale);
                            float alpha2 = mAlpha + ((1f * offset) / mItemDecoration.getItemWidth()) * (1 - mAlpha);
                            if (null != firstVisibleView) {
                                firstVisibleView.setScaleY(scale2);
                                firstVisibleView.setAlpha(alpha2);
                            }
                        } else {
                            mRightSlide = false;
                            // Algebraically the same values as the forward branch (0.93 + 0.7 ×
                            // 0.07 = 1 − 0.3 × 0.07 = 0.979), so the two branches differ only in
                            // the mRightSlide value they set.
                            float scale1 = mScale + ((1 - ((1f * offset) / mItemDecoration.getItemWidth())) * (1 - mScale));
                            float alpha1 =  mAlpha + ((1 - ((1f * offset) / mItemDecoration.getItemWidth())) * (1 - mAlpha));
                            if (null != firstVisibleView) {
                                firstVisibleView.setScaleY(scale1);
                                firstVisibleView.setAlpha(alpha1);
                            }
                            firstVisibleView = recyclerView.getLayoutManager().findViewByPosition(index + 1);
                            float scale2 = mScale + ((1f * offset) / mItemDecoration.getItemWidth()) * (1 - mScale);
                            float alpha2 = mAlpha + ((1f * offset) / mItemDecoration.getItemWidth()) * (1 - mAlpha);
                            if (null != firstVisibleView) {
                                firstVisibleView.setScaleY(scale2);
                                firstVisibleView.setAlpha(alpha2);
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The first user drag turns off auto-advance, so prompt completions stop moving
                // pages.
                if (mAutoScrollNext && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mAutoScrollNext = false;
                }
                // Chooses the page that has settled. One visible page is taken as is. An odd
                // number of visible pages takes the middle one, for example 1..3 gives 2. Two
                // visible pages take the first at the start, so 0..1 gives 0, and otherwise the
                // last, so 2..3 gives 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    if (first == last) {
                        // mLastPosition keeps repeated idle events on the same page from replaying
                        // the prompt and the timing log.
                        if (first != mLastPosition) {
                            onPageChange(first);
                            mLastPosition = first;
                        }
                    } else {
                        if ((first + last) % 2 == 0) {
                            int position = (first + last) / 2;
                            if (position != mLastPosition) {
                                onPageChange(position);
                                mLastPosition = position;
                            }
                        } else {
                            if (first == 0) {
                                if (first != mLastPosition) {
                                    onPageChange(0);
                                    mLastPosition = first;
                                }
                            } else {
                                if (last != mLastPosition) {
                                    onPageChange(last);
                                    mLastPosition = last;
                                }
                            }
                        }
                    }
                }
            }
        });
        // Four step labels for the progress view, resolved to strings in order.
        int[] stringIds = new int[]{SrcStringManager.SRC_adddevice_scan_code_nav,
                SrcStringManager.SRC_adddevice_even_hotspot_nav,
                SrcStringManager.SRC_adddevice_select_add_nav,
                SrcStringManager.SRC_completion};
        String[] texts = new String[stringIds.length];
        for (int i = 0;i < texts.length;i++) {
            texts[i] = getSourceString(stringIds[i]);
        }
        mBinding.processPv.setTexts(texts);
        // Setup info that reports QR pairing ability hides the progress view; in unknown-ID mode
        // mSetupInfo is null here, so the view stays visible.
        if (null != mSetupInfo && null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
            // 支持二维码配对时隐藏流程进度
            mBinding.processPv.setVisibility(View.GONE);
        }
    }

    /**
     * Logs a page time whose code depends on the arriving page and the scroll direction; position
     * 0 moving forward and position 3 moving backward log nothing. It then cancels any pending
     * auto-scroll and plays the page's prompt.
     */
    private void onPageChange(int position) {
        mCurrentPosition = position;
        if (position == 0) {
            if (!mRightSlide) {
                recordPageTime("3021");
            }
        } else if (position == 1) {
            if (mRightSlide) {
                recordPageTime("3020");
            } else {
                recordPageTime("3022");
            }
        } else if (position == 2) {
            if (mRightSlide) {
                recordPageTime("3021");
            } else {
                recordPageTime("3023");
            }
        } else if (position == 3) {
            if (mRightSlide) {
                recordPageTime("3022");
            }
        }
        // Cancelling first stops a scroll scheduled by the previous page's prompt from firing
        // after the user has already moved.
        cancelDelayScrollToNextPage();
        MediaPlayer.OnCompletionListener listener = null;
        // The last page (index 3 of four) gets a null listener, so auto-advance ends there.
        if (position < mGuideItemInfos.size() - 1) {
            listener = addDelayScrollToNextPageListener(position + 1);
        }
        switch (position) {
            case 0:
                playSound(getSoundIdByRawName("select_wifi_on_settings"), listener);
                break;
            case 1:
                playSound(getSoundIdByRawName("select_wifi_start_with_ipc"), listener);
                break;
            case 2:
                playSound(getSoundIdByRawName("connect_device_ap"), listener);
                break;
            case 3:
                playSound(getSoundIdByRawName("connect_success_return_eseecloud"), listener);
                break;
        }
    }

    /**
     * Integer division truncates to whole seconds, so 2999 ms logs as 2; mStartTime then moves to
     * the end time so the next record starts from here.
     */
    private void recordPageTime(String pageNO) {
        mEndTime = System.currentTimeMillis();
        long timeCost = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime(pageNO, timeCost);
        mStartTime = mEndTime;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onPause() {
        // Clearing mFocused makes navigation and Wi-Fi handling defer to mDelayTask; any LAN scan
        // is stopped and the current page's time is logged.
        super.onPause();
        mFocused = false;
        dismissLoading();
        stopScanDevice();
        if (mCurrentPosition == 0) {
            recordPageTime("3020");
        } else if (mCurrentPosition == 1) {
            recordPageTime("3021");
        } else if (mCurrentPosition == 2) {
            recordPageTime("3022");
        } else if (mCurrentPosition == 3) {
            recordPageTime("3023");
        }
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    protected void onResume() {
        super.onResume();
        // Page timing restarts here, and a non-zero settings start time means the user is back
        // from the system Wi-Fi settings.
        mStartTime = System.currentTimeMillis();

        if (0 != mStartSettingTime) {
            recordWiFiPage();
        }
        mFocused = true;
        // A deferred action runs first and returns early, so that resume skips the SSID refresh
        // and the Wi-Fi checks below.
        if (null != mDelayTask) {
            mDelayTask.doTask(this);
            mDelayTask = null;
            return;
        }
        // Only refreshes the SSID label; the changed flag it returns is not used here.
        connectedSSIDHasChange();

        // On a device network, loading is shown and the check runs 1500 ms later. Otherwise, if a
        // network change was seen and Wi-Fi is on or its state unknown, loading is shown and the
        // WaitTimer gives the connection up to 10 s before loading is hidden.
        if (DeviceTool.isConnectOnIPC(this)) {
            dismissNoConnectDeviceTip();
            showLoading(false);
            if (null != mHandler) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doWiFiChangeCheck();
                    }
                }, DELAY_TIME);
            }
        } else {
            if (mWifiConnectChange.get() && (mWifiManager == null || mWifiManager.isWifiEnabled())) {
                dismissNoConnectDeviceTip();
                showLoading(false);
                mWaitCheckWiFi = true;
                if (null != mWaitTimer) {
                    mWaitTimer.start();
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onDestroy() {
        // Removed first so that no later scroll callback calls onPageChange, which reads
        // mGuideItemInfos after it is set to null below.
        mBinding.guideRv.clearOnScrollListeners();
        super.onDestroy();
        if (mGuideItemInfos != null) {
            mGuideItemInfos.clear();
            mGuideItemInfos = null;
        }
        if (mHandler != null) {
            // A null token removes every pending runnable, including delayed Wi-Fi checks and
            // next-page scrolls.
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
        if (null != mReceiver) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // Mirrors the API 21 condition used at registration, so only a registered callback is
        // unregistered.
        if (null != mConnectivityManager && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
            mConnectivityManager = null;
        }
        if (mWaitTimer != null) {
            mWaitTimer.cancel();
            mWaitTimer = null;
        }
    }

    public void onViewClicked(View view) {

        if (view.getId() == R.id.common_title_back_fl) {
            // onBackClicked comes from the base class; a false result means nothing there handled
            // the back press, so the activity finishes.
            if (!onBackClicked()) {
                finish();
            }
        } else if (view.getId() == R.id.setting_tv) {
            // The start time lets onResume log how long the user spent in the system Wi-Fi
            // settings.
            mStartSettingTime = System.currentTimeMillis();
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void itemClicked(int position, GuideItemInfo itemInfo) {
        // Smooth scrolling ends in an idle state, which triggers onPageChange for the tapped page.
        mBinding.guideRv.smoothScrollToPosition(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onTaskChanged(DeviceSetupTag deviceSetupTag, Object object, boolean finish) {
        super.onTaskChanged(deviceSetupTag, object, finish);
        // Hotspot scan result: a non-null object replaces mSetupInfo. QR pairing ability leads to
        // the reset page. A serial starting with "JAB" goes to preview only when the current SSID
        // passes isNewBatteryDev, and to the reset page otherwise; any other serial goes straight
        // to preview.
        if (deviceSetupTag == SEARCH_DEVICE_1) {
            if (object != null) {
                mSetupInfo = (DeviceSetupInfo) object;
            }

            dismissLoading();
            if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                gotoBatteryResetPage();
            } else {
                String serialNumber = mSetupInfo.getSerialId();
                if (!TextUtils.isEmpty(serialNumber) && serialNumber.startsWith("JAB")) {
                    Object[] objects = NetworkUtil.getCurrentConnectWifi(this);
                    String ssid = objects != null ? (String) objects[0] : null;
                    // Android reports an "unknown ssid" placeholder when the SSID cannot be read,
                    // and that counts the same as having no Wi-Fi info.
                    if (null == objects || ssid.contains("unknown ssid") || !isNewBatteryDev(ssid)) {
                        gotoBatteryResetPage();
                    } else {
                        gotoPreviewPage();
                    }
                } else {
                    gotoPreviewPage();
                }
            }
        } else if (deviceSetupTag == SEARCH_DEVICE_2) {
            // LAN scan results are handled on the main thread only while a scan is marked running.
            // mScanTaskRunning is checked again inside the runnable because an earlier posted
            // result may already have stopped the scan. Single-channel devices are the only ones
            // accepted, and any exception drops the result.
            if (mUnknownID && mHandler != null) {
                if (mScanTaskRunning) {
                    mHandler.post(new Runnable() {
                        public void run() {
                            try {
                                LanDeviceInfo deviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(object);
                                if(null == deviceInfo) {
                                    return;
                                }
                                String eseeId = DeviceTool.getEseeIdFromSSID(deviceInfo.getDeviceID());
                                if(!TextUtils.isEmpty(eseeId)) {
                                    deviceInfo.setEseeId(eseeId);
                                }
                                int channel = deviceInfo.getChannelCount();
                                if (channel == 1) {
                                    if (mScanTaskRunning) {
                                        stopScanDevice();
                                        addCommonDevice(deviceInfo);
                                    }
                                }
                            } catch (Exception ignore) {

                            }
                        }
                    });
                }
            }

        } else if (deviceSetupTag == GET_DEVICE_LIST) {
            // Stores the account's devices for the duplicate check in addCommonDevice; a response
            // without a list becomes an empty list.
            if(mUnknownID) {
                DeviceListInfo listInfo = (DeviceListInfo) object;
                if (listInfo != null) {
                    mDeviceInfos = listInfo.getList();
                    if (mDeviceInfos == null) {
                        mDeviceInfos = new ArrayList<>();
                    }
                }
            }
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag deviceSetupTag, Object object) {
        super.onTaskError(deviceSetupTag, object);
        // A hotspot scan error only hides loading. A LAN scan error also clears the running flag
        // so startScanDevice can start a new scan. A device-list error leaves an empty list, so
        // the duplicate check finds nothing.
        if (deviceSetupTag == SEARCH_DEVICE_1) {
            dismissLoading();
        } else if (deviceSetupTag == SEARCH_DEVICE_2) {
            if (mUnknownID) {
                dismissLoading();
                mScanTaskRunning = false;
            }
        } else if (deviceSetupTag == GET_DEVICE_LIST) {
            if (mUnknownID) {
                mDeviceInfos = new ArrayList<>();
            }
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag deviceSetupTag, Object object, long timeMillis) {
        // Returning true ends the scan's waiting here. For example, if getTimeoutDuration reports
        // 5000 ms, SEARCH_DEVICE_1 ends at 10000 ms elapsed, and SEARCH_DEVICE_2 ends from 9995 ms
        // because 9995 + 5 reaches DELAY_TIME_SEARCH. Every other case falls through to the base
        // class.
        if (deviceSetupTag == SEARCH_DEVICE_1) {
            if ((mScanLanTask.getTimeoutDuration() * 2L) <= timeMillis) {
                dismissLoading();
                return true;
            }
        } else if (deviceSetupTag == SEARCH_DEVICE_2) {
            if (mUnknownID && (timeMillis + 5) >= DELAY_TIME_SEARCH) {
                dismissLoading();
                mScanTaskRunning = false;
                return true;
            }
        } else if (deviceSetupTag == GET_DEVICE_LIST) {
            if (mUnknownID) {
                mDeviceInfos = new ArrayList<>();
            }
        }
        return super.onTaskTimeout(deviceSetupTag, object, timeMillis);
    }

    /**
     * 通过设备热点获取设备信息
     */
    private void getDeviceInfoByDeviceWifi() {
        if (mNoConnectDialog != null && mNoConnectDialog.isShowing()) {
            mNoConnectDialog.dismiss();
        }

        if (mScanLanTask == null) {
            mScanLanTask = new TaskScanLanDevice(SearchGuidedActivity.this, SEARCH_DEVICE_1, 5000);
            mScanLanTask.setCallback(SearchGuidedActivity.this);
        } else if (mScanLanTask.isRunning()) {
            mScanLanTask.requestStop();
            mScanLanTask.exec(1000L, mSetupInfo, true, false, false, false);
            return;
        }
        mScanLanTask.exec(0L, mSetupInfo, true, false, false, false);
    }

    /**
     * One-shot action that onResume runs with this activity as the context.
     */
    public interface DelayTask {
        void doTask(Context context);
    }

    @Override
    protected void onLoadingDismiss() {
        // Clearing the change flag when loading goes away stops a later onResume from starting the
        // WaitTimer for a change already handled.
        super.onLoadingDismiss();
        mWifiConnectChange.set(false);
    }

    /**
     * Same guard pattern as gotoPreviewPage. The target is AddQrPairDeviceSuccessActivity, with
     * the local-mode extra and CLEAR_TOP, and the private info is cleared before the setup info is
     * passed on.
     */
    private void gotoQrPairSetting() {
        if (null == mSetupInfo) {
            return;
        }
        if (mPreview.get()) {
            return;
        }
        mPreview.set(true);
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            Intent intent = new Intent(SearchGuidedActivity.this, AddQrPairDeviceSuccessActivity.class);
            intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
            intent.putExtra("bundle_local_mode", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask(Context context) {
                    Intent intent = new Intent(SearchGuidedActivity.this, AddQrPairDeviceSuccessActivity.class);
                    intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                    intent.putExtra("bundle_local_mode", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            };
        }
    }

    /**
     * Needs setup info and returns if a navigation has already started. It claims mPreview, clears
     * the private info and opens the preview screen with CLEAR_TOP, either right away when focused
     * or through mDelayTask on the next onResume.
     */
    private void gotoPreviewPage() {
        if (null == mSetupInfo) {
            return;
        }
        if (mPreview.get()) {
            return;
        }
        mPreview.set(true);
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            Intent intent = new Intent(SearchGuidedActivity.this, PreViewDeviceVideoActivity.class);
            intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask(Context context) {
                    Intent intent = new Intent(context, PreViewDeviceVideoActivity.class);
                    intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            };
        }
    }

    /**
     * Same guard and deferral as gotoPreviewPage, but it opens ResetQrPairDeviceActivity without
     * CLEAR_TOP.
     */
    private void gotoBatteryResetPage() {
        if (null == mSetupInfo) {
            return;
        }
        if (mPreview.get()) {
            return;
        }
        mPreview.set(true);
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            Intent intent = new Intent(SearchGuidedActivity.this, ResetQrPairDeviceActivity.class);
            intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
            startActivity(intent);
            finish();
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask(Context context) {
                    Intent intent = new Intent(context, ResetQrPairDeviceActivity.class);
                    intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                    startActivity(intent);
                    finish();
                }
            };
        }
    }

    /**
     * 添加公版设备
     */
    private void addCommonDevice(LanDeviceInfo deviceInfo) {
        // A null list means the device list has not arrived yet, and the duplicate check is
        // skipped.
        if (mDeviceInfos != null) {
            for (DeviceInfo info : mDeviceInfos) {
                if (!TextUtils.isEmpty(info.getEseeid()) && info.getEseeid().equals(deviceInfo.getEseeId())) {
                    dismissLoading();
                    showToast(SrcStringManager.SRC_addDevice_already_exists);
                    return;
                }
            }
        }
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(deviceInfo.getEseeId());
        mSetupInfo.setChannelCount(deviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(deviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(deviceInfo.getDeviceID());
        mSetupInfo.setSerialId("JA" + deviceInfo.getDeviceID());
        mSetupInfo.setDeviceType(0);
        if (!TextUtils.isEmpty(deviceInfo.getDeviceID()) && deviceInfo.getDeviceID().startsWith("F")) {
            mSetupInfo.setDeviceType(46);
        }
        DeviceHelper.handleMulticastData(deviceInfo, mSetupInfo);
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword("");
        String serialNumber = mSetupInfo.getSerialId();
        if (!TextUtils.isEmpty(serialNumber) && serialNumber.startsWith("JAB")) {
            Object[] objects = NetworkUtil.getCurrentConnectWifi(this);
            String ssid = objects != null ? (String) objects[0] : null;
            if (null == objects || ssid.contains("unknown ssid") || !isNewBatteryDev(ssid)) {
                gotoBatteryResetPage();
            } else {
                gotoPreviewPage();
            }
        } else {
            gotoPreviewPage();
        }
    }

    // 当前连接的wifi是新电池设备热点
    private boolean isNewBatteryDev(String ssid) {
        return !TextUtils.isEmpty(ssid) && ssid.startsWith("IPCB") && ssid.length() == 17
                && DeviceTool.isEseeDevice(ssid);
    }

    /**
     * 开始扫描设备
     */
    private void startScanDevice() {
        if (mUnknownID && !mScanTaskRunning) {
            mScanTaskRunning = true;
            if (mLanScanTask != null && !mLanScanTask.isRunning()) {
                mLanScanTask.exec(0L, null, true, false, false, false);
            }

        }
    }

    /**
     * 停止扫描设备
     */
    private void stopScanDevice() {
        if (!mUnknownID) {
            return;
        }
        mScanTaskRunning = false;
        if (mLanScanTask != null && mLanScanTask.isRunning()) {
            mLanScanTask.requestStop();
        }
    }

    /**
     * Updates the current-network label and reports whether its text changed. When no readable
     * SSID is available the label is emptied and hidden, and that counts as a change only if it
     * held text before.
     */
    private boolean connectedSSIDHasChange() {
        Object[] objects = NetworkUtil.getCurrentConnectWifi(this);
        boolean changed = false;
        if (null == objects || ((String) objects[0]).contains("unknown ssid")) {
            changed = !TextUtils.isEmpty(mBinding.wifiTv.getText().toString());
            mBinding.wifiTv.setText("");
            mBinding.wifiTv.setVisibility(View.INVISIBLE);
        } else {
            // Builds the label from the localized prefix followed by a "%1$s" slot that receives
            // the SSID.
            String ssid = String.format(getSourceString(SrcStringManager.SRC_addevice_current_network) + "%1$s", objects[0]);
            changed = !ssid.equals(mBinding.wifiTv.getText().toString());
            mBinding.wifiTv.setText(ssid);
            mBinding.wifiTv.setVisibility(View.VISIBLE);
        }
        return changed;
    }

    /**
     * 设备未连接提示
     */
    private void showNoConnectDeviceTip() {
        if (mNoConnectDialog == null) {
            mNoConnectDialog = new CommonTipDialog(SearchGuidedActivity.this);
            mNoConnectDialog.show();
            mNoConnectDialog.mTitleTv.setVisibility(View.VISIBLE);
            mNoConnectDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mNoConnectDialog.mTitleTv.setTextSize(16f);
            mNoConnectDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mNoConnectDialog.setTitleTopMargin(14f);
            mNoConnectDialog.mContentTv.setText(SrcStringManager.SRC_addevice_disconnect_hotspot);
            mNoConnectDialog.setContentMargins(35f, 21f, 35f, 23f);
            mNoConnectDialog.hideCancelBtn();
            mNoConnectDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        }
        if (!mNoConnectDialog.isShowing()) {
            mNoConnectDialog.show();
        }
    }

    private void dismissNoConnectDeviceTip() {
        if (mNoConnectDialog != null) {
            if (mNoConnectDialog.isShowing()) {
                mNoConnectDialog.dismiss();
            }
        }
    }

    /**
     * 获取设备列表
     */
    private void getDeviceList() {
        if (mListTask == null) {
            mListTask = new TaskRequestDeviceList(this, GET_DEVICE_LIST, 0);
            mListTask.setCallback(this);
        }

        if (mListTask != null && mDeviceInfos == null) {
            if (mListTask.isRunning()) {
                mListTask.requestStop();
            }
            mListTask.exec(0L, mAccessToken, null, true);
        }
    }

    /**
     * Ends any WaitTimer wait and clears the change flag. On a device network it starts the LAN
     * scan in unknown-ID mode, or the hotspot scan for the known device otherwise; anywhere else
     * it hides loading and shows the no-connection tip.
     */
    private void doWiFiChangeCheck() {
        if (mWaitCheckWiFi) {
            mWaitCheckWiFi = false;
            if (null != mWaitTimer) {
                mWaitTimer.cancel();
            }
        }
        if (mWifiConnectChange.get()) {
            mWifiConnectChange.set(false);
        }
        if (DeviceTool.isConnectOnIPC(SearchGuidedActivity.this)) {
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
     * Logs the whole seconds spent in the system settings under "9900", then resets the start time
     * so a later resume without a settings visit logs nothing.
     */
    private void recordWiFiPage() {
        mEndSettingTime = System.currentTimeMillis();
        long timeCost = (mEndSettingTime - mStartSettingTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("9900", timeCost);
        mStartSettingTime = 0;
    }

    private void receiveWifiConnected() {
        // Repeats the 1000 ms filter because the pre-API-21 receiver path calls this method
        // directly.
        if((System.currentTimeMillis() - mCreateTime) < 1000) {
            return;
        }
        if (mPreview.get()) {
            return;
        }

        connectedSSIDHasChange();
        // When focused the check runs now; otherwise it waits in mDelayTask, which replaces any
        // earlier pending action, until onResume.
        if (mFocused) {
            dismissNoConnectDeviceTip();
            showLoading(false);
            doWiFiChangeCheck();
        } else {
            mDelayTask = new DelayTask() {
                @SuppressLint("SetTextI18n")
                @Override
                public void doTask(Context context) {
                    dismissNoConnectDeviceTip();
                    showLoading(false);
                    doWiFiChangeCheck();
                }
            };
        }
    }

    /**
     * Network-state broadcasts mark that a change happened. Before API 21 they also track
     * connected transitions and call receiveWifiConnected on the first connected report or on a
     * change from disconnected to connected. Wi-Fi being switched off only refreshes the SSID
     * label.
     */
    private class WiFiStateBroadcastReceiver extends BroadcastReceiver {

        /**
         * Stays null until the first broadcast that carries NetworkInfo, so that first report sets
         * the baseline.
         */
        private AtomicBoolean mState;

        WiFiStateBroadcastReceiver() {
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                if((System.currentTimeMillis() - mCreateTime) < 1000) {
                    return;
                }
                mWifiConnectChange.set(true);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (null != netInfo) {
                        boolean connected = netInfo.isConnected();
                        if (null == mState) {
                            mState = new AtomicBoolean(connected);
                            if (connected) {
                                receiveWifiConnected();
                            }
                        } else {
                            if (mState.get() != connected) {
                                mState.set(connected);
                                if (connected) {
                                    receiveWifiConnected();
                                }
                            }
                        }
                    }
                }
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        // Skips label updates once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        connectedSSIDHasChange();
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Used only for its onFinish; it is started in onResume and cancelled by doWiFiChangeCheck or
     * onDestroy.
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
            // Acts only if doWiFiChangeCheck has not already ended the wait, hiding loading and
            // dropping the change flag.
            if (mWaitCheckWiFi) {
                dismissLoading();
                if (mWifiConnectChange.get()) {
                    mWifiConnectChange.set(false);
                }
            }
        }
    }

    /**
     * Sizes each page to the parent width minus 2 × (31 + 22) dp and adds margins so neighbours
     * peek in. The first page gets 53 dp before and 11 dp after, the last the reverse, middle
     * pages 11 dp on each side, and left and right are swapped in RTL.
     */
    public class GuideItemDecoration extends RecyclerView.ItemDecoration {

        private Context mContext;
        private float mPageMargin = 22f;// 每页的间距
        private float mLeftPageVisibleWidth = 31f;// 左右两边露出的宽度
        private int mItemWidth = -1;
        private int mItemHeight = -1;
        private boolean mRtl;

        public GuideItemDecoration(Context context) {
            mContext = context;
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                mRtl = true;
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            int reallyWidth = parent.getWidth();
            int reallyHeight = parent.getHeight();

            // Calculated once from the first measured parent width and cached through the -1
            // marker. At 1080 px and density 3, 106 dp is 318 px, which gives 762 px pages.
            if (mItemWidth == -1) {
                mItemWidth = reallyWidth - (int) DisplayUtil.dip2px(mContext, (mLeftPageVisibleWidth + mPageMargin) * 2);
            }
            if (mItemHeight == -1) {
                mItemHeight = reallyHeight;
            }

            int leftSpace = 0;
            int rightSpace = 0;
            if (position == 0) {
                leftSpace = (int) DisplayUtil.dip2px(mContext, mPageMargin + mLeftPageVisibleWidth);
                rightSpace = (int) DisplayUtil.dip2px(mContext, mPageMargin / 2);
            } else if (position == itemCount - 1) {
                leftSpace = (int) DisplayUtil.dip2px(mContext, mPageMargin / 2);
                rightSpace = (int) DisplayUtil.dip2px(mContext, mPageMargin + mLeftPageVisibleWidth);
            } else {
                // 中间页
                leftSpace = (int) DisplayUtil.dip2px(mContext, mPageMargin / 2);
                rightSpace = (int) DisplayUtil.dip2px(mContext, mPageMargin / 2);
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (mRtl) {
                lp.setMargins(rightSpace, 0, leftSpace, 0); // left, top, right, bottom
            } else {
                lp.setMargins(leftSpace, 0, rightSpace, 0);
            }
            lp.width = mItemWidth;
            view.setLayoutParams(lp);
        }

        /**
         * Returns the page stride, the width plus two half-margins: at density 3 that is 66 + 762
         * = 828 px, the divisor onScrolled uses.
         */
        public int getItemWidth() {
            return (int) DisplayUtil.dip2px(mContext, mPageMargin) + mItemWidth;
        }

        public int getItemHeight() {
            return mItemHeight;
        }
    }

    /**
     * When a prompt finishes, and auto-advance is still on, it schedules a smooth scroll to the
     * given page one second later under the "next_page" token. The idle scroll state then calls
     * onPageChange, which plays the next prompt, and this repeats up to the last page.
     */
    private MediaPlayer.OnCompletionListener addDelayScrollToNextPageListener(int currentPosition) {
        return mp -> {
            if (mHandler != null) {
                if (mAutoScrollNext) {
                    mHandler.postAtTime(new Runnable() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                mBinding.guideRv.smoothScrollToPosition(currentPosition);
                            }
                        }
                    }, "next_page", SystemClock.uptimeMillis() + 1000);
                }
            }
        };
    }

    /**
     * Removes only the runnables posted with the "next_page" token, so pending Wi-Fi checks stay
     * queued.
     */
    private void cancelDelayScrollToNextPage() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages("next_page");
        }
    }
}
