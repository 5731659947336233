/*
 * Wraps the preset bar layout, whose binding exposes only its LinearLayout root: inflate() builds
 * the tree and bind() checks and casts the root, with no child lookups.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainIncludeBaseDisplayBottomPresetLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private MainIncludeBaseDisplayBottomPresetLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomPresetLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomPresetLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False stops the inflater from attaching; the parent, if any, gives layout params, and
        // addView attaches only on request, needing a non-null parent.
        View root = inflater.inflate(R.layout.main_include_base_display_bottom_preset_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomPresetLayoutBinding bind(@NonNull View rootView) {
        // With no child IDs to look up, this check is the only validation; the cast below throws
        // ClassCastException if the root is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MainIncludeBaseDisplayBottomPresetLayoutBinding((LinearLayout) rootView);
    }
}
