/*
 * Holds both lists by reference and reads them by position on every DiffUtil call, so neither list
 * may change while a diff is being computed.
 */
package com.bravora.modulemain.utils;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.bravora.modulemain.pojo.SettingItemInfo;

import java.util.List;

/**
 * Tells DiffUtil how two lists of setting rows differ: a row is the same row when type, channel,
 * key and title agree, and unchanged when its content and check marks agree too.
 */
public class SettingItemDiff extends DiffUtil.Callback {

    private final List<SettingItemInfo> mOldList;
    private final List<SettingItemInfo> mNewList;

    public SettingItemDiff(List<SettingItemInfo> oldList, List<SettingItemInfo> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so diffing against null reports every row as inserted or
        // removed.
        return mOldList == null ? 0 : mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList == null ? 0 : mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // No null check is needed here: DiffUtil only asks for positions below the sizes, and a
        // null list reports size 0.
        SettingItemInfo oldItem = mOldList.get(oldItemPosition);
        SettingItemInfo newItem = mNewList.get(newItemPosition);
        // TextUtils.equals counts two nulls as equal. A changed title makes the row a different
        // row, so DiffUtil removes and inserts it instead of updating it in place.
        return oldItem.getItemType() == newItem.getItemType()
                && oldItem.getChannel() == newItem.getChannel()
                && TextUtils.equals(oldItem.getKey(), newItem.getKey())
                && TextUtils.equals(oldItem.getTitle(), newItem.getTitle());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        SettingItemInfo oldItem = mOldList.get(oldItemPosition);
        SettingItemInfo newItem = mNewList.get(newItemPosition);
        // DiffUtil only asks this for pairs that areItemsTheSame accepted; false here rebinds the
        // row in place.
        return TextUtils.equals(oldItem.getContent(), newItem.getContent())
                && oldItem.isSuccessIcon() == newItem.isSuccessIcon()
                && oldItem.isNextIcon() == newItem.isNextIcon()
                && oldItem.getNextIconResId() == newItem.getNextIconResId();
    }
}
