/*
 * Binds the views of the info overlay layout, whose root is a FrameLayout, to typed fields: a
 * JARecyclerView from the shared commonutils package plus network and power icon, text and
 * container views. The inflate methods build the view tree and pass its root to bind. bind takes
 * the root as the info container, then looks up seven children by ID, throwing with the name of
 * the first one that is absent. The private constructor only stores the results, so an instance
 * exists only after every lookup has passed.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainIncludeBaseDisplayInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Assigned from the root itself in bind, so it is the same FrameLayout that getRoot returns.
     */
    @NonNull
    public final FrameLayout displayInfoFl;

    /**
     * Custom recycler type; if the view found under this ID is of another class, the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final JARecyclerView displayInfoRecyclerView;

    @NonNull
    public final ImageView displayNetworkIv;

    @NonNull
    public final LinearLayout displayNetworkLl;

    @NonNull
    public final TextView displayNetworkTv;

    @NonNull
    public final ImageView displayPowerIv;

    @NonNull
    public final LinearLayout displayPowerLl;

    @NonNull
    public final TextView displayPowerTv;

    private MainIncludeBaseDisplayInfoLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout displayInfoFl, @NonNull JARecyclerView displayInfoRecyclerView,
            @NonNull ImageView displayNetworkIv, @NonNull LinearLayout displayNetworkLl,
            @NonNull TextView displayNetworkTv, @NonNull ImageView displayPowerIv,
            @NonNull LinearLayout displayPowerLl, @NonNull TextView displayPowerTv) {
        this.rootView = rootView;
        this.displayInfoFl = displayInfoFl;
        this.displayInfoRecyclerView = displayInfoRecyclerView;
        this.displayNetworkIv = displayNetworkIv;
        this.displayNetworkLl = displayNetworkLl;
        this.displayNetworkTv = displayNetworkTv;
        this.displayPowerIv = displayPowerIv;
        this.displayPowerLl = displayPowerLl;
        this.displayPowerTv = displayPowerTv;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainIncludeBaseDisplayInfoLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root is detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainIncludeBaseDisplayInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attachToParent is applied by the explicit
        // addView below.
        View root = inflater.inflate(R.layout.main_include_base_display_info_layout, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainIncludeBaseDisplayInfoLayoutBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a FrameLayout fails here
            // with ClassCastException before any ID is examined, and no break can occur before id
            // is first set.
            FrameLayout displayInfoFl = (FrameLayout) rootView;

            // From here each lookup stores its ID in id before the null check, which is what lets
            // the throw below report the exact ID.
            id = R.id.display_info_recycler_view;
            JARecyclerView displayInfoRecyclerView = rootView.findViewById(id);
            if (displayInfoRecyclerView == null) {
                break missingId;
            }

            id = R.id.display_network_iv;
            ImageView displayNetworkIv = rootView.findViewById(id);
            if (displayNetworkIv == null) {
                break missingId;
            }

            id = R.id.display_network_ll;
            LinearLayout displayNetworkLl = rootView.findViewById(id);
            if (displayNetworkLl == null) {
                break missingId;
            }

            id = R.id.display_network_tv;
            TextView displayNetworkTv = rootView.findViewById(id);
            if (displayNetworkTv == null) {
                break missingId;
            }

            id = R.id.display_power_iv;
            ImageView displayPowerIv = rootView.findViewById(id);
            if (displayPowerIv == null) {
                break missingId;
            }

            id = R.id.display_power_ll;
            LinearLayout displayPowerLl = rootView.findViewById(id);
            if (displayPowerLl == null) {
                break missingId;
            }

            id = R.id.display_power_tv;
            TextView displayPowerTv = rootView.findViewById(id);
            if (displayPowerTv == null) {
                break missingId;
            }

            return new MainIncludeBaseDisplayInfoLayoutBinding((FrameLayout) rootView, displayInfoFl,
                    displayInfoRecyclerView, displayNetworkIv, displayNetworkLl, displayNetworkTv,
                    displayPowerIv, displayPowerLl, displayPowerTv);
        }
        // Example: if display_network_tv is missing, the recycler view and the first two network
        // lookups pass, the fourth breaks, and the message carries the resource name of
        // R.id.display_network_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
