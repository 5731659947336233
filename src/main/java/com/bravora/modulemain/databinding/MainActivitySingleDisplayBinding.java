/*
 * Binds a layout whose FrameLayout root contains one required GLVideoDisplay found by id. inflate
 * creates the tree from the layout resource and optionally adds it to a parent. bind returns the
 * binding or throws with the missing id's resource name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.video.GLVideoDisplay;
import com.bravora.modulemain.R;

public final class MainActivitySingleDisplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GLVideoDisplay displayView;

  private MainActivitySingleDisplayBinding(@NonNull FrameLayout rootView,
      @NonNull GLVideoDisplay displayView) {
    this.rootView = rootView;
    this.displayView = displayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout, unlike the LinearLayout roots of the other bindings here.
    return rootView;
  }

  @NonNull
  public static MainActivitySingleDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySingleDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_activity_single_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySingleDisplayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.display_view;
      GLVideoDisplay displayView = rootView.findViewById(id);
      if (displayView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new MainActivitySingleDisplayBinding((FrameLayout) rootView, displayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
