/*
 * Displays preset positions, each an optional snapshot image plus a name, as selectable cells and
 * routes taps to an OnClickListener according to mode. In normal mode, a tap on an empty cell asks
 * to add a preset. A tap on a filled cell moves the single selection, tracked by
 * mCurrentSelectedPos and each item's selected flag, and asks to call that preset. In edit mode
 * only filled cells react, and they ask to delete. addData and clearData do not notify, so callers
 * must refresh the view themselves.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bravora.commonutils.weight.RoundSelectImageView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemPresetPositionX35Binding;
import com.bravora.modulemain.pojo.PresetItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置预置位
 */
public class X35PresetAdapter extends RecyclerView.Adapter {

    private static final int DEFAULT_IMG_RES_ID = R.mipmap.preview_preset_icon_add;
    private static final int TEXT_COLOR_NORMAL = R.color.src_text_c1;
    private static final int TEXT_COLOR_SELECTED = R.color.src_c1;
    private Context mContext;
    private List<PresetItemInfo> mPresetItemInfoList;
    private boolean mIsEditMode;
    /**
     * Position of the last tapped filled preset, -1 until one is tapped; used to clear the
     * previous item's selected flag.
     */
    private int mCurrentSelectedPos = -1;
    private boolean mIsSupportGuardPosition;
    private int mTextColor;
    /**
     * When on, names are drawn white whatever the selection state.
     */
    private boolean mDarkMode;

    public X35PresetAdapter(Context context) {
        mContext = context;
        mPresetItemInfoList = new ArrayList<>();
        mTextColor = Color.WHITE;
    }

    /**
     * Inserts without notifying; a pos outside 0..size makes List.add throw.
     */
    public void addData(int pos, PresetItemInfo presetItemInfo) {
        mPresetItemInfoList.add(pos, presetItemInfo);
    }

    public void addData(PresetItemInfo presetItemInfo) {
        mPresetItemInfoList.add(presetItemInfo);
    }

    public void setData(List<PresetItemInfo> presetItemInfoList) {
        // Keeps the caller's list object itself, so later changes to that list appear after the
        // next notify.
        mPresetItemInfoList = presetItemInfoList;
        notifyDataSetChanged();
    }

    public List<PresetItemInfo> getData() {
        return mPresetItemInfoList;
    }

    public PresetItemInfo getData(int pos) {
        // Any index outside the list returns null instead of throwing.
        if (pos >= mPresetItemInfoList.size() || pos < 0) {
            return null;
        }
        return mPresetItemInfoList.get(pos);
    }

