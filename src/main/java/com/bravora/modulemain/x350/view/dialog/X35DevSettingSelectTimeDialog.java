/*
 * Bottom sheet with four wheel pickers for a start and an end time. The two hour wheels hold 24
 * entries and the two minute wheels hold 60, all zero-padded and cyclic. createDialogView inflates
 * the layout, keeps references to the wheels and labels, and styles every wheel the same way,
 * starting at the current hour and minute. The dialog attaches no click or selection handling
 * itself; callers reach the views through the getters. setHourMinuteMode relies on the fields that
 * createDialogView sets.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择弹窗
 */
public class X35DevSettingSelectTimeDialog extends X35BottomSheetDialog {

    private WheelView mStartWheel;
    private WheelView mEndWheel;
    private WheelView mStartMinuteWheel;
    private WheelView mEndMinuteWheel;
    private TextView titleView;
    private TextView allDayView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView textToView;
    private TextView endMinutesView;
    private TextView startMinutesView;

    /**
     * These getters return null until createDialogView has run.
     */
    public WheelView getStartWheel() {
        return mStartWheel;
    }

    public WheelView getEndWheel() {
        return mEndWheel;
    }

    public WheelView getStartMinuteWheel() {
        return mStartMinuteWheel;
    }

    public WheelView getEndMinuteWheel() {
        return mEndMinuteWheel;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getAllDayView() {
        return allDayView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    public TextView getTextToView() {
        return textToView;
    }

    public TextView getEndMinutesView() {
        return endMinutesView;
    }

    public TextView getStartMinutesView() {
        return startMinutesView;
    }

    public X35DevSettingSelectTimeDialog(@NonNull Context context) {
        super(context, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turns hiding off on the sheet's behavior each time the dialog starts.
        getBehavior().setHideable(false);
    }

    @Override
    protected View createDialogView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.x35_main_dialog_dev_setting_picktime_01, null);
        mStartWheel = root.findViewById(R.id.wheel_hour_start);
        mEndWheel = root.findViewById(R.id.wheel_hour_end);
        mStartMinuteWheel = root.findViewById(R.id.wheel_minute_start);
        mEndMinuteWheel = root.findViewById(R.id.wheel_minute_end);
        titleView = root.findViewById(R.id.tv_title);
        allDayView = root.findViewById(R.id.tv_all_day);
        cancelView = root.findViewById(R.id.tv_cancel);
        confirmView = root.findViewById(R.id.tv_confirm);
        textToView = root.findViewById(R.id.tv_to);
        endMinutesView = root.findViewById(R.id.tv_end_minute);
        startMinutesView = root.findViewById(R.id.tv_start_minute);
        // An hour from 0 to 23 can be used directly as the wheel index, because item i of the hour
        // adapter is i zero-padded. Example: at 14:05 the hour wheels start on index 14 ("14") and
        // the minute wheels on index 5 ("05").
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        mStartWheel.setAdapter(new MyWheelAdapter(false));
        // All four wheels get the same settings: wrap-around, 7 visible rows, 1.5 line spacing,
        // text size 30, and distinct colors for the centre and outer rows.
        mStartWheel.setCyclic(true);
        mStartWheel.setItemsVisibleCount(7);
        mStartWheel.setLineSpacingMultiplier(1.5f);
        // 0x00000000 is fully transparent ARGB, so the divider lines are not drawn visibly.
        mStartWheel.setDividerColor(0x00000000);
        mStartWheel.setTextSize(30);
        mStartWheel.setTextColorCenter(getContext().getResources().getColor(R.color.src_c1));
        mStartWheel.setTextColorOut(getContext().getResources().getColor(R.color.src_text_c4));
        mStartWheel.setCurrentItem(currentHour);

        mEndWheel.setAdapter(new MyWheelAdapter(false));
        mEndWheel.setCyclic(true);
        mEndWheel.setItemsVisibleCount(7);
        mEndWheel.setLineSpacingMultiplier(1.5f);
        mEndWheel.setDividerColor(0x00000000);
        mEndWheel.setTextSize(30);
        mEndWheel.setTextColorCenter(getContext().getResources().getColor(R.color.src_c1));
        mEndWheel.setTextColorOut(getContext().getResources().getColor(R.color.src_text_c4));
        mEndWheel.setCurrentItem(currentHour);

        // Read with a separate Calendar call from the hour; it is used as the index into the
        // 60-entry minute list.
        int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        mStartMinuteWheel.setAdapter(new MyWheelAdapter(true));
        mStartMinuteWheel.setCyclic(true);
        mStartMinuteWheel.setItemsVisibleCount(7);
        mStartMinuteWheel.setLineSpacingMultiplier(1.5f);
        mStartMinuteWheel.setDividerColor(0x00000000);
        mStartMinuteWheel.setTextSize(30);
        mStartMinuteWheel.setTextColorCenter(getContext().getResources().getColor(R.color.src_c1));
        mStartMinuteWheel.setTextColorOut(getContext().getResources().getColor(R.color.src_text_c4));
        mStartMinuteWheel.setCurrentItem(currentMinute);

        mEndMinuteWheel.setAdapter(new MyWheelAdapter(true));
        mEndMinuteWheel.setCyclic(true);
        mEndMinuteWheel.setItemsVisibleCount(7);
        mEndMinuteWheel.setLineSpacingMultiplier(1.5f);
        mEndMinuteWheel.setDividerColor(0x00000000);
        mEndMinuteWheel.setTextSize(30);
        mEndMinuteWheel.setTextColorCenter(getContext().getResources().getColor(R.color.src_c1));
        mEndMinuteWheel.setTextColorOut(getContext().getResources().getColor(R.color.src_text_c4));
        mEndMinuteWheel.setCurrentItem(currentMinute);

        return root;
    }

    /**
     * Hides the two minute labels and shows the two minute wheels; the wheels' current values are
     * not changed.
     */
    public void setHourMinuteMode() {
        endMinutesView.setVisibility(View.GONE);
        startMinutesView.setVisibility(View.GONE);
        mStartMinuteWheel.setVisibility(View.VISIBLE);
        mEndMinuteWheel.setVisibility(View.VISIBLE);
    }

    /**
     * Item index equals the numeric value, which lets callers turn a selected index straight into
     * an hour or minute.
     */
    private static class MyWheelAdapter implements WheelAdapter<String> {
        private List<String> data = new ArrayList<>();

        public MyWheelAdapter(boolean isMinutes) {
            // Hours "00" to "23" are always added; for minutes the second loop continues from 24
            // to 59, giving 60 entries. "%02d" pads single digits, so 5 becomes "05".
            for (int i = 0; i < 24; i++) {
                data.add(String.format("%02d", i));
            }

            if (!isMinutes) {
                return;
            }

            for (int i = 24; i < 60; i++) {
                data.add(String.format("%02d", i));
            }
        }

        @Override
        public int getItemsCount() {
            return data.size();
        }

        @Override
        public String getItem(int index) {
            return data.get(index);
        }

        @Override
        public int indexOf(String o) {
            // Returns -1 for a string not in the list, such as "60" or the unpadded "5".
            return data.indexOf(o);
        }
    }
}
