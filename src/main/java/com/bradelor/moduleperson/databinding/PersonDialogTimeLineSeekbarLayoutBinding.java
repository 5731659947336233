/*
 * Holds the time line seek bar dialog layout, a FrameLayout root wrapping one
 * PersonTimeLineSeekBar. inflate reads the layout and delegates to bind, which finds the seek bar
 * by id and fails fast with the resource name if it is absent.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.PersonTimeLineSeekBar;

public final class PersonDialogTimeLineSeekbarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PersonTimeLineSeekBar timeLineSb;

  private PersonDialogTimeLineSeekbarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PersonTimeLineSeekBar timeLineSb) {
    this.rootView = rootView;
    this.timeLineSb = timeLineSb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogTimeLineSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogTimeLineSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout params here; a true attachToParent is honored by addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.person_dialog_time_line_seekbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogTimeLineSeekbarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    missingId: {
      id = R.id.time_line_sb;
      PersonTimeLineSeekBar timeLineSb = (PersonTimeLineSeekBar) rootView.findViewById(id);
      if (timeLineSb == null) {
        break missingId;
      }

      return new PersonDialogTimeLineSeekbarLayoutBinding((FrameLayout) rootView, timeLineSb);
    }
    // getResourceName turns the integer id into a package:type/entry string, so the message names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
