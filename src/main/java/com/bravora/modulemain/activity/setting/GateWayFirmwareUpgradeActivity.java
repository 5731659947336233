/*
 * Runs a gateway firmware upgrade screen that lists the gateway and its channels, lets the user
 * choose rows and starts a one-key upgrade, then tracks each row's progress. On create, a single
 * get session loads the device settings, and on success updateUI rebuilds the rows and posts them
 * to the adapter on the main thread. Clicking upgrade marks the chosen rows Ready and sends an
 * upgrade set session. If that succeeds, a background thread polls the upgrade status about once
 * per second, and upStatueUI maps each reply to one row and updates it through
 * handleSettingItemStatus. A null status ends polling through handleAllComplete, and back
 * navigation reports RESULT_OK once an upgrade request was accepted.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.adapter.FirmwareUpdateRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivitySettingGateWayFirmwareUpgradeBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened by router path; a caller can read RESULT_OK from this screen to learn that the device
 * accepted an upgrade request.
 */
@Route(path = RouterPath.ModuleMain.GateWayFirmwareUpgradeActivity)
public class GateWayFirmwareUpgradeActivity extends BaseSettingActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "GateWayFirmwareUpgrade";
    public static final String BUNDLE_DEVICE_INFO = "device_info";
    /**
     * Message codes for mHandler: HIDE stops the refresh spinner and re-enables the upgrade button
     * at full opacity, and SHOW starts the spinner and disables the button at half opacity.
     */
    private static final int WHAT_SWI_HIDE = 0;
    private static final int WHAT_SWI_SHOW = 1;

    private MainActivitySettingGateWayFirmwareUpgradeBinding mBinding;
    /**
     * Row layout built by updateUI: 0 is the gateway, 1 a tip line, 2 the gateway-and-channel row,
     * 3 onward one row per channel, and the last row the gateway again, so 4 channels give 8 rows.
     */
    private List<FirmwareUpdateRecyclerAdapter.ItemInfo> mData;
    private FirmwareUpdateRecyclerAdapter mAdapter;
    private RotateAnimation mAnimation;
    /**
     * Set when polling starts and cleared by handleAllComplete; while true, onClickUpgrade returns
     * at once, so a second upgrade cannot start during polling.
     */
    private boolean mHasUpgrade;
    /**
     * Built with the no-argument constructor on the thread that creates the activity, so messages
     * and posted runnables run on that thread's looper; session callbacks and the polling thread
     * reach the views through it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                //隐藏刷新环，恢复升级按钮
                case WHAT_SWI_HIDE:
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                    mBinding.oneKeyUpgradeTv.setAlpha(1f);
                    mBinding.oneKeyUpgradeTv.setEnabled(true);
                    break;
                //显示刷新环，禁用升级按钮
                case WHAT_SWI_SHOW:
                    mBinding.swipeRefreshLayout.setRefreshing(true);
                    mBinding.oneKeyUpgradeTv.setAlpha(0.5f);
                    mBinding.oneKeyUpgradeTv.setEnabled(false);
                    break;
            }
        }

        ;
    };
    /**
     * Stop flag for the polling loop in checkChannelStatus, set only by handleAllComplete.
     */
    private boolean mIsOverUpgrade;
    /**
     * Set when the upgrade set session succeeds; both back paths use it to return RESULT_OK.
     */
    private boolean isOperateUpgrade;

    private LoadingDialog mLoadingDialog;
    private int isChooseCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Inflates the screen once and binds the shared title include to the same root, so
        // mCommonIncludeBinding is ready before initView attaches the back listener.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind((mBinding = MainActivitySettingGateWayFirmwareUpgradeBinding
                .inflate(getLayoutInflater())).getRoot());
        setContentView(mBinding.getRoot());
        // initData must run before initView because the item decoration reads mData; getData comes
        // last because its callback fills views and the adapter that initView creates.
        initData();
        initView();
        getData();
        // Keeps the spinner on and the button disabled until updateUI posts the first list; a
        // failed load leaves them that way.
        mHandler.sendEmptyMessage(WHAT_SWI_SHOW);
    }

    /**
     * mLastStatus holds the previous upgrade status so a later "not_init" can be read as finished;
     * mLastError holds the last toasted error so the same error is shown only once in a row.
     */
    private String mLastStatus = "";
    private String mLastError = "";

    private void initData() {
        mData = new ArrayList<>();
        // The restored logger records the upgrade action in onClickUpgrade.
        mSettingLogger = SettingLogger.restoreFromMemory();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate));
        mBinding.oneKeyUpgradeTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Update));
        mLoadingDialog = new LoadingDialog(this);
        mAdapter = new FirmwareUpdateRecyclerAdapter(this);
        mBinding.oneKeyUpgradeTv.setOnClickListener(this::onClickUpgrade);
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onClickBack);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);
        // The decoration asks per position: padding comes from each row's flag, and a divider is
        // drawn under every row.
        mBinding.recyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {

            @Override
            public boolean enablePadding(int itemPosition) {
                // Reads mData by adapter position, so mData must hold at least as many rows as the
                // adapter shows.
                return mData.get(itemPosition).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int itemPosition) {
                return true;
            }

        }));
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is disabled, which is why onRefresh is empty; the spinner is only driven
        // in code through setRefreshing.
        mBinding.swipeRefreshLayout.setEnabled(false);
    }

    private void getData() {
        // One get session loads device info, modes, channels and the other listed settings that
        // updateUI reads afterward; closeAfterFinish ends the session once it completes.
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
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice device, int errCode,
                                                  int method, int index) {
                        // Ignores results that arrive while the activity is finishing, so views
                        // are not touched during teardown.
                        if (isFinishing()) {
                            return;
                        }
                        if (errCode == 0) {
                            updateUI();
                        }
                    }
                })
                .commit();
    }

    /**
     * 获取固件一键升级状态
     */
    private void checkChannelStatus() {
        // Set before the thread starts so that clicks arriving while polling is being set up are
        // already ignored.
        mHasUpgrade = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sends a status query without waiting for its reply and then sleeps one
                // second. The loop ends only when the activity is finishing or mIsOverUpgrade has
                // been set by a reply.
                while (true) {
                    if (!isFinishing()) {
                        if (!mIsOverUpgrade) {
                            Log.i(TAG, "updateUI: ----------： 固件更新中");
                            mDeviceOption.newGetSession()
                                    .closeAfterFinish()
                                    .usePassword()
                                    .appendSystemOperation(true)
                                    .addListener(new OptionSessionCallback() {
                                        @Override
                                        public void onSessionListener(MonitorDevice iotDevice, int errCode, int method, int index) {
                                            if (isFinishing()) {
                                                return;
                                            }
                                            if (errCode == 0) {
                                                upStatueUI();
                                            }
                                        }
                                    })
                                    .commit();
                            try {
                                // An interrupt is only logged; the loop keeps polling.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.i(TAG, "updateUI: --------> 一键更新结束");
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * Rebuilds the rows from the data loaded by getData. For example, with 2 channels (first
     * enabled, second not), it yields gateway, tip, gateway-and-channel, channel 0 as
     * EnableDismissChoose with padding, channel 1 as UnEnable without padding, and the gateway
     * again, 6 rows in all.
     */
    private void updateUI() {
        mData.clear();
        FirmwareUpdateRecyclerAdapter.ItemInfo item = FirmwareUpdateRecyclerAdapter.addItem(mDeviceWrapper.getInfo().getNickname(),
                FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Normal);
        mData.add(item);
        item = FirmwareUpdateRecyclerAdapter.addItemTipLine();
        mData.add(item);
        item = FirmwareUpdateRecyclerAdapter.addItem(mDeviceWrapper.getInfo().getNickname() + "、" +
                getSourceString(SrcStringManager.SRC_channel), FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Normal);
        mData.add(item);
        int channelCount = mDeviceOption.getMaxChannel();
        for (int i = 0; i < channelCount; i++) {
            String cameraName = mDeviceWrapper.getCameraInfo(i).getName();
            if (mDeviceOption.isChannelEnabled(i)) {
                item = FirmwareUpdateRecyclerAdapter.addItem(cameraName, FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.EnableDismissChoose);
            } else {
                item = FirmwareUpdateRecyclerAdapter.addItem(cameraName, FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.UnEnable);
            }
            // Only the last channel row drops its padding, which sets off the channel block from
            // the trailing gateway row.
            if (i == channelCount - 1) {
                item.setEnablePadding(false);
            } else {
                item.setEnablePadding(true);
            }
            mData.add(item);
        }
        item = FirmwareUpdateRecyclerAdapter.addItem(mDeviceWrapper.getInfo().getNickname(), FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.EnableDismissChoose);
        mData.add(item);
        // Adapter and view changes are posted to the handler's looper, because the session
        // callback that calls updateUI is not assumed to run there.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.setData(mData);
                mBinding.swipeRefreshLayout.setRefreshing(false);
                if (mBinding.oneKeyUpgradeTv != null) {
                    mBinding.oneKeyUpgradeTv.setAlpha(1f);
                    mBinding.oneKeyUpgradeTv.setEnabled(true);
                }
            }
        });
    }

    /**
     * A null status means the device reports no upgrade in progress, which ends polling and marks
     * the chosen rows complete.
     */
    private void upStatueUI() {
        String upgradeStatus = mDeviceOption.getUpgradeStatus();
        if (upgradeStatus == null) {
            handleAllComplete();
            return;
        }
        String upgradeErrStatus = mDeviceOption.getUpgradeErrDescription();
        //获取当前升级的下标
        try {
            // The index selects one row. The value 65536 chooses row 0 if it is chosen, else the
            // last row; any other value n chooses channel row 3 + n. For example, n = 1 updates
            // row 4. An index outside the rows matches nothing, and an exception from the lookups
            // is only printed.
            int completedCount = mDeviceOption.getUpgradeIndex();
            int progress = mDeviceOption.getUpgradeProgress();
            //下标为65536时，更新第一项或最后一项
            if (completedCount == 65536) {
                if (mAdapter.getData().get(0).isChoose()) {
                    handleSettingItemStatus(mAdapter.getData().get(0), 0, upgradeStatus, upgradeErrStatus, progress);
                } else {
                    handleSettingItemStatus(mAdapter.getData().get(mAdapter.getData().size() - 1), mAdapter.getData().size() - 1, upgradeStatus, upgradeErrStatus, progress);
                }
            } else
            {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    // Limits the search to channel rows, from row 3 up to but not including the
                    // last row, which is the gateway.
                    if (i >= 3 && i < mAdapter.getData().size() - 1) {
                        //通道条目从下标3开始
                        int j = i;
                        if (3 + completedCount == j) {
                            handleSettingItemStatus(mAdapter.getData().get(i), i, upgradeStatus, upgradeErrStatus, progress);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一键升级预处理升级状态
     */
    private void handleSettingItemStatus(FirmwareUpdateRecyclerAdapter.ItemInfo itemInfo, int index, String status, final String errStatus, int progress) {
        // Maps the device status to a row state. "completed" and "error" both become Complete, the
        // two in-progress statuses become Updating, and "not_init" counts as Complete only right
        // after an in-progress status. Any other status leaves the row unchanged.
        switch (status) {
            case "not_init":
                if (mLastStatus.equals("downloading_fireware") || mLastStatus.equals("upgrading_device")) {
                    itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                }
                break;
            case "completed":
                itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                break;
            case "downloading_fireware":
            case "upgrading_device":
                itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Updating);
                break;
            case "error":
                itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                break;
        }

        final int newIndex = index;
        // Saved after the switch so that the next call compares against this status. It is one
        // value for all rows, not one per row.
        mLastStatus = status;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Refreshes only the affected row. Error text is handled apart from the state, so
                // one reply can update a row and also raise a toast.
                mAdapter.notifyItemChanged(newIndex);
                // Toasts only for a non-empty error that differs from the last one. Unknown error
                // codes are still stored, so a repeat of them stays silent as well.
                if (!TextUtils.isEmpty(errStatus)) {
                    if (errStatus.equals(mLastError)) {
                        return;
                    }
                    mLastError = errStatus;
                    switch (errStatus) {
                        case "UPGRADE_DEVICE_ERROR":
                            JAToast.show(GateWayFirmwareUpgradeActivity.this,
                                    SrcStringManager.SRC_devicesetting_firmware_upgrade_device_fail);
                            break;
                        case "UPGRADE_DOWNLOAD_ERROR":
                            JAToast.show(GateWayFirmwareUpgradeActivity.this,
                                    SrcStringManager.SRC_devicesetting_firmware_upgrade_load_fail);
                            break;
                        case "UPGRADE_UPLOAD_ERROR":
                            JAToast.show(GateWayFirmwareUpgradeActivity.this,
                                    SrcStringManager.SRC_devicesetting_firmware_upgrade_upload_fail);
                            break;
                        case "UPGRADE_LOW_BATTERY":
                            JAToast.show(GateWayFirmwareUpgradeActivity.this,
                                    SrcStringManager.SRC_devicesetting_firmware_upgrade_battery_low);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Marks every chosen row whose state is not UnEnable as Complete, skips row 2, and redraws the
     * whole list on the handler's looper. Setting mIsOverUpgrade here stops the polling loop on
     * its next pass.
     */
    private void handleAllComplete() {
        mIsOverUpgrade = true;
        mHasUpgrade = false;
        //更新UI
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                //跳过下标2的条目
                if (i != 2) {
                    if (mAdapter.getData().get(i).getItemState() != FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.UnEnable) {
                        if (mAdapter.getData().get(i).isChoose()) {
                            mAdapter.getData().get(i).setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                        }
                    }
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Starts the one-key upgrade for the chosen rows. It does nothing while polling is active, and
     * it shows a toast and stops if no row is chosen.
     */
    void onClickUpgrade(View view) {
        if (mHasUpgrade) {
            return;
        }

        if (mAdapter.isAllUnChoose()) {
            JAToast.show(GateWayFirmwareUpgradeActivity.this, getSourceString(SrcStringManager.SRC_cloud_gw_upgrade));
            return;
        }
        boolean isUpChannel = false;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // Rows 0 and 2 are gateway rows; their choose control is hidden after the click
            // whether or not they were chosen.
            if (i == 0 || i == 2) {//网关相关条目
                mAdapter.getData().get(i).setDismissChooseItem(true);
            }
            if (mAdapter.getData().get(i).isChoose() && mAdapter.getData().get(i).getItemState() != FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.UnEnable) {
                // The flag takes its value from the last chosen enabled row in list order. For
                // example, with rows 0 and 4 chosen it ends true; with only row 0 chosen it stays
                // false.
                isUpChannel = (i == 0) ? false : true;
                if (i == 2) {
                    mAdapter.getData().get(i).setContentDisMiss(true);
                }
                // Ready is the state shown until status polling moves the row to Updating or
                // Complete.
                mAdapter.getData().get(i).setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Ready);
            }
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        //点击升级后，隐藏升级按钮
        mBinding.oneKeyUpgradeTv.setVisibility(View.GONE);
        // Redraws every row because several rows may have changed state and visibility in the loop
        // above.
        mAdapter.notifyDataSetChanged();
        mSettingLogger.upgradeFirmware();
        // On success, the session records that an upgrade was accepted, dismisses the loading
        // dialog and starts polling. On failure, it dismisses the dialog, restores the hidden
        // button and shows the device-failure toast, leaving the rows in their Ready state.
        mDeviceOption.newSetSession()
                .closeAfterFinish()
                .usePassword()
                .upgradeFirmware(isUpChannel)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice iotDevice, int errCode, int method, int index) {
                        if (isFinishing()) {
                            return;
                        }
                        if (errCode == 0) {
                            isOperateUpgrade = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.dismiss();
                                }
                            });
                            // Called from the session callback; checkChannelStatus starts its own
                            // thread, so this callback returns at once.
                            checkChannelStatus();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.dismiss();
                                    mBinding.oneKeyUpgradeTv.setVisibility(View.VISIBLE);
                                    JAToast.show(GateWayFirmwareUpgradeActivity.this,
                                            SrcStringManager.SRC_devicesetting_firmware_upgrade_device_fail);
                                }
                            });
                        }
                    }
                })
                .commit();

    }

    /**
     * Returns RESULT_OK only after an accepted upgrade, and dismisses the loading dialog before
     * finishing.
     */
    void onClickBack(View view) {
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
        // Gives the system back action the same result as the title back button.
        if (isOperateUpgrade) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
