/*
 * Holds typed references to the views of one inflated landscape control layout: the FrameLayout
 * root, three JARecyclerView lists and a JARemoteSensorV2. Both inflate overloads end in bind,
 * which casts the root and then looks up the four child ids in a fixed order. Only when all four
 * are found does bind call the private constructor, so every public field of a returned instance
 * is non-null. The first absent child stops the lookups and raises a NullPointerException naming
 * that id's resource.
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

public final class MainIncludeDisplayFunctionControlLandLayoutBinding implements ViewBinding {
  /**
   * Same object as displayFunctionControlLandFl, because bind passes the one root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout displayFunctionControlLandFl;

  @NonNull
  public final JARecyclerView displayFunctionControlLandMainRv;

  @NonNull
  public final JARecyclerView displayFunctionControlLandPlaybackLeftRv;

  @NonNull
  public final JARecyclerView displayFunctionControlLandPlaybackRv;

  @NonNull
  public final JARemoteSensorV2 displayFunctionPtzControlLandSensorV;

  /**
   * Private, so instances exist only through bind, after every lookup has succeeded.
   */
  private MainIncludeDisplayFunctionControlLandLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout displayFunctionControlLandFl,
      @NonNull JARecyclerView displayFunctionControlLandMainRv,
      @NonNull JARecyclerView displayFunctionControlLandPlaybackLeftRv,
      @NonNull JARecyclerView displayFunctionControlLandPlaybackRv,
      @NonNull JARemoteSensorV2 displayFunctionPtzControlLandSensorV) {
    this.rootView = rootView;
    this.displayFunctionControlLandFl = displayFunctionControlLandFl;
    this.displayFunctionControlLandMainRv = displayFunctionControlLandMainRv;
    this.displayFunctionControlLandPlaybackLeftRv = displayFunctionControlLandPlaybackLeftRv;
    this.displayFunctionControlLandPlaybackRv = displayFunctionControlLandPlaybackRv;
    this.displayFunctionPtzControlLandSensorV = displayFunctionPtzControlLandSensorV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainIncludeDisplayFunctionControlLandLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIncludeDisplayFunctionControlLandLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent only supplies LayoutParams for the
    // root; the addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_include_display_function_control_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIncludeDisplayFunctionControlLandLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root itself serves as this field, and a root that is not a FrameLayout fails here with
      // ClassCastException before any child lookup.
      FrameLayout displayFunctionControlLandFl = (FrameLayout) rootView;

      id = R.id.display_function_control_land_main_rv;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type at assignment, so a view of another class under this id throws ClassCastException
      // rather than taking the missing-view path.
      JARecyclerView displayFunctionControlLandMainRv = rootView.findViewById(id);
      if (displayFunctionControlLandMainRv == null) {
        break missingId;
      }

      id = R.id.display_function_control_land_playback_left_rv;
      JARecyclerView displayFunctionControlLandPlaybackLeftRv = rootView.findViewById(id);
      if (displayFunctionControlLandPlaybackLeftRv == null) {
        break missingId;
      }

      id = R.id.display_function_control_land_playback_rv;
      JARecyclerView displayFunctionControlLandPlaybackRv = rootView.findViewById(id);
      if (displayFunctionControlLandPlaybackRv == null) {
        break missingId;
      }

      id = R.id.display_function_ptz_control_land_sensor_v;
      JARemoteSensorV2 displayFunctionPtzControlLandSensorV = rootView.findViewById(id);
      if (displayFunctionPtzControlLandSensorV == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as displayFunctionControlLandFl.
      return new MainIncludeDisplayFunctionControlLandLayoutBinding((FrameLayout) rootView,
          displayFunctionControlLandFl, displayFunctionControlLandMainRv,
          displayFunctionControlLandPlaybackLeftRv, displayFunctionControlLandPlaybackRv,
          displayFunctionPtzControlLandSensorV);
    }
    // Reached only through a break, so id holds the first id that was not found; for example, a
    // missing left playback list is reported as its full name ending in
    // id/display_function_control_land_playback_left_rv, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
