/*
 * Maps the Wi-Fi list dialog's views into an array by id, then hands each slot to the parent
 * constructor. A single dirty-flag word records whether a rebind is pending. No variables or
 * observed fields are bound here, so executeBindings only clears that word and onFieldChange never
 * reports a change.
 */
package com.dalvafen.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvafen.device.R;

public class DeviceDialogX35WifiListBindingImpl extends DeviceDialogX35WifiListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array. Slot 0 is the root, so the eleven ids
        // take slots 1 to 11 and mapBindings is asked for 12 slots. For example, tv_btn_top gets
        // slot 10, which the constructor casts and passes as tvBtnTop.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
        sViewsWithIds.put(R.id.loading_iv, 4);
        sViewsWithIds.put(R.id.loading_tv, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
        sViewsWithIds.put(R.id.view_diver, 7);
        sViewsWithIds.put(R.id.tv_content_history, 8);
        sViewsWithIds.put(R.id.rv_list_history, 9);
        sViewsWithIds.put(R.id.tv_btn_top, 10);
        sViewsWithIds.put(R.id.tv_btn_bottom, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeviceDialogX35WifiListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DeviceDialogX35WifiListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, which is sorted by field name, not by
        // slot. Slot 11 (tv_btn_bottom) comes before slot 10 (tv_btn_top), so each cast must match
        // the slot assigned above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.bravora.commonutils.weight.JARecyclerView) bindings[6]
            , (com.bravora.commonutils.weight.JARecyclerView) bindings[9]
            , (com.bravora.commonutils.weight.ScrollTextView) bindings[11]
            , (com.bravora.commonutils.weight.ScrollTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once its views are mapped. setRootTag then ties this binding to
        // the root view, so a later lookup on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means bindings are pending, and 0x1 is the only bit used.
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts with every bit set, so this returns true even before the
        // constructor's invalidateAll. It turns false only after executeBindings clears the word.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions write to views, so clearing the flags is the whole effect of a
            // rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
