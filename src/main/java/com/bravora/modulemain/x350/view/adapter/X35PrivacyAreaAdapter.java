/*
 * Shows a list of PrivacyMaskInfo entries as data-bound rows, each titled with the privacy-area
 * string followed by its 1-based index. onBindViewHolder uses getItemNextPosition to tell whether
 * a row is first, last, both or neither, and picks the matching rounded background. Edit, delete
 * and save taps are passed to the single OnEditListener given to setListener, along with the row
 * position. The constructor keeps the list by reference, so the item count follows that list's
 * size.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.adapter.quick.BaseDataBindingHolder;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainItemPrivacyAreaBinding;
import com.bravora.modulemain.pojo.PrivacyMaskInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35PrivacyAreaAdapter extends RecyclerView.Adapter {

    private List<PrivacyMaskInfo> mData;
    private Context mContext;
    private OnEditListener mListener;

    public X35PrivacyAreaAdapter(Context context, List<PrivacyMaskInfo> data) {
        mData = data;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Rows must be BaseDataBindingHolder instances, because onBindViewHolder casts the holder
        // to that type to reach its binding.
        return new BaseDataBindingHolder<X35MainItemPrivacyAreaBinding>(LayoutInflater.from(mContext).inflate(R.layout.x35_main_item_privacy_area, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PrivacyMaskInfo info = mData.get(position);
        BaseDataBindingHolder dataHolder = (BaseDataBindingHolder) holder;
        ((X35MainItemPrivacyAreaBinding)dataHolder.dataBinding).setTitle(mContext.getString(SrcStringManager.SRC_deviceSetting_Privacy_area)+(position+1));
        ((X35MainItemPrivacyAreaBinding)dataHolder.dataBinding).setInfo(info);
        // The result is the item's index plus one, so it equals the list size only for the last
        // entry: with three items, the one at index 2 gives 3. indexOf matches by equals, so when
        // items are equal, the first match decides the background.
        int itemNextPosition = getItemNextPosition(info);

        if (position == 0) {//第一个的背景

            // A first row that is also the last means the list has a single item, which gets the
            // fully rounded single-item background.
            if (itemNextPosition == mData.size()) {

                holder.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_only_one_bg);
            } else {

                holder.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_bg_top);
            }
        } else {//其他

            if (itemNextPosition == mData.size()) {//最后一个

                holder.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_bg_bottom);
            } else {

                holder.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_middle_bg);
            }
        }

        ((X35MainItemPrivacyAreaBinding)dataHolder.dataBinding).privacyMaskEditTv.setOnClickListener(v -> {

            if (mListener != null) {

                // position is the value captured when this row was bound.
                mListener.onEdit(position);
            }
        });

        ((X35MainItemPrivacyAreaBinding)dataHolder.dataBinding).privacyMaskDeleteTv.setOnClickListener(v -> {

            if (mListener != null) {

                mListener.onDelete(position);
            }
        });

        ((X35MainItemPrivacyAreaBinding)dataHolder.dataBinding).privacyMaskSaveTv.setOnClickListener(v -> {

            if (mListener != null) {

                mListener.onSave(position);
            }
        });
    }

    /**
     * Returns the index after the given item, or -1 when the item is null, the list is empty or
     * the item is not in the list.
     */
    public int getItemNextPosition(PrivacyMaskInfo item) {

        int position = -1;
        if (item != null && !mData.isEmpty()) {

            position = mData.indexOf(item);
            if (position != -1) {

                position = position + 1;
            }
        }

        return position;
    }

    @Override
    public int getItemCount() {

        return mData.size();
    }

    public void setListener(OnEditListener listener) {
        mListener = listener;
    }

    public interface OnEditListener {

        void onEdit(int position);
        void onDelete(int position);
        void onSave(int position);
    }
}
