package com.dalvafen.device.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.databinding.DeviceItemDeviceType2Binding;
import com.dalvafen.device.databinding.DeviceItemDeviceTypeBinding;
import com.dalvafen.device.pojo.DeviceTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a grid of fixed-height cells when column > 1, or a plain list when column is 1 or less.
 */
public class DeviceTypeRecyclerAdapter extends RecyclerView.Adapter {
    private List<DeviceTypeInfo> mData;
    private Context mContext;
    private OnTypeItemClickListener mOnTypeItemClickListener;

    private static final int LAYOUT_TYPE_LINNEAR = 1;
    /**
     * Both constants are 1, so every item reports view type 1. The holder kind depends only on
     * mIsGrid.
     */
    private static final int LAYOUT_TYPE_GRID = 1;
    private boolean mIsGrid;
    private int mColumn;
    private int mItemSize;
    private DeviceItemDeviceTypeBinding mBinding;
    private DeviceItemDeviceType2Binding mV2Binding;

    /**
     * The context must be an Activity, because it is cast to read the screen width. Column must be
     * above zero, or the first branch divides by zero.
     */
    public DeviceTypeRecyclerAdapter(Context context, int column, int itemDecorationDp2px) {
        mContext = context;
        mData = new ArrayList<>();
        mIsGrid = column > 1;
        mColumn = column;
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        if (itemDecorationDp2px <= 0) {
            mItemSize = metric.widthPixels / mColumn;
        } else {
            // The gaps between columns are taken off before dividing. For example, 1080 px wide, 3
            // columns and 12 px gaps give (1080 - 24) / 3 = 352. With no gap the same screen gives
            // 1080 / 3 = 360.
            mItemSize = (int) ((metric.widthPixels - (column - 1) * itemDecorationDp2px) * 1.0f / column);
        }
    }

    public void addData(DeviceTypeInfo deviceTypeInfo) {
        if (deviceTypeInfo != null)
            mData.add(deviceTypeInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (mIsGrid) {
            // mBinding only holds the latest inflated binding. GridViewHolder reads it in its
            // constructor, so the holder must be built right after this inflate.
            mBinding = DeviceItemDeviceTypeBinding.inflate(LayoutInflater.from(mContext), parent, false);
            View view = mBinding.getRoot();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Only the height is forced to the computed cell size. The width comes from the
            // layout.
            params.height = mItemSize;
            view.setLayoutParams(params);
            holder = new GridViewHolder(view);
        } else {
            mV2Binding = DeviceItemDeviceType2Binding.inflate(LayoutInflater.from(mContext), parent, false);
            holder = new MyViewHolder(mV2Binding.getRoot());
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            DeviceTypeInfo deviceTypeInfo = mData.get(position);
            // Ids of zero or less clear the text or image, so a recycled holder shows nothing of
            // its previous item.
            if (deviceTypeInfo.getTextId() > 0) {
                myHolder.typeTv.setText(deviceTypeInfo.getTextId());
            } else {
                myHolder.typeTv.setText("");
            }
            if (deviceTypeInfo.getImgId() > 0) {
                myHolder.typeIv.setImageResource(deviceTypeInfo.getImgId());
            } else {
                myHolder.typeIv.setImageDrawable(null);
            }
        } else if (holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            DeviceTypeInfo deviceTypeInfo = mData.get(position);
            if (deviceTypeInfo.getTextId() > 0) {
                gridViewHolder.typeTv.setText(deviceTypeInfo.getTextId());
            } else {
                gridViewHolder.typeTv.setText("");
            }
            if (deviceTypeInfo.getImgId() > 0) {
                gridViewHolder.typeIv.setImageResource(deviceTypeInfo.getImgId());
            } else {
                gridViewHolder.typeIv.setImageDrawable(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setTypeItemClickListener(OnTypeItemClickListener onTypeItemClickListener) {
        mOnTypeItemClickListener = onTypeItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        int layoutType = -1;
        if (mIsGrid) {
            layoutType = LAYOUT_TYPE_GRID;
        } else
            layoutType = LAYOUT_TYPE_LINNEAR;
        return layoutType;
    }

    public interface OnTypeItemClickListener {
        void onTypeClicked(View view, int position, DeviceTypeInfo deviceTypeInfo);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout typeRl;
        ImageView typeIv;
        TextView typeTv;

        /**
         * Returns without calling the listener when the item is no longer in the adapter (position
         * -1) or the position is past the list.
         */
        void onClickItem(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                if (mOnTypeItemClickListener != null) {
                    mOnTypeItemClickListener.onTypeClicked(view, position, mData.get(position));
                }
            }

        }

        public MyViewHolder(View itemView) {
            super(itemView);
            // Reads the binding inflated just before in onCreateViewHolder, not one passed in, so
            // it depends on that order.
            typeRl = mV2Binding.typeLl;
            typeIv = mV2Binding.typeIv;
            typeTv = mV2Binding.typeTv;
            typeRl.setOnClickListener(this::onClickItem);
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView typeIv;
        TextView typeTv;

        public GridViewHolder(View itemView) {
            super(itemView);
            typeIv = mBinding.typeIv;
            typeTv = mBinding.typeTv;
            mBinding.typeRl.setOnClickListener(this::onItemClick);
        }

        public void onItemClick(View view) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                if (mOnTypeItemClickListener != null) {
                    mOnTypeItemClickListener.onTypeClicked(view, position, mData.get(position));
                }
            }

        }
    }
}
