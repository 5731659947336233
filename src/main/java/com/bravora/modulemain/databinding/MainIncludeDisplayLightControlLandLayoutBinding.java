/*
 * Binds the landscape light-control layout to typed fields. An inflate call turns the layout
 * resource into views, then bind looks up each required child by id and passes them all to the
 * private constructor, so callers read views from final fields instead of searching the tree
 * again. The root LinearLayout is stored twice, as the private rootView that getRoot returns and
 * as the public displayLightControlLandFl. Nothing changes after construction, and a missing child
 * makes bind throw rather than return a partly filled object.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainIncludeDisplayLightControlLandLayoutBinding implements ViewBinding {
  /**
   * Same object as displayLightControlLandFl, because bind passes the root view into both
   * constructor slots.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout displayLightControlLandFl;

  @NonNull
  public final TextView lightControlAutoLand;

  @NonNull
  public final FrameLayout lightControlBottomLandFl;

  @NonNull
  public final TextView lightControlBrightLandTv;

  @NonNull
  public final TextView lightControlIntelligentLand;

  @NonNull
  public final TextView lightControlSwitchOffLand;

  @NonNull
  public final TextView lightControlSwitchOnLand;

  @NonNull
  public final TextView lightControlTitleLandTv;

  @NonNull
  public final SeekBar lightProgressBarLand;

  @NonNull
  public final TextView progressNumLandTv;

  private MainIncludeDisplayLightControlLandLayoutBinding(@NonNull LinearLayout rootView,
                                                          @NonNull LinearLayout displayLightControlLandFl, @NonNull TextView lightControlAutoLand,
                                                          @NonNull FrameLayout lightControlBottomLandFl, @NonNull TextView lightControlBrightLandTv,
                                                          @NonNull TextView lightControlIntelligentLand, @NonNull TextView lightControlSwitchOffLand,
                                                          @NonNull TextView lightControlSwitchOnLand, @NonNull TextView lightControlTitleLandTv,
                                                          @NonNull SeekBar lightProgressBarLand, @NonNull TextView progressNumLandTv) {
    this.rootView = rootView;
    this.displayLightControlLandFl = displayLightControlLandFl;
    this.lightControlAutoLand = lightControlAutoLand;
    this.lightControlBottomLandFl = lightControlBottomLandFl;
    this.lightControlBrightLandTv = lightControlBrightLandTv;
    this.lightControlIntelligentLand = lightControlIntelligentLand;
    this.lightControlSwitchOffLand = lightControlSwitchOffLand;
    this.lightControlSwitchOnLand = lightControlSwitchOnLand;
    this.lightControlTitleLandTv = lightControlTitleLandTv;
    this.lightProgressBarLand = lightProgressBarLand;
    this.progressNumLandTv = progressNumLandTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainIncludeDisplayLightControlLandLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container;
    // the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIncludeDisplayLightControlLandLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is passed only so the root gets
    // matching layout params. Attaching here would make inflate return the parent instead of the
    // new root, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.main_include_display_light_control_land_layout, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIncludeDisplayLightControlLandLayoutBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so after a break it names the
    // first child that was missing.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below, and the only other
    // way out is the return at its end.
    missingId: {
      // The root is the container itself; this cast throws ClassCastException before any id is
      // checked if the root is not a LinearLayout.
      LinearLayout displayLightControlLandFl = (LinearLayout) rootView;

      id = R.id.light_control_auto_land;
      // findViewById checks the root and then its descendants and returns the first match, so a
      // duplicated id binds whichever view it reaches first.
      TextView lightControlAutoLand = rootView.findViewById(id);
      if (lightControlAutoLand == null) {
        break missingId;
      }

      id = R.id.light_control_bottom_land_fl;
      FrameLayout lightControlBottomLandFl = rootView.findViewById(id);
      if (lightControlBottomLandFl == null) {
        break missingId;
      }

      id = R.id.light_control_bright_land_tv;
      TextView lightControlBrightLandTv = rootView.findViewById(id);
      if (lightControlBrightLandTv == null) {
        break missingId;
      }

      id = R.id.light_control_intelligent_land;
      TextView lightControlIntelligentLand = rootView.findViewById(id);
      if (lightControlIntelligentLand == null) {
        break missingId;
      }

      id = R.id.light_control_switch_off_land;
      TextView lightControlSwitchOffLand = rootView.findViewById(id);
      if (lightControlSwitchOffLand == null) {
        break missingId;
      }

      id = R.id.light_control_switch_on_land;
      TextView lightControlSwitchOnLand = rootView.findViewById(id);
      if (lightControlSwitchOnLand == null) {
        break missingId;
      }

      id = R.id.light_control_title_land_tv;
      TextView lightControlTitleLandTv = rootView.findViewById(id);
      if (lightControlTitleLandTv == null) {
        break missingId;
      }

      id = R.id.light_progress_bar_land;
      SeekBar lightProgressBarLand = rootView.findViewById(id);
      if (lightProgressBarLand == null) {
        break missingId;
      }

      id = R.id.progress_num_land_tv;
      TextView progressNumLandTv = rootView.findViewById(id);
      if (progressNumLandTv == null) {
        break missingId;
      }

      // Reached only when all nine child lookups have succeeded.
      return new MainIncludeDisplayLightControlLandLayoutBinding((LinearLayout) rootView, displayLightControlLandFl,
          lightControlAutoLand, lightControlBottomLandFl, lightControlBrightLandTv,
          lightControlIntelligentLand, lightControlSwitchOffLand, lightControlSwitchOnLand,
          lightControlTitleLandTv, lightProgressBarLand, progressNumLandTv);
    }
    // Converts the numeric id to its full resource name in package:type/entry form so the message
    // names the view; the label and this local can both be called missingId because labels have
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException. For example, a layout without light_progress_bar_land gets
    // through seven successful lookups and then fails on the eighth, and the message names that
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
