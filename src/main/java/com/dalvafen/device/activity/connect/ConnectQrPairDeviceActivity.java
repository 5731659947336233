/*
 * Runs the progress screen for QR-code pairing. Setup steps tagged by DeviceSetupTag are run by a
 * task manager, and this activity supplies each step's parameters, reacts to its timeouts, errors
 * and updates, and turns the outcome into navigation to the success or failure page. Progress
 * values pass through handleProgressChanged, which never lets the shown percentage go down, and
 * the last accepted value decides whether a session-id query timeout counts as a failure.
 * Navigation happens directly only while the page is resumed; otherwise it is parked in mDelayTask
 * and run by onResume. On success the Wi-Fi SSID and password are cached in preferences, and open
 * dialogs are dismissed on destroy.
 */
package com.dalvafen.device.activity.connect;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.common.AddDeviceFailedV2Activity;
import com.dalvafen.device.databinding.DeviceActivityConnectQrPairBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:
 * 二维码配对页面
 */

@Route(path = RouterPath.ModuleDevice.ConnectQrPairDeviceActivity)
public class ConnectQrPairDeviceActivity<VB extends ViewBinding> extends BaseConnectDeviceActivity<VB> {
    private static final String TAG = "ConnectQrPairDeviceActivity";

    /**
     * Last progress value accepted by handleProgressChanged. It is held at the displayed value
     * when a lower one arrives, and onTaskTimeout compares it with 80.
     */
    protected volatile int mCurrentProgress;

    //当前页面是否是点亮 
    private boolean mFocused;
    /**
     * Resume time in milliseconds; onPause subtracts it from the pause time to report how long the
     * page was visible.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Set when the session-id query is given up, either by a timeout at 80% or more or by error
     * code 3803. While it is set, onTaskChanged stops passing that task's updates to the base
     * class.
     */
    private boolean mExecFailed;//是否失败

    private CommonTipDialog mExitDialog;
    private CommonTipDialog mMonopolizeDialog;
    /**
     * Navigation held back while the page is not resumed. Only one is kept, so a later success or
     * failure replaces an earlier pending one; onResume runs it once and then clears it.
     */
    private DelayTask mDelayTask;

    /**
     * Guards goToFailedPage so the failure page is opened at most once, even if several tasks
     * fail.
     */
    private volatile boolean mTurnToFailedPage;

    private DeviceActivityConnectQrPairBinding mQrPairBinding;

    @Override
    protected void init() {
        // The activity's binding is reused when it is the QR pair layout. A subclass with another
        // binding type, such as the ODM page, gets a separately inflated QR binding instead, so
        // mQrPairBinding is non-null after this line.
        mQrPairBinding = mBinding instanceof DeviceActivityConnectQrPairBinding ? (DeviceActivityConnectQrPairBinding) mBinding
                : DeviceActivityConnectQrPairBinding.inflate(getLayoutInflater());
        super.init();
        initTimerHandler().setTimeout(99);
    }

    /**
     * Deferred navigation step, created by goToSuccessPage or goToFailedPage when the page is not
     * focused.
     */
    public interface DelayTask {
        void doTask();
    }

