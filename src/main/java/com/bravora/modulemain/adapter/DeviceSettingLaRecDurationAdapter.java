/*
 * Shows a list of duration choices, one row per ItemInfo, with a check mark on the row whose item
 * is marked selected. The selection is kept in the ItemInfo objects themselves. Binding reads that
 * state. A row click moves it: every selected item is cleared, the tapped one is marked, the
 * changed rows are rebound, and the tapped duration and position go to the registered listener.
 * The caller fills the list through addItem and must notify the adapter itself.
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

import com.bravora.modulemain.databinding.MainItemSettingLaRecDurationBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingLaRecDurationAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ItemInfo> mItemInfoList;
    /**
     * Set while a selected row is bound and updated on click. The click handler finds the row to
     * clear from the items' selected state.
     */
    private int mCurrentSelectedPos;
    private OnDurationSecItemClickListener mOnDurationSecItemClickListener;


    public DeviceSettingLaRecDurationAdapter(Context context) {
        mContext = context;
        mItemInfoList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DurationSecSelectItemHolder(MainItemSettingLaRecDurationBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false)) ;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemInfo itemInfo = mItemInfoList.get(position);
        // A null entry binds nothing and gets no click handler.
        if (itemInfo == null) return;
        DurationSecSelectItemHolder durationSecSelectItemHolder = (DurationSecSelectItemHolder) holder;
        boolean isSelected = itemInfo.isSelected();
        durationSecSelectItemHolder.mCheckIv.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        // The int duration fills the format placeholder of the shared string resource through
        // String.format.
        String durationDesc = String.format(mContext.getResources().getString(SrcStringManager.SRC_plural), itemInfo.getDuration());
        durationSecSelectItemHolder.mDurationSecondTv.setText(durationDesc);
        if (isSelected)
            mCurrentSelectedPos = position;

        // The handler keeps the position passed at bind time; notifyItemChanged below rebinds the
        // row, which replaces the handler.
        durationSecSelectItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing and does not reach the
                // listener.
                if (mItemInfoList.get(position).isSelected()) {
                    return;
                }
                // Clears every selected item, not just one, so afterwards exactly the tapped item
                // is selected. Example: durations 15, 30 and 60 with 30 selected; tapping 60
                // clears index 1, selects index 2, rebinds both rows and reports (60, 2).
                for (int i = 0; i < mItemInfoList.size(); i++) {
                    ItemInfo previousSelected = mItemInfoList.get(i);
                    if (previousSelected != null && previousSelected.isSelected()) {
                        previousSelected.setSelected(false);
                        notifyItemChanged(i);
                    }
                }
                mCurrentSelectedPos = position;
                ItemInfo currentSelected = mItemInfoList.get(mCurrentSelectedPos);
                currentSelected.setSelected(true);
                notifyItemChanged(mCurrentSelectedPos);
                // The listener is optional and runs only after the selection has moved and the row
                // refreshes have been requested.
                if (mOnDurationSecItemClickListener != null) {
                    mOnDurationSecItemClickListener.onDurationSecItemClick(currentSelected.getDuration(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemInfoList.size();
    }

    static class DurationSecSelectItemHolder extends RecyclerView.ViewHolder {

        TextView mDurationSecondTv;
        ImageView mCheckIv;

        DurationSecSelectItemHolder(@NonNull MainItemSettingLaRecDurationBinding binding) {
            super(binding.getRoot());
            this.mDurationSecondTv = binding.laRecDurationSecondTv;
            this.mCheckIv = binding.laRecDurationCheckIv;
        }
    }

    public static class ItemInfo {
        private int mDuration;
        private boolean mSelected;

        public int getDuration() {
            return mDuration;
        }

        public void setDuration(int duration) {
            this.mDuration = duration;
        }

        public boolean isSelected() {
            return mSelected;
        }

        public void setSelected(boolean selected) {
            this.mSelected = selected;
        }
    }

    /**
     * Replaces the whole list rather than appending, and only when the argument holds at least one
     * item; null or empty input keeps the current items. Nothing is notified here, so the rows on
     * screen change only after the caller notifies the adapter.
     */
    public void addItem(List<ItemInfo> itemInfoList) {
        if (itemInfoList != null && !itemInfoList.isEmpty()) {
            if (mItemInfoList == null) {
                mItemInfoList = new ArrayList<>();
            } else {
                mItemInfoList.clear();
            }
            mItemInfoList.addAll(itemInfoList);
        }
    }

    public void setOnItemClickListener(OnDurationSecItemClickListener onDurationSecItemClickListener) {
        mOnDurationSecItemClickListener = onDurationSecItemClickListener;
    }

    /**
     * Receives the chosen duration value and its row index after the selection moves to a
     * different row.
     */
    public interface OnDurationSecItemClickListener {
        void onDurationSecItemClick(int duration, int position);
    }
}
