/*
 * Runs a device activation flow on top of X35BaseConnectDeviceActivity, supplying task parameters
 * and overriding how the base task flow's timeouts, errors and results are handled.
 * isMonopolyBluetoothGateWay is true for device type 0x37 with Bluetooth-match ability. For such a
 * gateway, QR generation stays on without Bluetooth pairing, and the results of SEARCH_DEVICE_2
 * and CONNECT_DEVICE_2 move straight to the next task. onTaskTimeout compares mCurrentProgress,
 * written by handleProgressChanged, with 85 to decide whether the session query, the session send
 * or the add-mode query is given up. Error 3803 from the session query or the session send stops
 * the tasks and shows an account-binding dialog, while errors from the other listed tasks go to
 * the failed page without retry.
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

/**
 * @des: 特殊场景单设备独占设备激活页面
 */
@Route(path = RouterPath.ModuleDevice.X35ConnectSpecialMonoDevActivity)
public class X35ConnectSpecialMonoDevActivity extends X35BaseConnectDeviceActivity {

    private static final String TAG = "X35SpecialMonopoly";

    /**
     * Holds the last progress passed to handleProgressChanged, even when that value is never
     * drawn. onTaskTimeout compares it with 85.
     */
    protected volatile int mCurrentProgress;

    /**
     * Set when a task is given up by timeout or by error 3803. onTaskChanged checks it only for
     * the session query's result.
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

        // Only the dialog is released here, since this class holds no BLE service.
        if (mMonopolizeDialog != null) {
            if (mMonopolizeDialog.isShowing()) {
                mMonopolizeDialog.dismiss();
            }
            mMonopolizeDialog = null;
        }

    }

    /**
     * Compares the new value with the number on screen. For example, if the screen shows 40, a
     * progress of 30 returns 40 and changes nothing, while 60 animates both views to 60 and
     * returns -1. A progress of -1 resets both views to 0.
     */
    @Override
    protected int handleProgressChanged(int progress) {
        int showProgress = mBinding.progressNttv.getNumber();
        // Stored before the comparison, so onTaskTimeout also sees values that are not drawn.
        this.mCurrentProgress = progress;
        if (progress == -1) {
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
        // The session query gets the token, the setup info and 5000L. The 1000 ms delay applies
        // only with Bluetooth-match ability and isUseBluePair.
        if (tag == DeviceSetupTag.QUERY_ID_BY_SESSION) {
            // 内置一个延迟
            param.objects = new Object[] {mAccessToken, mSetupInfo, 5000L };
            if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch() && mSetupInfo.isUseBluePair()) {
                param.delayTime = 1000L;
            }
        } else if (tag == DeviceSetupTag.SEARCH_DEVICE_ON_SERVER) {
            // Copies the local device list into the setup info, leaving out devices whose
            // isIPDDNSDev() is true and wrappers with null info. The count equals the number of
            // entries kept.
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
                // 若是 蓝牙网关 就不跳过
                if (isMonopolyBluetoothGateWay()) {
                    // The gateway gets the same arguments as a Bluetooth pairing code, even when
                    // isUseBluePair is false.
                    param.objects = new Object[] { mSetupInfo, true };
                } else {
                    param.skip = true;
                }
            } else {
                param.objects = new Object[] { mSetupInfo, true };
            }
        } else if (DeviceSetupTag.SWITCH_2_LINKVISUAL == tag) {
            // Only a code with Bluetooth-match ability and no Linkvisual ability skips the switch.
            if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
                if (!mSetupInfo.getCodeExtra().hasAbilityLinkvisual()) {
                    param.skip = true;
                } else {
                    super.getTaskParam(tag, param);
                }
            } else {
                super.getTaskParam(tag, param);
            }
        } else if (DeviceSetupTag.SEND_SESSION_TO_DEVICE_BY_OPT == tag) {
            // The session send takes only the setup info, and its updated info comes back through
            // onTaskChanged.
            param.objects = new Object[] { mSetupInfo };
        } else if (DeviceSetupTag.MODIFY_ON_SERVER == tag) {
            // Server modification is always skipped in this flow.
            param.skip = true;
        } else {
            super.getTaskParam(tag, param);
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object info, long timeout) {
        // Each case below returns on its own, so only tags without a case reach
        // super.onTaskTimeout.
        switch (tag) {
            case QUERY_ID_BY_SESSION:
                // If the activity is going away, all queued tasks are cleared and true is
                // returned.
                if (isFinishing() || isDestroyed()) {
                    if (mTaskManager != null) {
                        mTaskManager.clearTask();
                    }
                    return true;
                }
                // The threshold is fixed at 85 whatever the Bluetooth ability. A progress of 84
                // returns false, while 85 gives up the query and runs the next task.
                int progress = 85;
                if (mCurrentProgress >= progress) {
                    JALog.i(TAG, "run: " + tag + " [failed], session id: " + mSetupInfo.getDeviceId());
                    mExecFailed = true;
                    doNextTask();
                    return true;
                }
                return false;
            // The session send and the add-mode query follow the same 85 rule as the session
            // query.
            case SEND_SESSION_TO_DEVICE_BY_OPT:
            case GET_APP_ADD_MODE:
                if (isFinishing() || isDestroyed()) {
                    if (mTaskManager != null) {
                        mTaskManager.clearTask();
                    }
                    return true;
                }
                if (mCurrentProgress >= 85) {
                    JALog.i(TAG, "run: " + tag + " [failed], session id: " + mSetupInfo.getDeviceId());
                    mExecFailed = true;
                    doNextTask();
                    return true;
                }
                return false;
            case CONNECT_DEVICE_2:
                // The task fails once the reported timeout reaches 36000L. A value of 35999
                // returns false, and 36000 opens the failed page.
                if (timeout >= 36000L) {
                    goToFailedPage(tag, false);
                    return true;
                }
                return false;
        }
        return super.onTaskTimeout(tag, info, timeout);
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object info) {
        // Checked before any tag, so no error leads to handling or a page change once the activity
        // is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        switch (tag) {
            case QUERY_ID_BY_SESSION:
            case SEND_SESSION_TO_DEVICE_BY_OPT:
                // info is cast to int. A non-Integer value throws, the exception is printed, and
                // the code falls through to the failed page.
                try {
                    if (info != null) {
                        // On 3803 the queue is cleared and the timer stopped before the dialog is
                        // shown, and the failed page is not opened.
                        if ((int) info == 3803) {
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
                break;
            case GENERATE_PAIR_QRCODE:
                // 无需重试直接 去失败页面
            case CONNECT_DEVICE_2:
            case GET_APP_ADD_MODE:
            case SEARCH_DEVICE_ON_SERVER:
                // GENERATE_PAIR_QRCODE falls through into this group. Unlike the session branch
                // above, the queue is cleared before the failed page opens.
                mTaskManager.clearTask();
                goToFailedPage(tag, false);
                break;
            default:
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
            // A query that was given up stops here, before super.onTaskChanged.
            if (mExecFailed) {
                return;
            }
        } else if (DeviceSetupTag.GENERATE_PAIR_QRCODE == tag) {
            // Null results keep the current setup info, which isMonopolyBluetoothGateWay later
            // reads.
            if (info != null) {
                mSetupInfo = (DeviceSetupInfo) info;
            }
        } else if (DeviceSetupTag.SEND_SESSION_TO_DEVICE_BY_OPT == tag) {
            if (info != null) {
                mSetupInfo = (DeviceSetupInfo) info;
            }
        } else if (DeviceSetupTag.SEARCH_DEVICE_2 == tag || DeviceSetupTag.CONNECT_DEVICE_2 == tag) {
            // 若是蓝牙网关 直接执行下一个 不需要 多做处理
            if (isMonopolyBluetoothGateWay()) {
                // For a gateway, these two tags move on and never reach super.onTaskChanged.
                doNextTask();
                return;
            }
        }
        // All other tags, and these tags for devices other than the gateway, get base handling.
        super.onTaskChanged(tag, info, success);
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
                        .navigation(X35ConnectSpecialMonoDevActivity.this);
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

    // 是否为支持蓝牙配对的独占网关设备
    private boolean isMonopolyBluetoothGateWay() {
        // Returns false when the setup info or the code extra is null. Otherwise it needs both
        // device type 0x37 and Bluetooth-match ability, so type 0x37 without that ability gives
        // false.
        return mSetupInfo != null
                && mSetupInfo.getCodeExtra() != null
                && mSetupInfo.getCodeExtra().getDeviceType() == 0x37
                && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch();
    }
}
