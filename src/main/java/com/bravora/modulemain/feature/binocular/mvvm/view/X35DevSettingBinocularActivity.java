/*
 * Backs the settings screen for one device: it shows a header and a settings list, and opens
 * sub-screens, dialogs and toasts when the ViewModel sends numbered actions, which dealAction
 * dispatches by code. Each tap on a list item goes to the ViewModel, and the ViewModel answers
 * through getAction; the header is built only after action 4098 arrives. During a firmware
 * upgrade, a Timer fires every second and sends a message to a main-looper Handler.
 * handleUpgradeFirWareProgress then reads the ViewModel's progress, status and error fields until
 * the upgrade completes, times out or fails. Most dialogs are created lazily, reused on later
 * calls and dismissed in onDestroy. The WX login listener is registered once bind info arrives, so
 * the bind result can come back into this screen.
 */
package com.bravora.modulemain.feature.binocular.mvvm.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.user.BindDataInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvvmbase.IViewAction;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.FirmWareUpdateExceptionTipActivity;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderBinding;
import com.bravora.modulemain.databinding.X35MainDialogDevSettingSetDevNameBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceRebootFootBinding;
import com.bravora.modulemain.databinding.X35MainItemDeviceResetFootBinding;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.X35LteCardExceptionDialog;
import com.bravora.modulemain.feature.binocular.WechatInfoActivity;
import com.bravora.modulemain.feature.binocular.WechatQrCodeActivity;
import com.bravora.modulemain.feature.binocular.mvvm.model.X35DevSettingBinocularViewModel;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulemain.x350.view.X35DevSettingAdvSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingAlexaActivity;
import com.bravora.modulemain.x350.view.X35DevSettingCommonListActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDoorbellActivity;
import com.bravora.modulemain.x350.view.X35DevSettingFramesActivity;
import com.bravora.modulemain.x350.view.X35DevSettingOneKeyCallGuideActivity;
import com.bravora.modulemain.x350.view.X35DevSettingPtzActivity;
import com.bravora.modulemain.x350.view.X35DevSettingPushActivity;
import com.bravora.modulemain.x350.view.X35DevSettingStorageActivity;
import com.bravora.modulemain.x350.view.X35DevSettingVideoRecordActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 双目设备 点击设置按钮时 显示的全部设置项所在的页面
 */
public class X35DevSettingBinocularActivity extends X35DevSettingCommonListActivity<X35DevSettingBinocularViewModel> implements WXLoginEvent.WXLoginListener {

    /**
     * Stays null until addHeader runs, which happens only when dealAction receives action 4098.
     */
    private X35MainDeviceSettingHeaderBinding headerBinding;

    /**
     * Message codes handled by mHandler: PROGRESS is sent once per Timer tick, and SHOW_BOTTOM_TIP
     * is sent once, three minutes after the progress dialog is created.
     */
    private static final int FIRMWARE_UPGRADE_PROGRESS = 0x1234;
    private static final int FIRMWARE_UPGRADE_SUCCESS = 0x1235;
    private static final int FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP = 0x1237;

    public static final String KEY_FIRMWARE_HAS_NEW_VERSION = "firmware_has_new_version";

    // 设备固件更新加载对话框
    private ProgressBarDialog mUpgradeProgressDialog;

    /**
     * 固件更新超过最大时间 显示提示Dialog
     */
    private CommonTipDialog mUpgradeFailDialog;

    /**
     * Created as a daemon Timer in initData. showUpgradeProgressDialog cancels it and replaces it
     * with a new Timer. It is cancelled again on upgrade success, timeout or error, and in
     * onDestroy.
     */
    private Timer mTimer;
    /**
     * Bound to the main looper so the Timer thread's messages are handled on the UI thread, where
     * dialog views may be touched.
     */
    private Handler mHandler;
    /**
     * Holds the last progress percentage read from the ViewModel, as a whole number. It is reset
     * to 0 whenever an upgrade ends.
     */
    float mFirmwareUpgradeProgress = 0;

    /**
     * Counts PROGRESS ticks, one per second while the Timer runs. It is compared against the
     * timeout threshold in handleUpgradeFirWareProgress and reset to 0 when an upgrade ends.
     */
    private long mFirmwareUpgradeSecond = 0;
    int mFirmwareUpgradeChannel = 0;

    private boolean mGWFirmwareHasNewsVersion = false;
    public boolean mBinocularFirmwareHasNewsVersion = false;

    private CommonCheckDialog mDeleteDialogV2;
    private CommonTipDialog mSetWifiFailedDialog;
    private CommonCheckDialog mResetDialog;

    /**
     * Root view of the inflated skeleton layout. It is found after the ViewStub is inflated and
     * stays null until the skeleton is first shown.
     */
    private NestedScrollView mSkeletonView;
    private View mStubView;
    /**
     * Keeps every alpha animator started on a skeleton leaf view, so that hiding the skeleton can
     * cancel all of them at once.
     */
    private final List<ObjectAnimator> mSkeletonAnimators = new ArrayList<>();
    private X35LoadingDialog mSwitchNetworkDialog;

    // 修改设备名 Dialog
    private X35BottomSheetDialog mRenameDialog;
    /**
     * Created together with mRenameDialog and reused for every later rename. Only the bound device
     * name is refreshed on each open.
     */
    private X35MainDialogDevSettingSetDevNameBinding mRenameBinding;
    // 提示Dialog
    private CommonTipDialog mPromptDialog;
    // 修改分享设备的密码的Dialog
    private ShareModifyPwdDialog mModifyPwdDialog;
    // 固件更新提示Dialog
    private CommonTipDialog mVersionUpgradeDialog;
    // 需要设置连接的WiFi
    private CommonTipDialog mShouldSetWifiDialog;
    // 未插入SIM卡 或者4G SIM卡账号异常 Dialog
    private CommonTipDialog mSimCardExceptionDialog;

