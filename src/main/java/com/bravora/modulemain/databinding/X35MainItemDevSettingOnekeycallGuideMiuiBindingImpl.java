/*
 * Binds the views of a guide layout that has no data variables, so its binding cycle only tracks
 * whether a rebind is pending. The static id table tells mapBindings which view goes into which
 * slot of the bindings array, and the constructor passes those views to the parent class in its
 * parameter order. invalidateAll sets a dirty bit and asks for a rebind, and executeBindings then
 * clears the bit without evaluating any expressions. hasPendingBindings reports whether that bit
 * is still set.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.R;

public class X35MainItemDevSettingOnekeycallGuideMiuiBindingImpl extends X35MainItemDevSettingOnekeycallGuideMiuiBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the bindings array that mapBindings fills. Slots 1 to 9 come
        // from this table, and slot 0 holds the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.one_key_call_mi_1_tv, 1);
        sViewsWithIds.put(R.id.one_key_call_mi_1_iv, 2);
        sViewsWithIds.put(R.id.one_key_call_mi_2_tv, 3);
        sViewsWithIds.put(R.id.one_key_call_mi_2_iv, 4);
        sViewsWithIds.put(R.id.one_key_call_mi_3_tv, 5);
        sViewsWithIds.put(R.id.one_key_call_mi_3_iv, 6);
        sViewsWithIds.put(R.id.one_key_call_mi_4_tv, 7);
        sViewsWithIds.put(R.id.one_key_call_mi_4_iv, 8);
        sViewsWithIds.put(R.id.one_key_call_mi_turn_tv, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public X35MainItemDevSettingOnekeycallGuideMiuiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 is the nine ids plus the root slot, so it must grow whenever an id
        // is added to the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSettingOnekeycallGuideMiuiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Odd slots hold text views and
        // even slots hold image views, and they are passed in the parent constructor's order, so
        // bindings[2] (mi_1_iv) comes before bindings[1] (mi_1_tv).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this class uses, and executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, because no views take bound values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
