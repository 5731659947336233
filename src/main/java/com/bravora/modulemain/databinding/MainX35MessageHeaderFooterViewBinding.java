/*
 * Wraps a layout whose views are inflated straight into a parent supplied by the caller, and
 * exposes that parent together with a progress image and a title text found inside it. inflate
 * adds the layout's views to the parent and then hands the parent to bind. bind looks up both
 * required views by ID and throws with the missing ID's resource name if either one is absent, so
 * the parent passed in becomes the binding's root.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

import java.util.Objects;

public final class MainX35MessageHeaderFooterViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView srlClassicsProgress;

    @NonNull
    public final AppCompatTextView srlClassicsTitle;

    private MainX35MessageHeaderFooterViewBinding(@NonNull View rootView, @NonNull AppCompatImageView srlClassicsProgress,
            @NonNull AppCompatTextView srlClassicsTitle) {
        this.rootView = rootView;
        this.srlClassicsProgress = srlClassicsProgress;
        this.srlClassicsTitle = srlClassicsTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainX35MessageHeaderFooterViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout's views have no root of their own to live in, so a parent is mandatory here;
        // a null parent fails at once with the message "parent".
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.main_x35_message_header_footer_view, parent);
        // Binding the parent rather than a separate inflated root works because the two-argument
        // inflate attaches the views to the parent, so getRoot later returns that same parent.
        return bind(parent);
    }

    @NonNull
    public static MainX35MessageHeaderFooterViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id first, so a break out of this block leaves id naming the
        // first view that was not found.
        missingId: {
            id = R.id.srl_classics_progress;
            AppCompatImageView srlClassicsProgress = rootView.findViewById(id);
            if (srlClassicsProgress == null) {
                break missingId;
            }

            id = R.id.srl_classics_title;
            AppCompatTextView srlClassicsTitle = rootView.findViewById(id);
            if (srlClassicsTitle == null) {
                break missingId;
            }

            return new MainX35MessageHeaderFooterViewBinding(rootView, srlClassicsProgress, srlClassicsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
