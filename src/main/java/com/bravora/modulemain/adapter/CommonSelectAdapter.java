/*
 * Backs a single-select list in which each entry pairs a value of type T with a label and a
 * selected flag. mCurrentSelectedPos records which entry is selected. A row click clears the old
 * entry, selects the clicked one, redraws both rows and stores the clicked value for
 * getSelectItemInfo.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.ItemSelectCommonBinding;

import java.util.ArrayList;
import java.util.List;

public class CommonSelectAdapter<T> extends RecyclerView.Adapter {

    private Context mContext;

    private List<DataItemInfo> mItemInfoList;

    /**
     * Index of the selected entry; it stays 0 when no default was added.
     */
    private int mCurrentSelectedPos;
    /**
     * Value of the last clicked entry; it is null until a row is clicked, even when a default
     * entry exists.
     */
    private T mSelectItemInfo;


    public CommonSelectAdapter(Context context) {
        this.mContext = context;
        this.mItemInfoList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSelectCommonBinding binding = ItemSelectCommonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SelectViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataItemInfo itemInfo = mItemInfoList.get(position);
        SelectViewHolder selectViewHolder = (SelectViewHolder) holder;

        boolean selected = itemInfo.isSelected();
        // Only the selected row shows the check icon and uses the src_c1 text colour; the others
        // use src_text_c1.
        selectViewHolder.mCheckIv.setVisibility(selected ? View.VISIBLE : View.GONE);
        selectViewHolder.mTextTv.setText(itemInfo.getText());
        selectViewHolder.mTextTv.setTextColor(selected ?
                mContext.getResources().getColor(R.color.src_c1) : mContext.getResources().getColor(R.color.src_text_c1)
        );

        if (selected) {
            // The selected index is set when a default item is added, and again while binding
            // the selected row.
            mCurrentSelectedPos = position;
        }

        // Example: with entry 2 selected, clicking row 4 clears entry 2 and rebinds it, moves the
        // index to 4, then sets entry 4 and rebinds it. Clicking the selected row clears and sets
        // the same entry, so it stays selected.
        selectViewHolder.itemView.setOnClickListener((View view) -> {
            mItemInfoList.get(mCurrentSelectedPos).setSelected(false);
            notifyItemChanged(mCurrentSelectedPos);
            mCurrentSelectedPos = position;

            DataItemInfo currentInfo = mItemInfoList.get(position);
            currentInfo.setSelected(true);
            notifyItemChanged(mCurrentSelectedPos);

            mSelectItemInfo = currentInfo.getData();
        });
    }

    public T getSelectItemInfo() {
        return mSelectItemInfo;
    }

    @Override
    public int getItemCount() {
        return mItemInfoList.size();
    }


    public void addItem(T data, String text, boolean isDefault) {
        DataItemInfo itemInfo = new DataItemInfo();
        itemInfo.setData(data);
        itemInfo.setText(text);
        itemInfo.setSelected(isDefault);
        if (isDefault) {
            // The list size before the append is the new entry's index, for example 2 when two
            // entries exist. With several defaults, the index ends on the last one added.
            mCurrentSelectedPos = mItemInfoList.size();
        }
        mItemInfoList.add(itemInfo);
    }


    class SelectViewHolder extends RecyclerView.ViewHolder {

        TextView mTextTv;
        ImageView mCheckIv;

        public SelectViewHolder(ItemSelectCommonBinding binding) {
            super(binding.getRoot());
            this.mTextTv = binding.itemSelectTv1;
            this.mCheckIv = binding.itemSelectIv;
        }
    }

    class DataItemInfo {
        private T data;
        private String text;
        private boolean isSelected;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }


    }
}
