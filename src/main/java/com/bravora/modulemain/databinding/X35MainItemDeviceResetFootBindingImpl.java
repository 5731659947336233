/*
 * Concrete binding for the reset footer: it holds the root FrameLayout and the reset text view,
 * and writes buttonText onto that text view. Changes are recorded as bits in mDirtyFlags under the
 * instance lock. setButtonText and invalidateAll each set a bit and request a rebind.
 * executeBindings later takes and clears the bits, and calls setText only when bit 0 or bit 1 is
 * set. No observable field is registered, so onFieldChange has nothing to report.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;

public class X35MainItemDeviceResetFootBindingImpl extends X35MainItemDeviceResetFootBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public X35MainItemDeviceResetFootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views from the tagged layout: index 0 is the root FrameLayout
        // and index 1 is the reset text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private X35MainItemDeviceResetFootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, because buttonText is held as a plain CharSequence.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.resetTv.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2, so the first executeBindings still
        // applies the text. If setButtonText was never called, that text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A remaining bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so a caller that sets variables by id can tell that this
        // layout has no such variable.
        if (BR.buttonText == variableId) {
            setButtonText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setButtonText(@Nullable java.lang.CharSequence ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            // Bit 0 marks buttonText, and ORing it in keeps any pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.buttonText);
        // Schedules executeBindings rather than setting the text at once, so several changes
        // before the next pass end in one setText.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while the text is
            // being applied sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence buttonText = mButtonText;
        // 0x3 is buttonText (0x1) or a full invalidate (0x2). For example, after setButtonText
        // alone dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the text is updated.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetTv, buttonText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonText
        flag 1 (0x2L): null
    flag mapping end*/
}
