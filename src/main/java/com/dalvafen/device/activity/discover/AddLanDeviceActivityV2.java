/*
 * Drives a screen that searches the local network for devices. It shows a 60-second countdown
 * while the search runs, then shows either the found-device list or an empty-result panel with a
 * retry button. Tapping a device fills `mSetupInfo` and derives a serial ID from the device model.
 * Depending on the ODM flag, the IPC Wi-Fi state and the serial prefix, the tap then opens a
 * pairing-success page, a Wi-Fi config page or an ID-add page, or connects in place. In-place
 * connection runs `TaskConnectDevice`, which asks for a password on an authentication failure.
 * Timestamps taken at resume, search end and pause feed page-stay statistics.
 */
package com.dalvafen.device.activity.discover;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.X35ConfigWifiActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity;
import com.dalvafen.device.adapter.DeviceScanLanRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivityAddLanDeviceV2Binding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.dev.UIUpgrade;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 局域网搜索
 */
public class AddLanDeviceActivityV2 extends AddLanDeviceActivity<DeviceActivityAddLanDeviceV2Binding> {

    private static final String TAG = "AddLanDeviceActivityV2";

    /**
     * Passed to `setAuthFailedCount` as the number of reconnect attempts the connect task makes
     * after authentication fails.
     */
    private static final int CONNECT_RETRY_COUNT = 3;
    /**
     * Timeout in milliseconds handed to the connect task. The timeout callback gives up only when
     * the total duration reaches three times this value, 15000 ms.
     */
    private static final int CONNECT_TIMEOUT = 5 * 1000;

    private DevicePwdDialog mPwdDialog;
    private BaseTask mConnectTask;
    /**
     * Becomes true once the user submits a password from the dialog. It decides whether an error
     * -24 reopens the dialog or shows a wrong-password toast. It is cleared on success, on the
     * final timeout and after that toast.
     */
    private boolean mVerifyDevPwd;

    /**
     * Comes from `JAMe.isFNKStyle()`. When true, a tapped device is connected in place instead of
     * going to `AddIDDeviceActivity`. It stays false if reading the config throws.
     */
    private boolean mUseODMConfig;                      // 是否适用ODM配置

    private static final long MAX_COUNTDOWN_TIME = 60 * 1000; // 设置最大倒计时时间60s

    /**
     * Last remaining time in milliseconds reported by the countdown; only the whole seconds are
     * shown.
     */
    private long mSearchCountdownTime;
    private CountDownTimer mCountDownTimer;

    /**
     * Set true when the first search result hides the searching panel, and false when the
     * countdown ends with an empty list. `onPause` uses it to pick which stay time to log.
     */
    private boolean mIsHaveDevice = false; // 是否搜到设备

    /**
     * Reset on every resume and on retry, so the logged search duration starts from the latest of
     * these.
     */
    private long mStartSearchTime;
    /**
     * Stays 0 until a search first ends, either at the first result or at an empty countdown end.
     * `onPause` skips the empty-page log while it is 0.
     */
    private long mEndSearchTime;
    private long mEndTime;
    private long mEndEmptyTime;

