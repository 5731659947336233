/*
 * Gives typed access to the icon, label and row container of one inflated item layout. inflate
 * creates the view tree and always ends in bind. bind resolves the icon, reuses the root as the
 * container, resolves the label, and throws a NullPointerException naming the first id it cannot
 * find.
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

public final class MainItemDisplayMinorFuncitionControlLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemFuncIv;

    /**
     * Same object as rootView; both come from one cast of the root in bind.
     */
    @NonNull
    public final LinearLayout itemFuncLl;

    @NonNull
    public final TextView itemFuncTv;

    private MainItemDisplayMinorFuncitionControlLayoutBinding(@NonNull LinearLayout rootView,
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
    public static MainItemDisplayMinorFuncitionControlLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemDisplayMinorFuncitionControlLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_display_minor_funcition_control_layout, parent, false);
        // Attaching is done here rather than by the inflater so that bind always receives the
        // inflated root and not the parent; a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemDisplayMinorFuncitionControlLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and landing on
        // the exception code below; a pass with every view found leaves only through the return.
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

            // The root is passed twice, as rootView and as itemFuncLl, so both fields point at one
            // view.
            return new MainItemDisplayMinorFuncitionControlLayoutBinding((LinearLayout) rootView,
                    itemFuncIv, itemFuncLl, itemFuncTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
