/*
 * Gives typed, non-null access to the views of the main_fragment_light_ctrl_layout layout, whose
 * root is a NestedScrollView. The inflate overloads build the tree and hand it to bind, which
 * resolves each child by id in a fixed order and passes them to the private constructor.
 * lightControlNsl is taken from the root itself rather than looked up. The root is therefore
 * stored twice, as the private root and as that public field, and both point at one view.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainFragmentLightCtrlLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as lightControlNsl, so scroll position or
   * visibility set through one is seen through the other.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView lightControlAuto;

  @NonNull
  public final ImageView lightControlBackIv;

  @NonNull
  public final ImageView lightControlBackIvRight;

  @NonNull
  public final FrameLayout lightControlBottomFl;

  @NonNull
  public final TextView lightControlBrightTv;

  @NonNull
  public final TextView lightControlIntelligent;

  /**
   * Filled from the root cast, not from findViewById, so it can never be a separate child view.
   */
  @NonNull
  public final NestedScrollView lightControlNsl;

  @NonNull
  public final TextView lightControlSwitchOff;

  @NonNull
  public final TextView lightControlSwitchOn;

  @NonNull
  public final TextView lightControlTitleTv;

  @NonNull
  public final SeekBar lightProgressBar;

  /**
   * Declared as plain View, so any widget class under line_view binds without a cast failure.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView progressNumTv;

  private MainFragmentLightCtrlLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView lightControlAuto, @NonNull ImageView lightControlBackIv,
      @NonNull ImageView lightControlBackIvRight, @NonNull FrameLayout lightControlBottomFl,
      @NonNull TextView lightControlBrightTv, @NonNull TextView lightControlIntelligent,
      @NonNull NestedScrollView lightControlNsl, @NonNull TextView lightControlSwitchOff,
      @NonNull TextView lightControlSwitchOn, @NonNull TextView lightControlTitleTv,
      @NonNull SeekBar lightProgressBar, @NonNull View lineView,
      @NonNull TextView progressNumTv) {
    this.rootView = rootView;
    this.lightControlAuto = lightControlAuto;
    this.lightControlBackIv = lightControlBackIv;
    this.lightControlBackIvRight = lightControlBackIvRight;
    this.lightControlBottomFl = lightControlBottomFl;
    this.lightControlBrightTv = lightControlBrightTv;
    this.lightControlIntelligent = lightControlIntelligent;
    this.lightControlNsl = lightControlNsl;
    this.lightControlSwitchOff = lightControlSwitchOff;
    this.lightControlSwitchOn = lightControlSwitchOn;
    this.lightControlTitleTv = lightControlTitleTv;
    this.lightProgressBar = lightProgressBar;
    this.lineView = lineView;
    this.progressNumTv = progressNumTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentLightCtrlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container; callers that need them from
    // a parent should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentLightCtrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's root, which bind needs,
    // while parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.main_fragment_light_ctrl_layout, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentLightCtrlLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup lets the shared error path name the first view found missing
      // in this order.
      id = R.id.light_control_auto;
      TextView lightControlAuto = rootView.findViewById(id);
      if (lightControlAuto == null) {
        break missingId;
      }

      id = R.id.light_control_back_iv;
      ImageView lightControlBackIv = rootView.findViewById(id);
      if (lightControlBackIv == null) {
        break missingId;
      }

      id = R.id.light_control_back_iv_right;
      ImageView lightControlBackIvRight = rootView.findViewById(id);
      if (lightControlBackIvRight == null) {
        break missingId;
      }

      id = R.id.light_control_bottom_fl;
      FrameLayout lightControlBottomFl = rootView.findViewById(id);
      if (lightControlBottomFl == null) {
        break missingId;
      }

      id = R.id.light_control_bright_tv;
      TextView lightControlBrightTv = rootView.findViewById(id);
      if (lightControlBrightTv == null) {
        break missingId;
      }

      id = R.id.light_control_intelligent;
      TextView lightControlIntelligent = rootView.findViewById(id);
      if (lightControlIntelligent == null) {
        break missingId;
      }

      // No null check is needed, since rootView is non-null. A root that is not a NestedScrollView
      // throws ClassCastException here, before the later ids are checked, so a missing
      // light_control_switch_off would not be the error reported.
      NestedScrollView lightControlNsl = (NestedScrollView) rootView;

      id = R.id.light_control_switch_off;
      TextView lightControlSwitchOff = rootView.findViewById(id);
      if (lightControlSwitchOff == null) {
        break missingId;
      }

      id = R.id.light_control_switch_on;
      TextView lightControlSwitchOn = rootView.findViewById(id);
      if (lightControlSwitchOn == null) {
        break missingId;
      }

      id = R.id.light_control_title_tv;
      TextView lightControlTitleTv = rootView.findViewById(id);
      if (lightControlTitleTv == null) {
        break missingId;
      }

      id = R.id.light_progress_bar;
      SeekBar lightProgressBar = rootView.findViewById(id);
      if (lightProgressBar == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.progress_num_tv;
      TextView progressNumTv = rootView.findViewById(id);
      if (progressNumTv == null) {
        break missingId;
      }

      // This second cast of the root cannot fail at this point, since the cast above already
      // succeeded.
      return new MainFragmentLightCtrlLayoutBinding((NestedScrollView) rootView, lightControlAuto,
          lightControlBackIv, lightControlBackIvRight, lightControlBottomFl, lightControlBrightTv,
          lightControlIntelligent, lightControlNsl, lightControlSwitchOff, lightControlSwitchOn,
          lightControlTitleTv, lightProgressBar, lineView, progressNumTv);
    }
    // Example: if light_control_title_tv is the first absent id, id still equals
    // R.id.light_control_title_tv, and the exception text ends with a name of the form
    // package:id/light_control_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
