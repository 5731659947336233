/*
 * Binds one X35SettingItem to a settings row made of a ConstraintLayout root, a check icon and
 * three text views. Setting the item, or a property-change notification from it, ORs a bit into
 * the shared mDirtyFlags under the object's lock. executeBindings later takes and clears those
 * bits and pushes only the affected item values into the views. Each bit stands for one item
 * property as listed in the flag mapping, bit 0 (0x1) means the whole item and bit 10 (0x400)
 * means invalidate all. Every view update is guarded by a mask that includes its own bit plus 0x1
 * and 0x400, so a new item or a full invalidate refreshes every view.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;

public class X35MainItemDeviceSettingCheckBindingImpl extends X35MainItemDeviceSettingCheckBinding {

    /**
     * Both tables stay null, so mapBindings gets no included layouts and no id-to-index table, and
     * each bound view is found only by its index in the bindings array.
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
     * Root row layout; executeBindings applies the item's alpha, clickable and visibility to it
     * rather than to any child.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public X35MainItemDeviceSettingCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array: index 0 is the root and 1 to 4 are the bound
        // child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainItemDeviceSettingCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only slot 0, the item, is watched. The
        // array positions map as 3 to the check icon, 4 to the right text, 2 to the subtitle and 1
        // to the title.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate each view, so the views keep no leftover
        // binding tag.
        this.checkIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRightText.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Runs last because the rebind it schedules reads mboundView0 and the view fields, which
        // must all be assigned by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with bit 10 alone.
                // Every mask in executeBindings contains 0x400, so this one bit makes every view
                // refresh.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from the moment any bit is set until executeBindings copies and zeroes the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the item variable id is accepted. Any other id returns false and changes nothing. A
     * value that is not an X35SettingItem fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Registers the new item in observer slot 0 and drops the old one, so later change
        // notifications reach onFieldChange from this item only. A null item leaves nothing
        // observed. Bit 0x1 then forces a refresh of every item-driven view.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its item changed. requestRebind then schedules
        // executeBindings instead of updating the views here.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Any other slot returns false, which tells the base
        // class no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.bravora.modulemain.pojo.X35SettingItem) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed property id into its dirty bit and returns true so the base class schedules
     * a rebind. For example, a title change sets 0x10, and in executeBindings only the 0x411
     * blocks fire, so tvTitle gets new text and nothing else is touched. The whole-item id maps to
     * 0x1, which matches every mask. An unknown id returns false and marks nothing.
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
        else if (fieldId == BR.rightText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.rightTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated then sets fresh bits for another pass and is not wiped out by this
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mItem once into a local. With a null item the defaults below are what get applied:
        // null texts, visibility 0 (VISIBLE), alpha 0f, not clickable, check icon GONE, subtitle
        // GONE, and both colors from ColorStateList.valueOf(0).
        com.bravora.modulemain.pojo.X35SettingItem Item = mItem;
        java.lang.CharSequence itemTitle = null;
        java.lang.CharSequence itemSubTitle = null;
        int itemVisibility = 0;
        android.content.res.ColorStateList tvTitleAndroidColorStateList = null;
        int itemCheckedCheckIvVisible = 0;
        int itemSubTitleTvSubtitleVisible = 0;
        java.lang.CharSequence itemRightText = null;
        int itemRightTextColor = 0;
        float itemAlpha = 0f;
        android.content.res.ColorStateList tvRightTextAndroidColorStateList = null;
        boolean JAVA_LANG_STRINGItemSubTitleIsEmpty = false;
        boolean ItemIsClickable = false;
        boolean ItemChecked = false;
        int itemTitleColor = 0;

        // 0x7ff covers bits 0 to 10. When none of them is set, no item getter is called.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x411 is title 0x10 plus whole item 0x1 plus invalidate 0x400. Each later block
            // follows the same pattern with its own property bit.
            if ((dirtyFlags & 0x411L) != 0) {
                    if (Item != null) {
                        // read item.title
                        itemTitle = Item.getTitle();
                    }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                    if (Item != null) {
                        // read item.visibility
                        itemVisibility = Item.getVisibility();
                    }
            }
            // The color list is built even when the item is null, from the default int 0.
            if ((dirtyFlags & 0x421L) != 0) {
                    if (Item != null) {
                        // read item.titleColor
                        itemTitleColor = Item.getTitleColor();
                    }
                    // read ColorStateList.valueOf(item.titleColor)
                    tvTitleAndroidColorStateList = android.content.res.ColorStateList.valueOf(itemTitleColor);
            }
            if ((dirtyFlags & 0x405L) != 0) {
                    if (Item != null) {
                        // read item.clickable
                        ItemIsClickable = Item.isClickable();
                    }
            }
            if ((dirtyFlags & 0x403L) != 0) {
                    if (Item != null) {
                        // read item.alpha
                        itemAlpha = Item.getAlpha();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                    if (Item != null) {
                        // read item.rightText
                        itemRightText = Item.getRightText();
                    }
            }
            // A checked item maps to 0 (VISIBLE) for the check icon and an unchecked or null item
            // maps to 8 (GONE).
            if ((dirtyFlags & 0x481L) != 0) {
                    if (Item != null) {
                        // read item.checked
                        ItemChecked = Item.isChecked();
                    }
                if((dirtyFlags & 0x481L) != 0) {
                    if(ItemChecked) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read item.checked ? View.VISIBLE : View.GONE
                itemCheckedCheckIvVisible = ((ItemChecked) ? (0) : (8));
            }
            if ((dirtyFlags & 0x601L) != 0) {
                    if (Item != null) {
                        // read item.rightTextColor
                        itemRightTextColor = Item.getRightTextColor();
                    }
                    // read ColorStateList.valueOf(item.rightTextColor)
                    tvRightTextAndroidColorStateList = android.content.res.ColorStateList.valueOf(itemRightTextColor);
            }
            // The subtitle becomes GONE (8) when it is null or has length 0 and VISIBLE (0)
            // otherwise. For example, a subTitle of "" gives isEmpty true and therefore 8.
            if ((dirtyFlags & 0x441L) != 0) {
                    if (Item != null) {
                        // read item.subTitle
                        itemSubTitle = Item.getSubTitle();
                    }


                    // read TextUtils.isEmpty(item.subTitle)
                    JAVA_LANG_STRINGItemSubTitleIsEmpty = android.text.TextUtils.isEmpty(itemSubTitle);
                if((dirtyFlags & 0x441L) != 0) {
                    if(JAVA_LANG_STRINGItemSubTitleIsEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
                itemSubTitleTvSubtitleVisible = ((JAVA_LANG_STRINGItemSubTitleIsEmpty) ? (8) : (0));
            }
    }
    // batch finished
        if ((dirtyFlags & 0x481L) != 0) {
            // The apply phase reuses the same masks as the read phase, so a view is written only
            // when one of its source bits was set.
            this.checkIv.setVisibility(itemCheckedCheckIvVisible);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // Alpha is applied only when getBuildSdkInt() reports 11 or higher. Below that, the
            // root's alpha is left unchanged.
            if(getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(itemAlpha);
            }
        }
        if ((dirtyFlags & 0x405L) != 0) {
            this.mboundView0.setClickable(ItemIsClickable);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.mboundView0.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // Goes through TextViewBindingAdapter.setText, which skips the write when the shown
            // text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, itemRightText);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.tvRightText.setTextColor(tvRightTextAndroidColorStateList);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, itemSubTitle);
            // Text and visibility share mask 0x441, so the subtitle's content and its GONE/VISIBLE
            // state always change together.
            this.tvSubtitle.setVisibility(itemSubTitleTvSubtitleVisible);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((dirtyFlags & 0x421L) != 0) {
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
        flag 8 (0x100L): item.rightText
        flag 9 (0x200L): item.rightTextColor
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): item.checked ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): item.checked ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
