/*
 * Binds one X35SettingItem to a settings row made of a constraint root, title, subtitle, title
 * sub-line, right text, four image views, a right-icon subtitle and a next arrow. setItem
 * registers the item for property callbacks and sets flag 0. onChangeItem turns each observed
 * property change into its own bit in mDirtyFlags. executeBindings later takes and clears those
 * bits under the object lock, reads only the getters whose bit, the item bit or the full-refresh
 * bit 0x40000 is set, and writes the derived values into the views. mDirtyFlags is shared between
 * the callers that mark changes and the binding pass, so every access to it is synchronized.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainItemDeviceSettingSigleBindingImpl extends X35MainItemDeviceSettingSigleBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of two views that carry no binding expressions to slots 11 and 12 of the
     * bindings array, so mapBindings finds the barrier and the space by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_right_image, 11);
        sViewsWithIds.put(R.id.space_right_image, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Taken from slot 7 of the bindings array. Like rootLayout in slot 0, it is kept here because
     * it is not among the views passed to the superclass constructor.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView rightIconSubtitleView;

    /**
     * mapBindings walks root and fills a 13-slot array (indexes 0 to 12) with the tagged views and
     * the two id-mapped views. The private constructor then casts each slot to its view type.
     */
    public X35MainItemDeviceSettingSigleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private X35MainItemDeviceSettingSigleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, since only the item (local field 0) is
        // registered, in setItem. The slot order here must match the superclass constructor's
        // parameter order, or views are cast to the wrong fields.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.Space) bindings[12]
            , (com.bravora.commonutils.weight.AdjustTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The tags on these views served only to locate them during mapBindings, so they are
        // cleared once the views are held in fields.
        this.ivBottomRightIcon.setTag(null);
        this.ivNextArrow.setTag(null);
        this.ivRightIcon.setTag(null);
        this.ivRightIconMax.setTag(null);
        this.ivTopRightIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightIconSubtitleView = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.rightIconSubtitleView.setTag(null);
        this.tvRightText.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleSubLine.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Replaces the all-ones field initializer with the single full-refresh bit and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 18 (0x40000) is part of every mask in executeBindings, so the next pass rewrites
        // every bound view. Earlier bits are overwritten rather than OR'd because a full refresh
        // covers them.
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one set by a property change that has not been
        // bound yet.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is recognised, and any other id returns false. A value of the wrong type
        // fails the cast with a ClassCastException.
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
        // Registers the item as local field 0, so that its later property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Flag 0 is in every mask, so a new item refreshes all views and not only the
            // properties that changed.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object that its item variable changed.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (the item) exists, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.bravora.modulemain.pojo.X35SettingItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.bravora.modulemain.pojo.X35SettingItem Item, int fieldId) {
        // Each recognised property sets one bit from 0x1 to 0x20000, as listed in the flag mapping
        // below, and returns true so the base class schedules a rebind. An unknown property id
        // returns false and nothing is marked. BR._all means every property changed, so it maps to
        // the item bit, which every view depends on.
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
        else if (fieldId == BR.subTitleOnline) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.subTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.rtlDirection) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showNext) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.rightIconId) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.rightIconMax) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.rightIconSubtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.borderIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.borderIconBottom) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.rightTextBg) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.rightText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.rightTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. A change that arrives during this pass
        // therefore sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local below keeps its default when item is null, and those defaults are then
        // bound. Int values of 0 hide every icon, empty text hides the text views, alpha 0 makes
        // the row fully transparent, clickable becomes false, and visibility 0 equals
        // View.VISIBLE.
        com.bravora.modulemain.pojo.X35SettingItem item = mItem;
        float itemAlpha = 0f;
        boolean itemClickable = false;
        int itemBorderIconBottom = 0;
        android.content.res.ColorStateList colorStateListValueOfItemTitleColor = null;
        int itemRtlDirectionRotation = 0;
        int itemBorderIcon = 0;
        java.lang.CharSequence itemSubTitleOnline = null;
        java.lang.CharSequence itemSubTitle = null;
        boolean isEmptyItemSubTitle = false;
        boolean itemShowNext = false;
        int itemRightIconIdVISIBLEGONE = 0;
        int itemVisibility = 0;
        int itemRightIconMax = 0;
        int itemRightIconId = 0;
        java.lang.CharSequence itemRightIconSubtitle = null;
        int itemRightIconMaxVISIBLEGONE = 0;
        int itemBorderIconBottomVISIBLEGONE = 0;
        android.graphics.drawable.Drawable itemRightTextBg = null;
        java.lang.CharSequence itemRightText = null;
        int itemTitleColor = 0;
        java.lang.CharSequence itemTitle = null;
        int itemRightTextColor = 0;
        float itemAlphaF = 0.0f;
        int itemRightTextVISIBLEGONE = 0;
        int itemBorderIconVISIBLEGONE = 0;
        boolean isEmptyItemRightText = false;
        boolean isEmptyItemRightIconSubtitle = false;
        boolean isEmptyItemSubTitleOnline = false;
        boolean itemRtlDirection = false;
        int itemShowNextVISIBLEGONE = 0;
        int itemSubTitleOnlineVISIBLEGONE = 0;
        int itemRightIconSubtitleVISIBLEGONE = 0;
        int itemSubTitleVISIBLEGONE = 0;
        android.content.res.ColorStateList colorStateListValueOfItemRightTextColor = null;

        // 0x7ffff covers bits 0 to 18, which are all the input flags. The branch bits 19 to 38 set
        // below are recorded only in the local copy, not in mDirtyFlags.
        if ((dirtyFlags & 0x7ffffL) != 0) {


            // Each mask combines bit 18, bit 0 and the property's own bit. For example, 0x40801 is
            // 0x40000 | 0x800 | 0x1, so rightIconMax is re-read on a full refresh, on a new item
            // or on a rightIconMax change.
            if ((dirtyFlags & 0x40801L) != 0) {
                    if (item != null) {
                        // read item.rightIconMax
                        itemRightIconMax = item.getRightIconMax();
                    }


                    // read item.rightIconMax > 0
                    boolean itemRightIconMaxGt0 = (itemRightIconMax) > (0);
                // Records the outcome of the test as bit 38 when true or bit 37 when false in the
                // local flags.
                if((dirtyFlags & 0x40801L) != 0) {
                    if(itemRightIconMaxGt0) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }


                    // read item.rightIconMax > 0 ? View.VISIBLE : View.GONE
                    itemRightIconMaxVISIBLEGONE = ((itemRightIconMaxGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Worked example: a borderIconBottom of 3 makes the bottom-right icon VISIBLE and
            // passes 3 to loadImage. A value of 0 or less gives GONE, but loadImage is still
            // called with that value.
            if ((dirtyFlags & 0x44001L) != 0) {
                    if (item != null) {
                        // read item.borderIconBottom
                        itemBorderIconBottom = item.getBorderIconBottom();
                    }


                    // read item.borderIconBottom > 0
                    boolean itemBorderIconBottomGt0 = (itemBorderIconBottom) > (0);
                if((dirtyFlags & 0x44001L) != 0) {
                    if(itemBorderIconBottomGt0) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read item.borderIconBottom > 0 ? View.VISIBLE : View.GONE
                    itemBorderIconBottomVISIBLEGONE = ((itemBorderIconBottomGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The same rule as for the other icons: only a positive id shows the right icon, and
            // the id goes to loadImage either way.
            if ((dirtyFlags & 0x40401L) != 0) {
                    if (item != null) {
                        // read item.rightIconId
                        itemRightIconId = item.getRightIconId();
                    }


                    // read item.rightIconId > 0
                    boolean itemRightIconIdGt0 = (itemRightIconId) > (0);
                if((dirtyFlags & 0x40401L) != 0) {
                    if(itemRightIconIdGt0) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read item.rightIconId > 0 ? View.VISIBLE : View.GONE
                    itemRightIconIdVISIBLEGONE = ((itemRightIconIdGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // When showNext is true the next arrow is shown. When false it is set to GONE, so it
            // takes no space in the row.
            if ((dirtyFlags & 0x40201L) != 0) {
                    if (item != null) {
                        // read item.showNext
                        itemShowNext = item.isShowNext();
                    }
                if((dirtyFlags & 0x40201L) != 0) {
                    if(itemShowNext) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read item.showNext ? View.VISIBLE : View.GONE
                    itemShowNextVISIBLEGONE = ((itemShowNext) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The mask 0x40005 is full refresh | clickable | item. With a null item the root
            // becomes non-clickable.
            if ((dirtyFlags & 0x40005L) != 0) {
                    if (item != null) {
                        // read item.clickable
                        itemClickable = item.isClickable();
                    }
            }
            // TextUtils.isEmpty is true for null or zero-length text. Empty subTitleOnline hides
            // the title sub-line, though its text is still set.
            if ((dirtyFlags & 0x40041L) != 0) {
                    if (item != null) {
                        // read item.subTitleOnline
                        itemSubTitleOnline = item.getSubTitleOnline();
                    }


                    // read TextUtils.isEmpty(item.subTitleOnline)
                    isEmptyItemSubTitleOnline = android.text.TextUtils.isEmpty(itemSubTitleOnline);
                if((dirtyFlags & 0x40041L) != 0) {
                    if(isEmptyItemSubTitleOnline) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // read TextUtils.isEmpty(item.subTitleOnline) ? View.GONE : View.VISIBLE
                    itemSubTitleOnlineVISIBLEGONE = ((isEmptyItemSubTitleOnline) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // When rtlDirection is true the next arrow is rotated 180 degrees. When false the
            // rotation is reset to 0.
            if ((dirtyFlags & 0x40101L) != 0) {
                    if (item != null) {
                        // read item.rtlDirection
                        itemRtlDirection = item.isRtlDirection();
                    }
                if((dirtyFlags & 0x40101L) != 0) {
                    if(itemRtlDirection) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read item.rtlDirection ? 180 : 0
                    itemRtlDirectionRotation = ((itemRtlDirection) ? (180) : (0));
            }
            if ((dirtyFlags & 0x40011L) != 0) {
                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
            }
            // This value is passed straight to the root's setVisibility, so it must be one of
            // View.VISIBLE, View.INVISIBLE or View.GONE.
            if ((dirtyFlags & 0x40009L) != 0) {
                    if (item != null) {
                        // read item.visibility
                        itemVisibility = item.getVisibility();
                    }
            }
            // The drawable is passed to the background adapter as it is, including null when item
            // is null.
            if ((dirtyFlags & 0x48001L) != 0) {
                    if (item != null) {
                        // read item.rightTextBg
                        itemRightTextBg = item.getRightTextBg();
                    }
            }
            // titleColor is a packed color int that ColorStateList.valueOf wraps as a single-state
            // list. A value of 0, as with a null item, yields a fully transparent title.
            if ((dirtyFlags & 0x40021L) != 0) {
                    if (item != null) {
                        // read item.titleColor
                        itemTitleColor = item.getTitleColor();
                    }


                    // read ColorStateList.valueOf(item.titleColor)
                    colorStateListValueOfItemTitleColor = android.content.res.ColorStateList.valueOf(itemTitleColor);
            }
            if ((dirtyFlags & 0x42001L) != 0) {
                    if (item != null) {
                        // read item.borderIcon
                        itemBorderIcon = item.getBorderIcon();
                    }


                    // read item.borderIcon > 0
                    boolean itemBorderIconGt0 = (itemBorderIcon) > (0);
                if((dirtyFlags & 0x42001L) != 0) {
                    if(itemBorderIconGt0) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                    // read item.borderIcon > 0 ? View.VISIBLE : View.GONE
                    itemBorderIconVISIBLEGONE = ((itemBorderIconGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Empty rightIconSubtitle hides its view. Any other text shows it, and the text is set
            // in both cases.
            if ((dirtyFlags & 0x41001L) != 0) {
                    if (item != null) {
                        // read item.rightIconSubtitle
                        itemRightIconSubtitle = item.getRightIconSubtitle();
                    }


                    // read TextUtils.isEmpty(item.rightIconSubtitle)
                    isEmptyItemRightIconSubtitle = android.text.TextUtils.isEmpty(itemRightIconSubtitle);
                if((dirtyFlags & 0x41001L) != 0) {
                    if(isEmptyItemRightIconSubtitle) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read TextUtils.isEmpty(item.rightIconSubtitle) ? View.GONE : View.VISIBLE
                    itemRightIconSubtitleVISIBLEGONE = ((isEmptyItemRightIconSubtitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // alpha is handed to View.setAlpha unchanged, so it is expected in the 0 to 1 range
            // that setter uses.
            if ((dirtyFlags & 0x40003L) != 0) {
                    if (item != null) {
                        // read item.alpha
                        itemAlpha = item.getAlpha();
                    }


                    itemAlphaF = (float) itemAlpha;
            }
            // The mask 0x50001 covers rightText (0x10000). Its visibility is derived from the same
            // read, so text and visibility always change together.
            if ((dirtyFlags & 0x50001L) != 0) {
                    if (item != null) {
                        // read item.rightText
                        itemRightText = item.getRightText();
                    }


                    // read TextUtils.isEmpty(item.rightText)
                    isEmptyItemRightText = android.text.TextUtils.isEmpty(itemRightText);
                if((dirtyFlags & 0x50001L) != 0) {
                    if(isEmptyItemRightText) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read TextUtils.isEmpty(item.rightText) ? View.GONE : View.VISIBLE
                    itemRightTextVISIBLEGONE = ((isEmptyItemRightText) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Same conversion as the title color. A 0 color, as with a null item, makes the right
            // text transparent.
            if ((dirtyFlags & 0x60001L) != 0) {
                    if (item != null) {
                        // read item.rightTextColor
                        itemRightTextColor = item.getRightTextColor();
                    }


                    // read ColorStateList.valueOf(item.rightTextColor)
                    colorStateListValueOfItemRightTextColor = android.content.res.ColorStateList.valueOf(itemRightTextColor);
            }
            // Empty subTitle hides the subtitle view, and any non-empty text shows it.
            if ((dirtyFlags & 0x40081L) != 0) {
                    if (item != null) {
                        // read item.subTitle
                        itemSubTitle = item.getSubTitle();
                    }


                    // read TextUtils.isEmpty(item.subTitle)
                    isEmptyItemSubTitle = android.text.TextUtils.isEmpty(itemSubTitle);
                if((dirtyFlags & 0x40081L) != 0) {
                    if(isEmptyItemSubTitle) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
                    itemSubTitleVISIBLEGONE = ((isEmptyItemSubTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The write phase reuses each compute-phase mask, so a view is written only when the
        // values it depends on were recomputed in this pass.
        if ((dirtyFlags & 0x44001L) != 0) {
            this.ivBottomRightIcon.setVisibility(itemBorderIconBottomVISIBLEGONE);
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.ivBottomRightIcon, itemBorderIconBottom, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x40101L) != 0) {
            // setRotation and setAlpha are applied only when the build SDK is 11 or higher. On
            // older builds these values are not written.
            if(getBuildSdkInt() >= 11) {
                    this.ivNextArrow.setRotation(itemRtlDirectionRotation);
            }
        }
        if ((dirtyFlags & 0x40201L) != 0) {
            this.ivNextArrow.setVisibility(itemShowNextVISIBLEGONE);
        }
        if ((dirtyFlags & 0x40401L) != 0) {
            this.ivRightIcon.setVisibility(itemRightIconIdVISIBLEGONE);
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.ivRightIcon, itemRightIconId, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x40801L) != 0) {
            this.ivRightIconMax.setVisibility(itemRightIconMaxVISIBLEGONE);
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.ivRightIconMax, itemRightIconMax, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x42001L) != 0) {
            this.ivTopRightIcon.setVisibility(itemBorderIconVISIBLEGONE);
            com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.ivTopRightIcon, itemBorderIcon, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0x40003L) != 0) {
            if(getBuildSdkInt() >= 11) {
                // api target 11

                this.rootLayout.setAlpha(itemAlphaF);
            }
        }
        // Reflects item.clickable on the whole row, with the same mask as its read.
        if ((dirtyFlags & 0x40005L) != 0) {

            this.rootLayout.setClickable(itemClickable);
        }
        // Hides or shows the whole row from item.visibility.
        if ((dirtyFlags & 0x40009L) != 0) {

            this.rootLayout.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0x41001L) != 0) {

            this.rightIconSubtitleView.setVisibility(itemRightIconSubtitleVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightIconSubtitleView, itemRightIconSubtitle);
        }
        if ((dirtyFlags & 0x48001L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvRightText, itemRightTextBg);
        }
        // Text and visibility are written together because both derive from the same rightText
        // read.
        if ((dirtyFlags & 0x50001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, itemRightText);
            this.tvRightText.setVisibility(itemRightTextVISIBLEGONE);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            this.tvRightText.setTextColor(colorStateListValueOfItemRightTextColor);
        }
        if ((dirtyFlags & 0x40081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, itemSubTitle);
            this.tvSubtitle.setVisibility(itemSubTitleVISIBLEGONE);
        }
        if ((dirtyFlags & 0x40011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        if ((dirtyFlags & 0x40021L) != 0) {

            this.tvTitle.setTextColor(colorStateListValueOfItemTitleColor);
        }
        // The sub-line's visibility and text both come from subTitleOnline under the mask 0x40041.
        if ((dirtyFlags & 0x40041L) != 0) {

            this.tvTitleSubLine.setVisibility(itemSubTitleOnlineVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleSubLine, itemSubTitleOnline);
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
        flag 6 (0x40L): item.subTitleOnline
        flag 7 (0x80L): item.subTitle
        flag 8 (0x100L): item.rtlDirection
        flag 9 (0x200L): item.showNext
        flag 10 (0x400L): item.rightIconId
        flag 11 (0x800L): item.rightIconMax
        flag 12 (0x1000L): item.rightIconSubtitle
        flag 13 (0x2000L): item.borderIcon
        flag 14 (0x4000L): item.borderIconBottom
        flag 15 (0x8000L): item.rightTextBg
        flag 16 (0x10000L): item.rightText
        flag 17 (0x20000L): item.rightTextColor
        flag 18 (0x40000L): null
        flag 19 (0x80000L): item.rightIconId > 0 is false
        flag 20 (0x100000L): item.rightIconId > 0 is true
        flag 21 (0x200000L): item.rtlDirection is false
        flag 22 (0x400000L): item.rtlDirection is true
        flag 23 (0x800000L): TextUtils.isEmpty(item.rightText) is false
        flag 24 (0x1000000L): TextUtils.isEmpty(item.rightText) is true
        flag 25 (0x2000000L): item.borderIconBottom > 0 is false
        flag 26 (0x4000000L): item.borderIconBottom > 0 is true
        flag 27 (0x8000000L): TextUtils.isEmpty(item.rightIconSubtitle) is true
        flag 28 (0x10000000L): TextUtils.isEmpty(item.rightIconSubtitle) is false
        flag 29 (0x20000000L): TextUtils.isEmpty(item.subTitle) is false
        flag 30 (0x40000000L): TextUtils.isEmpty(item.subTitle) is true
        flag 31 (0x80000000L): item.showNext is false
        flag 32 (0x100000000L): item.showNext is true
        flag 33 (0x200000000L): TextUtils.isEmpty(item.subTitleOnline) is true
        flag 34 (0x400000000L): TextUtils.isEmpty(item.subTitleOnline) is false
        flag 35 (0x800000000L): item.borderIcon > 0 is false
        flag 36 (0x1000000000L): item.borderIcon > 0 is true
        flag 37 (0x2000000000L): item.rightIconMax > 0 is false
        flag 38 (0x4000000000L): item.rightIconMax > 0 is true
    flag mapping end*/
}
