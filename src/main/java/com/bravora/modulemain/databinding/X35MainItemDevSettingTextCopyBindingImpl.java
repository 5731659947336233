/*
 * Implements the copy-value row binding: it looks up the inflated views by index, keeps dirty bits
 * in a long guarded by the instance lock, and copies the item's title, sub title and right text
 * into three TextViews. setItem and onFieldChange set bits and request a rebind. executeBindings
 * takes and clears the bits under the lock, then writes the texts outside it. Bit 0x1 is the
 * observed item, 0x2 the item variable, and 0x4 invalidateAll.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public class X35MainItemDevSettingTextCopyBindingImpl extends X35MainItemDevSettingTextCopyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids take slots 1 to 3; slot 0 is the root and slot 4 the TextView without an
        // id, which makes five slots in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_right_text, 2);
        sViewsWithIds.put(R.id.iv_copy, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    /**
     * Starts with every bit set, so a pending rebind is reported even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public X35MainItemDevSettingTextCopyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSettingTextCopyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is the item registered through updateRegistration.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so bits set earlier collapse into 0x4.
            mDirtyFlags = 0x4L;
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
        // Only the item variable belongs to this layout; any other id returns false without
        // storing anything.
        if (BR.item == variableId) {
            setItem((X35SettingItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable X35SettingItem Item) {
        // Registers the item as local field 0, so its change notifications arrive in
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of a watched include or observable marks its flag; executeBindings reads all.
        if (localFieldId >= 0 && localFieldId < 1) {
            synchronized(this) {
                // For field 0 this sets bit 0x1.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed together under the lock, so a change arriving during
            // the writes below sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once, so all three texts come from the same object even if setItem runs
        // meanwhile.
        X35SettingItem item = mItem;
        CharSequence itemTitle = null;
        CharSequence itemSubTitle = null;
        CharSequence itemRightText = null;
        // With a null item, all three views are given null text.
        if (item != null) {
            itemTitle = item.getTitle();
            itemSubTitle = item.getSubTitle();
            itemRightText = item.getRightText();
        }
        // dirtyFlags is not consulted; every pass writes all three texts, whichever bit caused it.
        TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        // mboundView4 is the TextView in slot 4 and shows the sub title.
        TextViewBindingAdapter.setText(this.mboundView4, itemSubTitle);
        TextViewBindingAdapter.setText(this.tvRightText, itemRightText);
    }
}
