package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

import java.util.Objects;

/**
 * A view binding for the layout resource `main_message_list_holder_layout`.
 * This class allows type-safe access to the views defined in the XML layout.
 */
public final class MainMessageListHolderLayoutBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    private final NestedScrollView rootView;

    /**
     * The view representing the list holder layout.
     */
    public final NestedScrollView listHolderLayout;

    /**
     * Private constructor to instantiate the MainMessageListHolderLayoutBinding.
     *
     * @param rootView The root view of the layout.
     * @param listHolderLayout The view representing the list holder layout.
     */
    private MainMessageListHolderLayoutBinding(@NonNull NestedScrollView rootView,
        @NonNull NestedScrollView listHolderLayout) {
        this.rootView = rootView;
        this.listHolderLayout = listHolderLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates a new MainMessageListHolderLayoutBinding instance using the provided LayoutInflater.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new MainMessageListHolderLayoutBinding instance.
     */
    @NonNull
    public static MainMessageListHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new MainMessageListHolderLayoutBinding instance using the provided LayoutInflater and optionally attaches it to the given ViewGroup.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The ViewGroup to which the layout will be attached.
     * @param attachToParent A boolean indicating whether the layout should be attached to the parent ViewGroup.
     * @return A new MainMessageListHolderLayoutBinding instance.
     */
    @NonNull
    public static MainMessageListHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is left to the step below, so bind
        // always receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.main_message_list_holder_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a new MainMessageListHolderLayoutBinding instance to the given root view.
     *
     * @param rootView The root view of the layout.
     * @return A new MainMessageListHolderLayoutBinding instance.
     */
    @NonNull
    public static MainMessageListHolderLayoutBinding bind(@NonNull View rootView) {
        // Fails fast with the message "rootView" before the cast below.
        Objects.requireNonNull(rootView, "rootView");

        // The layout has no child lookups, because the root itself is the list holder and both
        // fields refer to the same view. A root that is not a NestedScrollView fails here with a
        // ClassCastException.
        NestedScrollView listHolderLayout = (NestedScrollView) rootView;

        return new MainMessageListHolderLayoutBinding((NestedScrollView) rootView, listHolderLayout
        );
    }
}
