/*
 * Runs the firmware upgrade screen for a gateway device and its camera channels, sending the
 * upgrade through mDeviceOption sessions and showing progress in dialogs. onCreate sets up the
 * handler and list, then fetches device settings. updateUI turns the result into a gateway row and
 * a channel row, and keeps per-channel rows aside in mChannelList. onClickUpgrade marks the chosen
 * rows Ready and asks for confirmation; after the set session succeeds, checkChannelStatus polls
 * once a second and upStatueUI sends each status to the matching row. Polling ends through
 * handleAllComplete or an "error" status, while handler messages drive an eight-minute timeout
 * dialog and a three-minute hint.
 */
package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.FirmwareUpdateRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivitySettingX35GatewayFirmwareUpgradeBinding;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备固件升级界面(X35G设备单独写一个界面）
 *
 */
public class X35GateWayFirmwareUpgradeActivity extends BaseSettingActivity {
    private static final String TAG = "X35GWFwUpgradeActivity";
    /**
     * Message codes for mHandler. The next two add one each, so the three what values are always
     * distinct.
     */
    private static final int FIRMWARE_UPGRADE_TIMEOUT = 4661;
    private static final int FIRMWARE_CHECK_CHANNEL_STATUS = FIRMWARE_UPGRADE_TIMEOUT + 1;
    private static final int FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP = FIRMWARE_CHECK_CHANNEL_STATUS + 1;
    /**
     * Main-looper handler created in initData and set to null in onDestroy, which is why most uses
     * check it first.
     */
    private Handler mHandler;
    /**
     * Set once an upgrade command succeeds. Both back paths then report -1, the value of
     * Activity.RESULT_OK, to the caller.
     */
    private boolean isOperateUpgrade;
    private CommonTipDialog mUpgradeDialog;
    private CommonTipDialog mUpgradeFailDialog;
    private ProgressBarDialog mUpgradeProgressDialog;
    private MainActivitySettingX35GatewayFirmwareUpgradeBinding mBinding;
    /**
     * True while an upgrade run is active. It blocks a second tap in onClickUpgrade and is cleared
     * by handleAllComplete or an "error" status.
     */
    private boolean mHasUpgrade;
    private FirmwareUpdateRecyclerAdapter mAdapter;
    /**
     * Per-channel rows plus the "BASE_STATION" row. They live outside the adapter data and are
     * moved in and out by the gateway row's check listener.
     */
    private List<FirmwareUpdateRecyclerAdapter.ItemInfo> mChannelList;
    private X35LoadingDialog mLoadingDialog;
    /**
     * Once true, checkChannelStatus returns without querying or rescheduling.
     */
    private boolean mIsOverUpgrade;
    /**
     * Limits the height-limit pass in updateUI to one run per activity instance.
     */
    private boolean mMaxHeightSet;
    /**
     * Status from the previous poll. "not_init" uses it to tell a finished run from an idle
     * device.
     */
    private String mLastStatus = "";
    /**
     * Last error description that was toasted, so a description repeated by polling is shown only
     * once.
     */
    private String mLastError = "";
    /**
     * Starts at 1 and gains one per enabled channel in updateUI. It is the divisor for progress
     * steps and part of the completion test for the downloading and upgrading states.
     */
    private int enableChannelCount = 1;
    /**
     * Countdown of "completed" events on non-gateway rows, set to enableChannelCount + 1 by
     * updateUI.
     */
    private int enableChannelCountTemp = enableChannelCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mBinding = MainActivitySettingX35GatewayFirmwareUpgradeBinding.inflate(getLayoutInflater());
        // The title bar is bound from the same root view, so initView can attach the back click to
        // commonTitleBackFl.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        // Order matters. initData creates mHandler and mChannelList before initView's listener
        // uses them, and initView creates mLoadingDialog before getData shows it and posts its
        // result through mHandler.
        this.initData();
        this.initView();
        this.getData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        mChannelList = new ArrayList<>();
        // Restored logger, used in the confirm callback to record that an upgrade was started.
        mSettingLogger = SettingLogger.restoreFromMemory();
        // Every timed step of the screen passes through this handler: the timeout, the one-second
        // poll and the delayed hint.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case FIRMWARE_UPGRADE_TIMEOUT:
                        showUpgradeFailDialog();
                        break;
                    case FIRMWARE_CHECK_CHANNEL_STATUS:
                        checkChannelStatus();
                        break;
                    // The hint row appears only if the progress dialog is still showing. The
                    // success and error paths also remove this message.
                    case FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP:
                        if (mUpgradeProgressDialog != null && mUpgradeProgressDialog.isShowing()) {
                            mUpgradeProgressDialog.mProgressTipLl.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 初始化UI
     */
    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate));
        mBinding.oneKeyUpgradeTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Update));
        mBinding.oneKeyUpgradeTv.setOnClickListener(this::onClickUpgrade);
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onClickBack);
        mLoadingDialog = new X35LoadingDialog(this);
        mAdapter = new FirmwareUpdateRecyclerAdapter(this);
        // The listener reacts only to the state of the "GATEWAY" row, whichever row changed.
        // Choosing that row removes the per-channel rows; unchoosing it appends them after the
        // existing rows. removeAll returns false when none were present, so the list is refreshed
        // only on a real change, and containsAll keeps them from being appended twice.
        mAdapter.setOnCheckChangeListener((position, isChecked) -> {
            if (mChannelList == null) return;
            FirmwareUpdateRecyclerAdapter.ItemInfo gWItemInfo = findItemByTag("GATEWAY");
            if (gWItemInfo != null) {
                if (gWItemInfo.isChoose()) {
                    //基站项已选中，从列表中移除设备子项
                    if (mAdapter.getData().removeAll(mChannelList)) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    //基站项未选中，将设备子项加回列表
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
        // The list, hint text and upgrade button stay hidden, and the button disabled at half
        // alpha, until updateUI has data.
        mBinding.recyclerView.setVisibility(View.GONE);
        mBinding.oneKeyUpgradeTv.setVisibility(View.GONE);
        mBinding.upgradeTv.setVisibility(View.GONE);
        mBinding.oneKeyUpgradeTv.setAlpha(0.5f);
        mBinding.oneKeyUpgradeTv.setEnabled(false);

        // Title views are looked up by id and null-checked, so a layout without them simply keeps
        // its default look.
        View mCommonTitleBgView = findViewById(R.id.common_title_bg_fl);
        if (mCommonTitleBgView != null) {
            mCommonTitleBgView.setBackgroundColor(Color.TRANSPARENT);
        }

        TextView mCommonTitleTv = findViewById(R.id.common_title_tv);
        if (mCommonTitleTv != null) {
            mCommonTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        }
        ImageView mCommonTitleBackImageView = findViewById(R.id.common_title_back_iv);
        if (mCommonTitleBackImageView != null) {
            mCommonTitleBackImageView.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        }
        // When the status bar is not enabled, initView stops here and the translucent, coloured,
        // dark-text status bar setup is skipped.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    /**
     * 通过通信获取设备的相关信息
     */
    private void getData() {
        if (mLoadingDialog != null) mLoadingDialog.show();

        // One get session fetches all the settings groups at once and closes after finishing. The
        // listener may run off the main thread, so its handling is posted to mHandler, and
        // isFinishing is checked both before and after the hop.
        mDeviceOption.newGetSession().closeAfterFinish().usePassword()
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
                .addListener((device, result, extra1, extra2) -> {
                    if (isFinishing()) return;
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            if (isFinishing()) return;
                            if (mLoadingDialog!=null)mLoadingDialog.dismiss();
                            // Only 0 builds the list without a message. Result 4 shows the timeout
                            // text and result 2 the user name or password text. Any other code
                            // shows the generic failure. For 4 and for other codes the list is
                            // still built if hasGotOption reports usable data.
                            if (result == 0) {
                                updateUI();
                            } else if (result == 4) {
                                showErrorMsg(getApplication().getString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                                if (hasGotOption()) updateUI();
                            } else if (result == 2) {
                                showErrorMsg(getApplication().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                            } else {
                                showErrorMsg(getApplication().getString(SrcStringManager.SRC_deviceSetting_setupFail));
                                if (hasGotOption()) updateUI();
                            }
                        });
                    }
                })
                .commit();
    }

    private void checkChannelStatus() {
        if (isFinishing()) return;
        // This flag is set by handleAllComplete or an error report. A FIRMWARE_CHECK_CHANNEL_STATUS
        // message already queued then stops the polling here.
        if (mIsOverUpgrade) {
            return;
        }
        // Queries the system-operation data. Only a result of 0 updates rows, on the UI thread
        // through upStatueUI.
        mDeviceOption.newGetSession().closeAfterFinish().usePassword()
                .appendSystemOperation(true)
                .addListener((device, result, extra1, extra2) -> {
                    if (isFinishing()) return;
                    if (result == 0) {
                        ThreadUtils.runOnUiThread(() -> upStatueUI());
                    }
                })
                .commit();
        //每秒获取一次设备状态数据
        mHandler.sendEmptyMessageDelayed(FIRMWARE_CHECK_CHANNEL_STATUS, 1000);
    }

    //更新UI
    private void updateUI() {

        // mChannelList is refilled from scratch, while the adapter gets a fresh list holding only
        // the gateway and channel rows.
        mChannelList.clear();
        List<FirmwareUpdateRecyclerAdapter.ItemInfo> dataList = new ArrayList<>();
        // Row tags are the keys that findItemByTag and findItemIndexByTag use to find rows during
        // polling.
        FirmwareUpdateRecyclerAdapter.ItemInfo gWItemInfo = FirmwareUpdateRecyclerAdapter.addItem(getSourceString(SrcStringManager.SRC_deviceSetting_Base_station_equipment), FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Normal);
        gWItemInfo.setTag("GATEWAY");
        dataList.add(gWItemInfo);

        FirmwareUpdateRecyclerAdapter.ItemInfo gWItemInfoChannel = FirmwareUpdateRecyclerAdapter.addItem(getSourceString(SrcStringManager.SRC_deviceSetting_Base_station_channel), FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Normal);
        gWItemInfoChannel.setTag("CHANNEL");
        dataList.add(gWItemInfoChannel);

        int maxChannel = mDeviceOption.getMaxChannel();
        // Channels whose CameraInfo is null get no row, so tags can have gaps. For example, with
        // three channels and channel 1 missing, the tags are "0" and "2".
        for (int i = 0; i < maxChannel; i++) {
            CameraInfo cameraInfo = mDeviceWrapper.getCameraInfo(i);

            if (cameraInfo == null) {
                Log.w(TAG, "updateUI but cameraInfo is null!");
                continue;
            }

            String cameraName = cameraInfo.getName();
            FirmwareUpdateRecyclerAdapter.ItemInfo itemInfo;
            // Enabled channels get EnableDismissChoose and disabled ones UnEnable. onClickUpgrade
            // and handleAllComplete skip UnEnable rows.
            if (mDeviceOption.isChannelEnabled(i)) {
                itemInfo = FirmwareUpdateRecyclerAdapter.addItem(cameraName, FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.EnableDismissChoose);
            } else {
                itemInfo = FirmwareUpdateRecyclerAdapter.addItem(cameraName, FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.UnEnable);
            }
            // Every channel row except index maxChannel - 1 keeps padding. If that last channel
            // was skipped for a null CameraInfo, every row present keeps padding.
            itemInfo.setEnablePadding(true);
            if (i == maxChannel - 1) {
                itemInfo.setEnablePadding(false);
            }
            // The tag is the channel index as text, so upStatueUI can find the row with
            // findItemByTag(upgradeIndex + "").
            itemInfo.setTag(i + "");
            mChannelList.add(itemInfo);
            if (mDeviceOption.isChannelEnabled(i)){
                enableChannelCount++;
            }
        }
        // Worked example: two enabled channels out of three raise enableChannelCount from 1 to 3,
        // so enableChannelCountTemp becomes 4.
        enableChannelCountTemp = enableChannelCount+1;
        // The base station row uses the device nickname as its label. It is appended last to
        // mChannelList, so it appears only together with the channel rows.
        FirmwareUpdateRecyclerAdapter.ItemInfo baseItemInfo = FirmwareUpdateRecyclerAdapter.addItem(mDeviceWrapper.getInfo().getNickname(), FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.EnableDismissChoose);
        baseItemInfo.setTag("BASE_STATION");
        mChannelList.add(baseItemInfo);

        mAdapter.setData(dataList);
        mBinding.oneKeyUpgradeTv.setAlpha(1f);
        mBinding.oneKeyUpgradeTv.setEnabled(true);

        mBinding.oneKeyUpgradeTv.setVisibility(View.VISIBLE);
        mBinding.recyclerView.setVisibility(View.VISIBLE);
        mBinding.upgradeTv.setVisibility(View.VISIBLE);


        // The layout pass is posted so that view heights are measured first. Example: a root of
        // 800 px minus a 100 px title, a 40 px hint with 20 px of margins and a 50 px button with
        // 30 px of margins gives 800 - 240 = 560 px of maximum list height.
        if (mMaxHeightSet) return;
        mMaxHeightSet = true;
        mBinding.recyclerView.post(() -> {
            //设置限制高度
            int totalHeight = 0;
            View mCommonTitleLayer = findViewById(R.id.common_title_bg_fl);
            if (mCommonTitleLayer != null) {
                totalHeight += mCommonTitleLayer.getHeight();
            }
            totalHeight += mBinding.upgradeTv.getHeight();
            ViewGroup.MarginLayoutParams mUpgradeTvParams = (ViewGroup.MarginLayoutParams) mBinding.upgradeTv.getLayoutParams();
            totalHeight += mUpgradeTvParams.topMargin + mUpgradeTvParams.bottomMargin;

            totalHeight += mBinding.oneKeyUpgradeTv.getHeight();
            ViewGroup.MarginLayoutParams mOneKeyUpgradeTvParams = (ViewGroup.MarginLayoutParams) mBinding.oneKeyUpgradeTv.getLayoutParams();
            totalHeight += mOneKeyUpgradeTvParams.topMargin + mOneKeyUpgradeTvParams.bottomMargin;
            totalHeight = mBinding.rootLl.getHeight() - totalHeight;
            // A zero or negative remainder, for example when the root has not been laid out,
            // leaves the list height unlimited.
            if (totalHeight > 0) {
                mBinding.recyclerView.setMaxHeight(totalHeight);
            }
        });
    }

    //匹配Tag刷新更新UI
    private void upStatueUI() {
        // The three lookups below search only the adapter's data. "BASE_STATION" and the channel
        // tags therefore match only while the per-channel rows are shown, that is, while the
        // gateway row is not chosen.
        String upgradeStatus = mDeviceOption.getUpgradeStatus();
        if (upgradeStatus == null) {
            //没有升级状态时按升级完成处理
            handleAllComplete();
            return;
        }

        String upgradeErrDescription = mDeviceOption.getUpgradeErrDescription();
        try {
            int upgradeIndex = mDeviceOption.getUpgradeIndex(); //当前正在更新的模块索引
            int upgradeProgress = mDeviceOption.getUpgradeProgress();
            // An index of 65536 updates the gateway row if it is chosen, otherwise the
            // "BASE_STATION" row.
            if (upgradeIndex == 65536) {
                FirmwareUpdateRecyclerAdapter.ItemInfo VertifyItem = findItemByTag("GATEWAY");
                if (VertifyItem != null) {
                    if (VertifyItem.isChoose()) {
                        handleSettingItemStatus(VertifyItem, upgradeStatus, upgradeErrDescription, upgradeProgress);
                    } else {
                        FirmwareUpdateRecyclerAdapter.ItemInfo channelitem = findItemByTag("BASE_STATION");
                        if (channelitem != null) {
                            handleSettingItemStatus(channelitem, upgradeStatus, upgradeErrDescription, upgradeProgress);
                        }
                    }
                }
            } else {
                // Any other index updates the channel row with that index, and only while the
                // "CHANNEL" row is chosen. A missing row means the status is dropped for this
                // poll.
                FirmwareUpdateRecyclerAdapter.ItemInfo VertifyItem = findItemByTag("CHANNEL");
                if (VertifyItem != null && VertifyItem.isChoose()) {
                    FirmwareUpdateRecyclerAdapter.ItemInfo channelitem = findItemByTag(upgradeIndex + "");
                    if (channelitem != null)
                        handleSettingItemStatus(channelitem, upgradeStatus, upgradeErrDescription, upgradeProgress);
                }
            }
        } catch (Exception r) {
            r.printStackTrace();
        }
    }

    /**
     * upgradeStatus is never null here, because upStatueUI handles null before calling, and
     * switching on a null String would throw.
     */
    private void handleSettingItemStatus(FirmwareUpdateRecyclerAdapter.ItemInfo itemInfo, String upgradeStatus, String upgradeErrDescription, int upgradeProgress) {

        switch (upgradeStatus) {
            case "not_init":
                // Example: an upgrading poll followed by a "not_init" poll marks the row Complete.
                // Two "not_init" polls in a row leave it unchanged.
                if (mLastStatus.equals("downloading_fireware") || mLastStatus.equals("upgrading_device")) {
                    itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                }
                break;
            case "downloading_fireware":
            case "upgrading_device":    //下载中，升级中则设置 progress
                itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Updating);
                // The empty branch is taken for non-gateway rows when enableChannelCount is not 1.
                // So the completion check below runs only for the "GATEWAY" row, or when
                // enableChannelCount is still 1 (no enabled channel was counted). In every case
                // the progress is then copied into the dialog if it exists.
                if (!"GATEWAY".equals(itemInfo.getTag()) && ("GATEWAY".equals(itemInfo.getTag()) || enableChannelCount != 1)){
                }else {
                    //进度接近完成或进度回退时视为升级成功
                    if (mUpgradeProgressDialog != null && (mUpgradeProgressDialog.mProgress.getProgress() > (100 - 2) || upgradeProgress < mUpgradeProgressDialog.mProgress.getProgress())) {
                        JAToast2.makeText(this,getString(SrcStringManager.SRC_deviceSetting_Firmware_successful)).show();
                        if (mUpgradeProgressDialog != null) {
                            mUpgradeProgressDialog.dismiss();
                            mUpgradeProgressDialog = null;
                        }
                        if (mHandler != null) {
                            mHandler.removeMessages(FIRMWARE_UPGRADE_TIMEOUT);
                            mHandler.removeMessages(FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP);
                        }
                        handleAllComplete();
                        // This row is set Complete after handleAllComplete, so it is marked even
                        // when handleAllComplete skipped its index.
                        itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                    }
                }
                // After the success branch above the dialog is already null, so the progress is
                // written only while the run continues.
                if (mUpgradeProgressDialog != null) {
                    mUpgradeProgressDialog.mProgress.setProgress(upgradeProgress);
                    mUpgradeProgressDialog.mProgressNumber.setText(upgradeProgress + "%");
                }
                break;
            case "completed":
                if (!("GATEWAY".equals(itemInfo.getTag()))){
                    // enableChannelCountTemp counts down once per "completed" event on
                    // a non-gateway row. With two enabled channels it starts at 4, so four events
                    // add progress and the fifth forces 100% and finishes.
                    if (enableChannelCountTemp <= 0) {
                        if (mUpgradeProgressDialog != null) {
                            mUpgradeProgressDialog.mProgress.setProgress(100);
                            mUpgradeProgressDialog.mProgressNumber.setText("100%");
                        }
                        JAToast2.makeText(this,getString(SrcStringManager.SRC_deviceSetting_Firmware_successful)).show();
                        if (mUpgradeProgressDialog != null) {
                            mUpgradeProgressDialog.dismiss();
                            mUpgradeProgressDialog = null;
                        }
                        if (mHandler != null) {
                            mHandler.removeMessages(FIRMWARE_UPGRADE_TIMEOUT);
                            mHandler.removeMessages(FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP);
                        }
                        handleAllComplete();
                    } else {
                        // 按可用通道的个数均分进度条
                        if (mUpgradeProgressDialog != null) {
                            // Integer division: with enableChannelCount 3, each event adds 100 / 3
                            // = 33, and the final event sets 100.
                            mUpgradeProgressDialog.mProgress.incrementProgressBy(100 / enableChannelCount);
                        }
                    }
                    // The countdown falls on every non-gateway "completed" event, including the
                    // one that finishes the run.
                    enableChannelCountTemp--;
                    if (mUpgradeProgressDialog != null) {
                        mUpgradeProgressDialog.mProgressNumber.setText(mUpgradeProgressDialog.mProgress.getProgress() + "%");
                    }
                }
                // The row reaches Complete in both branches, and gateway rows do so without
                // touching the counter or the dialog.
                itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                break;
            case "error":
                // A failed upgrade ends the run without the success: polling stops, the progress
                // dialog closes and the error itself is toasted below.
                mIsOverUpgrade = true;
                mHasUpgrade = false;
                if (mUpgradeProgressDialog != null) {
                    mUpgradeProgressDialog.dismiss();
                    mUpgradeProgressDialog = null;
                }
                if (mHandler != null) {
                    mHandler.removeMessages(FIRMWARE_UPGRADE_TIMEOUT);
                    mHandler.removeMessages(FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP);
                }
                break;
            default:
                break;
        }

        // Recorded after the switch, so the next "not_init" compares against this poll's status.
        mLastStatus = upgradeStatus;

        if (mHandler != null) {
            // Posted so the row refresh and the toasts run on the main thread after the current
            // state changes. The error block repeats on every poll until the description changes.
            mHandler.post(() -> {
                if (isFinishing()) return;
                mAdapter.notifyItemChanged(findItemIndexByTag(itemInfo.getTag()));
                if (!TextUtils.isEmpty(upgradeErrDescription)) {
                    // A description equal to the last one is skipped. Descriptions not listed
                    // below are still recorded in mLastError but show no toast.
                    if (upgradeErrDescription.equals(mLastError)) return;
                    mLastError = upgradeErrDescription;
                    switch (upgradeErrDescription) {
                        case "UPGRADE_DOWNLOAD_ERROR":
                            JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_load_fail),Gravity.CENTER,0);
                            break;
                        case "UPGRADE_UPLOAD_ERROR":
                            JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_upload_fail),Gravity.CENTER,0);
                            break;
                        case "UPGRADE_DEVICE_ERROR":
                            JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_device_fail),Gravity.CENTER,0);
                            break;
                        case "UPGRADE_LOW_BATTERY":
                            JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_battery_low),Gravity.CENTER,0);
                            break;
                    }
                }
            });
        }
    }

    private void handleAllComplete() {

        // These flags stop any queued poll at checkChannelStatus and allow a new upgrade tap.
        mIsOverUpgrade = true;
        mHasUpgrade = false;
        if (mHandler != null) {
            mHandler.removeMessages(FIRMWARE_CHECK_CHANNEL_STATUS);
        }

        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                //跳过第三项
                if (i == 2) continue;
                if (mAdapter.getData().get(i).getItemState() == FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.UnEnable) {
                    continue;
                }
                // Only chosen rows that are not UnEnable become Complete. The refresh is posted so
                // it runs after this loop on the main thread.
                if (mAdapter.getData().get(i).isChoose() && mAdapter.getData().get(i).isChoose()) {
                    mAdapter.getData().get(i).setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                }
            }
            if (mHandler != null) {
                mHandler.post(() -> {
                    if (isFinishing()) return;
                    mAdapter.notifyDataSetChanged();
                });
            }
        }

    }


    void onClickUpgrade(View view) {
        // A tap during a running upgrade is ignored.
        if (mHasUpgrade) return;

        if (mAdapter.isAllUnChoose()) {
            JAToast.show(this,getSourceString(SrcStringManager.SRC_cloud_gw_upgrade));
            return;
        }
        boolean upgradeChannelModule = false;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // Rows 0 and 2 always get the dismiss-choose flag, whether or not they are chosen.
            if (i == 0 || i == 2) {
                mAdapter.getData().get(i).setDismissChooseItem(true);
            }
            if (mAdapter.getData().get(i).isChoose() && mAdapter.getData().get(i).getItemState() != FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.UnEnable) {
                // The last chosen, enabled row decides this flag. Example: gateway alone gives
                // false; gateway plus the channel row gives true, because index 1 comes later.
                upgradeChannelModule = i != 0;
                if (i == 2) {
                    mAdapter.getData().get(i).setContentDisMiss(true);
                }
                // Chosen, enabled rows move to Ready before the confirmation dialog appears.
                mAdapter.getData().get(i).setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Ready);
            }
        }
        mAdapter.notifyDataSetChanged();

        showUpgradeDialog();

        // The session is only built here. Its callback turns on polling after a result of 0.
        SetOptionSession upgradeSession = mDeviceOption.newSetSession().closeAfterFinish().usePassword().upgradeFirmware(upgradeChannelModule)
                .addListener((device, result, extra1, extra2) -> {
                    if (mHandler != null) {
                        mHandler.post(() -> {

                            if (isFinishing()) return;
                            if (result == 0) {
                                isOperateUpgrade = true;
                                mHasUpgrade = true;
                                checkChannelStatus();
                            } else {
                                // Failure re-enables the button that the confirm callback
                                // disabled, so the user can try again.
                                JAToast.show(this, getString(SrcStringManager.SRC_deviceSetting_setupFail),Gravity.CENTER,0);
                                mBinding.oneKeyUpgradeTv.setEnabled(true);
                                mBinding.oneKeyUpgradeTv.setAlpha(1f);
                            }
                        });
                    }
                });

        // The listener is attached after the dialog is shown. The command is sent, and the
        // progress dialog opened, only when the user confirms; putting it off sends nothing.
        mUpgradeDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                showUpgradeProgressDialog();
                mBinding.oneKeyUpgradeTv.setEnabled(false);
                mBinding.oneKeyUpgradeTv.setAlpha(0.5f);
                if (mSettingLogger != null) mSettingLogger.upgradeFirmware();
                upgradeSession.commit();
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean isForce) {

            }
        });
    }

    void onClickBack(View view) {
        // -1 is Activity.RESULT_OK. Unlike onBackPressed, this path also closes the loading dialog
        // before finishing.
        if (isOperateUpgrade) setResult(-1);
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isOperateUpgrade) {
            // A caller learns that an upgrade command was accepted, even when the user leaves
            // before it finishes.
            setResult(Activity.RESULT_OK);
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
            // Passing null removes every pending message and callback: polls, the timeout and the
            // hint. Later posts are skipped because the field becomes null.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mUpgradeDialog != null) {
            if (mUpgradeDialog.isShowing()) {
                mUpgradeDialog.dismiss();
            }
            mUpgradeDialog = null;
        }

        if (mUpgradeProgressDialog != null) {
            if (mUpgradeProgressDialog.isShowing()) {
                mUpgradeProgressDialog.dismiss();
            }
            mUpgradeProgressDialog = null;
        }
        if (mUpgradeFailDialog != null) {
            if (mUpgradeFailDialog.isShowing()) {
                mUpgradeFailDialog.dismiss();
            }
            mUpgradeFailDialog = null;
        }
    }

    private AlertToast mErrMsgToast;

    private void showErrorMsg(String msg) {
        // The toast is created once and reused, and only its text changes between calls.
        if (mErrMsgToast == null) {
            mErrMsgToast = new AlertToast(this);
            mErrMsgToast.setImageResource(R.mipmap.equipment_tip_1);
            mErrMsgToast.setDuration(Toast.LENGTH_LONG);
        }
        mErrMsgToast.setImageText(msg);
        mErrMsgToast.show();
        // If no request has produced usable data, the screen closes 2 seconds after the message.
        if (!hasGotOption()) {
            /*
             * 如果至今为止没有完成任何一个请求, 则finish掉界面
             */
            new Handler().postDelayed(this::finish, 2000);
        }
    }

    //判断是否成功获取分组下的请求
    private boolean hasGotOption() {
        // All three must hold: authentication for the current channel did not fail, the options
        // were fetched, and channel settings are supported.
        return !mDevice.isAuthFailed(mCurrentChannel)
                && mDeviceOption.isGot()
                && mDeviceOption.isSupportChannelSetting();
    }

    private void showUpgradeDialog() {
        // Created once and reused. Its click listener is set again on every tap in onClickUpgrade.
        if (mUpgradeDialog == null) {
            mUpgradeDialog = new CommonTipDialog(this);
            mUpgradeDialog.show();
            mUpgradeDialog.mTitleTv.setVisibility(View.VISIBLE);
            mUpgradeDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_Update_reminder);
            mUpgradeDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_firmware_upgrade_prompt);
            mUpgradeDialog.mCancelBtn.setText(SrcStringManager.SRC_me_temporary);
            mUpgradeDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }
        // Shows the reused dialog again after an earlier dismissal.
        if (!mUpgradeDialog.isShowing()) {
            mUpgradeDialog.show();
        }
    }

    private void showUpgradeProgressDialog() {
        // A new dialog is created for each run because the success and error paths null this
        // field.
        if (mUpgradeProgressDialog == null) {
            mUpgradeProgressDialog = new ProgressBarDialog(this);
            mUpgradeProgressDialog.show();
            mUpgradeProgressDialog.setCanceledOnTouchOutside(false);
            mUpgradeProgressDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_updating_firmware);
            mUpgradeProgressDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_firmware_upgrade_prompt);
            mUpgradeProgressDialog.mProgressTipLl.setVisibility(View.INVISIBLE);
            mUpgradeProgressDialog.mProgressTipTv.setText(SrcStringManager.SRC_devicesetting_update_a_long_time);
            if (mHandler != null) {
                // 480 * 1000 ms is 8 minutes before the timeout dialog, and 180 * 1000 ms is 3
                // minutes before the hint. Both are queued only when the dialog is created.
                mHandler.sendEmptyMessageDelayed(FIRMWARE_UPGRADE_TIMEOUT, 480 * 1000);
                mHandler.sendEmptyMessageDelayed(FIRMWARE_UPGRADE_SHOW_BOTTOM_TIP, 180 * 1000);
            }
            mUpgradeProgressDialog.setClickListener(new ProgressBarDialog.ClickListener() {

                @Override
                public void progressTipClickListener(View view) {
                    // Tapping the hint opens the exception tip screen on top of this one.
                    Intent intent = new Intent(getApplicationContext(), FirmWareUpdateExceptionTipActivity.class);
                    startActivity(intent);
                }

                @Override
                public void progressTipHasSuccessfulClickListener(View view) {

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

    private void showUpgradeFailDialog() {
        // The timeout first closes the progress dialog, then shows the failure dialog.
        if (mUpgradeProgressDialog.isShowing()) {
            if (mUpgradeProgressDialog != null) {
                mUpgradeProgressDialog.dismiss();
            }
        }
        if (mUpgradeFailDialog == null) {
            // Built once. Its content is three help strings joined by newlines and aligned left,
            // with no cancel button.
            mUpgradeFailDialog = new CommonTipDialog(this);
            mUpgradeFailDialog.setConfirmText(getString(SrcStringManager.SRC_newbie_guide_text_1));
            mUpgradeFailDialog.setTitleText(getString(SrcStringManager.SRC_deviceSetting_Firmware_timed_out));
            StringBuilder contentBuilder = new StringBuilder();
            String contentTitleOne = getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_2);
            String contentTitleTwo = getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_5);
            String contentTitleThree = getString(SrcStringManager.SRC_deviceSetting_firmware_excepn_help_6);
            contentBuilder.append(contentTitleOne).append("\n").append(contentTitleTwo).append("\n").append(contentTitleThree);
            mUpgradeFailDialog.setContentText(contentBuilder.toString());
            mUpgradeFailDialog.show();
            mUpgradeFailDialog.hideCancelBtn();
            mUpgradeFailDialog.setContentMargins(29f, 12.6f, 29f, 28f);
            mUpgradeFailDialog.setCanceledOnTouchOutside(false);
            mUpgradeFailDialog.mContentTv.setGravity(Gravity.LEFT);

        }
        // Shows the reused failure dialog again if a later timeout fires.
        if (!mUpgradeFailDialog.isShowing()) {
            mUpgradeFailDialog.show();
        }
    }


    /**
     * tag查找item
     */
    private FirmwareUpdateRecyclerAdapter.ItemInfo findItemByTag(String tag) {
        // Searches only the rows currently in the adapter and returns the first match, or null
        // when none matches. tag must be non-null because equals is called on it.
        if (mAdapter == null || mAdapter.getData() == null) {
            return null;
        }
        for (FirmwareUpdateRecyclerAdapter.ItemInfo itemInfo : mAdapter.getData()) {
            String itemTag = itemInfo.getTag();
            if (tag.equals(itemTag)) {
                return itemInfo;
            }
        }

        return null;
    }

    /**
     * tag匹配Index
     */
    private int findItemIndexByTag(String tag) {
        // Same search as findItemByTag but returns the position. -1 means no row with that tag is
        // currently shown.
        if (mAdapter == null || mAdapter.getData() == null) {
            return -1;
        }
        int index = 0;
        for (; index < mAdapter.getData().size(); index++) {
            FirmwareUpdateRecyclerAdapter.ItemInfo itemInfo = mAdapter.getData().get(index);
            String itemTag = itemInfo.getTag();
            if (tag.equals(itemTag)) {
                return index;
            }
        }

        return -1;
    }

}
