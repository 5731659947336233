/*
 * Shows the result page once a device has been added by ID or has had its network configured, and
 * runs the last server steps from there. The BUNDLE_FROM_ID_ADD extra picks the mode in init, and
 * that mode then decides the texts, the voice prompt, the page timer and what the success button
 * does. The parent's task callbacks are overridden. A server add or modify timeout with code -9998
 * falls back to addLocalDevice, and a finished task relaunches this same activity in ID-add mode
 * with the guide shown. onResume starts a timer for the current mode, and onPause or uploadLog
 * turns it into a page duration under a key chosen by mode and guide visibility.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceSuccessV2Binding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * <pre>
 *     desc   : 设备添加成功页
 * </pre>
 */
public class AddDeviceSuccessV3Activity extends AddDeviceSuccessV2Activity {

    private static final String TAG = "AddDeviceSuccessV3Activity";
    /**
     * 跳转到本页的来源，是否为id下添加，默认不是
     */
    public static final String BUNDLE_FROM_ID_ADD = "bundle_from_id_add";
    /**
     * 是否显示引导页
     */
    public static final String BUNDLE_SHOW_GUIDE = "bundle_show_guide";

    protected void init() {
        super.init();
        Intent intent = getIntent();
        // mIDAdd defaults to false, which means network-config mode; onResume, onSuccessClicked
        // and the page timer all branch on it later.
        mIDAdd = intent.getBooleanExtra(BUNDLE_FROM_ID_ADD, false);
        boolean showGuide =  getIntent().getBooleanExtra(BUNDLE_SHOW_GUIDE,false);
        mCommonIncludeBinding.commonTitleTv.setText(com.bravora.modulesrc.SrcStringManager.SRC_adddevice_connect_result);
        String prompt;
        // In ID-add mode a voice prompt plays only when the guide is requested and the language
        // contains "zh" or "en"; any other language gets no sound.
        if (mIDAdd) {
            if(showGuide){
                mBinding.guideLl.setVisibility(View.VISIBLE);
                String language =  LocaleUtil.getInstance().getLocale().getLanguage();
                if(language.contains("zh")){
                    playSound(R.raw.add_success);
                }else if(language.contains("en")){
                    playSound(R.raw.en_add_success);
                }
            }
            mBinding.promptTitleTv.setText(SrcStringManager.SRC_adddevice_added);
            // Any exception while formatting, such as a null mSetupInfo or a format specifier that
            // doesn't match, falls back to the unformatted string.
            try {
                prompt = String.format(getSourceString(SrcStringManager.SRC_adddevice_add_success_prompt), mSetupInfo.getEseeId());
            } catch (Exception e) {
                prompt = getSourceString(SrcStringManager.SRC_adddevice_add_success_prompt);
            }
        } else {
            mBinding.promptTitleTv.setText(SrcStringManager.SRC_adddevice_configure_network_succed);
            try {
                prompt = String.format(getSourceString(SrcStringManager.SRC_adddevice_configure_network_success), mSetupInfo.getEseeId());
            } catch (Exception e) {
                prompt = getSourceString(SrcStringManager.SRC_adddevice_configure_network_success);
            }
            mBinding.successBtn.setText(SrcStringManager.SRC_interface_continue);
            String language =  LocaleUtil.getInstance().getLocale().getLanguage();
            if(language.contains("zh")){
                playSound(R.raw.setup_success_go_to_set_name_and_password);
            }else if(language.contains("en")){
                playSound(R.raw.en_setup_success_go_to_set_name_and_password);
            }
        }
        mBinding.promptMsgTv.setText(prompt);
        // complete() and the addLocalDevice callback both check mHandler for null, so their
        // delayed work only happens once this handler exists.
        mHandler = new Handler();

        // The four labels are resolved in this order for the progress view; text is sized from
        // resId, so adding an id here adds a step.
        int[] resId = new int[]{
                com.bravora.modulesrc.SrcStringManager.SRC_adddevice_scan_code_nav,
                com.bravora.modulesrc.SrcStringManager.SRC_adddevice_even_hotspot_nav,
                com.bravora.modulesrc.SrcStringManager.SRC_adddevice_select_add_nav,
                com.bravora.modulesrc.SrcStringManager.SRC_completion};
        String[] text = new String[resId.length];
        for (int index = 0; index < text.length; index++) {
            text[index] = getSourceString(resId[index]);
        }
        mBinding.processPv.setTexts(text);

    }

