/*
 * Binds five views of main_activity_setting_device_modify_pwd to final fields. It uses the same
 * ids and view types as the connect-wifi binding, but for a different layout resource. inflate
 * inflates the layout and passes its root to bind, which can also take a root inflated elsewhere.
 * bind looks the views up in order, throws a NullPointerException naming the first absent id, and
 * otherwise builds the instance through the private constructor.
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

public final class MainActivitySettingDeviceModifyPwdBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its type relies on the cast in bind, so the layout root must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertLl;

  @NonNull
  public final TextView alertTitleTv;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Reached only from bind once all five lookups are non-null; the constructor itself checks
   * nothing.
   */
  private MainActivitySettingDeviceModifyPwdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertLl, @NonNull TextView alertTitleTv, @NonNull TextView bottomTv,
      @NonNull JARecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.alertLl = alertLl;
    this.alertTitleTv = alertTitleTv;
    this.bottomTv = bottomTv;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingDeviceModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, inflate still uses parent for LayoutParams but returns the layout
   * root; a true flag with a null parent throws at addView.
   */
  @NonNull
  public static MainActivitySettingDeviceModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_setting_device_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its whole subtree, so the views may sit at any depth.
   */
  @NonNull
  public static MainActivitySettingDeviceModifyPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out here, leaving id set to the failed lookup; if swipe_refresh_layout
    // is absent, for example, the error names it even though the four earlier views were found.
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

      id = R.id.bottom_tv;
      TextView bottomTv = rootView.findViewById(id);
      if (bottomTv == null) {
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

      return new MainActivitySettingDeviceModifyPwdBinding((LinearLayout) rootView, alertLl,
          alertTitleTv, bottomTv, recyclerView, swipeRefreshLayout);
    }
    // getResourceName gives the package-qualified name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
