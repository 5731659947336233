/*
 * Shows the result screen after adding a device fails, and sends the user on to retry, re-add,
 * help or online service. init reads the setup info and flags from the launching Intent. initView
 * then builds one of two layouts: a network-configuration failure when BUNDLE_CONFIG_VIRTUAL is
 * true, or a connection failure whose texts getPromptView takes either from caller-supplied
 * strings or from the setup info's error code. An asynchronous help-center check may later show
 * the online-service button and replace the hint text. The flags mConfigVirtualFailed and
 * mHasExtra, set during init, later decide what the back, reset and sound steps do.
 */
package com.dalvafen.device.activity.common;

import static com.bravora.modulesrc.SrcStringManager.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.AddDeviceHelpActivity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.discover.AddBleDeviceV3Activity;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceFailedV2Binding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.SmartScanUtil;

import java.util.ArrayList;

/**
 * mBinding, mSetupInfo, mCommonIncludeBinding, mODMManager and helpers such as bindBack,
 * playSound, backToMain and backToFirstActivity are not declared here and come from the
 * DeviceTaskActivity hierarchy.
 */
public class AddDeviceFailedV2Activity extends DeviceTaskActivity<DeviceActivityAddDeviceFailedV2Binding> {

    private static final int RES_SETUP_FAILED = R.mipmap.device_icon_add_failed_2;
    private static final int RES_CONNECT_FAILED = R.mipmap.device_icon_add_failed;

    /**
     * Intent key for a boolean that, when true, selects the configuration-failure layout and
     * changes what back and reset do.
     */
    public static final String BUNDLE_CONFIG_VIRTUAL = "bundle_config_virtual";
    /**
     * Intent key for a string list whose element 0 becomes the error title and element 1 the
     * detail text, replacing the code-derived messages.
     */
    public static final String BUNDLE_EXTRA_DATA = "bundle_extra_data";

    /**
     * Read once in initData and defaults to false when the extra is absent.
     */
    private boolean mConfigVirtualFailed;
    /**
     * Set only in getPromptView when a non-empty BUNDLE_EXTRA_DATA list was passed. It stays false
     * in configuration-failure mode, because getPromptView is not called there.
     */
    private boolean mHasExtra;
    /**
     * Set to true only inside the help-center callback. getPromptView reads it but runs before
     * that callback is registered, so during initial setup it still sees false.
     */
    private boolean mShouldShowOnlineService = false;

    @Override
    protected void init() {
        super.init();
        // initData must run before initView, because initView reads mSetupInfo,
        // mConfigVirtualFailed and mCommonIncludeBinding.
        initData();
        initView();

        // This check runs after initView so that getPromptView has already set mHasExtra. A sound
        // plays only for code-derived connection failures under the unified entrance, and only
        // when the language code contains "zh" or "en"; for any other language nothing plays.
        if (DisplayUtil.USE_UNION_ENTRANCE && !mHasExtra && !mConfigVirtualFailed) {
            String language = LocaleUtil.getInstance().getLocale().getLanguage();
            if (language.contains("zh")) {
                playSound(R.raw.setup_failed);
            } else if (language.contains("en")) {
                playSound(R.raw.en_setup_failed);
            }
        }
    }

    @Override
    protected DeviceActivityAddDeviceFailedV2Binding bindView() {
        return DeviceActivityAddDeviceFailedV2Binding.inflate(getLayoutInflater());
    }

    private void initData() {
        // Binds the shared title bar inside this layout's root so that its back, title and
        // right-button views can be configured.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        // getExtras() is dereferenced directly, so the launching Intent must carry extras or this
        // line throws.
        mSetupInfo = (DeviceSetupInfo) getIntent().getExtras().getSerializable("INTENT_SETUP_INFO");
        mConfigVirtualFailed = getIntent().getBooleanExtra(BUNDLE_CONFIG_VIRTUAL, false);
    }

