/*
 * Holds typed references into the main_activity_setting_manager_layout tree: the LinearLayout
 * root, a LinearLayout, two TextViews, a JARecyclerView and a SwipeRefreshLayout. inflate builds
 * the tree and delegates to bind, which finds the five children by id in field order before
 * constructing the binding. A missing child stops the search at once and surfaces as
 * NullPointerException with the resource name, so a returned binding has no null fields.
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

public final class MainActivitySettingManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertLl;

  @NonNull
  public final TextView alertTitleTv;

  @NonNull
  public final TextView des;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MainActivitySettingManagerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertLl, @NonNull TextView alertTitleTv, @NonNull TextView des,
      @NonNull JARecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.alertLl = alertLl;
    this.alertTitleTv = alertTitleTv;
    this.des = des;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach; the caller must add getRoot() to
   * a container itself.
   */
  @NonNull
  public static MainActivitySettingManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_setting_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingManagerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order, so when several ids are absent the exception reports the earliest
    // one, for example alert_ll before swipe_refresh_layout.
    missingId: {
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

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // findViewById is generic, so if the view with this id is not a SwipeRefreshLayout, the
      // assignment throws ClassCastException instead of reaching the null check.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new MainActivitySettingManagerLayoutBinding((LinearLayout) rootView, alertLl,
          alertTitleTv, des, recyclerView, swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
