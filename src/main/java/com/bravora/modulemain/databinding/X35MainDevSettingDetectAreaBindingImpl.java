/*
 * Implements the detect-area binding: a root LinearLayout, the included title bar in slot 1, and
 * view stubs for the pir and cordon layouts in slots 2 and 3. No expressions are bound in this
 * layout, so executeBindings only runs the pending bindings of the title bar and of whichever
 * stubs have been inflated. invalidateAll, hasPendingBindings and setLifecycleOwner each pass
 * through to the included title binding as well, so both layouts stay in step.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM;

public class X35MainDevSettingDetectAreaBindingImpl extends X35MainDevSettingDetectAreaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 4 binding slots; the include at root index 0 is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"x35_main_dev_setting_layout_title_bar"},
            new int[] {1},
            new int[] { com.bravora.modulemain.R.layout.x35_main_dev_setting_layout_title_bar});
        // The view stubs are found by their ids rather than by tags, and take slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_stub_pir, 2);
        sViewsWithIds.put(R.id.view_stub_cordon, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public X35MainDevSettingDetectAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private X35MainDevSettingDetectAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, which is the included binding, observed as field 0; note that slot 3
        // becomes viewStubCordon and slot 2 becomes viewStubPir, matching sViewsWithIds.
        super(bindingComponent, root, 1
            , (com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[3])
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        // Makes the title binding report its changes to this binding, which in turn reaches
        // onFieldChange.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // When the stub is inflated, the binding it creates is attached to this parent binding.
        this.viewStubCordon.setContainingBinding(this);
        this.viewStubPir.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // This binding counts as pending while the title still has updates waiting, even after its
        // own flags have been cleared.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((X35DevSettingDetectCordonAreaVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable X35DevSettingDetectCordonAreaVM Vm) {
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title gets the same owner, so LiveData inside it is observed for the same
        // lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding IncludeTitle, int fieldId) {
        // Only BR._all counts as a change; true causes the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared but never read, because this binding has no views of its own to
        // update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        // getBinding returns null until the stub has been inflated, so stubs that were never shown
        // are skipped.
        if (this.viewStubCordon.getBinding() != null) {
            executeBindingsOn(viewStubCordon.getBinding());
        }
        if (this.viewStubPir.getBinding() != null) {
            executeBindingsOn(viewStubPir.getBinding());
        }
    }
}
