/*
 * Binds a layout holding a root FrameLayout, a LinearLayoutCompat and an image view to two
 * variables: a click listener for the image and a boolean that shows or hides the linear layout.
 * Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and applies only the view updates whose bits are set. A click
 * on the image passes through one fixed callback object to _internalCallbackOnClick, which
 * forwards it to whatever listener is stored at the moment of the click.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.generated.callback.OnClickListener;

public class X35MainActivityTimeRecordScheduleBindingImpl extends X35MainActivityTimeRecordScheduleBinding implements com.bravora.modulemain.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts and no view needs lookup by id;
     * mapBindings finds the views through their tags instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Bit 0x1 marks onClickAdd changed, 0x2 marks showErr changed and 0x4 marks a full rebind;
     * every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public X35MainActivityTimeRecordScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the bindings array, so indices 0 to 2 hold the root, the linear layout and
        // the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private X35MainActivityTimeRecordScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag that mapBindings used to locate the view leaves the tag free for other
        // uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet 0x4 alone still reaches both update branches in
                // executeBindings, because each branch's mask includes 0x4.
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
        // Returns false for any id other than the two handled here, so a caller can tell the
        // variable was not taken; a null passed for showErr fails when it is unboxed to boolean.
        if (BR.onClickAdd == variableId) {
            setOnClickAdd((android.view.View.OnClickListener) variable);
        }
        else if (BR.showErr == variableId) {
            setShowErr((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickAdd(@Nullable android.view.View.OnClickListener OnClickAdd) {
        // _internalCallbackOnClick reads this field directly, so a new listener takes effect on
        // the next click even before the rebind runs.
        this.mOnClickAdd = OnClickAdd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickAdd);
        super.requestRebind();
    }
    @Override
    public void setShowErr(boolean ShowErr) {
        this.mShowErr = ShowErr;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showErr);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read from variables.
        android.view.View.OnClickListener onClickAdd = mOnClickAdd;
        boolean showErr = mShowErr;

        // Evaluate variables.
        int errViewVisibility = showErr ? android.view.View.VISIBLE : android.view.View.GONE;

        // Dirty checks.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if(showErr) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            this.mboundView1.setVisibility(errViewVisibility);
        }
        // The listener object is set only on a full rebind, because mCallback19 never changes and
        // it looks up the current mOnClickAdd at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback19);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickAdd != null
        boolean onClickAddJavaLangObjectNull = false;
        // onClickAdd
        android.view.View.OnClickListener onClickAdd = mOnClickAdd;
        // With no listener set, the click does nothing.
        onClickAddJavaLangObjectNull = (onClickAdd) != (null);
        if (onClickAddJavaLangObjectNull) {
            onClickAdd.onClick(callbackArg_0);
        }
    }
}