    public void clearData() {
        mPresetItemInfoList.clear();
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void enableDarkMode(boolean enable) {
        mDarkMode = enable;
    }

    /**
     * Returns null for an out-of-range position by swallowing the IndexOutOfBoundsException from
     * get; getPresetName does the same.
     */
    public String getPresetImage(int position) {
        String presetImagePath = null;
        try {
            presetImagePath = mPresetItemInfoList.get(position).getImagePath();
        } catch (IndexOutOfBoundsException ignore) {

        }
        return presetImagePath;
    }

    public String getPresetName(int position) {
        String presetName = null;
        try {
            presetName = mPresetItemInfoList.get(position).getPresetName();
        } catch (IndexOutOfBoundsException ignore) {

        }
        return presetName;
    }

    /**
     * A preset counts as set only when its image path is non-empty. This returns true when none is
     * set, including for an empty list.
     */
    public boolean isNoPreset() {
        for (int index = 0; index < mPresetItemInfoList.size(); index++) {
            PresetItemInfo presetItemInfo = mPresetItemInfoList.get(index);
            if (!TextUtils.isEmpty(presetItemInfo.getImagePath())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Entering edit mode clears the selected flag of every filled preset, while leaving it changes
     * no flags; either way all items rebind.
     */
    public void setEditMode(boolean editMode) {
        mIsEditMode = editMode;
        for (int index = 0; index < mPresetItemInfoList.size(); index++) {
            PresetItemInfo presetItemInfo = mPresetItemInfoList.get(index);
            if (mIsEditMode && !TextUtils.isEmpty(presetItemInfo.getImagePath())) {
                //编辑模式并且该预置位有图片，设置为不被选中
                presetItemInfo.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    public boolean isSupportGuardPosition() {
        return mIsSupportGuardPosition;
    }

    public void setIsSupportGuardPosition(boolean isSupport) {
        mIsSupportGuardPosition = isSupport;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PresetItemHolder(MainItemPresetPositionX35Binding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final PresetItemHolder presetItemHolder = (PresetItemHolder) holder;
        final PresetItemInfo presetItemInfo = mPresetItemInfoList.get(position);
        // Null entries are skipped without binding.
        if (presetItemInfo == null) {
            return;
        }
        // In edit mode filled presets dim to 30% and show the delete icon; empty cells stay fully
        // opaque with no icon.
        presetItemHolder.mPresetIv.setAlpha((mIsEditMode && !TextUtils.isEmpty(presetItemInfo.getImagePath())) ? 0.3f : 1f);
        presetItemHolder.mDeletePresetIv.setVisibility((mIsEditMode && !TextUtils.isEmpty(presetItemInfo.getImagePath())) ? View.VISIBLE : View.GONE);
        presetItemHolder.mPresetTv.setText(presetItemInfo.getPresetName());
        //只有自身有预置位并且是被选中的项
        if (mDarkMode) {
            presetItemHolder.mPresetTv.setTextColor(mContext.getResources().getColor(R.color.src_white));
        } else {
            presetItemHolder.mPresetTv.setTextColor(mContext.getResources().getColor(presetItemInfo.isSelected() ? TEXT_COLOR_SELECTED : TEXT_COLOR_NORMAL));
        }
        presetItemHolder.mPresetIv.setSelected(presetItemInfo.isSelected());
        String imgPath = presetItemInfo.getImagePath();
        if (!TextUtils.isEmpty(imgPath)) {
            // Memory and disk caching are both off, so each bind reads the file at imgPath again;
            // the placeholder shows while it loads.
            Glide.with(mContext).load(imgPath)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.preview_preset_img_default))
                    .into(presetItemHolder.mPresetIv);
        } else {
            // Empty presets show the add icon.
            Glide.with(mContext).load(DEFAULT_IMG_RES_ID).into(presetItemHolder.mPresetIv);
        }
        if (position == 0) {
            //用于设置ipcEdit引导位，只需要在第一个item上展示即可
            if (isSupportGuardPosition()) {
                // The guard label exists only on the first cell, and its background takes one
                // color when that item is selected and another otherwise. At position 0 with
                // support off, its visibility is not touched; every other position hides it.
                presetItemHolder.mGuardTv.setVisibility(View.VISIBLE);
                //默认颜色
                presetItemHolder.mGuardTv.setBackgroundColor(Color.parseColor(presetItemInfo.isSelected() ? "#3065F3" : "#BDC1CA"));
            }
        } else {
            presetItemHolder.mGuardTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mPresetItemInfoList.size();
    }

    public interface OnClickListener {
        void onClickDel(int pos);

        void onClickAdd(int pos);

        void onClickCall(int pos);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    private OnClickListener mOnClickListener;

    public class PresetItemHolder extends RecyclerView.ViewHolder {
        LinearLayout mPresetLl;
        RoundSelectImageView mPresetIv;
        ImageView mDeletePresetIv;
        TextView mPresetTv;
        TextView mGuardTv;

        private PresetItemHolder(@NonNull MainItemPresetPositionX35Binding presetPositionX35Binding) {
            super(presetPositionX35Binding.getRoot());
            mPresetLl = presetPositionX35Binding.displayItemPresetLl;
            mPresetTv = presetPositionX35Binding.displayItemPresetTv;
            mPresetIv = presetPositionX35Binding.displayItemPresetIv;
            mDeletePresetIv = presetPositionX35Binding.displayItemDeletePresetIv;
            mGuardTv = presetPositionX35Binding.displayItemGuardTv;
            // Taps are taken from the inner layout.
            mPresetLl.setOnClickListener(v -> onClickFunction());
        }

        void onClickFunction() {
            // Does nothing for position -1 or when no listener is set.
            final int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            PresetItemInfo presetItemInfo = mPresetItemInfoList.get(position);
            if (mOnClickListener != null) {
                if (mIsEditMode) {
                    if (!TextUtils.isEmpty(presetItemInfo.getImagePath())) {
                        mOnClickListener.onClickDel(position);
                    }
                } else {
                    if (TextUtils.isEmpty(presetItemInfo.getImagePath())) {
                        mOnClickListener.onClickAdd(position);
                    } else {
                        // The previous selection is cleared only if its index still fits the list,
                        // which may have shrunk since.
                        if (mCurrentSelectedPos != -1 && mCurrentSelectedPos < mPresetItemInfoList.size()) {
                            mPresetItemInfoList.get(mCurrentSelectedPos).setSelected(false);
                            notifyItemChanged(mCurrentSelectedPos);
                        }
                        mCurrentSelectedPos = position;
                        mPresetItemInfoList.get(mCurrentSelectedPos).setSelected(true);
                        notifyItemChanged(mCurrentSelectedPos);
                        // The listener is called after the selection flags and rebinds are
                        // updated.
                        mOnClickListener.onClickCall(position);
                    }
                }
            }
        }
    }

}
