/*
 * Tracks a set of NVR devices, asks the server which of them need a firmware repair, prompts the
 * user and then polls the status until no device is still updating. Devices enter through
 * add2CheckList, and checkDeviceShouldUpdate fetches a status for each one. processRequestResult
 * then sorts them: waiting devices open the tip dialog, whose confirm button calls updateNvrFw,
 * and a list that is all updating goes straight to the progress dialog and the polling loop.
 * Network callbacks, the single polling thread and main-thread posts all share mUpdateInfos, the
 * failed-id list and the atomic flags. release must be the last call, because it nulls the
 * handler, executor, lists and activity reference.
 */
package com.bravora.modulemain.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceNvrFixInfo;
import com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.NVRUpdateDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Desc: NvrFw升级助手
 */
public class NvrUpdateHelper {
    private static final String TAG = "NvrUpdateHelper";
    /**
     * Fragment tag used when the progress dialog is added through the FragmentManager.
     */
    private static final String TAG_UPDATE_STATUS_DIALOG = "tag_update_status_dialog";

    /**
     * Holds the activity weakly, so the helper does not keep it alive; dialogs and toasts are only
     * built when get() returns an activity.
     */
    private WeakReference<Activity> mReference;
    /**
     * Main-looper handler; network callbacks and the polling thread post all dialog work through
     * it. release nulls it, which is why every post is guarded by a null check.
     */
    private Handler mHandler;
    private CallBack mCallBack;
    /**
     * The tracked devices; the status stored on each entry drives every decision here. It is
     * copy-on-write, so the polling thread can iterate while the main thread clears or refills it.
     */
    private CopyOnWriteArrayList<DeviceNvrUpdateInfo> mUpdateInfos;
    private CommonTipDialog mTipNVRDialog;
    private FragmentManager mManager;
    /**
     * Whether the host has focus; starts true. The tip dialog is only shown while it is true, and
     * the progress dialog is only created while it is true.
     */
    private boolean mShowDialog;
    /**
     * True while a repair is considered in progress; the polling loop keeps running only while
     * this stays true.
     */
    private AtomicBoolean mUpdating;
    /**
     * Blocks a second status check while one is in flight; checkDeviceShouldUpdate also refuses to
     * run while a fix request is pending.
     */
    private AtomicBoolean mCheckRequesting;
    private AtomicBoolean mUpdateRequesting;
    private NVRUpdateDialog mNVRUpdateDialog;
    /**
     * Static, so it is shared by every instance. Cancels, empty results and repeated failures set
     * it false, and nothing shown here sets it back to true.
     */
    private static boolean sShouldCheck = true;
    /**
     * A single thread, so a second polling loop submitted while one runs only starts after the
     * first has exited.
     */
    private ExecutorService mExecutor;
    /**
     * The same list object is handed to CallBack.updateFailIds, so later adds and removes are
     * visible to whoever kept it.
     */
    private CopyOnWriteArrayList<String> mUpdateFailedIds;//记录升级异常的设备id数据
    private CommonTipDialog mFailTipDialog;

    public NvrUpdateHelper(Activity activity, FragmentManager fragmentManager, CallBack callBack) {
        mReference = new WeakReference<>(activity);
        mManager = fragmentManager;
        mUpdating = new AtomicBoolean(false);
        mCheckRequesting = new AtomicBoolean(false);
        mUpdateRequesting = new AtomicBoolean(false);
        mHandler = new Handler(Looper.getMainLooper());
        mShowDialog = true;
        mExecutor = Executors.newSingleThreadExecutor();
        mUpdateFailedIds = new CopyOnWriteArrayList<>();
        mCallBack = callBack;
    }

