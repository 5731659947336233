/*
 * Month calendar dialog that marks days having events and reports the selected day to a listener.
 * It sits at the bottom of the screen, or in the centre in landscape mode. The arguments supply
 * the initially selected time in epoch seconds: onCreateView reads it and wires the calendar, and
 * onStart sizes the window and then scrolls to that day. The selection listener, landscape mode
 * and event markers are kept in fields, so each applies whether it is set before or after the view
 * exists. All times are converted to year, month and day in GMT.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainPopupPlaybackCalendarLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CalendarPopupDialog extends DialogFragment {

    /**
     * Argument key for the selected time, an int of seconds since the epoch. If the key or the
     * arguments are missing, the time stays 0.
     */
    public static final String KEY_TIME_SELECTED = "key_time_selected";

    private int selectedTime;

    private MainPopupPlaybackCalendarLayoutBinding mBinding;

    private boolean mIsLandMode = false;
    /**
     * Day markers keyed by each Calendar's toString(). They are kept here so that initView can
     * apply markers loaded before the view existed.
     */
    private Map<String, Calendar> mMap;
    private CalendarView.OnCalendarSelectListener mListener;

    /**
     * The pattern adds a slash and pads the month to two digits, so month 3 is shown as the year
     * followed by "/03".
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("/00");

    private View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.common_dialog_fragment_x35_bottom_default);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = MainPopupPlaybackCalendarLayoutBinding.inflate(LayoutInflater.from(getContext()), container, false);
        mRootView = mBinding.getRoot();

        initData();

        initView();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        handleDialogSizeChanged();

        // Runs 30 ms later on the calendar view's message queue, not inside onStart. It rereads
        // the selection, sets the header text and scrolls to that day.
        mBinding.calendarCv.postDelayed(this::updateSelectMonth, 30);
    }

    private void updateSelectMonth() {
        Calendar selectedCalendar = mBinding.calendarCv.getSelectedCalendar();
        mBinding.dateTv.setText(selectedCalendar.getYear() + mDecimalFormat.format(selectedCalendar.getMonth()));
        mBinding.calendarCv.scrollToCalendar(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay(), false, false);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedTime = bundle.getInt(KEY_TIME_SELECTED, 0);
        }
    }

    private void initView() {
        mBinding.todayTv.setText(SrcStringManager.SRC_MJRefreshHeaderDateTodayText);
        mBinding.calendarCv.setSelectedCalendar(time2SchemeCalender(selectedTime));
        // mListener may still be null here; setOnCalendarSelectListener supplies it later.
        mBinding.calendarCv.setOnCalendarSelectListener(mListener);
        mBinding.calendarCv.setOnMonthChangeListener((year, month) -> {
            // 日历头部更新
            mBinding.dateTv.setText(year + mDecimalFormat.format(month));
        });
        mBinding.todayTv.setOnClickListener(this::onTodayClicked);
        mBinding.previousMonthIv.setOnClickListener(this::onPreviousClicked);
        mBinding.nextMonthIv.setOnClickListener(this::onNextClicked);

        // Applies markers loaded before the view was created; later loads go through the post in
        // loadRecordSchedule.
        if (mMap != null) {
            mBinding.calendarCv.setSchemeDate(mMap);
        }
    }

    /**
     * Needs an attached activity and a created dialog, so it runs from onStart. In landscape the
     * window is centred, 375 dp wide and 90% of the screen height, for example 648 px on a 720 px
     * tall screen. Otherwise it spans the full width at the bottom and is 388 dp tall.
     */
    private void handleDialogSizeChanged() {
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        if (mIsLandMode) {
            attributes.gravity = Gravity.CENTER;
            attributes.width = (int) DisplayUtil.dip2px(getContext(), 375);
            attributes.height = (int) (displayMetrics.heightPixels * 0.9f);
            mRootView.setBackground(getContext().getDrawable(R.drawable.main_playback_bottom_pop_bg));
            window.setLayout(attributes.width, attributes.height);
        } else {
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = (int) DisplayUtil.dip2px(getContext(), 388);
            mRootView.setBackground(getContext().getDrawable(R.drawable.main_preview_bottom_pop_bg));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, attributes.height);
        }

        window.setAttributes(attributes);
        // A transparent window background leaves only the root view's drawable visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.common_dialog_fragment_x35_bottom_animation);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Detaches this instance before super.show adds it again. An exception from either
            // step, such as a commit after state was saved, is printed and the dialog stays
            // hidden.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    void onTodayClicked(View v) {
        mBinding.calendarCv.scrollToCurrent(true);
    }

    void onPreviousClicked(View v) {
        mBinding.calendarCv.scrollToPre(true);
    }

    void onNextClicked(View v) {
        mBinding.calendarCv.scrollToNext(true);
    }

    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // Attaches one default Scheme so the day carries scheme data for the calendar view.
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    /**
     * Read only in onStart, so it must be set before the dialog starts for the window layout to
     * change.
     */
    public void enableLandMode(boolean isLandMode) {
        mIsLandMode = isLandMode;
    }

    /**
     * Stored for initView and also applied at once when the view already exists, so it can be
     * called before or after show.
     */
    public void setOnCalendarSelectListener(CalendarView.OnCalendarSelectListener listener) {
        this.mListener = listener;
        if (mBinding != null && mBinding.calendarCv != null) {
            mBinding.calendarCv.setOnCalendarSelectListener(listener);
        }
    }

    /**
     * Rebuilds the markers from scratch, so a null or empty list clears them all. Events whose
     * days give the same key string share one entry, and the later event replaces the earlier.
     * When the dialog is visible the new map is posted to the calendar view; otherwise it waits
     * for initView.
     */
    public void loadRecordSchedule(List<EventProperty> propertyList) {
        if (mMap == null) {
            mMap = new ArrayMap<>();
        } else {
            mMap.clear();
        }

        if (propertyList != null && !propertyList.isEmpty()) {
            for (EventProperty property : propertyList) {
                Calendar calendar = time2SchemeCalender(property.getStartTime());
                mMap.put(calendar.toString(), calendar);
            }
        }

        if (isShowing()) {
            mBinding.calendarCv.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.calendarCv.setSchemeDate(mMap);
                }
            });
        }
    }

    private Calendar time2SchemeCalender(int time) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The 1000L makes the product a long. Int seconds times int 1000 would overflow for any
        // time past 2147483 seconds.
        calendar.setTimeInMillis(time * 1000L);
        // java.util.Calendar months start at 0, so adding 1 gives 1 to 12. Because the zone is
        // GMT, the day is the UTC day, not the device's local day.
        return getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1,
                calendar.get(java.util.Calendar.DAY_OF_MONTH));
    }
}
