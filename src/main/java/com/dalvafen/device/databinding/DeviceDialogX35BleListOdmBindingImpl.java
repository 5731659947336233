/*
 * Binds the ODM variant of the BLE list dialog. mapBindings walks the inflated tree once in the
 * constructor, and the five views it finds are handed, with the LinearLayout root, to
 * DeviceDialogX35BleListOdmBinding. There are no variables or observable fields, so binding passes
 * only move mDirtyFlags between set and cleared.
 */
package com.dalvafen.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.dalvafen.device.R;

public class DeviceDialogX35BleListOdmBindingImpl extends DeviceDialogX35BleListOdmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 come from this map and slot 0 is the root, which gives an array of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.rv_list, 3);
        sViewsWithIds.put(R.id.tv_add, 4);
        sViewsWithIds.put(R.id.tv_ignore, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit starts set, so the binding reads as pending from the start; invalidateAll then
     * keeps just 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceDialogX35BleListOdmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeviceDialogX35BleListOdmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] is the rv_list view cast to JARecyclerView, and bindings[4] and bindings[5]
        // are tv_add and tv_ignore as ScrollTextView. A view of another type under one of these
        // ids would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (JARecyclerView) bindings[3]
            , (ScrollTextView) bindings[4]
            , (ScrollTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings. The flag is set before the call, so
        // hasPendingBindings stays true until that pass runs.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