    /**
     * Returns at once when focus is unchanged; losing focus only flips the flag and leaves any
     * shown dialog alone. On regaining focus it counts statuses: any 0 shows the tip prompt again.
     * Otherwise the progress dialog is shown only when no entry is -1 and no check is running. For
     * example {0,1} gives the tip, {1,1} gives progress, and {1,-1} shows nothing.
     */
    public void setFocus(boolean focus) {
        if (mShowDialog == focus) {
            return;
        }
        mShowDialog = focus;
        if (mShowDialog) {
            if (mUpdateInfos != null && !mUpdateInfos.isEmpty()) {
                int statusWaitCount = 0;//待升级数
                int statusFailCount = 0;//升级失败数
                for (DeviceNvrUpdateInfo updateInfo : mUpdateInfos) {
                    if (updateInfo.getStatus() == 0) {
                        statusWaitCount++;
                    } else if (updateInfo.getStatus() == -1) {
                        statusFailCount++;
                    }
                }
                if (statusWaitCount > 0) {
                    showTipNVRDialog();
                } else if (statusFailCount == 0 && !mCheckRequesting.get()) {//存在等待中或者失败的设备，不升级到升级中状态。
                    mUpdating.set(true);
                    showNvrUpdateDialog(mUpdateInfos);
                }
            }
        }
    }

