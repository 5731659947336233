/*
 * Finds devices on the local network and starts adding the one the user taps. Work runs in two
 * phases through execTask: first the account's device list is requested, and when that finishes
 * onTaskChanged sets mGetDeviceList and calls execTask again to start a LAN scan guarded by a
 * three-minute SearchDownTimer. Scan results that are gateways, NVRs or older NVRs are added to
 * the adapter, and refreshItem disables any whose id is already in the fetched list. A tapped item
 * opens the connect page, the LAN devices page, or runs a connect task whose authentication
 * failures alternate between a password dialog and a toast.
 */
package com.dalvafen.device.activity.discover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.connect.ConnectDeviceActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.InputAlertDialog;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.pojo.NVRResponseInfo;
import com.dalvafen.device.pojo.OldNVRResponseInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks report back through onTaskChanged and onTaskError, keyed by the DeviceSetupTag each task
 * was built with in initData.
 */
public class AddIntegrationDeviceActivity extends AddCommonDeviceActivity implements InputAlertDialog.OnDialogClickedListener {

    private final static String TAG = AddIDDeviceActivity.class.getSimpleName();

    private InputAlertDialog mInputDialog;
    /**
     * Chooses the reaction to the next authentication failure: true shows the password dialog,
     * false shows a toast. onTaskError flips it after each failure, and cancelling the dialog or
     * pressing its negative button sets it back to true.
     */
    private boolean mAuthFailedTips = true;
    private SearchDownTimer mSearchDownTimer;

    /**
     * Set only by the table-NVR branch of onDeviceItemClicked; onDialogClicked puts the typed
     * password into this same object and reconnects with it.
     */
    private DeviceSetupInfo mSetupInfo;
    private BaseTask mLanScanTask;
    private BaseTask mConnectTask;
    private BaseTask mListTask;
    /**
     * Filled when the device-list request finishes; stays null until then, and refreshItem
     * disables nothing while it is null.
     */
    private DeviceListInfo mDeviceList;
    /**
     * False during the device-list phase and true once the list has arrived, after which execTask
     * runs the LAN scan.
     */
    private boolean mGetDeviceList;
    /**
     * True when the searching tip should be reset before the next scan; set again by a retry and
     * by a scan error.
     */
    private boolean mShowSearchLayout = true;

    @Override
    protected void init() {
        super.init();
        initData();
        initView();
    }

