/*
 * Wraps the tip dialog layout as a view binding: a ConstraintLayout root with a content frame,
 * four text views and two divider views. inflate builds the tree and bind checks that all seven
 * children exist before the private constructor stores them. Because bind returns from inside a
 * labelled block, the exception after it is reached only when a lookup comes back null. The
 * binding keeps no other state beyond these final references.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class MaterialTipDialogLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvNegative;
    @NonNull
    public final TextView tvPositive;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vHDividerLine;
    @NonNull
    public final View vVDividerLine;

    private MaterialTipDialogLayoutBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull FrameLayout flContent, @NonNull TextView tvContent, @NonNull TextView tvNegative,
                                           @NonNull TextView tvPositive, @NonNull TextView tvTitle, @NonNull View vHDividerLine,
                                           @NonNull View vVDividerLine) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.tvContent = tvContent;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
        this.vHDividerLine = vHDividerLine;
        this.vVDividerLine = vVDividerLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached for the caller to place, for
        // example as a dialog's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while passing false lets the inflater create layout params for the
        // root without adding it; the addView below does the adding and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.material_tip_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaterialTipDialogLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // id changes before each lookup, so at a break it holds the first missing id. For example,
        // if fl_content, tv_content and tv_negative are found but tv_positive is not, the loop of
        // checks stops there and the message names tv_positive, even if later views are also
        // absent.
        missingId: {
            id = R.id.fl_content;
            FrameLayout flContent = rootView.findViewById(id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_negative;
            TextView tvNegative = rootView.findViewById(id);
            if (tvNegative == null) {
                break missingId;
            }

            id = R.id.tv_positive;
            TextView tvPositive = rootView.findViewById(id);
            if (tvPositive == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both dividers are plain Views, so any view type with these ids satisfies the lookup.
            id = R.id.v_h_divider_line;
            View vHDividerLine = rootView.findViewById(id);
            if (vHDividerLine == null) {
                break missingId;
            }

            id = R.id.v_v_divider_line;
            View vVDividerLine = rootView.findViewById(id);
            if (vVDividerLine == null) {
                break missingId;
            }

            // The cast needs the view passed to bind to be a ConstraintLayout, otherwise
            // ClassCastException is thrown after all seven children were found.
            return new MaterialTipDialogLayoutBinding((ConstraintLayout) rootView, flContent, tvContent,
                    tvNegative, tvPositive, tvTitle, vHDividerLine, vVDividerLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
