/*
 * Observes the bound X35SettingItem and copies its title, right text, visibility and clickable
 * state into the row. setItem registers the item as observed field 0, so a property change the
 * item notifies reaches onFieldChange, which maps the property id to a dirty bit. executeBindings
 * clears the bits under the lock, calls only the item getters whose bits are set, then writes the
 * matching views. The right-text view is set to GONE whenever its text is null or has zero length.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;

public class X35MainDeviceSettingSectionBindingImpl extends X35MainDeviceSettingSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id alone; all three views come from binding tags into slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public X35MainDeviceSettingSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private X35MainDeviceSettingSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the item; slot 2 is the right-text view and slot 1 is the title.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRightText.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and every mask in executeBindings includes it, so
                // the next pass rereads the whole item.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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

    public void setItem(@Nullable com.bravora.modulemain.pojo.X35SettingItem Item) {
        // Moves observation from any previous item to this one, so changes to an item that is no
        // longer bound are not applied; passing null stops observing.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.bravora.modulemain.pojo.X35SettingItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.bravora.modulemain.pojo.X35SettingItem Item, int fieldId) {
        // BR._all means the item reported that all its properties changed; it sets the same bit as
        // a new item, so every getter is read again. Returning true tells the base class to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.clickable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.rightText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property id is ignored and does not cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean javaLangBooleanItemIsClickable = false;
        java.lang.CharSequence itemTitle = null;
        int itemVisibility = 0;
        java.lang.CharSequence itemRightText = null;
        boolean androidTextTextUtilsIsEmptyItemRightText = false;
        com.bravora.modulemain.pojo.X35SettingItem item = mItem;
        int tvRightTextAndroidVisibility = 0;

        // 0x3f covers bits 0 to 5, so the item is read whenever any value or the full refresh is
        // pending.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each read needs the item bit 0x1, its own property bit or the full-refresh bit; mask
            // 0x29 is 0x1 plus 0x8 for title plus 0x20. With a null item the defaults stay: null
            // text, visibility 0 (View.VISIBLE) and not clickable.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (item != null) {
                        // read item.getTitle()
                        itemTitle = item.getTitle();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (item != null) {
                        // read item.getVisibility()
                        itemVisibility = item.getVisibility();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (item != null) {
                        // read item.isClickable()
                        javaLangBooleanItemIsClickable = item.isClickable();
                    }
            }
            // TextUtils.isEmpty is true for null as well as zero length, so a null item or a null
            // right text hides the right-text view.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.getRightText()
                        itemRightText = item.getRightText();
                    }
                    // read android.text.TextUtils.isEmpty(item.getRightText())
                    androidTextTextUtilsIsEmptyItemRightText = android.text.TextUtils.isEmpty(itemRightText);
                if((dirtyFlags & 0x31L) != 0) {
                    if(androidTextTextUtilsIsEmptyItemRightText) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // the right text view is hidden only when the text is empty
                    tvRightTextAndroidVisibility = ((androidTextTextUtilsIsEmptyItemRightText) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Clickable state and visibility apply to the whole row root, not to a child view.
        if ((dirtyFlags & 0x23L) != 0) {
            this.mboundView0.setClickable(javaLangBooleanItemIsClickable);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.mboundView0.setVisibility(itemVisibility);
        }
        // The text and its visibility are written together, so the view is hidden in the same pass
        // that empties it.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, itemRightText);
            this.tvRightText.setVisibility(tvRightTextAndroidVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.clickable
        flag 2 (0x4L): item.visibility
        flag 3 (0x8L): item.title
        flag 4 (0x10L): item.rightText
        flag 5 (0x20L): null (invalidate all)
        flag 6 (0x40L): item.rightText is not empty
        flag 7 (0x80L): item.rightText is empty
    flag mapping end*/
}
