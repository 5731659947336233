/*
 * Shows a two-level list for picking cloud service channels: each outer row is a device with its
 * name and ID, and holds an inner RecyclerView listing that device's channels with expiry date,
 * service name and channel number. Selection lives in the select flags of the caller's ChannelInfo
 * objects plus one shared count in the outer adapter, so every inner adapter reads and changes the
 * same totals. A tap updates the flags and count, redraws the whole outer list and reports the new
 * count to the listener. Afterwards the caller reads the result through the getters, which scan
 * all devices for selected channels.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemRebindChannelItemLayoutv2Binding;
import com.bradelor.moduleperson.databinding.PersonItemRebindTitleLayoutv2Binding;
import com.bradelor.moduleperson.databinding.PersonItemX35RebindChannelItemLayoutv2Binding;
import com.bradelor.moduleperson.databinding.PersonItemX35RebindTitleLayoutv2Binding;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CloudOfflineRebindAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so the select flags set by taps are written into the caller's
     * ChannelInfo objects, and the getters below read them back from there.
     */
    private List<DeviceItemInfo> mData;

    public void setOnOfflineCheckListener(onOfflineCheckListener onOfflineCheckListener) {
        mOnOfflineCheckListener = onOfflineCheckListener;
    }

    /**
     * Receives the running count of selected channels after each tap that changes a selection; a
     * tap rejected at the limit does not reach it.
     */
    private onOfflineCheckListener mOnOfflineCheckListener;

    //记录选中的个数
    private int mHasCheck = 0;
    // 记录最大被选中的个数
    private int mMaxCheck = 0;
    // 上一次选中的频道
    private ChannelInfo mLastCheckChannelInfo;
    // 返回已选中的列表
    private List<Integer> mCheckCloudIdList = new ArrayList<>();
    // 已选中频道所属设备的下标集合
    private Set<Integer> mCheckIdSet = new HashSet<>();
    /**
     * Formats only the day part, in the default locale and time zone, for the expiry text on each
     * channel row.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * A maxCheck of 1 switches to single-choice mode, where picking a channel clears the previous
     * one; any other value is the upper limit for multi-choice. The count starts at 0 whatever
     * select flags the given list already carries.
     */
    public CloudOfflineRebindAdapterV3(Context mContext, List<DeviceItemInfo> info, int maxCheck){
        this.mContext = mContext;
        mData = info;
        mMaxCheck = maxCheck;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layout variants are inflated and the holder keeps only the root chosen by
        // ListConstants.X35_STYLE_ENABLED; there is one view type, so every outer row is a device
        // row.
        TitleHolder holder = new TitleHolder(
                PersonItemX35RebindTitleLayoutv2Binding.inflate(LayoutInflater.from(mContext), parent, false),
                PersonItemRebindTitleLayoutv2Binding.inflate(LayoutInflater.from(mContext), parent, false));
        return  holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleHolder titleHolder = (TitleHolder) holder;

        DeviceItemInfo info = mData.get(position);
        titleHolder.name.setText(info.deviceName);
        titleHolder.id.setText("ID：" + info.deviceEseeId);

        // A new inner adapter is built on every bind, which is how notifyDataSetChanged on this
        // outer adapter ends up redrawing every channel row of every device with the current flags
        // and count.
        ChannelItemAdapter adapter = new ChannelItemAdapter(info.channel);
        titleHolder.channelRv.setLayoutManager(new LinearLayoutManager(mContext));
        titleHolder.channelRv.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // A null device list shows no rows.
        return null == mData ? 0 : mData.size();
    }

    /**
     * As an inner class it shares the outer adapter's context, date format, counters and listener,
     * so a selection made under one device affects the limit and the single-choice clearing under
     * all others.
     */
    private class ChannelItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<ChannelInfo> mChannelData;

        public ChannelItemAdapter(List<ChannelInfo> channelInfo) {
            this.mChannelData = channelInfo;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ChannelItemHolder holder = new ChannelItemHolder(
                    PersonItemX35RebindChannelItemLayoutv2Binding.inflate(LayoutInflater.from(mContext), parent, false),
                    PersonItemRebindChannelItemLayoutv2Binding.inflate(LayoutInflater.from(mContext), parent, false)
            );
            return  holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChannelItemHolder channelHolder = (ChannelItemHolder) holder;

            final ChannelInfo info = mChannelData.get(position);
            // The end time is stored in seconds and scaled to milliseconds for Date; for example
            // 86400 becomes 86400000.
            String endTime = sdfDate.format(new Date(info.getEndTime() * 1000L));
            channelHolder.mTimeTv.setText(mContext.getString(SrcStringManager.SRC_cloud_will_expire, endTime));
            channelHolder.mOrderNameTv.setText(info.getCloudName());
            // Channels are numbered from 0 in the data but shown from 1, so channel 0 is labelled
            // with the channel string followed by 1.
            channelHolder.mChannelTv.setText(mContext.getString(SrcStringManager.SRC_channel) + (info.getChannel()+1));
            // In single-choice mode only the chosen channel shows the check icon; the others are
            // made invisible but keep their space in the layout.
            if (mMaxCheck == 1){
                //单选
                if (info.select) {
                    channelHolder.mCheckIv.setImageResource(R.mipmap.cloud_service_icon_selected);
                    channelHolder.mCheckIv.setVisibility(View.VISIBLE);
                }  else {
                    channelHolder.mCheckIv.setVisibility(View.INVISIBLE);
                }
            } else {
                // Multi-choice: selected rows show the filled icon; once the count reaches the
                // limit, unselected rows hide the box, since only deselection is then possible;
                // below the limit they show the empty box.
                channelHolder.mCheckIv.setVisibility(View.VISIBLE);
                if (info.select) {
                    channelHolder.mCheckIv.setImageResource(R.mipmap.cloud_service_icon_selected);
                } else if (mHasCheck == mMaxCheck) {
                    channelHolder.mCheckIv.setVisibility(View.INVISIBLE);
                } else {
                    channelHolder.mCheckIv.setImageResource(R.drawable.shape_check_cloud_service_mang_select);
                }
            }

            // The listener captures this row's ChannelInfo, so a tap acts on that data object
            // rather than on an adapter position.
            channelHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mMaxCheck == 1) {
                        //单选
                        if (info.select) {
                            info.setSelect(false);
                            // In single-choice mode the count is only ever 0 or 1.
                            mHasCheck = 0;
                        } else {
                            info.setSelect(true);
                            mHasCheck = 1;
                            // Clears the previously chosen channel, which may sit under a
                            // different device. The identity check matters after deselecting and
                            // tapping the same channel again: mLastCheckChannelInfo still points
                            // to it, and clearing it would undo the new selection.
                            if (mLastCheckChannelInfo != null && mLastCheckChannelInfo != info) {
                                mLastCheckChannelInfo.setSelect(false);
                            }
                            mLastCheckChannelInfo = info;
                        }
                    } else {
                        //多选
                        if (mHasCheck == mMaxCheck) {
                            //已达最大个数，只能取消已选中的
                            if (info.isSelect()) {
                                info.setSelect(false);
                                mHasCheck--;
                            } else {
                                // At the limit a tap on an unselected channel ends here, with no
                                // redraw and no listener call.
                                return;
                            }
                        } else {
                            if (info.isSelect()) {
                                info.setSelect(false);
                                mHasCheck--;
                            } else {
                                info.setSelect(true);
                                mHasCheck++;
                            }
                        }
                    }
                    // Redraws from the outer adapter rather than this inner one, because a tap can
                    // change rows under other devices: the previous single choice, or the hidden
                    // boxes when the limit is reached or left.
                    CloudOfflineRebindAdapterV3.this.notifyDataSetChanged();
                    if (mOnOfflineCheckListener != null) {
                        mOnOfflineCheckListener.onOfflineCheck(mHasCheck);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mChannelData == null ? 0 : mChannelData.size();
        }
    }

    public interface onOfflineCheckListener{
        void onOfflineCheck(int checkNum);
    }

    /**
     * Collects the cloud IDs of all selected channels in device order, then channel order, noting
     * which device indexes they came from. The same list instance is cleared and refilled on each
     * call, so a list returned earlier changes too. For example, selected channels under devices 0
     * and 2 fill the set with {0, 2}, and the list is emptied before return.
     */
    public List<Integer> getCheckCloudIdList(){
        mCheckCloudIdList.clear();
        mCheckIdSet.clear();
        for(int i = 0;i < mData.size();i++){
            for(int y = 0;y < mData.get(i).getChannel().size();y++){
                if(mData.get(i).getChannel().get(y).isSelect()){
                    ChannelInfo info = mData.get(i).getChannel().get(y);
                    mCheckCloudIdList.add(info.getCloudId());
                    mCheckIdSet.add(i);
                }
            }
        }
        // 选中项跨越多个设备时返回空列表
        if(mCheckIdSet.size() > 1){
            mCheckCloudIdList.clear();
        }
        return mCheckCloudIdList;
    }

    // 获取选中item 服务的eseeId
    public String getEseeId() {
        // Stops at the first device in list order that has any selected channel; with no selection
        // the result is an empty string.
        for (DeviceItemInfo info : mData) {
            for (ChannelInfo channelInfo : info.getChannel()) {
                if (channelInfo.isSelect()) {
                    return info.getDeviceEseeId();
                }
            }
        }
        return "";
    }

    // 获取选中item 的通道列表
    public List<Integer> getChannelList() {
        // Channel numbers are returned zero-based as stored and without deduplication, so
        // selections on two devices that both use channel 1 give [1, 1].
        List<Integer> channelList = new ArrayList<>();
        for (DeviceItemInfo info : mData) {
            for (ChannelInfo channelInfo : info.getChannel()) {
                if (channelInfo.isSelect()) {
                    channelList.add(channelInfo.getChannel());
                }
            }
        }
        return channelList;
    }

    // 获取选中item {channel， cloudId}
    public SparseIntArray getChannelAndCloudIdArray() {
        // Keys are channel numbers, so when selected channels from different devices share a
        // number, the later one in list order replaces the earlier entry; channel 2 with cloud IDs
        // 10 then 11 leaves {2: 11}.
        SparseIntArray idArray = new SparseIntArray();
        for (DeviceItemInfo info : mData) {
            for (ChannelInfo channelInfo : info.getChannel()) {
                if (channelInfo.isSelect()) {
                    idArray.put(channelInfo.getChannel(), channelInfo.getCloudId());
                }
            }
        }
        return idArray;
    }

    /**
     * One channel's cloud service entry; select is the flag that taps toggle and that the getters
     * read.
     */
    public static class ChannelInfo {

        private boolean select;
        private int cloudId;
        /**
         * In seconds; scaled by 1000 before formatting.
         */
        private long endTime;
        /**
         * Zero-based; displayed plus one.
         */
        private int channel;
        private String cloudName;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getCloudId() {
            return cloudId;
        }

        public void setCloudId(int cloudId) {
            this.cloudId = cloudId;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getCloudName() {
            return cloudName;
        }

        public void setCloudName(String cloudName) {
            this.cloudName = cloudName;
        }
    }

    /**
     * One device row; channel supplies the inner list and must be non-null when the getters run,
     * since they iterate it directly, while the inner adapter treats null as empty.
     */
    public static class DeviceItemInfo {

        private String deviceName;
        private String deviceEseeId;
        private List<ChannelInfo> channel;

        public List<ChannelInfo> getChannel() {
            return channel;
        }

        public void setChannel(List<ChannelInfo> channel) {
            this.channel = channel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceEseeId() {
            return deviceEseeId;
        }

        public void setDeviceEseeId(String deviceEseeId) {
            this.deviceEseeId = deviceEseeId;
        }
    }

    /**
     * Takes its root and views from one of two bindings according to
     * ListConstants.X35_STYLE_ENABLED; the other binding's views are never attached.
     */
    public final class TitleHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView id;
        private RecyclerView channelRv;
        private DeviceItemInfo mSubInfo;

        public TitleHolder(PersonItemX35RebindTitleLayoutv2Binding mX35Binding, PersonItemRebindTitleLayoutv2Binding mBinding) {
            super(ListConstants.X35_STYLE_ENABLED ? mX35Binding.getRoot() : mBinding.getRoot());

            name = ListConstants.X35_STYLE_ENABLED ? mX35Binding.deviceNameTv : mBinding.deviceNameTv;
            id = ListConstants.X35_STYLE_ENABLED ? mX35Binding.deviceIdTv : mBinding.deviceIdTv;
            channelRv = ListConstants.X35_STYLE_ENABLED ? mX35Binding.checkChannelRv : mBinding.checkChannelRv;

            mSubInfo = new DeviceItemInfo();
        }
    }

    public final class ChannelItemHolder extends RecyclerView.ViewHolder {

        private LinearLayout mItemLl;
        private TextView mTimeTv;
        private TextView mOrderNameTv;
        private TextView mChannelTv;
        private ImageView mCheckIv;

        /**
         * Same choice of binding as the device holder, applied to the channel row views.
         */
        public ChannelItemHolder(PersonItemX35RebindChannelItemLayoutv2Binding x35Binding, PersonItemRebindChannelItemLayoutv2Binding mBinding) {
            super(ListConstants.X35_STYLE_ENABLED ? x35Binding.getRoot() : mBinding.getRoot());

            mItemLl = ListConstants.X35_STYLE_ENABLED ? x35Binding.itemLl : mBinding.itemLl;
            mTimeTv = ListConstants.X35_STYLE_ENABLED ? x35Binding.timeTv : mBinding.timeTv;
            mOrderNameTv = ListConstants.X35_STYLE_ENABLED ? x35Binding.orderNameTv : mBinding.orderNameTv;
            mChannelTv = ListConstants.X35_STYLE_ENABLED ? x35Binding.channelTv : mBinding.channelTv;
            mCheckIv = ListConstants.X35_STYLE_ENABLED ? x35Binding.checkIv : mBinding.checkIv;
        }
    }
}
