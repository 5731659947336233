/*
 * Binds a layout whose root is a LinearLayout to five required children: an alert LinearLayout
 * with its title, a second TextView, a list and a swipe-refresh container. The inflate overloads
 * only create the view tree. bind does all the lookups and either constructs the binding with
 * every child found or throws, naming the first one it could not find.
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

public final class MainActivitySettingGateWayChannelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertLl;

  @NonNull
  public final TextView alertTitleTv;

  @NonNull
  public final TextView deleteChannelTv;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only bind calls this, after all five lookups have returned non-null views.
   */
  private MainActivitySettingGateWayChannelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertLl, @NonNull TextView alertTitleTv,
      @NonNull TextView deleteChannelTv, @NonNull JARecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.alertLl = alertLl;
    this.alertTitleTv = alertTitleTv;
    this.deleteChannelTv = deleteChannelTv;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingGateWayChannelLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingGateWayChannelLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive the root's layout params. With attachToParent true it must be
    // non-null, since the root is then added through addView.
    View root = inflater.inflate(R.layout.main_activity_setting_gate_way_channel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingGateWayChannelLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the order below: if delete_channel_tv and swipe_refresh_layout are both
      // absent, the block breaks at delete_channel_tv and the exception names only that one.
      id = R.id.alert_ll;
      LinearLayout alertLl = rootView.findViewById(id);
      if (alertLl == null) {
        break missingId;
      }

      id = R.id.alert_title_tv;
      TextView alertTitleTv = rootView.findViewById(id);
      if (alertTitleTv == null) {
        break missingId;
      }

      id = R.id.delete_channel_tv;
      TextView deleteChannelTv = rootView.findViewById(id);
      if (deleteChannelTv == null) {
        break missingId;
      }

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

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here
      // even though every child was found.
      return new MainActivitySettingGateWayChannelLayoutBinding((LinearLayout) rootView, alertLl,
          alertTitleTv, deleteChannelTv, recyclerView, swipeRefreshLayout);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
