/*
 * Gives typed access to the three required views of the select-device ad-cloud dialog layout,
 * rooted at a FrameLayout: an ImageView, a Button and a WheelView from the contrarywind library.
 * inflate builds the tree, and bind finds the three views by ID, returning a binding or throwing
 * with the name of the first one missing.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.bravora.modulemain.R;

public final class MainDialogSelectDeviceAdCloudBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final WheelView wheelView;

  private MainDialogSelectDeviceAdCloudBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIv, @NonNull Button confirmBtn, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmBtn = confirmBtn;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogSelectDeviceAdCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogSelectDeviceAdCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching afterwards keeps the returned view as the
    // layout's root, which the FrameLayout cast in bind needs.
    View root = inflater.inflate(R.layout.main_dialog_select_device_ad_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogSelectDeviceAdCloudBinding bind(@NonNull View rootView) {
    int id;
    // close_iv, confirm_btn and wheel_view are checked in that order. For example, if only
    // wheel_view is missing, two lookups pass and the error names wheel_view.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = rootView.findViewById(id);
      if (wheelView == null) {
        break missingId;
      }

      return new MainDialogSelectDeviceAdCloudBinding((FrameLayout) rootView, closeIv, confirmBtn,
          wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
