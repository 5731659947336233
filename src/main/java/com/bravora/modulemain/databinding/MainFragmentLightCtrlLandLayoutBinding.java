/*
 * Gives typed, non-null access to the nine views of the main_fragment_light_ctrl_land_layout
 * layout, whose root is a LinearLayout. Either inflate overload builds the tree, may add it to a
 * parent, and passes it to bind. bind resolves each child by id in a fixed order and feeds them to
 * the private constructor. No public field holds the root itself, so getRoot is the only way to
 * reach it.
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

public final class MainFragmentLightCtrlLandLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lightControlAutoLandTv;

  @NonNull
  public final FrameLayout lightControlBottomLandFl;

  @NonNull
  public final TextView lightControlBrightLandTv;

  @NonNull
  public final TextView lightControlIntelligentLandTv;

  @NonNull
  public final TextView lightControlSwitchOffLandTv;

  @NonNull
  public final TextView lightControlSwitchOnLandTv;

  @NonNull
  public final TextView lightControlTitleLandTv;

  @NonNull
  public final SeekBar lightProgressLandSb;

  @NonNull
  public final TextView progressNumLandTv;

  private MainFragmentLightCtrlLandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lightControlAutoLandTv, @NonNull FrameLayout lightControlBottomLandFl,
      @NonNull TextView lightControlBrightLandTv, @NonNull TextView lightControlIntelligentLandTv,
      @NonNull TextView lightControlSwitchOffLandTv, @NonNull TextView lightControlSwitchOnLandTv,
      @NonNull TextView lightControlTitleLandTv, @NonNull SeekBar lightProgressLandSb,
      @NonNull TextView progressNumLandTv) {
    this.rootView = rootView;
    this.lightControlAutoLandTv = lightControlAutoLandTv;
    this.lightControlBottomLandFl = lightControlBottomLandFl;
    this.lightControlBrightLandTv = lightControlBrightLandTv;
    this.lightControlIntelligentLandTv = lightControlIntelligentLandTv;
    this.lightControlSwitchOffLandTv = lightControlSwitchOffLandTv;
    this.lightControlSwitchOnLandTv = lightControlSwitchOnLandTv;
    this.lightControlTitleLandTv = lightControlTitleLandTv;
    this.lightProgressLandSb = lightProgressLandSb;
    this.progressNumLandTv = progressNumLandTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentLightCtrlLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams; the container it is
    // later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentLightCtrlLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams can be built. Attaching is done separately below, so
    // bind always receives the layout's own root rather than the parent that attach-on-inflate
    // would return.
    View root = inflater.inflate(R.layout.main_fragment_light_ctrl_land_layout, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentLightCtrlLandLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so the error path below can name the view that was not
      // found. The first missing one in this order is the one reported.
      id = R.id.light_control_auto_land_tv;
      TextView lightControlAutoLandTv = rootView.findViewById(id);
      if (lightControlAutoLandTv == null) {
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

      id = R.id.light_control_intelligent_land_tv;
      TextView lightControlIntelligentLandTv = rootView.findViewById(id);
      if (lightControlIntelligentLandTv == null) {
        break missingId;
      }

      id = R.id.light_control_switch_off_land_tv;
      TextView lightControlSwitchOffLandTv = rootView.findViewById(id);
      if (lightControlSwitchOffLandTv == null) {
        break missingId;
      }

      id = R.id.light_control_switch_on_land_tv;
      TextView lightControlSwitchOnLandTv = rootView.findViewById(id);
      if (lightControlSwitchOnLandTv == null) {
        break missingId;
      }

      id = R.id.light_control_title_land_tv;
      TextView lightControlTitleLandTv = rootView.findViewById(id);
      if (lightControlTitleLandTv == null) {
        break missingId;
      }

      id = R.id.light_progress_land_sb;
      // Cast to SeekBar on assignment; a different class under this id raises ClassCastException,
      // not the missing-view error.
      SeekBar lightProgressLandSb = rootView.findViewById(id);
      if (lightProgressLandSb == null) {
        break missingId;
      }

      id = R.id.progress_num_land_tv;
      TextView progressNumLandTv = rootView.findViewById(id);
      if (progressNumLandTv == null) {
        break missingId;
      }

      // Reached only once every lookup returned non-null. The LinearLayout cast happens here,
      // after all lookups, so a wrong root class shows up only when every child exists.
      return new MainFragmentLightCtrlLandLayoutBinding((LinearLayout) rootView,
          lightControlAutoLandTv, lightControlBottomLandFl, lightControlBrightLandTv,
          lightControlIntelligentLandTv, lightControlSwitchOffLandTv, lightControlSwitchOnLandTv,
          lightControlTitleLandTv, lightProgressLandSb, progressNumLandTv);
    }
    // Example: if light_progress_land_sb is absent but the earlier ids exist, id holds
    // R.id.light_progress_land_sb, and the message ends with a name of the form
    // package:id/light_progress_land_sb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
