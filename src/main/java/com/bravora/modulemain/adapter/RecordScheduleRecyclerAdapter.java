/*
 * Shows recording schedule entries in a RecyclerView, each with a from and to time and seven
 * weekday markers starting at Sunday, with a multi-select edit mode for deleting entries. The
 * adapter owns its list: setData copies entries in, addData puts a new one on top, and
 * deleteSelectedData removes those flagged checked. Outside edit mode a row tap stores its
 * position in mSelectIndex and hands the entry to OnScheduleChangedListener, so the caller can
 * change it and then call updateData to redraw that row. In edit mode a tap toggles the entry's
 * checked flag, recomputes mIsAllChecked and passes it to onAllCheckedChanged.
 * OnCountChangeListener hears the new size after each set, add or delete.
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
import com.bravora.modulemain.databinding.MainItemSettingScheduleLayoutBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述: 用于录像计划的RecyclerView适配器
 */
public class RecordScheduleRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter and never replaced, only cleared and refilled; getData hands out this
     * same list.
     */
    private List<RecordScheduleInfo> mData;
    private boolean mIsEditMode;//当前处于编辑模式
    private boolean mIsAllChecked;//全部条目被选中

    /**
     * Position of the last row tapped outside edit mode; starts at 0 and is not shifted when rows
     * are added or removed.
     */
    private int mSelectIndex;

    private OnScheduleChangedListener mOnScheduleChangedListener;
    private OnCountChangeListener mCountChangeListener;

    public RecordScheduleRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecordScheduleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        MainItemSettingScheduleLayoutBinding binding = MainItemSettingScheduleLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
        return new RecordScheduleHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        RecordScheduleInfo info = mData.get(i);
        RecordScheduleHolder holder = (RecordScheduleHolder) viewHolder;
        holder.itemFromTv.setText(info.getFromTime());
        holder.itemToTv.setText(info.getToTime());

        // Index 0 is Sunday through index 6 Saturday, matching the order itemViewList was filled;
        // the array must have at most seven entries.
        boolean[] checkedArray = info.getDayChecked();
        for (int index = 0; index < checkedArray.length; index++) {
            holder.itemViewList.get(index).setBackgroundResource(checkedArray[index] ? R.drawable.main_shape_item_schedule_week_selected : R.drawable.main_shape_item_schedule_week_normal);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // edit mode toggles.
        if (mIsEditMode) {
            holder.itemCheckIv.setVisibility(View.VISIBLE);
            holder.itemCheckIv.setBackgroundResource(info.isChecked() ? R.mipmap.icon_profile_elect : R.mipmap.icon_profile_choose_2);
        } else {
            holder.itemCheckIv.setVisibility(View.INVISIBLE);
        }
    }


    public class RecordScheduleHolder extends RecyclerView.ViewHolder {
        TextView itemFromTitleIv;
        TextView itemToTitleIv;
        TextView itemFromTv;
        TextView itemToTv;

        List<View> itemViewList;
        List<TextView> itemTextViewList;

        ImageView itemCheckIv;

        public RecordScheduleHolder(MainItemSettingScheduleLayoutBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            itemFromTitleIv = viewDataBinding.itemFromTitleTv;
            itemToTitleIv = viewDataBinding.itemToTitleTv;
            itemCheckIv = viewDataBinding.itemCheckIv;
            itemFromTv = viewDataBinding.itemFromTv;
            itemToTv = viewDataBinding.itemToTv;

            itemViewList = new ArrayList<>();
            itemViewList.add(viewDataBinding.itemSunV);
            itemViewList.add(viewDataBinding.itemMonV);
            itemViewList.add(viewDataBinding.itemTueV);
            itemViewList.add(viewDataBinding.itemWedV);
            itemViewList.add(viewDataBinding.itemThuV);
            itemViewList.add(viewDataBinding.itemFriV);
            itemViewList.add(viewDataBinding.itemSatV);

            itemTextViewList = new ArrayList<>();
            itemTextViewList.add(viewDataBinding.itemSunTv);
            itemTextViewList.add(viewDataBinding.itemMonTv);
            itemTextViewList.add(viewDataBinding.itemTueTv);
            itemTextViewList.add(viewDataBinding.itemWedTv);
            itemTextViewList.add(viewDataBinding.itemThuTv);
            itemTextViewList.add(viewDataBinding.itemFriTv);
            itemTextViewList.add(viewDataBinding.itemSatTv);

            // Both the check icon and the whole card go to onItemClicked, so in edit mode tapping
            // anywhere on the row toggles it.
            itemCheckIv.setOnClickListener(view -> onCheckBoxClicked());
            viewDataBinding.itemScheduleCv.setOnClickListener(view -> onItemClicked());

            // These labels never change per entry, so they are set once per holder instead of on
            // each bind.
            itemFromTitleIv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_from));
            itemToTitleIv.setText(mContext.getResources().getString(SrcStringManager.SRC_devSettings_schedule_to));

            itemTextViewList.get(0).setText(mContext.getResources().getString(SrcStringManager.SRC_Sunday));
            itemTextViewList.get(1).setText(mContext.getResources().getString(SrcStringManager.SRC_Monday));
            itemTextViewList.get(2).setText(mContext.getResources().getString(SrcStringManager.SRC_Tuesday));
            itemTextViewList.get(3).setText(mContext.getResources().getString(SrcStringManager.SRC_Wednesday));
            itemTextViewList.get(4).setText(mContext.getResources().getString(SrcStringManager.SRC_Thursday));
            itemTextViewList.get(5).setText(mContext.getResources().getString(SrcStringManager.SRC_Friday));
            itemTextViewList.get(6).setText(mContext.getResources().getString(SrcStringManager.SRC_Saturday));
        }

        /**
         * 多选框被点击
         */
        public void onCheckBoxClicked() {
            onItemClicked();
        }

        /**
         * 录像计划项被点击
         */
        public void onItemClicked() {
            int index = getAdapterPosition();
            // Guards against NO_POSITION (-1) and against a position left over after the list
            // shrank.
            if (index < 0 || index >= mData.size()) {
                return;
            }
            RecordScheduleInfo info = mData.get(index);
            if (mIsEditMode) {
                doCheck(info, index);
            } else {
                mSelectIndex = index;
                if (mOnScheduleChangedListener != null) {
                    mOnScheduleChangedListener.onScheduleItemClicked(info);
                }
            }
        }

        private void doCheck(RecordScheduleInfo info, int index) {
            // The toggle must come before checkAllCheckedChanged so the recomputed flag reflects
            // the new state; only this row is then redrawn.
            info.setChecked(!info.isChecked());
            if (mOnScheduleChangedListener != null) {
                if (checkAllCheckedChanged()) {
                    mOnScheduleChangedListener.onAllCheckedChanged(mIsAllChecked);
                }
            }
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the live list, not a copy; changes made through it skip the notify calls and the
     * count callback.
     */
    public List<RecordScheduleInfo> getData() {
        return mData;
    }

    public void setData(List<RecordScheduleInfo> data) {
        // The incoming entries are copied into mData, so later changes to the caller's list do not
        // reach the adapter; null just empties it.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
        if (mCountChangeListener != null) {
            mCountChangeListener.onCountChange(mData.size());
        }
    }

    public void addData(RecordScheduleInfo info) {
        if (info != null) {
            // New entries go to the top; the count callback fires only when info is non-null.
            mData.add(0, info);
            notifyItemInserted(0);
            if (mCountChangeListener != null) {
                mCountChangeListener.onCountChange(mData.size());
            }
        }
    }

    public void updateData() {
        notifyItemChanged(mSelectIndex);
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    public void deleteSelectedData() {
        // After each removal the index steps back so the element that slid into the same slot is
        // checked too: with [A✓, B✓, C], A is removed at 0, index returns to 0, B is removed
        // there, and C is kept. Each removal is notified at its current position.
        for (int index = 0; index < mData.size(); index++) {
            RecordScheduleInfo info = mData.get(index);
            if (info.isChecked()) {
                mData.remove(index);
                notifyItemRemoved(index);
                index--;
            }
        }
        if (mCountChangeListener != null) {
            mCountChangeListener.onCountChange(mData.size());
        }
    }

    /**
     * Returns a new list of the unchecked entries, or an empty list whenever mIsAllChecked is set,
     * without looking at the entries.
     */
    public List<RecordScheduleInfo> getNoneSelectedData() {
        List<RecordScheduleInfo> dataList = new ArrayList<>();
        if (!mIsAllChecked) {
            for (int index = 0; index < mData.size(); index++) {
                RecordScheduleInfo info = mData.get(index);
                if (!info.isChecked()) {
                    dataList.add(info);
                }
            }
        }
        return dataList;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    /**
     * Leaving edit mode clears every check and mIsAllChecked through setAllChecked(false), which
     * also redraws; entering only redraws so the check icons appear.
     */
    public void setEditMode(boolean editMode) {
        mIsEditMode = editMode;
        if (!mIsEditMode) {
            setAllChecked(editMode);
        } else {
            notifyDataSetChanged();
        }
    }

    public boolean isAllChecked() {
        return mIsAllChecked;
    }

    /**
     * Sets the flag and every entry's checked state together, then redraws all rows.
     */
    public void setAllChecked(boolean allChecked) {
        mIsAllChecked = allChecked;
        for (RecordScheduleInfo info : mData) {
            info.setChecked(allChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears mIsAllChecked as soon as an unchecked entry is found while it is set; otherwise
     * counts checked entries and sets the flag when all are checked. With three entries all
     * checked and the flag off, the count reaches 3 and the flag turns on; unchecking one clears
     * it on the next call. The result is true on every path, so doCheck reports the flag after
     * each toggle.
     */
    private boolean checkAllCheckedChanged() {
        int checkedItemCount = 0;
        for (RecordScheduleInfo info : mData) {
            if (!info.isChecked()) {
                if (mIsAllChecked) {
                    mIsAllChecked = false;
                    return true;
                }
            } else {
                checkedItemCount++;
            }
        }
        if (checkedItemCount == mData.size() && !mIsAllChecked) {
            mIsAllChecked = true;
        }
        return true;
    }


    /**
     * 录像计划信息
     */
    public static class RecordScheduleInfo {
        /**
         * Seven slots, Sunday first, matching the row's day views.
         */
        private boolean[] dayChecked;//记录星期多选状态的数组
        private String fromTime;//开始时间
        private String toTime;//结束时间
        /**
         * Selection for deletion only; equals ignores it, and neither the copy constructor nor
         * copyValueForm copies it.
         */
        private boolean checked;//多选状态，用于删除操作

        public RecordScheduleInfo() {
            dayChecked = new boolean[7];
            fromTime = "00:00";
            toTime = "23:59";
        }

        /**
         * Copies the day array element by element so the copy does not share it with info; the
         * source array must hold at least seven entries, and the checked flag starts false.
         */
        public RecordScheduleInfo(RecordScheduleInfo info) {
            boolean[] newDayCheckArray = new boolean[7];
            for (int index = 0; index < 7; index++) {
                newDayCheckArray[index] = info.getDayChecked()[index];
            }
            this.dayChecked = newDayCheckArray;
            this.fromTime = info.getFromTime();
            this.toTime = info.getToTime();
        }

        @Override
        public boolean equals(Object object) {
            if (object == null || !(object instanceof RecordScheduleInfo)) {
                return false;
            }
            RecordScheduleInfo info = (RecordScheduleInfo) object;
            boolean[] myData, otherData;
            myData = this.dayChecked;
            otherData = info.getDayChecked();
            if (myData.length != otherData.length) {
                return false;
            }
            for (int index = 0; index < otherData.length; index++) {
                if (myData[index] != otherData[index]) {
                    return false;
                }
            }
            if (this.fromTime == null && info.getFromTime() != null) {
                return false;
            }
            if (info.getFromTime() == null && this.fromTime != null) {
                return false;
            }
            if (this.toTime == null && info.getToTime() != null) {
                return false;
            }
            if (info.getToTime() == null && this.toTime != null) {
                return false;
            }
            if (this.fromTime != null && !this.fromTime.equals(info.getFromTime())) {
                return false;
            }
            if (this.toTime != null && !this.toTime.equals(info.getToTime())) {
                return false;
            }
            return true;
        }

        /**
         * Copies into the existing day array up to the shorter of the two lengths, so slots past a
         * shorter source keep their old values; returns false without changing anything when info
         * or its day array is null.
         */
        public boolean copyValueForm(RecordScheduleInfo info) {
            if (info == null) {
                return false;
            }
            boolean[] values = info.getDayChecked();
            if (values == null) {
                return false;
            }
            for (int index = 0; index < dayChecked.length && index < values.length; index++) {
                dayChecked[index] = values[index];
            }
            this.fromTime = info.getFromTime();
            this.toTime = info.getToTime();
            return true;
        }

        /**
         * True when no weekday is selected.
         */
        public boolean isEmptyChecked() {
            for (int index = 0; index < dayChecked.length; index++) {
                if (dayChecked[index]) {
                    return false;
                }
            }
            return true;
        }

        public String getFromTime() {
            return fromTime;
        }

        public void setFromTime(String fromTime) {
            // Values longer than five characters are cut to their first five, so "08:30:00" is
            // stored as "08:30"; null and shorter values are stored as given.
            if (fromTime != null && fromTime.length() > 5) {
                fromTime = fromTime.substring(0, 5);
            }
            this.fromTime = fromTime;
        }

        public String getToTime() {
            return toTime;
        }

        public void setToTime(String toTime) {
            if (toTime != null && toTime.length() > 5) {
                toTime = toTime.substring(0, 5);
            }
            this.toTime = toTime;
        }

        public boolean[] getDayChecked() {
            return dayChecked;
        }

        public void setDayChecked(boolean[] dayChecked) {
            // Stores the array itself, not a copy, so later changes by the caller show in this
            // entry.
            this.dayChecked = dayChecked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * RecyclerView数据变化接口
     */
    public interface OnCountChangeListener {
        void onCountChange(int count);
    }

    /**
     * RecyclerView选择变化回调
     */
    public interface OnScheduleChangedListener {
        void onScheduleItemClicked(RecordScheduleInfo info);

        void onAllCheckedChanged(boolean isAllChecked);
    }

    /**
     * Receives both row taps outside edit mode and select-all changes in edit mode.
     */
    public void setOnScheduleTimeClickListener(OnScheduleChangedListener listener) {
        mOnScheduleChangedListener = listener;
    }

    public void setCountChangeListener(OnCountChangeListener countChangeListener) {
        this.mCountChangeListener = countChangeListener;
    }
}
