/*
 * Wraps the door-bell talking indicator layout, whose FrameLayout root holds an icon and a text
 * view. inflate() builds the tree and bind() resolves the two children, failing with the missing
 * view's resource name if either is absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainIncludeBaseDisplayBottomDoorBellTopLayoutBinding implements ViewBinding {
    /**
     * Same object as displayDoorBellTalkingFl.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout displayDoorBellTalkingFl;

    @NonNull
    public final ImageView displayDoorBellTalkingIv;

    @NonNull
    public final TextView displayDoorBellTalkingTv;

    private MainIncludeBaseDisplayBottomDoorBellTopLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout displayDoorBellTalkingFl, @NonNull ImageView displayDoorBellTalkingIv,
            @NonNull TextView displayDoorBellTalkingTv) {
        this.rootView = rootView;
        this.displayDoorBellTalkingFl = displayDoorBellTalkingFl;
        this.displayDoorBellTalkingIv = displayDoorBellTalkingIv;
        this.displayDoorBellTalkingTv = displayDoorBellTalkingTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomDoorBellTopLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Builds the tree detached, with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomDoorBellTopLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the parent, if any, only supplies
        // layout params, and addView below attaches on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.main_include_base_display_bottom_door_bell_top_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomDoorBellTopLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID being searched for, so the code after the block can name the one that was
        // not found.
        int id;
        missingId: {
            // The root is cast rather than looked up, so this runs first and throws
            // ClassCastException if the root is not a FrameLayout, before any child is checked.
            FrameLayout displayDoorBellTalkingFl = (FrameLayout) rootView;

            id = R.id.display_door_bell_talking_iv;
            ImageView displayDoorBellTalkingIv = rootView.findViewById(id);
            if (displayDoorBellTalkingIv == null) {
                break missingId;
            }

            id = R.id.display_door_bell_talking_tv;
            TextView displayDoorBellTalkingTv = rootView.findViewById(id);
            if (displayDoorBellTalkingTv == null) {
                break missingId;
            }

            return new MainIncludeBaseDisplayBottomDoorBellTopLayoutBinding((FrameLayout) rootView,
                    displayDoorBellTalkingFl, displayDoorBellTalkingIv, displayDoorBellTalkingTv);
        }
        // For example, if the text view is absent, id was last set to
        // R.id.display_door_bell_talking_tv and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
