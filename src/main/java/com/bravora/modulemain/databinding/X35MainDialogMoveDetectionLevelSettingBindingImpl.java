/*
 * Binds a dialog layout's views to five values: an image resource id, a cancel click listener, a
 * seek bar stop-tracking listener, a description string and a level. Setters store a value, raise
 * its bit in mDirtyFlags and request a rebind. executeBindings later takes and clears the flags
 * under a lock and updates only the views whose bits are set. Two callback objects made once in
 * the constructor forward close clicks and seek bar releases to whichever listener is stored when
 * the event arrives.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

/**
 * Implements both callback listener interfaces so the two callback objects can route events back
 * into this binding.
 */
public class X35MainDialogMoveDetectionLevelSettingBindingImpl extends X35MainDialogMoveDetectionLevelSettingBinding implements com.bravora.modulemain.generated.callback.OnStopTrackingTouch.Listener, com.bravora.modulemain.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions get fixed slots 5 to 8 in the array filled by
        // mapBindings, while bound views take slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.distance_low_tv, 6);
        sViewsWithIds.put(R.id.distance_center_tv, 7);
        sViewsWithIds.put(R.id.distance_high_tv, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    // listeners
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public X35MainDialogMoveDetectionLevelSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: five bound views plus the four listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private X35MainDialogMoveDetectionLevelSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices choose which view each base field receives. The 0 means there are no
        // observed local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.closeTv.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.bravora.modulemain.generated.callback.OnStopTrackingTouch(this, 1);
        mCallback8 = new com.bravora.modulemain.generated.callback.OnClickListener(this, 2);
        // Called last, after every final field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x20, the mapping's null flag. Every view check in executeBindings
                // includes it, so one full pass wires the callbacks and refreshes image, text and
                // progress.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this is true until the first executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown BR ids return false. The (int) casts unbox, so a null image or level throws
        // NullPointerException.
        if (BR.image == variableId) {
            setImage((int) variable);
        }
        else if (BR.onClickCancel == variableId) {
            setOnClickCancel((android.view.View.OnClickListener) variable);
        }
        else if (BR.onStopTrackingTouch == variableId) {
            setOnStopTrackingTouch((androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else if (BR.desText == variableId) {
            setDesText((String) variable);
        }
        else if (BR.level == variableId) {
            setLevel((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(int Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }
    @Override
    public void setOnClickCancel(@Nullable android.view.View.OnClickListener OnClickCancel) {
        // No check in executeBindings tests bit 0x2. The listener is read at click time, so a new
        // one takes effect without touching any view.
        this.mOnClickCancel = OnClickCancel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickCancel);
        super.requestRebind();
    }
    @Override
    public void setOnStopTrackingTouch(@Nullable androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch OnStopTrackingTouch) {
        // Bit 0x4 likewise updates no view, because the field is read when a touch ends.
        this.mOnStopTrackingTouch = OnStopTrackingTouch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onStopTrackingTouch);
        super.requestRebind();
    }
    @Override
    public void setDesText(@Nullable String DesText) {
        this.mDesText = DesText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.desText);
        super.requestRebind();
    }
    @Override
    public void setLevel(int Level) {
        this.mLevel = Level;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.level);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means a concurrent setter either lands in this
        // pass or leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A setter running after these copies raises its bit again, so its value is applied in the
        // next pass.
        int image = mImage;
        android.view.View.OnClickListener onClickCancel = mOnClickCancel;
        androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch onStopTrackingTouch = mOnStopTrackingTouch;
        java.lang.String desText = mDesText;
        int level = mLevel;
        // Only the full pass wires listeners, and the nulls leave stop-tracking as the one seek
        // bar event handled.
        if ((dirtyFlags & 0x20L) != 0) {
                this.closeTv.setOnClickListener(mCallback8);
                androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, mCallback7, (androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // Example: after only setImage, dirtyFlags is 0x1. 0x1 & 0x21 is nonzero, so the image
        // reloads, while 0x1 & 0x28 and 0x1 & 0x30 are zero, leaving text and progress alone.
        if ((dirtyFlags & 0x21L) != 0) {
                com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.imageView, image, (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, desText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, level);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnStopTrackingTouch(int sourceId , android.widget.SeekBar callbackArg_0) {
        // localize variables for thread safety
        // onStopTrackingTouch
        androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch onStopTrackingTouch = mOnStopTrackingTouch;
        // onStopTrackingTouch != null
        boolean onStopTrackingTouchJavaLangObjectNull = false;



        // With no listener set, a touch release is dropped.
        onStopTrackingTouchJavaLangObjectNull = (onStopTrackingTouch) != (null);
        if (onStopTrackingTouchJavaLangObjectNull) {




            onStopTrackingTouch.onStopTrackingTouch(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickCancel
        android.view.View.OnClickListener onClickCancel = mOnClickCancel;
        // onClickCancel != null
        boolean onClickCancelJavaLangObjectNull = false;



        // With no cancel listener set, a click on closeTv does nothing.
        onClickCancelJavaLangObjectNull = (onClickCancel) != (null);
        if (onClickCancelJavaLangObjectNull) {




            onClickCancel.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): onClickCancel
        flag 2 (0x4L): onStopTrackingTouch
        flag 3 (0x8L): desText
        flag 4 (0x10L): level
        flag 5 (0x20L): null
    flag mapping end*/
}
