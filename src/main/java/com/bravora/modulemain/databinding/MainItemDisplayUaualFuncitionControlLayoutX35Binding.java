/*
 * Binds one inflated item layout to typed fields for its icon, scrolling label and row container.
 * inflate builds the view tree and always ends in bind. bind resolves the icon, reuses the root as
 * the container, resolves the label and creates the object; any absent child makes it throw a
 * NullPointerException carrying that child's resource name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public final class MainItemDisplayUaualFuncitionControlLayoutX35Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemFuncIv;

    /**
     * Set from the root cast in bind, so it and getRoot return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout itemFuncLl;

    @NonNull
    public final ScrollTextView itemFuncTv;

    private MainItemDisplayUaualFuncitionControlLayoutX35Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemFuncIv, @NonNull LinearLayout itemFuncLl,
            @NonNull ScrollTextView itemFuncTv) {
        this.rootView = rootView;
        this.itemFuncIv = itemFuncIv;
        this.itemFuncLl = itemFuncLl;
        this.itemFuncTv = itemFuncTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemDisplayUaualFuncitionControlLayoutX35Binding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemDisplayUaualFuncitionControlLayoutX35Binding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the next lines so the inflater returns the inflated root, not the
        // parent, and bind can look the children up under it.
        View root = inflater.inflate(R.layout.main_item_display_uaual_funcition_control_layout_x35, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemDisplayUaualFuncitionControlLayoutX35Binding bind(
            @NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.item_func_iv;
            ImageView itemFuncIv = rootView.findViewById(id);
            if (itemFuncIv == null) {
                break missingId;
            }

            LinearLayout itemFuncLl = (LinearLayout) rootView;

            id = R.id.item_func_tv;
            // A view with this id whose type is not ScrollTextView throws ClassCastException on
            // assignment rather than being treated as missing.
            ScrollTextView itemFuncTv = rootView.findViewById(id);
            if (itemFuncTv == null) {
                break missingId;
            }

            return new MainItemDisplayUaualFuncitionControlLayoutX35Binding((LinearLayout) rootView,
                    itemFuncIv, itemFuncLl, itemFuncTv);
        }
        // Only the break paths arrive here; id was set just before the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
