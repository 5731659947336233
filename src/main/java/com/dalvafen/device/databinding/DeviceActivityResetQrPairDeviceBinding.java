/*
 * Holds typed references to four children of the device_activity_reset_qr_pair_device layout under
 * a LinearLayout root: a description image, two LinearLayout sections for initialization and
 * reset, and a reset success text. inflate builds the tree and passes it to bind, which can also
 * wrap an existing tree. bind returns a fully set instance or throws NullPointerException naming
 * the first absent ID.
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

public final class DeviceActivityResetQrPairDeviceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView descriptionIv;

  public final LinearLayout initializationLayout;

  public final LinearLayout resetLayout;

  public final TextView resetSuccessTv;

  private DeviceActivityResetQrPairDeviceBinding(LinearLayout rootView, ImageView descriptionIv,
      LinearLayout initializationLayout, LinearLayout resetLayout, TextView resetSuccessTv) {
    this.rootView = rootView;
    this.descriptionIv = descriptionIv;
    this.initializationLayout = initializationLayout;
    this.resetLayout = resetLayout;
    this.resetSuccessTv = resetSuccessTv;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityResetQrPairDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no container layout params and is not attached, leaving
    // placement to the caller.
    return inflate(inflater, null, false);
  }

  public static DeviceActivityResetQrPairDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the parent only shapes layout params, and attachment is left
    // to addView; attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.device_activity_reset_qr_pair_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityResetQrPairDeviceBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.description_iv;
      ImageView descriptionIv = (ImageView) rootView.findViewById(id);
      if (descriptionIv == null) {
        break missingId;
      }

      id = R.id.initialization_layout;
      // Both section lookups cast to LinearLayout, so a different ViewGroup under either ID throws
      // ClassCastException rather than taking the missing-ID path.
      LinearLayout initializationLayout = (LinearLayout) rootView.findViewById(id);
      if (initializationLayout == null) {
        break missingId;
      }

      id = R.id.reset_layout;
      LinearLayout resetLayout = (LinearLayout) rootView.findViewById(id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.reset_success_tv;
      TextView resetSuccessTv = (TextView) rootView.findViewById(id);
      if (resetSuccessTv == null) {
        break missingId;
      }

      // All four children were found; if the layout's top element is not a LinearLayout, the root
      // cast throws ClassCastException.
      return new DeviceActivityResetQrPairDeviceBinding((LinearLayout) rootView, descriptionIv,
          initializationLayout, resetLayout, resetSuccessTv);
    }
    // Lookups stop at the first miss: if reset_layout is absent, reset_success_tv is never checked
    // and the message names reset_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
