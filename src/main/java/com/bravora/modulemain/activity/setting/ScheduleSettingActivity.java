/*
 * Lets the user edit, for one device channel, a weekly notification schedule and the tone used
 * with it. The schedule is held in mWTSchList as seven ints, one per day, where bit j means hour
 * j. onCreate runs initData (switch state, session, adapter, day tabs), then initView (loads and
 * filters the schedule, builds the hour grid, resolves the tone name), then initEvent (receiver,
 * switch, drag and touch listeners). Day tabs, dragging, Select all and Copy all read and write
 * the shared mWTSchList, and checkValueValid keeps out any hour already claimed by another enabled
 * channel. Save, the title back button and the system back key push the list through mSetSession
 * only when its JSON differs from the device option's cached copy, then close the page.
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
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.pojo.device.database.LocalToneInfo;
import com.bravora.commonutils.dialog.BottomListDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DayIndicateRecyclerAdapter;
import com.bravora.modulemain.adapter.HourIndicateRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivityScheduleSettingBinding;
import com.bravora.modulemain.decoration.PIRScheduleDecoration;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulemain.widget.DragRecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Function: 通知时间设置页面
 */
@Route(path = RouterPath.ModuleMain.ScheduleSettingActivity)
public class ScheduleSettingActivity extends BaseSettingActivity implements TabLayout.OnTabSelectedListener, DayIndicateRecyclerAdapter.OnDayItemClickListener, BottomListDialog.SelectedListener {

    private static final String TAG = ScheduleSettingActivity.class.getSimpleName();
    private MainActivityScheduleSettingBinding mBinding;

