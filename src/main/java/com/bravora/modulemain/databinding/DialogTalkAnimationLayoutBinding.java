/*
 * Holds typed references to the dialog_talk_animation_layout views: the FrameLayout root, exposed
 * both by getRoot and as displayTalkFl, and one ImageView. bind finds the image by ID and throws
 * if it is absent. Both inflate overloads inflate the layout and pass it to bind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class DialogTalkAnimationLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final FrameLayout displayTalkFl;

    @NonNull
    public final ImageView displayTalkIv;

    private DialogTalkAnimationLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout displayTalkFl, @NonNull ImageView displayTalkIv) {
        this.rootView = rootView;
        this.displayTalkFl = displayTalkFl;
        this.displayTalkIv = displayTalkIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTalkAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTalkAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the layout root is returned; when attachToParent is true the root
        // is added below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_talk_animation_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTalkAnimationLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root itself, so only display_talk_iv can be missing; the cast throws
            // ClassCastException if the root is not a FrameLayout.
            FrameLayout displayTalkFl = (FrameLayout) rootView;

            id = R.id.display_talk_iv;
            ImageView displayTalkIv = (ImageView) rootView.findViewById(id);
            if (displayTalkIv == null) {
                break missingId;
            }

            return new DialogTalkAnimationLayoutBinding((FrameLayout) rootView, displayTalkFl,
                    displayTalkIv);
        }
        // Only reachable with id set to R.id.display_talk_iv, so this message always names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
