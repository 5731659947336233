/*
 * Binds the light-control layout whose root is a NestedScrollView, with the same structure as the
 * landscape binding plus the ImageView lightControlBackIv. The inflate overloads create the view
 * tree, bind finds the ten required children in a fixed order, and the private constructor stores
 * them in final fields. The root is kept as rootView for getRoot and is also exposed as
 * displayLightControlFl. A missing child stops binding with an exception that names its resource
 * id.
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

public final class MainIncludeDisplayLightControlLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView displayLightControlFl;

  @NonNull
  public final TextView lightControlAuto;

  @NonNull
  public final ImageView lightControlBackIv;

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

  @NonNull
  public final SeekBar lightProgressBar;

  @NonNull
  public final TextView progressNumTv;

  /**
   * Private and reached only through bind, so every argument has already been checked for null.
   */
  private MainIncludeDisplayLightControlLayoutBinding(@NonNull NestedScrollView rootView,
                                                      @NonNull NestedScrollView displayLightControlFl, @NonNull TextView lightControlAuto,
                                                      @NonNull ImageView lightControlBackIv, @NonNull FrameLayout lightControlBottomFl,
                                                      @NonNull TextView lightControlBrightTv, @NonNull TextView lightControlIntelligent,
                                                      @NonNull TextView lightControlSwitchOff, @NonNull TextView lightControlSwitchOn,
                                                      @NonNull TextView lightControlTitleTv, @NonNull SeekBar lightProgressBar,
                                                      @NonNull TextView progressNumTv) {
    this.rootView = rootView;
    this.displayLightControlFl = displayLightControlFl;
    this.lightControlAuto = lightControlAuto;
    this.lightControlBackIv = lightControlBackIv;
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
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainIncludeDisplayLightControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the root's layout params are left for
    // whichever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIncludeDisplayLightControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout's own root, which is
    // what bind expects. The parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.main_include_display_light_control_layout, parent, false);
    // Attaching is done by hand after inflation and needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIncludeDisplayLightControlLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path after the block can report the first one
    // that was not found.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a NestedScrollView fails here with
      // ClassCastException rather than with the missing-view error.
      NestedScrollView displayLightControlFl = (NestedScrollView) rootView;

      id = R.id.light_control_auto;
      TextView lightControlAuto = rootView.findViewById(id);
      if (lightControlAuto == null) {
        break missingId;
      }

      // lightControlBackIv is looked up second. If it is absent, the exception names
      // light_control_back_iv even when later ids are missing too, because checking stops at the
      // first failure.
      id = R.id.light_control_back_iv;
      ImageView lightControlBackIv = rootView.findViewById(id);
      if (lightControlBackIv == null) {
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

      // Typed as SeekBar, so a view with this id of an unrelated type fails at this assignment
      // with ClassCastException rather than being reported as missing.
      id = R.id.light_progress_bar;
      SeekBar lightProgressBar = rootView.findViewById(id);
      if (lightProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_num_tv;
      TextView progressNumTv = rootView.findViewById(id);
      if (progressNumTv == null) {
        break missingId;
      }

      // Reached only after all ten children are found; the root goes into both the rootView and
      // displayLightControlFl slots.
      return new MainIncludeDisplayLightControlLayoutBinding((NestedScrollView) rootView, displayLightControlFl,
          lightControlAuto, lightControlBackIv, lightControlBottomFl, lightControlBrightTv,
          lightControlIntelligent, lightControlSwitchOff, lightControlSwitchOn, lightControlTitleTv,
          lightProgressBar, progressNumTv);
    }
    // Resolves the numeric id to its package:type/entry name for the message; this local and the
    // block label share the name missingId without clashing.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with NullPointerException, whose message gives the resolved resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
