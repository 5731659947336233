/*
 * Binds a PTZ control layout with a FrameLayout root holding two JARecyclerView lists, an
 * ImageView and a JARemoteSensorV2. bind looks up the four children by id, casts the root, and
 * passes everything to the private constructor, while the inflate overloads supply freshly
 * inflated views. The root is kept as rootView for getRoot and also exposed as
 * displayPtzControlFl.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.JARemoteSensorV2;

public final class MainIncludeDisplayPtzControlLayout2Binding implements ViewBinding {
  /**
   * Same instance as displayPtzControlFl.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JARecyclerView displayPtzControl2Rv;

  @NonNull
  public final FrameLayout displayPtzControlFl;

  @NonNull
  public final ImageView displayPtzControlIv;

  @NonNull
  public final JARecyclerView displayPtzControlRv;

  @NonNull
  public final JARemoteSensorV2 displayPtzControlSensorV;

  /**
   * Private and reached only through bind, after every lookup has returned a view.
   */
  private MainIncludeDisplayPtzControlLayout2Binding(@NonNull FrameLayout rootView,
      @NonNull JARecyclerView displayPtzControl2Rv, @NonNull FrameLayout displayPtzControlFl,
      @NonNull ImageView displayPtzControlIv, @NonNull JARecyclerView displayPtzControlRv,
      @NonNull JARemoteSensorV2 displayPtzControlSensorV) {
    this.rootView = rootView;
    this.displayPtzControl2Rv = displayPtzControl2Rv;
    this.displayPtzControlFl = displayPtzControlFl;
    this.displayPtzControlIv = displayPtzControlIv;
    this.displayPtzControlRv = displayPtzControlRv;
    this.displayPtzControlSensorV = displayPtzControlSensorV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainIncludeDisplayPtzControlLayout2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIncludeDisplayPtzControlLayout2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the layout root; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.main_include_display_ptz_control_layout2, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIncludeDisplayPtzControlLayout2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path reports the first missing child.
    int id;
    missingId: {
      // display_ptz_control2_rv is checked before the root cast. If it is missing, the
      // missing-view error is raised even when the root is not a FrameLayout.
      id = R.id.display_ptz_control2_rv;
      JARecyclerView displayPtzControl2Rv = rootView.findViewById(id);
      if (displayPtzControl2Rv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, but only after the first
      // lookup has succeeded.
      FrameLayout displayPtzControlFl = (FrameLayout) rootView;

      id = R.id.display_ptz_control_iv;
      ImageView displayPtzControlIv = rootView.findViewById(id);
      if (displayPtzControlIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_control_rv;
      // A separate id from display_ptz_control2_rv, so the two JARecyclerView fields refer to
      // different views.
      JARecyclerView displayPtzControlRv = rootView.findViewById(id);
      if (displayPtzControlRv == null) {
        break missingId;
      }

      id = R.id.display_ptz_control_sensor_v;
      JARemoteSensorV2 displayPtzControlSensorV = rootView.findViewById(id);
      if (displayPtzControlSensorV == null) {
        break missingId;
      }

      // Reached only after all four children are found; the root fills both the rootView and
      // displayPtzControlFl slots.
      return new MainIncludeDisplayPtzControlLayout2Binding((FrameLayout) rootView,
          displayPtzControl2Rv, displayPtzControlFl, displayPtzControlIv, displayPtzControlRv,
          displayPtzControlSensorV);
    }
    // Resolves the failing id to its full resource name so that the NullPointerException message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
