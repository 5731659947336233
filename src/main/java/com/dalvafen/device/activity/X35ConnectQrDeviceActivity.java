/*
 * Runs the QR-code flow for adding a device on top of a shared connect activity, customising each
 * setup step as the task manager reaches it. getTaskParam fills each step's positional arguments
 * or marks the step skipped, and the onTask* callbacks react to results. When the device can pair
 * over Bluetooth and that mode is chosen, the pair code from the QR step is broadcast through a
 * BLE peripheral service. That service is stopped on failure, success and destroy.
 * mCurrentProgress, fed by handleProgressChanged, decides whether a session-query timeout ends the
 * query, and error code 3803 shows a blocking dialog instead of the failure page.
 */
package com.dalvafen.device.activity;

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
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35ConnectQrDeviceActivity extends X35BaseConnectDeviceActivity {
    private final static String TAG = "X35ConQrDevActivity";

    /**
     * Created only when the pair-code step finishes with Bluetooth pairing, and owned by this
     * activity, so every exit path stops it and sets it to null.
     */
    private BLEPeripheralService mBleService;

    /**
     * Last progress value accepted from handleProgressChanged; onTaskTimeout compares it with 85.
     */
    private long mCurrentProgress;
    /**
     * Set once the session query has been given up, so a late result in onTaskChanged is not
     * passed to the base class.
     */
    private boolean mExecFailed;
    /**
     * Built on first use and reused by later calls to showDeviceMonopolizeTip.
     */
    private CommonTipDialog mMonopolizeDialog;

    @Override
    protected void onDestroy() {
        // Dismisses a still-visible dialog and stops the BLE broadcast so neither outlives the
        // activity.
        super.onDestroy();
        if (null != mMonopolizeDialog) {
            if (mMonopolizeDialog.isShowing()) {
                mMonopolizeDialog.dismiss();
            }

            mMonopolizeDialog = null;
        }
        if (null != mBleService) {
            mBleService.stop();
            mBleService = null;
        }
    }

    @Override
    protected void getTaskParam(DeviceSetupTag setupTag, TaskExecParam param) {
        if (setupTag == DeviceSetupTag.QUERY_ID_BY_SESSION) {
            param.objects = new Object[3];
            param.objects[0] = mAccessToken;
            param.objects[1] = mSetupInfo;
            param.objects[2] = 5000L;
            // Bluetooth pairing delays the session query by 1000 ms.
            if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()
                    && mSetupInfo.isUseBluePair()) {
                param.delayTime = 1000L;
            }
        } else if (setupTag == DeviceSetupTag.SEARCH_DEVICE_ON_SERVER) {
            // Snapshot of the current device list, leaving out IPDDNS devices and wrappers without
            // info. The count always equals the list size, and the list is stamped with the time
            // it was read.
            DeviceTempListInfo list = new DeviceTempListInfo();
            List<DeviceInfo> infoList = new ArrayList<>();
            for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
                if (wrapper.isIPDDNSDev()) {
                    continue;
                }
                DeviceInfo info = wrapper.getInfo();
                if (null != info) {
                    infoList.add(info);
                }
            }
            list.setList(infoList);
            list.setCount(infoList.size());
            list.setGotTime(System.currentTimeMillis());
            mSetupInfo.setDeviceList(list);

            param.objects = new Object[4];
            param.objects[0] = mAccessToken;
            param.objects[1] = mSetupInfo;
            param.objects[2] = false;
            param.objects[3] = true;
        } else if (DeviceSetupTag.GENERATE_PAIR_QRCODE == setupTag) {
            // The pair code is only generated for Bluetooth pairing; otherwise the step is
            // skipped.
            if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()
                    && mSetupInfo.isUseBluePair()) {
                param.objects = new Object[2];
                param.objects[0] = mSetupInfo;
                param.objects[1] = true;
            } else {
                param.skip = true;
            }
        }else if (DeviceSetupTag.SWITCH_2_LINKVISUAL == setupTag) {
            // A device that has Bluetooth match but lacks the Linkvisual ability skips the switch
            // step.
            if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()
                    && !mSetupInfo.getCodeExtra().hasAbilityLinkvisual()) {
                param.skip = true;
            } else {
                super.getTaskParam(setupTag, param);
            }
        }else {
            super.getTaskParam(setupTag, param);
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag setupTag, Object object, long costTime) {
        // Returns true when the timeout is handled here. If the activity is closing, pending tasks
        // are cleared. With progress at 85 or more, e.g. 90, the query is marked failed and the
        // next task starts; below 85 it returns false and leaves the outcome to the caller.
        if (setupTag == DeviceSetupTag.QUERY_ID_BY_SESSION) {
            if (isFinishing() || isDestroyed()) {
                if (null != mTaskManager) {
                    mTaskManager.clearTask();
                }
                return true;
            }
            if (mCurrentProgress >= 85) {
                JALog.i(TAG, "run: " + setupTag + " [failed], session id: " + mSetupInfo.getDeviceId());
                mExecFailed = true;
                doNextTask();
                return true;
            }
            return false;
        }

        return super.onTaskTimeout(setupTag, object, costTime);
    }

    @Override
    public void onTaskError(DeviceSetupTag setupTag, Object object) {
        if (setupTag == DeviceSetupTag.QUERY_ID_BY_SESSION) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            try {
                // A non-Integer object throws ClassCastException, which is caught here and ends on
                // the failure page.
                if (null != object && (Integer) object == 3803) {
                    // Code 3803 stops the task chain and timer and shows the dialog instead of the
                    // failure page.
                    mExecFailed = true;
                    mTaskManager.clearTask();
                    stopTimer();
                    showDeviceMonopolizeTip();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            goToFailedPage(setupTag, false);
        } else if(DeviceSetupTag.GENERATE_PAIR_QRCODE == setupTag){
            // Pair-code errors are retried after 1000 ms, repeating on each error until doTask
            // returns -1, which then ends on the failure page.
            postTimerRunnable(() -> {
                if (doTask(setupTag) == -1) {
                    mTaskManager.clearTask();
                    goToFailedPage(setupTag, false);
                }
            }, 1000);
        }else {
            super.onTaskError(setupTag, object);
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag setupTag, Object object, boolean finish) {
        if (setupTag == DeviceSetupTag.QUERY_ID_BY_SESSION) {
            if (null != object) {
                mSetupInfo = (DeviceSetupInfo) object;
            }
            // After a timeout or 3803 the updated info is still kept, but the base class is not
            // notified.
            if (mExecFailed) {
                return;
            }
            mExecFailed = false;
        } else if (DeviceSetupTag.GENERATE_PAIR_QRCODE == setupTag) {
            mSetupInfo = (DeviceSetupInfo) object;
            if (null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()
                    &&
                    mSetupInfo.isUseBluePair()) {
                // Any earlier broadcast is stopped first so only one service advertises the
                // current pair code.
                if (null != mBleService) {
                    mBleService.stop();
                }
                mBleService = new BLEPeripheralService.Builder()
                        .with(this)
                        .configCodeText(mSetupInfo.getPairCode())
                        .interval(300)
                        .build();
                mBleService.run();
            }
        }
        super.onTaskChanged(setupTag, object, finish);
    }

    @Override
    protected int handleProgressChanged(int value) {
        long old = 0;
        if (null != mBinding.progressNttv) {
            old = mBinding.progressNttv.getNumber();
        }
        mCurrentProgress = value;
        if (value == -1) {
            if (null != mBinding.progressNttv) {
                mBinding.progressNttv.setNumber(0);
            }
            mCurrentProgress = 0;

        } else {
            if (value > old) {
                if (null != mBinding.progressNttv) {
                    mBinding.progressNttv.setNumberWithAnim(value);
                }
                return -1;
            } else {
                mCurrentProgress = old;
                return (int) old;

            }
        }
        return -1;
    }


    @Override
    protected void goToFailedPage(DeviceSetupTag setupTag, boolean timeout) {
        super.goToFailedPage(setupTag, timeout);
        // Stops the broadcast once the base class has moved to the failure page.
        if (null != mBleService) {
            mBleService.stop();
            mBleService = null;
        }
    }

    @Override
    protected void goToSuccessPage() {
        super.goToSuccessPage();
        // Stops the broadcast after the success page is opened.
        if (null != mBleService) {
            mBleService.stop();
            mBleService = null;
        }
    }

    private void showDeviceMonopolizeTip() {
        if (null == mMonopolizeDialog) {
            mMonopolizeDialog = new CommonTipDialog(X35ConnectQrDeviceActivity.this);
            // On first creation the dialog is shown here, so the later isShowing check does not
            // show it twice.
            mMonopolizeDialog.show();
            mMonopolizeDialog.hideCancelBtn();
            mMonopolizeDialog.setContentMargins(-1, 15, -1, -1);
            mMonopolizeDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mMonopolizeDialog.mTitleTv.setVisibility(View.VISIBLE);
            mMonopolizeDialog.mTitleTv.setTextSize(17);
            mMonopolizeDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            mMonopolizeDialog.setTitleTopMargin(30);
            mMonopolizeDialog.mTitleTv.setText(String.format("%1$s(1000)", getSourceString
                    (SrcStringManager.SRC_adddevice_device_tied_to_another_acount)));
            mMonopolizeDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_contact_owner);
        }
        // The listener is replaced on each call. Confirm closes the dialog and returns to the main
        // screen; cancel and dismiss only close it.
        mMonopolizeDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                if (mMonopolizeDialog.isShowing()) {
                    mMonopolizeDialog.dismiss();
                }
                backToMain(1, false, 0);
            }

            @Override
            public void cancel(View v) {
                if (mMonopolizeDialog.isShowing()) {
                    mMonopolizeDialog.dismiss();
                }
            }

            @Override
            public void dismiss(boolean fromUser) {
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
