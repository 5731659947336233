/*
 * Backs a multi-select list in which each entry pairs a value of type T with a label and a
 * selected flag, shown by a highlighted or normal check drawable. Entries are appended with
 * addItem, which does not notify the RecyclerView. Each bind installs a click listener for that
 * row. The listener first asks the optional ItemClickListener and, if it returns false, flips the
 * entry's flag and redraws the row. getSelectItemInfoList gathers the values of the selected
 * entries, and checkAll selects all of them.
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

public class CommonSelectCheckAdapter<T> extends RecyclerView.Adapter {

    /**
     * Payload for a toggled row. This class has no payload overload, so RecyclerView's default
     * forwards the payload to the full bind.
     */
    public static final String PAYLOAD_SELECT_TYPE = "Select";

    private Context mContext;
    /**
     * Optional; returning true consumes the click and leaves the entry unchanged.
     */
    private ItemClickListener<DataItemInfo> mListener;

    private List<DataItemInfo> mItemInfoList;


    public CommonSelectCheckAdapter(Context context) {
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
        // The check icon is always visible; the state is shown by the drawable, hig when selected
        // and normal otherwise.
        selectViewHolder.mCheckIv.setVisibility(View.VISIBLE);

        selectViewHolder.mCheckIv.setImageResource(
                selected ? R.drawable.x35_setting_list_select_hig : R.drawable.x35_setting_list_select_normal);
        selectViewHolder.mTextTv.setText(itemInfo.getText());
        selectViewHolder.mTextTv.setTextColor(selected ?
                mContext.getResources().getColor(R.color.src_c1) : mContext.getResources().getColor(R.color.src_text_c1)
        );

        // The listener is replaced on every bind and captures the position passed to that bind.
        selectViewHolder.itemView.setOnClickListener((View view) -> {
            DataItemInfo currentInfo = mItemInfoList.get(position);
            if (null != mListener && mListener.handleItemClick(position, currentInfo)) {
                return;
            }

            currentInfo.setSelected(!currentInfo.isSelected);
            // The rebind redraws the icon and text colour and installs a fresh listener.
            notifyItemChanged(position, PAYLOAD_SELECT_TYPE);
        });
    }

    /**
     * Builds a new list on each call, with the selected values in display order; the list is empty
     * when nothing is selected.
     */
    public List<T> getSelectItemInfoList() {
        List<T> selectedList = new ArrayList<>();
        for (DataItemInfo itemInfo : mItemInfoList) {
            if (itemInfo.isSelected) {
                selectedList.add(itemInfo.getData());
            }
        }
        return selectedList;
    }


    /**
     * Returns the live list, not a copy; changes made through it are not reported to the
     * RecyclerView.
     */
    public List<DataItemInfo> getItemList() {
        if (null == mItemInfoList) {
            mItemInfoList = new ArrayList<>();
        }
        return mItemInfoList;
    }


    /**
     * Selects every entry and rebinds all rows.
     */
    public void checkAll() {
        for (DataItemInfo itemInfo : mItemInfoList) {
            itemInfo.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener<DataItemInfo> listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItemInfoList.size();
    }


    /**
     * Appends without notifying, so the caller must refresh the RecyclerView; isDefault sets the
     * starting flag.
     */
    public void addItem(T data, String text, boolean isDefault) {
        DataItemInfo itemInfo = new DataItemInfo();
        itemInfo.setData(data);
        itemInfo.setText(text);
        itemInfo.setSelected(isDefault);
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

    public class DataItemInfo {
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

    public interface ItemClickListener<T> {
        /**
         * Returns true when the listener has handled the click, which stops the adapter from
         * toggling the entry.
         */
        boolean handleItemClick(int position, T info);
    }

}