    @Override
    protected DeviceActivityAddLanDeviceV2Binding bindView() {
        return DeviceActivityAddLanDeviceV2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void init() {
        super.init();
        initODM();
        initData();
        initView();
        initTask();
    }


    private void initTask() {
        // A single connect task is created per activity and reused by every connect attempt.
        mConnectTask = new TaskConnectDevice(this, DeviceSetupTag.CONNECT_DEVICE_2, CONNECT_TIMEOUT);
        mConnectTask.setCallback(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long duration) {
                // Returning true tells the task to drop the attempt. This happens only once the
                // accumulated duration reaches 15000 ms. For example, 10000 returns false and the
                // task keeps trying, while 15000 hides loading, shows the timeout toast and
                // returns true.
                boolean remove = false;
                if (duration >= 3 * CONNECT_TIMEOUT) {
                    dismissLoading();
                    showToast(SrcStringManager.SRC_connection_timeout);
                    mVerifyDevPwd = false;
                    remove = true;
                }
                return remove;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object data, boolean finish) {
                // 连接成功
                dismissLoading();
                // A successful in-place connect opens the success page with local mode false. The
                // ODM shortcut for a single device on IPC Wi-Fi passes true instead.
                Intent intent = new Intent(AddLanDeviceActivityV2.this, AddQrPairDeviceSuccessActivity.class);
                intent.putExtra("bundle_device_setup_info", mSetupInfo);
                intent.putExtra("bundle_local_mode", false);
                startActivity(intent);
                mVerifyDevPwd = false;
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object data) {
                // 连接失败
                dismissLoading();
                // The error code is expected as an int in `data`. Only -24 gets special handling;
                // any other code just hides the loading indicator.
                int error = (int) data;
                switch (error) {
                    case -24: // 认证失败
                        // The first authentication failure with the default empty password asks
                        // for a password. A failure after the user has entered one shows an error
                        // and clears the flag, so the next failure asks again.
                        if (!mVerifyDevPwd) {
                            showInputPwdDialog();
                        } else {
                            showToast(SrcStringManager.SRC_devicelist_device_password_error);
                            mVerifyDevPwd = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // 密码错误后，重连3次
        ((TaskConnectDevice) mConnectTask).setAuthFailedCount(CONNECT_RETRY_COUNT);
    }

    private void initODM() {
        // Any exception while reading the config is printed and swallowed, leaving `mUseODMConfig`
        // false.
        try {
            // ODM配置
            JAMe jaMe = mODMManager.getJaMe();
            if (jaMe != null) {
                mUseODMConfig = jaMe.isFNKStyle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void execConnectTask() {
        if (mConnectTask != null) {
            // A running attempt is stopped first, so submitting a new password restarts the
            // connection instead of overlapping it. Once `onDestroy` nulls the task, this method
            // does nothing.
            if (mConnectTask.isRunning()) {
                mConnectTask.requestStop();
            }
            mConnectTask.exec(0, mSetupInfo, false, true);
            showLoading(false);
        }
    }

    /**
     * Left empty; leaving the screen goes through `cancelTv`, `onBackClick` or the hardware back
     * key instead.
     */
    @Override
    protected void bindBack() {
    }

    @Override
    protected boolean onResumeRefresh() {
        // Always false, so `onCreate` starts the search right away through `doTask`.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!onResumeRefresh()) {
            doTask();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartSearchTime = System.currentTimeMillis();
    }

    /**
     * Handles `cancelTv`. It finishes the activity because `onBackClicked` always returns false.
     */
    public void onBackClick(View v) {
        if (!onBackClicked()) {
            finish();
        }
    }

    @Override
    protected boolean onBackClicked() {
        return false;
    }

    @Override
    protected void initAnim() {
    }

    private void initData() {
        // The activity registers itself for item callbacks, which arrive in `onDeviceItemClicked`
        // and `onAdapterNotify`.
        mAdapter = new DeviceScanLanRecyclerAdapter(this);
        mAdapter.setOnDeviceItemChangedListener(this);
    }

    private void initView() {
        // The shared title bar is bound from the root and hidden; this layout uses its own cancel
        // button.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleBgFl.setVisibility(View.GONE);

        mBinding.emptyTipsTv1.setText(SrcStringManager.SRC_addevice_no_device_found);
        mBinding.emptyTipsTv2.setText(SrcStringManager.SRC_addevice_no_device_found_tip_1);
        mBinding.cancelTv.setOnClickListener(this::onBackClick);
        mBinding.retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry closes the empty-page stay time, restarts the search clock and runs the
                // search again.
                AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2022/1/2");
                recordEmptyTime();
                mStartSearchTime = System.currentTimeMillis();
                execTask();
            }
        });

        // 搜索进度条
        mBinding.searchingTipsLoadingIv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.connect_loading_anim));

        // 移除ItemDecoration
        for (int i = 0; i < mBinding.scanListRv.getItemDecorationCount(); i++) {
            RecyclerView.ItemDecoration decoration = mBinding.scanListRv.getItemDecorationAt(i);
            if (decoration != null && decoration instanceof CommonItemDecoration) {
                mBinding.scanListRv.removeItemDecoration(decoration);
                // Removing a decoration shifts the later ones down by one, so the same index is
                // checked again.
                i--;
            }
        }
        mBinding.scanListRv.setAdapter(mAdapter);
        // The search-progress animation runs for the activity's lifetime, independent of the
        // countdown.
        mAdapter.setUIUpgradeLevel(UIUpgrade.LevelV2);
        if (ListConstants.X35_STYLE_ENABLED) {
            mBinding.scanListRv.setBackgroundColor(getResources().getColor(R.color.src_white));
        }
    }

    @Override
    public void onDeviceItemClicked(View v, String deviceID, Object item, boolean enable) {
        // Builds `mSetupInfo` from the tapped `LanDeviceInfo` and then routes to the next step.
        // Taps on already-added items or on non-`LanDeviceInfo` items do nothing beyond a toast or
        // return.
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2021/1/1");
        if (!enable) { // 设备已添加，禁止操作
            showToast(SrcStringManager.SRC_addDevice_already_exists);
            return;
        }
        if (!(item instanceof LanDeviceInfo)) {
            return;
        }
        LanDeviceInfo info = (LanDeviceInfo) item;

        // 初始化DeviceSetupInfo
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(info.getEseeId());
        mSetupInfo.setChannelCount(info.getChannelCount());
        mSetupInfo.setDeviceType(info.getDeviceType());
        mSetupInfo.setDeviceId(info.getDeviceID());
        // This is the default serial; the model checks below can overwrite it.
        mSetupInfo.setSerialId("JA" + info.getDeviceID());
        DeviceHelper.handleMulticastData(info, mSetupInfo);
        // The default user is admin with an empty password. If the device rejects that, the
        // connect task reports -24 and the password dialog opens.
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword(""); // 默认空密码

        if (mAdapter.getItemCount() == 1 && DeviceTool.isConnectOnIPC(this)) { // 只有一个设备，并且手机连接在IPC wifi下
            String serialId = mSetupInfo.getSerialId();
            // In ODM mode a single device on IPC Wi-Fi goes straight to the success page in local
            // mode, with `CLEAR_TOP` and no connect task.
            if (mUseODMConfig) {
                // ODM配置
                Intent intent = new Intent(AddLanDeviceActivityV2.this, AddQrPairDeviceSuccessActivity.class);
                intent.putExtra("bundle_device_setup_info", mSetupInfo);
                intent.putExtra("bundle_local_mode", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return;
            }
            // Serials not starting with "JAB" go to quick Wi-Fi config. With the default "JA" +
            // ID, this depends on the ID's first letter: ID "B12" gives "JAB12" and continues,
            // while ID "C12" gives "JAC12" and opens `X35ConfigWifiActivity`.
            if (TextUtils.isEmpty(serialId) || !serialId.startsWith("JAB")) {
                // 快速配网，"JAB"序列号的设备继续走下面的流程
                Intent intent = new Intent(AddLanDeviceActivityV2.this, X35ConfigWifiActivity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                startActivity(intent);
                return;
            }
        }

        if (info.getModel() != null) {
            // 判断修改序列号
            if (info.getModel().equals(DeviceType.TABLENVR.getName())) {
                mSetupInfo.setSerialId("JAT" + deviceID);
            } else if (info.getModel().equals(DeviceType.GATEWAY.getName())) {
                String eseeId = info.getDeviceID();
                if (!TextUtils.isEmpty(eseeId)) {
                    // The click's `deviceID` is compared with the info's own ID. If the info ID is
                    // "G5" and `deviceID` is "5", the serial is "JAG5". If the info ID is "ABC"
                    // and `deviceID` is "X9", the serial is "JAGX9". An empty info ID keeps the
                    // default serial.
                    if (eseeId.contains(deviceID)) {
                        mSetupInfo.setSerialId("JA" + info.getDeviceID());
                    } else {
                        mSetupInfo.setSerialId("JAG" + deviceID);
                    }
                }
            } else if (info.getModel().equals(DeviceType.NVR.getName())) {
                // NVR serials use the esee ID rather than the device ID.
                mSetupInfo.setSerialId("JAN" + info.getEseeId());
            }
        } else {
            if (info.getDeviceID() != null) {
                mSetupInfo.setSerialId("JA" + info.getDeviceID());
            }
        }

        if (mUseODMConfig) {
            // ODM配置
            mVerifyDevPwd = false;
            execConnectTask();
        } else {
            // Reuses a restored log collector or creates a V3 one. The serial prefix then replaces
            // the reported device type with fixed codes: JAT gives 56, JAG or JAR gives 55, and
            // JAN or JAD gives 51.
            AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
            collector = collector == null ? new AddDeviceLogV3() : collector;
            if (mSetupInfo != null) {
                collector.ChannelCnt(mSetupInfo.getChannelCount());
                collector.deviceType(mSetupInfo.getDeviceType());

                String serialId = mSetupInfo.getSerialId();
                if (!TextUtils.isEmpty(serialId)) {
                    if (serialId.startsWith("JAT")) {
                        collector.deviceType(56);
                    } else if (serialId.startsWith("JAG") || serialId.startsWith("JAR")) {
                        collector.deviceType(55);
                    } else if (serialId.startsWith("JAN") || serialId.startsWith("JAD")) {
                        collector.deviceType(51);
                    }
                }
                collector.setAbilityServer(mSetupInfo.getCapabilities());
            }

            Intent intent = new Intent(AddLanDeviceActivityV2.this, AddIDDeviceActivity.class);
            // The non-ODM path hands only the esee ID and an extra value of 4 to the next screen;
            // `mSetupInfo` is not passed.
            intent.putExtra("uid_key", mSetupInfo.getEseeId());
            intent.putExtra("extra", 4);
            startActivity(intent);
        }
    }

    /**
     * 及时响应物理回退按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes immediately without consulting `onBackClicked`.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAdapterNotify() {
        // The list container is revealed on the first adapter notification; nothing in this class
        // hides it again.
        if (mBinding.listLl.getVisibility() != View.VISIBLE) {
            mBinding.listLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean finish) {
        super.onTaskChanged(tag, data, finish);
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            // Only the first result of a search pass takes this branch, because it hides the
            // searching panel. Later results skip the timing record until `execTask` shows the
            // panel again.
            if (mBinding.searchingTipsCl.getVisibility() == View.VISIBLE) {
                mBinding.searchingTipsCl.setVisibility(View.GONE);
                recordSearchTime();
                mIsHaveDevice = true;
            }
        }
    }

    @Override
    protected void execTask() {
        // The searching panel reappears only if no devices are listed yet. On a retry with devices
        // still listed it stays hidden, and the countdown text is then not updated.
        if (mAdapter.isEmpty()) {
            mBinding.searchingTipsCl.setVisibility(View.VISIBLE);
        }
        mBinding.emptyTipsCl.setVisibility(View.GONE);
        mBinding.loadingIv.setVisibility(View.VISIBLE);
        mBinding.addDeviceTv.setText(SrcStringManager.SRC_adddevice_search_device);
        // The countdown starts before the base search begins, so the full 60 s covers the whole
        // search.
        startCountdown();
        super.execTask();
    }

    @Override
    protected void onTaskFinish() {
        super.onTaskFinish();
    }

    @SuppressLint("SetTextI18n")
    private void setSearchCountdownTime(long time) {
        mSearchCountdownTime = time;
        // The text shows whole seconds. For example, 59400 ms displays as "59s". Negative values
        // and updates while the panel is hidden or the activity is finishing are ignored.
        if (mSearchCountdownTime >= 0) {
            if (mBinding.searchingTipsCl.getVisibility() == View.VISIBLE && !isFinishing()) {
                mBinding.searchingTipsCountdownTv.setText(mSearchCountdownTime / 1000 + "s");
            }
        }
    }

    private void startCountdown() {
        setSearchCountdownTime(MAX_COUNTDOWN_TIME);
        // The timer is built once and reused; each `start()` runs the full 60 s again, ticking
        // every 1000 ms.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(MAX_COUNTDOWN_TIME, 1000) {

                @Override
                public void onTick(long millisUnitFinished) {
                    setSearchCountdownTime(millisUnitFinished);
                }

                @Override
                public void onFinish() {
                    // When time runs out, the search is stopped and the status text changes. The
                    // empty panel and the no-device timing are applied only if nothing was found.
                    if (isFinishing()) {
                        return;
                    }
                    stopTask();
                    mBinding.loadingIv.setVisibility(View.GONE);
                    mBinding.addDeviceTv.setText(SrcStringManager.SRC_addevice_Search_ends);
                    // 倒计时结束后未搜索到设备显示提示
                    if (mAdapter.isEmpty()) {
                        mBinding.searchingTipsCl.setVisibility(View.GONE);
                        mBinding.emptyTipsCl.setVisibility(View.VISIBLE);
                        recordSearchTime();
                        mIsHaveDevice = false;
                    }
                }
            };
        }
        mCountDownTimer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer is cancelled here only when the activity is finishing. A screen that is merely
        // stopped keeps counting.
        if (this.isFinishing()) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer, dismisses the dialog and releases the connect task. Nulling the task
        // turns later `execConnectTask` calls into no-ops.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = null;
        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }
        if (mConnectTask != null) {
            mConnectTask.release();
            mConnectTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On pause, logs how long the user stayed after the search ended, on either the list or
        // the empty panel. Nothing is logged if no search has ended yet.
        if (mIsHaveDevice) {
            recordHaveDeviceTime();
        } else if (mEndSearchTime != 0) {
            recordEmptyTime();
        }
    }

    private void recordHaveDeviceTime() {
        this.mEndTime = System.currentTimeMillis();
        // Result is in whole seconds since the search ended. For example, search end at 10000 ms
        // and pause at 17500 ms gives 7.
        long time = (mEndTime - mEndSearchTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("4060", time);
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2021/1/2", time);
    }

    private void recordEmptyTime() {
        this.mEndEmptyTime = System.currentTimeMillis();
        // Measured from the same search end as the list stay time. A retry calls this before
        // restarting, so the empty-panel time is closed first.
        long time = (mEndEmptyTime - mEndSearchTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("4040", time);
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2022/1/1", time);
    }

    private void recordSearchTime() {
        this.mEndSearchTime = System.currentTimeMillis();
        // Runs from the latest resume or retry to the first result or to the empty countdown end.
        // For example, a start at 0 and an end at 12900 ms gives 12.
        long time = (mEndSearchTime - mStartSearchTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("4020", time);
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2020/1/1", time);
    }

    private void showInputPwdDialog() {
        // The dialog is configured only on first use; later calls just show it again if hidden.
        if (mPwdDialog == null) {
            mPwdDialog = new DevicePwdDialog(this);
            mPwdDialog.show();
            mPwdDialog.setCancelable(false);
            mPwdDialog.setCanceledOnTouchOutside(false);
            // 设置标题
            mPwdDialog.mTitleTv.setText(SrcStringManager.SRC_addDevice_enter_password);
            mPwdDialog.mSubTitleTv.setText(SrcStringManager.SRC_adddevice_has_set_password);
            mPwdDialog.mSubTitleTv.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins set on `LayoutParams` are in pixels.
            params.setMargins(15, 15, 15, 0);
            mPwdDialog.mSubTitleTv.setLayoutParams(params);
            mPwdDialog.mSubTitleTv.setGravity(Gravity.CENTER);
            mPwdDialog.mPwdEt.setHint("");

            // 确认按钮
            mPwdDialog.mCommitBtn.setTextColor(getResources().getColor(R.color.src_c84));
            // Submitting stores the password and sets the flag before reconnecting, so a further
            // -24 shows the wrong-password toast instead of reopening the dialog.
            mPwdDialog.setOnClickBtnListener((devName, devPwd) -> {
                //初始化下一页需要的参数
                mSetupInfo.setDevicePassword(devPwd);

                //设置输入设备密码标识
                mVerifyDevPwd = true;
                //设备帐号密码验证
                execConnectTask();
            });
            // 取消按钮
            mPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
            mPwdDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            // Cancel only dismisses the dialog. `mVerifyDevPwd` stays false, so a later
            // authentication failure asks again.
            mPwdDialog.mCancelBtn.setOnClickListener(v -> mPwdDialog.dismiss());
            mPwdDialog.mCommitBtn.setBackgroundResource(R.drawable.device_selector_button_right_round_bg);
        }

        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }

    @Override
    protected void recordAddType() {
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            // v3Log
            new AddDeviceLogV3();
        }

        super.recordAddType();
    }
}
