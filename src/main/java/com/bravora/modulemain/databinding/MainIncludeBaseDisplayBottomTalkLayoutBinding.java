/*
 * Binds the views of the talk bottom bar layout to typed fields, with the same shape as the
 * talk_lan binding but IDs without the trailing 1. Both inflate methods funnel into bind, which
 * checks six child IDs in a fixed order and uses the root as the container field. bind either
 * returns a fully populated instance or throws naming the first ID it could not find. Because the
 * constructor is private, instances are created only after all lookups pass.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainIncludeBaseDisplayBottomTalkLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView displayTalkHangupIv;

    @NonNull
    public final LinearLayout displayTalkHangupLl;

    @NonNull
    public final TextView displayTalkHangupTv;

    /**
     * Holds the root LinearLayout itself rather than a child found by ID.
     */
    @NonNull
    public final LinearLayout displayTalkLl;

    @NonNull
    public final ImageView displayTalkTalkIv;

    @NonNull
    public final LinearLayout displayTalkTalkLl;

    @NonNull
    public final TextView displayTalkTalkTv;

    private MainIncludeBaseDisplayBottomTalkLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView displayTalkHangupIv, @NonNull LinearLayout displayTalkHangupLl,
            @NonNull TextView displayTalkHangupTv, @NonNull LinearLayout displayTalkLl,
            @NonNull ImageView displayTalkTalkIv, @NonNull LinearLayout displayTalkTalkLl,
            @NonNull TextView displayTalkTalkTv) {
        this.rootView = rootView;
        this.displayTalkHangupIv = displayTalkHangupIv;
        this.displayTalkHangupLl = displayTalkHangupLl;
        this.displayTalkHangupTv = displayTalkHangupTv;
        this.displayTalkLl = displayTalkLl;
        this.displayTalkTalkIv = displayTalkTalkIv;
        this.displayTalkTalkLl = displayTalkTalkLl;
        this.displayTalkTalkTv = displayTalkTalkTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for callers with no container; the result is unattached and has no
     * parent-derived layout params.
     */
    @NonNull
    public static MainIncludeBaseDisplayBottomTalkLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomTalkLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params here; attachToParent is applied by hand
        // afterwards so bind always receives the inflated root.
        View root = inflater.inflate(R.layout.main_include_base_display_bottom_talk_layout, parent, false);
        // With attachToParent true and a null parent, addView throws before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomTalkLayoutBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // Lookups run in this order and stop at the first null, so when several IDs are missing
        // only the earliest in this sequence is reported.
        missingId: {
            id = R.id.display_talk_hangup_iv;
            ImageView displayTalkHangupIv = rootView.findViewById(id);
            if (displayTalkHangupIv == null) {
                break missingId;
            }

            id = R.id.display_talk_hangup_ll;
            LinearLayout displayTalkHangupLl = rootView.findViewById(id);
            if (displayTalkHangupLl == null) {
                break missingId;
            }

            id = R.id.display_talk_hangup_tv;
            TextView displayTalkHangupTv = rootView.findViewById(id);
            if (displayTalkHangupTv == null) {
                break missingId;
            }

            // A cast of the root, not a lookup; a root of another type throws ClassCastException
            // here, skipping the missing-ID path.
            LinearLayout displayTalkLl = (LinearLayout) rootView;

            id = R.id.display_talk_talk_iv;
            ImageView displayTalkTalkIv = rootView.findViewById(id);
            if (displayTalkTalkIv == null) {
                break missingId;
            }

            id = R.id.display_talk_talk_ll;
            LinearLayout displayTalkTalkLl = rootView.findViewById(id);
            if (displayTalkTalkLl == null) {
                break missingId;
            }

            id = R.id.display_talk_talk_tv;
            TextView displayTalkTalkTv = rootView.findViewById(id);
            if (displayTalkTalkTv == null) {
                break missingId;
            }

            return new MainIncludeBaseDisplayBottomTalkLayoutBinding((LinearLayout) rootView,
                    displayTalkHangupIv, displayTalkHangupLl, displayTalkHangupTv, displayTalkLl,
                    displayTalkTalkIv, displayTalkTalkLl, displayTalkTalkTv);
        }
        // id still holds the failing ID from the last assignment before the break, and
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
