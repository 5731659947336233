/*
 * Binds a LinearLayout row built from AppCompat views, inflated from
 * R.layout.device_item_x35_ble_info: two image views and two text views plus the root. The inflate
 * overloads create the tree and call bind, which resolves four children by id. On any missing
 * child, bind throws a NullPointerException that names it, so every field of a returned binding is
 * non-null.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceItemX35BleInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deviceModelIv;

  @NonNull
  public final AppCompatTextView deviceTypeTv;

  @NonNull
  public final AppCompatTextView idTv;

  /**
   * Not a separate view: bind casts rootView into this field, so rootLl and getRoot() are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final AppCompatImageView tapIv;

  private DeviceItemX35BleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deviceModelIv, @NonNull AppCompatTextView deviceTypeTv,
      @NonNull AppCompatTextView idTv, @NonNull LinearLayout rootLl,
      @NonNull AppCompatImageView tapIv) {
    this.rootView = rootView;
    this.deviceModelIv = deviceModelIv;
    this.deviceTypeTv = deviceTypeTv;
    this.idTv = idTv;
    this.rootLl = rootLl;
    this.tapIv = tapIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemX35BleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemX35BleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the later addView runs when attachToParent is true
    // and would fail if parent were null.
    View root = inflater.inflate(R.layout.device_item_x35_ble_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemX35BleInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups run in field order with id updated before each, so the first absent view
    // decides the message. For example, if device_model_iv and device_type_tv resolve but id_tv
    // does not, the exception names id_tv and tap_iv is never searched. A root that is not a
    // LinearLayout fails at the cast with ClassCastException.
    missingId: {
      id = R.id.device_model_iv;
      AppCompatImageView deviceModelIv = rootView.findViewById(id);
      if (deviceModelIv == null) {
        break missingId;
      }

      id = R.id.device_type_tv;
      AppCompatTextView deviceTypeTv = rootView.findViewById(id);
      if (deviceTypeTv == null) {
        break missingId;
      }

      id = R.id.id_tv;
      AppCompatTextView idTv = rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.tap_iv;
      AppCompatImageView tapIv = rootView.findViewById(id);
      if (tapIv == null) {
        break missingId;
      }

      return new DeviceItemX35BleInfoBinding((LinearLayout) rootView, deviceModelIv, deviceTypeTv,
          idTv, rootLl, tapIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
