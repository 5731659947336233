/*
 * Adapts the scan list for LAN search results: it inflates the LAN row layout into the parent's
 * DeviceItemV2Holder and, after the parent's LAN binding runs, sets the LAN device icon.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceItemDeviceScanLanV2Binding;

/**
 * 局域网搜索到的结果RecyclerAdapter
 */
public class DeviceScanLanRecyclerAdapter extends DeviceScanRecyclerAdapter {

    public DeviceScanLanRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new DeviceItemV2Holder(DeviceItemDeviceScanLanV2Binding.inflate(LayoutInflater.from(mContext)));
    }

    @Override
    protected void bindLanData(Object data, DeviceScanRecyclerAdapter.DeviceItemV2Holder holder) {
        // The icon is set after the super call so that it overrides any icon the parent's binding
        // set for this row.
        super.bindLanData(data, holder);
        holder.iconIv.setImageResource(R.mipmap.add_lan_ic_device);
    }
}
