/*
 * Lists channels as rows with a thumbnail, a "channel N" label and a check mark, and lets a
 * listener accept or refuse each check toggle. setData replaces the list and redraws it.
 * onCreateViewHolder inflates the row into a shared binding field, which the holder constructor
 * reads right away. A row click flips the entry's checked state first and then asks the listener;
 * if it refuses, the flip is undone.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceItemGroupChannelBinding;
import com.dalvafen.device.pojo.GroupChannelInfo;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class GroupChannelRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GroupChannelInfo> mData;
    private Context mContext;
    /**
     * Binding of the most recently inflated row; valid for the holder only during its
     * construction.
     */
    private DeviceItemGroupChannelBinding mBinding;

    public GroupChannelRecyclerAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    @NonNull
    @Override
    public GroupChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mBinding = DeviceItemGroupChannelBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new GroupChannelHolder(mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupChannelHolder channelHolder = (GroupChannelHolder) holder;
        GroupChannelInfo channelInfo = mData.get(position);
        // Channels are numbered from 0 internally but labelled from 1, so channel 0 shows as the
        // channel string followed by 1.
        channelHolder.itemNameTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel) + (channelInfo.getChannel() + 1));
        channelHolder.itemChooseIv.setImageResource(channelInfo.isChecked() ? R.mipmap.person_choose_checked : R.mipmap.person_choose_nor);
        // With no thumbnail path, a built-in picture is shown cropped under a visible mask.
        if (TextUtils.isEmpty(channelInfo.getThumbPath())) {
            channelHolder.itemMaskV.setVisibility(View.VISIBLE);
            channelHolder.itemThumbIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext)
                    .load(R.mipmap.picture_split_screen_1)
                    .into(channelHolder.itemThumbIv);
        } else {
            // 复用时，消除图片闪烁
            channelHolder.itemMaskV.setVisibility(View.GONE);
            // A real thumbnail is stretched to the frame. The current image serves as placeholder,
            // with no animation.
            channelHolder.itemThumbIv.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext)
                    .load(channelInfo.getThumbPath())
                    .apply(new RequestOptions()
                            .dontAnimate()
                            .placeholder(channelHolder.itemThumbIv.getDrawable()))
                    .into(channelHolder.itemThumbIv);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it appear only
     * after a notify call.
     */
    public List<GroupChannelInfo> getData() {
        return mData;
    }

    /**
     * 设置数据
     */
    public void setData(List<GroupChannelInfo> data) {
        // The old entries are cleared before copying, so passing null empties the list.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public class GroupChannelHolder extends RecyclerView.ViewHolder {
        JAImageView itemThumbIv;
        TextView itemNameTv;
        ImageView itemChooseIv;
        View itemMaskV;

        GroupChannelHolder(@NonNull View itemView) {
            super(itemView);
            itemThumbIv = mBinding.itemThumbIv;
            itemNameTv = mBinding.itemNameTv;
            itemChooseIv = mBinding.itemChooseIv;
            itemMaskV = mBinding.itemMaskV;
            mBinding.itemFl.setOnClickListener(this::onItemClicked);
        }

        void onItemClicked(View view) {
            int position = getAdapterPosition();
            if (position < 0 || position >= mData.size()) {
                return;
            }
            GroupChannelInfo channelInfo = mData.get(position);
            // Without a listener, clicks change nothing.
            if (mOnGroupItemChangedListener != null) {
                // The state is flipped before the callback so the listener sees the value the row
                // would take. Returning true keeps it, stores the index for newly checked entries
                // and redraws the row; returning false flips it back, leaving the row as it was.
                channelInfo.setChecked(!channelInfo.isChecked());
                if (mOnGroupItemChangedListener.onGroupChannelItemClicked(view, channelInfo, 0)) {
                    if (channelInfo.isChecked()) {
                        channelInfo.writeIndex();
                    }
                    notifyItemChanged(position);
                } else {
                    channelInfo.setChecked(!channelInfo.isChecked());
                }
            }
        }
    }

    private OnGroupItemChangedListener mOnGroupItemChangedListener;

    public void setOnGroupChannelItemClickListener(OnGroupItemChangedListener onGroupChannelItemClickListener) {
        mOnGroupItemChangedListener = onGroupChannelItemClickListener;
    }

    public interface OnGroupItemChangedListener {
        /**
         * 组合通道，item被点击
         */
        boolean onGroupChannelItemClicked(View view, GroupChannelInfo channelInfo, int pointer);

        void onGroupItemVisibilityChanged(int position, boolean isVisibility);
    }
}
