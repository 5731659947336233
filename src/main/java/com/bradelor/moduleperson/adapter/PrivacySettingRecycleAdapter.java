/*
 * Renders privacy settings as rows with an icon, title, value and an on/off status whose text and
 * color follow the item's check flag. Items are added with addClickableItem and looked up by
 * title. To change one, a caller edits the item returned by getItemByTitle and then calls
 * refreshClickableItem, which sends a payload so only the status is rebound. The layout direction
 * is read once from the default locale, and holders flip the arrow in right-to-left layouts. Row
 * taps pass the PrivacySettingItemInfo to onItemClickListener.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonItemPricacySettingBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PrivacySettingRecycleAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PrivacySettingItemInfo> mItemInfoList;
    private onItemClickListener mOnItemClickListener;
    /**
     * When true, binding gives rows the start padding on all four sides and hides the value text.
     */
    private boolean mODMStyle = false;
    /**
     * Layout direction of the default locale.
     */
    private final int mDirection;

    public PrivacySettingRecycleAdapter(Context context) {
        this.context = context;
        mItemInfoList = new ArrayList<>();
        // Read once, so a locale change after construction does not reach holders created later.
        mDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SettingClickableHolder(PersonItemPricacySettingBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrivacySettingItemInfo privacySettingItemInfo = mItemInfoList.get(position);
        SettingClickableHolder settingHolder = (SettingClickableHolder) holder;
        settingHolder.mBinding.privacySettingItemTitleTv.setText(privacySettingItemInfo.getTitle());
        // Checked items show the open string in src_text_c2, and unchecked items show the close
        // string in src_text_c18.
        settingHolder.mBinding.privacySettingItemStatusTv.setText(context.getResources().getString(privacySettingItemInfo.isCheck() ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close));
        settingHolder.mBinding.privacySettingItemStatusTv.setTextColor(context.getResources().getColor(privacySettingItemInfo.isCheck() ? R.color.src_text_c2 : R.color.src_text_c18));

        settingHolder.mBinding.privacySettingItemValueTv.setText(privacySettingItemInfo.getValue());
        settingHolder.mBinding.itemIconIv.setImageResource(privacySettingItemInfo.getIconId());
        // Hides the divider only under the last row; INVISIBLE keeps its space, so every row keeps
        // the same height.
        if (position == mItemInfoList.size() - 1) {
            settingHolder.mBinding.divderLine.setVisibility(View.INVISIBLE);
        } else {
            settingHolder.mBinding.divderLine.setVisibility(View.VISIBLE);
        }
        if (mODMStyle) {
            int leftPadding = settingHolder.mBinding.privacySettingItemLl.getPaddingStart();
            // Copies the start padding to every side; a start padding of 16 gives 16 on all four.
            settingHolder.mBinding.privacySettingItemLl.setPaddingRelative(leftPadding, leftPadding, leftPadding, leftPadding);
            settingHolder.mBinding.privacySettingItemValueTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Empty payloads mean a full bind. Any payload, such as the true sent by
        // refreshClickableItem, rebinds only the status text and color and leaves the title,
        // value, icon and divider alone.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            SettingClickableHolder settingHolder = (SettingClickableHolder) holder;
            PrivacySettingItemInfo privacySettingItemInfo = mItemInfoList.get(position);
            settingHolder.mBinding.privacySettingItemStatusTv.setText(context.getResources().getString(privacySettingItemInfo.isCheck() ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close));
            settingHolder.mBinding.privacySettingItemStatusTv.setTextColor(context.getResources().getColor(privacySettingItemInfo.isCheck() ? R.color.src_text_c2 : R.color.src_text_c18));
        }
    }

    @Override
    public int getItemCount() {
        return mItemInfoList.size();
    }

    /**
     * Appends without notifying, so add all items before the adapter is attached or notify
     * afterwards.
     */
    public void addClickableItem(String text, String value, int iconId, boolean isChecked) {
        PrivacySettingItemInfo privacySettingItemInfo = new PrivacySettingItemInfo();
        privacySettingItemInfo.setIconId(iconId);
        privacySettingItemInfo.setTitle(text);
        privacySettingItemInfo.setValue(value);
        privacySettingItemInfo.setCheck(isChecked);
        mItemInfoList.add(privacySettingItemInfo);
    }

    /**
     * Linear search that returns the first item whose title matches. With duplicate titles the
     * later ones are never found, and no match returns null.
     */
    public PrivacySettingItemInfo getItemByTitle(String title) {
        for (int i = 0; i < mItemInfoList.size(); i++) {
            if (mItemInfoList.get(i).getTitle().equals(title)) {
                return mItemInfoList.get(i);
            }
        }
        return null;
    }

    /**
     * Notifies only the first matching row, with a payload, so call it after changing that item's
     * check flag; no match does nothing.
     */
    public void refreshClickableItem(String title) {
        for (int i = 0; i < mItemInfoList.size(); i++) {
            if (mItemInfoList.get(i).getTitle().equals(title)) {
                notifyItemChanged(i, true);
                break;
            }
        }
    }

    public class SettingClickableHolder extends RecyclerView.ViewHolder {
        private PersonItemPricacySettingBinding mBinding;

        public SettingClickableHolder(PersonItemPricacySettingBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            if (mDirection == View.LAYOUT_DIRECTION_RTL) {
                View arrowView = mBinding.getRoot().findViewById(R.id.setting_item_arrow_iv);
                // Mirrors the arrow so it points toward the end side in right-to-left layouts.
                arrowView.setRotation(180);
            }
            mBinding.privacySettingItemLl.setOnClickListener(this::onClickItem);
        }

        void onClickItem(View view) {
            int pos = getAdapterPosition();
            // Ignores the tap when the position is NO_POSITION (-1) or past the end of the list.
            if (pos >= 0 && pos < mItemInfoList.size()) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, mItemInfoList.get(pos));
                }
            }
        }
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View view, PrivacySettingItemInfo itemInfo);
    }

    public static class PrivacySettingItemInfo {
        private String text;
        private int iconId;
        private String value;
        private boolean isCheck;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getIconId() {
            return iconId;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public String getTitle() {
            return text;
        }

        public void setTitle(String text) {
            this.text = text;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
