/*
 * Binds the base station match layout: four image views and one status text view under a
 * LinearLayout root. bind resolves the ids one after another, inside a labelled block. A missing
 * view breaks out of the block with its id still recorded, and the code after the block turns that
 * id into a readable name for the exception. Both inflate overloads end in bind, so they share the
 * same checks.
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
 * Binding for device_activity_x35_base_station_match.
 */
public final class DeviceActivityX35BaseStationMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView devIconIv;

  @NonNull
  public final ImageView oneIv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ImageView threeIv;

  @NonNull
  public final ImageView twoIv;

  private DeviceActivityX35BaseStationMatchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView devIconIv, @NonNull ImageView oneIv, @NonNull TextView statusTv,
      @NonNull ImageView threeIv, @NonNull ImageView twoIv) {
    this.rootView = rootView;
    this.devIconIv = devIconIv;
    this.oneIv = oneIv;
    this.statusTv = statusTv;
    this.threeIv = threeIv;
    this.twoIv = twoIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35BaseStationMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35BaseStationMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attaching, the inflater returns the layout's own root rather than parent, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.device_activity_x35_base_station_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35BaseStationMatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dev_icon_iv also appears in other layouts here, but the search covers only this root's
      // subtree.
      id = R.id.dev_icon_iv;
      ImageView devIconIv = rootView.findViewById(id);
      if (devIconIv == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names, so three_iv is checked before
      // two_iv. When several views are missing, that order decides which one the exception names.
      id = R.id.one_iv;
      ImageView oneIv = rootView.findViewById(id);
      if (oneIv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.three_iv;
      ImageView threeIv = rootView.findViewById(id);
      if (threeIv == null) {
        break missingId;
      }

      id = R.id.two_iv;
      ImageView twoIv = rootView.findViewById(id);
      if (twoIv == null) {
        break missingId;
      }

      // The arguments are positional and several share the ImageView type. Swapping two of them
      // would still compile but would bind the wrong fields.
      return new DeviceActivityX35BaseStationMatchBinding((LinearLayout) rootView, devIconIv, oneIv,
          statusTv, threeIv, twoIv);
    }
    // Only one id is reported per failure, even when more than one view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
