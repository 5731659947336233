/*
 * Inflates device_activity_add_ip_v3 and keeps typed references to its root LinearLayout, a
 * button, a JARecyclerView and a not-found TextView. Both inflate overloads delegate to bind. bind
 * returns a holder only when all three child views exist and otherwise throws, naming the missing
 * one.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivityAddIpV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button completeBtn;

  @NonNull
  public final JARecyclerView devItemRv;

  @NonNull
  public final TextView notFoundTv;

  /**
   * Only bind calls this constructor, after all three lookups have returned non-null views.
   */
  private DeviceActivityAddIpV3Binding(@NonNull LinearLayout rootView, @NonNull Button completeBtn,
      @NonNull JARecyclerView devItemRv, @NonNull TextView notFoundTv) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.devItemRv = devItemRv;
    this.notFoundTv = notFoundTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddIpV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddIpV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false gives the root layout params from the parent without
    // adding it. When attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.device_activity_add_ip_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddIpV3Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: complete_btn, dev_item_rv, not_found_tv. id is set before
    // each one, so the break that follows a null leaves id on the first absent view.
    missingId: {
      id = R.id.complete_btn;
      Button completeBtn = rootView.findViewById(id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.dev_item_rv;
      JARecyclerView devItemRv = rootView.findViewById(id);
      if (devItemRv == null) {
        break missingId;
      }

      id = R.id.not_found_tv;
      TextView notFoundTv = rootView.findViewById(id);
      if (notFoundTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new DeviceActivityAddIpV3Binding((LinearLayout) rootView, completeBtn, devItemRv,
          notFoundTv);
    }
    // Reports the failing view by its resource name rather than its number, for example a name
    // ending in id/not_found_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
