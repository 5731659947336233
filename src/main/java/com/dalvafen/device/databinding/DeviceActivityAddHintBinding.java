/*
 * Gives typed access to the three child views of the device_activity_add_hint layout, plus its
 * LinearLayout root. Both inflate overloads end in bind. bind finds each view by ID and constructs
 * the binding only if none is missing; otherwise it throws with the resource name of the first
 * missing ID.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityAddHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hintTxtLl;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final ImageView resetIv;

  private DeviceActivityAddHintBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hintTxtLl, @NonNull Button okBtn, @NonNull ImageView resetIv) {
    this.rootView = rootView;
    this.hintTxtLl = hintTxtLl;
    this.okBtn = okBtn;
    this.resetIv = resetIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind receives the layout root, not the parent. It
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_activity_add_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddHintBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its ID below.
    int id;
    missingId: {
      // Lookup order decides the reported ID: if hint_txt_ll and reset_iv are both absent,
      // hint_txt_ll is named.
      id = R.id.hint_txt_ll;
      LinearLayout hintTxtLl = rootView.findViewById(id);
      if (hintTxtLl == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.reset_iv;
      ImageView resetIv = rootView.findViewById(id);
      if (resetIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DeviceActivityAddHintBinding((LinearLayout) rootView, hintTxtLl, okBtn, resetIv);
    }
    // id still holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
