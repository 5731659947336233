/*
 * Holds direct references to the views of the main_item_x35_message_item layout, so callers can
 * reach each child without searching the tree again. The inflate overloads build the view tree
 * from the layout and pass its root to bind. bind finds every required child by ID and stops at
 * the first one that is absent, reporting it by resource name. Otherwise it builds the holder
 * through the private constructor. Every view field is final and set once, and the root is exposed
 * both through getRoot and as eventRootLl.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.RoundSelectImageView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public final class MainItemX35MessageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView errorPlaceholderIv;

    @NonNull
    public final AppCompatTextView eventDurationTv;

    @NonNull
    public final LinearLayout eventHumanContainerLl;

    @NonNull
    public final HorizontalScrollView eventHumanContainerNsv;

    @NonNull
    public final AppCompatTextView eventInfoTv;

    @NonNull
    public final RoundSelectImageView eventPicIv;

    @NonNull
    public final AppCompatTextView eventPlayingDurationTv;

    @NonNull
    public final AppCompatImageView eventPlayingStatusIv;

    @NonNull
    public final LinearLayout eventPlayingStatusLl;

    @NonNull
    public final AppCompatTextView eventPlayingStatusTv;

    /**
     * Not looked up by ID: bind stores the root view itself here, so this field and getRoot()
     * return the same object.
     */
    @NonNull
    public final LinearLayout eventRootLl;

    @NonNull
    public final LinearLayout eventTypeContainerLl;

    @NonNull
    public final ScrollTextView eventTypeTv;

    /**
     * Private, so bind is the only way to build a holder, and bind calls it only after every
     * required child has been found.
     */
    private MainItemX35MessageItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView errorPlaceholderIv,
                                          @NonNull AppCompatTextView eventDurationTv, @NonNull LinearLayout eventHumanContainerLl,
                                          @NonNull HorizontalScrollView eventHumanContainerNsv, @NonNull AppCompatTextView eventInfoTv,
                                          @NonNull RoundSelectImageView eventPicIv, @NonNull AppCompatTextView eventPlayingDurationTv,
                                          @NonNull AppCompatImageView eventPlayingStatusIv, @NonNull LinearLayout eventPlayingStatusLl,
                                          @NonNull AppCompatTextView eventPlayingStatusTv, @NonNull LinearLayout eventRootLl,
                                          @NonNull LinearLayout eventTypeContainerLl, @NonNull ScrollTextView eventTypeTv) {
        this.rootView = rootView;
        this.errorPlaceholderIv = errorPlaceholderIv;
        this.eventDurationTv = eventDurationTv;
        this.eventHumanContainerLl = eventHumanContainerLl;
        this.eventHumanContainerNsv = eventHumanContainerNsv;
        this.eventInfoTv = eventInfoTv;
        this.eventPicIv = eventPicIv;
        this.eventPlayingDurationTv = eventPlayingDurationTv;
        this.eventPlayingStatusIv = eventPlayingStatusIv;
        this.eventPlayingStatusLl = eventPlayingStatusLl;
        this.eventPlayingStatusTv = eventPlayingStatusTv;
        this.eventRootLl = eventRootLl;
        this.eventTypeContainerLl = eventTypeContainerLl;
        this.eventTypeTv = eventTypeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainItemX35MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root gets no layout params from a parent
        // and is not added to any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainItemX35MessageItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent. A non-null parent only supplies layout params, and attaching is done by hand
        // below. When attachToParent is true, parent must be non-null, since addView is called on
        // it.
        View root = inflater.inflate(R.layout.main_item_x35_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainItemX35MessageItemBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID of the child that was
        // missing, which is the one the error message names.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw after it, and later
        // lookups are skipped. Reaching the return inside means all twelve looked-up children
        // exist.
        missingId: {
            id = R.id.error_placeholder_iv;
            AppCompatImageView errorPlaceholderIv = rootView.findViewById(id);
            if (errorPlaceholderIv == null) {
                break missingId;
            }

            id = R.id.event_duration_tv;
            AppCompatTextView eventDurationTv = rootView.findViewById(id);
            if (eventDurationTv == null) {
                break missingId;
            }

            id = R.id.event_human_container_ll;
            LinearLayout eventHumanContainerLl = rootView.findViewById(id);
            if (eventHumanContainerLl == null) {
                break missingId;
            }

            id = R.id.event_human_container_nsv;
            HorizontalScrollView eventHumanContainerNsv = rootView.findViewById(id);
            if (eventHumanContainerNsv == null) {
                break missingId;
            }

            id = R.id.event_info_tv;
            AppCompatTextView eventInfoTv = rootView.findViewById(id);
            if (eventInfoTv == null) {
                break missingId;
            }

            id = R.id.event_pic_iv;
            RoundSelectImageView eventPicIv = rootView.findViewById(id);
            if (eventPicIv == null) {
                break missingId;
            }

            id = R.id.event_playing_duration_tv;
            AppCompatTextView eventPlayingDurationTv = rootView.findViewById(id);
            if (eventPlayingDurationTv == null) {
                break missingId;
            }

            id = R.id.event_playing_status_iv;
            AppCompatImageView eventPlayingStatusIv = rootView.findViewById(id);
            if (eventPlayingStatusIv == null) {
                break missingId;
            }

            id = R.id.event_playing_status_ll;
            LinearLayout eventPlayingStatusLl = rootView.findViewById(id);
            if (eventPlayingStatusLl == null) {
                break missingId;
            }

            id = R.id.event_playing_status_tv;
            AppCompatTextView eventPlayingStatusTv = rootView.findViewById(id);
            if (eventPlayingStatusTv == null) {
                break missingId;
            }

            // The root is taken as it is, not found by ID and not null-checked. The cast throws
            // ClassCastException if the inflated root is not a LinearLayout.
            LinearLayout eventRootLl = (LinearLayout) rootView;

            id = R.id.event_type_container_ll;
            LinearLayout eventTypeContainerLl = rootView.findViewById(id);
            if (eventTypeContainerLl == null) {
                break missingId;
            }

            id = R.id.event_type_tv;
            ScrollTextView eventTypeTv = rootView.findViewById(id);
            if (eventTypeTv == null) {
                break missingId;
            }

            return new MainItemX35MessageItemBinding((LinearLayout) rootView, errorPlaceholderIv,
                    eventDurationTv, eventHumanContainerLl, eventHumanContainerNsv, eventInfoTv,
                    eventPicIv, eventPlayingDurationTv, eventPlayingStatusIv, eventPlayingStatusLl,
                    eventPlayingStatusTv, eventRootLl, eventTypeContainerLl, eventTypeTv);
        }
        // Example: if every lookup up to event_duration_tv succeeds but event_human_container_ll
        // is absent, id still holds R.id.event_human_container_ll. getResourceName then returns
        // its full name in package:id/entry form, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
