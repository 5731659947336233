/*
 * Binds one X35SettingItem to a settings row: a title, a description, right-hand text, a right
 * icon and a "next" arrow, all inside a ConstraintLayout root. setItem and the item's
 * property-change callbacks never touch views directly; they only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings then takes and clears those bits under the object lock. It reads
 * only the item properties whose bit, the whole-item bit 0x1 or the refresh-all bit 0x1000 is set,
 * and writes just the matching views. All flag reads and writes go through synchronized(this), so
 * a change that arrives during a rebind lands in the next pass.
 */
package com.bravora.modulemain.databinding;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public class X35MainItemDeviceSettingImgTitleItemBindingImpl extends X35MainItemDeviceSettingImgTitleItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression (title image, barrier, spacer) take slots
        // 6 to 8 of the 9-slot bindings array; slot 0 is the root and slots 1 to 5 are the bound
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im_title, 6);
        sViewsWithIds.put(R.id.barrier_right_image, 7);
        sViewsWithIds.put(R.id.space_right_image, 8);
    }
    /**
     * Root of the row; alpha, clickable state and visibility from the item are applied to it
     * rather than to a child view.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public X35MainItemDeviceSettingImgTitleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 9-entry array whose indices match
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private X35MainItemDeviceSettingImgTitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the number of observable slots; slot 0 holds the item registered in
        // setItem.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.Space) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.bravora.commonutils.weight.AdjustTextView) bindings[5]
            , (com.bravora.commonutils.weight.ScrollTextView) bindings[2]
            );
        // Clearing the tags that were used to locate bound views leaves them free for other use.
        this.ivNextArrow.setTag(null);
        this.ivRightIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDec.setTag(null);
        this.tvRightText.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 12 appears in every mask tested in executeBindings, so this single bit makes
                // every view refresh; it also replaces the all-ones initial value of mDirtyFlags.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones raised by item property changes, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id leaves the binding unchanged and
        // returns false.
        if (BR.item == variableId) {
            setItem((X35SettingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable X35SettingItem Item) {
        // Moves the property-change listener from the previous item to this one (or drops it on
        // null), so later item changes reach onFieldChange with local id 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0 is part of every per-view mask, so a new item makes all views re-read their
            // values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (the item) is observed; changes from anything else are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((X35SettingItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(X35SettingItem Item, int fieldId) {
        // Each known property id sets its own bit, and true tells the caller that a rebind is
        // needed. For example, a title change sets 0x10, which only the 0x1011 mask matches, so
        // just the title text is rewritten. BR._all sets bit 0 and refreshes everything; an
        // unknown id returns false and nothing is redrawn.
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
        else if (fieldId == BR.rtlDirection) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showNext) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.rightIconId) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.rightTextBg) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.rightText) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.rightTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change made while views are
        // being updated sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When item is null, each value keeps its default: alpha 0f makes the row fully
        // transparent, visibility 0 is View.VISIBLE, clickable is false, texts are null and colors
        // 0 give a transparent ColorStateList.
        X35SettingItem item = mItem;
        java.lang.CharSequence itemRightText = null;
        int itemRightIconId = 0;
        int itemTitleColor = 0;
        boolean itemRightIconIdInt0 = false;
        int itemRightIconIdInt0ViewVISIBLEViewGONE = 0;
        int itemVisibility = 0;
        java.lang.CharSequence itemImgItemStartDec = null;
        java.lang.CharSequence itemTitle = null;
        float itemAlpha = 0f;
        int itemRotationInt180Int0 = 0;
        android.graphics.drawable.Drawable itemRightTextBg = null;
        int itemRightTextColor = 0;
        boolean itemShowNextItemShowNextViewGONEViewVISIBLE = false;
        int itemShowNextViewGONEViewVISIBLE = 0;
        boolean itemIsClickable = false;
        boolean itemIsRtlDirection = false;
        boolean itemRightTextIsEmptyItemRightTextViewGONEViewVISIBLE = false;
        int itemRightTextViewGONEViewVISIBLE = 0;

        // 0x1fff covers bits 0 to 12; if none is set, no item property is read.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each mask is the property's own bit plus bit 0 (new item) plus bit 12 (refresh all).
            if ((dirtyFlags & 0x1041L) != 0) {

                    if (item != null) {
                        // read item.rtlDirection
                        itemIsRtlDirection = item.isRtlDirection();
                    }
                if((dirtyFlags & 0x1041L) != 0) {
                    if(itemIsRtlDirection) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read item.rtlDirection ? 180 : 0
                    itemRotationInt180Int0 = ((itemIsRtlDirection) ? (180) : (0));
            }
            if ((dirtyFlags & 0x1001L) != 0) {

                    if (item != null) {
                        // read item.imgItemStartDec
                        itemImgItemStartDec = item.getImgItemStartDec();
                    }
            }
            if ((dirtyFlags & 0x1011L) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
            }
            if ((dirtyFlags & 0x1009L) != 0) {

                    if (item != null) {
                        // read item.visibility
                        itemVisibility = item.getVisibility();
                    }
            }
            if ((dirtyFlags & 0x1101L) != 0) {

                    if (item != null) {
                        // read item.rightIconId
                        itemRightIconId = item.getRightIconId();
                    }


                    // read item.rightIconId > 0
                    itemRightIconIdInt0 = itemRightIconId > 0;
                if((dirtyFlags & 0x1101L) != 0) {
                    if(itemRightIconIdInt0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read item.rightIconId > 0 ? View.VISIBLE : View.GONE
                    itemRightIconIdInt0ViewVISIBLEViewGONE = ((itemRightIconIdInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1201L) != 0) {

                    if (item != null) {
                        // read item.rightTextBg
                        itemRightTextBg = item.getRightTextBg();
                    }
            }
            if ((dirtyFlags & 0x1021L) != 0) {

                    if (item != null) {
                        // read item.titleColor
                        itemTitleColor = item.getTitleColor();
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {

                    if (item != null) {
                        // read item.showNext
                        itemShowNextItemShowNextViewGONEViewVISIBLE = item.isShowNext();
                    }
                if((dirtyFlags & 0x1081L) != 0) {
                    if(itemShowNextItemShowNextViewGONEViewVISIBLE) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read item.showNext ? View.VISIBLE : View.GONE
                    itemShowNextViewGONEViewVISIBLE = ((itemShowNextItemShowNextViewGONEViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1005L) != 0) {

                    if (item != null) {
                        // read item.clickable
                        itemIsClickable = item.isClickable();
                    }
            }
            if ((dirtyFlags & 0x1003L) != 0) {

                    if (item != null) {
                        // read item.alpha
                        itemAlpha = item.getAlpha();
                    }
            }
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (item != null) {
                        // read item.rightText
                        itemRightText = item.getRightText();
                    }


                    // read TextUtils.isEmpty(item.rightText)
                    itemRightTextIsEmptyItemRightTextViewGONEViewVISIBLE = android.text.TextUtils.isEmpty(itemRightText);
                if((dirtyFlags & 0x1401L) != 0) {
                    if(itemRightTextIsEmptyItemRightTextViewGONEViewVISIBLE) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read TextUtils.isEmpty(item.rightText) ? View.GONE : View.VISIBLE
                    itemRightTextViewGONEViewVISIBLE = ((itemRightTextIsEmptyItemRightTextViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (item != null) {
                        // read item.rightTextColor
                        itemRightTextColor = item.getRightTextColor();
                    }
            }
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            // setRotation and setAlpha exist only from API level 11, so on older platforms these
            // writes are skipped.
            if (getBuildSdkInt() >= 11) {
                this.ivNextArrow.setRotation(itemRotationInt180Int0);
            }
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.ivNextArrow.setVisibility(itemShowNextViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            this.ivRightIcon.setVisibility(itemRightIconIdInt0ViewVISIBLEViewGONE);
            // The icon id goes to the shared image loader with null placeholder and error
            // drawables, and this happens even when the icon is hidden.
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.ivRightIcon, itemRightIconId, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(itemAlpha);
            }
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            // The clickable flag is set on the root layout, so it decides whether the whole row
            // takes clicks.
            this.rootLayout.setClickable(itemIsClickable);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            this.rootLayout.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDec, itemImgItemStartDec);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvRightText, itemRightTextBg);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, itemRightText);
            // Text and visibility are written under the same mask, so an update can never change
            // the text without also updating whether it is shown.
            this.tvRightText.setVisibility(itemRightTextViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The color int is wrapped as a single-state ColorStateList, so the text has the same
            // color in every view state.
            this.tvRightText.setTextColor(ColorStateList.valueOf(itemRightTextColor));
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            // Like the right text, the title color is applied as one color for all states.
            this.tvTitle.setTextColor(ColorStateList.valueOf(itemTitleColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.alpha
        flag 2 (0x4L): item.clickable
        flag 3 (0x8L): item.visibility
        flag 4 (0x10L): item.title
        flag 5 (0x20L): item.titleColor
        flag 6 (0x40L): item.rtlDirection
        flag 7 (0x80L): item.showNext
        flag 8 (0x100L): item.rightIconId
        flag 9 (0x200L): item.rightTextBg
        flag 10 (0x400L): item.rightText
        flag 11 (0x800L): item.rightTextColor
        flag 12 (0x1000L): null
        flag 13 (0x2000L): item.rightIconId > 0 ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): item.rightIconId > 0 ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): item.rtlDirection ? 180 : 0
        flag 16 (0x10000L): item.rtlDirection ? 180 : 0
        flag 17 (0x20000L): TextUtils.isEmpty(item.rightText) ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): TextUtils.isEmpty(item.rightText) ? View.GONE : View.VISIBLE
        flag 19 (0x80000L): item.showNext ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): item.showNext ? View.VISIBLE : View.GONE
    flag mapping end*/
}
