/*
 * Walks the user through joining the device's Wi-Fi from the system settings screen, then scans
 * for the device and either opens the video preview or returns RESULT_OK. Opening settings clears
 * mReturned and mConnectDeviceWifi. A Wi-Fi broadcast receiver and a 2-second check posted from
 * onActivityResult can each start the scan, and mConnectDeviceWifi keeps them from both acting.
 * The scan reports back through onTaskChanged, onTaskError and onTaskTimeout. Navigation waits for
 * onResume, through mDelayTask, while the activity is not focused.
 */
package com.dalvafen.device.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.ViewTreeObserver;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.databinding.DeviceActivityPreconnectDeviceBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.CenterAlignImageSpan;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

/**
 * 说明：配置设备网络前，需检查是否已连接设备热点
 */
public class PreConnectDeviceActivity extends DeviceTaskActivity<DeviceActivityPreconnectDeviceBinding> {

    /**
     * Read in initData and defaults to true when absent. When false, a found device ends the
     * activity with RESULT_OK instead of opening the preview.
     */
    public static final String BUNDLE_AUTO_PREVIEW = "bundle_auto_preview";
    /**
     * Used both to read the incoming setup info and to pass the found info on to
     * PreViewDeviceVideoActivity.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    /**
     * Lets onActivityResult tell the Wi-Fi settings screen's result apart from any other.
     */
    private static final int REQUEST_SETTING_CODE = 0x123;
    private static final String TAG = "PreConnectDeviceActivity";

    private Handler mHandler;
    private WifiManager mWifiManager;

    /**
     * True between onResume and onPause; gotoPreviewPage uses it to choose between starting the
     * preview now and deferring it.
     */
    private boolean mFocused;
    private boolean mAutoPreview;
    /**
     * Set by the first gotoPreviewPage call that gets past the null check, so later search results
     * cannot open a second preview.
     */
    private boolean mPreview;
    /**
     * False until the user comes back from settings; while false, the receiver ignores connection
     * events.
     */
    private boolean mReturned;
    /**
     * Set when the receiver has started the scan, so the delayed check in onActivityResult neither
     * scans again nor hides the loading view.
     */
    private boolean mConnectDeviceWifi;
    /**
     * Created lazily in getDeviceInfoByDeviceWifi; onTaskTimeout reads its timeout duration.
     */
    private BaseTask mScanLanTask;

    private WiFiStateReceiver mWiFiStateReceiver;
    private WifiEventReceiver mWifiEventReceiver;
    /**
     * Pending navigation, run once by onResume and then cleared.
     */
    private DelayTask mDelayTask;

    public interface DelayTask {
        void doTask();
    }

    @Override
    protected void init() {
        super.init();

        initData();
        initView();
    }

    private void initData() {
        mHandler = new Handler();
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        mAutoPreview = getIntent().getBooleanExtra(BUNDLE_AUTO_PREVIEW, true);

        // Guards against registering the receivers twice; onDestroy unregisters them and nulls
        // these fields.
        if (null == mWiFiStateReceiver) {
            mWiFiStateReceiver = new WiFiStateReceiver(this);
            mWiFiStateReceiver.init();

            mWifiEventReceiver = new WifiEventReceiver();
            // Connection events caught by the registered WifiEventReceiver are handed to
            // mWiFiStateReceiver as its listener.
            mWifiEventReceiver.setListener(mWiFiStateReceiver);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            registerReceiver(mWifiEventReceiver, intentFilter);
        }
    }

