/*
 * Binds the views of the bottom time bar layout, including a DateTimeBarView from the shared
 * commonutils package and a FrameLayout container, to typed fields. The inflate methods create the
 * view tree and hand its root to bind. bind looks up eight children by ID, uses the root for the
 * time bar container field, and throws naming the first ID it cannot find. Only a successful bind
 * reaches the private constructor, which stores the found views.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.modulemain.R;

public final class MainIncludeBaseDisplayBottomTimeLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout dateTimeLl;

    @NonNull
    public final TextView displayCurrentRecordTimeTv;

    @NonNull
    public final TextView displayCurrentTimeTv;

    @NonNull
    public final ImageView displayDateIv;

    /**
     * Project-specific view type; findViewById returns a generically typed result, so a view with
     * this ID but a different class fails the assignment with ClassCastException.
     */
    @NonNull
    public final DateTimeBarView displayDateTimeBarView;

    /**
     * Set from the root itself in bind, so it and getRoot refer to the same LinearLayout.
     */
    @NonNull
    public final LinearLayout displayTimeBarLl;

    @NonNull
    public final ImageView nextDayIv;

    @NonNull
    public final ImageView previousDayIv;

    @NonNull
    public final FrameLayout timeLineSeekerFl;

    private MainIncludeBaseDisplayBottomTimeLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout dateTimeLl, @NonNull TextView displayCurrentRecordTimeTv,
            @NonNull TextView displayCurrentTimeTv, @NonNull ImageView displayDateIv,
            @NonNull DateTimeBarView displayDateTimeBarView, @NonNull LinearLayout displayTimeBarLl,
            @NonNull ImageView nextDayIv, @NonNull ImageView previousDayIv,
            @NonNull FrameLayout timeLineSeekerFl) {
        this.rootView = rootView;
        this.dateTimeLl = dateTimeLl;
        this.displayCurrentRecordTimeTv = displayCurrentRecordTimeTv;
        this.displayCurrentTimeTv = displayCurrentTimeTv;
        this.displayDateIv = displayDateIv;
        this.displayDateTimeBarView = displayDateTimeBarView;
        this.displayTimeBarLl = displayTimeBarLl;
        this.nextDayIv = nextDayIv;
        this.previousDayIv = previousDayIv;
        this.timeLineSeekerFl = timeLineSeekerFl;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomTimeLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, producing a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomTimeLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but never attaching lets the inflater size the root for that
        // parent; the explicit addView below decides attachment.
        View root = inflater.inflate(R.layout.main_include_base_display_bottom_time_layout, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainIncludeBaseDisplayBottomTimeLayoutBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its ID.
        int id;
        // A break jumps past the return to the throw, with id holding the ID that was just looked
        // up and came back null.
        missingId: {
            id = R.id.date_time_ll;
            LinearLayout dateTimeLl = rootView.findViewById(id);
            if (dateTimeLl == null) {
                break missingId;
            }

            id = R.id.display_current_record_time_tv;
            TextView displayCurrentRecordTimeTv = rootView.findViewById(id);
            if (displayCurrentRecordTimeTv == null) {
                break missingId;
            }

            id = R.id.display_current_time_tv;
            TextView displayCurrentTimeTv = rootView.findViewById(id);
            if (displayCurrentTimeTv == null) {
                break missingId;
            }

            id = R.id.display_date_iv;
            ImageView displayDateIv = rootView.findViewById(id);
            if (displayDateIv == null) {
                break missingId;
            }

            id = R.id.display_date_time_bar_view;
            DateTimeBarView displayDateTimeBarView = rootView.findViewById(id);
            if (displayDateTimeBarView == null) {
                break missingId;
            }

            // Taken from the root by cast, so this step has no ID and cannot cause a break; a
            // non-LinearLayout root throws ClassCastException instead.
            LinearLayout displayTimeBarLl = (LinearLayout) rootView;

            // Lookups continue after the cast, so a missing next_day_iv is reported only if all
            // five earlier IDs were found.
            id = R.id.next_day_iv;
            ImageView nextDayIv = rootView.findViewById(id);
            if (nextDayIv == null) {
                break missingId;
            }

            id = R.id.previous_day_iv;
            ImageView previousDayIv = rootView.findViewById(id);
            if (previousDayIv == null) {
                break missingId;
            }

            id = R.id.time_line_seeker_fl;
            FrameLayout timeLineSeekerFl = rootView.findViewById(id);
            if (timeLineSeekerFl == null) {
                break missingId;
            }

            return new MainIncludeBaseDisplayBottomTimeLayoutBinding((LinearLayout) rootView, dateTimeLl,
                    displayCurrentRecordTimeTv, displayCurrentTimeTv, displayDateIv,
                    displayDateTimeBarView, displayTimeBarLl, nextDayIv, previousDayIv,
                    timeLineSeekerFl);
        }
        // Example: with previous_day_iv missing, six lookups and the root cast succeed, the
        // seventh breaks, and the message names R.id.previous_day_iv in full resource form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
