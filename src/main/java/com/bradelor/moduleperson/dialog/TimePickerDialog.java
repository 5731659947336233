/*
 * A dialog that picks an hour range with two text pickers: a start from 00:00 to 23:00 and an end
 * from 01:00 to 24:00. The start field holds the start hour. The end field holds the end hour
 * minus one, which is that hour's position in mEndTimeStrs. Picker changes update these fields
 * through OnPickerChanged. On confirm the end is moved back up by one and checked against the
 * start, and only a range whose end is strictly later than its start reaches the listener.
 */
package com.bradelor.moduleperson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonDialogTimePickerBinding;
import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimePickerDialog extends Dialog implements TextPickerView.OnPickerChangedListener {

    /**
     * Background drawable applied to the dialog container after layout setup.
     */
    private static final int DRAW_SELECT_BG = R.drawable.person_shape_dialog_date_picker;

    private PersonDialogTimePickerBinding mBinding;

    private OnTimeSelectedListener mOnTimeSelectedListener;

    private Context mContext;

    private final String[] mStartTimeStrs = {"00:00","01:00","02:00","03:00","04:00","05:00","06:00","07:00",
            "08:00","09:00","10:00","11:00","12:00","13:00","14:00","15:00","16:00","17:00","18:00",
            "19:00","20:00","21:00","22:00","23:00"};

    private final String[] mEndTimeStrs = {"01:00","02:00","03:00","04:00","05:00","06:00","07:00",
            "08:00","09:00","10:00","11:00","12:00","13:00","14:00","15:00","16:00","17:00","18:00",
            "19:00","20:00","21:00","22:00","23:00","24:00"};

    /**
     * Start hour, 0 to 23, the same as its index in mStartTimeStrs.
     */
    private int mStartTime;
    /**
     * End hour minus one, 0 to 23; picking "24:00" stores 23.
     */
    private int mEndTime;

    public TimePickerDialog(Context context) {
        super(context, R.style.dialog_alert_base);
        mContext = context;
    }

    public TimePickerDialog(Context context, int startTime, int endTiem){
        super(context, R.style.dialog_alert_base);
        mContext = context;
        mStartTime = startTime;
        mEndTime = endTiem;
    }


    public void onCancelClicked() {
        dismiss();
    }


    public void onConfirmClicked() {
        int start = mStartTime;
        // Undoes the minus one kept in mEndTime; for example, a start of 08:00 and an end of 09:00
        // give start 8 and end 9, and 8 < 9 passes, while 08:00 to 08:00 gives 8 and 8, which
        // fails and shows the toast.
        int end = mEndTime + 1;
        if (start < end){
            if (mOnTimeSelectedListener != null){
                // The listener gets the start hour and the end hour, where the end ranges from 1
                // to 24.
                mOnTimeSelectedListener.OnTimeSelected(start, end);
            }
            dismiss();
        }else{
            Toast.makeText(mContext, mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_error_timeComparing), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonDialogTimePickerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initView must come first so the buttons are wired, and addListener runs last so the
        // pickers are filled before their change listener is set.
        initView();
        initData();
        addListener();
    }

    private void initView(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams params = mBinding.dialogLl.getLayoutParams();
        // The container is 90% of the screen width; on a 1080 px screen that is 972 px.
        params.width = (int) (dm.widthPixels * 0.9f);
        // Posting queues the background change on the view's message queue, after this setup
        // finishes.
        mBinding.dialogLl.post(new Runnable() {
            @Override
            public void run() {
                mBinding.dialogLl.setBackgroundResource(DRAW_SELECT_BG);
            }
        });
        mBinding.titleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_selection_time));
        mBinding.hourTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_to));
        mBinding.leftBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        mBinding.rightBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
        mBinding.leftBtn.setOnClickListener(v-> onCancelClicked());
        mBinding.rightBtn.setOnClickListener(v-> onConfirmClicked());
    }

    private void initData(){

        mBinding.startTimeNpv.setTextItems(mStartTimeStrs);
        mBinding.endTimeNpv.setTextItems(mEndTimeStrs);

        // Takes the current hour of day, 0 to 23, as two digits.
        SimpleDateFormat format = new SimpleDateFormat("HH");
        String time = format.format(Calendar.getInstance().getTimeInMillis());
        int hour = Integer.parseInt(time);
        // Both pickers and both fields get the same hour, so with no change a confirm yields
        // (hour, hour + 1) and passes the start < end check.
        mBinding.startTimeNpv.setTextValue(hour);
        mBinding.endTimeNpv.setTextValue(hour);
        mStartTime = hour;
        mEndTime = hour;
    }

    private void addListener(){
        mBinding.startTimeNpv.setOnPickerChangedListener(this);
        mBinding.endTimeNpv.setOnPickerChangedListener(this);
    }

    /**
     * Uses mBinding, so it works only after onCreate has run, that is after the dialog is shown;
     * endTime is expected in the stored form, the end hour minus one.
     */
    public void setTime(int startTime, int endTime){
        mStartTime = startTime;
        mEndTime = endTime;
        mBinding.startTimeNpv.setTextValue(mStartTime);
        mBinding.endTimeNpv.setTextValue(mEndTime);
    }


    @Override
    public void OnPickerChanged(View view, String value) {
        // Keeps the text before the colon; "24:00" becomes 24, which the end branch stores as 23.
        value = value.substring(0, value.indexOf(":"));
        if (view.getId() == R.id.start_time_npv){
            mStartTime = Integer.parseInt(value);
        }else if(view.getId() == R.id.end_time_npv){
            mEndTime = Integer.parseInt(value) - 1;
        }
    }

    public OnTimeSelectedListener getOnTimeSelectedListener() {
        return mOnTimeSelectedListener;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectListener) {
        this.mOnTimeSelectedListener = onTimeSelectListener;
    }

    public interface OnTimeSelectedListener {
        void OnTimeSelected(int mStartTime, int endTime);
    }

}
