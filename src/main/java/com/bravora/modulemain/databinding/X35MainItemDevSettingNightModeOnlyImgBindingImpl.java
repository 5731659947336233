/*
 * Builds the image-only row binding: one pass maps the root LinearLayout and nine children by id
 * into a ten-slot array. The constructor sends the nine children to the parent class in its
 * alphabetical parameter order, keeps the root, tags it with this binding and requests a first
 * rebind. The layout has no variables, so each rebind only clears the dirty bit, and positioning
 * or text on the tips is never set here.
 */
package com.bravora.modulemain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public class X35MainItemDevSettingNightModeOnlyImgBindingImpl extends X35MainItemDevSettingNightModeOnlyImgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 9 in this order. Each tip container comes right before its tips:
        // tip_type_1 is at 3 with its tips at 4 to 6, and tip_type_2 is at 7 with its tips at 8
        // and 9.
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.item_only_img_tv, 2);
        sViewsWithIds.put(R.id.tip_type_1, 3);
        sViewsWithIds.put(R.id.tip_start_1, 4);
        sViewsWithIds.put(R.id.tip_center_1, 5);
        sViewsWithIds.put(R.id.tip_end_1, 6);
        sViewsWithIds.put(R.id.tip_type_2, 7);
        sViewsWithIds.put(R.id.tip_start_2, 8);
        sViewsWithIds.put(R.id.tip_end_2, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts all ones, then the constructor's invalidateAll sets it to bit 0 only.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public X35MainItemDevSettingNightModeOnlyImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the root plus nine ids; a smaller count would leave no slot for the last ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private X35MainItemDevSettingNightModeOnlyImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters as follows: itemOnlyImgTv 2, ivImg 1, tipCenter1 5, tipEnd1 6,
        // tipEnd2 9, tipStart1 4, tipStart2 8, tipType1 3 and tipType2 7.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[7]
            );
        // The root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the rebind sees every field already set.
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
        // No variables exist; any id returns true with nothing stored.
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
            // Clears the flags atomically with respect to hasPendingBindings; nothing else runs,
            // because there are no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
