/*
 * Holds typed references to the two image views of the dialog_pop_image_devicelist layout, whose
 * root is a ConstraintLayout. bind finds ivPopBg and ivPopClose by ID and throws if either is
 * absent. Both inflate overloads inflate the layout and finish in bind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class DialogPopImageDevicelistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPopBg;

    @NonNull
    public final ImageView ivPopClose;

    private DialogPopImageDevicelistBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPopBg, @NonNull ImageView ivPopClose) {
        this.rootView = rootView;
        this.ivPopBg = ivPopBg;
        this.ivPopClose = ivPopClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPopImageDevicelistBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no container layout parameters and leaves it unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPopImageDevicelistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then attaches by hand, so the return value is always the layout
        // root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_pop_image_devicelist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPopImageDevicelistBinding bind(@NonNull View rootView) {
        int id;
        // iv_pop_bg is checked before iv_pop_close, and the id left at a break names whichever
        // failed first.
        missingId: {
            id = R.id.iv_pop_bg;
            ImageView ivPopBg = (ImageView) rootView.findViewById(id);
            if (ivPopBg == null) {
                break missingId;
            }

            id = R.id.iv_pop_close;
            ImageView ivPopClose = (ImageView) rootView.findViewById(id);
            if (ivPopClose == null) {
                break missingId;
            }

            return new DialogPopImageDevicelistBinding((ConstraintLayout) rootView, ivPopBg,
                    ivPopClose);
        }
        // Converts the failing ID to its resource name, in the form package:id/name, for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