    @Override
    protected void recordAddType() {
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        // When no collector can be restored a new AddDeviceLog is made, so type(3) is never called
        // on null.
        if (null == collector) {
            collector = new AddDeviceLog();
        }
        collector.type(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These calls expect initData to have run, since they use the timer and the three tasks
        // without null checks. Cancelling the timer stops a pending onFinish after the activity is
        // gone.
        mSearchDownTimer.cancel();
        mSearchDownTimer = null;
        mLanScanTask.release();
        mConnectTask.release();
        mListTask.release();
    }

    @Override
    protected void execTask() {
        // The first call requests the device list; the GET_DEVICE_LIST branch of onTaskChanged
        // then calls this method again to start the scan.
        if (mGetDeviceList) {
            // The searching tip is restored only once per start, retry or error, so later scans
            // leave the current layout alone.
            if (mShowSearchLayout) {
                mCommonAddBinding.msgFlTip.setVisibility(View.VISIBLE);
                mCommonAddBinding.msgFlFailed.setVisibility(View.GONE);
                mCommonAddBinding.loadingIv.setVisibility(View.VISIBLE);
                mCommonAddBinding.msgFlTipTv.setText(SrcStringManager.SRC_adddevice_scan_time_prompt);
                mCommonAddBinding.msgFlHelpTv.setVisibility(View.GONE);
                mCommonAddBinding.msgFlTipTv.setLineSpacing(0, 1.0f);
                mCommonAddBinding.retryScanTv.setVisibility(View.GONE);
                mShowSearchLayout = false;
            }
            mLanScanTask.exec(1000, null, true, true, true, false);
            // The timer runs for 180000 ms, three minutes; when it ends, showEmptyResult shows the
            // failed state if nothing was found.
            mSearchDownTimer.start();
        } else {
            mListTask.exec(0, mAccessToken, null, true);
        }
    }

    @Override
    protected void stopTask() {
        mLanScanTask.requestStop();
        mConnectTask.requestStop();
        mListTask.requestStop();
    }

    private void initData() {
        mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
        mLanScanTask.setCallback(this);

        mConnectTask = new TaskConnectDevice(this, DeviceSetupTag.CONNECT_DEVICE_1, 10000);
        ((TaskConnectDevice) mConnectTask).setAuthFailedCount(2);
        mConnectTask.setCallback(this);

        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(this);

        // Ticks every 10000 ms, but onTick does nothing; only onFinish matters.
        mSearchDownTimer = new SearchDownTimer(180000, 10000);
    }

    private void initView() {
        mCommonAddBinding.bottomLayout.setVisibility(View.VISIBLE);
        mCommonAddBinding.bottomLayoutItem.setText(SrcStringManager.SRC_adddevice_add_manully);
        mCommonAddBinding.retryScanTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mCommonAddBinding.retryScanTv.setText(SrcStringManager.SRC_adddevice_rescan);
        mCommonAddBinding.msgFlTipTv.setText(SrcStringManager.SRC_adddevice_scan_time_prompt);
        mCommonAddBinding.msgFlTip.setVisibility(View.VISIBLE);
        mCommonAddBinding.dividerLinear.setVisibility(View.VISIBLE);
        mCommonAddBinding.loadingIv.setColorFilter(getResources().getColor(R.color.src_c34));
        mCommonAddBinding.msgFlHelpTv.setText(SrcStringManager.SRC_devicelist_Offline_help_view);
        mCommonAddBinding.msgFlHelpTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Both link texts were underlined above through their paint flags.
        mCommonAddBinding.msgFlHelpTv.setOnClickListener(this::clickHelp);
        mCommonAddBinding.retryScanTv.setOnClickListener(this::clickRetryScan);
        mCommonAddBinding.bottomLayoutItem.setOnClickListener(this::clickBottomItem);
    }

    @Override
    protected void initAnim() {
        //TextView
        FrameLayout.LayoutParams textViewParams = (FrameLayout.LayoutParams) mCommonAddBinding.addDeviceTv.getLayoutParams();
        textViewParams.setMarginStart(0);
        mCommonAddBinding.addDeviceTv.setLayoutParams(textViewParams);
        //loadingImage
        FrameLayout.LayoutParams loadingViewParams = (FrameLayout.LayoutParams) mCommonAddBinding.loadingIv.getLayoutParams();
        // The spinner starts at 60dp square, centred horizontally and 80dp above the tip's top,
        // and ends at 18dp, 12dp past the right edge of addDeviceTv and centred on its height.
        // This reads the laid-out size of addDeviceTv, so it must run after layout.
        final int loadingIvSizeStart = (int) DisplayUtil.dip2px(this, 60);
        loadingViewParams.width = loadingIvSizeStart;
        loadingViewParams.height = loadingIvSizeStart;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int textHeight = mCommonAddBinding.addDeviceTv.getHeight();
        int textWidth = mCommonAddBinding.addDeviceTv.getWidth();
        final int loadingIvSizeEnd = (int) DisplayUtil.dip2px(this, 18);

        final int loadingIvSizeDiff = loadingIvSizeStart - loadingIvSizeEnd;

        // Example: a 1080 px wide screen at density 3 makes the 60dp start 180 px, giving a start
        // margin of (1080 - 180) / 2 = 450.
        final int loadingIvLeftMarginStart = (dm.widthPixels - loadingIvSizeStart) / 2;
        final int loadingIvLeftMarginEnd = (int) (textWidth + DisplayUtil.dip2px(this, 12));
        final int leftMarginDiff = loadingIvLeftMarginStart - loadingIvLeftMarginEnd;

        final int loadingIvTopMarginStart = (int) (mCommonAddBinding.msgFlTip.getTop() - DisplayUtil.dip2px(this, 80));
        final int loadingIvTopMarginEnd = (textHeight - loadingIvSizeEnd) / 2;
        final int topMarginDiff = loadingIvTopMarginStart - loadingIvTopMarginEnd;
        FrameLayout.LayoutParams loadingIvParams = (FrameLayout.LayoutParams) mCommonAddBinding.loadingIv.getLayoutParams();
        loadingIvParams.setMarginStart(loadingIvLeftMarginStart);
        loadingIvParams.topMargin = loadingIvTopMarginStart;
        mCommonAddBinding.loadingIv.setLayoutParams(loadingIvParams);

        // The value runs from 1 to 0, so each property equals end plus diff times value: start at
        // 1, end at 0.
        mLoadingAnimator = ValueAnimator.ofFloat(1f, 0f);
        mLoadingAnimator.setDuration(400);

        mLoadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                FrameLayout.LayoutParams loadingIvParams = (FrameLayout.LayoutParams) mCommonAddBinding.loadingIv.getLayoutParams();
                // Example: with the 60dp start and 18dp end the diff is 42dp, so at value 0.5 the
                // side is 18 + 21 = 39dp.
                loadingIvParams.width = loadingIvParams.height = (int) (loadingIvSizeEnd + loadingIvSizeDiff * value);
                loadingIvParams.topMargin = (int) (loadingIvTopMarginEnd + topMarginDiff * value);
                loadingIvParams.setMarginStart((int) (loadingIvLeftMarginEnd + leftMarginDiff * value));
                mCommonAddBinding.loadingIv.setLayoutParams(loadingIvParams);
            }
        });

        mLoadingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removes the src_c34 tint set in initView once the spinner reaches its final
                // spot.
                mCommonAddBinding.loadingIv.clearColorFilter();
            }
        });
        // onAdapterNotify reads this flag to decide whether to hide the tip and divider.
        mAnimInited = true;
    }

    private void goToConnectPage(DeviceSetupInfo setupInfo) {
        Intent intent = new Intent(this, ConnectDeviceActivity.class);
        // Uses the same extra key as the CONNECT_DEVICE_1 branch of onTaskChanged.
        intent.putExtra("INTENT_SETUP_INFO", setupInfo);
        startActivity(intent);
    }


    @Override
    public void onAdapterNotify() {
        // Once the animation is set up, the tip and divider are hidden so the listed devices take
        // their place.
        if (mAnimInited) {
            mCommonAddBinding.msgFlTip.setVisibility(View.GONE);
            mCommonAddBinding.dividerLinear.setVisibility(View.GONE);
        }
        super.onAdapterNotify();
    }

    /**
     * 点击手动添加
     *
     * @param v
     */
    public void clickBottomItem(View v) {
        startActivity(new Intent(this, AddIDDeviceActivity.class));
    }

    /**
     * 点击重新扫描
     *
     * @param v
     */
    public void clickRetryScan(View v) {
        mShowSearchLayout = true;
        // Resetting the flag first makes execTask restore the searching tip before it scans again.
        execTask();
    }

    /**
     * 点击问号
     *
     * @param v
     */
    public void clickHelp(View v) {
        RouterUtil.navigation("/ModulePerson/AddHelpActivity");
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object devInfo, boolean able) {
        // Models are checked in turn: gateway and table NVR need an exact name match, NVR only
        // needs the model to contain the NVR name, and other models do nothing.
        LanDeviceInfo dev = (LanDeviceInfo) devInfo;
        if (DeviceType.GATEWAY.getName().equals(dev.getModel())) {
            DeviceSetupInfo setupInfo = new DeviceSetupInfo();
            setupInfo.setEseeId(eseeId);
            // Gateways get a fixed device type of 0 and four channels, not values from the scan
            // result.
            setupInfo.setDeviceType(0);
            setupInfo.setChannelCount(4);
            setupInfo.setDeviceId(dev.getDeviceID());
            setupInfo.setSerialId("JA" + dev.getDeviceID());

            DeviceHelper.handleMulticastData(dev, setupInfo);

            setupInfo.setType(DeviceSetupType.GATEWAY);
            goToConnectPage(setupInfo);
        } else if (DeviceType.TABLENVR.getName().equals(dev.getModel())) {
            // Kept in a field so a password typed after an authentication failure can be retried
            // with the same setup info.
            mSetupInfo = new DeviceSetupInfo();
            mSetupInfo.setEseeId(eseeId);
            mSetupInfo.setChannelCount(dev.getChannelCount());
            mSetupInfo.setDeviceType(dev.getDeviceType());
            mSetupInfo.setDeviceId(dev.getDeviceID());
            mSetupInfo.setTutkIdWritten(dev.getUID());
            mSetupInfo.setCorseeVersion(dev.getVersion());
            mSetupInfo.setType(DeviceSetupType.TABLENVR);
            mSetupInfo.setSerialId("JAT" + dev.getDeviceID());

            if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_RANDOM) {
                goToConnectPage(mSetupInfo);
            } else {
                // A running connect attempt is stopped before starting a new one; the outcome
                // arrives in onTaskChanged or onTaskError under CONNECT_DEVICE_1.
                if (mConnectTask != null) {
                    if (mConnectTask.isRunning()) {
                        mConnectTask.requestStop();
                    }
                    mConnectTask.exec(0, mSetupInfo);
                }
                showLoading();
            }
        } else if (!TextUtils.isEmpty(dev.getModel()) && dev.getModel().contains(DeviceType.NVR.getName())) {
            DeviceSetupInfo setupInfo = new DeviceSetupInfo();
            setupInfo.setEseeId(eseeId);
            setupInfo.setChannelCount(dev.getChannelCount());
            setupInfo.setDeviceType(dev.getDeviceType());
            setupInfo.setDeviceId(dev.getDeviceID());
            setupInfo.setTutkIdWritten(dev.getUID());
            setupInfo.setCorseeVersion(dev.getVersion());
            // Unlike the other branches, the serial here is built from the esee id, not the device
            // id.
            setupInfo.setSerialId("JAN" + dev.getEseeId());

            if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_RANDOM) {
                // With forced random passwords the NVR goes through the gateway setup type on the
                // connect page instead of the LAN devices page.
                setupInfo.setType(DeviceSetupType.GATEWAY);
                goToConnectPage(setupInfo);
                return;
            }

            List<DeviceSetupInfo> nvrList = new ArrayList<>();
            nvrList.add(setupInfo);

            Intent intent = new Intent(this, AddLanDevicesActivity.class);
            // nvrList is created as an ArrayList, so the cast always succeeds and lets the
            // one-item list pass through putExtra as a Serializable.
            intent.putExtra("intent_devices_info", (ArrayList<DeviceSetupInfo>) nvrList);
            startActivity(intent);
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean isFinish) {
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            // Any exception from a malformed response, such as a null devinfo, is caught so one
            // bad reply does not stop the scan.
            try {
                if (result instanceof MultiCastResponseInfo) {
                    // Multicast replies are listed only when they come from a gateway; both NVR
                    // reply types are always listed.
                    if (((MultiCastResponseInfo) result).getDevinfo().getDeviceType().equals(DeviceType.GATEWAY.getName())) {
                        LanDeviceInfo info = convertToLanDeviceInfo(result);
                        // addData returns the item's position, which refreshItem uses to redraw it
                        // if it has to be disabled.
                        refreshItem(mAdapter.addData(info), info);
                    }
                } else if (result instanceof NVRResponseInfo) {
                    LanDeviceInfo info = convertToLanDeviceInfo(result);
                    refreshItem(mAdapter.addData(info), info);
                } else if (result instanceof OldNVRResponseInfo) {
                    LanDeviceInfo info = convertToLanDeviceInfo(result);
                    refreshItem(mAdapter.addData(info), info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag == DeviceSetupTag.CONNECT_DEVICE_1) {
            dismissLoading();
            // A successful connect hands the result on to the connect page the same way
            // goToConnectPage does.
            Intent intent = new Intent(this, ConnectDeviceActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", (DeviceSetupInfo) result);
            startActivity(intent);
        } else if (tag == DeviceSetupTag.GET_DEVICE_LIST) {
            // Only the final callback moves to the scan phase; the list is stored first so
            // refreshItem can check scan results against it.
            if (isFinish) {
                mDeviceList = (DeviceListInfo) result;
                mGetDeviceList = true;
                execTask();
            }
        } else {
            super.onTaskChanged(tag, result, isFinish);
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object error) {
        switch (tag) {
            case SEARCH_DEVICE_2: {
                // The timer is cancelled here, so the empty result is shown at once after a scan
                // error. Only -22 shows a message.
                mSearchDownTimer.cancel();
                mShowSearchLayout = true;
                // -22: the phone has no network
                if (error != null && ((int) error == -22)) {
                    showEmptyResult(true, getSourceString(SrcStringManager.SRC_addDevice_phone_no_wifi));
                } else {
                    showEmptyResult(false, null);
                }
            }
            break;
            case CONNECT_DEVICE_1: {
                dismissLoading();
                int errorCode = (int)error;
                // -24: device authentication failed
                if (errorCode == -24) {
                    // Example: the first failure shows the dialog and clears the flag, a second
                    // failure shows the toast and sets it again, and a third shows the dialog.
                    // Other error codes only remove the loading view.
                    if (mAuthFailedTips) {
                        showInputDialog();
                    } else {
                        showToast(SrcStringManager.SRC_addDevice_connectionFail_passwordError);
                    }
                    mAuthFailedTips = !mAuthFailedTips;
                }
            }
            break;
            default:
                break;
        }
    }

    private void showInputDialog() {
        // The dialog is built and configured once and reused on later failures; cancelling it
        // resets mAuthFailedTips.
        if (null == mInputDialog) {
            mInputDialog = new InputAlertDialog(this);
            mInputDialog.setOnClickListener(this);
            mInputDialog.setCancelable(false);
            mInputDialog.setCanceledOnTouchOutside(true);
            mInputDialog.setOnCancelListener(dialog -> mAuthFailedTips = true);
            mInputDialog.show();
            mInputDialog.setTitle(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mInputDialog.setEditHint(SrcStringManager.SRC_enter_your_password);
            mInputDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent));
            mInputDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1));
            mInputDialog.setEditMaxLine(1);
        }
        // Avoids showing the dialog a second time while it is already on screen.
        if (!mInputDialog.isShowing()) {
            mInputDialog.show();
        }
    }

    private void dismissInputDialog() {
        if (null != mInputDialog && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
        }
    }

    @Override
    public boolean onDialogClicked(View view) {
        if (view.getId() == CommonDialog.POSITIVE_ID) {
            // mSetupInfo exists only after a table-NVR tap, so without one no retry is started.
            if (mSetupInfo != null && mConnectTask != null) {
                // Empty input, null included, is stored as an empty password rather than skipped.
                if (TextUtils.isEmpty(mInputDialog.getEditText())) {
                    mSetupInfo.setDevicePassword("");
                } else {
                    mSetupInfo.setDevicePassword(mInputDialog.getEditText());
                }
                mConnectTask.exec(0, mSetupInfo);
            }
            dismissInputDialog();
            showLoading();
        } else if (view.getId() == CommonDialog.NEGATIVE_ID) {
            dismissInputDialog();
            // Resetting the flag makes the next authentication failure show the dialog again
            // instead of the toast.
            mAuthFailedTips = true;
        }
        return true;
    }

    private class SearchDownTimer extends CountDownTimer {

        public SearchDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Called when the three-minute scan window ends; it has an effect only if no device
            // was listed.
            showEmptyResult(false, null);
        }
    }

    private void showEmptyResult(boolean netState, String errMsg) {
        // Does nothing once the activity is destroyed or any device is listed, so found results
        // stay on screen.
        if (!isDestroyed() && mAdapter.isEmpty()) {
            mLanScanTask.requestStop();
            mCommonAddBinding.loadingIv.setVisibility(View.GONE);
            mCommonAddBinding.retryScanTv.setVisibility(View.VISIBLE);
            // netState is true only for the no-network error, which shows the message with a LAN
            // hint and the help link in place of the rescan link.
            if (netState){
                mCommonAddBinding.msgFlTip.setVisibility(View.VISIBLE);
                mCommonAddBinding.msgFlFailed.setVisibility(View.GONE);

                // Example: errMsg and the LAN hint are joined by a newline, and the 1.5 spacing
                // separates the two lines.
                mCommonAddBinding.msgFlTipTv.setText(errMsg + "\n" + getSourceString(SrcStringManager.SRC_device_connect_LAN));
                mCommonAddBinding.msgFlTipTv.setLineSpacing(0, 1.5f);
                mCommonAddBinding.msgFlHelpTv.setVisibility(View.VISIBLE);
                mCommonAddBinding.retryScanTv.setVisibility(View.GONE);
            } else {
                mCommonAddBinding.msgFlTip.setVisibility(View.GONE);
                mCommonAddBinding.msgFlFailed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Disables the scanned item if the device is already in the account's device list.
     */
    private void refreshItem(int position, LanDeviceInfo lanDeviceInfo) {
        // Returns without changes when the item was not added, the adapter is missing, or the
        // device list has not arrived.
        if (position < 0 || lanDeviceInfo == null || mAdapter == null || mDeviceList == null) {
            return;
        }
        List<DeviceInfo> deviceInfoList = mDeviceList.getList();
        if (deviceInfoList == null || deviceInfoList.isEmpty()) {
            return;
        }
        for (DeviceInfo deviceInfo : deviceInfoList) {
            // Stops at the first matching esee id, so each item is redrawn at most once.
            if (deviceInfo.getEseeid().equals(lanDeviceInfo.getEseeId())) {
                lanDeviceInfo.setEnabled(false);
                mAdapter.notifyItemChanged(position);
                break;
            }
        }
    }

}
