/*
 * Bottom sheet for choosing one of the recent days from a row of date tabs plus an hour range,
 * then reporting that window to a listener as epoch seconds. onCreate builds the date formats and
 * the main-thread handler before initView runs, and initView needs them to label the tabs and
 * match the preset date. A date tab tap and the time picker only update mSelectDateStr,
 * mStartTimeStr and mEndTimeStr. Confirm joins these three strings and parses them into the start
 * and end seconds. checkDateDotMark separately asks the device's alarm for per-day flags and shows
 * a dot on each tab that has messages.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.DialogAlertMessageTimeFilterBinding;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingSelectTimeDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlertMessageFilterTimeDialog extends X35BottomSheetDialog {

    private Date mSelectDate;
    private String mSelectDateStr;
    private String mStartTimeStr;
    private String mEndTimeStr;

    private View mRootView;
    private DialogAlertMessageTimeFilterBinding mBinding;
    private OnAlertMessageTimeListener mListener;

    private View.OnClickListener mDateClickListener;

    private X35DevSettingSelectTimeDialog mTimePickerDialog;

    protected SimpleDateFormat mTimeFormat;
    protected SimpleDateFormat mDateTimeFormat;
    private SimpleDateFormat mDateFormat;
    private DeviceWrapper deviceWrapper;
    private Handler mMainHandler;

    public AlertMessageFilterTimeDialog(Context context, Date date) {
        super(context);
        mSelectDate = date;
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = DialogAlertMessageTimeFilterBinding.inflate(LayoutInflater.from(context));
        mRootView = mBinding.getRoot();
        return mRootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        mDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        mMainHandler = new Handler(Looper.getMainLooper());
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void initView() {
        // One listener is shared by every date tab. A tap on the tab that is already selected does
        // nothing. Otherwise the tab's yyyy-MM-dd tag becomes the selected date, and every child
        // is restyled so only the tapped one stays selected and highlighted.
        mDateClickListener = view -> {
            if (view.isSelected()) {
                return;
            }
            mSelectDateStr = (String) view.getTag();
            for (int i = 0; i < mBinding.commonDate.dateLl.getChildCount(); i++) {
                View dateChild = mBinding.commonDate.dateLl.getChildAt(i);
                boolean isSelect = view.equals(dateChild);
                dateChild.setSelected(isSelect);
                TextView tabDayTv = dateChild.findViewById(R.id.tab_day);
                if (!dateChild.isSelected()) {
                    tabDayTv.setBackground(null);
                    tabDayTv.setTextColor(getContext().getResources().getColor(R.color.src_text_c1));
                } else {
                    tabDayTv.setBackgroundResource(R.drawable.main_shape_message_date);
                    tabDayTv.setTextColor(getContext().getResources().getColor(R.color.src_white));
                }
            }
        };
        initDateIndicator();
        setDefaultText();

        mBinding.tvCancel.setOnClickListener(this::onCancelClicked);
        mBinding.tvConfirm.setOnClickListener(this::onConfirmClicked);
        mBinding.timeFl.setOnClickListener(this::onTimeLayoutClicked);
    }

    private void initDateIndicator() {
        int[] resIdWeekList = new int[]{SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday, SrcStringManager.SRC_Tuesday, SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday, SrcStringManager.SRC_Friday, SrcStringManager.SRC_Saturday, SrcStringManager.SRC_person_alarm_selct_time_today};
        // 显示最近一周时间
        Calendar today = Calendar.getInstance();
        long todayMillis = new Date().getTime();
        for (int i = 0; i < mBinding.commonDate.dateLl.getChildCount(); i++) {
            View view = mBinding.commonDate.dateLl.getChildAt(i);
            // (6 - i) * 86400 stays small as an int, and the final 1000L makes the product a long.
            // For i = 0 that is 518400 seconds, which is 518400000 ms before now.
            today.setTimeInMillis(todayMillis - (6 - i) * 24 * 60 * 60 * 1000L);
            int day = today.get(Calendar.DATE);
            int dayWeek = today.get(Calendar.DAY_OF_WEEK);
            String dateStr = mDateFormat.format(today.getTimeInMillis());

            view.setTag(dateStr);
            view.setOnClickListener(mDateClickListener);

            TextView tabWeekTv = view.findViewById(R.id.tab_week);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so dayWeek - 1 indexes the first
            // seven entries in the same order.
            tabWeekTv.setText(resIdWeekList[dayWeek - 1]);
            // The millis are equal only for the tab with a zero offset. That tab shows the eighth
            // entry, the "today" label, instead of a weekday.
            if (today.getTimeInMillis() == todayMillis) {
                tabWeekTv.setText(resIdWeekList[7]);
            }

            TextView tabDayTv = view.findViewById(R.id.tab_day);
            // Pads single-digit days, so 5 becomes "05".
            tabDayTv.setText((day < 10 ? "0" : "") + day);

            // mSelectDate must be non-null here. Only the background and text colour are set, not
            // the selected state, so the first tap on this tab still passes the isSelected check.
            // If no tab matches, mSelectDateStr stays null until a tab is tapped.
            if (mDateFormat.format(mSelectDate).equals(dateStr)) {
                tabDayTv.setBackgroundResource(R.drawable.main_shape_message_date);
                tabDayTv.setTextColor(getContext().getResources().getColor(R.color.src_white));
                mSelectDateStr = dateStr;
            }
        }
    }

    private void setDefaultText() {
        // Defaults cover the whole day. They stay in effect until the time picker confirms a
        // range.
        mStartTimeStr = "00:00:00";
        mEndTimeStr = "23:59:59";
        mBinding.tvTime.setText(SrcStringManager.SRC_Devicesetting_All_day);
    }

    void onCancelClicked(View view) {
        dismiss();
    }

    void onConfirmClicked(View view) {
        dismiss();
        if (mListener != null) {
            // ParsePosition parsing returns null instead of throwing when the text does not match.
            // If either end fails, for example while no date has been selected, the listener is
            // not called.
            Date startDate = mDateTimeFormat.parse(mSelectDateStr + " " + mStartTimeStr, new ParsePosition(0));
            Date endDate = mDateTimeFormat.parse(mSelectDateStr + " " + mEndTimeStr, new ParsePosition(0));
            if (startDate != null && endDate != null) {
                // getTime is in milliseconds, so dividing by 1000 gives epoch seconds. The times
                // are read in the format's default time zone.
                int start = (int) (startDate.getTime() / 1000);
                int end = (int) (endDate.getTime() / 1000);
                mListener.onTimeSelect(start, end);
            }
        }
    }

    void onTimeLayoutClicked(View view) {
        showTimePicker();
    }


    /**
     * The picker is created once and reused, so its listeners and initial wheel positions are set
     * only on the first call. It is shown right away, and the later isShowing check then skips a
     * second show.
     */
    private void showTimePicker() {
        if (mTimePickerDialog == null) {
            mTimePickerDialog = new X35DevSettingSelectTimeDialog(getContext());
            mTimePickerDialog.show();
            mTimePickerDialog.getTitleView().setText(SrcStringManager.SRC_message_Select_time_range);
            // The code treats each wheel position as an hour from 0 to 23.
            mTimePickerDialog.getStartWheel().setCurrentItem(0);
            mTimePickerDialog.getEndWheel().setCurrentItem(23);
            mTimePickerDialog.getCancelView().setOnClickListener(view -> mTimePickerDialog.dismiss());
            mTimePickerDialog.getConfirmView().setOnClickListener(view -> {
                int startTime = mTimePickerDialog.getStartWheel().getCurrentItem();
                int endTime = mTimePickerDialog.getEndWheel().getCurrentItem();
                // A start later than the end is rejected with a toast and the picker stays open.
                // Equal hours are allowed: 5 and 5 give 05:00:00 to 05:59:59.
                if (startTime > endTime) {
                    JAToast2.makeText(getContext(), getContext().getString(SrcStringManager.SRC_devicesetting_end_time_later_start_time), Toast.LENGTH_LONG).show();
                    return;
                }

                // Start 9 and end 17 give "09:00:00" and "17:59:59", and the label reads
                // "09:00-17:59".
                mStartTimeStr = (startTime >= 10 ? startTime : "0" + startTime) + ":00:00";
                mEndTimeStr = (endTime >= 10 ? endTime : "0" + endTime) + ":59:59";


                String stringStart = (startTime >= 10 ? startTime : "0" + startTime) + ":00";
                String stringEnd = (endTime >= 10 ? endTime : "0" + endTime) + ":59";
                // The 0 to 23 range shows the all-day text instead of "00:00-23:59".
                if (startTime == 0 && endTime == 23) {
                    mBinding.tvTime.setText(SrcStringManager.SRC_Devicesetting_All_day);
                } else {
                    mBinding.tvTime.setText(stringStart + "-" + stringEnd);
                }
                mTimePickerDialog.dismiss();
            });
            mTimePickerDialog.getAllDayView().setVisibility(View.VISIBLE);
            // This only moves the wheels back to 0 and 23; confirm must still be pressed to apply
            // them.
            mTimePickerDialog.getAllDayView().setOnClickListener(view -> {
                mTimePickerDialog.getStartWheel().setCurrentItem(0);
                mTimePickerDialog.getEndWheel().setCurrentItem(23);
            });
        }
        if (!mTimePickerDialog.isShowing()) {
            mTimePickerDialog.show();
        }
    }

    /**
     * Does nothing until setDeviceWrapper has been called. The UID is sent wrapped as a
     * one-element JSON string array.
     */
    public void checkDateDotMark() {
        if (deviceWrapper == null) {
            return;
        }

        deviceWrapper.getAlarm().checkExistMessage(3, "[\"" + deviceWrapper.getUID() + "\"]", (result, info) -> {
            // mMainHandler is created in onCreate, so results that arrive before then are dropped.
            // Posting moves the view update onto the main thread.
            if (info != null && mMainHandler != null) {
                mMainHandler.post(() -> updateDayTabDot(info));
            }
        });
    }

    private void updateDayTabDot(int[] daysInfo) {
        if (mBinding.commonDate.dateLl == null) return;
        int count = mBinding.commonDate.dateLl.getChildCount();
        // The flags are applied only when the array holds exactly one entry per date tab. Entry i
        // shows or hides the dot of tab i.
        if (count <= 0 || daysInfo == null || count != daysInfo.length) return;
        for (int i = 0; i < count; i++) {
            View childView = mBinding.commonDate.dateLl.getChildAt(i);
            if (childView != null) {
                ImageView ivDot = childView.findViewById(R.id.tab_dot);
                if (ivDot != null) {
                    ivDot.setVisibility(daysInfo[i] > 0 ? View.VISIBLE : View.GONE);
                }
            }

        }

    }

    public void setDeviceWrapper(DeviceWrapper deviceWrapper) {
        this.deviceWrapper = deviceWrapper;
    }

    public void setOnAlertMessageTimeSelectListener(OnAlertMessageTimeListener listener) {
        mListener = listener;
    }

    public interface OnAlertMessageTimeListener {
        void onTimeSelect(int startTime, int endTime);
    }

}
