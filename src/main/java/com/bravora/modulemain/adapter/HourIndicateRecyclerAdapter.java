/*
 * Shows the 24 hours of a day as tappable cells and converts between them and an integer bitmask
 * in which bit i stands for hour i. setData decodes a mask, plus an optional second mask that only
 * changes the text colour of unchecked hours, and refreshes the list. toIntegerValue encodes the
 * current state back and records whether every hour is checked. A tap first asks the registered
 * listener and flips the hour only when it returns true, so with no listener taps change nothing.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemSettingPirScheduleHourLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class HourIndicateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cells per row: once setParentWidth has supplied a width, each cell gets a sixth of it.
     */
    public static final int COLUMN_COUNT = 6;
    private Context mContext;
    private List<Boolean> mData;
    private List<Boolean> mDisableData;
    private int mParentWidth;
    private boolean mIsAllChecked;
    private OnHourItemChangeListener mOnHourItemChangeListener;
    /**
     * Binding from the most recent onCreateViewHolder call. HourHolder's field initializers and
     * constructor read it, so it must be assigned before each holder is built.
     */
    private MainItemSettingPirScheduleHourLayoutBinding mBinding;

    public HourIndicateRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        mDisableData = new ArrayList<>();
        boolean init = false;
        // Both lists start with 24 false entries, and getItemCount, setData and toIntegerValue all
        // rely on this fixed size.
        for (int i = 0; i < 24; i++) {
            mData.add(init);
            mDisableData.add(init);
        }
    }

    @NonNull
    @Override
    public HourHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mBinding = MainItemSettingPirScheduleHourLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        View root = mBinding.getRoot();
        // With no width yet (0), the layout's own width stays. A 1080 px parent gives 1080 / 6 =
        // 180 px cells.
        if (mParentWidth > 0) {
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = mParentWidth / COLUMN_COUNT;
            root.setLayoutParams(layoutParams);
        }
        return new HourHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HourHolder hourHolder = (HourHolder) holder;
        // The width is applied again on bind because a holder created before setParentWidth would
        // otherwise keep its old width.
        if (mParentWidth > 0) {
            ViewGroup.LayoutParams layoutParams = hourHolder.itemView.getLayoutParams();
            layoutParams.width = mParentWidth / COLUMN_COUNT;
            hourHolder.itemView.setLayoutParams(layoutParams);
        }
        hourHolder.hourTv.setText(position + "h");
        boolean val = mData.get(position);
        // Checked hours show the marker and white text. Unchecked ones hide it and take one of two
        // colours, chosen by the matching bit of the second mask.
        if (val) {
            hourHolder.hourIv.setVisibility(View.VISIBLE);
            hourHolder.hourTv.setTextColor(mContext.getResources().getColor(R.color.common_utils_white));
        } else {
            hourHolder.hourIv.setVisibility(View.GONE);
            boolean enable = mDisableData.get(position);
            if (enable) {
                hourHolder.hourTv.setTextColor(mContext.getResources().getColor(R.color.src_line_c9));
            } else {
                hourHolder.hourTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setParentWidth(int parentWidth) {
        mParentWidth = parentWidth;
        notifyDataSetChanged();
    }

    public void setData(int data) {
        setData(data, 0);
    }

    /**
     * Reads the low 24 bits, lowest first: data 5 (binary 101) checks hours 0 and 2. Higher bits
     * are ignored, and the one-argument overload clears every second-mask flag.
     */
    public void setData(int data, int disableData) {
        boolean init = false;
        for (int i = 0; i < 24; i++) {
            if ((data & 0x01) > 0) {
                mData.set(i, true);
            } else {
                mData.set(i, init);
            }
            data >>= 1;
        }
        for (int j = 0; j < 24; j++) {
            if ((disableData & 0x01) > 0) {
                mDisableData.set(j, true);
            } else {
                mDisableData.set(j, init);
            }
            disableData >>= 1;
        }
        notifyDataSetChanged();
    }

    public void setHourItemChangeListener(OnHourItemChangeListener onHourItemChangeListener) {
        mOnHourItemChangeListener = onHourItemChangeListener;
    }

    /**
     * Returns the adapter's own list, so changes made through it alter the state without any
     * refresh.
     */
    public List<Boolean> getData() {
        return mData;
    }

    public boolean getItemVal(int position) {
        Boolean val = mData.get(position);
        if (val != null) {
            return val;
        } else {
            return false;
        }
    }

    /**
     * Out-of-range positions are ignored. No refresh is sent, so the cell looks unchanged until
     * its next bind.
     */
    public void changeItemTo(int position, boolean val) {
        if (position >= 0 && position < mData.size()) {
            mData.set(position, val);
        }
    }

    public boolean isAllChecked() {
        return mIsAllChecked;
    }

    /**
     * Walks from hour 23 down to 0, setting the low bit for each checked hour and shifting left
     * before every hour except the last, so hour i lands on bit i. With only hours 0 and 2 checked
     * the result is 5. This also updates the flag read by isAllChecked, which stays stale until
     * this method runs.
     */
    public int toIntegerValue() {
        int outValue = 0;
        mIsAllChecked = true;
        for (int i = mData.size() - 1; i >= 0; i--) {
            boolean isChecked = mData.get(i);
            if (isChecked) {
                outValue |= 0x01;
            } else {
                mIsAllChecked = false;
            }
            if (i != 0) {
                outValue <<= 1;
            }
        }
        return outValue;
    }

    public interface OnHourItemChangeListener {
        boolean onHourItemChanged(boolean isChecked, int position);
    }

    public class HourHolder extends RecyclerView.ViewHolder {
        TextView hourTv  = mBinding.itemHourTv;
        ImageView hourIv = mBinding.itemHourIv;
        RelativeLayout hourLl;
        public HourHolder(@NonNull View itemView) {
            super(itemView);
            mBinding.itemHourRl.setOnClickListener(view -> onItemClicked());
        }

        void onItemClicked() {
            int position = getAdapterPosition();
            if (position < 0 || position >= mData.size()) {
                return;
            }

            // The listener sees the proposed new state. If it returns false, or no listener is
            // set, the hour stays as it was.
            boolean result = !mData.get(position);
            boolean isApproved = false;
            if (mOnHourItemChangeListener != null) {
                isApproved = mOnHourItemChangeListener.onHourItemChanged(result, position);
            }

            if (isApproved) {
                mData.set(position, result);
                notifyItemChanged(position);
            }
        }
    }
}
