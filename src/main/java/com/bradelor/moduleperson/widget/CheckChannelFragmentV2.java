/*
 * Bottom-sheet dialog that shows a device's channels in a four-column grid, lets the user check
 * exactly mMaxCheck of them, and hands the checked channel numbers to a listener. The caller fills
 * it through setData and setDeviceId before it is shown, because initView reads the limit and the
 * device's nickname and ID. Each cell tap flips one item's check flag and the shared hasCheck
 * counter, rebinds every cell, and enables confirm only while hasCheck equals mMaxCheck. Layouts,
 * styles and cell looks switch on ListConstants.X35_STYLE_ENABLED.
 */
package com.bradelor.moduleperson.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class CheckChannelFragmentV2 extends DialogFragment{
    public static final String TAG = "CheckChannelFragment";
    private View mRootView;
    private JARecyclerView mRecyclerView;
    private Button mConfirmBtn,mCancelBtn;
    private TextView mselectTitleTv,mDeviceNameTv,mDeviceIdTv,mHeaderTv;
    private ImageView mCancelIv;
    private DeviceWrapper mDeviceWrapper;


    /**
     * Running count of checked items in mData. setData recounts it and each tap moves it by one,
     * so it must change only together with an item's flag.
     */
    private int hasCheck = 0;//已选中个数
    private List<CheckItemInfo> mData= new ArrayList<>();
    /**
     * Rebuilt on each confirm tap and passed to the listener as this same instance, not a copy.
     */
    private List<Integer> CheckChannelList= new ArrayList<>();

    private CheckItemRecyclerAdapter mAdapter;
    /**
     * Exact number of checks needed to enable confirm, and the cap at which unchecked cells are
     * dimmed and taps on them are ignored.
     */
    private int mMaxCheck;

    private OnRebindClickListener mOnRebindClickListener;

    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the X35 style, the bottom-sheet look comes from this dialog theme; otherwise
        // onCreateView and onStart set the animation, gravity and background by hand.
        if (ListConstants.X35_STYLE_ENABLED){
            // x35 样式适配
            setStyle(STYLE_NO_TITLE, R.style.common_dialog_fragment_x35_bottom_default);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!ListConstants.X35_STYLE_ENABLED){
            getDialog().getWindow().getAttributes().windowAnimations = com.bravora.commonutils.R.style.common_dialog_fragment_bottom_default;
        }

        mContext=getActivity();
        // Inflated with no parent, so the root's layout params are not applied; the window size is
        // set in onStart instead.
        mRootView= LayoutInflater.from(mContext).inflate(ListConstants.X35_STYLE_ENABLED
                ? R.layout.person_dialong_x35_fragment_listv2
                : R.layout.person_dialong_fragment_listv2,null);
        initView();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //调整位置
        Window window=getDialog().getWindow();
        WindowManager.LayoutParams layoutParams=window.getAttributes();
        layoutParams.gravity=Gravity.BOTTOM;
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;

        // The X35 branch only sets full width and content height; the other branch writes back the
        // edited attributes and clears the window background, so only the layout's own background
        // shows.
        if (ListConstants.X35_STYLE_ENABLED){
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    private void initView()
    {
        mConfirmBtn=mRootView.findViewById(R.id.dialog_confirm_btn);
        mHeaderTv=mRootView.findViewById(R.id.dialog_header_tv);
        mCancelIv=mRootView.findViewById(R.id.dialog_cancel_iv);
        mDeviceNameTv=mRootView.findViewById(R.id.device_name_tv);
        mDeviceIdTv=mRootView.findViewById(R.id.device_id_tv);
        mselectTitleTv=mRootView.findViewById(R.id.select_title_tv);
        mRecyclerView=mRootView.findViewById(R.id.recycler_view);
        mCancelBtn=mRootView.findViewById(R.id.dialog_cancel_btn);

        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        mHeaderTv.setText(SrcStringManager.SRC_cloud_select_migration_channel);

        // Puts a %1$d slot between two resource strings; with mMaxCheck 3 the title reads the
        // first string, then 3, then the second.
        String str = getString(SrcStringManager.SRC_cloud_purchase_select_several_channel)
                + " %1$d " + getString(SrcStringManager.SRC_cloud_purchase_select_several_device_channel);
        mselectTitleTv.setText(String.format(str,mMaxCheck));

        // mDeviceWrapper is dereferenced unchecked, so setDeviceId must have been called first
        // with an ID that findDevice resolves.
        mDeviceNameTv.setText(mDeviceWrapper.getInfo().getNickname());
        mDeviceIdTv.setText("ID："+mDeviceWrapper.getInfo().getEseeid());

        mConfirmBtn.setAlpha(0.5f);
        mConfirmBtn.setEnabled(false);

        mAdapter=new CheckItemRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));


        mCancelIv.setOnClickListener(v -> dismiss());
        mCancelBtn.setOnClickListener(v -> dismiss());

        mConfirmBtn.setOnClickListener(v->{

            // Collects checked channel numbers in list order; for channels 0 to 3 with 1 and 3
            // checked, the result is [1, 3]. The dialog dismisses whether or not a listener is
            // set.
            CheckChannelList.clear();
            for (int i=0;i<mData.size();i++){
                if (mData.get(i).isCheck()){
                    CheckChannelList.add(mData.get(i).getChannel());
                }
            }
            if (null != mOnRebindClickListener) {
                mOnRebindClickListener.onConfirmClick(CheckChannelList);
            }
            dismiss();
        });
    }

    /**
     * 设置列表数据
     */
    public void setData(List<CheckItemInfo> list,int maxCheck){
        // Copies the references into mData, so the item objects stay shared with the caller and
        // taps change their check flags. A null list gives an empty grid. No adapter notify
        // happens here.
        mData.clear();
        if(list != null) {
            mData.addAll(list);
        }
        mMaxCheck=maxCheck;
        // hasCheck starts from the items already checked in the list.
        hasCheck = 0;
        for (CheckItemInfo info : mData) {
            if (info.isCheck()) {
                hasCheck++;
            }
        }
    }

    public void setDeviceId(String deviceId){
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(deviceId);
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void show(FragmentManager manager, String tag) {
        // Remove this fragment from the manager before showing it again
        try {
            // Queues a remove of this instance ahead of the add inside super.show. Any exception,
            // such as a commit after state is saved, is printed and swallowed, and the dialog is
            // then not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOnRebindClickListener(OnRebindClickListener listener) {
        mOnRebindClickListener = listener;
    }

    private class CheckItemRecyclerAdapter extends RecyclerView.Adapter{

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CheckItemViewHolder(LayoutInflater.from(mContext).inflate(ListConstants.X35_STYLE_ENABLED
                    ? R.layout.person_item_x35_check_channel_fragmentv2
                    : R.layout.person_item_check_channel_fragmentv2,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CheckItemInfo info=mData.get(position);
            CheckItemViewHolder itemHolder= (CheckItemViewHolder) holder;

            itemHolder.itemContentTv.setText(info.getContent());

            // X35 cells: cloud-backed channels are disabled and dimmed at the row level. Checked
            // cells get the selected background. Unchecked cells are dimmed once the limit is
            // reached but stay enabled.
            if (ListConstants.X35_STYLE_ENABLED) {
                Drawable unselectedBgDrawable = ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_service_unselect_btn_gb,null);

                if (info.isHasCloud()) {
                    itemHolder.itemContentTv.setBackground(unselectedBgDrawable);
                    // A disabled row does not fire its click listener, which is what keeps
                    // cloud-backed channels out of the selection; the tap handler does not test
                    // hasCloud.
                    itemHolder.itemBgLl.setEnabled(false);
                    itemHolder.itemBgLl.setAlpha(0.5f);
                    itemHolder.itemContentTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                } else {
                    itemHolder.itemBgLl.setEnabled(true);
                    itemHolder.itemBgLl.setAlpha(1.0f);

                    if (info.isCheck()) {
                        itemHolder.itemContentTv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.cloud_service_migration_item_select_bg, null));
                        itemHolder.itemContentTv.setTextColor(getResources().getColor(R.color.src_text_c64));
                    } else {
                        if (hasCheck >= mMaxCheck) {
                            itemHolder.itemBgLl.setAlpha(0.5f);
                        }
                        itemHolder.itemContentTv.setBackground(unselectedBgDrawable);
                        itemHolder.itemContentTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                    }
                }
            } else {
                // Non-X35 cells follow the same rules but dim the text view instead of the row.
                // Enabled cells reset alpha to 1 first, since recycled views keep their last
                // value.
                if (info.isHasCloud()){
                    itemHolder.itemContentTv.setBackground(null);
                    itemHolder.itemBgLl.setEnabled(false);
                    itemHolder.itemContentTv.setAlpha(0.5f);
                    itemHolder.itemContentTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                }else{
                    itemHolder.itemBgLl.setEnabled(true);
                    itemHolder.itemContentTv.setAlpha(1.0f);
                    if (info.isCheck()){
                        itemHolder.itemContentTv.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.cloud_service_confirm_btn_gb,null));
                        itemHolder.itemContentTv.setTextColor(getResources().getColor(R.color.common_utils_white));
                    }else {
                        if (hasCheck>=mMaxCheck){
                            itemHolder.itemContentTv.setBackground(null);
                            itemHolder.itemContentTv.setAlpha(0.5f);
                            itemHolder.itemContentTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                        }else{
                            itemHolder.itemContentTv.setBackground(null);
                            itemHolder.itemContentTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return mData==null?0:mData.size();
        }

        private class CheckItemViewHolder extends RecyclerView.ViewHolder{
            public LinearLayout itemBgLl;
            public TextView itemContentTv;

            public CheckItemViewHolder(View view){
                super(view);
                itemBgLl=view.findViewById(R.id.check_item_bg_ll);
                itemContentTv=view.findViewById(R.id.check_item_content_tv);

                itemBgLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION (-1) is returned while the holder is unbound or its item is
                        // being removed, so such taps are dropped.
                        int position=getAdapterPosition();
                        if (position<0){
                            return;
                        }

                        // At the limit only unchecking works: with mMaxCheck 2 and hasCheck 2, an
                        // unchecked cell returns early and a checked one clears, leaving 1. Below
                        // the limit, a tap toggles the flag.
                        if (hasCheck==mMaxCheck){
                            if (!mData.get(position).isCheck()){
                                return;
                            }
                            mData.get(position).setCheck(false);
                            hasCheck--;
                        }else {
                            if (mData.get(position).isCheck()){
                                mData.get(position).setCheck(false);
                                hasCheck--;
                            }else{
                                mData.get(position).setCheck(true);
                                hasCheck++;
                            }
                        }
                        // Rebinds everything, because reaching or leaving the limit changes the
                        // dimming of every unchecked cell.
                        notifyDataSetChanged();

                        if (hasCheck==mMaxCheck){
                            mConfirmBtn.setAlpha(1.0f);
                            mConfirmBtn.setEnabled(true);
                        }else{
                            mConfirmBtn.setAlpha(0.5f);
                            mConfirmBtn.setEnabled(false);
                        }
                    }
                });
            }
        }

    }

    /**
     * One grid cell: channel is reported on confirm, content is the cell text, check is flipped by
     * taps, and hasCloud disables the cell.
     */
    public static class CheckItemInfo {
        private int channel;//通道号
        private String content;//内容
        private boolean check;//是否已经被选中
        private boolean hasCloud;//是否已经有使用云存储

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isHasCloud() {
            return hasCloud;
        }

        public void setHasCloud(boolean hasCloud) {
            this.hasCloud = hasCloud;
        }
    }

    public interface OnRebindClickListener {
        void onConfirmClick(List<Integer> channelList);
    }
}
