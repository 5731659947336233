/*
 * Shows a titled list of MultiItemData in a vertical RecyclerView with confirm and cancel buttons,
 * and reports the chosen item on confirm. The views and the adapter are created only in onCreate
 * through init, so setData, the position and color setters and enableCancelButton need onCreate to
 * have run first, since they use mAdapter or the bound views. The adapter holds the selection; on
 * confirm the dialog reads the adapter's selected item and index, passes them with mTag to the
 * listener and then dismisses.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.MultiItemRecyclerAdapter;
import com.bravora.modulemain.databinding.MainDialogSelectChannelLayoutBinding;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.Locale;

/**
 * @Description : 多item选择弹窗
 */
public class MultiItemDialog extends CommonDialog {

    private Context mContext;
    private MainDialogSelectChannelLayoutBinding mBinding;

    private MultiItemRecyclerAdapter mAdapter;

    private OnMultiItemClickListener mOnMultiItemClickListener;

    /**
     * Caller-supplied value passed back unchanged as the first argument of onMultiItemClicked; it
     * stays 0 when the one-argument constructor is used.
     */
    private int mTag;

    public JARecyclerView mRecyclerView;
    public TextView mTitleTv;
    public TextView mConfirmTv;
    public TextView mCancelTv;
    public View mSelectLine;
    public View mDividerLine;

    public MultiItemDialog(Context context) {
        super(context);
        mContext = context;
    }

    public MultiItemDialog(Context context, int tag) {
        super(context);
        mContext = context;
        mTag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because inflation happens here, none of the view fields exist before the dialog is
        // created.
        mBinding = MainDialogSelectChannelLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        init();
    }

    private void init() {
        mRecyclerView = mBinding.recyclerView;
        mTitleTv = mBinding.selectChannelTv;
        mConfirmTv = mBinding.dialogConfirmTv;
        mCancelTv = mBinding.dialogCancelTv;
        mSelectLine = mBinding.selectLine;
        mDividerLine = mBinding.dialogDivider;

        mTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel_choose));
        mConfirmTv.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
        mCancelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        mConfirmTv.setOnClickListener(this::onConfirmClicked);
        mCancelTv.setOnClickListener(this::onCancelClicked);

        mAdapter = new MultiItemRecyclerAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The cast holds because init installs a LinearLayoutManager; the given position is placed at
     * the top edge with offset 0, and then stack-from-end is set on the same manager.
     */
    private void scrollTo(int position){
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(position,0);
        mLayoutManager.setStackFromEnd(true);
    }

    public void setData(List<MultiItemData> data) {
        mAdapter.setData(data);
    }

    /**
     * The adapter resolves the value to an index itself, so the scroll uses whatever index it
     * reports afterwards.
     */
    public void setPositionViaValue(int value) {
        mAdapter.setSelectIndexViaValue(value);
        scrollTo(mAdapter.getSelectIndex());
    }

    public void setPosition(int position){
        mAdapter.setSelectIndex(position);
        scrollTo(position);
    }

    public void setSelectedBackgroundColor(int selectedBackgroundColor) {
        mAdapter.setSelectedBackgroundColor(selectedBackgroundColor);
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mAdapter.setSelectedTextColor(selectedTextColor);
    }

    public void setUnselectedBackgroundColor(int unselectedBackgroundColor) {
        mAdapter.setUnselectedBackgroundColor(unselectedBackgroundColor);
    }

    public void setUnselectedTextColor(int unselectedTextColor) {
        mAdapter.setUnselectedTextColor(unselectedTextColor);
    }

    public void setMultiItemClickListener(OnMultiItemClickListener listener){
        mOnMultiItemClickListener = listener;
    }

    /**
     * The listener is called only when one is set and the adapter reports a selected item; its
     * boolean result is ignored, and the dialog dismisses in every case.
     */
    void onConfirmClicked(View view) {
        if (mOnMultiItemClickListener != null) {
            MultiItemData selectedData = mAdapter.getSelectedData();
            if (selectedData != null) {
                mOnMultiItemClickListener.onMultiItemClicked(mTag, selectedData, mAdapter.getSelectIndex());
            }
        }
        dismiss();
    }

    void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Shows the cancel button and its divider, and swaps the left-corner and right-corner
     * background selectors between the two buttons when the default locale lays out right-to-left.
     */
    public void enableCancelButton() {
        mCancelTv.setVisibility(View.VISIBLE);
        mDividerLine.setVisibility(View.VISIBLE);

        boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(
                Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        if ( isRTL ) {
            mCancelTv.setBackground(mContext.getDrawable(R.drawable.common_selector_corner_15_right));
            mConfirmTv.setBackground(mContext.getDrawable(R.drawable.common_selector_corner_15_left));
        } else {
            mCancelTv.setBackground(mContext.getDrawable(R.drawable.common_selector_corner_15_left));
            mConfirmTv.setBackground(mContext.getDrawable(R.drawable.common_selector_corner_15_right));
        }
    }

}
