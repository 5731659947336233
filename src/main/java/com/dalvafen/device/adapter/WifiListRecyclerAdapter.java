/*
 * RecyclerView adapter for a single-choice list of networks whose items can be plain strings,
 * ScanResults or APHotShotInfo entries mixed in one list. setData copies the caller's list into
 * the adapter's own mData, and each row shows the item's SSID. A click records the row in
 * mSelectIndex, calls the listener and rebinds everything, and the selected row gets a solid
 * background. When DisplayUtil.USE_UNION_ENTRANCE is on, the row whose text equals mCurrentSSID
 * shows a check icon in place of the frequency text.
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

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceItemWifiListBinding;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.bravora.commonutils.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class WifiListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private String mCurrentSSID;
    private DeviceItemWifiListBinding mBinding;
    // 元素可能是 String、ScanResult 或 APHotShotInfo
    private List<Object> mData;

    /**
     * -1 means no row is selected; clear and cancelSelect both reset it to -1.
     */
    private int mSelectIndex;//选择的索引

    public WifiListRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mSelectIndex = -1;
        mData = new ArrayList<>();
    }

    @Override
    public WifiItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // WifiItemHolder's constructor reads this field, so it must be set before the holder is
        // created.
        mBinding = DeviceItemWifiListBinding.inflate(LayoutInflater.from(mContext));

        return new WifiItemHolder(mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        WifiItemHolder holder = (WifiItemHolder) viewHolder;
        Object obj = mData.get(i);
        if (obj instanceof String) {
            holder.SSIDTv.setText((String) obj);
        } else if (obj instanceof ScanResult) {
            ScanResult scanResult = (ScanResult) obj;
            holder.SSIDTv.setText(scanResult.SSID);
        } else if (obj instanceof APHotShotInfo) {
            APHotShotInfo hotShotInfo = (APHotShotInfo) obj;
            holder.SSIDTv.setText(hotShotInfo.getSsid());
        }

        // The test compares the text just bound, so any of the three item types can match. When
        // the flag is off or no current SSID is set, the icon and frequency visibilities are left
        // as they are.
        if (DisplayUtil.USE_UNION_ENTRANCE && !TextUtils.isEmpty(mCurrentSSID)) {
            if (mCurrentSSID.equals(holder.SSIDTv.getText().toString())) {
                holder.mCheckIv.setVisibility(View.VISIBLE);
                holder.frequencyTv.setVisibility(View.GONE);
            } else {
                holder.mCheckIv.setVisibility(View.GONE);
                holder.frequencyTv.setVisibility(View.VISIBLE);
            }
        }

        // A background is set in both cases, so a recycled row does not keep the selection colour.
        if (mSelectIndex == i) {
            holder.itemRl.setBackgroundColor(mContext.getResources().getColor(R.color.src_c7));
        } else {
            holder.itemRl.setBackground(mContext.getResources().getDrawable(R.drawable.common_utils_selector_item_white_bg));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void clear() {
        mSelectIndex = -1;
        mData.clear();
        notifyDataSetChanged();
    }

    public void cancelSelect() {
        mSelectIndex = -1;
        notifyDataSetChanged();
    }

    public void setData(Object obj) {
        mData.clear();
        if (obj != null) {
            // The unchecked cast expects obj to be a List. Its elements are copied, so later
            // changes to the caller's list do not reach mData until setData is called again.
            mData.addAll((List<Object>) obj);
        }
        notifyDataSetChanged();
    }

    public ScanResult getResult(String SSID) {
        for (Object obj : mData) {
            if (!(obj instanceof ScanResult)) {
                continue;
            }
            ScanResult result = (ScanResult) obj;
            // Only ScanResult items are searched, and the first with an exactly equal SSID is
            // returned; null means none matched.
            if (result.SSID.equals(SSID)) {
                return result;
            }
        }
        return null;
    }

    public void setCurrentSSID(String SSID) {
        mCurrentSSID = SSID;
    }

    public class WifiItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemRl;
        TextView SSIDTv;
        TextView frequencyTv;
        ImageView mCheckIv;

        public WifiItemHolder(View view) {
            super(view);
            itemRl = mBinding.itemRl;
            SSIDTv = mBinding.ssidTv;
            frequencyTv = mBinding.frequencyTv;
            mCheckIv = mBinding.checkIv;

            itemRl.setOnClickListener((v) -> onItemClicked(v));
        }

        public void onItemClicked(android.view.View view) {
            int position = this.getAdapterPosition();

            if (position < 0 || position >= mData.size()) {
                return;
            }

            // A tap on the row that is already selected does nothing, so the listener fires only
            // when the selection changes.
            if (position == mSelectIndex) {
                return;
            }

            mSelectIndex = position;

            if (mOnWifiItemClickListener != null) {
                mOnWifiItemClickListener.OnWifiItemClick(view, mData.get(position));
            }

            // The whole list is rebound so the old selected row loses its highlight while the new
            // one gains it.
            notifyDataSetChanged();
        }


    }

    private OnWifiItemClickListener mOnWifiItemClickListener;

    public void setOnWifiItemClickListener(OnWifiItemClickListener onItemClickListener) {
        this.mOnWifiItemClickListener = onItemClickListener;
    }

    public interface OnWifiItemClickListener {
        void OnWifiItemClick(android.view.View view, Object obj);
    }
}
