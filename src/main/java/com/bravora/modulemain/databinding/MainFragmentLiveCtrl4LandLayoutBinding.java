/*
 * Wraps the inflated landscape control layout as one object holding typed references to its root
 * FrameLayout and the four child views reached by id. Either inflate call builds the view tree and
 * passes it to bind. bind looks each child up once and stores it in a final field, so later access
 * needs no further searches. bind stops at the first absent id with a NullPointerException naming
 * it, and it casts the root to FrameLayout, so the layout must have a FrameLayout root.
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

public final class MainFragmentLiveCtrl4LandLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JARecyclerView displayFunctionControlLandRv;

  @NonNull
  public final JARecyclerView displayFunctionRightLandRv;

  @NonNull
  public final FrameLayout displayLightControlLandFl;

  @NonNull
  public final FrameLayout displayPtzControlLandFl;

  private MainFragmentLiveCtrl4LandLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull JARecyclerView displayFunctionControlLandRv,
      @NonNull JARecyclerView displayFunctionRightLandRv,
      @NonNull FrameLayout displayLightControlLandFl,
      @NonNull FrameLayout displayPtzControlLandFl) {
    this.rootView = rootView;
    this.displayFunctionControlLandRv = displayFunctionControlLandRv;
    this.displayFunctionRightLandRv = displayFunctionRightLandRv;
    this.displayLightControlLandFl = displayLightControlLandFl;
    this.displayPtzControlLandFl = displayPtzControlLandFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentLiveCtrl4LandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentLiveCtrl4LandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is always
    // false here and is done by addView below; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.main_fragment_live_ctrl_4_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentLiveCtrl4LandLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block with id still holding that lookup's id; reaching
    // the return inside means all four views were found.
    missingId: {
      id = R.id.display_function_control_land_rv;
      JARecyclerView displayFunctionControlLandRv = rootView.findViewById(id);
      if (displayFunctionControlLandRv == null) {
        break missingId;
      }

      id = R.id.display_function_right_land_rv;
      JARecyclerView displayFunctionRightLandRv = rootView.findViewById(id);
      if (displayFunctionRightLandRv == null) {
        break missingId;
      }

      id = R.id.display_light_control_land_fl;
      FrameLayout displayLightControlLandFl = rootView.findViewById(id);
      if (displayLightControlLandFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_control_land_fl;
      FrameLayout displayPtzControlLandFl = rootView.findViewById(id);
      if (displayPtzControlLandFl == null) {
        break missingId;
      }

      return new MainFragmentLiveCtrl4LandLayoutBinding((FrameLayout) rootView,
          displayFunctionControlLandRv, displayFunctionRightLandRv, displayLightControlLandFl,
          displayPtzControlLandFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
