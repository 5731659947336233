/*
 * Binds the live_full_screen_new_guide_layout layout, a FrameLayout root with a single TextView.
 * bind finds that TextView by ID and returns the binding, or throws a NullPointerException naming
 * the ID if it is absent. Both inflate overloads go through bind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class LiveFullScreenNewGuideLayoutBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView guideTv;

  private LiveFullScreenNewGuideLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView guideTv) {
    this.rootView = rootView;
    this.guideTv = guideTv;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFullScreenNewGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFullScreenNewGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. addView below does so only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.live_full_screen_new_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFullScreenNewGuideLayoutBinding bind(@NonNull View rootView) {
    // With only one lookup, a failure here always reports guide_tv.
    int id;
    missingId: {
      id = R.id.guide_tv;
      TextView guideTv = rootView.findViewById(id);
      if (guideTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new LiveFullScreenNewGuideLayoutBinding((FrameLayout) rootView, guideTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
