/*
 * Binds a layout whose root is a FrameLayout holding an image, a text view and a LinearLayout, and
 * exposes each as a typed field. Both inflate overloads end in bind. bind looks up the image, the
 * LinearLayout and the text in that order, reuses the root as the frame field, and throws a
 * NullPointerException naming the first id it cannot resolve.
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
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemEmptyRecordLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView refreshIv;

    /**
     * Found by id, unlike the frame field, so it is whichever view in the tree, root included,
     * carries refresh_ll.
     */
    @NonNull
    public final LinearLayout refreshLl;

    /**
     * Same object as rootView; bind casts the root for both.
     */
    @NonNull
    public final FrameLayout refreshRootFl;

    @NonNull
    public final TextView refreshTv;

    private MainItemEmptyRecordLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView refreshIv, @NonNull LinearLayout refreshLl,
            @NonNull FrameLayout refreshRootFl, @NonNull TextView refreshTv) {
        this.rootView = rootView;
        this.refreshIv = refreshIv;
        this.refreshLl = refreshLl;
        this.refreshRootFl = refreshRootFl;
        this.refreshTv = refreshTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemEmptyRecordLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemEmptyRecordLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, since the add is done here by hand after
        // inflation.
        View root = inflater.inflate(R.layout.main_item_empty_record_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemEmptyRecordLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.refresh_iv;
            ImageView refreshIv = rootView.findViewById(id);
            if (refreshIv == null) {
                break missingId;
            }

            id = R.id.refresh_ll;
            LinearLayout refreshLl = rootView.findViewById(id);
            if (refreshLl == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind receives a view that is not a
            // FrameLayout.
            FrameLayout refreshRootFl = (FrameLayout) rootView;

            id = R.id.refresh_tv;
            TextView refreshTv = rootView.findViewById(id);
            if (refreshTv == null) {
                break missingId;
            }

            return new MainItemEmptyRecordLayoutBinding((FrameLayout) rootView, refreshIv,
                    refreshLl, refreshRootFl, refreshTv);
        }
        // id still holds the failed lookup, so if refresh_iv exists but refresh_ll does not, the
        // message names refresh_ll.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