    private void initView() {
        bindBack();

        // Connection-failure mode hides the title back button, leaves the system back key as the
        // way out, and turns the title's right button into retry.
        if (!mConfigVirtualFailed) {
            mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.GONE);
            mCommonIncludeBinding.commonTitleTv.setText(SRC_adddevice_connect_result);

            mBinding.prompFailTv.setText(SRC_adddevice_connect_fail_reason);
            mBinding.onlineServiceBtn.setText(SRC_person_online_service);
            mCommonIncludeBinding.commonTitleRightTv.setText(SRC_retry);
            mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(v -> onRetryClicked());
            mBinding.resetBtn.setOnClickListener(v -> onResetClicked());
            mBinding.helpBtn.setOnClickListener(v -> onHelpClicked());
            mBinding.onlineServiceBtn.setOnClickListener(v -> onOnlineServiceClicked());
            mBinding.prompFailTv.setOnClickListener(v -> onPrompClicked());

            // 屏蔽在线客服
            if (mODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()) {
                mBinding.onlineServiceBtn.setVisibility(View.GONE);
            }

            // Fills the icon, texts and button labels, and sets mHasExtra, which the callback
            // below reads.
            getPromptView();

            if (DisplayUtil.USE_UNION_ENTRANCE) {
                // Under the unified entrance the prompt link becomes INVISIBLE rather than GONE,
                // so it keeps its space in the layout.
                mBinding.prompFailTv.setVisibility(View.INVISIBLE);
            }

            // 如果有4g能力的没显示帮助使用原来的帮助中心
            if (mSetupInfo.getCodeExtra() == null || !mSetupInfo.getCodeExtra().hasAbility4G() ||
                    mSetupInfo.getChannelCount() != 1) {
                HelpCenterUtils.getInstance().getAndCheckSupportSdk(this, mSetupInfo.getEseeId(),
                        isSupport -> {
                            if (isSupport) {
                                mShouldShowOnlineService = true;
                                if (!mODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()) {
                                    mBinding.onlineServiceBtn.setVisibility(View.VISIBLE);
                                }
                                if (!mHasExtra) {
                                    mBinding.errorCodeTv.setText(String.format("%1$s\n%2$s",
                                            getSourceString(SRC_adddevice_fail_view_help_1),
                                            getSourceString(SRC_adddevice_fail_view_help_2)));
                                }
                            }
                        });
            }

        } else {
            // Configuration-failure mode drops the title retry and hides the online-service
            // button. The reset button is relabelled as online service instead, and onResetClicked
            // follows that by delegating to onOnlineServiceClicked.
            mCommonIncludeBinding.commonTitleTv.setText(SRC_add_Configuration_failed);
            mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.GONE);
            mBinding.errorTv.setText(SRC_add_Unable_configure_network);
            mBinding.errorCodeTv.setText(SRC_adddevice_fail_view_help_2);
            mBinding.helpBtn.setVisibility(View.VISIBLE);
            mBinding.helpBtn.setText(SRC_devicelist_Offline_help_view);
            mBinding.onlineServiceBtn.setVisibility(View.GONE);
            mBinding.prompFailTv.setVisibility(View.GONE);

