/*
 * Holds typed references to seven children of the device_activity_preconnect_device layout under a
 * LinearLayout root: a settings text, two image-and-text tip pairs and two further tip texts.
 * inflate builds the view tree and hands it to bind, and bind is also public for wrapping a tree
 * inflated elsewhere. bind looks up every child by ID and either returns a fully populated
 * instance or throws. The constructor is private and called only after all lookups pass, so no
 * field is ever null.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityPreconnectDeviceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView settingTv;

  public final ImageView tip1Iv;

  public final TextView tip1Tv;

  public final ImageView tip2Iv;

  public final TextView tip2Tv;

  public final TextView tip3Tv;

  public final TextView tip4Tv;

  private DeviceActivityPreconnectDeviceBinding(LinearLayout rootView, TextView settingTv,
      ImageView tip1Iv, TextView tip1Tv, ImageView tip2Iv, TextView tip2Tv, TextView tip3Tv,
      TextView tip4Tv) {
    this.rootView = rootView;
    this.settingTv = settingTv;
    this.tip1Iv = tip1Iv;
    this.tip1Tv = tip1Tv;
    this.tip2Iv = tip2Iv;
    this.tip2Tv = tip2Tv;
    this.tip3Tv = tip3Tv;
    this.tip4Tv = tip4Tv;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityPreconnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false inflates a standalone tree that the caller must add to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  public static DeviceActivityPreconnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with false lets the parent's LayoutParams apply to the root while
    // the addView below decides attachment; true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.device_activity_preconnect_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityPreconnectDeviceBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.setting_tv;
      // findViewById searches rootView and all its descendants, so a match anywhere in the tree
      // passes; a view of another class under this ID fails the cast with ClassCastException
      // rather than reaching the null check.
      TextView settingTv = (TextView) rootView.findViewById(id);
      if (settingTv == null) {
        break missingId;
      }

      id = R.id.tip_1_iv;
      ImageView tip1Iv = (ImageView) rootView.findViewById(id);
      if (tip1Iv == null) {
        break missingId;
      }

      id = R.id.tip_1_tv;
      TextView tip1Tv = (TextView) rootView.findViewById(id);
      if (tip1Tv == null) {
        break missingId;
      }

      id = R.id.tip_2_iv;
      ImageView tip2Iv = (ImageView) rootView.findViewById(id);
      if (tip2Iv == null) {
        break missingId;
      }

      id = R.id.tip_2_tv;
      TextView tip2Tv = (TextView) rootView.findViewById(id);
      if (tip2Tv == null) {
        break missingId;
      }

      id = R.id.tip_3_tv;
      TextView tip3Tv = (TextView) rootView.findViewById(id);
      if (tip3Tv == null) {
        break missingId;
      }

      id = R.id.tip_4_tv;
      TextView tip4Tv = (TextView) rootView.findViewById(id);
      if (tip4Tv == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; if the layout's top element is not a
      // LinearLayout, the root cast throws ClassCastException.
      return new DeviceActivityPreconnectDeviceBinding((LinearLayout) rootView, settingTv, tip1Iv,
          tip1Tv, tip2Iv, tip2Tv, tip3Tv, tip4Tv);
    }
    // id still holds the last ID tried, so if tip_1_iv is absent the lookups stop there and the
    // message names tip_1_iv, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
