/*
 * Shows a dialog that lists WeekdayInfo items in a horizontal grid of three rows, with cancel and
 * confirm text buttons. Taps on both buttons are reported to a single DialogTextViewListener. The
 * adapter is created in onCreate, so callers fill it with setWeekData after the dialog is created.
 * On confirm, callers read the chosen days back with getSelectedData. Cancel dismisses before
 * notifying the listener; confirm only notifies, so the caller decides when to close.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.WeekdayRecyclerAdapter;
import com.bravora.modulemain.databinding.MainDialogSelectWeekdayLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class WeekdaySettingDialog extends CommonDialog implements View.OnClickListener {

    private DialogTextViewListener mListener;
    private Context mContext;

    private MainDialogSelectWeekdayLayoutBinding mBinding;
    private WeekdayRecyclerAdapter mAdapter;

    public WeekdaySettingDialog(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogSelectWeekdayLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        init();
    }

    private void init() {
        mBinding.selectWeekTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devicesetting_alarm_Select_copy_date));
        mBinding.dialogLeftTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        mBinding.dialogRightTv.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
        mBinding.dialogRightTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
        mBinding.dialogLeftTv.setOnClickListener(this);
        mBinding.dialogRightTv.setOnClickListener(this);
        mAdapter = new WeekdayRecyclerAdapter(mContext);
        // With HORIZONTAL orientation the span count of 3 is the number of rows, so items fill
        // each column top to bottom. Seven items make three columns of 3, 3 and 1.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.HORIZONTAL, false));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    public void setWeekData(List<WeekdayRecyclerAdapter.WeekdayInfo> data) {
        // Selection is later read back from the adapter's data in getSelectedData.
        mAdapter.setData(data);
    }

    public List<Integer> getSelectedData() {
        // Returns null rather than an empty list when nothing is selected, so callers must
        // null-check. Example: with days 2 and 4 selected out of seven, the result is [2, 4] in
        // adapter order.
        List<Integer> data = null;
        for (WeekdayRecyclerAdapter.WeekdayInfo info : mAdapter.getData()) {
            if (info.isSelect()) {
                if (null == data) {
                    data = new ArrayList<>();
                }
                data.add(info.getDay());
            }
        }
        return data;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id. The listener receives the clicked view and can
        // compare ids the same way.
        if (v.getId() == R.id.dialog_left_tv) {
            // Dismissed before the callback, so for cancel the listener sees an already closed
            // dialog.
            dismiss();
            if (null != mListener) {
                mListener.onClickDialogTextView(v);
            }
        } else if (v.getId() == R.id.dialog_right_tv) {
            // Confirm does not dismiss; the listener must close the dialog, for example after
            // checking getSelectedData.
            if (null != mListener) {
                mListener.onClickDialogTextView(v);
            }
        }
    }

    public interface DialogTextViewListener {
        /**
         * 点击回调,确认或者取消
         *
         * @param v
         */
        void onClickDialogTextView(View v);
    }

    public void setOnClickDialogTextViewListener(DialogTextViewListener listener) {
        mListener = listener;
    }
}
