/*
 * Holds typed references to an icon, a text view and the enclosing row of one inflated item
 * layout. Creation goes through inflate, which produces the tree, and then bind, which checks the
 * required children in a fixed order and throws naming the first one not found. The private
 * constructor leaves bind as the only way to get an instance.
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

public final class MainItemDisplayFuncitionControlLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemFuncIv;

    @NonNull
    public final LinearLayout itemFuncLl;

    @NonNull
    public final TextView itemFuncTv;

    private MainItemDisplayFuncitionControlLayoutBinding(@NonNull LinearLayout rootView,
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
    public static MainItemDisplayFuncitionControlLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemDisplayFuncitionControlLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_display_funcition_control_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemDisplayFuncitionControlLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.item_func_iv;
            ImageView itemFuncIv = rootView.findViewById(id);
            if (itemFuncIv == null) {
                break missingId;
            }

            // No lookup happens here: the root doubles as this field, and the cast throws
            // ClassCastException if bind was handed a view that is not a LinearLayout.
            LinearLayout itemFuncLl = (LinearLayout) rootView;

            id = R.id.item_func_tv;
            TextView itemFuncTv = rootView.findViewById(id);
            if (itemFuncTv == null) {
                break missingId;
            }

            return new MainItemDisplayFuncitionControlLayoutBinding((LinearLayout) rootView,
                    itemFuncIv, itemFuncLl, itemFuncTv);
        }
        // Reached only by a break, with id naming the lookup that returned null; getResourceName
        // turns it into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
