/*
 * Binds the device_activity_cloud_sim_switch_sim layout: two frame layouts, two image views, two
 * text views, a RecyclerView and one view typed only as View, all under a LinearLayout root. The
 * inflate overloads create the tree and finish in bind, the single place where children are looked
 * up. bind checks all eight in a fixed order and constructs the holder only when none is missing,
 * so every public field is non-null on a returned instance.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityCloudSimSwitchSimBinding implements ViewBinding {
  /**
   * Top view of the tree; getRoot returns it and callers place it on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cloudSimFl;

  @NonNull
  public final ImageView cloudSimSelectIv;

  /**
   * Declared as a plain View, so any widget type under line_tv is accepted, and only View methods
   * are reachable without a cast.
   */
  @NonNull
  public final View lineTv;

  @NonNull
  public final TextView packageDetailTv;

  @NonNull
  public final RecyclerView packageRv;

  @NonNull
  public final FrameLayout physicalSimFl;

  @NonNull
  public final ImageView physicalSimSelectIv;

  @NonNull
  public final TextView useSimTv;

  private DeviceActivityCloudSimSwitchSimBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cloudSimFl, @NonNull ImageView cloudSimSelectIv, @NonNull View lineTv,
      @NonNull TextView packageDetailTv, @NonNull RecyclerView packageRv,
      @NonNull FrameLayout physicalSimFl, @NonNull ImageView physicalSimSelectIv,
      @NonNull TextView useSimTv) {
    this.rootView = rootView;
    this.cloudSimFl = cloudSimFl;
    this.cloudSimSelectIv = cloudSimSelectIv;
    this.lineTv = lineTv;
    this.packageDetailTv = packageDetailTv;
    this.packageRv = packageRv;
    this.physicalSimFl = physicalSimFl;
    this.physicalSimSelectIv = physicalSimSelectIv;
    this.useSimTv = useSimTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCloudSimSwitchSimBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is used for layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCloudSimSwitchSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root and not the parent. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_cloud_sim_switch_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCloudSimSwitchSimBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Eight lookups, cloud_sim_fl first and use_sim_tv last. If the first four succeed and
    // package_rv is absent, id holds R.id.package_rv at the break, the last three views are never
    // looked up, and the exception names package_rv.
    missingId: {
      id = R.id.cloud_sim_fl;
      FrameLayout cloudSimFl = rootView.findViewById(id);
      if (cloudSimFl == null) {
        break missingId;
      }

      id = R.id.cloud_sim_select_iv;
      ImageView cloudSimSelectIv = rootView.findViewById(id);
      if (cloudSimSelectIv == null) {
        break missingId;
      }

      id = R.id.line_tv;
      View lineTv = rootView.findViewById(id);
      if (lineTv == null) {
        break missingId;
      }

      id = R.id.package_detail_tv;
      TextView packageDetailTv = rootView.findViewById(id);
      if (packageDetailTv == null) {
        break missingId;
      }

      id = R.id.package_rv;
      // findViewById's result is cast to RecyclerView at assignment, so a view with package_rv of
      // another type throws ClassCastException, not the missing-view exception.
      RecyclerView packageRv = rootView.findViewById(id);
      if (packageRv == null) {
        break missingId;
      }

      id = R.id.physical_sim_fl;
      FrameLayout physicalSimFl = rootView.findViewById(id);
      if (physicalSimFl == null) {
        break missingId;
      }

      id = R.id.physical_sim_select_iv;
      ImageView physicalSimSelectIv = rootView.findViewById(id);
      if (physicalSimSelectIv == null) {
        break missingId;
      }

      id = R.id.use_sim_tv;
      TextView useSimTv = rootView.findViewById(id);
      if (useSimTv == null) {
        break missingId;
      }

      // All eight references are non-null here; the root must be a LinearLayout for the cast to
      // succeed.
      return new DeviceActivityCloudSimSwitchSimBinding((LinearLayout) rootView, cloudSimFl,
          cloudSimSelectIv, lineTv, packageDetailTv, packageRv, physicalSimFl, physicalSimSelectIv,
          useSimTv);
    }
    // Only the first missing id is reported, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
