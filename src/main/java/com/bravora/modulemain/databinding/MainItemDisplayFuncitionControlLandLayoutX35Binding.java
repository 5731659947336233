/*
 * Binds the views of one inflated row layout to typed fields: an icon, a text view and the row
 * container. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child, creates the object through the private constructor and throws if a child is
 * absent, so every public field of a returned instance refers to a view in that tree.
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

import com.bravora.modulemain.R;

public final class MainItemDisplayFuncitionControlLandLayoutX35Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemFuncIv;

    /**
     * Filled with the root itself cast to LinearLayout, so it is the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout itemFuncLl;

    @NonNull
    public final TextView itemFuncTv;

    private MainItemDisplayFuncitionControlLandLayoutX35Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemFuncIv, @NonNull LinearLayout itemFuncLl,
            @NonNull TextView itemFuncTv) {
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
    public static MainItemDisplayFuncitionControlLandLayoutX35Binding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemDisplayFuncitionControlLandLayoutX35Binding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can build layout params
        // from it without adding the view. The add happens below only on request, and a true flag
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.main_item_display_funcition_control_land_layout_x35, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemDisplayFuncitionControlLandLayoutX35Binding bind(@NonNull View rootView) {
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
            TextView itemFuncTv = rootView.findViewById(id);
            if (itemFuncTv == null) {
                break missingId;
            }

            return new MainItemDisplayFuncitionControlLandLayoutX35Binding((LinearLayout) rootView,
                    itemFuncIv, itemFuncLl, itemFuncTv);
        }
        // id keeps the last id tried, so if the icon is found but item_func_tv is missing, the
        // message carries the resource name of item_func_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
