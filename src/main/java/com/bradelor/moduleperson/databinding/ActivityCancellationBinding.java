/*
 * Holds typed references to every view of the activity_cancellation layout. inflate creates the
 * view tree and passes it to bind. bind finds each required id in a fixed order and, at the first
 * one it cannot find, leaves a labeled block and throws a NullPointerException naming that id.
 * Only bind calls the private constructor, so a returned binding has every field set.
 */
package com.bradelor.moduleperson.databinding;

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

import com.bradelor.moduleperson.R;

/**
 * Each public field is one view from the layout; the root ConstraintLayout is reached only through
 * getRoot.
 */
public final class ActivityCancellationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button cancellationBtn;

    @NonNull
    public final TextView cancellationText;

    @NonNull
    public final TextView cancellationText1;

    @NonNull
    public final TextView cancellationText2;

    @NonNull
    public final TextView cancellationText3;

    @NonNull
    public final TextView cancellationText4;

    @NonNull
    public final TextView cancellationText5;

    @NonNull
    public final TextView cancellationText6;

    @NonNull
    public final ImageView cancellationWarningIv;

    @NonNull
    public final ImageView commonTitleBackIv;

    @NonNull
    public final TextView commonTitleTv;

    @NonNull
    public final View viewDot4;

    @NonNull
    public final View viewDot5;

    @NonNull
    public final View viewDot6;

    /**
     * Private, so bind, which has already checked every view for null, is the only way to build an
     * instance.
     */
    private ActivityCancellationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button cancellationBtn, @NonNull TextView cancellationText,
            @NonNull TextView cancellationText1, @NonNull TextView cancellationText2,
            @NonNull TextView cancellationText3, @NonNull TextView cancellationText4,
            @NonNull TextView cancellationText5, @NonNull TextView cancellationText6,
            @NonNull ImageView cancellationWarningIv, @NonNull ImageView commonTitleBackIv,
            @NonNull TextView commonTitleTv, @NonNull View viewDot4, @NonNull View viewDot5,
            @NonNull View viewDot6) {
        this.rootView = rootView;
        this.cancellationBtn = cancellationBtn;
        this.cancellationText = cancellationText;
        this.cancellationText1 = cancellationText1;
        this.cancellationText2 = cancellationText2;
        this.cancellationText3 = cancellationText3;
        this.cancellationText4 = cancellationText4;
        this.cancellationText5 = cancellationText5;
        this.cancellationText6 = cancellationText6;
        this.cancellationWarningIv = cancellationWarningIv;
        this.commonTitleBackIv = commonTitleBackIv;
        this.commonTitleTv = commonTitleTv;
        this.viewDot4 = viewDot4;
        this.viewDot5 = viewDot5;
        this.viewDot6 = viewDot6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed here even when attaching, so the parent only supplies layout params. The
        // root is added by hand below, which requires parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCancellationBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names exactly the view that was
        // missing.
        int id;
        // A break from any check jumps past the return to the throw below.
        missingId: {
            // Lookups run in field order and stop at the first missing view. If both
            // cancellation_text_2 and view_dot_6 were absent, only cancellation_text_2 would be
            // reported.
            id = R.id.cancellation_btn;
            Button cancellationBtn = rootView.findViewById(id);
            if (cancellationBtn == null) {
                break missingId;
            }

            id = R.id.cancellation_text;
            TextView cancellationText = rootView.findViewById(id);
            if (cancellationText == null) {
                break missingId;
            }

            id = R.id.cancellation_text_1;
            TextView cancellationText1 = rootView.findViewById(id);
            if (cancellationText1 == null) {
                break missingId;
            }

            id = R.id.cancellation_text_2;
            TextView cancellationText2 = rootView.findViewById(id);
            if (cancellationText2 == null) {
                break missingId;
            }

            id = R.id.cancellation_text_3;
            TextView cancellationText3 = rootView.findViewById(id);
            if (cancellationText3 == null) {
                break missingId;
            }

            id = R.id.cancellation_text_4;
            TextView cancellationText4 = rootView.findViewById(id);
            if (cancellationText4 == null) {
                break missingId;
            }

            id = R.id.cancellation_text_5;
            TextView cancellationText5 = rootView.findViewById(id);
            if (cancellationText5 == null) {
                break missingId;
            }

            id = R.id.cancellation_text_6;
            TextView cancellationText6 = rootView.findViewById(id);
            if (cancellationText6 == null) {
                break missingId;
            }

            id = R.id.cancellation_warning_iv;
            ImageView cancellationWarningIv = rootView.findViewById(id);
            if (cancellationWarningIv == null) {
                break missingId;
            }

            id = R.id.common_title_back_iv;
            ImageView commonTitleBackIv = rootView.findViewById(id);
            if (commonTitleBackIv == null) {
                break missingId;
            }

            id = R.id.common_title_tv;
            TextView commonTitleTv = rootView.findViewById(id);
            if (commonTitleTv == null) {
                break missingId;
            }

            id = R.id.view_dot_4;
            View viewDot4 = rootView.findViewById(id);
            if (viewDot4 == null) {
                break missingId;
            }

            id = R.id.view_dot_5;
            View viewDot5 = rootView.findViewById(id);
            if (viewDot5 == null) {
                break missingId;
            }

            id = R.id.view_dot_6;
            View viewDot6 = rootView.findViewById(id);
            if (viewDot6 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view tree whose root is another
            // type fails with ClassCastException here.
            return new ActivityCancellationBinding((ConstraintLayout) rootView, cancellationBtn,
                    cancellationText, cancellationText1, cancellationText2, cancellationText3,
                    cancellationText4, cancellationText5, cancellationText6, cancellationWarningIv,
                    commonTitleBackIv, commonTitleTv, viewDot4, viewDot5, viewDot6);
        }
        // getResourceName returns the full "package:type/entry" form, e.g.
        // "com.bradelor.moduleperson:id/view_dot_6".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends binding with an exception rather than a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
