/*
 * Binds a guide-screen layout through the data-binding framework. The static table maps seven view
 * ids to slots 2 to 8 of a nine-slot array that mapBindings fills. The constructor casts those
 * slots into the superclass view fields and binds slot 1 as an included title layout when it is
 * present. It then marks the binding dirty. The binding declares no variables and observes no
 * fields, so a binding pass only clears the dirty flags.
 */
package com.dalvafen.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvafen.device.R;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;

@SuppressWarnings("all")
public class X35MainActivityCommonGuideBindingImpl extends X35MainActivityCommonGuideBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its index in the bindings array. Index 0 is the root
        // LinearLayout and index 1 the title include, so these start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_play_video, 2);
        sViewsWithIds.put(R.id.sv_play_video, 3);
        sViewsWithIds.put(R.id.iv_play_video_mask, 4);
        sViewsWithIds.put(R.id.rv_pir_infrared_effective, 5);
        sViewsWithIds.put(R.id.tv_content_flash_no, 6);
        sViewsWithIds.put(R.id.btn_finish, 7);
        sViewsWithIds.put(R.id.btn_next, 8);
    }
    // views
    @Nullable
    private final CommonIncludeTitleActivityBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public X35MainActivityCommonGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the bindings array size: the root, the title include and the seven ids mapped
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private X35MainActivityCommonGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.bravora.commonutils.weight.JARecyclerView) bindings[5]
            , (com.app.jagles.view.JAGLSurfaceView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // The title include may be absent from the inflated layout, in which case mboundView0
        // stays null.
        this.mboundView0 = bindings[1] != null ? CommonIncludeTitleActivityBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once it has been mapped; setRootTag then ties this binding
        // to root.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Must run last, after every view field is assigned, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses. Setting it keeps hasPendingBindings
                // true until executeBindings runs.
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
            // No variables are declared, so the value is ignored and true is returned for every
            // id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
