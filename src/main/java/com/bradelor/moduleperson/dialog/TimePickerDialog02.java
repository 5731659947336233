/*
 * An hour and minute picker that reuses the time-picker layout: the start picker shows hours 0 to
 * 23 and the end picker shows minutes 0 to 59, and both start at the current time. Confirm parses
 * the two selected texts and passes them to the listener with 0 seconds. The dialog closes only
 * when the listener returns true, so the listener can keep it open to reject a time.
 */
package com.bradelor.moduleperson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonDialogTimePickerBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Calendar;

public class TimePickerDialog02 extends Dialog {

    private static final int DRAW_SELECT_BG = R.drawable.person_shape_dialog_date_picker;

    private PersonDialogTimePickerBinding mBinding;

    private OnTimeSelectedListener mOnTimeSelectedListener;

    private Context mContext;

    public TimePickerDialog02(Context context) {
        super(context, R.style.dialog_alert_base);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same binding class as the hour-range dialog; hourTv and minTv hold the hour and minute
        // labels here.
        mBinding = PersonDialogTimePickerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initData();
    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams params = mBinding.dialogLl.getLayoutParams();
        // Width is 90% of the screen, as in the hour-range dialog.
        params.width = (int) (dm.widthPixels * 0.9f);
        mBinding.dialogLl.post(new Runnable() {
            @Override
            public void run() {
                mBinding.dialogLl.setBackgroundResource(DRAW_SELECT_BG);
            }
        });
        mBinding.titleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_selection_time));
        mBinding.hourTv.setText(mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeHH));
        mBinding.minTv.setText(mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimemm));
        mBinding.leftBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        mBinding.rightBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
        mBinding.leftBtn.setOnClickListener(this::onCancelClicked);
        mBinding.rightBtn.setOnClickListener(this::onConfirmClicked);
    }

    private void initData() {
        // The picker named for the start time holds hours, and the one named for the end time
        // holds minutes.
        mBinding.startTimeNpv.setValueItems(0, 23);
        mBinding.endTimeNpv.setValueItems(0, 59);
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        // Defaults to the present hour and minute from the device clock.
        mBinding.startTimeNpv.setValue(hour);
        mBinding.endTimeNpv.setValue(minute);
    }

    public void onCancelClicked(View view) {
        dismiss();
    }


    public void onConfirmClicked(View view) {

        // With no listener set, confirm does nothing and the dialog stays open.
        if (mOnTimeSelectedListener != null) {
            // The selected text must be a plain integer, or parseInt throws NumberFormatException.
            int hour = Integer.parseInt(mBinding.startTimeNpv.getSelectText());
            int minute = Integer.parseInt(mBinding.endTimeNpv.getSelectText());

            // A return of true closes the dialog; false leaves it open for another choice.
            if (mOnTimeSelectedListener.onTimeSelected(hour, minute, 0)) {
                dismiss();
            }

        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectListener) {
        this.mOnTimeSelectedListener = onTimeSelectListener;
    }

    public interface OnTimeSelectedListener {
        /**
         * Return true to accept the time and close the dialog; seconds is always passed as 0.
         */
        boolean onTimeSelected(int hour, int minute, int seconds);
    }

}
