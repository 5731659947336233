/*
 * Guides the user through powering on a device before network setup, or redeems a shared-device QR
 * token when a share token is supplied. The extras read in initData decide which instruction text
 * initView shows, and whether a 10-second flashing-light tip is scheduled on mHandler. The user
 * must tick the confirmation box before onClickNext routes onward through buildIntentWithDevInfo.
 * Device type 68 walks through up to three Next steps: base station, doorbell, then a confirm
 * page. For type 68, Bluetooth permission and adapter checks may block Next and set
 * mShouldAutoNext, so onResume or the adapter-state receiver runs Next again.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.bussiness.thirdService.ThirdServiceManager;
import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityX35DevPowerOnBinding;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.NearbyEquipmentPermissionDialog;
import com.dalvafen.device.dialog.X35OpenBluetoothDialog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.AnimatorTool;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * Describe: 绑定网络前引导接通电源页面
 */
@Route(path = RouterPath.ModuleDevice.X35DevPowerOnActivity)
public class X35DevPowerOnActivity extends BaseActivity {
    private static final String TAG = X35DevPowerOnActivity.class.getSimpleName();
    /** 开启蓝牙请求码 */
    private static final int REQUEST_OPEN_BLE = 0x1235;

    /**
     * Inflated in onCreate before initData runs, because initData attaches click listeners to
     * views reached through this binding.
     */
    private DeviceActivityX35DevPowerOnBinding mBinding;

    /**
     * Request tag returned by the share request. While it is non-zero, handleShareDevice ignores
     * further taps. The result callback resets it to 0 on the handler thread.
     */
    protected long mHttpTag;
    /** 回到页面时是否自动进入下一步 */
    private boolean mShouldAutoNext;
    /**
     * True between onStop and onResume. The Bluetooth state receiver ignores every broadcast while
     * it is set.
     */
    private boolean mStop;
    /**
     * A non-empty value puts the page in share mode. Next redeems this token, Back finishes
     * without confirmation, and the flashing-light tip is never scheduled.
     */
    private String mShareToken;
    private String mShareToken2;

    /**
     * Setup info read from the intent. It is forwarded unchanged as the INTENT_SETUP_INFO extra,
     * except that checkAddDevicePermission may set blue pairing and buildIntentWithDevInfo may set
     * the setup type first.
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * When non-empty, the page shows reboot instructions and buildIntentWithDevInfo routes to the
     * QR pair-code page, forwarding this value.
     */
    private String mAPNInfo;

    /** 是否需要先开启基站 */
    private boolean mBinocularShouldTurnOn;
    /**
     * Set once the type-68 flow reaches the confirm page and never cleared afterwards. From then
     * on, Next leaves the page, and the no-light dialog shows the four-step help text.
     */
    private boolean isRingDoorBellConfirmPage = false;
    /**
     * Created in initData and set to null in onDestroy. Every later use checks for null, so
     * delayed work and network results are dropped after the page is destroyed.
     */
    private Handler mHandler;
    /** 闪烁提示动画任务 */
    private Runnable mFlashLightRunnable;

