/*
 * Holds typed references to the views of the dialog_list_x35_menu layout, the cancelTv text view
 * and the menuRv JARecyclerView, inside a LinearLayout root. The inflate overloads inflate the
 * layout and pass it to bind, which checks that both views exist before constructing the instance.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class DialogListX35MenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView cancelTv;

    @NonNull
    public final JARecyclerView menuRv;

    private DialogListX35MenuBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView cancelTv, @NonNull JARecyclerView menuRv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.menuRv = menuRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListX35MenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListX35MenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; a true attachToParent adds it
        // below and requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_list_x35_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogListX35MenuBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search lets a break report the failed lookup; cancel_tv is
        // checked before menu_rv.
        missingId: {
            id = R.id.cancel_tv;
            AppCompatTextView cancelTv = (AppCompatTextView) rootView.findViewById(id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.menu_rv;
            JARecyclerView menuRv = (JARecyclerView) rootView.findViewById(id);
            if (menuRv == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new DialogListX35MenuBinding((LinearLayout) rootView, cancelTv, menuRv);
        }
        // Builds the message from the resource name of the ID left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