    private void initView() {

        bindBack();

        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_network_configuration));
        // "[icon]" marks where an image span is placed once the text view has been measured; six
        // characters long.
        String text1 = getSourceString(SrcStringManager.SRC_addevice_input_phone_set) + "[icon]" + getSourceString(SrcStringManager.SRC_addevice_wireless_network);
        String text2 = getSourceString(SrcStringManager.SRC_addevice_select_IPC_wlan);
        String text3 = getSourceString(SrcStringManager.SRC_addevice_return_app) + "[icon]" + getSourceString(SrcStringManager.SRC_adddevice_return_APP_icon);

        // Heights are zero before layout, so icon sizing waits for a pass where tip1Tv has a
        // height, then removes the listener so it runs only once.
        mBinding.tip1Tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mBinding.tip1Tv.getHeight() > 0) {
                    mBinding.tip1Tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int iconStart = text1.indexOf("[icon]");
                    Drawable drawable = getResources().getDrawable(R.mipmap.wangluo_wifi_icon);
                    // The icon is as wide as the text view is high and 5.5dp shorter. At density
                    // 2, a 60px-high view gives 60 by 49 px bounds.
                    drawable.setBounds(0, 0, mBinding.tip1Tv.getHeight(), (int) ((mBinding.tip1Tv.getHeight() - DisplayUtil.dip2px(PreConnectDeviceActivity.this, 5.5f))));
                    CenterAlignImageSpan imageSpan1 = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    SpannableString spannableString = new SpannableString(text1);
                    // The span covers exactly the six characters of "[icon]", which is always
                    // present because it was concatenated in above.
                    spannableString.setSpan(imageSpan1, iconStart, iconStart + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    mBinding.tip1Tv.setText(spannableString);

                    iconStart = text3.indexOf("[icon]");
                    drawable = getResources().getDrawable(R.mipmap.wangluo_wifi_icon);
                    // tip3Tv is sized from its own height, read in the same layout pass as tip1Tv.
                    drawable.setBounds(0, 0, mBinding.tip3Tv.getHeight(), (int) ((mBinding.tip3Tv.getHeight() - DisplayUtil.dip2px(PreConnectDeviceActivity.this, 5.5f))));
                    CenterAlignImageSpan imageSpan3 = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    spannableString = new SpannableString(text3);
                    spannableString.setSpan(imageSpan3, iconStart, iconStart + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    mBinding.tip3Tv.setText(spannableString);
                }
            }
        });


        // If the localized text contains the eight-character marker "11111111", those characters
        // are shown bold and underlined; otherwise the text is set plain.
        int nameStart = text2.indexOf("11111111");
        int nameEnd = nameStart + 8;
        if (nameStart >= 0) {
            SpannableString spannableString = new SpannableString(text2);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableString.setSpan(styleSpan, nameStart, nameEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(underlineSpan, nameStart, nameEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mBinding.tip2Tv.setText(spannableString);
        } else {
            mBinding.tip2Tv.setText(text2);
        }
        mBinding.tip4Tv.setText(SrcStringManager.SRC_adddevice_note_network);
        mBinding.settingTv.setText(SrcStringManager.SRC_adddevice_go_to_set);

        mBinding.settingTv.setOnClickListener(v -> onSettingClicked());
        // Any default language code containing "zh" gets the first illustration; every other
        // language gets the English one.
        if (Locale.getDefault().getLanguage().contains("zh")) {
            mBinding.tip1Iv.setImageResource(R.mipmap.android_icon);
        } else {
            mBinding.tip1Iv.setImageResource(R.mipmap.english_android_icon);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mFocused = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFocused = true;
        // Runs navigation that gotoPreviewPage deferred while the activity was unfocused.
        if (null != mDelayTask) {
            mDelayTask.doTask();
            mDelayTask = null;
        }
    }

    @Override
    protected DeviceActivityPreconnectDeviceBinding bindView() {
        return DeviceActivityPreconnectDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mHandler) {
            // Drops the pending 2-second check so it cannot run after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mWifiManager = null;

        if (null != mScanLanTask) {
            mScanLanTask.release();
            mScanLanTask = null;
        }

        if (null != mWifiEventReceiver) {
            // Matches the single registration in initData; the null check keeps it from being
            // unregistered twice.
            unregisterReceiver(mWifiEventReceiver);
            mWifiEventReceiver = null;
            mWiFiStateReceiver = null;
        }
    }

    public void onSettingClicked() {
        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_SETTING_CODE);
        // Clearing both flags makes the receiver ignore connection events until onActivityResult
        // marks the user as returned.
        mReturned = false;
        mConnectDeviceWifi = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from settings counts.
        if (requestCode == REQUEST_SETTING_CODE) {
            mReturned = true;
            // With Wi-Fi off, nothing is scheduled and no loading view appears.
            if (mWifiManager != null && mWifiManager.isWifiEnabled()) {
                showLoading(false);
                // Gives the connection 2 seconds to settle. If DeviceTool.isConnectOnIPC is then
                // true and the receiver has not already scanned, the scan starts here. If the
                // receiver has scanned, the loading view is left for the task to end.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (DeviceTool.isConnectOnIPC(PreConnectDeviceActivity.this)
                                && !mConnectDeviceWifi) {
                            getDeviceInfoByDeviceWifi();
                        } else if (!mConnectDeviceWifi) {
                            dismissLoading();
                        }
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object result, boolean success) {
        super.onTaskChanged(taskTag, result, success);
        // Only the device search matters here; a non-null result replaces the setup info passed in
        // through the intent.
        if (taskTag == DeviceSetupTag.SEARCH_DEVICE_1) {
            if (null != result) {
                mSetupInfo = (DeviceSetupInfo) result;
            }
            dismissLoading();
            if (mAutoPreview) {
                gotoPreviewPage();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object error) {
        super.onTaskError(taskTag, error);

        if (taskTag == DeviceSetupTag.SEARCH_DEVICE_1) {
            dismissLoading();
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object taskInfo, long costTime) {
        // 超时终止
        if (costTime >= mScanLanTask.getTimeoutDuration() * 2L) {
            // Ends the wait once the elapsed time reaches twice the task's timeout, returning
            // true. For example, a 5000 ms timeout stops at 10000 ms.
            dismissLoading();
            return true;
        }

        // Shorter waits fall back to the base class's handling.
        return super.onTaskTimeout(taskTag, taskInfo, costTime);
    }

    private class WiFiStateReceiver extends WifiConnectReceive {

        public WiFiStateReceiver(Context context) {
            super(context);
        }

        @Override
        public void onWifiConnected(Intent intent, NetworkInfo networkInfo) {
            super.onWifiConnected(intent, networkInfo);
            // Connection events before the user returns from settings are ignored, including any
            // that arrive before settings was ever opened.
            if (!mReturned) {
                return;
            }
            if (DeviceTool.isConnectOnIPC(PreConnectDeviceActivity.this)) {
                // Must be set before scanning so the delayed check posted from onActivityResult
                // skips its own scan and its dismissLoading.
                mConnectDeviceWifi = true;
                showLoading(false);
                getDeviceInfoByDeviceWifi();
            }
        }
    }

    private void getDeviceInfoByDeviceWifi() {

        if (null == mScanLanTask) {
            // The SEARCH_DEVICE_1 tag routes results to the matching branches of the task
            // callbacks, with this activity as the callback.
            mScanLanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_1, 5000);
            mScanLanTask.setCallback(this);
        } else if (mScanLanTask.isRunning()) {
            // A scan already in progress is stopped and run again, with 1000 as exec's first
            // argument instead of the 0 used for a new or idle task.
            mScanLanTask.requestStop();

            mScanLanTask.exec(1000, mSetupInfo
                    , true
                    , false
                    , false
                    , false);
            return;
        }

        mScanLanTask.exec(0, mSetupInfo
                , true
                , false
                , false
                , false);

    }

    private void gotoPreviewPage() {
        // With no setup info, nothing happens, and mPreview stays false so a later result can
        // still navigate.
        if (null == mSetupInfo) {
            return;
        }

        // mPreview is set before any intent is built, so a second result arriving during a
        // deferred navigation is ignored.
        if (mPreview) {
            return;
        }
        mPreview = true;

        // Private info is cleared before the setup info is put into the preview intent.
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) { // 未获取焦点时延后到 onResume 再跳转
            Intent intent = new Intent(this, PreViewDeviceVideoActivity.class);
            intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
            startActivity(intent);
            finish();
        } else {
            // Built while unfocused; onResume runs it once. Because of the mPreview guard, at most
            // one such task is ever created.
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    Intent intent = new Intent(PreConnectDeviceActivity.this, PreViewDeviceVideoActivity.class);
                    intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                    startActivity(intent);
                    finish();
                }
            };
        }

    }
}
