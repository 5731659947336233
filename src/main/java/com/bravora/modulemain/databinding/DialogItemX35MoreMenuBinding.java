/*
 * Holds typed references to the views of one item built from dialog_item_x35_more_menu: an image
 * view, a SwitchButton and a text view inside a LinearLayout root. bind finds the three children
 * by ID and uses the root itself as menuLl. Either inflate overload inflates the layout and ends
 * in bind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;

public final class DialogItemX35MoreMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView menuIv;

    /**
     * Same object as rootView, not a separate child.
     */
    @NonNull
    public final LinearLayout menuLl;

    @NonNull
    public final SwitchButton menuSb;

    @NonNull
    public final AppCompatTextView menuTv;

    private DialogItemX35MoreMenuBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView menuIv, @NonNull LinearLayout menuLl,
            @NonNull SwitchButton menuSb, @NonNull AppCompatTextView menuTv) {
        this.rootView = rootView;
        this.menuIv = menuIv;
        this.menuLl = menuLl;
        this.menuSb = menuSb;
        this.menuTv = menuTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogItemX35MoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogItemX35MoreMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the item root is returned; when attachToParent is true the
        // root is added below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_item_x35_more_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogItemX35MoreMenuBinding bind(@NonNull View rootView) {
        int id;
        // A break carries the ID of the first missing view out of this block, in the order
        // menu_iv, menu_sb, menu_tv.
        missingId: {
            id = R.id.menu_iv;
            AppCompatImageView menuIv = (AppCompatImageView) rootView.findViewById(id);
            if (menuIv == null) {
                break missingId;
            }

            // Taken from the root with no lookup, so it has no missing-ID check; the cast fails
            // with ClassCastException if the root is not a LinearLayout.
            LinearLayout menuLl = (LinearLayout) rootView;

            id = R.id.menu_sb;
            SwitchButton menuSb = (SwitchButton) rootView.findViewById(id);
            if (menuSb == null) {
                break missingId;
            }

            id = R.id.menu_tv;
            AppCompatTextView menuTv = (AppCompatTextView) rootView.findViewById(id);
            if (menuTv == null) {
                break missingId;
            }

            return new DialogItemX35MoreMenuBinding((LinearLayout) rootView, menuIv, menuLl, menuSb,
                    menuTv);
        }
        // Reached only through a break; the resource name makes the message point at the missing
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
