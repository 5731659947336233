/*
 * Shows BLE scan results as a list of rows, each with an icon and a name chosen from the device's
 * type code, its ID, and an add button. The owner feeds results through updateList, which replaces
 * the rows and redraws them all. The owner also registers an OnItemClickListener to learn which
 * scan result's add button was tapped and at which row position. Rows are inflated in
 * onCreateViewHolder, their views are looked up once in Holder, and onBindViewHolder fills them.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.receiver.bluetooth.controller.BLEScanController;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class BleDeviceRecyclerAdapter extends RecyclerView.Adapter<BleDeviceRecyclerAdapter.Holder> {

    /**
     * Used only to obtain the LayoutInflater for rows.
     */
    private Context mContext;
    /**
     * Stays null until the first updateList call. getItemCount treats null as zero rows, so no row
     * is bound before then.
     */
    private List<BLEScanController.ScanInfo> mList;
    private OnItemClickListener mListener;

    public BleDeviceRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scan_ble_device_info, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BLEScanController.ScanInfo info = mList.get(position);
        // For example, a device ID of A1B2 shows as "ID:A1B2".
        holder.mDeviceIdTv.setText(String.format("ID:%1$s", info.getDeviceId()));
        // 根据设备类型显示对应的图标和名称
        switch (info.getDeviceType()) {
            case 55:
                holder.mDeviceTypeIv.setImageResource(R.mipmap.add_base_bluetooth);
                holder.mDeviceNameTv.setText(SrcStringManager.SRC_deviceSetting_Base_station_equipment);
                break;
            case 67:
                holder.mDeviceTypeIv.setImageResource(R.mipmap.add_btlist_ic_device4);
                holder.mDeviceNameTv.setText(SrcStringManager.SRC_network_camera);
                break;
            case 68:
                holder.mDeviceTypeIv.setImageResource(R.mipmap.add_btlist_ic_device);
                holder.mDeviceNameTv.setText(SrcStringManager.SRC_add_indoor_base_doorbell);
                break;
            default:
                holder.mDeviceTypeIv.setImageResource(R.mipmap.search_list_ic_device);
                holder.mDeviceNameTv.setText(SrcStringManager.SRC_network_camera);
                break;
        }
        // The click listener is set again on every bind because rows are recycled. The lambda
        // captures this bind's info and position, and when no listener is registered a tap does
        // nothing.
        holder.mDeviceAddTv.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(info, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Keeps its own list object and copies the entries into it, so later additions or removals in
     * the caller's list do not reach the adapter. A null or empty input leaves zero rows, and
     * notifyDataSetChanged redraws every row because no per-item difference is computed.
     */
    public void updateList(List<BLEScanController.ScanInfo> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        if (list != null && !list.isEmpty()) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once when the holder is created, so each bind reuses them
     * instead of searching the view tree again.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private LinearLayout mRootLl;
        private ImageView mDeviceTypeIv;
        private TextView mDeviceNameTv;
        private TextView mDeviceIdTv;
        private TextView mDeviceAddTv;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mRootLl = itemView.findViewById(R.id.root_ll);
            mDeviceTypeIv = itemView.findViewById(R.id.device_type_iv);
            mDeviceNameTv = itemView.findViewById(R.id.device_name_tv);
            mDeviceIdTv = itemView.findViewById(R.id.device_id_tv);
            mDeviceAddTv = itemView.findViewById(R.id.device_add_tv);
        }
    }

    public interface OnItemClickListener {
        /**
         * 当子项被点击
         * @param deviceInfo 设备信息
         * @param position 点击的位置
         */
        void onItemClick(BLEScanController.ScanInfo deviceInfo, int position);
    }
}
