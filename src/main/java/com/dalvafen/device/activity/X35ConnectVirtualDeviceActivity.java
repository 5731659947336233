/*
 * Drives the connect step of adding a device over either a physical card or, when that flag is
 * off, an eSIM. It reads the setup info and two intent flags, supplies per-task parameters to the
 * task manager inherited from BaseConnectDeviceActivity, and reacts to its timeout, error and
 * change callbacks. Progress is shown as a number whose animated value also drives the circular
 * bar, while a TimerHandler's base time root is raised as CONNECT_DEVICE_2 runs long. Timeouts and
 * errors either advance, retry, show a blocking bound dialog or end on a failure screen.
 * Completion routes to a success or eSIM package screen, and both exits clear the task stack and
 * finish.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.common.AddDeviceFailedV2Activity;
import com.dalvafen.device.activity.connect.BaseConnectDeviceActivity;
import com.dalvafen.device.activity.server.X35AddDeviceSuccessActivity;
import com.dalvafen.device.activity.server.X35ESimPackageActivity;
import com.dalvafen.device.databinding.X35DeviceActivityConnectDeviceBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.handler.TimerHandler;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.VConInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.modulesrc.SrcStringManager;

public class X35ConnectVirtualDeviceActivity extends BaseConnectDeviceActivity<X35DeviceActivityConnectDeviceBinding> {

    private static final String TAG = "X35ConVirDevActivity";
    /**
     * Intent extra keys read in initPreData; both default to false when absent. goToFailedPage
     * also forwards BUNDLE_FROM_SCAN_QR as true to the card help screen.
     */
    public static final String BUNDLE_FROM_SCAN_QR = "bundle_from_scan_qr";
    public static final String BUNDLE_PHYSICAL_CARD = "bundle_physical_card";

    /**
     * Millisecond limits used by onTaskTimeout for a physical card: 3 * 60 * 1000 = 180000 before
     * failing, with slowdown marks at 60000 and, as max minus slowdown, 120000.
     */
    private static final long SIM_MAX_COST_TIME = 3 * 60 * 1000;
    private static final long SIM_SLOWDOWN_COST_TIME = 60 * 1000;
    /**
     * eSIM limits: 300000 ms before CONNECT_DEVICE_2 fails, and 180000 ms before the timer is
     * slowed.
     */
    private static final long ESIM_MAX_COST_TIME = 5 * 60 * 1000;
    private static final long ESIM_SLOWDOWN_COST_TIME = 3 * 60 * 1000;

    /**
     * Both dialogs are created lazily on first use, reused afterwards, and dismissed and released
     * in onDestroy.
     */
    private CommonTipDialog mDevBoundDialog;
    private CommonTipDialog mExitDialog;
    private boolean mFormScanQr;
    private boolean mUsePhysicalCard;
    /**
     * Assigned in intiData after super.init, so code that may run earlier checks it for null.
     */
    private TimerHandler mTimerHandler;

    @Override
    protected void init() {
        // Without the setup info no task parameter could be built, so the activity closes before
        // any base initialization runs.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        if (mSetupInfo == null) {
            finish();
            return;
        }

        // The flags are read before super.init so anything the base initialization triggers
        // already sees them.
        initPreData();
        super.init();
        intiData();
        initEvent();
    }

    private void initPreData() {
        mFormScanQr = getIntent().getBooleanExtra(BUNDLE_FROM_SCAN_QR, false);
        mUsePhysicalCard = getIntent().getBooleanExtra(BUNDLE_PHYSICAL_CARD, false);
    }

    private void intiData() {
        // The base time root differs per card type, and handleProgressChanged restores the same
        // pair of values on reset, so both places must change together.
        mTimerHandler = initTimerHandler();
        mTimerHandler.setTimeout(99);
        if (mUsePhysicalCard) {
            mTimerHandler.setBaseTimeRoot(1150);
        } else {
            mTimerHandler.setBaseTimeRoot(2500);
        }
        mTimerHandler.setRandomTimeRoot(10);
    }

    private void initEvent() {
        // The animated number is the single source of progress: each intermediate value it reports
        // is copied onto the circular bar, which is why handleProgressChanged only animates the
        // number.
        mBinding.progressNttv.setValueCallback(value -> {
            mBinding.progressCpv.setProgress(value);
        });
    }

    @Override
    protected void initView() {
        super.initView();

        setBaseTitle(getSourceString(SrcStringManager.SRC_add_Configure_device));

        mBinding.progressCpv.setProgress(1);
        mBinding.stepTv.setText(SrcStringManager.SRC_add_Networking);
        mBinding.progressNttv.setNumber(1);
        // The physical card variant swaps only the first paragraph; the second, which holds the
        // clickable phrase, is shared.
        String descriptionL = getSourceString(SrcStringManager.SRC_add_connection_process_minutes_not_leave_this_page);
        if (mUsePhysicalCard) {
            descriptionL = getSourceString(SrcStringManager.SRC_add_connection_process_minutes_not_leave_this_page_1);
        }
        String descriptionR = getSourceString(SrcStringManager.SRC_add_Click_hear_broadcast_Network_failed);
        String descriptionT = String.format("%1$s\n%2$s", descriptionL, descriptionR);
        final String clickText = getSourceString(SrcStringManager.SRC_click_here);
        SpannableString ss = new SpannableString(descriptionT);

//        设置文字的单击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Acts only while a task is current. The tag is captured before stopTask and
                // clearTask so the failure screen learns which step the user abandoned, reported
                // as not a timeout.
                if (mTaskManager != null && mTaskManager.getTaskTag() != null) {
                    DeviceSetupTag failedTag = mTaskManager.getTaskTag();
                    mTaskManager.stopTask();
                    mTaskManager.clearTask();
                    goToFailedPage(failedTag, false);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.src_c1));
                ds.setAntiAlias(true);
                ds.setDither(true);
            }
        };
        // If the localized clickable phrase does not occur in the joined text, indexOf returns -1
        // and the text is shown without a link instead of passing a negative start to setSpan.
        int start = descriptionT.indexOf(clickText);
        int end = start + clickText.length();
        if (start >= 0) {
            ss.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mBinding.descriptionTv.setText(ss);
        // LinkMovementMethod routes touches to the ClickableSpan; without it the span is drawn but
        // never fires.
        mBinding.descriptionTv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected X35DeviceActivityConnectDeviceBinding bindView() {
        return X35DeviceActivityConnectDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared first so a running number animation stops writing into the
        // circular bar once destruction starts.
        mBinding.progressNttv.setValueCallback(null);
        super.onDestroy();

        if (mDevBoundDialog != null) {
            if (mDevBoundDialog.isShowing()) {
                mDevBoundDialog.dismiss();
            }

            mDevBoundDialog = null;
        }

        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }

            mExitDialog = null;
        }
    }

    @Override
    protected void showExitDialog() {
        // The dialog cannot be closed by back or an outside touch. Only Cancel dismisses it, while
        // the drop button leaves through backToMain(1, false, 0).
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.setCancelable(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_device_network_want_exit);
            mExitDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mExitDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mExitDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c118));
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View v) {
                    mExitDialog.dismiss();
                }

                @Override
                public void dismiss(boolean fromUser) {

                }
            });
        }

        // Later calls reuse the configured dialog and show it again only if it is hidden.
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * Returns the current number when the request would not move forward, and -1 both after a
     * reset and after starting an animation. Example: with the number at 40, a request of 30 or 40
     * returns 40 and changes nothing, while 55 animates to 55 and returns -1.
     */
    @Override
    protected int handleProgressChanged(int progress) {
        int curProgress = mBinding.progressNttv.getNumber();
        // A progress of -1 restarts the display at 1 and puts the timer back to its starting base
        // time root, undoing any slowdown applied in onTaskTimeout.
        if (progress == -1) {
            mBinding.progressNttv.setNumber(1);
            mBinding.progressCpv.setProgress(1);
            if (mTimerHandler != null) {
                if (mUsePhysicalCard) {
                    mTimerHandler.setBaseTimeRoot(1150);
                } else {
                    mTimerHandler.setBaseTimeRoot(2500);
                }
            }
            return progress;
        } else if (progress <= curProgress) {
            return curProgress;
        }

        mBinding.progressNttv.setNumberWithAnim(progress);
        return -1;
    }

    @Override
    protected void handleTimeRoot(DeviceSetupTag taskTag, TimerHandler timerHandler, int timeRoot) {

    }

    /**
     * Returns true when the timeout was handled here and false to let the task keep running;
     * CONNECT_DEVICE_2 returns true only once its limit is hit and the failure screen is opened.
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object param, long loadingTime) {
        boolean taskTimeout = false;
        switch (taskTag) {
            case GET_DEVICE_SETUP_INFO:
                // After 60000 ms the setup-info fetch is abandoned and the sequence moves on; this
                // limit uses the SIM constant for both card types.
                if (loadingTime >= SIM_SLOWDOWN_COST_TIME) {
                    doNextTask();
                    return true;
                }
                break;
            case CONNECT_DEVICE_2:
                if (mUsePhysicalCard) {
                    if (loadingTime >= SIM_MAX_COST_TIME) {
                        taskTimeout = true;
                        break;
                    } else {
                        if (mTimerHandler != null) {
                            // The later mark is tested first so it wins. At 90000 ms the base time
                            // root becomes 1400, at 150000 ms it becomes 8500, and at 180000 ms
                            // the task fails instead.
                            if (loadingTime >= (SIM_MAX_COST_TIME - SIM_SLOWDOWN_COST_TIME)) {
                                mTimerHandler.setBaseTimeRoot(8500);
                            } else if (loadingTime >= SIM_SLOWDOWN_COST_TIME) {
                                mTimerHandler.setBaseTimeRoot(1400);
                            }
                        }
                    }
                } else {
                    if (loadingTime >= ESIM_MAX_COST_TIME) {
                        taskTimeout = true;
                        break;
                    } else {
                        if (mTimerHandler != null) {
                            // Example: at 200000 ms the base time root becomes 4000; at 300000 ms
                            // the task fails.
                            if (loadingTime >= ESIM_SLOWDOWN_COST_TIME) {
                                mTimerHandler.setBaseTimeRoot(4000);
                            }
                        }
                    }
                }
                break;
            case GET_APP_ADD_MODE:
                // The add-mode query never fails on timeout: the next task is posted after a delay
                // of 30 and the timeout counts as handled.
                postTimerRunnable(this::doNextTask, 30);
                return true;
            default:
                // Any other tag is reported as handled without action.
                return true;
        }

        // The task manager is stopped and cleared before leaving so the sequence does not continue
        // behind the failure screen.
        if (taskTimeout) {
            if (mTaskManager != null) {
                mTaskManager.stopTask();
                mTaskManager.clearTask();
            }

            goToFailedPage(taskTag, true);
        }

        return taskTimeout;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object taskParam, boolean isSuccess) {
        super.onTaskChanged(taskTag, taskParam, isSuccess);
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object param) {
        switch (taskTag) {
            case GET_DEVICE_SETUP_INFO:
                // The timer is paused so no timeout fires while the non-cancelable bound dialog
                // waits for the user.
                pauseTimer();
                showDevBoundDialog();
                break;
            case GET_APP_ADD_MODE:
                // An add-mode failure does not block setup; the sequence simply continues.
                doNextTask();
                break;
            case CONNECT_DEVICE_2:
                // The error code must be an Integer. A null code is ignored, and any code other
                // than -24, -25 or -26 leaves the task as it is.
                if (param == null) {
                    return;
                }

                int errCode = (int) param;
                switch (errCode) {
                    case -26:
                    case -25:
                        // Codes -25 and -26 rerun the same task after a delay of 500, with no
                        // retry limit in this method.
                        postTimerRunnable(() -> doTask(DeviceSetupTag.CONNECT_DEVICE_2), 500);
                        break;
                    case -24:
                        // Code -24 is handled like a setup-info error.
                        pauseTimer();
                        showDevBoundDialog();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void getTaskParam(DeviceSetupTag taskTag, TaskExecParam param) {
        switch (taskTag) {
            case GET_DEVICE_SETUP_INFO:
                // The fetch is skipped when VConInfo is already present or the pre-connection did
                // not succeed. Otherwise it receives the setup info and true, after a delay of
                // 500.
                if (mSetupInfo.getVconInfo() != null) {
                    JALog.i(TAG, "已获取远程配置信息，跳过" + taskTag);
                    param.skip = true;
                } else if (!mSetupInfo.getConnectHelper().isPreConnected()) {
                    JALog.i(TAG, "热点下预连接未成功，跳过" + taskTag);
                    param.skip = true;
                } else {
                    param.objects = new Object[2];
                    param.objects[0] = mSetupInfo;
                    param.objects[1] = true;
                    param.delayTime = 500;
                }
                break;
            case GET_APP_ADD_MODE:
                if (DeviceSetupInfo.isLocalAPI) {
                    param.skip = true;
                } else if (mSetupInfo.getAllowed() != -1) {
                    JALog.i(TAG, "已经获取过添加模式，跳过 " + taskTag);
                    param.skip = true;
                } else {
                    param.objects = new Object[2];
                    param.objects[0] = mAccessToken;
                    param.objects[1] = mSetupInfo;
                }
                break;
            case CONNECT_DEVICE_2:
                // The connect task is never skipped and gets four positional arguments, whose
                // order must match what the task reads.
                param.objects = new Object[4];
                param.objects[0] = mSetupInfo;
                param.objects[1] = false;
                param.objects[2] = true;
                param.objects[3] = 2;
                break;
            default:
                super.getTaskParam(taskTag, param);
                break;
        }
    }

    @Override
    protected void goToSuccessPage() {
        // The base handler runs first, then any open exit dialog is closed so it does not outlive
        // the activity.
        super.goToSuccessPage();
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }

        Intent intent = new Intent(this, X35AddDeviceSuccessActivity.class);

        // The eSIM package screen replaces the success screen only for a non-scan,
        // non-physical-card setup whose LTE info reports SIM type "virtual" and a non-empty IMEI.
        // The null checks walk the chain so that a missing level falls back to the success screen.
        if (!mFormScanQr && !mUsePhysicalCard && mSetupInfo.getVconInfo() != null
                && mSetupInfo.getVconInfo().getIPCam() != null
                && mSetupInfo.getVconInfo().getIPCam().getLte() != null
                && mSetupInfo.getVconInfo().getIPCam().getLteModuleDetail() != null) {
            VConInfo.LteClass model = mSetupInfo.getVconInfo().getIPCam().getLte();
            VConInfo.LteModuleDetailClass details = mSetupInfo.getVconInfo().getIPCam().getLteModuleDetail();
            if (TextUtils.equals("virtual", model.getSIMType())
                    && !TextUtils.isEmpty(details.getIMEI())) {
                intent = new Intent(this, X35ESimPackageActivity.class);
            }
        }

        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        // CLEAR_TASK with NEW_TASK starts the next screen as the root of a fresh task, removing
        // this activity and the ones beneath it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void goToFailedPage(DeviceSetupTag failedTag, boolean isTimeout) {

        super.goToFailedPage(failedTag, isTimeout);
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }

        // The failure screen is chosen from the two flags. Scan with a physical card gives
        // AddDeviceFailedV2Activity marked for virtual config, and scan alone gives
        // CloudSimAgainFailActivity. A physical card alone gives CloudSimCardHelpActivity with the
        // connect status shown and the scan flag set, and neither flag gives
        // CloudSimSwitchSimActivity.
        Intent intent;
        if (mFormScanQr) {
            if (mUsePhysicalCard) {
                intent = new Intent(this, AddDeviceFailedV2Activity.class);
                intent.putExtra("bundle_config_virtual", true);
            } else {
                intent = new Intent(this, CloudSimAgainFailActivity.class);
            }
        } else if (mUsePhysicalCard) {
            intent = new Intent(this, CloudSimCardHelpActivity.class);
            intent.putExtra("bundle_show_connect_status", true);
            intent.putExtra(BUNDLE_FROM_SCAN_QR, true);
        } else {
            intent = new Intent(this, CloudSimSwitchSimActivity.class);
        }

        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void showDevBoundDialog() {
        // The exit dialog is closed first so the two dialogs never stack.
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }

        // Built without a cancel button and not cancelable, so the only way out is confirm, which
        // returns to the main screen through backToMain(1, false, 0).
        if (mDevBoundDialog == null) {
            mDevBoundDialog = new CommonTipDialog(this);
            mDevBoundDialog.show();
            mDevBoundDialog.setCancelable(false);
            mDevBoundDialog.setCanceledOnTouchOutside(false);
            mDevBoundDialog.mTitleTv.setVisibility(View.VISIBLE);
            mDevBoundDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_be_bound);
            mDevBoundDialog.mContentTv.setText(SrcStringManager.SRC_add_device_been_bound_long_press_reset_restart);
            mDevBoundDialog.hideCancelBtn();
            mDevBoundDialog.setTitleTopMargin(25f);
            mDevBoundDialog.setContentMargins(37f, 12.6f, 37f, 24f);
            mDevBoundDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mDevBoundDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean fromUser) {

                }
            });
        }

        if (!mDevBoundDialog.isShowing()) {
            mDevBoundDialog.show();
        }
    }
}
