/*
 * Inflates device_activity_add_lan_v2 and keeps typed references to its root LinearLayout, a
 * JARecyclerView and a TextView. Both inflate overloads end in bind. bind returns a holder only
 * when both child views are found. Otherwise it throws a NullPointerException naming the first one
 * it could not find.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivityAddLanV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView listRv;

  @NonNull
  public final TextView otherTv;

  /**
   * Only bind calls this private constructor, and only after both lookups have succeeded.
   */
  private DeviceActivityAddLanV2Binding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView listRv, @NonNull TextView otherTv) {
    this.rootView = rootView;
    this.listRv = listRv;
    this.otherTv = otherTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddLanV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddLanV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false provides the root's layout params without adding
    // it. The addView below attaches it on request and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.device_activity_add_lan_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddLanV2Binding bind(@NonNull View rootView) {
    int id;
    // list_rv is looked up before other_tv. If both are absent, the message names list_rv. id is
    // set before each lookup so that a break leaves the failing id behind.
    missingId: {
      id = R.id.list_rv;
      JARecyclerView listRv = rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.other_tv;
      TextView otherTv = rootView.findViewById(id);
      if (otherTv == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException for any other
      // root type.
      return new DeviceActivityAddLanV2Binding((LinearLayout) rootView, listRv, otherTv);
    }
    // Turns the failing id into its resource name for the message, for example one ending in
    // id/other_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
