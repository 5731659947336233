/*
 * Failure screen for device setup that shows an error code and, in normal mode, an icon and a
 * prompt chosen from the failed setup step. A "test" preference decides which of two layouts
 * bindView inflates; initData keeps the displayed binding and inflates an unattached one for the
 * other layout, and initView takes each view from whichever binding is on screen. In test mode the
 * prompt shows the setup info's test string instead. Back and the title back button go to the
 * first activity, while retry returns RESULT_OK and finishes.
 */
package com.dalvafen.device.activity.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceFailed02Binding;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceFailedBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 配网设备失败的界面，这里只是统一提示，具体的提示信息是根据 {@link TaskErrorInfo} 的 {@link DeviceSetupTag}
 * 类型来判断
 */
public class AddDeviceFailedActivity extends DeviceTaskActivity {

    /**
     * 获取网络失败图标
     **/
    private final static int RES_SETUP_FAILED = R.mipmap.device_icon_add_failed_2;
    /**
     * Icon for connection, settings and Bluetooth failures; RES_SETUP_FAILED is the default for
     * other steps and for codes that cannot be converted.
     */
    private final static int RES_CONNECT_FAILED = R.mipmap.device_icon_add_failed;
    /**ViewBinding*/
    private DeviceActivityAddDeviceFailedBinding mBinding;
    /**新的UI Binding*/
    private DeviceActivityAddDeviceFailed02Binding mV2Binding;
    /**
     * These view fields hold views from whichever layout is displayed, so the rest of initView
     * does not depend on which binding is active.
     */
    private TextView mCommonTitleTv;
    private TextView mCommonTitleRightTv;
    private FrameLayout mCommonTitleRightFl;
    private ImageView mErrorIv;
    private TextView mPromptTv;
    private TextView mErrorTv;
    TextView mErrorCodeTv;

    /**
     * Called from the base onCreate after bindView and the base initData, so super.mBinding is
     * already set here.
     */
    @Override
    protected void init() {
        super.init();
        initData();
        initView();
    }

    @Override
    protected ViewBinding bindView() {
        // The same preference is read again in initView; both reads must agree for the views to
        // come from the displayed layout.
        if (new SettingSharePreferencesManager(this, "test").isDeviceSetupTestEnabled()) {
            return DeviceActivityAddDeviceFailed02Binding.inflate(getLayoutInflater());
        }
        return DeviceActivityAddDeviceFailedBinding.inflate(getLayoutInflater());
    }

    /** 初始化数据 */
    private void initData() {
        // 使用已显示的布局，避免修改未显示的视图
        mBinding = super.mBinding instanceof DeviceActivityAddDeviceFailedBinding
                ? (DeviceActivityAddDeviceFailedBinding) super.mBinding
                : DeviceActivityAddDeviceFailedBinding.inflate(getLayoutInflater());
        // Each field gets the displayed binding when its type matches, otherwise a newly inflated
        // binding that is never attached, so both fields are non-null.
        mV2Binding = super.mBinding instanceof DeviceActivityAddDeviceFailed02Binding
                ? (DeviceActivityAddDeviceFailed02Binding) super.mBinding
                : DeviceActivityAddDeviceFailed02Binding.inflate(getLayoutInflater());
        // Only the INTENT_SETUP_INFO key is read here, and initView uses mSetupInfo directly, so
        // callers must pass it under this key.
        mSetupInfo = (DeviceSetupInfo) getIntent().getExtras().getSerializable("INTENT_SETUP_INFO");
    }

