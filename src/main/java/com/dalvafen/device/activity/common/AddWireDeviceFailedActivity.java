/*
 * Shows the failure screen after a device setup task reports an error. It displays the error code
 * from the DeviceSetupInfo passed in the intent and, normally, an icon and a hint text derived
 * from that code. A "test" preference switches between two layouts and, when it is on, shows the
 * setup info's test string instead of the mapped hint. init runs initData before initView because
 * the view code reads mSetupInfo and the bindings that initData fills. The title's right button
 * returns RESULT_OK to the caller, while both back paths call backToFirstActivity(true).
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

public class AddWireDeviceFailedActivity extends DeviceTaskActivity {

    TextView mCommonTitleTv;
    TextView mCommonTitleRightTv;
    FrameLayout mCommonTitleRightFl;
    TextView mErrorCodeTv, mErrorTv, mPromptTv;
    ImageView mErrorIv;

    /**
     * Default icon, kept when the error tag is missing or is not one of the connection,
     * device-info or Bluetooth cases.
     */
    private static final int RES_SETUP_FAILED = R.mipmap.device_icon_add_failed_2;
    /**
     * Icon that getPromptView picks for the connection, device-info and Bluetooth failure tags.
     */
    private static final int RES_CONNECT_FAILED = R.mipmap.device_icon_add_failed;

    private DeviceActivityAddDeviceFailedBinding mBinding;
    private DeviceActivityAddDeviceFailed02Binding mV2Binding;

    @Override
    protected void init() {
        super.init();

        initData();
        initView();
    }

    @Override
    protected ViewBinding bindView() {
        // initView reads this same switch again and must get the same value here, so that it binds
        // views from the layout returned here.
        boolean test = new SettingSharePreferencesManager(this, "test").isDeviceSetupTestEnabled();
        if (test) {
            mV2Binding = DeviceActivityAddDeviceFailed02Binding.inflate(getLayoutInflater());
            return mV2Binding;
        } else {
            mBinding = DeviceActivityAddDeviceFailedBinding.inflate(getLayoutInflater());
            return mBinding;
        }
    }

    private void initData() {
        // Inflates whichever binding bindView did not create, so both fields are non-null and the
        // ternaries in initView work whichever way the flag reads.
        if (mBinding == null) {
            mBinding = DeviceActivityAddDeviceFailedBinding.inflate(getLayoutInflater());
        }
        if (mV2Binding == null) {
            mV2Binding = DeviceActivityAddDeviceFailed02Binding.inflate(getLayoutInflater());
        }

        // mSetupInfo must arrive as a Serializable under "INTENT_SETUP_INFO", because initView
        // reads its code and test string.
        mSetupInfo = (DeviceSetupInfo) getIntent().getExtras().getSerializable("INTENT_SETUP_INFO");
    }

    private void initView() {
        bindBack();

        SettingSharePreferencesManager sp = new SettingSharePreferencesManager(this, "test");
        Boolean test = sp.isDeviceSetupTestEnabled();

        // The title bar views come from the root of the layout chosen by the test flag, so they
        // are the ones actually displayed.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(test ? mV2Binding.getRoot() : mBinding.getRoot());
        mCommonTitleTv = mCommonIncludeBinding.commonTitleTv;
        mCommonTitleRightTv = mCommonIncludeBinding.commonTitleRightTv;
        mCommonTitleRightFl = mCommonIncludeBinding.commonTitleRightFl;
        mErrorIv = test ? mV2Binding.errorIv : mBinding.errorIv;
        mPromptTv = test ? mV2Binding.promptTv : mBinding.promptTv;
        mErrorTv = test ? mV2Binding.errorTv : mBinding.errorTv;
        mErrorCodeTv = test ? mV2Binding.errorCodeTv : mBinding.errorCodeTv;
        mCommonTitleRightFl.setOnClickListener(v -> {
            onRetryClicked();
        });

        mCommonTitleTv.setText(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_retry);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);

        mErrorTv.setText(SrcStringManager.SRC_error_code);
        // The code follows a colon, so a code of 12 shows ": 12" beside the error-code label.
        mErrorCodeTv.setText(": " + mSetupInfo.getCode());
        // In test mode the raw test string replaces the mapped hint, and the error image keeps its
        // layout default.
        if (sp.isDeviceSetupTestEnabled()) {
            mPromptTv.setVisibility(View.VISIBLE);
            mPromptTv.setText(mSetupInfo.getTestStr());
        } else {
            // [0]: prompt text resource, [1]: error image resource
            Object[] res = getPromptView();
            int mRes = (Integer) res[0];
            int promptRes = (Integer) res[1];
            mErrorIv.setImageResource(promptRes);
            // A zero text resource means getPromptView matched no case, so the prompt's visibility
            // is left as the layout sets it.
            if (mRes != 0) {
                mPromptTv.setVisibility(View.VISIBLE);
                mPromptTv.setText(mRes);
            }
        }
    }

    /**
     * Maps the setup code to a hint text and an icon through DeviceTaskManager.convertErrorInfo.
     * The tag picks the step that failed, and that step's sub-code picks the wording. It returns
     * {textRes, imageRes} and starts from {0, RES_SETUP_FAILED}, so a null result, a null tag or
     * an unlisted tag gives no text and the setup-failed icon.
     */
    private Object[] getPromptView() {
        int promptTv = 0;
        int promptRes = RES_SETUP_FAILED;
        TaskErrorInfo taskErrorInfo = DeviceTaskManager.convertErrorInfo(mSetupInfo.getCode());
        if (taskErrorInfo != null && taskErrorInfo.getErrCode() != null) {
            DeviceSetupTag setupTag = taskErrorInfo.getErrCode();
            switch (setupTag) {
                // Hotspot failures change only the text; the icon stays RES_SETUP_FAILED.
                case SEARCH_DEVICE_1:
                case CONNECT_DEVICE_AP:
                    // 热点连接失败
                    promptTv = SrcStringManager.SRC_addDevice_hotspot_conectionFail;
                    break;
                case CONNECT_DEVICE_1:
                case CONNECT_DEVICE_2:
                    promptRes = RES_CONNECT_FAILED;
                    // Example: tag CONNECT_DEVICE_2 with connect code NO_NETWORK gives the
                    // network-unavailable text and RES_CONNECT_FAILED. Any code other than
                    // NO_NETWORK or AUTH_FAILED falls through to the timeout text.
                    if (taskErrorInfo.getConnectCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                        // 网络无权限
                        promptTv = SrcStringManager.SRC_addDevice_unavailable_netword;
                    } else if (taskErrorInfo.getConnectCode() == TaskStateHelper.CONNECT.AUTH_FAILED) {
                        // 设备密码错误
                        promptTv = SrcStringManager.SRC_addDevice_connectionFail_passwordError;
                    } else {
                        // 连接设备超时
                        promptTv = SrcStringManager.SRC_addDevice_connectionFail_timeOut;
                    }
                    break;
                case GET_DEVICE_SETUP_INFO:
                case SET_TIMEZONE_FOR_DEVICE:
                    // 获取设备信息或设置设备时区
                    promptRes = RES_CONNECT_FAILED;
                    if (taskErrorInfo.getVconCode() == TaskStateHelper.VCON.AUTH_FAILED) {
                        // 设备认证信息错误
                        promptTv = SrcStringManager.SRC_addDevice_settingFail_passwordError;
                    } else {
                        // 默认提示超时
                        promptTv = SrcStringManager.SRC_addDevice_settingFail_timeOut;
                    }
                    break;
                // Unlike the other connection steps, this case leaves the icon at
                // RES_SETUP_FAILED.
                case SEARCH_DEVICE_ON_SERVER:
                    // 服务器搜索设备
                    if (taskErrorInfo.getSearchCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                        // 网络无权限
                        promptTv = SrcStringManager.SRC_addDevice_unavailable_netword;
                    } else {
                        // 设备不可搜索
                        promptTv = SrcStringManager.SRC_addDevice_unsearchable;
                    }
                    break;
                case CONNECT_BLUETOOTH:
                case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                    // 发送WiFi信息给设备（蓝牙连接）
                    promptRes = RES_CONNECT_FAILED;
                    // Both Bluetooth tags read their outcome from getVconCode, the same getter the
                    // device-info case uses, and INTERRUPT and SEND_FAILED share one message.
                    if (taskErrorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.INTERRUPT || taskErrorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.SEND_FAILED) {
                        // 蓝牙连接中断或发送失败
                        promptTv = SrcStringManager.SRC_addDevice_send_bluetooth_fail_disconneted;
                    } else if (taskErrorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.NO_RESPONSE) {
                        // 未得到设备回应
                        promptTv = SrcStringManager.SRC_addDevice_send_bluetooth_fail_noResponse;
                    } else if (taskErrorInfo.getVconCode() == TaskStateHelper.BLUETOOTH.RECEIVE_ERROR) {
                        // 接收数据出错
                        promptTv = SrcStringManager.SRC_addDevice_bluetooth_data_failed;
                    } else {
                        // 默认提示连接失败
                        promptTv = SrcStringManager.SRC_addDevice_bluetooth_connnectionFail;
                    }
                    break;
            }
        }
        return new Object[]{promptTv, promptRes};
    }

    @Override
    public void onBackPressed() {
        // Hardware back and the title back button (onBackClicked) both go to
        // backToFirstActivity(true) rather than to the previous screen.
        backToFirstActivity(true);
    }

    @Override
    protected boolean onBackClicked() {
        backToFirstActivity(true);
        return true;
    }

    public void onRetryClicked() {
        // The caller gets RESULT_OK only from this retry path; neither back path sets a result
        // here.
        setResult(RESULT_OK);
        finish();
    }
}
