/*
 * Wraps the binocular prepare-config dialog layout and exposes only its LinearLayout root. inflate
 * inflates device_dialog_x35_prepare_config_binocular and passes the result to bind. bind rejects
 * null and casts the root. No child views are looked up, so a built holder offers getRoot() and
 * nothing else.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceDialogX35PrepareConfigBinocularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DeviceDialogX35PrepareConfigBinocularBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogX35PrepareConfigBinocularBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogX35PrepareConfigBinocularBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. The attach is done by
    // addView below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_dialog_x35_prepare_config_binocular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogX35PrepareConfigBinocularBinding bind(@NonNull View rootView) {
    // Null is reported here as a NullPointerException with the message "rootView" before the cast
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check, so a root other than a LinearLayout throws a
    // ClassCastException.
    return new DeviceDialogX35PrepareConfigBinocularBinding((LinearLayout) rootView);
  }
}