    /**
     * 初始化界面
     */
    private void initView() {

        SettingSharePreferencesManager manager = new SettingSharePreferencesManager(this, "test");
        Boolean testEnabled = manager.isDeviceSetupTestEnabled();
        // The title bar is bound on the root of the displayed layout.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(testEnabled ? mV2Binding.getRoot() : mBinding.getRoot());
        mCommonTitleTv = mCommonIncludeBinding.commonTitleTv;
        mCommonTitleRightTv = mCommonIncludeBinding.commonTitleRightTv;
        mCommonTitleRightFl = mCommonIncludeBinding.commonTitleRightFl;
        mErrorIv = testEnabled ? mV2Binding.errorIv : mBinding.errorIv;
        mPromptTv = testEnabled ? mV2Binding.promptTv : mBinding.promptTv;
        mErrorTv = testEnabled ? mV2Binding.errorTv : mBinding.errorTv;
        mErrorCodeTv = testEnabled ? mV2Binding.errorCodeTv : mBinding.errorCodeTv;

        mCommonTitleRightFl.setOnClickListener(v -> onRetryClicked());

        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_retry);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        mErrorTv.setText(SrcStringManager.SRC_error_code);
        // The raw setup code is shown after a colon; for example, code 12 shows ": 12".
        mErrorCodeTv.setText(": " + mSetupInfo.getCode());// 错误码
        if (manager.isDeviceSetupTestEnabled()) {
            mPromptTv.setVisibility(View.VISIBLE);
            mPromptTv.setText(mSetupInfo.getTestStr());
        } else {
            // getPromptView returns {promptRes, iconRes}; a promptRes of 0 means no prompt, so the
            // prompt view keeps its layout visibility.
            Object[] prompt = getPromptView();
            int promptRes = (int) prompt[0];
            int iconRes = (int) prompt[1];
            mErrorIv.setImageResource(iconRes);
            if (promptRes != 0) {
                mPromptTv.setVisibility(View.VISIBLE);
                mPromptTv.setText(promptRes);
            }
        }
    }

    /**
     * 获取错误信息的提示文案
     *
     * @return Object[]
     */
    private Object[] getPromptView() {
        int promptRes = 0;
        int iconRes = RES_SETUP_FAILED;
        // convertErrorInfo maps the stored code to a TaskErrorInfo whose errCode is the failed
        // setup step; without one, the default icon and no prompt are used.
        TaskErrorInfo convertErrorInfo = DeviceTaskManager.convertErrorInfo(mSetupInfo.getCode());
        if (convertErrorInfo == null || convertErrorInfo.getErrCode() == null) {
            return new Object[]{0, RES_SETUP_FAILED};
        }
        DeviceSetupTag setupTag = convertErrorInfo.getErrCode();
        // Example: CONNECT_DEVICE_1 with connect code NO_NETWORK gives the unavailable-network
        // prompt and the connect-failed icon; AUTH_FAILED gives the password-error prompt; any
        // other connect code gives the timeout prompt.
        switch (setupTag) {
            case CONNECT_DEVICE_1:
            case CONNECT_DEVICE_2:
                iconRes = RES_CONNECT_FAILED;
                if (convertErrorInfo.getConnectCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                    promptRes = SrcStringManager.SRC_addDevice_unavailable_netword;
                } else if (convertErrorInfo.getConnectCode() == TaskStateHelper.CONNECT.AUTH_FAILED) {
                    promptRes = SrcStringManager.SRC_addDevice_connectionFail_passwordError;
                } else {
                    promptRes = SrcStringManager.SRC_addDevice_connectionFail_timeOut;
                }
                break;
            // A server search failure keeps the default icon and only checks its search code for
            // the no-network case.
            case SEARCH_DEVICE_ON_SERVER:
                if (convertErrorInfo.getSearchCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                    promptRes = SrcStringManager.SRC_addDevice_unavailable_netword;
                } else {
                    promptRes = SrcStringManager.SRC_addDevice_unsearchable;
                }
                break;
            // Timezone and setup-info failures check the VCON code: AUTH_FAILED gives the settings
            // password-error prompt, and any other code gives the settings timeout prompt.
            case SET_TIMEZONE_FOR_DEVICE:
            case GET_DEVICE_SETUP_INFO:
                iconRes = RES_CONNECT_FAILED;
                if (convertErrorInfo.getVconCode() == TaskStateHelper.VCON.AUTH_FAILED) {
                    promptRes = SrcStringManager.SRC_addDevice_settingFail_passwordError;
                } else {
                    promptRes = SrcStringManager.SRC_addDevice_settingFail_timeOut;
                }
                break;
            case CONNECT_BLUETOOTH:
            // Bluetooth steps compare the VCON code with the BLUETOOTH constants; an interrupt and
            // a send failure share one prompt, and codes that match none of them fall back to the
            // generic Bluetooth connection-failure prompt.
            case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                iconRes = RES_CONNECT_FAILED;
                if (convertErrorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.INTERRUPT || convertErrorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.SEND_FAILED) {
                    promptRes = SrcStringManager.SRC_addDevice_send_bluetooth_fail_disconneted;
                } else if (convertErrorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.NO_RESPONSE) {
                    promptRes = SrcStringManager.SRC_addDevice_send_bluetooth_fail_noResponse;
                } else if (convertErrorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.RECEIVE_ERROR) {
                    promptRes = SrcStringManager.SRC_addDevice_bluetooth_data_failed;
                } else {
                    promptRes = SrcStringManager.SRC_addDevice_bluetooth_connnectionFail;
                }
                break;
            // Hotspot steps keep the default icon; tags not listed here leave promptRes at 0.
            case SEARCH_DEVICE_1:
            case CONNECT_DEVICE_AP:
                promptRes = SrcStringManager.SRC_addDevice_hotspot_conectionFail;
        }
        return new Object[]{promptRes, iconRes};
    }

    /**
     * Hardware back and the title back button both go to the first activity instead of the
     * previous screen; onBackClicked returns true to mark the click as handled.
     */
    @Override
    public void onBackPressed() {
        backToFirstActivity(true);
    }

    @Override
    protected boolean onBackClicked() {
        backToFirstActivity(true);
        return true;
    }

    /**
     * 点击后再次返回同一个添加设备的页面
     */
    public void onRetryClicked() {
        // Returns RESULT_OK to the activity that started this one for a result, then closes; the
        // retry itself is left to that caller.
        setResult(RESULT_OK);
        finish();
    }

}
