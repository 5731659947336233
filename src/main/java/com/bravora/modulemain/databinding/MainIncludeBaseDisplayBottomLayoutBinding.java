/*
 * Wraps the bottom action bar layout, a LinearLayout root with four action slots named one to
 * four, each having a LinearLayout, an ImageView and a TextView. inflate() builds the view tree
 * from the layout resource and passes its root to bind(), which finds all twelve slot views by ID
 * and stores them, with the root, in final fields. If any is missing, bind() throws with the
 * resource name of the first one not found. Callers use the fields to reach each slot's views and
 * getRoot() to place the bar.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainIncludeBaseDisplayBottomLayoutBinding implements ViewBinding {
    /**
     * Same object as displayBottomActionLl; the root is exposed under both names.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields follow the alphabetical order of their names (four, one, three, two), not slot order;
     * the constructor and bind() use the same order, so keep the three in step when adding a view.
     */
    @NonNull
    public final ImageView displayBottomActionFourIv;

    @NonNull
    public final LinearLayout displayBottomActionFourLl;

    @NonNull
    public final TextView displayBottomActionFourTv;

    @NonNull
    public final LinearLayout displayBottomActionLl;

    @NonNull
    public final ImageView displayBottomActionOneIv;

    @NonNull
    public final LinearLayout displayBottomActionOneLl;

    @NonNull
    public final TextView displayBottomActionOneTv;

    @NonNull
    public final ImageView displayBottomActionThreeIv;

    @NonNull
    public final LinearLayout displayBottomActionThreeLl;

    @NonNull
    public final TextView displayBottomActionThreeTv;

    @NonNull
    public final ImageView displayBottomActionTwoIv;

    @NonNull
    public final LinearLayout displayBottomActionTwoLl;

    @NonNull
    public final TextView displayBottomActionTwoTv;

    /**
     * Private; only bind() calls it, after every argument has been found non-null.
     */
    private MainIncludeBaseDisplayBottomLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView displayBottomActionFourIv,
            @NonNull LinearLayout displayBottomActionFourLl,
            @NonNull TextView displayBottomActionFourTv,
            @NonNull LinearLayout displayBottomActionLl, @NonNull ImageView displayBottomActionOneIv,
            @NonNull LinearLayout displayBottomActionOneLl,
            @NonNull TextView displayBottomActionOneTv,
            @NonNull ImageView displayBottomActionThreeIv,
            @NonNull LinearLayout displayBottomActionThreeLl,
            @NonNull TextView displayBottomActionThreeTv,
            @NonNull ImageView displayBottomActionTwoIv,
            @NonNull LinearLayout displayBottomActionTwoLl,
            @NonNull TextView displayBottomActionTwoTv) {
        this.rootView = rootView;
        this.displayBottomActionFourIv = displayBottomActionFourIv;
        this.displayBottomActionFourLl = displayBottomActionFourLl;
        this.displayBottomActionFourTv = displayBottomActionFourTv;
        this.displayBottomActionLl = displayBottomActionLl;
        this.displayBottomActionOneIv = displayBottomActionOneIv;
        this.displayBottomActionOneLl = displayBottomActionOneLl;
        this.displayBottomActionOneTv = displayBottomActionOneTv;
        this.displayBottomActionThreeIv = displayBottomActionThreeIv;
        this.displayBottomActionThreeLl = displayBottomActionThreeLl;
        this.displayBottomActionThreeTv = displayBottomActionThreeTv;
        this.displayBottomActionTwoIv = displayBottomActionTwoIv;
        this.displayBottomActionTwoLl = displayBottomActionTwoLl;
        this.displayBottomActionTwoTv = displayBottomActionTwoTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree by calling the three-argument form with a null parent and
     * attachToParent false.
     */
    @NonNull
    public static MainIncludeBaseDisplayBottomLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a given parent only lends layout params; attachment is left to
        // the addView below.
        View root = inflater.inflate(R.layout.main_include_base_display_bottom_layout, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomLayoutBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that after a break it names the view not found.
        int id;
        // Any break jumps past the return to the throw after this block; lookups run in field
        // order, so with several views missing the first in that order is reported, e.g. four_iv
        // before one_tv.
        missingId: {
            id = R.id.display_bottom_action_four_iv;
            ImageView displayBottomActionFourIv = rootView.findViewById(id);
            if (displayBottomActionFourIv == null) {
                break missingId;
            }

            id = R.id.display_bottom_action_four_ll;
            LinearLayout displayBottomActionFourLl = rootView.findViewById(id);
            if (displayBottomActionFourLl == null) {
                break missingId;
            }

            id = R.id.display_bottom_action_four_tv;
            TextView displayBottomActionFourTv = rootView.findViewById(id);
            if (displayBottomActionFourTv == null) {
                break missingId;
            }

            // The root itself is taken by cast, not by ID; it throws ClassCastException if the
            // root is not a LinearLayout, before the one, three and two slots are checked.
            LinearLayout displayBottomActionLl = (LinearLayout) rootView;

            id = R.id.display_bottom_action_one_iv;
            ImageView displayBottomActionOneIv = rootView.findViewById(id);
            if (displayBottomActionOneIv == null) {
                break missingId;
            }

            id = R.id.display_bottom_action_one_ll;
            LinearLayout displayBottomActionOneLl = rootView.findViewById(id);
            if (displayBottomActionOneLl == null) {
                break missingId;
            }

            id = R.id.display_bottom_action_one_tv;
            TextView displayBottomActionOneTv = rootView.findViewById(id);
            if (displayBottomActionOneTv == null) {
                break missingId;
            }

            id = R.id.display_bottom_action_three_iv;
            ImageView displayBottomActionThreeIv = rootView.findViewById(id);
            if (displayBottomActionThreeIv == null) {
                break missingId;
            }

            id = R.id.display_bottom_action_three_ll;
            LinearLayout displayBottomActionThreeLl = rootView.findViewById(id);
            if (displayBottomActionThreeLl == null) {
                break missingId;
            }

            id = R.id.display_bottom_action_three_tv;
            TextView displayBottomActionThreeTv = rootView.findViewById(id);
            if (displayBottomActionThreeTv == null) {
                break missingId;
            }

            id = R.id.display_bottom_action_two_iv;
            ImageView displayBottomActionTwoIv = rootView.findViewById(id);
            if (displayBottomActionTwoIv == null) {
                break missingId;
            }

            id = R.id.display_bottom_action_two_ll;
            LinearLayout displayBottomActionTwoLl = rootView.findViewById(id);
            if (displayBottomActionTwoLl == null) {
                break missingId;
            }

            id = R.id.display_bottom_action_two_tv;
            TextView displayBottomActionTwoTv = rootView.findViewById(id);
            if (displayBottomActionTwoTv == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed.
            return new MainIncludeBaseDisplayBottomLayoutBinding((LinearLayout) rootView,
                    displayBottomActionFourIv, displayBottomActionFourLl, displayBottomActionFourTv,
                    displayBottomActionLl, displayBottomActionOneIv, displayBottomActionOneLl,
                    displayBottomActionOneTv, displayBottomActionThreeIv, displayBottomActionThreeLl,
                    displayBottomActionThreeTv, displayBottomActionTwoIv, displayBottomActionTwoLl,
                    displayBottomActionTwoTv);
        }
        // getResourceName turns the int ID into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException with that name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
