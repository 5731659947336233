/*
 * Implements the title bar binding by tracking which of its three values changed in a bit mask and
 * pushing only those to the views. Each setter stores its value, sets its bit under the object
 * lock, notifies observers and asks for a rebind. executeBindings later snapshots and clears the
 * mask, then updates the right image, the title text or the right text according to which bits are
 * set. invalidateAll sets a separate bit that every update branch also accepts, forcing all three
 * views to refresh.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDevSettingLayoutTitleBarBindingImpl extends X35MainDevSettingLayoutTitleBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the back icon is found by id; the other views carry binding tags that map them to
        // slots 0 to 3.
        sViewsWithIds.put(R.id.iv_title_back, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.Toolbar mboundView0;

    public X35MainDevSettingLayoutTitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainDevSettingLayoutTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 4 is the back icon, 2 the right image, 3
        // the title, 1 the right text.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.ivTitleRight.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.Toolbar) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; all three update masks, 0xa, 0xc and 0x9, include
                // it.
                mDirtyFlags = 0x8L;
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
        if (BR.rightText == variableId) {
            setRightText((java.lang.CharSequence) variable);
        }
        else if (BR.rightImage == variableId) {
            setRightImage((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRightText(@Nullable java.lang.CharSequence RightText) {
        this.mRightText = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rightText);
        // The rebind is only requested here, so several setters called together are applied in one
        // later executeBindings pass.
        super.requestRebind();
    }
    public void setRightImage(@Nullable android.graphics.drawable.Drawable RightImage) {
        this.mRightImage = RightImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rightImage);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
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
            // Copying then clearing under the lock means a setter running during the pass sets a
            // fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence rightText = mRightText;
        android.graphics.drawable.Drawable rightImage = mRightImage;
        java.lang.CharSequence title = mTitle;
        boolean rightImageIsNull = false;
        int rightImageVisibility = 0;

        // 0xa is rightImage (0x2) or full refresh (0x8); for example, after only
        // setRightImage(null), dirtyFlags is 0x2, so the image is cleared and the view set to
        // GONE, while title and right text are left as they were.
        if ((dirtyFlags & 0xaL) != 0) {

                rightImageIsNull = (rightImage) == (null);
            if ((dirtyFlags & 0xaL) != 0) {
                if (rightImageIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // A null drawable hides the right image view entirely rather than leaving an empty
                // slot.
                rightImageVisibility = rightImageIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivTitleRight, rightImage);
            this.ivTitleRight.setVisibility(rightImageVisibility);
        }
        // 0xc is title (0x4) or full refresh.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        // 0x9 is rightText (0x1) or full refresh.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleRight, rightText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rightText
        flag 1 (0x2L): rightImage
        flag 2 (0x4L): title
        flag 3 (0x8L): null
        flag 4 (0x10L): rightImage == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): rightImage == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
