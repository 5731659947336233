/*
 * Binds a layout that has no variables and no observed fields. The static table maps thirteen view
 * ids to fixed slots. The constructor has mapBindings collect the views into a 14-slot array and
 * passes them to the superclass. The dirty-flag methods run the usual rebind cycle, which here has
 * nothing to apply. Construction marks the binding dirty and requests a rebind, and
 * executeBindings then only clears the flag.
 */
package com.dalvafen.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvafen.device.R;

@SuppressWarnings("unchecked")
public class DeviceActivityAddIdBindingImpl extends DeviceActivityAddIdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry maps a view id to its array index, from 1 to 13. Slot 0 holds the root and is not
     * listed, which is why mapBindings is asked for 14 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout_ll, 1);
        sViewsWithIds.put(R.id.cancel_tv, 2);
        sViewsWithIds.put(R.id.other_tv, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.dev_item_rv, 5);
        sViewsWithIds.put(R.id.view_empty, 6);
        sViewsWithIds.put(R.id.id_description_ll, 7);
        sViewsWithIds.put(R.id.description_ll, 8);
        sViewsWithIds.put(R.id.qr_tv, 9);
        sViewsWithIds.put(R.id.service_tv, 10);
        sViewsWithIds.put(R.id.tab_iv, 11);
        sViewsWithIds.put(R.id.not_found_tv, 12);
        sViewsWithIds.put(R.id.common_title_right_fl, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeviceActivityAddIdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DeviceActivityAddIdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false. The slots are not passed in number order. Slot 2 (cancel_tv) goes first
        // and slot 13 (common_title_right_fl) second, so any slot renumbered in the table must be
        // moved here as well.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (com.bravora.commonutils.weight.JARecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root sits in slot 0 and its tag is cleared once it has been mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Replaces the all-ones starting value with 0x1 and schedules a rebind, so the first
        // executeBindings pass still runs.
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
        // No variables are held, so any variableId is accepted, nothing is stored and the result
        // is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire bind step, since there is no value to push into the
            // views. Afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run only after super() returns, so this all-ones value holds until the
     * constructor body calls invalidateAll. Every read and write of this field is guarded by the
     * lock on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
