/*
 * Exposes an icon, a scrolling label and the row container from one inflated item layout as final
 * fields. The path is always inflate, then bind. bind looks each required child up in order,
 * creates the instance through the private constructor, and raises a NullPointerException naming
 * the first id that is absent.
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

public final class MainItemDisplayUaualFuncitionControlLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemFuncIv;

    @NonNull
    public final LinearLayout itemFuncLl;

    /**
     * Declared as ScrollTextView, so the view with id item_func_tv must be of that class.
     */
    @NonNull
    public final ScrollTextView itemFuncTv;

    private MainItemDisplayUaualFuncitionControlLayoutBinding(@NonNull LinearLayout rootView,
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
    public static MainItemDisplayUaualFuncitionControlLayoutBinding inflate(
            LayoutInflater inflater) {
        // Passes a null parent, so no layout params come from a parent and the root stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemDisplayUaualFuncitionControlLayoutBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_display_uaual_funcition_control_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemDisplayUaualFuncitionControlLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.item_func_iv;
            ImageView itemFuncIv = rootView.findViewById(id);
            if (itemFuncIv == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other view type makes bind throw
            // ClassCastException here.
            LinearLayout itemFuncLl = (LinearLayout) rootView;

            id = R.id.item_func_tv;
            // Looked up after the icon, so when both are missing the icon's id is the one
            // reported.
            ScrollTextView itemFuncTv = rootView.findViewById(id);
            if (itemFuncTv == null) {
                break missingId;
            }

            return new MainItemDisplayUaualFuncitionControlLayoutBinding((LinearLayout) rootView,
                    itemFuncIv, itemFuncLl, itemFuncTv);
        }
        // The name comes from the resources of the view passed in, so the message shows the
        // readable name of the missing id rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
