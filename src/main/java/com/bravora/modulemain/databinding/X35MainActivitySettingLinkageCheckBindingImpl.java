/*
 * Concrete binding for the linkage-check layout that records pending changes as bits in
 * mDirtyFlags and applies them in executeBindings. The setters store a value, OR in a bit and
 * request a rebind. executeBindings takes a snapshot of the flags and clears them under the lock,
 * installs the direction click wrappers only on the initial pass, pushes the title to the title
 * bar, then runs the title bar's own pending bindings. A click on any of the four direction views
 * calls _internalCallbackOnClick, which forwards it to the current onClickPTZ listener.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;

public class X35MainActivitySettingLinkageCheckBindingImpl extends X35MainActivitySettingLinkageCheckBinding implements com.bravora.modulemain.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array has 11 slots: index 0 is the root LinearLayout, 1 to 4 are the left,
        // right, up and down image views, 5 is the included title bar, and 6 to 10 are the views
        // found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The title-bar include sits under the root (index 0), and its binding goes into slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"x35_main_dev_setting_layout_title_bar"},
            new int[] {5},
            new int[] {com.bravora.modulemain.R.layout.x35_main_dev_setting_layout_title_bar});
        // Maps view ids to slots 6 to 10. These views are referenced but have no bound
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bravora.modulemain.R.id.display_container_fl_ball, 6);
        sViewsWithIds.put(com.bravora.modulemain.R.id.display_ball, 7);
        sViewsWithIds.put(com.bravora.modulemain.R.id.display_container_fl_gun, 8);
        sViewsWithIds.put(com.bravora.modulemain.R.id.display_gun, 9);
        sViewsWithIds.put(com.bravora.modulemain.R.id.confirm_btn, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The field suffix does not match the source id. mCallback3 carries id 1 (left), mCallback4 id
     * 2 (right), mCallback5 id 3 (up) and mCallback6 id 4 (down).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public X35MainActivitySettingLinkageCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 11-slot array from the view tree before the private constructor
        // casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private X35MainActivitySettingLinkageCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the title-bar binding, which is observed as local field
        // 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.app.jagles.view.JAGLSurfaceView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (com.app.jagles.view.GLTextureView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ptzDownIv.setTag(null);
        this.ptzLeftIv.setTag(null);
        this.ptzRightIv.setTag(null);
        this.ptzUpIv.setTag(null);
        // Registers the title bar so that its changes reach onFieldChange with localFieldId 0.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // listeners
        mCallback5 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 2);
        // Runs last, after the callbacks exist, so the first executeBindings installs non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This replaces the all-ones starting value with just the
                // initial-pass bit 0x8.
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
        // Bindings count as pending if either this object or the included title bar still has
        // dirty flags.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, which tells the caller this layout has no such variable.
        if (BR.onClickPTZ == variableId) {
            setOnClickPTZ((android.view.View.OnClickListener) variable);
        }
        else if (BR.titleBarName == variableId) {
            setTitleBarName((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickPTZ(@Nullable android.view.View.OnClickListener OnClickPTZ) {
        // executeBindings does not read this value; it is read at click time, so a new listener
        // takes effect on the very next click.
        this.mOnClickPTZ = OnClickPTZ;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickPTZ);
        super.requestRebind();
    }
    public void setTitleBarName(@Nullable java.lang.CharSequence TitleBarName) {
        this.mTitleBarName = TitleBarName;
        synchronized(this) {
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
    /**
     * Only a BR._all change on the title bar sets bit 0x1 and reports true; any other field id is
     * ignored.
     */
    private boolean onChangeTitleBar(com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding TitleBar, int fieldId) {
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
            // The snapshot and the reset happen together under the lock, so a setter that runs
            // during binding sets fresh bits for the next pass instead of having them erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickPTZ = mOnClickPTZ;
        java.lang.CharSequence titleBarName = mTitleBarName;

        // Bit 0x8 is set only by invalidateAll, so the listeners are attached on the first pass
        // and after a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ptzDownIv.setOnClickListener(mCallback6);
            this.ptzLeftIv.setOnClickListener(mCallback3);
            this.ptzRightIv.setOnClickListener(mCallback4);
            this.ptzUpIv.setOnClickListener(mCallback5);
        }
        // 0xc is 0x4 | 0x8. After only setTitleBarName the flags are 0x4, and 0x4 & 0xc = 4, so
        // the title is updated. With only 0x2 the result is 0, so this step is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleBar.setTitle(titleBarName);
        }
        // Flushes the title bar's pending bindings in this same pass, so a title set just above
        // appears immediately.
        executeBindingsOn(titleBar);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All four source ids share one handler. The clicked view is passed on, so the listener
        // can tell the direction from the view.
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4: {
                // localize variables for thread safety
                android.view.View.OnClickListener onClickPTZ = mOnClickPTZ;
                // onClickPTZ != null
                boolean onClickPTZJavaLangObjectNull = false;

                onClickPTZJavaLangObjectNull = (onClickPTZ) != (null);
                if (onClickPTZJavaLangObjectNull) {
                    onClickPTZ.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): onClickPTZ
        flag 2 (0x4L): titleBarName
        flag 3 (0x8L): null
    flag mapping end*/
}
