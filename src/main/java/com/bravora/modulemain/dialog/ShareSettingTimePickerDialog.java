/*
 * Shows a year, month and day picker dialog with cancel and confirm buttons, built from a view
 * binding that is inflated in onCreate. Callers set the year range and the selected year, month
 * and day through setters that write straight into the picker views. Because mBinding is only
 * assigned in onCreate, those setters work only after the dialog has been created, for example
 * after show(). The cancel button dismisses the dialog.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalvafen.device.R;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.databinding.MainDialogTimePickerShareSettingBinding;
import com.bravora.modulesrc.SrcStringManager;

public class ShareSettingTimePickerDialog extends CommonDialog {

    private MainDialogTimePickerShareSettingBinding mBinding;
    private OnDateSelectListener mListener;

    public ShareSettingTimePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated here rather than in the constructor, so mBinding stays null
        // until the dialog is created.
        mBinding = MainDialogTimePickerShareSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        // Button labels come from string resources each time the dialog is created, replacing
        // whatever text the layout declares.
        mBinding.dialogCancelBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        mBinding.dialogCancelBtn.setTextColor(mContext.getResources().getColor(R.color.common_utils_black_20_transparent));
        mBinding.dialogConfirmBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
        mBinding.dialogConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.src_c1));
        // Cancel only dismisses through onViewClicked and calls no listener.
        mBinding.dialogCancelBtn.setOnClickListener((v) -> onViewClicked());
        mBinding.dialogConfirmBtn.setOnClickListener(this::onClickConfirm);
        //设置月份最大值
        mBinding.monthTpv.setValueItems(1, 12);
        //设置日期最大值
        mBinding.dayTpv.setValueItems(1, 31);
    }

    public void setTitleView(String title) {
        mBinding.dialogTitleTv.setText(title);
    }

    public void setYear(int year) {
        mBinding.yearTpv.setValue(year);
    }

    public void setMonth(int month) {
        mBinding.monthTpv.setValue(month);
    }

    public void setDay(int day) {
        mBinding.dayTpv.setValue(day);
    }

    //设置年份范围
    public void setYearValue(int min,int max) {
        // initView gives month a fixed range of 1 to 12 and day a fixed range of 1 to 31, whatever
        // month is selected. The year picker gets no range there, so callers supply its bounds
        // here.
        mBinding.yearTpv.setValueItems(min, max);
    }

    public void onViewClicked() {
        dismiss();
    }

    void onClickConfirm(View v){
    }

    /**
     * 日期选择后的回调接口
     */
    public interface OnDateSelectListener {
        void onDateSelected();
    }

    /**
     * 设置选择日期监听事件
     *
     * @param listener     设置的监听事件
     */
    public void setDateSelectListener(OnDateSelectListener listener) {
        // Stores the listener, replacing any earlier one.
        this.mListener = listener;
    }
}
