/*
 * Lets the user edit one channel's timer schedule, which holds one integer per weekday with one
 * bit for each of the 24 hours. initData loads the schedule list from mDeviceOption and shows
 * Sunday's value in the hour grid. Tab changes, hour taps, drags, the select-all toggle and the
 * copy dialog all write into mScheduleList at the selected tab's index. On leaving,
 * setCallbackResult serialises the list to JSON and stores it in mSetSession only when it differs
 * from the device's current schedule.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.BottomListDialog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DayIndicateRecyclerAdapter;
import com.bravora.modulemain.adapter.HourIndicateRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.databinding.MainActivitySettingTimerScheduleBinding;
import com.bravora.modulemain.decoration.PIRScheduleDecoration;
import com.bravora.modulemain.widget.DragRecyclerView;

import java.util.ArrayList;
import java.util.List;

import static com.bravora.modulesrc.SrcStringManager.*;

/**
 *  定时计划
 */
@Route(path = RouterPath.ModuleMain.TimerScheduleActivity)
public class TimerScheduleActivity extends BaseSettingActivity implements HourIndicateRecyclerAdapter.OnHourItemChangeListener, DayIndicateRecyclerAdapter.OnDayItemClickListener, View.OnClickListener, TabLayout.OnTabSelectedListener, BottomListDialog.SelectedListener {
    private static final String TAG = "TimerScheduleActivity";

    /**
     * Tag passed to the copy dialog; onSelected compares it against this value to recognise copy
     * results.
     */
    private static final String TAG_COPY_WEEK = "CopyWeek";

    /**
     * Tab labels in Sunday-first order, so a tab's position is also the weekday index into
     * mScheduleList and mDayIdList.
     */
    private static final int[] WEEK_LIST = {
            SRC_Sunday,
            SRC_Monday,
            SRC_Tuesday,
            SRC_Wednesday,
            SRC_Thursday,
            SRC_Friday,
            SRC_Saturday
    };

    private MainActivitySettingTimerScheduleBinding mBinding;
    /**
     * 天的汉字
     */
    private int[] mDayIdList={
            SRC_person_alarm_selct_time_sun,
            SRC_person_alarm_selct_time_monday,
            SRC_person_alarm_selct_time_tuesday,
            SRC_person_alarm_selct_time_wed,
            SRC_person_alarm_selct_time_thur,
            SRC_person_alarm_selct_time_fri,
            SRC_person_alarm_selct_time_sat,
    };
    /**
     * 24小时
     */
    private HourIndicateRecyclerAdapter mHourAdapter;

    /**
     * 全选状态
     */
    private boolean mIsAllSelectHour;

    /**
     * 拷贝选择dialog
     */
    private BottomListDialog mListDialog;

    /**
     * 星期
     */
    private List<Integer> mScheduleList;
    /**
     * 复制天数
     */
    private List<Integer> mCopyDays;

