/*
 * Gives typed access to six views inside the main_activity_setting_single_layout layout, which
 * must have a LinearLayout root. Either inflate overload hands the new root to bind. bind resolves
 * the ids in a fixed order, stops at the first one missing and throws a NullPointerException
 * naming it. Otherwise it builds the binding through the private constructor, whose final fields
 * are never reassigned afterwards.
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

public final class MainActivitySettingSingleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertLl;

  @NonNull
  public final TextView alertTitleTv;

  @NonNull
  public final TextView rebuildDeviceTv;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final TextView resetDeviceTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MainActivitySettingSingleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertLl, @NonNull TextView alertTitleTv,
      @NonNull TextView rebuildDeviceTv, @NonNull JARecyclerView recyclerView,
      @NonNull TextView resetDeviceTv, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.alertLl = alertLl;
    this.alertTitleTv = alertTitleTv;
    this.rebuildDeviceTv = rebuildDeviceTv;
    this.recyclerView = recyclerView;
    this.resetDeviceTv = resetDeviceTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling the inflater with parent and false yields layout params suited to parent without
    // attaching; attaching happens on the next line and needs parent to be non-null.
    View root = inflater.inflate(R.layout.main_activity_setting_single_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingSingleLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // Lookups run in the alphabetical order of the id names, alert_ll through
    // swipe_refresh_layout, which decides which id is reported when several are absent.
    missingId: {
      id = R.id.alert_ll;
      LinearLayout alertLl = (LinearLayout) rootView.findViewById(id);
      if (alertLl == null) {
        break missingId;
      }

      id = R.id.alert_title_tv;
      TextView alertTitleTv = (TextView) rootView.findViewById(id);
      if (alertTitleTv == null) {
        break missingId;
      }

      id = R.id.rebuild_device_tv;
      TextView rebuildDeviceTv = (TextView) rootView.findViewById(id);
      if (rebuildDeviceTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JARecyclerView recyclerView = (JARecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reset_device_tv;
      TextView resetDeviceTv = (TextView) rootView.findViewById(id);
      if (resetDeviceTv == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new MainActivitySettingSingleLayoutBinding((LinearLayout) rootView, alertLl,
          alertTitleTv, rebuildDeviceTv, recyclerView, resetDeviceTv, swipeRefreshLayout);
    }
    // Example: if alert_ll, alert_title_tv and rebuild_device_tv resolve but recycler_view does
    // not, id is still R.id.recycler_view here, reset_device_tv and swipe_refresh_layout are never
    // searched, and the message ends with the full resource name of recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
