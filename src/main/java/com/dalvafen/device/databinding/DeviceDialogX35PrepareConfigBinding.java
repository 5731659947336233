/*
 * Wraps the prepare-config dialog layout, exposing only its LinearLayout root. inflate builds the
 * tree and hands it to bind, and bind just checks and casts the root. No child lookups are made,
 * so unlike the other holders there is no missing-id failure.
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

public final class DeviceDialogX35PrepareConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DeviceDialogX35PrepareConfigBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogX35PrepareConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogX35PrepareConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; addView performs the attach and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.device_dialog_x35_prepare_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogX35PrepareConfigBinding bind(@NonNull View rootView) {
    // A null argument throws here with the message "rootView" rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any LinearLayout succeeds; another view type throws a ClassCastException.
    return new DeviceDialogX35PrepareConfigBinding((LinearLayout) rootView);
  }
}