    /**
     * initData must run before initView and initEvent, because the posted runnable and the
     * listeners use mHourAdapter and mScheduleList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = MainActivitySettingTimerScheduleBinding.inflate(getLayoutInflater());
        // The shared title-bar binding is bound to the same root view, so the title and back
        // button come from that included layout.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        initData();
        initView();
        initEvent();
    }

    //<editor-fold desc="---初始化---">

    /**
     * 初始化控件
     */
    private void initView() {
        // 设置标题
        mCommonIncludeBinding.commonTitleTv.setText(SRC_video_schedule);
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onBackClicked);
        mBinding.prompt1Tv.setText(SRC_devicesetting_gw_set_timed_period);
        mBinding.prompt3Tv.setText(SRC_devicesetting_alarm_time_translate);
        //初始化加载小时指示器布局
        mBinding.hourIndicateRv.setLayoutManager(new GridLayoutManager(this, 6));
        mBinding.hourIndicateRv.addItemDecoration(new PIRScheduleDecoration(this, 6));
        mBinding.hourIndicateRv.setHasFixedSize(true);
        // Posting delays this until the RecyclerView has been laid out, so getWidth returns its
        // real width; the adapter is attached only after it knows the width it sizes items from.
        mBinding.hourIndicateRv.post(new Runnable() {
            @Override
            public void run() {
                int parentWidth = mBinding.hourIndicateRv.getWidth();
                mHourAdapter.setParentWidth(parentWidth);
                mBinding.hourIndicateRv.setAdapter(mHourAdapter);
            }
        });
        // "Select all" is set only while the label is empty; if initData has already run
        // updateSelectState, that label is kept.
        if (TextUtils.isEmpty(mBinding.hourIndicateLeftTv.getText())) {
            mBinding.hourIndicateLeftTv.setText(getSourceString(SRC_selectAll));
        }
        mBinding.hourIndicateRightTv.setText(getSourceString(SRC_devicesetting_alarm_copy));
        mBinding.dayTabTl.setSelectedTabIndicatorColor(getResources().getColor(R.color.src_c1));
        // 添加天
        for (int i = 0; i < WEEK_LIST.length; i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            TextView tabView = new TextView(this);
            tabView.setTextColor(getResources().getColor(i == 0 ? R.color.src_c1 : R.color.src_text_c2));
            tabView.setText(WEEK_LIST[i]);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
            tabView.setGravity(Gravity.CENTER);
            tabView.setLayoutParams(params);

            TabLayout.Tab tab = mBinding.dayTabTl.newTab();
            tab.setCustomView(tabView);
            mBinding.dayTabTl.addTab(tab);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mSetSession = mDeviceOption.restoreSession();
        mHourAdapter = new HourIndicateRecyclerAdapter(this);
        mHourAdapter.setHourItemChangeListener(this);
        // The list is expected to hold seven day values indexed like WEEK_LIST; it may be null,
        // and every later write checks for that.
        mScheduleList = mDeviceOption.getTimerSchedule(true, mCurrentChannel);
        if (mScheduleList != null) {
            Integer value = mScheduleList.get(0);
            mHourAdapter.setData(value.intValue());
            // 16777215 is 2^24 - 1, meaning all 24 hour bits are set, so a day with every hour on
            // shows the label as cancel.
            updateSelectState(value.intValue() == 16777215);
        }
    }

    /**
     * 初始化监听器
     */
    private void initEvent() {
        // Drags are routed to the adapter item by item; the schedule list is updated only once the
        // drag ends.
        mBinding.hourIndicateRv.setOnDragChangeListener(new DragRecyclerView.OnDragChangeListener() {
            @Override
            public boolean getItemValue(int position) {
                return mHourAdapter.getItemVal(position);
            }

            @Override
            public void updateItemValue(int position, boolean select, boolean end) {
                mHourAdapter.changeItemTo(position, select);
                if (end) {
                    int currIndex = mBinding.dayTabTl.getSelectedTabPosition();
                    // At drag end the adapter's whole state is folded back into one integer and
                    // stored for the selected day, replacing that day's previous value.
                    int newValue = mHourAdapter.toIntegerValue();
                    if (mScheduleList != null) {
                        mScheduleList.set(currIndex, newValue);
                    }
                    updateSelectState(mHourAdapter.isAllChecked());
                    mHourAdapter.notifyDataSetChanged();
                }
            }
        });
        mBinding.hourIndicateLeftTv.setOnClickListener(this);
        mBinding.hourIndicateRightTv.setOnClickListener(this);
        mBinding.dayTabTl.addOnTabSelectedListener(this);
    }
    //</editor-fold>

