/*
 * RecyclerView adapter that lists SSIDs from one of two sources, access-point entries or Wi-Fi
 * scan results, and marks the row that matches mCurrentSSID. setAPList and setWifiList each set
 * the mUseAp flag, which binding, counting and clicks all read, so the setter called last decides
 * the source. Neither setter notifies the adapter, so the caller must call a notify method
 * afterwards. A click passes the position, the item and whether it is the current network to
 * ItemClickListener.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.databinding.DeviceItemSsidListBinding;
import com.dalvafen.device.pojo.APHotShotInfo;

import java.util.List;

public class SsidListAdapter extends RecyclerView.Adapter<SsidListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts false, so the scan-result list is used until setAPList is called.
     */
    private boolean mUseAp = false;
    private List<APHotShotInfo> mApList;
    private List<ScanResult> mWifiList;
    private String mCurrentSSID;
    private ItemClickListener mListener;
    /**
     * Only the latest inflated binding; ViewHolder's constructor reads it straight after
     * onCreateViewHolder sets it.
     */
    private DeviceItemSsidListBinding mBinding;

    public SsidListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public SsidListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mBinding = DeviceItemSsidListBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull SsidListAdapter.ViewHolder holder, int position) {
        if (mUseAp) {
            APHotShotInfo info = mApList.get(position);
            if (info != null) {
                handleSSID(holder, info.getSsid());
            }
        } else {
            ScanResult result = mWifiList.get(position);
            if (result != null) {
                handleSSID(holder, result.SSID);
            }
        }
    }

    private void handleSSID(SsidListAdapter.ViewHolder holder, String ssid) {
        holder.mSsidTv.setText(ssid);
        // The icon shows only for a non-empty current SSID that is exactly equal, so current
        // "Home" against row "home" gives GONE.
        if (!TextUtils.isEmpty(mCurrentSSID)) {
            if (mCurrentSSID.equals(ssid)) {
                holder.mCheckIv.setVisibility(View.VISIBLE);
            } else {
                holder.mCheckIv.setVisibility(View.GONE);
            }
        } else {
            holder.mCheckIv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (mUseAp) {
            // A list that was never set counts as zero rows instead of failing.
            return mApList != null ? mApList.size() : 0;
        } else {
            return mWifiList != null ? mWifiList.size() : 0;
        }
    }

    public void setAPList(List<APHotShotInfo> apList) {
        mApList = apList;
        mUseAp = true;
    }

    public void setWifiList(List<ScanResult> wifiList) {
        mWifiList = wifiList;
        mUseAp = false;
    }

    public void setCurrentSSID(String SSID) {
        mCurrentSSID = SSID;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public interface ItemClickListener {
        /**
         * index is the adapter position and obj is an APHotShotInfo or a ScanResult, depending on
         * which list is active.
         */
        void clickedItem(int index, Object obj, boolean isCurrent);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mItemRl;
        TextView mSsidTv;
        ImageView mCheckIv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Takes the views from the adapter's mBinding, which onCreateViewHolder has just
            // assigned.
            mItemRl = mBinding.itemRl;
            mSsidTv = mBinding.ssidTv;
            mCheckIv = mBinding.checkIv;

            mItemRl.setOnClickListener((view) -> onItemClicked(view));
        }

        public void onItemClicked(View view) {
            int position = getAdapterPosition();

            if (mUseAp) {
                // The bounds check also rejects NO_POSITION (-1), which is reported for a row that
                // is being removed.
                if (position < 0 || position >= mApList.size()) {
                    return;
                }
                APHotShotInfo info = mApList.get(position);
                // Uses the same test as handleSSID, so the flag sent to the listener agrees with
                // the visible check icon.
                boolean isCurrentSSID = !TextUtils.isEmpty(mCurrentSSID) && mCurrentSSID.equals(info.getSsid());
                if (mListener != null) {
                    mListener.clickedItem(position, info, isCurrentSSID);
                }
            } else {
                if (position < 0 || position >= mWifiList.size()) {
                    return;
                }
                ScanResult resultInfo = mWifiList.get(position);
                boolean isCurrentSSID = !TextUtils.isEmpty(mCurrentSSID) && mCurrentSSID.equals(resultInfo.SSID);
                if (mListener != null) {
                    mListener.clickedItem(position, resultInfo, isCurrentSSID);
                }
            }
        }
    }
}