    /**
     * Holds the 24 hour cells of the selected day; toIntegerValue turns them back into the mask
     * stored in mWTSchList for that day.
     */
    private HourIndicateRecyclerAdapter mHourAdapter;
    /**
     * Registered in initEvent and unregistered in onDestroy.
     */
    private SystemBroadcastReceiver mSystemBroadcastReceiver;
    /**
     * Created on the first copy click and reused after that; onDestroy only drops the reference.
     */
    private BottomListDialog mListDialog;
    /**
     * Passed to the dialog's show call; onSelected only checks that a tag is non-empty, not its
     * value.
     */
    private static final String TAG_COPY_WEEK = "CopyWeek";
    /**
     * Maps a copy-dialog row to a day index, because the selected day is left out of the dialog.
     * With Tuesday (2) selected it holds [0,1,3,4,5,6], so row 2 means Wednesday.
     */
    private List<Integer> mCopyDays;
    /**
     * Mirrors the left button's label: true means the next press clears the day, false means it
     * selects all hours.
     */
    private boolean isAllSelectHour;
    /**
     * Seven day masks for the current channel, or null when the device gave no schedule; every
     * editing path checks for null before writing.
     */
    private List<Integer> mWTSchList;
    /**
     * Tab labels in Sunday-first order, so a tab position equals the day index used in the masks.
     */
    private static final int[] WEEK_LIST = new int[] {SrcStringManager.SRC_Sunday,SrcStringManager.SRC_Monday,SrcStringManager.SRC_Tuesday,
            SrcStringManager.SRC_Wednesday,SrcStringManager.SRC_Thursday,SrcStringManager.SRC_Friday,SrcStringManager.SRC_Saturday,};
    /**
     * Copy-dialog day names in the same Sunday-first order; its length of 7 also bounds every day
     * loop.
     */
    private static final int[] DAY_LIST = new int[]{SrcStringManager.SRC_person_alarm_selct_time_sun,SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,SrcStringManager.SRC_person_alarm_selct_time_fri,SrcStringManager.SRC_person_alarm_selct_time_sat};
    /**
     * Matches the tone picker's result in onActivityResult.
     */
    private static final int REQUEST_SELECT_TONE = 30864;
    private LoadingDialog mLoadingDialog;
    private Handler mHandler;
    /**
     * Per-day masks of hours claimed by other channels. They are built only when mWTSchList is
     * non-null, and the two are always read together by day index.
     */
    private List<Integer> mDisableList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView, because initView reads mHourAdapter and the switch
        // state that initData sets up.
        super.onCreate(savedInstanceState);
        mBinding = MainActivityScheduleSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call made in initEvent.
        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
        }

        mListDialog = null;
        if (mCopyDays != null) {
            mCopyDays.clear();
            mCopyDays = null;
        }

        if(mLoadingDialog != null) {
            if(mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }

        // Removes pending callbacks so none run after the activity is destroyed.
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mDisableList != null) {
            mDisableList.clear();
            mDisableList = null;
        }
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings));
        // 返回按钮
        bindFinish();

        // 通道
        mBinding.titleTv.setText(getSourceString(SrcStringManager.SRC_prompt_sounds) + (mCurrentChannel + 1));

        // 内容
        mBinding.scheduleLl.setVisibility(mBinding.toggleCb.isChecked() ? View.VISIBLE : View.GONE);

        // 当前铃声
        mBinding.descriptionTv.setText(SrcStringManager.SRC_devicesetting_Current_tone_sound_content);
        // 选择铃声
        mBinding.toneTitleTv.setText(SrcStringManager.SRC_devicesetting_select_a_tone);
        // 默认铃声
        if(mCurrentChannel == 0 && !mDeviceOption.isMotionRingCustom(true)) {
            mBinding.toneNameTv.setText(SrcStringManager.SRC_deviceSetting_tone_Settings_default);
        }

        // 通知时间
        mBinding.scheduleTitleTv.setText(SrcStringManager.SRC_devicesetting_set_notification_time);
        // 注意事项
        mBinding.promptTv.setText("\u25CF" + getSourceString(SrcStringManager.SRC_devicesetting_alarm_time_translate));
        // Each prompt line is prefixed with a bullet character.
        mBinding.prompt2Tv.setText("\u25CF" + getSourceString(SrcStringManager.SRC_devicesetting_time_prompt));
        // 右侧
        mBinding.hourIndicateRightTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_alarm_copy));

        // Starts with the Select all label; this is corrected below once the schedule data is
        // loaded.
        updateSelectState(false);

        // 保存
        mBinding.saveToneTv.setText(SrcStringManager.SRC_me_photo_album_save);

        // RTL模式
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            try {
                findViewById(R.id.next_iv).setRotation(180);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Six columns lay the 24 hours out in four rows; the decoration is given the same span
        // count.
        mBinding.hourIndicateRv.setLayoutManager(new GridLayoutManager(this, 6));
        mBinding.hourIndicateRv.addItemDecoration(new PIRScheduleDecoration(this, 6));
        mBinding.hourIndicateRv.setHasFixedSize(true);
        // The grid width passed to the adapter is the screen width minus 48dp of padding. For
        // example, at 3x density a 1080px screen gives 1080 − 144 = 936px.
        int padding = (int) DisplayUtil.dip2px(this, 48);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        mHourAdapter.setParentWidth(screenWidth - padding);

        mBinding.hourIndicateRv.setAdapter(mHourAdapter);
        mBinding.dayTabTl.addOnTabSelectedListener(this);

        mBinding.selectToneLl.setOnClickListener(this::onClick);
        mBinding.saveToneTv.setOnClickListener(this::onClick);
        mBinding.hourIndicateLeftTv.setOnClickListener(this::onClick);
        mBinding.hourIndicateRightTv.setOnClickListener(this::onClick);

        // The reading with the true flag is the editable starting point; the save paths compare
        // against the reading with the false flag.
        mWTSchList = mDeviceOption.getWTSch(true,mCurrentChannel);
        if(mWTSchList != null) {
            // Pads the list to seven days and clears hours claimed by other channels, so a loaded
            // mask never shows a conflict.
            mWTSchList = handleValidList(mWTSchList);
            
            mDisableList = handleInvalidList();
            
            // Tab 0 (Sunday) starts selected, so the grid first shows day 0 and its disabled
            // hours.
            int startValue = mWTSchList.get(0);
            int disableValue = mDisableList.get(0);
            mHourAdapter.setData(startValue, disableValue);
            // 0x00FFFFFF has all 24 hour bits set, so the label turns to Cancel only when every
            // hour of the day is on.
            updateSelectState(startValue == 0X00FFFFFF);
        }

        mBinding.dayTabTl.setSelectedTabIndicatorColor(getResources().getColor(R.color.src_c1));

        // Created here and dismissed in onDestroy if it is still showing.
        mLoadingDialog = new LoadingDialog(this);
        // 设置当前铃声
        if (mDeviceOption.isMotionRingCustom(true) || mCurrentChannel != 0) {
            getCustomAudioName();
        }else {
            setToneName(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default));
        }
    }

    private void initData() {
        // The restored logger records switch changes in initEvent.
        mSettingLogger = SettingLogger.restoreFromMemory();

        // A null enable state from the device counts as off.
        Boolean isEnable = mDeviceOption.isWTSchEnable(true, mCurrentChannel);
        if (isEnable == null) {
            isEnable = false;
        }
        mBinding.toggleCb.setChecked(isEnable);

        // Every write in this page goes through this session; it is set before any listener can
        // fire.
        mSetSession = mDeviceOption.restoreSession();

        mHourAdapter = new HourIndicateRecyclerAdapter(this);
        // Adds one custom TextView tab per weekday. Only the first tab starts in the highlight
        // colour because it is the initially selected tab; onTabSelected and onTabUnselected
        // recolour the tabs afterwards.
        for (int i = 0; i < WEEK_LIST.length; i++) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;

            TextView indicator = new TextView(this);
            indicator.setTextColor(getResources().getColor(i == 0 ? R.color.src_c1 : R.color.src_text_c2));
            indicator.setText(WEEK_LIST[i]);
            // getDimensionPixelSize already returns pixels, so the size is applied in PX units to
            // avoid scaling it a second time.
            indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
            indicator.setGravity(Gravity.CENTER);
            indicator.setLayoutParams(lp);

            TabLayout.Tab tab = mBinding.dayTabTl.newTab();
            tab.setCustomView(indicator);

            mBinding.dayTabTl.addTab(tab);
        }

        mHandler = new Handler();
    }

    private void initEvent() {
        // Connectivity broadcasts are forwarded to the inherited handleNetworkReceiver.
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mSystemBroadcastReceiver, intentFilter);

        mBinding.toggleCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked, boolean triggeredByUser) {
                // Shows or hides the schedule and logs 2 for on or 3 for off under "sw" plus the
                // 1-based channel. It writes the enable flag to the session at once, without
                // waiting for Save.
                mBinding.scheduleLl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mSettingLogger.setWarnTome("sw"+(mCurrentChannel + 1),isChecked?2: 3);
                mSetSession.setWTSchEnable(isChecked,mCurrentChannel);
            }
        });

        mBinding.hourIndicateRv.setOnDragChangeListener(new DragRecyclerView.OnDragChangeListener() {
            // Collects the hour indexes rejected during one drag gesture, so a single toast can
            // list them all when the gesture ends.
            private final List<Integer> mList = new ArrayList<>();

            @Override
            public boolean getItemValue(int index) {
                return mHourAdapter.getItemVal(index);
            }

            @Override
            public void updateItemValue(int index, boolean isChecked,boolean finished) {
                int dayIndex = mBinding.dayTabTl.getSelectedTabPosition();
                // Only switching an hour on is checked; switching off is always allowed. A
                // conflicting hour is forced off and remembered for the toast.
                if (isChecked && !checkValueValid(dayIndex,index)) {
                    mHourAdapter.changeItemTo(index,false);
                    if (!mList.contains(index)) {
                        mList.add(index);
                    }
                }else {
                    mHourAdapter.changeItemTo(index,isChecked);
                }
                // When the gesture finishes, the adapter's cells become the selected day's mask
                // and the label is refreshed. The grid is redrawn once, then the rejected list is
                // cleared for the next gesture.
                if (finished) {
                    int value = mHourAdapter.toIntegerValue();
                    if (mWTSchList != null) mWTSchList.set(dayIndex,value);
                    updateSelectState(mHourAdapter.isAllChecked());
                    mHourAdapter.notifyDataSetChanged();

                    showDisableHour(mList);
                    mList.clear();
                }
            }
        });

        mBinding.hourIndicateRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down on the grid, the parent horizontal scroller may not
                // intercept, so a drag selects hours instead of scrolling. Up, cancel and outside
                // events release it. Returning false still lets the grid handle the event.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mBinding.contentHsv.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        mBinding.contentHsv.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Handles the four views wired in initView: tone row, Save, Select all/Cancel and Copy.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_tone_ll) {
            // 选择铃声
            RouterUtil.build("/ModuleMain/AddToneActivityV2")
                    .withInt("tone_index", mCurrentChannel)
                    .withSerializable("uid_key", mDeviceWrapper.getUID())
                    .navigation(ScheduleSettingActivity.this, REQUEST_SELECT_TONE);
        }else if (id == R.id.save_tone_tv) {
            // 保存
            if (mWTSchList != null) {
                // 将选择的时间段值,设置到sdk中
                mSetSession.setWTSchEnable(true,mCurrentChannel);
                // On Save the enable flag is forced to true even if the switch is off, and the
                // schedule is sent only when its JSON differs from the cached reading. The page
                // closes even when no schedule was loaded.
                String wTSch = JAGson.getInstance().toJson(mWTSchList);
                List<Integer> wtSchCache = mDeviceOption.getWTSch(false, mCurrentChannel);
                String wtSchCacheJson = JAGson.getInstance().toJson(wtSchCache);
                if (!wTSch.equals(wtSchCacheJson)) {
                    mSetSession.setWTSch(wTSch,mCurrentChannel);
                }
            }
            finish();
        }else if (id == R.id.hour_indicate_left_tv) {
            // Select all and Cancel act only on the currently selected day.
            int dayIndex = mBinding.dayTabTl.getSelectedTabPosition();
            if (!isAllSelectHour) {
                // Hours claimed by other channels are skipped and collected. For example, if
                // another channel owns hours 7 and 8, then 22 hours are set and the toast lists
                // "7h、8h".
                List<Integer> disableList = new ArrayList<>();
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                     if (!checkValueValid(dayIndex,i)) {
                        if (!disableList.contains(i)) {
                            disableList.add(i);
                        }
                         continue;
                    }
                    mHourAdapter.changeItemTo(i,true);
                }
                int value = mHourAdapter.toIntegerValue();
                // When any hour was skipped, the value is below 0x00FFFFFF, so the label stays
                // Select all.
                updateSelectState(0X00FFFFFF == value);
                if (mWTSchList != null) mWTSchList.set(dayIndex,value);
                showDisableHour(disableList);
            } else {
                // Cancel clears all 24 cells and stores 0 for the day.
                updateSelectState(false);
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i,false);
                }
                if (mWTSchList != null) mWTSchList.set(dayIndex,0);
            }
            // Redraws once, after all the changeItemTo calls.
            mHourAdapter.notifyDataSetChanged();
        }else if (id == R.id.hour_indicate_right_tv) {
           if (mListDialog == null) {
                mListDialog = new BottomListDialog();
                mListDialog.setSelectedListener(this);
           }
           if (mCopyDays == null) {
               mCopyDays = new ArrayList<>();
           } else {
               mCopyDays.clear();
           }
           List<BottomListDialog.ItemInfo> itemInfos = new ArrayList<>();
           // Builds six rows, skipping the selected day, and fills mCopyDays in parallel so that
           // row i stands for day mCopyDays.get(i).
           for (int i = 0; i < 7; i++) {
                BottomListDialog.ItemInfo info = new BottomListDialog.ItemInfo();
                if (i != mBinding.dayTabTl.getSelectedTabPosition()) {
                    mCopyDays.add(i);
                    info.setText(getSourceString(DAY_LIST[i]));
                    info.setSelected(false);
                    itemInfos.add(info);
                }
            }
           mListDialog.setHeadTitle(getSourceString(SrcStringManager.SRC_devicesetting_alarm_Select_copy_date));
           mListDialog.addItems(itemInfos,1);
           // The user's choice comes back through onSelected.
           mListDialog.show(getSupportFragmentManager(),TAG_COPY_WEEK);
        }
    }

    /**
     * Keeps the flag and the button label in step; true shows Cancel, false shows Select all.
     */
    private void updateSelectState(boolean isSelect) {
        isAllSelectHour = isSelect;
        mBinding.hourIndicateLeftTv.setText(getSourceString(isSelect ? SrcStringManager.SRC_cancel : SrcStringManager.SRC_selectAll));
    }

    /**
     * Returns null for a null or empty list and ignores entries past seven. For example, input
     * [0x0F] with hour 1 claimed elsewhere gives day 0 = 0x0D, and days 1 to 6 are filled with 0.
     */
    private List<Integer> handleValidList(List<Integer> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<Integer> validList = new ArrayList<>(7);
        for (int i = 0; i < DAY_LIST.length; i++) {
            if (i >= list.size()) {
                validList.add(0);
            }else {
                int val = list.get(i);
                for (int j = 0; j < 24; j++) {
                    int currentHour = 1 << j;
                    if ((val & currentHour) == currentHour) {
                        if (!checkValueValid(i, j)) {
                            val &= ~currentHour;
                        }
                    }
                }
                validList.add(val);
            }
        }
        return validList;
    }

    /**
     * ORs together, for each day, the bits of hours that checkValueValid rejects. For example, if
     * another channel owns hours 0 and 2 on Sunday, entry 0 is 0b101 = 5.
     */
    private List<Integer> handleInvalidList() {
        List<Integer> invalidList = new ArrayList<>(7);
        for (int i = 0; i < DAY_LIST.length; i++) {
            int val = 0;
            for (int j = 0; j < 24; j++) {
                if (!checkValueValid(i, j)) {
                    int currentHour = 1 << j;
                    val = val | currentHour;
                }
            }
            invalidList.add(val);
        }
        return invalidList;
    }

    /**
     * 检查数据的有效性
     *
     * @param dayIndex
     * @param valueIndex
     * @return true：有效，false：无效
     */
    private boolean checkValueValid(int dayIndex, int valueIndex) {
        // An hour index above 23 counts as invalid.
        if (dayIndex > DAY_LIST.length || valueIndex > 23) {
            return false;
        }
        int currentHour = 1 << valueIndex;
        // Checks channels 0 to 2 except the current one. Only enabled channels block an hour, and
        // a null state counts as off. A missing schedule, or a day past the list's end, counts as
        // 0. For example, if channel 1 is on with Monday mask 0x0C, then checkValueValid(1, 3)
        // tests bit 8, finds it set and returns false.
        for (int i = 0; i < 3; i ++) {
            if (i != mCurrentChannel) {
               Boolean isEnable = mDeviceOption.isWTSchEnable(true, i);
               if (isEnable == null) {
                   isEnable = false;
               }
                if (isEnable) {
                    List<Integer> temp = mDeviceOption.getWTSch(true, i);
                    if (temp == null) {
                        temp = new ArrayList<>();
                        for (int i1 = 0; i1 < DAY_LIST.length; i1++) {
                            temp.add(0);
                        }
                    }
                    int val = dayIndex < temp.size() ? temp.get(dayIndex) : 0;
                    if (currentHour == (val & currentHour)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void showDisableHour(List<Integer> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Sorts the caller's list in place and joins the entries, so [9,3] becomes "3h、9h". A null
        // or empty list shows no toast.
        Collections.sort(list);
        StringBuilder disableHour = new StringBuilder();
        for (int j = 0; j < list.size(); j++) {
            if (j != 0) {
                disableHour.append("、");
            }
            disableHour.append(list.get(j)).append("h");
        }
        JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_selected_by_another_tone, disableHour.toString()),0);
    }

    /**
     * Tab指示器切换，切换小时重复数据
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Highlights the new tab and loads that day's mask and disabled hours into the grid.
        TextView indicator = (TextView) tab.getCustomView();
        if (indicator != null) {
            indicator.setTextColor(getResources().getColor(R.color.src_c1));
        }
        if (mWTSchList != null) {
            int startValue = mWTSchList.get(tab.getPosition());
            int disableValue = mDisableList.get(tab.getPosition());
            mHourAdapter.setData(startValue, disableValue);
            updateSelectState(startValue == 0X00FFFFFF);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView indicator = (TextView) tab.getCustomView();
        if (indicator != null) {
            indicator.setTextColor(getResources().getColor(R.color.src_text_c2));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDayItemClicked(int index) {
       // 日期改变了，小时指示器对应数据也会改变
       if (mWTSchList != null) {
           int startValue = mWTSchList.get(index);
           int disableValue = mDisableList.get(index);
           mHourAdapter.setData(startValue, disableValue);
           updateSelectState(startValue == 0X00FFFFFF);
       }
    }

    /**
     * 底部弹窗时间选择的回调方法
     * @param tag 底部弹窗标记
     * @param selected 选中的index
     */
    @Override
    public void onSelected(String tag, List<Integer> selected) {
        // Returns on an empty tag or a null selection; the tag is not otherwise compared.
        if (TextUtils.isEmpty(tag) || selected == null) {
            return;
        }
        // Each selected row is mapped to a day, which is overwritten with the current day's mask
        // minus the hours that day conflicts on. Dropped hours are gathered for one toast. For
        // example, copying 0x0F to Monday where hour 1 is claimed gives Monday 0x0D and the toast
        // "1h".
        if (mCopyDays != null && !mCopyDays.isEmpty() && mWTSchList != null) {
            int dayIndex = mBinding.dayTabTl.getSelectedTabPosition();
            int hValues = mWTSchList.get(dayIndex);
            List<Integer> list = new ArrayList<>();
            for (int index : selected) {
                int day = mCopyDays.get(index);
                int valueTemp = hValues;
                for (int j = 0; j < 24; j++) {
                    int currentHour = 1 << j;
                    if ((hValues & currentHour) == currentHour) {
                        if (!checkValueValid(day, j)) {
                            valueTemp &= ~currentHour;
                            if (!list.contains(j)) {
                                list.add(j);
                            }
                        }
                    }
                }
                mWTSchList.set(day,valueTemp);
            }
            showDisableHour(list);
        }
    }

    private class SystemBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity changes are handled, and only on API 21 and above are they
            // forwarded.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    handleNetworkReceiver(ScheduleSettingActivity.this);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the picker returns OK, non-zero channels always look up the custom name; channel 0
        // does so only when its motion ring is custom.
        if (requestCode == REQUEST_SELECT_TONE && resultCode == Activity.RESULT_OK) {
            if (mCurrentChannel != 0) {
                getCustomAudioName();
                return;
            }
            if (mDeviceOption.isMotionRingCustom(true)) {
                getCustomAudioName();
            }else {
                setToneName(getSourceString(SrcStringManager.SRC_deviceSetting_tone_Settings_default));
            }
        }
    }

    private void setToneName(String toneName) {
        // Besides the name, this pushes the schedule: the enable flag follows the switch, and the
        // list is sent only when it differs from the cache. Nothing happens for an empty name, an
        // unloaded schedule or a null session.
        if (!TextUtils.isEmpty(toneName) && mWTSchList != null && mSetSession != null) {
            // 将选择的时间段值,设置到sdk中
            mSetSession.setWTSchEnable(mBinding.toggleCb.isChecked(),mCurrentChannel);
            String wTSch = JAGson.getInstance().toJson(mWTSchList);
            List<Integer> wtSchCache = mDeviceOption.getWTSch(false, mCurrentChannel);
            String wtSchCacheJson = JAGson.getInstance().toJson(wtSchCache);
            if (!wTSch.equals(wtSchCacheJson)) {
                mSetSession.setWTSch(wTSch,mCurrentChannel);
            }
            mBinding.toneNameTv.setText(toneName);
        }
    }

    /**
     * 设置当前铃声名称
     */
    private void getCustomAudioName() {
        // Requests the device's tone list for its UID. On state 1 the JSON is parsed, and the
        // first entry for this channel is applied on the UI thread in the language chosen by
        // LanguageUtil. The apply is skipped if the page is finishing.
        DataBus.requestForResult(38, new BusCallback() {
            @Override
            public void onDataAvailable(int state, String param, IOException e) {
                if (state == 1) {
                    List<LocalToneInfo> result = JAGson.getInstance().fromJson(param, new TypeToken<List<LocalToneInfo>>(){}.getType());
                    for (LocalToneInfo localTone : result) {
                        if (mCurrentChannel == localTone.getChannelIndex()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing()) return;
                                    if (LanguageUtil.isZh(ScheduleSettingActivity.this)) {
                                        setToneName(localTone.getToneNameCN()+"");
                                    }else {
                                        setToneName(localTone.getToneNameEN()+"");
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            }
        },mDeviceWrapper.getUID());
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, setWTSch still pushes any changed schedule and calls
        // finish.
        super.onBackPressed();
        setWTSch();
    }

    /**
     * The schedule is pushed only when the device reports an enable state, the schedule was loaded
     * and it differs from the cache. The page closes
     * either way, including after a null pointer.
     */
    private void setWTSch() {
        try {
           Boolean isEnable = mDeviceOption.isWTSchEnable(true, mCurrentChannel);
           String v = null;
           if (isEnable != null && mWTSchList != null) {
               v = JAGson.getInstance().toJson(mWTSchList);
               List<Integer> vList = mDeviceOption.getWTSch(false, mCurrentChannel);
               String vStr = JAGson.getInstance().toJson(vList);
               // 将选择的时间段值,设置到sdk中
               if (!v.equals(vStr)) {
                   mSetSession.setWTSch(v,mCurrentChannel);
               }
           }
       } catch (NullPointerException e) {
           e.printStackTrace();
       }
       finish();
    }

    @Override
    protected void bindFinish() {
        // The title back area calls setWTSch instead of a plain finish, so leaving from the title
        // also sends changed hours; the area is flipped in right-to-left locales.
        View view = findViewById(R.id.common_title_back_fl);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWTSch();
            }
        });

        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            view.setRotation(180);
        }
    }
}
