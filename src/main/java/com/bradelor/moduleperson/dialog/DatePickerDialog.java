/*
 * Lets the user pick a date with year, month and day pickers and reports it through
 * OnDateSelectedListener on confirm. The chosen values live in mYear, mMonth (1 to 12) and mDay,
 * starting at today. Each picker change writes its field, and a year or month change rebuilds the
 * day range from the real length of that month, found by parsing the first of the month and asking
 * Calendar for its maximum day. Confirm reports the three fields and dismisses; cancel only
 * dismisses.
 */
package com.bradelor.moduleperson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonDialogDatePickerBinding;
import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerDialog extends Dialog implements TextPickerView.OnPickerChangedListener {

    private static final int DRAW_SELECT_BG = R.drawable.person_shape_dialog_date_picker;

    private PersonDialogDatePickerBinding mBinding;

    private OnDateSelectedListener mOnDateSelectedListener;

    private Context context;

    private int mYear;

    /**
     * Month kept 1-based, as the month picker shows it.
     */
    private int mMonth;

    private int mDay;

    /**
     * 判断是否为闰年的方法
     */
    private static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 and 2000 are leap years, 1900 and 2023 are not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public DatePickerDialog(Context context) {
        super(context, R.style.dialog_alert_base);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initData, because updateDaysOfAMonth writes to the day
        // picker.
        mBinding = PersonDialogDatePickerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());


        initData();

        initView();

        addListener();
    }

    public void onCancelClicked() {
        dismiss();
    }

    public void onConfirmClicked() {
        if (mOnDateSelectedListener != null) {
            // Reports the values last set from the pickers, with month in 1 to 12.
            mOnDateSelectedListener.OnDateSelected(mYear, mMonth, mDay);
        }
        dismiss();
    }


    private void initData() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so one is added.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        updateDaysOfAMonth();
        // Read after updateDaysOfAMonth, which may set mDay from the picker, so today's day wins.
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void initView() {
        mBinding.titleTv.setText(context.getResources().getString(SrcStringManager.SRC_alarmMessage_selecteDate));
        mBinding.leftBtn.setText(context.getResources().getString(SrcStringManager.SRC_cancel));
        mBinding.rightBtn.setText(context.getResources().getString(SrcStringManager.SRC_confirm));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ViewGroup.LayoutParams params = mBinding.dialogLl.getLayoutParams();
        // Sizes the dialog panel to 90% of the screen width.
        params.width = (int) (metrics.widthPixels * 0.9f);

        // Posted, so the background is applied after the current message, once the view has been
        // attached.
        mBinding.dialogLl.post(new Runnable() {
            @Override
            public void run() {
                mBinding.dialogLl.setBackgroundResource(DRAW_SELECT_BG);
            }
        });

        // Year choices run from 1900 to 2100 and months from 1 to 12; the day range was already
        // set by initData.
        mBinding.yearNpv.setValueItems(1900, 2100);
        mBinding.monthNpv.setValueItems(1, 12);

        mBinding.yearNpv.setValue(mYear);
        mBinding.monthNpv.setValue(mMonth);
        mBinding.dayNpv.setValue(mDay);

        mBinding.leftBtn.setOnClickListener(view -> onCancelClicked());

        mBinding.rightBtn.setOnClickListener(view -> onConfirmClicked());
    }

    private void addListener() {
        mBinding.yearNpv.setOnPickerChangedListener(this);
        mBinding.monthNpv.setOnPickerChangedListener(this);
        mBinding.dayNpv.setOnPickerChangedListener(this);
    }

    /**
     * Only usable after onCreate has inflated the binding.
     */
    public void setRightContent(String content) {
        mBinding.rightBtn.setText(content);
    }

    public void setRightContent(int contentId) {
        mBinding.rightBtn.setText(context.getResources().getString(contentId));
    }

    @Override
    public void OnPickerChanged(View view, String selectText) {
        // The pickers are told apart by view id; their texts are the numbers set through
        // setValueItems, so parseInt receives digits.
        if (view.getId() == R.id.year_npv) {
            mYear = Integer.parseInt(selectText);
            updateDaysOfAMonth();
        } else if (view.getId() == R.id.month_npv) {
            mMonth = Integer.parseInt(selectText);
            updateDaysOfAMonth();
        } else if (view.getId() == R.id.day_npv) {
            mDay = Integer.parseInt(selectText);
        }
    }

    private void updateDaysOfAMonth() {
        int days = getDaysOfMonth();
        // -1 means the year and month could not be parsed into a date, and the dialog closes.
        if (days == -1) {
            dismiss();
        } else {
            mBinding.dayNpv.setValueItems(1, days);
            // Reads the day picker's current selection back after its range changed, so mDay
            // matches what is shown.
            String daySelect = mBinding.dayNpv.getSelectText();
            if (!TextUtils.isEmpty(daySelect)) {
                mDay = Integer.parseInt(daySelect);
            }
        }
    }

    private int getDaysOfMonth() {
        Date date = getPickerDate();
        if (date == null) {
            return -1;
        }

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);
        // For example, February 2024 gives 29 and April gives 30.
        return calendar.getActualMaximum(Calendar.DATE);
    }

    private Date getPickerDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        DecimalFormat df = new DecimalFormat("00");
        // Builds the first of the month with a two-digit month, for example 2024 and 2 become
        // "20240201".
        String currentDate = mYear + df.format(mMonth) + "01";
        Date date = null;
        try {
            date = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public OnDateSelectedListener getOnDateSelectedListener() {
        return mOnDateSelectedListener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        mOnDateSelectedListener = onDateSelectedListener;
    }

    /**
     * 通过年月得到该月每一天的字符串列表
     */
    private List<String> getMonthDaysArray(int year, int month) {
        // Produces "1" to "n", for example 28 strings for February 2023.
        List<String> arrayList = new ArrayList<>();
        int monthDays = getMonthDays(year, month);
        for (int i = 1; i <= monthDays; i++) {
            arrayList.add(i + "");
        }
        return arrayList;
    }

    private int getMonthDays(int year, int month) {
        //越界的月份换算到相邻年份
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }
        // A fresh array each call, so setting February to 29 for a leap year does not carry over
        // to later calls.
        int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int days = 0;
        if (isLeapYear(year)) {
            arr[1] = 29; // 闰年2月29天
        }
        try {
            // After the wrap above, month is always 1 to 12, so the index is within the array.
            days = arr[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }
        return days;
    }

    public interface OnDateSelectedListener {
        void OnDateSelected(int year, int month, int day);
    }
}
