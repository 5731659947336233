/*
 * Shows one card per group of DeviceBelongListBean records, with a company name and one text line
 * per device. setSupportCenterData replaces the groups and redraws, but only for a non-empty list,
 * so null or empty input leaves the old cards in place. A tap on a card's company layout passes
 * its position and whole group to ItemClickListener.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.databinding.PersonItemSupportCenterBinding;
import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;

import java.util.ArrayList;
import java.util.List;

public class SupportCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SupportCenterAdapter";

    private List<List<SupportCenterInfo.DataBean.DeviceBelongListBean>> supportCenterList;
    private Context mContext;
    private ItemClickListener mListener;

    public SupportCenterAdapter(Context context) {
        this.mContext = context;
        supportCenterList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SupportCenterHolder(PersonItemSupportCenterBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SupportCenterHolder supportCenterHolder = (SupportCenterHolder) holder;
        // companyName ends as the company of the last non-null bean in the group, and stays null
        // if the group is empty or all null. Each bean adds a line "name+eseeid\n"; beans A/1 and
        // B/2 give "A+1\nB+2\n". A null name or id shows as the text null.
        String companyName = null;
        String deviceMsg = "";
        for (SupportCenterInfo.DataBean.DeviceBelongListBean bean : supportCenterList.get(position)) {
            if (bean != null) {
                companyName = bean.getCompany_name();
                deviceMsg = deviceMsg + (bean.getDeviceName() + "+" + bean.getEseeid() + "\n");
            }
        }
        supportCenterHolder.mBinding.companyNameTv.setText(companyName);
        supportCenterHolder.mBinding.deviceMsgTv.setText(deviceMsg);
    }

    @Override
    public int getItemCount() {
        return supportCenterList.size();
    }

    public void setSupportCenterData(List<List<SupportCenterInfo.DataBean.DeviceBelongListBean>> list) {
        // A null or empty list returns without clearing, so earlier data stays on screen.
        if (list != null && list.size() > 0) {
            supportCenterList.clear();
            supportCenterList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, List<SupportCenterInfo.DataBean.DeviceBelongListBean> item);
    }

    public class SupportCenterHolder extends RecyclerView.ViewHolder {
        private PersonItemSupportCenterBinding mBinding;

        public SupportCenterHolder(PersonItemSupportCenterBinding upgradeCenterBinding) {
            super(upgradeCenterBinding.getRoot());
            mBinding = upgradeCenterBinding;
            mBinding.companyLl.setOnClickListener(view -> onClickItemBg());
        }

        void onClickItemBg() {
            // Skips taps while the position is unresolved or beyond the current list.
            final int position = getAdapterPosition();
            if (position < 0 || position >= supportCenterList.size()) {
                return;
            }
            if (mListener != null) {
                List<SupportCenterInfo.DataBean.DeviceBelongListBean> group = supportCenterList.get(position);
                // Logs the group's first bean, or null for an empty group.
                Log.i(TAG, "onClickItemBg: " + (group.isEmpty() ? null : group.get(0)));
                mListener.onItemClick(position, supportCenterList.get(position));
            }
        }
    }
}
