/*
 * Gives the settings list its own layouts and holders for only-content, tips and single-line edit
 * rows, and leaves every other view type to the parent adapter. After the parent binds a row, the
 * overrides look at the row's neighbours in mItemData to pick a top, middle, bottom or single
 * rounded shape, so a run of grouped rows reads as one card. The edit holder sets up its keyboard,
 * hint colour and title-tap behaviour once, when it is created. The tips holder restyles the group
 * header.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemSettingTipsLayoutBinding;
import com.bravora.modulemain.databinding.MainItemX35SettingEditT1LayoutBinding;
import com.bravora.modulemain.databinding.MainItemX35SetttingOnlyContentLayoutBinding;
import com.bravora.modulemain.pojo.SettingItemInfo;

import java.util.Locale;

public class X35SettingItemRecyclerAdapter extends SettingItemRecyclerAdapter {

    private static final String TAG = "X35SettingItemAdapter";
    /**
     * These position classes are returned by handleItemType and mapped to shapes by
     * getItemBackground. They are separate from the SettingItemInfo view types.
     */
    private static final int TYPE_ITEM_TOP = 0;
    private static final int TYPE_ITEM_MIDDLE = 1;
    private static final int TYPE_ITEM_BOTTOM = 2;
    private static final int TYPE_ITEM_SINGLE = 3;

    public X35SettingItemRecyclerAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The three view types handled here must produce the X35 holders, because the handle
        // methods below cast their holder to these subclasses.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case SettingItemInfo.TYPE_ONLY_CONTENT:
                holder = new X35OnlyContentViewHolder(MainItemX35SetttingOnlyContentLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false));
                break;
            case SettingItemInfo.TYPE_TIPS:
                holder = new X35TipsViewHolder(MainItemSettingTipsLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false));
                break;
            case SettingItemInfo.TYPE_EDIT_T1:
                holder = new X35EditT1ViewHolder(MainItemX35SettingEditT1LayoutBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false));
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    protected void handleTipsHolder(TipsViewHolder holder, SettingItemInfo info) {
        super.handleTipsHolder(holder, info);
    }

    @Override
    protected void handleOnlyContentHolder(OnlyContentViewHolder holder, SettingItemInfo info) {
        super.handleOnlyContentHolder(holder, info);
        X35OnlyContentViewHolder contentViewHolder = (X35OnlyContentViewHolder) holder;

        // Rows that are not in the unchecked state get this title colour and the selector
        // background, while unchecked rows keep whatever the parent bound.
        if (!info.isUnCheckStatus()) {
            holder.itemTitleTv.setTextColor(holder.itemTitleTv.getResources().getColor(R.color.src_text_c40));
            holder.itemBgLl.setBackground(ResourcesCompat.getDrawable(holder.itemBgLl.getResources(), R.drawable.main_item_x35_background_selector, null));
        }

        // The absolute position indexes mItemData directly, so the shape reflects the row's
        // neighbours at the moment of binding.
        int itemType = handleItemType(holder.getAbsoluteAdapterPosition());
        contentViewHolder.mItemRootFl.setBackground(getItemBackground(holder.itemBgLl.getResources(), itemType));

    }

    @Override
    protected void handleEditT1Holder(EditT1ViewHolder holder, SettingItemInfo info) {
        super.handleEditT1Holder(holder, info);
        X35EditT1ViewHolder editT1ViewHolder = (X35EditT1ViewHolder) holder;

        int itemType = handleItemType(holder.getAbsoluteAdapterPosition());
        editT1ViewHolder.mItemBgLl.setBackground(getItemBackground(editT1ViewHolder.mItemBgLl.getResources(), itemType));

        // An empty or null description hides the hint line instead of leaving an empty gap.
        if (!TextUtils.isEmpty(info.getDescription())) {
            editT1ViewHolder.mHintTv.setVisibility(View.VISIBLE);
            editT1ViewHolder.mHintTv.setText(info.getDescription());
        } else {
            editT1ViewHolder.mHintTv.setVisibility(View.GONE);
        }

    }

    /**
     * 处理 Item 类型
     *
     * @param position
     * @return
     */
    private int handleItemType(int position) {
        // Rows whose item type is 2 or 7 count as group members, and any other type ends a group.
        // A row that follows a non-member starts as TOP; otherwise it starts as MIDDLE, and so
        // does position 0. The last row is always BOTTOM. For any other row, a non-member next
        // turns TOP into SINGLE and MIDDLE into BOTTOM, while a member next keeps TOP or MIDDLE.
        // Example: types [5, 2, 2, 5] give position 1 TOP and position 2 BOTTOM.
        int itemType;
        int lastPosition = position - 1;
        int nextPosition = position + 1;

        // 上一项不是同组的条目时作为顶部，否则为中间
        if (lastPosition >= 0 && lastPosition < mItemData.size() && mItemData.get(lastPosition).getItemType() != 2 && mItemData.get(lastPosition).getItemType() != 7) {
            itemType = TYPE_ITEM_TOP;
        } else {
            itemType = TYPE_ITEM_MIDDLE;
        }

        int result = TYPE_ITEM_BOTTOM;
        if (position != mItemData.size() - 1) {
            if (nextPosition < mItemData.size() && mItemData.get(nextPosition).getItemType() != 2 && mItemData.get(nextPosition).getItemType() != 7) {
                if (itemType == TYPE_ITEM_TOP) {
                    result = TYPE_ITEM_SINGLE;
                }
            } else {
                result = itemType;
            }
        }
        return result;
    }

    /**
     * 获取 Item 背景
     *
     * @param resources
     * @param itemType
     * @return
     */
    private Drawable getItemBackground(Resources resources, int itemType) {
        // Any value outside the four position classes falls back to the middle shape.
        int imageRes = R.drawable.main_item_x35_middle_shape;
        switch (itemType) {
            case TYPE_ITEM_TOP:
                imageRes = R.drawable.main_item_x35_top_shape;
                break;
            case TYPE_ITEM_MIDDLE:
                imageRes = R.drawable.main_item_x35_middle_shape;
                break;
            case TYPE_ITEM_BOTTOM:
                imageRes = R.drawable.main_item_x35_bottom_shape;
                break;
            case TYPE_ITEM_SINGLE:
                imageRes = R.drawable.main_item_x35_single_shape;
                break;
            default:
                break;
        }
        return ResourcesCompat.getDrawable(resources, imageRes, null);
    }

    /**
     * 适配新增的只有内容的布局
     */
    protected class X35OnlyContentViewHolder extends OnlyContentViewHolder {

        /**
         * This frame receives the position-based shape, while itemBgLl carries the state
         * background set in handleOnlyContentHolder.
         */
        FrameLayout mItemRootFl;

        public X35OnlyContentViewHolder(MainItemX35SetttingOnlyContentLayoutBinding binding) {
            super(binding);
            mItemRootFl = binding.itemRootFl;
            // The parent's success icon is replaced once per holder, so every row bound to this
            // holder shows this image.
            itemSuccessIv.setImageResource(R.mipmap.share_icon_selected);
        }
    }

    /**
     * 适配新增的可编辑输入框布局
     */
    protected class X35EditT1ViewHolder extends EditT1ViewHolder {

        LinearLayout mItemBgLl;

        TextView mHintTv;

        public X35EditT1ViewHolder(MainItemX35SettingEditT1LayoutBinding binding) {
            super(binding);
            mItemBgLl = binding.itemBgLl;
            mHintTv = binding.hintTv;
            // The field's direction is set opposite to the locale's: left-to-right under a
            // right-to-left locale, and right-to-left otherwise.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                itemEditEdt.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                itemEditEdt.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }

            itemEditEdt.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The hint is recoloured on every text change, with one colour while the field
                    // has text and another when it is empty.
                    mHintTv.setTextColor(mHintTv.getResources().getColor(s.length() > 0 ? R.color.src_text_c2 : R.color.src_text_c3));
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Title 选择点击事件
            itemTitleTv.setOnClickListener(view -> {
                // Tapping the title acts as a tap on the input field.
                itemEditEdt.performClick();
            });

            // 控制键盘弹出
            itemEditEdt.setOnFocusChangeListener((view, b) -> {
                // The soft keyboard follows focus: it is shown when the field gains focus and
                // hidden when it loses focus. If no input manager is available, nothing is done.
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager == null) {
                    return;
                }
                if (b) {
                    inputMethodManager.showSoftInput(view, 0);
                } else {
                    // A view without a window has no token, so hiding is skipped in that case.
                    IBinder iBinder = view.getWindowToken();
                    if (iBinder != null) {
                        inputMethodManager.hideSoftInputFromWindow(iBinder, 0);
                    }
                }
            });
        }
    }

    /**
     * 适配新增的分组标题
     */
    private class X35TipsViewHolder extends TipsViewHolder {

        public X35TipsViewHolder(MainItemSettingTipsLayoutBinding binding) {
            super(binding);
            // Group headers get small, faded text and a transparent parent background, so they sit
            // on the list background rather than on a card.
            itemTitleTv.setTextSize(12);
            itemTitleTv.setAlpha(0.4f);
            itemTitleTv.setTextColor(binding.getRoot().getResources().getColor(R.color.src_text_c40));
            ((ViewGroup) itemTitleTv.getParent()).setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
