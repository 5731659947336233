/*
 * Wraps the common tip dialog layout as a view binding: a LinearLayout root holding five TextViews
 * for title, content, a line and two buttons. The two inflate overloads produce the view tree and
 * pass it to bind. bind finds each child by id in a fixed order and builds the binding only when
 * all are present. A missing child ends in a NullPointerException naming it.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class ShowTipCommonDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;
    @NonNull
    public final TextView conmitBtn;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView line;
    @NonNull
    public final TextView title;

    private ShowTipCommonDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
                                       @NonNull TextView conmitBtn, @NonNull TextView content, @NonNull TextView line,
                                       @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.conmitBtn = conmitBtn;
        this.content = content;
        this.line = line;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowTipCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShowTipCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout params only; attaching happens in the addView below,
        // which requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.show_tip_common_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowTipCommonDialogBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // id is set ahead of each lookup, so a break leaves it on the failing view and the code
        // after the block runs only then. For example, if cancel_btn and conmit_btn are found but
        // content is not, the message reports content and the later line and title are never
        // looked up.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.conmit_btn;
            TextView conmitBtn = rootView.findViewById(id);
            if (conmitBtn == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.line;
            // line is looked up as a TextView, so the view with this id must be a TextView for the
            // assignment to succeed.
            TextView line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; any other root type throws ClassCastException after
            // every child has been found.
            return new ShowTipCommonDialogBinding((LinearLayout) rootView, cancelBtn, conmitBtn, content,
                    line, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
