/*
 * Lists discovered Bluetooth devices in a RecyclerView with a single selection tracked by device
 * id. The close, add and ignore buttons report to a listener; add and ignore pass the selected
 * item. Callers change the list through updateList, addItemInfo, removeItem and clearAllItem.
 * These do nothing until onCreate has built the adapter. When nothing is selected, the first row
 * bound becomes the selection, and removing the last item dismisses the dialog.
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
import com.dalvafen.device.databinding.DeviceDialogX35BleListOdmBinding;
import com.bravora.commonutils.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class X35ODMBleDeviceListDialog extends CommonDialog implements View.OnClickListener {

    private static final String TAG = "X35ODMBleDeviceListDialog";

    protected DeviceDialogX35BleListOdmBinding mBinding;
    private ClickListener mListener;
    private ItemAdapter mAdapter;

    public X35ODMBleDeviceListDialog(@NonNull Context context) {
        super(context);
        // Only outside touches are blocked; the back key can still cancel.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inflation returns null, no content or listeners are set and mAdapter stays null, so
        // every list method becomes a no-op.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.device_dialog_x35_ble_list_odm, null, false);
        if (mBinding != null) {
            setContentView(mBinding.getRoot());

            mBinding.closeIv.setOnClickListener(this);
            mBinding.tvAdd.setOnClickListener(this);
            mBinding.tvIgnore.setOnClickListener(this);
            mBinding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new ItemAdapter();
            mBinding.rvList.setAdapter(mAdapter);
        }
        setWidthScale(0.9f);
        setFixWidth(true);
    }

    @Override
    public void onClick(View v) {
        // Close notifies the listener and dismisses. Add and ignore only report the selected item,
        // which can be null, and leave the dialog open.
        if (v.getId() == R.id.close_iv) {
            if (mListener != null) {
                mListener.clickClose();
            }
            dismiss();
        } else if (v.getId() == R.id.tv_add) {
            if (mListener != null && mAdapter != null) {
                mListener.clickAdd(mAdapter.getSelectItem());
            }

        } else if (v.getId() == R.id.tv_ignore) {
            if (mListener != null && mAdapter != null) {
                mListener.clickIgnore(mAdapter.getSelectItem());
            }
        }
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public void updateList(List<ItemInfo> infoList) {
        if (mAdapter != null) {
            mAdapter.updateList(infoList);
        }
    }

    /**
     * Appends without a duplicate check; containItem lets a caller test first. The whole list is
     * then rebound.
     */
    public void addItemInfo(ItemInfo info) {
        if (info == null) {
            return;
        }
        if (mAdapter != null) {
            if (mAdapter.mList == null) {
                mAdapter.mList = new ArrayList<>();
            }
            mAdapter.mList.add(info);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches by device name, not id, so two devices with the same name count as one; items with a
     * null name never match.
     */
    public boolean containItem(ItemInfo info) {
        if (info == null) {
            return false;
        }
        if (mAdapter != null && mAdapter.mList != null) {
            for (ItemInfo item : mAdapter.mList) {
                if (item.mDeviceName != null && item.mDeviceName.equals(info.mDeviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void removeItem(ItemInfo info) {
        if (info == null) {
            return;
        }
        // ItemInfo does not override equals, so only the same instance is removed. Removing the
        // selected item clears the selection, so the next bind picks a new first row.
        if (mAdapter != null && mAdapter.mList != null && mAdapter.mList.remove(info)) {
            if (info.mDeviceId.equals(mAdapter.mSelectDeviceId)) {
                mAdapter.mSelectDeviceId = null;
            }
            mAdapter.notifyDataSetChanged();
            // Dismisses once the last item is gone.
            if (mAdapter.getItemCount() == 0) {
                dismiss();
            }
        }
    }

    public void clearAllItem() {
        if (mAdapter != null && mAdapter.mList != null) {
            // Clears the backing list and notifies the adapter. mSelectDeviceId is kept.
            mAdapter.mList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
        private List<ItemInfo> mList;
        /**
         * Null means no choice yet, and the next bind fills it in.
         */
        private String mSelectDeviceId;

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item_x35_ble_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            ItemInfo info = mList.get(position);
            holder.mIdTv.setText(String.format("ID: %1$s", info.mDeviceId));

            // For example, with items A and B and no selection, binding A selects A, and B then
            // binds as unselected.
            if (mSelectDeviceId == null) {
                mSelectDeviceId = info.mDeviceId;
            }

            if (info.mDeviceId != null && info.mDeviceId.equals(mSelectDeviceId)) {
                holder.mRootLl.setBackgroundResource(R.drawable.ble_device_shape_select);
                // The tag icon appears only when there is something to choose between; a single
                // item gets the selected background but no tag.
                if (mList.size() > 1) {
                    holder.mTagIv.setVisibility(View.VISIBLE);
                } else {
                    holder.mTagIv.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.mRootLl.setBackgroundResource(R.drawable.ble_device_shape_unselect);
                holder.mTagIv.setVisibility(View.INVISIBLE);
            }

            holder.mRootLl.setOnClickListener(view -> {
                // Returns -1 when the holder is no longer bound, which the guard skips. A full
                // rebind then redraws both the old and the new selection.
                int position1 = holder.getAbsoluteAdapterPosition();
                if (position1 >= 0) {
                    mSelectDeviceId = mList.get(position1).mDeviceId;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        /**
         * Linear search by id. Returns null when nothing is selected or the selected id is not in
         * the list.
         */
        public ItemInfo getSelectItem() {
            if (mList != null && mSelectDeviceId != null) {
                for (ItemInfo info : mList) {
                    if (mSelectDeviceId.equals(info.mDeviceId)) {
                        return info;
                    }
                }
            }
            return null;
        }

        /**
         * Copies the elements into the adapter's own list, so later edits to the caller's list
         * have no effect. mSelectDeviceId is kept across updates.
         */
        public void updateList(List<ItemInfo> infoList) {
            if (mList == null) {
                mList = new ArrayList<>();
            } else {
                mList.clear();
            }
            // A null or empty input leaves the data empty.
            if (infoList != null && !infoList.isEmpty()) {
                mList.addAll(infoList);
            }
            notifyDataSetChanged();
        }

        private class ItemHolder extends RecyclerView.ViewHolder {

            private final LinearLayout mRootLl;
            private final TextView mIdTv;
            private final ImageView mTagIv;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                mRootLl = itemView.findViewById(R.id.root_ll);
                mIdTv = itemView.findViewById(R.id.id_tv);
                mTagIv = itemView.findViewById(R.id.tap_iv);
            }
        }
    }

    /**
     * Callbacks for the dialog's buttons; the add and ignore callbacks receive the current
     * selection or null.
     */
    public interface ClickListener {
        void clickClose();

        void clickAdd(ItemInfo info);

        void clickIgnore(ItemInfo info);
    }

    /**
     * Plain data holder filled by the caller. The dialog keys selection on mDeviceId and
     * containItem on mDeviceName, and removal uses identity.
     */
    public static class ItemInfo {
        public BluetoothDevice mDevice;
        public String mDeviceId;
        public String mDeviceName;
        public int mRssi;
    }
}
