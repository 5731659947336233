/*
 * Shows a list of devices, each row a header that can expand into a three-column grid of that
 * device's channels, served by a nested GroupChannelRecyclerAdapter. setData copies devices into
 * mData. onBindViewHolder reads each GroupDeviceInfo's expand and checked flags to turn the arrow,
 * show or hide the grid and pick the title color. Tapping a header flips its expand flag and
 * rebinds that row. Channel clicks from the nested adapters go up to the one listener with a
 * checked-channel total taken over all devices, and getSelectDeviceList and getCameraIdList read
 * the selection back from the same list.
 */
package com.dalvafen.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceItemGroupDeviceBinding;
import com.dalvafen.device.decoration.GroupChannelDecoration;
import com.dalvafen.device.pojo.GroupChannelInfo;
import com.dalvafen.device.pojo.GroupDeviceInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JARecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class GroupDeviceRecyclerAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The grid layout manager and the item decoration both use this column count, so spacing and
     * layout stay in step.
     */
    private static final int COLUMN = 3;
    private Context mContext;
    private List<GroupDeviceInfo> mData;
    private GroupChannelRecyclerAdapter.OnGroupItemChangedListener mListener;
    /**
     * Holds the binding of the row inflated last. onCreateViewHolder sets it right before building
     * the holder, and the holder constructor reads its views, so these two steps must stay
     * together.
     */
    private DeviceItemGroupDeviceBinding mBinding;

    public GroupDeviceRecyclerAdapter(Context context)
    {
        mContext = context;
        mData = new ArrayList<>();
    }

    @NonNull
    @NotNull
    @Override
    public GroupDeviceHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType)
    {
        mBinding = DeviceItemGroupDeviceBinding.inflate(LayoutInflater.from(
                mContext), parent, false);
        return new GroupDeviceHolder(mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only creates GroupDeviceHolder instances.
        GroupDeviceHolder deviceHolder = (GroupDeviceHolder) holder;
        GroupDeviceInfo info = mData.get(position);
        deviceHolder.itemDeviceTv.setText(info.getName());
        // An expanded row points the arrow at 270 degrees and loads its channels into the nested
        // adapter. A collapsed row uses 90 degrees, hides the grid and leaves the nested data as
        // it is, so the checked color only shows while collapsed.
        if (info.isExpand()) {
            deviceHolder.itemNextIv.setRotation(270);
            deviceHolder.itemRecyclerView.setVisibility(View.VISIBLE);
            deviceHolder.adapter.setData(info.getChannelList());
            deviceHolder.itemDeviceTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
        } else {
            deviceHolder.itemNextIv.setRotation(90);
            deviceHolder.itemRecyclerView.setVisibility(View.GONE);
            deviceHolder.itemDeviceTv.setTextColor(mContext.getResources().getColor(info.isChecked() ?
                    R.color.src_c1 : R.color.src_text_c1));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<GroupDeviceInfo> getData() {
        return mData;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list don't show until
     * the next call; null just empties the list.
     */
    public void setData(List<GroupDeviceInfo> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A device counts as selected whenever getCheckedChannelIdList is non-null, even if that list
     * is empty.
     */
    public List<String> getSelectDeviceList() {
        List<String> result = new ArrayList<>();
        for (GroupDeviceInfo item : mData) {
            if (item.getCheckedChannelIdList() != null) {
                result.add(item.getEseeid());
            }
        }
        return result;
    }

    /**
     * Returns null, not an empty list, when no device has a non-null id list. For example, devices
     * holding [1, 2], null and [5] give [1, 2, 5].
     */
    public List<Long> getCameraIdList() {
        List<Long> result = null;
        List<Long> temp;
        for (GroupDeviceInfo item : mData) {
            if ((temp = item.getCheckedChannelIdList()) != null) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.addAll(temp);
            }
        }
        return result;
    }

    public class GroupDeviceHolder extends RecyclerView.ViewHolder implements GroupChannelRecyclerAdapter.OnGroupItemChangedListener
    {
        LinearLayout itemDeviceLl;
        TextView itemDeviceTv;
        ImageView itemNextIv;
        JARecyclerView itemRecyclerView;
        public GroupChannelRecyclerAdapter adapter;

        GroupDeviceHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            itemDeviceLl = mBinding.itemDeviceLl;
            itemDeviceTv = mBinding.itemDeviceTv;
            itemNextIv = mBinding.itemNextIv;
            itemRecyclerView = mBinding.itemRecyclerView;

            itemDeviceLl.setOnClickListener(this::onItemClicked);
            adapter = new GroupChannelRecyclerAdapter(mContext);
            // The holder itself takes the channel events from its nested adapter and passes them
            // on with the adapter-wide total.
            adapter.setOnGroupChannelItemClickListener(this);
            itemRecyclerView.setLayoutManager(new GridLayoutManager(mContext, COLUMN));
            itemRecyclerView.addItemDecoration(new GroupChannelDecoration(COLUMN,
                    mContext.getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding),
                    (int) DisplayUtil.dip2px(mContext, 10)));
            itemRecyclerView.setAdapter(adapter);
        }

        void onItemClicked(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition can be -1 while a layout is pending, and the range check skips
            // the click in that case.
            if (position >= 0 && position < mData.size()) {
                GroupDeviceInfo info = mData.get(position);
                // Taps on disabled devices do nothing.
                if (!info.isEnabled()) return;
                info.setExpand(!info.isExpand());
                // Rebinds only this row, so onBindViewHolder applies the new expand state.
                notifyItemChanged(position);
                if (mListener != null) {
                    mListener.onGroupItemVisibilityChanged(position, info.isExpand());
                }
            }
        }

        /**
         * Visibility events from the nested channel adapter are ignored; only header taps report
         * visibility.
         */
        @Override
        public void onGroupItemVisibilityChanged(int position, boolean visibility) {
        }

        @Override
        public boolean onGroupChannelItemClicked(View anchor, GroupChannelInfo info, int count) {
            // The nested adapter's count is replaced by the sum of getCheckedCount over every
            // device. For example, 2 checked on one device and 1 on another passes 3. Returns the
            // listener's answer, or false when no listener is set.
            if (mListener != null) {
                int current = 0;
                for (GroupDeviceInfo item : mData) {
                    current += item.getCheckedCount();
                }
                return mListener.onGroupChannelItemClicked(anchor, info, current);
            }
            return false;
        }
    }

    public void setListener(GroupChannelRecyclerAdapter.OnGroupItemChangedListener listener) {
        mListener = listener;
    }
}
