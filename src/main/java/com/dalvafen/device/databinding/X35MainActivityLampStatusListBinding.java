/*
 * Wraps the lamp-status list layout: a NestedScrollView root with a linear container and a text
 * view. inflate creates the views, and bind checks that both children exist before returning the
 * typed holder.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class X35MainActivityLampStatusListBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout rootLl;

    @NonNull
    public final TextView tvContent;

    private X35MainActivityLampStatusListBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout rootLl, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.rootLl = rootLl;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static X35MainActivityLampStatusListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static X35MainActivityLampStatusListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to inflate so the layout root itself is returned, then adds it to parent
        // manually. A null parent with attachToParent true would throw.
        View root = inflater.inflate(R.layout.x35_main_activity_lamp_status_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static X35MainActivityLampStatusListBinding bind(@NonNull View rootView) {
        int id;
        // Checks root_ll first, then tv_content. On the first miss, id names that view for the
        // error below.
        missingId: {
            id = R.id.root_ll;
            LinearLayout rootLl = rootView.findViewById(id);
            if (rootLl == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The root is cast, so a layout whose root is
            // not a NestedScrollView fails here.
            return new X35MainActivityLampStatusListBinding((NestedScrollView) rootView, rootLl,
                    tvContent);
        }
        // Builds the exception text from the resource name rather than the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
