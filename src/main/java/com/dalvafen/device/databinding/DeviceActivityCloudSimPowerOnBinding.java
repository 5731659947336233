/*
 * Binds the device_activity_cloud_sim_power_on layout, keeping seven child views as final fields:
 * two image views, four text views and one LinearLayout. A caller inflates through either inflate
 * overload or passes an existing tree to bind. All three paths meet in bind, which checks each
 * child in declaration order and throws on the first one missing. The root itself is required to
 * be a LinearLayout.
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

public final class DeviceActivityCloudSimPowerOnBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot exposes it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIv;

  @NonNull
  public final TextView firstTipTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView secondTipTv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final LinearLayout selectLl;

  @NonNull
  public final TextView selectTv;

  private DeviceActivityCloudSimPowerOnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIv, @NonNull TextView firstTipTv, @NonNull TextView nextTv,
      @NonNull TextView secondTipTv, @NonNull ImageView selectIv, @NonNull LinearLayout selectLl,
      @NonNull TextView selectTv) {
    this.rootView = rootView;
    this.deviceIv = deviceIv;
    this.firstTipTv = firstTipTv;
    this.nextTv = nextTv;
    this.secondTipTv = secondTipTv;
    this.selectIv = selectIv;
    this.selectLl = selectLl;
    this.selectTv = selectTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCloudSimPowerOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the tree for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCloudSimPowerOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here lends layout params only. With attachToParent true the root is added
    // afterwards, so the returned holder always wraps the inflated root.
    View root = inflater.inflate(R.layout.device_activity_cloud_sim_power_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCloudSimPowerOnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Seven lookups are chained so that the id variable always names the view being sought. For
    // example, if every view but second_tip_tv is present, the chain stops at that fourth lookup
    // with id equal to R.id.second_tip_tv, and select_iv, select_ll and select_tv are never looked
    // up.
    missingId: {
      id = R.id.device_iv;
      ImageView deviceIv = rootView.findViewById(id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.first_tip_tv;
      TextView firstTipTv = rootView.findViewById(id);
      if (firstTipTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.second_tip_tv;
      TextView secondTipTv = rootView.findViewById(id);
      if (secondTipTv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = rootView.findViewById(id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.select_ll;
      LinearLayout selectLl = rootView.findViewById(id);
      if (selectLl == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = rootView.findViewById(id);
      if (selectTv == null) {
        break missingId;
      }

      // Constructed only after all seven references are non-null. The root must be a LinearLayout
      // or the cast throws.
      return new DeviceActivityCloudSimPowerOnBinding((LinearLayout) rootView, deviceIv, firstTipTv,
          nextTv, secondTipTv, selectIv, selectLl, selectTv);
    }
    // Resolves the id saved at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
