/*
 * Lets the user edit a device's PIR settings: the on/off switch, push toggle, sensitivity,
 * recording duration, post-alarm delay and a weekly schedule of hours. onCreate inflates the
 * binding, then initData reads the device values through handleReceivedData, initView builds the
 * views using the support flags that step set, and initEvent wires the listeners. The weekly
 * schedule is kept in mPIRSchedule as one 24-bit hour mask per day, indexed by the selected day
 * tab. The hour grid, select-all button, copy dialog and drag listener all read and write that
 * list. Other choices go to mSetSession as they are made, while the schedule is compared and saved
 * only when the screen is left, through setCallbackResult.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.BottomListDialog;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DayIndicateRecyclerAdapter;
import com.bravora.modulemain.adapter.HourIndicateRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivitySettingPirScheduleBinding;
import com.bravora.modulemain.decoration.PIRScheduleDecoration;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulemain.widget.DragRecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registered under a router path so other modules open it by path. The activity itself implements
 * the dialog, tab and hour-adapter listener interfaces, so all of their callbacks land in this one
 * class.
 */
@Route(path = RouterPath.ModuleMain.PIRScheduleActivity)
public class PIRScheduleActivity extends BaseSettingActivity implements HourIndicateRecyclerAdapter.OnHourItemChangeListener, DayIndicateRecyclerAdapter.OnDayItemClickListener, ListDialogFragment.OnItemDialogFragmentListener, View.OnClickListener, TabLayout.OnTabSelectedListener, BottomListDialog.SelectedListener {

    private static final String TAG = "PIRScheduleActivity";

    public static final String BUNDLE_PIR_INFO = "pir_info";
    public static final String BUNDLE_PUSH_ENABLE = "push_enable";

    /**
     * Phase flag read by handleReceivedData: STEP_UPDATE fills the views from the device values,
     * STEP_SAVE only resets, and both end at STEP_NONE.
     */
    private static final int STEP_NONE = 0;
    private static final int STEP_UPDATE = 1; // 更新状态
    private static final int STEP_SAVE = 2; // 保存状态

    /**
     * Fragment tags given to the bottom list dialog's show(). onSelected receives the same tag
     * back and switches on it to know which list the positions belong to, so each tag must stay
     * distinct.
     */
    private static final String TAG_RECORD_TIME = "RecordTime";
    private static final String TAG_DELAY_TIME = "DelayTime";
    private static final String TAG_MOTION_LEVEL = "MotionSensitivity";
    private static final String TAG_COPY_WEEK = "CopyWeek";

    /**
     * Columns in the hour grid, passed to both the GridLayoutManager and the PIRScheduleDecoration
     * so the spacing matches the layout.
     */
    private static final int COLUMN_COUNT = 6;

    /**
     * Tab labels in Sunday-first order. A tab's index is also the index into mPIRSchedule, so this
     * order must match the device's schedule list.
     */
    private static final int[] WEEK_LIST = new int[]{SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday, SrcStringManager.SRC_Tuesday, SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday, SrcStringManager.SRC_Friday, SrcStringManager.SRC_Saturday};

    /**
     * Sensitivity keys in the order shown in the dialog. The chosen key is sent to the device as
     * is and passed to SettingUtil for its label.
     */
    private static final String[] LEVEL_LIST = new String[]{"highest", "high", "normal", "low", "lowest"};
    /**
     * Day names for the copy dialog, indexed the same Sunday-first way as WEEK_LIST, so
     * mDayIdList[i] names schedule entry i.
     */
    private static int[] mDayIdList = new int[]{
            SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat,
    };

