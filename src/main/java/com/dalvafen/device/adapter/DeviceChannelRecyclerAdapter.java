/*
 * Lists channel names as text rows, marks the row at the selected index with an arrow icon, and
 * reports taps through OnChannelItemClickListener with the tapped row's string. Rows are replaced
 * through setData, while the selected index is kept separately through setSelectIndex and
 * getSelectIndex.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceItemIpChannelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备频道列表的 RecyclerAdapter
 */
public class DeviceChannelRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context               mContext;
    protected List<String>      mData;
    /**
     * Defaults to 0, so the first row is marked until setSelectIndex is called. A value outside
     * the list's range marks no row.
     */
    protected int                   mSelectIndex;

    /**
     * Reassigned on every onCreateViewHolder call, so it refers only to the most recently inflated
     * row.
     */
    protected DeviceItemIpChannelBinding mBinding;
    private OnChannelItemClickListener mOnChannelItemClickListener;

    public DeviceChannelRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @NonNull
    @Override
    public ChannelItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mBinding = DeviceItemIpChannelBinding.inflate(LayoutInflater.from(mContext));
        return new ChannelItemHolder(mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ChannelItemHolder itemHolder = (ChannelItemHolder) holder;
        itemHolder.contentTv.setText(mData.get(position));
        if (position == mSelectIndex) {
            itemHolder.imgIv.setImageResource(R.mipmap.icon_setting_right_black);
        } else {
            // Clearing the image is needed because holders are recycled. Without it, a row that
            // once showed the mark would keep showing it.
            itemHolder.imgIv.setImageBitmap(null);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 更新数据
     * @param data
     */
    public boolean setData(List<String> data){
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Does not notify the adapter, so the mark moves only when rows are bound again, for example
     * after setData.
     */
    public void setSelectIndex(int select){
        mSelectIndex = select;
    }

    public int getSelectIndex(){
        return mSelectIndex;
    }

    public class ChannelItemHolder extends RecyclerView.ViewHolder {
        TextView contentTv;
        ImageView imgIv;

        public ChannelItemHolder(View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.content_tv);
            imgIv = itemView.findViewById(R.id.img_iv);

            itemView.setOnClickListener(this::onItemClicked);
        }

        public void onItemClicked(View view) {
            // Reads the position when the tap happens rather than capturing it at bind time. The
            // range check drops taps on a row that is no longer in the adapter, which reports a
            // position of -1.
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                if (mOnChannelItemClickListener != null) {
                    mOnChannelItemClickListener.onChannelItemClicked(mData.get(position));
                }
            }
        }
    }

    public void setOnChannelItemClickListener(OnChannelItemClickListener onDeviceItemClickListener) {
        this.mOnChannelItemClickListener = onDeviceItemClickListener;
    }

    public interface OnChannelItemClickListener {
        void onChannelItemClicked(String data);
    }
}
