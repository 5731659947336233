/*
 * Shows the memory card's status and free-space share for a device, and runs formatting from two
 * entry points. A held get-session reads the card options. Each successful read calls updateUI,
 * which builds or updates three rows in mData and posts the list refresh to the main-thread
 * handler; that posted work may also open the repair prompt. Formatting goes through a
 * set-session. After a successful format from the format row, a background thread re-commits the
 * get-session until updateUI reports the card as ok, or until it gives up. It then clears channel
 * events and broadcasts a change. mCurrentTFStatus, mIsFormatOver and mQueryThread are shared
 * between these paths, and isFormat decides the result sent back on leaving.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivitySettingTfcardBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the list's item clicks and the pull-to-refresh callback itself; setEnabled(false) in
 * initView turns the pull gesture off.
 */
@Route(path = RouterPath.ModuleMain.TFCardSettingActivity)
public class TFCardSettingActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String BUNDLE_DEVICE_INFO = "device_info";

    private static final String TAG = "TFCardSetting";

    /**
     * Message codes for mHandler: 1 turns the refresh spinner on and 0 turns it off.
     */
    private static final int WHAT_SWI_HIDE = 0;
    private static final int WHAT_SWI_SHOW = 1;

    // UI
    private MainActivitySettingTfcardBinding mBinding;
    private SettingItemRecyclerAdapter mAdapter;
    /**
     * Both prompts are built on first use and reused afterwards; see showTFCardDialog and
     * showRepairTFCardDialog.
     */
    private AlertDialog mFormatDialog;
    private AlertDialog mRepairDialog;
    /**
     * Shown while a format runs. Dismissing it, from any path, also interrupts and clears
     * mQueryThread through the listener set in initView.
     */
    private LoadingDialog mLoadingDialog;

    // data
    private List<SettingItemInfo> mData;

    /**
     * Held open with holdSession so it can be committed again: by failure retries, by onRefresh
     * and by the polling thread. onDestroy closes it.
     */
    private GetOptionSession mGetSession;

    /**
     * Row objects are kept so later reads update their content in place instead of adding
     * duplicates to mData. mTFFormatInfo is null while no card is present.
     */
    SettingItemInfo mTFCardStatusInfo;
    SettingItemInfo mTFCardSizeInfo;
    SettingItemInfo mTFFormatInfo;

    /**
     * Last status string read in updateUI, such as "ok", "no_tfcard", "formatting", "abnormal" or
     * "exception". It is null until the first successful read, and while null the format row
     * ignores clicks.
     */
    private String mCurrentTFStatus = null;
    /**
     * Goes true whenever updateUI sees "ok" and is reset to false when polling starts, so the
     * poller only stops on an "ok" read after polling began.
     */
    private boolean mIsFormatOver;
    /**
     * Set by the poller once a format completes; setResult reads it to report RESULT_OK.
     */
    private boolean isFormat;

    /**
     * Polling thread from checkTFCardStatus. At most one runs, since a new one starts only while
     * this is null. onDestroy and the loading dialog's dismiss listener interrupt it and clear it.
     */
    private Thread mQueryThread = null;
    /**
     * Set when a format is confirmed from the repair prompt; the next updateUI run clears it and
     * closes the loading dialog.
     */
    private boolean mRepairing;

    /**
     * A failed get-session read re-commits while this is below 3, so one run allows three retries;
     * onRefresh resets it to zero.
     */
    private int mRetryCount = 0;

    /**
     * Created without a looper argument, so it uses the looper of the thread creating the
     * activity, the main thread; updateUI and the format failure path post their UI work here.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SWI_SHOW:
                    mBinding.swipeRefreshLayout.setRefreshing(true);
                    break;
                case WHAT_SWI_HIDE:
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = MainActivitySettingTfcardBinding.inflate(getLayoutInflater());
        // mCommonIncludeBinding, inherited from the base class, is bound onto the same root so the
        // title bar views used in initView exist in this layout.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());

        // mData is created in initData before initView's decoration reads it. The spinner message
        // sent there is handled only after onCreate returns, by which time mBinding is set.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Closes the held session and stops polling, so no thread keeps committing or posting to
        // this finished activity.
        mGetSession.close();
        if (mQueryThread != null) {
            mQueryThread.interrupt();
            mQueryThread = null;
        }
        super.onDestroy();
    }

    /**
     * Starts the spinner, restores the logger and opens the get-session for card options; the
     * first successful read fills the list through updateUI.
     */
    private void initData() {
        mData = new ArrayList<>();
        mHandler.sendEmptyMessage(WHAT_SWI_SHOW);
        mSettingLogger = SettingLogger.restoreFromMemory();

        // 初始化参数获取Session
        mGetSession = mDeviceOption.newGetSession()
                .usePassword()
                .appendTFCardManager(false)
                .holdSession().addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice monitorDevice, int session, int error, int optionCode) {
                        // A session value of 0 counts as success. Any other value re-commits the
                        // same session up to the retry limit, after which nothing further happens
                        // for that read.
                        if (session == 0) {
                            updateUI();
                        } else {
                            if (mRetryCount < 3) {
                                mRetryCount++;
                                mGetSession.commit();
                            }
                        }
                    }
                });

        // 开启Session
        mGetSession.commit();
    }


    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devSettings_deviceStorage));
        mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.GONE);

        mLoadingDialog = new LoadingDialog(this);
        // Whoever closes the loading dialog also stops the poller. Because the poller's own
        // dismiss clears mQueryThread here, a later format can start a new thread.
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mQueryThread != null) {
                    mQueryThread.interrupt();
                    mQueryThread = null;
                }
            }
        });

        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enableDivider(int position) {
                return true;
            }

            @Override
            public boolean enablePadding(int position) {
                // Padding follows each row's flag; all three rows set it to true.
                return mData.get(position).isEnablePadding();
            }
        }));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.swipeRefreshLayout.setEnabled(false);
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);

        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onClickBack);
    }

    void onClickBack(View v) {
        setResult();
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult();
        super.onBackPressed();
    }

    /**
     * Reports RESULT_OK only after a completed format; otherwise no result is set.
     */
    private void setResult() {
        if (isFormat) {
            setResult(RESULT_OK);
        }
    }

    /**
     * Runs in the get-session callback. Rows are created on the first read and updated in place
     * afterwards. isFirst is taken before any row is added, so only the first run hands mData to
     * the adapter and stops the spinner; later runs just notify. All view work is posted to
     * mHandler.
     */
    private void updateUI() {
        final boolean isFirst = mData.isEmpty();
        mCurrentTFStatus = mDeviceOption.getTFCardStatus();
        String result = SettingUtil.getTFStateValue(this, mCurrentTFStatus);

        if (mTFCardStatusInfo == null) {
            mTFCardStatusInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_tfCard_status), result);
            mTFCardStatusInfo.setNextIcon(false);
            mTFCardStatusInfo.setEnablePadding(true);
            mData.add(mTFCardStatusInfo);
        } else {
            mTFCardStatusInfo.setContent(result);
        }
        // 异常和无卡标红
        if (result.equals(getSourceString(SrcStringManager.SRC_alarm_tf_exception)) || result.equals(getSourceString(SrcStringManager.SRC_tfCard_nothing))) {
            mTFCardStatusInfo.setContentColor(R.color.src_c23);
        }
        // 异常的可点击
        if (result.equals(getSourceString(SrcStringManager.SRC_alarm_tf_exception))) {
            mTFCardStatusInfo.setNextIcon(true);
        }

        String sizeContent;
        // Only an "ok" card reports sizes, and this is also the signal the format poller waits for
        // through mIsFormatOver. Any other status shows the unknown text instead.
        if ("ok".equals(mCurrentTFStatus)) {
            mIsFormatOver = true;
            String total = mDeviceOption.getTFCardTotalSpace();
            String leave = mDeviceOption.getTFCardLeaveSpace();
            sizeContent = getTotalOrLeave(total, leave);
        } else {
            sizeContent = getSourceString(SrcStringManager.SRC_devicesetting_4G_device_unknown);
        }

        if (mTFCardSizeInfo == null) {
            mTFCardSizeInfo = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_devicesetting_remain_available_capacity), sizeContent);
            mTFCardSizeInfo.setNextIcon(false);
            mTFCardSizeInfo.setEnablePadding(true);
            mData.add(mTFCardSizeInfo);
        } else {
            mTFCardSizeInfo.setContent(sizeContent);
        }

        // 格式化
        if (mTFFormatInfo == null && !"no_tfcard".equals(mCurrentTFStatus)) {
            mTFFormatInfo = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_format),
                    "", getSourceString(SrcStringManager.SRC_tfCard_format_alert));
            mTFFormatInfo.setNextIcon(true);
            mTFFormatInfo.setEnablePadding(true);
            mData.add(mTFFormatInfo);
        }

        // 没有SD卡
        if ("no_tfcard".equals(mCurrentTFStatus) && mTFFormatInfo != null) {
            // The row is removed from the list and the field is cleared, so a new card adds it again.
            mData.remove(mTFFormatInfo);
            mTFFormatInfo = null;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFirst) {
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                    mAdapter.setItemData(mData);
                } else {
                    mAdapter.notifyDataSetChanged();
                }

                // A format started from the repair prompt ends here on the next successful read,
                // which closes its loading dialog.
                if (mRepairing) {
                    mRepairing = false;
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }

                // Both abnormal states try to open the repair prompt on every read;
                // showRepairTFCardDialog only calls show when the prompt is not already showing.
                if ("abnormal".equals(mCurrentTFStatus) || "exception".equals(mCurrentTFStatus)) {
                    showRepairTFCardDialog();
                }
            }
        });
    }

    /**
     * Rows are told apart by their title text, so the titles must stay distinct.
     */
    @Override
    public void onItemClick(View v, SettingItemInfo info, int index) {
        if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_format))) {
            // No status has been read yet, so the format row ignores the click.
            if (TextUtils.isEmpty(mCurrentTFStatus)) return;
            if ("formatting".equals(mCurrentTFStatus)) {
                Toast.makeText(this, SettingUtil.getTFStateValue(this, mCurrentTFStatus), Toast.LENGTH_SHORT).show();
            } else {
                // The confirmation listener is set anew on each call, so this format action
                // replaces any repair action set earlier.
                showTFCardDialog(dialog -> {
                    if (dialog.getId() == R.id.dialog_confirm_btn) {
                        mFormatDialog.dismiss();
                        mLoadingDialog.show();
                        if (mSettingLogger != null) mSettingLogger.formatTFCard();
                        mDeviceOption.newSetSession()
                                .closeAfterFinish()
                                .usePassword()
                                .formatTFCard()
                                .addListener(new OptionSessionCallback() {
                                    @Override
                                    public void onSessionListener(MonitorDevice monitorDevice, int session, int error, int optionCode) {
                                        // On success the device status is polled until the card
                                        // reports ok. On failure, posting to mHandler closes the
                                        // loading dialog and shows the toast on the main thread.
                                        if (session == 0) {
                                            checkTFCardStatus();
                                        } else {
                                            mHandler.post(() -> {
                                                mLoadingDialog.dismiss();
                                                Toast.makeText(TFCardSettingActivity.this, getSourceString(SrcStringManager.SRC_tfCard_format_fail), Toast.LENGTH_SHORT).show();
                                            });
                                        }
                                    }
                                }).commit();
                    }
                });
            }

        } else if (info.getTitle().equals(getSourceString(SrcStringManager.SRC_tfCard_status))) {
            // From a click, only "abnormal" opens the repair prompt; "exception" also gets an
            // arrow in updateUI but reaches the prompt only through updateUI itself.
            if ("abnormal".equals(mCurrentTFStatus)) {
                showRepairTFCardDialog();
            }
        }
    }

    /**
     * Resets the retry budget and reads the options again; the result arrives through the session
     * listener set in initData.
     */
    @Override
    public void onRefresh() {
        // 开启Session
        mRetryCount = 0;
        mGetSession.commit();
    }

    /**
     * Builds the prompt once. Its confirm button leads to the shared format confirmation. A format
     * confirmed from here does not poll; on success it navigates to the main screen with CLEAR_TOP
     * and a "from" value of 23.
     */
    private void showRepairTFCardDialog() {
        if (mRepairDialog == null) {
            mRepairDialog = new AlertDialog(this);
            mRepairDialog.show();
            mRepairDialog.titleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mRepairDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_TF_card_need_formatte_prompt));
            mRepairDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mRepairDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mRepairDialog.confirmBtn.setText(SrcStringManager.SRC_format);
            mRepairDialog.confirmBtn.setOnClickListener(v -> {
                mRepairDialog.dismiss();
                showTFCardDialog(dialog -> {
                    if (dialog.getId() == R.id.dialog_confirm_btn) {
                        mRepairing = true;
                        mLoadingDialog.show();
                        mDeviceOption.newSetSession()
                                .closeAfterFinish()
                                .usePassword()
                                .formatTFCard()
                                .addListener((device, session, error, option) -> {
                                    // The loading dialog closes on any result, which through its
                                    // dismiss listener also interrupts any running poller; only
                                    // session 0 navigates.
                                    mLoadingDialog.dismiss();
                                    if (session == 0) {
                                        // 跳转到首页
                                        RouterUtil.build("/ModuleMain/X35MainActivity")
                                                .withInt("from", 23)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                .navigation(this);
                                    }
                                })
                                .commit();
                    }
                });
            });
        }
        // Later calls reuse the built dialog and only show it if it is hidden.
        if (!mRepairDialog.isShowing()) {
            mRepairDialog.show();
        }
    }

    private void showTFCardDialog(AlertDialog.OnAlertDialogClickListener listener) {
        // The dialog is built on the first call only. The listener passed on each call is attached.
        if (mFormatDialog == null) {
            mFormatDialog = new AlertDialog(this);
            mFormatDialog.show();
            mFormatDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_tfCard_format_alert_tips));
            mFormatDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mFormatDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
            mFormatDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        }
        mFormatDialog.setOnAlertDialogClickListener(listener);
        if (!mFormatDialog.isShowing()) mFormatDialog.show();
    }

    /**
     * Waits for a format to finish by polling on a background thread. It wakes each second and
     * re-commits the get-session whenever more than 5 s have passed since the last check. It stops
     * once updateUI has set mIsFormatOver, on interrupt, or when the card stays absent.
     */
    private void checkTFCardStatus() {
        // Cleared first so an "ok" read from before the format does not end polling at once.
        mIsFormatOver = false;
        if (mQueryThread == null) {
            mQueryThread = new Thread() {
                @Override
                public void run() {
                    long now;
                    long startTime = System.currentTimeMillis();
                    long lastTime = startTime;
                    while (!isInterrupted()) {
                        now = System.currentTimeMillis();
                        // 一开始无 SD卡的状态,10s后未插入改成格式化失败
                        if ("no_tfcard".equals(mCurrentTFStatus) && (now - startTime > 10 * 1000)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.dismiss();
                                    Toast.makeText(TFCardSettingActivity.this, getSourceString(SrcStringManager.SRC_tfCard_format_fail), Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        }

                        // 间隔一段时间检查状态
                        if ((now - lastTime) > 5 * 1000) {
                            // This reflects the last completed read; a commit made in this pass is
                            // only seen on a later pass.
                            if (mIsFormatOver) {
                                isFormat = true;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This dismiss also fires the loading dialog's listener,
                                        // which interrupts this thread and clears mQueryThread for
                                        // the next format.
                                        mLoadingDialog.dismiss();
                                        // 格式化需要清除通道事件
                                        for (int i = 0; i < mDeviceWrapper.getChannelCount(); i++) {
                                            Events mEvents = mDevice.getCamera(i).getEvents();
                                            if (mEvents != null) mEvents.clear();
                                        }
                                        Intent intent = new Intent("DEVICE_OPTION_CHANGED");
                                        intent.putExtra("OPTION_TYPE", 8);
                                        LocalBroadcastManager.getInstance(TFCardSettingActivity.this).sendBroadcast(intent);
                                    }
                                });

                                // 结束监听
                                return;
                            } else {
                                mGetSession.commit();
                                lastTime = now;
                            }
                        }


                        // An interrupt during sleep, from onDestroy or a dialog dismiss, ends the
                        // thread without posting anything.
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            Log.d(TAG, "run: Interrupted");
                            return;
                        }
                    }
                    Log.d(TAG, "run: Interrupted");

                }
            };
            mQueryThread.start();
        }

    }

    /**
     * Returns the free share as a truncated whole percent. For example, total "32000" and leave
     * "8000" give 0.25 × 100 = 25, so "25%"; 999 of 1000 gives 99.9, so "99%". Both strings must
     * parse as int, otherwise a NumberFormatException propagates out of updateUI.
     */
    private String getTotalOrLeave(String total, String leave) {
        int intTotal = Integer.parseInt(total);
        int intLeave = Integer.parseInt(leave);
        float leavePro = intLeave * 1.0f / intTotal * 100;
        return (int) leavePro + "%";
    }
}
