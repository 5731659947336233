/*
 * Shows the success screen of the setup flow and collects a device name and, where needed, a
 * device password before finishing. initData reads the DeviceSetupInfo, requests a default name
 * and builds a temporary device through DeviceListManager; if none is returned the activity
 * finishes. The button either sends Bluetooth setups to the QR-pair success screen or opens the
 * name dialog. OnCommit then chooses between the password dialog and complete, and the password
 * path changes the password on the temporary device first. mPwdModifying blocks the button while
 * that runs, mHadSettingPwd stops the dialog reopening, and onDestroy drops the handler so late
 * results are ignored.
 */
package com.dalvafen.device.activity.server;

import static com.bravora.modulesrc.SrcStringManager.*;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.VconEventDispatchEntry;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceSuccessV2Binding;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.dialog.SetDeviceNameDialog;
import com.dalvafen.device.dialog.SetDevicePwdDialog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;

import java.util.IllegalFormatException;

/**
 * Description 设备连接成功界面
 */
public class AddDeviceSuccessV2Activity extends Add2ServerActivity<DeviceActivityAddDeviceSuccessV2Binding>
        implements SetDeviceNameDialog.OnClickCommitListener, SetDevicePwdDialog.OnClickBtnListener {

    private final static String TAG = "AddDeviceSuccessV2Activity";

    /**
     * 设备添加成功界面携带的Intent数据
     */
    public static final String INTENT_SETUP_INFO = "INTENT_SETUP_INFO";

    /**
     * 设置设备昵称对话框
     */
    protected SetDeviceNameDialog mNameDialog;

    /**
     * 设置设备密码对话框
     */
    protected SetDevicePwdDialog mPwdDialog;

    /**
     * Created in initData on the thread running init; password results are posted through it, and
     * it is null after onDestroy.
     */
    protected Handler mHandler;

    /**
     * Temporary device built from the setup info; the password change is sent through it.
     */
    private DeviceWrapper mDeviceWrapper;

    /**
     * True from the moment the password change is committed until its result is posted back.
     */
    private boolean mPwdModifying;
    private VconEventDispatchEntry mDispatchEntry;

    // 设备是否设置过密码
    private boolean mHadSettingPwd;

    @Override
    protected void init() {
        super.init();
        initTask(DeviceSetupType.SERVER);
        initData();
        initView();
    }

    @Override
    protected DeviceActivityAddDeviceSuccessV2Binding bindView() {
        return DeviceActivityAddDeviceSuccessV2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Showing dialogs are dismissed before the activity goes away, which avoids a leaked
        // window.
        if (null != mNameDialog) {
            if (mNameDialog.isShowing()) {
                mNameDialog.dismiss();
            }
            mNameDialog = null;
        }

        if (null != mPwdDialog) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }

        if (mDispatchEntry != null){
            JAConnectorV2.getInstance().unregisterVcon(mSetupInfo.getConnectId(), mDispatchEntry);
            mDispatchEntry = null;
        }

        // Clearing pending posts and nulling the field means a password result that arrives later
        // finds no handler and does nothing.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mDeviceWrapper = null;

    }

    /**
     * 初始化数据
     */
    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(INTENT_SETUP_INFO);
        DeviceSetupInfo temp = new DeviceSetupInfo();
        temp.setEseeId(mSetupInfo.getEseeId());
        temp.setDeviceList(mSetupInfo.getDeviceList());
        temp.setPrivateInfo(mSetupInfo.getPrivateInfo());
        genDefaultNick(temp);

        mHandler = new Handler();

        // genDeviceInfo reads mSetupInfo, so it must run after the extra is read above.
        DeviceInfo deviceInfo = genDeviceInfo();
        mDeviceWrapper = DeviceListManager.getDefault().createTemporaryDevice(deviceInfo);

        if (mDeviceWrapper == null){
            // finish() only schedules the close; init still goes on to initView.
            finish();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleTv.setText(SRC_device_connectSuccess);
        // The title back button is hidden; the system back press still reaches onBackPressed.
        mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.GONE);

        mBinding.promptTitleTv.setText(SRC_adddevice_add_success);
        mBinding.successBtn.setOnClickListener(this::onSuccessClicked);

        String text;
        try {
            // If the prompt's format does not fit the single id argument, the unformatted prompt
            // is shown instead.
            text = String.format(getSourceString(SRC_adddevice_add_success_prompt),
                    mSetupInfo.getEseeId());
        } catch (IllegalFormatException e) {
            text = getSourceString(SRC_adddevice_add_success_prompt);
        }
        mBinding.promptMsgTv.setText(text);
        mBinding.successBtn.setText(SRC_completion);
        mBinding.successIv.setImageResource(R.mipmap.icon_add_succeed);
    }

    public void onSuccessClicked(View view) {
        // 修改设备密码时，禁用完成按钮，避免重复点击
        if (mPwdModifying) {
            return;
        }
        // Bluetooth setups move to the QR-pair success screen with mSetupInfo and skip the name
        // dialog.
        if (DeviceSetupType.BLUETOOTH == mSetupInfo.getType()) {
            RouterUtil.build("/ModuleDevice/AddQrPairDeviceSuccessActivity")
                    .withSerializable("bundle_device_setup_info", mSetupInfo)
                    .navigation(this);
        } else {
            showNameDialog();
        }
    }

    @Override
    public void onBackPressed() {
        onBackClicked();
    }

    @Override
    protected boolean onBackClicked() {
        if (mIsFinish){
            return true;
        }
        // MONOPOLY setups end the task directly; other types get the exit confirmation.
        if (mSetupInfo.getType() == DeviceSetupType.MONOPOLY) {
            onTaskFinish();
        } else {
            showExitDialog();
        }
        return true;
    }

    @Override
    protected void onDefaultNickSet(String prefix, String defaultNick) {
        // A default name that arrives while the dialog is closed is not applied here;
        // showNameDialog sets the static default when it opens.
        if (null != mNameDialog && mNameDialog.isShowing()) {
            mNameDialog.setDefaultName(defaultNick);
        }
    }

    @Override
    public void OnCommit(String newName) {
        if (null == mSetupInfo) {

            return;
        }

        mSetupInfo.setDeviceNick(newName);
        // A code extra with third-party ability finishes without asking for a password.
        if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityThird()) {
            complete();
            return;
        }
        // A third-party device with a non-null param and channel "2" also finishes without asking
        // for a password.
        if (mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getThirdParam() != null
                && "2".equals(mSetupInfo.getThirdDeviceInfo().getThirdChannel())) {
            complete();
            return;
        }

        // ODM支持强制设置密码，添加成功界面，不显示密码对话框
        boolean forceSetupPassword = mODMManager.getJaMe().isForceSetupPSW();
        if (forceSetupPassword) {
            complete();
            return;
        }

        // A password is asked for only when the device was pre-connected, the setup type is
        // USER_INPUT or FORCE_USER_INPUT, no password is pending or stored, and none was set here;
        // e.g. pre-connected, FORCE_USER_INPUT and an empty password opens the dialog without a
        // cancel button.
        boolean shouldSetPwd = mSetupInfo.getConnectHelper().isPreConnected()
                && (DeviceSetupInfo.passwordSetupType == PasswordSetupType.USER_INPUT
                || DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_USER_INPUT);
        // 尚未设置过密码
        shouldSetPwd = shouldSetPwd
                && null == mSetupInfo.getPasswordNeedToSet()
                && TextUtils.isEmpty(mSetupInfo.getDevicePassword())
                && !mHadSettingPwd;

        if (shouldSetPwd) {
            // Only USER_INPUT lets the user skip the password; FORCE_USER_INPUT hides the cancel
            // button.
            boolean cancelable = DeviceSetupInfo.passwordSetupType == PasswordSetupType.USER_INPUT;

            showPwdDialog(cancelable);
        } else {
            complete();
        }
    }

    @Override
    public void OnClickCancel() {
        // Skipping the password still completes the setup.
        complete();
    }

    @Override
    public void OnClickConfirm(String password) {
        if (!TextUtils.isEmpty(password)) {
            if (null != mSetupInfo) {
                // Without a network it returns without completing or setting mPwdModifying, so the
                // user can try again.
                if (!NetworkUtil.isNetworkConnected(this)) {
                    showToast(SRC_addDevice_network_failure);

                    return;
                }

                // 修改设备密码
                showLoading(false);
                SystemClock.uptimeMillis();

                // Sends the password change on option channel 0 for the current device user, with
                // a 15000 ms timeout; the session closes once it finishes.
                mDeviceWrapper.getDevice().getOptions(0).newSetSession()
                        .modifyPassword(mSetupInfo.getDeviceUser(), password)
                        .closeAfterFinish()
                        .setTimeout(15000)
                        .usePassword()
                        .addListener(new OptionSessionCallback() {
                            @Override
                            public void onSessionListener(MonitorDevice device, final int result, int option, int session) {
                                // The result is logged only when USE_UNION_ENTRANCE is on and a
                                // collector can be restored.
                                if (DisplayUtil.USE_UNION_ENTRANCE) {
                                    AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
                                    if (null != collector) {
                                        collector.result(result);
                                    }
                                }
                                // Copying the field into a local means the null check and the post
                                // use the same reference even if onDestroy clears the field in
                                // between.
                                Handler handler = mHandler;
                                if (null != handler) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Both flags are updated whatever the result, so the
                                            // button works again and the password dialog will not
                                            // reopen.
                                            mPwdModifying = false;
                                            // 设置过密码
                                            mHadSettingPwd = true;

                                            // A non-zero result clears the password stored right
                                            // after commit, so later steps do not carry a password
                                            // that was not applied.
                                            if (result != 0) {
                                                mSetupInfo.setDevicePassword("");
                                                JAToast.show(AddDeviceSuccessV2Activity.this, SRC_password_change_failure);
                                            }
                                            complete();
                                        }
                                    });
                                }
                            }
                        }).commit();

                // Stored right after commit; the posted result runs later through the handler and
                // sees these values.
                mSetupInfo.setDevicePassword(password);
                mPwdModifying = true;
            }
        } else {
            // 未输入密码，直接完成
            complete();
        }
    }

    /**
     * 显示退出当前界面对话框
     */
    private void showExitDialog() {
        // Cancel only closes the dialog; confirm calls backToFirstActivity(false).
        final AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.show();
        alertDialog.setTitle(SRC_addSetting_tips);
        alertDialog.setNegativeButton(SRC_cancel, getResources().getColor(R.color.src_c1), null);
        alertDialog.setPositiveButton(SRC_confirm, getResources().getColor(R.color.common_utils_black_20_transparent),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backToFirstActivity(false);
                    }
                });
    }

    /**
     * 显示输入设备昵称对话框。
     */
    protected void showNameDialog() {
        // The dialog is created once and reused on later clicks, with its listener set only then.
        if (null == mNameDialog) {
            mNameDialog = new SetDeviceNameDialog(this);
            mNameDialog.setOnClickCommitListener(this);
        }
        mNameDialog.show();
        // The default name is applied after show on each opening.
        mNameDialog.setDefaultName(DeviceSetupInfo.defaultNick);

        if (null != mSetupInfo) {
            String title;
            try {
                // Any exception from formatting falls back to the unformatted title.
                title = String.format(getSourceString(SRC_adddevice_give_device_name), mSetupInfo.getEseeId());
            } catch (Exception e) {
                title = getSourceString(SRC_adddevice_give_device_name);
            }

            mNameDialog.setSubTitle(title);
        }
    }


    /**
     * 显示修改设备密码对话框。
     */
    protected void showPwdDialog(boolean cancelable) {
        // The dialog is created once and reused, with its listener set only then.
        if (null == mPwdDialog) {
            mPwdDialog = new SetDevicePwdDialog(this);
            mPwdDialog.setOnClickBtnListener(this);
        }
        mPwdDialog.show();
        if (!cancelable) {
            mPwdDialog.hideCancelButton();
        }
    }

    protected void complete() {
        // Calls doFirstTask only while mIsFinish is false, so the several paths that reach here do
        // not start it after the task has finished.
        if (!mIsFinish) {
            doFirstTask();
        }
    }

    private DeviceInfo genDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setEseeid(mSetupInfo.getEseeId());
        deviceInfo.setTutkid(mSetupInfo.getTutkId());
        // System is "TUTK" when a TUTK id is present, otherwise an empty string.
        deviceInfo.setSystem(!TextUtils.isEmpty(mSetupInfo.getTutkId()) ?
                "TUTK" : "");
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());
        // The verify value is built from the current time, the device user and the setup password.
        deviceInfo.setVerify(DeviceDBDataServer.genDeviceVerify(
                System.currentTimeMillis(), deviceInfo.getDevice_user(),
                mSetupInfo.getDevicePassword()));
        deviceInfo.setChannel_count(mSetupInfo.getChannelCount());
        deviceInfo.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
        return deviceInfo;
    }
}
