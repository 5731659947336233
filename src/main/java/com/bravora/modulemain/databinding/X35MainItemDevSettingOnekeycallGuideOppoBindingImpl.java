/*
 * Concrete binding for this guide layout, which has seven views with ids under a root LinearLayout
 * and no variables. The constructor finds the views once through the id table, passes them to the
 * superclass, tags the root and schedules one rebind. Later rebinds only clear the single refresh
 * bit 0x1, since nothing is set on the views.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public class X35MainItemDevSettingOnekeycallGuideOppoBindingImpl extends X35MainItemDevSettingOnekeycallGuideOppoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of this table, not the order of the superclass parameters. Slot 0
        // is the root, so the count of 8 is the root plus seven views.
        sViewsWithIds.put(R.id.one_key_call_oppo_1_tv, 1);
        sViewsWithIds.put(R.id.one_key_call_oppo_1_iv, 2);
        sViewsWithIds.put(R.id.one_key_call_oppo_2_tv, 3);
        sViewsWithIds.put(R.id.one_key_call_oppo_2_iv, 4);
        sViewsWithIds.put(R.id.one_key_call_oppo_next_iv, 5);
        sViewsWithIds.put(R.id.one_key_call_oppo_3_iv, 6);
        sViewsWithIds.put(R.id.one_key_call_oppo_turn_tv, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits stay set until invalidateAll in the constructor narrows them to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public X35MainItemDevSettingOnekeycallGuideOppoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSettingOnekeycallGuideOppoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order 2, 1, 4, 3, 6, 5, 7 to match the superclass parameter types. Each
        // cast must match the widget in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapBindings has read it. setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit here, so a plain assignment is enough. The rebind is requested
            // outside the lock.
            mDirtyFlags = 0x1L;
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
        // No variable is stored, and the result is true whatever id is passed.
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
            // Reading and clearing under the lock makes hasPendingBindings false until
            // invalidateAll runs again. There are no bound expressions to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
