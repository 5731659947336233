/*
 * Binds the single JARecyclerView of main_activity_setting_device_info to a final field, next to
 * the LinearLayout root returned by getRoot. inflate inflates the layout and passes its root to
 * bind, which throws if the view is absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivitySettingDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView recyclerView;

  private MainActivitySettingDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; the root is attached by addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_setting_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingDeviceInfoBinding bind(@NonNull View rootView) {
    // With just one view, a direct null check replaces the labelled block; a missing recycler_view
    // throws NullPointerException naming that id.
    int id = R.id.recycler_view;
    JARecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root element to be a LinearLayout, or ClassCastException is
    // thrown.
    return new MainActivitySettingDeviceInfoBinding((LinearLayout) rootView, recyclerView);
  }
}
