/*
 * Second-generation device-setup progress screen. On start it may play a waiting prompt in Chinese
 * or English, and it stores any SSID and password passed in the intent in preferences. It shows a
 * percent counter that only rises, with an animated scanning GIF. Each pause reports the time the
 * page was visible. Results that arrive while the screen is paused are kept in a DelayTask and run
 * at the next resume. After a Bluetooth success the user's Wi-Fi credentials are cached per SSID.
 * In union-entrance mode, successful runs are logged as per-step JSON entries instead of through
 * the parent.
 */
package com.dalvafen.device.activity.connect;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.common.AddDeviceFailedV2Activity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV2Activity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity;
import com.dalvafen.device.databinding.DeviceActivityConnectDeviceV2Binding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.PreConnectHelper;
import com.dalvafen.device.pojo.VConInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.PreferenceUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConnectDeviceV2Activity extends BaseConnectDeviceActivity<DeviceActivityConnectDeviceV2Binding> {
    private static final String TAG = "MyTaskConnectDevice";

    private Animation mRotateAnim;
    private CommonTipDialog mExitDialog;
    /**
     * True between onResume and onPause. It decides whether result navigation starts at once or is
     * deferred.
     */
    private boolean mFocused;
    /**
     * Pending navigation saved while the screen is not focused. A later assignment replaces an
     * earlier one, and onResume runs it once and then clears it.
     */
    private DelayTask mDelayTask;

    /**
     * Start time set on each resume and end time on each pause, so each visible stretch is
     * measured on its own.
     */
    private long mStartTime;
    private long mEndTime;

    /**
     * Wi-Fi name and password taken from the launching intent's extras.
     */
    private String SSID;

    private String PSD;

    @Override
    protected void init() {
        super.init();
        if(DisplayUtil.USE_UNION_ENTRANCE){
            // Matching uses contains on the language code. Languages without "zh" or "en" get no
            // sound, and sound plays only in union-entrance mode.
            String lang = LocaleUtil.getInstance().getLocale().getLanguage();
            if (lang.contains("zh")) {
                playSound(R.raw.wait_for_setting_up);
            } else if (lang.contains("en")) {
                playSound(R.raw.en_wait_for_setting_up);
            }
        }

        SSID = getIntent().getStringExtra("SSID");
        PSD = getIntent().getStringExtra("PSD");
        // The password is stored only together with a non-null SSID. A null password leaves any
        // previously stored "PSD" value untouched.
        if (SSID != null) {
            PreferenceUtils.setString(ConnectDeviceV2Activity.this, "SSID", SSID);
            if(PSD != null){
                PreferenceUtils.setString(ConnectDeviceV2Activity.this, "PSD", PSD);
            }
        }
    }

    @Override
    protected void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());

        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_adddevice_configure_network);
        mBinding.prompt1Tv.setText(SrcStringManager.SRC_adddevice_need_wait);
        mBinding.prompt2Tv.setText(SrcStringManager.SRC_smartlink_device_distribution_networking_time);
        // The counter starts at 0, and the percent sign is a separate label.
        mBinding.progressTv.setNumber(0);
        mBinding.progressCharTv.setText("%");
        // Loads the scanning image as an animated GIF, caching its source data on disk and fitting
        // it to the view.
        Glide.with(this).asGif()
                .load(R.mipmap.icon_add_search_device)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter())
                .into(mBinding.radarScanIv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
        mFocused = true;
        // Runs the navigation deferred while the screen was paused, then clears it so it cannot
        // run twice.
        if (mDelayTask != null) {
            mDelayTask.doTask();
            mDelayTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFocused = false;
        mEndTime = System.currentTimeMillis();
        // Integer division truncates to whole seconds, so 2500 ms of visibility reports 2.
        long duration = (mEndTime - mStartTime) / 1000L;
        AddDeviceLogManage.getInstance().setPageTime("9100", duration);
    }

    @Override
    protected DeviceActivityConnectDeviceV2Binding bindView() {
        return DeviceActivityConnectDeviceV2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the exit dialog if it is still visible and drops the reference.
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
    }

    /**
     * Same forward-only rule as the other connect screen, applied to the number view, which is
     * assumed present. With the counter at 40, a report of 60 animates to 60 and returns -1, while
     * 40 or lower returns 40 and changes nothing. A report of -1 resets it to 0.
     */
    @Override
    protected int handleProgressChanged(int progress) {
        int result = -1;

        int oldProgress = mBinding.progressTv.getNumber();
        if (progress == -1) {
            mBinding.progressTv.setNumber(0);
        } else if (progress > oldProgress) {
            mBinding.progressTv.setNumberWithAnim(progress);
        } else {
            result = oldProgress;
        }
        return result;
    }

    @Override
    protected final void goToSuccessPage() {
        // Closes an open exit dialog so it does not remain over the result.
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }

        // When paused, the intent is only built inside the DelayTask and is started at the next
        // resume. Union-entrance mode picks the V3 success page, otherwise the V2 page.
        if (!mFocused) {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    Intent intent = new Intent(ConnectDeviceV2Activity.this, DisplayUtil.USE_UNION_ENTRANCE?AddDeviceSuccessV3Activity.class:AddDeviceSuccessV2Activity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    startActivity(intent);
                }
            };
        } else {
            Intent intent = new Intent(this, DisplayUtil.USE_UNION_ENTRANCE?AddDeviceSuccessV3Activity.class:AddDeviceSuccessV2Activity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
        }

        // Caching and the parent's success handling run immediately, even when navigation is
        // deferred.
        cacheWiFiInfo();
        super.goToSuccessPage();
    }

    @Override
    protected final void goToFailedPage(DeviceSetupTag currentTag, boolean isTimeout) {
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }

        // Parent failure handling runs before the failure page is started or deferred. That page
        // uses request code 128.
        super.goToFailedPage(currentTag, isTimeout);

        if (!mFocused) {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    Intent intent = new Intent(ConnectDeviceV2Activity.this, AddDeviceFailedV2Activity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    startActivityForResult(intent, 128);
                }
            };
        } else {
            Intent intent = new Intent(this, AddDeviceFailedV2Activity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivityForResult(intent, 128);
        }
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        // The password-input step is always skipped on this screen.
        switch (tag) {
            case SHOW_PASSWORD_INPUT:
                param.skip = true;
                break;
            case GET_DEVICE_LIST:
            case CONNECT_DEVICE_AP:
            case SEARCH_DEVICE_1:
                // These three discovery steps are skipped only when the host page is enabled.
                // Otherwise they fall through to the parent like any other tag.
                if (mODMManager.getJaAddDeviceKinds().isShowConnectDeviceHostPage()) {
                    param.skip = true;
                    break;
                }
                // not break
            default:
                super.getTaskParam(tag, param);
                break;
        }
    }

    @Override
    protected void showExitDialog() {
        // The dialog is built lazily on the first call and reused afterwards. The first call shows
        // it before its text is set, and the isShowing check below then avoids a second show.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_connect_quit_prompt);
            mExitDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c12));
            mExitDialog.mContentTv.setTextSize(14f);
            mExitDialog.setContentMargins(15f, 42f, 15f, 49f);
            mExitDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mExitDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            // Confirm returns to the first activity with false. Cancel and dismiss take no action.
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // 确定退出
                    backToFirstActivity(false);
                }

                @Override
                public void cancel(View v) {
                    // 取消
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
        if(DisplayUtil.USE_UNION_ENTRANCE){
            if (result == 1) {
                if (mSetupInfo != null) {
                    // An exception thrown while gathering values stops the remaining steps.
                    // Entries already handed to AddDeviceLogManage stay.
                    try {
                        String eseeId = mSetupInfo.getEseeId();
                        mSetupInfo.getTutkId();
                        mSetupInfo.getCorseeVersion();
                        VConInfo vconInfo = mSetupInfo.getVconInfo();
                        if (vconInfo != null) {
                            VConInfo.IPCamClass ipCam = vconInfo.getIPCam();
                            if (ipCam != null) {
                                VConInfo.DeviceInfoClass deviceInfo = ipCam.getDeviceInfo();
                                if (deviceInfo != null) {
                                    deviceInfo.getFWVersion();
                                }
                            }
                        }

                        mTaskManager.getTaskCostTime(DeviceSetupTag.CONNECT_DEVICE_AP);
                        mTaskManager.getTaskCostTime(DeviceSetupTag.SHOW_PASSWORD_INPUT);

                        long timezoneCost = mTaskManager.getTaskCostTime(DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE);
                        // Bluetooth setups send Wi-Fi data through a different step, so that
                        // step's cost replaces the default one.
                        long wifiCost = mTaskManager.getTaskCostTime(DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE);
                        if(DeviceSetupType.BLUETOOTH == mSetupInfo.getType()){
                            wifiCost = mTaskManager.getTaskCostTime(DeviceSetupTag.SEND_WIFI_INFO_TO_DEVICE_BY_BT);
                        }

                        PreConnectHelper prehelper = mSetupInfo.getConnectHelper();
                        Enum result3 = mTaskManager.getTaskState(DeviceSetupTag.SET_TIMEZONE_FOR_DEVICE);

                        // Reuses a previously saved collector when one can be restored, or starts
                        // a new log otherwise.
                        AddDeviceLogCollector addDeviceLog = AddDeviceLogCollector.restore();
                        if (addDeviceLog == null){
                            addDeviceLog = new AddDeviceLog();
                        }
                        addDeviceLog.type(addType);
                        addDeviceLog.deviceId(eseeId);
                        addDeviceLog.result(result);
                        // Each step entry uses keys I (step name), D (cost) and R (result). A
                        // Wi-Fi cost of 3200 with result 1 yields {"I":"WIFI","D":3200,"R":1}. The
                        // Wi-Fi and timezone entries are added only when their cost is above zero.
                        if(wifiCost > 0){
                            JSONObject object3 = new JSONObject();
                            object3.put("I", "WIFI");
                            object3.put("D", wifiCost);
                            object3.put("R", result);
                            AddDeviceLogManage.getInstance().setApStepJsonArray(object3);

                        }
                        if (timezoneCost > 0 ) {
                            // The timezone step counts as 1 only when its state's string equals
                            // that of VCON.GOT, and as 0 otherwise.
                            int result4 = TaskStateHelper.VCON.GOT.toString().equals(result3.toString()) ? 1 : 0;
                            JSONObject object4 = new JSONObject();
                            object4.put("I", "Timezone");
                            object4.put("D", timezoneCost);
                            object4.put("R", result4);
                            AddDeviceLogManage.getInstance().setApStepJsonArray(object4);

                        }
                        // The P2P entry is added whenever a connect helper exists, even with zero
                        // cost. Its result comes from whether the device was pre-connected.
                        if (prehelper != null){
                            long P2PCost = mTaskManager.getTaskCostTime(DeviceSetupTag.CONNECT_DEVICE_2);
                            boolean connectResult = prehelper.isPreConnected();

                            int result5 = connectResult ? 1 : 0;
                            JSONObject object5 = new JSONObject();
                            object5.put("I", "P2P");
                            object5.put("D", P2PCost);
                            object5.put("R", result5);
                            AddDeviceLogManage.getInstance().setApStepJsonArray(object5);
                        }
                    } catch (Exception e) {
                        // failures while collecting the log are ignored
                    }
                }
                return;
            }
        }
        super.recordLogAndUpload(result);
    }

    /**
     * Callback that holds a navigation action until the screen regains focus.
     */
    public interface DelayTask {
        void doTask();
    }

    /**
     * Only Bluetooth setups with a non-empty SSID are cached. The stored JSON map from SSID to
     * password is read from the "setting" preferences, or started empty, then updated and written
     * back. Reusing an SSID overwrites its earlier password.
     */
    private void cacheWiFiInfo() {

        if(DeviceSetupType.BLUETOOTH == mSetupInfo.getType()){
            String SSID = mSetupInfo.getUserWifi().getSSID();
            String PSD = mSetupInfo.getUserWifi().getPassword();
            if(!TextUtils.isEmpty(SSID)){
                // 查询该用户已经缓存下来的WiFi信息
                Map<String, String> vUseWifiMap = null;
                SettingSharePreferencesManager manager = new SettingSharePreferencesManager(this, "setting");
                String sUseWifiMap = manager.getCacheUseWifiMap();
                if (!TextUtils.isEmpty(sUseWifiMap)) {
                    vUseWifiMap = (Map<String, String>) JAGson.getInstance().fromJson(sUseWifiMap, new TypeToken<Map<String, String>>() {
                    }.getType());
                }

                if (vUseWifiMap == null) {
                    vUseWifiMap = new HashMap<>();
                }

                vUseWifiMap.put(SSID,PSD);

                sUseWifiMap = JAGson.getInstance().toJson(vUseWifiMap);
                manager.setCacheUseWifiMap(sUseWifiMap);
            }
        }
    }
}
