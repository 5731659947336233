/*
 * Shows purchasable goods as a single-choice list, where each row shows a formatted service text
 * and a channel count and is painted by its enabled and checked flags. setData fills the list and
 * sets the selected index. A row click moves the checked flag from the stored index to the clicked
 * row, repaints both rows through payload binds, then reports the index to the listener. The
 * GoodsInfo objects are shared with the caller, because getData returns the backing list and
 * clicks change checked flags in place.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemGoodsListBinding;
import com.bradelor.moduleperson.utils.StringFormatUtils;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 单选列表适配器
 */
public class GoodsListAdapter extends RecyclerView.Adapter {

    private static final String STR_CURRENCY_TYPE = "￥";
    private static final int DRAW_BG_NORMAL = R.drawable.person_shape_good_list_normal;
    private static final int DRAW_BG_CHECKED = R.drawable.person_shape_good_list_checked;
    private static final int COL_UNABLE = R.color.src_text_c3;
    private static final int COL_ENABLE = R.color.common_utils_black;
    private static final int COL_CHECKED = R.color.src_c1;

    private Context context;
    private List<GoodsInfo> mList;
    /**
     * Index of the checked row, or -1 when none has been clicked or passed in. Clicks toggle flags
     * rather than set them, so the item at this index is expected to already be checked.
     */
    private int mSelectGoodPos = -1;
    private OnClickGoodsListener mOnClickGoodsListener;

    public GoodsListAdapter(Context context){
        this.context = context;
        this.mList = new ArrayList<GoodsInfo>();
    }

    @NonNull
    @Override
    public GoodsListAdapter.ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PersonItemGoodsListBinding binding = PersonItemGoodsListBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ListHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListHolder viewHolder = (ListHolder) holder;
        GoodsInfo goodsInfo = mList.get(position);
        // The text is the ceil string, " - ", the channel count and the channel label; for a count
        // of 4 it ends in "- 4" followed by the label.
        viewHolder.mBinding.ceilTv.setText(StringFormatUtils.CloudCeil2String(context, goodsInfo.getService_ceil(), goodsInfo.getService_length())
                    + " - "
                    + goodsInfo.getChannel_count()
                    + context.getResources().getString(SrcStringManager.SRC_channel));
        // A disabled row gets a disabled container, which then does not run the click listener, so
        // the row can't be selected. It always shows the normal background and the muted colour,
        // even if flagged checked.
        if (goodsInfo.isEnable()) {
            viewHolder.mBinding.goodsMsgLl.setEnabled(true);
            if (goodsInfo.isChecked()) {
                viewHolder.mBinding.goodsMsgLl.setBackground(context.getResources().getDrawable(DRAW_BG_CHECKED));
                viewHolder.mBinding.ceilTv.setTextColor(context.getResources().getColor(COL_CHECKED));
            } else {
                viewHolder.mBinding.goodsMsgLl.setBackground(context.getResources().getDrawable(DRAW_BG_NORMAL));
                viewHolder.mBinding.ceilTv.setTextColor(context.getResources().getColor(COL_ENABLE));
            }
        } else {
            viewHolder.mBinding.goodsMsgLl.setEnabled(false);
            viewHolder.mBinding.goodsMsgLl.setBackground(context.getResources().getDrawable(DRAW_BG_NORMAL));
            viewHolder.mBinding.ceilTv.setTextColor(context.getResources().getColor(COL_UNABLE));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Any non-empty payload, such as the one posted by a click, only repaints the checked look
        // and its content is not read; an empty list falls back to the full bind.
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else{
            ListHolder viewHolder = (ListHolder) holder;
            GoodsInfo goodsInfo = mList.get(position);
            // Unlike the full bind, this does not read the enabled flag, so an unchecked row
            // always gets the enabled colour.
            if (goodsInfo.isChecked()) {
                viewHolder.mBinding.goodsMsgLl.setBackground(context.getResources().getDrawable(DRAW_BG_CHECKED));
                viewHolder.mBinding.ceilTv.setTextColor(context.getResources().getColor(COL_CHECKED));
            } else {
                viewHolder.mBinding.goodsMsgLl.setBackground(context.getResources().getDrawable(DRAW_BG_NORMAL));
                viewHolder.mBinding.ceilTv.setTextColor(context.getResources().getColor(COL_ENABLE));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }



    public class ListHolder extends RecyclerView.ViewHolder {

         public PersonItemGoodsListBinding mBinding;

        public ListHolder(PersonItemGoodsListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            binding.goodsMsgLl.setOnClickListener(this::onClickBg);
        }

        void onClickBg(View view){
            // A click can arrive when the holder has no adapter position, for example after its
            // row was removed; the click is skipped then.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // With no selection yet, only the clicked row is toggled; e.g. a first click on row 3
            // checks it and stores 3.
            if (mSelectGoodPos == -1) {
                mList.get(getAdapterPosition()).setChecked(!mList.get(getAdapterPosition()).isChecked());
                notifyItemChanged(getAdapterPosition(),"tahlia");
                mSelectGoodPos = getAdapterPosition();
            } else {
                // Clicking the row that is already selected does nothing and does not notify the
                // listener, so a click can't clear the selection.
                if (mSelectGoodPos == getAdapterPosition()){
                    return ;
                }
                // Unchecks the old row and checks the new one; e.g. moving from 1 to 4 repaints
                // rows 1 and 4 and stores 4.
                mList.get(mSelectGoodPos).setChecked(!mList.get(mSelectGoodPos).isChecked());
                notifyItemChanged(mSelectGoodPos,"tahlia");
                mList.get(getAdapterPosition()).setChecked(!mList.get(getAdapterPosition()).isChecked());
                notifyItemChanged(getAdapterPosition(),"tahlia");
                mSelectGoodPos = getAdapterPosition();
            }
            if (mOnClickGoodsListener != null) {
                // Reports the stored index, which by now equals the clicked position.
                mOnClickGoodsListener.onSelectGood(view, mSelectGoodPos) ;
            }
        }
    }
    public void setData(List<GoodsInfo> list,int selectPos) {
        mList.clear();
        // The index is stored without being checked against the list size or against the items'
        // checked flags.
        mSelectGoodPos = selectPos;
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changes made to it show on screen only after the
     * caller notifies the adapter.
     */
    public List<GoodsInfo> getData() {
        return mList;
    }

    public interface OnClickGoodsListener {
        /**
         * 选择的是position 项的商品
         * @param view
         * @param position
         */
        void onSelectGood(View view, int position);
    }

    public void setOnClickGoodsListener(OnClickGoodsListener onClickGoodsListener) {
        this.mOnClickGoodsListener = onClickGoodsListener;
    }
}
