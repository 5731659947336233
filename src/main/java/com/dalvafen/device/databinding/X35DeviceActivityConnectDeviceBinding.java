/*
 * Binds the connect-device layout: a LinearLayout root with two AppCompatTextViews, a
 * CirclePercentView and a NumberTransferTextView, the last two from a shared widgets package.
 * Either inflate it here or pass an existing view to bind; both paths end in bind. bind looks up
 * each child by id in order and throws NullPointerException naming the first absent one.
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
import com.bravora.commonutils.weight.CirclePercentView;
import com.bravora.commonutils.weight.NumberTransferTextView;

public final class X35DeviceActivityConnectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionTv;

  /**
   * Typed as the custom view class; the view under progress_cpv must be that class or bind fails
   * on the assignment.
   */
  @NonNull
  public final CirclePercentView progressCpv;

  @NonNull
  public final NumberTransferTextView progressNttv;

  @NonNull
  public final AppCompatTextView stepTv;

  private X35DeviceActivityConnectDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView descriptionTv, @NonNull CirclePercentView progressCpv,
      @NonNull NumberTransferTextView progressNttv, @NonNull AppCompatTextView stepTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.progressCpv = progressCpv;
    this.progressNttv = progressNttv;
    this.stepTv = stepTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35DeviceActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35DeviceActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so layout params can be generated; the root is attached by hand below
    // so the binding wraps the layout's own root.
    View root = inflater.inflate(R.layout.x35_device_activity_connect_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35DeviceActivityConnectDeviceBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.description_tv;
      AppCompatTextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.progress_cpv;
      CirclePercentView progressCpv = rootView.findViewById(id);
      if (progressCpv == null) {
        break missingId;
      }

      id = R.id.progress_nttv;
      // As with progressCpv, a view of a different class under this id throws ClassCastException
      // rather than taking the break.
      NumberTransferTextView progressNttv = rootView.findViewById(id);
      if (progressNttv == null) {
        break missingId;
      }

      id = R.id.step_tv;
      AppCompatTextView stepTv = rootView.findViewById(id);
      if (stepTv == null) {
        break missingId;
      }

      return new X35DeviceActivityConnectDeviceBinding((LinearLayout) rootView, descriptionTv,
          progressCpv, progressNttv, stepTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
