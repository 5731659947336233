/*
 * Drives the last screen of pairing a device: the user names the device, may set or confirm its
 * password, and the device is then added to the list or to the server. init loads the
 * DeviceSetupInfo from the intent and builds a reusable connect task. It then picks the task flow
 * and builds the form; in some modes it connects to the device first to check its password.
 * Wrong-password errors lead to a password dialog and, at the second error, to a reset prompt. On
 * "add", the password is checked and may be written to the device. execAddTask then either calls
 * the server directly (local mode) or runs the inherited task chain, whose steps getTaskParam
 * filters, and onTaskFinish may first run a one-shot password change.
 */
package com.dalvafen.device.activity.server;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.databinding.DeviceActivityAddQrPairSuccessBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.task.dev.TaskModifyDevPwd;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.list.ApInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen reached by router path. It shares mSetupInfo, mIsFinish, mAccessToken and the task chain
 * with Add2ServerActivity, and receives password-dialog confirms through OnClickConfirm.
 */
@Route(path = RouterPath.ModuleDevice.AddQrPairDeviceSuccessActivity)
public class AddQrPairDeviceSuccessActivity extends Add2ServerActivity<DeviceActivityAddQrPairSuccessBinding> implements DevicePwdDialog.OnClickBtnListener {
    private static final String TAG = "AddQrPairDeviceSuccessActivity";

    /**
     * Intent extra holding the Serializable DeviceSetupInfo read in initData; turnToResetDevice
     * writes the same literal key when it forwards the info to the reset screen.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    /**
     * Intent extra for local mode; initData reads it with a default of false, so a missing extra
     * means the normal server flow.
     */
    public static final String BUNDLE_LOCAL_MODE = "bundle_local_mode";

    /**
     * Byte limit handed to LimitStringTool.limitByteCount by the nick watcher; checkParamAvailable
     * repeats the literal 25, so both places must change together.
     */
    private static final int LIMIT_NAME_LENGTH = 25;

    /**
     * Character limit used by checkPwdFormat; checkParamAvailable has its own literal 20 for the
     * same rule.
     */
    private static final int MAX_PASSWORD_LENGTH = 20;

    /**
     * Timeout argument for each TaskConnectDevice attempt; onTaskTimeout lets attempts repeat
     * until the reported costTime reaches 15000.
     */
    private static final int CONNECT_TIMEOUT = 5000;
    /**
     * Passed to setAuthFailedCount on the connect task.
     */
    private static final int CONNECT_RETRY_COUNT = 2;

    // 用于记录连接设备的次数
    private int mConnectDeviceCount;


    /**
     * String resource ids of the sample names; initView adds one clickable chip per entry, in this
     * order, to usualNickFl.
     */
    private static final int[] COMMON_NICK_LIST = new int[]{
            SrcStringManager.SRC_addDevice_nameExample_parlor,  // 客厅
            SrcStringManager.SRC_addDevice_nameExample_masterBedRoom,  // 主卧室
            SrcStringManager.SRC_addDevice_nameExample_study,  // 书房
            SrcStringManager.SRC_addDevice_nameExample_office,  // 办公室
            SrcStringManager.SRC_adddevice_the_store,  // 门店
    };

    /**
     * Created once in initData and re-executed by execConnectDeviceTask for every reconnect;
     * released and nulled in onDestroy.
     */
    private BaseTask mConnectTask;
    /**
     * Temporary device built from the setup info. modifyPwd opens its password session through it,
     * and addLocalDevice and deleteTempDevice look devices up by its UID.
     */
    private DeviceWrapper mDeviceWrapper;
    /**
     * Set only in initData from the intent and never changed afterwards. It hides the password
     * form, starts the early connect, and routes execAddTask through addLocalDevice.
     */
    private boolean mLocalMode;
    /**
     * Created lazily by showPwdDialog and reused for every later wrong-password prompt; dismissed
     * in onDestroy.
     */
    private DevicePwdDialog mPwdDialog;
    /**
     * Set by turnToResetDevice and cleared at the end of execConnectDeviceTask; while true,
     * onAddClicked reopens the password or reset dialog instead of adding.
     */
    private boolean mResetDevice;
    /**
     * Lazily built reset prompt shown after repeated wrong passwords; kept for reuse and dismissed
     * in onDestroy.
     */
    private CommonTipDialog mTipDialog;
    /**
     * Lazily built dialog for server errors 3001 and 3303.
     */
    private CommonTipDialog mErrDialog;
    /**
     * Lazily built dialog for server error 3803.
     */
    private CommonTipDialog mMonopolyDialog;
    /**
     * Counts connect errors with code -24. It is never reset here; onTaskError shows the reset tip
     * only when it equals exactly 2, and onTaskChanged calls setPwdLayout only while it is 0.
     */
    private int mPwdErrCount;

    /**
     * True only when both ODM style and local mode are on; shouldResetPassword consumes it once in
     * onTaskFinish.
     */
    private boolean mODMSetPassword;

    /**
     * Filled from JAMe.isFNKStyle in initODM; stays false when the ODM object is null or the
     * lookup throws.
     */
    private boolean mUseODMConfig;// 是否采用定制开发

    /**
     * Wall-clock millisecond stamps: the net-pair pair measures time on this page for the log, and
     * mStartTime is set when the password dialog is first created.
     */
    private long mStartNetPairSuccessTime, mEndNetPairSuccessTime, mStartTime, mEndTime;

    /**
     * Created in initData with no Looper argument, so it posts to the thread that ran init (the
     * main thread); modifyPwd uses it to bring session results back before touching views.
     */
    private Handler mHandler;

    // 用于记录连接设备的耗时，单位 ms
    private long mConnectDeviceStartTime, mConnectDeviceEndTime;
    // 用于记录连接设备时的结果
    private boolean mConnectDeviceResult;

    /**
     * Order matters: initODM sets mUseODMConfig, which initData needs for mODMSetPassword.
     * initData loads mSetupInfo, which the type check reads. initView runs last because it reads
     * the chosen type and local mode and may start connecting.
     */
    @Override
    protected void init() {
        super.init();


        initODM();

        initData();

        // Picks the flow handed to initTask. For example, a WIRED or BLUETOOTH setup runs the
        // SERVER flow, a QR setup keeps its QR type on the ID flow, and any other type is
        // rewritten to ID before the ID flow.
        DeviceSetupType taskFlow = DeviceSetupType.ID;

        if (null != mSetupInfo) {

            //第一层赋值
            if (DeviceSetupType.WIRED == mSetupInfo.getType() || DeviceSetupType.BLUETOOTH == mSetupInfo.getType()) {
                taskFlow = DeviceSetupType.SERVER;
            } else if (DeviceSetupType.QR != mSetupInfo.getType()) {
                //既不是有线、蓝牙 也不是扫码配对 视为以ID配置方式配置
                mSetupInfo.setType(DeviceSetupType.ID);
            }
        }
        // initTask is inherited; it receives the flow chosen above, and doFirstTask later runs its
        // steps through getTaskParam.
        initTask(taskFlow);

        initView();
    }

