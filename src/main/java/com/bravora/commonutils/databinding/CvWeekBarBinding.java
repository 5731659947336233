/*
 * Binds the week bar layout, which exposes no child views, so the binding holds only a root.
 * inflate adds the layout's views to a non-null parent and returns a binding whose root is that
 * parent.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

import java.util.Objects;

public final class CvWeekBarBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private CvWeekBarBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CvWeekBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // This two-argument inflate attaches to parent, so the parent, not a view from the layout,
        // is bound.
        inflater.inflate(R.layout.cv_week_bar, parent);
        return bind(parent);
    }

    @NonNull
    public static CvWeekBarBinding bind(@NonNull View rootView) {
        // The null check is the only validation; no child view is looked up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CvWeekBarBinding(rootView);
    }
}
