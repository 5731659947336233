/*
 * Lists Wi-Fi access points in a RecyclerView. The row whose SSID equals the current SSID gets a
 * check icon. Entries flagged to show signal strength instead show an encryption icon and one of
 * three signal icons, and the check is hidden. The caller supplies the list and the current SSID
 * through setters that do not notify, so it must refresh the adapter afterwards. Row clicks go
 * through the holder, which re-reads the position and current SSID at click time and passes the
 * index, the entry and whether it is the current network to the one registered listener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.databinding.DeviceItemSsidListBinding;
import com.dalvafen.device.databinding.DeviceItemX35SsidListBinding;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.DeviceLocalWifiInfo;

import java.util.List;

public class ConfigWifiListAdapter extends RecyclerView.Adapter<ConfigWifiListAdapter.ViewHolder> {

    private Context mContext;
    private List<DeviceLocalWifiInfo> mList;
    private String mCurrentSSID;

    private ItemClickListener mListener;

    public ConfigWifiListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The plain layout is always inflated and viewType is ignored, so every row uses this one
        // holder constructor.
        return new ViewHolder(DeviceItemSsidListBinding.inflate(LayoutInflater.from(mContext),
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        APHotShotInfo info = mList.get(position);
        if (info != null) {
            holder.mSsidTv.setText(info.getSsid());
            // A null or empty current SSID hides the check on every row; otherwise only an exact,
            // case-sensitive SSID match shows it.
            if (!TextUtils.isEmpty(mCurrentSSID)) {
                if (mCurrentSSID.equals(info.getSsid())) {
                    holder.mCheckIv.setVisibility(View.VISIBLE);
                } else {
                    holder.mCheckIv.setVisibility(View.GONE);
                }
            } else {
                holder.mCheckIv.setVisibility(View.GONE);
            }
            // The cast holds because the list's element type is DeviceLocalWifiInfo, which is
            // assignable to APHotShotInfo.
            DeviceLocalWifiInfo info2 = (DeviceLocalWifiInfo)info;
            // Signal mode overrides the check visibility set above, so a current network shown
            // with RSSI displays no check.
            if (info2.isShowRssi()) {
                holder.mCheckIv.setVisibility(View.GONE);
                holder.mRncryptiv.setVisibility(View.VISIBLE);
                holder.mRssiiv.setVisibility(View.VISIBLE);
                // There are three bands: -55 or higher is max, -56 through -87 is middle, and -88
                // or lower is small; for example, -70 fails the first test, passes the second and
                // gets rssi_midd.
                if (info2.getRssi() >= -55){
                    holder.mRssiiv.setImageResource(R.mipmap.rssi_max);
                } else if (info2.getRssi() > -88){
                    holder.mRssiiv.setImageResource(R.mipmap.rssi_midd);
                } else {
                    holder.mRssiiv.setImageResource(R.mipmap.rssi_small);
                }
            } else {
                holder.mRncryptiv.setVisibility(View.GONE);
                holder.mRssiiv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Stores the reference as given without notifying, so the caller must call a notify method
     * afterwards for the rows to change.
     */
    public void setAPList(List<DeviceLocalWifiInfo> list) {
        mList = list;
    }

    public void setCurrentSSID(String ssid) {
        mCurrentSSID = ssid;
    }

    public void setItemClickListener(ItemClickListener listener){
        mListener = listener;
    }

    public interface ItemClickListener {

        void clickedItem(int index, APHotShotInfo info, boolean isCurrent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mSsidTv;
        ImageView mCheckIv;
        ImageView mRssiiv;
        ImageView mRncryptiv;

        public ViewHolder(DeviceItemSsidListBinding binding) {
            super(binding.getRoot());
            mSsidTv = binding.ssidTv;
            mCheckIv = binding.checkIv;
            mRssiiv = binding.rssiIv;
            mRncryptiv = binding.encryptIv;

            binding.itemRl.setOnClickListener(this::onItemClicked);
        }

        public ViewHolder(DeviceItemX35SsidListBinding binding){
            super(binding.getRoot());
            mSsidTv = binding.ssidTv;
            mCheckIv = binding.checkIv;
            mRssiiv = binding.rssiIv;
            mRncryptiv = binding.encryptIv;

            binding.itemRl.setOnClickListener(this::onItemClicked);
        }

        public void onItemClicked(View view) {
            // The position is -1 (NO_POSITION) while a layout change is pending or after removal;
            // the bounds check drops such clicks.
            int index = getAdapterPosition();
            if (index < 0 || index >= mList.size()) {
                return;
            }

            APHotShotInfo info = mList.get(index);
            boolean isCurrent = false;
            // The check is recomputed at click time, so it follows the current SSID even if that
            // changed after the row was bound.
            if (!TextUtils.isEmpty(mCurrentSSID)) {
                isCurrent = mCurrentSSID.equals(info.getSsid());
            }
            if (mListener != null) {
                mListener.clickedItem(index, info, isCurrent);
            }
        }
    }

}
