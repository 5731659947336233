/*
 * Builds the concrete schedule-screen binding. mapBindings fills an eight-slot array from the view
 * tree, and the constructor hands those slots to the parent's fields and registers the included
 * title bar. No variables or expressions are bound, so each rebind only clears the flags and runs
 * the title bar's own bindings. Invalidation, pending checks and the lifecycle owner are passed
 * down to that include.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.X35ScheduleRecyclerView;

public class X35MainActivityDevSettingExcelScheduleBindingImpl extends X35MainActivityDevSettingExcelScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is the included title-bar binding and slots 2 to 7 are the
        // six mapped views, eight in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"x35_main_dev_setting_layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.x35_main_dev_setting_layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_detection_period, 2);
        sViewsWithIds.put(R.id.tv_select_all, 3);
        sViewsWithIds.put(R.id.tv_clear, 4);
        sViewsWithIds.put(R.id.rv_week, 5);
        sViewsWithIds.put(R.id.rv_hour, 6);
        sViewsWithIds.put(R.id.rv_schedule, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a change in the include and 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public X35MainActivityDevSettingExcelScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private X35MainActivityDevSettingExcelScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 6 (rv_hour) is passed before slot
        // 5 (rv_week).
        super(bindingComponent, root, 1
            , (X35MainDevSettingLayoutTitleBarBinding) bindings[1]
            , (RecyclerView) bindings[6]
            , (X35ScheduleRecyclerView) bindings[7]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x2 instead of OR-ing, since a full rebind covers any earlier
            // change.
            mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending while the title bar still has work, even if this binding's flags are
        // clear.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This layout has no variables, so nothing is stored and the method returns true for every
        // id.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include's lifecycle owner the same as this binding's.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of a watched include or observable marks its flag; executeBindings reads all.
        if (localFieldId >= 0 && localFieldId < 1) {
            synchronized(this) {
                // Only localFieldId 0, the include, passes the range check, and it sets bit 0x1.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The include's bindings run on every pass, whichever bits were set.
        executeBindingsOn(includeTitle);
    }
}
