/*
 * Holds typed references to the views of the main_include_display_ptz_control_layout resource so
 * callers reach them without repeated lookups. Instances come only from bind, either on an
 * existing view or through inflate, which builds the view tree first and then hands its root to
 * bind. bind resolves each child once, in a fixed order, and fails with the resource name of the
 * first id it cannot find. After that the fields are final and are never looked up again.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainIncludeDisplayPtzControlLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout displayPtzControlAdjustLl;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking it up, so the
   * layout's root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout displayPtzControlLl;

  @NonNull
  public final LinearLayout displayPtzControlPresetLl;

  @NonNull
  public final LinearLayout displayPtzControlReturnLl;

  @NonNull
  public final LinearLayout displayPtzControlSpeedLl;

  /**
   * Private so that every instance passes through bind's checks; it only stores the views it is
   * given.
   */
  private MainIncludeDisplayPtzControlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout displayPtzControlAdjustLl, @NonNull LinearLayout displayPtzControlLl,
      @NonNull LinearLayout displayPtzControlPresetLl,
      @NonNull LinearLayout displayPtzControlReturnLl,
      @NonNull LinearLayout displayPtzControlSpeedLl) {
    this.rootView = rootView;
    this.displayPtzControlAdjustLl = displayPtzControlAdjustLl;
    this.displayPtzControlLl = displayPtzControlLl;
    this.displayPtzControlPresetLl = displayPtzControlPresetLl;
    this.displayPtzControlReturnLl = displayPtzControlReturnLl;
    this.displayPtzControlSpeedLl = displayPtzControlSpeedLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainIncludeDisplayPtzControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against, and the
    // returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIncludeDisplayPtzControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout params can be generated from it, but never attaches here; the add is
    // done below. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_include_display_ptz_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIncludeDisplayPtzControlLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.display_ptz_control_adjust_ll;
      LinearLayout displayPtzControlAdjustLl = rootView.findViewById(id);
      if (displayPtzControlAdjustLl == null) {
        break missingId;
      }

      // A cast, not a lookup, placed after the adjust check: a root missing that child fails with
      // NullPointerException before a non-LinearLayout root could fail with ClassCastException.
      LinearLayout displayPtzControlLl = (LinearLayout) rootView;

      id = R.id.display_ptz_control_preset_ll;
      LinearLayout displayPtzControlPresetLl = rootView.findViewById(id);
      if (displayPtzControlPresetLl == null) {
        break missingId;
      }

      id = R.id.display_ptz_control_return_ll;
      LinearLayout displayPtzControlReturnLl = rootView.findViewById(id);
      if (displayPtzControlReturnLl == null) {
        break missingId;
      }

      id = R.id.display_ptz_control_speed_ll;
      LinearLayout displayPtzControlSpeedLl = rootView.findViewById(id);
      if (displayPtzControlSpeedLl == null) {
        break missingId;
      }

      return new MainIncludeDisplayPtzControlLayoutBinding((LinearLayout) rootView,
          displayPtzControlAdjustLl, displayPtzControlLl, displayPtzControlPresetLl,
          displayPtzControlReturnLl, displayPtzControlSpeedLl);
    }
    // id still holds the failed lookup. If only the preset child is missing, the message ends with
    // the full name of display_ptz_control_preset_ll, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
