/*
 * Binds a layout with a LinearLayout root and a single AppCompatTextView. With only one required
 * child, bind skips the labeled block and checks that view directly, throwing NullPointerException
 * with its resource name when it is absent.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityX35AddNetworkModeDifferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView knowItTv;

  private DeviceActivityX35AddNetworkModeDifferenceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView knowItTv) {
    this.rootView = rootView;
    this.knowItTv = knowItTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35AddNetworkModeDifferenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35AddNetworkModeDifferenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params. Attaching happens below via addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_x35_add_network_mode_difference, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35AddNetworkModeDifferenceBinding bind(@NonNull View rootView) {
    int id = R.id.know_it_tv;
    AppCompatTextView knowItTv = rootView.findViewById(id);
    // Apart from the root cast below, this null check is the only way bind can fail, and it
    // reports know_it_tv by name.
    if (knowItTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout root is a LinearLayout and throws ClassCastException otherwise.
    return new DeviceActivityX35AddNetworkModeDifferenceBinding((LinearLayout) rootView, knowItTv);
  }
}
