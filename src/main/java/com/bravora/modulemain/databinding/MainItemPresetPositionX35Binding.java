/*
 * Binds the views of the main_item_preset_position_x35 layout to typed fields, taking the same
 * inflate-then-bind path as the other bindings here. bind checks the required children in field
 * order and throws on the first missing id. Otherwise it returns an instance whose root also
 * serves as displayItemPresetLl.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.RoundSelectImageView;
import com.bravora.modulemain.R;

public final class MainItemPresetPositionX35Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView displayItemDeletePresetIv;

  @NonNull
  public final TextView displayItemGuardTv;

  /**
   * Its class comes from another package; bind assigns whatever view carries
   * display_item_preset_iv to this type, so a view of another class with that id fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundSelectImageView displayItemPresetIv;

  @NonNull
  public final LinearLayout displayItemPresetLl;

  @NonNull
  public final TextView displayItemPresetTv;

  private MainItemPresetPositionX35Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView displayItemDeletePresetIv, @NonNull TextView displayItemGuardTv,
      @NonNull RoundSelectImageView displayItemPresetIv,
      @NonNull LinearLayout displayItemPresetLl, @NonNull TextView displayItemPresetTv) {
    this.rootView = rootView;
    this.displayItemDeletePresetIv = displayItemDeletePresetIv;
    this.displayItemGuardTv = displayItemGuardTv;
    this.displayItemPresetIv = displayItemPresetIv;
    this.displayItemPresetLl = displayItemPresetLl;
    this.displayItemPresetTv = displayItemPresetTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemPresetPositionX35Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemPresetPositionX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if given, still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.main_item_preset_position_x35, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemPresetPositionX35Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.display_item_delete_preset_iv;
      ImageView displayItemDeletePresetIv = rootView.findViewById(id);
      if (displayItemDeletePresetIv == null) {
        break missingId;
      }

      id = R.id.display_item_guard_tv;
      TextView displayItemGuardTv = rootView.findViewById(id);
      if (displayItemGuardTv == null) {
        break missingId;
      }

      id = R.id.display_item_preset_iv;
      RoundSelectImageView displayItemPresetIv = rootView.findViewById(id);
      if (displayItemPresetIv == null) {
        break missingId;
      }

      // Taken from the root itself, so the layout's root must be a LinearLayout, or this cast
      // throws before display_item_preset_tv is checked.
      LinearLayout displayItemPresetLl = (LinearLayout) rootView;

      id = R.id.display_item_preset_tv;
      TextView displayItemPresetTv = rootView.findViewById(id);
      if (displayItemPresetTv == null) {
        break missingId;
      }

      return new MainItemPresetPositionX35Binding((LinearLayout) rootView,
          displayItemDeletePresetIv, displayItemGuardTv, displayItemPresetIv, displayItemPresetLl,
          displayItemPresetTv);
    }
    // id here is the last one assigned before the break; for example, a missing
    // display_item_guard_tv leaves id at that value after display_item_delete_preset_iv was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
