/*
 * Wraps the display mode selector layout, a FrameLayout root holding views named for mode entries
 * one to three and for a two-layer group with its own entries one to three. inflate() builds the
 * tree from the layout resource and bind() resolves fifteen child views by ID plus the root,
 * storing them all in final fields. A missing child makes bind() throw with that view's resource
 * name, so an ID renamed or removed in the layout fails at bind time rather than at first use. The
 * root is exposed both through getRoot() and as displayModeFl.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainIncludeBaseDisplayBottomModeLayoutBinding implements ViewBinding {
    /**
     * Same object as displayModeFl.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView displayBottomModeOneIv;

    @NonNull
    public final LinearLayout displayBottomModeOneLl;

    @NonNull
    public final ImageView displayBottomModeThreeIv;

    @NonNull
    public final LinearLayout displayBottomModeThreeLl;

    @NonNull
    public final ImageView displayBottomModeTwoIv;

    /**
     * Looked up by ID like the other children; only displayModeFl is taken from the root itself.
     */
    @NonNull
    public final LinearLayout displayBottomModeTwoLayerLl;

    @NonNull
    public final ImageView displayBottomModeTwoLayerOneIv;

    @NonNull
    public final LinearLayout displayBottomModeTwoLayerOneLl;

    /**
     * Only the two-layer two and three entries have a FrameLayout field; the two-layer one entry
     * has just its LinearLayout and icon.
     */
    @NonNull
    public final FrameLayout displayBottomModeTwoLayerThreeFl;

    @NonNull
    public final ImageView displayBottomModeTwoLayerThreeIv;

    @NonNull
    public final LinearLayout displayBottomModeTwoLayerThreeLl;

    @NonNull
    public final FrameLayout displayBottomModeTwoLayerTwoFl;

    @NonNull
    public final ImageView displayBottomModeTwoLayerTwoIv;

    @NonNull
    public final LinearLayout displayBottomModeTwoLayerTwoLl;

    @NonNull
    public final LinearLayout displayBottomModeTwoLl;

    @NonNull
    public final FrameLayout displayModeFl;

    /**
     * Private; bind() is its only caller and passes views it has already checked for null, in the
     * same order as the fields.
     */
    private MainIncludeBaseDisplayBottomModeLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView displayBottomModeOneIv, @NonNull LinearLayout displayBottomModeOneLl,
            @NonNull ImageView displayBottomModeThreeIv,
            @NonNull LinearLayout displayBottomModeThreeLl,
            @NonNull ImageView displayBottomModeTwoIv,
            @NonNull LinearLayout displayBottomModeTwoLayerLl,
            @NonNull ImageView displayBottomModeTwoLayerOneIv,
            @NonNull LinearLayout displayBottomModeTwoLayerOneLl,
            @NonNull FrameLayout displayBottomModeTwoLayerThreeFl,
            @NonNull ImageView displayBottomModeTwoLayerThreeIv,
            @NonNull LinearLayout displayBottomModeTwoLayerThreeLl,
            @NonNull FrameLayout displayBottomModeTwoLayerTwoFl,
            @NonNull ImageView displayBottomModeTwoLayerTwoIv,
            @NonNull LinearLayout displayBottomModeTwoLayerTwoLl,
            @NonNull LinearLayout displayBottomModeTwoLl, @NonNull FrameLayout displayModeFl) {
        this.rootView = rootView;
        this.displayBottomModeOneIv = displayBottomModeOneIv;
        this.displayBottomModeOneLl = displayBottomModeOneLl;
        this.displayBottomModeThreeIv = displayBottomModeThreeIv;
        this.displayBottomModeThreeLl = displayBottomModeThreeLl;
        this.displayBottomModeTwoIv = displayBottomModeTwoIv;
        this.displayBottomModeTwoLayerLl = displayBottomModeTwoLayerLl;
        this.displayBottomModeTwoLayerOneIv = displayBottomModeTwoLayerOneIv;
        this.displayBottomModeTwoLayerOneLl = displayBottomModeTwoLayerOneLl;
        this.displayBottomModeTwoLayerThreeFl = displayBottomModeTwoLayerThreeFl;
        this.displayBottomModeTwoLayerThreeIv = displayBottomModeTwoLayerThreeIv;
        this.displayBottomModeTwoLayerThreeLl = displayBottomModeTwoLayerThreeLl;
        this.displayBottomModeTwoLayerTwoFl = displayBottomModeTwoLayerTwoFl;
        this.displayBottomModeTwoLayerTwoIv = displayBottomModeTwoLayerTwoIv;
        this.displayBottomModeTwoLayerTwoLl = displayBottomModeTwoLayerTwoLl;
        this.displayBottomModeTwoLl = displayBottomModeTwoLl;
        this.displayModeFl = displayModeFl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent, nothing attached.
     */
    @NonNull
    public static MainIncludeBaseDisplayBottomModeLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomModeLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; with a parent its layout params are applied, and the
        // attach happens below only if asked.
        View root = inflater.inflate(R.layout.main_include_base_display_bottom_mode_layout, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomModeLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID that was not found.
        int id;
        // A break skips the return and lands at the throw after the block; lookups run one by one
        // in field order, so only the first missing view is reported, e.g. if both mode_one_iv and
        // mode_two_ll are gone the message names mode_one_iv.
        missingId: {
            id = R.id.display_bottom_mode_one_iv;
            ImageView displayBottomModeOneIv = rootView.findViewById(id);
            if (displayBottomModeOneIv == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_one_ll;
            LinearLayout displayBottomModeOneLl = rootView.findViewById(id);
            if (displayBottomModeOneLl == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_three_iv;
            ImageView displayBottomModeThreeIv = rootView.findViewById(id);
            if (displayBottomModeThreeIv == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_three_ll;
            LinearLayout displayBottomModeThreeLl = rootView.findViewById(id);
            if (displayBottomModeThreeLl == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_two_iv;
            ImageView displayBottomModeTwoIv = rootView.findViewById(id);
            if (displayBottomModeTwoIv == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_two_layer_ll;
            LinearLayout displayBottomModeTwoLayerLl = rootView.findViewById(id);
            if (displayBottomModeTwoLayerLl == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_two_layer_one_iv;
            ImageView displayBottomModeTwoLayerOneIv = rootView.findViewById(id);
            if (displayBottomModeTwoLayerOneIv == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_two_layer_one_ll;
            LinearLayout displayBottomModeTwoLayerOneLl = rootView.findViewById(id);
            if (displayBottomModeTwoLayerOneLl == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_two_layer_three_fl;
            FrameLayout displayBottomModeTwoLayerThreeFl = rootView.findViewById(id);
            if (displayBottomModeTwoLayerThreeFl == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_two_layer_three_iv;
            ImageView displayBottomModeTwoLayerThreeIv = rootView.findViewById(id);
            if (displayBottomModeTwoLayerThreeIv == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_two_layer_three_ll;
            LinearLayout displayBottomModeTwoLayerThreeLl = rootView.findViewById(id);
            if (displayBottomModeTwoLayerThreeLl == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_two_layer_two_fl;
            FrameLayout displayBottomModeTwoLayerTwoFl = rootView.findViewById(id);
            if (displayBottomModeTwoLayerTwoFl == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_two_layer_two_iv;
            ImageView displayBottomModeTwoLayerTwoIv = rootView.findViewById(id);
            if (displayBottomModeTwoLayerTwoIv == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_two_layer_two_ll;
            LinearLayout displayBottomModeTwoLayerTwoLl = rootView.findViewById(id);
            if (displayBottomModeTwoLayerTwoLl == null) {
                break missingId;
            }

            id = R.id.display_bottom_mode_two_ll;
            LinearLayout displayBottomModeTwoLl = rootView.findViewById(id);
            if (displayBottomModeTwoLl == null) {
                break missingId;
            }

            // The root cast comes after every child lookup, so a root that is not a FrameLayout
            // throws ClassCastException only once all fifteen children were found.
            FrameLayout displayModeFl = (FrameLayout) rootView;

            // The root is passed twice, as rootView and as displayModeFl.
            return new MainIncludeBaseDisplayBottomModeLayoutBinding((FrameLayout) rootView,
                    displayBottomModeOneIv, displayBottomModeOneLl, displayBottomModeThreeIv,
                    displayBottomModeThreeLl, displayBottomModeTwoIv, displayBottomModeTwoLayerLl,
                    displayBottomModeTwoLayerOneIv, displayBottomModeTwoLayerOneLl,
                    displayBottomModeTwoLayerThreeFl, displayBottomModeTwoLayerThreeIv,
                    displayBottomModeTwoLayerThreeLl, displayBottomModeTwoLayerTwoFl,
                    displayBottomModeTwoLayerTwoIv, displayBottomModeTwoLayerTwoLl,
                    displayBottomModeTwoLl, displayModeFl);
        }
        // getResourceName gives the package:id/entry form of the ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException with the resource name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
