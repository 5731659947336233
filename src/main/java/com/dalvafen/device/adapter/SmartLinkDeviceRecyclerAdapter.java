/*
 * RecyclerView adapter that shows each SmartLinkDeviceInfo's eseeid with a check icon. Tapping a
 * row flips that item's check flag in the caller's list and rebinds only that row, so rows toggle
 * independently and the selection lives in the data objects, not in the adapter.
 * onCreateViewHolder stores the new binding in mBinding, and the holder constructor then reads it.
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

import com.dalvafen.device.databinding.DeviceItemSmartLinkDeviceLayoutBinding;
import com.dalvafen.device.pojo.SmartLinkDeviceInfo;

import java.util.List;

public class SmartLinkDeviceRecyclerAdapter extends RecyclerView.Adapter {
    private List<SmartLinkDeviceInfo> mData;
    private Context mContext;
    /**
     * Holds only the most recently inflated binding; it is read only between the inflate and the
     * holder constructor inside onCreateViewHolder.
     */
    private DeviceItemSmartLinkDeviceLayoutBinding mBinding;

    public SmartLinkDeviceRecyclerAdapter(Context context, List<SmartLinkDeviceInfo> data) {
        mData = data;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mBinding = DeviceItemSmartLinkDeviceLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new SmartLinkDeviceViewHolder(mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SmartLinkDeviceViewHolder smartLinkDeviceViewHolder = (SmartLinkDeviceViewHolder) holder;
        handleView(mData.get(position), smartLinkDeviceViewHolder);
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    private void handleView(SmartLinkDeviceInfo smartLinkDeviceInfo, SmartLinkDeviceViewHolder smartLinkDeviceViewHolder) {
        // Visibility is set in both cases, so a recycled row does not keep an icon from a previous
        // item.
        smartLinkDeviceViewHolder.checkStatusIv.setVisibility(smartLinkDeviceInfo.isCheck() ? View.VISIBLE : View.GONE);
        smartLinkDeviceViewHolder.contentTv.setText(smartLinkDeviceInfo.getEseeid());
    }

    class SmartLinkDeviceViewHolder extends RecyclerView.ViewHolder{

        public TextView contentTv;
        public ImageView checkStatusIv;

        public SmartLinkDeviceViewHolder(View itemView) {
            super(itemView);
            // Reads the adapter's mBinding, so this constructor must run right after
            // onCreateViewHolder assigns it.
            contentTv = mBinding.contentTv;
            checkStatusIv = mBinding.checkStatusIv;
            mBinding.layoutLl.setOnClickListener((view) -> onClick());
        }

        public void onClick() {
            // The position is NO_POSITION while the row is being removed or before a pending
            // layout; without this check the list would be read at -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // 点击自己，改变选中状态
            boolean isCheck = !mData.get(getAdapterPosition()).isCheck();
            mData.get(getAdapterPosition()).setCheck(isCheck);
            notifyItemChanged(getAdapterPosition());
        }
    }

}
