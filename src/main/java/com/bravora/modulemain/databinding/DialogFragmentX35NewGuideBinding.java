/*
 * Holds typed references to the views of the dialog_fragment_x35_new_guide layout. bind looks up
 * completeTv, contentRv and indicatorLl by ID, throws if any is absent, and reuses the FrameLayout
 * root as rootFl. Both inflate overloads inflate the layout and end in bind, so every instance
 * carries non-null views.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class DialogFragmentX35NewGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView completeTv;

    @NonNull
    public final JARecyclerView contentRv;

    @NonNull
    public final LinearLayout indicatorLl;

    /**
     * Same object as rootView; it has no ID lookup and so cannot be reported missing.
     */
    @NonNull
    public final FrameLayout rootFl;

    private DialogFragmentX35NewGuideBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView completeTv, @NonNull JARecyclerView contentRv,
            @NonNull LinearLayout indicatorLl, @NonNull FrameLayout rootFl) {
        this.rootView = rootView;
        this.completeTv = completeTv;
        this.contentRv = contentRv;
        this.indicatorLl = indicatorLl;
        this.rootFl = rootFl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentX35NewGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout parameters from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentX35NewGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attachToParent is true, then attaches by hand below, so the
        // method returns the layout root rather than the parent; passing true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.dialog_fragment_x35_new_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentX35NewGuideBinding bind(@NonNull View rootView) {
        int id;
        // Every break leaves id at the lookup that failed, so if complete_tv and indicator_ll were
        // both missing, the message would name complete_tv, the first one searched.
        missingId: {
            id = R.id.complete_tv;
            AppCompatTextView completeTv = (AppCompatTextView) rootView.findViewById(id);
            if (completeTv == null) {
                break missingId;
            }

            id = R.id.content_rv;
            JARecyclerView contentRv = (JARecyclerView) rootView.findViewById(id);
            if (contentRv == null) {
                break missingId;
            }

            id = R.id.indicator_ll;
            LinearLayout indicatorLl = (LinearLayout) rootView.findViewById(id);
            if (indicatorLl == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout root is not a FrameLayout.
            FrameLayout rootFl = (FrameLayout) rootView;

            return new DialogFragmentX35NewGuideBinding((FrameLayout) rootView, completeTv,
                    contentRv, indicatorLl, rootFl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
