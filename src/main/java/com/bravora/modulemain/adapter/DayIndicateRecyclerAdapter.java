/*
 * Shows seven day labels, Sunday first, as a single-selection strip; the selected index starts at
 * 0. Clicking a different day moves the selection, informs the listener and rebinds every row, so
 * the highlight colour and underline move. When a parent width is set, each new item is given one
 * seventh of it.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemSettingPirScheduleDayLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class DayIndicateRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int COLUMN_COUNT = 7;

    /**
     * This order fixes the index mapping reported to the listener: 0 is Sunday and 6 is Saturday,
     * unless setData replaces the labels.
     */
    private static final int[] CONTENT_LIST = new int[]{
            SrcStringManager.SRC_Sunday, SrcStringManager.SRC_Monday, SrcStringManager.SRC_Tuesday,
            SrcStringManager.SRC_Wednesday, SrcStringManager.SRC_Thursday, SrcStringManager.SRC_Friday,
            SrcStringManager.SRC_Saturday};

    private Context mContext;
    private int mSelectedIndex;
    private List<String> mData;
    private OnDayItemClickListener mOnDayItemClickListener;
    private int mParentWidth;

    /**
     * Holds the most recently inflated binding. The DayHolder constructor reads it, so a holder
     * must be built right after the inflate in onCreateViewHolder.
     */
    private MainItemSettingPirScheduleDayLayoutBinding mBinding;

    public DayIndicateRecyclerAdapter(Context context) {
        mContext = context;
        mSelectedIndex = 0;
        mData = new ArrayList<>();
        for (int item : CONTENT_LIST) {
            mData.add(context.getResources().getString(item));
        }
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mBinding = MainItemSettingPirScheduleDayLayoutBinding.inflate(LayoutInflater.from(mContext),
                parent, false);
        View root = mBinding.getRoot();
        // A width of zero (unset) keeps the layout's own width. The division is integer, so 720 /
        // 7 gives 102 per item and leaves 6 pixels unused.
        if (mParentWidth > 0) {
            int width = mParentWidth / COLUMN_COUNT;
            root.getLayoutParams().width = width;
            root.setLayoutParams(root.getLayoutParams());
        }
        return new DayHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DayHolder dayHolder = (DayHolder) holder;
        dayHolder.dayTv.setText(mData.get(position));
        // The selected row gets the src_c1 colour and a visible line. Other rows use INVISIBLE
        // rather than GONE, so the line keeps its space and every row keeps the same height.
        if (mSelectedIndex == position) {
            dayHolder.dayTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
            dayHolder.lineV.setVisibility(View.VISIBLE);
        } else {
            dayHolder.dayTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
            dayHolder.lineV.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public int getSelectedDayIndex() {
        return mSelectedIndex;
    }

    /**
     * Only holders created after this call get the new width, because onBindViewHolder never
     * resizes an existing root.
     */
    public void setParentWidth(int width) {
        mParentWidth = width;
        notifyDataSetChanged();
    }

    /**
     * Replaces the labels but keeps mSelectedIndex unchanged; a null list leaves the strip empty.
     */
    public void setData(List<String> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setDayItemClickListener(OnDayItemClickListener listener) {
        mOnDayItemClickListener = listener;
    }

    public class DayHolder extends RecyclerView.ViewHolder {

        TextView dayTv;
        View lineV;

        public DayHolder(View itemView) {
            super(itemView);

            dayTv = mBinding.itemDayTv;
            lineV = mBinding.itemLineV;
            mBinding.itemDayRl.setOnClickListener(view -> {
                onItemClicked();
            });
        }

        void onItemClicked() {
            int index = getAdapterPosition();
            if (index < 0 || index >= mData.size()) {
                return;
            }
            // Clicking the day that is already selected does nothing, and the listener is not
            // called.
            if (mSelectedIndex == index) {
                return;
            }

            // The selection is updated before the callback, so getSelectedDayIndex called inside
            // the listener already returns the new index.
            mSelectedIndex = index;
            if (mOnDayItemClickListener != null) {
                mOnDayItemClickListener.onDayItemClicked(index);
            }
            notifyDataSetChanged();
        }
    }

    public interface OnDayItemClickListener {

        void onDayItemClicked(int index);
    }

}
