/*
 * Binds a layout whose root LinearLayout holds a frame, a surface view and two image views, and
 * fills the bound image view with a fixed drawable resource. The constructor maps the five views
 * once and calls invalidateAll, which sets the single dirty bit and requests a rebind.
 * executeBindings later consumes that bit to run the image load. No variables exist, so nothing
 * marks the binding dirty again unless invalidateAll is called.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.R;

public class X35MainDevSettingDetectAreaPirBindingImpl extends X35MainDevSettingDetectAreaPirBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.display_container, 2);
        sViewsWithIds.put(R.id.display_view, 3);
        sViewsWithIds.put(R.id.thumb_iv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public X35MainDevSettingDetectAreaPirBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4, the highest index used here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private X35MainDevSettingDetectAreaPirBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.app.jagles.view.JAGLSurfaceView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.maskView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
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
        // Bit 0x1 is set only by invalidateAll, and the all-ones starting value also contains it,
        // so the drawable loads on the first pass and again after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

                com.bravora.commonutils.mvvmbase.MyViewBindingAdapter.loadImage(this.maskView, androidx.appcompat.content.res.AppCompatResources.getDrawable(maskView.getContext(), R.drawable.x35_setting_detect_pir_area), (android.graphics.drawable.Drawable)null, (android.graphics.drawable.Drawable)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
