/*
 * Shows a flat list of cloud service orders, each with expiry date, service name and a check icon,
 * and lets the user pick one or up to a limit of them. setData replaces the list and resets the
 * selection state; taps handled in each row's holder toggle the item's check flag, keep the shared
 * count, redraw the list and report the count to the listener. The icon set depends on
 * ListConstants.X35_STYLE_ENABLED. getCheckedCloudId then reads the result as the cloud ID of each
 * checked item's first service entry.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemCloudRebindv2Binding;
import com.bradelor.moduleperson.databinding.PersonItemX35CloudRebindv2Binding;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CloudRebindAdapterV2 extends RecyclerView.Adapter {

    /**
     * Number of checked items, kept by taps and reset to 0 by setData; in single-choice mode it is
     * only 0 or 1.
     */
    private int hasChecked = 0;
    /**
     * 1 means single choice and any other value is the limit; it is set only by setData, so it is
     * 0 before the first call.
     */
    private int mMaxCheck;
    /**
     * Position of the last single-choice pick, -1 when none since setData; it is not cleared when
     * that item is later unchecked.
     */
    private int mLastCheckPosition = -1;
    private Context mContext;
    private List<ItemInfo> mInfoList;
    /**
     * Cleared and refilled by each getCheckedCloudId call, so a list returned earlier changes too.
     */
    List<Integer> mCloudIdList;
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
    private OnCheckedListener mOnCheckedListener;

    public CloudRebindAdapterV2(Context context){
        this.mContext = context;
        mInfoList = new ArrayList<>();
        mCloudIdList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(
                PersonItemX35CloudRebindv2Binding.inflate(LayoutInflater.from(mContext), parent, false),
                PersonItemCloudRebindv2Binding.inflate(LayoutInflater.from(mContext), parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final ItemInfo info = mInfoList.get(position);
        // The end time is stored in seconds and scaled to milliseconds for Date; 86400 becomes
        // 86400000.
        String endTime = sdfDate.format(new Date(info.getEndtime() * 1000L));
        itemHolder.mTimeTv.setText(mContext.getString(SrcStringManager.SRC_cloud_will_expire, endTime));
        itemHolder.mOrderNameTv.setText(info.getCloud_name());
        // The X35 style hides the check icon where no choice is possible; the other style keeps it
        // visible and swaps images instead, including a separate image for unchecked items once
        // the limit is reached.
        if(ListConstants.X35_STYLE_ENABLED){
            if (mMaxCheck == 1){
                //单选
                if (info.isCheck()) {
                    itemHolder.mCheckIv.setImageResource(R.mipmap.cloud_service_icon_selected);
                    itemHolder.mCheckIv.setVisibility(View.VISIBLE);
                }  else {
                    itemHolder.mCheckIv.setVisibility(View.INVISIBLE);
                }
            } else {
                itemHolder.mCheckIv.setVisibility(View.VISIBLE);
                if (info.isCheck()) {
                    itemHolder.mCheckIv.setImageResource(R.mipmap.cloud_service_icon_selected);
                } else if (hasChecked == mMaxCheck) {
                    itemHolder.mCheckIv.setVisibility(View.INVISIBLE);
                } else {
                    itemHolder.mCheckIv.setImageResource(R.drawable.shape_check_cloud_service_mang_select);
                }
            }
        } else {
            if (mMaxCheck == 1){
                //单选
                if (info.isCheck()) {
                    itemHolder.mCheckIv.setImageResource(R.mipmap.icon_check_cloud_service_single);
                    itemHolder.mCheckIv.setVisibility(View.VISIBLE);
                }  else {
                    itemHolder.mCheckIv.setVisibility(View.INVISIBLE);
                }
            } else {
                itemHolder.mCheckIv.setVisibility(View.VISIBLE);
                if (info.isCheck()) {
                    itemHolder.mCheckIv.setImageResource(R.mipmap.icon_check_cloud_service_many);
                } else if (hasChecked == mMaxCheck) {
                    itemHolder.mCheckIv.setImageResource(R.mipmap.icon_check_cloud_service_many_no);
                } else {
                    itemHolder.mCheckIv.setImageResource(R.mipmap.icon_check_cloud_service_many_select);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder{
        private LinearLayout mItemLl;
        private TextView mTimeTv;
        private TextView mOrderNameTv;
        private ImageView mCheckIv;

        public ItemHolder(PersonItemX35CloudRebindv2Binding x35Binding, PersonItemCloudRebindv2Binding binding) {
            super(ListConstants.X35_STYLE_ENABLED ? x35Binding.getRoot() : binding.getRoot());

            mItemLl = ListConstants.X35_STYLE_ENABLED ? x35Binding.itemLl : binding.itemLl;
            mTimeTv = ListConstants.X35_STYLE_ENABLED ? x35Binding.timeTv : binding.timeTv;
            mOrderNameTv = ListConstants.X35_STYLE_ENABLED ? x35Binding.orderNameTv : binding.orderNameTv;
            mCheckIv = ListConstants.X35_STYLE_ENABLED ? x35Binding.checkIv : binding.checkIv;

            // Set once per holder; the item is looked up by the holder's current adapter position
            // at tap time, so a recycled holder acts on whatever item it now shows.
            mItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // getAdapterPosition is negative (NO_POSITION) when the holder has no current
                    // position, for example while it is being removed; the tap is ignored then.
                    if (position < 0){
                        return;
                    }

                    if (mMaxCheck == 1) {
                        //单选
                        if (mInfoList.get(position).isCheck()) {
                            mInfoList.get(position).setCheck(false);
                            hasChecked = 0;
                        } else {
                            mInfoList.get(position).setCheck(true);
                            hasChecked = 1;
                            // Unchecks the previous single choice by its stored position, which is
                            // only valid for the current list; setData resets it to -1. Skipping
                            // the same position keeps the check when an item is unchecked and then
                            // tapped again.
                            if (mLastCheckPosition != -1 && mLastCheckPosition != position) {
                                mInfoList.get(mLastCheckPosition).setCheck(false);
                            }
                            mLastCheckPosition = position;
                        }
                    } else {
                        //多选
                        if (hasChecked == mMaxCheck) {
                            //已达最大个数，只能取消已选中的
                            if (mInfoList.get(position).isCheck()) {
                                mInfoList.get(position).setCheck(false);
                                hasChecked--;
                            } else {
                                // At the limit a tap on an unchecked item does nothing, and the
                                // listener is not told.
                                return;
                            }
                        } else {
                            if (mInfoList.get(position).isCheck()) {
                                mInfoList.get(position).setCheck(false);
                                hasChecked--;
                            } else {
                                mInfoList.get(position).setCheck(true);
                                hasChecked++;
                            }
                        }
                    }
                    // A full redraw, so every row updates its icon when the limit is reached or
                    // left, or the previous single choice is cleared.
                    notifyDataSetChanged();
                    if (mOnCheckedListener != null) {
                        mOnCheckedListener.onCheckClick(hasChecked);
                    }
                }
            });
        }
    }

    /**
     * Copies the item references into the internal list, so check flags land on the caller's
     * objects, and resets the count and last position; the count restarts at 0 even if some items
     * arrive already checked. Null or empty data leaves the list empty.
     */
    public void setData(List<ItemInfo> data, int maxCheck){
        hasChecked = 0;
        mLastCheckPosition = -1;
        this.mMaxCheck = maxCheck;
        this.mInfoList.clear();
        if (data != null && data.size() > 0) {
            mInfoList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<Integer> getCheckedCloudId(){
        mCloudIdList.clear();
        for(int i = 0;i < mInfoList.size();i++){
            if(mInfoList.get(i).isCheck()){
                // Uses only the first CloudServiceInfo of each checked item, so every checked item
                // needs a non-empty service list; with items 0 and 3 checked the result holds
                // their two first-entry cloud IDs in position order.
                mCloudIdList.add(mInfoList.get(i).getServiceInfoList().get(0).getCloud_id());
            }
        }
        return mCloudIdList;
    }

    public interface OnCheckedListener{
        void onCheckClick(int hasChecked);
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener){
        mOnCheckedListener = onCheckedListener;
    }

    /**
     * One order row; check is the flag toggled by taps, endtime is in seconds, and the service
     * list feeds getCheckedCloudId.
     */
    public static class ItemInfo{
        private int order_id;
        private long starttime;
        private long endtime;
        private String cloud_name;
        private boolean check = false;
        private List<CloudServiceInfo> mServiceInfoList = new ArrayList<>();

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public long getStarttime() {
            return starttime;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public String getCloud_name() {
            return cloud_name;
        }

        public void setCloud_name(String cloud_name) {
            this.cloud_name = cloud_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<CloudServiceInfo> getServiceInfoList() {
            return mServiceInfoList;
        }

        public void setServiceInfoList(List<CloudServiceInfo> infoList) {
            mServiceInfoList = infoList;
        }
    }
}
