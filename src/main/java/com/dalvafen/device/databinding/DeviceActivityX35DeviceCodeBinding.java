/*
 * Gives typed access to the views of the device_activity_x35_device_code layout: a LinearLayout
 * root and three TextViews that must all be present. Both inflate overloads end in bind, which
 * finds each view by ID and throws before construction if any is absent, so every public field is
 * non-null on any instance that exists.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityX35DeviceCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView step1Tv;

  @NonNull
  public final TextView step2Tv;

  private DeviceActivityX35DeviceCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView startTv, @NonNull TextView step1Tv, @NonNull TextView step2Tv) {
    this.rootView = rootView;
    this.startTv = startTv;
    this.step1Tv = step1Tv;
    this.step2Tv = step2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35DeviceCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35DeviceCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which only lends
    // layout params. Attaching is done by hand afterwards, so a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.device_activity_x35_device_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35DeviceCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the block at the first null lookup keeps id set to that view's ID. If step_1_tv is
    // absent, start_tv resolves, id becomes R.id.step_1_tv and the constructor is skipped.
    missingId: {
      id = R.id.start_tv;
      TextView startTv = rootView.findViewById(id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.step_1_tv;
      TextView step1Tv = rootView.findViewById(id);
      if (step1Tv == null) {
        break missingId;
      }

      id = R.id.step_2_tv;
      TextView step2Tv = rootView.findViewById(id);
      if (step2Tv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all three views
      // exist.
      return new DeviceActivityX35DeviceCodeBinding((LinearLayout) rootView, startTv, step1Tv,
          step2Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
