/*
 * Lets the user choose, for each of the seven weekdays, which of the 24 hours are on. Each day is
 * stored as an int in which bit n stands for hour n, so 0xFFFFFF means the whole day. The caller
 * passes a seven-entry list to setInitSchedule, indexed by tab position starting from Sunday.
 * Taps, drags, the select-all button and the copy dialog all edit that same list in place, and
 * getSchedule returns it. The selected tab decides which entry the hour grid shows and writes to.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.bravora.commonutils.dialog.BottomListDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.HourIndicateRecyclerAdapter;
import com.bravora.modulemain.decoration.PIRScheduleDecoration;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 一天24小时每小时多选
 * <br>
 * 一周7天每天单选
 */
public class WeekHourCheckView extends LinearLayout {

    /**
     * Tab labels in tab order, so index 0 is Sunday and lines up with schedule index 0.
     */
    private static final int[] WEEK_LIST = {
            SrcStringManager.SRC_Sunday,
            SrcStringManager.SRC_Monday,
            SrcStringManager.SRC_Tuesday,
            SrcStringManager.SRC_Wednesday,
            SrcStringManager.SRC_Thursday,
            SrcStringManager.SRC_Friday,
            SrcStringManager.SRC_Saturday
    };

    /**
     * Labels for the copy dialog rows, in the same Sunday-first order as WEEK_LIST.
     */
    private static final int[] mDayIdList = {
            SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat,
    };

    /**
     * Passed to the dialog's show call and checked again in onDialogDaySelected to recognise the
     * copy result.
     */
    private static final String TAG_COPY_WEEK = "CopyWeek";

    /**
     * 一天24小时排列显示
     */
    private DragRecyclerView mRvHour;

    /**
     * 全选
     */
    private Button mBtnCheckAll;

    /**
     * 复制
     */
    private Button mBtnCopy;

    /**
     * 一周7天排列显示
     */
    private TabLayout mTlDayTab;

    private HourIndicateRecyclerAdapter mHourAdapter;

    private FragmentManager mFragmentManager;

    private BottomListDialog mListDialog;

    /**
     * 当前选中全部
     */
    private boolean mIsAllSelectHour = false;

    /**
     * 是否允许滑动父容器
     */
    private boolean mNestScrollEnable;

    /**
     * One hour mask per weekday, held by reference to the caller's list, so every set here is
     * visible to the caller.
     */
    private List<Integer> mSchedule;

    /**
     * 复制到的星期对应的坐标值筛选
     */
    private List<Integer> mCopyDays;

    public WeekHourCheckView(Context context) {
        this(context, null);
    }