    private boolean mIDAdd;
    /**
     * Start times in milliseconds, mStartTime for ID-add mode and mStartTime2 for network-config
     * mode; zero means no timer is running.
     */
    private long mStartTime;
    private long mStartTime2;
    private long mEndTime;

    /**
     * Each resume starts only the timer for the current mode, and handlePageTime zeroes it on
     * pause, so each visible stretch is recorded once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIDAdd) {
            mStartTime = System.currentTimeMillis();
        } else {
            mStartTime2 = System.currentTimeMillis();
        }
    }

    /**
     * Created lazily by showErrDialog and reused across calls; onDestroy dismisses it and drops
     * the reference.
     */
    private CommonTipDialog mErrDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mErrDialog != null) {
            if (mErrDialog.isShowing()) {
                mErrDialog.dismiss();
            }
            mErrDialog = null;
        }
    }

    /**
     * For the two server tags the error code is derived from param. Code -9998 with a started
     * local add counts as handled; otherwise control falls through to default and the parent
     * handles the timeout.
     */
    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object param, long timeout) {
        switch (tag) {
            case ADD_TO_SERVER:
            case MODIFY_ON_SERVER:
                TaskErrorParam errorParam = new TaskErrorParam();
                genTaskErrorCode(param, errorParam);
                if (errorParam.getCode() == -9998 && addLocalDevice()) {
                    return true;
                }
            default:
                break;
        }
        return super.onTaskTimeout(tag, param, timeout);
    }

    /**
     * CHECK_ID_FORMAT receives a one-element array holding the current mSetupInfo; every other tag
     * keeps the parent's parameters.
     */
    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam taskParam) {
        switch (tag) {
            case CHECK_ID_FORMAT:
                taskParam.objects = new Object[1];
                taskParam.objects[0] = mSetupInfo;
                break;
            default:
                super.getTaskParam(tag, taskParam);
                break;
        }
    }

    /**
     * A non-null DEVICE_CLOUD_PROMOTION result replaces mSetupInfo before the parent sees the
     * change, so later steps such as the cloud URL check use it; param must be a DeviceSetupInfo
     * or the cast throws.
     */
    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object param, boolean isSuccess) {
        if (tag == DeviceSetupTag.DEVICE_CLOUD_PROMOTION && param != null) {
            mSetupInfo = (DeviceSetupInfo) param;
        }
        super.onTaskChanged(tag, param, isSuccess);
    }

    /**
     * The success button is disabled and dimmed, then restored 3000 ms later; if mHandler is null
     * it stays disabled until handleError() restores it.
     */
    protected void complete() {
        mBinding.successBtn.setEnabled(false);
        mBinding.successBtn.setAlpha(0.5f);
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.successBtn.setEnabled(true);
                    mBinding.successBtn.setAlpha(1f);
                }
            }, 3000);
        }
        super.complete();
    }

    /**
     * When the connect ID changed, a local broadcast carries the new ID so listeners can update
     * that device without reloading the list. Private info and the device list are cleared before
     * mSetupInfo goes into the intent. The page then relaunches itself in ID-add mode with the
     * guide and finishes. A null mSetupInfo leaves the page as it is.
     */
    @Override
    protected void onTaskFinish() {
        mIsFinish = true;
        dismissLoading();
        saveAddDeviceInfo();
        if (mSetupInfo != null) {
            if (mSetupInfo.isInfoChanged()) {
                Log.d(TAG, "onTaskFinish: changed connected id = " + mSetupInfo.getConnectId());
                Bundle extra = new Bundle();
                extra.putBoolean("key_action_update_device_enable_get_list", false);
                extra.putString("key_action_update_device_connect_key",
                        mSetupInfo.getConnectId());
                Intent updateDeviceConnect = new Intent("action_update_device_connect");
                updateDeviceConnect.putExtras(extra);
                LocalBroadcastManager.getInstance(this).sendBroadcast(updateDeviceConnect);
            }
            mSetupInfo.setPrivateInfo(null);
            mSetupInfo.setDeviceList(null);
            Intent intent = new Intent(this, AddDeviceSuccessV3Activity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            intent.putExtra(BUNDLE_FROM_ID_ADD,true);
            intent.putExtra(BUNDLE_SHOW_GUIDE,true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Always returns true, whatever the state.
     */
    protected boolean onBackClicked() {
        return true;
    }

    /**
     * Left empty so this page shows no success toast.
     */
    protected void showSuccessToast() {
    }

    protected int showContentTipId() {
        return com.bravora.modulesrc.SrcStringManager.SRC_addDevice_success;
    }

    /**
     * Restores the button that complete() disabled, so a failure does not leave it dimmed until
     * the 3-second delay runs out.
     */
    protected void handleError() {
        super.handleError();
        mBinding.successBtn.setEnabled(true);
        mBinding.successBtn.setAlpha(1f);
    }

    /**
     * Time of the last accepted success click in milliseconds; zero until the first click.
     */
    private long mClickedSuccessTime;

    @Override
    public void onSuccessClicked(View view) {
        // Debounce: a click within 500 ms of the last accepted one is dropped and does not move
        // the reference. With clicks at 1000, 1400 and 1600 ms, the second is ignored and the
        // third is accepted as the new reference.
        if (mIDAdd) {
            if (mClickedSuccessTime == 0) {
                mClickedSuccessTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - mClickedSuccessTime <= 500) {
                return;
            } else {
                mClickedSuccessTime = System.currentTimeMillis();
            }
            // With a cloud URL, the bulky fields are cleared and the info goes to the cloud
            // promotion page while this page stays open; otherwise the log is uploaded and the app
            // returns to main after 500 ms.
            if (!TextUtils.isEmpty(mSetupInfo.getCloudUrl())) {
                mSetupInfo.setPrivateInfo(null);
                mSetupInfo.setDeviceList(null);
                mSetupInfo.setCodeExtra(null);
                RouterUtil.build("/ModuleDevice/CloudPromotionActivity")
                        .withSerializable("intent_setup_info", mSetupInfo)
                        .navigation(this);
            } else {
                postTimerRunnable(new Runnable() {
                    @Override
                    public void run() {
                        uploadLog();
                        backToMain(1, true, 0);
                    }
                }, 500);
            }
        } else {
            super.onSuccessClicked(view);
        }
    }

    /**
     * After the parent handles the reconnect, the success button is re-enabled through
     * handleError().
     */
    @Override
    protected void onIPCWifiConnected() {
        super.onIPCWifiConnected();
        handleError();
    }

    /**
     * Codes -5, 3001 and 3303 are handled here: the log is uploaded with the code, any third-party
     * binding is undone, loading is dismissed and the blocking dialog shown, and true is returned.
     * All other codes go to the parent.
     */
    protected boolean handleError(int errorNo, BaseInfo baseInfo) {
        switch (errorNo) {
            case -5:
            case 3001:
            case 3303:
                handleUploadLog(errorNo);
                unbindThirdDeviceIfBound();
                dismissLoading();
                showErrDialog();
                return true;
            default:
                return super.handleError(errorNo, baseInfo);
        }
    }

    /**
     * Built and shown once on the first call. It can't be cancelled by back or an outside touch
     * and has no cancel button, so confirm, which returns to the first activity, is the only way
     * out.
     */
    private void showErrDialog() {
        if (mErrDialog == null) {
            mErrDialog = new CommonTipDialog(this);
            mErrDialog.show();
            mErrDialog.setCanceledOnTouchOutside(false);
            mErrDialog.setCancelable(false);
            mErrDialog.hideCancelBtn();
            mErrDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mErrDialog.mConfirmBtn.setText(com.bravora.modulesrc.SrcStringManager.SRC_cloud_error_tips_drop);
            mErrDialog.mContentTv.setText(com.bravora.modulesrc.SrcStringManager.SRC_adddevice_Isolation_equipment);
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
                public void dismiss(boolean clicked) {

                }
            });
        }
        // On the first call the dialog is already showing from the build step, so this only
        // re-shows a dialog that was hidden later.
        if (!mErrDialog.isShowing()) {
            mErrDialog.show();
        }
    }

    /**
     * In local mode nothing is sent and false is returned. Otherwise the add request is sent with
     * the token and the setup fields, and true is returned at once, before any result arrives.
     */
    private boolean addLocalDevice() {
        if (OpenAPIManager.getInstance().isLocalMode()) {
            return false;
        }
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(
                mAccessToken, mSetupInfo.getEseeId(), null, mSetupInfo.getDeviceUser(),
                mSetupInfo.getDevicePassword(), mSetupInfo.getDeviceNick(), mSetupInfo.getDeviceType(),
                mSetupInfo.getChannelCount(), mSetupInfo.getDetail(), mSetupInfo.getSerialId(),
                0, null, true, UserCache.getInstance().getUserName(),
                BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo result, IOException exception) {
                        // Result code 1 counts as success and finishes the flow. Any other code
                        // dismisses loading, shows a failure toast and closes the page 500 ms
                        // later. If mHandler is null, the toast and close are skipped.
                        switch (resultCode) {
                            // Success reuses onTaskFinish, so the page relaunches in ID-add mode
                            // just as after a normal finish.
                            case 1:
                                AddDeviceSuccessV3Activity.this.onTaskFinish();
                                break;
                            default:
                                AddDeviceSuccessV3Activity.this.dismissLoading();
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(SrcStringManager.SRC_addDevice_add_failure, Gravity.CENTER);
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    AddDeviceSuccessV3Activity.this.finish();
                                                }
                                            }, 500);
                                        }
                                    });
                                }
                                break;
                        }
                    }
                });
        return true;
    }

    /**
     * Cloud promotion is checked only when not in local mode.
     */
    @Override
    protected boolean shouldCheckCloudPromotion() {
        return !OpenAPIManager.getInstance().isLocalMode();
    }

    /**
     * Records the page time on every pause; the timer is zeroed, so a later pause without a resume
     * records nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handlePageTime();
    }
    /**
     * The ID-add timer is logged under "9400" when the guide is visible and "9300" otherwise, and
     * the network-config timer under "9200". Zeroing after recording stops a second count when
     * uploadLog runs before onPause.
     */
    private void handlePageTime(){
        if (mStartTime != 0) {
            if(mBinding.guideLl.getVisibility() == View.VISIBLE){
                RecordTime("9400",mStartTime);
            }else{
                RecordTime("9300",mStartTime);
            }
            mStartTime = 0;
        }else if(mStartTime2 != 0){
            RecordTime("9200",mStartTime2);
            mStartTime2 = 0;
        }
    }
    /**
     * The duration is in whole seconds, truncated: a start at 10000 ms and an end at 12999 ms give
     * 2.
     */
    private void RecordTime(String key,long startTime){
        mEndTime = System.currentTimeMillis();
        long time = (mEndTime - startTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime(key,time);
    }

    /**
     * The pending page time is recorded first so it is part of the upload; if no collector can be
     * restored, a new AddDeviceLog is uploaded instead.
     */
    private void uploadLog() {
        handlePageTime();
        AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
        (logCollector == null ? new AddDeviceLog() : logCollector).upload();
    }
}
