/*
 * Shows a bottom-sheet picker in one of three modes, chosen by the filter type passed to initData.
 * The modes are a single-choice list of alarm-capable devices, a multi-choice list of channels,
 * and a multi-choice list of alarm message types headed by an "all" entry. createDialogView
 * inflates the binding. initData then wires the three buttons, fills the list and stores the mode
 * in mSelectType. On confirm, the selection is read back from the adapter that mode built and
 * handed to the registered listener before the sheet dismisses; cancel only dismisses.
 * getFilterTypeList and isSelect are static and need no dialog instance.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.modulemain.adapter.CommonSelectAdapter;
import com.bravora.modulemain.adapter.CommonSelectCheckAdapter;
import com.bravora.modulemain.databinding.MainDialogAlertMessageDisplayFilterBinding;
import com.bravora.modulemain.pojo.FilterTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class AlertMessageFilterDialog extends X35BottomSheetDialog {
    public static final String TAG = "AlertMessageFilterPopWindow";

    /**
     * Mode values for initData and mSelectType; FILTER_TYPE_MESSAGE is also stored as the category
     * of every FilterTypeInfo built by getFilterTypeList.
     */
    public static final int FILTER_TYPE_MESSAGE = 1;
    public static final int FILTER_TYPE_DEVICE = 2;
    public static final int FILTER_TYPE_CHANNEL = 3;

    private Context mContext;

    private MainDialogAlertMessageDisplayFilterBinding mBinding;

    private CommonSelectAdapter mDeviceSelectAdapter;
    private CommonSelectCheckAdapter mChannelSelectAdapter;
    private CommonSelectCheckAdapter<FilterTypeInfo> mTypeSelectAdapter;

    /**
     * Set in initData; onClickConfirm and onClickCheckAll branch on it to pick which adapter to
     * read.
     */
    private int mSelectType;
    private OnAlertMessageListener mListener;

    public AlertMessageFilterDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Expects objs to match the mode: a DeviceWrapper for FILTER_TYPE_DEVICE, a ChannelInfo for
     * FILTER_TYPE_CHANNEL, and a List<FilterTypeInfo> of current selections followed by a
     * DeviceWrapper for FILTER_TYPE_MESSAGE. A wrong type throws ClassCastException and too few
     * entries throw ArrayIndexOutOfBoundsException. mBinding is only set in createDialogView, so
     * that must already have run. Any other filterType builds no list, and confirm then just
     * dismisses.
     */
    public void initData(int filterType, Object... objs) {
        this.mSelectType = filterType;
        mBinding.tvCheckAll.setOnClickListener(this::onClickCheckAll);
        mBinding.tvCancel.setOnClickListener(this::onClickCancel);
        mBinding.tvConfirm.setOnClickListener(this::onClickConfirm);
        switch (filterType) {
            case FILTER_TYPE_DEVICE:
                initDevice((DeviceWrapper) objs[0]);
                break;
            case FILTER_TYPE_CHANNEL:
                initChannel((ChannelInfo) objs[0]);
                break;
            case FILTER_TYPE_MESSAGE:
                initType((List<FilterTypeInfo>) objs[0], (DeviceWrapper) objs[1]);
                break;
        }

    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = MainDialogAlertMessageDisplayFilterBinding.inflate(LayoutInflater.from(context));
        mRootView = mBinding.getRoot();
        return mRootView;
    }


    private void initDevice(DeviceWrapper selectDevice) {
        mBinding.tvTitle.setText(SrcStringManager.SRC_addDevice_choose);
        // Device mode is single-choice, so the check-all button is hidden.
        mBinding.tvCheckAll.setVisibility(View.GONE);

        mDeviceSelectAdapter = new CommonSelectAdapter<DeviceWrapper>(mContext);
        mBinding.rvFilterList.setAdapter(mDeviceSelectAdapter);
        mBinding.rvFilterList.setLayoutManager(new LinearLayoutManager(mContext));

        // 遍历设备
        List<DeviceWrapper> allDevices = DeviceListManager.getDefault().getList();
        for (int i = 0; i < allDevices.size(); i++) {
            DeviceWrapper device = allDevices.get(i);
            // Only alarm-capable devices are listed; the one whose UID equals selectDevice's
            // starts selected, so selectDevice must be non-null.
            if (device.getAlarm().isSupport()) {
                mDeviceSelectAdapter.addItem(device, device.getInfo().getNickname(), selectDevice.getUID().equals(device.getUID()));
            }
        }
        mDeviceSelectAdapter.notifyDataSetChanged();
    }

    private void initType(List<FilterTypeInfo> selectTypeList, DeviceWrapper deviceWrapper) {
        mBinding.tvTitle.setText(SrcStringManager.SRC_AlarmMessage_alarm_type);
        mBinding.tvCheckAll.setVisibility(View.GONE);

        mTypeSelectAdapter = new CommonSelectCheckAdapter<FilterTypeInfo>(mContext);
        mTypeSelectAdapter.setItemClickListener((position, item) -> {
            FilterTypeInfo type = item.getData();
            List<CommonSelectCheckAdapter<FilterTypeInfo>.DataItemInfo> selectItemList = mTypeSelectAdapter.getItemList();
            // Tapping "all" while it is unselected selects it and clears every other row; tapping
            // it while already selected changes nothing, so it cannot be switched off directly.
            if ("all".equals(type.getKey())) {
                if (!item.isSelected()) {
                    for (int i = 0; i < selectItemList.size(); i++) {
                        CommonSelectCheckAdapter.DataItemInfo itemInfo = selectItemList.get(i);
                        boolean shouldSelect = itemInfo.equals(item);
                        if (itemInfo.isSelected() != shouldSelect) {
                            itemInfo.setSelected(shouldSelect);
                            mTypeSelectAdapter.notifyItemChanged(i, "Select");
                        }
                    }
                }
            } else {
                // Any other row toggles, then "all" at index 0 is kept in step: listSize ends as
                // the count of selected rows after index 0. Example with all, md, hd: selecting md
                // gives 3 - 1 - 1 (hd unselected) = 1, so "all" is cleared; deselecting md again
                // gives 0, so "all" is reselected.
                item.setSelected(!item.isSelected());
                mTypeSelectAdapter.notifyItemChanged(position, "Select");
                int listSize = selectItemList.size();
                if (listSize > 0) {
                    listSize--;//减去"全部"选项
                    for (int i = 1; i < selectItemList.size(); i++) {
                        if (!selectItemList.get(i).isSelected()) {
                            listSize--;
                        }
                    }
                    if (listSize <= 0) {
                        if (!selectItemList.get(0).isSelected()) {
                            selectItemList.get(0).setSelected(true);
                            mTypeSelectAdapter.notifyItemChanged(0, "Select");
                        }
                    } else {
                        if (selectItemList.get(0).isSelected()) {
                            selectItemList.get(0).setSelected(false);
                            mTypeSelectAdapter.notifyItemChanged(0, "Select");
                        }
                    }
                }

            }
            return true;

        });
        mBinding.rvFilterList.setAdapter(mTypeSelectAdapter);
        mBinding.rvFilterList.setLayoutManager(new LinearLayoutManager(mContext));

        List<FilterTypeInfo> typeList = getFilterTypeList(deviceWrapper);
        for (int i=0;i<typeList.size();i++){
            FilterTypeInfo type = typeList.get(i);
            // Rows are preselected by key match against selectTypeList, not by object identity.
            mTypeSelectAdapter.addItem(type, type.getDesc(),isSelect(selectTypeList,type));
        }
        mTypeSelectAdapter.notifyDataSetChanged();
    }


    /**
     * Matches on key only, calling equals on each listed entry's key, so those keys must be
     * non-null; a null list means nothing is selected.
     */
    public static boolean isSelect(List<FilterTypeInfo> selectTypeList,FilterTypeInfo type){
        if (selectTypeList == null){
            return false;
        }
        for (FilterTypeInfo typeInfo : selectTypeList) {
            if (typeInfo.getKey().equals(type.getKey())){
                return true;
            }
        }
        return false;
    }

    /**
     * Puts "all" first in every case, which the click handler in initType relies on. Binocular
     * devices get four more entries (five in total). Others get md and hd, plus one_key_call for
     * one-key-call or video-call devices (three or four in total). Labels come from the
     * application context's resources.
     */
    public static List<FilterTypeInfo> getFilterTypeList(DeviceWrapper deviceWrapper) {
        List<FilterTypeInfo> typeList = new ArrayList<>();
        Resources resources = ApplicationHelper.getInstance().getContext().getResources();
        typeList.add(new FilterTypeInfo(FILTER_TYPE_MESSAGE, "all", resources.getString(SrcStringManager.SRC_AlarmMessage_all_type)));
        if (deviceWrapper.isBinocularDevice()) {
            typeList.add(new FilterTypeInfo(FILTER_TYPE_MESSAGE, "doorbell_call", resources.getString(SrcStringManager.SRC_message_Someone_rings_doorbell)));
            typeList.add(new FilterTypeInfo(FILTER_TYPE_MESSAGE, "someone_pass", resources.getString(SrcStringManager.SRC_message_Someone_passed_by)));
            typeList.add(new FilterTypeInfo(FILTER_TYPE_MESSAGE, "someone_stays", resources.getString(SrcStringManager.SRC_message_Someone_stopped)));
            typeList.add(new FilterTypeInfo(FILTER_TYPE_MESSAGE, "forced_demolition", resources.getString(SrcStringManager.SRC_message_demoli_alarm)));
        } else {
            typeList.add(new FilterTypeInfo(FILTER_TYPE_MESSAGE, "md", resources.getString(SrcStringManager.SRC_Screen_change)));
            typeList.add(new FilterTypeInfo(FILTER_TYPE_MESSAGE, "hd", resources.getString(SrcStringManager.SRC_alarmMessage_someone_is_active)));
            if (deviceWrapper.isOneKeyCallDev() || deviceWrapper.isVideoCallDev()) {
                typeList.add(new FilterTypeInfo(FILTER_TYPE_MESSAGE, "one_key_call", resources.getString(SrcStringManager.SRC_call_device_called)));
            }
        }
        return typeList;
    }

    private void initChannel(ChannelInfo channelInfo) {
        mBinding.tvTitle.setText(SrcStringManager.SRC_channel_choose);
        // If the title text measures over 650 pixels with its paint, its width is capped at 500
        // pixels; shorter titles keep their natural width.
        if (mBinding.tvTitle.getPaint().measureText(mBinding.tvTitle.getText().toString()) > 650) {
            mBinding.tvTitle.setMaxWidth(500);
        }
        // Only channel mode shows the check-all button.
        mBinding.tvCheckAll.setVisibility(View.VISIBLE);

        mChannelSelectAdapter = new CommonSelectCheckAdapter<Integer>(mContext);
        mBinding.rvFilterList.setAdapter(mChannelSelectAdapter);
        mBinding.rvFilterList.setLayoutManager(new LinearLayoutManager(mContext));

        for (int i = 0; i < channelInfo.getChannelCount(); i++) {
            // Channels are zero-based internally and shown one-based: with a count of 3, items 0,
            // 1, 2 are labelled with the channel string plus 1, 2, 3. An item starts checked when
            // its index is in getChannels().
            mChannelSelectAdapter.addItem(i, mContext.getResources().getString(SrcStringManager.SRC_channel) + " " + (i + 1), channelInfo.getChannels().contains(i));
        }
        mChannelSelectAdapter.notifyDataSetChanged();
    }

    public void setOnAlertMessageItemClickListener(OnAlertMessageListener listener) {
        this.mListener = listener;
    }

    /**
     * Only the two multi-choice modes react; the null checks cover a mode whose adapter was never
     * built.
     */
    void onClickCheckAll(View view) {
        if (mSelectType == FILTER_TYPE_MESSAGE) {
            if (mTypeSelectAdapter != null) {
                mTypeSelectAdapter.checkAll();
            }
        }
        if (mSelectType == FILTER_TYPE_CHANNEL) {
            if (mChannelSelectAdapter != null) {
                mChannelSelectAdapter.checkAll();
            }
        }
    }

    /**
     * Reads the result from the adapter built for the current mode and always dismisses. The
     * listener is called without a null check, so setOnAlertMessageItemClickListener must be
     * called first. Device mode casts the single selected item back to DeviceWrapper.
     */
    void onClickConfirm(View view) {
        switch (mSelectType) {
            case FILTER_TYPE_MESSAGE:
                mListener.onTypeSelectItemClick(mTypeSelectAdapter.getSelectItemInfoList());
                break;
            case FILTER_TYPE_DEVICE:
                mListener.onDeviceItemClick((DeviceWrapper) mDeviceSelectAdapter.getSelectItemInfo());
                break;
            case FILTER_TYPE_CHANNEL:
                mListener.onChannelSelectItemClick(mChannelSelectAdapter.getSelectItemInfoList());
                break;
        }
        dismiss();
    }

    void onClickCancel(View view) {
        dismiss();
    }

    public interface OnAlertMessageListener {
        void onDeviceItemClick(DeviceWrapper deviceWrapper);

        void onChannelSelectItemClick(List<Integer> mChannels);

        void onTypeSelectItemClick(List<FilterTypeInfo> mSelectTypeList);
    }


    /**
     * Carries the channel count and the selected zero-based channel indices into channel mode.
     */
    public static class ChannelInfo {
        private int channel;
        private int channelCount;
        private List<Integer> channels = new ArrayList<>();

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public void setChannelCount(int channelCount) {
            this.channelCount = channelCount;
        }

        public List<Integer> getChannels() {
            return channels;
        }

        /**
         * A null argument is ignored, so getChannels never returns null and initChannel can call
         * contains on it.
         */
        public void setChannels(List<Integer> channels) {
            if (channels != null) {
                this.channels = channels;
            }
        }
    }
}
