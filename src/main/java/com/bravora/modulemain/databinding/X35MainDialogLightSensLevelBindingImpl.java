/*
 * Shows one of two images in a dialog depending on whether an integer level equals 1. setSensLevel
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2. Each of them then requests a rebind.
 * executeBindings takes and clears the mask under the lock, and if either bit is set it computes
 * both visibilities from the level and applies them. Six further views come from the layout by id
 * and pass to the superclass, while the two images and the root are held here.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDialogLightSensLevelBindingImpl extends X35MainDialogLightSensLevelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take bindings slots 3 to 8; slot 0 is the root and slots 1 and 2 are
        // the two images, all located by tag.
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.sens_high_ll, 4);
        sViewsWithIds.put(R.id.sens_level_high_tv, 5);
        sViewsWithIds.put(R.id.sens_low_ll, 6);
        sViewsWithIds.put(R.id.sens_level_low_tv, 7);
        sViewsWithIds.put(R.id.tv_cancel, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView sensHighIv;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView sensLowIv;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public X35MainDialogLightSensLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root, the two images and the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private X35MainDialogLightSensLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order rather than slot order:
        // high layout 4, high text 5, low text 7, low layout 6, title 3, cancel 8.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sensHighIv = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.sensHighIv.setTag(null);
        this.sensLowIv = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.sensLowIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies the 0x3 test in executeBindings, so the first pass
                // always sets both visibilities.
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
        if (BR.sensLevel == variableId) {
            // A value that is not an Integer fails here with ClassCastException.
            setSensLevel((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSensLevel(@Nullable java.lang.Integer SensLevel) {
        this.mSensLevel = SensLevel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sensLevel);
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
        java.lang.Integer sensLevel = mSensLevel;
        // These defaults are only used when no bit in 0x3 is set, and in that case the
        // visibilities are not applied at all.
        boolean sensLevelIsOne = false;
        int sensHighIvVisibility = 0;
        int sensLowIvVisibility = 0;

        // 0x3 covers either a level change or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox maps null to 0, so an unset level behaves like any level other than 1. For
            // example, level 1 shows the first image and hides the second, while level 2 or null
            // does the reverse.
            sensLevelIsOne = androidx.databinding.ViewDataBinding.safeUnbox(sensLevel) == 1;
            if (sensLevelIsOne) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x4L;
            }
            else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x8L;
            }
            // the first image shows only at level 1, the second one at any other level
            sensHighIvVisibility = sensLevelIsOne ? android.view.View.VISIBLE : android.view.View.GONE;
            sensLowIvVisibility = sensLevelIsOne ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE also removes the image from layout, so the two images never take up space at
            // the same time.
            this.sensHighIv.setVisibility(sensHighIvVisibility);
            this.sensLowIv.setVisibility(sensLowIvVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): sensLevel
        flag 1 (0x2L): null
    flag mapping end*/
}
