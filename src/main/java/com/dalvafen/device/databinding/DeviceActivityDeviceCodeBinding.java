/*
 * Gives typed references to three text views of the device_activity_device_code layout, whose root
 * is a LinearLayout. inflate builds the tree and hands its root to bind. bind finds the three ids
 * in order and either constructs the holder or throws, naming the first one missing.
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

public final class DeviceActivityDeviceCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView step1Tv;

  @NonNull
  public final TextView step2Tv;

  private DeviceActivityDeviceCodeBinding(@NonNull LinearLayout rootView,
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
  public static DeviceActivityDeviceCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityDeviceCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and the root is attached by hand below. This
    // keeps bind working on the layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_device_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityDeviceCodeBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a missing step_2_tv after two successful finds leaves
    // id at step_2_tv for the error message.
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

      // The three TextView arguments share a type, so swapping their order would compile yet wire
      // the wrong views. The cast fails unless the root is a LinearLayout.
      return new DeviceActivityDeviceCodeBinding((LinearLayout) rootView, startTv, step1Tv,
          step2Tv);
    }
    // Only the first missing id is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
