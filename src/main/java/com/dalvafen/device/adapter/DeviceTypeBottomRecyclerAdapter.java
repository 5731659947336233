package com.dalvafen.device.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.databinding.DeviceItemDeviceBottomCommonBinding;
import com.dalvafen.device.databinding.DeviceItemDeviceBottomRectBinding;
import com.dalvafen.device.databinding.DeviceItemDeviceBottomTitleBinding;
import com.dalvafen.device.pojo.DeviceTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item's getItemType() is used directly as its view type. TYPE_RECT gets the rect layout,
 * TYPE_TITLE the title layout, and any other value (TYPE_UNDERLINE, TYPE_NONE) gets the common
 * layout.
 */
public class DeviceTypeBottomRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_UNDERLINE = 0;
    public static final int TYPE_NONE = 1;
    public static final int TYPE_RECT = 3;
    public static final int TYPE_TITLE = 4;
    private Context mContext;
    private List<DeviceTypeInfo> mData;
    private OnTypeItemClickListener mOnTypeItemClickListener;

    public DeviceTypeBottomRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Null entries are dropped. No notify call is made, so the caller must refresh the list after
     * adding.
     */
    public void addData(DeviceTypeInfo deviceTypeInfo) {
        if (deviceTypeInfo != null) {
            mData.add(deviceTypeInfo);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both row bindings are always inflated. The isRect flag decides which root becomes the
        // item view.
        if (viewType != TYPE_RECT) {
            if (viewType == TYPE_TITLE) {
                DeviceItemDeviceBottomTitleBinding bindingTitle =
                        DeviceItemDeviceBottomTitleBinding.inflate(
                                LayoutInflater.from(mContext), parent, false
                        );
                return new BottomTitleHolder(bindingTitle);
            }
            DeviceItemDeviceBottomRectBinding bindingRect = DeviceItemDeviceBottomRectBinding
                    .inflate(LayoutInflater.from(mContext), parent, false);
            DeviceItemDeviceBottomCommonBinding binding = DeviceItemDeviceBottomCommonBinding
                    .inflate(LayoutInflater.from(mContext), parent, false);
            return new BottomViewHolder(bindingRect, binding, false);
        } else {
            DeviceItemDeviceBottomRectBinding bindingRect = DeviceItemDeviceBottomRectBinding
                    .inflate(LayoutInflater.from(mContext), parent, false);
            DeviceItemDeviceBottomCommonBinding binding = DeviceItemDeviceBottomCommonBinding
                    .inflate(LayoutInflater.from(mContext), parent, false);
            return new BottomViewHolder(bindingRect, binding, true);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceTypeInfo deviceTypeInfo = mData.get(position);
        if (holder instanceof BottomViewHolder) {
            BottomViewHolder viewHolder = (BottomViewHolder) holder;
            viewHolder.typeTv.setText(deviceTypeInfo.getTextId());
            // setFlags replaces every paint flag, so the else branch is what removes an underline
            // left over from a recycled holder.
            if (deviceTypeInfo.getItemType() == TYPE_UNDERLINE) {
                viewHolder.typeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                viewHolder.typeTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            }
        } else if (holder instanceof BottomTitleHolder) {
            BottomTitleHolder viewHolder = (BottomTitleHolder) holder;
            // Title rows get no click listener and only show text.
            viewHolder.mTitleBinding.titleTv.setText(deviceTypeInfo.getTextId());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Values returned here must match the TYPE_ constants checked in onCreateViewHolder.
        DeviceTypeInfo deviceTypeInfo = mData.get(position);
        return deviceTypeInfo.getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setTypeItemClickListener(OnTypeItemClickListener onTypeItemClickListener) {
        mOnTypeItemClickListener = onTypeItemClickListener;
    }

    public interface OnTypeItemClickListener {
        void onTypeClicked(View view, int position, DeviceTypeInfo deviceTypeInfo);
    }

    class BottomTitleHolder extends RecyclerView.ViewHolder {

        private DeviceItemDeviceBottomTitleBinding mTitleBinding;

        public BottomTitleHolder(DeviceItemDeviceBottomTitleBinding titleBinding) {
            super(titleBinding.getRoot());
            this.mTitleBinding = titleBinding;
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {

        TextView typeTv;

        public BottomViewHolder(DeviceItemDeviceBottomRectBinding binding,
                                DeviceItemDeviceBottomCommonBinding commonBinding, boolean isRect) {
            // Only the text view is clickable, not the whole row.
            super(isRect ? binding.getRoot() : commonBinding.getRoot());
            typeTv = isRect ? binding.typeTv : commonBinding.typeTv;
            typeTv.setOnClickListener(this::onClickItem);
        }

        void onClickItem(View view) {
            // The position is -1 once the item is gone from the adapter. The range check keeps
            // mData.get from being called with it.
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                if (mOnTypeItemClickListener != null) {
                    mOnTypeItemClickListener.onTypeClicked(view, position, mData.get(position));
                }
            }

        }
    }
}