    /** 准备配网弹窗 */
    private CommonTipDialog mPrepareConfigDialog;
    /**
     * Created on the first back press and reused by later presses.
     */
    private CommonTipDialog mExitDialog;
    /**
     * Built lazily by showNoLightDialog. When a type-68 step changes, the reference is dropped
     * without dismissing the dialog, so the next help tap creates a new instance.
     */
    private CommonTipDialog mLightDialog;
    /** 蓝牙开启弹窗 */
    private X35OpenBluetoothDialog mOpenBleDialog;
    /** 附近设备(蓝牙)权限弹窗 */
    private NearbyEquipmentPermissionDialog mNearbyPermissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityX35DevPowerOnBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
        initEvent();
    }

    /**
     * Reads the setup extras, wires the four click targets, creates the main-thread handler and
     * arms the flashing-light tip unless the flow does not need it.
     */
    private void initData() {
        mShareToken = getIntent().getStringExtra("bundle_share_device_token");
        mShareToken2 = getIntent().getStringExtra("bundle_share_device_token2");
        // Null when the extra is absent. initView returns early in that case.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mAPNInfo = getIntent().getStringExtra("apn_info");

        mBinding.nextTv.setOnClickListener(this::onClickNext);
        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
        mBinding.questionIv.setOnClickListener(this::onClickQuestion);
        mBinding.selectLl.setOnClickListener(this::onClickSelect);

        // The no-argument Handler binds to the looper of the calling thread. onCreate runs on the
        // main thread, so every post on this handler touches views safely.
        mHandler = new Handler();

        // 添加设备时，若需要检测闪烁灯，则设置10秒延时后出现提示。
        // 分享添加、APN或蓝牙配网（门铃除外）时不需要
        if (!TextUtils.isEmpty(mShareToken) || !TextUtils.isEmpty(mAPNInfo) ||
                (mSetupInfo.getCodeExtra() != null &&
                        mSetupInfo.getCodeExtra().getDeviceType() != 68 &&
                        mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch())) {
            // Share mode, APN flows and non-doorbell Bluetooth pairing skip the tip.
            // mFlashLightRunnable then stays null, so the removeCallbacks guards in the click
            // handlers do nothing.
            return;
        }
        // The runnable is kept in a field so the same instance can later be passed to
        // removeCallbacks and re-posted by the type-68 steps.
        mFlashLightRunnable =  X35DevPowerOnActivity.this::showFlashTipsWithShake;
        // 10,000 ms is 10 s. If the user has not pressed Next or help by then,
        // showFlashTipsWithShake reveals the tip.
        mHandler.postDelayed(mFlashLightRunnable, 10000L);
    }


    /**
     * Picks one instruction layout. The first matching branch wins, in this order: share,
     * pre-connected / 4G-only / APN QR, exclusive Bluetooth gateway, type 68, priority-mode QR,
     * everything else. Bluetooth pairing replaces the text inside the last two branches. Returns
     * early in share mode or with no setup info, so no prepare dialog appears in those cases.
     */
    private void initView() {
        setODMColor(null);
        if (!TextUtils.isEmpty(mShareToken)) {
            mBinding.nextTv.setText(SrcStringManager.SRC_add);
            mBinding.consumerTv.setText(SrcStringManager.SRC_add_camera_add);
            mBinding.contentTv.setText(SrcStringManager.SRC_add_shared_device_click_Add_button_use);

            mBinding.deviceIv.setImageResource(R.mipmap.add_img_share);
            mBinding.selectLl.setVisibility(View.GONE);
            mBinding.questionIv.setVisibility(View.GONE);
            // Clears any ID text so share mode shows no device ID.
            mBinding.idTv.setText("");
            return;
        }

        // Without setup info, the layout keeps its default content and shouldShowPrepare is never
        // consulted.
        if (mSetupInfo == null) {
            return;
        }

        //设备id
        if (!TextUtils.isEmpty(mSetupInfo.getEseeId())) {
            // Positional format, so an ESee ID of "123" renders as "ID: 123".
            mBinding.idTv.setText(String.format("ID: %1$s", mSetupInfo.getEseeId()));
        } else {
            mBinding.idTv.setText("");
        }

        // Any one of three conditions selects this branch: the connect helper reports
        // pre-connected, only 4G ability is present, or APN QR pairing is supported.
        if (mSetupInfo.getConnectHelper().isPreConnected() || only4GAbility() ||
                (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityAPNQRPairMatch())) {
            // ---------------- 预连接/仅4G能力/apn快速对码配网 ----------------
            if (!TextUtils.isEmpty(mAPNInfo)) {
                // With APN info the user restarts the device instead of powering it on, so the
                // reset image is used and the help icon is hidden.
                mBinding.consumerTv.setText(SrcStringManager.SRC_devicesetting_reboot_device);
                mBinding.deviceIv.setImageResource(R.mipmap.add_img_reset);
                mBinding.contentTv.setText(SrcStringManager.SRC_add_Restart_device_follow_instructions_reset_button_light_flashes_stays_Next);
                mBinding.questionIv.setVisibility(View.GONE);
            } else {
                mBinding.consumerTv.setText(SrcStringManager.SRC_add_Device_power_on);
                mBinding.deviceIv.setImageResource(R.mipmap.add_img_light);
                mBinding.contentTv.setText(SrcStringManager.SRC_add_power_on_device_indicator_flashing_Next);
            }
            // Both sub-branches share the same checkbox label.
            mBinding.selectTv.setText(SrcStringManager.SRC_add_Device_indicator_blinks_stayson);
        } else if (isMonopolyBluetoothGateWay()) {
            //独占蓝牙连接的网关
            //1.不需要显示帮助按钮(电源圈)
            mBinding.questionIv.setVisibility(View.GONE);
            // Hiding the checkbox is harmless, because onClickNext handles this gateway before it
            // checks the checkbox.
            mBinding.selectLl.setVisibility(View.GONE);
            mBinding.deviceIv.setImageResource(R.mipmap.add_base_img_reset);
            mBinding.consumerTv.setText(SrcStringManager.SRC_adddevice_initial_device);
            mBinding.contentTv.setText(SrcStringManager.SRC_add_base_station_reset);
        } else if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().getDeviceType() == 68) {
            // ---------------- 门铃/基站 ----------------
            mBinocularShouldTurnOn = !mSetupInfo.getCodeExtra().isBleExtraCode();
            // A non-BLE extra code starts at the base-station step (true). A BLE extra code goes
            // straight to the doorbell step (false).
            switchBinocularUI(mBinocularShouldTurnOn);
            mBinding.selectTv.setText(SrcStringManager.SRC_adddevice_device_light_blinking);
            // Appends a full-width question mark for Chinese and " ?" otherwise. For a source
            // string "X", the result is "X？" or "X ?".
            mBinding.flashLightTv.setText(String.format("%1$s%2$s",getSourceString(SrcStringManager.SRC_add_light_not_flashing),
                    LanguageUtil.isZh(this) ? "？" : " ?"));

        } else if (mSetupInfo.havePriorityMode() != 0 &&
                (mSetupInfo.getCodeExtra() == null ||
                    !mSetupInfo.getCodeExtra().hasAbilityStaWifi() ||
                        mSetupInfo.getCodeExtra().hasAbilityQrPairing())) {  // ---------------- 扫码配网设备 ----------------
            // Reached when havePriorityMode is non-zero and there is no code extra, no STA Wi-Fi
            // ability, or QR pairing ability.
            mBinding.deviceIv.setImageResource(R.mipmap.add_img_reset);
            mBinding.contentTv.setText(SrcStringManager.SRC_add_Keep_camera_powered_check_flashing);
            // Bluetooth pairing overrides the texts just set and hides the power-ring help icon.
            if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
                // ---------------- 蓝牙配网 ----------------
                mBinding.consumerTv.setText(SrcStringManager.SRC_addDevice_Turn_on_camera);
                mBinding.deviceIv.setImageResource(R.mipmap.add_img_reset);
                mBinding.contentTv.setText(SrcStringManager.SRC_add_Keep_camera_attentio_prompt_sound);
                mBinding.selectTv.setText(SrcStringManager.SRC_add_hear_device_prompt_sound);
                mBinding.questionIv.setVisibility(View.GONE); // 新的蓝牙添加，不需要电源圈
            }
        } else {// ---------------- 其它设备 ----------------
            // The fallback for all remaining devices. It uses the same Bluetooth override as the
            // QR branch above.
            mBinding.consumerTv.setText(SrcStringManager.SRC_adddevice_initial_device);
            mBinding.deviceIv.setImageResource(R.mipmap.add_img_reset);
            mBinding.contentTv.setText(SrcStringManager.SRC_add_Keep_poweredon_lighton_flashing_reset);
            if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
                // ---------------- 蓝牙配网 ----------------
                mBinding.consumerTv.setText(SrcStringManager.SRC_addDevice_Turn_on_camera);
                mBinding.deviceIv.setImageResource(R.mipmap.add_img_reset);
                mBinding.contentTv.setText(SrcStringManager.SRC_add_Keep_camera_attentio_prompt_sound);
                mBinding.selectTv.setText(SrcStringManager.SRC_add_hear_device_prompt_sound);
                mBinding.questionIv.setVisibility(View.GONE); // 新的蓝牙添加，不需要电源圈
            }
        }

        // Evaluated only after a layout was chosen, so the prepare dialog appears on top of the
        // final instructions.
        if (shouldShowPrepare()) {
            showPrepareConfigDialog();
        }

    }

    /**
     * Only non-share type-68 setups need to react when the Bluetooth adapter is switched on. Every
     * other setup registers nothing, and onDestroy unregisters only when mBleReceiver is set.
     */
    private void initEvent() {
        if (TextUtils.isEmpty(mShareToken) && mSetupInfo != null && mSetupInfo.getCodeExtra() != null &&
                mSetupInfo.getCodeExtra().getDeviceType() == 68) {
            mBleReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (mStop) {        //避免不断切换
                        return;
                    }
                    // A missing extra yields 0, which matches no case and is ignored.
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        case BluetoothAdapter.STATE_ON:

                            // The adapter may have been enabled outside the app, so any open
                            // enable prompt is closed here.
                            if (null != mOpenBleDialog && mOpenBleDialog.isShowing()) {
                                mOpenBleDialog.dismiss();
                            }
                            // Only ON re-runs Next, and only when a dialog had blocked it, so the
                            // permission checks are evaluated again once the adapter is enabled.
                            // Clearing the flag keeps onResume from running Next a second time.
                            if (mShouldAutoNext) {
                                mShouldAutoNext = false;
                                onClickNext(mBinding.nextTv);
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            // Waits for STATE_ON before advancing.
                            break;
                    }
                }
            };
            // Adapter state changes are system broadcasts, so the receiver is registered on the
            // activity context rather than a local broadcast manager.
            IntentFilter intentFilter =
                    new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(mBleReceiver, intentFilter);
        }

    }

    /**
     * Returning from the permission settings page or the Bluetooth enable request lands here. If a
     * dialog had blocked Next, Next is re-run. The flag is cleared first so that
     * checkAddDevicePermission can set it again when the requirement is still unmet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mStop = false;
        if (mShouldAutoNext) {
            mShouldAutoNext = false;
            onClickNext(mBinding.nextTv);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the receiver from advancing while the page is hidden, for example during the
        // system enable prompt.
        mStop = true;
    }

    /**
     * Dismisses every dialog so no window outlives the activity. It then stops the handler and
     * unregisters the receiver, so no delayed or broadcast work runs afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mPrepareConfigDialog) {
            if (mPrepareConfigDialog.isShowing()) {
                mPrepareConfigDialog.dismiss();
            }
            mPrepareConfigDialog = null;
        }

        if (null != mExitDialog) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }

        if (null != mLightDialog) {
            if (mLightDialog.isShowing()) {
                mLightDialog.dismiss();
            }
            mLightDialog = null;
        }
        if (mHandler != null) {
            // A null token removes every pending callback and message, including the flashing tip
            // and the 500 ms share navigation.
            mHandler.removeCallbacksAndMessages(null);
            // A share result that arrives later sees a null handler and skips the UI update, but
            // recordLogAndUpload still runs.
            mHandler = null;
        }

        mFlashLightRunnable = null;

        if (mOpenBleDialog != null) {
            if (mOpenBleDialog.isShowing()) {
                mOpenBleDialog.dismiss();
            }
            mOpenBleDialog = null;
        }

        if (mNearbyPermissionDialog != null) {
            if (mNearbyPermissionDialog.isShowing()) {
                mNearbyPermissionDialog.dismiss();
            }
            mNearbyPermissionDialog = null;
        }

        if (mBleReceiver != null) {
            // Paired with the registerReceiver in initEvent. mBleReceiver is non-null only when
            // that registration happened.
            unregisterReceiver(mBleReceiver);
            mBleReceiver = null;
        }

    }

    /**
     * Handles the system Bluetooth enable request started from the open-Bluetooth dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OPEN_BLE) {//开启蓝牙的弹窗
            if (mOpenBleDialog != null && mOpenBleDialog.isShowing()) {
                mOpenBleDialog.dismiss();
            }
            if (resultCode != RESULT_OK) {
                // A refusal cancels the pending auto-Next, so onResume does not loop straight back
                // into the dialog. With RESULT_OK the flag stays set, and onResume or the STATE_ON
                // receiver re-runs Next.
                mShouldAutoNext = false;
            }
        }
    }


    /**
     * Cancel shares the back-press flow, including the exit confirmation.
     */
    protected void onClickCancel(View view) {
        onBackPressed();
    }

    /**
     * Logs the help click, cancels the pending tip and hides it, then picks the help. Type 68 and
     * ordinary devices get the no-light dialog. Devices with 4G ability open the help web page
     * instead. In share mode this icon is hidden.
     */
    protected void onClickQuestion(View view) {
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2003/1/2");
        if (null != mHandler && null != mFlashLightRunnable) {
            mHandler.removeCallbacks(mFlashLightRunnable); //防止还没开始闪烁
        }
        mBinding.flashLightTv.setVisibility(View.GONE);

        if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().getDeviceType() == 68) {
            // ring light
            showNoLightDialog();
        } else if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbility4G()) {
            // cloud_plus
            RouterUtil.build("/ModuleDevice/X35DevAddHelpH5Activity")
                    .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                    .withString("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_ENERGIZING_DEVICE)
                    .navigation();
        } else {
            // other
            showNoLightDialog();
        }
    }

    /**
     * Checks run in this order: share token, exclusive Bluetooth gateway, checkbox ticked, type-68
     * base-station step, permissions, type-68 doorbell step, then navigation. Each step that
     * handles the tap returns or finishes without trying the later ones.
     */
    protected void onClickNext(View view) {
        if (!TextUtils.isEmpty(mShareToken)) {
            AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2014/1/1");
            handleShareDevice();
            return;
        }
        if(isMonopolyBluetoothGateWay()){  //下一步  蓝牙网关
            RouterUtil.build("/ModuleDevice/X35SelectConnectActivity")
                    .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                    .navigation();
            return;
        }

        // Unticked: the checkbox shakes and nothing else happens.
        if (!mBinding.selectLl.isSelected()) {
            shakeAnimator();
            return;
        }
        //取消任务
        if (null != mHandler && null != mFlashLightRunnable) {
            mHandler.removeCallbacks(mFlashLightRunnable); //防止还没开始闪烁
        }

        // Type-68 first step done. The UI switches to the doorbell step, the box is unticked, and
        // the 10 s tip is re-armed.
        if (mBinocularShouldTurnOn) {
            // ring light
            mBinding.flashLightTv.setVisibility(View.GONE);
            mBinocularShouldTurnOn = false;
            switchBinocularUI(mBinocularShouldTurnOn);
            // Ticking is blocked while a shake runs, so selectIv is enabled here. Since the box
            // was ticked, this toggle clears it and the user must confirm the doorbell step again.
            onClickSelect(mBinding.selectLl);
            if (mHandler != null) {
                if (mFlashLightRunnable == null) {
                    mFlashLightRunnable =  X35DevPowerOnActivity.this::showFlashTipsWithShake;
                }
                // The runnable was removed just above, so at most one tip stays pending.
                mHandler.postDelayed(mFlashLightRunnable, 10000L);
            }
            mLightDialog = null;
        } else {
            // A false result means a permission or Bluetooth dialog is showing and mShouldAutoNext
            // is set to retry.
            if (!checkAddDevicePermission()) {
                return;
            }
            // Type-68 doorbell step done. The page switches to the confirm step, with a new tip
            // text, an unticked box and a re-armed timer.
            if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().getDeviceType() == 68 &&
                    !isRingDoorBellConfirmPage && !mBinocularShouldTurnOn) {
                // ring light
                mBinding.flashLightTv.setText(String.format("%1$s%2$s", getSourceString(SrcStringManager.SRC_add_indoor_base_not_respond),
                        LanguageUtil.isZh(this) ? "？" : " ?"));
                // Ensures the third Next falls through to navigation instead of re-entering this
                // branch.
                isRingDoorBellConfirmPage = true;
                initRingBellConfirmPage();
                onClickSelect(mBinding.selectLl);
                if (mHandler != null) {
                    if (mFlashLightRunnable == null) {
                        mFlashLightRunnable =  X35DevPowerOnActivity.this::showFlashTipsWithShake;
                    }
                    mHandler.postDelayed(mFlashLightRunnable, 10000L);
                }
                mLightDialog = null;
            } else {
                Intent intent = buildIntentWithDevInfo();
                // If no activity resolves the intent, the tap does nothing.
                ComponentName cn = intent.resolveActivity(this.getPackageManager());
                if (cn != null) {
                    // The stay time is whole seconds from the base activity's mStartTime. For
                    // example, 12,500 ms gives 12 because integer division truncates.
                    AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2003/1/1", (System.currentTimeMillis() - mStartTime) / 1000);
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * Sets the title, image, description and checkbox label for the type-68 confirm step.
     */
    public void initRingBellConfirmPage() {
        mBinding.consumerTv.setText(getString(SrcStringManager.SRC_add_ring_bell_confirm));
        mBinding.deviceIv.setImageResource(R.drawable.add_guide_img_confirm);
        mBinding.contentTv.setText(getString(SrcStringManager.SRC_add_ring_bell_confirm_describe));
        mBinding.selectTv.setText(SrcStringManager.SRC_add_indoor_base_responded);
    }

    /**
     * Toggles the selected state on the passed view (selectLl) and swaps the icon. onClickNext
     * reads the ticked state from selectLl. The toggle is ignored while shakeAnimator has disabled
     * selectIv.
     */
    protected void onClickSelect(View view) {
        if (!mBinding.selectIv.isEnabled()) {
            return;
        }
        view.setSelected(!view.isSelected());
        mBinding.selectIv.setImageResource(view.isSelected() ? R.mipmap.cloud_sim_ic_select_box_select : R.mipmap.cloud_sim_ic_select_box_default);
    }



    /**
     * For a known code extra, type 68 always shows the prepare dialog and the exclusive gateway
     * never does. Otherwise the dialog appears only when the device does not use Bluetooth
     * pairing, is not APN QR, pre-connected or 4G-only, and hasLastConfigMode is -1. For example,
     * Bluetooth ability with isUseBluePair false still passes the first clause.
     */
    private boolean shouldShowPrepare() {
        if (mSetupInfo != null) {
            if (mSetupInfo.getCodeExtra() != null) {
                // 门铃判断优先
                if (mSetupInfo.getCodeExtra().getDeviceType() == 68) {
                    return true;
                }
                //独占连接的蓝牙网关
                if(isMonopolyBluetoothGateWay()){
                    return false;
                }

                //是否蓝牙配网
                return (!mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch() || !mSetupInfo.isUseBluePair())
                        && !mSetupInfo.getCodeExtra().hasAbilityAPNQRPairMatch()
                        && !mSetupInfo.getConnectHelper().isPreConnected() && !only4GAbility()
                        && mSetupInfo.hasLastConfigMode() == -1;
            } else {
                // Without a code extra, only a pre-connected device suppresses the dialog.
                return !mSetupInfo.getConnectHelper().isPreConnected();
            }
        }
        return true;
    }

    /**
     * 仅具备4G配网功能
     */
    private boolean only4GAbility() {
        // With no code extra, the device is not treated as 4G-only.
        if (mSetupInfo != null && mSetupInfo.getCodeExtra() != null) {
            return mSetupInfo.getCodeExtra().onlyHas4GAbility();
        }
        return false;
    }

    /**
     * 是否apn模组
     */
    private boolean apn4GAbility() {
        if (mSetupInfo != null && mSetupInfo.getCodeExtra() != null) {
            return mSetupInfo.getCodeExtra().apn4GAbility();
        }
        return false;
    }

    /**
     * 是否独占蓝牙连接的网关
     */
    private boolean isMonopolyBluetoothGateWay(){
        // All four conditions must hold: special remote protocol, a code extra, device type 55,
        // and Bluetooth match ability.
        return mSetupInfo != null && mSetupInfo.isSpecialRemoteProtocolDevice()
                && mSetupInfo.getCodeExtra()!=null
                && mSetupInfo.getCodeExtra().getDeviceType() == 55
                && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch();
    }


    /**
     * Builds the dialog once, non-cancelable and without a cancel button, so only the confirm
     * button is offered. Type 68 gets its own content layout. Later calls only re-show the same
     * instance.
     */
    private void showPrepareConfigDialog() {
        if (null == mPrepareConfigDialog) {
            mPrepareConfigDialog = new CommonTipDialog(this);
            mPrepareConfigDialog.show();
            mPrepareConfigDialog.setCancelable(false);
            mPrepareConfigDialog.setCanceledOnTouchOutside(false);
            mPrepareConfigDialog.hideCancelBtn();
            mPrepareConfigDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            boolean deviceBinocular = mSetupInfo != null && mSetupInfo.getCodeExtra() != null &&
                    mSetupInfo.getCodeExtra().getDeviceType() == 68;
            mPrepareConfigDialog.setCustomContentView(deviceBinocular?R.layout.device_dialog_x35_prepare_config_binocular:R.layout.device_dialog_x35_prepare_config);
        }
        if (!mPrepareConfigDialog.isShowing()) {
            mPrepareConfigDialog.show();
        }

    }

    /**
     * Unlike the prepare dialog, this one is reconfigured on every call, because its text depends
     * on the current type-68 step. Type 68 uses left-aligned step lists and one confirm button.
     * Other devices get a centred short description.
     */
    private void showNoLightDialog() {
        if (null == mLightDialog) {
            mLightDialog = new CommonTipDialog(this);
            mLightDialog.show();
        }
        mLightDialog.setCancelable(false);
        mLightDialog.setCanceledOnTouchOutside(false);
        mLightDialog.mTitleTv.setVisibility(View.VISIBLE);
        mLightDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mLightDialog.mConfirmBtn.setText(SrcStringManager.SRC_next);
        boolean deviceBinocular = mSetupInfo != null && mSetupInfo.getCodeExtra() != null &&
                mSetupInfo.getCodeExtra().getDeviceType() == 68;
        if (deviceBinocular) {
            //RING DOOR BELL
            if (mBinocularShouldTurnOn) {
                mLightDialog.mContentTv.setText(SrcStringManager.SRC_add_check_base_station_powered_reset);
            } else {
                String string = String.format("1、%1$s\n2、%2$s",
                        getSourceString(SrcStringManager.SRC_add_press_doorbell_button_charge),
                        getSourceString(SrcStringManager.SRC_add_press_doorbell_button_charge_2));

                mLightDialog.mContentTv.setText(string);
            }

            // On the confirm page, the title and four numbered help lines replace the content set
            // just above.
            if (isRingDoorBellConfirmPage) {
                mLightDialog.mTitleTv.setText(SrcStringManager.SRC_add_indoor_base_not_respond);
                // The prefix is concatenated into the pattern, giving "1.a\n2.b\n3.c\n4.d" from
                // the four strings.
                String string = String.format("1."+"%1$s\n2.%2$s\n3.%3$s\n4.%4$s",
                        getSourceString(SrcStringManager.SRC_preview_Code_connection_help_1),
                        getSourceString(SrcStringManager.SRC_preview_Code_connection_help_2),
                        getString(SrcStringManager.SRC_add_indoor_reset_button_pair),
                        getString(SrcStringManager.SRC_preview_Code_connection_help_4));
                mLightDialog.mContentTv.setLineSpacing(0, 1.2f);
                mLightDialog.mContentTv.setText(string);
            } else {
                mLightDialog.mTitleTv.setText(SrcStringManager.SRC_add_light_not_flashing);
            }
            mLightDialog.mContentTv.setGravity(Gravity.START);
            mLightDialog.hideCancelBtn();
            mLightDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        } else {
            mLightDialog.mTitleTv.setText(SrcStringManager.SRC_add_No_indicator_light);
            mLightDialog.mContentTv.setText(SrcStringManager.SRC_add_No_indicator_light_popup_describe);
            mLightDialog.mContentTv.setGravity(Gravity.CENTER);
        }
        mLightDialog.setTitleTopMargin(28);
        mLightDialog.setContentMargins(25, 12, 25, 24);
        // Replaces any listener from an earlier call, so the confirm action matches the current
        // device type.
        mLightDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View v) {

            }

            @Override
            public void confirm(View v) {
                AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2003/1/1", (System.currentTimeMillis() - mStartTime) / 1000);
                // Ordinary devices go straight to the next setup page from this dialog without the
                // checkbox. For type 68, confirm only logs and the user stays on the current step.
                if (!deviceBinocular) {
                    Intent intent = buildIntentWithDevInfo();
                    ComponentName cn = intent.resolveActivity(X35DevPowerOnActivity.this.getPackageManager());
                    if (cn != null) {
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void dismiss(boolean byConfirm) {

            }
        });
        if (!mLightDialog.isShowing()) {
            mLightDialog.show();
        }
    }

    @Override
    public void onBackPressed() {

        //分享不需要配
        if (!TextUtils.isEmpty(mShareToken)) {
            finish();
            return;
        }
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {
                }

                @Override
                public void confirm(View v) {
                    AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2003/1/1", (System.currentTimeMillis() - mStartTime) / 1000);
                    backToMain(1, false, 0);
                }

                @Override
                public void dismiss(boolean byConfirm) {
                }
            });
            mExitDialog.setContentMargins(30, 25, 30, 25);
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * While shaking, the checkbox shows the alarm icon and alternate text colour, and selectIv is
     * disabled so onClickSelect ignores taps. At the end, the default unticked icon, normal colour
     * and enabled state are restored.
     */
    private void shakeAnimator() {

        AnimatorTool.shakeAnimator(mBinding.selectLl, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBinding.selectIv.setImageResource(R.mipmap.cloud_sim_ic_select_box_alarm);
                mBinding.selectTv.setTextColor(getResources().getColor(R.color.src_text_c67));
                mBinding.selectIv.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.selectIv.setImageResource(R.mipmap.cloud_sim_ic_select_box_default);
                mBinding.selectTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                mBinding.selectIv.setEnabled(true);
            }
        });
    }

    /**
     * 显示提示文字并上下震动
     */
    private void showFlashTipsWithShake() {

        AnimatorTool.shakeAnimatorVertical( 700L,null, mBinding.flashLightTv, new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                mBinding.flashLightTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

    }



    //--------------------------------分享部分begin---------------------------------
    /**
     * 启用二维码
     */
    private void handleShareDevice() {
        if (mHttpTag != 0) {
            return;
        }
        showLoading();
         mHttpTag = OpenAPIManager.getInstance().getShareController().useQRCodeNew(mShareToken, UserCache.getInstance().getAccessToken(), DeviceInfo.class, new JAResultListener<Integer, DeviceInfo>() {
            @Override
            public void onResultBack(final Integer integer, final DeviceInfo deviceInfo, IOException e) {
                if (mHandler != null) {
                    mHandler.post(() -> {
                        // Reset inside the posted block, so repeat taps stay ignored until the
                        // result has been handled.
                        mHttpTag = 0;
                        if (integer == 1) {
                            dismissLoading();
                            shareQrCodeDevice(deviceInfo);
                        } else if (integer == -1) {
                            dismissLoading();
                            showToast(SrcStringManager.SRC_addDevice_network_failure);
                        } else {
                            dismissLoading();
                            handleError(deviceInfo);
                        }
                    });
                }
                recordLogAndUpload(integer, deviceInfo);
            }
        });
    }

    /**
     * Reuses a restored collector, or creates a V3 one, and tags it type 5. Result and message are
     * set only when deviceInfo is non-null. A code of -2 with error 3524 records failure with
     * "code:3524", -1 records a network failure, and any other code records success. Finally it
     * sets the global add-device process marker to 1.
     */
    protected void recordLogAndUpload(int result, DeviceInfo deviceInfo) {
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if(collector == null){
            collector = new AddDeviceLogV3();
        }
        collector.type(5);
        if(deviceInfo != null) {
            collector.deviceId(deviceInfo.getEseeid());
            if (result == -2) {
                collector.result(0);
                collector.msg("code:" + deviceInfo.getError());
            } else if (result == -1) {
                collector.result(0);
                collector.msg("net work failed!");
            } else {
                collector.result(1);
            }
        }
        collector.upload();
        DisplayUtil.ADD_DEVICE_PROCESS = 1;
    }

    private void shareQrCodeDevice(DeviceInfo deviceInfo) {
        if (mHandler != null) {
            // After 500 ms, broadcasts the list-update action locally with the success string
            // resource, logs the stay time and returns to the main page. onDestroy's handler
            // cleanup cancels this if the page closes first.
            mHandler.postDelayed(() -> {
                Intent intent = new Intent("action_update_list");
                Bundle bundle = new Bundle();
                intent.putExtra("key_add_device_info", SrcStringManager.SRC_add_share_device_success);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(X35DevPowerOnActivity.this).sendBroadcast(intent);
                AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2003/1/1", (System.currentTimeMillis() - mStartTime) / 1000);
                backToMain(1, true, SrcStringManager.SRC_add_share_device_success);
            }, 500L);
        }
    }

    /**
     * Redeems a code through ThirdServiceManager. Success follows the same delayed broadcast and
     * return as the QR path. Failure toasts the code and message joined without a separator, so
     * code 7 with message "x" shows "(7x)".
     */
    private void useLVQRCode(String code) {
        ThirdServiceManager.getInstance().addShareDev(code, new BindDeviceCallback() {
            @Override
            public void onResponseSuccess(int code, String data) {
                dismissLoading();
                shareQrCodeDevice(null);
            }

            @Override
            public void onResponseFail(int code, String msg) {
                dismissLoading();
                showToast(getString(R.string.addDevice_add_failure) + "(" + code + msg + ")");
            }

            @Override
            public void onFailure() {
                dismissLoading();
                showToast(SrcStringManager.SRC_addDevice_network_failure);
            }
        });
    }

    /**
     * 处理错误返回
     */
    private void handleError(final BaseInfo info) {
        // A null info leaves error at 0, which reaches the default branch and shows the generic
        // failure toast.
        int error = 0;
        if (info != null) {
            error = info.getError();
        }
        switch (error) {
            case 3526:
                showToast(SrcStringManager.SRC_device_share_noExist);
                break;
            case 3520:
            case 3522:
            case 3523:
                showToast(SrcStringManager.SRC_addDevice_fails_qrcodeInvalid);
                break;
            case 3004:
                showToast(SrcStringManager.SRC_an_unknown_error);
                break;
            case 3524:
            case 3525:
                showToast(SrcStringManager.SRC_addDevice_cannot_repeatedly);
                break;
            default: {
                // Unmapped codes prefer the server's description and fall back to the generic
                // add-failure text.
                if (info != null && !TextUtils.isEmpty(info.getError_description())) {
                    showToast(info.getError_description());
                } else {
                    showToast(SrcStringManager.SRC_addDevice_add_failure);
                }
            }
            break;
        }
    }
    //--------------------------------分享部分end---------------------------------

    private Intent buildIntentWithDevInfo() {
        // APN info wins and goes to the QR pair-code page. Pre-connected, bindable third-party,
        // 4G-only and APN-4G devices go to the 4G connect page. Everything else goes to Wi-Fi
        // config. The setup info is attached in every case.
        Intent intent;
        if (!TextUtils.isEmpty(mAPNInfo)) {
            intent = new Intent(this, X35QrPairCodeActivity.class);
            intent.putExtra("apn_info", mAPNInfo);
        } else if (mSetupInfo.getConnectHelper().isPreConnected() || isThirdDeviceCanBind() || only4GAbility() || apn4GAbility()) {
            // Mutates the shared setup info before it is serialized into the extra, so the 4G page
            // receives the ID setup type.
            mSetupInfo.setType(DeviceSetupType.ID);
            intent = new Intent(this, X35Connect4GDeviceActivity.class);
        } else {
            intent = new Intent(this, X35ConfigWifiActivity.class);
        }
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        return intent;
    }

    private boolean isThirdDeviceCanBind() {
        // Bindable only when bind equals 1 and a third-party device ID is present.
        return mSetupInfo != null && mSetupInfo.getThirdDeviceInfo() != null && mSetupInfo.getThirdDeviceInfo().getBind() ==1 && !TextUtils.isEmpty(mSetupInfo.getThirdDeviceInfo().getThirdDeviceId());
    }

    private void switchBinocularUI(boolean turnBaseOn) {
        // True shows the base-station step and false shows the doorbell step.
        // mBinocularShouldTurnOn is passed in to pick the step.
        if (turnBaseOn) {
            mBinding.consumerTv.setText(SrcStringManager.SRC_add_Start_Indoor_base_station);
            mBinding.deviceIv.setImageResource(R.mipmap.add_guide_img_basestation);
            mBinding.contentTv.setText(SrcStringManager.SRC_add_Start_Indoor_base_station_describe);
        } else {
            mBinding.consumerTv.setText(SrcStringManager.SRC_add_Start_Doorbell);
            mBinding.deviceIv.setImageResource(R.mipmap.add_guide_img_doorbell);
            mBinding.contentTv.setText(SrcStringManager.SRC_add_Start_Doorbell_describe);
        }
    }

    //-------------------------------------------BLE权限----------------------------------------------
    private BroadcastReceiver mBleReceiver;


    /**
     * Applies only to type 68; every other device passes. A missing advertise permission opens the
     * nearby-devices dialog, and an absent or disabled adapter opens the enable dialog. Each of
     * these closes the other dialog, sets mShouldAutoNext and returns false. Otherwise Bluetooth
     * pairing is marked and the flow proceeds.
     */
    private boolean checkAddDevicePermission() {
        if (mSetupInfo != null && mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().getDeviceType() == 68) {

            if (!PermissionUtil.isHasBlueToothAdvertisePermission(this)) {
                mShouldAutoNext = true;
                if (null != mOpenBleDialog && mOpenBleDialog.isShowing()) {
                    mOpenBleDialog.dismiss();
                }
                showNearbyRequestDialog();
                return false;
            } else {
                BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                if (null == manager || null == manager.getAdapter() || !manager.getAdapter().isEnabled()) {
                    mShouldAutoNext = true;
                    if (null != mNearbyPermissionDialog && mNearbyPermissionDialog.isShowing()) {
                        mNearbyPermissionDialog.dismiss();
                    }
                    showOpenBleDialog();
                    return false;
                } else {
                    // Recorded on the setup info that buildIntentWithDevInfo forwards to the next
                    // page.
                    mSetupInfo.setUseBluePair(true);
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Created once. Cancel clears the auto-Next flag. Confirm requests adapter enablement only
     * when the connect permission is held, and otherwise does nothing.
     */
    private void showOpenBleDialog() {
        if (null == mOpenBleDialog) {
            mOpenBleDialog = new X35OpenBluetoothDialog(this);
            mOpenBleDialog.show();
            mOpenBleDialog.setClickListener(new X35OpenBluetoothDialog.ClickListener() {
                @Override
                public void cancel() {
                    //重置
                    mShouldAutoNext = false;
                    mOpenBleDialog.dismiss();
                }

                @Override
                public void confirm() {

                    if (PermissionUtil.isHasBlueToothConnectPermission(X35DevPowerOnActivity.this)) {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // The outcome returns through onActivityResult with REQUEST_OPEN_BLE, and
                        // an enabled adapter also triggers the STATE_ON receiver.
                        startActivityForResult(intent, REQUEST_OPEN_BLE);
                    }
                }
            });
        }
        if (!mOpenBleDialog.isShowing()) {
            mOpenBleDialog.show();
        }
    }

    /**
     * Created once with the scan-permission hint. Confirm opens the app's permission page. On
     * return, onResume sees mShouldAutoNext still set and re-runs Next to check again.
     */
    private void showNearbyRequestDialog() {
        if (null == mNearbyPermissionDialog) {
            mNearbyPermissionDialog = new NearbyEquipmentPermissionDialog(this);
            mNearbyPermissionDialog.setEnableNearbyDeviceTips(getString(SrcStringManager.SRC_add_ble_scan_permission));
            mNearbyPermissionDialog.setListener(new NearbyEquipmentPermissionDialog.ClickListener() {
                @Override
                public void cancel() {
                    //重置
                    mShouldAutoNext = false;
                    mNearbyPermissionDialog.dismiss();
                }

                @Override
                public void confirm() {
                    PermissionUtil.gotoPermissionPage(X35DevPowerOnActivity.this);
                    mNearbyPermissionDialog.dismiss();
                }
            });
        }
        if (!mNearbyPermissionDialog.isShowing()) {
            mNearbyPermissionDialog.show();
        }
    }

    //-------------------------------------------BLE权限----------------------------------------------

    @Override
    protected int getStatusBarColor() {
        // Supplies the status bar colour for the page from the src_c56 colour resource.
        return getResources().getColor(R.color.src_c56);
    }
}
