/*
 * Binds a layout whose root is a FrameLayout with no child views exposed, so the binding carries
 * only that root. Both inflate paths end in bind, which makes no view lookups.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

import java.util.Objects;

public final class PopupAlertMessageTimezoneTipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private PopupAlertMessageTimezoneTipBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupAlertMessageTimezoneTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupAlertMessageTimezoneTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_alert_message_timezone_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupAlertMessageTimezoneTipBinding bind(@NonNull View rootView) {
        // With no children to look up, the only check is that a root was given; a null root fails
        // with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a FrameLayout throws ClassCastException here.
        return new PopupAlertMessageTimezoneTipBinding((FrameLayout) rootView);
    }
}
