/*
 * Wraps the bottom door-bell control strip layout. inflate() builds the view tree from the layout
 * resource and passes it to bind(), which looks up the hang-up, talk and voice frames and their
 * icons and keeps them in final fields. Callers reach the views through these fields and place the
 * tree through getRoot(). The root LinearLayout is stored twice, as rootView and as
 * displayDoorBellLl.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainIncludeBaseDisplayBottomDoorBellLayoutBinding implements ViewBinding {
    /**
     * Same object as displayDoorBellLl; both come from the one view given to bind().
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout displayDoorBellHangUpFl;

    @NonNull
    public final ImageView displayDoorBellHangUpIv;

    @NonNull
    public final LinearLayout displayDoorBellLl;

    @NonNull
    public final FrameLayout displayDoorBellTalkFl;

    @NonNull
    public final ImageView displayDoorBellTalkIv;

    @NonNull
    public final FrameLayout displayDoorBellVoiceFl;

    @NonNull
    public final ImageView displayDoorBellVoiceIv;

    /**
     * Private, so instances come only from bind(), after every argument was checked for null.
     */
    private MainIncludeBaseDisplayBottomDoorBellLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout displayDoorBellHangUpFl, @NonNull ImageView displayDoorBellHangUpIv,
            @NonNull LinearLayout displayDoorBellLl, @NonNull FrameLayout displayDoorBellTalkFl,
            @NonNull ImageView displayDoorBellTalkIv, @NonNull FrameLayout displayDoorBellVoiceFl,
            @NonNull ImageView displayDoorBellVoiceIv) {
        this.rootView = rootView;
        this.displayDoorBellHangUpFl = displayDoorBellHangUpFl;
        this.displayDoorBellHangUpIv = displayDoorBellHangUpIv;
        this.displayDoorBellLl = displayDoorBellLl;
        this.displayDoorBellTalkFl = displayDoorBellTalkFl;
        this.displayDoorBellTalkIv = displayDoorBellTalkIv;
        this.displayDoorBellVoiceFl = displayDoorBellVoiceFl;
        this.displayDoorBellVoiceIv = displayDoorBellVoiceIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument form with a null parent and no attach, so the tree stays detached.
     */
    @NonNull
    public static MainIncludeBaseDisplayBottomDoorBellLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomDoorBellLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even with a parent, which then only supplies layout params;
        // attaching is left to the addView below.
        View root = inflater.inflate(R.layout.main_include_base_display_bottom_door_bell_layout, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomDoorBellLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the ID of the view that was not found.
        int id;
        // A break skips the return and reaches the throw; with several views missing, only the
        // first in this lookup order is reported.
        missingId: {
            id = R.id.display_door_bell_hang_up_fl;
            FrameLayout displayDoorBellHangUpFl = rootView.findViewById(id);
            if (displayDoorBellHangUpFl == null) {
                break missingId;
            }

            id = R.id.display_door_bell_hang_up_iv;
            ImageView displayDoorBellHangUpIv = rootView.findViewById(id);
            if (displayDoorBellHangUpIv == null) {
                break missingId;
            }

            // The root is cast, not looked up; a root that is not a LinearLayout throws
            // ClassCastException here, before the talk and voice lookups run.
            LinearLayout displayDoorBellLl = (LinearLayout) rootView;

            id = R.id.display_door_bell_talk_fl;
            FrameLayout displayDoorBellTalkFl = rootView.findViewById(id);
            if (displayDoorBellTalkFl == null) {
                break missingId;
            }

            id = R.id.display_door_bell_talk_iv;
            ImageView displayDoorBellTalkIv = rootView.findViewById(id);
            if (displayDoorBellTalkIv == null) {
                break missingId;
            }

            id = R.id.display_door_bell_voice_fl;
            FrameLayout displayDoorBellVoiceFl = rootView.findViewById(id);
            if (displayDoorBellVoiceFl == null) {
                break missingId;
            }

            id = R.id.display_door_bell_voice_iv;
            ImageView displayDoorBellVoiceIv = rootView.findViewById(id);
            if (displayDoorBellVoiceIv == null) {
                break missingId;
            }

            return new MainIncludeBaseDisplayBottomDoorBellLayoutBinding((LinearLayout) rootView,
                    displayDoorBellHangUpFl, displayDoorBellHangUpIv, displayDoorBellLl,
                    displayDoorBellTalkFl, displayDoorBellTalkIv, displayDoorBellVoiceFl,
                    displayDoorBellVoiceIv);
        }
        // getResourceName gives the package:type/entry name, e.g. one ending in
        // id/display_door_bell_talk_iv when the talk icon is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
