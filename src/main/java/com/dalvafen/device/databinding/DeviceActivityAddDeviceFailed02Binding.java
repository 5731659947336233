/*
 * Binds layout device_activity_add_device_failed_02 to four typed fields, three TextView and one
 * ImageView, under a LinearLayout root. inflate builds the view tree and hands it to bind. bind
 * looks up error_code_tv, error_iv, error_tv and prompt_tv in that order. A null lookup aborts
 * with a NullPointerException naming that ID, so a returned binding never has a null field.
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
 * Instances come only from bind, through either inflate overload or a direct call with an already
 * inflated view.
 */
public final class DeviceActivityAddDeviceFailed02Binding implements ViewBinding {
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

  private DeviceActivityAddDeviceFailed02Binding(@NonNull LinearLayout rootView,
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
  public static DeviceActivityAddDeviceFailed02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddDeviceFailed02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root, and parent, if given, only
    // provides layout params. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_add_device_failed_02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddDeviceFailed02Binding bind(@NonNull View rootView) {
    int id;
    // Any break skips the constructor call while id still holds the failing ID. Example: if
    // prompt_tv is missing from the layout, three lookups succeed and the message names prompt_tv.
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

      // The cast throws ClassCastException if the root of the bound tree is not a LinearLayout.
      return new DeviceActivityAddDeviceFailed02Binding((LinearLayout) rootView, errorCodeTv,
          errorIv, errorTv, promptTv);
    }
    // Reached only through a break, and resolves the int ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