            if (!mODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()) {
                mBinding.resetBtn.setVisibility(View.VISIBLE);
                mBinding.resetBtn.setText(SRC_add_Online_service);
                mBinding.resetBtn.setBackgroundResource(R.drawable.device_selector_x35_button_common);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.resetBtn.getLayoutParams();
                // Adds an 18.9 dp bottom margin, converted to pixels and truncated to int, under
                // the repurposed button.
                layoutParams.bottomMargin = (int) DisplayUtil.dip2px(this, 18.9f);
                mBinding.resetBtn.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Picks the failure texts by one of three paths: caller-supplied strings, connect-specific
     * messages for connect error codes, or a generic failure page. The early returns keep the
     * generic settings from overwriting the connect-specific ones.
     */
    private void getPromptView() {
        ArrayList<String> dataList = getIntent().getStringArrayListExtra(BUNDLE_EXTRA_DATA);
        // An empty list counts as missing, so the code-derived path runs.
        if (dataList == null || dataList.isEmpty()) {
            // If the conversion gives null or an error code of null, this branch sets nothing and
            // the layout defaults stay.
            TaskErrorInfo errorInfo = DeviceTaskManager.convertErrorInfo(mSetupInfo.getCode());
            if (errorInfo != null && errorInfo.getErrCode() != null) {
                switch (errorInfo.getErrCode()) {
                    case CONNECT_DEVICE_1:
                    case CONNECT_DEVICE_2:
                        // Under the unified entrance, connect errors leave the switch and get the
                        // generic failure page below instead of connect-specific text.
                        if (DisplayUtil.USE_UNION_ENTRANCE){
                            break;
                        }
                        // No-network and auth failures share the same title but differ in detail
                        // text and help-button visibility. Each one returns before the timeout
                        // handling.
                        if (errorInfo.getConnectCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                            mBinding.errorIv.setImageResource(R.mipmap.icon_add_fail);
                            mBinding.errorTv.setText(SRC_myDevice_deviceStatus_authFail);
                            mBinding.errorCodeTv.setText(SRC_adddevice_connect_fail_other_reason);
                            mBinding.resetBtn.setText(SRC_adddevice_re_add);
                            mBinding.helpBtn.setVisibility(View.VISIBLE);
                            mBinding.helpBtn.setText(SRC_devicelist_Offline_help_view);
                            return;
                        } else if (errorInfo.getConnectCode() == TaskStateHelper.CONNECT.AUTH_FAILED) {
                            mBinding.errorIv.setImageResource(R.mipmap.icon_add_fail);
                            mBinding.errorTv.setText(SRC_myDevice_deviceStatus_authFail);
                            mBinding.errorCodeTv.setText(SRC_adddevice_connect_fail_password_fail);
                            mBinding.resetBtn.setText(SRC_adddevice_re_add);
                            mBinding.helpBtn.setVisibility(View.GONE);
                            mBinding.helpBtn.setText(SRC_devicelist_Offline_help_view);
                            return;
                        }

                        // Any other connect error gets the timeout icon. If the timeout flag is
                        // set, the reset button offers re-add and help is shown. Otherwise the
                        // reset button reads retry, which onResetClicked detects by comparing its
                        // text.
                        mBinding.errorIv.setImageResource(R.mipmap.icon_add_time_out);
                        if (errorInfo.isTimeout()) {
                            mBinding.errorTv.setText(SRC_connection_timeout);
                            mBinding.errorCodeTv.setText(SRC_adddevice_connect_fail_reason_2);
                            mBinding.resetBtn.setText(SRC_adddevice_re_add);
                            mBinding.helpBtn.setVisibility(View.VISIBLE);
                            mBinding.helpBtn.setText(SRC_devicelist_Offline_help_view);
                        } else {
                            mBinding.errorTv.setText(SRC_connection_timeout);
                            mBinding.errorCodeTv.setText(SRC_adddevice_connect_fail_reason_1);
                            mBinding.resetBtn.setText(SRC_retry);
                            mBinding.helpBtn.setVisibility(View.GONE);
                            mBinding.helpBtn.setText(SRC_devicelist_Offline_help_view);
                        }
                        return;
                    default:
                        break;
                }

                // 其他情况都使用失败页面
                mBinding.errorIv.setImageResource(R.mipmap.icon_add_fail);
                if (DisplayUtil.USE_UNION_ENTRANCE){
                    mBinding.errorTv.setText(SRC_adddevice_network_configure_fail);
                    // Shows the two-line help text when online service is known to be available,
                    // and the single hint otherwise.
                    if (mShouldShowOnlineService) {
                        mBinding.errorCodeTv.setText(String.format("%1$s\n%2$s",
                                getSourceString(SRC_adddevice_fail_view_help_1),
                                getSourceString(SRC_adddevice_fail_view_help_2)));
                    } else {
                        mBinding.errorCodeTv.setText(SRC_adddevice_fail_view_help);
                    }
                }else{
                    mBinding.errorTv.setText(SRC_myDevice_deviceStatus_authFail);
                    mBinding.errorCodeTv.setText(SRC_adddevice_connect_fail_other_reason);
                }

                mBinding.resetBtn.setText(SRC_adddevice_re_add);
                mBinding.helpBtn.setVisibility(View.VISIBLE);
                mBinding.helpBtn.setText(SRC_devicelist_Offline_help_view);
                if (mShouldShowOnlineService) {
                    mBinding.onlineServiceBtn.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Caller-supplied mode. The size checks let a one-element list set only the title: the
            // list ["A"] sets errorTv to "A" and leaves errorCodeTv unchanged.
            mHasExtra = true;
            mBinding.errorIv.setImageResource(R.mipmap.icon_add_fail);
            if (dataList.size() > 0){
                mBinding.errorTv.setText(dataList.get(0));
            }
            if (dataList.size() > 1) {
                mBinding.errorCodeTv.setText(dataList.get(1));
            }

            mBinding.resetBtn.setText(SRC_adddevice_re_add);

            // 如果有4g能力的没显示
            if (mSetupInfo != null && mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbility4G() &&
                    mSetupInfo.getChannelCount() == 1) {
                mCommonIncludeBinding.commonTitleTv.setText(SRC_addDevice_add_failure);
                mBinding.helpBtn.setText(SRC_devicelist_Offline_help_view);
                mBinding.helpBtn.setVisibility(View.VISIBLE);
                mBinding.onlineServiceBtn.setVisibility(View.GONE);
            } else {
                mBinding.helpBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Configuration failures return to the main screen; connection failures return to the
        // first activity of the flow.
        if (mConfigVirtualFailed) {
            backToMain(1, false, 0);
        } else {
            backToFirstActivity(true);
        }
    }

    @Override
    protected boolean onBackClicked() {
        // Mirrors onBackPressed for the title back button and returns true after starting the
        // navigation.
        if (mConfigVirtualFailed) {
            backToMain(1, false, 0);
        } else {
            backToFirstActivity(true);
        }
        return true;
    }

    public void onRetryClicked() {
        // Finishes with RESULT_OK so the launching activity receives a success result.
        setResult(RESULT_OK);
        finish();
    }

    public void onResetClicked() {
        // In configuration-failure mode this button is the online-service button. Otherwise the
        // next screen depends on extras mode, the FNK style from JAMe and the BLE-scan setting.
        if (mConfigVirtualFailed) {
            onOnlineServiceClicked();
        } else {
            boolean scanBle = JAODMManager.mJAODMManager.getJaIndex().getMyDevice().isScanBle();
            JAMe mMe = mODMManager.getJaMe();
            boolean isFNK = mMe != null && mMe.isFNKStyle();
            // Caller-supplied mode. FNK style opens the type screen and clears the task. BLE
            // scanning opens the BLE add screen with clear-top. Anything else goes through the
            // smart-scan route.
            if (mHasExtra) {
                if (isFNK) {
                    RouterUtil.build("/ModuleDevice/AddDeviceTypeFengKangActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(this);
                } else if (scanBle) {
                    startActivity(new Intent(this, AddBleDeviceV3Activity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    SmartScanUtil.routeHelper(this, isAdvanced -> RouterUtil.build("/ModuleDevice/SmartScanActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this));
                }

            } else {
                // Matching the retry label means a non-timeout connect error, so only RESULT_OK is
                // set before the shared finish below.
                if (mBinding.resetBtn.getText().equals(
                        getSourceString(SRC_retry))) {
                    setResult(RESULT_OK);
                } else {
                    // The unified entrance repeats the extras-mode routing, except that its BLE
                    // intent omits CLEAR_TOP. Without it, the guide screen opens.
                    if (DisplayUtil.USE_UNION_ENTRANCE){
                        if (isFNK) {
                            RouterUtil.build("/ModuleDevice/AddDeviceTypeFengKangActivity")
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .navigation(this);
                        } else if (scanBle) {
                            startActivity(new Intent(this, AddBleDeviceV3Activity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        } else {
                            SmartScanUtil.routeHelper(this, isAdvanced -> RouterUtil.build("/ModuleDevice/SmartScanActivity")
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this));
                        }
                    } else {
                        startActivity(new Intent(this, AddDeviceGuideV22Activity.class));
                    }
                }
            }

            // Every non-configuration path finishes this screen after starting its navigation.
            finish();
        }
    }

    public void onHelpClicked() {
        // Single-channel 4G devices without multi-network ability get the dedicated help screen,
        // which receives the setup info and the configuration flag. All others open the first help
        // entry named "devicelist_Offline_help_view"; if no entry matches, nothing opens.
        if (mSetupInfo != null &&
                (mSetupInfo.getCodeExtra() != null
                        && mSetupInfo.getCodeExtra().hasAbility4G()) &&
                mSetupInfo.getChannelCount() == 1 &&
                !mSetupInfo.getCodeExtra().hasAbilityMultiNet()) {
            Intent intent = new Intent(this, AddDeviceHelpActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            intent.putExtra("bundle_virtual_card", mConfigVirtualFailed);
            startActivity(intent);
        } else {
            for (JAHelp.HelpsBean helpsBean : JAODMManager.mJAODMManager.getJaHelp().getHelps()) {
                if (helpsBean.getName().equals("devicelist_Offline_help_view")) {
                    RouterUtil.build("/ModulePerson/ReasonsHelpV2Activity")
                            .withSerializable("INTENT_HELP_INFO", helpsBean)
                            .navigation(this);
                    break;
                }
            }
        }
    }

    public void onOnlineServiceClicked() {
        Bundle bundle = new Bundle();
        // eseeId is null when setup info is missing, and the message text depends on
        // mConfigVirtualFailed.
        String eseeId = mSetupInfo != null ? mSetupInfo.getEseeId() : null;
        bundle.putString("extra_msg", mConfigVirtualFailed
                ? "当前设备无法配置网络" : "当前设备配置网络失败");
        bundle.putBoolean("is_send_message", true);
        RouterUtil.build("/ModulePerson/SupportCenterActivity")
                .withString("go_uri", "HelpCenter_Chat")
                .withString("esee_id", eseeId)
                .withBoolean("is_on_line_service", true)
                .withBundle("extra_bundle", bundle)
                .navigation(this);
    }

    public void onPrompClicked() {
        // Opens the first help entry with this name; with no match the tap does nothing.
        for (JAHelp.HelpsBean helpsBean : JAODMManager.mJAODMManager.getJaHelp().getHelps()) {
            if (helpsBean.getName().equals("adddevice_connect_fail_reason_3")) {
                RouterUtil.build("/ModulePerson/ReasonsHelpV2Activity")
                        .withSerializable("INTENT_HELP_INFO", helpsBean)
                        .navigation(this);
                break;
            }
        }
    }
}
