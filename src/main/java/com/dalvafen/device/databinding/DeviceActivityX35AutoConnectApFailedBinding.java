/*
 * Holds the auto-connect AP failed screen's LinearLayout root, an AppCompatTextView and one more
 * view. inflate defers to bind, which finds both children in order and throws naming the first
 * missing id. A built binding holds no null fields.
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

public final class DeviceActivityX35AutoConnectApFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView joinTv;

  /**
   * Declared as plain View, so any widget type under this id is accepted, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View realSimCardHelpStatusIcon;

  private DeviceActivityX35AutoConnectApFailedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView joinTv, @NonNull View realSimCardHelpStatusIcon) {
    this.rootView = rootView;
    this.joinTv = joinTv;
    this.realSimCardHelpStatusIcon = realSimCardHelpStatusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35AutoConnectApFailedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35AutoConnectApFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is skipped during inflation and done with addView below only when requested;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.device_activity_x35_auto_connect_ap_failed, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35AutoConnectApFailedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // join_tv is checked first, so if both ids are absent the message names join_tv.
      id = R.id.join_tv;
      AppCompatTextView joinTv = rootView.findViewById(id);
      if (joinTv == null) {
        break missingId;
      }

      id = R.id.real_sim_card_help_status_icon;
      View realSimCardHelpStatusIcon = rootView.findViewById(id);
      if (realSimCardHelpStatusIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here after
      // both children were found.
      return new DeviceActivityX35AutoConnectApFailedBinding((LinearLayout) rootView, joinTv,
          realSimCardHelpStatusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
