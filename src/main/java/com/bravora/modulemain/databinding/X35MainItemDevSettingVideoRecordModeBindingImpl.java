/*
 * Implements the settings row binding by mirroring the row model's observable fields onto the
 * views and writing checkbox taps back into the model. setItem and each observable change only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later snapshots and clears those bits,
 * reads only the fields whose own bit, the item bit 0x400 or the full-refresh bit 0x800 is set,
 * and pushes the values to the views. While reading, it registers a listener on each observable in
 * slots 0 to 9, which routes later changes through onFieldChange back to the matching flag.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainItemDevSettingVideoRecordModeBindingImpl extends X35MainItemDevSettingVideoRecordModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only ll_time has an id without a binding expression, so it is mapped here to slot 6 of
        // the bindings array; the other views are found through their binding tags.
        sViewsWithIds.put(R.id.ll_time, 6);
    }
    /**
     * Root LinearLayout of the row, taken from bindings[0] and bound for alpha and clickability.
     */
    @NonNull
    private final LinearLayout mboundView0;

    // writes the checkbox state back into item.isChecked
    private androidx.databinding.InverseBindingListener itemCheckboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // When the user toggles the box, the new state is copied into item.isChecked; if mItem
            // or its isChecked field is null, the tap is dropped and the model stays as it was.
            // Setting isChecked fires its own change, flag 0x4 and a rebind, and the checked
            // adapter then skips the write because the view already holds that value, so the loop
            // ends there.
            boolean checked = itemCheckbox.isChecked();
            com.bravora.modulemain.x350.model.X35BottomCheckDialogModel.Item item = mItem;
            if (item != null) {
                androidx.databinding.ObservableBoolean itemIsChecked = item.isChecked;
                if (itemIsChecked != null) {
                    itemIsChecked.set(checked);
                }
            }
        }
    };

    public X35MainItemDevSettingVideoRecordModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, title 1, label 2, subtitle 3, checkbox 4, arrow 5 and the id-only
        // ll_time 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSettingVideoRecordModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 reserves one listener slot per observable field read in executeBindings, matching
        // cases 0 to 9 of onFieldChange.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clearing the tags that mapBindings used to find these views leaves them free; setRootTag
        // then stores this binding on the root so DataBindingUtil can look it up from the view.
        this.itemCheckbox.setTag(null);
        this.ivNextArrow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLabel.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are filled on the next frame or on
        // executePendingBindings even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with just the
                // full-refresh bit 0x800, which every field mask includes and which alone
                // reattaches the checkbox listeners.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable exists in this layout; any other id returns false and leaves the
        // binding untouched.
        if (BR.item == variableId) {
            setItem((com.bravora.modulemain.x350.model.X35BottomCheckDialogModel.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.bravora.modulemain.x350.model.X35BottomCheckDialogModel.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x400 is part of every field mask, so a new item, or null, refreshes all ten
            // fields and moves each listener registration to the new item's observables.
            mDirtyFlags |= 0x400L;
        }
        // Tells listeners on this binding that item changed; the views themselves change only when
        // the queued rebind runs.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so each case
        // casts to the type stored in that slot; an unknown slot returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemNextIconShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemIsChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItemTitleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeItemSubtitleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeItemCheckboxShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeItemTitleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeItemItemClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeItemSubtitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeItemItemAlpha((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLabelText(androidx.databinding.ObservableField<java.lang.String> ItemLabelText, int fieldId) {
        // These observables report BR._all for a value change, so only that id marks the flag;
        // returning true makes the base class request a rebind. The nine handlers below follow the
        // same pattern, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemNextIconShow(androidx.databinding.ObservableBoolean ItemNextIconShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsChecked(androidx.databinding.ObservableBoolean ItemIsChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitleColor(androidx.databinding.ObservableInt ItemTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSubtitleColor(androidx.databinding.ObservableInt ItemSubtitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCheckboxShow(androidx.databinding.ObservableBoolean ItemCheckboxShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitleName(androidx.databinding.ObservableField<java.lang.String> ItemTitleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemItemClickable(androidx.databinding.ObservableBoolean ItemItemClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSubtitleText(androidx.databinding.ObservableField<java.lang.String> ItemSubtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemItemAlpha(androidx.databinding.ObservableFloat ItemItemAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock and then used locally, so a change
        // arriving during this pass sets fresh bits and queues another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when item or a field is null: no text, color 0
        // which is fully transparent, unchecked, an INVISIBLE checkbox and arrow, not clickable
        // and alpha 0f.
        java.lang.String itemLabelTextGet = null;
        int itemTitleColorGet = 0;
        java.lang.String itemSubtitleTextGet = null;
        int itemSubtitleColorGet = 0;
        boolean itemCheckboxShowGet = false;
        java.lang.String itemTitleNameGet = null;
        boolean itemNextIconShowGet = false;
        int itemCheckboxShowGetIntItemCheckboxandroidVisibilityVISIBLEItemCheckboxandroidVisibilityINVISIBLE = 0;
        boolean itemIsCheckedGet = false;
        com.bravora.modulemain.x350.model.X35BottomCheckDialogModel.Item item = mItem;
        boolean itemLabelTextGetNull = false;
        int itemLabelTextGetNullIntTvLabelandroidVisibilityGONETvLabelandroidVisibilityVISIBLE = 0;
        boolean itemItemClickableGet = false;
        int itemNextIconShowGetIntIvNextArrowandroidVisibilityVISIBLEIvNextArrowandroidVisibilityINVISIBLE = 0;
        float itemItemAlphaGet = 0f;

        // 0xfff covers the ten field bits plus the item and full-refresh bits; each block below
        // tests its field's own bit OR-ed with 0xc00.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {
                    // read item.labelText
                    androidx.databinding.ObservableField<java.lang.String> itemLabelText = null;
                    if (item != null) {
                        // read item.labelText
                        itemLabelText = item.labelText;
                    }
                    // Registering even a null observable drops the listener held on the previous
                    // item's labelText, so a replaced item no longer triggers this row.
                    updateRegistration(0, itemLabelText);


                    if (itemLabelText != null) {
                        // read item.labelText.get()
                        itemLabelTextGet = itemLabelText.get();
                    }


                    // item.labelText.get() == null
                    itemLabelTextGetNull = itemLabelTextGet == null;
            if((dirtyFlags & 0xc01L) != 0) {
                if(itemLabelTextGetNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // A null labelText hides the label with GONE so it takes no space; an empty string
                // is not null and keeps it VISIBLE with no text.
                if(itemLabelTextGetNull) {
                        itemLabelTextGetNullIntTvLabelandroidVisibilityGONETvLabelandroidVisibilityVISIBLE = android.view.View.GONE;
                    }
                    else {
                        itemLabelTextGetNullIntTvLabelandroidVisibilityGONETvLabelandroidVisibilityVISIBLE = android.view.View.VISIBLE;
                    }
            }

            if ((dirtyFlags & 0xc02L) != 0) {


                    // read item.nextIconShow
                    androidx.databinding.ObservableBoolean itemNextIconShow = null;
                if (item != null) {
                    // read item.nextIconShow
                    itemNextIconShow = item.nextIconShow;
                }
                updateRegistration(1, itemNextIconShow);


                    if (itemNextIconShow != null) {
                        // read item.nextIconShow.get()
                        itemNextIconShowGet = itemNextIconShow.get();
                    }
            if((dirtyFlags & 0xc02L) != 0) {
                if(itemNextIconShowGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // The arrow uses INVISIBLE rather than GONE, so hiding it keeps its width in the
                // row.
                if(itemNextIconShowGet) {
                        itemNextIconShowGetIntIvNextArrowandroidVisibilityVISIBLEIvNextArrowandroidVisibilityINVISIBLE = android.view.View.VISIBLE;
                    }
                    else {
                        itemNextIconShowGetIntIvNextArrowandroidVisibilityVISIBLEIvNextArrowandroidVisibilityINVISIBLE = android.view.View.INVISIBLE;
                    }
            }

            if ((dirtyFlags & 0xc04L) != 0) {


                    // read item.isChecked
                    androidx.databinding.ObservableBoolean itemIsChecked = null;
                if (item != null) {
                    // read item.isChecked
                    itemIsChecked = item.isChecked;
                }
                // Slot 2 listens to isChecked, which the checkbox inverse listener also writes to.
                updateRegistration(2, itemIsChecked);


                    if (itemIsChecked != null) {
                        // read item.isChecked.get()
                        itemIsCheckedGet = itemIsChecked.get();
                    }
            }

            if ((dirtyFlags & 0xc08L) != 0) {


                    // read item.titleColor
                    androidx.databinding.ObservableInt itemTitleColor = null;
                if (item != null) {
                    // read item.titleColor
                    itemTitleColor = item.titleColor;
                }
                updateRegistration(3, itemTitleColor);


                    if (itemTitleColor != null) {
                        // read item.titleColor.get()
                        itemTitleColorGet = itemTitleColor.get();
                    }
            }

            if ((dirtyFlags & 0xc10L) != 0) {


                    // read item.subtitleColor
                    androidx.databinding.ObservableInt itemSubtitleColor = null;
                if (item != null) {
                    // read item.subtitleColor
                    itemSubtitleColor = item.subtitleColor;
                }
                updateRegistration(4, itemSubtitleColor);


                    if (itemSubtitleColor != null) {
                        // read item.subtitleColor.get()
                        itemSubtitleColorGet = itemSubtitleColor.get();
                    }
            }

            if ((dirtyFlags & 0xc20L) != 0) {


                    // read item.checkboxShow
                    androidx.databinding.ObservableBoolean itemCheckboxShow = null;
                if (item != null) {
                    // read item.checkboxShow
                    itemCheckboxShow = item.checkboxShow;
                }
                updateRegistration(5, itemCheckboxShow);


                    if (itemCheckboxShow != null) {
                        // read item.checkboxShow.get()
                        itemCheckboxShowGet = itemCheckboxShow.get();
                    }
            if((dirtyFlags & 0xc20L) != 0) {
                if(itemCheckboxShowGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // Like the arrow, a hidden checkbox stays INVISIBLE and keeps its space.
                if(itemCheckboxShowGet) {
                        itemCheckboxShowGetIntItemCheckboxandroidVisibilityVISIBLEItemCheckboxandroidVisibilityINVISIBLE = android.view.View.VISIBLE;
                    }
                    else {
                        itemCheckboxShowGetIntItemCheckboxandroidVisibilityVISIBLEItemCheckboxandroidVisibilityINVISIBLE = android.view.View.INVISIBLE;
                    }
            }

            if ((dirtyFlags & 0xc40L) != 0) {


                    // read item.titleName
                    androidx.databinding.ObservableField<java.lang.String> itemTitleName = null;
                if (item != null) {
                    // read item.titleName
                    itemTitleName = item.titleName;
                }
                updateRegistration(6, itemTitleName);


                    if (itemTitleName != null) {
                        // read item.titleName.get()
                        itemTitleNameGet = itemTitleName.get();
                    }
            }

            if ((dirtyFlags & 0xc80L) != 0) {


                    // read item.itemClickable
                    androidx.databinding.ObservableBoolean itemItemClickable = null;
                if (item != null) {
                    // read item.itemClickable
                    itemItemClickable = item.itemClickable;
                }
                updateRegistration(7, itemItemClickable);


                    if (itemItemClickable != null) {
                        // read item.itemClickable.get()
                        itemItemClickableGet = itemItemClickable.get();
                    }
            }

            // Subtitle text uses bit 0x100, so its mask is 0xd00; alpha below uses 0x200 and mask
            // 0xe00.
            if ((dirtyFlags & 0xd00L) != 0) {


                    // read item.subtitleText
                    androidx.databinding.ObservableField<java.lang.String> itemSubtitleText = null;
                if (item != null) {
                    // read item.subtitleText
                    itemSubtitleText = item.subtitleText;
                }
                updateRegistration(8, itemSubtitleText);


                    if (itemSubtitleText != null) {
                        // read item.subtitleText.get()
                        itemSubtitleTextGet = itemSubtitleText.get();
                    }
            }

            if ((dirtyFlags & 0xe00L) != 0) {


                    // read item.itemAlpha
                    androidx.databinding.ObservableFloat itemItemAlpha = null;
                if (item != null) {
                    // read item.itemAlpha
                    itemItemAlpha = item.itemAlpha;
                }
                updateRegistration(9, itemItemAlpha);


                    if (itemItemAlpha != null) {
                        // read item.itemAlpha.get()
                        itemItemAlphaGet = itemItemAlpha.get();
                    }
            }
        }
        // View writes come after all reads, each under the same mask as its read, so a view is
        // touched only when its value was just read.
        if ((dirtyFlags & 0xc04L) != 0) {

            // The adapter skips setChecked when the box already shows the value, which stops a tap
            // written back by the inverse listener from echoing.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.itemCheckbox, itemIsCheckedGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.itemCheckbox.setVisibility(itemCheckboxShowGetIntItemCheckboxandroidVisibilityVISIBLEItemCheckboxandroidVisibilityINVISIBLE);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // Listeners are set only on a full refresh, bit 0x800, not on setItem, because the
            // inverse listener reads mItem when it fires and so keeps working after the item
            // changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.itemCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, itemCheckboxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.ivNextArrow.setVisibility(itemNextIconShowGetIntIvNextArrowandroidVisibilityVISIBLEIvNextArrowandroidVisibilityINVISIBLE);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // setAlpha needs API 11, so older platforms skip alpha; with a null item the value is
            // 0f and the whole row becomes fully transparent.
            if(getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(itemItemAlphaGet);
            }
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // With a null item or a null itemClickable, the root is made not clickable.
            this.mboundView0.setClickable(itemItemClickableGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Text and visibility share mask 0xc01, so a label change updates both together; for
            // example, labelText set to null yields text null and GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, itemLabelTextGet);
            this.tvLabel.setVisibility(itemLabelTextGetNullIntTvLabelandroidVisibilityGONETvLabelandroidVisibilityVISIBLE);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, itemSubtitleTextGet);
        }
        // Color 0 from a null subtitleColor is transparent, which makes the subtitle text
        // invisible while it keeps its space.
        if ((dirtyFlags & 0xc10L) != 0) {

            this.tvSubtitle.setTextColor(itemSubtitleColorGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitleNameGet);
        }
        // Title text and title color have separate bits, 0x40 and 0x8, so changing one leaves the
        // other untouched.
        if ((dirtyFlags & 0xc08L) != 0) {

            this.tvTitle.setTextColor(itemTitleColorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.labelText
        flag 1 (0x2L): item.nextIconShow
        flag 2 (0x4L): item.isChecked
        flag 3 (0x8L): item.titleColor
        flag 4 (0x10L): item.subtitleColor
        flag 5 (0x20L): item.checkboxShow
        flag 6 (0x40L): item.titleName
        flag 7 (0x80L): item.itemClickable
        flag 8 (0x100L): item.subtitleText
        flag 9 (0x200L): item.itemAlpha
        flag 10 (0x400L): item
        flag 11 (0x800L): null
        flag 12 (0x1000L): item.checkboxShow?@android:VISIBLE:@android:INVISIBLE
        flag 13 (0x2000L): itemCheckboxShowGetItemCheckboxandroidVisibilityVISIBLEItemCheckboxandroidVisibilityINVISIBLE
        flag 14 (0x4000L): item.nextIconShow?@android:VISIBLE:@android:INVISIBLE
        flag 15 (0x8000L): itemNextIconShowGetIvNextArrowandroidVisibilityVISIBLEIvNextArrowandroidVisibilityINVISIBLE
        flag 16 (0x10000L): item.labelText == null?@android:GONE:@android:VISIBLE
        flag 17 (0x20000L): itemLabelTextGetNullTvLabelandroidVisibilityGONETvLabelandroidVisibilityVISIBLE
    flag mapping end*/
}
