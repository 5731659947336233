/*
 * Flattens company groups into one RecyclerView row per device, each row carrying the device's
 * name, id and company id and its group's company list. setCompanyList rebuilds the stored groups
 * and the flat rows together and redraws. A tap on a row passes its position and that company list
 * to ItemClickListener. refresh collapses and then expands every group of a separate
 * ExpandableListView, then posts a message to the handler, which redraws this adapter on a later
 * pass of the current thread's looper.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.databinding.PersonItemCompanyChildBinding;
import com.bradelor.moduleperson.pojo.CompanyGroud;
import com.bradelor.moduleperson.pojo.DeviceChild;
import com.bradelor.moduleperson.pojo.DeviceChildWithCompanyInfo;
import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class SupportCenterExpandAdapter extends RecyclerView.Adapter {


    private List<DeviceChildWithCompanyInfo> mDeviceWithCompanyList;
    private Context mContext;
    private List<CompanyGroud> mCompanyList;
    private ItemClickListener mListener;

    public SupportCenterExpandAdapter(Context context){
        this.mContext = context;
        mCompanyList = new ArrayList<>();
        mDeviceWithCompanyList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceItemsHolder(PersonItemCompanyChildBinding.inflate(LayoutInflater.from(mContext),parent,false));
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the adapter, and notifyDataSetChanged happens after the current message finishes.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceChildWithCompanyInfo deviceInfo = mDeviceWithCompanyList.get(position);

        DeviceItemsHolder itemsHolder = (DeviceItemsHolder) holder;
        itemsHolder.devNameTv.setText(deviceInfo.getDeviceName());
        itemsHolder.devIdTv.setText(deviceInfo.getDeviceId());
        // Every row shows the same option label from the shared string resources.
        itemsHolder.devSelectTv.setText(mContext.getString(SrcStringManager.SRC_devicesetting_option));
    }

    @Override
    public int getItemCount() {
        return mDeviceWithCompanyList.size();
    }

    public void setCompanyList(List<CompanyGroud> list){
        // Null or empty input changes nothing, so the previous rows remain.
        if(list!=null&&list.size() > 0){
            mCompanyList.clear();
            mCompanyList.addAll(list);

            mDeviceWithCompanyList.clear();
            for(CompanyGroud group : list){
                // Groups G1 with two devices and G2 with one give three rows in order; the first
                // two share G1's company list.
                for (DeviceChild d : group.getChlidList()){
                    DeviceChildWithCompanyInfo dc=new DeviceChildWithCompanyInfo();
                    dc.setCompanyList(group.getCompanyList());
                    dc.setDeviceName(d.getDeviceName());
                    dc.setDeviceId(d.getDeviceId());
                    dc.setCompanyId(d.getCompanyId());
                    mDeviceWithCompanyList.add(dc);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A null list returns before the expandable view or this adapter is touched.
     */
    public void refresh(ExpandableListView view , List<CompanyGroud> list){
        if(list==null){
            return;
        }
        // With no adapter on the view the count is 0 and both loops are skipped. Otherwise all
        // groups end up expanded, whatever their state before.
        int groupCount = view.getExpandableListAdapter() == null ? 0 : view.getExpandableListAdapter().getGroupCount();
        for (int i=0; i<groupCount; i++) {
            view.collapseGroup(i);
        }
        for (int i=0; i<groupCount; i++) {
            view.expandGroup(i);
        }
        // The redraw goes through the handler instead of being called directly.
        handler.sendMessage(new Message());
    }


    public void setItemClickListener(ItemClickListener listener){
        this.mListener = listener;
    }

    public interface  ItemClickListener{
        void onItemClick(int position, List<SupportCenterInfo.DataBean.DeviceBelongListBean> item);
    }

    public class DeviceItemsHolder extends RecyclerView.ViewHolder{
        PersonItemCompanyChildBinding mBinding;
        ConstraintLayout deviceLl;
        TextView devNameTv;
        TextView devIdTv;
        TextView devSelectTv;


        public DeviceItemsHolder(PersonItemCompanyChildBinding companyChildBinding) {
            super(companyChildBinding.getRoot());

            mBinding=companyChildBinding;
            devNameTv=mBinding.deviceNameTv;
            devIdTv=mBinding.deviceIdTv;
            devSelectTv=mBinding.deviceSelectTv;
            deviceLl=mBinding.deviceListLl;
            deviceLl.setOnClickListener(view -> {
                onItemClick(view);
            });
        }

        private void onItemClick(View view){
            // Skips taps while the position is unresolved or beyond the current rows.
            final int position=getAdapterPosition();
            if(position <0 || position >=mDeviceWithCompanyList.size()){
                return;
            }
            if (mListener != null){
                // The listener gets the company list of the tapped device's group, not the device
                // fields.
                mListener.onItemClick(position,mDeviceWithCompanyList.get(position).getCompanyList());
            }
        }
    }
}
