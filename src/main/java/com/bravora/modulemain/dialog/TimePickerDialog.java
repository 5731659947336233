/*
 * Shows an hour and minute picker dialog and reports the chosen time through
 * OnTimeSelectedListener, which decides whether the dialog closes. onCreate inflates the binding
 * and sets the pickers to 0 to 23 and 0 to 59, so setHour and setMinute work only after creation.
 * On confirm, the dialog reads each picker's selected text and parses it as an int. It then passes
 * the hour, the minute and a fixed second of zero to the listener. Cancel simply dismisses.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalvafen.device.R;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.databinding.MainDialogTimePickerBinding;
import com.bravora.modulesrc.SrcStringManager;

public class TimePickerDialog extends CommonDialog {
    private MainDialogTimePickerBinding mBinding;

    private OnTimeSelectedListener mOnTimeSelectedListener;

    public TimePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogTimePickerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.dialogCancelBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        mBinding.dialogCancelBtn.setTextColor(mContext.getResources().getColor(R.color.common_utils_black_20_transparent));
        mBinding.dialogConfirmBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
        mBinding.dialogConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.src_c1));
        mBinding.dialogTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devicesetting_time_select));
        mBinding.dialogCancelBtn.setOnClickListener((v) -> onViewClicked());
        mBinding.dialogConfirmBtn.setOnClickListener((v) -> onConfirmClicked());
        //设置小时最大值
        mBinding.hourTpv.setValueItems(0, 23);
        //设置分钟最大值
        mBinding.minTpv.setValueItems(0, 59);

        //使选中项上下线跟随选中项动态变化
        mBinding.dialogSelectedItemV.post(new Runnable() {
            @Override
            public void run() {
                //获取选定内容的高度，即一项的高度
                int h = mBinding.minTpv.getItemHeight();
                //把一项的高度赋值给分割线
                ViewGroup.LayoutParams params = mBinding.dialogSelectedItemV.getLayoutParams();
                // This runs from post(), so the highlight band is resized after the pickers have
                // been laid out. If an item is 48 px tall, the band becomes 48 px tall.
                params.height = h;
                mBinding.dialogSelectedItemV.setLayoutParams(params);
            }
        });
    }

    public void setHour(int hour) {
        // The value goes directly into the picker, whose range is 0 to 23.
        mBinding.hourTpv.setValue(hour);
    }

    public void setMinute(int minute) {
        mBinding.minTpv.setValue(minute);
    }

    public void onViewClicked() {
        dismiss();
    }

    public void onConfirmClicked() {
        // Without a listener, confirm does nothing and the dialog stays open.
        if (null != mOnTimeSelectedListener) {
            // parseInt reads the displayed text, so "07" gives 7. Text that is not an integer
            // throws NumberFormatException.
            int hour = Integer.parseInt(mBinding.hourTpv.getSelectText());
            int minute = Integer.parseInt(mBinding.minTpv.getSelectText());
            //判断结果若为true，即关闭该弹框。
            if (mOnTimeSelectedListener.onTimeSelected(hour, minute,0)) {
                dismiss();
            }
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        mOnTimeSelectedListener = listener;
    }

    public interface OnTimeSelectedListener {
        //返回true时关闭弹框
        boolean onTimeSelected(int hour, int minute, int second);
    }
}
