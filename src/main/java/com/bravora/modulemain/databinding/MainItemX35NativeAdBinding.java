/*
 * Binds the main_item_x35_native_ad layout, whose CardView root must hold one FrameLayout child
 * with ID native_ad_container. inflate builds the views and bind checks for that child before
 * building the holder.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35NativeAdBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final FrameLayout nativeAdContainer;

    private MainItemX35NativeAdBinding(@NonNull CardView rootView,
                                       @NonNull FrameLayout nativeAdContainer) {
        this.rootView = rootView;
        this.nativeAdContainer = nativeAdContainer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemX35NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemX35NativeAdBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the CardView root comes back rather than the parent.
        // Attaching happens only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.main_item_x35_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemX35NativeAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.native_ad_container;
            FrameLayout nativeAdContainer = rootView.findViewById(id);
            if (nativeAdContainer == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CardView. The same object is what
            // getRoot returns.
            return new MainItemX35NativeAdBinding((CardView) rootView, nativeAdContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
