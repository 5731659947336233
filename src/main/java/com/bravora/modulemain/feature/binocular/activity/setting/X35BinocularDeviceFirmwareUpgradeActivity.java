/*
 * Lists the device's upgradeable parts as rows, lets the user choose among them, then starts a
 * firmware upgrade and tracks it. onCreate builds the views, and a get session loads the settings
 * so updateUI can build the rows. A button tap asks for confirmation. Confirm opens a progress
 * dialog, arms a three-minute timeout and commits a set session; once that succeeds, a background
 * thread polls the upgrade status every second. Each poll result is posted to the main-looper
 * handler, mapped to a row by upStatueUI and applied by handleSettingItemStatus. Polling stops
 * when handleAllComplete or an error report sets mIsOverUpgrade.
 */
package com.bravora.modulemain.feature.binocular.activity.setting;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.FirmWareUpdateExceptionTipActivity;
import com.bravora.modulemain.adapter.FirmwareUpdateRecyclerAdapter;
import com.bravora.modulemain.adapter.FirmwareUpdateRecyclerAdapter.ItemInfo;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivitySettingX35BinocualrFirmwareUpgradeBinding;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.option.SetOptionSession;

import java.util.ArrayList;
import java.util.List;

public class X35BinocularDeviceFirmwareUpgradeActivity extends BaseSettingActivity {

    private static final String TAG = "X35GWFwUpgradeActivity";

    private MainActivitySettingX35BinocualrFirmwareUpgradeBinding mBinding;

    private X35LoadingDialog mLoadingDialog;
    private AlertToast mErrMsgToast;

    /**
     * mChannelList holds the per-channel rows plus the trailing BASE_STATION row. They sit in the
     * adapter only while the GATEWAY row is not chosen.
     */
    private FirmwareUpdateRecyclerAdapter mAdapter;
    private List<FirmwareUpdateRecyclerAdapter.ItemInfo> mChannelList;

    /**
     * The what-value of the delayed timeout message. It is sent when the progress dialog is first
     * built and removed on success or on an error report.
     */
    private static final int FIRMWARE_UPGRADE_TIMEOUT = 0x1235;

    /**
     * Every session callback and the polling thread post through this handler. onDestroy sets it
     * to null, and each poster checks for null first, so callbacks that arrive late are dropped.
     */
    private Handler mHandler;

    /**
     * Set once the recycler's max height has been scheduled, so a repeated updateUI does not
     * measure again.
     */
    private boolean mMaxHeightSet;

    /**
     * True once the device accepted the upgrade request. Both back paths then return RESULT_OK.
     */
    private boolean isOperateUpgrade;

    private CommonTipDialog mUpgradeDialog, mUpgradeFailDialog;
    private ProgressBarDialog mUpgradeProgressDialog;
    /**
     * mIsOverUpgrade stops the polling loop and is set by handleAllComplete and by an error
     * report. mHasUpgrade is true while a polling run is active and makes further button taps
     * return early.
     */
    private boolean mIsOverUpgrade, mHasUpgrade;

