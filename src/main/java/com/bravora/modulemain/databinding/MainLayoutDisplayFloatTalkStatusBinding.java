/*
 * Wraps the inflated main_layout_display_float_talk_status layout in an object whose fields hold
 * its root, image and text views, so callers reach them without repeated lookups. Both inflate
 * methods build the view tree and hand it to bind, which finds each child by ID, checks that it
 * exists and only then calls the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. A missing child stops binding with a NullPointerException that names its
 * resource ID.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainLayoutDisplayFloatTalkStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView displayFloatTalkStatusIv;

  /**
   * This is the same object as rootView, because the layout's root LinearLayout is itself this
   * view; bind fills it by casting rather than by lookup.
   */
  @NonNull
  public final LinearLayout displayFloatTalkStatusLl;

  @NonNull
  public final TextView displayFloatTalkStatusTv;

  private MainLayoutDisplayFloatTalkStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView displayFloatTalkStatusIv, @NonNull LinearLayout displayFloatTalkStatusLl,
      @NonNull TextView displayFloatTalkStatusTv) {
    this.rootView = rootView;
    this.displayFloatTalkStatusIv = displayFloatTalkStatusIv;
    this.displayFloatTalkStatusLl = displayFloatTalkStatusLl;
    this.displayFloatTalkStatusTv = displayFloatTalkStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutDisplayFloatTalkStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutDisplayFloatTalkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attachToRoot false
    // returns the layout root for bind. Attaching then happens only when asked, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_layout_display_float_talk_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutDisplayFloatTalkStatusBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.display_float_talk_status_iv;
      ImageView displayFloatTalkStatusIv = rootView.findViewById(id);
      if (displayFloatTalkStatusIv == null) {
        break missingId;
      }

      // There is no lookup here, so a root of another type fails with ClassCastException instead
      // of the missing-view exception.
      LinearLayout displayFloatTalkStatusLl = (LinearLayout) rootView;

      id = R.id.display_float_talk_status_tv;
      TextView displayFloatTalkStatusTv = rootView.findViewById(id);
      if (displayFloatTalkStatusTv == null) {
        break missingId;
      }

      return new MainLayoutDisplayFloatTalkStatusBinding((LinearLayout) rootView,
          displayFloatTalkStatusIv, displayFloatTalkStatusLl, displayFloatTalkStatusTv);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
