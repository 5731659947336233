/*
 * Lists Bluetooth devices in a bottom sheet, lets the user pick one, and reports Add, Ignore or
 * Close through ClickListener. The inner adapter holds the state: mList keeps the ItemInfo entries
 * and mSelectDeviceId marks the chosen one by its device id. Every list method checks for the
 * adapter, which onCreate creates, so devices fed in before onCreate are dropped. When nothing is
 * selected, binding selects the first row bound. Removing the last row closes the sheet.
 */
package com.dalvafen.device.dialog;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceDialogX35BleListBinding;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35BleDeviceListDialog extends X35BottomSheetDialog implements View.OnClickListener{

    private static final String TAG = "X35BleDeviceListDialog";

    protected DeviceDialogX35BleListBinding mBinding;

    private ClickListener mListener;
    /**
     * Null until onCreate runs, and each public list method checks for that.
     */
    private ItemAdapter mAdapter;

    public X35BleDeviceListDialog(Context context) {
        super(context, null, false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.device_dialog_x35_ble_list, null, false);
        return mBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(null != mBinding) {
            mBinding.closeIv.setOnClickListener(this);
            mBinding.tvAdd.setOnClickListener(this);
            mBinding.tvIgnore.setOnClickListener(this);
            mBinding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new ItemAdapter();
            mBinding.rvList.setAdapter(mAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Close notifies the listener and then dismisses. Add and Ignore leave the sheet open, so
        // the listener decides what happens next.
        if(v.getId() == R.id.close_iv){
            if(null != mListener){
                mListener.clickClose();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_add) {
            if(null != mListener && null != mAdapter){
                // getSelectItem can return null, for example when the list is empty, so clickAdd
                // and clickIgnore must accept null.
                mListener.clickAdd(mAdapter.getSelectItem());
            }
        } else if (v.getId() == R.id.tv_ignore) {
            if(null != mListener){
                if(null != mAdapter){
                    mListener.clickIgnore(mAdapter.getSelectItem());
                }
            }
        }
    }


    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public void updateList(List<ItemInfo> list){
        if(null != mAdapter){
            mAdapter.updateList(list);
        }
    }

    public void addItemInfo(ItemInfo info){
        if(null != info){
            if(null != mAdapter){
                // Creates the list if updateList has never run. Nothing here rejects duplicates,
                // so callers can check containItem first.
                if(null == mAdapter.mList){
                    mAdapter.mList = new ArrayList<>();
                }
                mAdapter.mList.add(info);
                // A full refresh rebinds every row, so the first-row auto-selection can apply to
                // the new entry.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 是否已经包含了蓝牙连接设备
     * @param itemInfo BLE设备信息
     */
    public boolean containItem(ItemInfo itemInfo){
        if(null != itemInfo){
            if(null != mAdapter && null != mAdapter.mList){
                // Matches on device name, not id. Two devices with the same name count as one, and
                // an entry whose stored name is null never matches.
                for(ItemInfo item : mAdapter.mList){
                    if(null != item.mDeviceName && item.mDeviceName.equals(itemInfo.mDeviceName)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void removeItem(ItemInfo info){
        if(null != info){
            if(null != mAdapter){
                // List.remove relies on equals, which ItemInfo does not override. Only the very
                // instance that was added is found, not a new object with the same id.
                if(mAdapter.mList.remove(info)){
                    // Clearing the selection lets the next bind select whichever row binds first.
                    if(info.mDeviceId.equals(mAdapter.mSelectDeviceId)){
                        mAdapter.mSelectDeviceId = null;
                    }
                    mAdapter.notifyDataSetChanged();
                    // Removing the last device closes the sheet. clearAllItem does not do this.
                    if(mAdapter.getItemCount() == 0){
                        dismiss();
                    }
                }
            }
        }
    }

    public void clearAllItem(){
        if(null != mAdapter){
            if(null != mAdapter.mList){
                // mSelectDeviceId is kept, so if a later list contains that id, it comes back
                // selected.
                mAdapter.mList.clear();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder>{

        private List<ItemInfo> mList;

        /**
         * The selection is held by id, not position, so it follows the device when updateList
         * replaces or reorders rows.
         */
        private String mSelectDeviceId;


        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item_x35_ble_info,
                    parent, false);
            return new ItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            ItemInfo item = mList.get(position);

            holder.mIdTv.setText(String.format("ID: %1$s", item.mDeviceId));
            // For a list [A, B] with no selection, binding position 0 makes A selected, and later
            // binds leave it alone.
            if(null == mSelectDeviceId){
                mSelectDeviceId = item.mDeviceId;
            }

            // 55 shows the base-station icon and label, 68 the indoor-base doorbell ones, and any
            // other type the network-camera ones.
            switch (item.mDeviceType){
                case 55 :
                    holder.mModelIv.setImageResource(R.mipmap.add_base_bluetooth);
                    holder.mTypeTv.setText(SrcStringManager.SRC_deviceSetting_Base_station_equipment);
                    break;
                case 68 :
                    holder.mModelIv.setImageResource(R.mipmap.add_btlist_ic_device);
                    holder.mTypeTv.setText(SrcStringManager.SRC_add_indoor_base_doorbell);
                    break;
                default:
                    holder.mModelIv.setImageResource(R.mipmap.search_list_ic_device);
                    holder.mTypeTv.setText(SrcStringManager.SRC_network_camera);
                    break;
            }

            if(item.mDeviceId != null && item.mDeviceId.equals(mSelectDeviceId)){
                holder.mRootLl.setBackgroundResource(R.drawable.ble_device_shape_select);
                // The tag icon shows only on the selected row, and only when at least two rows
                // exist. With a single device, only the background marks it.
                if(mList.size() > 1){
                    holder.mTagIv.setVisibility(View.VISIBLE);
                } else {
                    holder.mTagIv.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.mRootLl.setBackgroundResource(R.drawable.ble_device_shape_unselect);
                holder.mTagIv.setVisibility(View.INVISIBLE);
            }

            holder.mRootLl.setOnClickListener(v -> {
                // A negative position means the holder is no longer bound, so the tap is ignored.
                // Otherwise the id is stored and every row rebinds, moving the highlight.
                int position1 = holder.getAbsoluteAdapterPosition();
                if(position1 >= 0){
                    mSelectDeviceId = mList.get(position1).mDeviceId;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A list that was never set counts as empty.
            return (null == mList) ? 0 : mList.size();
        }

        private class ItemHolder extends RecyclerView.ViewHolder{

            private final LinearLayout mRootLl;

            private final ImageView mModelIv;
            private final TextView mTypeTv;
            private final TextView mIdTv;
            private final ImageView mTagIv;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                mRootLl = itemView.findViewById(R.id.root_ll);

                mModelIv = itemView.findViewById(R.id.device_model_iv);
                mTypeTv = itemView.findViewById(R.id.device_type_tv);
                mIdTv = itemView.findViewById(R.id.id_tv);
                mTagIv = itemView.findViewById(R.id.tap_iv);
            }

        }

        /**
         * Scans the list linearly by id. It returns null when there is no list, no selection, or
         * the selected id is no longer present.
         */
        public ItemInfo getSelectItem(){
            ItemInfo info = null;
            if(null != mList){
                if(null != mSelectDeviceId){
                    for(ItemInfo item : mList){
                        if(mSelectDeviceId.equals(item.mDeviceId)){
                            info = item;
                            break;
                        }
                    }
                }
            }
            return info;
        }

        /**
         * The adapter reuses its own list and copies the entries into it, so later changes to the
         * caller's list are not seen. Null or empty input empties the list, and the selection is
         * kept.
         */
        public void updateList(List<ItemInfo> list) {
            if(null == mList){
                mList = new ArrayList<>();
            } else {
                mList.clear();
            }

            if(null != list && !list.isEmpty()){
                mList.addAll(list);
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Plain holder filled by the caller. containItem compares mDeviceName, selection uses
     * mDeviceId, and binding reads mDeviceType.
     */
    public static class ItemInfo{
        public int mDeviceType;
        public String mDeviceName;
        public String mDeviceId;
        public BluetoothDevice mDevice;
        public int mRssi;

    }

    public interface ClickListener{
        void clickAdd(ItemInfo itemInfo);
        void clickIgnore(ItemInfo itemInfo);
        void clickClose();
    }

}
