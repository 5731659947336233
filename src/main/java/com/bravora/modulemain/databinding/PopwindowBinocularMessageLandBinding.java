/*
 * Binds a LinearLayoutCompat pop-up with an add text view and a RecyclerView, and gives callers
 * typed access to both. inflate creates the root detached, adds it to the parent only when asked,
 * and passes it to bind. bind requires both children and names the first missing one in its
 * exception.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class PopwindowBinocularMessageLandBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView addTv;

    @NonNull
    public final RecyclerView recyclerView;

    private PopwindowBinocularMessageLandBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView addTv, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.addTv = addTv;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static PopwindowBinocularMessageLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowBinocularMessageLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popwindow_binocular_message_land, parent, false);
        // A true flag needs a non-null parent; the root was inflated unattached just above, so
        // this is the only place where it joins the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopwindowBinocularMessageLandBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // add_tv is checked before recycler_view, so if both are absent the message names add_tv.
        missingId: {
            id = R.id.add_tv;
            TextView addTv = rootView.findViewById(id);
            if (addTv == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayoutCompat; any other root type throws
            // ClassCastException.
            return new PopwindowBinocularMessageLandBinding((LinearLayoutCompat) rootView, addTv,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
