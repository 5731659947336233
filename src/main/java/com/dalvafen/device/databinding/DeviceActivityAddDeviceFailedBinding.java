/*
 * Binds layout device_activity_add_device_failed to the same four field names and types as the _02
 * variant, under a LinearLayout root. bind checks error_code_tv, error_iv, error_tv and prompt_tv
 * in that order, and either returns a fully populated instance or throws. The two inflate
 * overloads differ only in whether a parent supplies layout params and receives the view.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

/**
 * The fields are final and set once in the private constructor, so a binding never changes which
 * views it points to.
 */
public final class DeviceActivityAddDeviceFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorCodeTv;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView promptTv;

  private DeviceActivityAddDeviceFailedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorCodeTv, @NonNull ImageView errorIv, @NonNull TextView errorTv,
      @NonNull TextView promptTv) {
    this.rootView = rootView;
    this.errorCodeTv = errorCodeTv;
    this.errorIv = errorIv;
    this.errorTv = errorTv;
    this.promptTv = promptTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddDeviceFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddDeviceFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the _02 variant. The View is inflated detached and
    // attached by hand below, so the returned value is the layout root, not the parent.
    View root = inflater.inflate(R.layout.device_activity_add_device_failed, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddDeviceFailedBinding bind(@NonNull View rootView) {
    int id;
    // The first missing ID ends the search. id keeps that value, so the exception reports it, and
    // any IDs after it stay unchecked.
    missingId: {
      id = R.id.error_code_tv;
      TextView errorCodeTv = rootView.findViewById(id);
      if (errorCodeTv == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = rootView.findViewById(id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      // Needs rootView to be a LinearLayout, otherwise the cast throws ClassCastException.
      return new DeviceActivityAddDeviceFailedBinding((LinearLayout) rootView, errorCodeTv,
          errorIv, errorTv, promptTv);
    }
    // getResourceName turns the failing int ID into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
