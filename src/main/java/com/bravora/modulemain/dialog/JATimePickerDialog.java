/*
 * Builds in code a title, three number pickers (0 to 23, 0 to 59, 0 to 59) and cancel and confirm
 * texts, whose listeners callers attach through the getters. setTime splits a time in seconds into
 * the start of its day and the time of day. showTimeOfDay pushes the time of day into the pickers
 * once they exist, and getTime reads them back. setTime may come before the dialog is created:
 * showTimeOfDay returns early while the pickers are null, and onCreate calls it again.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Lets the user pick a time of day (hour, minute, second) on the day of the time it was given.
 * Times are seconds counted in GMT, as the playback time bar counts them; getTime returns the
 * given day with the picked time of day.
 */
public class JATimePickerDialog extends CommonDialog {

    private static final int SECONDS_OF_DAY = 24 * 60 * 60;

    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;
    private NumberPicker mSecondPicker;
    /**
     * Created in the constructor rather than onCreate, so callers can attach click listeners
     * before the dialog is shown.
     */
    private final TextView mBtnCancel;
    private final TextView mBtnConfirm;
    private int mDayStart;
    /**
     * Seconds since the start of the day, 0 to 86399.
     */
    private int mTimeOfDay;

    public JATimePickerDialog(Context context) {
        super(context);
        mBtnCancel = new TextView(context);
        mBtnConfirm = new TextView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(SrcStringManager.SRC_setting_select_time);
        root.addView(title);

        LinearLayout pickers = new LinearLayout(getContext());
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        mHourPicker = newPicker(23);
        mMinutePicker = newPicker(59);
        mSecondPicker = newPicker(59);
        pickers.addView(mHourPicker);
        pickers.addView(mMinutePicker);
        pickers.addView(mSecondPicker);
        root.addView(pickers);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mBtnCancel.setText(SrcStringManager.SRC_cancel);
        mBtnCancel.setGravity(Gravity.CENTER);
        mBtnCancel.setPadding(0, padding / 2, 0, padding / 2);
        mBtnConfirm.setText(SrcStringManager.SRC_confirm);
        mBtnConfirm.setGravity(Gravity.CENTER);
        mBtnConfirm.setPadding(0, padding / 2, 0, padding / 2);
        // Width 0 with weight 1 gives each button half the row.
        buttons.addView(mBtnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(mBtnConfirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
        // Shows any time set before the dialog was created.
        showTimeOfDay();
    }

    private NumberPicker newPicker(int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // Pads to two digits, so 7 shows as "07"; the fixed locale keeps the digits ASCII.
        picker.setFormatter(value -> String.format(java.util.Locale.ENGLISH, "%02d", value));
        return picker;
    }

    private void showTimeOfDay() {
        // Pickers are created in onCreate and are null before it.
        if (mHourPicker == null) {
            return;
        }
        // For example, 45296 gives hour 12, minute 2096 / 60 = 34 and second 56, i.e. 12:34:56.
        mHourPicker.setValue(mTimeOfDay / 3600);
        mMinutePicker.setValue(mTimeOfDay % 3600 / 60);
        mSecondPicker.setValue(mTimeOfDay % 60);
    }

    public TextView getBtnCancel() {
        return mBtnCancel;
    }

    public TextView getBtnConfirm() {
        return mBtnConfirm;
    }

    /**
     * Sets the day and the time of day shown, from a time in seconds.
     */
    public void setTime(int timeInSecond) {
        // floorMod keeps the result non-negative: -10 gives 86390 and a day start of -86400.
        mTimeOfDay = Math.floorMod(timeInSecond, SECONDS_OF_DAY);
        // For example, 90000 gives a time of day of 3600 and a day start of 86400.
        mDayStart = timeInSecond - mTimeOfDay;
        showTimeOfDay();
    }

    /**
     * The time in seconds of the picked time of day on the day last set.
     */
    public int getTime() {
        if (mHourPicker != null) {
            // Before onCreate, the time of day last set is returned unchanged.
            mTimeOfDay = mHourPicker.getValue() * 3600 + mMinutePicker.getValue() * 60 + mSecondPicker.getValue();
        }
        // The picked time can be at most 86399, so the result always stays within the day that was
        // set.
        return mDayStart + mTimeOfDay;
    }
}
