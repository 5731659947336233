/*
 * Shows a dialog listing the last mSelectDays days, counting back from today, each as a month-day
 * label with a localized weekday name, and reports the chosen date. onCreate must run before
 * initData, because initView builds the adapter that initData fills. setSelectDays must be called
 * before initData to change the row count. mSelectedDate is first set by initData when a row
 * matches the preselected date. Row taps arrive through onDateItemClick and overwrite it, and the
 * confirm button passes the final value to the OnAlertDialogClickListener.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.R;
import com.bravora.commonutils.adapter.DateSelectAdapter;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateSelectDialog extends CommonDialog implements DateSelectAdapter.OnDateItemClickListener {

    public static final String TAG = "DateSelectDialog";

    /**
     * One pattern serves both the row labels and the match against the preselected date, so only
     * month and day are compared and year and time of day play no part.
     */
    public static final String COMMON_PATTERN = "MM-dd";

    public static final String BUNDLE_KEY_SELECTED_DATE = "selected_date";

    public TextView contentTv;

    public TextView titleTv;

    public Button confirmBtn;

    public Button cancelBtn;

    JARecyclerView mDateListRv;

    private OnAlertDialogClickListener mListener;

    /**
     * Weekday string ids indexed by Calendar.DAY_OF_WEEK minus one, so the order must stay Sunday
     * first through Saturday last, matching the Calendar constants SUNDAY = 1 to SATURDAY = 7.
     */
    private int[] RES_ID_WEEK_DAYS = {SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat

    };

    private DateSelectAdapter mDateSelectAdapter;

    private Date mSelectedDate;

    /**
     * Number of rows initData builds; the default 7 gives today plus the six days before it.
     */
    private int mSelectDays = 7;

    public DateSelectDialog(Context context) {
        super(context);
    }

    public DateSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_date_dialog_alert_layout);
        // initView looks up views from the layout, so it has to follow setContentView.
        initView();
    }

    private void initView() {

        mDateListRv = findViewById(R.id.person_alarm_date_selected_rv);

        mDateListRv.setLayoutManager(new LinearLayoutManager(mContext));

        mDateSelectAdapter = new DateSelectAdapter(mContext);

        mDateSelectAdapter.setOnItemClickListener(this);

        mDateListRv.setAdapter(mDateSelectAdapter);

        titleTv = (TextView) findViewById(R.id.dialog_title_tv);
        contentTv = (TextView) findViewById(R.id.dialog_content_tv);
        cancelBtn = (Button) findViewById(R.id.dialog_cancel_btn);
        confirmBtn = (Button) findViewById(R.id.dialog_confirm_btn);

        titleTv.setText(SrcStringManager.SRC_person_alarm_selct_time_news);
        confirmBtn.setText(SrcStringManager.SRC_confirm);
        cancelBtn.setText(SrcStringManager.SRC_cancel);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateSelectDialog.this.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    // mSelectedDate is set by onDateItemClick, or by initData for the row it marks
                    // as selected, so onSure receives null only if no row is selected.
                    mListener.onSure(mSelectedDate);
                }
                DateSelectDialog.this.dismiss();
            }
        });
    }

    /**
     * Only rows built by a later initData call see the new count; zero or negative values are
     * ignored and the previous count stays.
     */
    public void setSelectDays(int selectDays) {
        if (selectDays <= 0) {
            return;
        }
        mSelectDays = selectDays;
    }

    public void initData(Date selectedDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(COMMON_PATTERN, Locale.getDefault());

        // This calendar is also handed to getWeekDay, which moves its time on every row;
        // currentDate is read once here, so those moves do not shift the base the rows are counted
        // from.
        Calendar calendar = GregorianCalendar.getInstance();
        Date currentDate = calendar.getTime();

        //只比较月和日
        String selectedDateFormat = sdf.format(selectedDate);

        Log.d(TAG, "selectedDateFormat-->" + selectedDateFormat);

        Log.d(TAG, "selectedDateFormat-->" + selectedDateFormat);

        for (int i = 0; i < mSelectDays; i++) {

            // The row for i = 0 is today and the row for i = 1 is yesterday; with 7 rows the last
            // one is six days back, and each keeps the current time of day.
            Date filterDate = addDate(currentDate, -i);
            String currentFormatDate = sdf.format(filterDate);
            Log.d(TAG, "currentFormatDate-->" + currentFormatDate);
            // Matching on the formatted strings means a preselected date from another year with
            // the same month and day still marks this row, and mSelectedDate then takes the row's
            // date rather than the caller's.
            boolean isSelect = currentFormatDate.equals(selectedDateFormat);
            if (isSelect) {
                mSelectedDate = filterDate;
            }

            //转成星期
            String weekDay = getWeekDay(calendar, filterDate);

            Log.d(TAG, "week day-->" + weekDay);
            mDateSelectAdapter.addItem(filterDate, currentFormatDate, weekDay, isSelect);
        }

        mDateSelectAdapter.notifyDataSetChanged();
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday gives 4 and
     * index 3 in RES_ID_WEEK_DAYS. The passed calendar is left set to currentDate.
     */
    private String getWeekDay(Calendar calendar, Date currentDate) {
        calendar.setTime(currentDate);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        Log.d(TAG, "week -->" + week);
        String weekDay = mContext.getString(RES_ID_WEEK_DAYS[week - 1]);
        Log.d(TAG, "weekDay -->" + weekDay);
        return weekDay;
    }


    /**
     * Uses a fresh Calendar, so the Date passed in keeps its value. A negative day moves back, and
     * Calendar.add carries across month and year ends: one day before the first of a month gives
     * the last day of the previous month.
     */
    public Date addDate(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);//整数往后推,负数往前移动
        calendar.add(Calendar.DAY_OF_YEAR, day);
        date = calendar.getTime();
        return date;
    }

    /**
     * With no listener set, confirm just dismisses the dialog.
     */
    public void setOnAlertDialogClickListener(OnAlertDialogClickListener listener) {
        this.mListener = listener;
    }

    public interface OnAlertDialogClickListener {
        void onSure(Date date);
    }

    /**
     * The position is unused; the tapped date replaces whatever initData chose.
     */
    @Override
    public void onDateItemClick(Date date, int position) {
        mSelectedDate = date;
    }
}
