/*
 * Binds a LinearLayout pop-up holding a JARecyclerView list, two image views, a RelativeLayout and
 * a title text. Both inflate overloads route the new root into bind. bind resolves the five
 * children in order and either returns a binding with every field set or throws, naming the first
 * ID it could not find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class PreviewMorePopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final JARecyclerView moreRv;

    @NonNull
    public final ImageView moreSetUpIv;

    @NonNull
    public final ImageView moreShareIv;

    @NonNull
    public final RelativeLayout moreTitleLayout;

    @NonNull
    public final TextView moreTitleTv;

    private PreviewMorePopBinding(@NonNull LinearLayout rootView, @NonNull JARecyclerView moreRv,
            @NonNull ImageView moreSetUpIv, @NonNull ImageView moreShareIv,
            @NonNull RelativeLayout moreTitleLayout, @NonNull TextView moreTitleTv) {
        this.rootView = rootView;
        this.moreRv = moreRv;
        this.moreSetUpIv = moreSetUpIv;
        this.moreShareIv = moreShareIv;
        this.moreTitleLayout = moreTitleLayout;
        this.moreTitleTv = moreTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewMorePopBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the root gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewMorePopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that bind sees the layout's own root rather than the
        // parent; it is attached afterwards only when that is requested.
        View root = inflater.inflate(R.layout.preview_more_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewMorePopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order more_rv, more_set_up_iv, more_share_iv, more_title_layout,
        // more_title_tv; id is overwritten before each one, so after a break it holds the one that
        // failed.
        missingId: {
            id = R.id.more_rv;
            // findViewById is generic, so its result is assigned to JARecyclerView with a cast; a
            // view with this ID of another type fails with ClassCastException rather than the
            // missing-view error.
            JARecyclerView moreRv = rootView.findViewById(id);
            if (moreRv == null) {
                break missingId;
            }

            id = R.id.more_set_up_iv;
            ImageView moreSetUpIv = rootView.findViewById(id);
            if (moreSetUpIv == null) {
                break missingId;
            }

            id = R.id.more_share_iv;
            ImageView moreShareIv = rootView.findViewById(id);
            if (moreShareIv == null) {
                break missingId;
            }

            id = R.id.more_title_layout;
            RelativeLayout moreTitleLayout = rootView.findViewById(id);
            if (moreTitleLayout == null) {
                break missingId;
            }

            id = R.id.more_title_tv;
            TextView moreTitleTv = rootView.findViewById(id);
            if (moreTitleTv == null) {
                break missingId;
            }

            return new PreviewMorePopBinding((LinearLayout) rootView, moreRv, moreSetUpIv,
                    moreShareIv, moreTitleLayout, moreTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
