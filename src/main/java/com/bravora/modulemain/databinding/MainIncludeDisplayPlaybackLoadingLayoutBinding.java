/*
 * Binds the playback-loading layout: a FrameLayout root holding an ImageView, a LinearLayout and a
 * TextView. bind finds the three children by id and passes them to the private constructor, and
 * the inflate overloads feed it freshly inflated views. Unlike the other bindings, the root is not
 * also exposed as a public field.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainIncludeDisplayPlaybackLoadingLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView loadingIv;

    @NonNull
    public final LinearLayout loadingLl;

    @NonNull
    public final TextView loadingTv;

    private MainIncludeDisplayPlaybackLoadingLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView loadingIv, @NonNull LinearLayout loadingLl,
            @NonNull TextView loadingTv) {
        this.rootView = rootView;
        this.loadingIv = loadingIv;
        this.loadingLl = loadingLl;
        this.loadingTv = loadingTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainIncludeDisplayPlaybackLoadingLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainIncludeDisplayPlaybackLoadingLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation so the returned view is the layout root; the parent only
        // sets layout params, and attaching happens below if asked.
        View root = inflater.inflate(R.layout.main_include_display_playback_loading_layout, parent, false);
        // Needs a non-null parent whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainIncludeDisplayPlaybackLoadingLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so a break reports exactly which child was absent.
        int id;
        missingId: {
            // Lookups run in the order loading_iv, loading_ll, loading_tv, and the first absent id
            // is the one reported.
            id = R.id.loading_iv;
            ImageView loadingIv = rootView.findViewById(id);
            if (loadingIv == null) {
                break missingId;
            }

            id = R.id.loading_ll;
            LinearLayout loadingLl = rootView.findViewById(id);
            if (loadingLl == null) {
                break missingId;
            }

            id = R.id.loading_tv;
            TextView loadingTv = rootView.findViewById(id);
            if (loadingTv == null) {
                break missingId;
            }

            // The root is cast only here, after all three lookups succeed, so a root that is not a
            // FrameLayout still gets its children checked first.
            return new MainIncludeDisplayPlaybackLoadingLayoutBinding((FrameLayout) rootView, loadingIv,
                    loadingLl, loadingTv);
        }
        // Builds the message from the full resource name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
