/*
 * Binds a ConstraintLayout help pop-up with a Button, an ImageView and two text views. The inflate
 * overloads create the root unattached, attach it to the parent only when asked, and pass it to
 * bind. bind finds the four children in order and builds the binding, or throws naming the first
 * missing ID.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class PtzProHelpPopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button ptzProHelpConfirm;

    @NonNull
    public final TextView ptzProHelpDec;

    @NonNull
    public final ImageView ptzProHelpIv;

    @NonNull
    public final TextView ptzProHelpTitle;

    private PtzProHelpPopBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button ptzProHelpConfirm, @NonNull TextView ptzProHelpDec,
            @NonNull ImageView ptzProHelpIv, @NonNull TextView ptzProHelpTitle) {
        this.rootView = rootView;
        this.ptzProHelpConfirm = ptzProHelpConfirm;
        this.ptzProHelpDec = ptzProHelpDec;
        this.ptzProHelpIv = ptzProHelpIv;
        this.ptzProHelpTitle = ptzProHelpTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PtzProHelpPopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached anywhere and gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtzProHelpPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps attachment under this method's control, so bind receives the
        // pop-up's own root rather than the parent.
        View root = inflater.inflate(R.layout.ptz_pro_help_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PtzProHelpPopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run confirm, dec, iv, title; if ptz_pro_help_iv is missing, id ends as
        // R.id.ptz_pro_help_iv and ptz_pro_help_title is never searched.
        missingId: {
            id = R.id.ptz_pro_help_confirm;
            Button ptzProHelpConfirm = rootView.findViewById(id);
            if (ptzProHelpConfirm == null) {
                break missingId;
            }

            id = R.id.ptz_pro_help_dec;
            TextView ptzProHelpDec = rootView.findViewById(id);
            if (ptzProHelpDec == null) {
                break missingId;
            }

            id = R.id.ptz_pro_help_iv;
            ImageView ptzProHelpIv = rootView.findViewById(id);
            if (ptzProHelpIv == null) {
                break missingId;
            }

            id = R.id.ptz_pro_help_title;
            TextView ptzProHelpTitle = rootView.findViewById(id);
            if (ptzProHelpTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root that was inflated or passed in is
            // not a ConstraintLayout.
            return new PtzProHelpPopBinding((ConstraintLayout) rootView, ptzProHelpConfirm,
                    ptzProHelpDec, ptzProHelpIv, ptzProHelpTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
