/*
 * Shows the screen that appears after a device network-configuration attempt fails. It uses the
 * setup info and flags from the launching intent to choose which failure reasons, retry buttons
 * and help buttons appear. onCreate reads the extras and uploads a failure log in initData, then
 * initView lays out the page. The button handlers share mSetupInfo, and the re-add and other-way
 * paths change it before forwarding it to the next screen. buildHelpIntentWithInfo picks which
 * help page opens, and back presses go through a lazily built exit dialog that onDestroy
 * dismisses.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddBleDeviceV3Activity;
import com.dalvafen.device.databinding.DeviceActivityX35ConfigFailedBinding;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.modulesrc.SrcStringManager;

public class X35ConfigFailedActivity extends BaseActivity {

    /**
     * Intent extra keys that initData reads; a caller that leaves a flag out gets false, and a
     * missing error message gets null.
     */
    public static final String EXTRA_FROM_PAGE = "from_page";
    public static final String EXTRA_PWD_ERROR = "pwdError";
    public static final String EXTRA_NET_TIME_OUT = "timeout";
    // 报错原因
    public static final String EXTRA_ERROR_MSG = "error_msg";

    private static final String TAG = "X35ConfigFailedActivity";

    /**
     * Created on the first back press, reused on later presses, and released in onDestroy.
     */
    private CommonTipDialog mExitDialog;

    private DeviceActivityX35ConfigFailedBinding mBinding;

    /**
     * Read from the intent and may be null. onClickOtherWay and buildReAddIntentWithInfo change it
     * in place before passing it to the next screen.
     */
    private DeviceSetupInfo mSetupInfo;
    private boolean isPwdError;
    private boolean isNetTimeOut;
    // 当前是否来自配网确认页
    private boolean isFromConfirmPage;
    // 报错原因
    private String errorMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which sets every text, listener and visibility
        // through it.
        mBinding = DeviceActivityX35ConfigFailedBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // initData must run first, because initView branches on the fields it fills.
        initData();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so its window is not left attached to a destroyed
        // activity.
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
    }

    private void initData() {
        // Same key used when forwarding the setup info. When the extra is absent this is null, and
        // initView stops after the default texts.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        isPwdError = getIntent().getBooleanExtra(EXTRA_PWD_ERROR, false);
        isNetTimeOut = getIntent().getBooleanExtra(EXTRA_NET_TIME_OUT, false);
        errorMsg = getIntent().getStringExtra(EXTRA_ERROR_MSG);
        isFromConfirmPage = getIntent().getBooleanExtra(EXTRA_FROM_PAGE, false);

        // Runs on every onCreate, so recreating the activity uploads another failure log.
        recordLogAndUpload(mSetupInfo, errorMsg);
    }


    protected void recordLogAndUpload(DeviceSetupInfo deviceSetupInfo, String errorMsg) {
        // Reuses a collector saved by earlier steps so their fields are kept, and starts a new V3
        // log only when restore yields null.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLogV3();
        }
        if (deviceSetupInfo != null) {
            collector.deviceId(deviceSetupInfo.getEseeId());
            collector.Word(deviceSetupInfo.getDevicePassword());

            // Device type and ability server are recorded only when the setup info carries a code
            // extra.
            if (deviceSetupInfo.getCodeExtra() != null) {
                collector.deviceType(deviceSetupInfo.getCodeExtra().getDeviceType());
                collector.setAbilityServer(deviceSetupInfo.getCapabilities());
            }
        }
        // A null or empty error message is logged as "[unknown]".
        collector.msg(TextUtils.isEmpty(errorMsg) ? "[unknown]" : errorMsg);
        collector.result(0);
        collector.upload();
        // Sets the shared static flag to 1; onClickReAdd sets it back to 0.
        DisplayUtil.ADD_DEVICE_PROCESS = 1;
    }

    private void initView() {
        // These texts are defaults that the branches below may overwrite.
        setODMColor(null);
        mBinding.hearTv.setText(SrcStringManager.SRC_add_select_error_voice_hear);
        mBinding.failedReason1Tv.setText(SrcStringManager.SRC_add_Wireless_connection_failed);
        mBinding.failedReason2Tv.setText(SrcStringManager.SRC_add_Network_configuration_failed);
        // The third reason stays hidden unless the 4G branch shows it.
        mBinding.failedReason3Tv.setVisibility(View.GONE);
        mBinding.otherWayTv.setText(SrcStringManager.SRC_add_Switch_network_configuration_method);

        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
        mBinding.configHelpTv.setOnClickListener(this::onClickHelp);
        mBinding.contactUsTv.setOnClickListener(this::onClickContact);
        mBinding.failedReason1Tv.setOnClickListener(this::onReasonOneClick);
        mBinding.failedReason2Tv.setOnClickListener(this::onReasonTwoClick);
        mBinding.failedReason3Tv.setOnClickListener(this::onReasonThreeClick);
        mBinding.reAddTv.setOnClickListener(this::onClickReAdd);
        mBinding.firstFailedReAddTv.setOnClickListener(this::onClickReAdd);
        mBinding.otherWayTv.setOnClickListener(this::onClickOtherWay);

        // Header of the second-failure layout: password-error text when that flag is set,
        // otherwise the timeout text, even when neither flag is set.
        if (isPwdError) {
            mBinding.reFailedReasonTv.setText(SrcStringManager.SRC_devicelist_device_password_error);
        } else {
            mBinding.reFailedReasonTv.setText(SrcStringManager.SRC_add_network_connection_timeout);
        }
        DeviceSetupInfo deviceSetupInfo = mSetupInfo;
        // With no setup info, the page keeps its defaults and skips the support check.
        if (deviceSetupInfo == null) {
            return;
        }

        // Bluetooth-match devices of type 55 lose the config help button, which also keeps the
        // support divider below hidden.
        if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch() && mSetupInfo.getCodeExtra().getDeviceType() == 55
                && mBinding.configHelpTv != null) {
            mBinding.configHelpTv.setVisibility(View.GONE);
        }

        // 设备ID存在时检查是否支持在线客服
        if (!TextUtils.isEmpty(mSetupInfo.getEseeId())) {
            // Checks asynchronously whether online support exists for this device id. The callback
            // may arrive after the activity finishes, so isFinishing is checked before and again
            // after posting to the UI thread.
            HelpCenterUtils.getInstance().getAndCheckSupportSdk(getApplicationContext(), mSetupInfo.getEseeId(), isSupport -> {
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    // When supported, the contact row is shown and the help button moves to the
                    // end; the divider appears only if the help button is still visible.
                    if (isSupport) {
                        // 如果配置帮助按钮显示
                        if (mBinding.configHelpTv != null && mBinding.configHelpTv.getVisibility() == View.VISIBLE) {
                            // 则分割线显示
                            mBinding.dividerV.setVisibility(View.VISIBLE);
                        }
                        // 当前联系客服按钮显示
                        ((View) mBinding.contactUsTv.getParent()).setVisibility(View.VISIBLE);
                        ((FrameLayout.LayoutParams) mBinding.configHelpTv.getLayoutParams()).gravity = Gravity.END;
                    }
                });
            });
        }

        // Three layouts: bluetooth-match devices; then pre-connected, password-error or timeout
        // cases; otherwise a default reason text.
        if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
            // 蓝牙配网失败且设备类型为55
            if (mSetupInfo.getCodeExtra().getDeviceType() == 55) {
                // 隐藏失败原因2
                mBinding.reFailedReason2Tv.setVisibility(View.GONE);
                //再次判断是否使用蓝牙配网
                if (mSetupInfo != null && mSetupInfo.isUseBluePair()) {
                    // Bluetooth pairing shows the phone-network hint; otherwise the cable hint is
                    // shown.
                    mBinding.reFailedReason1Tv.setText(SrcStringManager.SRC_Addevice_check_phone_network);
                } else {
                    mBinding.reFailedReason1Tv.setText(SrcStringManager.SRC_add_check_network_cable_status);
                }
                // Type 55 goes straight to the second-failure layout with no switch-method button.
                mBinding.otherWayTv.setVisibility(View.GONE);
                mBinding.firstReasonNsv.setVisibility(View.GONE);
                mBinding.firstFailedReAddTv.setVisibility(View.GONE);
                mBinding.reFailedLl.setVisibility(View.VISIBLE);
            } else {// 其他蓝牙设备
                // 切换配网方式按钮改为扫码添加
                mBinding.otherWayTv.setText(SrcStringManager.SRC_add_by_scanning_code);
                // 设置失败原因1和2的文本
                mBinding.reFailedReason1Tv.setText(SrcStringManager.SRC_add_keep_bluetooth_on_device);
                mBinding.reFailedReason2Tv.setText(getString(SrcStringManager.SRC_adddevice_fail_view_help_2));
            }
        } else if (mSetupInfo != null && mSetupInfo.getConnectHelper().isPreConnected() || isPwdError || isNetTimeOut) {
            // 4G-capable devices not coming from the confirm page get three 4G reasons.
            // onClickReasonText maps each of them to its own help page by position.
            if (!isFromConfirmPage && (only4GAbility() || apn4GAbility())) {
                mBinding.failedReason1Tv.setText(SrcStringManager.SRC_add_SIM_not_checked);
                mBinding.failedReason2Tv.setText(SrcStringManager.SRC_add_Poor_4G_signal_failed);
                mBinding.failedReason3Tv.setText(SrcStringManager.SRC_add_Platform_online_failed);
                mBinding.failedReason3Tv.setVisibility(View.VISIBLE);

                // 隐藏切换配网方式按钮
                mBinding.otherWayTv.setVisibility(View.GONE);
                // 隐藏文本2相关
                mBinding.reFailedLl.setVisibility(View.GONE);
                mBinding.firstFailedReAddTv.setVisibility(View.VISIBLE);
            } else {
                // 仅展示文本2
                mBinding.reFailedReason1Tv.setVisibility(View.GONE);
                mBinding.reFailedReason2Tv.setText(getString(SrcStringManager.SRC_adddevice_fail_view_help_2));
                // 隐藏切换配网方式按钮
                mBinding.otherWayTv.setVisibility(View.GONE);
                // 默认隐藏第一页的请点击重试按钮
                mBinding.firstReasonNsv.setVisibility(View.GONE);
                mBinding.firstFailedReAddTv.setVisibility(View.GONE);
                mBinding.reFailedLl.setVisibility(View.VISIBLE);
            }
        } else {
            // Default case: the help text goes in the reason-1 slot of the second-failure layout.
            mBinding.reFailedReason1Tv.setText(getString(SrcStringManager.SRC_adddevice_fail_view_help_2));
        }

        // Applied last, so it can override the branches above. Counts of 2 or 4 switch to the
        // second-failure layout, while 0, 1 or 3 keep the first. In the 4G branch this brings back
        // reFailedLl, which that branch had hidden.
        if (mSetupInfo.getConfigFailedCount() > 0 && mSetupInfo.getConfigFailedCount() % 2 == 0) {
            // 失败次数为偶数时隐藏第一页的原因和重试按钮
            mBinding.firstReasonNsv.setVisibility(View.GONE);
            mBinding.firstFailedReAddTv.setVisibility(View.GONE);

            // 展示再次失败的原因
            mBinding.reFailedLl.setVisibility(View.VISIBLE);
            // The switch-method button is hidden here only on even failure counts.
            if (shouldHideChangeModeAdd()) {
                // 隐藏切换配网方式按钮
                mBinding.otherWayTv.setVisibility(View.GONE);
            }
        }
    }

    protected void onClickCancel(View view) {
        // Sends cancel through the same exit confirmation as the back key.
        onBackPressed();
    }


    protected void onClickHelp(View view) {
        //在当前失败页打开配网求助页
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2013/1/5");

        // Every branch of buildHelpIntentWithInfo builds an intent. The activity starts only when
        // something resolves it.
        Intent intent = buildHelpIntentWithInfo();
        if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    protected void onClickContact(View view) {
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2013/1/6");

        // An empty device id returns without navigating.
        String eseeid = mSetupInfo.getEseeId();
        if (TextUtils.isEmpty(eseeid)) {
            // 不能为空时再跳转
            return;
        }
        // 传递参数给聊天使用
        Bundle bundle = new Bundle();
        // The device id is sent both as a top-level extra and inside the bundle.
        bundle.putString("esee_id", eseeid);
        RouterUtil.build("/ModulePerson/SupportCenterActivity")
                .withString("go_uri", "HelpCenter_Chat")
                .withString("esee_id", eseeid)
                .withBoolean("is_on_line_service", true)
                .withBundle("extra_bundle", bundle)
                .navigation();
    }


    protected void onReasonOneClick(View view) {
        onClickReasonText(view, 1);
    }

    protected void onReasonTwoClick(View view) {
        onClickReasonText(view, 2);
    }

    protected void onReasonThreeClick(View view) {
        onClickReasonText(view, 3);
    }

    protected void onClickReasonText(View view, int type) {
        // 4G devices (only-4G or APN) open a help page for the tapped reason. Other devices return
        // to Wi-Fi selection through buildReAddIntentWithInfo(false, false), which leaves the
        // config mode unchanged.
        boolean APN = only4GAbility() || apn4GAbility();

        if (!APN) {
            AddDeviceLogV3EventHelper.getInstance().init();
            AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2013/1/2");
            // 退出页面统计停留时间
            AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2013/1/1", (System.currentTimeMillis() - mStartTime) / 1000);

            Intent intent = buildReAddIntentWithInfo(false, false);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else {
            goto4GDeviceFailedHelpPage(type);
        }
    }

    protected void onClickReAdd(View view) {
        // Resets the shared flag that recordLogAndUpload set to 1.
        DisplayUtil.ADD_DEVICE_PROCESS = 0;
        AddDeviceLogV3EventHelper.getInstance().init();
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2013/1/3");

        // 退出页面统计停留时间
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2013/1/1", (System.currentTimeMillis() - mStartTime) / 1000);

        // 点击去添加
        backToScan();
    }

    private void backToScan() {
        // 蓝牙扫描版本跳蓝牙添加页，否则等待路由后跳扫码页
        if (JAODMManager.mJAODMManager.getJaIndex().getMyDevice().isScanBle()) {
            // 蓝牙版直接跳添加页，不用等了
            startActivity(new Intent(X35ConfigFailedActivity.this, AddBleDeviceV3Activity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else {
            // 先展示Loading动画
            showLoading();
            SmartScanUtil.routeHelper(X35ConfigFailedActivity.this, result -> {
                dismissLoading();
                RouterUtil.build("/ModuleDevice/SmartScanActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(X35ConfigFailedActivity.this);
            });
        }
    }

    protected void onClickOtherWay(View view) {
        AddDeviceLogV3EventHelper.getInstance().init();
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2013/1/4");

        if (mSetupInfo == null) {
            return;
        }
        Intent intent;

        // A failed bluetooth attempt is retried through the Wi-Fi screen with bluetooth pairing
        // turned off. Every other case goes to the power-on page with the config mode flipped.
        if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch() && mSetupInfo.isUseBluePair()) {
            // 改为不使用蓝牙的方式重新配网
            mSetupInfo.setUseBluePair(false);
            intent = new Intent(this, X35ConfigWifiActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        } else {
            //扭转配网方式
            intent = buildReAddIntentWithInfo(true, true);
        }
        // 统计当前页面停留时间
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2013/1/1", (System.currentTimeMillis() - mStartTime) / 1000);

        // The stay event is logged before the resolve check, so it is recorded even when nothing
        // starts.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * 是否支持二维码配网
     *
     * @return true 支持二维码配网
     */
    private boolean supportAbilityQrPairing() {
        // With a code extra, type 57 always qualifies and type 49 qualifies only with the QR
        // ability. Without one, the serial id prefix decides. Null setup info gives false.
        if (mSetupInfo != null) {
            if ((mSetupInfo.getCodeExtra() != null)) {
                return mSetupInfo.getCodeExtra().getDeviceType() == 57 ||
                        (mSetupInfo.getCodeExtra().getDeviceType() == 49 && mSetupInfo.getCodeExtra().hasAbilityQrPairing());
            } else {
                if (!TextUtils.isEmpty(mSetupInfo.getSerialId())) {
                    return mSetupInfo.getSerialId().startsWith("JAB");
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    private Intent buildHelpIntentWithInfo() {
        Intent intent;

        // 如果是NVR
        if (isNVR()) {
            intent = new Intent(this, X35DevAddHelpH5Activity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            intent.putExtra("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_TIMEOUT_NVR);
        } else if (!isFromConfirmPage && (only4GAbility() || apn4GAbility())) {
            if (mSetupInfo.getConfigFailedCount() > 0 && mSetupInfo.getConfigFailedCount() % 2 == 0) {
                intent = new Intent(this, X35DevAddHelpH5Activity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                intent.putExtra("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_TIMEOUT_4G);
            } else {
                intent = new Intent(this, X35DevAddHelpH5Activity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                intent.putExtra("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_FAILURE_HELP);
            }
        } else if ((mSetupInfo != null && mSetupInfo.getConnectHelper().isPreConnected()) || isThirdDeviceCanBind()) {
            if (mSetupInfo.getConfigFailedCount() > 0 && mSetupInfo.getConfigFailedCount() % 2 == 0) {
                intent = new Intent(this, X35DevAddHelpH5Activity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                intent.putExtra("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_TIMEOUT_4G);
            } else {
                intent = new Intent(this, X35DevAddHelpH5Activity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                intent.putExtra("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_FAILURE_HELP);
            }
        } else if (isPwdError) {
            intent = new Intent(this, X35DevAddHelpH5Activity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            intent.putExtra("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_PASSWORD_FAILED);
        } else {
            // 配网模式为0且未使用蓝牙配网
            boolean shouldShowMiniOperationAct = mSetupInfo != null && mSetupInfo.getConfigMode() == 0 &&
                    !mSetupInfo.isUseBluePair();
            // Config mode 0 without bluetooth pairing opens a separate help activity, and this
            // intent carries no setup info extra.
            if (shouldShowMiniOperationAct) {
                intent = new Intent(this, X35AddDeviceFailHelpActivity.class);
            } else {
                if (mSetupInfo != null && mSetupInfo.getConfigFailedCount() > 0 && mSetupInfo.getConfigFailedCount() % 2 == 0) {
                    intent = new Intent(this, X35DevAddHelpH5Activity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    intent.putExtra("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_TIMEOUT);
                } else {
                    intent = new Intent(this, X35DevAddHelpH5Activity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    intent.putExtra("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_CONFIGURE_FAILED);
                }

            }
        }
        return intent;
    }

    /**
     * isNeedReset chooses the power-on page over Wi-Fi selection. needChangeMode applies only with
     * reset. It records the current mode as the last mode and prefers the other one: mode 1 gives
     * priority 0, and any other mode, such as 0, gives priority 1. A reset without a change clears
     * the last mode to -1.
     */
    private Intent buildReAddIntentWithInfo(boolean isNeedReset, boolean needChangeMode) {
        Intent addIntent;
        // 需要复位时跳转到上电页，否则跳转到选WIFI
        if (isNeedReset) {
            addIntent = new Intent(this, X35DevPowerOnActivity.class);
            // 扭转配网方式
            if (needChangeMode) {
                mSetupInfo.setLastConfigMode(mSetupInfo.getConfigMode());
                if (mSetupInfo.getConfigMode() == 1) {
                    mSetupInfo.setHavePriorityMode(0);
                } else {
                    mSetupInfo.setHavePriorityMode(1);
                }
            } else {
                mSetupInfo.setLastConfigMode(-1);
            }
        } else {
            addIntent = new Intent(this, X35ConfigWifiActivity.class);
        }
        // Attached under the key that initData reads.
        addIntent.putExtra("INTENT_SETUP_INFO", mSetupInfo);

        return addIntent;
    }

    /**
     * 跳转到 4G 设备提示页
     */
    private void goto4GDeviceFailedHelpPage(int type) {
        Intent intent = new Intent(this, X35DevAddHelpH5Activity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        // Types 1 to 3 match the order of the 4G reasons set in initView: SIM, signal, platform.
        // Any other value starts the page without an entrance type.
        switch (type) {
            case 1:
                intent.putExtra("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_FAILURE_SIM);
                break;
            case 2:
                intent.putExtra("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_FAILURE_SIGNAL);
                break;
            case 3:
                intent.putExtra("dev_add_help_entrance_type", X35DevAddHelpH5Activity.DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_FAILURE_PLATFORM);
                break;
            default:
                // do nothing
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private boolean containBlueToothAbility() {
        return mSetupInfo != null && mSetupInfo.getCodeExtra() != null ?
                mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch() : false;
    }

    private boolean isThirdDeviceCanBind() {
        // Bindable means the bind flag is 1 and the third-party id is non-empty.
        return mSetupInfo != null && mSetupInfo.getThirdDeviceInfo() != null
                && mSetupInfo.getThirdDeviceInfo().getBind() == 1
                && !TextUtils.isEmpty(mSetupInfo.getThirdDeviceInfo().getThirdDeviceId());
    }

    /**
     * 是否需要隐藏切换配网方式按钮
     * <p>
     * 隐藏条件
     * 已记录过上次的配网方式
     * 当前配网方式对应的另一种配网方式不被支持
     *
     * @return true 需要隐藏
     */
    public boolean shouldHideChangeModeAdd() {
        // mSetupInfo must be non-null here; initView only calls this after its null check. Any
        // value other than -1 hides the button. Otherwise it hides when the alternate mode is
        // unsupported: mode 0 needs QR support and mode 1 needs the STA Wi-Fi ability. Any other
        // mode keeps the button.
        if (mSetupInfo.hasLastConfigMode() != -1) {
            return true;
        } else {
            return (mSetupInfo.getConfigMode() == 0 && !supportAbilityQrPairing())
                    || (mSetupInfo.getConfigMode() == 1 && !supportAbilityAP());
        }
    }


    private boolean supportAbilityAP() {
        // AP support is read from the STA Wi-Fi ability; it is false without a code extra.
        return (mSetupInfo != null && mSetupInfo.getCodeExtra() != null) ?
                mSetupInfo.getCodeExtra().hasAbilityStaWifi() : false;
    }

    private boolean isNVR() {
        return mSetupInfo != null && mSetupInfo.getCodeExtra() != null &&
                mSetupInfo.getCodeExtra().getDeviceType() == 51;
    }

    /**
     * 是否仅包含仅4G能力
     */
    private boolean only4GAbility() {
        return mSetupInfo != null && mSetupInfo.getCodeExtra() != null ?
                mSetupInfo.getCodeExtra().onlyHas4GAbility() : false;
    }

    /**
     * 是否拓展包含 4G 能力
     */
    public boolean apn4GAbility() {
        return mSetupInfo != null && mSetupInfo.getCodeExtra() != null ?
                mSetupInfo.getCodeExtra().apn4GAbility() : false;
    }

    @Override
    public void onBackPressed() {
        // Built once and not cancelable by back or outside touch, so only the dialog's buttons
        // close it. Confirm logs the stay time before leaving through backToMain; cancel adds
        // nothing here.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2013/1/1",
                            (System.currentTimeMillis() - mStartTime) / 1000);
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean clicked) {
                }
            });
            mExitDialog.setContentMargins(30, 25, 30, 25);
        }

        // Later back presses show the existing dialog again.
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @Override
    protected int getStatusBarColor() {
        // Status bar color taken from the shared resource color.
        return getResources().getColor(R.color.src_c56);
    }

    private void initEvent() {

    }
}
