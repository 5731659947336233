/*
 * Holds typed references to the views of the dialog_preview_cloud_promotion layout: a CheckBox,
 * two ImageViews and a TextView under a ConstraintLayout root. bind resolves the four views by ID
 * and throws on the first one missing. The inflate overloads inflate the layout and finish in
 * bind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class DialogPreviewCloudPromotionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbNoTips;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCountdown;

    /**
     * Private, so instances exist only once bind has found all four views.
     */
    private DialogPreviewCloudPromotionBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbNoTips, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
            @NonNull TextView tvCountdown) {
        this.rootView = rootView;
        this.cbNoTips = cbNoTips;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.tvCountdown = tvCountdown;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPreviewCloudPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller gets a root with no container
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPreviewCloudPromotionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the method returns the layout root; the parent, if given,
        // supplies layout parameters, and attaching is done below, where a null parent would
        // throw.
        View root = inflater.inflate(R.layout.dialog_preview_cloud_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPreviewCloudPromotionBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its ID to id before searching, so a missing iv_close, for example,
        // breaks out with id equal to R.id.iv_close and the message names that view; lookups run
        // cb_no_tips, iv_bg, iv_close, tv_countdown.
        missingId: {
            id = R.id.cb_no_tips;
            CheckBox cbNoTips = (CheckBox) rootView.findViewById(id);
            if (cbNoTips == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView tvCountdown = (TextView) rootView.findViewById(id);
            if (tvCountdown == null) {
                break missingId;
            }

            return new DialogPreviewCloudPromotionBinding((ConstraintLayout) rootView, cbNoTips,
                    ivBg, ivClose, tvCountdown);
        }
        // The resource name replaces the bare integer in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