    public WeekHourCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekHourCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.main_layout_week_hour_check, this);
        initView();
        initEvent();
    }

    /**
     * 初始化每天的24小时信息
     */
    public void setInitSchedule(List<Integer> schedule) {
        // Only entry 0 is loaded into the grid because the first tab, Sunday, starts selected. An
        // empty list leaves the grid and the button text untouched.
        mSchedule = schedule;
        if (!schedule.isEmpty()) {
            updateSelectState(mSchedule.get(0) == 0xFFFFFF);
            mHourAdapter.setData(mSchedule.get(0));
        }
    }

    public List<Integer> getSchedule() {
        return mSchedule;
    }

    /**
     * One of the two setShowContext overloads must be called before the copy button is pressed,
     * since the dialog is shown through this manager.
     */
    public void setShowContext(AppCompatActivity activity) {
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public void setShowContext(Fragment fragment) {
        mFragmentManager = fragment.getChildFragmentManager();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Only records the flag for the grid's touch listener; it is not passed on to the base
        // view.
        mNestScrollEnable = enabled;
    }

    private void initView() {
        mRvHour = findViewById(R.id.rv_hour);
        mBtnCheckAll = findViewById(R.id.btn_check_all);
        mBtnCopy = findViewById(R.id.btn_copy);
        mTlDayTab = findViewById(R.id.tl_day_tab);

        mHourAdapter = new HourIndicateRecyclerAdapter(getContext());
        mRvHour.setAdapter(mHourAdapter);
        // Six columns lay the 24 hours out as four rows. The decoration gets the same count so its
        // spacing matches the grid.
        int spanCount = 6;
        mRvHour.setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false));
        mRvHour.addItemDecoration(new PIRScheduleDecoration(getContext(), spanCount));
        mRvHour.setHasFixedSize(true);

        mBtnCopy.setText(getResources().getString(SrcStringManager.SRC_devicesetting_alarm_copy));
        mTlDayTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.src_c1));
        for (int i = 0; i < WEEK_LIST.length; i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;

            TextView view = new TextView(getContext());
            // The first tab starts selected, so it gets the highlight color here; the tab
            // listeners recolor tabs after that.
            view.setTextColor(getResources().getColor(i == 0 ? R.color.src_c1 : R.color.src_text_c2));
            view.setText(WEEK_LIST[i]);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_14));
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(params);

            TabLayout.Tab tab = mTlDayTab.newTab();
            tab.setCustomView(view);
            mTlDayTab.addTab(tab);
        }

        /*
        布局完成后再获取列表宽度并传给adapter
         */
        mRvHour.post(new Runnable() {
            @Override
            public void run() {
                // The width is only known after layout. Setting the adapter again makes it rebind
                // every cell with that width.
                int recyclerWidth = mRvHour.getWidth();
                mHourAdapter.setParentWidth(recyclerWidth);
                mRvHour.setAdapter(mHourAdapter);
            }
        });

    }

    private void initEvent() {
        mRvHour.setOnDragChangeListener(new DragRecyclerView.OnDragChangeListener() {
            @Override
            public boolean getItemValue(int position) {
                return mHourAdapter.getItemVal(position);
            }

            @Override
            public void updateItemValue(int position, boolean isChecked, boolean dataModified) {

                mHourAdapter.changeItemTo(position, isChecked);
                // Without dataModified the change is only shown in the grid, and mSchedule keeps
                // its old value for this day.
                if (!dataModified) return;

                int selectTab = mTlDayTab.getSelectedTabPosition();
                // The adapter's cells are packed back into one mask for the selected day, and the
                // select-all text is synced to whether every cell is checked.
                int newData = mHourAdapter.toIntegerValue();
                if (mSchedule != null) {
                    mSchedule.set(selectTab, newData);
                }
                updateSelectState(mHourAdapter.isAllChecked());
                mHourAdapter.notifyDataSetChanged();
            }
        });
        mHourAdapter.setHourItemChangeListener(new HourIndicateRecyclerAdapter.OnHourItemChangeListener() {
            @Override
            public boolean onHourItemChanged(boolean isSelected, int position) {
                if (mSchedule == null) return false;

                int tabPosition = mTlDayTab.getSelectedTabPosition();
                int newSchedule = mSchedule.get(tabPosition);
                // Example: a stored mask of 0x000001 (hour 0) with position 3 selected gives
                // 0x000009.
                int curSchedule = getNewPIRValue(newSchedule, isSelected, position);
                mSchedule.set(tabPosition, curSchedule);
                updateSelectState(curSchedule == 0xFFFFFF);
                return false;
            }
        });

        mTlDayTab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView view = (TextView) tab.getCustomView();
                if (view != null) {
                    view.setTextColor(getResources().getColor(R.color.src_c1));
                }
                // Each tab switch reloads the grid from that day's stored mask. Edits on the
                // previous day were already written to mSchedule as they happened.
                int pir = mSchedule.get(tab.getPosition());
                mHourAdapter.setData(pir);
                Log.e("TAG", "========: " + pir);
                updateSelectState(pir == 0xFFFFFF);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView view = (TextView) tab.getCustomView();
                if (view != null) {
                    view.setTextColor(getResources().getColor(R.color.src_text_c2));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mBtnCheckAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBtnCheckAll();
            }
        });

        mBtnCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBtnCopy();
            }
        });

        mRvHour.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press with the flag set, the parent is asked not to intercept, so a drag
                // across hours stays in the grid. Up, cancel and outside always release the
                // parent. Returning false lets the grid still handle the event.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mNestScrollEnable) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * @param isSelected 所选星期的整天全部选中状态
     */
    private void updateSelectState(boolean isSelected) {
        // mIsAllSelectHour decides what the next select-all tap does.
        mIsAllSelectHour = isSelected;
        mBtnCheckAll.setText(getResources().getString(isSelected ? SrcStringManager.SRC_cancel : SrcStringManager.SRC_selectAll));
    }

    private void clickBtnCheckAll() {
        int tab = mTlDayTab.getSelectedTabPosition();

        // Toggle: if the day is not fully selected, every cell is checked and the mask becomes
        // 0xFFFFFF; otherwise every cell is cleared and the mask becomes 0.
        if (!mIsAllSelectHour) {
            updateSelectState(true);
            for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                mHourAdapter.changeItemTo(i, true);
            }
            mSchedule.set(tab, 0xFFFFFF);
        } else {
            updateSelectState(false);
            for (int i = 0; i < mHourAdapter.getData().size(); i++) {
                mHourAdapter.changeItemTo(i, false);
            }
            mSchedule.set(tab, 0x000000);
        }

        mHourAdapter.notifyDataSetChanged();
    }

    private void clickBtnCopy() {
        if (mListDialog == null) {
            mListDialog = new BottomListDialog();
            mListDialog.setSelectedListener(new BottomListDialog.SelectedListener() {
                @Override
                public void onSelected(String tag, List<Integer> selected) {
                    onDialogDaySelected(tag, selected);
                }
            });
        }
        // The row-to-day mapping is rebuilt each time the dialog opens, so it always matches the
        // rows currently shown.
        if (mCopyDays == null) {
            mCopyDays = new ArrayList<>();
        } else {
            mCopyDays.clear();
        }

        List<BottomListDialog.ItemInfo> items = new ArrayList<>();

        // The current day is left out. Example: with Tuesday (tab 2) selected, mCopyDays becomes
        // [0, 1, 3, 4, 5, 6], so dialog row 2 maps back to day 3, Wednesday.
        for (int i = 0; i < 7; i++) {
            BottomListDialog.ItemInfo itemInfo = new BottomListDialog.ItemInfo();
            if (i != mTlDayTab.getSelectedTabPosition()) {
                mCopyDays.add(i);
                itemInfo.setText(getResources().getString(mDayIdList[i]));
                itemInfo.setSelected(false);
                items.add(itemInfo);
            }

        }
        mListDialog.setHeadTitle(getResources().getString(SrcStringManager.SRC_devicesetting_alarm_Select_copy_date));
        mListDialog.addItems(items, 1);
        mListDialog.show(mFragmentManager, TAG_COPY_WEEK);
    }

    private void onDialogDaySelected(String tag, List<Integer> selected) {
        if (TextUtils.isEmpty(tag) || selected == null) {
            return;
        }

        try {
            if (TAG_COPY_WEEK.equals(tag)) {
                // Without the mapping from the last opening, dialog row indexes cannot be turned
                // into days.
                if (mCopyDays == null || mCopyDays.isEmpty()) {
                    return;
                }

                int selectDay = mTlDayTab.getSelectedTabPosition();
                int selectSchedule = mSchedule.get(selectDay);

                // Each selected row overwrites its day with the current day's mask. An index
                // outside the mapping throws and is caught below, and any days copied before that
                // stay changed.
                for (Integer copyDay : selected) {
                    int day = mCopyDays.get(copyDay);
                    mSchedule.set(day, selectSchedule);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按小时位设置或清除PIR值，位置越界时返回-1
     */
    private int getNewPIRValue(int pirValue, boolean hasPIR, int pos) {
        // Positions outside 0 to 23 give -1 instead of a mask.
        if (pos < 0 || pos > 23) {
            return -1;
        }
        int newPirVal;
        if (hasPIR) {
            // Sets bit pos, leaving the other hours as they were.
            newPirVal = pirValue | (0x01 << pos);
        } else {
            int closeBit = 0;
            // Builds a 24-bit mask with every bit except pos set. The bit written at step i ends
            // up at bit 23 - i after the remaining shifts, so skipping i = 23 - pos leaves bit pos
            // clear. Example: pos 0 gives 0xFFFFFE.
            for (int i = 0; i < 24; i++) {
                closeBit = closeBit << 1;
                if (i != 23 - pos) {
                    closeBit = closeBit | 0x01;
                }
            }
            // The AND also clears any bits above bit 23 in pirValue.
            newPirVal = pirValue & closeBit;
        }
        return newPirVal;
    }
}
