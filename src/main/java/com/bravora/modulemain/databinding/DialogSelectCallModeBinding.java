/*
 * Holds typed references to the three text views of the dialog_select_call_mode layout inside a
 * LinearLayout root. bind looks each one up by ID and throws on the first absent one. The inflate
 * overloads inflate the layout and end in bind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class DialogSelectCallModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView cancelTv;

    @NonNull
    public final AppCompatTextView videoCallTv;

    @NonNull
    public final AppCompatTextView voiceCallTv;

    /**
     * Private, so each instance comes from bind with all three views found.
     */
    private DialogSelectCallModeBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView videoCallTv,
            @NonNull AppCompatTextView voiceCallTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.videoCallTv = videoCallTv;
        this.voiceCallTv = voiceCallTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectCallModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectCallModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout root, then attaches by hand if
        // asked; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_select_call_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectCallModeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run cancel_tv, video_call_tv, voice_call_tv; since id is set before each one, a
        // break leaves it naming the first of these that is absent.
        missingId: {
            id = R.id.cancel_tv;
            AppCompatTextView cancelTv = (AppCompatTextView) rootView.findViewById(id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.video_call_tv;
            AppCompatTextView videoCallTv = (AppCompatTextView) rootView.findViewById(id);
            if (videoCallTv == null) {
                break missingId;
            }

            id = R.id.voice_call_tv;
            AppCompatTextView voiceCallTv = (AppCompatTextView) rootView.findViewById(id);
            if (voiceCallTv == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new DialogSelectCallModeBinding((LinearLayout) rootView, cancelTv, videoCallTv,
                    voiceCallTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