    private int mStep;
    /**
     * True when the selected day has every hour set. It decides whether the left button selects
     * all or clears all, and updateSelectState keeps it in step with that button's label.
     */
    private boolean isAllSelectHour;
    private LoadingDialog mLoadingDialog;
    private AlertDialog mExitDialog;
    /**
     * Values picked in this screen, -1 until the user chooses one. recordDelay takes priority over
     * the device value when the delay dialog marks its current item.
     */
    private int recordTime = -1;
    private int recordDelay = -1;
    /**
     * Both start true and are overwritten in handleReceivedData before initView reads them, so a
     * row hides when the device reports no value for it.
     */
    private boolean isSupportRecordTime = true, isSupportPIRDelay = true;

    private HourIndicateRecyclerAdapter mHourAdapter;
    /**
     * One Integer per day, with the index matching the tab position. Bit h set means hour h is
     * active (see getNewPIRValue), so 0xFFFFFF is all 24 hours. Stays null when the device gives
     * no schedule, and then every schedule edit is skipped.
     */
    private List<Integer> mPIRSchedule = null;
    /**
     * Day indexes offered in the copy dialog, in display order; dialog position p maps to day
     * mCopyDays.get(p).
     */
    private List<Integer> mCopyDays;

    private ListDialogFragment mDialogFragment;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;

    private MainActivitySettingPirScheduleBinding mBinding;
    /**
     * One dialog object shared by the record time, delay and copy lists. The tag passed to show()
     * tells their results apart in onSelected.
     */
    private BottomListDialog mListDialog;
    private boolean isOperate; // 是否点击了配置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before initData, because handleReceivedData writes into the bound views.
        mBinding = MainActivitySettingPirScheduleBinding.inflate(getLayoutInflater());
        // The title bar views are bound from the same root, so mCommonIncludeBinding and mBinding
        // share one view hierarchy.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());

