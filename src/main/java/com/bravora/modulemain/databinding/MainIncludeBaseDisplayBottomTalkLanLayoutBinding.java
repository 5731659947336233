/*
 * Binds the views of the talk_lan bottom bar layout to typed fields so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves six child views by ID and reuses the root itself as the container field. The private
 * constructor only stores what bind found, so every field of an instance refers to a view that was
 * present.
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

public final class MainIncludeBaseDisplayBottomTalkLanLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView displayTalkHangupIv1;

    @NonNull
    public final LinearLayout displayTalkHangupLl1;

    @NonNull
    public final TextView displayTalkHangupTv1;

    /**
     * Not looked up by ID: bind fills it with the root view itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout displayTalkLanLl;

    @NonNull
    public final ImageView displayTalkTalkIv1;

    @NonNull
    public final LinearLayout displayTalkTalkLl1;

    @NonNull
    public final TextView displayTalkTalkTv1;

    private MainIncludeBaseDisplayBottomTalkLanLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView displayTalkHangupIv1, @NonNull LinearLayout displayTalkHangupLl1,
            @NonNull TextView displayTalkHangupTv1, @NonNull LinearLayout displayTalkLanLl,
            @NonNull ImageView displayTalkTalkIv1, @NonNull LinearLayout displayTalkTalkLl1,
            @NonNull TextView displayTalkTalkTv1) {
        this.rootView = rootView;
        this.displayTalkHangupIv1 = displayTalkHangupIv1;
        this.displayTalkHangupLl1 = displayTalkHangupLl1;
        this.displayTalkHangupTv1 = displayTalkHangupTv1;
        this.displayTalkLanLl = displayTalkLanLl;
        this.displayTalkTalkIv1 = displayTalkTalkIv1;
        this.displayTalkTalkLl1 = displayTalkTalkLl1;
        this.displayTalkTalkTv1 = displayTalkTalkTv1;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static MainIncludeBaseDisplayBottomTalkLanLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomTalkLanLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater build layout params
        // suited to that parent without adding the view; attaching is done separately below.
        View root = inflater.inflate(R.layout.main_include_base_display_bottom_talk_lan_layout, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomTalkLanLayoutBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // Each break leaves id holding the ID whose lookup failed, so the code after the block can
        // name it; reaching the return means every lookup succeeded.
        missingId: {
            id = R.id.display_talk_hangup_iv1;
            ImageView displayTalkHangupIv1 = rootView.findViewById(id);
            if (displayTalkHangupIv1 == null) {
                break missingId;
            }

            id = R.id.display_talk_hangup_ll1;
            LinearLayout displayTalkHangupLl1 = rootView.findViewById(id);
            if (displayTalkHangupLl1 == null) {
                break missingId;
            }

            id = R.id.display_talk_hangup_tv1;
            TextView displayTalkHangupTv1 = rootView.findViewById(id);
            if (displayTalkHangupTv1 == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so a root that is not a LinearLayout
            // fails here with ClassCastException instead of the missing-view exception.
            LinearLayout displayTalkLanLl = (LinearLayout) rootView;

            id = R.id.display_talk_talk_iv1;
            ImageView displayTalkTalkIv1 = rootView.findViewById(id);
            if (displayTalkTalkIv1 == null) {
                break missingId;
            }

            id = R.id.display_talk_talk_ll1;
            LinearLayout displayTalkTalkLl1 = rootView.findViewById(id);
            if (displayTalkTalkLl1 == null) {
                break missingId;
            }

            id = R.id.display_talk_talk_tv1;
            TextView displayTalkTalkTv1 = rootView.findViewById(id);
            if (displayTalkTalkTv1 == null) {
                break missingId;
            }

            return new MainIncludeBaseDisplayBottomTalkLanLayoutBinding((LinearLayout) rootView,
                    displayTalkHangupIv1, displayTalkHangupLl1, displayTalkHangupTv1,
                    displayTalkLanLl, displayTalkTalkIv1, displayTalkTalkLl1, displayTalkTalkTv1);
        }
        // Example: if display_talk_hangup_ll1 is absent, the first hangup check passes, the second
        // breaks, id still holds R.id.display_talk_hangup_ll1, and the message carries its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
