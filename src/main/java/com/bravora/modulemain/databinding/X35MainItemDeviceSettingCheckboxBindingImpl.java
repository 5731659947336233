/*
 * Binds one X35SettingItem to a checkbox settings row: a ConstraintLayout root, a SwitchButton, a
 * help icon and three text views. The item's setter and its change notifications OR bits into
 * mDirtyFlags under the object's lock, and executeBindings copies and clears those bits and
 * updates only the views whose masks match. Each property has its own bit, bit 0 (0x1) is the
 * whole item and bit 11 (0x800) is invalidate all. Every view mask includes 0x1 and 0x800. The
 * help icon's visibility has no bit of its own, so it refreshes only when the whole item is set,
 * notified or invalidated.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;

public class X35MainItemDeviceSettingCheckboxBindingImpl extends X35MainItemDeviceSettingCheckboxBinding {

    /**
     * Both stay null, so the six views are located only by their positions in the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root row layout; it receives the item's alpha, clickable and visibility.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public X35MainItemDeviceSettingCheckboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the bindings array size: index 0 is the root and 1 to 5 are the child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private X35MainItemDeviceSettingCheckboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the item in slot 0. The array positions map as 4 to the
        // switch, 2 to the help icon, 5 to the right text, 3 to the subtitle and 1 to the title.
        super(bindingComponent, root, 1
            , (com.bravora.commonutils.weight.SwitchButton) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate each view.
        this.cbRight.setTag(null);
        this.ivHelp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRightText.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, because the rebind it schedules writes to all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 11 alone replaces the all-ones start value. Since 0x800 is in every mask,
                // every view refreshes.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits to be applied; executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only the item variable id and returns false for every other id. A value of the
        // wrong type fails the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bravora.modulemain.pojo.X35SettingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.bravora.modulemain.pojo.X35SettingItem Item) {
        // Moves the slot-0 observer to the new item, or clears it when the item is null, and marks
        // 0x1 so every item-driven view refreshes.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules executeBindings instead of touching the views here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched field; other slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.bravora.modulemain.pojo.X35SettingItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its bit and returns true to request a rebind. For example, checkable
     * sets 0x100, so only the 0x901 blocks run and the switch's enable state is reapplied. Showing
     * the help icon has no branch here, so a notification for it returns false and leaves ivHelp
     * as it is.
     */
    private boolean onChangeItem(com.bravora.modulemain.pojo.X35SettingItem Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.alpha) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.clickable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.titleColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.subTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.checkable) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.rightText) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.rightTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change made during this pass sets new
        // bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null item the defaults apply: null texts, alpha 0f, visibility 0, switch
        // unchecked and not checkable, help icon GONE, subtitle GONE, and colors from valueOf(0).
        com.bravora.modulemain.pojo.X35SettingItem Item = mItem;
        float itemAlpha = 0f;
        java.lang.CharSequence itemRightText = null;
        boolean ItemIsCheckable = false;
        int itemVisibility = 0;
        boolean JAVA_LANG_STRINGItemSubTitleIsEmpty = false;
        boolean itemChecked = false;
        android.content.res.ColorStateList tvTitleAndroidColorStateList = null;
        android.content.res.ColorStateList tvRightTextAndroidColorStateList = null;
        int itemRightTextColor = 0;
        boolean itemShowHelpIcon = false;
        boolean ItemIsClickable = false;
        int itemTitleColor = 0;
        int itemShowHelpIconIvHelpVisible = 0;
        int itemSubTitleTvSubtitleVisible = 0;
        java.lang.CharSequence itemTitle = null;
        java.lang.CharSequence itemSubTitle = null;

        // 0xfff spans bits 0 to 11. Getters run only when one of them is set.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x811 is title 0x10 plus whole item 0x1 plus invalidate 0x800; the blocks below
            // combine their own bits the same way.
            if ((dirtyFlags & 0x811L) != 0) {
                    if (Item != null) {
                        // read item.title
                        itemTitle = Item.getTitle();
                    }
            }
            if ((dirtyFlags & 0x809L) != 0) {
                    if (Item != null) {
                        // read item.visibility
                        itemVisibility = Item.getVisibility();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                    if (Item != null) {
                        // read item.titleColor
                        itemTitleColor = Item.getTitleColor();
                    }
                    // read ColorStateList.valueOf(item.titleColor)
                    tvTitleAndroidColorStateList = android.content.res.ColorStateList.valueOf(itemTitleColor);
            }
            // Mask 0x801 holds only the whole-item and invalidate bits, so the help icon is
            // re-read only on those.
            if ((dirtyFlags & 0x801L) != 0) {
                    if (Item != null) {
                        // read item.showHelpIcon
                        itemShowHelpIcon = Item.isShowHelpIcon();
                    }
                // showHelpIcon true gives 0 (VISIBLE) for ivHelp; false or a null item gives 8
                // (GONE).
                if((dirtyFlags & 0x801L) != 0) {
                    if(itemShowHelpIcon) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read item.showHelpIcon ? View.VISIBLE : View.GONE
                itemShowHelpIconIvHelpVisible = ((itemShowHelpIcon) ? (0) : (8));
            }
            if ((dirtyFlags & 0x805L) != 0) {
                    if (Item != null) {
                        // read item.clickable
                        ItemIsClickable = Item.isClickable();
                    }
            }
            if ((dirtyFlags & 0x803L) != 0) {
                    if (Item != null) {
                        // read item.alpha
                        itemAlpha = Item.getAlpha();
                    }
            }
            // 0x901 pairs checkable 0x100 with the whole-item and invalidate bits.
            if ((dirtyFlags & 0x901L) != 0) {
                    if (Item != null) {
                        // read item.checkable
                        ItemIsCheckable = Item.isCheckable();
                    }
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                    if (Item != null) {
                        // read item.rightText
                        itemRightText = Item.getRightText();
                    }
            }
            if ((dirtyFlags & 0x881L) != 0) {
                    if (Item != null) {
                        // read item.checked
                        itemChecked = Item.isChecked();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                    if (Item != null) {
                        // read item.rightTextColor
                        itemRightTextColor = Item.getRightTextColor();
                    }
                    // read ColorStateList.valueOf(item.rightTextColor)
                    tvRightTextAndroidColorStateList = android.content.res.ColorStateList.valueOf(itemRightTextColor);
            }
            // The subtitle is GONE (8) when it is null or has length 0. For example, a subTitle of
            // "Auto" gives isEmpty false and therefore 0 (VISIBLE).
            if ((dirtyFlags & 0x841L) != 0) {
                    if (Item != null) {
                        // read item.subTitle
                        itemSubTitle = Item.getSubTitle();
                    }


                    // read TextUtils.isEmpty(item.subTitle)
                    JAVA_LANG_STRINGItemSubTitleIsEmpty = android.text.TextUtils.isEmpty(itemSubTitle);
                if((dirtyFlags & 0x841L) != 0) {
                    if(JAVA_LANG_STRINGItemSubTitleIsEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
                itemSubTitleTvSubtitleVisible = ((JAVA_LANG_STRINGItemSubTitleIsEmpty) ? (8) : (0));
            }
    }
    // batch finished
        if ((dirtyFlags & 0x881L) != 0) {
            // Applies the item's checked state to the switch whenever a bit in 0x881 was set.
            this.cbRight.setChecked(itemChecked);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            // The checkable value goes to the switch through MyViewBindingAdapter.setEnable, not a
            // direct view call.
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.setEnable(this.cbRight, ItemIsCheckable);
        }
        // ivHelp is written only on whole-item or invalidate bits, matching the read of
        // showHelpIcon.
        if ((dirtyFlags & 0x801L) != 0) {
            this.ivHelp.setVisibility(itemShowHelpIconIvHelpVisible);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            // Alpha is set only when getBuildSdkInt() is 11 or higher.
            if(getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(itemAlpha);
            }
        }
        if ((dirtyFlags & 0x805L) != 0) {
            this.mboundView0.setClickable(ItemIsClickable);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            this.mboundView0.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, itemRightText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.tvRightText.setTextColor(tvRightTextAndroidColorStateList);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            // Subtitle text and visibility share mask 0x841 and are updated together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, itemSubTitle);
            this.tvSubtitle.setVisibility(itemSubTitleTvSubtitleVisible);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            this.tvTitle.setTextColor(tvTitleAndroidColorStateList);
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.alpha
        flag 2 (0x4L): item.clickable
        flag 3 (0x8L): item.visibility
        flag 4 (0x10L): item.title
        flag 5 (0x20L): item.titleColor
        flag 6 (0x40L): item.subTitle
        flag 7 (0x80L): item.checked
        flag 8 (0x100L): item.checkable
        flag 9 (0x200L): item.rightText
        flag 10 (0x400L): item.rightTextColor
        flag 11 (0x800L): invalidate all
        flag 12 (0x1000L): item.showHelpIcon ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): item.showHelpIcon ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
