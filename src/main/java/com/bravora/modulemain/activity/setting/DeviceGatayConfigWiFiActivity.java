/*
 * Sends a Wi-Fi SSID and password, both Base64-encoded, to the device whose uid arrives in the
 * intent, then waits for it to join. After the set session returns account 0, a 60 s countdown
 * shows the seconds left, and a handler queries the wireless state 5 s later and then every 5 s
 * while it reads "connecting". "connected" ends with a toast and RESULT_OK, and any other state or
 * non-zero reply shows the error layout. The handler, timer and exit dialog are shared fields;
 * onDestroy cancels them and nulls mHandler, which each async callback checks before touching the
 * UI.
 */
package com.bravora.modulemain.activity.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.databinding.ActivityDeviceGatayConfigWiFiBinding;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 网关WiFi配置
 */
public class DeviceGatayConfigWiFiActivity extends BaseActivity {

    /**
     * Intent extra keys for the plain-text password and SSID, read and encoded in initData.
     */
    public static final String TAG_PWD = "wifi_pwd";

    public static final String TAG_SSID = "wifi_ssid";

    public static final String BUNDLE_FROME_CONFIG_WIFI = "frome_config_wifi";

    @SuppressWarnings("unused")
    private static final String TAG = "DeviceConfigWiFiActivity";

    /**
     * Tags that choose the screen state in handleLayoutChange.
     */
    private static final String TAG_SEARCH = "search";

    private static final String TAG_SUCCESS = "success";

    private static final String TAG_FAILED = "failed";

    /**
     * 轮询查询WiFi连接状态的handler what
     */
    private static final int WHAT_QUERY_LOOP = 28;

    /**
     * Wait in milliseconds before the first query after the set session and between later queries.
     */
    private static final long QUERY_LOOP_DELAY = 5000;

    private ActivityDeviceGatayConfigWiFiBinding mBinding;

    private SearchTimer mTimer;

    private CommonTipDialog mExitDialog;

    private DeviceWrapper mWrapper;

    private String mSsid;
    private String mPwd;

