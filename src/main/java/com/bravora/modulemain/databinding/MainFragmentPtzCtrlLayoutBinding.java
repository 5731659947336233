/*
 * Wraps one inflated main_fragment_ptz_ctrl_layout tree in an object whose final fields point
 * straight at its eighteen child views, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which resolves each id against the given root in a fixed order.
 * bind calls the private constructor only when every lookup succeeds. The first id that finds
 * nothing stops the chain and is named in a NullPointerException, so no half-filled object is ever
 * returned. The fields are set once and never reassigned, and the object keeps no other state.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.JARemoteSensorV2;

public final class MainFragmentPtzCtrlLayoutBinding implements ViewBinding {
  /**
   * The root is held as a LinearLayout because bind casts to this type. A layout whose top element
   * is another view class fails there with a ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView displayPtzAdjustFocusDecIv;

  @NonNull
  public final FrameLayout displayPtzAdjustFocusFl;

  @NonNull
  public final ImageView displayPtzAdjustFocusSubIv;

  @NonNull
  public final TextView displayPtzAdjustFocusTv;

  @NonNull
  public final ImageView displayPtzAdjustScaleDecIv;

  @NonNull
  public final ImageView displayPtzAdjustScaleSubIv;

  @NonNull
  public final TextView displayPtzAdjustScaleTv;

  @NonNull
  public final ScrollView displayPtzAdjustSv;

  @NonNull
  public final ImageView displayPtzAdjustZoomDecIv;

  @NonNull
  public final FrameLayout displayPtzAdjustZoomFl;

  @NonNull
  public final ImageView displayPtzAdjustZoomSubIv;

  @NonNull
  public final TextView displayPtzAdjustZoomTv;

  /**
   * This and displayPtzControlRv are two separate JARecyclerView children, each found by its own
   * id. Swapping the ids in bind would swap the fields without any error.
   */
  @NonNull
  public final JARecyclerView displayPtzControl2Rv;

  @NonNull
  public final FrameLayout displayPtzControlFl;

  @NonNull
  public final ImageView displayPtzControlIv;

  @NonNull
  public final JARecyclerView displayPtzControlRv;

  /**
   * The view under display_ptz_control_sensor_v must be a JARemoteSensorV2 or a subclass of it.
   * Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final JARemoteSensorV2 displayPtzControlSensorV;

  @NonNull
  public final FrameLayout displayPtzPresetFl;

  /**
   * The constructor is private, so bind is the only way to build an instance and every argument
   * has passed its null check before it is stored.
   */
  private MainFragmentPtzCtrlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView displayPtzAdjustFocusDecIv, @NonNull FrameLayout displayPtzAdjustFocusFl,
      @NonNull ImageView displayPtzAdjustFocusSubIv, @NonNull TextView displayPtzAdjustFocusTv,
      @NonNull ImageView displayPtzAdjustScaleDecIv, @NonNull ImageView displayPtzAdjustScaleSubIv,
      @NonNull TextView displayPtzAdjustScaleTv, @NonNull ScrollView displayPtzAdjustSv,
      @NonNull ImageView displayPtzAdjustZoomDecIv, @NonNull FrameLayout displayPtzAdjustZoomFl,
      @NonNull ImageView displayPtzAdjustZoomSubIv, @NonNull TextView displayPtzAdjustZoomTv,
      @NonNull JARecyclerView displayPtzControl2Rv, @NonNull FrameLayout displayPtzControlFl,
      @NonNull ImageView displayPtzControlIv, @NonNull JARecyclerView displayPtzControlRv,
      @NonNull JARemoteSensorV2 displayPtzControlSensorV,
      @NonNull FrameLayout displayPtzPresetFl) {
    this.rootView = rootView;
    this.displayPtzAdjustFocusDecIv = displayPtzAdjustFocusDecIv;
    this.displayPtzAdjustFocusFl = displayPtzAdjustFocusFl;
    this.displayPtzAdjustFocusSubIv = displayPtzAdjustFocusSubIv;
    this.displayPtzAdjustFocusTv = displayPtzAdjustFocusTv;
    this.displayPtzAdjustScaleDecIv = displayPtzAdjustScaleDecIv;
    this.displayPtzAdjustScaleSubIv = displayPtzAdjustScaleSubIv;
    this.displayPtzAdjustScaleTv = displayPtzAdjustScaleTv;
    this.displayPtzAdjustSv = displayPtzAdjustSv;
    this.displayPtzAdjustZoomDecIv = displayPtzAdjustZoomDecIv;
    this.displayPtzAdjustZoomFl = displayPtzAdjustZoomFl;
    this.displayPtzAdjustZoomSubIv = displayPtzAdjustZoomSubIv;
    this.displayPtzAdjustZoomTv = displayPtzAdjustZoomTv;
    this.displayPtzControl2Rv = displayPtzControl2Rv;
    this.displayPtzControlFl = displayPtzControlFl;
    this.displayPtzControlIv = displayPtzControlIv;
    this.displayPtzControlRv = displayPtzControlRv;
    this.displayPtzControlSensorV = displayPtzControlSensorV;
    this.displayPtzPresetFl = displayPtzPresetFl;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Under standard LayoutInflater behaviour, the layout_ attributes on
   * the root element then produce no layout params, so whoever adds the root somewhere must supply
   * them.
   */
  @NonNull
  public static MainFragmentPtzCtrlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentPtzCtrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's layout_
    // attributes. attachToRoot stays false because attaching here would make inflate return the
    // parent instead of the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.main_fragment_ptz_ctrl_layout, parent, false);
    // Attaching is done by hand after inflation. Asking for it with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the inflated root and its descendants, so other children already in
    // parent can never satisfy a lookup, even after addView.
    return bind(root);
  }

  /**
   * Accepts an already inflated view and checks the ids in the listed order. findViewById also
   * matches the root itself, and each result is cast to the declared type of its local variable.
   */
  @NonNull
  public static MainFragmentPtzCtrlLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If display_ptz_control_rv and
      // display_ptz_preset_fl were both absent, the message would name only
      // display_ptz_control_rv, because it is checked first and the break skips the rest.
      id = R.id.display_ptz_adjust_focus_dec_iv;
      ImageView displayPtzAdjustFocusDecIv = rootView.findViewById(id);
      if (displayPtzAdjustFocusDecIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_focus_fl;
      FrameLayout displayPtzAdjustFocusFl = rootView.findViewById(id);
      if (displayPtzAdjustFocusFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_focus_sub_iv;
      ImageView displayPtzAdjustFocusSubIv = rootView.findViewById(id);
      if (displayPtzAdjustFocusSubIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_focus_tv;
      TextView displayPtzAdjustFocusTv = rootView.findViewById(id);
      if (displayPtzAdjustFocusTv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_scale_dec_iv;
      ImageView displayPtzAdjustScaleDecIv = rootView.findViewById(id);
      if (displayPtzAdjustScaleDecIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_scale_sub_iv;
      ImageView displayPtzAdjustScaleSubIv = rootView.findViewById(id);
      if (displayPtzAdjustScaleSubIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_scale_tv;
      TextView displayPtzAdjustScaleTv = rootView.findViewById(id);
      if (displayPtzAdjustScaleTv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_sv;
      ScrollView displayPtzAdjustSv = rootView.findViewById(id);
      if (displayPtzAdjustSv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_zoom_dec_iv;
      ImageView displayPtzAdjustZoomDecIv = rootView.findViewById(id);
      if (displayPtzAdjustZoomDecIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_zoom_fl;
      FrameLayout displayPtzAdjustZoomFl = rootView.findViewById(id);
      if (displayPtzAdjustZoomFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_zoom_sub_iv;
      ImageView displayPtzAdjustZoomSubIv = rootView.findViewById(id);
      if (displayPtzAdjustZoomSubIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_zoom_tv;
      TextView displayPtzAdjustZoomTv = rootView.findViewById(id);
      if (displayPtzAdjustZoomTv == null) {
        break missingId;
      }

      id = R.id.display_ptz_control2_rv;
      JARecyclerView displayPtzControl2Rv = rootView.findViewById(id);
      if (displayPtzControl2Rv == null) {
        break missingId;
      }

      id = R.id.display_ptz_control_fl;
      FrameLayout displayPtzControlFl = rootView.findViewById(id);
      if (displayPtzControlFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_control_iv;
      ImageView displayPtzControlIv = rootView.findViewById(id);
      if (displayPtzControlIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_control_rv;
      JARecyclerView displayPtzControlRv = rootView.findViewById(id);
      if (displayPtzControlRv == null) {
        break missingId;
      }

      id = R.id.display_ptz_control_sensor_v;
      JARemoteSensorV2 displayPtzControlSensorV = rootView.findViewById(id);
      if (displayPtzControlSensorV == null) {
        break missingId;
      }

      id = R.id.display_ptz_preset_fl;
      FrameLayout displayPtzPresetFl = rootView.findViewById(id);
      if (displayPtzPresetFl == null) {
        break missingId;
      }

      // Reached only when none of the eighteen lookups broke out of the block. The cast of
      // rootView is the last step that can still fail.
      return new MainFragmentPtzCtrlLayoutBinding((LinearLayout) rootView,
          displayPtzAdjustFocusDecIv, displayPtzAdjustFocusFl, displayPtzAdjustFocusSubIv,
          displayPtzAdjustFocusTv, displayPtzAdjustScaleDecIv, displayPtzAdjustScaleSubIv,
          displayPtzAdjustScaleTv, displayPtzAdjustSv, displayPtzAdjustZoomDecIv,
          displayPtzAdjustZoomFl, displayPtzAdjustZoomSubIv, displayPtzAdjustZoomTv,
          displayPtzControl2Rv, displayPtzControlFl, displayPtzControlIv, displayPtzControlRv,
          displayPtzControlSensorV, displayPtzPresetFl);
    }
    // getResourceName turns the numeric value left in id into its full resource name, of the form
    // package:id/entry, so the message ends in something like id/display_ptz_adjust_sv.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here rather than returning null, so callers of bind and inflate never receive an
    // instance with absent views and need no null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
