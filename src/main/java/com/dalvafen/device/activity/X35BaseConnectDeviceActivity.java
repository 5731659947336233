/*
 * Drives the connection-progress screen on top of BaseConnectDeviceActivity: it turns progress
 * values into a three-step indicator and sends the setup result to a naming page or a failure
 * page. Navigation after success or failure depends on mResumed. While the screen is visible the
 * next activity starts at once; otherwise a DelayTask is stored, and onResume runs it once and
 * clears it. Task hooks supply a password for SET_PWD_TO_DEVICE, stop the setup once total cost
 * reaches MAX_EXE_TASK_TIME, and write step timings and failure reasons to the add-device log. A
 * successful setup also saves the user's SSID and password into a JSON map in shared preferences.
 */
package com.dalvafen.device.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.connect.BaseConnectDeviceActivity;
import com.dalvafen.device.databinding.DeviceActivityX35ConnectDeviceBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.PreConnectHelper;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulesrc.SrcStringManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class X35BaseConnectDeviceActivity extends BaseConnectDeviceActivity<DeviceActivityX35ConnectDeviceBinding> {

    private static final String TAG = "X35ConnectDevActivity";

    /**
     * 3 * 60 * 1000 = 180000 ms; onTaskTimeout compares the task manager's total cost against this
     * to decide whether a timeout ends the whole setup.
     */
    private static final long MAX_EXE_TASK_TIME = 3 * 60 * 1000;   // 最大执行任务时间判断
    private static final long DELAY_SCAN_BLE = 30 * 1000;

    private CommonTipDialog mExitDialog;
    /**
     * True between onResume and onPause; it decides whether result navigation starts now or is
     * deferred into mDelayTask.
     */
    private boolean mResumed;
    /**
     * Holds navigation captured while paused. A later assignment replaces an earlier one, so only
     * the most recent result page is started on resume.
     */
    private DelayTask mDelayTask;
    @Override
    protected void init() {
        super.init();
        initEvent();
        setODMColor(null);
        // Progress 0 falls in the "<= 1" band, so the first step starts highlighted with its icon
        // spinning.
        updateStepUi(0);
    }

    private void initEvent() {
        // Each value reported by the progress text view drives both the step indicator and the
        // circular progress bar, keeping them in step.
        mBinding.progressNttv.setValueCallback(integer -> {
            updateStepUi(integer);
            mBinding.progressCpv.setProgress(integer);
        });
    }

    @Override
    protected void initView() {
        mBinding.remindTv.setText(SrcStringManager.SRC_add_connec_process_takes_about_12minutes);
        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        // Paired with mEndTime in onPause to measure how long this visit to the page lasted.
        mStartTime = System.currentTimeMillis();
        // Runs navigation that was deferred while in the background. It is nulled so a later
        // resume does not start the same page again.
        if (mDelayTask != null) {
            mDelayTask.doTask(this);
            mDelayTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;

        mEndTime = System.currentTimeMillis();
        // The stay is reported in whole seconds, e.g. 65400 ms of elapsed time gives 65.
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2009/1/1", (mEndTime - mStartTime) / 1000);
    }

    @Override
    protected DeviceActivityX35ConnectDeviceBinding bindView() {
        return DeviceActivityX35ConnectDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the progress callback so late progress values no longer reach the binding after
        // destruction.
        mBinding.progressNttv.setValueCallback(null);
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    protected void onClickCancel(View v) {
        // The cancel button goes through onBackPressed, so cancel and the system back key take the
        // same path.
        onBackPressed();
    }

    @Override
    protected void showExitDialog() {
        // The dialog is built once on first request and then reused; later calls only show it
        // again when it is hidden. Confirm leaves via handleBack, cancel only dismisses, and
        // outside touches and back presses cannot close it.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.setCancelable(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_device_network_want_exit);
            mExitDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mExitDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mExitDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c118));
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    handleBack();
                }

                @Override
                public void cancel(View view) {
                    mExitDialog.dismiss();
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

    protected void handleBack() {
        // Protected so subclasses can change where confirming the exit dialog leads.
        backToMain(1, false, 0);
    }

    @Override
    protected void goToSuccessPage() {
        super.goToSuccessPage();

        // 关闭可能显示的对话框
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }

        // The Wi-Fi credentials are cached before navigating, so the saved map is updated even
        // when navigation is deferred.
        cacheWiFiInfo();

        if (mResumed) {
            Intent intent = new Intent(this, X35DeviceNameActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
        } else {
            // The lambda reads mSetupInfo when it runs, so the naming page receives the setup info
            // as it stands at resume time.
            mDelayTask = (context) -> {
                Intent intent = new Intent(context, X35DeviceNameActivity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                startActivity(intent);
            };
        }
    }

    @Override
    protected void goToFailedPage(DeviceSetupTag tag, boolean isTimeout) {
        // The failure reason is logged before the base class handles the failure.
        recordLogFailedReason(tag, isTimeout);
        super.goToFailedPage(tag, isTimeout);
        // 关闭可能显示的对话框
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }

        // The setup info is marked failed before it is serialized into the intent, so the failure
        // page receives the failed state.
        mSetupInfo.configFailed();
        if (mResumed) {
            Intent intent = new Intent(this, X35ConfigFailedActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
        } else {
            mDelayTask = (context) -> {
                Intent intent = new Intent(context, X35ConfigFailedActivity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                startActivity(intent);
            };
        }
    }

    /**
     * Works like goToFailedPage, but the caller supplies the intent, e.g. one from
     * buildIntentWithMsg. It calls super.goToFailedPage directly, so this class's override does
     * not also start X35ConfigFailedActivity.
     */
    protected void goToFailedPageWithIntent(DeviceSetupTag tag, boolean isTimeout, Intent intent) {
        recordLogFailedReason(tag, isTimeout);
        super.goToFailedPage(tag, isTimeout);
        // 关闭可能显示的对话框
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }

        mSetupInfo.configFailed();
        if (mResumed) {
            startActivity(intent);
        } else {
            mDelayTask = (context) -> startActivity(intent);
        }
    }

    /**
     * 生成带有信息点Intent
     *
     * @param msg
     * @return
     */
    protected Intent buildIntentWithMsg(String msg) {
        // Same target and setup-info extra as goToFailedPage, plus an "error_msg" extra for the
        // failure page to read.
        Intent intent = new Intent(this, X35ConfigFailedActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        intent.putExtra("error_msg", msg);
        return intent;
    }

    /**
     * 根据显示进度更新当前step的UI显示
     *
     * @param currentProgress
     */
    protected void updateStepUi(int currentProgress) {
        // There are three bands: values up to 1 show step one active and spinning, 100 and above
        // show all steps done, and 50–99 show step two active. Values from 2 to 49 match no
        // branch, so the previous look stays; 30, for example, leaves the step-one display.
        if (currentProgress <= 1) {
            mBinding.progress25V.setBackgroundColor(getResources().getColor(R.color.src_c124));
            mBinding.progress50V.setBackgroundColor(getResources().getColor(R.color.src_c124));
            mBinding.progress75V.setBackgroundColor(getResources().getColor(R.color.src_c124));
            mBinding.progress100V.setBackgroundColor(getResources().getColor(R.color.src_c124));
            mBinding.step1Tv.setTextColor(getResources().getColor(R.color.src_c1));
            mBinding.step2Tv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mBinding.step3Tv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mBinding.step1Iv.setImageResource(R.mipmap.add_connect_ic_link);
            mBinding.step2Iv.setImageResource(R.mipmap.add_connect_ic_cloud);
            mBinding.step3Iv.setImageResource(R.mipmap.add_connect_ic_initialize);
            Animation animation = mBinding.step1Iv.getAnimation();
            // Checking for an existing animation keeps repeated low values from restarting the
            // rotation.
            if (animation == null) {
                // A full turn around the icon's centre every 1.5 s, repeated until a higher band
                // calls clearAnimation.
                RotateAnimation ra = new RotateAnimation(0, 359,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                ra.setRepeatCount(Animation.INFINITE);
                ra.setDuration(1500);
                mBinding.step1Iv.startAnimation(ra);
            }
        } else if (currentProgress >= 100) {
            mBinding.progress25V.setBackgroundColor(getResources().getColor(R.color.src_c1));
            mBinding.progress50V.setBackgroundColor(getResources().getColor(R.color.src_c1));
            mBinding.progress75V.setBackgroundColor(getResources().getColor(R.color.src_c1));
            mBinding.progress100V.setBackgroundColor(getResources().getColor(R.color.src_c1));
            mBinding.step1Tv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mBinding.step2Tv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mBinding.step3Tv.setTextColor(getResources().getColor(R.color.src_c1));
            mBinding.step1Iv.clearAnimation();
            mBinding.step1Iv.setImageResource(R.mipmap.add_connect_ic_success);
            mBinding.step2Iv.setImageResource(R.mipmap.add_connect_ic_cloud_highlight);
            mBinding.step3Iv.setImageResource(R.mipmap.add_connect_ic_initialize_highlight);
        } else if (currentProgress >= 50) {
            mBinding.progress25V.setBackgroundColor(getResources().getColor(R.color.src_c1));
            mBinding.progress50V.setBackgroundColor(getResources().getColor(R.color.src_c1));
            mBinding.progress75V.setBackgroundColor(getResources().getColor(R.color.src_c124));
            mBinding.progress100V.setBackgroundColor(getResources().getColor(R.color.src_c124));
            mBinding.step1Tv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mBinding.step2Tv.setTextColor(getResources().getColor(R.color.src_c1));
            mBinding.step3Tv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mBinding.step1Iv.clearAnimation();
            mBinding.step1Iv.setImageResource(R.mipmap.add_connect_ic_success);
            mBinding.step2Iv.setImageResource(R.mipmap.add_connect_ic_cloud_highlight);
            mBinding.step3Iv.setImageResource(R.mipmap.add_connect_ic_initialize);
        }
    }

    /**
     * 记录一下用户输入成功的Wi-Fi信息
     */
    private void cacheWiFiInfo() {
        // Temporary setups and empty SSIDs are never written to the cache.
        if (!mSetupInfo.isTemp()) {
            String ssid = mSetupInfo.getUserWifi().getSSID();
            String password = mSetupInfo.getUserWifi().getPassword();
            if (!TextUtils.isEmpty(ssid)) {
                SettingSharePreferencesManager preferenceManager = new SettingSharePreferencesManager(this, "setting");
                String cacheString = preferenceManager.getCacheUseWifiMap();
                Map<String, String> wifiInfoMap = null;
                if (!TextUtils.isEmpty(cacheString)) {
                    wifiInfoMap = JAGson.getInstance().fromJson(cacheString, new TypeToken<Map<String, String>>() {
                    }.getType());
                }
                // An empty preference string or a failed parse that returns null both start a
                // fresh map.
                if (wifiInfoMap == null) {
                    wifiInfoMap = new HashMap<>();
                }
                // The map is keyed by SSID, so connecting again to the same network replaces its
                // stored password instead of adding an entry.
                wifiInfoMap.put(ssid, password);
                // 更新缓存
                String newStr = JAGson.getInstance().toJson(wifiInfoMap);
                preferenceManager.setCacheUseWifiMap(newStr);
            }
        }
    }

    /**
     * 任务超时回调
     *
     * @param tag      任务编号{@link DeviceSetupTag}
     * @param param    任务参数,类型由任务编号决定
     * @param costTime 开始到现在的耗时
     * @return 是否由子类处理回调
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object param, long costTime) {
        // Without a task manager the cost is 0, so the three-minute cap never triggers.
        long currentCostTime = mTaskManager != null ? mTaskManager.getCurrentCostTime() : 0L;
        // E.g. a total cost of 200000 ms is at least 180000, so the setup fails with isTimeout
        // true whatever task timed out.
        if (currentCostTime >= MAX_EXE_TASK_TIME) {
            goToFailedPage(tag, true);
            return true;
        } else {
            if (DeviceSetupTag.SET_PWD_TO_DEVICE == tag) {
                // 修改设备密码超时，清空待设置的密码并继续下一个任务
                mSetupInfo.setPasswordNeedToSet("");
                JALog.i(TAG, "修改设备密码超时：" + costTime);
                runOnUiThread(this::doNextTask);
                return true;
            } else {
                return super.onTaskTimeout(tag, param, costTime);
            }
        }
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam outParam) {
        if (DeviceSetupTag.SET_PWD_TO_DEVICE == tag) {
            // 获取设备密码
            if (mSetupInfo != null && mSetupInfo.shouldResetPassword()) {
                String passwordGenerated = mSetupInfo.getPasswordNeedToSet();
                if (TextUtils.isEmpty(passwordGenerated)) {
                    passwordGenerated = DeviceTool.getRandomPassword(mSetupInfo.getEseeId(), 10, true);
                }
                JALog.i(TAG, "修改设备密码：" + tag);
                mSetupInfo.setPasswordNeedToSet(passwordGenerated);

                outParam.objects = new Object[1];
                // The password task receives the whole setup info as its single argument.
                outParam.objects[0] = mSetupInfo;
            } else {
                // When no reset is wanted, the task is marked to be skipped rather than run.
                outParam.skip = true;
            }
        } else {
            super.getTaskParam(tag, outParam);
        }
    }

    @Override
    protected boolean doNextTask() {
        // No further task starts once the activity is finishing.
        if (isFinishing()) {
            return false;
        } else {
            return super.doNextTask();
        }
    }

    @Override
    protected void recordLogAndUpload(int result) {
        // Without setup info nothing is logged.
        if(mSetupInfo == null){
            return;
        }
        try {
            AddDeviceLogCollector deviceLogCollector;
            String devId = mSetupInfo.getEseeId();
            Enum timeZoneTaskState = mTaskManager.getTaskState(DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE);
            // A collector restored from earlier in the flow is reused, so this result is added to
            // the same log record.
            AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
            if (collector != null) {
                deviceLogCollector = collector;
            } else {
                deviceLogCollector = new AddDeviceLogV3();
            }
            deviceLogCollector.type(addType);
            deviceLogCollector.deviceId(devId);
            deviceLogCollector.result(result);
            long timeZoneCostTime = mTaskManager.getTaskCostTime(DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE);
            long wifiCostTime = mTaskManager.getTaskCostTime(DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE);
            PreConnectHelper helper = mSetupInfo.getConnectHelper();

            // Each step is reported as JSON with I (step name), D (cost time) and R (result), and
            // only when its cost time is above 0.
            if (wifiCostTime > 0) {
                JSONObject jo = new JSONObject();
                jo.put("I", "WIFI");
                jo.put("D", wifiCostTime);
                jo.put("R", result);
                AddDeviceLogV3EventHelper.getInstance().setApStepJsonArray(jo);
            }

            if (timeZoneCostTime > 0) {
                int isTimeZoneSuccess = 0;
                // Timezone success is 1 only when the task state's string matches
                // TaskStateHelper.VCON.GOT.
                if (TaskStateHelper.VCON.GOT.toString().equals(timeZoneTaskState.toString())) {
                    isTimeZoneSuccess = 1;
                }
                JSONObject jo = new JSONObject();
                jo.put("I", "Timezone");
                jo.put("D", timeZoneCostTime);
                jo.put("R", isTimeZoneSuccess);
                AddDeviceLogV3EventHelper.getInstance().setApStepJsonArray(jo);
            }

            if (helper != null) {
                long p2pCostTime = mTaskManager.getTaskCostTime(DeviceSetupTag.CONNECT_DEVICE_2);
                // P2P success comes from the connect helper's pre-connected flag, not from the
                // task state.
                int isP2PSuccess = helper.isPreConnected() ? 1 : 0;
                if (p2pCostTime > 0) {
                    JSONObject jo = new JSONObject();
                    jo.put("I", "P2P");
                    jo.put("D", p2pCostTime);
                    jo.put("R", isP2PSuccess);
                    AddDeviceLogV3EventHelper.getInstance().setApStepJsonArray(jo);
                }
            }

            if(mSetupInfo.hasThirdDeviceInfo()){
                mSetupInfo.getThirdDeviceInfo();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Adds a message such as "[SET_PWD_TO_DEVICE timeout:true]" to the restored or new collector.
     * The tag must be non-null because tag.name() is called.
     */
    protected void recordLogFailedReason(DeviceSetupTag tag, boolean isTimeout) {
        AddDeviceLogCollector deviceLogCollector;
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector != null) {
            deviceLogCollector = collector;
        } else {
            deviceLogCollector = new AddDeviceLogV3();
        }
        deviceLogCollector.msg("[" + tag.name() + " timeout:" + isTimeout + "]");
    }

    /**
     * Navigation stored while paused; onResume runs it with this activity as the context.
     */
    public interface DelayTask {
        void doTask(Context context);
    }
}
