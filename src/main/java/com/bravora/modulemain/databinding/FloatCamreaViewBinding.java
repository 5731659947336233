/*
 * Holds typed references to the float_camrea_view layout: a ShadowLayout root, an
 * AppCompatImageView and a CameraX PreviewView. Inflation hands the new root to bind, which looks
 * both children up once and throws a NullPointerException naming the first id it cannot find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.bravora.modulemain.R;

public final class FloatCamreaViewBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final AppCompatImageView disableCameraView;

    @NonNull
    public final PreviewView preview;

    /**
     * Called only from bind, once both children are known to be non-null.
     */
    private FloatCamreaViewBinding(@NonNull ShadowLayout rootView,
            @NonNull AppCompatImageView disableCameraView, @NonNull PreviewView preview) {
        this.rootView = rootView;
        this.disableCameraView = disableCameraView;
        this.preview = preview;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatCamreaViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatCamreaViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout params but not attached, so the view returned is
        // the ShadowLayout root itself.
        View root = inflater.inflate(R.layout.float_camrea_view, parent, false);
        // Passing true with a null parent fails here on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view must be the ShadowLayout itself; any other type makes the cast at
     * construction throw ClassCastException.
     */
    @NonNull
    public static FloatCamreaViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // disable_camera_view is looked up before preview, so when both are absent the error
            // names disable_camera_view.
            id = R.id.disable_camera_view;
            AppCompatImageView disableCameraView = rootView.findViewById(id);
            if (disableCameraView == null) {
                break missingId;
            }

            id = R.id.preview;
            PreviewView preview = rootView.findViewById(id);
            if (preview == null) {
                break missingId;
            }

            return new FloatCamreaViewBinding((ShadowLayout) rootView, disableCameraView, preview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
