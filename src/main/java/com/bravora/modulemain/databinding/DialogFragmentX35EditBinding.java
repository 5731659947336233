/*
 * Holds typed references to the views of the dialog_fragment_x35_edit layout. Both inflate
 * overloads build the view tree and hand it to bind, which finds five child views by ID and only
 * then calls the private constructor. A caller that already has an inflated tree calls bind
 * directly. The root must be a FrameLayout, and it is exposed both by getRoot and as rootFl.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class DialogFragmentX35EditBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView cancelTv;

    @NonNull
    public final AppCompatTextView confirmTv;

    @NonNull
    public final View holderV;

    @NonNull
    public final JARecyclerView listRv;

    @NonNull
    public final ProgressBar loadingPb;

    /**
     * Same object as rootView, taken from the root itself rather than found by ID.
     */
    @NonNull
    public final FrameLayout rootFl;

    private DialogFragmentX35EditBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView confirmTv,
            @NonNull View holderV, @NonNull JARecyclerView listRv, @NonNull ProgressBar loadingPb,
            @NonNull FrameLayout rootFl) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.holderV = holderV;
        this.listRv = listRv;
        this.loadingPb = loadingPb;
        this.rootFl = rootFl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentX35EditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentX35EditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root and not the
        // parent; the parent only supplies layout parameters, and a true attachToParent with a
        // null parent throws on addView.
        View root = inflater.inflate(R.layout.dialog_fragment_x35_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentX35EditBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the first
        // view not found, in the order cancel_tv, confirm_tv, holder_v, list_rv, loading_pb.
        missingId: {
            id = R.id.cancel_tv;
            AppCompatTextView cancelTv = (AppCompatTextView) rootView.findViewById(id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.confirm_tv;
            AppCompatTextView confirmTv = (AppCompatTextView) rootView.findViewById(id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.holder_v;
            View holderV = rootView.findViewById(id);
            if (holderV == null) {
                break missingId;
            }

            id = R.id.list_rv;
            JARecyclerView listRv = (JARecyclerView) rootView.findViewById(id);
            if (listRv == null) {
                break missingId;
            }

            id = R.id.loading_pb;
            ProgressBar loadingPb = (ProgressBar) rootView.findViewById(id);
            if (loadingPb == null) {
                break missingId;
            }

            FrameLayout rootFl = (FrameLayout) rootView;

            return new DialogFragmentX35EditBinding((FrameLayout) rootView, cancelTv, confirmTv,
                    holderV, listRv, loadingPb, rootFl);
        }
        // Turns the integer ID into its resource name, in the form package:id/name, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
