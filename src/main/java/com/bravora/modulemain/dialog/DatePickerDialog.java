/*
 * Shows a month calendar as a dialog fragment. It opens on a day passed in the arguments as Unix
 * seconds, marks days that have recordings, and reports picks to a caller-supplied listener.
 * onCreateView reads the arguments and configures the calendar, and onStart sizes the window and
 * syncs the month title. loadRecordSchedule can run before or after showing: it rebuilds mMap,
 * which initView applies when the view is created, and it also posts the map to the calendar if
 * the dialog is already visible. setOnCalendarSelectListener must be called before the view is
 * created, because initView hands mListener to the calendar only once.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.databinding.MainDialogDatePickerV2Binding;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DatePickerDialog extends DialogFragment {

    /**
     * Argument key for the initial selected day, stored as an int of Unix seconds.
     */
    public static final String KEY_TIME_SELECTED = "key_time_selected";

    /**
     * Formats a month as a dash and two digits, so month 3 becomes "-03" after the year in the
     * title.
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("-00");

    private MainDialogDatePickerV2Binding mBinding;
    /**
     * Stays 0 when there are no arguments, which selects the day of the Unix epoch in GMT.
     */
    private int selectedTime;
    private CalendarView.OnCalendarSelectListener mListener;
    /**
     * Keyed by Calendar.toString(), so several recordings on the same day collapse into one marked
     * entry.
     */
    private Map<String, Calendar> mMap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = MainDialogDatePickerV2Binding.inflate(getLayoutInflater());
        View root = mBinding.getRoot();
        initData();
        initView();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        handleDialogSizeChanged();
        // Runs after the view exists, so the calendar already holds the day set in initView.
        updateSelectMonth();
    }

    private void updateSelectMonth() {
        Calendar selectedCalendar = mBinding.calendarCv.getSelectedCalendar();
        mBinding.dialogTitleDateTv.setText(selectedCalendar.getYear() + mDecimalFormat.format(selectedCalendar.getMonth()));
        // Scrolls without animation so the visible month matches the title just set.
        mBinding.calendarCv.scrollToCalendar(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay(), false, false);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedTime = bundle.getInt(KEY_TIME_SELECTED, 0);
        }
    }

    private void initView() {
        mBinding.calendarCv.setSelectedCalendar(time2SchemeCalender(selectedTime));
        mBinding.calendarCv.setOnCalendarSelectListener(mListener);
        // Keeps the title in step when the user swipes or taps the arrows.
        mBinding.calendarCv.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mBinding.dialogTitleDateTv.setText(year + mDecimalFormat.format(month));
            }
        });
        mBinding.dialogRightIv.setOnClickListener(this::onNextClicked);
        mBinding.dialogLeftIv.setOnClickListener(this::onPreviousClicked);

        // Applies a schedule that was loaded before the view existed.
        if (mMap != null) {
            mBinding.calendarCv.setSchemeDate(mMap);
        }
        // In right-to-left locales, both arrows are flipped 180 degrees so they point in reading
        // direction; the right arrow still calls scrollToNext.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mBinding.dialogLeftIv.setRotation(180);
            mBinding.dialogRightIv.setRotation(180);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Window size is recomputed on rotation because the height rule depends on orientation.
        handleDialogSizeChanged();
    }

    private void handleDialogSizeChanged() {
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Landscape caps the height at 90% of the screen height, for example 1080 px giving
            // 972; portrait wraps the content.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.height = (int) (dm.heightPixels * 0.9f);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(layoutParams);
            // A transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Any failure is printed and swallowed, so a show that cannot run fails silently.
        try {
            // Remove this fragment first so it can be shown again without an "already added" error
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False before the dialog is created and after it is dismissed.
     */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    void onNextClicked(View view) {
        mBinding.calendarCv.scrollToNext(true);
    }

    void onPreviousClicked(View view) {
        mBinding.calendarCv.scrollToPre(true);
    }

    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // The empty scheme is what marks the day on the calendar.
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    public void setOnCalendarSelectListener(CalendarView.OnCalendarSelectListener l) {
        mListener = l;
    }

    /**
     * Replaces the previous marks rather than merging; a null or empty list clears them all.
     */
    public void loadRecordSchedule(List<EventProperty> recordList) {
        if (mMap == null) {
            mMap = new ArrayMap<>();
        } else {
            mMap.clear();
        }
        if (recordList != null && !recordList.isEmpty()) {
            for (EventProperty eventProperty : recordList) {
                Calendar calendar = time2SchemeCalender(eventProperty.getStartTime());
                mMap.put(calendar.toString(), calendar);
            }
        }
        if (isShowing()) {
            // If not showing, nothing is pushed here and initView applies mMap when the view is
            // created.
            mBinding.calendarCv.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.calendarCv.setSchemeDate(mMap);
                }
            });
        }
    }

    /**
     * The seconds are widened to long before multiplying by 1000 so large values do not overflow
     * int. GMT makes the day the UTC date, and MONTH gets +1 because java.util.Calendar months are
     * zero-based.
     */
    private Calendar time2SchemeCalender(int time) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis((long) time * 1000);
        return getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
