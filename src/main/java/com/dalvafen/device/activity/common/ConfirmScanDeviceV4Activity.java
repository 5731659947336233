/*
 * Confirms a device scanned from a QR code and drives adding it to the account, with four entry
 * modes: a share token, a result-only page, an ID add, or the common add. onCreate reads the
 * customize flag before the layout is inflated, and init reads the intent into mSetupInfo and the
 * mode flags, then preloads device info and the add mode in the background. Tapping add fetches
 * the account's device list, rejects duplicates in performGotDeviceList, and then branches. One
 * branch is checkDeviceMonopolize, then execGetThirdParamTask, then execConnectDeviceTask. The
 * others are a LAN scan, a guide or reset page, or execIdAdd, which runs the inherited task chain
 * whose steps getTaskParam may skip. A navigation requested while the page is unfocused is kept in
 * mDelayTask and run on the next onResume; the customize path fills AddBaseStationCache before
 * opening its guide page.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.thirdService.ThirdServiceManager;
import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.PreViewDeviceVideoActivity;
import com.dalvafen.device.activity.ResetQrPairDeviceActivity;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity;
import com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity;
import com.dalvafen.device.databinding.DeviceActivtyConfirmScanDeviceBinding;
import com.dalvafen.device.databinding.DeviceActivtyX35ConfirmScanDeviceBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.device.dialog.SetDeviceNameDialog;
import com.dalvafen.device.dialog.SetDevicePwdDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskBindLinkVisual;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.task.http.TaskGetAddMode;
import com.dalvafen.device.task.http.TaskGetDeviceInfoOnServerV2;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DevProductInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceStaticInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConfirmScanDeviceV4Activity extends Add2ServerActivity implements SetDeviceNameDialog.OnClickCommitListener, DevicePwdDialog.OnClickBtnListener, SetDevicePwdDialog.OnClickBtnListener {
    private static final String TAG = "ConfirmScanDeviceV4Activity";

    /**
     * Intent key for a share QR string. When it is non-empty, initData stops reading any other
     * extra, initView shows the share texts, and onAddClicked only calls addShareDevice.
     */
    public static final String BUNDLE_SHARE_DEVICE_TOKEN = "bundle_share_device_token";
    public static final String BUNDLE_SHARE_DEVICE_TOKEN2 = "bundle_share_device_token2";
    /**
     * ID模式
     */
    public static final String BUNDLE_ID_DEVICE_MODE = "bundle_id_device_mode";
    /**
     * 显示结果内容
     */
    public static final String BUNDLE_SHOW_RESULT_CONTENT = "bundle_show_result_content";
    /**
     * 自定义页面样式
     */
    public static final String BUNDLE_CUSTOMIZE_STYLE = "bundle_customize_style";
    /**
     * ID模式下本地添加
     */
    public static final String BUNDLE_ADD_DEVICE_LOCAL = "bundle_add_device_local";
    /**
     * Read only in ID mode when local mode is off. When true, init covers the page and starts
     * adding without a tap, the dialogs open with no dimming, and handleError closes the page
     * after a delay.
     */
    public static final String BUNDLE_HIDE_BACKGROUND = "bundle_hide_background";

    /**
     * Image URL shown in place of the default device picture in customize style.
     * requestDevicePngInfo also uses it as the side image instead of requesting product info from
     * the server.
     */
    public static final String BUNDLE_DEV_CUSTOMIZE_PNG = "bundle_customize_png";

    /**
     * Key under which the Serializable DeviceSetupInfo is read from the incoming intent and passed
     * on to the reset, preview, routed and guide pages this activity opens.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    /**
     * Timeout given to TaskConnectDevice when it is built. handleConnectTimeout, not this value,
     * decides when the activity stops waiting.
     */
    private static final int CONNECT_TIMEOUT = 5000;
    /**
     * Wait limit checked in handleConnectTimeout. A timeout report with costTime 6000 and a
     * non-Integer extra returns false so the task keeps going; at costTime 15000 or more, the
     * fallback routing runs.
     */
    private static final int CONNECT_TIME_OUT = 15 * 1000;
    /**
     * Retry count passed to every exec of mConnectTask.
     */
    private static final int CONNECT_RETRY_COUNT = 1;

    /**
     * Views taken in initView from whichever binding bindView inflated, so the rest of the code
     * never checks mCustomizeStyle to reach a view.
     */
    Button mAddBtn;
    ImageView mDeviceIv;
    TextView mDeviceIdTv;
    TextView mPrompt1Tv;
    TextView mRemindTv;
    View mNothingV;

    /**
     * Only one of these two bindings is set, chosen by mCustomizeStyle in bindView. The other
     * stays null for the life of the activity, even if mCustomizeStyle is cleared later.
     */
    private DeviceActivtyConfirmScanDeviceBinding mBinding;
    private DeviceActivtyX35ConfirmScanDeviceBinding mX35Binding;

    private Handler mHandler;

    private String mShareToken;
    private BaseTask mConnectTask;
    private BaseTask mListTask;

    /**
     * Set when init paints the status bar for a local or hidden-background ID add, so that
     * onDestroy removes the status bar view that was added.
     */
    private boolean mStatusBarColorSet;
    /**
     * Read from the intent only in ID mode and forced off when mUseODMConfig is set. When true, a
     * temporary device is built, the name dialog opens with no device-list check, and execIdAdd
     * adds through addLocalDevice.
     */
    private boolean mLocalMode;
    /**
     * Starts from the intent but changes at run time: connect timeouts clear it, and device-type
     * branches set it before calling addIDDevice.
     */
    private boolean mIdMode;
    private boolean mHideBackground;
    /**
     * Must be read before bindView runs because it picks the layout. It is cleared at run time in
     * local API mode or when guide info is unusable; that sends the flow down the common path
     * while keeping the customize layout.
     */
    private boolean mCustomizeStyle;
    private String mCustomizePng;

    /**
     * Shared callback for GET_DEVICE_INFO_V2 requests from checkCommonDeviceState and the
     * customize branch of performGotDeviceList. Success goes to handleGotDeviceInfo.
     */
    private OnTaskChangedListener mDeviceInfoCallback;
    private BaseTask mGetDeviceInfoV2Task;
    private BaseTask mScanLanTask;
    private BaseTask mTaskGetAppMode;

    private DevicePwdDialog mPwdDialog;
    private SetDeviceNameDialog mNameDialog;
    private CommonTipDialog mTipDialog;
    private SetDevicePwdDialog mSetPwdDialog;
    private CommonTipDialog mDevBoundDialog;
    private CommonTipDialog mNetworkTipDialog;
    private CommonTipDialog mLoginDialog;

    private BaseTask mBindLvDevTask;
    /**
     * Counts error -24 results from the connect task. The first opens the password dialog, the
     * second offers re-entry, and the third or any later one opens the failure page with the
     * password message.
     */
    private int mPwdErrCount = 0;
    /**
     * Set on the first password error. It makes OnClickConfirm(user, pwd) retry the connection
     * with the new password instead of going straight to execIdAdd.
     */
    private boolean mDeviceHasPwd;
    /**
     * When non-empty, the page only shows a result. The add button returns to the main page, and
     * both back press and the title back button are swallowed.
     */
    private String mShowResult;

    /**
     * Temporary device built only in local mode. OnClickConfirm(pwd) uses its channel 0 options to
     * change the device password before adding.
     */
    private DeviceWrapper mDeviceWrapper;

    /**
     * Set once the set-password dialog has been answered. From then on onPause stops logging page
     * time for this page.
     */
    private boolean mIsDialogPage = false;
    /**
     * True between onResume and onPause. Every navigation helper starts its page at once only
     * while this is set; otherwise it stores the start in mDelayTask.
     */
    private boolean mFocused;
    /**
     * Copied from JAMe.isFNKStyle in initODM, which runs before initData reads it to override
     * local mode.
     */
    private boolean mUseODMConfig;//是否使用ODM配置

    /**
     * Page-visit times; onPause logs their difference in whole seconds.
     */
    private long mStartTime;
    private long mEndTime;

    /**
     * Name-dialog timing. The start is taken when the dialog is first created, and
     * recordSetDialogTime logs the span under "3060".
     */
    private long mStartSetDialog;
    private long mEndSetDialog;
    /**
     * Set before a single-channel device is checked in handleGotDeviceInfo. While it is set, a
     * connect timeout tries the LAN scan, the 4G ID add or a guide page instead of the failure
     * page. Any connect result clears it.
     */
    private boolean mCheckSingleDeviceStatus;
    /**
     * Set once the customize guide page has been opened. It blocks new guide or product requests
     * and makes late network callbacks return early. onResume clears it, so coming back lets the
     * user try again.
     */
    private boolean mPageCustomizeConfig;//定制页面是否跳转
    /**
     * Holds at most one pending navigation. A newer deferred start replaces an older one, and
     * onResume runs it once and then clears it.
     */
    private ConfirmScanDeviceV4Activity.DelayTask mDelayTask;
    /**
     * Stops a second guide or product request from starting while one is in flight. It is set
     * before a request and cleared on fallback or in page2Next.
     */
    private final AtomicBoolean mRequestCustomizeResources = new AtomicBoolean(false);

    /**
     * Deferred action. It is used both for navigation postponed until onResume and as the
     * continuation passed to checkDeviceMonopolize, execGetThirdParamTask and
     * getAddModeWithDevice.
     */
    public interface DelayTask {
        void doTask();
    }

    /**
     * Inflates the customize layout when mCustomizeStyle is already set, otherwise the default
     * one. It stores the binding in the matching field so that initView can pick views from it.
     */
    @Override
    protected ViewBinding bindView() {
        // 如果定制页面创建
        if (mCustomizeStyle) {
            mX35Binding = DeviceActivtyX35ConfirmScanDeviceBinding.inflate(getLayoutInflater());
            return mX35Binding;
        }
        mBinding = DeviceActivtyConfirmScanDeviceBinding.inflate(getLayoutInflater());
        return mBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 在super.onCreate调用bindView前读取
        if (getIntent() != null) {
            mCustomizeStyle = getIntent().getBooleanExtra(BUNDLE_CUSTOMIZE_STYLE, false);
            mCustomizePng = getIntent().getStringExtra(BUNDLE_DEV_CUSTOMIZE_PNG);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here: initODM sets mUseODMConfig, which initData uses to override local mode,
     * and initView builds its texts from mShareToken, mShowResult and mSetupInfo read by initData.
     */
    @Override
    protected void init() {
        super.init();

        initODM();

        initData();

        initView();

        // A local or hidden-background ID add covers the page with mNothingV, colours the status
        // bar and starts adding without a tap. With mLocalMode set this opens the name dialog
        // directly; otherwise it fetches the device list first.
        if (mIdMode && (mLocalMode || (mIdMode && mHideBackground))) {
            mNothingV.setVisibility(View.VISIBLE);
            StatusBarCompatUtil.setStatusBarColor(this, getResources().getColor(R.color.src_c47));
            mStatusBarColorSet = true;
            addIDDevice();
        }
    }

    /**
     * Leaves mUseODMConfig false when either the manager or its JAMe is absent.
     */
    private void initODM() {
        if (JAODMManager.mJAODMManager != null) {
            JAMe jaMe = JAODMManager.mJAODMManager.getJaMe();
            if (jaMe != null) {
                mUseODMConfig = jaMe.isFNKStyle();
            }
        }
    }

    private void initData() {
        // Created on the main thread during init, so every post lands on the main looper.
        // onDestroy nulls it, and network callbacks that check for null then stop posting UI work.
        mHandler = new Handler();
        // bindView keeps the inflated binding, so that initView can pick views from it according
        // to mCustomizeStyle.

        initTask();

        Intent intent = getIntent();
        // Without an intent only the background preload runs. Every flag keeps its default, so the
        // page behaves as a plain non-ID add.
        if (intent == null) {
            preloadInterface();
            return;
        }

        mShareToken = intent.getStringExtra(BUNDLE_SHARE_DEVICE_TOKEN);
        // A share token takes over the page: no setup info is read and no preload is started.
        if (!TextUtils.isEmpty(mShareToken)) {
            return;
        }

        mSetupInfo = (DeviceSetupInfo) intent.getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        mIdMode = intent.getBooleanExtra(BUNDLE_ID_DEVICE_MODE, false);
        mShowResult = intent.getStringExtra(BUNDLE_SHOW_RESULT_CONTENT);
        if (mIdMode) {
            mLocalMode = intent.getBooleanExtra(BUNDLE_ADD_DEVICE_LOCAL, false);

            // The mUseODMConfig setting wins over a local-mode request, so such builds always add
            // through the server path.
            if (mUseODMConfig) {
                mLocalMode = false;
            }
            // Local mode builds a temporary device from genDeviceInfo for the later password
            // change. If none can be created, the activity finishes.
            if (mLocalMode) {
                mHideBackground = true;
                mDeviceWrapper = createTempDevice();
                if (mDeviceWrapper == null) {
                    finish();
                }
                // The voice prompt is picked by language code. A language containing "zh" or "en"
                // gets its own clip, and any other language gets no sound.
                String language = LocaleUtil.getInstance().getLocale().getLanguage();
                if (language.contains("zh")) {
                    playSound(R.raw.set_name_and_password);
                } else if (language.contains("en")) {
                    playSound(R.raw.en_set_name_and_password);
                }
            } else {
                mHideBackground = intent.getBooleanExtra(BUNDLE_HIDE_BACKGROUND, false);

            }

            preloadInterface();
        } else {
            preloadInterface();
        }
    }

    /**
     * Warms up device info and the add mode before the user taps add, passing null callbacks so
     * nothing here reacts to the result. Later checks through checkDevDetailInfoComplete and
     * getAllowed decide whether to fetch again. It is skipped in local mode, on result-only pages
     * and when offline.
     */
    private void preloadInterface() {
        if (!mLocalMode && TextUtils.isEmpty(mShowResult) && NetworkUtil.isNetworkConnected(this)) {
            if (!checkDevDetailInfoComplete()) {
                JALog.i(TAG, "预获取设备信息......");
                getDeviceInfoV2(null);
            }

            // The add mode is not fetched in local API mode or while the phone is on the device's
            // own Wi-Fi. These are the same two cases in which checkDeviceMonopolize runs its
            // continuation without checking.
            if (!OpenAPIManager.getInstance().isLocalMode()
                    && !DeviceTool.isConnectOnIPC(this)) {
                JALog.i(TAG, "预获取设备AddMode......");
                getAddModeWithDevice(null);
            }
        }
    }

    /**
     * Builds the connect task, the device-list task and the shared device-info callback. All are
     * reused across taps and released in onDestroy.
     */
    private void initTask() {
        mConnectTask = new TaskConnectDevice(this, DeviceSetupTag.CONNECT_DEVICE_2, CONNECT_TIMEOUT);
        mConnectTask.setCallback(new OnTaskChangedListener() {

            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object extra, long costTime) {
                return handleConnectTimeout(extra, costTime);
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object extra, boolean isFinish) {
                // Takes the updated setup info and clears the single-device flag, so a later
                // timeout goes to the failure page. With mUseODMConfig it goes straight to
                // execIdAdd, which opens the success page; otherwise the user names the device
                // first.
                if (extra != null) {
                    mSetupInfo = (DeviceSetupInfo) extra;
                }

                mCheckSingleDeviceStatus = false;
                if (mUseODMConfig) {
                    mIsFinish = false;
                    execIdAdd();
                } else {
                    showNameDialog();
                }
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object extra) {
                dismissLoading();

                int errCode = (int) extra;
                switch (errCode) {
                    // Error -24 counts as a password failure when share mode is on, the add mode
                    // is 0 or the device is not single-channel. Example: share mode off, add mode
                    // 1 and one channel make all three tests false, so the bound-device tip is
                    // shown instead.
                    case -24:
                        mCheckSingleDeviceStatus = false;
                        if (HabitCache.useShareModeWhenAddDev()
                                || mSetupInfo.getAddMode() == 0
                                || mSetupInfo.getChannelCount() != 1) {
                            mPwdErrCount++;
                            if (mPwdErrCount == 1) {
                                mDeviceHasPwd = true;
                                showPwdDialog();
                            } else if (mPwdErrCount == 2) {
                                showPwdErrorDialog();
                            } else {
                                gotoFailedPage(true);
                            }
                        } else {
                            showDeviceBoundTip();
                        }
                        break;
                    // Error -25 opens the failure page with the network or auth message rather
                    // than the password message.
                    case -25:
                        gotoFailedPage(false);
                        break;
                    default:
                        break;
                }
            }
        });

        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(new OnTaskChangedListener() {
            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object extra, boolean isFinish) {
                // Stores the fetched list and the time it was fetched in the setup info.
                // getDeviceList then reuses it on later taps, since a got-time above 0 skips the
                // request.
                DeviceListInfo deviceList = (DeviceListInfo) extra;
                DeviceTempListInfo deviceTempListInfo = mSetupInfo.getDeviceList();
                if (deviceTempListInfo == null) {
                    deviceTempListInfo = new DeviceTempListInfo();
                }

                deviceTempListInfo.setGotTime(System.currentTimeMillis());
                deviceTempListInfo.setCount(deviceList.getCount());
                deviceTempListInfo.setList(deviceList.getList());
                mSetupInfo.setDeviceList(deviceTempListInfo);

                performGotDeviceList();
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object extra) {
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
            }

            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object extra, long costTime) {
                return false;
            }
        });

        mDeviceInfoCallback = new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object extra, long costTime) {
                dismissLoading();
                // In customize style a timeout only hides the loading indicator, but still reports
                // itself handled by returning true below.
                if (mCustomizeStyle) {
                    // 定制版不在此处理
                } else {
                    if (extra instanceof IOException) {
                        IOException e = (IOException) extra;
                        TaskErrorParam taskErrorParam = new TaskErrorParam();
                        genTaskErrorCode(e, taskErrorParam);
                        // For error -9998 the device type from the scanned code picks the next
                        // step. Types 57 and QR-pairing 49 go to the reset page; 50 and 51 get a
                        // prefixed serial and restart as an ID add. Example: type 50 with eseeId
                        // "123" sets serial "JAD123", turns mIdMode on and calls addIDDevice.
                        if (taskErrorParam.getCode() == -9998) {
                            boolean ok = false;
                            if (mSetupInfo.getCodeExtra() != null) {
                                int deviceType = mSetupInfo.getCodeExtra().getDeviceType();
                                if (deviceType == 57) {
                                    gotoResetQrPairPage();
                                    return true;
                                }

                                switch (deviceType) {
                                    case 50:
                                        mSetupInfo.setSerialId("JAD" + mSetupInfo.getEseeId());
                                        ok = true;
                                        break;
                                    case 51:
                                        mSetupInfo.setSerialId("JAN" + mSetupInfo.getEseeId());
                                        ok = true;
                                        break;
                                    case 49:
                                        if (mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                                            gotoResetQrPairPage();
                                            return true;
                                        }
                                        break;
                                }

                                if (ok) {
                                    mIdMode = true;
                                    addIDDevice();
                                    return true;
                                }
                            }

                            // When the type gave no decision, a serial starting with "JAB" goes to
                            // the reset page. Any other serial falls back to user "admin", an
                            // empty password, one channel and type 0, then opens the search guide.
                            boolean isJab = false;
                            String id = mSetupInfo.getSerialId();
                            if (!TextUtils.isEmpty(id) &&
                                    id.startsWith("JAB")) {
                                isJab = true;
                            }

                            if (isJab) {
                                gotoResetQrPairPage();
                            } else {// 默认添加
                                mSetupInfo.setDeviceId(mSetupInfo.getEseeId());
                                mSetupInfo.setDeviceType(0);
                                mSetupInfo.setChannelCount(1);
                                mSetupInfo.setDeviceUser("admin");
                                mSetupInfo.setDevicePassword("");

                                route2Path("/ModuleDevice/SearchGuidedActivity");
                            }
                        } else {
                            showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                        }
                    } else if (extra instanceof DeviceStaticInfo) {
                        DeviceStaticInfo info = (DeviceStaticInfo) extra;
                        if (info.getError() == 3303) {
                            // 设备云ID错误
                            showCustomToast(SrcStringManager.SRC_cloud_id_inexistence);
                        } else {
                            showCustomToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure) + "(" + ((DeviceStaticInfo) extra).getError_description() + ")");
                        }
                    } else {
                        showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                    }
                }
                // Every branch of this callback returns true, so the timeout always counts as
                // handled here.
                return true;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object extra, boolean isFinish) {
              handleGotDeviceInfo();
            }

            // Unlike the timeout path, errors are toasted in customize style too. They use the
            // same 3303 and description rules as above.
            @Override
            public void onTaskError(DeviceSetupTag tag, Object extra) {
                dismissLoading();
                if (extra instanceof DeviceStaticInfo) {
                    DeviceStaticInfo info = (DeviceStaticInfo) extra;
                    if (info.getError() == 3303) {
                        // 设备云ID错误
                        showCustomToast(SrcStringManager.SRC_cloud_id_inexistence);
                    } else {
                        showCustomToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure) + "(" + ((DeviceStaticInfo) extra).getError_description() + ")");
                    }
                } else {
                    showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                }
            }
        };
    }

    /**
     * An Integer extra is an error code, so the task is stopped at once. A non-Integer extra waits
     * until costTime reaches CONNECT_TIME_OUT. Example: costTime 6000 with an Integer stops the
     * task and goes on below, while the same costTime with no code returns false.
     */
    private boolean handleConnectTimeout(Object extra, long costTime) {
        boolean isError = extra instanceof Integer;
        // 连接耗时未超过15秒且不是错误码时，继续等待
        if (costTime < CONNECT_TIME_OUT && !isError) {
            return false;
        } else {
            if (isError && mConnectTask != null) {
                mConnectTask.requestStop();
            }
        }

        // Only a single-device check gets fallbacks. On the device's Wi-Fi it scans the LAN; a 4G
        // device without QR pairing retries as an ID add after 500 ms; anything else is routed to
        // a guide page.
        if (mCheckSingleDeviceStatus) {
            mCheckSingleDeviceStatus = false;
            mIdMode = false;
            if (DeviceTool.isConnectOnIPC(this)) {
                getDeviceInfoByDeviceWifi();
            } else if (mSetupInfo.getCodeExtra() != null
                    && mSetupInfo.getCodeExtra().hasAbility4G()
                    && !mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                if (mHandler != null) {
                    mHandler.postDelayed(() -> {
                        mIdMode = true;
                        addIDDevice();
                    }, 500L);
                }
            } else {
                dismissLoading();

                // Picks the guide page. The default is the search guide, or hot spots with
                // mUseODMConfig. With QR pairing it is select-Wi-Fi with mUseODMConfig, otherwise
                // the 4G failed page when multi-net, STA Wi-Fi and 4G are all present, otherwise
                // the reset page. Without QR pairing, a "JAB" serial gets select-Wi-Fi or the
                // reset page.
                String path;
                if (mUseODMConfig) {
                    path = "/ModuleDevice/DeviceHotSpotsActivity";
                } else {
                    path = "/ModuleDevice/SearchGuidedActivity";
                }
                if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                    if (mUseODMConfig) {
                        path = "/ModuleDevice/SelectWifiForQrPairActivity";
                    } else {
                        if (mSetupInfo.getCodeExtra().hasAbilityMultiNet() &&
                                mSetupInfo.getCodeExtra().hasAbilityStaWifi() &&
                                mSetupInfo.getCodeExtra().hasAbility4G()
                        ) {
                            path = "/ModuleDevice/Add4GDeviceFailedActivity";
                        } else {
                            path = "/ModuleDevice/ResetQrPairDeviceActivity";
                        }

                    }
                } else {
                    String id = mSetupInfo.getSerialId();
                    if (!TextUtils.isEmpty(id) && id.startsWith("JAB")) {
                        if (mUseODMConfig) {
                            path = "/ModuleDevice/SelectWifiForQrPairActivity";
                        } else {
                            path = "/ModuleDevice/ResetQrPairDeviceActivity";
                        }
                    }
                }
                // The hot-spots page needs local_conn set to false, so it is built here and
                // started at once even when unfocused. The other paths go through route2Path,
                // which defers them.
                if (path.contains("DeviceHotSpotsActivity")) {
                    RouterUtil.build(path)
                            .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                            .withBoolean("local_conn", false)
                            .navigation(this);
                } else {
                    route2Path(path);
                }
            }
        } else {
            // A timeout outside a single-device check opens the generic failure page.
            gotoFailedPage(false);
        }
        return true;
    }

    /**
     * Runs once device info has arrived. Customize style moves to the guide info. Multi-channel
     * devices either switch to an ID add in share mode or fetch third params and connect.
     * Single-channel devices set the check flag and pass the add-mode check first.
     */
    private void handleGotDeviceInfo() {
        if (mCustomizeStyle) {
            requestDeviceGuideInfo();
        } else {
            if (mSetupInfo.getChannelCount() > 1) {
                if (HabitCache.useShareModeWhenAddDev()) {
                    mIdMode = true;
                    addIDDevice();
                } else {
                    // 在这里去请求三元组参数，不要做阻塞操作
                    execGetThirdParamTask(() -> execConnectDeviceTask());
                }
            } else {
                mCheckSingleDeviceStatus = true;
                checkDeviceMonopolize(() -> {
                    // 在这里去请求三元组参数，不要做阻塞操作
                    execGetThirdParamTask(() -> execConnectDeviceTask());
                });
            }
        }
    }

    /**
     * Binds the shared title bar and the page views from whichever binding exists, then sets texts
     * from the mode that initData chose.
     */
    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mCustomizeStyle ? mX35Binding.getRoot() : mBinding.getRoot());
        mPrompt1Tv = mCustomizeStyle ? mX35Binding.prompt1Tv : mBinding.prompt1Tv;
        mDeviceIv = mCustomizeStyle ? mX35Binding.deviceIv : mBinding.deviceIv;
        mDeviceIdTv = mCustomizeStyle ? mX35Binding.deviceIdTv : mBinding.deviceIdTv;
        mAddBtn = mCustomizeStyle ? mX35Binding.addBtn : mBinding.addBtn;
        mNothingV = mCustomizeStyle ? mX35Binding.nothingV : mBinding.nothingV;
        mRemindTv = mCustomizeStyle ? mX35Binding.remindTv : mBinding.remindTv;

        mAddBtn.setOnClickListener(view -> onAddClicked());
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        mDeviceIv.setImageResource(mCustomizeStyle ? R.mipmap.search_device_ic_item_custom : R.mipmap.search_device_ic_item);

        // Customize style uses a transparent title bar, dark title text, a black back icon and,
        // when the status bar can be styled, a white status bar with dark icons.
        if (mCustomizeStyle) {
            View rootView = findViewById(R.id.common_title_bg_fl);
            if (rootView != null) {
                rootView.setBackgroundColor(Color.TRANSPARENT);
            }
            TextView tv = findViewById(R.id.common_title_tv);
            if (tv != null) {
                tv.setTextColor(getResources().getColor(R.color.src_text_c1));
            }

            ImageView iv = (ImageView) findViewById(R.id.common_title_back_iv);
            if (iv != null) {
                iv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            }

            if (StatusBarUtils.isStatusBarEnable(this)) {
                StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                StatusBarUtils.setTranslucentStatus(this);
                StatusBarUtils.setStatusBarColor(this, Color.WHITE);
                StatusBarUtils.setStatusBarDarkTheme(this, true);
            }

            // The custom image is loaded through Glide, and the custom default icon is shown if
            // the load fails. The reminder text is hidden whenever a custom image is given.
            if (!TextUtils.isEmpty(mCustomizePng)) {
                Glide.with(this)
                        .load(mCustomizePng)
                        .apply(new RequestOptions()
                                .error(R.mipmap.search_device_ic_item_custom))
                        .into(mDeviceIv);
                mRemindTv.setVisibility(View.GONE);
            }
        }

        // Returns early so that the setup-info texts below never overwrite the share-page texts.
        if (!TextUtils.isEmpty(mShareToken)) {
            mAddBtn.setText(SrcStringManager.SRC_adddevice_confirm_add);
            mDeviceIdTv.setText(SrcStringManager.SRC_adddevice_share_device);
            mPrompt1Tv.setText(SrcStringManager.SRC_adddevice_scan_confirm_add);
            return;
        }

        if (mSetupInfo != null) {
            // On the result page the title back button is hidden, and onBackPressed and
            // onBackClicked also block going back.
            if (!TextUtils.isEmpty(mShowResult)) {
                setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_connect_result));
                mPrompt1Tv.setText(SrcStringManager.SRC_adddevice_add_device_ID);
                mAddBtn.setText(SrcStringManager.SRC_completion);
                mDeviceIdTv.setText(mShowResult);
                mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.GONE);
            } else {
                mPrompt1Tv.setText(SrcStringManager.SRC_adddevice_scan_success);
                mAddBtn.setText(SrcStringManager.SRC_add);
                // The optional ID prefix from the general config goes before the eseeId, so prefix
                // "P" and eseeId "42" give "ID: P42". Without the manager the ID text keeps its
                // layout default.
                if (JAODMManager.mJAODMManager != null) {
                    String prefix = JAODMManager.mJAODMManager.getJaGeneral().getIDPerfix();
                    if (TextUtils.isEmpty(prefix)) {
                        mDeviceIdTv.setText(String.format("ID: %1$s", mSetupInfo.getEseeId()));
                    } else {
                        mDeviceIdTv.setText(String.format("ID: %1$s", prefix + mSetupInfo.getEseeId()));
                    }
                }
            }
        }
    }

    /**
     * Logs whole seconds on the page, using integer division, so 2999 ms logs 2. The key is "1100"
     * or "9300" depending on the current title, and any other title logs nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mFocused = false;
        if (mIsDialogPage) {
            return;
        }

        mEndTime = System.currentTimeMillis();
        long pageTime = (mEndTime - mStartTime) / 1000;
        String title = ((TextView) findViewById(R.id.common_title_tv)).getText().toString().trim();
        if (title.equals(getSourceString(SrcStringManager.SRC_addDevice))) {
            AddDeviceLogManage.getInstance().setPageTime("1100", pageTime);
        } else if (title.equals(getSourceString(SrcStringManager.SRC_adddevice_connect_result))) {
            AddDeviceLogManage.getInstance().setPageTime("9300", pageTime);
        }
    }

    /**
     * Runs and drops any pending navigation now that the page can start activities. It also clears
     * mPageCustomizeConfig so the customize requests may run again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
        mFocused = true;
        if (mDelayTask != null) {
            mDelayTask.doTask();
            mDelayTask = null;
        }
        mPageCustomizeConfig = false;
    }

    /**
     * Releases every task, cancels pending handler posts and nulls the handler, so callbacks that
     * check mHandler stop posting UI work after the page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mStatusBarColorSet) {
            StatusBarCompatUtil.removeStatusBarView(this);
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mConnectTask != null) {
            mConnectTask.release();
            mConnectTask = null;
        }

        if (mListTask != null) {
            mListTask.release();
            mListTask = null;
        }

        if (mGetDeviceInfoV2Task != null) {
            mGetDeviceInfoV2Task.release();
            mGetDeviceInfoV2Task = null;
        }

        if (mScanLanTask != null) {
            mScanLanTask.release();
            mScanLanTask = null;
        }

        if (mBindLvDevTask != null) {
            mBindLvDevTask.release();
            mBindLvDevTask = null;
        }

        if (mTaskGetAppMode != null) {
            mTaskGetAppMode.release();
            mTaskGetAppMode = null;
        }

        // Dialogs still showing are dismissed before the activity goes, which avoids a leaked
        // window.
        if (mNameDialog != null) {
            if (mNameDialog.isShowing()) {
                mNameDialog.dismiss();
            }
            mNameDialog = null;
        }

        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }

        if (mSetPwdDialog != null) {
            if (mSetPwdDialog.isShowing()) {
                mSetPwdDialog.dismiss();
            }
            mSetPwdDialog = null;
        }

        if (mTipDialog != null) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }

        if (mNetworkTipDialog != null) {
            if (mNetworkTipDialog.isShowing()) {
                mNetworkTipDialog.dismiss();
            }
            mNetworkTipDialog = null;
        }

        if (mDevBoundDialog != null) {
            if (mDevBoundDialog.isShowing()) {
                mDevBoundDialog.dismiss();
            }
            mDevBoundDialog = null;
        }

        if (mLoginDialog != null) {
            if (mLoginDialog.isShowing()) {
                mLoginDialog.dismiss();
            }
            mLoginDialog = null;
        }

        mDeviceWrapper = null;
    }


    /**
     * Checks in a fixed order: a share token first, then the result page, which returns to main
     * after 500 ms, then the normal add.
     */
    public void onAddClicked() {
        if (!TextUtils.isEmpty(mShareToken)) {
            addShareDevice(mShareToken);
        } else if (!TextUtils.isEmpty(mShowResult)) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backToMain(1, true, 0);
                    }
                }, 500);
            }
        } else {
            // In local API mode a QR-pairing device cannot be added here, so the login prompt is
            // shown. Any other device drops customize style so that the common path runs.
            if (OpenAPIManager.getInstance().isLocalMode()) {
                if (mSetupInfo.getCodeExtra() != null
                        && mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                    showLoginDialog();
                    return;
                } else {
                    mCustomizeStyle = false;
                }
            }

            // Customize style and the non-ID add both fetch the device list first. ID mode goes
            // through addIDDevice, which also fetches the list unless local mode is on.
            if (mSetupInfo != null) {
                if (mCustomizeStyle) {
                    getDeviceList();
                } else {
                    if (mIdMode) {
                        addIDDevice();
                    } else {
                        getDeviceList();
                    }
                }
            }
        }
    }

    /**
     * Created once and reused. Confirm closes every activity and opens the login page with
     * single-top and clear-top flags; cancel does nothing.
     */
    private void showLoginDialog() {
        if (mLoginDialog == null) {
            mLoginDialog = new CommonTipDialog(this);
            mLoginDialog.show();
            mLoginDialog.mContentTv.setText(SrcStringManager.SRC_local_mode_tips);
            mLoginDialog.mConfirmBtn.setText(SrcStringManager.SRC_login);
            mLoginDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mLoginDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mLoginDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    ApplicationHelper.getInstance().finishAllActivity();
                    RouterUtil.build("/ModuleLogin/MainLoginActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(ConfirmScanDeviceV4Activity.this);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean userAction) {

                }
            });
        }
        if (!mLoginDialog.isShowing()) {
            mLoginDialog.show();
        }
    }

    /**
     * Local mode skips the duplicate check against the account list and asks for a name at once.
     */
    private void addIDDevice() {
        if (!mLocalMode) {
            getDeviceList();
        } else {
            showNameDialog();
        }
    }

    /**
     * A non-zero mHttpTag means a share request is in flight, so repeat taps are ignored until the
     * result resets it on the main thread. Result 1 is success, -1 is a network failure, and
     * anything else is mapped by handleError; the log is uploaded in every case.
     */
    private void addShareDevice(String qrdata) {
        if (mHttpTag != 0) {
            return;
        }
        showLoading(false);
        String accessToken = UserCache.getInstance().getAccessToken();
        mHttpTag = OpenAPIManager.getInstance().getShareController()
                .useQRCodeNew(qrdata, accessToken, DeviceInfo.class,
                        new JAResultListener<Integer, DeviceInfo>() {

                            @Override
                            public void onResultBack(final Integer result, final DeviceInfo deviceInfo, IOException e) {
                                Log.d(TAG, "onResultBack() called with: integer = [" + result + "], baseInfo = [" + deviceInfo + "]");
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mHttpTag = 0;
                                            if (result == 1) {
                                                getIntent().getStringExtra(BUNDLE_SHARE_DEVICE_TOKEN2);
                                                dismissLoading();
                                                shareQrCodeDevice(deviceInfo);
                                            } else if (result == -1) {
                                                dismissLoading();
                                                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_network_failure);
                                            } else {
                                                dismissLoading();
                                                handleError(deviceInfo);
                                            }
                                        }
                                    });
                                }
                                recordLogAndUpload(result, deviceInfo);
                            }
                        });
    }

    private void useLVQRCode(String qrData) {
        ThirdServiceManager.getInstance().addShareDev(qrData, new BindDeviceCallback() {
            @Override
            public void onFailure() {
                dismissLoading();
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_network_failure);
            }

            @Override
            public void onResponseSuccess(int status, String deviceId) {
                dismissLoading();
                shareQrCodeDevice(null);
            }

            @Override
            public void onResponseFail(int ret, String msg) {
                dismissLoading();
                showImageToast(R.mipmap.equipment_tip_1, getSourceString(R.string.addDevice_add_failure) + "(" + ret + msg + ")");
            }
        });
    }


    /**
     * Maps share-request error codes to toasts. Null info gives code 0, which reaches the default
     * branch and shows the server description when there is one, or the generic failure text.
     */
    private void handleError(final BaseInfo baseInfo) {
        int errorCode = baseInfo != null ? baseInfo.getError() : 0;
        switch (errorCode) {
            case 3523://错误 二维码失效
            case 3522://错误 二维码失效
            case 3520://二维码失效
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_fails_qrcodeInvalid);
                break;
            case 3526:
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_device_share_noExist);

                break;
            case 3525://不能重复添加此设备
            case 3524://不能重复添加此设备
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_cannot_repeatedly);
                break;
            case 3004://未知错误
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_an_unknown_error);
                break;
            default:
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getError_description())) {
                    showImageToast(R.mipmap.equipment_tip_1, baseInfo.getError_description());
                } else {
                    showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_add_failure);
                }
                break;
        }
    }

    /**
     * A list fetched earlier, with a got-time above 0, goes straight to performGotDeviceList.
     * Otherwise the list task starts unless it is already running, so a double tap never starts
     * two requests.
     */
    private void getDeviceList() {
        if (!isShowLoading()) {
            showLoading(false);
        }
        DeviceTempListInfo temp = mSetupInfo.getDeviceList();
        if (temp != null && temp.getGotTime() > 0) {
            performGotDeviceList();
            return;
        }

        if (!mListTask.isRunning()) {
            mListTask.exec(0, mAccessToken, null, true);
        }
    }

    private void shareQrCodeDevice(DeviceInfo deviceInfo) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 500 ms it sends a local broadcast asking listeners to refresh the
                    // device list, carrying the success message, and then returns to the main page
                    // with the same message.
                    Intent backIntent = new Intent("action_update_list");
                    Bundle bundle = new Bundle();
                    backIntent.putExtra("key_add_device_info", SrcStringManager.SRC_add_share_device_success);
                    backIntent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(ConfirmScanDeviceV4Activity.this).sendBroadcast(backIntent);

                    backToMain(1, true, SrcStringManager.SRC_add_share_device_success);
                }
            }, 500);
        }
    }

    /**
     * 记录日志，并且上报
     *
     * @param requestCode :请求code值
     * @param base
     */
    protected void recordLogAndUpload(int requestCode, DeviceInfo base) {
        // Reuses a restored collector or starts a new one with type 5. The result is the request
        // code for 1 and -1 and the server error otherwise. Example: requestCode 0 with info error
        // 3524 records 3524, and a null info records the request code.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLog();
        }
        collector.type(5);
        if (base != null) {
            collector.deviceId(base.getEseeid());
            if (requestCode == 1 || requestCode == -1) {
                collector.result(requestCode);
            } else {
                collector.result(base.getError());
            }
        } else {
            collector.result(requestCode);
        }
        collector.upload();
    }


    /**
     * Handles tags from the inherited chain and from the LAN scan. Handled tags advance the chain
     * only when isFinish is true; unhandled tags go to super and return here without calling
     * doNextTask.
     */
    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object extra, boolean isFinish) {
        switch (tag) {
            case CHECK_ID_FORMAT:
                if (extra != null) {
                    mSetupInfo = (DeviceSetupInfo) extra;
                }
                break;
            // The LAN scan found the device. Types 57 and QR-pairing 49, or a serial starting with
            // "JAB", go to the reset page; anything else opens the video preview.
            case SEARCH_DEVICE_1:
                if (extra != null) {
                    mSetupInfo = (DeviceSetupInfo) extra;
                }
                dismissLoading();
                if (mSetupInfo.getCodeExtra() != null
                        && (mSetupInfo.getCodeExtra().getDeviceType() == 57
                        || (mSetupInfo.getCodeExtra().getDeviceType() == 49
                        && mSetupInfo.getCodeExtra().hasAbilityQrPairing()))) {
                    gotoResetQrPairPage();
                } else {
                    String id = mSetupInfo.getSerialId();
                    if (!TextUtils.isEmpty(id) &&
                            id.startsWith("JAB")) {
                        gotoResetQrPairPage();
                    } else {
                        gotoPreviewPage();
                    }
                }
                break;
            case DEVICE_CLOUD_PROMOTION:
                if (extra != null) {
                    mSetupInfo = (DeviceSetupInfo) extra;
                }
                break;
            // An Integer result for a device with the linkvisual ability stores a null temp key
            // for this eseeId in the "setting" preferences.
            case THIRD_DEVICE_PARAMS_V2:
                if (extra instanceof Integer
                        && mSetupInfo.getCodeExtra() != null
                        && mSetupInfo.getCodeExtra().hasAbilityLinkvisual()) {
                    SettingSharePreferencesManager manager = new SettingSharePreferencesManager(this, "setting");
                    manager.addTempKey(mSetupInfo.getEseeId(), null);
                }
                break;
            default:
                super.onTaskChanged(tag, extra, isFinish);
                return;
        }
        if (isFinish) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object extra) {
        switch (tag) {
            case CHECK_ID_FORMAT:
                dismissLoading();
                handleError(extra);
                break;
            case SEARCH_DEVICE_1:
                handleFail();
                break;
            default:
                super.onTaskError(tag, extra);
                break;
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object extra, long costTime) {
        switch (tag) {
            case SEARCH_DEVICE_1:
                // The scan is given twice its own timeout before giving up. With the 5000 ms scan
                // built in getDeviceInfoByDeviceWifi, routing happens once costTime reaches 10000;
                // earlier reports return false and the scan keeps going.
                if (costTime >= mScanLanTask.getTimeoutDuration() * 2) {
                    dismissLoading();

                    String path;
                    if (mUseODMConfig) {
                        path = "/ModuleDevice/DeviceHotSpotsActivity";
                    } else {
                        path = "/ModuleDevice/SearchGuidedActivity";
                    }
                    // This is the same page choice as in handleConnectTimeout, but without the
                    // multi-net 4G page and the "JAB" serial check.
                    if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                        if (mUseODMConfig) {
                            path = "/ModuleDevice/SelectWifiForQrPairActivity";
                        } else {
                            path = "/ModuleDevice/ResetQrPairDeviceActivity";
                        }
                    }
                    if (path.contains("DeviceHotSpotsActivity")) {
                        RouterUtil.build(path)
                                .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                                .withBoolean("local_conn", false)
                                .navigation(this);
                    } else {
                        route2Path(path);
                    }
                    return true;
                }
                return false;
            case ADD_TO_SERVER: {
                TaskErrorParam taskErrorParam = new TaskErrorParam();
                genTaskErrorCode(extra, taskErrorParam);
                // For error -9998 the device is added directly through the server. If
                // addLocalDevice declines, as it does in local API mode, the timeout falls through
                // to super.
                if (taskErrorParam.getCode() == -9998) {
                    if (addLocalDevice()) {
                        return true;
                    }
                }
            }
            break;
            default:
                break;
        }
        return super.onTaskTimeout(tag, extra, costTime);
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam taskParam) {
        // The cases below fall through on purpose: a GET_DEVICE_INFO_V2 that is not skipped goes
        // on to the third-info check, then default. A tag is skipped if any check further down the
        // chain matches. GET_APP_ADD_MODE is checked on its own and skipped only when the add mode
        // is already known.
        switch (tag) {
            case CHECK_ID_FORMAT:
                taskParam.objects = new Object[1];
                taskParam.objects[0] = mSetupInfo;
                break;
            case GET_APP_ADD_MODE:
                // An allowed value of -1 is the only state that still needs the server call.
                if (mSetupInfo.getAllowed() != -1) {
                    JALog.i(TAG, "已经获取过添加模式，跳过 " + tag);
                    taskParam.skip = true;
                    break;
                }
                super.getTaskParam(tag, taskParam);
                break;
            case GET_DEVICE_INFO_V2:
                if (checkDevDetailInfoComplete()) {
                    JALog.i(TAG, "已经获取到设备信息，跳过 " + tag);
                    taskParam.skip = true;
                    break;
                }
            case THIRD_DEVICE_PARAMS_V2:
                // Example: third info is present, the code extra has the third ability and the
                // third param is null. Then none of the alternatives holds, so the step is not
                // skipped and falls through to default.
                if (mSetupInfo.hasThirdDeviceInfo()
                        && (mSetupInfo.getCodeExtra() == null
                        || !mSetupInfo.getCodeExtra().hasAbilityThird()
                        || mSetupInfo.getThirdDeviceInfo().getThirdParam() != null)) {
                    JALog.i(TAG, "已经获取过三元组信息，跳过 " + tag);
                    taskParam.skip = true;
                    break;
                }
            // Default sits above CONNECT_DEVICE_2 but ends with break, so the fall-through from
            // the third-info case stops here and never reaches the pre-connection check.
            default:
                super.getTaskParam(tag, taskParam);
                break;
            case CONNECT_DEVICE_2:
                if (mSetupInfo.getConnectHelper().isPreConnected()) {
                    JALog.i(TAG, "已经预连接成功，跳过 " + tag);
                    taskParam.skip = true;
                    break;
                }
                super.getTaskParam(tag, taskParam);
                break;
        }
    }

    /**
     * Clears the private info before passing the setup info on. With mUseODMConfig it opens
     * select-Wi-Fi; otherwise the reset page, or the 4G failed page when all three abilities are
     * present. When unfocused, the deferred task checks these flags again when it runs.
     */
    private void gotoResetQrPairPage() {
        if (mSetupInfo == null) {
            return;
        }

        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            if (mUseODMConfig) {
                RouterUtil.build("/ModuleDevice/SelectWifiForQrPairActivity")
                        .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                        .navigation(this);
            } else {
                // 只有同时具备3个条件，才进入
                Class<?> pageClass = ResetQrPairDeviceActivity.class;
                if (mSetupInfo.getCodeExtra() != null
                        && mSetupInfo.getCodeExtra().hasAbilityMultiNet()
                        && mSetupInfo.getCodeExtra().hasAbility4G()
                        && mSetupInfo.getCodeExtra().hasAbilityStaWifi()
                ) {
                    pageClass = Add4GDeviceFailedActivity.class;
                }
                Intent intent = new Intent(this, pageClass);
                intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                startActivity(intent);
            }
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    if (mUseODMConfig) {
                        RouterUtil.build("/ModuleDevice/SelectWifiForQrPairActivity")
                                .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                                .navigation(ConfirmScanDeviceV4Activity.this);
                    } else {
                        // 只有同时具备3个条件，才进入
                        Class<?> pageClass = ResetQrPairDeviceActivity.class;
                        if (mSetupInfo.getCodeExtra() != null
                                && mSetupInfo.getCodeExtra().hasAbilityMultiNet()
                                && mSetupInfo.getCodeExtra().hasAbility4G()
                                && mSetupInfo.getCodeExtra().hasAbilityStaWifi()
                        ) {
                            pageClass = Add4GDeviceFailedActivity.class;
                        }
                        Intent intent = new Intent(ConfirmScanDeviceV4Activity.this, pageClass);
                        intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                        startActivity(intent);
                    }
                }
            };
        }
    }

    /**
     * Clears the private info and opens the video preview with the setup info, deferring the start
     * until onResume when the page is unfocused.
     */
    private void gotoPreviewPage() {
        if (mSetupInfo == null) {
            return;
        }

        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            Intent intent = new Intent(this, PreViewDeviceVideoActivity.class);
            intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
            startActivity(intent);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    Intent intent = new Intent(ConfirmScanDeviceV4Activity.this, PreViewDeviceVideoActivity.class);
                    intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                    startActivity(intent);
                }
            };
        }
    }


    /**
     * Builds a title and a message for the failure page. A password error uses the formatted-ID
     * text, falling back to the raw string if formatting throws. A single-channel 4G device gets
     * network-configure help, and anything else gets the auth-fail text.
     */
    private void gotoFailedPage(boolean pwdError) {
        dismissLoading();

        ArrayList<String> stringList = new ArrayList<>();
        if (pwdError) {
            stringList.add(getSourceString(SrcStringManager.SRC_device_password_error));
            String message = null;
            try {
                message = String.format(getSourceString(SrcStringManager.SRC_adddevice_device_password_incorrect), mSetupInfo.getEseeId());
            } catch (Exception e) {
                message = getSourceString(SrcStringManager.SRC_adddevice_device_password_incorrect);
            }
            stringList.add(message == null ? "" : message);
        } else if (mSetupInfo.getCodeExtra() != null
                && mSetupInfo.getCodeExtra().hasAbility4G()
                && mSetupInfo.getChannelCount() == 1) {
            stringList.add(getSourceString(SrcStringManager.SRC_adddevice_network_configure_fail));
            stringList.add(getSourceString(SrcStringManager.SRC_adddevice_fail_view_help_1) + "\n" + getSourceString(SrcStringManager.SRC_adddevice_fail_view_help_2));
        } else {
            stringList.add(getSourceString(SrcStringManager.SRC_myDevice_deviceStatus_authFail));
            stringList.add(getSourceString(SrcStringManager.SRC_adddevice_fail_network_cause));
        }

        mSetupInfo.setPrivateInfo(null);

        // Only a non-password failure for a device with multi-net, 4G and STA Wi-Fi uses the 4G
        // failed page. The deferred task captures the same message list built above.
        if (mFocused) {
            Class<?> pageClass = AddDeviceFailedV2Activity.class;
            if (!pwdError && mSetupInfo.getCodeExtra() != null
                    && mSetupInfo.getCodeExtra().hasAbilityMultiNet()
                    && mSetupInfo.getCodeExtra().hasAbility4G()
                    && mSetupInfo.getCodeExtra().hasAbilityStaWifi()
            ) {
                pageClass = Add4GDeviceFailedActivity.class;
            }
            Intent intent = new Intent(this, pageClass);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            intent.putStringArrayListExtra("bundle_extra_data", stringList);
            startActivity(intent);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    Class<?> pageClass = AddDeviceFailedV2Activity.class;
                    if (!pwdError && mSetupInfo.getCodeExtra() != null
                            && mSetupInfo.getCodeExtra().hasAbilityMultiNet()
                            && mSetupInfo.getCodeExtra().hasAbility4G()
                            && mSetupInfo.getCodeExtra().hasAbilityStaWifi()
                    ) {
                        pageClass = Add4GDeviceFailedActivity.class;
                    }
                    Intent intent = new Intent(ConfirmScanDeviceV4Activity.this, pageClass);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    intent.putStringArrayListExtra("bundle_extra_data", stringList);
                    startActivity(intent);
                }
            };
        }
    }

    /**
     * DeviceSetupInfo keeps the default nick in static fields, so one is generated only while
     * hasNickSet is false. The dialog is created once, and its start time is taken only at
     * creation. The subtitle falls back to the raw string if formatting with the eseeId throws.
     */
    private void showNameDialog() {
        if (!DeviceSetupInfo.hasNickSet) {
            genDefaultNick(mSetupInfo);
        }

        if (mNameDialog == null) {
            mStartSetDialog = System.currentTimeMillis();
            mNameDialog = new SetDeviceNameDialog(this);
            mNameDialog.setOnClickCommitListener(this);
        }
        mNameDialog.show();
        if (mLocalMode || mHideBackground) {
            mNameDialog.setDim(0);
        }
        mNameDialog.setDefaultName(DeviceSetupInfo.defaultNick);
        if (mSetupInfo != null) {
            String prompt = null;
            try {
                prompt = String.format(getSourceString(SrcStringManager.SRC_adddevice_give_device_name), mSetupInfo.getEseeId());
            } catch (Exception e) {
                prompt = getSourceString(SrcStringManager.SRC_adddevice_give_device_name);
            }
            mNameDialog.setSubTitle(prompt);
        }
    }

    /**
     * Marks the page as a dialog page so onPause stops logging, then logs whole seconds since the
     * name dialog was created. Example: 4500 ms logs 4.
     */
    private void recordSetDialogTime() {
        mIsDialogPage = true;
        mEndSetDialog = System.currentTimeMillis();
        long pageTime = (mEndSetDialog - mStartSetDialog) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("3060", pageTime);
    }

    /**
     * Created and shown once with an empty hint. With mUseODMConfig it also shows a subtitle and a
     * cancel button that only dismisses the dialog. The final show reopens it after an earlier
     * dismiss.
     */
    private void showPwdDialog() {
        if (mPwdDialog == null) {
            mPwdDialog = new DevicePwdDialog(this);
            mPwdDialog.show();
            mPwdDialog.setOnClickBtnListener(this);
            mPwdDialog.mPwdEt.setHint("");
        }
        if (mLocalMode || mHideBackground) {
            mPwdDialog.setDim(0);
        }
        if (mUseODMConfig) {
            mPwdDialog.mSubTitleTv.setVisibility(View.VISIBLE);
            mPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
            mPwdDialog.mSubTitleTv.setText(SrcStringManager.SRC_adddevice_has_set_password);
            mPwdDialog.mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPwdDialog.dismiss();
                }
            });
        }
        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }

    /**
     * Updates the name only while the dialog is showing. Otherwise showNameDialog reads
     * DeviceSetupInfo.defaultNick the next time it opens.
     */
    @Override
    protected void onDefaultNickSet(String id, String nick) {
        if (mNameDialog != null && mNameDialog.isShowing()) {
            mNameDialog.setDefaultName(nick);
        }
    }

    /**
     * Stores the entered password. Before any password error it adds at once; after one it checks
     * the add mode again and reconnects with the new password, which can lead to the -24 branch
     * counting again.
     */
    @Override
    public void OnClickConfirm(String user, String pwd) {
        if (mSetupInfo != null) {
            mSetupInfo.setDevicePassword(pwd);
            if (!mDeviceHasPwd) {
                mIsFinish = false;
                execIdAdd();
            } else {
                showLoading(false);
                checkDeviceMonopolize(() -> {
                    // 在这里去请求三元组参数，不要做阻塞操作
                    execGetThirdParamTask(() -> execConnectDeviceTask());
                });
            }
        }
    }

    /**
     * Outside local mode the name is enough to add. In local mode an existing password or a forced
     * setup adds at once. Otherwise the configured way decides: USER_INPUT shows the password
     * dialog with cancel, FORCE_USER_INPUT without cancel, and any other type adds directly.
     */
    @Override
    public void OnCommit(String name) {
        if (mSetupInfo != null) {
            mSetupInfo.setDeviceNick(name);
            if (!mLocalMode) {
                mIsFinish = false;
                execIdAdd();
            } else {
                if (!TextUtils.isEmpty(mSetupInfo.getDevicePassword())) {// 已有密码，直接添加
                    mIsFinish = false;
                    execIdAdd();
                } else {
                    if (mODMManager.getJaMe().isForceSetupPSW()){
                        mIsFinish = false;
                        execIdAdd();
                        return;
                    }
                    initPasswordConfigWay();
                    if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.USER_INPUT || DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_USER_INPUT) {//用户可输入密码，无论是不是强制，都弹窗。
                        showSetPwdDialog(DeviceSetupInfo.passwordSetupType == PasswordSetupType.USER_INPUT);//允许用户跳过的，可以显示取消。不允许跳过，不显示取消
                    } else {
                        mIsFinish = false;
                        execIdAdd();
                    }
                }
            }
        }
    }

    /**
     * Created once and not cancelable, so only its buttons close it. Confirm reopens the password
     * dialog, and cancel opens the failure page with the password message.
     */
    private void showPwdErrorDialog() {
        if (mTipDialog == null) {
            mTipDialog = new CommonTipDialog(this);
            mTipDialog.show();
            mTipDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_re_enter_password);
            mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTipDialog.setContentMargins(15, 55, 15, 56);
            mTipDialog.setCancelable(false);
            mTipDialog.setCanceledOnTouchOutside(false);
            mTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    showPwdDialog();
                }

                @Override
                public void cancel(View view) {
                    gotoFailedPage(true);
                }

                @Override
                public void dismiss(boolean userAction) {

                }
            });
        }
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
        if (mLocalMode || mHideBackground) {
            Window win = mTipDialog.getWindow();
            if (win != null) {
                win.setDimAmount(0);
            }
        }
    }

    /**
     * Switches the chain and the setup info to the ID type. mIsFinish blocks a rerun after
     * onTaskFinish, so each caller clears it first. With mUseODMConfig it opens the success page
     * and finishes at once; in local mode the inherited chain runs only if addLocalDevice
     * declines.
     */
    private void execIdAdd() {
        initTask(DeviceSetupType.ID);
        mSetupInfo.setType(DeviceSetupType.ID);
        mShowCover = true;
        if (!mIsFinish) {
            if (mUseODMConfig) {
                dismissLoading();
                Intent intent = new Intent(this, AddQrPairDeviceSuccessActivity.class);
                intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                intent.putExtra("bundle_local_mode", false);
                startActivity(intent);
                this.finish();
            } else {
                showLoading(false);
                if (!mLocalMode || !addLocalDevice()) {
                    doFirstTask();
                }
            }
        }
    }


    /**
     * With mUseODMConfig it opens the hot-spots page. Otherwise it scans the LAN with a 5000 ms
     * task whose results come back to this activity's callbacks; a scan already running is stopped
     * and started again after 1000 ms.
     */
    private void getDeviceInfoByDeviceWifi() {
        if (mUseODMConfig) {
            dismissLoading();
            RouterUtil.build("/ModuleDevice/DeviceHotSpotsActivity")
                    .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                    .withBoolean("local_conn", false)
                    .navigation(this);
        } else {
            if (mScanLanTask == null) {
                mScanLanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_1, 5000);
                mScanLanTask.setCallback(this);
            } else if (mScanLanTask.isRunning()) {
                mScanLanTask.requestStop();
                mScanLanTask.exec(1000, mSetupInfo, true, false, false, false);
                return;
            }

            mScanLanTask.exec(0, mSetupInfo, true, false, false, false);
        }
    }


    /**
     * Marks the chain finished, saves the added device and logs result 1. It then opens the
     * success page that matches mUseODMConfig, adding the guide flag in local mode, and closes
     * this page.
     */
    @Override
    protected void onTaskFinish() {
        mIsFinish = true;
        dismissLoading();
        saveAddDeviceInfo();
        if (mSetupInfo != null) {
            handleUploadLog(1);
            mSetupInfo.setPrivateInfo(null);

            if (mFocused) {
                Intent intent;
                if (mUseODMConfig) {
                    intent = new Intent(this, AddQrPairDeviceSuccessActivity.class);
                    intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                    intent.putExtra("bundle_local_mode", false);
                } else {
                    intent = new Intent(this, AddDeviceSuccessV3Activity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    intent.putExtra("bundle_from_id_add", true);
                    if (mLocalMode) {
                        intent.putExtra("bundle_show_guide", true);
                    }
                }
                startActivity(intent);
                finish();
            } else {
                mDelayTask = new DelayTask() {
                    @Override
                    public void doTask() {
                        Intent intent;
                        if (mUseODMConfig) {
                            intent = new Intent(ConfirmScanDeviceV4Activity.this, AddQrPairDeviceSuccessActivity.class);
                            intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                            intent.putExtra("bundle_local_mode", false);
                        } else {
                            intent = new Intent(ConfirmScanDeviceV4Activity.this, AddDeviceSuccessV3Activity.class);
                            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                            intent.putExtra("bundle_from_id_add", true);
                            if (mLocalMode) {
                                intent.putExtra("bundle_show_guide", true);
                            }
                        }
                        startActivity(intent);
                        finish();
                    }
                };
            }
        }
    }

    /**
     * Maps the configured number to a PasswordSetupType by ordinal. A negative value, or one equal
     * to or above the number of constants, is ignored, which leaves the static passwordSetupType
     * as it was.
     */
    private void initPasswordConfigWay() {
        JAAddDeviceKinds mJaAddDeviceKinds = mODMManager.getJaAddDeviceKinds();
        if (mJaAddDeviceKinds != null) {
            int passwordType = mJaAddDeviceKinds.getPasswordConfigWay();
            if (passwordType >= 0 && passwordType < PasswordSetupType.values().length) {
                DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[passwordType];
            }
        }
    }

    /**
     * 非本地API模式下，直接将设备添加到服务器
     */
    private boolean addLocalDevice() {
        // Returns true when it has started a direct server add, which happens only outside local
        // API mode. On result 1 it calls onTaskFinish inside the listener; any other result toasts
        // the failure on the main thread and finishes 500 ms later.
        if (!OpenAPIManager.getInstance().isLocalMode()){
            BaseDeviceController deviceController = OpenAPIManager.getInstance().getDeviceController();
            deviceController.addDeviceWithType(mAccessToken, mSetupInfo.getEseeId(), null, mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword(),
                    mSetupInfo.getDeviceNick(), mSetupInfo.getDeviceType(), mSetupInfo.getChannelCount(), mSetupInfo.getDetail(),
                    mSetupInfo.getSerialId(), 0, null, true, UserCache.getInstance().getUserName(),
                    BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(final Integer integer, BaseInfo baseInfo, IOException e) {
                            if (integer == 1) {
                                onTaskFinish();
                            } else {
                                dismissLoading();
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            }, 500);
                                        }
                                    });
                                }
                            }
                        }
                    });
            return true;
        }
        return false;
    }


    /**
     * Created once and shown with no dimming. The cancel button is hidden when skipping is not
     * allowed; the create-once dialog never re-shows it on a later call.
     */
    private void showSetPwdDialog(boolean isCancel) {
        if (mSetPwdDialog == null) {
            mSetPwdDialog = new SetDevicePwdDialog(this);
            mSetPwdDialog.setOnClickBtnListener(this);

        }
        mSetPwdDialog.show();
        Window win=mSetPwdDialog.getWindow();
        if (win != null) {
            win.setDimAmount(0f);
        }
        if (!isCancel){
            mSetPwdDialog.hideCancelButton();
        }
    }


    /**
     * Skipping the new password adds the device with the password it already has.
     */
    @Override
    public void OnClickCancel() {
        recordSetDialogTime();
        mIsFinish = false;
        execIdAdd();
    }

    /**
     * A non-empty password is first set on channel 0 through a session with a 15 s timeout. Code 0
     * goes on to add, code 4 shows the timeout toast, and any other code shows the change-failure
     * toast; both failures close the page after 500 ms.
     */
    @Override
    public void OnClickConfirm(String pwd) {
        recordSetDialogTime();
        // 执行修改密码，成功后执行添加流程，失败则退出页面
        showLoading(false);
        if (!TextUtils.isEmpty(pwd)) {
            mDeviceWrapper.getDevice().getOptions(0).newSetSession().modifyPassword(mSetupInfo.getDeviceUser(), pwd).closeAfterFinish()
                    .setTimeout(15 * 1000).usePassword().addListener(new OptionSessionCallback() {
                @Override
                public void onSessionListener(MonitorDevice device, final int code, int tag, int type) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (code == 0) {
                                    mIsFinish = false;
                                    execIdAdd();
                                } else {
                                    if (code == 4) {
                                        dismissLoading();
                                        showCustomToast(SrcStringManager.SRC_addDevice_settingFail_timeOut);
                                    } else {
                                        dismissLoading();
                                        showCustomToast(SrcStringManager.SRC_password_change_failure);
                                    }
                                    if (mHandler != null) {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 500);
                                    }
                                }
                            }
                        });
                    }
                }
            }).commit();
            // Stored right after the session is committed, before its result arrives, so the add
            // that follows a successful change uses the new password.
            mSetupInfo.setDevicePassword(pwd);
        }else{//不修改使用默认密码添加
            mIsFinish = false;
            execIdAdd();
        }
    }


    @Override
    protected void onIPCWifiConnected() {
        // Local mode ignores the device-Wi-Fi connection event, since it already works against the
        // temporary device.
        if (mLocalMode) {
            return;
        }
        super.onIPCWifiConnected();
    }

    @Override
    public void onBackPressed() {
        // Back press is swallowed on the result page so the user leaves only through the
        // completion button.
        if (TextUtils.isEmpty(mShowResult)) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean onBackClicked() {
        // Returns true only on the result page, which matches the hidden back button there.
        if (!TextUtils.isEmpty(mShowResult)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Created once and not cancelable, with no cancel button. The listener is replaced on each
     * call, so confirm runs the action of the latest caller.
     */
    private void showNetworkTipDialog(CommonTipDialog.ClickListener clickListener) {
        if (mNetworkTipDialog == null) {
            mNetworkTipDialog = new CommonTipDialog(this);
            mNetworkTipDialog.show();
            mNetworkTipDialog.setCancelable(false);
            mNetworkTipDialog.setCanceledOnTouchOutside(false);
            mNetworkTipDialog.mTitleTv.setVisibility(View.GONE);
            mNetworkTipDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_need_network);
            mNetworkTipDialog.hideCancelBtn();
            mNetworkTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_adddevice_ready);
            mNetworkTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mNetworkTipDialog.setTitleTopMargin(17);
        }
        mNetworkTipDialog.setClickListener(clickListener);
        if (!mNetworkTipDialog.isShowing()) {
            mNetworkTipDialog.show();
        }
    }

    private void checkCommonDeviceState() {
        // On the device's own Wi-Fi it goes straight to the LAN scan. While offline and not on
        // that Wi-Fi, nothing happens.
        if (DeviceTool.isConnectOnIPC(this)) {
            showLoading(false);
            getDeviceInfoByDeviceWifi();
            return;
        }
        if (NetworkUtil.isNetworkConnected(this)) {
            boolean isIdSearch = false;
            if (mSetupInfo.getCodeExtra() != null) {
                switch (mSetupInfo.getCodeExtra().getDeviceType()) {
                    // Type 49 with QR pairing, or STA Wi-Fi without 4G, breaks out and fetches
                    // device info below. Any other 49 checks the add mode, then names the device
                    // in share mode or fetches third params and connects, and returns so that
                    // control never falls into case 56.
                    case 49:
                        if (mSetupInfo.getCodeExtra().hasAbilityQrPairing()
                                || (!mSetupInfo.getCodeExtra().hasAbility4G()
                                && mSetupInfo.getCodeExtra().hasAbilityStaWifi())) {
                            break;
                        } else {
                            checkDeviceMonopolize(() -> {
                                if (HabitCache.useShareModeWhenAddDev()) {
                                    showNameDialog();
                                } else {
                                    // 在这里去请求三元组参数，不要做阻塞操作
                                    execGetThirdParamTask(() -> execConnectDeviceTask());
                                }
                            });
                            return;
                        }
                    // Types 56 and 55 set their setup type and a prefixed serial and are added by
                    // ID. Example: type 55 with eseeId "7" gets serial "JAG7".
                    case 56:
                        // ID添加
                        mSetupInfo.setType(DeviceSetupType.TABLENVR);
                        mSetupInfo.setSerialId("JAT" + mSetupInfo.getEseeId());
                        isIdSearch = true;
                        break;
                    case 55:
                        mSetupInfo.setType(DeviceSetupType.GATEWAY);
                        mSetupInfo.setSerialId("JAG" + mSetupInfo.getEseeId());
                        isIdSearch = true;
                        break;
                }
                if (isIdSearch) {
                    mIdMode = true;
                    addIDDevice();
                    return;
                }
            }
            getDeviceInfoV2(mDeviceInfoCallback);
        }
    }

    private void getDeviceInfoV2(OnTaskChangedListener listener) {
        // When details are complete, the listener is called at once with the current setup info.
        // Otherwise the task is created lazily, a running one is restarted after 500 ms, and the
        // new listener replaces the old one; it may be null when preloading.
        if (checkDevDetailInfoComplete()) {
            if (listener != null) {
                listener.onTaskChanged(DeviceSetupTag.GET_DEVICE_INFO_V2, mSetupInfo, true);
            }
        } else {
            if (mGetDeviceInfoV2Task == null) {
                mGetDeviceInfoV2Task = new TaskGetDeviceInfoOnServerV2(this, DeviceSetupTag.GET_DEVICE_INFO_V2, 0);
            }

            long delay = 0;
            if (mGetDeviceInfoV2Task.isRunning()) {
                mGetDeviceInfoV2Task.requestStop();
                delay = 500;
            }

            mGetDeviceInfoV2Task.setCallback(listener);
            mGetDeviceInfoV2Task.exec(delay, mSetupInfo);
        }
    }

    @Override
    protected void handleError() {
        super.handleError();
        // Local or hidden-background pages have nothing behind them, so an error closes the page
        // 1500 ms later. Other pages only hide the loading indicator.
        if (mLocalMode || mHideBackground) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);
            }
        } else {
            dismissLoading();
        }
    }

    private void execConnectDeviceTask() {
        if (mSetupInfo.hasThirdDeviceInfo()) {
            mSetupInfo.getThirdDeviceInfo();
        }

        // Stops here when handleShouldConnectDev has already sent the user to another page.
        if (!handleShouldConnectDev()) {
            return;
        }
        if (mConnectTask != null) {
            long delay = 0;
            // A connection already in progress is stopped and restarted after 500 ms. mIsFinish is
            // cleared so a later execIdAdd can run again.
            if (mConnectTask.isRunning()) {
                mConnectTask.requestStop();
                delay = 500;
                mIsFinish = false;
            }

            if (!isShowLoading()) {
                showLoading(false);
            }
            mConnectTask.exec(delay, mSetupInfo, false, true, CONNECT_RETRY_COUNT, true);
        }
    }

    /**
     * ODM配置下，需要二维码配对或热点配网的设备不直接连接
     */
    private boolean handleShouldConnectDev() {
        // Outside mUseODMConfig it always returns true. Inside it, QR pairing goes to the reset
        // page, STA Wi-Fi to hot spots, and a missing code extra with a "JAB" serial to the reset
        // page. It returns false whenever it has navigated, which tells the caller not to connect.
        if (mUseODMConfig) {
            CodeExtra extra = mSetupInfo.getCodeExtra();
            if (extra != null) {
                if (extra.hasAbilityQrPairing()) {
                    dismissLoading();
                    gotoResetQrPairPage();
                    return false;
                } else if (extra.hasAbilityStaWifi()) {
                    dismissLoading();
                    RouterUtil.build("/ModuleDevice/DeviceHotSpotsActivity")
                            .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                            .withBoolean("local_conn", false)
                            .navigation(this);
                    return false;
                }
            } else {
                if (mSetupInfo.getSerialId() != null &&
                        mSetupInfo.getSerialId().startsWith("JAB")) {
                    dismissLoading();
                    gotoResetQrPairPage();
                    return false;
                }
            }
        }

        return true;
    }

    private void bindLvDev() {
        if (mBindLvDevTask == null) {
            mBindLvDevTask = new TaskBindLinkVisual(this, DeviceSetupTag.LINKVISUAL_BIND, 0);
            mBindLvDevTask.setCallback(new OnTaskChangedListener() {
                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object extra, boolean isFinish) {
                    dismissLoading();
                    if (extra instanceof Integer) {
                        switch ((int) extra) {
                            case -36:
                            case -33:
                            case -34:
                                handleFail();
                                break;
                            case -38:
                                showCustomToast(SrcStringManager.SRC_adddevice_linkvisual_device);
                                break;
                            case -39:
                                showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied) + "(1000)");
                                break;
                            default:
                                break;
                        }
                    } else if (extra instanceof DeviceSetupInfo) {
                        mSetupInfo = (DeviceSetupInfo) extra;
                        showNameDialog();
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object extra) {

                }

                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object extra, long costTime) {
                    return false;
                }
            });
        }
        if (!mBindLvDevTask.isRunning()) {
            mBindLvDevTask.exec(0, mSetupInfo, false, 0);
        }
    }

    private void handleFail() {
        // Chooses the reset page for QR-pairing devices and the search guide for any other,
        // deferring the start when the page is unfocused.
        dismissLoading();
        String path;
        if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
            path = "/ModuleDevice/ResetQrPairDeviceActivity";
        } else {
            path = "/ModuleDevice/SearchGuidedActivity";
        }
        route2Path(path);
    }

    private DeviceInfo genDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();

        // In local mode the first value of the current Wi-Fi info becomes the id, with port
        // "10000". The port then acts as the flag that marks which id source was used.
        if (mLocalMode) {
            String[] wifi = NetworkUtil.getCurrentWifiConnectedInfo(this);
            if (wifi != null) {
                deviceInfo.setEseeid(wifi[0]);
                deviceInfo.setPort("10000");
            }
        }

        if (TextUtils.isEmpty(deviceInfo.getPort())) {
            deviceInfo.setEseeid(mSetupInfo.getEseeId());
        }

        if (mSetupInfo.getThirdDeviceInfo() != null) {
            deviceInfo.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
        }

        deviceInfo.setTutkid(mSetupInfo.getTutkId());

        deviceInfo.setSystem(null);
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());
        deviceInfo.setVerify("");
        List<CameraInfo> cameraInfos = new ArrayList<>();
        // One CameraInfo per channel, numbered from 0, so four channels give channels 0 to 3. A
        // channel count of 0 gives an empty list.
        for (int i = 0; i < mSetupInfo.getChannelCount(); i++) {
            CameraInfo cameraInfo = new CameraInfo();
            cameraInfo.setChannel(i);
            if (!TextUtils.isEmpty(deviceInfo.getPort())) {
                cameraInfo.setPort(deviceInfo.getPort());
                cameraInfo.setEseeid(deviceInfo.getEseeid());
            } else {
                cameraInfo.setEseeid(mSetupInfo.getEseeId());
            }

            cameraInfo.setTutkid(mSetupInfo.getTutkId());
            cameraInfo.setVerify("");
            cameraInfos.add(cameraInfo);
        }
        deviceInfo.setCameralist(cameraInfos);
        deviceInfo.setChannel_count(mSetupInfo.getChannelCount());

        return deviceInfo;
    }

    @Override
    protected boolean shouldCheckCloudPromotion() {
        // The cloud promotion step is checked only outside local API mode.
        return !OpenAPIManager.getInstance().isLocalMode();
    }

    private void execGetThirdParamTask(ConfirmScanDeviceV4Activity.DelayTask delayTask) {
        // Complete details run the continuation at once. Otherwise device info is fetched and the
        // continuation runs on success; an error or timeout toasts the failure and drops the
        // continuation.
        if (checkDevDetailInfoComplete()) {
            if (delayTask != null) {
                delayTask.doTask();
            }
        } else {
            if (delayTask != null && !isShowLoading()) {
                showLoading(false);
            }

            getDeviceInfoV2(new OnTaskChangedListener() {
                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object extra, boolean isFinish) {
                    if (delayTask != null) {
                        delayTask.doTask();
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object extra) {
                    dismissLoading();
                    showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                }

                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object extra, long costTime) {
                    dismissLoading();
                    showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                    return true;
                }
            });
        }
    }

    private DeviceWrapper createTempDevice() {
        DeviceInfo info = genDeviceInfo();
        // Builds a device from genDeviceInfo and returns whatever the list manager creates, which
        // may be null.
        return DeviceListManager.getDefault().createTemporaryDevice(info);
    }

    private void route2Path(final String path) {
        // An empty path is ignored. When the page is unfocused, the path is captured and the start
        // is deferred until onResume.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (mFocused) {
            RouterUtil.build(path)
                    .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                    .navigation(this);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    RouterUtil.build(path)
                            .withSerializable(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                            .navigation(ConfirmScanDeviceV4Activity.this);
                }
            };
        }
    }

    private void checkDeviceMonopolize(ConfirmScanDeviceV4Activity.DelayTask delayTask) {
        // The continuation runs at once in local API mode or on the device's Wi-Fi. A known add
        // mode blocks it only when share mode is on and allowed is 0, which shows the bound prompt
        // with code 1000. An unknown add mode, -1, is fetched first.
        if (OpenAPIManager.getInstance().isLocalMode() && delayTask != null) {
            delayTask.doTask();
            return;
        }

        if (DeviceTool.isConnectOnIPC(ConfirmScanDeviceV4Activity.this) && delayTask != null) {
            delayTask.doTask();
            return;
        }

        if (mSetupInfo.getAllowed() != -1) {
            if (HabitCache.useShareModeWhenAddDev() && mSetupInfo.getAllowed() == 0) {
                dismissLoading();
                handleDeviceBoundPrompt(1000);
            } else {
                if (delayTask != null) {
                    delayTask.doTask();
                }
            }
        } else {
            if (delayTask != null && !isShowLoading()) {
                showLoading(false);
            }

            getAddModeWithDevice(delayTask);
        }
    }

    private void getAddModeWithDevice(ConfirmScanDeviceV4Activity.DelayTask delayTask) {
        if (mTaskGetAppMode == null) {
            mTaskGetAppMode = new TaskGetAddMode(this, DeviceSetupTag.GET_APP_ADD_MODE, 0);
        }

        // The callback is replaced on each call while a running task is not started again, so the
        // newest continuation gets the running request's result. An error still runs the
        // continuation, so a failed add-mode lookup never blocks adding.
        mTaskGetAppMode.setCallback(new OnTaskChangedListener() {
            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object extra, boolean isFinish) {
                mSetupInfo = (DeviceSetupInfo) extra;

                if (delayTask != null) {
                    if (HabitCache.useShareModeWhenAddDev() && mSetupInfo.getAllowed() == 0) {
                        dismissLoading();
                        handleDeviceBoundPrompt(1000);
                    } else {
                        delayTask.doTask();
                    }
                }
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object extra) {
                if (delayTask != null) {
                    delayTask.doTask();
                }
            }

            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object extra, long costTime) {
                return false;
            }
        });

        if (!mTaskGetAppMode.isRunning()) {
            mTaskGetAppMode.exec(0, UserCache.getInstance().getAccessToken(), mSetupInfo);
        }
    }

    @Override
    protected void showCustomToast(String toast, int time) {
        // Appends " ID: " and the eseeId when one is known, and always passes 1 to super as the
        // time, whatever value the caller gave.
        String monitorId = mSetupInfo == null || TextUtils.isEmpty(mSetupInfo.getEseeId()) ? "" : (" ID: " + mSetupInfo.getEseeId());
        super.showCustomToast(toast + monitorId, 1);
    }

    private void showDeviceBoundTip() {
        // Created once with a single confirm button and code 1001 after the message. No click
        // listener is set here, so the confirm button only has the dialog's own behaviour.
        if (mDevBoundDialog == null) {
            mDevBoundDialog = new CommonTipDialog(this);
            mDevBoundDialog.show();
            mDevBoundDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_be_bound);
            mDevBoundDialog.mContentTv.setText(getSourceString(SrcStringManager.SRC_adddevice_share_reset_add) + "(1001)");
            mDevBoundDialog.mTitleTv.setVisibility(View.VISIBLE);
            mDevBoundDialog.setTitleTopMargin(12);
            mDevBoundDialog.setContentMargins(26, 21, 26, 24);
            mDevBoundDialog.hideCancelBtn();
            mDevBoundDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        }
        if (!mDevBoundDialog.isShowing()) {
            mDevBoundDialog.show();
        }
    }

    /**
     * 去做一些查重复处理
     */
    private void performGotDeviceList() {
        // The device counts as a duplicate when any account device has the same non-empty eseeid.
        // Then the loading indicator is hidden, a toast is shown and the add stops.
        List<DeviceInfo> deviceInfoList = mSetupInfo.getDeviceList().getList();
        if (deviceInfoList != null && !deviceInfoList.isEmpty()) {
            for (DeviceInfo info : deviceInfoList) {
                if (!TextUtils.isEmpty(info.getEseeid()) && info.getEseeid().equals(mSetupInfo.getEseeId())) {
                    dismissLoading();
                    showCustomToast(SrcStringManager.SRC_addDevice_already_exists);
                    return;
                }
            }
        }

        // Customize style needs the network. Once details are complete, a serial starting with
        // "JAG" or "JAR" uses the guide info; any other drops customize style and restarts
        // onAddClicked, which reuses the cached list. Incomplete details are fetched through
        // mDeviceInfoCallback, whose success also leads to requestDeviceGuideInfo.
        if (mCustomizeStyle) {// 定制版需要网络在进行
            if (NetworkUtil.isNetworkConnected(this)) {
                if (checkDevDetailInfoComplete()) {
                    String id = mSetupInfo.getSerialId();
                    if (id.startsWith("JAG") || id.startsWith("JAR")) {
                        requestDeviceGuideInfo();
                    } else {
                        mCustomizeStyle = false;
                        onAddClicked();
                    }
                } else {
                    getDeviceInfoV2(mDeviceInfoCallback);
                }
            } else {
                dismissLoading();
                showNetworkTipDialog(new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View view) {
                        if (checkDevDetailInfoComplete()) {
                            String id = mSetupInfo.getSerialId();
                            if (id.startsWith("JAG") || id.startsWith("JAR")) {
                                showLoading();
                                requestDeviceGuideInfo();
                            } else {
                                mCustomizeStyle = false;
                                onAddClicked();
                            }
                        } else {
                            getDeviceInfoV2(mDeviceInfoCallback);
                        }
                    }

                    @Override
                    public void cancel(View view) {

                    }

                    @Override
                    public void dismiss(boolean userAction) {

                    }
                });
            }
        } else {
            // In ID mode, after the add-mode check, share mode with a multi-channel or 4G device
            // goes to the name dialog. Everything else fetches third params and connects.
            if (mIdMode) {
                checkDeviceMonopolize(() -> {
                    if (HabitCache.useShareModeWhenAddDev() &&
                            (mSetupInfo.getChannelCount() > 1 ||
                                    (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbility4G()))) {
                        dismissLoading();
                        showNameDialog();
                    } else {
                        // 在这里去请求三元组参数，不要做阻塞操作
                        execGetThirdParamTask(() -> execConnectDeviceTask());
                    }
                });
            } else {
                // When offline, the network dialog's confirm runs the same state check once the
                // user says the network is ready.
                if (NetworkUtil.isNetworkConnected(this)) {
                    checkCommonDeviceState();
                } else {
                    dismissLoading();
                    showNetworkTipDialog(new CommonTipDialog.ClickListener() {
                        @Override
                        public void confirm(View view) {
                            checkCommonDeviceState();
                        }

                        @Override
                        public void cancel(View view) {

                        }

                        @Override
                        public void dismiss(boolean userAction) {

                        }
                    });
                }
            }
        }
    }

    /**
     * 检查设备详细信息是否完全
     *
     * @return
     */
    private boolean checkDevDetailInfoComplete() {
        // A null setup info counts as complete. Otherwise the serial must be present and differ
        // from "JA" plus the eseeId, and third info must exist unless the static isLocalAPI is
        // set. Example: eseeId "100" with serial "JA100" is incomplete.
        boolean returnValue = true;
        if (mSetupInfo != null) {
            String serialId = mSetupInfo.getSerialId();
            String eseeId = mSetupInfo.getEseeId();
            // 序列号需有效且不是默认的 "JA" + ID
            boolean hasSerialId = serialId != null && !serialId.equals("JA" + eseeId);
            boolean hasThirdInfo = DeviceSetupInfo.isLocalAPI || mSetupInfo.hasThirdDeviceInfo();
            if (!hasSerialId || !hasThirdInfo) {
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * 请求设备定制引导信息
     */
    private void requestDeviceGuideInfo() {
        if (mCustomizeStyle) {
            String qr = mSetupInfo.getQrCode();
            // The product id is the QR text up to its last underscore, so "abc_def_1" gives
            // "abc_def".
            String productId = qr.substring(0, qr.lastIndexOf("_"));
            if (!AddBaseStationCache.getInstance().isContainBaseStationID(productId)) {
                // Only one request may run at a time, and none after the guide page opened. The
                // language is cut at the first underscore, so "zh_CN" becomes "zh".
                if (!mRequestCustomizeResources.get() && !mPageCustomizeConfig) {
                    mRequestCustomizeResources.set(true);
                    String language = LanguageUtil.getCurrentLanguage();
                    String[] split = language.split("_");
                    language = split[0];
                    OpenAPIManager.getInstance().getDeviceController().getDeviceGuideInfoPower(UserCache.getInstance().getAccessToken(), productId,
                            language, AddDeviceGuideInfo.class, new JAResultListener<Integer, AddDeviceGuideInfo>() {
                                @Override
                                public void onResultBack(Integer integer, AddDeviceGuideInfo addDeviceGuideInfo, IOException e) {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    if (mHandler != null) {
                                        mHandler.post(() -> {
                                            // 页面正在销毁或者已经跳转！
                                            if (isFinishing()) {
                                                return;
                                            }

                                            if (mPageCustomizeConfig) {
                                                return;
                                            }

                                            dismissLoading();

                                            // Guide info is used only when the result is 1, ack is
                                            // "200" and the pre-instruction list is non-empty. It
                                            // is then cached under the product id and the product
                                            // image is requested next; any other result drops
                                            // customize style and restarts the common add.
                                            if (integer == 1 && addDeviceGuideInfo != null &&
                                                    addDeviceGuideInfo.getAck().equals("200")
                                                    && addDeviceGuideInfo.getData() != null) {
                                                if (addDeviceGuideInfo.getData().getProduct_networking_guide() != null
                                                        && addDeviceGuideInfo.getData().getProduct_networking_guide().getNetworking_guide() != null
                                                        && addDeviceGuideInfo.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pre_instruction() != null
                                                        && !addDeviceGuideInfo.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pre_instruction().isEmpty()) {
                                                    AddBaseStationCache.getInstance().addBaseStationInfo(productId, addDeviceGuideInfo);
                                                    requestDevicePngInfo();
                                                } else {
                                                    mRequestCustomizeResources.set(false);
                                                    mCustomizeStyle = false;
                                                    onAddClicked();
                                                }
                                            } else {
                                                mRequestCustomizeResources.set(false);
                                                mCustomizeStyle = false;
                                                onAddClicked();
                                            }
                                        });
                                    }
                                }
                            });
                }
            } else {
                // A cached product with product info opens the guide page directly. A cached entry
                // without it still needs the image request.
                AddDeviceGuideInfo baseStationInfo = AddBaseStationCache.getInstance().getBaseStationInfo(productId);
                if (baseStationInfo.getProductInfo() != null) {
                    dismissLoading();
                    if (mPageCustomizeConfig) {
                        return;
                    }
                    RouterUtil.build("/ModuleDevice/X35GuideAddBaseStationActivity")
                            .withSerializable("setup_info", mSetupInfo)
                            .navigation(ConfirmScanDeviceV4Activity.this);
                    mPageCustomizeConfig = true;
                } else {
                    if (!mRequestCustomizeResources.get() && !mPageCustomizeConfig) {
                        mRequestCustomizeResources.set(true);
                        requestDevicePngInfo();
                    }
                }
            }
        }
    }

    /**
     * 有定制图片时直接使用，否则请求产品信息
     */
    private void requestDevicePngInfo() {
        if (mCustomizeStyle) {
            // A custom image becomes the side image of the cached entry for the current base
            // station, with no server call. Without one, product info is requested and stored only
            // when the result is 1; page2Next runs either way.
            if (!TextUtils.isEmpty(mCustomizePng)) {
                //有配置优先使用配置
                String id = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
                AddDeviceGuideInfo baseStationInfo = AddBaseStationCache.getInstance().getBaseStationInfo(id);
                if (baseStationInfo != null) {
                    DevProductInfo.DataBean dataBean = new DevProductInfo.DataBean();
                    dataBean.setSideImgUrl(mCustomizePng);
                    baseStationInfo.setProductInfo(dataBean);
                }
                page2Next();
            } else {
                OpenAPIManager.getInstance().getDeviceController().getIotPfDevProductInfo(UserCache.getInstance().getAccessToken(),
                        mSetupInfo.getEseeId(), 6, DevProductInfo.class, new JAResultListener<Integer, DevProductInfo>() {
                            @Override
                            public void onResultBack(Integer integer, DevProductInfo devProductInfo, IOException e) {
                                if (isFinishing()) {
                                    return;
                                }
                                if (mHandler != null) {
                                    mHandler.post(() -> {
                                        // 页面正在销毁或者已经跳转！
                                        if (isFinishing()) {
                                            return;
                                        }

                                        if (mPageCustomizeConfig) {
                                            return;
                                        }

                                        if (integer == 1 && devProductInfo != null) {
                                            String id = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
                                            AddDeviceGuideInfo baseStationInfo = AddBaseStationCache.getInstance().getBaseStationInfo(id);
                                            if (baseStationInfo != null) {
                                                baseStationInfo.setProductInfo(devProductInfo.getData());
                                            }
                                        }
                                        page2Next();
                                    });
                                }
                            }
                        });
            }
        }
    }

    private void page2Next() {
        // Preloads the images, opens the guide page, then clears the request guard and sets
        // mPageCustomizeConfig, so late callbacks and repeat requests stop until onResume.
        if (mCustomizeStyle) {
            dismissLoading();
            preloadCustomizePng();
            RouterUtil.build("/ModuleDevice/X35GuideAddBaseStationActivity")
                    .withSerializable("setup_info", mSetupInfo)
                    .navigation(ConfirmScanDeviceV4Activity.this);
            mRequestCustomizeResources.set(false);
            mPageCustomizeConfig = true;
        }
    }

    private void preloadCustomizePng() {
        if (mCustomizeStyle) {
            // Warms Glide's cache at original size with the side image and with the first two
            // images of each of the four instruction lists. A list of three entries loads only its
            // first two images, and empty or null lists are skipped.
            String id = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
            AddDeviceGuideInfo baseStationInfo = AddBaseStationCache.getInstance().getBaseStationInfo(id);
            if (baseStationInfo != null) {
                if (baseStationInfo.getProductInfo() != null) {
                    String imagePath = baseStationInfo.getProductInfo().getSideImgUrl();
                    if (!TextUtils.isEmpty(imagePath)) {
                        Glide.with(this)
                                .load(imagePath)
                                .preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }
                }
                if (baseStationInfo.getData() != null) {
                    if (baseStationInfo.getData().getProduct_networking_guide() != null) {
                        if (baseStationInfo.getData().getProduct_networking_guide().getNetworking_guide() != null) {
                            AddDeviceGuideInfo.Networking_guide networking_guide = baseStationInfo.getData().getProduct_networking_guide().getNetworking_guide();
                            ArrayList<List<AddDeviceGuideInfo.Instruction>> imageList = new ArrayList<>();
                            imageList.add(networking_guide.getDevice_pairing_instruction());
                            imageList.add(networking_guide.getDevice_pre_instruction());
                            imageList.add(networking_guide.getDevice_placement_guide());
                            imageList.add(networking_guide.getDevice_charging_guide());
                            for (List<AddDeviceGuideInfo.Instruction> list : imageList) {
                                if (list != null && !list.isEmpty()) {
                                    String path = list.get(0).getImg();
                                    if (!TextUtils.isEmpty(path)) {
                                        Glide.with(this)
                                                .load(path)
                                                .preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                    }
                                    if (list.size() > 1) {
                                        path = list.get(1).getImg();
                                        if (!TextUtils.isEmpty(path)) {
                                            Glide.with(this)
                                                    .load(path)
                                                    .preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
