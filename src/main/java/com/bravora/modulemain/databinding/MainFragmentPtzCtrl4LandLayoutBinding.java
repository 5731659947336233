/*
 * Binds the main_fragment_ptz_ctrl_4_land_layout layout to typed fields: a JARecyclerView, a
 * JARemoteSensorV2, a preset frame, and the root frame exposed under a second name. inflate builds
 * the tree and passes its root to bind. bind finds the three children by id and returns the
 * binding, or stops at the first missing one and throws naming it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.JARemoteSensorV2;

public final class MainFragmentPtzCtrl4LandLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JARecyclerView displayFunctionPtzControlLandRv;

  @NonNull
  public final JARemoteSensorV2 displayFunctionPtzControlLandSensorV;

  @NonNull
  public final FrameLayout displayFunctionPtzControlPresetFl;

  /**
   * Same object as rootView, taken from the root rather than by id, so no missing-id check covers
   * it.
   */
  @NonNull
  public final FrameLayout displayFunctionPtzControlRootFl;

  private MainFragmentPtzCtrl4LandLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull JARecyclerView displayFunctionPtzControlLandRv,
      @NonNull JARemoteSensorV2 displayFunctionPtzControlLandSensorV,
      @NonNull FrameLayout displayFunctionPtzControlPresetFl,
      @NonNull FrameLayout displayFunctionPtzControlRootFl) {
    this.rootView = rootView;
    this.displayFunctionPtzControlLandRv = displayFunctionPtzControlLandRv;
    this.displayFunctionPtzControlLandSensorV = displayFunctionPtzControlLandSensorV;
    this.displayFunctionPtzControlPresetFl = displayFunctionPtzControlPresetFl;
    this.displayFunctionPtzControlRootFl = displayFunctionPtzControlRootFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentPtzCtrl4LandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentPtzCtrl4LandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params and does not attach. addView below does
    // that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment_ptz_ctrl_4_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentPtzCtrl4LandLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the failing id. For example, if the sensor
    // view is absent, id stays at display_function_ptz_control_land_sensor_v and the preset frame
    // is not looked up.
    missingId: {
      id = R.id.display_function_ptz_control_land_rv;
      JARecyclerView displayFunctionPtzControlLandRv = rootView.findViewById(id);
      if (displayFunctionPtzControlLandRv == null) {
        break missingId;
      }

      id = R.id.display_function_ptz_control_land_sensor_v;
      JARemoteSensorV2 displayFunctionPtzControlLandSensorV = rootView.findViewById(id);
      if (displayFunctionPtzControlLandSensorV == null) {
        break missingId;
      }

      id = R.id.display_function_ptz_control_preset_fl;
      FrameLayout displayFunctionPtzControlPresetFl = rootView.findViewById(id);
      if (displayFunctionPtzControlPresetFl == null) {
        break missingId;
      }

      // Cast instead of looked up: if the root is not a FrameLayout, this throws
      // ClassCastException after the three child lookups have passed.
      FrameLayout displayFunctionPtzControlRootFl = (FrameLayout) rootView;

      return new MainFragmentPtzCtrl4LandLayoutBinding((FrameLayout) rootView,
          displayFunctionPtzControlLandRv, displayFunctionPtzControlLandSensorV,
          displayFunctionPtzControlPresetFl, displayFunctionPtzControlRootFl);
    }
    // Converts the failing numeric id to its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
