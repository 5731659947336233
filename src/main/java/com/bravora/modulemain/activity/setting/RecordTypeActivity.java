/*
 * Builds a device recording-settings list with a motion-detection recording toggle, a video
 * clarity choice, a timed recording toggle and a schedule link. onCreate runs initView to create
 * the adapter and then initData, which restores the setting session and logger and fills the list
 * from mDeviceOption. Row clicks and checkbox changes are routed by matching the row title against
 * localized strings, so titles must stay unique. Changes are sent to mSetSession when it exists
 * and are always recorded in mSettingLogger. The schedule row appears only while timed recording
 * is on, and is added or removed as that toggle changes.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.ActivityRecordTypeLayoutBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleMain.RecordTypeActivity)
public class RecordTypeActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnCheckBoxChangeListener, SettingItemRecyclerAdapter.OnItemClickListener {
    private static final String TAG = "RecordTypeActivity";

    private ActivityRecordTypeLayoutBinding mBinding;

    private SettingItemRecyclerAdapter mAdapter;
    /**
     * Kept so a new stream choice can update this row's text in place; it stays null when the
     * device reports no stream.
     */
    private SettingItemInfo mRecordStreamInfo;
    /**
     * Created only when timed recording is supported, and reused for every add and remove of the
     * schedule row.
     */
    private SettingItemInfo mScheduleInfo;

    private ListDialogFragment mDialogFragment;

    private CommonTipDialog mTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityRecordTypeLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initView must come first because generalListData adds rows to mAdapter, which initView
        // creates.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the tip dialog here keeps it from outliving the activity.
        if (mTipDialog != null) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }
    }

    private void initData() {
        mSettingLogger = SettingLogger.restoreFromMemory();
        // mSetSession may be null; every write through it below is guarded for that case.
        mSetSession = mDeviceOption.restoreSession();
        generalListData();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_record));
        bindFinish();
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCheckBoxChangeListener(this);
        mBinding.itemContainRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.itemContainRv.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // A position outside the adapter data, or any other failure, falls back to no
                // padding.
                try {
                    return mAdapter.getData().get(position).isEnablePadding();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean enableDivider(int position) {
                // On failure the divider defaults to shown, unlike padding, which defaults to off.
                try {
                    return mAdapter.getData().get(position).isEnableDivider();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }));
        mBinding.itemContainRv.setAdapter(mAdapter);
    }

    private void generalListData() {
        /* 移动侦测录像 */
        Boolean isMotionRecordable = mDeviceOption.isMotionRecordEnabled(true);
        if (isMotionRecordable != null) {
            // item type 3: checkbox row
            SettingItemInfo motionRecordInfo = SettingItemRecyclerAdapter.addItem(
                    3,
                    getSourceString(SrcStringManager.SRC_devSettings_motionDetection_record),
                    ""
            );
            motionRecordInfo.setCheckBoxEnable(isMotionRecordable);
            mAdapter.getData().add(motionRecordInfo);
        }

        /* 视频码流 */
        String recordStream = mDeviceOption.getRecordStreamV2(false);
        // An empty or null stream string hides the clarity row.
        if (!TextUtils.isEmpty(recordStream)) {
            // item type 2: clickable row with content
            mRecordStreamInfo = SettingItemRecyclerAdapter.addItem(
                    2,
                    getSourceString(SrcStringManager.SRC_deviceSetting_Video_clarity),
                    SettingUtil.getRecordStreamV2(RecordTypeActivity.this, recordStream));
            mRecordStreamInfo.setEnablePadding(true);
            mAdapter.getData().add(mRecordStreamInfo);
        }

        /* 定时录像 */
        Boolean isTimingRecordable = mDeviceOption.isTimeRecordEnabled(true);
        if (isTimingRecordable != null) {
            SettingItemInfo timingRecordInfo = SettingItemRecyclerAdapter.addItem(
                    3,
                    getSourceString(SrcStringManager.SRC_devicesetting_timed_recording),
                    ""
            );
            timingRecordInfo.setCheckBoxEnable(isTimingRecordable);
            mAdapter.getData().add(timingRecordInfo);
            /* 时间表 */
            mScheduleInfo = SettingItemRecyclerAdapter.addItem(
                    2,
                    getSourceString(SrcStringManager.SRC_video_schedule),
                    ""
            );
            if (isTimingRecordable) {
                mAdapter.getData().add(mScheduleInfo);
            }
        }
        // A single full refresh after all rows are added, since rows were appended directly to the
        // data list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, SettingItemInfo item, int pos) {
        // Both branches compare the displayed title with the localized string, so any row whose
        // title matches neither is ignored.
        if (getSourceString(SrcStringManager.SRC_video_schedule).equals(item.getTitle().toString())) {
            RouterUtil.build("/ModuleMain/TimerScheduleActivity")
                    .withString("uid_key", mDeviceWrapper.getUID())
                    .withInt("channel", mCurrentChannel)
                    .navigation(RecordTypeActivity.this);
        } else if (getSourceString(SrcStringManager.SRC_deviceSetting_Video_clarity).equals(item.getTitle().toString())) {
            handleRecordStream();
        }
    }

    private void handleRecordStream() {
        // The dialog and its two options, sub and main, are built on the first call only; later
        // calls just reselect the current value and show it again.
        if (mDialogFragment == null) {
            mDialogFragment = new ListDialogFragment();
            mDialogFragment.addContentItem(SettingUtil.getRecordStreamV2(this, "sub"), "sub");
            mDialogFragment.addContentItem(SettingUtil.getRecordStreamV2(this, "main"), "main");
            mDialogFragment.setOnItemClickListener((view, item, position) -> {
                // Without a session the selection cannot be applied, so the row text is left
                // unchanged as well.
                if (mSetSession == null)
                    return;

                String key = item.getItemKey();
                mSetSession.switchRecordStream(key);
                if (mRecordStreamInfo != null) {
                    mRecordStreamInfo.setContent(SettingUtil.getRecordStreamV2(this, key));
                    // The row's index is looked up at click time because rows before it may have
                    // been added or removed.
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(mRecordStreamInfo));
                }
            });
        }
        // For example, if the device's current stream reads as empty, the default from
        // getRecordStreamV2(false) is preselected instead.
        String currentStream = mDeviceOption.getRecordStreamV2(true);
        if (TextUtils.isEmpty(currentStream)) { // 无法获取到设备当前码流时，使用默认的码流
            currentStream = mDeviceOption.getRecordStreamV2(false);
        }
        mDialogFragment.setSelectItem(currentStream);
        mDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCheckBoxChange(View view, SettingItemInfo item, int pos) {
        // The handler reads the checkbox state already stored on the item rather than the view.
        boolean isChecked = item.isCheckBoxEnable();
        if (getSourceString(SrcStringManager.SRC_devSettings_motionDetection_record).equals(item.getTitle().toString())) {
            if (mSetSession != null)
                mSetSession.enableMotionRecord(isChecked);
            mSettingLogger.enableMotionRecord(isChecked);
        } else if (getSourceString(SrcStringManager.SRC_devicesetting_timed_recording).equals(item.getTitle().toString())) {
            if (isChecked) {
                // The schedule row goes at the end of the list, which is where generalListData
                // places it after the timed recording row.
                mAdapter.addItem(mScheduleInfo, mAdapter.getItemCount());
                // A layout pass is requested after the insert so the list redraws with the new
                // row.
                mBinding.itemContainRv.requestLayout();
                showTipsDialog();
            } else {
                mAdapter.removeItem(mAdapter.getData().indexOf(mScheduleInfo));
            }
            // The session and the logger are both updated for either toggle direction, after the
            // list has been changed.
            if (mSetSession != null)
                mSetSession.enableTimeRecord(isChecked);
            mSettingLogger.enableTimeRecord(isChecked);
        }
    }

    private void showTipsDialog() {
        // The dialog's title, text, margins and button are configured only when it is first
        // created; later calls only re-show it if it is hidden.
        if (mTipDialog == null) {
            mTipDialog = new CommonTipDialog(this);
            mTipDialog.show();
            mTipDialog.hideCancelBtn();
            mTipDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTipDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mTipDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_turn_on_timer_video_prompt);
            mTipDialog.setContentMargins(13.0f, 20.0f, 13.0f, 25.0f);
            mTipDialog.setTitleTopMargin(12.0f);
            mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        }
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }
}