    @Override
    protected void initView() {
        super.initView();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_device_connect));
        // Every view is null-checked before use. The counter starts at 0, and the percent sign is
        // shown in a separate unit view.
        if (null != mQrPairBinding.connect1Tv) {
            mQrPairBinding.connect1Tv.setText(SrcStringManager.SRC_addDevice_connecting_wifi);
        }
        if (null != mQrPairBinding.connect2Tv) {
            mQrPairBinding.connect2Tv.setText(SrcStringManager.SRC_addDevice_connecting_help_1);
        }
        if (null != mQrPairBinding.connect3Tv) {
            mQrPairBinding.connect3Tv.setText(SrcStringManager.SRC_addDevice_connecting_help_2);
        }
        if (null != mQrPairBinding.point1Tv) {
            mQrPairBinding.point1Tv.setText(SrcStringManager.SRC_addDevice_device_connect_WiFi);
        }
        if (null != mQrPairBinding.point2Tv) {
            mQrPairBinding.point2Tv.setText(SrcStringManager.SRC_addDevice_regist_cloud_service);
        }
        if (null != mQrPairBinding.point3Tv) {
            mQrPairBinding.point3Tv.setText(SrcStringManager.SRC_adddevice_device_initial);
        }
        if (null != mQrPairBinding.processTv) {
            mQrPairBinding.processTv.setNumber(0);
        }
        if (null != mQrPairBinding.unitTv) {
            mQrPairBinding.unitTv.setText("%");
        }
        if (null != mQrPairBinding.scanIv) {
            Glide.with(this).asGif().load(R.mipmap.icon_add_search_device)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter())
                    .into(mQrPairBinding.scanIv);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the start of the visible period for the page-time log. From here on, navigation
        // may run directly instead of being deferred.
        mStartTime = System.currentTimeMillis();
        mFocused = true;

        // Runs, exactly once, any navigation that arrived while the page was in the background.
        if (null != mDelayTask) {
            mDelayTask.doTask();
            mDelayTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFocused = false;

        mEndTime = System.currentTimeMillis();
        // Whole seconds, truncated: resumed at 10,000 ms and paused at 72,500 ms gives 62.
        long time = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("9100", time);
    }


    @Override
    protected VB bindView() {
        // Subclasses that use another layout override this to return their own binding type.
        return (VB) DeviceActivityConnectQrPairBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        // Shown dialogs are dismissed before the window goes away. The fields are then cleared so
        // a later call builds new dialogs.
        super.onDestroy();
        if (null != mExitDialog) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
        if (null != mMonopolizeDialog) {
            if (mMonopolizeDialog.isShowing()) {
                mMonopolizeDialog.dismiss();
            }
            mMonopolizeDialog = null;
        }
    }

    /**
     * 调转到配网成功页面
     */
    @Override
    protected final void goToSuccessPage() {
        // The exit prompt is closed first so it does not stay over the result page.
        if ((null != mExitDialog) && (mExitDialog.isShowing())) {
            mExitDialog.dismiss();
        }
        // Wi-Fi credentials are cached before navigating, whether navigation runs now or is
        // deferred.
        cacheWiFiInfo();
        if (mFocused) {
            // Private info is cleared before the setup info is serialized into the route, in both
            // branches, so it is not passed to the success page.
            mSetupInfo.setPrivateInfo(null);
            RouterUtil.build("/ModuleDevice/AddQrPairDeviceSuccessActivity")
                    .withSerializable("bundle_device_setup_info", mSetupInfo)
                    .withBoolean("bundle_local_mode", false)
                    .navigation(ConnectQrPairDeviceActivity.this);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    mSetupInfo.setPrivateInfo(null);
                    RouterUtil.build("/ModuleDevice/AddQrPairDeviceSuccessActivity")
                            .withSerializable("bundle_device_setup_info", mSetupInfo)
                            .withBoolean("bundle_local_mode", false)
                            .navigation(ConnectQrPairDeviceActivity.this);
                }
            };
        }
        // The base class is notified in both branches, right after navigation is started or
        // parked.
        super.goToSuccessPage();
    }

    private void cacheWiFiInfo() {
        // Temp setups and empty SSIDs are not cached. The cache is one JSON object mapping SSID to
        // password, stored in the "setting" preferences. A missing value, or one that parses to
        // null, starts a new map. put overwrites the password of an SSID already present, so
        // {"Home":"a"} plus Home/b becomes {"Home":"b"}.
        if (!mSetupInfo.isTemp()) {
            String ssid = mSetupInfo.getUserWifi().getSSID();
            String password = mSetupInfo.getUserWifi().getPassword();
            if (!TextUtils.isEmpty(ssid)) {
                SettingSharePreferencesManager preferencesManager = new SettingSharePreferencesManager(this, "setting");
                String cacheMap = preferencesManager.getCacheUseWifiMap();
                Map<String, String> mapCache = null;
                if (!TextUtils.isEmpty(cacheMap)) {
                    mapCache = JAGson.getInstance().fromJson(cacheMap, new TypeToken<Map<String, String>>() {
                    }.getType());
                }
                if (null == mapCache) {
                    mapCache = new HashMap<>();
                }
                mapCache.put(ssid, password);
                preferencesManager.setCacheUseWifiMap(JAGson.getInstance().toJson(mapCache));
            }
        }
    }


    @Override
    protected final void goToFailedPage(DeviceSetupTag setupTag, boolean isTimeout) {
        // The exit prompt is dismissed even on a repeated call, before the guard below returns.
        if ((null != mExitDialog) && (mExitDialog.isShowing())) {
            mExitDialog.dismiss();
        }
        if (mTurnToFailedPage) {//已经调转过，不在重复调转
            return;
        }
        // The flag is set before super.goToFailedPage, so any further call, including one made
        // during it, returns at the guard.
        mTurnToFailedPage = true;
        super.goToFailedPage(setupTag, isTimeout);
        if (mFocused) {
            mSetupInfo.setPrivateInfo(null);
            Intent intent = new Intent(ConnectQrPairDeviceActivity.this, AddDeviceFailedV2Activity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            // Started for a result with request code 128, with the setup info travelling as the
            // INTENT_SETUP_INFO extra; the deferred branch does the same.
            startActivityForResult(intent, 128);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    mSetupInfo.setPrivateInfo(null);
                    Intent intent = new Intent(ConnectQrPairDeviceActivity.this, AddDeviceFailedV2Activity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    startActivityForResult(intent, 128);
                }
            };
        }
    }

    @Override
    protected void showExitDialog() {
        // The dialog is built once and reused. On that first call show() runs before the texts are
        // set, and the later isShowing check stops it being shown twice. Confirm leaves the flow
        // through backToFirstActivity(false); cancel and dismiss add nothing to the dialog's own
        // closing.
        if (null == mExitDialog) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_connect_quit_prompt);
            mExitDialog.setContentMargins(15, 55, 15, 56);
            mExitDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mExitDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    backToFirstActivity(false);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @Override
    protected void recordLogAndUpload(int result) {
        // A zero result is handled by the base class. Any other result restores the stored log
        // collector, or creates a new AddDeviceLog, then sets type, device id and result on it.
        // Any exception is swallowed, so logging cannot interrupt the setup flow.
        if (result == 0) {
            super.recordLogAndUpload(result);
            return;
        }
        if (mSetupInfo != null) {
            try {
                AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
                if (collector == null) {
                    collector = new AddDeviceLog();
                }
                collector.type(addType);
                collector.deviceId(mSetupInfo.getEseeId());
                collector.result(result);
            } catch (Exception e) {

            }
        }
    }

    protected void showDeviceMonopolizeTip() {
        // Dialog content is built only once, but the listener is reassigned on every call. Confirm
        // closes the dialog and routes to the main screen with from=10 and
        // FLAG_ACTIVITY_CLEAR_TOP; cancel and dismiss only close it.
        if (null == mMonopolizeDialog) {
            mMonopolizeDialog = new CommonTipDialog(this);
            mMonopolizeDialog.show();
            mMonopolizeDialog.hideCancelBtn();
            mMonopolizeDialog.setContentMargins(-1, 15, -1, -1);
            mMonopolizeDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mMonopolizeDialog.mTitleTv.setVisibility(View.VISIBLE);
            mMonopolizeDialog.mTitleTv.setTextSize(17);
            mMonopolizeDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            mMonopolizeDialog.setTitleTopMargin(30);
            mMonopolizeDialog.mTitleTv.setText(getSourceString(SrcStringManager.SRC_adddevice_device_tied_to_another_acount) + "(1000)");
            mMonopolizeDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_contact_owner);
        }
        mMonopolizeDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (mMonopolizeDialog.isShowing()) {
                    mMonopolizeDialog.dismiss();
                }
                RouterUtil.build("/ModuleMain/X35MainActivity")
                        .withInt("from", 10)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(ConnectQrPairDeviceActivity.this);
            }

            @Override
            public void cancel(View view) {
                if (mMonopolizeDialog.isShowing()) {
                    mMonopolizeDialog.dismiss();
                }
            }

            @Override
            public void dismiss(boolean clicked) {
                if (mMonopolizeDialog.isShowing()) {
                    mMonopolizeDialog.dismiss();
                }
            }
        });
        if (!mMonopolizeDialog.isShowing()) {
            mMonopolizeDialog.show();
        }
    }

    /**
     * 处理进度变化
     *
     * @param progress 进度
     */
    @Override
    protected int handleProgressChanged(int progress) {
        // oldProgress stays 0 when the counter view is missing, so any positive value is then
        // accepted.
        int oldProgress = 0;
        if (null != mQrPairBinding.processTv) {
            oldProgress = mQrPairBinding.processTv.getNumber();
        }
        mCurrentProgress = progress;
        // Worked cases with 40 shown: 30 keeps 40 and returns 40; 60 animates to 60 and returns
        // -1; -1 resets the display to 0 and returns -1. A non-negative return therefore means the
        // value was rejected and names the value that stands.
        if (progress == -1) {
            if (null != mQrPairBinding.processTv) {
                mQrPairBinding.processTv.setNumber(0);
            }
            mCurrentProgress = 0;
            return -1;
        } else if (progress <= oldProgress) {
            mCurrentProgress = oldProgress;
            return oldProgress; // 进度只能往前走, 不能往回走。
        } else {
            if (null != mQrPairBinding.processTv) {
                mQrPairBinding.processTv.setNumberWithAnim(progress);
            }
        }
        return -1;
    }

    @Override
    protected void getTaskParam(DeviceSetupTag setupTag, TaskExecParam taskExecParam) {
        // Parameters are positional and must match what each task reads. The session-id query gets
        // the token, the setup info, then 5000L.
        if (setupTag == DeviceSetupTag.QUERY_ID_BY_SESSION) {
            taskExecParam.objects = new Object[3];
            taskExecParam.objects[0] = mAccessToken;
            taskExecParam.objects[1] = mSetupInfo;
            taskExecParam.objects[2] = 5000L;
        } else if (DeviceSetupTag.SEARCH_DEVICE_ON_SERVER == setupTag) {
            // Takes a snapshot of DeviceListManager's list, skipping wrappers flagged isIPDDNSDev
            // and those without info. The snapshot is stored on the setup info, with its count and
            // capture time, before the server search runs.
            DeviceTempListInfo tempListInfo = new DeviceTempListInfo();
            List<DeviceInfo> tempList = new ArrayList<>();
            for (DeviceWrapper deviceWrapper : DeviceListManager.getDefault().getList()) {
                if (deviceWrapper.isIPDDNSDev()) {
                    continue;
                }
                DeviceInfo deviceInfo = deviceWrapper.getInfo();
                if (null != deviceInfo) {
                    tempList.add(deviceInfo);
                }
            }
            tempListInfo.setList(tempList);
            tempListInfo.setCount(tempList.size());
            tempListInfo.setGotTime(System.currentTimeMillis());
            mSetupInfo.setDeviceList(tempListInfo);
            taskExecParam.objects = new Object[4];
            taskExecParam.objects[0] = mAccessToken;
            taskExecParam.objects[1] = mSetupInfo;
            taskExecParam.objects[2] = false;
            taskExecParam.objects[3] = true;
        } else if (DeviceSetupTag.GENERATE_PAIR_QRCODE == setupTag) {
            // The pairing-QR-code step is marked to be skipped on this page.
            taskExecParam.skip = true;
        } else {
            super.getTaskParam(setupTag, taskExecParam);
        }
    }

    /* *
     * 任务执行超时
     * @return false-超时不做操作 true-进行后续操作
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object params, long costTime) {
        // Per the method's doc, true means the timeout was handled here and false means keep
        // waiting.
        if (taskTag == DeviceSetupTag.QUERY_ID_BY_SESSION) {
            // If the page is closing, the remaining tasks are cleared and the timeout is reported
            // as handled.
            if (isFinishing() || isDestroyed()) {//资源回收
                if (null != mTaskManager) {
                    mTaskManager.clearTask();
                }
                return true;
            }
            // At 80% or more the query is given up: mExecFailed blocks later updates from it and
            // the next task runs. For example, 85 moves on, while 60 returns false and keeps
            // waiting.
            if (mCurrentProgress >= 80) {
                JALog.i(TAG, "run: " + taskTag + " [failed], session id: " + mSetupInfo.getDeviceId());
                mExecFailed = true;
                doNextTask();
                return true;
            } else {
                return false;
            }
        }
        return super.onTaskTimeout(taskTag, params, costTime);
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object result) {
        if (taskTag == DeviceSetupTag.QUERY_ID_BY_SESSION) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            try {
                if (null != result) {
                    // The cast throws if result is not an Integer. That exception is caught and
                    // falls through to the failure page, as any other code does.
                    int errCode = (int) result;
                    // Code 3803 stops the flow instead: tasks are cleared, the timer is stopped
                    // and the monopoly dialog is shown, with no failure page.
                    if (errCode == 3803) {
                        mExecFailed = true;
                        mTaskManager.clearTask();
                        stopTimer();
                        showDeviceMonopolizeTip();
                        return;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            goToFailedPage(taskTag, false);
        } else {
            super.onTaskError(taskTag, result);
        }

    }

    @Override
    public void onTaskChanged(DeviceSetupTag setupTag, Object rspKit, boolean finish) {
        if (setupTag == DeviceSetupTag.QUERY_ID_BY_SESSION) {
            if (null != rspKit) {
                // A non-null response replaces mSetupInfo even after the query was given up, so
                // later steps see the updated info.
                mSetupInfo = (DeviceSetupInfo) rspKit;
            }
            // Once the query has been given up, its updates are not passed on to the base class.
            if (mExecFailed) {
                return;
            }
            mExecFailed = false;
        }
        super.onTaskChanged(setupTag, rspKit, finish);
    }
}
