/*
 * Implements the common-list binding. It maps the inflated views into five slots: slot 0 is the
 * root LinearLayout, slot 1 the included title bar, and slots 2–4 the views with ids. Each setter
 * stores its value and sets one bit in mDirtyFlags under the object lock, then requests a rebind.
 * executeBindings later takes and clears those bits and pushes only the changed values into the
 * title-bar binding. It then runs that binding's pending work and, if the stub has been inflated,
 * the stub's binding. invalidateAll sets a bit that every push mask in executeBindings includes,
 * so a full refresh resends all three values.
 */
package com.bravora.modulemain.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.BR;

public class X35MainActivityCommonListBindingImpl extends X35MainActivityCommonListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root, the one include and the three views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under root slot 0 and fills slot 1 with the
        // x35_main_dev_setting_layout_title_bar binding.
        sIncludes.setIncludes(0, 
            new String[] {"x35_main_dev_setting_layout_title_bar"},
            new int[] {1},
            new int[] {com.bravora.modulemain.R.layout.x35_main_dev_setting_layout_title_bar});
        // Maps view ids to their slot numbers so mapBindings knows where to store each found view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bravora.modulemain.R.id.content_fl, 2);
        sViewsWithIds.put(com.bravora.modulemain.R.id.rv_content, 3);
        sViewsWithIds.put(com.bravora.modulemain.R.id.viewStub, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public X35MainActivityCommonListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array that the private constructor
        // unpacks by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainActivityCommonListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 refers to the title bar, observed as local field 0 and routed
        // through onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        // Lets the stub's binding, once it is inflated, know which binding contains it.
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        // Schedules a first binding pass so the initial title values reach the title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits, including the all-ones
                // starting value, with the single 0x10 bit.
                mDirtyFlags = 0x10L;
        }
        // The title bar keeps its own dirty state, so it has to be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or the included title bar has any.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id returns false so the caller can tell the variable is not on this
        // layout; a value of the wrong type throws ClassCastException at the cast.
        if (BR.titleRightText == variableId) {
            setTitleRightText((CharSequence) variable);
        }
        else if (BR.titleBarName == variableId) {
            setTitleBarName((CharSequence) variable);
        }
        else if (BR.titleRightImage == variableId) {
            setTitleRightImage((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleRightText(@Nullable CharSequence TitleRightText) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mTitleRightText = TitleRightText;
        synchronized(this) {
            // Bit 0x2 marks the right-hand text; executeBindings tests it with mask 0x12.
            mDirtyFlags |= 0x2L;
        }
        // Observers are notified at once, while the view update waits for the scheduled rebind.
        notifyPropertyChanged(BR.titleRightText);
        super.requestRebind();
    }
    @Override
    public void setTitleBarName(@Nullable CharSequence TitleBarName) {
        this.mTitleBarName = TitleBarName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleBarName);
        super.requestRebind();
    }
    @Override
    public void setTitleRightImage(@Nullable Drawable TitleRightImage) {
        this.mTitleRightImage = TitleRightImage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.titleRightImage);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.bravora.modulemain.databinding.X35MainDevSettingLayoutTitleBarBinding TitleBar, int fieldId) {
        // Only a change to all fields sets bit 0x1; a change to one specific field returns false
        // and sets nothing.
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
            // Taking and clearing the flags under the lock means a setter call during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence titleRightText = mTitleRightText;
        java.lang.CharSequence titleBarName = mTitleBarName;
        android.graphics.drawable.Drawable titleRightImage = mTitleRightImage;

        // Each mask pairs a value's own bit with 0x10: after only setTitleRightImage, flags are
        // 0x8, so 0x8 & 0x18 is non-zero and the image is pushed, while 0x8 & 0x12 and 0x8 & 0x14
        // are zero, so text and name are skipped.
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleBar.setRightImage(titleRightImage);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleBar.setRightText(titleRightText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.titleBar.setTitle(titleBarName);
        }
        // Runs the title bar's own pending bindings on every pass, whatever flags were set.
        executeBindingsOn(titleBar);
        // getBinding is null until the stub has been inflated, so the stub's bindings are run only
        // after that.
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): titleRightText
        flag 2 (0x4L): titleBarName
        flag 3 (0x8L): titleRightImage
        flag 4 (0x10L): null
    flag mapping end*/
}
