/*
 * Shows a bottom-sheet month calendar for picking a playback day and, optionally, a start time of
 * day. Day markers come from loadRecordSchedule, which turns each event start time (epoch seconds)
 * into a GMT date entry in mMap and pushes it to the calendar view. Only one of two listener
 * styles is active at a time. setOnCalendarSelectListener passes day taps straight through the
 * calendar view. setOnCalendarTimeSelectListener waits for Confirm and reports either the chosen
 * day or, when a time was picked in X35TimePickerDialog, an epoch-millisecond instant. The flags
 * set by enableLandMode and setVideoDownLoadMode are read in onStart, so they must be set before
 * the dialog is shown.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.text.TextUtilsCompat;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainPopupPlaybackCalendarLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class X35CalendarDialog extends X35BottomSheetDialog {
    private MainPopupPlaybackCalendarLayoutBinding mBinding;

    /**
     * Current month as "yyyy/MM" in the device's own time zone; compared with the header text to
     * decide whether the next-month arrow can be used.
     */
    private String mCurrentYM;
    /**
     * Marked days keyed by each Calendar's toString(); kept here so initView can apply markers
     * that were loaded before the view existed.
     */
    private Map<String, com.bravora.commonutils.weight.calendarview.Calendar> mMap;

    /**
     * Initial day in epoch seconds, read as a GMT date; also the time picker's starting value when
     * no time has been picked.
     */
    private int selectedTime;
    /**
     * Time of day in seconds picked in the time picker, rendered in GMT (3661 becomes 01:01:01); 0
     * means none picked, and the dismiss listener restores 0.
     */
    private int timeSelect;

    private CalendarView.OnCalendarSelectListener mListener;

    private boolean mIsLandMode = false;
    private boolean mVideoDownloadMode = false;

    /**
     * Both formats use GMT so seconds-of-day values and the merged date-time string are not
     * shifted by the device's UTC offset.
     */
    protected SimpleDateFormat mTimeFormat;
    protected SimpleDateFormat mTimeFormat1;

    private X35TimePickerDialog mTimePickerDialog;

    private View mRootView;

    private OnCalendarTimeSelectListener mTimeSelectListener;

    public X35CalendarDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogView(Context context) {
        MainPopupPlaybackCalendarLayoutBinding binding = MainPopupPlaybackCalendarLayoutBinding.inflate(LayoutInflater.from(context));
        mBinding = binding;
        mRootView = mBinding.getRoot();
        return mRootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        mTimeFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        mTimeFormat1.setTimeZone(TimeZone.getTimeZone("GMT"));

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM", Locale.US);
        // Uses the local time zone, unlike the GMT formats above, so "current month" follows the
        // device clock.
        mCurrentYM = format.format(new Date(System.currentTimeMillis()));

        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        getBehavior().setHideable(false);
        handleDialogSizeChanged();
        updateSelectMonth();
    }

    /**
     * Rewrites the header for the selected day, refreshes the next arrow, then jumps the view to
     * that day without animation.
     */
    private void updateSelectMonth() {
        com.bravora.commonutils.weight.calendarview.Calendar calendar = mBinding.calendarCv.getSelectedCalendar();
        // Header is the year plus the month through the "/00" pattern, e.g. 2024 and 3 give
        // "2024/03", the same form as mCurrentYM.
        mBinding.dateTv.setText(calendar.getYear() + mDecimalFormat.format(calendar.getMonth()));
        updateNextMonthEnable();
        mBinding.calendarCv.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay(), false, false);
    }

    private final DecimalFormat mDecimalFormat = new DecimalFormat("/00");

    /**
     * Applied at once when the view exists; otherwise initView applies selectedTime when the
     * dialog is created.
     */
    public void setSelectedTime(int time) {
        selectedTime = time;
        if (mBinding.calendarCv != null) {
            mBinding.calendarCv.setSelectedCalendar(time2SchemeCalender(time));
        }
    }

    private void initView() {
        mBinding.todayTv.setText(SrcStringManager.SRC_MJRefreshHeaderDateTodayText);

        mBinding.calendarCv.setSelectedCalendar(time2SchemeCalender(selectedTime));

        // mListener is null here when setOnCalendarTimeSelectListener was chosen, so day taps are
        // then reported only through Confirm.
        mBinding.calendarCv.setOnCalendarSelectListener(mListener);

        // Keeps the header and next arrow in step when the month changes by swipe or by the arrow
        // buttons.
        mBinding.calendarCv.setOnMonthChangeListener((year, month) -> {
            mBinding.dateTv.setText(year + mDecimalFormat.format(month));
            updateNextMonthEnable();
        });

        mBinding.playTimeTv.setText(SrcStringManager.SRC_deviceSetting_Not_set);
        mBinding.playTimeTitleTv.setText(SrcStringManager.SRC_playback_start_time);

        mBinding.todayTv.setOnClickListener(this::onTodayClicked);
        mBinding.previousMonthIv.setOnClickListener(this::onPreviousClicked);
        mBinding.nextMonthIv.setOnClickListener(this::onNextClicked);
        mBinding.tvCancel.setOnClickListener(this::onCancelClicked);
        mBinding.tvConfirm.setOnClickListener(this::onConfirmClicked);
        mBinding.playTimeLl.setOnClickListener(this::onPlayTimeLayoutClicked);

        // In right-to-left locales the arrow images are swapped, the time row icon is mirrored and
        // Confirm gets a 10dp start margin.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {//阿拉伯适配
            Drawable pmi = mBinding.previousMonthIv.getDrawable();
            mBinding.previousMonthIv.setImageDrawable(mBinding.nextMonthIv.getDrawable());
            mBinding.nextMonthIv.setImageDrawable(pmi);
            mBinding.playTimeIv.setRotationY(180f);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mBinding.tvConfirm.getLayoutParams();
            if (lp != null) {
                lp.setMarginStart((int) DisplayUtil.dip2px(getContext(), 10));
                mBinding.tvConfirm.setLayoutParams(lp);
            }
        }

        // Clears any picked time so the next opening starts with the "not set" label.
        setOnDismissListener(dialog -> {
            timeSelect = 0;
            setDefaultText();
        });
        if (mMap != null) {
            mBinding.calendarCv.setSchemeDate(mMap);
        }
    }

    private void updateNextMonthEnable() {
        // Disables the next arrow only while the header shows the current month, e.g. header
        // "2024/05" against mCurrentYM "2024/05".
        boolean isEnable = !mCurrentYM.equals(mBinding.dateTv.getText().toString());
        mBinding.nextMonthIv.setEnabled(isEnable);
        mBinding.nextMonthIv.setAlpha(isEnable ? 1f : 0.5f);
    }

    /**
     * Sizes and places the window from mIsLandMode and shows or hides the time rows; run from
     * onStart so flag changes made before each show take effect.
     */
    private void handleDialogSizeChanged() {

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        // Landscape: centered, 375dp wide and 90% of screen height, with the content 30dp shorter
        // than the window.
        if (mIsLandMode) {
            windowParams.gravity = Gravity.CENTER;
            windowParams.width = (int) DisplayUtil.dip2px(getContext(), 375f);
            windowParams.height = (int) (dm.heightPixels * 0.9f);
            layoutParams.width = windowParams.width;
            layoutParams.height = windowParams.height - (int) DisplayUtil.dip2px(getContext(), 30f);
            mRootView.setBackground(getContext().getDrawable(R.drawable.main_playback_bottom_pop_bg));
        } else {
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = (int) DisplayUtil.dip2px(getContext(), 488);
            layoutParams.width = windowParams.width;
            layoutParams.height = windowParams.height;
            mRootView.setBackground(getContext().getDrawable(R.drawable.main_preview_bottom_pop_bg));
            // Portrait: the peek height is raised to the full screen height so the 488dp sheet
            // opens fully; any failure here is only logged.
            try {
                int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels; // 屏幕高度（像素）
                if(getBehavior().getPeekHeight() != screenHeight) {
                    getBehavior().setPeekHeight(screenHeight);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        window.setAttributes(windowParams);
        mRootView.setLayoutParams(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The start-time row is hidden in landscape; the detailed time row is hidden in video
        // download mode.
        mBinding.playTimeSelectLl.setVisibility(mIsLandMode ? View.GONE : View.VISIBLE);
        mBinding.selectDetailTimeLl.setVisibility(mVideoDownloadMode ? View.GONE : View.VISIBLE);
    }

    private void setDefaultText() {
        mBinding.playTimeTv.setText(SrcStringManager.SRC_deviceSetting_Not_set);
        mBinding.playTimeTv.setTextColor(getContext().getResources().getColor(R.color.src_text_c40));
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

    void onCancelClicked(View v) {
        dismiss();
        if (mTimeSelectListener != null) {
            mTimeSelectListener.onDismiss();
        }
    }

    /**
     * With no picked time the selected day is reported as is; otherwise the day and the time are
     * merged and parsed as GMT into epoch milliseconds.
     */
    void onConfirmClicked(View v) {
        dismiss();
        if (mTimeSelectListener != null) {
            mTimeSelectListener.onDismiss();
            if (timeSelect == 0) {
                mTimeSelectListener.onCalendarSelect(mBinding.calendarCv.getSelectedCalendar());
            } else {
                // The selected day goes to DateUtil in seconds; its result must fit the yyyy-MM-dd
                // part of mTimeFormat1, or parsing fails.
                String date = DateUtil.longToYMdDate(mBinding.calendarCv.getSelectedCalendar().getTimeInMillis() / 1000);
                String dateTime = date + " " + mTimeFormat.format(timeSelect * 1000L);
                try {
                    mTimeSelectListener.onCalendarSelectTime(mTimeFormat1.parse(dateTime).getTime());
                } catch (ParseException e) {
                    mTimeSelectListener.onCalendarSelect(mBinding.calendarCv.getSelectedCalendar());
                    e.printStackTrace();
                }
            }
        }
    }

    void onPlayTimeLayoutClicked(View v) {
        showTimePickerDialog();
    }

    /**
     * Builds the picker once and reuses it; each opening seeds it with the selected day and the
     * picked time, or selectedTime when none was picked.
     */
    private void showTimePickerDialog() {
        if (mTimePickerDialog == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            mTimePickerDialog = new X35TimePickerDialog(getContext());
            mTimePickerDialog.show();
            mTimePickerDialog.getBtnCancel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTimePickerDialog.dismiss();
                }
            });
            mTimePickerDialog.getBtnConfirm().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTimePickerDialog.dismiss();
                    // The picked seconds of day are stored and shown in the highlight color until
                    // dismiss resets them.
                    timeSelect = mTimePickerDialog.getTime();
                    mBinding.playTimeTv.setText(mTimeFormat.format(timeSelect * 1000L));
                    mBinding.playTimeTv.setTextColor(getContext().getResources().getColor(R.color.src_c1));
                }
            });
        } else {
            mTimePickerDialog.show();
        }
        mTimePickerDialog.setDate(mBinding.calendarCv.getSelectedCalendar().getTimeInMillis());
        mTimePickerDialog.setTime(timeSelect == 0 ? selectedTime : timeSelect);
    }

    /**
     * Date-only calendar entry carrying one empty Scheme; time fields are not set.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    public void enableLandMode(boolean isLandModel) {
        mIsLandMode = isLandModel;
    }

    public void setVideoDownLoadMode(boolean isEnable) {
        mVideoDownloadMode = isEnable;
    }

    /**
     * Choosing this listener clears the time listener, so Confirm then sends no selection
     * callback.
     */
    public void setOnCalendarSelectListener(CalendarView.OnCalendarSelectListener listener) {
        mListener = listener;
        if (mBinding.calendarCv != null) {
            mBinding.calendarCv.setOnCalendarSelectListener(listener);
        }
        mTimeSelectListener = null;
    }

    /**
     * Rebuilds the marker map from scratch; events whose calendars share a toString() key
     * overwrite each other, leaving one entry per key.
     */
    public void loadRecordSchedule(List<EventProperty> events) {
        if (mMap == null) {
            mMap = new ArrayMap<>();
        } else {
            mMap.clear();
        }
        if (events != null && !events.isEmpty()) {
            for (EventProperty event : events) {
                Calendar calendar = time2SchemeCalender(event.getStartTime());
                mMap.put(calendar.toString(), calendar);
            }
        }
        if (mBinding.calendarCv != null) {
            // While the dialog is showing, the update is posted to the view's queue instead of
            // being applied directly.
            if (isShowing()) {
                mBinding.calendarCv.post(() -> mBinding.calendarCv.setSchemeDate(mMap));
            } else {
                mBinding.calendarCv.setSchemeDate(mMap);
            }
        }
    }

    /**
     * Turns epoch seconds into a GMT date. Multiplying by 1000L keeps the math in long, and MONTH
     * is zero-based, so 1 is added. Example: 86400 gives 1970-01-02.
     */
    private Calendar time2SchemeCalender(int timestamp) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendar.setTimeInMillis(timestamp * 1000L);
        return getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1,
                calendar.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /**
     * Switches to Confirm-based reporting by dropping the day-tap listener from both the field and
     * the view.
     */
    public void setOnCalendarTimeSelectListener(OnCalendarTimeSelectListener listener) {
        mTimeSelectListener = listener;
        mListener = null;
        if (mBinding.calendarCv != null) {
            mBinding.calendarCv.setOnCalendarSelectListener(null);
        }
    }

    /**
     * onDismiss fires on both Cancel and Confirm, before any selection callback.
     */
    public interface OnCalendarTimeSelectListener {
        void onCalendarSelect(Calendar calendar);

        void onCalendarSelectTime(long time);

        void onDismiss();
    }
}
