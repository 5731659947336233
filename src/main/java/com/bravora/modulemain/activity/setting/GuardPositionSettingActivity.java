/*
 * Edits a device's guard position setting through an enable switch, a stay time chosen on a seek
 * bar and an hourly schedule grid. onCreate finds the views, attaches listeners, then loads the
 * current values from the inherited mDeviceOption and keeps a snapshot of them in the old* fields.
 * Saving pushes either the edited values or, when the switch is off, the snapshot through the
 * inherited mSetSession, and the screen finishes with a result once the session callback fires.
 * Back navigation finishes at once when nothing changed and otherwise offers a save-or-drop
 * dialog.
 */
package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.widget.WeekHourCheckView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuardPositionSettingActivity extends BaseSettingActivity {
    private static final String TAG = "GuardPositionSettingAct";
    /**
     * Stay time bounds. SeekBar progress starts at 0, so the bar's max is 595 and progress p
     * stands for p + 5, giving a range of 5 to 600.
     */
    private static final int DEF_STAT_MIN = 5;
    private static final int DEF_STAT_MAX = 600;


    private SwitchButton mEnableSwitch;
    private TextView    mTvStayTime;
    private WeekHourCheckView mWeekHourCheckView;
    private Button mBntSave;
    private SeekBar mSbStay;
    private LinearLayout mLlStay;

    private boolean mEnable = false;
    private int     mStay;
    /**
     * Stays -1 when the starter passed no "index" extra, and save() then does nothing.
     */
    private int     mNewIndex = -1;
    /**
     * Guard index stored on the device when the screen opened. It is sent back unchanged when the
     * setting is saved as disabled.
     */
    private int     mOldIndex;
    private TextView mText01;
    private TextView mText02;
    private TextView mText03;
    private TextView mText04;
    /**
     * Values as loaded in initData. They drive checkNoModify and are what gets sent when saving
     * with the switch off.
     */
    private boolean oldEnable;
    private int oldStay;
    private int[] oldScheduler;
    private CommonTipDialog mTipDialog;
    private LoadingDialog mLoadingDialog;

    public static void startActivityForResult(Activity thisActivity, int requestCode, int index, String eseeId) {
        startActivityForResult(thisActivity, null, requestCode, index, eseeId);
    }

    public static void startActivityForResult(Fragment thisFragment, int requestCode, int index, String eseeId) {
        startActivityForResult(null, thisFragment, requestCode, index, eseeId);
    }

    /**
     * Exactly one of thisActivity or thisFragment is expected to be non-null. The activity wins
     * when both are given, and the result returns to whichever one started the screen.
     */
    public static void startActivityForResult(Activity thisActivity, Fragment thisFragment, int requestCode, int index, String eseeId) {
        Intent intent = new Intent(thisActivity != null ? thisActivity : thisFragment.requireContext(), GuardPositionSettingActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("uid_key", eseeId);
        if (thisActivity != null) {
            thisActivity.startActivityForResult(intent, requestCode);
        } else {
            thisFragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity_guard_postition_setting);

        // Views must be found before listeners attach to them. initData runs last so that its
        // setProgress and setChecked calls reach listeners that are already in place.
        initView();
        initEvent();
        initData();
    }

    private void initView(){
        mLlStay = findViewById(R.id.guard_ll_stay);
        mText01 = findViewById(R.id.guard_tv_01);
        mText02 = findViewById(R.id.guard_tv_02);
        mText03 = findViewById(R.id.guard_tv_03);
        mText04 = findViewById(R.id.guard_tv_04);
        mTvStayTime = findViewById(R.id.guard_tv_current_stay_time);
        mWeekHourCheckView = findViewById(R.id.guard_week_hour_check_view);
        mBntSave = findViewById(R.id.guard_btn_save);
        mSbStay = findViewById(R.id.guard_sb_stay);

        setBaseTitle(getResources().getString(SrcStringManager.SRC_devicesetting_Guard_position));
        View includeView = findViewById(R.id.guard_include_enable);
        includeView.findViewById(R.id.item_description_tv).setVisibility(View.GONE);
        mEnableSwitch = ((SwitchButton) includeView.findViewById(R.id.item_checkbox_cb));
        ((TextView) (includeView.findViewById(R.id.item_title_tv))).setText(SrcStringManager.SRC_devicesetting_Guard_position);
        mText01.setText(SrcStringManager.SRC_devicesetting_Guard_position_prompt);
        mText02.setText(SrcStringManager.SRC_devicesetting_Guard_position_Stay_time);
        mText03.setText(SrcStringManager.SRC_devicesetting_set_guard_position_time);
        // Strips at most one leading "(" and one trailing ")", so "(abc)" becomes "abc" and "abc"
        // is left unchanged.
        String translate = getResources().getString(SrcStringManager.SRC_devicesetting_alarm_time_translate);
        if (translate.startsWith("(")) {
            translate = translate.substring(1);
        }

        if (translate.endsWith(")")) {
            translate = translate.substring(0, translate.length() - 1);
        }

        mText04.setText(translate);
        ((TextView)findViewById(R.id.guard_tv_progress_min)).setText(String.valueOf(DEF_STAT_MIN));
        ((TextView)findViewById(R.id.guard_tv_progress_max)).setText(String.valueOf(DEF_STAT_MAX));
        mBntSave.setText(getResources().getString(SrcStringManager.SRC_me_photo_album_save));
        // Seven zero entries give the grid an initial schedule. initData replaces it with the
        // device's schedule.
        List<Integer> schedule = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            schedule.add(0);
        }
        mWeekHourCheckView.setInitSchedule(schedule);
        mWeekHourCheckView.setShowContext(this);
        mWeekHourCheckView.setNestedScrollingEnabled(true);

        mSbStay.setMax(DEF_STAT_MAX - DEF_STAT_MIN);
    }

    private void initEvent(){
        findViewById(R.id.common_title_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_CANCELED is set first. If the user then saves from the dialog, save's
                // callback overwrites it.
                setResult(Activity.RESULT_CANCELED);
                backCheck();
            }
        });

        mEnableSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked, boolean isFromSet) {
                // Toggling only shows or hides the detail views here. What gets sent is decided by
                // mEnable when save() runs.
                mEnable = isChecked;
                updateEnableShow();
            }
        });

        mSbStay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts bar position back to seconds, e.g. progress 10 gives 15 and progress
                // 595 gives 600.
                mStay = progress + DEF_STAT_MIN;
                updateStatText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBntSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void initData(){
        mNewIndex = getIntent().getIntExtra("index", -1);
        mSetSession = mDeviceOption.newSetSession();

        mOldIndex = mDeviceOption.getGuardIndex();
        if (mNewIndex == mOldIndex) {
            mEnable = mDeviceOption.getGuardEnable();
        }
        // Stay and schedule come from the device whatever index was requested.
        mStay = mDeviceOption.getGuardStay();
        Integer[] schedule = mDeviceOption.getGuardSchedule();
        mWeekHourCheckView.setInitSchedule(Arrays.asList(schedule));
        // Inverse of the listener's mapping, e.g. a stay of 30 sets progress 25.
        mSbStay.setProgress(mStay - DEF_STAT_MIN);
        mEnableSwitch.setChecked(mEnable);
        updateStatText();
        updateEnableShow();
        // The snapshot is taken after the widgets are set, so the initial state counts as
        // unmodified.
        oldEnable = mEnable;
        oldStay = mStay;
        // Unboxes each Integer into an int array so it can later be compared with
        // getCheckScheduler() using Arrays.equals.
        oldScheduler = new int[schedule.length];
        for (int i = 0; i < schedule.length; i++) {
            oldScheduler[i] = schedule[i];
        }
    }

    /**
     * With on true it sends the new index, current stay and grid schedule. With on false it sends
     * the old index, stay and schedule from the snapshot, so turning the setting off leaves the
     * stored values as they were loaded.
     */
    private void sendGuardPosition(boolean on, OptionSessionCallback callback) {
        if (null == mSetSession) {
            return;
        }

        mSetSession.enableGuardPosition(on).closeAfterFinish().usePassword().setGuardIndex(on ? mNewIndex : mOldIndex)
                .setGuardStay(on ? mStay : oldStay)
                .setGuardSchedule(on ? getCheckScheduler() : oldScheduler)
                .enableCombine(true)
                .addListener(callback)
                .commit();
    }

    /**
     * Finishing is deferred to the session callback, and the loading dialog covers the wait.
     */
    private void save() {
        if (mNewIndex == -1) {
            return;
        }

        // Closes the unsaved-changes dialog when the save was started from its confirm button.
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }

        // Created once and reused on later saves.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }

        mLoadingDialog.show();

        sendGuardPosition(mEnable, new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, int errorId, int value, int param) {
                // The screen finishes on any callback; RESULT_OK is given only when errorId is 0.
                if (errorId == 0) {
                    // The caller receives the saved enable state under the "data" extra.
                    setResult(Activity.RESULT_OK, new Intent().putExtra("data", mEnable));
                } else {
                    setResult(Activity.RESULT_CANCELED);
                }
                mLoadingDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Copies the grid's current list into a new int array, used both for sending and for change
     * detection.
     */
    private int[] getCheckScheduler() {
        List<Integer> checks = mWeekHourCheckView.getSchedule();
        int[] scheduler = new int[checks.size()];
        for (int i = 0; i < checks.size(); i++) {
            scheduler[i] = checks.get(i);
        }
        return scheduler;
    }

    private void updateStatText() {
        // Fills the SRC_singular string resource with the stay value.
        mTvStayTime.setText(getResources().getString(SrcStringManager.SRC_singular, mStay));
    }

    /**
     * When disabled, every detail view (prompts, schedule grid, stay row) is GONE, so only the
     * switch remains.
     */
    private void updateEnableShow() {
        if (mEnable) {
            mText01.setVisibility(View.VISIBLE);
            mText02.setVisibility(View.VISIBLE);
            mText03.setVisibility(View.VISIBLE);
            mText04.setVisibility(View.VISIBLE);

            mWeekHourCheckView.setVisibility(View.VISIBLE);
            mLlStay.setVisibility(View.VISIBLE);
        } else {
            mText01.setVisibility(View.GONE);
            mText02.setVisibility(View.GONE);
            mText03.setVisibility(View.GONE);
            mText04.setVisibility(View.GONE);

            mWeekHourCheckView.setVisibility(View.GONE);
            mLlStay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleanup runs only when the activity is really ending, not when it is merely
        // backgrounded. It closes the session and drops the device references.
        if (isFinishing()) {
            if (null != mSetSession) {
                mSetSession.close();
                mSetSession = null;
            }
            mDeviceWrapper = null;
            mDeviceOption = null;
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    private void backCheck() {
        // Leaves directly when enable, stay and schedule all match the snapshot.
        if (checkNoModify()) {
            finish();
        }else{
            // The dialog and its listeners are built only on first use. Later back presses reuse
            // the same instance.
            if (mTipDialog == null) {
                mTipDialog = new CommonTipDialog(this);
                mTipDialog.show();
                mTipDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_modified_content_prompt);
                mTipDialog.mConfirmBtn.setText(getResources().getString(SrcStringManager.SRC_me_photo_album_save));
                mTipDialog.mCancelBtn.setText(getResources().getString(SrcStringManager.SRC_cloud_error_tips_drop));
                mTipDialog.setContentMargins(-1f,40f,-1f,46f);
                mTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View v) {
                        // Saving dismisses this dialog and finishes the screen once the device
                        // answers.
                        save();
                    }

                    @Override
                    public void cancel(View v) {
                        // Drops the edits. The result stays RESULT_CANCELED, which is the one set
                        // by the back icon or the activity's default.
                        finish();
                    }

                    @Override
                    public void dismiss(boolean byUser) {

                    }
                });
            }
            mTipDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key routes it through the same unsaved-changes check as the title
        // back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backCheck();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean checkNoModify() {
        // mNewIndex is not compared because it is fixed by the intent for the life of the screen.
        return (oldEnable == mEnable)
                && (oldStay == mStay)
                && Arrays.equals(oldScheduler, getCheckScheduler());
    }

}
