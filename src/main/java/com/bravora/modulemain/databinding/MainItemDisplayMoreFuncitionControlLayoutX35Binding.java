/*
 * Maps one inflated item layout onto typed fields for an icon, a number label, a scrolling label
 * and the row container. Either inflate overload builds the tree and delegates to bind, which
 * checks three children in order (icon, number label, scrolling label) and reuses the root as the
 * container. A missing child stops bind with a NullPointerException that names it, so a returned
 * object never carries a null field.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public final class MainItemDisplayMoreFuncitionControlLayoutX35Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemFuncIv;

    @NonNull
    public final LinearLayout itemFuncLl;

    @NonNull
    public final TextView itemFuncNumTv;

    /**
     * Typed as ScrollTextView, so the view with id item_func_tv must be that class or a subclass.
     */
    @NonNull
    public final ScrollTextView itemFuncTv;

    private MainItemDisplayMoreFuncitionControlLayoutX35Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemFuncIv, @NonNull LinearLayout itemFuncLl,
            @NonNull TextView itemFuncNumTv, @NonNull ScrollTextView itemFuncTv) {
        this.rootView = rootView;
        this.itemFuncIv = itemFuncIv;
        this.itemFuncLl = itemFuncLl;
        this.itemFuncNumTv = itemFuncNumTv;
        this.itemFuncTv = itemFuncTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemDisplayMoreFuncitionControlLayoutX35Binding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemDisplayMoreFuncitionControlLayoutX35Binding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_display_more_funcition_control_layout_x35, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemDisplayMoreFuncitionControlLayoutX35Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.item_func_iv;
            ImageView itemFuncIv = rootView.findViewById(id);
            if (itemFuncIv == null) {
                break missingId;
            }

            LinearLayout itemFuncLl = (LinearLayout) rootView;

            // Checked before item_func_tv, so if both are missing the message names
            // item_func_num_tv.
            id = R.id.item_func_num_tv;
            TextView itemFuncNumTv = rootView.findViewById(id);
            if (itemFuncNumTv == null) {
                break missingId;
            }

            id = R.id.item_func_tv;
            // The assignment casts the generic findViewById result, so a view of another type
            // under this id throws ClassCastException instead of reaching the null check.
            ScrollTextView itemFuncTv = rootView.findViewById(id);
            if (itemFuncTv == null) {
                break missingId;
            }

            return new MainItemDisplayMoreFuncitionControlLayoutX35Binding((LinearLayout) rootView,
                    itemFuncIv, itemFuncLl, itemFuncNumTv, itemFuncTv);
        }
        // getResourceName converts the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
