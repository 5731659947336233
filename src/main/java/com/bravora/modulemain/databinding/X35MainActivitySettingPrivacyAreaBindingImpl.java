/*
 * Concrete binding for the privacy-area layout. It forwards its two text variables to the included
 * title bar, tracking the pending ones as bits in mDirtyFlags. Each setter ORs in its bit and
 * requests a rebind. executeBindings takes a snapshot of the flags and clears them under the lock,
 * sends each text only when its own bit or the initial-pass bit 0x8 is set, then flushes the title
 * bar's bindings. The title bar is registered as observed local field 0, so a full change in it
 * marks bit 0x1.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;

public class X35MainActivitySettingPrivacyAreaBindingImpl extends X35MainActivitySettingPrivacyAreaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array has 7 slots: index 0 is the root LinearLayout, 1 is the included title
        // bar, and 2 to 6 are the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"x35_main_dev_setting_layout_title_bar"},
            new int[] {1},
            new int[] {com.bravora.modulemain.R.layout.x35_main_dev_setting_layout_title_bar});
        // Maps view ids to slots 2 to 6. These views are only referenced, with no bound
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravora.modulemain.R.id.display_container_fl, 2);
        sViewsWithIds.put(com.bravora.modulemain.R.id.display_glv, 3);
        sViewsWithIds.put(com.bravora.modulemain.R.id.privacy_description_tv, 4);
        sViewsWithIds.put(com.bravora.modulemain.R.id.rv_content, 5);
        sViewsWithIds.put(com.bravora.modulemain.R.id.privacy_add_btn, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public X35MainActivitySettingPrivacyAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private X35MainActivitySettingPrivacyAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the title-bar binding, tracked as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.app.jagles.view.JAGLSurfaceView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the title bar an observed child, so its changes arrive at onFieldChange with id 0.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Requests the first binding pass with bit 0x8, so both texts are pushed even if they are
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with just the initial-pass bit, replacing the all-ones
                // starting value.
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts as pending for this binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, meaning this layout does not declare it.
        if (BR.rightTextName == variableId) {
            setRightTextName((java.lang.CharSequence) variable);
        }
        else if (BR.titleBarName == variableId) {
            setTitleBarName((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRightTextName(@Nullable java.lang.CharSequence RightTextName) {
        this.mRightTextName = RightTextName;
        synchronized(this) {
            // Bit 0x2 selects the right-text update in executeBindings through the 0xa mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rightTextName);
        super.requestRebind();
    }
    public void setTitleBarName(@Nullable java.lang.CharSequence TitleBarName) {
        this.mTitleBarName = TitleBarName;
        synchronized(this) {
            // Bit 0x4 selects the title update in executeBindings through the 0xc mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleBarName);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding TitleBar, int fieldId) {
        // Only BR._all counts as a change; other field ids leave the flags unchanged and return
        // false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps setter calls made during binding
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence rightTextName = mRightTextName;
        java.lang.CharSequence titleBarName = mTitleBarName;
        // 0xc is 0x4 | 0x8, so the title is updated after setTitleBarName or on the initial pass.
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleBar.setTitle(titleBarName);
        }
        // 0xa is 0x2 | 0x8. After only setRightTextName the flags are 0x2, and 0x2 & 0xa = 2, so
        // only the right text is updated here while the title step was skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            this.titleBar.setRightText(rightTextName);
        }
        // Runs the title bar's own pending bindings now, so the texts set above take effect in
        // this same pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): rightTextName
        flag 2 (0x4L): titleBarName
        flag 3 (0x8L): null
    flag mapping end*/
}
