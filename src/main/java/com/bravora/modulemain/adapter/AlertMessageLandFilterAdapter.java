/*
 * Backs a multi-select filter list in which each entry pairs a value of type T with an icon
 * resource, a label and a selected flag. Entries are appended with addItem, which does not notify
 * the RecyclerView. A row click first goes to the optional ItemClickListener; if that returns
 * false, the entry's flag flips and only that row is redrawn. Selection is shown by the check
 * icon's opacity, and getSelectItemInfoList gathers the values of the selected entries.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.databinding.ItemAlertMessageLandFilterBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息图标筛选适配器
 */
public class AlertMessageLandFilterAdapter<T> extends RecyclerView.Adapter {

    /**
     * Payload sent with a toggled row. The payload overload passes it to super, so the full bind
     * still runs.
     */
    public static final String PAYLOAD_SELECT_TYPE = "Select";

    private Context mContext;
    /**
     * Optional; returning true from it consumes the click and stops the toggle.
     */
    private ItemClickListener<DataItemInfo> mListener;

    private List<DataItemInfo> mItemInfoList;


    public AlertMessageLandFilterAdapter(Context context) {
        this.mContext = context;
        this.mItemInfoList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAlertMessageLandFilterBinding binding = ItemAlertMessageLandFilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SelectViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataItemInfo itemInfo = mItemInfoList.get(position);
        SelectViewHolder selectViewHolder = (SelectViewHolder) holder;
        boolean selected = itemInfo.isSelected();

        // The check icon is always shown; selection is expressed by alpha, 1 when selected and
        // 0.35 when not.
        if (selectViewHolder.mCheckIv.getVisibility() != View.VISIBLE) {
            selectViewHolder.mCheckIv.setVisibility(View.VISIBLE);
        }

        // The view tag holds the last applied state and is null on a fresh holder. Alpha is
        // therefore set only on the first bind or when the state changed. The Boolean is unboxed
        // for the comparison.
        Boolean oldSelected = (Boolean) selectViewHolder.mCheckIv.getTag();
        if (null == oldSelected || oldSelected != selected) {
            selectViewHolder.mCheckIv.setTag(selected);
            selectViewHolder.mCheckIv.setAlpha(selected ? 1f : 0.35f);
        }

        final String typeTvText = selectViewHolder.mTypeTv.getText().toString();
        // The label is set only when it differs from the text already shown, which avoids needless
        // text updates on rebind.
        if (TextUtils.isEmpty(typeTvText) || !typeTvText.equals(itemInfo.getText())) {
            selectViewHolder.mTypeTv.setText(itemInfo.getText());
        }

        // Same tag caching for the icon. The Integer is unboxed, so resource ids are compared by
        // value.
        Integer oldResId = (Integer) selectViewHolder.mTypeIv.getTag();
        if (null == oldResId || oldResId != itemInfo.getResId()) {
            selectViewHolder.mTypeIv.setTag(itemInfo.getResId());
            selectViewHolder.mTypeIv.setImageResource(itemInfo.getResId());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // RecyclerView's default payload bind forwards to the two-argument bind, so a payload
        // update still runs all the checks above.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Builds a new list on each call with the values of the selected entries in display order; the
     * list is empty when none is selected.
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
    public List<DataItemInfo> getItemInfoList() {
        if (null == mItemInfoList) {
            mItemInfoList = new ArrayList<>();
        }
        return mItemInfoList;
    }


    public void setItemClickListener(ItemClickListener<DataItemInfo> listener) {
        this.mListener = listener;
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

    /**
     * Does not notify, so the caller must refresh the RecyclerView after clearing.
     */
    public void clear() {
        mItemInfoList.clear();
    }

    @Override
    public int getItemCount() {
        return mItemInfoList.size();
    }


    /**
     * Appends without notifying. isDefault sets the initial flag, and several entries may start
     * selected.
     */
    public void addItem(T data, int resId, String text, boolean isDefault) {
        DataItemInfo itemInfo = new DataItemInfo();
        itemInfo.setData(data);
        itemInfo.setResId(resId);
        itemInfo.setText(text);
        itemInfo.setSelected(isDefault);
        mItemInfoList.add(itemInfo);
    }


    class SelectViewHolder extends RecyclerView.ViewHolder {

        ImageView mTypeIv;
        TextView mTypeTv;
        ImageView mCheckIv;

        public SelectViewHolder(ItemAlertMessageLandFilterBinding binding) {
            super(binding.getRoot());
            this.mTypeIv = binding.typeIv;
            this.mTypeTv = binding.typeTv;
            this.mCheckIv = binding.selectIv;

            // The position is read at click time. getAdapterPosition returns a negative value when
            // the holder has no current position, and an index past the end of the list is also
            // ignored.
            binding.getRoot().setOnClickListener(v -> {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition < 0 || adapterPosition >= mItemInfoList.size()) {
                    return;
                }

                DataItemInfo itemInfo = mItemInfoList.get(adapterPosition);
                if (null != mListener && mListener.handleItemClick(adapterPosition, itemInfo)) {
                    return;
                }

                itemInfo.setSelected(!itemInfo.isSelected);
                notifyItemChanged(adapterPosition, PAYLOAD_SELECT_TYPE);
            });
        }
    }

    /**
     * Inner rather than static, so it shares the adapter's type T.
     */
    public class DataItemInfo {
        private T data;
        private int resId;
        private String text;
        private boolean isSelected;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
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
         * Returns true when the listener has handled the click itself, which stops the adapter
         * from toggling the entry.
         */
        boolean handleItemClick(int position, T info);
    }

}
