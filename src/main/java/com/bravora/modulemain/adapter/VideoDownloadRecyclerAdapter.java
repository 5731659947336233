/*
 * Shows downloadable videos grouped by time, one row per group with a time label and a
 * three-column nested grid driven by its own ItemVideoDownloadRecycleAdapter. A full bind builds a
 * fresh inner adapter for the group and passes it the edit mode and the group's items. Taps inside
 * the grid are forwarded upward as a group position and an item position. Partial updates carry
 * inner item indexes as payloads and go to the existing inner adapter, so a tick change doesn't
 * rebuild the grid.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.decoration.GridItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.databinding.MainActivityVideoDownloadItemBinding;
import com.bravora.modulemain.pojo.VideoDownloadGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloadRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<VideoDownloadGroupInfo> mResourceGroupList;
    /**
     * Starts in edit mode; setEditMode changes the flag and rebinds every row so each new inner
     * adapter receives it.
     */
    private boolean mIsEditMode = true;

    public static final int SPAN_COUNT = 3;

    private OnClickGroupListener mOnClickGroupListener;

    public VideoDownloadRecyclerAdapter(Context context) {
        this.mContext = context;
        mResourceGroupList = new ArrayList<>();
    }

    @NonNull
    @Override
    public VideoDownloadItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoDownloadItemHolder(MainActivityVideoDownloadItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoDownloadItemHolder itemHolder = (VideoDownloadItemHolder) holder;
        VideoDownloadGroupInfo info = mResourceGroupList.get(position);
        itemHolder.mItemTimeTv.setText(info.getGroupTime());
        // A new inner adapter is created on every full bind, while payload-only binds reuse the
        // one stored here.
        itemHolder.adapter = new ItemVideoDownloadRecycleAdapter(mContext);
        itemHolder.mItemRecyclerView.setAdapter(itemHolder.adapter);

        itemHolder.adapter.setOnClickItemListener(new ItemVideoDownloadRecycleAdapter.OnClickItemSelectListener() {
            @Override
            public void onClickItem(View view, int itemPosition) {
                if (mOnClickGroupListener != null) {
                    // position is the group position at the time of this bind, captured by the
                    // listener as it is.
                    mOnClickGroupListener.onClickGroupItem(view, position, itemPosition);
                }
            }
        });
        itemHolder.adapter.setEditMode(mIsEditMode);
        itemHolder.adapter.setData(mResourceGroupList.get(position).getListInfo());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        VideoDownloadItemHolder videoDownloadItemHolder = (VideoDownloadItemHolder) holder;

        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                // A payload is either a List of Integer inner indexes or a single Integer index;
                // anything else fails the int cast. Each index triggers a partial change on the
                // inner adapter with the same fixed payload string.
                if (payload instanceof List) {
                    List<Integer> item = (List<Integer>) payload;
                    for (Integer i : item) {
                        ItemVideoDownloadRecycleAdapter adapter = videoDownloadItemHolder.adapter;
                        adapter.notifyItemChanged(i, "tahlia");
                    }
                } else {
                    int i = (int) payload;
                    ItemVideoDownloadRecycleAdapter adapter = videoDownloadItemHolder.adapter;
                    adapter.notifyItemChanged(i, "tahlia");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mResourceGroupList.size();
    }

    public void setData(List<VideoDownloadGroupInfo> list) {
        mResourceGroupList.clear();
        // Null or empty input clears all groups; notifyDataSetChanged runs in both cases.
        if (list != null && list.size() != 0) {
            mResourceGroupList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live group list, not a copy.
     */
    public List<VideoDownloadGroupInfo> getGroupData() {
        return mResourceGroupList;
    }

    public void setEditMode(boolean editMode) {
        mIsEditMode = editMode;
        notifyDataSetChanged();
    }

    public class VideoDownloadItemHolder extends RecyclerView.ViewHolder {

        TextView mItemTimeTv;
        JARecyclerView mItemRecyclerView;
        /**
         * Each holder gets its own layout manager, since a LayoutManager can be attached to only
         * one RecyclerView; the decoration is added once in the constructor rather than on every
         * bind.
         */
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        GridItemDecoration decoration = new GridItemDecoration(mContext, SPAN_COUNT);
        public ItemVideoDownloadRecycleAdapter adapter;

        public VideoDownloadItemHolder(MainActivityVideoDownloadItemBinding binding) {
            super(binding.getRoot());
            mItemTimeTv = binding.itemResourceDateTv;
            mItemRecyclerView = binding.itemResourceRecyclerview;
            mItemRecyclerView.setLayoutManager(gridLayoutManager);
            mItemRecyclerView.addItemDecoration(decoration);
        }
    }

    public interface OnClickGroupListener {
        void onClickGroupItem(View view, int groupPosition, int itemPosition);
    }

    public void setOnClickGroupListener(OnClickGroupListener onClickGroupListener) {
        this.mOnClickGroupListener = onClickGroupListener;
    }

}
