/*
 * Wraps the popup notification layout as a view binding: a LinearLayout root plus four required
 * child views held in final fields. Both inflate overloads build the view tree and then call bind,
 * which finds each child by id and passes them to the private constructor. Callers that already
 * hold an inflated view can call bind directly. If any child is absent, no binding is created and
 * bind throws instead.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.AutoLocationView;

public final class CommonUtilsPopupWindowNotificationBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoLocationView windowAlvArrow;
    @NonNull
    public final ImageView windowCloseIv;
    @NonNull
    public final TextView windowContentTv;
    @NonNull
    public final ImageView windowIndicatorIv;

    private CommonUtilsPopupWindowNotificationBinding(@NonNull LinearLayout rootView,
                                                      @NonNull AutoLocationView windowAlvArrow, @NonNull ImageView windowCloseIv,
                                                      @NonNull TextView windowContentTv, @NonNull ImageView windowIndicatorIv) {
        this.rootView = rootView;
        this.windowAlvArrow = windowAlvArrow;
        this.windowCloseIv = windowCloseIv;
        this.windowContentTv = windowContentTv;
        this.windowIndicatorIv = windowIndicatorIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonUtilsPopupWindowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is left detached, so
        // the caller must add it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonUtilsPopupWindowNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left false and done by addView below, which throws NullPointerException
        // when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.common_utils_popup_window_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonUtilsPopupWindowNotificationBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        // id is assigned before each lookup, so a break leaves it holding the view that was not
        // found; the success path returns inside the block, so the code after it runs only on a
        // miss. For example, if window_alv_arrow is found but window_close_iv is not, id is
        // R.id.window_close_iv and the message ends with its name in package:id/window_close_iv
        // form.
        missingId: {
            id = R.id.window_alv_arrow;
            AutoLocationView windowAlvArrow = rootView.findViewById(id);
            if (windowAlvArrow == null) {
                break missingId;
            }

            id = R.id.window_close_iv;
            ImageView windowCloseIv = rootView.findViewById(id);
            if (windowCloseIv == null) {
                break missingId;
            }

            id = R.id.window_content_tv;
            TextView windowContentTv = rootView.findViewById(id);
            if (windowContentTv == null) {
                break missingId;
            }

            id = R.id.window_indicator_iv;
            ImageView windowIndicatorIv = rootView.findViewById(id);
            if (windowIndicatorIv == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the view handed to bind is not a
            // LinearLayout, even if all four children were found beneath it.
            return new CommonUtilsPopupWindowNotificationBinding((LinearLayout) rootView, windowAlvArrow,
                    windowCloseIv, windowContentTv, windowIndicatorIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
