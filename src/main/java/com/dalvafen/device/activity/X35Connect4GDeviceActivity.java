/*
 * Customises the task-driven add-device screen inherited from X35BaseConnectDeviceActivity, and
 * shares its setup state, mSetupInfo, with the base class. The base flow asks getTaskParam for
 * each task's arguments or a skip flag, then reports back through onTaskChanged, onTaskError and
 * onTaskTimeout; each override here handles specific tags or ordinals and hands the rest to the
 * base class. Every failure path builds an Intent, either for the cloud SIM help page on a first
 * APN-pairing failure or for X35ConfigFailedActivity, and then finishes this screen. A -24 error
 * from a connect task opens a one-time password dialog. The dialog pauses the timer until the user
 * retries or cancels.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.databinding.DeviceActivityX35ConnectDeviceBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.X35DevicePwdDialog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 4G设备添加页面
 */
@Route(path = RouterPath.ModuleDevice.X35Connect4GDeviceActivity)
public class X35Connect4GDeviceActivity extends X35BaseConnectDeviceActivity {
    private static final String TAG = "X35Connect4GDevice";
    /**
     * Created at most once per activity. Once non-null it marks that the password has already been
     * asked for, so a second -24 error goes straight to the failure page.
     */
    private X35DevicePwdDialog mPwdDialog;
    /**
     * Raw APN data from the "extra" Intent string. When it is non-empty it becomes the second
     * argument of task ordinal 25.
     */
    private String mBleAPNInfo;
    /**
     * True only when the Intent's "from" int is 42. It stretches the CONNECT_DEVICE_2 timeout and
     * sends its failure to the BLE APN fail page.
     */
    private boolean isFromAPNConfigPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        super.init();
        // Both extras are read once here and are not refreshed if the activity later receives a
        // new Intent.
        mBleAPNInfo = getIntent().getStringExtra("extra");
        // 42 表示从APN配置页面进入
        isFromAPNConfigPage = getIntent().getIntExtra("from", -1) == 42;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The dialog holds this activity as its context, so it is dismissed and dropped here to
        // avoid showing it on a destroyed window.
        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }
    }

    @Override
    protected void initView() {
        // Both progress widgets are zeroed so handleProgressChanged starts comparing from 0.
        super.initView();

        // 隐藏步骤布局
        mBinding.stepLayout.setVisibility(View.GONE);
        // 隐藏小提醒
        mBinding.remindTv.setVisibility(View.GONE);
        // 重置进度
        mBinding.progressNttv.setNumber(0);
        mBinding.progressCpv.setProgress(0);
    }

    /**
     * Overridden so the base back-button binding is replaced by only the status bar colouring.
     */
    @Override
    protected void bindBack() {
        setStatusBarColor();
    }

    private void setStatusBarColor() {
        setODMColor(null);
    }

    /**
     * Returns true when the timeout was handled by leaving for a failure page, and false to keep
     * waiting for that tag.
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object param, long timePass) {
        switch (tag) {
            case THIRD_DEVICE_PARAMS_V2:
            case LINKVISUAL_BIND:{
                // These two tags fail on their first timeout report, whatever timePass is.
                goToFailedPageWithIntent(tag, false, buildIntentWithMsg(tag.name() + " Error "));
                return true;
            }
            case CONFIG_APN_BY_BLE:{
                // Example: timePass 15000 returns false and keeps waiting, while 20000 or more
                // opens the BLE APN fail page.
                if (timePass >= 20000) {
                    goToBleAPNConfigFailPage(tag, true, true);
                    return true;
                }
                return false;
            }
            // The limit is 120000 ms when entered from the APN page, otherwise 36000 ms. Example:
            // timePass 40000 from a normal entry fails with code -32, which buildIntentByError
            // marks as a timeout.
            case CONNECT_DEVICE_2: {
                // 超过n秒没有返回成功，提示
                if (timePass >= (isFromAPNConfigPage ? 120000 : 1000 * 36)) {
                    if (isFromAPNConfigPage) {
                        goToBleAPNConfigFailPage(tag, true, true);
                    } else {
                        goToFailedPageWithIntent(tag, true, buildIntentByError(-32));
                    }
                    return true;
                } else {
                    return false;
                }
            }
            default:{
                return super.onTaskTimeout(tag, param, timePass);
            }
        }
    }

    /**
     * Except for the early returns, each branch only updates mSetupInfo and then falls through to
     * the single base call at the end, so the base class still sees every message.
     */
    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object msg, boolean finish) {
        switch (tag) {
            case LINKVISUAL_BIND:{
                // Integer messages from LINKVISUAL_BIND are error codes. The three handled groups
                // leave for the failure page, and any other code is passed to the base once and
                // returns, so the final base call is not made twice.
                if (msg instanceof Integer) {
                    switch ((Integer)msg) {
                        case -39: {
                            // 设备被独占
                            showToast(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied + "(1000)");
                            goToFailedPageWithIntent(tag, false, buildIntentWithMsg("LINKVISUAL_BIND_BUT_MONOPOLIZED"));
                            return;
                        }
                        case -38: {
                            // 不在绑定时间窗口内
                            showToast(SrcStringManager.SRC_adddevice_linkvisual_device);
                            goToFailedPageWithIntent(tag, false, buildIntentWithMsg("LINKVISUAL_BIND_OUT_OF_TIME_WINDOW"));
                            return;
                        }
                        case -36:
                        case -34:
                        case -33:{
                            goToFailedPageWithIntent(tag, false, buildIntentWithMsg("LINKVISUAL_UPDATE_STATUS_FAILURE"));
                            return;
                        }
                        default:
                            super.onTaskChanged(tag, msg, finish);
                            return;
                    }
                }
                // A DeviceSetupInfo message replaces the shared setup state that later
                // getTaskParam calls read.
                if (msg instanceof DeviceSetupInfo) {
                    mSetupInfo = (DeviceSetupInfo) msg;
                }
                break;
            }
            case THIRD_DEVICE_PARAMS_V2: {
                // An Integer is an error code. It only fails the flow for -32 or -37 when the
                // scanned code declares third-party ability; otherwise the flow continues.
                if (msg instanceof Integer) {
                    int errCode = (int) msg;
                    // 拓展二维码支持三方平台时，获取三方参数失败则跳转失败页
                    if (mSetupInfo.getCodeExtra() != null && (errCode == -32 || errCode == -37) && mSetupInfo.getCodeExtra().hasAbilityThird()) {
                        goToFailedPageWithIntent(tag, false, buildIntentWithMsg("THIRD_DEVICE_PARAMS_V2 Error " + errCode));
                        return;
                    }
                    // 其他情况继续走后续逻辑
                    break;
                }
                if (msg instanceof DeviceSetupInfo) {
                    mSetupInfo = (DeviceSetupInfo) msg;
                }
                break;
            }
            case CHECK_ID_FORMAT:
            case GET_PRIVATE_INFO:
            case CONNECT_DEVICE_2: {
                // Any non-null message for these tags is cast to DeviceSetupInfo, so they must
                // report that type or null.
                if (msg != null) {
                    mSetupInfo = (DeviceSetupInfo) msg;
                }
                break;
            }
            case ADD_TO_SERVER:{
                // 使用反馈ID，赋值新的DeviceID作为下一步的参数
                if (msg instanceof Long) {
                    // The server-assigned ID turns getlDeviceId non-zero, which makes ordinal 32
                    // skip and ordinal 33 run in later getTaskParam calls.
                    mSetupInfo.setlDeviceId((Long) msg);
                }
                break;
            }
            default:
                break;
        }
        super.onTaskChanged(tag, msg, finish);
    }

    /**
     * Switches on the tag's ordinal. Ordinals 18 without a saved password and 19 break to the
     * shared connect-failure handling below; every other branch returns on its own.
     */
    @Override
    public void onTaskError(DeviceSetupTag tag, Object param) {
        switch (tag.ordinal()) {
            case 32:
            case 36: {
                // handleError is tried first, and the generic "<TAG> Error" failure page is used
                // only when it returns false.
                if (!handleError(param)) {
                    goToFailedPageWithIntent(tag, false, buildIntentWithMsg(tag.name() + " Error "));
                }
                return;
            }
            // Errors from these ordinals are ignored and the flow moves on to the next task.
            case 17:
            case 29: {
                doNextTask();
                return;
            }
            case 18: {
                // With a password saved from an earlier delete of this ID, the failure is passed
                // over and the next task is run on the UI thread.
                if (!TextUtils.isEmpty(HabitCache.getDeleteDevicePasswordOf(mSetupInfo.getEseeId()))) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doNextTask();
                        }
                    });

                    return;
                }
                break;
            }
            case 19:
                break;
            default:
                super.onTaskError(tag, param);
                return;
        }

        // 连接设备失败
        HabitCache.removeDeleteDevicePasswordOf(mSetupInfo.getEseeId());
        // The saved delete-device password is cleared first, so a later failure of ordinal 18 no
        // longer takes the skip branch above. param is unboxed as an Integer.
        if (param != null) {
            int errCode = (int)param;
            if (errCode == -25) {
                goToFailedPageWithIntent(tag, false, buildIntentByError(errCode));
                return;
            }
            if (errCode == -24) {
                // 密码错误，允许时提示输入设备密码
                int addMode = mSetupInfo.getAddMode();
                // The dialog is offered only when allowed is non-zero and addMode is zero or
                // negative. Example: allowed 1 and addMode -1 opens the dialog, while addMode 2
                // fails at once.
                if (mSetupInfo.getAllowed() == 0 || addMode >= 0 && addMode != 0) {
                    goToFailedPageWithIntent(tag, false, buildIntentByError(errCode));
                    return;
                }
                // The first -24 opens the dialog and pauses the timeout timer. A -24 after the
                // dialog already exists goes to the failure page.
                if (mPwdDialog == null) {
                    showInputPwdDialog();
                    pauseTimer();
                } else {
                    goToFailedPageWithIntent(tag, false, buildIntentByError(errCode));
                }
                return;
            }
        }
        super.onTaskError(tag, param);
    }

    /**
     * Fills taskParam for the task whose ordinal matches: objects are the task's arguments and
     * skip=true bypasses it. Cases that do neither leave taskParam as the base flow gave it.
     */
    @Override
    protected void getTaskParam(DeviceSetupTag task, TaskExecParam taskParam) {
        switch (task.ordinal()) {
            case 41: {
                // 本地模式跳过绑定
                if (DeviceSetupInfo.isLocalAPI) {
                    taskParam.skip = true;
                    break;
                }
                // Binding survives four checks: third-party params must exist, the code must not
                // declare missing LinkVisual ability, the channel must be "2", and bind must not
                // already be 1. Example: channel "1" logs and skips.
                boolean needBind = true;
                // 未获取到第三方参数，跳过绑定
                if (!(mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getThirdParam() != null)) {
                    JALog.i(TAG, "非三方平台设备，跳过 " + task);
                    needBind = false;
                }
                // 明确不支持LinkVisual，跳过绑定
                if (needBind && mSetupInfo.getCodeExtra() != null && !mSetupInfo.getCodeExtra().hasAbilityLinkvisual()) {
                    JALog.i(TAG, "已明确不支持LinkVisual，跳过 " + task);
                    needBind = false;
                }
                // 非LinkVisual第三方设备跳过绑定
                if (needBind && mSetupInfo.hasThirdDeviceInfo() && !"2".equals(mSetupInfo.getThirdDeviceInfo().getThirdChannel())) {
                    JALog.i(TAG, "非LinkVisual设备["+mSetupInfo.getThirdDeviceInfo().getThirdChannel()+"]，跳过 " + task);
                    needBind = false;
                }
                // LinkVisual已绑定完成跳过后续绑定
                if (needBind && mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getBind() == 1) {
                    JALog.i(TAG, "设备已绑定完成，跳过");
                    needBind = false;
                }
                // 需要绑定
                if (needBind) {
                    taskParam.objects = new Object[2];
                    taskParam.objects[0] = mSetupInfo;
                    taskParam.objects[1] = true;
                } else {
                    taskParam.skip = true;
                }
                break;
            }
            // Third-party params are requested only once, and not at all when the scanned code
            // explicitly lacks third-party ability or the app is in local mode.
            case 43: {
                // 本地模式跳过获取三方参数
                if (DeviceSetupInfo.isLocalAPI) {
                    taskParam.skip = true;
                    break;
                }
                // 明确不会走三方流程，跳过此步骤
                if (mSetupInfo.getCodeExtra() != null && !mSetupInfo.getCodeExtra().hasAbilityThird()){
                    taskParam.skip = true;
                    JALog.i(TAG, "拓展二维码明确不支持三方平台，跳过 " + task);
                } else if (mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getThirdParam() != null) {
                    taskParam.skip = true;
                    JALog.i(TAG, "已请求过三方参数，跳过 " + task + " --> " + mSetupInfo.getThirdDeviceInfo());
                }else {
                    taskParam.objects = new Object[1];
                    taskParam.objects[0] = mSetupInfo;
                }
                break;
            }
            case 18:
            case 19: {
                // 第三方设备跳过连接
                if (mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getThirdParam() != null) {
                    JALog.i(TAG, "第三方设备，跳过 " + task);
                    taskParam.skip = true;
                    break;
                }
                // 设备已预连接成功，跳过此步骤
                if (mSetupInfo.getConnectHelper().isPreConnected()) {
                    JALog.i(TAG, "设备已预连接成功，跳过 " + task);
                    taskParam.skip = true;
                    break;
                }
                // The same skip applies in local mode or when the ODM configuration enables 4G
                // device add.
                if (DeviceSetupInfo.isLocalAPI || JAODMManager.mJAODMManager.getJaAddDeviceKinds().isIs4GDeviceAdd()) {
                    JALog.i(TAG, "本地模式或共享模式，跳过  " + task);
                    taskParam.skip = true;
                    break;
                }
                // Only common ESEE IDs are connected. For CONNECT_DEVICE_2_OLD a saved
                // delete-device password is reused, and without one that task is marked skipped.
                if (DeviceTool.isCommonEseeId(mSetupInfo.getEseeId())) {
                    // 使用输入密码重新进行设备连接
                    if (DeviceSetupTag.CONNECT_DEVICE_2_OLD == task) {
                        String pwd = HabitCache.getDeleteDevicePasswordOf(mSetupInfo.getEseeId());
                        if (!TextUtils.isEmpty(pwd)) {
                            mSetupInfo.setDevicePassword(pwd);
                        } else {
                            taskParam.skip = true;
                        }
                    }
                    // The connect arguments are the setup info, two true flags and the int 2, in
                    // this order.
                    taskParam.objects = new Object[4];
                    taskParam.objects[0] = mSetupInfo;
                    taskParam.objects[1] = true;
                    taskParam.objects[2] = true;
                    taskParam.objects[3] = 2;
                } else {
                    // 当前不是通用设备(可能是TUTK_ID类设备)，不执行此Task
                    JALog.i(TAG, "不是通用的ESEE_ID格式，可能是TUTK_ID，跳过  " + task);
                    taskParam.skip = true;
                }
                break;
            }
            case 25: {
                // The APN data is prefilled as a second argument, and the base class is still
                // called afterwards with that taskParam.
                if (!TextUtils.isEmpty(mBleAPNInfo)) {
                    taskParam.objects = new Object[2];
                    taskParam.objects[0] = mSetupInfo;
                    taskParam.objects[1] = mBleAPNInfo;
                }

                super.getTaskParam(task, taskParam);
                break;
            }
            case 36: {
                taskParam.objects = new Object[1];
                taskParam.objects[0] = mSetupInfo;
                break;
            }
            case 39:
                // 已经获取过的数据不需要再重复获取
                if (mSetupInfo.getPrivateInfo() == null) {
                    // Private info is fetched at most once, with the access token passed before
                    // the setup info.
                    taskParam.objects = new Object[2];
                    taskParam.objects[0] = mAccessToken;
                    taskParam.objects[1] = mSetupInfo;
                } else {
                    Log.d(TAG, "getTaskParam: PRIVATE_INFO已获取，跳过" + task);
                    taskParam.skip = true;
                }
                break;
            case 32: {
                // Server add runs only while no device ID has been assigned and the setup type is
                // not MONOPOLY.
                if (mSetupInfo.getlDeviceId() == 0 && mSetupInfo.getType() != DeviceSetupType.MONOPOLY) {
                    taskParam.objects = new Object[2];
                    taskParam.objects[0] = mAccessToken;
                    taskParam.objects[1] = mSetupInfo;
                } else {
                    // 已经添加服务端，跳过
                    JALog.i(TAG, "getTaskParam: 设备已存在于服务器，跳过"+ task);
                    taskParam.skip = true;
                }
                break;
            }
            // Device info is fetched in two cases. One is local mode with an ID shorter than 20
            // characters, exactly 4 channels and no serial. The other is whenever share mode is
            // off.
            case 29: {
                // 本地设备且设备信息未获取到，需要先获取设备信息
                if (DeviceSetupInfo.isLocalAPI && mSetupInfo.getEseeId().length() < 20
                        && mSetupInfo.getChannelCount() == 4 && mSetupInfo.getSerialId() == null) {
                    JALog.i(TAG, "getTaskParam: 本地模式，需要获取设备信息" + task);
                    taskParam.objects = new Object[1];
                    taskParam.objects[0] = mSetupInfo;
                } else if (!HabitCache.useShareModeWhenAddDev()) {
                    JALog.i(TAG, "getTaskParam: 抢占添加模式，需要获取设备信息" + task);
                    taskParam.objects = new Object[1];
                    taskParam.objects[0] = mSetupInfo;
                } else {
                    // Share mode is on and the local-mode condition does not hold, so nothing is
                    // fetched.
                    taskParam.skip = true;
                }
                break;
            }
            // Runs only when the setup info carries a share ID.
            case 31:{
                // 不存在分享设备，跳过
                if (TextUtils.isEmpty(mSetupInfo.getShareId())) {
                    JALog.i(TAG, "getTaskParam: 不存在分享设备，跳过" + task);
                    taskParam.skip = true;
                } else {
                    taskParam.objects = new Object[2];
                    taskParam.objects[0] = mAccessToken;
                    taskParam.objects[1] = mSetupInfo;
                }
                break;
            }
            case 33: {
                // Runs only after ADD_TO_SERVER has stored a non-zero device ID.
                if (mSetupInfo.getlDeviceId() == 0) {
                    JALog.i(TAG, "getTaskParam: 已经执行添加服务器，跳过" + task);
                    taskParam.skip = true;
                } else {
                    taskParam.objects = new Object[2];
                    taskParam.objects[0] = mAccessToken;
                    taskParam.objects[1] = mSetupInfo;
                }
                break;
            }
            // Ordinal 42 is always bypassed on this screen.
            case 42:
                taskParam.skip = true;
                break;
            case 23: {
                // 存在删除设备时保存的密码，使用该密码
                String deleteDevicePassword = HabitCache.getDeleteDevicePasswordOf(mSetupInfo.getEseeId());
                // The saved password is set both as the current password and as the one to set,
                // and the task gets the setup info as its only argument.
                if (!TextUtils.isEmpty(deleteDevicePassword)) {
                    mSetupInfo.setDevicePassword(deleteDevicePassword);
                    mSetupInfo.setPasswordNeedToSet(deleteDevicePassword);
                    taskParam.objects = new Object[1];
                    taskParam.objects[0] = mSetupInfo;
                } else {
                    super.getTaskParam(task, taskParam);
                }
                break;
            }
            default: {
                super.getTaskParam(task, taskParam);
            }
        }
    }

    /**
     * Returns -1 when the widgets were updated here. Otherwise it returns the current number, so
     * progress never moves backwards.
     */
    @Override
    protected int handleProgressChanged(int progress) {
        int currentProgress = mBinding.progressNttv.getNumber();
        // -1 restarts the display at 1 and sets the timer base to 2500.
        if (progress == -1) {
            mBinding.progressNttv.setNumber(1);
            mBinding.progressCpv.setProgress(1);
            if (null != mTimerHandler) {
                mTimerHandler.setBaseTimeRoot(2500);
            }
        } else if (progress > currentProgress) {
            mBinding.progressNttv.setNumberWithAnim(progress);
        } else {
            return currentProgress;
        }
        return -1;
    }

    @Override
    protected void goToSuccessPage() {
        // The setup type is forced to ID before the base success handling reads mSetupInfo.
        mSetupInfo.setType(DeviceSetupType.ID);
        super.goToSuccessPage();

        // 完成后，需要把当前页面推出
        finish();
    }

    /**
     * Every failure path in this class goes through here, so the screen always closes after the
     * failure page is started.
     */
    @Override
    protected void goToFailedPageWithIntent(DeviceSetupTag tag, boolean isTimeout, Intent intent) {
        super.goToFailedPageWithIntent(tag, isTimeout, intent);

        // 此时需要把本页面推出
        finish();
    }

    /**
     * On a first APN-pairing failure, the failure is recorded on the setup info and the message
     * goes to the cloud SIM help page. Otherwise the base Intent is used.
     */
    @Override
    protected Intent buildIntentWithMsg(String msg) {
        // 首次配网失败时跳转到云SIM卡帮助页
        if (isFirstAPNConfigFailed()) {
            if (mSetupInfo != null) {
                mSetupInfo.configFailed();
            }

            Intent intent = new Intent(this, CloudSimCardHelpActivity.class);
            intent.putExtra("bundle_show_connect_status", true);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            intent.putExtra("error_msg", msg);
            intent.putExtra("extra", true);
            return intent;
        }

        return super.buildIntentWithMsg(msg);
    }

    /**
     * Picks the target page the same way as buildIntentWithMsg, then adds a reason flag. Codes -32
     * and -25 set "timeout" and -24 sets "pwdError"; other codes add no flag.
     */
    private Intent buildIntentByError(int error) {
        Intent intent;
        // 首次配网失败时跳转到云SIM卡帮助页
        if (isFirstAPNConfigFailed()) {
            if (mSetupInfo != null) {
                mSetupInfo.configFailed();
            }

            intent = new Intent(this, CloudSimCardHelpActivity.class);
            intent.putExtra("bundle_show_connect_status", true);
            intent.putExtra("extra", true);
        } else {
            intent = new Intent(this, X35ConfigFailedActivity.class);
        }
        // The setup info travels with both targets so the next page can continue from it.
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);

        // 失败原因特殊说明
        if (error == -32 || error == -25) {
            intent.putExtra("timeout", true);
        } else if (error == -24) {
            intent.putExtra("pwdError", true);
        }
        return intent;
    }

    /**
     * 首次配网二维码等待配网
     */
    private boolean isFirstAPNConfigFailed() {
        // True when the scanned code declares APN QR pair matching and the failure count is 0 or
        // odd. Example: counts 0, 1 and 3 return true, while 2 and 4 return false.
        return mSetupInfo != null && mSetupInfo.getCodeExtra() != null
                && mSetupInfo.getCodeExtra().hasAbilityAPNQRPairMatch()
                // 执行一次重新配网提示
                && mSetupInfo != null && (mSetupInfo.getConfigFailedCount() == 0 || mSetupInfo.getConfigFailedCount() % 2 != 0);
    }

    @Override
    protected void recordLogAndUpload(int result) {
        super.recordLogAndUpload(result);

        // A stored collector is reused when one can be restored, otherwise a new AddDeviceLogV3 is
        // created.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLogV3();
        }
        // 设备密码
        String password = mSetupInfo.getDevicePassword();
        if (!TextUtils.isEmpty(password) && password.length() >= 3) {
            // Only the password's length is recorded (AddDeviceLogV3.Word). Passwords shorter
            // than 3 are not recorded.
            collector.Word(password);
        }

        // 设备类型
        if (mSetupInfo.getChannelCount() <= 1) {
            // Devices with at most one channel are logged as type 2, and all others as type 3.
            collector.type(2);
        } else {
            collector.type(3);
        }
    }

    /**
     * Builds the dialog only on the first call, as non-cancellable, so the user must either
     * confirm or cancel.
     */
    private void showInputPwdDialog() {
        if (mPwdDialog == null) {
            mPwdDialog = new X35DevicePwdDialog(this);
            mPwdDialog.setCancelable(false);
            mPwdDialog.setCanceledOnTouchOutside(false);
            mPwdDialog.show();

            mPwdDialog.setOnClickBtnListener(new X35DevicePwdDialog.OnClickBtnListener() {
                @Override
                public void onPwdClickConfirm(String user, String pwd) {
                    if (mSetupInfo != null) {
                        mSetupInfo.setDevicePassword(pwd);
                    }
                    // Confirm stores the typed password, reruns CONNECT_DEVICE_2 and restarts the
                    // timer that onTaskError paused. The user value from the dialog is not used.
                    doTask(DeviceSetupTag.CONNECT_DEVICE_2);
                    startTimer();
                }

                @Override
                public void onPwdClickCancel() {
                    // Cancelling ends the flow as a -24 password failure, which buildIntentByError
                    // marks with "pwdError".
                    goToFailedPageWithIntent(DeviceSetupTag.CONNECT_DEVICE_2, false, buildIntentByError(-24));
                }
            });
        }

        // Shows the dialog again if it already exists but is hidden.
        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }
}
