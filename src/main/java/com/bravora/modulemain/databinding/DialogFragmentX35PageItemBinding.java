/*
 * Holds typed references to the views of the dialog_fragment_x35_page_item layout, whose root is a
 * NestedScrollView. bind finds the image and the two text views by ID and builds the instance only
 * when all three exist. The inflate overloads inflate the layout and pass the result to bind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class DialogFragmentX35PageItemBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatImageView imgIv;

    @NonNull
    public final AppCompatTextView subtitleTv;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * Private, so instances come only from bind after all lookups succeed.
     */
    private DialogFragmentX35PageItemBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatImageView imgIv, @NonNull AppCompatTextView subtitleTv,
            @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.imgIv = imgIv;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentX35PageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentX35PageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters here; attaching happens separately
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_x35_page_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentX35PageItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search so that, on a break, it holds the ID of the view that
        // was not found, checked in the order img_iv, subtitle_tv, title_tv.
        missingId: {
            id = R.id.img_iv;
            AppCompatImageView imgIv = (AppCompatImageView) rootView.findViewById(id);
            if (imgIv == null) {
                break missingId;
            }

            id = R.id.subtitle_tv;
            AppCompatTextView subtitleTv = (AppCompatTextView) rootView.findViewById(id);
            if (subtitleTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = (AppCompatTextView) rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another type raises
            // ClassCastException.
            return new DialogFragmentX35PageItemBinding((NestedScrollView) rootView, imgIv,
                    subtitleTv, titleTv);
        }
        // getResourceName gives a readable name such as package:id/title_tv for the message
        // instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
