/*
 * Binds one X35SettingItem to a check row: the ConstraintLayout root takes the item's alpha,
 * clickability and visibility, tvTitle takes its title and title color, and checkIv is shown or
 * hidden by its checked flag. setItem registers the item as observed field 0, so onFieldChange and
 * onChangeItem turn each property change into one bit of mDirtyFlags. executeBindings takes and
 * clears those bits under the lock, then reads and sets only what they mark. Bit 0x1 (new item or
 * all fields) and bit 0x80 (invalidateAll) are part of every mask, so either one refreshes every
 * view.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;

public class X35MainItemDeviceSettingSimpleCheckBindingImpl extends X35MainItemDeviceSettingSimpleCheckBinding  {

    /**
     * Both stay null, so mapBindings gets no include table and no extra id map; the three slots
     * are filled from the layout's tagged views alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public X35MainItemDeviceSettingSimpleCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the title text view, 2 the check image, matching the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private X35MainItemDeviceSettingSimpleCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives exactly one observable slot, id 0, which setItem fills
        // through updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clearing the tags that mapBindings matched on frees each view's tag, while setRootTag
        // ties the root view to this binding.
        this.checkIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first pass before any item is set; with a null item the root gets alpha 0f,
        // visibility 0 (View.VISIBLE) and clickable false, the title gets null text and color 0,
        // and checkIv becomes INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone already selects every view; this
                // also replaces the all-ones start value.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row can
        // share one pass.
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

    @Override
    public void setItem(@Nullable com.bravora.modulemain.pojo.X35SettingItem Item) {
        // Moves the change listener from the previous item to the new one before storing it, so
        // later property notifications arrive as field 0; passing null only drops the old
        // registration.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in every mask of executeBindings, so a new item re-reads all six
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered slot, so any other id returns false and schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.bravora.modulemain.pojo.X35SettingItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own bit; returning true makes the base class request a rebind,
     * while an unknown id returns false and is ignored. BR._all is treated like a new item and
     * sets 0x1.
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
        else if (fieldId == BR.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock as the setters means a change that arrives
        // during this pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemTitle = null;
        int itemVisibility = 0;
        boolean itemIsClickable = false;
        float itemAlpha = 0f;
        int itemIsCheckedViewVISIBLEViewINVISIBLE = 0;
        com.bravora.modulemain.pojo.X35SettingItem item = mItem;
        int itemTitleColorInt = 0;
        android.content.res.ColorStateList itemTitleColor = null;
        boolean itemIsChecked = false;

        // 0xff covers bits 0x1 through 0x80; when none are set, nothing is read or written.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x91 is 0x80 | 0x10 | 0x01: the title is re-read on full invalidation, a title
            // change or a new item. Each later mask pairs the same two bits with its own property
            // bit.
            if ((dirtyFlags & 0x91L) != 0) {
                // A null item leaves the default declared above, so the views are reset rather
                // than left at old values.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (item != null) {
                    // read item.visibility
                    itemVisibility = item.getVisibility();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (item != null) {
                    // read item.clickable
                    itemIsClickable = item.isClickable();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (item != null) {
                    // read item.alpha
                    itemAlpha = item.getAlpha();
                }
            }
            // 0xc1 pairs 0x40 (checked) with 0x80 and 0x01. For example, checked true gives
            // View.VISIBLE and false gives View.INVISIBLE, so the image keeps its space in the row
            // while hidden.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (item != null) {
                    // read item.checked
                    itemIsChecked = item.isChecked();
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(itemIsChecked) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read item.checked ? View.VISIBLE : View.INVISIBLE
                    itemIsCheckedViewVISIBLEViewINVISIBLE = ((itemIsChecked) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0xa1 pairs 0x20 (titleColor) with 0x80 and 0x01; the color int is wrapped as a
            // single-color ColorStateList, so a null item yields color 0.
            if ((dirtyFlags & 0xa1L) != 0) {


                if (item != null) {
                    // read item.titleColor
                    itemTitleColorInt = item.getTitleColor();
                }


                    // read ColorStateList.valueOf(item.getTitleColor())
                    itemTitleColor = android.content.res.ColorStateList.valueOf(itemTitleColorInt);
            }
        }
        // Views are written in a second phase with the same masks, so a setter runs only when its
        // value was just recomputed.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.checkIv.setVisibility(itemIsCheckedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // View.setAlpha exists only from API 11, hence the build check around it.
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(itemAlpha);
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.mboundView0.setClickable(itemIsClickable);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.mboundView0.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.tvTitle.setTextColor(itemTitleColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
