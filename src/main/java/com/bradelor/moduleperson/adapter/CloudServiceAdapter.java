/*
 * Lists the cloud service subscriptions for the cloud service page. Each row shows a name, the
 * device ID with a one-based channel number, and a status worked out by comparing the service's
 * start and end seconds with the device clock. The holder wires two entrance views, record and
 * message, to one listener callback. That callback receives the row position and a TYPE_ENTRANCE
 * flag telling the caller which entrance was tapped.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemCloudServiceBinding;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class CloudServiceAdapter extends RecyclerView.Adapter {

    private List<CloudServiceInfo> mList;

    private Context context;

    /**
     * Flags passed to onClickEntrance to tell the message entrance from the record entrance.
     */
    public static final int TYPE_ENTRANCE_MSG = 0;
    public static final int TYPE_ENTRANCE_RECORD = 1;

    private OnClickEntranceListener mOnClickEntranceListener;


    public CloudServiceAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PersonItemCloudServiceBinding mBinding = PersonItemCloudServiceBinding.inflate(LayoutInflater.from(context),
                parent, false);
        return new ServiceListHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServiceListHolder mHolder = (ServiceListHolder) holder;
        CloudServiceInfo info = mList.get(position);

        // 云服务名称
        if(info.getCloud_name() == null){
            mHolder.mBinding.itemCloudNameTv.setText("");
        } else {
            mHolder.mBinding.itemCloudNameTv.setText(info.getCloud_name());
        }
        // The channel is stored zero-based and displayed one-based, so channel 0 shows as 1.
        mHolder.mBinding.itemDeviceIdTv
                .setText(context.getResources().getString(SrcStringManager.SRC_text_ID) + ": "
                + info.getBind_status().getEseeid() + "  "
                + context.getResources().getString(SrcStringManager.SRC_channel) + " "
                + (info.getBind_status().getChannel() + 1));

        long currTimeStamp = System.currentTimeMillis();
        // Server times are in seconds; multiplying by 1000L gives milliseconds as a long to match
        // System.currentTimeMillis.
        long serverStartTimeStamp = info.getCloud_starttime() * 1000L;
        long serverEndTimeStamp = info.getCloud_endtime() * 1000L;

        // 判断云服务状态
        if(serverStartTimeStamp <= currTimeStamp && serverEndTimeStamp >= currTimeStamp){
            // 使用中
            mHolder.mBinding.itemCloudStatusTv
                    .setText(context.getResources().getString(SrcStringManager.SRC_cloud_in_use));
            mHolder.mBinding.itemCloudStatusTv.setTextColor(context.getResources().getColor(R.color.src_text_c11));
        } else if (serverStartTimeStamp > currTimeStamp){
            // 未开始
            mHolder.mBinding.itemCloudStatusTv
                    .setText(context.getResources().getString(SrcStringManager.SRC_cloud_not_used));
            mHolder.mBinding.itemCloudStatusTv.setTextColor(context.getResources().getColor(R.color.src_text_c2));
        } else {
            // 已过期
            mHolder.mBinding.itemCloudStatusTv.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the adapter's own list, so changes made by the caller need a notify call to appear.
     */
    public List<CloudServiceInfo> getData() {
        return mList;
    }

    /**
     * The contents are copied into the internal list, so later changes to the caller's list do not
     * affect the adapter.
     */
    public void setData(List<CloudServiceInfo> list) {
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class ServiceListHolder extends RecyclerView.ViewHolder {
        public PersonItemCloudServiceBinding mBinding;

        public ServiceListHolder(@NonNull PersonItemCloudServiceBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;

            mBinding.recordEntranceFl.setOnClickListener(this::onClickRecord);
            mBinding.msgEntranceLl.setOnClickListener(this::onClickMsg);
        }

        void onClickRecord(View v) {
            if(mOnClickEntranceListener != null){
                // getAdapterPosition is passed as-is, so the listener should expect NO_POSITION
                // (-1) during layout changes.
                mOnClickEntranceListener.onClickEntrance(v, getAdapterPosition(), TYPE_ENTRANCE_RECORD);
            }
        }

        void onClickMsg(View v) {
            if(mOnClickEntranceListener != null){
                mOnClickEntranceListener.onClickEntrance(v, getAdapterPosition(), TYPE_ENTRANCE_MSG);
            }
        }
    }

    public interface OnClickEntranceListener {
        void onClickEntrance(View view, int position, int flag);
    }

    public void setOnClickEntranceListener(OnClickEntranceListener listener) {
        this.mOnClickEntranceListener = listener;
    }
}
