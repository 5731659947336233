/*
 * Shows cloud service subscriptions in a newer row layout. Each row has a name, a status, a device
 * name, and a one-based channel label. Status comes from comparing the service's start and end
 * seconds, converted to milliseconds, with the device clock: in use, not started, or blank once
 * expired. A tap on a row reports that service's order id, not its position, to the
 * ItemClickListener, so callers need no access to the list.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemCloudServiceListBinding;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class CloudServiceAdapterV2 extends RecyclerView.Adapter {

    private Context mContext;
    private List<CloudServiceInfo> mList;
    private ItemClickListener mItemClickListener;

    public CloudServiceAdapterV2(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PersonItemCloudServiceListBinding mBinding = PersonItemCloudServiceListBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ServiceItemHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServiceItemHolder mHolder = (ServiceItemHolder) holder;
        CloudServiceInfo info = mList.get(position);
        // 云服务名称
        if (info.getCloud_name() == null || info.getCloud_name().isEmpty()) {
            mHolder.mBinding.serviceNameTv.setText("");
        } else {
            mHolder.mBinding.serviceNameTv.setText(info.getCloud_name());
        }

        long currTimeStamp = System.currentTimeMillis();
        // Seconds are converted to milliseconds as long values so they can be compared with
        // currentTimeMillis.
        long serverStartTimeStamp = info.getCloud_starttime() * 1000L;
        long serverEndTimeStamp = info.getCloud_endtime() * 1000L;
        // 判断云服务状态
        if (serverStartTimeStamp <= currTimeStamp && serverEndTimeStamp >= currTimeStamp) {
            // 使用中
            mHolder.mBinding.serviceStatusTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cloud_in_use));
            mHolder.mBinding.serviceStatusTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c11));
        } else if (serverStartTimeStamp > currTimeStamp) {
            // 未开始
            mHolder.mBinding.serviceStatusTv.setText(mContext.getResources().getString(SrcStringManager.SRC_cloud_not_used));
            mHolder.mBinding.serviceStatusTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
        } else {
            mHolder.mBinding.serviceStatusTv.setText("");
        }
        mHolder.mBinding.serviceDeviceTv.setText(info.getBind_status().getDev_name());
        // The channel label is the string resource followed directly by the one-based channel,
        // with no separator; for example, channel 2 appears with 3.
        mHolder.mBinding.serviceChannelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel)
                + (info.getBind_status().getChannel() + 1));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ServiceItemHolder extends RecyclerView.ViewHolder {

        public PersonItemCloudServiceListBinding mBinding;

        public ServiceItemHolder(@NonNull PersonItemCloudServiceListBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            mBinding.serviceItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = getAdapterPosition();
                    // A negative value covers NO_POSITION (-1) while the list is changing, so no
                    // entry is read at that index.
                    if (adapterPosition < 0) {
                        return;
                    }
                    if (mItemClickListener != null) {
                        // The order id is read from the list at click time, so it reflects the
                        // data from the latest setData.
                        mItemClickListener.onItemClick(mList.get(adapterPosition).getOrder_id());
                    }
                }
            });

        }

    }

    public List<CloudServiceInfo> getData() {
        return mList;
    }

    /**
     * The given items are copied into the internal list; null or empty input clears the adapter.
     */
    public void setData(List<CloudServiceInfo> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(int orderId);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
