/*
 * Binds the alert message footer, a ConstraintLayout root with four buttons. Callers inflate it
 * detached or attached, or bind an existing root. bind looks up the four buttons in order and
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * absent ID. This code only finds the buttons and does not change their visibility.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35AlertMessageFootActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four buttons are required. If any one is absent from the layout, bind throws instead of
   * returning a partial binding.
   */
  @NonNull
  public final Button footActionLast;

  @NonNull
  public final Button footActionNext;

  @NonNull
  public final Button footActionOnlyLast;

  @NonNull
  public final Button footActionOnlyNext;

  private MainItemX35AlertMessageFootActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button footActionLast, @NonNull Button footActionNext,
      @NonNull Button footActionOnlyLast, @NonNull Button footActionOnlyNext) {
    this.rootView = rootView;
    this.footActionLast = footActionLast;
    this.footActionNext = footActionNext;
    this.footActionOnlyLast = footActionOnlyLast;
    this.footActionOnlyNext = footActionOnlyNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35AlertMessageFootActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35AlertMessageFootActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the parent only lends layout params; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.main_item_x35_alert_message_foot_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35AlertMessageFootActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root has no field besides rootView and is cast to ConstraintLayout only when the
      // binding is built, after all four lookups.
      id = R.id.foot_action_last;
      Button footActionLast = (Button) rootView.findViewById(id);
      if (footActionLast == null) {
        break missingId;
      }

      id = R.id.foot_action_next;
      Button footActionNext = (Button) rootView.findViewById(id);
      if (footActionNext == null) {
        break missingId;
      }

      id = R.id.foot_action_only_last;
      Button footActionOnlyLast = (Button) rootView.findViewById(id);
      if (footActionOnlyLast == null) {
        break missingId;
      }

      id = R.id.foot_action_only_next;
      Button footActionOnlyNext = (Button) rootView.findViewById(id);
      if (footActionOnlyNext == null) {
        break missingId;
      }

      return new MainItemX35AlertMessageFootActionBinding((ConstraintLayout) rootView,
          footActionLast, footActionNext, footActionOnlyLast, footActionOnlyNext);
    }
    // Only a break reaches here, with id still set to the button ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
