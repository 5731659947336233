/*
 * Wraps a layout whose root is itself a checkbox, exposing that view both as the root and as the
 * selection checkbox. There are no child lookups, so bind only checks for null and casts. The
 * inflate overloads create the checkbox unattached, add it to parent on request, and then bind it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35DeviceNameBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  /**
   * This is the root view itself: bind casts the same reference for both fields.
   */
  @NonNull
  public final AppCompatCheckBox selectCb;

  private MainItemX35DeviceNameBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox selectCb) {
    this.rootView = rootView;
    this.selectCb = selectCb;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35DeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35DeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the checkbox; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_item_x35_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35DeviceNameBinding bind(@NonNull View rootView) {
    // With no ids to look up, nothing else would catch a null. Casting null succeeds in Java, so
    // without this check the binding would be built holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root is any view other than an AppCompatCheckBox.
    AppCompatCheckBox selectCb = (AppCompatCheckBox) rootView;

    return new MainItemX35DeviceNameBinding((AppCompatCheckBox) rootView, selectCb);
  }
}