    /**
     * Both are compared on each poll. mLastStatus lets not_init mark a row done after a download
     * or install, and mLastError keeps the same error from being toasted every second.
     */
    private String mLastStatus = "", mLastError = "";
    /**
     * enableChannelCount is the number of enabled channels counted by updateUI.
     * enableChannelCountTemp starts one higher and is the countdown of completed reports in
     * handleSettingItemStatus.
     */
    private int enableChannelCount = 0, enableChannelCountTemp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mBinding = MainActivitySettingX35BinocualrFirmwareUpgradeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The order matters. initData creates the list and handler that the check listener and
        // getData's callback use, and initView creates the adapter and loading dialog before
        // getData shows that dialog.
        initData();
        initView();
        getData();
    }

    private void initData() {
        mChannelList = new ArrayList<>();
        mSettingLogger = SettingLogger.restoreFromMemory();
        // The handler is bound to the main looper, so work posted from session callbacks and the
        // polling thread runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Only the timeout message is handled; it swaps the progress dialog for the
                // failure dialog.
                if (msg.what == FIRMWARE_UPGRADE_TIMEOUT) {
                    showUpgradeFailDialog();
                }
            }
        };
    }

    private void initView() {

        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());

        mBinding.oneKeyUpgradeTv.setOnClickListener(this::onClickUpgrade);
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onClickBack);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate));
        mBinding.oneKeyUpgradeTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Update));
        mLoadingDialog = new X35LoadingDialog(this);

        mAdapter = new FirmwareUpdateRecyclerAdapter(this);

        // Fires when any row's check changes but only looks at the GATEWAY row. While that row is
        // chosen, every mChannelList row is removed. Otherwise they are appended to the end once,
        // and the containsAll check keeps them from being added a second time.
        mAdapter.setOnCheckChangeListener((index, isChecked) -> {
            if (mChannelList == null) return;

            ItemInfo mGateway = findItemByTag("GATEWAY");

            if (mGateway != null) {
                if (mGateway.isChoose()) {
                    if (mAdapter.getData().removeAll(mChannelList)) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (!mAdapter.getData().containsAll(mChannelList)) {
                        if (mAdapter.getData().addAll(mChannelList)) {
                            mAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);

        // The list, the text and the button stay hidden, and the button disabled, until updateUI
        // has rows to show.
        mBinding.recyclerView.setVisibility(View.GONE);
        mBinding.oneKeyUpgradeTv.setVisibility(View.GONE);
        mBinding.upgradeTv.setVisibility(View.GONE);

        mBinding.oneKeyUpgradeTv.setAlpha(0.5f);
        mBinding.oneKeyUpgradeTv.setEnabled(false);


        View titleBgView = findViewById(R.id.common_title_bg_fl);
        if (titleBgView != null) {
            titleBgView.setBackgroundColor(Color.TRANSPARENT);
        }
        TextView titleTextView = findViewById(R.id.common_title_tv);
        if (titleTextView != null) {
            titleTextView.setTextColor(getResources().getColor(R.color.src_text_c1));
        }

        ImageView titleBackIcon = findViewById(R.id.common_title_back_iv);
        if (titleBackIcon != null) {
            titleBackIcon.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        }

        // The status-bar styling below is skipped when the helper reports it is not enabled; the
        // title changes above still apply.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }

        // 固定状态栏
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
        //设置状态栏使用深色文字图标风格
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    private void getData() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        // One get session reads the device, mode, alarm, record, channel, wireless, feature,
        // work-mode and cover sections before the rows can be built.
        mDeviceOption.newGetSession()
                .closeAfterFinish()
                .usePassword()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendAlarmSetting()
                .appendRecordManager()
                .appendChannelManager(mCurrentChannel)
                .appendChannelInfo()
                .appendChannelStatus()
                .appendWirelessCheck()
                .appendFeature()
                .appendWorkMode()
                .appendCoverSetting()
                .addListener((device, result, extra, extra2) -> {
                    // The listener hands its work to mHandler so the views are touched on the main
                    // thread. Both the listener and the posted block skip the work once the
                    // activity is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            if (isFinishing()) return;
                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            // Result 0 builds the rows. Result 2 shows the wrong-credentials text
                            // and builds nothing. Result 4 shows the timeout text and any other
                            // code the failure text; both still build the rows when hasGotOption
                            // holds. showErrorMsg closes the screen two seconds later when it does
                            // not hold.
                            if (result == 0) {
                                updateUI();
                            } else if (result == 4) {
                                showErrorMsg(getApplication().getString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                                if (hasGotOption()) {
                                    updateUI();
                                }
                            } else if (result == 2) {
                                showErrorMsg(getApplication().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                            } else {
                                showErrorMsg(getApplication().getString(SrcStringManager.SRC_deviceSetting_setupFail));
                                if (hasGotOption()) {
                                    updateUI();
                                }
                            }
                        });
                    }
                })
                .commit();
    }

    private void checkChannelStatus() {
        // Set before the thread starts, so a second tap on the button returns at once.
        mHasUpgrade = true;

        new Thread(() -> {
            // Polls once per second with a new session each time. It stops when the activity
            // finishes or handleAllComplete or an error report sets mIsOverUpgrade.
            while (true) {
                if (isFinishing()) {
                    break;
                }
                if (mIsOverUpgrade) {
                    break;
                }

                // Each pass commits a fresh session that reads only the system-operation section.
                // Only a successful read posts upStatueUI; a failed read is ignored and retried on
                // the next pass.
                mDeviceOption.newGetSession()
                        .closeAfterFinish()
                        .usePassword()
                        .appendSystemOperation(true)
                        .addListener((device, result, extra, extra2) -> {
                            if (isFinishing()) return;
                            Handler handler = mHandler;
                            if (result == 0 && handler != null) {
                                handler.post(() -> {
                                    if (isFinishing()) return;
                                    upStatueUI();
                                });
                            }
                        })
                        .commit();

                // An interrupt is only printed. The loop goes on and keeps checking its two stop
                // conditions.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void updateUI() {
        // Cleared first so a repeated call rebuilds the channel rows instead of appending a second
        // set.
        mChannelList.clear();

        // The adapter starts with two rows: GATEWAY, chosen by default, and CHANNEL. Because
        // GATEWAY starts chosen, the per-channel rows begin outside the adapter.
        List<FirmwareUpdateRecyclerAdapter.ItemInfo> infoList = new ArrayList<>();
        FirmwareUpdateRecyclerAdapter.ItemInfo gateway = FirmwareUpdateRecyclerAdapter.addItem(
                getSourceString(SrcStringManager.SRC_deviceSetting_Indoor_base_station),
                FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Normal
        );
        gateway.setChoose(true);
        gateway.setTag("GATEWAY");
        infoList.add(gateway);
        FirmwareUpdateRecyclerAdapter.ItemInfo channel = FirmwareUpdateRecyclerAdapter.addItem(
                getSourceString(SrcStringManager.SRC_deviceSetting_Indoor_base_doorbell),
                FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Normal
        );
        channel.setTag("CHANNEL");
        infoList.add(channel);

        // One row per channel slot up to getMaxChannel. Enabled slots get EnableDismissChoose and
        // disabled ones UnEnable. Each row is tagged with its decimal index, the same string
        // upStatueUI builds from the upgrade index, and every row but the last gets padding.
        int channelMaxCount = mDeviceOption.getMaxChannel();

        for (int index = 0; index < channelMaxCount; index++) {
            String deviceName = mDeviceWrapper.getCameraInfo(index).getName();
            FirmwareUpdateRecyclerAdapter.ItemInfo info;
            if (mDeviceOption.isChannelEnabled(index)) {
                info = FirmwareUpdateRecyclerAdapter.addItem(deviceName, FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.EnableDismissChoose);
            } else {
                info = FirmwareUpdateRecyclerAdapter.addItem(deviceName, FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.UnEnable);
            }
            if (mDeviceOption.isChannelEnabled(index)) {
                enableChannelCount++;
            }
            info.setEnablePadding(index != (channelMaxCount - 1));
            info.setTag("" + index);
            mChannelList.add(info);
        }
        // Set one above the enabled count, so the success branch in handleSettingItemStatus needs
        // enableChannelCount + 2 completed reports. For example, 3 enabled channels start the
        // countdown at 4, and success comes on the fifth report.
        enableChannelCountTemp = enableChannelCount + 1;

        // 主机
        FirmwareUpdateRecyclerAdapter.ItemInfo baseStation = FirmwareUpdateRecyclerAdapter.addItem(
                mDeviceWrapper.getInfo().getNickname(), FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.EnableDismissChoose);
        // The BASE_STATION row, named after the device nickname, goes after the channel rows so it
        // is shown and hidden with them.
        baseStation.setTag("BASE_STATION");
        mChannelList.add(baseStation);

        // Only the two top rows are handed to the adapter; the check listener adds or removes
        // mChannelList later.
        mAdapter.setData(infoList);

        mBinding.oneKeyUpgradeTv.setAlpha(1f);
        mBinding.oneKeyUpgradeTv.setEnabled(true);
        mBinding.oneKeyUpgradeTv.setVisibility(View.VISIBLE);
        mBinding.recyclerView.setVisibility(View.VISIBLE);
        mBinding.upgradeTv.setVisibility(View.VISIBLE);

        // The max height is worked out only once. It is posted so the views have real heights by
        // the time it runs.
        if (mMaxHeightSet)
            return;

        mMaxHeightSet = true;
        mBinding.recyclerView.post(() -> {
            int measureHeight = 0;
            View titleBgView = findViewById(R.id.common_title_bg_fl);
            if (titleBgView != null)
                measureHeight += titleBgView.getHeight();
            measureHeight += mBinding.upgradeTv.getHeight();
            ViewGroup.MarginLayoutParams mUpgradeTvParams = (ViewGroup.MarginLayoutParams) mBinding.upgradeTv.getLayoutParams();
            measureHeight += (mUpgradeTvParams.topMargin + mUpgradeTvParams.bottomMargin);
            measureHeight += mBinding.oneKeyUpgradeTv.getHeight();
            ViewGroup.MarginLayoutParams mOneKeyUpgradeTvParams = (ViewGroup.MarginLayoutParams) mBinding.oneKeyUpgradeTv.getLayoutParams();
            measureHeight += (mOneKeyUpgradeTvParams.topMargin + mOneKeyUpgradeTvParams.bottomMargin);

            // Whatever the title, the text, the button and their margins leave of the root's
            // height caps the list. For example, root 1800 minus title 150, text 60 plus margins
            // 40, and button 120 plus margins 80 gives 1350. A result of zero or less leaves the
            // cap unset.
            measureHeight = mBinding.rootLl.getHeight() - measureHeight;

            if (measureHeight > 0) {
                mBinding.recyclerView.setMaxHeight(measureHeight);
            }
        });
    }

    private void upStatueUI() {
        // A null status is taken as the end of the run, and handleAllComplete finishes the chosen
        // rows.
        String status = mDeviceOption.getUpgradeStatus();
        if (status == null) {
            handleAllComplete();
            return;
        }
        String error = mDeviceOption.getUpgradeErrDescription();
        try {
            int upgradeIndex = mDeviceOption.getUpgradeIndex();
            int progress = mDeviceOption.getUpgradeProgress();

            // Index 0x10000 goes to the GATEWAY row when that row is chosen, and otherwise to
            // BASE_STATION. Any other index is looked up as the channel row tagged with that
            // number, and only while the CHANNEL row is chosen.
            if (upgradeIndex == 0x10000) { //升级主机
                ItemInfo itemInfo = findItemByTag("GATEWAY");
                if (itemInfo != null) {
                    if (itemInfo.isChoose()) {
                        handleSettingItemStatus(itemInfo, status, error, progress);
                    } else {
                        ItemInfo info = findItemByTag("BASE_STATION");
                        if (info != null) {
                            handleSettingItemStatus(info, status, error, progress);
                        }
                    }
                }
            } else { //升级门铃
                ItemInfo channelInfo = findItemByTag("CHANNEL"); // 只有选中门铃才走这一步
                if (channelInfo != null) {
                    if (channelInfo.isChoose()) {
                        ItemInfo info = findItemByTag("" + upgradeIndex);

                        if (info != null) {
                            handleSettingItemStatus(info, status, error, progress);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSettingItemStatus(ItemInfo info, String status, final String error, int progress) {
        switch (status) {
            // 根据status设置状态
            case "downloading_fireware":
            // Both the download and the install statuses show the row as updating.
            case "upgrading_device":
                info.setItemState(ItemInfo.ItemState.Updating);
                break;
            // Completed reports are counted with enableChannelCountTemp. While it is above zero,
            // each report adds 100 / enableChannelCount percent, an integer division giving 33 for
            // three channels. At zero or below, the report shows 100%, toasts success, closes the
            // dialog, cancels the timeout and ends the run. The count drops on every report, the
            // final one included.
            case "completed":
                if (enableChannelCountTemp <= 0) {
                    if (mUpgradeProgressDialog != null) {
                        mUpgradeProgressDialog.mProgress.setProgress(100);
                        mUpgradeProgressDialog.mProgressNumber.setText("100%");
                    }
                    JAToast2.makeText(this, getString(SrcStringManager.SRC_deviceSetting_Firmware_successful)).show();
                    if (mUpgradeProgressDialog != null) {
                        mUpgradeProgressDialog.dismiss();
                        mUpgradeProgressDialog = null;
                    }
                    if (mHandler != null) {
                        mHandler.removeMessages(FIRMWARE_UPGRADE_TIMEOUT);
                    }
                    handleAllComplete();
                } else if (mUpgradeProgressDialog != null && enableChannelCount > 0) {
                    mUpgradeProgressDialog.mProgress.incrementProgressBy(100 / enableChannelCount);
                }
                enableChannelCountTemp--;
                if (mUpgradeProgressDialog != null) {
                    // Shows the bar's value as text. This is skipped once success has closed the
                    // dialog and cleared its field.
                    mUpgradeProgressDialog.mProgressNumber.setText(mUpgradeProgressDialog.mProgress.getProgress() + "%");
                }
                info.setItemState(ItemInfo.ItemState.Complete);
                break;
            case "error":
                // A failed upgrade ends the run without the success: polling stops, the progress
                // dialog closes and the error itself is toasted below.
                mIsOverUpgrade = true;
                // mHasUpgrade is cleared as well, so the button no longer returns early.
                mHasUpgrade = false;
                if (mUpgradeProgressDialog != null) {
                    mUpgradeProgressDialog.dismiss();
                    mUpgradeProgressDialog = null;
                }
                if (mHandler != null) {
                    mHandler.removeMessages(FIRMWARE_UPGRADE_TIMEOUT);
                }
                break;
            // not_init right after a download or install status marks the row done; on its own it
            // changes nothing.
            case "not_init":
                if (mLastStatus.equals("downloading_fireware") || mLastStatus.equals("upgrading_device")) {
                    info.setItemState(ItemInfo.ItemState.Complete);
                }
                break;
            default:
                break;
        }
        // Recorded for every status, including those the switch ignores.
        mLastStatus = status;
        if (mHandler != null) {
            // The refresh is posted rather than run inline, and payload 0 makes it a partial
            // update of the row found by tag. An error text is toasted only when it differs from
            // the previous one, and codes not listed below show nothing.
            mHandler.post(() -> {
                if (isFinishing()) return;
                mAdapter.notifyItemChanged(findItemIndexByTag(info.getTag()), 0);
                if (!TextUtils.isEmpty(error)) {
                    if (error.equals(mLastError)) {
                        return;
                    }
                    mLastError = error;
                    switch (error) {
                        case "UPGRADE_DOWNLOAD_ERROR":
                            JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_load_fail), Gravity.CENTER, 0);
                            break;
                        case "UPGRADE_UPLOAD_ERROR":
                            JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_upload_fail), Gravity.CENTER, 0);
                            break;
                        case "UPGRADE_LOW_BATTERY":
                            JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_battery_low), Gravity.CENTER, 0);
                            break;
                        case "UPGRADE_DEVICE_ERROR":
                            JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_device_fail), Gravity.CENTER, 0);
                            break;
                    }
                }
            });
        }
    }


    /**
     * 升级结束，将已选中且可用的条目标记为完成（第3项除外）
     */
    private void handleAllComplete() {
        // Both flags change together: the polling loop ends, and mHasUpgrade no longer blocks a
        // new tap.
        mIsOverUpgrade = true;
        mHasUpgrade = false;

        // Rows in the UnEnable state and unchosen rows keep their state, and position 2 is always
        // skipped.
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (i == 2)
                    continue;
                if (mAdapter.getData().get(i).getItemState() != ItemInfo.ItemState.UnEnable) {
                    if (mAdapter.getData().get(i).isChoose()) {
                        if (mAdapter.getData().get(i).isChoose()) {
                            mAdapter.getData().get(i).setItemState(ItemInfo.ItemState.Complete);
                        }
                    }
                }
            }

            // Posted, so the full refresh runs after the current main-thread work.
            if (mHandler != null) {
                mHandler.post(() -> {
                    if (isFinishing()) return;
                    mAdapter.notifyDataSetChanged();
                });
            }

        }
    }

    void onClickUpgrade(View view) {

        // Ignored while a polling run is active.
        if (mHasUpgrade) {
            return;
        }

        // When nothing is chosen, a hint is toasted and no request is made.
        if (mAdapter.isAllUnChoose()) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_cloud_gw_upgrade));
            return;
        }

        boolean channelChoose = false;

        // Rows at positions 0 and 2 are made unchoosable from here on. Each chosen row not in
        // UnEnable is set Ready, and at position 2 its content is hidden. channelChoose comes from
        // the last such row: false if that row is position 0, true otherwise. For example, GATEWAY
        // alone gives false, and GATEWAY plus CHANNEL gives true.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (i == 0 || i == 2) {
                mAdapter.getData().get(i).setDismissChooseItem(true); //不可选
            }
            if (mAdapter.getData().get(i).isChoose()) {
                if (mAdapter.getData().get(i).getItemState() != ItemInfo.ItemState.UnEnable) {
                    channelChoose = i != 0;

                    if (i == 2) {
                        mAdapter.getData().get(i).setContentDisMiss(true);
                    }
                    mAdapter.getData().get(i).setItemState(ItemInfo.ItemState.Ready);
                }
            }
        }
        mAdapter.notifyDataSetChanged();

        // 显示提示框
        showUpgradeDialog();

        // The session is built now but committed only from the dialog's confirm.
        SetOptionSession upgradeSession = mDeviceOption.newSetSession()
                .closeAfterFinish()
                .usePassword()
                .upgradeFirmware(channelChoose)
                .addListener((device, result, extra, extra2) -> {
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            if (isFinishing()) return;
                            // Success records that an upgrade was accepted and starts the
                            // one-second polling. Failure toasts the error and re-enables the
                            // button.
                            if (result == 0) {
                                isOperateUpgrade = true;
                                checkChannelStatus();
                            } else {
                                JAToast.show(this, getString(SrcStringManager.SRC_deviceSetting_setupFail), Gravity.CENTER, 0);
                                mBinding.oneKeyUpgradeTv.setEnabled(true);
                                mBinding.oneKeyUpgradeTv.setAlpha(1f);
                            }
                        });
                    }
                });

        // Only confirm does anything. It opens the progress dialog, arms the timeout and sends
        // the upgrade request above; putting it off sends nothing.
        mUpgradeDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                // Opening the progress dialog also arms the timeout, before the request is even
                // sent.
                showUpgradeProgressDialog();

                // The button is re-enabled only if the request fails; a successful request leaves
                // it disabled.
                mBinding.oneKeyUpgradeTv.setEnabled(false);
                mBinding.oneKeyUpgradeTv.setAlpha(0.5f);

                if (mSettingLogger != null) {
                    mSettingLogger.upgradeFirmware();
                }
                upgradeSession.commit();
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean isCancel) {

            }
        });
    }

    void onClickBack(View view) {
        // RESULT_OK tells the caller only that an upgrade request was accepted, not how it ended.
        if (isOperateUpgrade) {
            setResult(RESULT_OK);
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isOperateUpgrade) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mErrMsgToast != null) {
            mErrMsgToast.cancel();
            mErrMsgToast = null;
        }
        if (mHandler != null) {
            // Removing every callback and message drops a pending timeout and any queued
            // refreshes. Setting the field to null makes later session and polling callbacks skip
            // their posts.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // 固件更新对话框
        if (mUpgradeDialog != null) {
            if (mUpgradeDialog.isShowing()) {
                mUpgradeDialog.dismiss();
            }
            mUpgradeDialog = null;
        }
        // 固件进度条对话框
        if (mUpgradeProgressDialog != null) {
            if (mUpgradeProgressDialog.isShowing()) {
                mUpgradeProgressDialog.dismiss();
            }
            mUpgradeProgressDialog = null;
        }
        // 固件更新失败对话框
        if (mUpgradeFailDialog != null) {
            if (mUpgradeFailDialog.isShowing()) {
                mUpgradeFailDialog.dismiss();
            }
            mUpgradeFailDialog = null;
        }
    }

    /**
     * 显示错误信息
     */
    private void showErrorMsg(String errMsg) {
        // The toast is built once and reused with new text on each call.
        if (mErrMsgToast == null) {
            mErrMsgToast = new AlertToast(this);
            mErrMsgToast.setImageResource(R.mipmap.equipment_tip_1);
            mErrMsgToast.setDuration(Toast.LENGTH_LONG);
        }
        mErrMsgToast.setImageText(errMsg);
        mErrMsgToast.show();
        // When the settings were never read, the screen closes two seconds later. The new Handler
        // binds to the calling thread's looper, which is the main one when called from the posted
        // callbacks.
        if (!hasGotOption()) {
            new Handler().postDelayed(this::finish, 2000);
        }
    }

    /**
     * 是否已经查询过设置参数
     *
     * @return 是|否
     */
    private boolean hasGotOption() {
        // All three must hold: the current channel has not failed authentication, the option data
        // was fetched, and the device supports channel settings.
        return !mDevice.isAuthFailed(mCurrentChannel)
                && mDeviceOption.isGot()
                && mDeviceOption.isSupportChannelSetting();
    }

    /**
     * 显示升级的提示
     */
    private void showUpgradeDialog() {
        // Built and shown on first use, then reused; later calls only show it again if it is
        // hidden.
        if (mUpgradeDialog == null) {
            mUpgradeDialog = new CommonTipDialog(this);
            mUpgradeDialog.show();
            mUpgradeDialog.mTitleTv.setVisibility(View.VISIBLE);
            mUpgradeDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_Update_reminder);
            mUpgradeDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_firmware_upgrade_prompt);
            mUpgradeDialog.mCancelBtn.setText(SrcStringManager.SRC_me_temporary);
            mUpgradeDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        }
        if (!mUpgradeDialog.isShowing()) {
            mUpgradeDialog.show();
        }
    }

    /**
     * 显示升级对话框
     */
    private void showUpgradeProgressDialog() {
        // Built once per run. The 180 * 1000 ms timeout is armed only when the dialog is created,
        // and because success or an error clears the field, the next run arms it again.
        if (mUpgradeProgressDialog == null) {
            mUpgradeProgressDialog = new ProgressBarDialog(this);
            mUpgradeProgressDialog.show();
            mUpgradeProgressDialog.setCanceledOnTouchOutside(false);
            mUpgradeProgressDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_updating_firmware);
            mUpgradeProgressDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_firmware_upgrade_prompt);

            mUpgradeProgressDialog.mProgressTipLl.setVisibility(View.VISIBLE);
            mUpgradeProgressDialog.mProgressTipTv.setText(SrcStringManager.SRC_deviceSetting_firmware_update_excep);
            mHandler.sendEmptyMessageDelayed(FIRMWARE_UPGRADE_TIMEOUT, 180 * 1000);
            mUpgradeProgressDialog.setClickListener(new ProgressBarDialog.ClickListener() {
                @Override
                public void progressTipClickListener(View view) {
                    // The tip link opens FirmWareUpdateExceptionTipActivity on top of this screen.
                    Intent intent = new Intent(getApplicationContext(), FirmWareUpdateExceptionTipActivity.class);
                    startActivity(intent);
                }

                @Override
                public void progressTipHasSuccessfulClickListener(View view) {

                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        }
        if (!mUpgradeProgressDialog.isShowing()) {
            mUpgradeProgressDialog.show();
        }
    }

    /**
     * 显示升级失败提示框
     */
    private void showUpgradeFailDialog() {
        // The progress dialog is closed, but its field keeps the reference.
        if (mUpgradeProgressDialog.isShowing()) {
            if (mUpgradeProgressDialog != null) {
                mUpgradeProgressDialog.dismiss();
            }
        }
        // Built once. It cannot be cancelled, shows only the confirm button and a bold visible
        // title, and its content is three help strings joined by newlines.
        if (mUpgradeFailDialog == null) {
            mUpgradeFailDialog = new CommonTipDialog(this);
            mUpgradeFailDialog.setConfirmText(getString(SrcStringManager.SRC_newbie_guide_text_1));
            mUpgradeFailDialog.setTitleText(getString(SrcStringManager.SRC_deviceSetting_Firmware_timed_out));
            String contentMsg = String.format("%1$s\n%2$s\n%3$s", getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_2), getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_5), getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_6));
            mUpgradeFailDialog.setContentText(contentMsg);
            mUpgradeFailDialog.show();
            mUpgradeFailDialog.setCancelable(false);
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
     * A linear scan that returns the first row whose tag matches. It returns null when the adapter
     * or its data is missing or nothing matches; tag must not be null.
     */
    private ItemInfo findItemByTag(String tag) {
        if (mAdapter == null || mAdapter.getData() == null) {
            return null;
        }
        for (ItemInfo itemInfo : mAdapter.getData()) {
            if (tag.equals(itemInfo.getTag())) {
                return itemInfo;
            }
        }
        return null;
    }

    /**
     * The same scan, returning the matching position, or -1 when the adapter data is missing or
     * nothing matches.
     */
    private int findItemIndexByTag(String tag) {
        if (mAdapter == null || mAdapter.getData() == null) {
            return -1;
        }
        for (int index = 0; index < mAdapter.getData().size(); index++) {
            if (tag.equals(mAdapter.getData().get(index).getTag())) {
                return index;
            }
        }
        return -1;
    }
}
