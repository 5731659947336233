/*
 * Gives typed access to the play-error layout: its root LinearLayout, a button-like TextView and a
 * message TextView. inflate creates the tree and delegates to bind. bind resolves the two children
 * by ID and treats the root itself as the LinearLayout field, then throws NullPointerException
 * naming the first ID that is absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainLayoutDisplayFloatPlayErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView even though its ID reads as a button; callers get only TextView methods
   * from this field.
   */
  @NonNull
  public final TextView displayFloatPlayErrorBtn;

  /**
   * This is not a child view but the root of the layout, the same object as rootView.
   */
  @NonNull
  public final LinearLayout displayFloatPlayErrorLl;

  @NonNull
  public final TextView displayFloatPlayErrorTv;

  private MainLayoutDisplayFloatPlayErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView displayFloatPlayErrorBtn, @NonNull LinearLayout displayFloatPlayErrorLl,
      @NonNull TextView displayFloatPlayErrorTv) {
    this.rootView = rootView;
    this.displayFloatPlayErrorBtn = displayFloatPlayErrorBtn;
    this.displayFloatPlayErrorLl = displayFloatPlayErrorLl;
    this.displayFloatPlayErrorTv = displayFloatPlayErrorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attachment happens
    // below, only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_layout_display_float_play_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so when both IDs are absent, display_float_play_error_btn is
      // the one reported.
      id = R.id.display_float_play_error_btn;
      TextView displayFloatPlayErrorBtn = rootView.findViewById(id);
      if (displayFloatPlayErrorBtn == null) {
        break missingId;
      }

      // This cast sits after the button lookup, so a missing button is reported before a wrong
      // root type raises ClassCastException.
      LinearLayout displayFloatPlayErrorLl = (LinearLayout) rootView;

      id = R.id.display_float_play_error_tv;
      TextView displayFloatPlayErrorTv = rootView.findViewById(id);
      if (displayFloatPlayErrorTv == null) {
        break missingId;
      }

      return new MainLayoutDisplayFloatPlayErrorBinding((LinearLayout) rootView,
          displayFloatPlayErrorBtn, displayFloatPlayErrorLl, displayFloatPlayErrorTv);
    }
    // This is reached only through a break, when id still holds the ID of the last failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
