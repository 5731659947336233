/*
 * Shows a device's video recording schedules as a list and lets the user add, edit and delete
 * them. On creation a get session reads the schedule from the device through mDeviceOption.
 * updateData parses the JSON into RecordScheduleInfo rows for the adapter. Edits come back through
 * the schedule dialog and the time picker, and each save or delete sends the whole resulting list
 * in a set session. mStep tells handleReceivedData which operation the reply belongs to, so the
 * local list changes only after the device accepts it. A successful change makes the activity
 * return RESULT_OK when it closes.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.adapter.RecordScheduleRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivitySettingRecordScheduleBinding;
import com.bravora.modulemain.decoration.RecordScheduleDecoration;
import com.bravora.modulemain.dialog.RecordScheduleDialog;
import com.bravora.modulemain.dialog.TimePickerDialog;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.ModuleMain.RecordScheduleActivity)
public class RecordScheduleActivity extends BaseSettingActivity implements RecordScheduleRecyclerAdapter.OnScheduleChangedListener,
        TimePickerDialog.OnTimeSelectedListener, RecordScheduleDialog.OnScheduleChangedListener, RecordScheduleRecyclerAdapter.OnCountChangeListener {

    private static final String TAG = "RecordScheduleActivity";

    /**
     * Holds which set operation is waiting for a device reply: STEP_NONE (0), STEP_SAVE (2) or
     * STEP_DELETE (3). handleReceivedData resets it to STEP_NONE.
     */
    private int mStep;
    private static final int STEP_NONE = 0;
    private static final int STEP_SAVE = STEP_NONE + 2;
    private static final int STEP_DELETE = STEP_SAVE + 1;

    /**
     * Upper limit on schedule rows. The add button is hidden once the adapter reports this many.
     */
    private static final int SCHEDULE_IPC_MAX_COUNT = 8;

    private MainActivitySettingRecordScheduleBinding mBinding;

    private RecordScheduleRecyclerAdapter mAdapter;

    private TimePickerDialog mPickerDialog;

    private RecordScheduleDialog mScheduleDialog;

    /**
     * The adapter row opened from the list for editing. A successful non-new save copies the
     * dialog's values into it.
     */
    RecordScheduleRecyclerAdapter.RecordScheduleInfo mScheduleInfo;

    /**
     * The schedule the time picker writes to and the one being committed. onScheduleConfirm
     * replaces it with the dialog's result just before saving.
     */
    RecordScheduleRecyclerAdapter.RecordScheduleInfo mDialogScheduleInfo;

    private ValueAnimator mAniAppear, mAniDisappear;

    /**
     * Chooses between inserting mDialogScheduleInfo and updating mScheduleInfo when a save
     * succeeds.
     */
    private boolean mIsNew;

    private LoadingDialog mLoadingDialog;

    /**
     * True when the time picker was opened for the start time, false for the end time.
     * onTimeSelected reads it to decide which bound to check and set.
     */
    private boolean mIsClickForm;

    /**
     * Set only after the device accepts a save or delete. It decides whether leaving reports
     * RESULT_OK and logs the change.
     */
    private boolean isOperateRecord = false;

    private SystemBroadcastReceiver mSystemBroadcastReceiver;

    /**
     * Forwards connectivity changes to the base class's handleNetworkReceiver while the activity
     * is alive. It is registered in initData and unregistered in onDestroy.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // 监听网络连接的变化
                handleNetworkReceiver(RecordScheduleActivity.this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivitySettingRecordScheduleBinding.inflate(getLayoutInflater());
        // The shared title bar is bound from the same root view, so its fields are ready before
        // initView sets texts and listeners.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());

        // initData must run first because initView attaches mAdapter, which initData creates.
        initData();

        initView();

        // The animators target mBinding.deleteTv, so this needs the binding from above.
        initAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
        }
    }

    /**
     * Creates the adapter and network receiver, then starts the asynchronous read of the schedule.
     * The list stays empty until the get session reports state 0.
     */
    private void initData() {
        mAdapter = new RecordScheduleRecyclerAdapter(this);

        mAdapter.setOnScheduleTimeClickListener(this);
        mAdapter.setCountChangeListener(this);

        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mSystemBroadcastReceiver, intentFilter);

        // mSettingLogger is restored here so setResult can log a change when the user leaves.
        mSettingLogger = SettingLogger.restoreFromMemory();

        showLoadingDialog();
        // The loading dialog stays up until the read schedule reaches the UI in updateData. On a
        // non-zero state it is dismissed here.
        mDeviceOption

                .newGetSession()
                .closeAfterFinish()
                .usePassword()
                .appendTFCardManager(true)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice monitorDevice, int state, int taskId, int event) {
                        // State 0 means the read succeeded. Any other state only closes the
                        // loading dialog and leaves the list empty.
                        if (state == 0) {
                            updateData();
                        } else {
                            runOnUiThread(() -> {
                                if (!isFinishing()) {
                                    mLoadingDialog.dismiss();
                                }
                            });
                        }
                    }
                })
                .commit();
    }

    private void initView() {
        mCommonIncludeBinding.commonTitleTv.setText(getSourceString(SrcStringManager.SRC_video_schedule));
        mCommonIncludeBinding.commonTitleLeftTv.setText(getSourceString(SrcStringManager.SRC_cancel));
        mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_edit));
        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);

        mBinding.operateTv.setText(getSourceString(SrcStringManager.SRC_add));
        mBinding.deleteTv.setText(getSourceString(SrcStringManager.SRC_delete));

        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(view -> onBackClicked());
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(view -> onEditClicked());
        mCommonIncludeBinding.commonTitleLeftFl.setOnClickListener(view -> onCancelClicked());
        mBinding.deleteTv.setOnClickListener(view -> onDeleteClicked());
        mBinding.operateTv.setOnClickListener(view -> onAddClicked());

        mBinding.scheduleListRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.scheduleListRv.addItemDecoration(new RecordScheduleDecoration(this));
        mBinding.scheduleListRv.setAdapter(mAdapter);
    }

    /**
     * Builds two height animations for the delete bar, 0 to 50dp and back, each with 200 as its
     * duration. The bar is made visible as it starts growing and gone once it has shrunk.
     */
    private void initAnim() {
        int height = (int) DisplayUtil.dip2px(this, 50);
        mAniAppear = AnimatorUtil.getHeightTransactionAni(0, height, 200, mBinding.deleteTv);
        mAniAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                mBinding.deleteTv.setVisibility(View.VISIBLE);
            }
        });

        mAniDisappear = AnimatorUtil.getHeightTransactionAni(height, 0, 200, mBinding.deleteTv);
        mAniDisappear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                mBinding.deleteTv.setVisibility(View.GONE);
                // After edit mode ends the add button comes back only while there is room. For
                // example, with 8 rows it stays hidden.
                if (mAdapter.getItemCount() < SCHEDULE_IPC_MAX_COUNT) {
                    mBinding.operateTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Switches the title bar between normal and edit layouts, slides the delete bar in or out, and
     * tells the adapter the mode.
     */
    private void updateView(boolean isEditMode) {
        if (isEditMode){
            mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.INVISIBLE);
            mCommonIncludeBinding.commonTitleLeftFl.setVisibility(View.VISIBLE);
            mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_selectAll));

            // Cancelling the opposite animator first stops two animators driving the same view's
            // height at once.
            if (mAniDisappear.isRunning()) {
                mAniDisappear.cancel();
            }
            mAniAppear.start();
        } else {
            mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.VISIBLE);
            mCommonIncludeBinding.commonTitleLeftFl.setVisibility(View.INVISIBLE);
            mCommonIncludeBinding.commonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_edit));

            if (mAniAppear.isRunning()) {
                mAniAppear.cancel();
            }
            mAniDisappear.start();
        }
        mAdapter.setEditMode(isEditMode);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode. Otherwise the result is set before the
        // activity closes.
        if (mAdapter.isEditMode()) {
            updateView(false);
        } else {
            setResult();
            super.onBackPressed();
        }
    }

    private void setResult() {
        if (isOperateRecord) {
            mSettingLogger.operateTimeRecordSchedule();
            setResult(Activity.RESULT_OK);
        }
    }

    public void onBackClicked() {
        if (mAdapter.isEditMode()) {
            updateView(false);
        } else {
            setResult();
            finish();
        }
    }

    /**
     * Outside edit mode this enters it. Inside edit mode it flips select-all. The label shows
     * "select all" again when everything was checked and is now cleared.
     */
    public void onEditClicked() {
        if (!mAdapter.isEditMode()) {
            updateView(true);
        } else {
            boolean allChecked = mAdapter.isAllChecked();
            mAdapter.setAllChecked(!allChecked);
            mCommonIncludeBinding.commonTitleRightTv.setText(allChecked ? getSourceString(SrcStringManager.SRC_selectAll) :
                    getSourceString(SrcStringManager.SRC_selectAll_cancel));
        }
    }

    public void onCancelClicked() {
        updateView(false);
    }

    @Override
    public void onAllCheckedChanged(boolean allChecked) {
        mCommonIncludeBinding.commonTitleRightTv.setText(allChecked ? getSourceString(SrcStringManager.SRC_selectAll_cancel) :
                getSourceString(SrcStringManager.SRC_selectAll));
    }

    /**
     * Runs on the UI thread with the set session's state. It applies the pending operation locally
     * only when result is 0, and shows a failure toast otherwise.
     */
    private void handleReceivedData(int result) {
        mLoadingDialog.dismiss();
        if (mStep == STEP_SAVE) {
            if (result == 0) {
                isOperateRecord = true;
                if (mIsNew) {
                    mAdapter.addData(mDialogScheduleInfo);
                } else {
                    // Editing works on the dialog's copy, so the adapter row changes only here,
                    // after the device confirms.
                    mScheduleInfo.copyValueForm(mDialogScheduleInfo);

                    mAdapter.updateData();
                }
            } else {
                Toast.makeText(this, getSourceString(SrcStringManager.SRC_setting_save_failed), Toast.LENGTH_SHORT).show();
            }
        } else if (mStep == STEP_DELETE) {
            if (result == 0) {
                isOperateRecord = true;
                mAdapter.deleteSelectedData();

                // Deleting the last row leaves edit mode, which also slides the delete bar away.
                if (mAdapter.getItemCount() == 0) {
                    updateView(false);
                }
            } else {
                Toast.makeText(this, getSourceString(SrcStringManager.SRC_devSetting_delete_toFail), Toast.LENGTH_SHORT).show();
            }
        }

        mStep = STEP_NONE;
    }

    /**
     * Reads the cached schedule JSON and turns each entry into a row. Each weekday entry must be a
     * comma list of day indexes 0 to 6. For example, "0,6" sets dayChecked[0] and dayChecked[6].
     * Parsing runs on the session callback's thread, and only the dialog and adapter changes are
     * posted to the UI thread.
     */
    private void updateData() {
        String recordScheduleStr = mDeviceOption.getTimeRecordSchedule(false);

        List<RemoteInfo.RecordScheduleClass> recordScheduleClassList = null;
        try {
            recordScheduleClassList = JAGson.getInstance().fromJson(recordScheduleStr, new TypeToken<List<RemoteInfo.RecordScheduleClass>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed or null parse leaves the list untouched and just removes the loading dialog.
        if (recordScheduleClassList == null) {
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    mLoadingDialog.dismiss();
                }
            });
            return;
        }

        List<RecordScheduleRecyclerAdapter.RecordScheduleInfo> scheduleInfoList = new ArrayList<>();

        for (RemoteInfo.RecordScheduleClass element : recordScheduleClassList) {
            String weekdays[] = element.getWeekday().split(",");

            boolean dayChecked[] = new boolean[7];
            for (String day : weekdays) {
                dayChecked[Integer.parseInt(day)] = true;
            }

            RecordScheduleRecyclerAdapter.RecordScheduleInfo scheduleInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
            scheduleInfo.setFromTime(element.getBeginTime());
            scheduleInfo.setToTime(element.getEndTime());
            scheduleInfo.setDayChecked(dayChecked);

            scheduleInfoList.add(scheduleInfo);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity may have begun finishing while the data was parsed. In that case
                // nothing is shown.
                if (isFinishing()) {
                    return;
                }

                mLoadingDialog.dismiss();
                mAdapter.setData(scheduleInfoList);
            }
        });
    }

    /**
     * Builds the JSON sent to the device. Days 1 and 3 checked give "1,3," and the trailing comma
     * is trimmed to "1,3". The times "08:00" and "18:30" become "08:00:00" and "18:30:59", so the
     * end minute is included in full.
     */
    private String genRecordScheduleString(List<RecordScheduleRecyclerAdapter.RecordScheduleInfo> scheduleInfoList) {
        List<RemoteInfo.RecordScheduleClass> recordScheduleClassList = new ArrayList<>();

        for (RecordScheduleRecyclerAdapter.RecordScheduleInfo scheduleInfo : scheduleInfoList) {
            boolean dayChecked[] = scheduleInfo.getDayChecked();
            String weekdays = "";
            for (int i = 0; i < 7; i++) {
                if (dayChecked[i]) {
                    weekdays += (i + "");
                    weekdays += ",";
                }
            }

            // A row with no day checked is left out of the payload rather than sent with an empty
            // weekday list.
            if (TextUtils.isEmpty(weekdays)) {
                continue;
            }

            weekdays = weekdays.substring(0, weekdays.length() - 1);

            RemoteInfo.RecordScheduleClass recordScheduleClass = new RemoteInfo.RecordScheduleClass();
            recordScheduleClass.setWeekday(weekdays);
            recordScheduleClass.setBeginTime(scheduleInfo.getFromTime() + ":00");
            recordScheduleClass.setEndTime(scheduleInfo.getToTime() + ":59");

            recordScheduleClassList.add(recordScheduleClass);
        }

        return JAGson.getInstance().toJson(recordScheduleClassList);
    }

    /**
     * Sends the given list as the complete schedule. The device's reply reaches
     * handleReceivedData, which uses mStep, so callers must set mStep before calling this.
     */
    private boolean saveScheduleData(List<RecordScheduleRecyclerAdapter.RecordScheduleInfo> scheduleInfoList) {
        String recordScheduleStr = genRecordScheduleString(scheduleInfoList);

        showLoadingDialog();
        mDeviceOption
                .newSetSession()
                .closeAfterFinish()
                .usePassword()
                .setRecordSchedule(recordScheduleStr)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(final MonitorDevice monitorDevice, final int state, int taskId, int event) {
                        // Replies arriving while the activity finishes are dropped, so no dialog
                        // or adapter is touched afterwards.
                        if (isFinishing()) {
                            return;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleReceivedData(state);
                            }
                        });
                    }
                })
                .commit();

        return false;
    }

    /**
     * Deleting is done by saving only the unselected rows. The selected rows are removed locally
     * after the device accepts the shorter list.
     */
    void onDeleteClicked(){
        mStep = STEP_DELETE;

        saveScheduleData(mAdapter.getNoneSelectedData());
    }

    void onAddClicked(){
        if (mAdapter != null && mAdapter.getData() != null && !mAdapter.getData().isEmpty()){
            // The same limit as SCHEDULE_IPC_MAX_COUNT: with 8 rows a toast is shown and no dialog
            // opens.
            if (mAdapter.getData().size() >= 8){
                JAToast.show(this, SrcStringManager.SRC_devicesetting_record_schedule_up_8);
                return;
            }
        }
        // Null tells the schedule dialog to start a new entry.
        showScheduleDialog(null);
    }

    @Override
    public void onScheduleItemClicked(RecordScheduleRecyclerAdapter.RecordScheduleInfo info) {
        mScheduleInfo = info;

        showScheduleDialog(info);
    }

    /**
     * Opens the picker for one bound of the given schedule. A time with no seconds part, such as
     * "08:30", makes time[2] throw, which is caught, and the seconds stay 0.
     */
    @Override
    public void onScheduleTimeClicked(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean fromTime) {
        mIsClickForm = fromTime;
        mDialogScheduleInfo = info;
        String[] time = fromTime ? info.getFromTime().split(":") : info.getToTime().split(":");

        int hour = Integer.parseInt(time[0]);
        int minute = Integer.parseInt(time[1]);
        int second = 0;
        try {
            second = Integer.parseInt(time[2]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        showTimePickerDialog(hour, minute, second);
    }

    /**
     * Rejects a schedule that equals an existing row before it checks for missing days, and keeps
     * the dialog open in both cases. Otherwise it builds the full list to send, with the edited
     * row replaced at the adapter's selected index or a new row placed first.
     */
    @Override
    public void onScheduleConfirm(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean isNew, boolean hasNoneDaySelected) {
        for (RecordScheduleRecyclerAdapter.RecordScheduleInfo tempInfo : mAdapter.getData()) {
            if (tempInfo.equals(info)) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_devSettings_schedule_error_exist));
                return;
            }
        }

        if (hasNoneDaySelected) {
            JAToast.show(this, getSourceString(SrcStringManager.SRC_setting_select_timeOfVideo));
            return;
        }

        mScheduleDialog.dismiss();
        mDialogScheduleInfo = info;
        mIsNew = isNew;

        List<RecordScheduleRecyclerAdapter.RecordScheduleInfo> needCommitList = new ArrayList<>();
        needCommitList.addAll(mAdapter.getData());
        if (!isNew) {
            // The original list from getData is copied, so the adapter keeps its old rows until
            // the save succeeds.
            needCommitList.set(mAdapter.getSelectIndex(), info);
        } else {
            needCommitList.add(0, info);
        }

        mStep = STEP_SAVE;
        saveScheduleData(needCommitList);
    }

    /**
     * The start must be strictly earlier than the end. For example, start 18:00 against end
     * "18:00" gives 64800 >= 64800, so it is rejected with a toast, false is returned and the
     * schedule is not changed.
     */
    @Override
    public boolean onTimeSelected(int hour, int minute, int second) {
        DecimalFormat model = new DecimalFormat("00");
        // Only hours and minutes are stored, zero-padded by the format: 7 and 5 give "07:05".
        String time = model.format(hour) + ":" + model.format(minute);

        if (mIsClickForm) {
            if (getTimeStamp(hour, minute, second) >= getTimeStamp(mDialogScheduleInfo.getToTime())) {
                Toast.makeText(this, getSourceString(SrcStringManager.SRC_devSettings_schedule_error_timeComparing),
                        Toast.LENGTH_LONG).show();
                return false;
            }

            mDialogScheduleInfo.setFromTime(time);
        } else {
            if (getTimeStamp(mDialogScheduleInfo.getFromTime()) >= getTimeStamp(hour, minute, second)) {
                Toast.makeText(this, getSourceString(SrcStringManager.SRC_devSettings_schedule_error_timeComparing),
                        Toast.LENGTH_LONG).show();
                return false;
            }

           mDialogScheduleInfo.setToTime(time);
        }

        // Refreshes the schedule dialog so it shows the newly picked time.
        if (mScheduleDialog != null) {
            mScheduleDialog.updateView();
        }

        return true;
    }

    /**
     * One picker is reused. It is shown if needed, then set to the current hour and minute.
     */
    private void showTimePickerDialog(int hour, int minute, int second) {
        if (mPickerDialog == null) {
            mPickerDialog = new TimePickerDialog(this);
            mPickerDialog.setOnTimeSelectedListener(this);
        }
        if (!mPickerDialog.isShowing()) {
            mPickerDialog.show();
        }
        mPickerDialog.setHour(hour);
        mPickerDialog.setMinute(minute);
    }

    /**
     * Parses "HH:mm" or "HH:mm:ss" into seconds since midnight. "08:30" gives 8*3600 + 30*60 =
     * 30600. A missing seconds part throws inside the try and is counted as 0.
     */
    private int getTimeStamp(String timeStr) {
        int hour, minute, second = 0;

        String[] time = timeStr.split(":");
        hour = Integer.parseInt(time[0]);
        minute = Integer.parseInt(time[1]);
        try {
            second = Integer.parseInt(time[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getTimeStamp(hour, minute, second);
    }

    private int getTimeStamp(int hour, int minute, int second) {
        return hour * 60 * 60 + minute * 60 + second;
    }

    /**
     * One dialog is reused across opens. A later call while it is already showing does nothing, so
     * the dialog in view is not reset.
     */
    private void showScheduleDialog(RecordScheduleRecyclerAdapter.RecordScheduleInfo info) {
        if (mScheduleDialog == null) {
            mScheduleDialog = new RecordScheduleDialog(this);
            mScheduleDialog.setOnScheduleChangedListener(this);
            mScheduleDialog.show(info);
        }
        if (!mScheduleDialog.isShowing()) {
            mScheduleDialog.show(info);
        }
    }

    /**
     * One loading dialog serves both the read and the save sessions, and it is shown only when not
     * already visible.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Keeps the add button in step with the row count outside edit mode: it is hidden at exactly 8
     * rows and shown otherwise. In edit mode the disappear animation restores it instead.
     */
    @Override
    public void onCountChange(int count) {
        if (mAdapter.isEditMode()) {
            return;
        }
        if (SCHEDULE_IPC_MAX_COUNT == count) {
            mBinding.operateTv.setVisibility(View.GONE);
        } else {
            mBinding.operateTv.setVisibility(View.VISIBLE);
        }
    }
}
