/*
 * Drives a QR-code pairing flow on top of X35BaseConnectDeviceActivity. It supplies parameters for
 * each setup task and handles the timeouts, errors and results that the base task flow reports.
 * When the scanned code has Bluetooth-match ability and Bluetooth pairing was chosen, a pair code
 * is generated and broadcast by a BLEPeripheralService, which is stopped on the success page, on
 * the failed page or on destroy. onTaskTimeout reads mCurrentProgress, written by
 * handleProgressChanged, to decide whether a slow session query is given up. mExecFailed then
 * keeps that query's later result from the base class, and error 3803 from the query shows an
 * account-binding dialog instead of the failed page.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.service.BLEPeripheralService;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.ModuleDevice.X35ConnectQrPairDeviceActivity)
public class X35ConnectQrPairDeviceActivity extends X35BaseConnectDeviceActivity {

    private static final String TAG = X35ConnectQrPairDeviceActivity.class.getSimpleName();

    /**
     * Broadcaster of the pair code. It is created in onTaskChanged for GENERATE_PAIR_QRCODE, then
     * stopped and set to null on the success page, on the failed page or in onDestroy.
     */
    private BLEPeripheralService mBleService;

    /**
     * Holds the last progress passed to handleProgressChanged, even when that value is never
     * drawn. onTaskTimeout compares it with its threshold.
     */
    protected volatile int mCurrentProgress;

    /**
     * Set when the session query is given up, either by timeout or by error 3803. Once it is set,
     * onTaskChanged returns before the base class sees that query's result.
     */
    private boolean mExecFailed;
    /**
     * Built lazily by showDeviceMonopolizeTip, reused by later calls, and released in onDestroy.
     */
    private CommonTipDialog mMonopolizeDialog;

    @Override
    protected void init() {
        super.init();
        initTimerHandler().setTimeout(99);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume time and the pause time go into the base-class fields mStartTime and
        // mEndTime.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEndTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mMonopolizeDialog != null) {
            if (mMonopolizeDialog.isShowing()) {
                mMonopolizeDialog.dismiss();
            }
            mMonopolizeDialog = null;
        }

        if (mBleService != null) {
            mBleService.stop();
            mBleService = null;
        }

    }

    /**
     * Compares the new value with the number on screen, not with mCurrentProgress. For example, if
     * the screen shows 40, a progress of 30 returns 40 and leaves the views alone, while 60
     * animates both views to 60 and returns -1.
     */
    @Override
    protected int handleProgressChanged(int progress) {
        int showProgress = mBinding.progressNttv.getNumber();
        // Stored before the comparison, so onTaskTimeout also sees values that never reach the
        // screen.
        this.mCurrentProgress = progress;
        if (progress == -1) {
            // A progress of -1 resets both views to 0 and returns -1.
            this.mBinding.progressNttv.setNumber(0);
            this.mBinding.progressCpv.setProgress(0);
        } else {
            if (progress <= showProgress) {
                return showProgress;
            }
            this.mBinding.progressNttv.setNumberWithAnim(progress);
            this.mBinding.progressCpv.setProgress(progress);
        }
        return -1;
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        // The session query gets the token, the setup info and 5000L. The extra 1000 ms delayTime
        // applies only when the code extra has Bluetooth-match ability and isUseBluePair is true.
        if (tag == DeviceSetupTag.QUERY_ID_BY_SESSION) {
            // 内置一个延迟
            param.objects = new Object[] {mAccessToken, mSetupInfo, 5000L };
            if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch() && mSetupInfo.isUseBluePair()) {
                param.delayTime = 1000L;
            }
        } else if (tag == DeviceSetupTag.SEARCH_DEVICE_ON_SERVER) {
            // Copies the local device list into the setup info before the server search. Devices
            // whose isIPDDNSDev() is true and wrappers with null info are left out, so 5 devices
            // with one of each give a count of 3.
            DeviceTempListInfo listInfo = new DeviceTempListInfo();
            List<DeviceInfo> infoList = new ArrayList<>();
            for (DeviceWrapper device : DeviceListManager.getDefault().getList()) {
                if (device.isIPDDNSDev() == false) {
                    DeviceInfo info = device.getInfo();
                    if (info != null) {
                        infoList.add(info);
                    }
                }
            }
            listInfo.setList(infoList);
            listInfo.setCount(infoList.size());
            listInfo.setGotTime(System.currentTimeMillis());
            mSetupInfo.setDeviceList(listInfo);
            param.objects = new Object[] {mAccessToken, mSetupInfo, false, true };
        } else if (DeviceSetupTag.GENERATE_PAIR_QRCODE == tag) {
            // 不支持 蓝牙配对 就跳过 生成二维码
            if (mSetupInfo.getCodeExtra() == null || !mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch() || !mSetupInfo.isUseBluePair()) {
                param.skip = true;
            } else {
                param.objects = new Object[] { mSetupInfo, true };
            }
        } else if (DeviceSetupTag.SWITCH_2_LINKVISUAL == tag) {
            // A code may skip the Linkvisual switch only if it has Bluetooth-match ability and
            // lacks Linkvisual ability. Every other code uses the base parameters.
            if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
                if (!mSetupInfo.getCodeExtra().hasAbilityLinkvisual()) {
                    param.skip = true;
                } else {
                    super.getTaskParam(tag, param);
                }
            } else {
                super.getTaskParam(tag, param);
            }
        } else {
            super.getTaskParam(tag, param);
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object info, long timeout) {
        if (tag == DeviceSetupTag.QUERY_ID_BY_SESSION) {
            // If the activity is going away, all queued tasks are cleared and true is returned.
            if (isFinishing() || isDestroyed()) {
                if (mTaskManager != null) {
                    mTaskManager.clearTask();
                }
                return true;
            }
            // The threshold is 80, or 85 with Bluetooth-match ability. At a progress of 82 a
            // Bluetooth code returns false, while a plain code is marked failed and moves on.
            int progress = 80;
            if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
                progress = 85;
            }
            if (mCurrentProgress >= progress) {
                JALog.i(TAG, "run: " + tag + " [failed], session id: " + mSetupInfo.getDeviceId());
                mExecFailed = true;
                // Setup is not failed here. The next task runs, and mExecFailed drops the query's
                // late result.
                doNextTask();
                return true;
            }
            return false;
        } else {
            return super.onTaskTimeout(tag, info, timeout);
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object info) {
        if (tag == DeviceSetupTag.QUERY_ID_BY_SESSION) {
            if (isFinishing() || isDestroyed()) {
                //如果finish或destory了,就不再进行页面的跳转了。
                return;
            }
            try {
                // info is cast to int. A non-Integer value throws, the exception is printed, and
                // the code falls through to the failed page.
                if (info != null) {
                    if ((int) info == 3803) {
                        // On 3803 the queue is cleared and the timer stopped before the dialog is
                        // shown, and the failed page is not opened.
                        mExecFailed = true;
                        mTaskManager.clearTask();
                        stopTimer();
                        showDeviceMonopolizeTip();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //跳转失败页面
            goToFailedPage(tag, false);
        } else if (DeviceSetupTag.GENERATE_PAIR_QRCODE == tag) {
            // 延迟后重试，仍失败则跳转到失败页面
            postTimerRunnable(() -> {
                // networkTv stays visible during the retry, and onTaskChanged hides it 100 ms
                // after a successful generation.
                mBinding.networkTv.setVisibility(View.VISIBLE);
                // A result of -1 from doTask ends the retries by clearing the queue and opening
                // the failed page. Any later error for this tag schedules another retry.
                if (doTask(tag) == -1) {
                    mTaskManager.clearTask();
                    goToFailedPage(tag, false);
                }
            }, 1000L);

        } else {
            super.onTaskError(tag, info);
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object info, boolean success) {
        if (tag == DeviceSetupTag.QUERY_ID_BY_SESSION) {
            if (info != null) {
                // A null result keeps the current setup info.
                mSetupInfo = (DeviceSetupInfo) info;
            }

            // After a timeout or error 3803, the query's result stops here, before
            // super.onTaskChanged.
            if (mExecFailed) {
                return;
            }
            mExecFailed = false;

        } else if (DeviceSetupTag.GENERATE_PAIR_QRCODE == tag) {
            mSetupInfo = (DeviceSetupInfo) info;

            // With Bluetooth pairing, the new pair code is broadcast at interval 300. Any earlier
            // service is stopped first, so only the newest code is sent.
            if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch() && mSetupInfo.isUseBluePair()) {
                if (mBleService != null) {
                    mBleService.stop();
                }
                mBleService = new BLEPeripheralService.Builder()
                        .with(this)
                        .configCodeText(mSetupInfo.getPairCode())
                        .interval(300)
                        .build();

                mBleService.run();
            }

            postTimerRunnable(() -> {
                // 恢复正常显示
                mBinding.networkTv.setVisibility(View.INVISIBLE);
            }, 100);

        }
        // Base handling runs for every tag except a session-query result dropped above.
        super.onTaskChanged(tag, info, success);
    }

    @Override
    protected void goToFailedPage(DeviceSetupTag tag, boolean isTimeout) {
        super.goToFailedPage(tag, isTimeout);

        // Stops the broadcast once setup has failed, as goToSuccessPage does on success.
        if (mBleService != null) {
            mBleService.stop();
            mBleService = null;
        }
    }

    @Override
    protected void goToSuccessPage() {
        super.goToSuccessPage();

        if (mBleService != null) {
            // 重置
            mBleService.stop();
            mBleService = null;
        }
    }


    protected void showDeviceMonopolizeTip() {

        // The dialog is built and shown only on the first call. Later calls rebind the listener
        // and show it again if it is hidden.
        if (mMonopolizeDialog == null) {
            mMonopolizeDialog = new CommonTipDialog(this);
            mMonopolizeDialog.show();
            mMonopolizeDialog.hideCancelBtn();
            mMonopolizeDialog.setContentMargins(-1, 15, -1, -1);
            mMonopolizeDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mMonopolizeDialog.mTitleTv.setVisibility(View.VISIBLE);
            mMonopolizeDialog.mTitleTv.setTextSize(17);
            mMonopolizeDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            mMonopolizeDialog.setTitleTopMargin(30);
            // The title is the source string followed by the literal "(1000)".
            mMonopolizeDialog.mTitleTv.setText(String.format("%1$s(1000)", getSourceString(SrcStringManager.SRC_adddevice_device_tied_to_another_acount)));
            mMonopolizeDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_contact_owner);
        }

        // The listener is replaced on each call. All three callbacks dismiss the dialog, and only
        // confirm navigates.
        mMonopolizeDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (mMonopolizeDialog.isShowing()) {
                    mMonopolizeDialog.dismiss();
                }
                // Confirm returns to the main activity with from=10 and FLAG_ACTIVITY_CLEAR_TOP.
                RouterUtil.build("/ModuleMain/X35MainActivity")
                        .withInt("from", 10)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(X35ConnectQrPairDeviceActivity.this);
            }

            @Override
            public void cancel(View view) {
                if (mMonopolizeDialog.isShowing()) {
                    mMonopolizeDialog.dismiss();
                }
            }

            @Override
            public void dismiss(boolean isClick) {

                if (mMonopolizeDialog.isShowing()) {
                    mMonopolizeDialog.dismiss();
                }
            }
        });

        if (!mMonopolizeDialog.isShowing()) {
            mMonopolizeDialog.show();
        }
    }
}
