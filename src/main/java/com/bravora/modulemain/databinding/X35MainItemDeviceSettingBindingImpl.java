/*
 * Concrete binding for a device setting row: it observes one X35SettingItem and copies its title,
 * subtitle, colors, right text, right icon, arrow state, alpha, clickability and visibility onto
 * the row's views. setItem registers the item in observable slot 0, so each later property
 * notification reaches onChangeItem, which sets one bit of mDirtyFlags per property.
 * executeBindings takes and clears the bits and reads only the getters whose own bit is set or
 * whose fallback bit is set (0x1 for a new item, 0x2000 for invalidateAll). It then writes each
 * view under the same mask. Every method that touches mDirtyFlags does so under the instance lock.
 */
package com.bravora.modulemain.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public class X35MainItemDeviceSettingBindingImpl extends X35MainItemDeviceSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The barrier and the space carry ids but no bound values, so they are found by id into
        // slots 6 and 7 rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_right_image, 6);
        sViewsWithIds.put(R.id.space_right_image, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public X35MainItemDeviceSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, matching the casts below: 0 root, 1 title, 2 subtitle, 3 next arrow, 4
        // right icon, 5 right text, 6 barrier, 7 space.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private X35MainItemDeviceSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; setItem uses it for the item.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.Space) bindings[7]
            , (com.bravora.commonutils.weight.AdjustTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Tags are cleared only on the views found by binding tag. The barrier and the space were
        // found by id and are left as they are.
        this.ivNextArrow.setTag(null);
        this.ivRightIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRightText.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value with 0x2000, so the first pass writes every view
        // from the current item, which stays null until setItem runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every mask in executeBindings, so setting it forces every view
                // to be rewritten.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is recognised; any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((X35SettingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable X35SettingItem Item) {
        // Registers the new item in observable slot 0 before storing it, so its property
        // notifications arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0 marks a replaced item. Every mask includes 0x1, so the next pass rereads all
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((X35SettingItem) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the item into its dirty bit, from 0x1 for BR._all up to 0x1000 for
     * rightTextColor. Returning true tells the library that the binding must be rebound; an
     * unknown id returns false and the views stay untouched.
     */
    private boolean onChangeItem(X35SettingItem Item, int fieldId) {
        // BR._all means any property may have changed, so it maps to the same bit as a new item.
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
        else if (fieldId == BR.rtlDirection) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.showNext) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.rightIconId) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.rightTextBg) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.rightText) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.rightTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps any notification that arrives during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when item is null: alpha 0, visibility 0
        // (View.VISIBLE), not clickable, no arrow rotation, hidden icon, arrow, subtitle and right
        // text, a null title, and color 0 for both text colors.
        boolean itemRtlDirection = false;
        int itemRtlDirectionInt180Int0 = 0;
        int itemVisibility = 0;
        float itemAlpha = 0f;
        int colorValueItemRightTextColor = 0;
        boolean textUtilsIsEmptyItemRightText = false;
        int textUtilsIsEmptyItemRightTextViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable itemRightTextBg = null;
        java.lang.CharSequence itemTitle = null;
        java.lang.CharSequence itemSubTitle = null;
        int itemRightIconId = 0;
        boolean itemRightIconIdInt0 = false;
        int itemRightIconIdInt0ViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemShowNext = false;
        int androidxDatabindingViewDataBindingSafeUnboxItemShowNextViewVISIBLEViewGONE = 0;
        boolean textUtilsIsEmptyItemSubTitle = false;
        int textUtilsIsEmptyItemSubTitleViewGONEViewVISIBLE = 0;
        X35SettingItem item = mItem;
        boolean itemClickable = false;
        java.lang.CharSequence itemRightText = null;
        int colorValueItemTitleColor = 0;

        // 0x3fff covers bits 0 to 13, so the reads run only if some property, the item or
        // invalidateAll is pending.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each mask is 0x2000, plus one property bit, plus 0x1. Here 0x2081 means
            // invalidateAll, rtlDirection (0x80) or a new item.
            if ((dirtyFlags & 0x2081L) != 0) {
                    if (item != null) {
                        // read item.rtlDirection
                        itemRtlDirection = item.isRtlDirection();
                    }
                if((dirtyFlags & 0x2081L) != 0) {
                    if(itemRtlDirection) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read item.rtlDirection ? 180 : 0
                    itemRtlDirectionInt180Int0 = (itemRtlDirection) ? (180) : (0);
            }


            // 0x2009 is the visibility bit 0x8. The int is later passed unchanged to setVisibility
            // on the root.
            if ((dirtyFlags & 0x2009L) != 0) {
                    if (item != null) {
                        // read item.visibility
                        itemVisibility = item.getVisibility();
                    }
            }


            // 0x2003 is the alpha bit 0x2; the value is applied to the root.
            if ((dirtyFlags & 0x2003L) != 0) {
                    if (item != null) {
                        // read item.alpha
                        itemAlpha = item.getAlpha();
                    }
            }


            // 0x3001 is bit 0x1000. The int becomes a single color used in every state of the
            // right text.
            if ((dirtyFlags & 0x3001L) != 0) {
                    if (item != null) {
                        // read item.rightTextColor
                        colorValueItemRightTextColor = item.getRightTextColor();
                    }
            }


            // 0x2801 is the right text. Null or empty text hides the view with GONE, and any other
            // text shows it; for example, a null item leaves itemRightText null, isEmpty returns
            // true and the view becomes GONE.
            if ((dirtyFlags & 0x2801L) != 0) {
                    if (item != null) {
                        // read item.rightText
                        itemRightText = item.getRightText();
                    }


                    // read TextUtils.isEmpty(item.rightText)
                    textUtilsIsEmptyItemRightText = android.text.TextUtils.isEmpty(itemRightText);
                if((dirtyFlags & 0x2801L) != 0) {
                    if(textUtilsIsEmptyItemRightText) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read TextUtils.isEmpty(item.rightText) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyItemRightTextViewGONEViewVISIBLE = (textUtilsIsEmptyItemRightText) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }


            // 0x2401 is the background drawable of the right text; a null value is passed through
            // to setBackground as well.
            if ((dirtyFlags & 0x2401L) != 0) {
                    if (item != null) {
                        // read item.rightTextBg
                        itemRightTextBg = item.getRightTextBg();
                    }
            }


            // 0x2011 is the title text.
            if ((dirtyFlags & 0x2011L) != 0) {
                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
            }


            // 0x2021 is the title color, applied the same way as the right text color.
            if ((dirtyFlags & 0x2021L) != 0) {
                    if (item != null) {
                        // read item.titleColor
                        colorValueItemTitleColor = item.getTitleColor();
                    }
            }


            // 0x2041 is the subtitle. As with the right text, a null or empty subtitle collapses
            // the view to GONE.
            if ((dirtyFlags & 0x2041L) != 0) {
                    if (item != null) {
                        // read item.subTitle
                        itemSubTitle = item.getSubTitle();
                    }


                    // read TextUtils.isEmpty(item.subTitle)
                    textUtilsIsEmptyItemSubTitle = android.text.TextUtils.isEmpty(itemSubTitle);
                if((dirtyFlags & 0x2041L) != 0) {
                    if(textUtilsIsEmptyItemSubTitle) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
                    textUtilsIsEmptyItemSubTitleViewGONEViewVISIBLE = (textUtilsIsEmptyItemSubTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }


            // 0x2201 is the icon, which shows only for ids above 0. For example, an id of 0 or any
            // negative id gives GONE.
            if ((dirtyFlags & 0x2201L) != 0) {
                    if (item != null) {
                        // read item.rightIconId
                        itemRightIconId = item.getRightIconId();
                    }


                    // read (item.rightIconId) > (0)
                    itemRightIconIdInt0 = (itemRightIconId) > (0);
                if((dirtyFlags & 0x2201L) != 0) {
                    if(itemRightIconIdInt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read (item.rightIconId) > (0) ? View.VISIBLE : View.GONE
                    itemRightIconIdInt0ViewVISIBLEViewGONE = (itemRightIconIdInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }


            // 0x2101 makes the arrow VISIBLE when showNext is true and GONE otherwise.
            if ((dirtyFlags & 0x2101L) != 0) {
                    if (item != null) {
                        // read item.showNext
                        androidxDatabindingViewDataBindingSafeUnboxItemShowNext = item.isShowNext();
                    }
                if((dirtyFlags & 0x2101L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemShowNext) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read item.showNext ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxItemShowNextViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxItemShowNext) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }


            // 0x2005 is the clickable bit 0x4; the value is applied to the root.
            if ((dirtyFlags & 0x2005L) != 0) {
                    if (item != null) {
                        // read item.clickable
                        itemClickable = item.isClickable();
                    }
            }
        }
        // The arrow turns 180 degrees when rtlDirection is true, and 0 otherwise. For example, a
        // notification for rtlDirection alone sets 0x80. 0x80 & 0x2081 is nonzero while 0x80 &
        // 0x2101 is zero, so the rotation is rewritten but the arrow's visibility is not.
        if ((dirtyFlags & 0x2081L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {
                this.ivNextArrow.setRotation(itemRtlDirectionInt180Int0);
            }
        }
            // Uses the same mask as its read, so the arrow's visibility is written only when
            // showNext, the item or invalidateAll changed.
            if ((dirtyFlags & 0x2101L) != 0) {
                // api target 1

                this.ivNextArrow.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemShowNextViewVISIBLEViewGONE);
            }
            // Visibility and image both come from one rightIconId. The id goes to loadImage even
            // when it is 0 and the view is GONE, with null for both drawable arguments.
            if ((dirtyFlags & 0x2201L) != 0) {
                // api target 1

                this.ivRightIcon.setVisibility(itemRightIconIdInt0ViewVISIBLEViewGONE);
                com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.ivRightIcon, itemRightIconId, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
            }
            // Alpha, clickability and visibility apply to the whole row root, so an item with
            // alpha 0 or a non-visible visibility affects the entire row.
            if ((dirtyFlags & 0x2003L) != 0) {
                // api target 11

                if (getBuildSdkInt() >= 11) {
                    this.mboundView0.setAlpha(itemAlpha);
                }
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                // api target 1

                this.mboundView0.setClickable(itemClickable);
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                // api target 1

                this.mboundView0.setVisibility(itemVisibility);
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                // api target 1

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvRightText, itemRightTextBg);
            }
            // Text and visibility share mask 0x2801, so the view's visibility always follows the
            // text it was just given.
            if ((dirtyFlags & 0x2801L) != 0) {
                // api target 1

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, itemRightText);
                this.tvRightText.setVisibility(textUtilsIsEmptyItemRightTextViewGONEViewVISIBLE);
            }
            // ColorStateList.valueOf wraps the int so that one color is used in every state; a
            // null item gives color 0.
            if ((dirtyFlags & 0x3001L) != 0) {
                // api target 1

                this.tvRightText.setTextColor(ColorStateList.valueOf(colorValueItemRightTextColor));
            }
            // Same rule as the right text: the subtitle's visibility is set in the same step as
            // its text.
            if ((dirtyFlags & 0x2041L) != 0) {
                // api target 1

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, itemSubTitle);
                this.tvSubtitle.setVisibility(textUtilsIsEmptyItemSubTitleViewGONEViewVISIBLE);
            }
            // Title text and title color have separate bits, so a titleColor notification (0x20)
            // rewrites only the color below.
            if ((dirtyFlags & 0x2011L) != 0) {
                // api target 1

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                // api target 1

                this.tvTitle.setTextColor(ColorStateList.valueOf(colorValueItemTitleColor));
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
        flag 6 (0x40L): item.subTitle
        flag 7 (0x80L): item.rtlDirection
        flag 8 (0x100L): item.showNext
        flag 9 (0x200L): item.rightIconId
        flag 10 (0x400L): item.rightTextBg
        flag 11 (0x800L): item.rightText
        flag 12 (0x1000L): item.rightTextColor
        flag 13 (0x2000L): null
        flag 14 (0x4000L): (item.rightIconId) > (0) ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): (item.rightIconId) > (0) ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): item.rtlDirection ? 180 : 0
        flag 17 (0x20000L): item.rtlDirection ? 180 : 0
        flag 18 (0x40000L): TextUtils.isEmpty(item.rightText) ? View.GONE : View.VISIBLE
        flag 19 (0x80000L): TextUtils.isEmpty(item.rightText) ? View.GONE : View.VISIBLE
        flag 20 (0x100000L): item.showNext ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): item.showNext ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
        flag 23 (0x800000L): TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
