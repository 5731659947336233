/*
 * Wraps the guide-list layout, whose root must be a NestedScrollView, and holds typed references
 * to its image view and inner linear layout. Both inflate overloads end in bind, which looks up
 * each required view by id and fails at once if any is missing.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class X35MainActivityGuideListBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final LinearLayout rootLl;

    private X35MainActivityGuideListBinding(@NonNull NestedScrollView rootView,
                                            @NonNull ImageView ivPic, @NonNull LinearLayout rootLl) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.rootLl = rootLl;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static X35MainActivityGuideListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static X35MainActivityGuideListBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout's own root, then
        // attaches by hand. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.x35_main_activity_guide_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static X35MainActivityGuideListBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out with id still holding the missing
        // view's id, so a single error path serves every view.
        missingId: {
            id = R.id.iv_pic;
            ImageView ivPic = rootView.findViewById(id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.root_ll;
            LinearLayout rootLl = rootView.findViewById(id);
            if (rootLl == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a NestedScrollView.
            return new X35MainActivityGuideListBinding((NestedScrollView) rootView, ivPic, rootLl);
        }
        // Turns the numeric id into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
