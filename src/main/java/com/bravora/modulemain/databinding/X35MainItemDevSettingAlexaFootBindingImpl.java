/*
 * Implements the Alexa footer binding by copying the two description texts into their text views
 * whenever they change. Each setter sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits under the object lock and rewrites only the views
 * whose bits are set. No fields are observed, so onFieldChange never reports a change.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainItemDevSettingAlexaFootBindingImpl extends X35MainItemDevSettingAlexaFootBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The seven operation views have ids but no binding expressions, so they are found by id
        // and placed into slots 3 to 9. Slot 9 holds operation_1_iv and slot 3 holds
        // operation_7_iv, which is the reversed order the private constructor depends on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.operation_7_iv, 3);
        sViewsWithIds.put(R.id.operation_6_iv, 4);
        sViewsWithIds.put(R.id.operation_5_iv, 5);
        sViewsWithIds.put(R.id.operation_4_iv, 6);
        sViewsWithIds.put(R.id.operation_3_iv, 7);
        sViewsWithIds.put(R.id.operation_2_iv, 8);
        sViewsWithIds.put(R.id.operation_1_iv, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public X35MainItemDevSettingAlexaFootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSettingAlexaFootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds description1Tv and slot 1 holds description2Tv, so description1Tv is
        // bindings[2], not bindings[1].
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.description1Tv.setTag(null);
        this.description2Tv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind call on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full refresh bit, and both masks in executeBindings include it, so
                // the first pass writes both texts. Assigning the value replaces the all-ones
                // starting value of mDirtyFlags.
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
            // Unknown ids leave both texts untouched and return false.
            if (BR.description_2 == variableId) {
                setDescription2((java.lang.CharSequence) variable);
            }
            else if (BR.description_1 == variableId) {
                setDescription1((java.lang.CharSequence) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDescription2(@Nullable java.lang.CharSequence Description2) {
        this.mDescription2 = Description2;
        synchronized(this) {
            // Bit 0x1 selects only description2Tv in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.description_2);
        super.requestRebind();
    }
    @Override
    public void setDescription1(@Nullable java.lang.CharSequence Description1) {
        this.mDescription1 = Description1;
        synchronized(this) {
            // Bit 0x2 selects only description1Tv in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.description_1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never an observed change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one lock, so a setter call during this pass sets a new
        // bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence description2 = mDescription2;
        java.lang.CharSequence description1 = mDescription1;

        // Mask 0x6 is the description1 bit 0x2 plus the full refresh bit 0x4. For example, after
        // only setDescription2 the flags are 0x1: 0x6 & 0x1 is 0, so description1Tv is not
        // rewritten, while 0x5 & 0x1 is 1, so description2Tv is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description1Tv, description1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description2Tv, description2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L) : description2
        flag 1 (0x2L) : description1
        flag 2 (0x4L) : null
    flag mapping end*/
}
