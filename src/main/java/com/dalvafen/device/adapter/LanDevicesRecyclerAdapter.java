/*
 * Shows a list of LAN device setup forms, one row per LanDeviceSetupInfo, with the tagged fields
 * of each row in a vertical nested DeviceAddItemRecyclerAdapter. Each holder takes field events
 * from its nested adapter, copies edited text into the device's setup, and passes channel and
 * image clicks to the OnLanItemClickListener. Channel and image clicks store their row in
 * mCurrentIndex. The caller then answers with notifyIDChanged or notifyChannelChanged, which write
 * to that row and reset the index to -1, so such a click has to come before each call.
 * mSingleChannelPanorama decides whether a one-channel device is switched to type 46 and gets the
 * panorama item.
 */
package com.dalvafen.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceItemDeviceLanBinding;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceSetupInfo;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.odm.SECManager;
import com.bravora.commonutils.weight.JARecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class LanDevicesRecyclerAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context mContext;
    private List<LanDeviceSetupInfo> mData;
    private OnLanItemClickListener mOnLanItemClickListener;
    /**
     * The row whose field was clicked last, or -1 for none. notifyIDChanged and
     * notifyChannelChanged do nothing while it is -1.
     */
    private int mCurrentIndex;
    /**
     * When true, a channel count of 1 sets device type 46 and adds the checked panorama item. It
     * is on by default.
     */
    private boolean mSingleChannelPanorama = true;
    private DeviceItemDeviceLanBinding mBinding;

    public LanDevicesRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
        mCurrentIndex = -1;
    }

    @NonNull
    @NotNull
    @Override
    public LanHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        mBinding = DeviceItemDeviceLanBinding.inflate(LayoutInflater.from(
                mContext), parent, false);
        return new LanHolder(mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        LanHolder deviceAddHolder = (LanHolder) holder;
        LanDeviceSetupInfo info = mData.get(position);
        // Each bind gives the row's field list to that holder's nested adapter.
        deviceAddHolder.adapter.setData(info.getData());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<LanDeviceSetupInfo> getData() {
        return mData;
    }

    public void setData(List<LanDeviceSetupInfo> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Sets the name hint of the row to the shared DeviceSetupInfo.defaultNick and clears the hint
     * resource id to 0, then redraws only that row. The row needs an "item_dev_name" item.
     */
    public void notifyDefaultNick(int position) {
        if (position >= 0 && position < mData.size()) {
            DeviceAddItemInfo item = mData.get(position).getData("item_dev_name");
            item.setContentHint(DeviceSetupInfo.defaultNick);
            item.setContentHintId(0);

            notifyItemChanged(position);
        }
    }

    /**
     * Writes the id into the row clicked last, then clears mCurrentIndex, so a second call with no
     * new click is ignored.
     */
    public void notifyIDChanged(String id) {
        if (mCurrentIndex >= 0 && mCurrentIndex < mData.size()) {
            LanDeviceSetupInfo info = mData.get(mCurrentIndex);
            DeviceAddItemInfo item = info.getData("item_dev_id");
            item.setContent(id);

            notifyDataSetChanged();
            mCurrentIndex = -1;
        }
    }

    public void notifyChannelChanged(String item) {
        if (mCurrentIndex >= 0 && mCurrentIndex < mData.size() && item != null) {
            // The channel count comes as decimal text, and parseInt throws NumberFormatException
            // if the text isn't numeric.
            int size = Integer.parseInt(item);
            LanDeviceSetupInfo info = mData.get(mCurrentIndex);
            // With panorama on, "1" gives type 46 and count 1, while "4" gives type 0 and count 4.
            // With panorama off the type is 0 for any count.
            info.setDeviceType(size == 1 && mSingleChannelPanorama ? 46 : 0);
            info.setChannelCount(size);
            DeviceAddItemInfo itemInfo = info.getData("item_dev_user");
            // A one-channel device has its user field set to "admin" when it holds anything else.
            if (size == 1 && !itemInfo.getContent().equals("admin")) {
                itemInfo.setContent("admin");
            }
            DeviceAddItemInfo ipcChannel = info.getData("item_dev_channel");
            if (ipcChannel != null) {
                ipcChannel.setContent(item);
            }

            // 单通道自动选择全景
            if (mSingleChannelPanorama) {
                DeviceAddItemInfo panorama = info.getPanoramaItem();
                // A count above 1 unchecks the panorama item and removes it from the form. Any
                // other count, including 0, checks it and adds it.
                if (size > 1) {
                    panorama.setChecked(false);
                    info.removeData(panorama);
                } else {
                    panorama.setChecked(true);
                    info.addData(panorama);
                }
            }

            // Redraws every row because both the fields and the panorama item list may have
            // changed, then clears the clicked row.
            notifyDataSetChanged();
            mCurrentIndex = -1;
        }
    }

    public void setOnLanItemClickListener(OnLanItemClickListener listener) {
        mOnLanItemClickListener = listener;
    }

    public void setSingleChannelPanorama(boolean panorama) {
        mSingleChannelPanorama = panorama;
    }

    public class LanHolder extends RecyclerView.ViewHolder implements DeviceAddItemRecyclerAdapter.OnDeviceAddItemChangedListener {
        public DeviceAddItemRecyclerAdapter adapter;

        JARecyclerView itemRv;

        public LanHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            itemRv = mBinding.itemRv;

            adapter = new DeviceAddItemRecyclerAdapter(mContext);
            adapter.setListener(this);
            itemRv.setLayoutManager(new LinearLayoutManager(mContext));
            itemRv.addItemDecoration(new CommonItemDecoration(mContext,
                    mContext.getResources().getColor(SECManager.colorDividerId),
                    mContext.getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height),
                    mContext.getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding),
                    mContext.getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding))
            );
            itemRv.setHasFixedSize(true);
            itemRv.setAdapter(adapter);
        }

        @Override
        public void onItemClicked(DeviceAddItemInfo info) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                // Stores the clicked row, so the notifyChannelChanged that answers this click
                // writes to the same device.
                mCurrentIndex = position;

                // 只处理通道项的点击
                String tag = info.getTag();
                switch (tag) {
                    case "item_dev_channel": {
                        if (mOnLanItemClickListener != null) {
                            mOnLanItemClickListener.onChannelClicked(info.getContent());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        @Override
        public boolean onImageClicked(DeviceAddItemInfo info) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                mCurrentIndex = position;

                String tag = info.getTag();
                switch (tag) {
                    case "item_dev_channel":
                        // The image on the channel field acts like a tap on the field itself and
                        // reports the current channel content.
                        onItemClicked(info);
                        break;
                    case "item_dev_psw":
                        // The password image toggles between hidden and shown text. Only this case
                        // returns true; every other path returns false.
                        info.setContentHided(!info.isContentHided());
                        return true;
                    default: {
                        // Images on any other field are passed to the listener, with the row
                        // already stored in mCurrentIndex.
                        if (mOnLanItemClickListener != null) {
                            mOnLanItemClickListener.onImageClicked(info);
                        }
                        break;
                    }
                }
            }
            return false;
        }

        @Override
        public void onCheckChanged(DeviceAddItemInfo info) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                DeviceSetupInfo setupInfo = mData.get(position);
                String tag = info.getTag();
                switch (tag) {
                    // Turning the panorama switch on forces the channel field to "1" and refreshes
                    // it in the nested adapter, sets the channel count to 1 and sets type 46.
                    // Turning it off only sets type 0 and keeps the channel count.
                    case "item_dev_sw":
                        // 全景打开时对应通道为1
                        if (info.isChecked()) {
                            DeviceAddItemInfo channel = adapter.getData("item_dev_channel");
                            if (channel != null && !channel.getContent().equals("1")) {
                                channel.setContent("1");
                                adapter.notifyItem("item_dev_channel");
                            }
                            mData.get(position).setChannelCount(1);
                            setupInfo.setDeviceType(46);
                        } else {
                            setupInfo.setDeviceType(0);
                        }
                        break;
                }
            }
        }

        @Override
        public void onTextChanged(DeviceAddItemInfo info) {
            int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                DeviceSetupInfo setupInfo = mData.get(position);
                String tag = info.getTag();
                switch (tag) {
                    // Copies the edited text into the setup field matching the tag. Other tags are
                    // ignored.
                    case "item_dev_name":
                        setupInfo.setDeviceNick(info.getContent());
                        break;
                    case "item_dev_user":
                        setupInfo.setDeviceUser(info.getContent());
                        break;
                    case "item_dev_psw":
                        setupInfo.setDevicePassword(info.getContent());
                        break;
                }
            }
        }
    }

    public interface OnLanItemClickListener {
        void onChannelClicked(String content);

        void onImageClicked(DeviceAddItemInfo info);
    }
}