        // Order matters. initData sets isSupportRecordTime and isSupportPIRDelay, which initView
        // uses to hide rows. initEvent attaches the switch listeners only after initView has set
        // the initial checked states, so that setup does not fire them.
        initData();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mSystemBroadcastReceiver != null) {
            // Undoes the registration made in initData.
            unregisterReceiver(mSystemBroadcastReceiver);
        }

        // 释放弹窗
        mListDialog = null;
        mDialogFragment = null;

        // 释放集合
        if (mCopyDays != null) {
            mCopyDays.clear();
            mCopyDays = null;
        }
    }

    private void initData() {
        mSetSession = mDeviceOption.restoreSession();
        mSettingLogger = SettingLogger.restoreFromMemory();

        // Listens for connectivity changes for the lifetime of the activity; it is unregistered in
        // onDestroy.
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mSystemBroadcastReceiver, intentFilter);

        mHourAdapter = new HourIndicateRecyclerAdapter(this);
        mHourAdapter.setHourItemChangeListener(this);

        // Shown here and dismissed in the same call chain by the STEP_UPDATE branch of
        // handleReceivedData, since the device values are read synchronously.
        mLoadingDialog = new LoadingDialog(PIRScheduleActivity.this);
        mLoadingDialog.show();

        // handleReceivedData runs at once with STEP_UPDATE to fill the views and set the support
        // flags.
        mStep = STEP_UPDATE;
        handleReceivedData();
    }

    private void initView() {
        boolean isPirEnabled;
        // On a touch NVR the arming row is hidden and PIR is treated as on. Otherwise a null
        // reading counts as off.
        if (mDeviceWrapper.isTouchNVR()) {
            mBinding.armingRl.setVisibility(View.GONE);
            isPirEnabled = true;
        } else {
            Boolean b = mDeviceOption.isPIREnabled(true);
            isPirEnabled = b != null ? b : false;
        }
        mBinding.anhongCheckboxCb.setChecked(isPirEnabled);
        // The schedule area is visible only while PIR is on; the switch listener toggles it the
        // same way later.
        mBinding.anhongLayout.setVisibility(isPirEnabled ? View.VISIBLE : View.GONE);

        // Value 1 is the right-to-left layout direction. The arrow icons are turned 180 degrees so
        // they point the way the text runs, and any failure while finding them is only printed.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            try {
                findViewById(R.id.next_iv).setRotation(180);
                findViewById(R.id.next_iv_2).setRotation(180);
                findViewById(R.id.next_iv_3).setRotation(180);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_devicesetting_Intelligent_detection);
        mBinding.prompt1Tv.setText(SrcStringManager.SRC_deviceSetting_Alarm_Settings_select_time_period);
        mBinding.prompt2Tv.setText(SrcStringManager.SRC_devicesetting_motion_video_duration);
        mBinding.prompt3Tv.setText(SrcStringManager.SRC_devicesetting_alarm_time_translate);
        mBinding.prompt4Tv.setText(SrcStringManager.SRC_devicesetting_alarm_set_video_delay);
        mBinding.levelText.setText(SrcStringManager.SRC_devicesetting_Intelligent_detection_sensitivity);

        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(v -> onBackClicked());
        mBinding.recordTimeRl.setOnClickListener(v -> onRecordTimeClicked());
        mBinding.recordDelayRl.setOnClickListener(v -> onRecordDelayClicked());
        mBinding.levelRl.setOnClickListener(v -> onLevelClicked());

        // These flags were already set by handleReceivedData, which ran before this method.
        if (!isSupportRecordTime) {
            mBinding.recordTimeRl.setVisibility(View.GONE);
        }

        if (!isSupportPIRDelay) {
            mBinding.recordDelayRl.setVisibility(View.GONE);
        }

        if (mDeviceOption == null) {
            mBinding.armingRl.setVisibility(View.GONE);
            mBinding.anhongLayout.setVisibility(View.GONE);
            return;
        } else {
            // With PIR off, the rows that depend on it are hidden; the switch listener brings them
            // back when it is turned on.
            if (!mBinding.anhongCheckboxCb.isChecked()) {
                mBinding.pushRl.setVisibility(View.GONE);
                mBinding.levelRl.setVisibility(View.GONE);
                mBinding.recordTimeRl.setVisibility(View.GONE);
                if (isSupportPIRDelay) {
                    mBinding.recordDelayRl.setVisibility(View.GONE);
                }
            }
        }

        mBinding.hourIndicateRv.setLayoutManager(new GridLayoutManager(this, COLUMN_COUNT));
        mBinding.hourIndicateRv.addItemDecoration(new PIRScheduleDecoration(this, COLUMN_COUNT));
        mBinding.hourIndicateRv.setHasFixedSize(true);
        // The adapter is attached only after layout, so the grid's measured width can be handed to
        // it first; before layout, getWidth() returns 0.
        mBinding.hourIndicateRv.post(new Runnable() {
            @Override
            public void run() {
                int hourRvWidth = mBinding.hourIndicateRv.getWidth();
                mHourAdapter.setParentWidth(hourRvWidth);
                mBinding.hourIndicateRv.setAdapter(mHourAdapter);
            }
        });

        // Keeps a label that updateSelectState may already have set during handleReceivedData, and
        // fills the default only when the label is blank.
        if (TextUtils.isEmpty(mBinding.hourIndicateLeftTv.getText())) {
            mBinding.hourIndicateLeftTv.setText(getSourceString(SrcStringManager.SRC_selectAll));
        }
        mBinding.hourIndicateRightTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_alarm_copy));
        // After layout, if either button's text wraps to two or more lines, the container's side
        // padding is set to 10dp to give the labels more room.
        mBinding.hourIndicateRightTv.post(() -> {
            if (mBinding.hourIndicateLeftTv.getLineCount() >= 2 || mBinding.hourIndicateRightTv.getLineCount() >= 2) {
                int paddingStart = (int) (DisplayUtil.dip2px(this, 10));
                mBinding.btnContainerLl.setPaddingRelative(paddingStart,
                        mBinding.btnContainerLl.getPaddingTop(),
                        paddingStart,
                        mBinding.btnContainerLl.getPaddingBottom());
            }
        });

        // 由于使用的是自定义Item View，选中状态取决于TextView文字颜色
        mBinding.dayTabTl.setSelectedTabIndicatorColor(getResources().getColor(R.color.src_c1));
        // Adds one tab per day with a custom TextView. Tab 0 starts in the selected color because
        // TabLayout selects the first tab added, and the tab listener is attached only later, in
        // initEvent. After that, onTabSelected and onTabUnselected swap the colors.
        for (int i = 0; i < WEEK_LIST.length; i++) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;

            TextView textView = new TextView(this);
            textView.setTextColor(i == 0 ? getResources().getColor(R.color.src_c1) : getResources().getColor((R.color.src_text_c2)));
            textView.setText(WEEK_LIST[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);

            TabLayout.Tab tab = mBinding.dayTabTl.newTab();
            tab.setCustomView(textView);
            mBinding.dayTabTl.addTab(tab);
        }
    }

    private void initEvent() {
        mBinding.anhongCheckboxCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked, boolean fromSet) {
                // Turning PIR on shows the schedule area and brings back each optional row only
                // when the device reported a value for it. Turning it off hides them all. The new
                // state goes to the session either way.
                if (isChecked) {
                    mSetSession.enablePIR(true);
                    mBinding.anhongLayout.setVisibility(View.VISIBLE);

                    if (mDeviceOption.isPushEnabled(true) != null) {
                        mBinding.pushRl.setVisibility(View.VISIBLE);
                    }
                    String level = mDeviceOption.getMotionLevel(true);
                    if (!TextUtils.isEmpty(level)) {
                        mBinding.levelRl.setVisibility(View.VISIBLE);
                    }
                    if (isSupportRecordTime) {
                        mBinding.recordTimeRl.setVisibility(View.VISIBLE);
                    }
                    if (isSupportPIRDelay) {
                        mBinding.recordDelayRl.setVisibility(View.VISIBLE);
                    }
                } else {
                    mSetSession.enablePIR(false);
                    mBinding.anhongLayout.setVisibility(View.GONE);
                    mBinding.pushRl.setVisibility(View.GONE);
                    mBinding.levelRl.setVisibility(View.GONE);
                    if (isSupportRecordTime) {
                        mBinding.recordTimeRl.setVisibility(View.GONE);
                    }
                    if (isSupportPIRDelay) {
                        mBinding.recordDelayRl.setVisibility(View.GONE);
                    }
                }
                // Logs a change only when the new state differs from the value isPIREnabled(false)
                // returns.
                if (Boolean.TRUE.equals(mDeviceOption.isPIREnabled(false)) != isChecked) {
                    mSettingLogger.modifyPIRSchedule();
                }
            }
        });

        // Drag selection over the grid: the view reads each cell's value and sets cells as the
        // finger passes over them.
        mBinding.hourIndicateRv.setOnDragChangeListener(new DragRecyclerView.OnDragChangeListener() {
            @Override
            public boolean getItemValue(int position) {
                return mHourAdapter.getItemVal(position);
            }

            @Override
            public void updateItemValue(int position, boolean isCheck, boolean notify) {
                mHourAdapter.changeItemTo(position, isCheck);
                // When notify is set, the adapter's cells are packed back into one int and stored
                // for the selected day. Then the select-all label and the grid are refreshed.
                if (notify) {
                    int pos = mBinding.dayTabTl.getSelectedTabPosition();
                    int newHourValue = mHourAdapter.toIntegerValue();
                    if (mPIRSchedule != null) {
                        mPIRSchedule.set(pos, newHourValue);
                    }
                    updateSelectState(mHourAdapter.isAllChecked());
                    mHourAdapter.notifyDataSetChanged();
                }
            }
        });
        mBinding.hourIndicateLeftTv.setOnClickListener(this);
        mBinding.hourIndicateRightTv.setOnClickListener(this);
        mBinding.dayTabTl.addOnTabSelectedListener(this);
        // While a finger is down on the grid, the scroll view is told not to intercept, so a drag
        // marks hours instead of scrolling. This is released on up, cancel or outside. Returning
        // false leaves the grid's own touch handling in place.
        mBinding.hourIndicateRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mBinding.contentSv.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        mBinding.contentSv.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        mBinding.pushCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked, boolean fromSet) {
                // Push changes go to the session and the log at once, unlike the schedule, which
                // waits for setCallbackResult.
                mSetSession.enableMotionPush(isChecked);
                mSettingLogger.enableMotionPush(isChecked);
            }
        });
    }

    private void handleReceivedData() {
        switch (mStep) {
            case STEP_UPDATE: // 获取基础信息
                // Closes the dialog shown in initData; the device reads below are synchronous.
                mLoadingDialog.dismiss();

                Integer pushTime = mDeviceOption.getPIRPushTime(true);
                Integer delayTime = mDeviceOption.getPIRDelayTime(true);

                String sPushTime = null, sDelayTime = null;
                // Both values go through the plural string pattern. If formatting throws, the raw
                // numbers are shown as text instead.
                try {
                    // 尝试获取本地翻译数据
                    if (pushTime != null) {
                        sPushTime = String.format(getSourceString(SrcStringManager.SRC_plural), pushTime);
                    }
                    if (delayTime != null) {
                        sDelayTime = String.format(getSourceString(SrcStringManager.SRC_plural), delayTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sPushTime = pushTime + "";
                    sDelayTime = delayTime + "";
                }

                // The assignments inside these conditions set the support flags, so a row counts
                // as supported only when its value came back from the device.
                if (isSupportRecordTime = sPushTime != null) {
                    mBinding.recordTimeTv.setText(sPushTime);
                }

                if (isSupportPIRDelay = delayTime != null) {
                    mBinding.recordDelayTv.setText(sDelayTime);
                }

                // 读取每周的时间表，默认显示第一天
                mPIRSchedule = mDeviceOption.getPIRSchedule(true);
                if (mPIRSchedule != null) {
                    // Day 0 is shown first, matching the tab selected by default. 0xFFFFFF means
                    // all 24 hour bits are set, and then the left button offers cancel.
                    Integer schedule = mPIRSchedule.get(0);
                    mHourAdapter.setData(schedule);
                    updateSelectState(schedule == 0xFFFFFF);
                }

                // 更新push
                if (mDeviceOption.isPushEnabled(true) != null) {
                    mBinding.pushRl.setVisibility(View.VISIBLE);
                    mBinding.pushCb.setChecked(mDeviceOption.isPushEnabled(true));
                }
                String level = mDeviceOption.getMotionLevel(true);
                if (!TextUtils.isEmpty(level)) {
                    mBinding.levelRl.setVisibility(View.VISIBLE);
                    mBinding.levelTv.setText(SettingUtil.getMotionSensitivity(this, level));
                }
                // Back to idle, so a later call does nothing until a step is set again.
                mStep = STEP_NONE;
                break;
            case STEP_SAVE: // 保存后的状态（暂不使用这个状态）
                mStep = STEP_NONE;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Both exits call setCallbackResult first, so the schedule is saved and RESULT_OK is set
        // before the activity closes.
        setCallbackResult();
        super.onBackPressed();
    }

    void onBackClicked() {
        setCallbackResult();
        finish();
    }

    void onRecordTimeClicked() {
        showSelectDialog();
    }

    void onRecordDelayClicked() {
        showSelectDelayDialog();
    }

    @Override
    public void onItemDialogFragment(View v, ListDialogFragment.ItemInfo item, int position) {
        // 设置移动侦测的灵敏度
        String itemKey = item.getItemKey();
        // The key is one of the LEVEL_LIST entries added in handleMotionSensitivity. It is marked
        // selected for the next time the dialog opens, shown translated, and sent to both the
        // session and the log.
        mDialogFragment.setSelectItem(itemKey);
        mDialogFragment.dismiss();
        mBinding.levelTv.setText(SettingUtil.getMotionSensitivity(this, itemKey));
        mSetSession.setMotionLevel(itemKey);
        mSettingLogger.setMotionSensitivity(itemKey);
    }

    @Override
    public boolean onHourItemChanged(boolean isCheck, int position) {
        // 通过点击更新了状态
        if (mPIRSchedule != null) {
            isOperate = true;
            int tabPosition = mBinding.dayTabTl.getSelectedTabPosition();
            // The adapter position is used as the hour bit: checking position 3 on a day whose
            // value is 0 gives 0b1000, which is 8. Returns true only when the change was stored,
            // and false when there is no schedule.
            int newPIRState = getNewPIRValue(mPIRSchedule.get(tabPosition), isCheck, position);
            mPIRSchedule.set(tabPosition, newPIRState);
            updateSelectState(newPIRState == 0xFFFFFF);
            return true;
        }
        return false;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs use custom TextViews, so selection is shown by text color rather than by the
        // default tab styling.
        TextView customView = (TextView) tab.getCustomView();
        if (customView != null) {
            customView.setTextColor(getResources().getColor(R.color.src_c1));
        }

        // Loads the chosen day's mask into the grid. 16777215 is 0xFFFFFF, every hour set.
        if (mPIRSchedule != null) {
            isOperate = true;
            int data = mPIRSchedule.get(tab.getPosition());
            mHourAdapter.setData(data);
            updateSelectState(data == 16777215);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView customView = (TextView) tab.getCustomView();
        if (customView != null) {
            customView.setTextColor(getResources().getColor(R.color.src_text_c2));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onNavigateUpFromChild(Activity child) {
        return super.onNavigateUpFromChild(child);
    }

    @Override
    public void onDayItemClicked(int dayOfWeek) {
        // Does the same as onTabSelected, but is driven by a day index from the day adapter.
        // dayOfWeek must be 0 to 6 to index the list.
        if (mPIRSchedule != null) {
            isOperate = true;
            int data = mPIRSchedule.get(dayOfWeek);
            mHourAdapter.setData(data);
            updateSelectState(data == 16777215);
        }
    }

    private void updateSelectState(boolean isAllSelect) {
        // Keeps isAllSelectHour and the left button label in step: when all hours are set the
        // button offers cancel, otherwise select all.
        isAllSelectHour = isAllSelect;
        mBinding.hourIndicateLeftTv.setText(getSourceString(isAllSelect ? SrcStringManager.SRC_cancel : SrcStringManager.SRC_selectAll));
    }

    /**
     * 展示录像时长的选择
     */
    private void showSelectDialog() {
        if (mListDialog == null) {
            mListDialog = new BottomListDialog();
            mListDialog.setSelectedListener(this);
        }

        List<BottomListDialog.ItemInfo> infoList = new ArrayList<>();
        // Three choices, 10, 20 and 30; i=1 gives (1+1)*10 = 20. An item is marked selected when
        // its formatted text equals what recordTimeTv shows, so the match relies on both using the
        // same pattern.
        for (int i = 0; i < 3; i++) {
            int value = (i + 1) * 10;
            try {
                BottomListDialog.ItemInfo info = new BottomListDialog.ItemInfo();
                String s = String.format(getSourceString(SrcStringManager.SRC_plural), value);
                info.setText(s);
                info.setSelected(s.equals(mBinding.recordTimeTv.getText().toString()));
                infoList.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mListDialog.setHeadTitle(getSourceString(SrcStringManager.SRC_devicesetting_select_alarm_time_length));
        mListDialog.addItems(infoList, 0);
        // The same dialog object serves every list; the tag identifies this one in onSelected.
        mListDialog.show(getSupportFragmentManager(), TAG_RECORD_TIME);
    }

    private void showSelectDelayDialog() {
        if (mListDialog == null) {
            mListDialog = new BottomListDialog();
            mListDialog.setSelectedListener(this);
        }

        List<BottomListDialog.ItemInfo> infoList = new ArrayList<>();
        // Five choices, 0 to 40 in steps of 10; position 2 is 20. A delay picked earlier in this
        // screen wins over the device value when the dialog marks its selection.
        for (int i = 0; i < 5; i++) {
            try {
                BottomListDialog.ItemInfo info = new BottomListDialog.ItemInfo();
                info.setText(String.format(getSourceString(SrcStringManager.SRC_plural), i * 10));
                info.setSelected((recordDelay != -1 ? recordDelay : mDeviceOption.getPIRDelayTime(true)) == i * 10);
                infoList.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mListDialog.addItems(infoList, 0);
        mListDialog.setHeadTitle(getSourceString(SrcStringManager.SRC_devicesetting_alarm_set_video_delay_duration));
        mListDialog.show(getSupportFragmentManager(), TAG_DELAY_TIME);
    }

    private void handleMotionSensitivity() {
        String level = mDeviceOption.getMotionLevel(true);
        // Nothing opens when the device reports no sensitivity, which matches the hidden row.
        if (TextUtils.isEmpty(level)) {
            return;
        }

        if (mDialogFragment == null) {
            mDialogFragment = new ListDialogFragment();
            mDialogFragment.setOnItemClickListener(this);
        }
        // The dialog is reused, but its items are cleared and added again each time so they do not
        // pile up.
        mDialogFragment.clearAdapter();
        for (String s : LEVEL_LIST) {
            mDialogFragment.addContentItem(SettingUtil.getMotionSensitivity(this, s), s);
        }
        mDialogFragment.setSelectItem(level);
        mDialogFragment.show(getSupportFragmentManager(), TAG_MOTION_LEVEL);
    }

    @Override
    public void onClick(View v) {
        // The left button toggles the whole day. Turning it on sets every cell and stores 0xFFFFFF
        // for the selected tab; turning it off clears every cell and stores 0.
        if (v.getId() == R.id.hour_indicate_left_tv) {
            int pos = mBinding.dayTabTl.getSelectedTabPosition();
            if (!isAllSelectHour) {
                updateSelectState(true);
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, true);
                }
                if (mPIRSchedule != null) {
                    mPIRSchedule.set(pos, 0xFFFFFF);
                }
            } else {
                updateSelectState(false);
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, false);
                }
                if (mPIRSchedule != null) {
                    mPIRSchedule.set(pos, 0);
                }
            }
            mHourAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.hour_indicate_right_tv) {
            if (mListDialog == null) {
                mListDialog = new BottomListDialog();
                mListDialog.setSelectedListener(this);
            }

            // Rebuilt on every open, so its order always matches the list about to be shown.
            if (mCopyDays == null) {
                mCopyDays = new ArrayList<>();
            } else {
                mCopyDays.clear();
            }
            List<BottomListDialog.ItemInfo> infoList = new ArrayList<>();
            // The selected day is left out, so mCopyDays and the dialog items share positions.
            // With tab 2 selected, mCopyDays is [0, 1, 3, 4, 5, 6].
            for (int i = 0; i < 7; i++) {
                BottomListDialog.ItemInfo info = new BottomListDialog.ItemInfo();
                int selectedTabPosition = mBinding.dayTabTl.getSelectedTabPosition();
                if (i != selectedTabPosition) {
                    mCopyDays.add(i);

                    info.setText(getSourceString(mDayIdList[i]));
                    info.setSelected(false);
                    infoList.add(info);
                }
            }
            mListDialog.setHeadTitle(getSourceString(SrcStringManager.SRC_devicesetting_alarm_Select_copy_date));
            mListDialog.addItems(infoList, 1);
            mListDialog.show(getSupportFragmentManager(), TAG_COPY_WEEK);
        }
    }

    public void onLevelClicked() {
        handleMotionSensitivity();
    }

    @Override
    public void onSelected(String tag, List<Integer> positions) {
        // 确保拥有合适的数据
        if (TextUtils.isEmpty(tag) || positions == null) return;

        // Any failure while applying a choice is caught and only printed.
        try {
            switch (tag) {
                case TAG_DELAY_TIME:
                    isOperate = true;
                    // Position p means p*10, so position 3 gives 30, matching the items built in
                    // showSelectDelayDialog.
                    int delayTime = positions.get(0) * 10;
                    mSetSession.setPIRDelayTime(delayTime);
                    mSettingLogger.setPIRRecordDelayTime(delayTime);
                    mBinding.recordDelayTv.setText(String.format(getSourceString(SrcStringManager.SRC_plural), delayTime));
                    recordDelay = delayTime;
                    break;
                case TAG_RECORD_TIME:
                    isOperate = true;
                    // Position p means (p+1)*10, so position 0 gives 10, matching the items built
                    // in showSelectDialog.
                    int score = (positions.get(0) + 1) * 10;
                    try {
                        String txt = String.format(getSourceString(SrcStringManager.SRC_plural), score);
                        mBinding.recordTimeTv.setText(txt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    recordTime = score;
                    mSetSession.setPIRMediaPushTime(recordTime);
                    mSettingLogger.setPIRRecordDuration(recordTime);
                    break;
                case TAG_COPY_WEEK:
                    // Leaves the method at once when no copy targets were built.
                    if (mCopyDays == null || mCopyDays.isEmpty()) return;

                    if (mPIRSchedule != null) {
                        int tabPosition = mBinding.dayTabTl.getSelectedTabPosition();

                        // 查找当前tab值
                        int currTabValue = mPIRSchedule.get(tabPosition);

                        // 更新目标的值为当前值
                        for (Integer day : positions) {
                            // Dialog positions index mCopyDays, not days: with tab 2 selected,
                            // position 2 maps to day 3, which then gets the current tab's value.
                            Integer d = mCopyDays.get(day);
                            mPIRSchedule.set(d, currTabValue);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCallbackResult() {
        // 数据变更释放回调
        if (mPIRSchedule != null) {
            // Both lists are serialised with the same Gson helper and the strings compared, so the
            // schedule is sent and logged only when it really changed or when the device has none
            // stored.
            String json = JAGson.getInstance().toJson(mPIRSchedule);
            List<Integer> schedule = mDeviceOption.getPIRSchedule(true);
            // 有变化保存新数据
            if (schedule != null) {
                if (!JAGson.getInstance().toJson(schedule).equals(json)) {
                    mSetSession.setPIRSchedule(json);
                    mSettingLogger.modifyPIRSchedule();
                }
            } else {
                mSetSession.setPIRSchedule(json);
                mSettingLogger.modifyPIRSchedule();
            }
        }
        // RESULT_OK is set whether or not anything changed.
        setResult(RESULT_OK);
    }

    private int getNewPIRValue(int value, boolean isCheck, int hour) {
        int result;

        // Only hours 0 to 23 are handled; any other value returns -1.
        if (hour >= 0 && hour <= 23) {
            if (isCheck) {
                // Sets bit hour; for example, value 0 and hour 5 gives 32.
                result = value | 1 << hour;
            } else {
                // 翻转计算
                int op = 0;
                // Builds a 24-bit mask with every bit set except bit hour. The bit added at step i
                // ends at position 23-i after the remaining shifts, so skipping i = 23-hour leaves
                // bit hour clear. For hour 0 the mask is 0xFFFFFE. ANDing with it also drops any
                // bits above 23.
                for (int i = 0; i < 24; i++) {
                    op = op << 1;
                    if (i != 23 - hour) {
                        op = op | 0x01;
                    }
                }
                result = value & op;
            }
        } else {
            result = -1;
        }
        return result;
    }

    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to connectivity broadcasts, and passes them to handleNetworkReceiver
            // only on Lollipop or later.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return;
                }

                handleNetworkReceiver(PIRScheduleActivity.this);
            }
        }
    }
}