    /**
     * Reads ODM settings; any exception is swallowed, so mUseODMConfig keeps false and the static
     * passwordSetupType keeps whatever value it already had.
     */
    private void initODM() {

        try {
            JAMe jaMe = JAODMManager.mJAODMManager.getJaMe();//设备ODM
            if (null != jaMe) {
                mUseODMConfig = jaMe.isFNKStyle();
            }

            int passwordConfigWay = JAODMManager.mJAODMManager.getJaAddDeviceKinds().getPasswordConfigWay();
            // The configured number is used as an ordinal into PasswordSetupType; a negative or
            // too-large value is ignored. The result is stored in a static field, so it is shared
            // with every other user of DeviceSetupInfo.
            if (passwordConfigWay >= 0 && passwordConfigWay < PasswordSetupType.values().length) {
                DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[passwordConfigWay];
            }



        } catch (Exception e) {


        }

    }

    /**
     * Sets texts and picks the form layout for the current mode. It builds the sample-name chips,
     * sizes their container after layout, and sets the initial password masking.
     */
    private void initView() {
        // Binds the shared title include from this screen's root so the base title helpers and the
        // back button can be reached.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        // The back arrow is hidden, and onKeyDown swallows the back key, so the user can leave
        // only through add, reset or the dialogs.
        mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.GONE);//不允许显示返回箭头

        mBinding.settingNickTv.setText(SrcStringManager.SRC_adddevice_set_name);
        mBinding.settingPwdTv.setText(SrcStringManager.SRC_adddevice_set_device_password);

        mBinding.pwdEdt.setHint(SrcStringManager.SRC_addDevice_enter_password);

        mBinding.pwdTipTv.setText(SrcStringManager.SRC_adddevice_device_password_can_be_empty);


        mBinding.addToListTv.setText(SrcStringManager.SRC_adddevice_add_to_device_list);
        mBinding.addToListTv.setOnClickListener(v -> onAddClicked());

        mBinding.eyePwdIv.setOnClickListener(this::onClickEye);