    /**
     * Tears everything down; nothing in this class is usable afterwards.
     */
    public void release() {
        if (mTipNVRDialog != null) {
            if (mTipNVRDialog.isShowing()) {
                mTipNVRDialog.dismiss();
            }
            mTipNVRDialog = null;
        }
        if (mNVRUpdateDialog != null) {
            // Any exception from dismissing the fragment dialog is printed so that the rest of the
            // cleanup still runs.
            try {
                mNVRUpdateDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mManager = null;
            mNVRUpdateDialog = null;
        }
        mReference.clear();
        mReference = null;
        // Drops any pending posts, so no dialog appears after release.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // The polling loop exits by reading this flag, so it is cleared before the executor is
        // shut down.
        mUpdating.set(false);
        if (!mExecutor.isShutdown()) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
        // Late network callbacks test mUpdateInfos for null and return, so nulling it here makes
        // them drop their results.
        if (mUpdateInfos != null) {
            mUpdateInfos.clear();
            mUpdateInfos = null;
        }
        if (mUpdateFailedIds != null) {
            mUpdateFailedIds.clear();
            mUpdateFailedIds = null;
        }
        if (mFailTipDialog != null) {
            if (mFailTipDialog.isShowing()) {
                mFailTipDialog.dismiss();
            }
            mFailTipDialog = null;
        }
    }

    /**
     * 判断是否需要在请求检测升级设备
     */
    public boolean isShouldCheck() {
        // Reads the static flag, so a cancel in one instance also turns checks off for the others.
        return sShouldCheck;
    }

    /**
     * 添加待检测的nvr设备
     */
    public void add2CheckList(DeviceNvrUpdateInfo updateInfo) {
        // The list is created lazily. contains relies on DeviceNvrUpdateInfo.equals to skip
        // devices that are already tracked.
        if (mUpdateInfos == null) {
            mUpdateInfos = new CopyOnWriteArrayList<>();
        }
        if (!mUpdateInfos.contains(updateInfo)) {
            mUpdateInfos.add(updateInfo);
        }
    }

    /**
     * 检测设备是否需要升级
     */
    public void checkDeviceShouldUpdate(final int retryTime) {
        // Does nothing when there is nothing to check, or when a check or a fix request is already
        // running.
        if (mUpdateInfos == null || mUpdateInfos.isEmpty() || mCheckRequesting.get() || mUpdateRequesting.get()) {
            return;
        }
        mCheckRequesting.set(true);
        // Sends the ids of every tracked device in one request.
        String[] ids = new String[mUpdateInfos.size()];
        for (int i = 0; i < mUpdateInfos.size(); i++) {
            ids[i] = mUpdateInfos.get(i).getDeviceId();
        }
        OpenAPIManager.getInstance().getDeviceController().checkNvrFwShouldFix(ids, DeviceNvrFixInfo.class, new JAResultListener<Integer, DeviceNvrFixInfo>() {
            @Override
            public void onResultBack(Integer integer, DeviceNvrFixInfo deviceNvrFixInfo, IOException e) {
                mCheckRequesting.set(false);
                if (mUpdateInfos == null) {
                    return;
                }
                // Result 1 counts as success. Each returned entry is matched by id to a tracked
                // device, and a status that fails to parse becomes -1, which processRequestResult
                // then drops. Tracked devices missing from the reply keep their previous status.
                if (integer == 1) {
                    if (deviceNvrFixInfo != null && deviceNvrFixInfo.getList() != null) {
                        for (DeviceNvrFixInfo.ListBean listBean : deviceNvrFixInfo.getList()) {
                            for (DeviceNvrUpdateInfo updateInfo : mUpdateInfos) {
                                if (updateInfo.getDeviceId().equals(listBean.getEseeid())) {
                                    int status = -1;
                                    try {
                                        status = Integer.parseInt(listBean.getStatus());
                                    } catch (Exception ignore) {
                                    }
                                    updateInfo.setStatus(status);
                                    break;
                                }
                            }
                        }
                    }
                    processRequestResult();
                } else {//由于网络问题或其它非升级已成功或未升级的结果，继续检测
                    // The first failure retries once with retryTime 1, and the check flag was
                    // already reset above, so the retry is not blocked. A second failure stops all
                    // checks and forgets the devices.
                    if (retryTime == 0) {//单次网络请求没有收到结果，进行一次重试
                        checkDeviceShouldUpdate(retryTime + 1);
                    } else {//连续两次的网络请求均未得到结果，认为请求完成，升级未成功
                        sShouldCheck = false;
                        if (mUpdateInfos != null) {
                            mUpdateInfos.clear();
                        }
                    }
                }
            }
        });
    }

    /**
     * Needs focus and a live activity. The dialog is built once; later calls only show it again.
     */
    private void showTipNVRDialog() {
        if (!mShowDialog || mReference.get() == null) {
            return;
        }
        if (mTipNVRDialog == null) {
            mTipNVRDialog = new CommonTipDialog(mReference.get());
            mTipNVRDialog.show();
            mTipNVRDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTipNVRDialog.mTitleTv.setText(SrcStringManager.SRC_devicelist_firmware_upgrade);
            mTipNVRDialog.mContentTv.setText(SrcStringManager.SRC_devicelist_nvr_firmware_update);
            mTipNVRDialog.setContentMargins(10.0f, 21.0f, 10.0f, 27.0f);
            mTipNVRDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            mTipNVRDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTipNVRDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_upgrade);
            mTipNVRDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // byHand is false, so only devices with status 0 are sent for repair.
                    updateNvrFw(mUpdateInfos, false, 0);
                }

                @Override
                public void cancel(View view) {
                    // Declining forgets the devices and turns off further checks.
                    mUpdateInfos.clear();
                    NvrUpdateHelper.sShouldCheck = false;
                }

                @Override
                public void dismiss(boolean isConfirmBtn) {
                    //非点击的对话框的按钮导致的消失，为取消操作。
                    if (!isConfirmBtn) {
                        mUpdateInfos.clear();
                        NvrUpdateHelper.sShouldCheck = false;
                    }
                }
            });
        } else {
            if (!mTipNVRDialog.isShowing()) {
                mTipNVRDialog.show();
            }
        }
    }

    /**
     * 显示升级状态列表对话框
     */
    private void showNvrUpdateDialog(List<DeviceNvrUpdateInfo> updateInfos) {
        // While unfocused, only refreshes a dialog that already exists and whose window is showing
        // or not yet created; otherwise it returns.
        if (!mShowDialog) {
            if (mNVRUpdateDialog == null || (mNVRUpdateDialog.getDialog() != null && !mNVRUpdateDialog.getDialog().isShowing())) {
                return;
            }
        }
        // The dialog is created and added once, and later calls only push the new list into it.
        if (mNVRUpdateDialog == null && mManager != null) {
            mNVRUpdateDialog = new NVRUpdateDialog();
            mNVRUpdateDialog.setBottomClickListener(new NVRUpdateDialog.BottomClickListener() {
                @Override
                public void clickSettingHelp() {
                }

                @Override
                public void clickFailHelp() {
                    showFailTipDialog();
                }

                @Override
                public void clickCancel(boolean isFromInit) {
                    NvrUpdateHelper.sShouldCheck = false;
                    mUpdateInfos.clear();
                    if (isFromInit) {
                        mUpdating.set(false);
                    }
                    mNVRUpdateDialog = null;
                }
            });
            mNVRUpdateDialog.show(mManager, TAG_UPDATE_STATUS_DIALOG);
        }
        if (mNVRUpdateDialog != null) {
            mNVRUpdateDialog.updateList(updateInfos);
        }
    }

    /**
     * 轮询查询升级状态
     */
    private void checkUpdateStatusLoop() {
        // Runs one polling task on the executor. Each round sleeps 5 × 2 s = 10 s, testing
        // mUpdating after every 2 s, so a stop ends the wait within about 2 s. It then sends one
        // status request for all tracked ids.
        if (mExecutor != null) {
            mExecutor.execute(new Runnable() {
                // Per-task flag that skips a round while the previous request is still unanswered,
                // for example when a reply takes longer than 10 s.
                private AtomicBoolean mRequesting = new AtomicBoolean(false);

                @Override
                public void run() {
                    while (mUpdating.get()) {
                        //每10秒检测一次，在这期间如果是否在升级的标识被改变则立刻结束本次检测
                        for (int i = 0; i < 5; i++) {
                            SystemClock.sleep(2000);
                            if (!mUpdating.get()) {
                                break;
                            }
                        }
                        //线程阻塞到此处，又可能突然结束了升级状态，因此需要进行二次判断
                        if (!mUpdating.get() || mUpdateInfos == null || mRequesting.get()) {
                            continue;
                        }
                        // Takes a snapshot array, so the ids stay consistent even if the list
                        // changes during the loop.
                        DeviceNvrUpdateInfo[] infos = mUpdateInfos.toArray(new DeviceNvrUpdateInfo[0]);
                        String[] ids = new String[infos.length];
                        for (int i = 0; i < infos.length; i++) {
                            ids[i] = infos[i].getDeviceId();
                        }
                        mRequesting.set(true);
                        OpenAPIManager.getInstance().getDeviceController().checkNvrFwShouldFix(ids, DeviceNvrFixInfo.class, new JAResultListener<Integer, DeviceNvrFixInfo>() {
                            @Override
                            public void onResultBack(Integer integer, DeviceNvrFixInfo deviceNvrFixInfo, IOException e) {
                                mRequesting.set(false);
                                if (mUpdateInfos == null || mUpdateFailedIds == null) {
                                    return;
                                }
                                if (integer == 1) {
                                    //更新升级状态
                                    if (deviceNvrFixInfo != null && deviceNvrFixInfo.getList() != null) {
                                        int updatingCount = 0;
                                        for (DeviceNvrFixInfo.ListBean listBean : deviceNvrFixInfo.getList()) {
                                            // A status that fails to parse defaults to 1 and
                                            // counts as still updating, so polling goes on rather
                                            // than ending early.
                                            int status = 1;
                                            try {
                                                status = Integer.parseInt(listBean.getStatus());
                                            } catch (Exception ignore) {
                                            }
                                            // Status 1 counts as updating, 2 removes the id from
                                            // the failed list and 3 adds it once. For example
                                            // replies of 2 and 3 give updatingCount 0, which ends
                                            // polling and reports a failed list holding only the
                                            // status-3 id.
                                            if (status == 1) {
                                                updatingCount++;
                                            } else if (status == 2) {//升级成功的在异常id列表中删除，保证回调给页面的异常id是正确的
                                                mUpdateFailedIds.remove(listBean.getEseeid());
                                            } else if (status == 3) {
                                                if (mUpdateFailedIds != null && !mUpdateFailedIds.contains(listBean.getEseeid())) {
                                                    mUpdateFailedIds.add(listBean.getEseeid());
                                                }
                                            }
                                            for (DeviceNvrUpdateInfo updateInfo : mUpdateInfos) {
                                                if (updateInfo.getDeviceId().equals(listBean.getEseeid())) {
                                                    updateInfo.setStatus(status);
                                                    break;
                                                }
                                            }
                                        }
                                        // Completion is only judged when the reply carries a list;
                                        // a reply with no list leaves the loop running.
                                        if (updatingCount == 0) {//升级已完成
                                            mUpdating.set(false);
                                            //回调更新后的升级失败列表
                                            if (mCallBack != null) {
                                                mCallBack.updateFailIds(mUpdateFailedIds);
                                            }
                                        }
                                    }
                                    // The dialog refresh runs on the main thread after every
                                    // successful reply, and is skipped when a cancel has emptied
                                    // the list.
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!mUpdateInfos.isEmpty()) {
                                                    showNvrUpdateDialog(mUpdateInfos);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 处理网络请求结果
     */
    private void processRequestResult() {
        // Sorts the check results. Statuses 2 and -1 are dropped, 3 is recorded as failed and
        // dropped, and 0 and 1 are counted; other values stay in the list but are not counted.
        if (mUpdateInfos != null) {
            int waitCount = 0;//待升级设备数
            int updatingCount = 0;//升级中设备数
            for (int i = 0; i < mUpdateInfos.size(); i++) {
                DeviceNvrUpdateInfo updateInfo = mUpdateInfos.get(i);
                switch (updateInfo.getStatus()) {
                    case 2:
                    case -1:
                        mUpdateInfos.remove(i);
                        // Steps back after a removal so the element that shifted into slot i is
                        // not skipped. For example [2,0,1]: i=0 removes the 2, i goes to -1 and
                        // then to 0, and the 0 is counted; the result is [0,1] with one waiting
                        // and one updating, which leads to the tip dialog.
                        i--;
                        break;
                    case 0:
                        waitCount++;
                        break;
                    case 3:
                        if (!mUpdateFailedIds.contains(updateInfo.getDeviceId())) {
                            mUpdateFailedIds.add(updateInfo.getDeviceId());
                        }
                        mUpdateInfos.remove(i);
                        i--;
                        break;
                    case 1:
                        updatingCount++;
                        break;
                    default:
                        break;
                }
            }
            // Reports the failed ids after every check, even when they have not changed.
            if (mCallBack != null) {
                mCallBack.updateFailIds(mUpdateFailedIds);
            }
            if (mUpdateInfos.isEmpty()) {
                sShouldCheck = false;
            } else {
                //全部设备都在升级中时，直接显示升级状态并开始轮询
                if (updatingCount == mUpdateInfos.size()) {
                    mUpdating.set(true);
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showNvrUpdateDialog(mUpdateInfos);
                                checkUpdateStatusLoop();
                            }
                        });
                    }
                } else {
                    //存在待升级的设备，显示升级对话框
                    if (mHandler != null && waitCount > 0) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showTipNVRDialog();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 升级指定ID的NVR固件
     *
     * @param updateInfos 需要升级的设备信息
     * @param byHand      是否手动发起升级
     * @param retryTime   请求重试次数
     */
    public void updateNvrFw(List<DeviceNvrUpdateInfo> updateInfos, boolean byHand, final int retryTime) {
        // Ignored while a fix request is in flight. It sends devices with status 0, plus those
        // with -1 when byHand is true. A manual call also replaces the tracked list with
        // updateInfos, so polling follows those devices.
        if (mUpdateRequesting.get()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (DeviceNvrUpdateInfo updateInfo : updateInfos) {
            if (updateInfo.getStatus() == 0) {
                ids.add(updateInfo.getDeviceId());
            } else if (byHand && updateInfo.getStatus() == -1) {
                ids.add(updateInfo.getDeviceId());
            }
        }
        if (byHand) {
            if (mUpdateInfos == null) {
                mUpdateInfos = new CopyOnWriteArrayList<>(updateInfos);
            } else {
                mUpdateInfos.clear();
                mUpdateInfos.addAll(updateInfos);
            }
        }
        mUpdateRequesting.set(true);
        // The request is sent even when no id was selected.
        OpenAPIManager.getInstance().getDeviceController().requestFixNvr(ids.toArray(new String[0]), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                mUpdateRequesting.set(false);
                if (mUpdateInfos == null) {
                    return;
                }
                if (integer == 1) {
                    // On success every tracked device is marked 1, including ones not in the
                    // request. The tip dialog is then closed and the progress dialog and polling
                    // start on the main thread.
                    for (DeviceNvrUpdateInfo info : mUpdateInfos) {
                        info.setStatus(1);
                    }
                    mUpdating.set(true);
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mTipNVRDialog != null && mTipNVRDialog.isShowing()) {
                                    mTipNVRDialog.dismiss();
                                }
                                showNvrUpdateDialog(mUpdateInfos);
                                checkUpdateStatusLoop();
                            }
                        });
                    }
                } else {
                    if (retryTime == 0) {
                        // The single retry reuses the tracked list with byHand false, so only
                        // status-0 devices are sent again. A second failure shows a network toast
                        // and forgets the devices.
                        updateNvrFw(mUpdateInfos, false, retryTime + 1);//重试一次
                    } else {
                        if (mReference != null && mReference.get() != null) {
                            JAToast.show(mReference.get(), SrcStringManager.SRC_network_anomalies);
                        }
                        if (mUpdateInfos != null) {
                            mUpdateInfos.clear();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the failure-help dialog once and shows it again on later calls. Its message is
     * formatted from a string resource with the help address, and only that address is coloured.
     * Confirm copies the address and toasts on success.
     */
    private void showFailTipDialog() {
        String tipUrl = "http://nvrfix.example/intro/index.html";
        if (mFailTipDialog == null) {
            if (mReference.get() != null) {
                mFailTipDialog = new CommonTipDialog(mReference.get());
                mFailTipDialog.setDim(0.5f);
                mFailTipDialog.show();
                mFailTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_firmware_fail_copy);
                mFailTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
                mFailTipDialog.setContentMargins(12.0f, 30.0f, 12.0f, 23.0f);
                String fullTipStr = mReference.get().getString(SrcStringManager.SRC_devicelist_firmware_fail_copy_prompt, tipUrl);
                SpannableString spannableString = new SpannableString(fullTipStr);
                // Locates the address inside the formatted text so the colour span covers exactly
                // its characters.
                int index = fullTipStr.indexOf(tipUrl);
                spannableString.setSpan(new ForegroundColorSpan(mReference.get().getResources().getColor(R.color.src_c1)), index, index + tipUrl.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mFailTipDialog.mContentTv.setText(spannableString);
                mFailTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View view) {
                        if (copyToClipboard(tipUrl)) {
                            if (mReference.get() != null) {
                                JAToast.show(mReference.get(), SrcStringManager.SRC_copy_success);
                            }
                        }
                    }

                    @Override
                    public void cancel(View view) {
                    }

                    @Override
                    public void dismiss(boolean isConfirmBtn) {
                    }
                });
            }
        } else {
            mFailTipDialog.show();
        }
    }

    /**
     * Returns false for empty text, a gone activity or any exception from the clipboard service,
     * and true once the primary clip is set.
     */
    private boolean copyToClipboard(String clipStr) {
        if (TextUtils.isEmpty(clipStr) || mReference.get() == null) {
            return false;
        }
        try {
            ClipboardManager clipboardManager = (ClipboardManager) mReference.get().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", clipStr);
            clipboardManager.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 回调接口
     */
    public interface CallBack {
        void updateFailIds(List<String> failIds);
    }
}
