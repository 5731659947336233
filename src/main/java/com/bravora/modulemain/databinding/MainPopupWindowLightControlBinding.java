/*
 * Gives typed access to the views of the light control popup layout under a LinearLayout root: a
 * title, a brightness text, a LightProgressBar with a numeric label, four option text views, and a
 * bottom FrameLayout. Both inflate overloads inflate R.layout.main_popup_window_light_control and
 * pass the root to bind. bind checks nine ids in a fixed order and throws a NullPointerException
 * naming the first one absent. Instances are immutable and only bind can create them.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.LightProgressBar;
import com.bravora.modulemain.R;

public final class MainPopupWindowLightControlBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lightControlAuto;

  /**
   * Typed as FrameLayout, so the layout element with this id must be a FrameLayout or a subclass,
   * or the assignment in bind fails.
   */
  @NonNull
  public final FrameLayout lightControlBottomFl;

  @NonNull
  public final TextView lightControlBrightTv;

  @NonNull
  public final TextView lightControlIntelligent;

  @NonNull
  public final TextView lightControlSwitchOff;

  @NonNull
  public final TextView lightControlSwitchOn;

  @NonNull
  public final TextView lightControlTitleTv;

  /**
   * The LightProgressBar from commonutils; the view declared as light_progress_bar must be that
   * class for the cast in bind to succeed.
   */
  @NonNull
  public final LightProgressBar lightProgressBar;

  @NonNull
  public final TextView progressNumTv;

  /**
   * Private, so only bind builds instances, and only once all nine views are known to be non-null.
   */
  private MainPopupWindowLightControlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lightControlAuto, @NonNull FrameLayout lightControlBottomFl,
      @NonNull TextView lightControlBrightTv, @NonNull TextView lightControlIntelligent,
      @NonNull TextView lightControlSwitchOff, @NonNull TextView lightControlSwitchOn,
      @NonNull TextView lightControlTitleTv, @NonNull LightProgressBar lightProgressBar,
      @NonNull TextView progressNumTv) {
    this.rootView = rootView;
    this.lightControlAuto = lightControlAuto;
    this.lightControlBottomFl = lightControlBottomFl;
    this.lightControlBrightTv = lightControlBrightTv;
    this.lightControlIntelligent = lightControlIntelligent;
    this.lightControlSwitchOff = lightControlSwitchOff;
    this.lightControlSwitchOn = lightControlSwitchOn;
    this.lightControlTitleTv = lightControlTitleTv;
    this.lightProgressBar = lightProgressBar;
    this.progressNumTv = progressNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPopupWindowLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller is responsible for placing getRoot in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPopupWindowLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attachment happens by hand, and it fails at
    // addView if the parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.main_popup_window_light_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPopupWindowLightControlBinding bind(@NonNull View rootView) {
    int id;
    // Each check that finds nothing breaks out with id left at the id just tried, and the code
    // after the block reads it.
    missingId: {
      id = R.id.light_control_auto;
      TextView lightControlAuto = rootView.findViewById(id);
      if (lightControlAuto == null) {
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

      // For example, if the first six views and the title are found but light_progress_bar is not,
      // id equals R.id.light_progress_bar when the break happens.
      id = R.id.light_progress_bar;
      LightProgressBar lightProgressBar = rootView.findViewById(id);
      if (lightProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_num_tv;
      TextView progressNumTv = rootView.findViewById(id);
      if (progressNumTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new MainPopupWindowLightControlBinding((LinearLayout) rootView, lightControlAuto,
          lightControlBottomFl, lightControlBrightTv, lightControlIntelligent, lightControlSwitchOff,
          lightControlSwitchOn, lightControlTitleTv, lightProgressBar, progressNumTv);
    }
    // The int id is resolved to its package:type/entry name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