    /**
     * Created in initData and nulled in onDestroy; callbacks take a snapshot of it to tell whether
     * the activity has been torn down.
     */
    @SuppressWarnings("HandlerLeak")
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityDeviceGatayConfigWiFiBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Without a uid or a known device the screen closes before any init, so later code never
        // sees a null mWrapper.
        String uid = getIntent().getStringExtra("uid_key");
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (null == mWrapper) {
            finish();
            return;
        }
        initData();
        initView();
        initEvent();
    }


    private void initData() {
        mSsid = EncryptionUtil.encodeBase64(getIntent().getStringExtra(TAG_SSID));
        mPwd = EncryptionUtil.encodeBase64(getIntent().getStringExtra(TAG_PWD));
        // The no-argument Handler binds to the looper of the creating thread, here the main
        // thread. Each WHAT_QUERY_LOOP message runs a query with postdelay true, so a "connecting"
        // reply schedules the next one.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == WHAT_QUERY_LOOP) {
                    queryChannelInfo(true);
                }
            }
        };
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_Configure_network_progress));
        mBinding.loadingTvDs.setText(SrcStringManager.SRC_devicesetting_Configure_please_wait);
        //失败title
        mBinding.errorTvTitle.setText(SrcStringManager.SRC_devicesetting_Failed_configure_network);
        mBinding.errorTvDs.setText(SrcStringManager.SRC_devicesetting_network_status_WiFi_password);
        //加载失败按钮
        mBinding.endTv.setText(SrcStringManager.SRC_password_Reconfigure);
        mBinding.endTv.setOnClickListener(this::onClickEnd);

        Glide.with(this).asGif().load(R.mipmap.icon_add_search_device)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter())
                .into(mBinding.loadingIv);

    }

    private void initEvent() {
        mWrapper.getDevice().getOptions().newSetSession().usePassword().closeAfterFinish().modifyWifi(mSsid, mPwd, "")
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int account, int errorCode, int requestCode) {
                        // The snapshot is used to post onto the main thread, and mHandler is
                        // checked again inside because onDestroy may run between the post and its
                        // execution.
                        Handler handler = mHandler;
                        if (isFinishing() || null == handler) {
                            return;
                        }
                        handler.post(() -> {
                            if (null == mHandler) {
                                return;
                            }
                            // Account 0 counts as success: a 60000 ms countdown with 1000 ms ticks
                            // starts, and the first state query is queued 5 s later.
                            if (account == 0) {
                                mTimer = new SearchTimer(60000, 1000);
                                mTimer.start();
                                if (null != mHandler) {
                                    mHandler.sendMessageDelayed(mHandler.obtainMessage(WHAT_QUERY_LOOP), QUERY_LOOP_DELAY);
                                }
                            } else {
                                switchLayoutWithTag(TAG_FAILED);
                            }
                        });

                    }
                }).commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the dialog, stops the countdown and drops pending queries, so none of them
        // touches views after destroy.
        if (null != mExitDialog) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void onClickEnd(View v) {
        finish();
    }

    /**
     * The toolbar back and the hardware back key both go through handleBackClicked.
     */
    @Override
    protected boolean onBackClicked() {
        handleBackClicked();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void switchLayoutWithTag(String tag) {
        handleLayoutChange(tag);
    }

    /**
     * Any open exit dialog is dismissed first, so the new state is not hidden behind it.
     */
    private void handleLayoutChange(String tag) {
        if (null != mExitDialog) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
        }

        switch (tag) {
            case TAG_SEARCH:
                // Search state shows the loading layout and sends the Wi-Fi settings again through
                // initEvent.
                setBaseTitle(getString(SrcStringManager.SRC_devicesetting_Configure_network_progress));
                mBinding.loading.setVisibility(View.VISIBLE);
                mBinding.errorLayout.setVisibility(View.GONE);
                initEvent();
                break;

            case TAG_SUCCESS:

                // On success both the countdown and the polling stop before the screen closes with
                // RESULT_OK.
                if (null != mTimer) {
                    mTimer.cancel();
                    mTimer = null;
                }

                if (null != mHandler) mHandler.removeMessages(WHAT_QUERY_LOOP);

                JAToast.show(this, getSourceString(SrcStringManager.SRC_adddevice_configure_network_succed));
                setResult(RESULT_OK);
                finish();
                break;

            case TAG_FAILED:

                // On failure the countdown and polling stop, and the error layout offers a button
                // whose click only finishes the screen.
                if (null != mTimer) {
                    mTimer.cancel();
                    mTimer = null;
                }

                setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_connect_result));
                mBinding.loading.setVisibility(View.GONE);
                mBinding.errorLayout.setVisibility(View.VISIBLE);
                if (null != mHandler) mHandler.removeMessages(WHAT_QUERY_LOOP);
                break;
        }
    }

    /**
     * A visible loading layout means configuration is still in progress.
     */
    private boolean isTagLayoutShow() {
        return mBinding.loading.getVisibility() == View.VISIBLE;
    }

    /**
     * Leaving mid-configuration needs confirmation; from the error layout back closes at once.
     */
    private void handleBackClicked() {
        if (isTagLayoutShow()) {
            showExitDialog();
        } else {
            finish();
        }
    }

    private void showExitDialog() {
        // Built and shown once, then customised; later calls only re-show it. Confirm stops the
        // countdown and closes the screen, and cancel leaves configuration running.
        if (null == mExitDialog) {
            mExitDialog = new CommonTipDialog(DeviceGatayConfigWiFiActivity.this);
            mExitDialog.show();
            mExitDialog.setContentMargins(-1f, 34f, -1f, 30f);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_addDevice_unfinished);
            mExitDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mExitDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c32));
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    endPairChannel();
                    finish();
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean clickConfirm) {

                }
            });
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * Only the countdown is cancelled here; queued queries are removed in onDestroy.
     */
    private void endPairChannel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

    }


    /**
     * 搜索倒计时，结束后再查询一次连接状态
     */
    private class SearchTimer extends CountDownTimer {

        private long mStartMils;

        public SearchTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mStartMils = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 59500 ms shows "59s". If a tick reports under one
            // second left, the result is failed and the timer stops.
            int time = (int) (millisUntilFinished / 1000);
            mBinding.loadingTv.setText(time + "s");
            if (time == 0) {
                switchLayoutWithTag(TAG_FAILED);
                cancel(); //停止定时器
            }
        }

        @Override
        public void onFinish() {
            // When the countdown runs out, one last query runs with postdelay false, so a state
            // still reading "connecting" now counts as failed.
            queryChannelInfo(false);
            mTimer = null;
        }
    }

    /**
     * The postdelay flag decides how "connecting" is handled: true queues another query in 5 s,
     * and false falls through to failed. "connected" succeeds in either case, and a non-zero
     * account fails.
     */
    private void queryChannelInfo(boolean postdelay) {
        mWrapper.getDevice().getOptions().newGetSession().usePassword().closeAfterFinish().appendWirelessStation().addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, int account, int errorCode, int flag) {
                Handler handler = mHandler;
                if (isFinishing() || null == handler) {
                    return;
                }
                handler.post(() -> {
                    if (null == mHandler) {
                        return;
                    }
                    if (account == 0) {
                        if (postdelay && "connecting".equals(device.getOptions().getWirelessState())) {
                            if (null != mHandler) {
                                mHandler.sendMessageDelayed(mHandler.obtainMessage(WHAT_QUERY_LOOP), QUERY_LOOP_DELAY);
                            }
                        } else if ("connected".equals(device.getOptions().getWirelessState())) {
                            switchLayoutWithTag(TAG_SUCCESS);
                        } else {
                            switchLayoutWithTag(TAG_FAILED);
                        }

                    } else {
                        switchLayoutWithTag(TAG_FAILED);
                    }
                });

            }
        }).commit();
    }
}
