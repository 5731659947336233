/*
 * Lets the user pick weekdays for a recording schedule and see its from and to times, then reports
 * the result to an OnScheduleChangedListener instead of saving it. show() starts a new schedule,
 * while show(info) edits new objects made from an existing one; both set mIsNew and redraw.
 * Tapping a weekday toggles its flag in mInfo and redraws. Tapping a time only tells the listener,
 * which must change mInfo and call updateView for the new time to appear. Confirm hands mInfo back
 * without closing the dialog.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.RecordScheduleRecyclerAdapter;
import com.bravora.modulemain.databinding.MainDialogSettingScheduleLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class RecordScheduleDialog extends CommonDialog {

    private MainDialogSettingScheduleLayoutBinding mBinding;

    private RecordScheduleRecyclerAdapter.RecordScheduleInfo mInfo;
    private RecordScheduleRecyclerAdapter.RecordScheduleInfo mCompareInfo;
    /**
     * True after show() and false after show(info) with a non-null argument; passed on to
     * onScheduleConfirm.
     */
    private boolean mIsNew;
    private OnScheduleChangedListener mListener;
    /**
     * Both lists are filled in Sunday-to-Saturday order, so index i lines up with dayChecked[i].
     */
    List<View> viewList = new ArrayList<>();
    List<TextView> textViewList = new ArrayList<>();

    public RecordScheduleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogSettingScheduleLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // With cancel disabled, back presses and outside taps do not close it; in this class only
        // the cancel button calls dismiss.
        setCancelable(false);
        initData();
        initView();
    }

    private void initData() {
        // Placeholder until show replaces it; onCreate runs during the first super.show(), before
        // show sets its own mInfo.
        mInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
    }

    private void initView() {
        viewList.add(mBinding.sunV);
        viewList.add(mBinding.monV);
        viewList.add(mBinding.tueV);
        viewList.add(mBinding.wedV);
        viewList.add(mBinding.thuV);
        viewList.add(mBinding.friV);
        viewList.add(mBinding.satV);
        textViewList.add(mBinding.sunTv);
        textViewList.add(mBinding.monTv);
        textViewList.add(mBinding.tueTv);
        textViewList.add(mBinding.wedTv);
        textViewList.add(mBinding.thuTv);
        textViewList.add(mBinding.friTv);
        textViewList.add(mBinding.satTv);
        mBinding.fromTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_from));
        mBinding.toTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_to));

        textViewList.get(0).setText(mContext.getResources().getString(SrcStringManager.SRC_Sunday));
        textViewList.get(1).setText(mContext.getResources().getString(SrcStringManager.SRC_Monday));
        textViewList.get(2).setText(mContext.getResources().getString(SrcStringManager.SRC_Tuesday));
        textViewList.get(3).setText(mContext.getResources().getString(SrcStringManager.SRC_Wednesday));
        textViewList.get(4).setText(mContext.getResources().getString(SrcStringManager.SRC_Thursday));
        textViewList.get(5).setText(mContext.getResources().getString(SrcStringManager.SRC_Friday));
        textViewList.get(6).setText(mContext.getResources().getString(SrcStringManager.SRC_Saturday));

        mBinding.cancelIv.setOnClickListener(this::onCancelClicked);
        mBinding.confirmIv.setOnClickListener(this::onConfirmClicked);
        mBinding.sunLl.setOnClickListener(v -> onOneClicked());
        mBinding.monLl.setOnClickListener(v -> onTwoClicked());
        mBinding.tueLl.setOnClickListener(v -> onThreeClicked());
        mBinding.wedLl.setOnClickListener(v -> onFourClicked());
        mBinding.thuLl.setOnClickListener(v -> onFiveClicked());
        mBinding.friLl.setOnClickListener(v -> onSixClicked());
        mBinding.satLl.setOnClickListener(v -> onSevenClicked());
        mBinding.fromTv.setOnClickListener(this::onFormOrToClicked);
        mBinding.toTv.setOnClickListener(this::onFormOrToClicked);
    }

    @Override
    public void show() {
        // Called first because the first show runs onCreate, which creates the mBinding that
        // updateView needs.
        super.show();

        mIsNew = true;
        mInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
        mCompareInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo();
        updateView();
    }

    public void show(RecordScheduleRecyclerAdapter.RecordScheduleInfo info) {
        if (info == null) {
            show();
        } else {
            super.show();

            mIsNew = false;
            // Two separate objects from the same source: edits go to mInfo, while mCompareInfo
            // keeps a second instance as it was when shown.
            mInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo(info);
            mCompareInfo = new RecordScheduleRecyclerAdapter.RecordScheduleInfo(info);
            updateView();
        }


    }

    public void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Leaves the dialog open, so the listener decides whether to dismiss; isEmpty comes from
     * mInfo.isEmptyChecked().
     */
    public void onConfirmClicked(View view) {
        if (mListener != null) {
            mListener.onScheduleConfirm(mInfo, mIsNew, mInfo.isEmptyChecked());
        }
    }

    public void onOneClicked() {
        handleWeekClicked(0);
    }

    public void onTwoClicked() {
        handleWeekClicked(1);
    }
    public void onThreeClicked() {
        handleWeekClicked(2);
    }

    public void onFourClicked() {
        handleWeekClicked(3);
    }

    public void onFiveClicked() {
        handleWeekClicked(4);
    }

    public void onSixClicked() {
        handleWeekClicked(5);
    }

    public void onSevenClicked() {
        handleWeekClicked(6);
    }

    public void onFormOrToClicked(View view) {
        if (mListener != null) {
            // isStartTime is true only for from_tv, so a tap on the to field reports false.
            mListener.onScheduleTimeClicked(mInfo, view.getId() == R.id.from_tv);
        }
    }

    private void handleWeekClicked(int index) {
        boolean[] dayChecked = mInfo.getDayChecked();
        // Flips the flag in the array getDayChecked returns; for example index 2 (Tuesday) goes
        // from false to true, and its tile turns selected on redraw.
        dayChecked[index] = !dayChecked[index];
        updateView();
    }

    public void updateView() {
        mBinding.fromTv.setText(mInfo.getFromTime());
        mBinding.toTv.setText(mInfo.getToTime());

        boolean[] dayChecked = mInfo.getDayChecked();

        // Loops over dayChecked's length, so the array may hold at most seven entries, one per
        // view.
        for (int i = 0; i < dayChecked.length; i++) {
            viewList.get(i).setBackgroundResource(dayChecked[i] ? R.drawable.main_shape_item_schedule_week_selected : R.drawable.main_shape_item_schedule_week_normal);
        }
    }

    public void setOnScheduleChangedListener(OnScheduleChangedListener listener) {
        mListener = listener;
    }

    public interface OnScheduleChangedListener {

        void onScheduleConfirm(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean isNew, boolean isEmpty);

        void onScheduleTimeClicked(RecordScheduleRecyclerAdapter.RecordScheduleInfo info, boolean isStartTime);
    }
}