        // Local mode and bluetooth never show the password form. Only local mode connects to the
        // device here, so setPwdLayout can decide about the form once the connection succeeds.
        if (mLocalMode || DeviceSetupType.BLUETOOTH == mSetupInfo.getType()) {
            //隐藏密码输入和判断逻辑
            mBinding.pwdLayout.setVisibility(View.GONE);

            setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_added));
            mBinding.resultTv.setText(SrcStringManager.SRC_adddevice_add_success);
            if (mLocalMode) {
                execConnectDeviceTask();
            }
        } else {
            // ODM builds show "added" wording even though only the network setup has finished;
            // other builds say the network setup succeeded.
            if (mUseODMConfig) {
                setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_added));
                mBinding.resultTv.setText(SrcStringManager.SRC_adddevice_add_success);
            } else {
                setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_network_configure_success));
                mBinding.resultTv.setText(SrcStringManager.SRC_adddevice_network_configure_success);
            }

            // The form is hidden when a third-party parameter exists or a default password is
            // already known, and in those cases no connect is started here. In the pre-connected
            // case it is hidden unless share mode needs it. In the remaining case a connect runs
            // first, and its success handler decides visibility through setPwdLayout.
            if ((mSetupInfo.hasThirdDeviceInfo() && mSetupInfo.getThirdDeviceInfo().getThirdParam() != null)
                    || !TextUtils.isEmpty(mSetupInfo.getDevicePassword())) {//有默认密码
                //隐藏密码输入界面
                mBinding.pwdLayout.setVisibility(View.GONE);
            } else if (mSetupInfo.getConnectHelper().isPreConnected()) {
                //如果设备进入分享模式时不隐藏输入框
                if (!mSetupInfo.shouldAddWithShareMode()) {
                    mBinding.pwdLayout.setVisibility(View.GONE);
                }
            } else {
                execConnectDeviceTask();
            }
        }

        // Enforces the nick byte limit while the user types.
        mBinding.nickEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null result means the text is within LIMIT_NAME_LENGTH; otherwise the trimmed
                // text and caret position are applied, and setText fires this watcher again with
                // the trimmed value.
                LimitStringTool.LimitString limitString = LimitStringTool.limitByteCount(s.toString(), start, before, count, LIMIT_NAME_LENGTH);
                if (null != limitString) {
                    String dropString = limitString.toString();
                    mBinding.nickEdt.setText(dropString);
                    mBinding.nickEdt.setSelection(limitString.getSelectPosition());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //需要展示默认名称
        //设置hint 尽量设置个有意义的默认
        mBinding.nickEdt.setHint(DeviceSetupInfo.defaultNick);

        // Each chip copies the look of the template exampleNickTv. The size is converted from px
        // to sp because TextView.setTextSize(float) takes sp.
        float textSize = DisplayUtil.px2sp(this, mBinding.exampleNickTv.getTextSize());
        int textColor = mBinding.exampleNickTv.getCurrentTextColor();

        int padding = mBinding.exampleNickTv.getPaddingTop();
        int paddingStart = mBinding.exampleNickTv.getPaddingStart();
        // The template's LayoutParams instance is given to every chip, so all chips share one
        // params object.
        ViewGroup.LayoutParams params = mBinding.exampleNickTv.getLayoutParams();

        for (int commonNickId : COMMON_NICK_LIST) {
            TextView exampleNickTv = new TextView(this);

            exampleNickTv.setText(commonNickId);
            exampleNickTv.setTextSize(textSize);// 字体大小
            exampleNickTv.setTextColor(textColor);// 字体颜色
            exampleNickTv.setGravity(Gravity.CENTER);// 居中
            exampleNickTv.setBackgroundResource(R.drawable.device_selector_item_cor_bg);
            exampleNickTv.setLayoutParams(params);
            exampleNickTv.setPadding(paddingStart, padding, paddingStart, padding);// 内边距

            exampleNickTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a chip copies its text into the nick field and moves the caret to
                    // the end so typing continues after it.
                    String name = ((TextView) v).getText().toString();
                    if (!TextUtils.isEmpty(name)) {
                        mBinding.nickEdt.setText(name);
                        mBinding.nickEdt.setSelection(mBinding.nickEdt.getText().length());
                    }
                }
            });

            mBinding.usualNickFl.addView(exampleNickTv);
        }

        // The container's height is only known after a layout pass. The listener waits for the
        // first pass with a width above 0, removes itself so it runs once, and then fixes the
        // height to the value from getMaxHeightOfWrapContent.
        mBinding.usualNickFl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mBinding.usualNickFl.getMeasuredWidth() > 0) {
                    mBinding.usualNickFl.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int contentHeight = mBinding.usualNickFl.getMaxHeightOfWrapContent();
                    ViewGroup.LayoutParams params = mBinding.usualNickFl.getLayoutParams();

                    if (null != params) {
                        params.height = contentHeight;
                        mBinding.usualNickFl.setLayoutParams(params);
                    }
                }
            }
        });

        // ODM builds start masked with the hidden-eye icon; other builds start with plain visible
        // text. onClickEye then toggles from whichever state is set here.
        if (mUseODMConfig) {
            mBinding.pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.eyePwdIv.setImageResource(R.mipmap.person_icon_eye_hidden);
        } else {
            mBinding.pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Loads intent data and sets up the connect task and its callbacks. It also derives the
     * default nick, creates the temporary device and prepares the add-device log.
     */
    private void initData() {

        // The cast assumes the extra holds a DeviceSetupInfo; the object is used right after this
        // without a null check.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);

        mLocalMode = getIntent().getBooleanExtra(AddQrPairDeviceSuccessActivity.BUNDLE_LOCAL_MODE, false);

        // Uses the CONNECT_DEVICE_2 tag, the same tag getTaskParam skips for QR setups, because
        // this screen runs the connect itself.
        mConnectTask = new TaskConnectDevice(this, DeviceSetupTag.CONNECT_DEVICE_2, CONNECT_TIMEOUT);
        ((TaskConnectDevice) mConnectTask).setAuthFailedCount(CONNECT_RETRY_COUNT);

        mConnectTask.setCallback(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object obj, long costTime) {//此处重发连接 无通知

                //若总时长超过限制 则视为超时
                if (costTime >= 15000L) {
                    // Once the attempts add up to 15000 or more, the connect is logged as failed
                    // and returning true stops it. For example, with 5000 per attempt, costs of
                    // 5000 and 10000 retry and a cost of 15000 stops.
                    dismissLoading();

                    // 连接设备结果为失败
                    mConnectDeviceResult = false;
                    // 连接设备认为结束
                    mConnectDeviceEndTime = SystemClock.uptimeMillis();

                    recordConnectLog();
                    return true;
                }

                // Below the limit the attempt is only counted, and returning false lets the task
                // resend without any notice on screen.
                mConnectDeviceCount++;
                return false;
            }

            // Success path: logs the connect as successful. The form is re-evaluated only if no
            // wrong password has occurred, so after a retry with a dialog password the form keeps
            // its current state.
            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object obj, boolean isFinished) {
                // 连接设备结果为成功
                mConnectDeviceResult = true;
                dismissLoading();

                // 连接设备认为结束
                mConnectDeviceEndTime = SystemClock.uptimeMillis();

                recordConnectLog();

                if (mPwdErrCount == 0) {
                    setPwdLayout();
                }
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object obj) {
                dismissLoading();

                // Only code -24 is handled as a wrong password; any other code just hides the
                // loading. Trace: first -24 gives count 1 and the password dialog, second -24
                // gives count 2 and the reset tip, third -24 gives count 3 and the dialog again.
                int errorCode = (int) obj;
                if (errorCode == -24) {
                    mPwdErrCount++;

                    //验证连续错误两次重置密码
                    if (mPwdErrCount == 2) {
                        showErrorTipDialog();
                    } else {
                        showPwdDialog();
                    }
                }
            }
        });

        // The nick is cleared before genDefaultNick, so the default is derived from an empty name
        // rather than one carried over in the intent.
        mSetupInfo.setDeviceNick("");
        genDefaultNick(mSetupInfo);

        mHandler = new Handler();
        //临时设备初始化
        DeviceInfo deviceInfo = genDeviceInfo();
        // Registers a temporary device in the device list from genDeviceInfo. Outside local mode,
        // deleteTempDevice then removes any temporary server record that matches its UID.
        mDeviceWrapper = DeviceListManager.getDefault().createTemporaryDevice(deviceInfo);
        if (!mLocalMode) {
            deleteTempDevice();
        }

        //日志收集器
        AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
        if (logCollector == null) {
            logCollector = new AddDeviceLog();
        }

        logCollector.type(mSetupInfo.isTemp() ? 7 : 6);

        if (DeviceSetupType.BLUETOOTH == mSetupInfo.getType()){
            logCollector.type(1);
        }

        logCollector.deviceId(mSetupInfo.getEseeId());

        //设备类型及能力集
        if (null != mSetupInfo.getCodeExtra()) {
            logCollector.deviceType(mSetupInfo.getCodeExtra().getDeviceType());
            logCollector.setAbilityServer(mSetupInfo.getCapabilities());
        }

        //ODM需求判断是否需要自动重设密码
        mODMSetPassword = mUseODMConfig && mLocalMode;
    }

    /**
     * Restarts the page timer on every resume, so the time logged in onAddClicked covers only the
     * span since the last resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 记录页面的开始时间
        mStartNetPairSuccessTime = System.currentTimeMillis();
    }

    /**
     * Handles the add button. In reset state it repeats the password or reset prompt. Otherwise it
     * validates the password, may write it to the device, starts the add, and logs how long the
     * page was shown.
     */
    public void onAddClicked() {

        // Reached when a reset was requested; the add is not attempted, and the page time is not
        // logged because of the return.
        if (mResetDevice) {//需要重置设备时

            if (mPwdErrCount == 2) {
                showErrorTipDialog();
            } else {
                showPwdDialog();
            }
            return;
        } else {
            // Clears the inherited finish flag so that execAddTask is allowed to run doFirstTask.
            mIsFinish = false;
            // With the form visible, a valid non-empty password is first written to the device,
            // and modifyPwd runs execAddTask when that finishes. An empty password, allowed unless
            // FORCE_USER_INPUT, goes straight to the add.
            if (mBinding.pwdLayout.getVisibility() == View.VISIBLE) {//此时是输入框的状态
                String pwd = mBinding.pwdEdt.getText().toString();
                if (checkPwdFormat(pwd)) {
                    if (!TextUtils.isEmpty(pwd)) {//密码不为空，则修改密码
                        modifyPwd(pwd);
                    } else {//没有输入密码
                        execAddTask();
                    }
                }
            } else {//密码输入框隐藏的状态

                // With the form hidden, no known password and a FORCE_RANDOM policy, a random
                // password derived from the device id is written to the device before adding;
                // otherwise the add starts directly.
                if (TextUtils.isEmpty(mSetupInfo.getDevicePassword()) && DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_RANDOM) {
                    //未设置过密码
                    String defaultPwd = DeviceTool.getRandomPassword(mSetupInfo.getEseeId());
                    modifyPwd(defaultPwd);
                } else {
                    execAddTask();
                }
            }

        }

        // Logged in whole seconds through integer division, for example 12,345 ms gives 12. It
        // runs on every tap that reaches here, even when checkPwdFormat rejected the input.
        if (mStartNetPairSuccessTime != 0) {
            mEndNetPairSuccessTime = System.currentTimeMillis();
            long time = (mEndNetPairSuccessTime - mStartNetPairSuccessTime) / 1000;
            AddDeviceLogManage.getInstance().setPageTime("9500", time);
        }
    }


    /**
     * Toggles masking by comparing against the HideReturnsTransformationMethod singleton, swapping
     * the eye icon to match, and then putting the caret back at the end of the text.
     */
    public void onClickEye(View v) {
        if (mBinding.pwdEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mBinding.pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.eyePwdIv.setImageResource(R.mipmap.person_icon_eye_hidden);
        } else {
            mBinding.pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mBinding.eyePwdIv.setImageResource(R.mipmap.person_icon_eye_show);
        }
        mBinding.pwdEdt.setSelection(mBinding.pwdEdt.getText().toString().length());
    }

    /**
     * Supplies the view binding the base class uses as mBinding.
     */
    @Override
    protected DeviceActivityAddQrPairSuccessBinding bindView() {
        return DeviceActivityAddQrPairSuccessBinding.inflate(getLayoutInflater());
    }

    /**
     * Releases the connect task, closes any open dialogs and drops the temporary device wrapper.
     * mHandler is kept, which is why the modifyPwd callback checks isFinishing before acting.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mConnectTask != null) {
            mConnectTask.release();
            mConnectTask = null;
        }

        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }

        if (mTipDialog != null) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }

        if (mErrDialog != null) {
            if (mErrDialog.isShowing()) {
                mErrDialog.dismiss();
            }
            mErrDialog = null;
        }

        if (mMonopolyDialog != null) {
            if (mMonopolyDialog.isShowing()) {
                mMonopolyDialog.dismiss();
            }
            mMonopolyDialog = null;
        }

        mDeviceWrapper = null;
    }

    /**
     * Returns true for the back key without calling super, so back does nothing on this screen;
     * other keys follow the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the hint in step with the default nick, which execAddTask uses when the field is left
     * empty.
     */
    @Override
    protected void onDefaultNickSet(String target, String nick) {
        super.onDefaultNickSet(target, nick);
        mBinding.nickEdt.setHint(nick);
    }

    /**
     * 方法描述：执行 连接设备任务
     */
    private void execConnectDeviceTask() {

        // ODM devices that force a password setup skip the connect entirely and keep the form
        // hidden; this return also leaves mResetDevice unchanged.
        if (mODMManager.getJaMe().isForceSetupPSW()) {//强制修改密码的ODM设备
            mBinding.pwdLayout.setVisibility(View.GONE);
            return;
        }

        // Each call counts as a reconnect. A running attempt is stopped first so that two attempts
        // do not overlap, and the start time is reset so the logged duration covers only this
        // attempt and its internal resends.
        if (mConnectTask != null) {
            //重发连接
            mConnectDeviceCount++;
            //连接过程中 先停止当前任务
            if (mConnectTask.isRunning()) {
                mConnectTask.requestStop();
                mIsFinish = false;
            }
            showLoading(false);

            mConnectDeviceStartTime = SystemClock.uptimeMillis();

            mConnectTask.exec(0L, mSetupInfo, mLocalMode, true);
        }


        // Any pending reset state is dropped once a reconnect has been started, so the next add
        // tap adds instead of prompting.
        mResetDevice = false;
    }


    /**
     * Tells the inherited task chain which steps to skip, using deliberate fall-through between
     * the cases.
     */
    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam taskExecParam) {


        // Fall-through map: a non-ODM CHECK_ID_FORMAT falls into the ADD_TO_SERVER group, and a
        // non-bluetooth member of that group falls into GET_APP_ADD_MODE. An ODM, non-QR
        // GET_APP_ADD_MODE falls into CONNECT_DEVICE_2 and then into default.
        switch (tag) {

            // Runs the ID steps; as in the ID flow, no APN is set over bluetooth here.
            case CONFIG_APN_BY_BLE:
                taskExecParam.skip = true;
                break;
            // Example: for a non-ODM build this case does not break and continues into the next
            // group.
            case CHECK_ID_FORMAT://定制开发时跳过设备id格式判断
                if (mUseODMConfig) {//定制开发UI都跳过此逻辑

                    taskExecParam.skip = true;
                    break;
                }
            case ADD_TO_SERVER:
            case GET_DEVICE_LIST:
            case REMOVE_SHARE_DEVICE:
            case GET_PRIVATE_INFO:
                // Only bluetooth setups hand these steps to the base logic. For example, a
                // non-bluetooth, non-ODM ADD_TO_SERVER continues down and is skipped by the
                // !mUseODMConfig check.
                if (DeviceSetupType.BLUETOOTH == mSetupInfo.getType()) {
                    super.getTaskParam(tag, taskExecParam);
                    break;
                }

            case GET_APP_ADD_MODE:
            case GET_DEVICE_INFO_V2:
                // Non-ODM builds and QR setups skip these steps. An ODM, non-QR setup sets skip
                // false and falls through; because QR was excluded above, the check below fails
                // and the base decides.
                if (!mUseODMConfig
                        //已经走过扫码配对
                        || DeviceSetupType.QR == mSetupInfo.getType()) {
                    taskExecParam.skip = true;
                    break;
                }
                taskExecParam.skip = false;
            // For a QR setup the connect step is skipped because this screen already connected;
            // other types go to the base.
            case CONNECT_DEVICE_2://扫码配对已经连接上设备
                if (DeviceSetupType.QR == mSetupInfo.getType()) {
                    taskExecParam.skip = true;
                    break;
                }

            default:
                super.getTaskParam(tag, taskExecParam);
                break;
        }
    }


    /**
     * Decides whether the password form is shown after a successful connect. NONE and FORCE_RANDOM
     * always hide it, FORCE_USER_INPUT hides only the "may be empty" tip, and local mode without
     * share mode hides the form.
     */
    private void setPwdLayout() {
        if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.NONE
                || DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_RANDOM) {
            mBinding.pwdLayout.setVisibility(View.GONE);
        } else {
            if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_USER_INPUT) {
                //密码为必填项 隐藏可为空的提示
                mBinding.pwdTipTv.setVisibility(View.GONE);
            }

            //不是本地模式或是需要进入分享流程时 需要检查密码
            if (mLocalMode && !mSetupInfo.shouldAddWithShareMode()) {
                //不需要显示输入密码的框
                mBinding.pwdLayout.setVisibility(View.GONE);
            } else {
                mBinding.pwdLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the wrong-password dialog once and reuses it on later calls. Because the
     * customization happens after the first show(), the dialog's views are set only after it is
     * displayed.
     */
    private void showPwdDialog() {

        if (mPwdDialog == null) {
            mStartTime = System.currentTimeMillis();
            mPwdDialog = new DevicePwdDialog(this);
            mPwdDialog.show();


            // ODM styling: a subtitle is shown, the hint is cleared and the cancel button keeps
            // its default role. setMargins takes raw pixels here, not dp.
            if (mUseODMConfig) {
                mPwdDialog.mTitleTv.setText(SrcStringManager.SRC_addDevice_enter_password);
                mPwdDialog.mSubTitleTv.setText(SrcStringManager.SRC_adddevice_has_set_password);
                mPwdDialog.mSubTitleTv.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(15, 15, 15, 0);
                mPwdDialog.mSubTitleTv.setLayoutParams(layoutParams);
                mPwdDialog.mSubTitleTv.setGravity(Gravity.CENTER);
                mPwdDialog.mPwdEt.setHint("");
                mPwdDialog.mCommitBtn.setTextColor(getResources().getColor(R.color.src_c84));
            } else {
                // Non-ODM: the cancel button becomes "forgot password", which leads into the reset
                // flow through the listener below.
                mPwdDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_has_set_password);

                mPwdDialog.mCancelBtn.setText(SrcStringManager.SRC_forgot_password);
                mPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
                mPwdDialog.mCommitBtn.setBackgroundResource(R.drawable.device_selector_button_right_round_bg);
            }

            // A confirm in the dialog arrives in OnClickConfirm, which stores the password and
            // reconnects.
            mPwdDialog.setOnClickBtnListener(AddQrPairDeviceSuccessActivity.this);
            // Cancel always closes the dialog; only non-ODM builds then move to the reset screen.
            mPwdDialog.mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPwdDialog.dismiss();
                    if (!mUseODMConfig) {
                        turnToResetDevice();
                    }
                }
            });
        }

        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }

    /**
     * Stores the entered password in the setup info and reconnects with it; the user argument is
     * ignored. Nothing happens when the setup info is null.
     */
    @Override
    public void OnClickConfirm(String user, String pwd) {
        if (mSetupInfo != null) {
            mSetupInfo.setDevicePassword(pwd);
            execConnectDeviceTask();
        }
    }

    /**
     * Reset prompt shown on the second wrong password, built once and not dismissable by back or
     * outside taps. ODM shows a single button that leaves the flow; non-ODM offers a reset
     * (confirm) or leaving (cancel).
     */
    private void showErrorTipDialog() {

        if (mTipDialog == null) {
            mTipDialog = new CommonTipDialog(this);
            mTipDialog.show();
            mTipDialog.setCancelable(false);
            mTipDialog.setCanceledOnTouchOutside(false);

            if (mUseODMConfig) {
                mTipDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_reset_password_due_to_error);
                mTipDialog.hideCancelBtn();
                mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
                mTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c84));
            } else {
                mTipDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_password_reset);
                mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_addevice_to_reset);
                mTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            }

            // The four numbers are passed as the content margins of the dialog.
            mTipDialog.setContentMargins(28, 48, 28, 40);
            mTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {

                    if (!mUseODMConfig) {
                        turnToResetDevice();
                    } else {
                        backToFirstActivity(true);
                    }
                }

                @Override
                public void cancel(View view) {
                    backToFirstActivity(true);
                }

                @Override
                public void dismiss(boolean byClick) {

                }
            });
        }

        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }

    /**
     * Marks reset state and drops the private info, then opens the reset screen with the same
     * setup info and a reset flag and closes this screen.
     */
    private void turnToResetDevice() {

        mResetDevice = true;
        mSetupInfo.setPrivateInfo(null);
        RouterUtil.build("/ModuleDevice/ResetQrPairDeviceActivity")
                .withSerializable("bundle_device_setup_info", mSetupInfo)
                .withBoolean("bundle_reset_device", true)
                .navigation();
        finish();
    }

    /**
     * Checks the password in a fixed order and stops at the first failure with its own toast.
     * Empty text is rejected only for FORCE_USER_INPUT. For example, a 21-character password fails
     * on length before any character check runs.
     */
    private boolean checkPwdFormat(String passwordStr) {

        //密码检测
        if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_USER_INPUT && TextUtils.isEmpty(passwordStr)) {
            JAToast.show(this, SrcStringManager.SRC_adddevice_device_password_cannot_be_empty);
            return false;
        }

        if (passwordStr.length() > MAX_PASSWORD_LENGTH) {
            JAToast.show(this, SrcStringManager.SRC_password_tips_length);
            return false;
        }

        if (RegularUtil.isContainChinese(passwordStr)) {
            JAToast.show(this, SrcStringManager.SRC_cannot_contain_chinese);
            return false;
        }

        //尖括号匹配
        if (RegularUtil.isContainAngle(passwordStr)) {
            JAToast.show(this, SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }

        //特殊字符匹配
        if (RegularUtil.isContainUnsupportedSpecialChar(passwordStr)) {
            JAToast.show(this, SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }

        // The last four checks share one "unsupported character" toast, so the user cannot tell
        // which rule failed.
        if (!RegularUtil.isDevPwdMatchCorrect(passwordStr)) {
            JAToast.show(this, SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }


        if (!RegularUtil.isURLEncodeSupport(passwordStr)) {
            JAToast.show(this, SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }

        return true;
    }

    /**
     * Writes a new password to the device through a set session and then always continues with
     * execAddTask. Without a device wrapper it returns at once, with no loading shown and no add.
     */
    private void modifyPwd(String password) {

        if (mDeviceWrapper == null) {
            return;
        }
        showLoading(false);

        // The session sends the user from setup info with the new password, closes when done, and
        // gives up after 15000. usePassword is set on the session before the listener is added.
        mDeviceWrapper.getDevice()
                .getOptions(0)
                .newSetSession()
                .modifyPassword(mSetupInfo.getDeviceUser(), password)
                .closeAfterFinish()
                .setTimeout(15000)
                .usePassword()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, final int result, int optionCode, int sessionId) {
                        // The session may report from another thread, so the result is posted to
                        // the main handler before any view or dialog work.
                        if (mHandler == null) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The screen may already be closing when the result arrives; in
                                // that case neither the log nor the add is touched.
                                if (isFinishing()) {
                                    return;
                                }
                                AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
                                if (logCollector != null) {
                                    logCollector.result(result);
                                }

                                // A failed change clears the stored password so the add goes ahead
                                // with an empty one; any non-zero result counts as failure.
                                if (result != 0) {
                                    mSetupInfo.setDevicePassword("");
                                    JAToast.show(AddQrPairDeviceSuccessActivity.this, SrcStringManager.SRC_password_change_failure);
                                }

                                execAddTask();
                            }
                        });

                    }
                })
                .commit();
        // Set right after commit. Because the result runnable is posted to this same main thread,
        // it runs only after modifyPwd returns, so a failure always overwrites this value.
        mSetupInfo.setDevicePassword(password);
    }

    /**
     * Takes the nick from the field, or from the hint when the field is empty. Local mode first
     * tries a direct server call; otherwise, and when mIsFinish is not set, the inherited task
     * chain starts in add-and-edit mode.
     */
    private void execAddTask() {

        String nick = mBinding.nickEdt.getText().toString();

        if (TextUtils.isEmpty(nick)) {
            nick = mBinding.nickEdt.getHint().toString();
        }

        mSetupInfo.setDeviceNick(nick);

        if (mLocalMode) {
            //本地模式时 执行添加到服务器的逻辑 成功发起后不进行后续处理
            if (addLocalDevice()) {
                return;
            }

        }

        if (!mIsFinish) {
            mEditMode = true;
            mAddAndEditMode = true;
            showLoading(false);
            doFirstTask();
        }
    }

    /**
     * Server errors 3001 and 3303 upload the log, unbind any third-party device and show the error
     * dialog; 3803 shows the monopoly tip. Returning true stops base handling, and other codes go
     * to the base.
     */
    @Override
    protected boolean handleError(int errorId, BaseInfo baseInfo) {
        switch (errorId) {

            case 3001:
            case 3303:
                //添加设备失败后，需要进行服务器日志的保存
                handleUploadLog(errorId);
                unbindThirdDeviceIfBound();
                dismissLoading();
                showErrDialog();
                return true;
            case 3803:
                dismissLoading();
                showDeviceMonopolizeTip();
                return true;
            default:
                break;
        }
        return super.handleError(errorId, baseInfo);
    }

    /**
     * One-button dialog for a failed add; it cannot be cancelled, and its button leaves the flow.
     */
    private void showErrDialog() {
        if (null == mErrDialog) {
            mErrDialog = new CommonTipDialog(this);
            mErrDialog.show();
            mErrDialog.setCanceledOnTouchOutside(false);
            mErrDialog.setCancelable(false);
            mErrDialog.hideCancelBtn();
            mErrDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mErrDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mErrDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_Isolation_equipment);
            mErrDialog.setContentMargins(10, 44, 10, 28);
            mErrDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    backToFirstActivity(true);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean byClick) {

                }
            });
        }
        if (!mErrDialog.isShowing()) {
            mErrDialog.show();
        }
    }

    /**
     * Treats the IPC Wi-Fi connect event as an error through the no-argument handleError, which
     * also clears the loading.
     */
    @Override
    protected void onIPCWifiConnected() {
        super.onIPCWifiConnected();
        handleError();
    }

    /**
     * Adds dismissing the loading to the base error handling.
     */
    @Override
    protected void handleError() {
        super.handleError();
        dismissLoading();
    }

    /**
     * Only when the app itself is not in local mode and every parameter check passes.
     * checkParamAvailable also trims the user and rewrites the nick in mSetupInfo before the
     * request is sent.
     */
    private boolean addLocalDevice() {
        //应用不是本地模式时 将设备添加到服务器
        if (!OpenAPIManager.getInstance().isLocalMode() && checkParamAvailable() == 0) {
            showLoading(false);
            DeviceWrapper localDev = DeviceListManager.getDefault().findDevice(mDeviceWrapper.getUID());
            // A temporary local entry is updated in place by its server id. The result of that
            // call is ignored: the AP info is cached and the flow finishes in every case.
            if (localDev != null && localDev.isTemporaryDev()) {
                //是临时设备 将临时设备修改为固定设备
                OpenAPIManager.getInstance().getDeviceController().modifyDevice(mAccessToken,
                        mSetupInfo.getlDeviceId(), null, mSetupInfo.getDeviceUser(),
                        mSetupInfo.getDevicePassword(), mSetupInfo.getDeviceNick(),
                        mSetupInfo.getDeviceType(), mSetupInfo.getChannelCount(),
                        null, true, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer code, BaseInfo baseInfo, IOException error) {
                                cacheApInfo();
                                onTaskFinish();
                            }
                        });
            } else {
                // With no temporary entry a new device is added. Code 1 counts as success; any
                // other code hides the loading and shows a toast, switching to the UI thread for
                // the toast.
                OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(mAccessToken,
                        mSetupInfo.getEseeId(), null, mSetupInfo.getDeviceUser(),
                        mSetupInfo.getDevicePassword(), mSetupInfo.getDeviceNick(),
                        mSetupInfo.getDeviceType(), mSetupInfo.getChannelCount(),
                        mSetupInfo.getDetail(), mSetupInfo.getSerialId(), 0,
                        null, true, UserCache.getInstance().getUserName(), BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer code, BaseInfo baseInfo, IOException error) {
                                if (code == 1) {
                                    cacheApInfo();
                                    onTaskFinish();
                                } else {//添加到服务器失败
                                    dismissLoading();
                                    if (!isDestroyed()) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                JAToast.show(AddQrPairDeviceSuccessActivity.this
                                                        , SrcStringManager.SRC_addDevice_add_failure);
                                            }
                                        });
                                    }
                                }
                            }
                        });
            }

            // True tells execAddTask that a request is running and that it must not start the task
            // chain.
            return true;
        }
        return false;
    }

    /**
     * Saves the device id with the Wi-Fi name and password as JSON to a cache file. The file name
     * is EncryptionUtil.encode of "AP" plus user name plus device id, so each account and device
     * gets its own file.
     */
    private void cacheApInfo() {
        ApInfo ap = new ApInfo();
        ap.setEseeid(mSetupInfo.getEseeId());
        ap.setSsid(mSetupInfo.getUserWifi().getSSID());
        ap.setPwd(mSetupInfo.getUserWifi().getPassword());
        String jsonStr = JAGson.getInstance().toJson(ap);
        FileUtil.writeStringToFile(jsonStr, FileUtil.getCacheDir("tmp/"
                + EncryptionUtil.encode(("AP" + UserCache.getInstance().getUserName()
                + ap.getEseeid()).getBytes())));
    }

    /**
     * The cloud promotion is checked only when the app is not in local mode.
     */
    @Override
    protected boolean shouldCheckCloudPromotion() {
        return !OpenAPIManager.getInstance().isLocalMode();
    }

    /**
     * Builds the device record for the temporary device. The system is "TUTK" only when a TUTK id
     * exists, and the verify value comes from the current time, the user and the password.
     */
    private DeviceInfo genDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.setEseeid(mSetupInfo.getEseeId());
        info.setTutkid(mSetupInfo.getTutkId());
        String system = "";
        if (!TextUtils.isEmpty(mSetupInfo.getTutkId())) {
            system = "TUTK";
        }
        info.setSystem(system);
        info.setDevice_user(mSetupInfo.getDeviceUser());
        info.setDevice_password(mSetupInfo.getDevicePassword());

        info.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis()
                , info.getDevice_user(), mSetupInfo.getDevicePassword()));

        info.setChannel_count(mSetupInfo.getChannelCount());
        info.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());

        return info;
    }

    /**
     * With mODMSetPassword set, the first call runs the password task instead and returns. Every
     * callback of that task calls back here, and because the flag is now cleared, the second call
     * uploads the log and finishes normally.
     */
    @Override
    protected void onTaskFinish() {
        //如果类型是需要修改密码，则执行
        if (shouldResetPassword()) {
            execModifyPassword();
            return;
        }

        AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
        if (logCollector != null) {
            logCollector.upload();
        }

        super.onTaskFinish();
    }

    /**
     * One-shot test: when the flag is false it returns false; otherwise the assignment clears the
     * flag and the || true makes the result true. So it returns true exactly once, for example
     * true on the first finish and false on the re-entry.
     */
    private boolean shouldResetPassword() {
        return !mODMSetPassword ? false : (mODMSetPassword = false) || true;
    }

    /**
     * Writes a new device password as a separate task. Timeout and error drop the pending password
     * and finish; success updates the server in local mode and finishes otherwise.
     */
    private void execModifyPassword() {

        BaseTask modifyPwdTask = new TaskModifyDevPwd(this, DeviceSetupTag.SET_PWD_TO_DEVICE, 0);
        modifyPwdTask.setCallback(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object obj, long costTime) {
                mSetupInfo.setPasswordNeedToSet("");
                onTaskFinish();
                return true;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object obj, boolean isFinished) {
                if (mLocalMode) {
                    updateDBAfterModifyDevPwdTask();
                } else { //如果不是本地模式完成 直接走通用
                    onTaskFinish();
                }
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object obj) {
                mSetupInfo.setPasswordNeedToSet("");
                onTaskFinish();
            }
        });
        // Reuses a pending password if one is set, otherwise generates a random 10-character one
        // from the device id. It is stored back because the task reads it from mSetupInfo.
        String defaultPwd = mSetupInfo.getPasswordNeedToSet();
        defaultPwd = TextUtils.isEmpty(defaultPwd)
                ? DeviceTool.getRandomPassword(mSetupInfo.getEseeId(), 10, true) : defaultPwd;
        mSetupInfo.setPasswordNeedToSet(defaultPwd);
        modifyPwdTask.exec(0L, mSetupInfo);
    }

    /**
     * 修改密码执行完毕后 需要判断是否是本地模式 如果为本地模式的话 再将临时设备改为固定设备
     *
     * @return 是否执行了相关逻辑
     */
    private boolean updateDBAfterModifyDevPwdTask() {
        // When the app is in local mode there is no server to update, so the flow just finishes.
        if (OpenAPIManager.getInstance().isLocalMode()) {
            //当前应用为本地模式
            onTaskFinish();
            return false;
        }
        //不是本地模式完成 则添加设备到服务器
        //1. 如果存在临时设备 则修改临时设备
        //2. 否则添加一个新设备
        if (checkParamAvailable() == 0) {
            // Asks the server for this user's temporary devices, then either updates the matching
            // temporary record or adds a new device.
            showLoading(false);
            OpenAPIManager.getInstance().getDeviceController()
                    .getTempDeviceList(mAccessToken, UserCache.getInstance().getUserName(),
                            DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                                @Override
                                public void onResultBack(Integer code, DeviceListInfo deviceList, IOException error) {
                                    boolean findTmpDev = false;
                                    long tmpDevId = 0L;
                                    if (deviceList != null) {
                                        List<DeviceInfo> deviceInfos = deviceList.getList();
                                        if (deviceInfos != null) {
                                            String ese = mSetupInfo.getEseeId();
                                            for (DeviceInfo deviceInfo : deviceInfos) {
                                                // Matches the exact ESee id and takes the first
                                                // temporary device found. With no match, a new
                                                // device is added instead.
                                                if (deviceInfo.getEseeid().equals(ese) && deviceInfo.isTemp()) {
                                                    //当前临时设备
                                                    tmpDevId = deviceInfo.getDevice_id();
                                                    findTmpDev = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Updates the found temporary record with the current user,
                                    // password, nick, type and channel count. As in
                                    // addLocalDevice, the result code is ignored and the flow
                                    // always finishes.
                                    if (findTmpDev) { //修改临时设备
                                        OpenAPIManager.getInstance().getDeviceController()
                                                .modifyDevice(mAccessToken, tmpDevId, null,
                                                        mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword(),
                                                        mSetupInfo.getDeviceNick(), mSetupInfo.getDeviceType(),
                                                        mSetupInfo.getChannelCount(), null, true,
                                                        BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                                                            @Override
                                                            public void onResultBack(Integer code, BaseInfo baseInfo, IOException error) {
                                                                cacheApInfo();
                                                                onTaskFinish();
                                                            }
                                                        });
                                    } else { //新增设备
                                        // With no match it reuses addLocalDevice, which runs the
                                        // parameter checks and the local lookup again.
                                        addLocalDevice();
                                    }
                                }
                            });
        } else {
            //检查参数不允许
            onTaskFinish();
            // Parameter check failed: the flow finishes without a server update, and false reports
            // that no request was started.
            return false;
        }
        // True means a server request is running and will call onTaskFinish itself.
        return true;
    }

    /**
     * Left empty so the base class shows no success toast on this screen.
     */
    @Override
    protected void showSuccessToast() {
    }

    /**
     * Runs outside local mode only. If the list manager holds a temporary entry for this UID, its
     * server record is deleted, and the wrapper's AP list is cleared whatever result comes back.
     */
    private void deleteTempDevice() {

        if (mDeviceWrapper == null || mLocalMode) {
            return;
        }

        DeviceWrapper localDev = DeviceListManager.getDefault().findDevice(mDeviceWrapper.getUID());
        if (localDev != null && localDev.isTemporaryDev()) {
            //是临时设备 将临时设备删除
            OpenAPIManager.getInstance().getDeviceController().deleteDevice(mAccessToken,
                    localDev.getInfo().getDevice_id(), true, BaseInfo.class,
                    new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer result, BaseInfo info, IOException e) {
                            if (mDeviceWrapper != null) {
                                mDeviceWrapper.getAp().clear();
                            }
                        }
                    });
        }
    }

    private void recordConnectLog() {
        // 用于存放连接设备的耗时
        long connectDeviceCostTime;
        connectDeviceCostTime = (mConnectDeviceEndTime - mConnectDeviceStartTime);
        JSONObject connectJSONObject;
        AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
        // A fresh collector is given the connect result; a restored collector is left as it was.
        if (logCollector == null) {
            logCollector = new AddDeviceLog();
            logCollector.result(mConnectDeviceResult ? 1 : 0);
        }
        try {
            connectJSONObject = new JSONObject();
            connectJSONObject.put("I", "P2P");
            connectJSONObject.put("D", connectDeviceCostTime);
            connectJSONObject.put("R", mConnectDeviceResult ? 1 : 0);
            AddDeviceLogManage.getInstance().setApStepJsonArray(connectJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks password, user and nick and returns 0 or a negative code. Password codes: -6 over 20
     * chars, -7 unsupported special char, -21 not URL-encodable or not matching. A null password
     * or user skips its checks.
     */
    private int checkParamAvailable() {
        String password = mSetupInfo.getDevicePassword();
        if (password != null) {
            if (password.length() > 20) {
                return -6;
            }

            //特殊字符匹配
            if (RegularUtil.isContainUnsupportedSpecialChar(password)) {
                return -7;
            }

            //不允许无法进行URL Encode 的密码
            if (!RegularUtil.isURLEncodeSupport(password) || !RegularUtil.isDevPwdMatchCorrect(password)) {
                return -21;
            }
        }
        String user = mSetupInfo.getDeviceUser();
        if (user != null) {
            // The user is trimmed and written back. For example, "  admin " is stored as "admin",
            // and a user made only of spaces gives -8.
            user = user.trim();
            if (user.length() == 0 || user.length() > 20) {
                return -8;
            }
            if (RegularUtil.isContainSpecialChar(user)) {
                return -9;
            }
            mSetupInfo.setDeviceUser(user);
        }
        String nick = mSetupInfo.getDeviceNick();
        if (nick != null) {
            // A nick equal to the default skips the emoji check and formatting. Any other nick is
            // rejected with -14 for emoji, otherwise it is formatted, falls back to the default
            // when formatting empties it, and is written back.
            if (!nick.equals(DeviceSetupInfo.defaultNick)) { //不等于默认名称格式化
                if (NickHandleTool.isContainEmoji(nick)) {
                    return -14;
                } else {
                    nick = NickHandleTool.formatNick(nick);
                    if (TextUtils.isEmpty(nick)) {
                        nick = DeviceSetupInfo.defaultNick;
                    }
                    mSetupInfo.setDeviceNick(nick);
                }
            }

            // Every nick, including the default one, must stay within the 25 limit used by the
            // input watcher, or -15 is returned.
            if (LimitStringTool.isMoreThanLimitCount(nick, 25)) {
                return -15;
            }
        }
        return 0;
    }

    /**
     * Maps the codes of checkParamAvailable to toast texts; -8 and -9 share a message, and codes
     * without a message show nothing.
     */
    @SuppressWarnings("unused")
    private void handleInvalidParam(int code) {
        String toast = null;
        switch (code) {
            case -6:
                toast = getSourceString(SrcStringManager.SRC_password_tips_length);
                break;
            case -9:
            case -8:
                toast = getSourceString(SrcStringManager.SRC_addDevice_userName_error);
                break;
            case -14:
                toast = getSourceString(SrcStringManager.SRC_addDevice_nickname_error);
                break;
            case -15:
                toast = getSourceString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15);
                break;
            case -7:
                toast = getSourceString(SrcStringManager.SRC_login_password_without_special_charcters);
                break;
            case -21:
                toast = getSourceString(SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                break;
            default:
                break;
        }
        if (toast != null) {
            showToast(toast);
        }
    }

    /**
     * Tip for error 3803, built once; the literal "(1000)" is appended to the text. The click
     * listener is set again on every call, and its confirm opens the main screen with from set to
     * 10 and FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void showDeviceMonopolizeTip() {
        if (mMonopolyDialog == null) {
            mMonopolyDialog = new CommonTipDialog(this);
            mMonopolyDialog.show();
            mMonopolyDialog.setCanceledOnTouchOutside(false);
            mMonopolyDialog.setCancelable(false);
            mMonopolyDialog.hideCancelBtn();
            mMonopolyDialog.setContentMargins(24, 50, 24, 38);
            if (mUseODMConfig) {
                mMonopolyDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c84));
            }
            mMonopolyDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mMonopolyDialog.mContentTv.setText(getSourceString(SrcStringManager.SRC_adddevice_Has_been_bound) + "(1000)");
        }
        mMonopolyDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                RouterUtil.build("/ModuleMain/X35MainActivity")
                        .withInt("from", 10)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(AddQrPairDeviceSuccessActivity.this);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean byClick) {

            }
        });
        if (!mMonopolyDialog.isShowing()) {
            mMonopolyDialog.show();
        }
    }
}
