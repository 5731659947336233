/*
 * Binds one inflated item layout, rooted in a FrameLayout, to typed fields: two image views, three
 * text views and the root frame. inflate creates the tree and passes it to bind. bind checks five
 * children in a fixed order, casts the root last, and only then calls the private constructor, so
 * a returned object has no null field. A missing child ends bind with a NullPointerException that
 * carries its resource name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemFirmwareUpdateLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView itemChooseIv;

    @NonNull
    public final TextView itemContentTv;

    @NonNull
    public final TextView itemDescriptionTv;

    @NonNull
    public final ImageView itemLoadingIv;

    @NonNull
    public final TextView itemTitleTv;

    /**
     * Holds the root itself, the same object getRoot returns.
     */
    @NonNull
    public final FrameLayout rootFl;

    private MainItemFirmwareUpdateLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView itemChooseIv, @NonNull TextView itemContentTv,
            @NonNull TextView itemDescriptionTv, @NonNull ImageView itemLoadingIv,
            @NonNull TextView itemTitleTv, @NonNull FrameLayout rootFl) {
        this.rootView = rootView;
        this.itemChooseIv = itemChooseIv;
        this.itemContentTv = itemContentTv;
        this.itemDescriptionTv = itemDescriptionTv;
        this.itemLoadingIv = itemLoadingIv;
        this.itemTitleTv = itemTitleTv;
        this.rootFl = rootFl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemFirmwareUpdateLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemFirmwareUpdateLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching yields parent-based layout params and
        // returns the inflated root for bind. The add below runs only when requested and requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.main_item_firmware_update_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemFirmwareUpdateLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before the lookup, so a break leaves id pointing at the view
        // that was not found.
        missingId: {
            id = R.id.item_choose_iv;
            ImageView itemChooseIv = rootView.findViewById(id);
            if (itemChooseIv == null) {
                break missingId;
            }

            id = R.id.item_content_tv;
            TextView itemContentTv = rootView.findViewById(id);
            if (itemContentTv == null) {
                break missingId;
            }

            // Order matters for the report: if item_description_tv and item_title_tv are both
            // absent, the description id is named because it is checked first.
            id = R.id.item_description_tv;
            TextView itemDescriptionTv = rootView.findViewById(id);
            if (itemDescriptionTv == null) {
                break missingId;
            }

            id = R.id.item_loading_iv;
            ImageView itemLoadingIv = rootView.findViewById(id);
            if (itemLoadingIv == null) {
                break missingId;
            }

            id = R.id.item_title_tv;
            TextView itemTitleTv = rootView.findViewById(id);
            if (itemTitleTv == null) {
                break missingId;
            }

            // The cast comes after every lookup, so a root that is not a FrameLayout still throws
            // ClassCastException here even when all children are present.
            FrameLayout rootFl = (FrameLayout) rootView;

            return new MainItemFirmwareUpdateLayoutBinding((FrameLayout) rootView, itemChooseIv,
                    itemContentTv, itemDescriptionTv, itemLoadingIv, itemTitleTv, rootFl);
        }
        // getResourceName turns the stored id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
