/*
 * Binds a dialog layout made of a LinearLayoutCompat root, seven text views and a seek bar. It
 * pushes five nullable CharSequence options into five of the text views and routes clicks on the
 * other two to replaceable cancel and confirm handlers. Each setter stores its value, sets one bit
 * in mDirtyFlags and asks the data binding runtime for a rebind. executeBindings later takes and
 * clears those bits under the object's lock and refreshes only the views whose bits are set.
 * Clicks go through two fixed listener objects that read the current handler at click time, so
 * swapping a handler never needs a view update.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;
import com.bravora.modulemain.generated.callback.OnClickListener;

public class X35MainDialogCoolRecordSettingBindingImpl extends X35MainDialogCoolRecordSettingBinding implements com.bravora.modulemain.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // seek_bar has no binding expression, so mapBindings finds it by id and stores it at index
        // 8 of the bindings array; indices 0 to 7 are the tagged views assigned below.
        sViewsWithIds.put(R.id.seek_bar, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public X35MainDialogCoolRecordSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots because the highest index in use is 8; the root goes in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private X35MainDialogCoolRecordSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Each tagged view's tag is cleared once it has been located, so the marker only
        // mapBindings needs does not stay on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // This runs after both listeners exist because the first executeBindings pass, driven by
        // the 0x80 bit, attaches them to mboundView6 and mboundView7.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with 0x80 alone rather than ORed, which is enough because
                // every mask tested in executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type fails at the cast with ClassCastException; an id this layout
        // does not use returns false and changes nothing.
        if (BR.option2 == variableId) {
            setOption2((java.lang.CharSequence) variable);
        }
        else if (BR.option1 == variableId) {
            setOption1((java.lang.CharSequence) variable);
        }
        else if (BR.option4 == variableId) {
            setOption4((java.lang.CharSequence) variable);
        }
        else if (BR.onClickCancel == variableId) {
            setOnClickCancel((android.view.View.OnClickListener) variable);
        }
        else if (BR.option3 == variableId) {
            setOption3((java.lang.CharSequence) variable);
        }
        else if (BR.onClickConfirm == variableId) {
            setOnClickConfirm((android.view.View.OnClickListener) variable);
        }
        else if (BR.option5 == variableId) {
            setOption5((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the flag update is locked; the field write happens before it. Observers hear of the
     * change before the rebind is scheduled.
     */
    public void setOption2(@Nullable java.lang.CharSequence Option2) {
        this.mOption2 = Option2;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.option2);
        super.requestRebind();
    }
    public void setOption1(@Nullable java.lang.CharSequence Option1) {
        this.mOption1 = Option1;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.option1);
        super.requestRebind();
    }
    public void setOption4(@Nullable java.lang.CharSequence Option4) {
        this.mOption4 = Option4;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.option4);
        super.requestRebind();
    }
    public void setOnClickCancel(@Nullable android.view.View.OnClickListener OnClickCancel) {
        this.mOnClickCancel = OnClickCancel;
        synchronized(this) {
            // No mask in executeBindings tests 0x8 (nor 0x20 for confirm), because mCallback1 and
            // mCallback2 read the handler fields when clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClickCancel);
        super.requestRebind();
    }
    public void setOption3(@Nullable java.lang.CharSequence Option3) {
        this.mOption3 = Option3;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.option3);
        super.requestRebind();
    }
    public void setOnClickConfirm(@Nullable android.view.View.OnClickListener OnClickConfirm) {
        this.mOnClickConfirm = OnClickConfirm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClickConfirm);
        super.requestRebind();
    }
    public void setOption5(@Nullable java.lang.CharSequence Option5) {
        this.mOption5 = Option5;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.option5);
        super.requestRebind();
    }

    /**
     * With 0 observable local fields passed to super, there are no field changes to handle, so
     * this returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setter that runs
            // during the update sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence option2 = mOption2;
        java.lang.CharSequence option1 = mOption1;
        java.lang.CharSequence option4 = mOption4;
        android.view.View.OnClickListener onClickCancel = mOnClickCancel;
        java.lang.CharSequence option3 = mOption3;
        android.view.View.OnClickListener onClickConfirm = mOnClickConfirm;
        java.lang.CharSequence option5 = mOption5;

        // Example: after only setOption1, dirtyFlags is 0x2; 0x2 & 0x82 is nonzero, so mboundView1
        // updates, while 0x81, 0x90, 0x84, 0xc0 and 0x80 all mask to zero and the other views are
        // left alone.
        if ((dirtyFlags & 0x82L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, option1);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, option2);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, option3);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, option4);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, option5);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listeners are attached only on a full refresh; because they are fixed objects, a
            // later handler change needs no reattachment.
            this.mboundView6.setOnClickListener(mCallback1);
            this.mboundView7.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClickCancel
                android.view.View.OnClickListener onClickCancel = mOnClickCancel;
                // onClickCancel != null
                boolean onClickCancelJavaLangObjectNull = false;



                // The field is read into a local once, so a concurrent setOnClickCancel(null)
                // between the check and the call cannot cause a NullPointerException.
                onClickCancelJavaLangObjectNull = (onClickCancel) != (null);
                if (onClickCancelJavaLangObjectNull) {

                    onClickCancel.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClickConfirm
                android.view.View.OnClickListener onClickConfirm = mOnClickConfirm;
                // onClickConfirm != null
                boolean onClickConfirmJavaLangObjectNull = false;



                // This uses the same single-read pattern as the cancel case, here applied to the
                // confirm handler.
                onClickConfirmJavaLangObjectNull = (onClickConfirm) != (null);
                if (onClickConfirmJavaLangObjectNull) {

                    onClickConfirm.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