    /**
     * Created on first use, then reused for every non-setup error. It is cancelled and cleared in
     * onDestroy.
     */
    private AlertToast mErrMsgToast;
    private CommonTipDialog mWechatBindDialog;
    /**
     * Remains null until the ViewModel emits bind info. The WeChat push item reads it to choose
     * between the info page and the QR-code page.
     */
    private BindDataInfo mBindDataInfo;
    private CommonTipDialog mRebootDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_setting);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including a return from any sub-screen this page opened, so the
        // ViewModel re-reads that state each time.
        super.onResume();

        viewModel.updateAlexaState();
    }

    /**
     * Holds the last firmware error already handled, so the same error is not toasted on every
     * tick. It is cleared when a new progress dialog is built.
     */
    public String mLastError;

    /**
     * Holds the latest error string read from the ViewModel on the current progress tick.
     */
    public String error;

    /**
     * 监听事件回调
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public void onPTZSelfCheckBack(String uid, int result, int type) {
            // The callback may arrive off the main thread. This early check avoids posting work
            // for a finishing screen, and the check inside the Runnable repeats it because the
            // activity can start finishing before the post runs.
            if (isFinishing()) {
                return;
            }

            runOnUiThread(() -> {
                if (isFinishing()) {
                    return;
                }
                // Unregisters immediately, so exactly one self-check result is handled for each
                // registration made in dealAction.
                viewModel.unRegisterEventCallback(mDeviceEventCallback);
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    // Waits 30 * 1000 = 30000 ms before asking the ViewModel to stop the
                    // self-check. The Handler is created inside runOnUiThread, so it binds to the
                    // main looper.
                    new Handler().postDelayed(() -> viewModel.checkLensLinkageSelfCheckStop(), 30 * 1000);
                } else {
                    // With no network, no stop request is scheduled; the loading state is cleared
                    // and a network alert is shown instead.
                    dismissLoading();
                    JAToast.show(X35DevSettingBinocularActivity.this, SrcStringManager.SRC_myDevice_networkAlert);
                }
            });
        }

        @Override
        public int onRegisterParamGet() {
            return 9;
        }
    };

    @Override
    protected void initData(X35DevSettingBinocularViewModel model) {
        // A tap only forwards the item to the ViewModel. The ViewModel replies through getAction
        // with action code 0 carrying the item, and dealAction then picks the destination.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem settingItem = adapter.getItem(position);
            this.viewModel.onItemClick(settingItem);
        });

        viewModel.getAction().observe(this, this::dealAction);

        // Closes the share-password dialog if it is still open, then launches the intent built by
        // the ViewModel.
        viewModel.getShareDevice().observe(this, intent -> {
            if (mModifyPwdDialog != null && mModifyPwdDialog.isShowing()) {
                mModifyPwdDialog.dismiss();
            }
            startActivity(intent);
        });


        // Created early so that the cancel calls in handleUpgradeFirWareProgress and onDestroy
        // always have an instance. Upgrade polling itself runs on the Timer that
        // showUpgradeProgressDialog creates.
        mTimer = new Timer(true);
        // 用于更新进度条的进度
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case FIRMWARE_UPGRADE_PROGRESS:
                        handleUpgradeFirWareProgress();

                        break;
                    // The long-upgrade tip is revealed only if the progress dialog still exists
                    // and is showing when the delayed message arrives.
                    case FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP:
                        if (mUpgradeProgressDialog != null && mUpgradeProgressDialog.isShowing()) {
                            mUpgradeProgressDialog.mProgressTipLl.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        };

        // Listens on a LiveDataBus channel keyed by a string. The payload is cast to String, so
        // the sender must put a String in the action's data. onDestroy removes the same key.
        LiveDataBus.getInstance().with("record_setting_item_record_mode", DevSettingAction.class).observe(this, devSettingAction -> {
            viewModel.changeRecordMode((String) devSettingAction.getData());
        });

        // A null content value is ignored. true inflates, if needed, and animates the skeleton;
        // false hides it and stops every animator.
        viewModel.getShowSkeleton().observe(this, booleanContent -> {
            Boolean show = booleanContent.getContentInfNotHandled();
            if (show  == null) {
                return;
            }
            if (show) {
                showSkeletonUI();
            } else {
                hideSkeletonUI();
            }
        });

        viewModel.getWifiSetting().observe(this, intent -> startActivity(intent));
        viewModel.getSelfCheckStop().observe(this, intent -> startActivity(intent));

        // Only the lens-linkage switch is forwarded here; switch changes on any other item tag are
        // ignored by this listener.
        mAdapter.setSwitchButtonListener((button, position, isChecked) -> {
            X35SettingItem settingItem = mAdapter.getItem(position);
            if ("setting_item_single_alarm_lens_linkage".equals(settingItem.getItemTag())) {
                X35DevSettingBinocularActivity.this.viewModel.onLensLinkageEnableCheckedChanged(isChecked);
            }
        });
        // Each true emission inflates and appends another reboot footer, attached to the list's
        // adapter rather than to the layout.
        viewModel.getRebootDevice().observe(this, isNeedReboot -> {
            if (isNeedReboot) {
                X35MainItemDeviceRebootFootBinding rebootFootBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_device_reboot_foot, this.binding.rvContent, false);
                rebootFootBinding.setButtonText(getString(SrcStringManager.SRC_devicesetting_reboot_device));
                rebootFootBinding.rebootTv.setOnClickListener(v -> showRebootCameraPrompt());
                mAdapter.addFooterView(rebootFootBinding.getRoot());
            }
        });
        // A shared device gets a delete-only button that opens handleDeleteDevice. An owned device
        // gets delete-and-reset, which opens handleRebuildDevice.
        viewModel.getResetDevice().observe(this, isNeedReset -> {
            if (isNeedReset) {
                X35MainItemDeviceResetFootBinding resetFootBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_device_reset_foot, this.binding.rvContent, false);
                if (viewModel.isShareDev()) { // 分享设备
                    resetFootBinding.setButtonText(getString(SrcStringManager.SRC_deviceSetting_delete_camera));
                    resetFootBinding.resetTv.setOnClickListener(v -> handleDeleteDevice());
                } else { // 自己设备
                    resetFootBinding.setButtonText(getString(SrcStringManager.SRC_deviceSetting_delete_reset_device));
                    resetFootBinding.resetTv.setOnClickListener(v -> handleRebuildDevice());
                }
                mAdapter.addFooterView(resetFootBinding.getRoot());
            }
        });
        // After starting the result screen, sends a local DEVICE_REMOVED broadcast so that
        // in-process receivers can react to the removal.
        viewModel.getResetResult().observe(this, (intent) -> {
            startActivity(intent);

            Intent action = new Intent("DEVICE_REMOVED");
            LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(action);
        });
        viewModel.getCardStateException().observe(this, deviceWrapper -> {
            showLteCardStateException(deviceWrapper);
        });

        // Stores the bind info and only then registers this screen as the WX login listener, so a
        // later login result can call bindWechat.
        viewModel.getWeChatBindInfo().observe(this, bindDataInfo -> {
            mBindDataInfo = bindDataInfo;
            WXLoginEvent.getInstance().setWXLoginListener(this);
        });
    }

    private void showLteCardStateException(DeviceWrapper deviceWrapper) {
        new X35LteCardExceptionDialog(this, deviceWrapper);
    }

    @Override
    protected void onDestroy() {
        // Releases everything this screen registered: the device event callback, the bus channel,
        // the WX listener, the Timer, pending Handler messages and the cached dialogs and toast.
        super.onDestroy();
        viewModel.unRegisterEventCallback(mDeviceEventCallback);
        LiveDataBus.getInstance().remove("record_setting_item_record_mode");
        // Clears the shared WX listener only if it still points at this activity, so a listener
        // set later by another screen is not removed.
        if (equals(WXLoginEvent.getInstance().getWXLoginListener())) {
            WXLoginEvent.getInstance().setWXLoginListener(null);
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mHandler != null) {
            // A null token removes every pending PROGRESS and SHOW_BOTTOM_TIP message, so no tick
            // touches views after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mPromptDialog != null) {
            if (mPromptDialog.isShowing()) {
                mPromptDialog.dismiss();
            }
            mPromptDialog = null;
        }
        if (mModifyPwdDialog != null) {
            if (mModifyPwdDialog.isShowing()) {
                mModifyPwdDialog.dismiss();
            }
            mModifyPwdDialog = null;
        }
        if (mVersionUpgradeDialog != null) {
            if (mVersionUpgradeDialog.isShowing()) {
                mVersionUpgradeDialog.dismiss();
            }
            mVersionUpgradeDialog = null;
        }
        if (mShouldSetWifiDialog != null) {
            if (mShouldSetWifiDialog.isShowing()) {
                mShouldSetWifiDialog.dismiss();
            }
            mShouldSetWifiDialog = null;
        }
        if (mSetWifiFailedDialog != null) {
            if (mSetWifiFailedDialog.isShowing()) {
                mSetWifiFailedDialog.dismiss();
            }
            mSetWifiFailedDialog = null;
        }

        if (mSimCardExceptionDialog != null) {
            if (mSimCardExceptionDialog.isShowing()) {
                mSimCardExceptionDialog.dismiss();
            }
            mSimCardExceptionDialog = null;
        }

        if (mErrMsgToast != null) {
            mErrMsgToast.cancel();
            mErrMsgToast = null;
        }

        if (mSwitchNetworkDialog != null) {
            if (mSwitchNetworkDialog.isShowing()) {
                mSwitchNetworkDialog.dismiss();
            }
            mSwitchNetworkDialog = null;
        }
        if (mRebootDialog != null) {
            if (mRebootDialog.isShowing()) {
                mRebootDialog.dismiss();
            }
            mRebootDialog = null;
        }
        if (mResetDialog != null) {
            if (mResetDialog.isShowing()) {
                mResetDialog.dismiss();
            }
            mResetDialog = null;
        }

        if (mDeleteDialogV2 != null) {
            if (mDeleteDialogV2.isShowing()) {
                mDeleteDialogV2.dismiss();
            }
            mDeleteDialogV2 = null;
        }
    }

    @Override
    protected void showErrorMsg(String error) {
        // The generic setup-failed text is handled by the base class. Any other error text is
        // shown in the image toast.
        if (getSourceString(SrcStringManager.SRC_devicesetting_setup_fail).equals(error)) {
            super.showErrorMsg(error);
        } else {
            if (mErrMsgToast == null) {
                mErrMsgToast = new AlertToast(this);
                mErrMsgToast.setImageResource(R.mipmap.equipment_tip_1);
                mErrMsgToast.setDuration(Toast.LENGTH_LONG);
            }
            mErrMsgToast.setImageText(error);
            mErrMsgToast.show();

            // 若没有获取到setting数据，直接结束该页面
            if (!viewModel.hasGotOption()) {
                // Finishes the page 2000 ms later, while the LENGTH_LONG toast is still on screen.
                new Handler().postDelayed(this::finish, 2000);
            }
        }
    }

    /**
     * 添加顶部视图并设置头部的数据观察者
     */
    private void addHeader() {
        // Inflated with rvContent as the parent but not attached to it, so the adapter owns the
        // header view and the layout params match the list.
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_device_setting_header, binding.rvContent, false);
        // Needed so that LiveData bound inside the header layout updates while this activity is
        // active.
        headerBinding.setLifecycleOwner(this);
        mAdapter.setHeaderView(headerBinding.getRoot());

        headerBinding.tvDevName.setOnClickListener(v -> showRenameDialog());
        headerBinding.tvDevFirmwareVersion.setOnClickListener(v -> {
            // 点击版本号时检测固件版本
            if (viewModel.getDeviceWrapper().getChannelCount() != 1) {
                // Devices whose channel count is not 1 use the doorbell firmware check, and
                // single-channel devices use the gateway check. Both are called with true.
                viewModel.checkDoorBellFirmware(true);
            } else {
                viewModel.checkGWFirmware(true);
            }
        });
        // Walks the group's children to find the checked RadioButton whose id matches checkedId,
        // then switches to the network type stored in its tag. An empty tag does nothing. Every
        // child must be a RadioButton, or the cast fails.
        headerBinding.rgNetworkType.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton view = (RadioButton) group.getChildAt(i);
                if (view.isChecked() && checkedId == view.getId()) {
                    // 切换网络类型
                    String type = (String) view.getTag();
                    if (!TextUtils.isEmpty(type)) {
                        viewModel.switchNetworkType(type);
                    }
                    break;
                }
            }
        });
        // 复制设备ID
        headerBinding.ivDevIdCopy.setOnClickListener(v -> copyToClipboard(viewModel.getNeedCopyString()));

        // A link movement method is required for clickable spans in the network reminder text to
        // respond to taps.
        headerBinding.tvNetworkRemind.setMovementMethod(LinkMovementMethod.getInstance());

        // Runs on every device-info emission: it rebinds the data, adjusts the name click and
        // re-anchors the layout.
        viewModel.getDeviceInfo().observe(this, it -> {
            headerBinding.setData(it);

            // 若设备不支持设置则移除掉设备别名的点击事件
            if (!it.isCanEdit()) {
                // The name's click listener is removed once. A later emission where editing is
                // allowed does not restore it.
                headerBinding.tvDevName.setOnClickListener(null);
            }

            if (!it.isShowDeviceSignal()) {
                // With the signal row hidden, the ID row is anchored directly below the accent
                // view instead.
                ConstraintSet set = new ConstraintSet();
                set.clone(headerBinding.headerInfoLayout);
                set.connect(headerBinding.headerIdLayout.getId(), ConstraintSet.TOP, headerBinding.tvDevInfoAccent.getId(), ConstraintSet.BOTTOM);
                set.applyTo(headerBinding.headerInfoLayout);
            }
        });

        // 信号弱帮助点击事件
        headerBinding.headerSignalWeakTv.setOnClickListener(v -> {
            // Tapping the text both reports the click to the ViewModel and opens the help page.
            // Tapping the icon at 455 only reports the click.
            viewModel.handleSignalWeakClick();
            turn2SignalWeakHelpPage();
        });

        headerBinding.headerSignalWeakIv.setOnClickListener(v -> viewModel.handleSignalWeakClick());

        if (!LocaleUtil.getInstance().getLocale().getLanguage().contains("zh")) {// 本地语言不为中文时
            // For non-Chinese locales, the signal view moves to the parent's start edge, below the
            // accent view, with zero start margin.
            ConstraintSet set = new ConstraintSet();
            set.clone(headerBinding.headerInfoLayout);
            set.connect(headerBinding.tvDevInfoSignal.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(headerBinding.tvDevInfoSignal.getId(), ConstraintSet.TOP, headerBinding.tvDevInfoAccent.getId(), ConstraintSet.BOTTOM);
            set.setMargin(headerBinding.tvDevInfoSignal.getId(), ConstraintSet.START, 0);
            set.applyTo(headerBinding.headerInfoLayout);
        }
    }

    /**
     * 响应ViewModel发出的事件
     *
     * @param action 事件
     */
    private void dealAction(IViewAction action) {
        // Action 0 carries the tapped X35SettingItem, whose tag selects the destination. Other
        // codes: 4097 closes the rename dialog, 4098 builds the header, 4099 toasts a string, 4100
        // asks for a password, 4101 offers an upgrade, 4102/4118/4108 replace this screen,
        // 4103/4104 show network dialogs, 4105/4106 show or hide the switching dialog, and 21
        // toasts a resource id.
        if (action.getAction() == 0 && action instanceof ViewAction) {
            X35SettingItem settingItem = (X35SettingItem) ((ViewAction) action).getData();
            String tag = settingItem.getItemTag();

            if (TextUtils.isEmpty(tag)) {
                return;
            }

            // Each case either sets intent or acts directly. A tag that leaves intent null
            // launches nothing.
            Intent intent = null;

            switch (tag) {
                case "setting_item_single_picture_sound":
                    // 画面与声音设置
                    intent = new Intent(this, X35DevSettingBinocularPictureSoundActivity.class);
                    break;
                case "setting_item_single_ptz_setting":
                    intent = new Intent(this, X35DevSettingPtzActivity.class);
                    break;
                case "setting_item_single_video_record_setting":
                    intent = new Intent(this, X35DevSettingVideoRecordActivity.class);
                    break;
                case "setting_item_single_save_setting":// 存储设置
                    intent = new Intent(this, X35DevSettingStorageActivity.class);
                    break;
                case "setting_item_single_time_setting":
                    intent = new Intent(this, X35DevSettingBinocularTimeSettingActivity.class);
                    break;
                case "setting_item_single_about_device":
                    intent = new Intent(this, X35DevSettingBinocularAboutActivity.class);
                    break;
                case "setting_item_single_check_lens_linkage":
                    // Registers the callback before starting the self-check, so the result cannot
                    // arrive before a listener exists.
                    viewModel.registerEventCallback(mDeviceEventCallback);
                    viewModel.doLensLinkageSelfCheck();
                    break;
                case "setting_item_single_adv_setting":
                    // 高级设置
                    intent = new Intent(this, X35DevSettingAdvSettingActivity.class);
                    break;
                case "setting_item_single_help":
                    // The ViewModel may return null here; the resolve check below then skips the
                    // launch.
                    intent = viewModel.getHelpPageIntent();
                    break;
                case "setting_item_single_message_setting":
                    // 双目消息设置
                    intent = new Intent(this, X35DevSettingBinocularPushMessageActivity.class);
                    break;
                case "setting_item_single_message_push_setting":
                    // 消息推送
                    intent = new Intent(this, X35DevSettingPushActivity.class);
                    break;
                case "base_station_setting_alexa_setting":
                    // Alexa
                    intent = new Intent(this, X35DevSettingAlexaActivity.class);
                    break;
                case "setting_item_single_4g_card_manager":
                    // A null result opens the card manager. A result of 0 shows the
                    // unsupported-card dialog, 1 does nothing, and any other value opens the card
                    // manager.
                    Integer integer = viewModel.handlerLteManager();
                    if (integer == null) {
                        intent = new Intent(this, X35DevSetting4gCardManagerActivity.class);
                    } else {
                        switch (integer) {
                            case 0:
                                showLimitOtherCardDialog();
                                break;
                            case 1:
                                break;
                            default:
                                intent = new Intent(this, X35DevSetting4gCardManagerActivity.class);
                                break;
                        }
                    }

                    break;
                case "setting_item_single_frames_setting":
                    // 相框设置
                    intent = new Intent(this, X35DevSettingFramesActivity.class);

                    break;
                case "setting_item_single_door_bell_setting":
                    intent = new Intent(this, X35DevSettingDoorbellActivity.class);

                    break;
                case "setting_item_single_one_key_call_guide":
                    intent = new Intent(this, X35DevSettingOneKeyCallGuideActivity.class);
                    break;
                case "item_single_wechat_push":
                    // 双目微信推送
                    if (UserCache.getInstance().getWeChatBindState() != 1) {
                        showWechatBindDialog();
                    } else {
                        if (mBindDataInfo != null && mBindDataInfo.getStatus() == 1) {
                            intent = new Intent(this, WechatInfoActivity.class);
                            intent.putExtra("BindDataInfo", mBindDataInfo);
                        } else {
                            String wechatqrcode = mBindDataInfo == null ? null : mBindDataInfo.getWechatqrcode();
                            if (TextUtils.isEmpty(wechatqrcode)) {
                                JAToast.show(this, "公众号信息获取失败");
                            } else {
                                intent = new Intent(this, WechatQrCodeActivity.class);
                                intent.putExtra("WechatQrCode", wechatqrcode);
                            }
                        }

                    }
                    break;
                case "setting_item_single_storage_setting":
                    intent = new Intent(this, X35DevSettingStorageActivity.class);

                    break;
                case "setting_item_single_detection_alarm":
                    intent = new Intent(this, X35DevSettingBinocularDetectionAlarmActivity.class);
                    break;
                default:

                    break;

            }

            // The resolve check skips intents that no activity can handle. The current extras are
            // copied so the sub-screen receives the same device context this page received.
            if (intent != null && getPackageManager().resolveActivity(intent, 0) != null) {
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
            }
        } else if (action.getAction() == 4097) {
            dismissRenameDialog();
        } else if (action.getAction() == 4098) {
            addHeader();
        } else if (action.getAction() == 4099) {
            JAToast.show(X35DevSettingBinocularActivity.this, (String) ((ViewAction) action).getData(), Gravity.CENTER, Toast.LENGTH_SHORT);
        } else if (action.getAction() == 4100) {
            showEmptyPwdDialog();
        } else if (action.getAction() == 4101) {
            showVersionUpgradeDialog();
        } else if (action.getAction() == 4102) {
            // Opens the target screen and finishes this one, so back navigation skips this page.
            // If the intent does not resolve, this page stays open.
            Intent intent = new Intent(this, X35DevSettingFramesActivity.class);
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                finish();
            }
        } else if (action.getAction() == 4118) {
            Intent intent = new Intent(this, X35DevSettingBinocularDetectionAlarmActivity.class);
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                finish();
            }
        } else if (action.getAction() == 4108) {
            Intent intent = new Intent(this, X35DevSettingOneKeyCallGuideActivity.class);
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                finish();
            }
        } else if (action.getAction() == 4103) {
            showShouldSetWifiDialog();
        } else if (action.getAction() == 4104) {
            showSimCardExceptionDialog();
        } else if (action.getAction() == 4105) {
            // Created on first use and reused. Action 4106 dismisses it if it is showing.
            if (mSwitchNetworkDialog == null) {
                mSwitchNetworkDialog = new X35LoadingDialog(this);
            }
            // 切换网络类型时显示“耐心等待”
            mSwitchNetworkDialog.showWithText(getSourceString(SrcStringManager.SRC_Devicesetting_network_switch_patient));
        } else if (action.getAction() == 4106) {
            if (mSwitchNetworkDialog != null && mSwitchNetworkDialog.isShowing()) {
                mSwitchNetworkDialog.dismiss();
            }
        } else if (action.getAction() == 21) {
            // 以资源ID提示错误信息
            dismissLoading();
            // The data must be an Integer string-resource id, because it is cast to int for the
            // toast.
            JAToast.show(this, (int) ((ViewAction) action).getData());
        }
    }

    /**
     * 将指定的字符串复制到剪切板中
     *
     * @param contentToCopy 需要复制的内容
     */
    private void copyToClipboard(CharSequence contentToCopy) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Puts the text on the system clipboard as a plain-text clip, then shows the confirmation
        // tip.
        ClipData clipData = ClipData.newPlainText("esee", contentToCopy);
        cmb.setPrimaryClip(clipData);

        showTipsMsg(getString(SrcStringManager.SRC_devicesetting_firmware_version_copied_ID));
    }

    private void showWechatBindDialog() {
        // Built once with fixed texts and a click listener. Margins and the confirm color are
        // applied after show(), each time the dialog is opened.
        if (mWechatBindDialog == null) {
            mWechatBindDialog = new CommonTipDialog(this);
            mWechatBindDialog.setTitleText("微信绑定");
            mWechatBindDialog.setContentText("当前APP账号未绑定微信，请先将账号进行微信绑定");
            mWechatBindDialog.setCancelText("取消");
            mWechatBindDialog.setConfirmText("去绑定");
            mWechatBindDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {

                }

                @Override
                public void confirm(View v) {
                    // If the WeChat app is missing, only a toast is shown. Otherwise the binding
                    // flag is set before the auth request, and the result returns through
                    // wxLoginSuccessCallback.
                    if (!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled()) {
                        Toast.makeText(X35DevSettingBinocularActivity.this, getString(SrcStringManager.SRC_test_noInstallation_Wechat), Toast.LENGTH_SHORT).show();
                    } else {
                        UserCache.getInstance().setWeChatBinding(true);
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "com.dalvafen.eseecloud30";
                        ApplicationHelper.getInstance().getWXApi().sendReq(req);
                    }
                }

                @Override
                public void dismiss(boolean isForce) {

                }
            });
        }
        if (!mWechatBindDialog.isShowing()) {
            mWechatBindDialog.show();
            mWechatBindDialog.setTitleTopMargin(28);
            mWechatBindDialog.setContentMargins(28, 14, 28, 28);
            mWechatBindDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        }
    }

    /**
     * 描述：微信登陆成功回调
     */
    @Override
    public void wxLoginSuccessCallback(int loginMode, boolean isRegister) {
        // Stores the login mode and then asks the ViewModel to bind, using the listener registered
        // when bind info arrived.
        UserCache.getInstance().setUserLoginMode(loginMode);
        viewModel.bindWechat();
    }

    @Override
    public void wxLoginFailCallback(int loginMode, Object... data) {

    }

    /**
     * Runs on the main thread once per Timer tick. It polls channel status, copies the progress
     * into the dialog, then ends the upgrade on completion, timeout or a new error. Returns at
     * once if the progress dialog has already been cleared.
     */
    public void handleUpgradeFirWareProgress() {
        if (mUpgradeProgressDialog == null)
            return;
        // The flag is true only when the stored type equals Integer 4109. The same test selects
        // the update mode in showVersionUpgradeDialog.
        viewModel.checkChannelStatus(viewModel.firmWareUpdateType.get().equals(4109));
        if (viewModel.firmWareUpdateProgress.get() != null) {
            // intValue drops any fraction, so a value of 45.8 shows as 45%.
            mFirmwareUpgradeProgress = viewModel.firmWareUpdateProgress.get().intValue();
            mUpgradeProgressDialog.mProgressNumber.setText((int) mFirmwareUpgradeProgress + "%");
            mUpgradeProgressDialog.mProgress.setProgress((int) mFirmwareUpgradeProgress);
        }

        // On completion, shows success, drops the dialog, clears both pending message types,
        // zeroes the counters and stops the Timer.
        if ("completed".equals(viewModel.firmWareUpdateStatus.get())) {// 固件更新成功
            showSuccessMsg(getString(SrcStringManager.SRC_deviceSetting_Firmware_successful));
            mUpgradeProgressDialog.dismiss();
            mUpgradeProgressDialog = null;
            mHandler.removeMessages(FIRMWARE_UPGRADE_PROGRESS);
            mHandler.removeMessages(FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP);
            mFirmwareUpgradeProgress = 0;
            mFirmwareUpgradeSecond = 0;
            mTimer.cancel();
        }
        mFirmwareUpgradeSecond++;
        // Ticks arrive once per second, so 1440000 ticks is 1,440,000 s, which is 400 hours,
        // before the timeout dialog appears.
        if (mFirmwareUpgradeSecond > 1440000) {// 固件更新超过最大时间
            showUpgradeFailDialog();
            mFirmwareUpgradeProgress = 0;
            mFirmwareUpgradeSecond = 0;
            mTimer.cancel();
            mUpgradeProgressDialog.dismiss();
            mUpgradeProgressDialog = null;
        }

        if (viewModel.firmWareUpdateError.get() == null) {
            return;
        }
        error = viewModel.firmWareUpdateError.get();
        if (!TextUtils.isEmpty(error)) {

            // A repeat of the last handled error returns early, so each distinct error toasts
            // once. mLastError is cleared when a new progress dialog is built.
            if (error.equals(mLastError))
                return;

            mFirmwareUpgradeProgress = 0;
            mFirmwareUpgradeSecond = 0;
            mTimer.cancel();
            mUpgradeProgressDialog.dismiss();
            mUpgradeProgressDialog = null;
            mLastError = error;
            mHandler.removeMessages(FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP);

            // Unrecognized error strings still end the upgrade, but they show no toast.
            switch (error) {
                case "UPGRADE_LOW_BATTERY":// 低电量
                    JAToast.show(X35DevSettingBinocularActivity.this, getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_battery_low), Gravity.CENTER, Toast.LENGTH_SHORT);
                    break;
                case "UPGRADE_UPLOAD_ERROR":// 固件上传失败
                    JAToast.show(X35DevSettingBinocularActivity.this, getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_upload_fail), Gravity.CENTER, Toast.LENGTH_SHORT);
                    break;
                case "UPGRADE_DOWNLOAD_ERROR":// 固件下载失败
                    JAToast.show(X35DevSettingBinocularActivity.this, getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_load_fail), Gravity.CENTER, Toast.LENGTH_SHORT);
                    break;
                case "UPGRADE_DEVICE_ERROR":// 设备升级失败
                    JAToast.show(X35DevSettingBinocularActivity.this, getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_device_fail), Gravity.CENTER, Toast.LENGTH_SHORT);
                    break;
            }
        }

    }

    /**
     * 展示修改设备名称dialog
     */
    private void showRenameDialog() {
        // The dialog and binding are built once. Later calls only refresh the name and show the
        // dialog again.
        if (mRenameDialog != null && mRenameBinding != null) {
            // do nothing
        } else {
            mRenameBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_dev_setting_set_dev_name, null, false);
            mRenameDialog = new X35BottomSheetDialog(this, mRenameBinding.getRoot());

            // Cancel triggers the cancel listener, which calls cancelRename. Confirm asks the
            // ViewModel to rename, and the dialog is closed when action 4097 arrives.
            mRenameBinding.tvCancel.setOnClickListener(v -> mRenameDialog.cancel());
            mRenameBinding.tvConfirm.setOnClickListener(v -> viewModel.doDeviceRename());
            mRenameDialog.setOnCancelListener(dialog -> viewModel.cancelRename());
        }

        mRenameBinding.setDeviceName(viewModel.getEditDeviceName());
        mRenameDialog.show();
    }

    /**
     * 隐藏修改设备名称Dialog
     */
    private void dismissRenameDialog() {
        if (mRenameDialog != null) {
            mRenameDialog.dismiss();
        }
    }


    /**
     * 设备密码为空时，显示提示Dialog让用户设置密码
     */
    private void showEmptyPwdDialog() {
        // Built and styled only on first use, with show() called before the title, content and
        // button are set. Later calls just show it if it is hidden.
        if (mPromptDialog == null) {
            mPromptDialog = new CommonTipDialog(this);
            mPromptDialog.show();
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.setContentMargins(-1, 15, -1, 15);
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
            mPromptDialog.mContentTv.setText(SrcStringManager.SRC_share_device_set_password);
            mPromptDialog.mConfirmBtn.setText(SrcStringManager.SRC_setting_password);
            mPromptDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {

                }

                @Override
                public void confirm(View v) {
                    // Confirming leads straight into the password-entry dialog.
                    showModifyPwdDialog();
                }

                @Override
                public void dismiss(boolean isForce) {

                }
            });
        }

        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }
    }

    /**
     * 显示设置设备密码Dialog
     */
    private void showModifyPwdDialog() {
        if (mModifyPwdDialog == null) {
            mModifyPwdDialog = new ShareModifyPwdDialog(this);
            mModifyPwdDialog.show();
            mModifyPwdDialog.setTitle(SrcStringManager.SRC_adddevice_set_device_password);
            mModifyPwdDialog.setContent(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mModifyPwdDialog.setCommitBtn(SrcStringManager.SRC_confirm);
            // The entered password goes to the ViewModel. The dialog is closed when the share
            // intent arrives in initData.
            mModifyPwdDialog.setSharePwdModifyClickListener((v, pwdStr) -> X35DevSettingBinocularActivity.this.viewModel.modifyPwd(pwdStr));
        }

        if (!mModifyPwdDialog.isShowing()) {
            mModifyPwdDialog.show();
        }

    }

    /**
     * 显示固件版本升级提示Dialog
     */
    private void showVersionUpgradeDialog() {
        if (mVersionUpgradeDialog == null) {
            mVersionUpgradeDialog = new CommonTipDialog(this);
            mVersionUpgradeDialog.show();

            mVersionUpgradeDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {

                }

                @Override
                public void confirm(View v) {
                    // Type 4109 starts the update in mode true and any other type in mode false.
                    // The progress dialog opens right after the request.
                    if (viewModel.firmWareUpdateType.get().equals(4109))
                        viewModel.updateFirmware(true);
                    else
                        viewModel.updateFirmware(false);
                    showUpgradeProgressDialog();
                }

                @Override
                public void dismiss(boolean isForce) {

                }
            });
            mVersionUpgradeDialog.mContentTv.setText(SrcStringManager.SRC_devSetting_deviceUpdate_tips_1);
            mVersionUpgradeDialog.mCancelBtn.setText(SrcStringManager.SRC_me_temporary);
        }

        if (!mVersionUpgradeDialog.isShowing()) {
            mVersionUpgradeDialog.show();
        }
    }

    /**
     * 显示固件升级进度Dialog
     */
    private void showUpgradeProgressDialog() {
        // Built once per upgrade: mUpgradeProgressDialog is set back to null on success, timeout
        // or error, so the next upgrade rebuilds it and restarts the polling.
        if (mUpgradeProgressDialog == null) {
            mUpgradeProgressDialog = new ProgressBarDialog(this);
            mUpgradeProgressDialog.show();
            mUpgradeProgressDialog.setCanceledOnTouchOutside(false);
            mUpgradeProgressDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_updating_firmware);
            mUpgradeProgressDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_firmware_upgrade_prompt);
            // 隐藏掉成功按钮
            mUpgradeProgressDialog.mHasSuccessfulBtn.setVisibility(View.GONE);
            // INVISIBLE keeps the long-upgrade tip's space in the layout until the delayed message
            // makes it visible.
            mUpgradeProgressDialog.mProgressTipLl.setVisibility(View.INVISIBLE);
            mUpgradeProgressDialog.mProgressTipTv.setText(SrcStringManager.SRC_devicesetting_update_a_long_time);

            // 每秒刷新一次固件更新进度
            mLastError = null;
            if (mTimer != null) {
                mTimer.cancel();
            }
            // Uses a fresh Timer with zero delay and a 1000 ms period, so the first progress tick
            // runs immediately and then once per second.
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                public void run() {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(FIRMWARE_UPGRADE_PROGRESS);
                    }
                }
            }, 0, 1000);
            if (mHandler != null) {
                // 3分钟后显示底部的长时间升级提示
                mHandler.sendEmptyMessageDelayed(FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP, 1000 * 60 * 3);
            }
            mUpgradeProgressDialog.setClickListener(new ProgressBarDialog.ClickListener() {
                @Override
                public void progressTipClickListener(View v) {
                    // The tip row opens the upgrade-exception help screen, but only if that screen
                    // resolves.
                    Intent intent = new Intent(getApplicationContext(), FirmWareUpdateExceptionTipActivity.class);
                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        X35DevSettingBinocularActivity.this.startActivity(intent);
                    }
                }

                @Override
                public void progressTipHasSuccessfulClickListener(View v) {
                }

                @Override
                public void dismiss(boolean isForce) {

                }
            });
        }

        if (!mUpgradeProgressDialog.isShowing()) {
            mUpgradeProgressDialog.show();
        }
    }

    /**
     * 固件更新超时后显示提示Dialog 确认后退出固件更新
     */
    private void showUpgradeFailDialog() {
        // Called from the timeout branch, before that branch dismisses and clears the progress
        // dialog itself.
        if (mUpgradeProgressDialog.isShowing()) {
            if (mUpgradeProgressDialog != null)
                mUpgradeProgressDialog.dismiss();
        }
        if (mUpgradeFailDialog == null) {
            mUpgradeFailDialog = new CommonTipDialog(this);
            mUpgradeFailDialog.setConfirmText(getString(SrcStringManager.SRC_newbie_guide_text_1));
            mUpgradeFailDialog.setTitleText(getString(SrcStringManager.SRC_deviceSetting_Firmware_timed_out));
            // Joins three help strings, one per line, as the body text.
            String excepnHelpStr = String.format("%1$s\n%2$s\n%3$s", getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_2), getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_5), getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_6));
            mUpgradeFailDialog.setContentText(excepnHelpStr);
            mUpgradeFailDialog.show();
            mUpgradeFailDialog.mContentTv.setGravity(Gravity.LEFT); // 内容左对齐
            mUpgradeFailDialog.setContentMargins(29f, 12.6f, 29f, 28f);
            mUpgradeFailDialog.setCanceledOnTouchOutside(false);
            mUpgradeFailDialog.hideCancelBtn();
            mUpgradeFailDialog.mTitleTv.setVisibility(View.VISIBLE);
            mUpgradeFailDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        }

        if (!mUpgradeFailDialog.isShowing()) {
            mUpgradeFailDialog.show();
        }
    }

    /**
     * Inflates the skeleton layout only once. The listener resets fitsSystemWindows after
     * inflation when the status bar is enabled.
     */
    private void inflateViewStub() {
        if (!binding.viewStub.isInflated()) {
            ViewStub viewStub = binding.viewStub.getViewStub();
            viewStub.setLayoutResource(R.layout.x35_main_layout_dev_setting_loading_skeleton);
            binding.viewStub.setOnInflateListener((stub, inflated) -> {
                if (StatusBarUtils.isStatusBarEnable(this)) {
                    // 重新设置根布局的fitsSystemWindows
                    StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                }
            });
            mStubView = viewStub.inflate();
        }
    }

    /**
     * 显示骨架屏视图
     */
    private void showSkeletonUI() {
        // The first show inflates the stub and looks up root_layout. Later shows reuse
        // mSkeletonView.
        if (!binding.viewStub.isInflated()) {
            inflateViewStub();
            mSkeletonView = mStubView.findViewById(R.id.root_layout);
        }

        if (mSkeletonView != null) {
            recursionView(mSkeletonView, true);
        }
    }

    /**
     * 遍历视图集合对需要做动画的视图执行动画，此处只对最底层View生效，
     *
     * @param rootView 根View
     * @param start    是否开始执行动画
     */
    public void recursionView(View rootView, boolean start) {
        // Only leaf views are animated; every ViewGroup level is descended into.
        if (rootView instanceof ViewGroup) { // Group则继续执行递归
            ViewGroup group = (ViewGroup) rootView;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                recursionView(group.getChildAt(i), start);
            }
        } else { // 最底层View则执行动画
            animate(rootView, start);
        }
    }

    /**
     * 对视图执行透明度在变化的动画
     *
     * @param view  需要执行动画的View
     * @param start 是否开始执行动画
     */
    private void animate(View view, boolean start) {
        if (start) {
            // Pulses alpha 0.7 → 0.4 → 0.7 over 2000 ms and repeats indefinitely until cancelled.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.7f, 0.4f, 0.7f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(2000);
            animator.start();
            mSkeletonAnimators.add(animator);
        } else {
            // On stop, the first leaf visited cancels every stored animator and empties the list.
            // The remaining leaves only clear their view animation.
            for (ObjectAnimator animator : mSkeletonAnimators) {
                animator.cancel();
            }
            mSkeletonAnimators.clear();
            view.clearAnimation();
        }
    }

    /**
     * 对骨架屏做不可见改变处理，并停止所有动画
     */
    private void hideSkeletonUI() {
        // Does nothing if the stub was never inflated. Otherwise it hides the skeleton and walks
        // it with start false to stop the animators.
        if (mStubView != null) {
            mStubView.setVisibility(View.GONE);
            // 对所有视图执行，此处为停止动画
            recursionView(mSkeletonView, false);
        }
    }

    private void showShouldSetWifiDialog() {
        // Built once, cannot be dismissed by back or an outside tap, and uses the cancel button as
        // the "go set" action.
        if (mShouldSetWifiDialog == null) {
            mShouldSetWifiDialog = new CommonTipDialog(this);
            mShouldSetWifiDialog.show();
            mShouldSetWifiDialog.setCancelable(false);
            mShouldSetWifiDialog.setCanceledOnTouchOutside(false);
            mShouldSetWifiDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mShouldSetWifiDialog.mCancelBtn.setText(SrcStringManager.SRC_devicelist_to_set);
            mShouldSetWifiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mShouldSetWifiDialog.mTitleTv.setText(SrcStringManager.SRC_Devicesetting_WiFi_not_setup);
            mShouldSetWifiDialog.mContentTv.setText(SrcStringManager.SRC_Devicesetting_WiFi_not_setup_describe);
            mShouldSetWifiDialog.setTitleTopMargin(29f);
            mShouldSetWifiDialog.setContentMargins(29f, 12.6f, 29f, 28f);
            mShouldSetWifiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {
                    // Opens the Wi-Fi setting screen through mWifiSettingLauncher, so the result
                    // is handled by its callback.
                    mWifiSettingLauncher.launch(viewModel.getWifiSetIntent(true));
                }

                @Override
                public void confirm(View v) {

                }

                @Override
                public void dismiss(boolean isForce) {
                    // Only a dismiss with isForce true refreshes the network mode.
                    if (isForce) {
                        viewModel.refreshNetworkMode();
                    }
                }
            });
        }

        if (!mShouldSetWifiDialog.isShowing()) {
            mShouldSetWifiDialog.show();
        }
    }

    private void showSetWifiFailedDialog() {
        // Built once, with a single confirm button and no click listener.
        if (mSetWifiFailedDialog == null) {
            mSetWifiFailedDialog = new CommonTipDialog(this);
            mSetWifiFailedDialog.show();
            mSetWifiFailedDialog.hideCancelBtn();
            mSetWifiFailedDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mSetWifiFailedDialog.mTitleTv.setVisibility(View.VISIBLE);
            mSetWifiFailedDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_network_configure_fail);
            mSetWifiFailedDialog.mContentTv.setText(SrcStringManager.SRC_Devicesetting_check_WiFi_status_select_signal);
            mSetWifiFailedDialog.setTitleTopMargin(29.3f);
            mSetWifiFailedDialog.setContentMargins(-1, 12.6f, -1, 28.3f);
        }

        if (!mSetWifiFailedDialog.isShowing()) {
            mSetWifiFailedDialog.show();
        }
    }

    /**
     * 4G SIM卡处于异常状态 显示Dialog
     */
    private void showSimCardExceptionDialog() {
        // Built once and not dismissable by back or an outside tap. Only a dismiss with isForce
        // true refreshes the network mode.
        if (mSimCardExceptionDialog == null) {
            mSimCardExceptionDialog = new CommonTipDialog(this);
            mSimCardExceptionDialog.show();
            mSimCardExceptionDialog.setCancelable(false);
            mSimCardExceptionDialog.setCanceledOnTouchOutside(false);
            mSimCardExceptionDialog.hideCancelBtn();
            mSimCardExceptionDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mSimCardExceptionDialog.mTitleTv.setVisibility(View.VISIBLE);
            mSimCardExceptionDialog.mTitleTv.setText(SrcStringManager.SRC_Devicesetting_SIM_card_abnormality);
            mSimCardExceptionDialog.mContentTv.setText(SrcStringManager.SRC_Devicesetting_Unable_read_SIM_check_insertion_status);
            mSimCardExceptionDialog.setTitleTopMargin(29.3f);
            mSimCardExceptionDialog.setContentMargins(19.9f, 12.6f, 19.9f, 28.3f);
            mSimCardExceptionDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {

                }

                @Override
                public void confirm(View v) {

                }

                @Override
                public void dismiss(boolean isForce) {
                    if (isForce) {
                        viewModel.refreshNetworkMode();
                    }
                }
            });
        }

        if (!mSimCardExceptionDialog.isShowing()) {
            mSimCardExceptionDialog.show();
        }
    }

    /**
     * 删除并重置设备
     */
    private void handleRebuildDevice() {
        // Built once. The clear-history checkbox appears only if the ViewModel supports it, and
        // its row is hidden in local mode. Confirm passes the checkbox state to deleteAndResetDev.
        if (mResetDialog == null) {
            mResetDialog = new CommonCheckDialog(this);
            mResetDialog.show();
            // 支持清除报警历史时显示复选项
            if (viewModel.supportClearAlarmHistory()) {
                mResetDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
            } else {
                mResetDialog.switchCheckLayout(false, false);
            }
            mResetDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
            mResetDialog.mCheckTv.setText(getString(SrcStringManager.SRC_devicesetting_delete_reset_camera_clear_alarm_message));
            mResetDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_delete_reset_camera_prompt);
            mResetDialog.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mResetDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c9));
            mResetDialog.setContentMargins(-1, -1, -1, 25);
            if (OpenAPIManager.getInstance().isLocalMode()) {
                mResetDialog.mCheckLl.setVisibility(View.GONE);
            }
            mResetDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {
                }

                @Override
                public void confirm(View v) {
                    // Loading stays up until the ViewModel result arrives; getResetResult then
                    // starts the next screen.
                    showLoading();
                    viewModel.deleteAndResetDev(mResetDialog.getChecked());
                }

                @Override
                public void dismiss(boolean isForce) {

                }
            });
        }
        if (!mResetDialog.isShowing()) {
            mResetDialog.show();
        }

    }

    private void handleDeleteDevice() {
        // Built once, with the check layout switched off. The click listener is reassigned on
        // every call. Confirm always calls deleteAndResetDev(false).
        if (mDeleteDialogV2 == null) {
            mDeleteDialogV2 = new CommonCheckDialog(this);
            mDeleteDialogV2.show();
            mDeleteDialogV2.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            mDeleteDialogV2.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mDeleteDialogV2.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c85));
            mDeleteDialogV2.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mDeleteDialogV2.mContentTv.setTextColor(getResources().getColor(R.color.src_black));
            mDeleteDialogV2.mContentTv.setTextSize(15);
            mDeleteDialogV2.setCheckMargins(15, 15, 26, -2, -1, Gravity.CENTER);
            mDeleteDialogV2.mCheckTv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mDeleteDialogV2.mCheckTv.setText(SrcStringManager.SRC_devicelist_delete_reset);
            mDeleteDialogV2.mCheckTv.setTextColor(getResources().getColor(R.color.src_c83));
            mDeleteDialogV2.setCheckImageSize(15, 15);
            mDeleteDialogV2.setChecked(false, R.mipmap.icon_profile_elect, R.mipmap.icon_uncheck);
            mDeleteDialogV2.setContentMargins(15, 30, 15, 30);
            mDeleteDialogV2.switchCheckLayout(false, false);
            mDeleteDialogV2.mContentTv.setText(SrcStringManager.SRC_devSetting_delete_ask);
        }
        mDeleteDialogV2.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View v) {
            }

            @Override
            public void confirm(View v) {
                showLoading();
                viewModel.deleteAndResetDev(false);
            }

            @Override
            public void dismiss(boolean isForce) {

            }
        });
        if (!mDeleteDialogV2.isShowing()) {
            mDeleteDialogV2.show();
        }
    }

    /**
     * 显示重启设备确认Dialog
     */
    private void showRebootCameraPrompt() {
        // Built once. Confirm shows loading and asks the ViewModel to reboot the device.
        if (mRebootDialog == null) {
            mRebootDialog = new CommonTipDialog(this);
            mRebootDialog.show();
            mRebootDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_restart_camera_prompt);
            mRebootDialog.setContentMargins(-1, 41, -1, 49);
            mRebootDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {

                }

                @Override
                public void confirm(View v) {
                    showLoading();
                    viewModel.rebootCamera();
                }

                @Override
                public void dismiss(boolean isForce) {

                }
            });
        }

        if (!mRebootDialog.isShowing()) {
            mRebootDialog.show();
        }
    }

    private void showLimitOtherCardDialog() {
        // A new dialog on every call, not kept in a field. The password field is hidden and the
        // title carries the message. Margins of 33dp and 22dp and side padding of 31dp are
        // converted to pixels.
        final DevicePwdDialog limitDialog = new DevicePwdDialog(this);
        limitDialog.show();
        limitDialog.mCommitBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        limitDialog.mPwdEt.setVisibility(View.GONE);

        limitDialog.mTitleTv.setText(SrcStringManager.SRC_devicelist_not_supported_prompt);
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) limitDialog.mTitleTv.getLayoutParams();
        textLayoutParams.topMargin = ConvertUtils.dp2px(33f);
        textLayoutParams.bottomMargin = ConvertUtils.dp2px(22f);
        limitDialog.mTitleTv.setLayoutParams(textLayoutParams);
        limitDialog.mTitleTv.setGravity(Gravity.CENTER);
        limitDialog.mTitleTv.setPaddingRelative(ConvertUtils.dp2px(31f), 0, ConvertUtils.dp2px(31f), 0);
        limitDialog.setCanceledOnTouchOutside(true);

        // Either button simply dismisses the dialog.
        limitDialog.setOnClickBtnListener((cancel, confirm) -> limitDialog.dismiss());

        limitDialog.show();
    }

    private void turn2SignalWeakHelpPage() {
        // The ViewModel may return null. The screen opens only for a non-null intent that
        // resolves.
        Intent signalWeakHelpIntent = viewModel.getSignalWeakHelpIntent();
        if (signalWeakHelpIntent != null && getPackageManager().resolveActivity(signalWeakHelpIntent, 0) != null) {
            startActivity(signalWeakHelpIntent);
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. Only RESULT_OK with data is handled: a RESULT extra of
     * true refreshes and switches to Wi-Fi mode, and false or missing shows the failure dialog.
     */
    private final ActivityResultLauncher<Intent> mWifiSettingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            boolean isSuccess = result.getData().getBooleanExtra("RESULT", false);
            if (isSuccess) {
                viewModel.refreshNetworkModeAndSwitchWifiMode();
            } else {
                showSetWifiFailedDialog();
            }
        }
    });

}
