/*
 * Concrete binding for the permission manager dialog layout. It maps the layout's views into a
 * ten-slot array, passes them to the parent constructor and keeps one dirty flag guarded by the
 * instance lock. The constructor marks the binding dirty and requests a rebind. executeBindings
 * then clears the flag without touching any view, since no variables are handled here.
 */
package com.bravora.commonutils.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.ScrollTextView;

public class DeviceDialogX35PermissionManagerBindingImpl extends DeviceDialogX35PermissionManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is the root, so the nine ids are numbered 1 to 9 in the
        // order listed.
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.small_arrow_iv, 2);
        sViewsWithIds.put(R.id.content_tv, 3);
        sViewsWithIds.put(R.id.sub_content_left_tv, 4);
        sViewsWithIds.put(R.id.arrow_iv, 5);
        sViewsWithIds.put(R.id.sub_content_right_tv, 6);
        sViewsWithIds.put(R.id.description_tv, 7);
        sViewsWithIds.put(R.id.btn_left_tv, 8);
        sViewsWithIds.put(R.id.btn_right_tv, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public DeviceDialogX35PermissionManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DeviceDialogX35PermissionManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slot numbers jump around; for
        // example arrowIv comes first and takes bindings[5], because arrow_iv was mapped to 5.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ScrollTextView) bindings[8]
            , (ScrollTextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        // Slot 0 holds the root, cast to LinearLayout; its plain tag is cleared and setRootTag
        // records this binding on the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag starts as all ones and is set to 1 here, so either value makes
                // hasPendingBindings return true until executeBindings runs.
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
        // Neither argument is read; the method returns true for any variable id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only work, so after one pass hasPendingBindings returns false
            // until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
