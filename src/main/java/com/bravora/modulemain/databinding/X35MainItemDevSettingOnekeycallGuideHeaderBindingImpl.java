/*
 * Puts description1 into the header's text view. setDescription1, or setVariable with
 * BR.description_1, stores the value, sets dirty bit 0x1 and requests a rebind. invalidateAll sets
 * 0x2 instead. executeBindings clears the flags under the lock and then copies the current value
 * into the text view, whichever bits were set. Both views are found once, through the id table.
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

public class X35MainItemDevSettingOnekeycallGuideHeaderBindingImpl extends X35MainItemDevSettingOnekeycallGuideHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout, so the constructor's count of 3 covers the root and
        // these two views.
        sViewsWithIds.put(R.id.one_key_call_description_1_tv, 1);
        sViewsWithIds.put(R.id.one_key_call_operation_1_iv, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public X35MainItemDevSettingOnekeycallGuideHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSettingOnekeycallGuideHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 sits one bit above the variable's bit 0x1 and marks a full refresh. The
            // description is still null at this point, so the first pass shows null.
            mDirtyFlags = 0x2L;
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
        // Any other id makes the method return false, which tells the caller this layout has no
        // such variable.
        if (BR.description_1 == variableId) {
            // A value that is not a CharSequence fails this cast with a ClassCastException.
            setDescription1((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDescription1(@Nullable CharSequence Description1) {
        this.mDescription1 = Description1;
        synchronized(this) {
            // OR keeps any pending refresh bit. For example, if setDescription1 is called right
            // after construction, the flags go from 0x2 to 0x3, and the next pass clears both.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding's own property are told about the change before the text view
        // is updated.
        notifyPropertyChanged(BR.description_1);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The value is read once per pass. The dirty bits are not checked, so every pass rewrites
        // the text, and a null value is passed on to the adapter as it is.
        CharSequence description1 = mDescription1;
        TextViewBindingAdapter.setText(this.oneKeyCallDescription1Tv, description1);
    }
}
