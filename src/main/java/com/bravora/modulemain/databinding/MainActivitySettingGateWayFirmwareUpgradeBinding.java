/*
 * Binds a layout whose root is a LinearLayout to three required children: a TextView, a list and a
 * swipe-refresh container. Either inflate overload produces the root and passes it to bind. bind
 * looks each child up in turn and returns a binding only when all three exist; otherwise it throws
 * with the missing id's name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivitySettingGateWayFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oneKeyUpgradeTv;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, and reached only through bind once all three views are known to be non-null.
   */
  private MainActivitySettingGateWayFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView oneKeyUpgradeTv, @NonNull JARecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.oneKeyUpgradeTv = oneKeyUpgradeTv;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingGateWayFirmwareUpgradeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingGateWayFirmwareUpgradeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root, which bind needs. If
    // attachToParent is true and parent is null, this fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.main_activity_setting_gate_way_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingGateWayFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.one_key_upgrade_tv;
      TextView oneKeyUpgradeTv = rootView.findViewById(id);
      if (oneKeyUpgradeTv == null) {
        break missingId;
      }

      // Reached only if one_key_upgrade_tv was found; a missing first view is reported without any
      // further lookups.
      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the missing-view message, if the root is not a
      // LinearLayout.
      return new MainActivitySettingGateWayFirmwareUpgradeBinding((LinearLayout) rootView,
          oneKeyUpgradeTv, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
