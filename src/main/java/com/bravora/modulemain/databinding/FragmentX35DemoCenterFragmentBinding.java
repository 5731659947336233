/*
 * Binds the fragment_x35_demo_center_fragment layout: a LinearLayout root, a JARecyclerView and a
 * SwipeRefreshLayout, held in public final fields. Inflation passes the root to bind, which finds
 * both children by id and builds the holder only if neither is missing; otherwise it throws a
 * NullPointerException naming the absent id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class FragmentX35DemoCenterFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final JARecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private; bind calls it once both lookups have returned non-null views.
     */
    private FragmentX35DemoCenterFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull JARecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentX35DemoCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentX35DemoCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attachment, so the returned view is the
        // LinearLayout root itself.
        View root = inflater.inflate(R.layout.fragment_x35_demo_center_fragment, parent, false);
        // When true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view must be the LinearLayout root, or the cast throws ClassCastException;
     * findViewById searches its whole subtree, so how the two children are nested does not matter.
     */
    @NonNull
    public static FragmentX35DemoCenterFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.recycler_view;
            JARecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Checked after recycler_view, so if both are absent the message names recycler_view
            // instead.
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new FragmentX35DemoCenterFragmentBinding((LinearLayout) rootView, recyclerView,
                    swipeRefreshLayout);
        }
        // Turns the last id tried into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
