/*
 * Binds the views of the main_fragment_fnk_live_ctrl_layout layout into one object with a public
 * final field for each view. It follows an inflate-then-bind path: inflate builds the tree and
 * adds it to a parent if asked, then bind looks up every required child id in order. bind either
 * returns a fully populated instance or throws a NullPointerException naming the first missing id.
 * displayLiveControlFl is not looked up like the other fields: it is the root FrameLayout itself.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.JARemoteSensorV2;

public final class MainFragmentFnkLiveCtrlLayoutBinding implements ViewBinding {
  /**
   * The top-level FrameLayout, returned by getRoot. It is the same object as displayLiveControlFl.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout displayFunctionControl2Fl;

  @NonNull
  public final JARecyclerView displayFunctionControl2Rv;

  @NonNull
  public final JARecyclerView displayFunctionControl3Rv;

  @NonNull
  public final LinearLayout displayFunctionControlLl;

  @NonNull
  public final JARecyclerView displayFunctionControlRv;

  @NonNull
  public final FrameLayout displayFunctionLightFl;

  @NonNull
  public final FrameLayout displayFunctionMediaFl;

  @NonNull
  public final FrameLayout displayFunctionPresetFl;

  @NonNull
  public final FrameLayout displayFunctionSensorFl;

  @NonNull
  public final FrameLayout displayFunctionTalkFl;

  @NonNull
  public final JARecyclerView displayFunctionTalkRv;

  /**
   * Holds the root view rather than a child found by id, so anything done through this field acts
   * on the whole layout's container.
   */
  @NonNull
  public final FrameLayout displayLiveControlFl;

  @NonNull
  public final JARemoteSensorV2 displayPtzControlSensorV;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View displayView01;

  private MainFragmentFnkLiveCtrlLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout displayFunctionControl2Fl,
      @NonNull JARecyclerView displayFunctionControl2Rv,
      @NonNull JARecyclerView displayFunctionControl3Rv,
      @NonNull LinearLayout displayFunctionControlLl,
      @NonNull JARecyclerView displayFunctionControlRv,
      @NonNull FrameLayout displayFunctionLightFl, @NonNull FrameLayout displayFunctionMediaFl,
      @NonNull FrameLayout displayFunctionPresetFl, @NonNull FrameLayout displayFunctionSensorFl,
      @NonNull FrameLayout displayFunctionTalkFl, @NonNull JARecyclerView displayFunctionTalkRv,
      @NonNull FrameLayout displayLiveControlFl,
      @NonNull JARemoteSensorV2 displayPtzControlSensorV, @NonNull View displayView01) {
    this.rootView = rootView;
    this.displayFunctionControl2Fl = displayFunctionControl2Fl;
    this.displayFunctionControl2Rv = displayFunctionControl2Rv;
    this.displayFunctionControl3Rv = displayFunctionControl3Rv;
    this.displayFunctionControlLl = displayFunctionControlLl;
    this.displayFunctionControlRv = displayFunctionControlRv;
    this.displayFunctionLightFl = displayFunctionLightFl;
    this.displayFunctionMediaFl = displayFunctionMediaFl;
    this.displayFunctionPresetFl = displayFunctionPresetFl;
    this.displayFunctionSensorFl = displayFunctionSensorFl;
    this.displayFunctionTalkFl = displayFunctionTalkFl;
    this.displayFunctionTalkRv = displayFunctionTalkRv;
    this.displayLiveControlFl = displayLiveControlFl;
    this.displayPtzControlSensorV = displayPtzControlSensorV;
    this.displayView01 = displayView01;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root directly, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static MainFragmentFnkLiveCtrlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentFnkLiveCtrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's LayoutParams apply to the root
    // while the inflater still returns the root itself. Attachment follows below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment_fnk_live_ctrl_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, because it is cast both to fill displayLiveControlFl and to
   * become the root. Another type throws ClassCastException, but only once the eleven lookups
   * before that cast have succeeded.
   */
  @NonNull
  public static MainFragmentFnkLiveCtrlLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // A failed lookup breaks out to the error path with id left at the failing id. The root cast
    // uses no id, so id is not updated there.
    missingId: {
      id = R.id.display_function_control2_fl;
      FrameLayout displayFunctionControl2Fl = rootView.findViewById(id);
      if (displayFunctionControl2Fl == null) {
        break missingId;
      }

      id = R.id.display_function_control2_rv;
      JARecyclerView displayFunctionControl2Rv = rootView.findViewById(id);
      if (displayFunctionControl2Rv == null) {
        break missingId;
      }

      id = R.id.display_function_control3_rv;
      JARecyclerView displayFunctionControl3Rv = rootView.findViewById(id);
      if (displayFunctionControl3Rv == null) {
        break missingId;
      }

      id = R.id.display_function_control_ll;
      LinearLayout displayFunctionControlLl = rootView.findViewById(id);
      if (displayFunctionControlLl == null) {
        break missingId;
      }

      id = R.id.display_function_control_rv;
      JARecyclerView displayFunctionControlRv = rootView.findViewById(id);
      if (displayFunctionControlRv == null) {
        break missingId;
      }

      id = R.id.display_function_light_fl;
      FrameLayout displayFunctionLightFl = rootView.findViewById(id);
      if (displayFunctionLightFl == null) {
        break missingId;
      }

      id = R.id.display_function_media_fl;
      FrameLayout displayFunctionMediaFl = rootView.findViewById(id);
      if (displayFunctionMediaFl == null) {
        break missingId;
      }

      id = R.id.display_function_preset_fl;
      FrameLayout displayFunctionPresetFl = rootView.findViewById(id);
      if (displayFunctionPresetFl == null) {
        break missingId;
      }

      id = R.id.display_function_sensor_fl;
      FrameLayout displayFunctionSensorFl = rootView.findViewById(id);
      if (displayFunctionSensorFl == null) {
        break missingId;
      }

      id = R.id.display_function_talk_fl;
      FrameLayout displayFunctionTalkFl = rootView.findViewById(id);
      if (displayFunctionTalkFl == null) {
        break missingId;
      }

      id = R.id.display_function_talk_rv;
      JARecyclerView displayFunctionTalkRv = rootView.findViewById(id);
      if (displayFunctionTalkRv == null) {
        break missingId;
      }

      // There is no lookup or null check here. The root is used as the live-control container, so
      // this cast is where a non-FrameLayout root fails.
      FrameLayout displayLiveControlFl = (FrameLayout) rootView;

      id = R.id.display_ptz_control_sensor_v;
      JARemoteSensorV2 displayPtzControlSensorV = rootView.findViewById(id);
      if (displayPtzControlSensorV == null) {
        break missingId;
      }

      id = R.id.display_view_01;
      View displayView01 = rootView.findViewById(id);
      if (displayView01 == null) {
        break missingId;
      }

      return new MainFragmentFnkLiveCtrlLayoutBinding((FrameLayout) rootView,
          displayFunctionControl2Fl, displayFunctionControl2Rv, displayFunctionControl3Rv,
          displayFunctionControlLl, displayFunctionControlRv, displayFunctionLightFl,
          displayFunctionMediaFl, displayFunctionPresetFl, displayFunctionSensorFl,
          displayFunctionTalkFl, displayFunctionTalkRv, displayLiveControlFl,
          displayPtzControlSensorV, displayView01);
    }
    // Resolves the recorded id to its resource name. For example, a missing sensor view gives a
    // name ending in id/display_ptz_control_sensor_v.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