    //<editor-fold desc="---销毁---">
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The dialog and the copy-day mapping are dropped so they are not held after the activity
        // is destroyed.
        mListDialog = null;
        if (mCopyDays != null) {
            mCopyDays.clear();
            mCopyDays = null;
        }
    }
    //</editor-fold>

    //<editor-fold desc="---tab切换时---">
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tabView = (TextView) tab.getCustomView();
        if (tabView != null) {
            tabView.setTextColor(getResources().getColor(R.color.src_c1));
        }

        // 更新当前位置天的指示器
        if (mScheduleList != null) {
            // The selected tab's position indexes the schedule list directly, and that day's
            // bitmask is loaded into the hour grid.
            int newValue = mScheduleList.get(tab.getPosition());
            mHourAdapter.setData(newValue);
            updateSelectState(newValue == 16777215);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tabView = (TextView) tab.getCustomView();
        if (tabView != null) {
            tabView.setTextColor(getResources().getColor(R.color.src_text_c2));
        }
    }
    //</editor-fold>

    //<editor-fold desc="---按钮点击时---">
    @Override
    public void onClick(View v) {
        // The left label works as a toggle. When not every hour is selected it sets all 24 bits
        // (16777215); otherwise it clears them to 0. The change is applied both to the adapter
        // items and to the stored day value.
        if (v.getId() == R.id.hour_indicate_left_tv) {
            int currIndex = mBinding.dayTabTl.getSelectedTabPosition();
            if (!mIsAllSelectHour) {
                updateSelectState(true);
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, true);
                }
                if (mScheduleList != null) {
                    mScheduleList.set(currIndex, 16777215);
                }
            } else {
                updateSelectState(false);
                for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                    mHourAdapter.changeItemTo(i, false);
                }
                if (mScheduleList != null) {
                    mScheduleList.set(currIndex, 0);
                }
            }
            mHourAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.hour_indicate_right_tv) {
            if (mListDialog == null) {
                mListDialog = new BottomListDialog();
                mListDialog.setSelectedListener(this);
            }
            // mCopyDays maps a dialog row index to a weekday index. For example, with Tuesday (2)
            // selected it becomes [0,1,3,4,5,6], so dialog row 2 means Wednesday (3).
            if (mCopyDays == null) {
                mCopyDays = new ArrayList<>();
            } else {
                mCopyDays.clear();
            }
            List<BottomListDialog.ItemInfo> itemInfos = new ArrayList<>();
            // 添加可选的
            for (int i = 0; i < 7; i++) {
                BottomListDialog.ItemInfo info = new BottomListDialog.ItemInfo();
                if (i != mBinding.dayTabTl.getSelectedTabPosition()) {
                    mCopyDays.add(Integer.valueOf(i));
                    info.setText(getSourceString(mDayIdList[i]));
                    info.setSelected(false);
                    itemInfos.add(info);
                }
            }
            mListDialog.setHeadTitle(getSourceString(SRC_devicesetting_alarm_Select_copy_date));
            mListDialog.addItems(itemInfos, 1);
            mListDialog.show(getSupportFragmentManager(), TAG_COPY_WEEK);
        }
    }
    //</editor-fold>

    //<editor-fold desc="---天点击---">
    @Override
    public void onDayItemClicked(int position) {
        // Loads the clicked day's value into the grid the same way a tab change does, but does not
        // change the selected tab.
        if (mScheduleList != null) {
            int newValue = mScheduleList.get(position);
            mHourAdapter.setData(newValue);
            updateSelectState(newValue == 16777215);
        }
    }
    //</editor-fold>

    //<editor-fold desc="---小时---">
    // 更新小时选中数据
    @Override
    public boolean onHourItemChanged(boolean newState, int position) {
        // The adapter uses the return value to tell whether the change was recorded: false means
        // there is no schedule list to update.
        if (mScheduleList != null) {
            int currIndex = mBinding.dayTabTl.getSelectedTabPosition();
            int srcValue = mScheduleList.get(currIndex);
            // Changes only this hour's bit in the selected day's stored value; that result also
            // drives the select-all label.
            int newValue = getNewScheduleValue(srcValue, newState, position);
            mScheduleList.set(currIndex, newValue);
            updateSelectState(newValue == 16777215);
            return true;
        }
        return false;
    }
    //</editor-fold>

    //<editor-fold desc="---选择---">
    /**
     * 更新选中状态
     */
    private void updateSelectState(boolean selectState) {
        // This flag decides which branch the left-label click takes, so it has to stay in step
        // with the label text.
        mIsAllSelectHour = selectState;
        mBinding.hourIndicateLeftTv.setText(getSourceString(selectState ? SRC_cancel : SRC_selectAll));
    }
    //</editor-fold>

    //<editor-fold desc="---复制---">
    @Override
    public void onSelected(String tag, List<Integer> selectIndexes) {
        if (!TextUtils.isEmpty(tag) && selectIndexes != null) {
            try {
                if (TAG_COPY_WEEK.equals(tag)) {// 复制
                    // Without the mapping built in onClick, the dialog indexes cannot be turned
                    // into weekdays, so the selection is ignored.
                    if (mCopyDays == null || mCopyDays.isEmpty()) {
                        return;
                    }
                    if (mScheduleList != null) {
                        int selectedTabPosition = mBinding.dayTabTl.getSelectedTabPosition();
                        // Copies the selected day's current bitmask by value into each chosen day.
                        // A dialog index outside mCopyDays throws and is caught below.
                        int srcValue = mScheduleList.get(selectedTabPosition);
                        int selectedIndex;
                        for (Integer position : selectIndexes) {
                            selectedIndex = mCopyDays.get(position.intValue());
                            mScheduleList.set(selectedIndex, srcValue);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="---返回---">
    @Override
    public void onBackPressed() {
        // The schedule is saved to the session before the system back action finishes the
        // activity.
        setCallbackResult();
        super.onBackPressed();
    }

    /**
     * The title-bar back button saves the schedule the same way, then finishes.
     */
    public void onBackClicked(View view) {
        setCallbackResult();
        finish();
    }

    /**
     * 计划有变化时写入设置会话
     */
    private void setCallbackResult() {
        if (mScheduleList != null) {
            String newJson = JAGson.getInstance().toJson(mScheduleList);
            // The device's current schedule is fetched again as the baseline. If it is null,
            // oldJson stays empty, which never equals a serialised list, so the edit is always
            // written.
            List<Integer> orgScheduleArray = mDeviceOption.getTimerSchedule(true, mCurrentChannel);
            String oldJson = "";
            if (orgScheduleArray != null) {
                oldJson = JAGson.getInstance().toJson(orgScheduleArray);
            }
            // Because both sides are compared as JSON text, a write happens only when some day's
            // value differs.
            if (!newJson.equals(oldJson)) {
                mSetSession.setTimerSchedule(newJson, mCurrentChannel);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="---功能类---">

    /**
     * 获取新的时间计划值
     *
     * @param srcValue    原本的值
     * @param isSelected  是否要选上
     * @param hourPostion 小时位置 范围：[00:00 - 00:59，23:00 - 23:59]
     */
    private int getNewScheduleValue(
            int srcValue,
            boolean isSelected,
            int hourPostion
    ) {
        // 小时位置
        if (hourPostion < 0 || hourPostion > 23) {
            // Any hour outside 0..23 returns -1 instead of a mask.
            return -1;
        }
        if (isSelected) {
            // Selecting sets bit hourPostion, so hour 5 adds 32.
            srcValue |= 1 << hourPostion;
        } else {
            // Builds a 24-bit mask with every bit set except bit hourPostion. Each pass shifts
            // left, so the bit added at step i ends up at bit 23 - i, and skipping i == 23 -
            // hourPostion leaves that one bit at zero. For hour 2, step 21 is skipped and the mask
            // is 0xFFFFFB.
            int temp = 0;
            for (int i = 0; i < 24; i++) {
                temp <<= 1;
                if (i != 23 - hourPostion) {
                    temp |= 1;
                }
            }
            // The AND clears the chosen hour and also any bits above bit 23.
            srcValue &= temp;
        }
        return srcValue;
    }
    //</editor-fold>
}
