/*
 * Inflates the main_dialog_time_line_seekbar_layout resource or accepts an existing view, then
 * bind looks up its one TimeLineSeekBar by id and keeps it with the FrameLayout root. Both
 * references are final, so one binding keeps pointing at the same two views.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.TimeLineSeekBar;
import com.bravora.modulemain.R;

public final class MainDialogTimeLineSeekbarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TimeLineSeekBar timeLineSb;

  private MainDialogTimeLineSeekbarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TimeLineSeekBar timeLineSb) {
    this.rootView = rootView;
    this.timeLineSb = timeLineSb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogTimeLineSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogTimeLineSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent to build the root's layout params;
    // adding happens below and only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_time_line_seekbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogTimeLineSeekbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.time_line_sb;
      TimeLineSeekBar timeLineSb = rootView.findViewById(id);
      if (timeLineSb == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new MainDialogTimeLineSeekbarLayoutBinding((FrameLayout) rootView, timeLineSb);
    }
    // Reached only through the break, when id still holds time_line_sb, so the message carries
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
