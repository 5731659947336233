/*
 * Gives typed references to five child views of the device_activity_device_not_found layout and to
 * its LinearLayout root. inflate creates the tree and passes its root to bind. bind looks up each
 * id in order and either builds the holder or throws, naming the first id missing.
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

public final class DeviceActivityDeviceNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass of it. Any
   * other type fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextView jumpBtn;

  @NonNull
  public final ImageView phoneIv;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final TextView warningTv;

  private DeviceActivityDeviceNotFoundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull TextView jumpBtn, @NonNull ImageView phoneIv,
      @NonNull TextView retryBtn, @NonNull TextView warningTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.jumpBtn = jumpBtn;
    this.phoneIv = phoneIv;
    this.retryBtn = retryBtn;
    this.warningTv = warningTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityDeviceNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityDeviceNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching happens by hand below so bind gets
    // the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_device_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityDeviceNotFoundBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id on the missing view. If
    // warning_tv is absent, four lookups succeed and the message names warning_tv.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.jump_btn;
      TextView jumpBtn = rootView.findViewById(id);
      if (jumpBtn == null) {
        break missingId;
      }

      id = R.id.phone_iv;
      ImageView phoneIv = rootView.findViewById(id);
      if (phoneIv == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.warning_tv;
      TextView warningTv = rootView.findViewById(id);
      if (warningTv == null) {
        break missingId;
      }

      // jumpBtn, retryBtn and warningTv share the TextView type, so reordering these arguments
      // would compile yet wire the wrong views. The root cast requires a LinearLayout.
      return new DeviceActivityDeviceNotFoundBinding((LinearLayout) rootView, contentLl, jumpBtn,
          phoneIv, retryBtn, warningTv);
    }
    // Only the first missing id is reported. Any later absent ids surface one at a time, as each
    // earlier one is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
