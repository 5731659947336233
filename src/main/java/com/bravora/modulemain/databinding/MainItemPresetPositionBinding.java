/*
 * Binds the views of the main_item_preset_position layout to typed fields so callers can reach
 * them without their own lookups. Both inflate methods end in bind, and a root inflated elsewhere
 * can go straight to bind. bind looks up each required child by id and stops at the first one that
 * is absent; otherwise it builds an instance holding every view, and if not it throws naming that
 * id. The root itself fills two fields, rootView and displayItemPresetLl, so the layout's root
 * must be a LinearLayout.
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

import com.bravora.modulemain.R;

/**
 * Only bind creates instances, through the private constructor, and it checks every lookup first,
 * so no field of a live instance is null.
 */
public final class MainItemPresetPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayItemCallPresetTv;

  @NonNull
  public final TextView displayItemDelPresetTv;

  @NonNull
  public final ImageView displayItemGuardPresetIv;

  @NonNull
  public final LinearLayout displayItemPresetContainerLl;

  @NonNull
  public final ImageView displayItemPresetIv;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than from a lookup
   * by id.
   */
  @NonNull
  public final LinearLayout displayItemPresetLl;

  @NonNull
  public final TextView displayItemPresetTv;

  private MainItemPresetPositionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView displayItemCallPresetTv, @NonNull TextView displayItemDelPresetTv,
      @NonNull ImageView displayItemGuardPresetIv,
      @NonNull LinearLayout displayItemPresetContainerLl, @NonNull ImageView displayItemPresetIv,
      @NonNull LinearLayout displayItemPresetLl, @NonNull TextView displayItemPresetTv) {
    this.rootView = rootView;
    this.displayItemCallPresetTv = displayItemCallPresetTv;
    this.displayItemDelPresetTv = displayItemDelPresetTv;
    this.displayItemGuardPresetIv = displayItemGuardPresetIv;
    this.displayItemPresetContainerLl = displayItemPresetContainerLl;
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
  public static MainItemPresetPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemPresetPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent, when given, only for the
    // root's layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.main_item_preset_position, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemPresetPositionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.display_item_call_preset_tv;
      TextView displayItemCallPresetTv = rootView.findViewById(id);
      if (displayItemCallPresetTv == null) {
        break missingId;
      }

      id = R.id.display_item_del_preset_tv;
      TextView displayItemDelPresetTv = rootView.findViewById(id);
      if (displayItemDelPresetTv == null) {
        break missingId;
      }

      id = R.id.display_item_guard_preset_iv;
      ImageView displayItemGuardPresetIv = rootView.findViewById(id);
      if (displayItemGuardPresetIv == null) {
        break missingId;
      }

      id = R.id.display_item_preset_container_ll;
      LinearLayout displayItemPresetContainerLl = rootView.findViewById(id);
      if (displayItemPresetContainerLl == null) {
        break missingId;
      }

      id = R.id.display_item_preset_iv;
      ImageView displayItemPresetIv = rootView.findViewById(id);
      if (displayItemPresetIv == null) {
        break missingId;
      }

      // The root is not looked up by id; the cast throws ClassCastException if the layout's root
      // is not a LinearLayout, before display_item_preset_tv is checked.
      LinearLayout displayItemPresetLl = (LinearLayout) rootView;

      id = R.id.display_item_preset_tv;
      TextView displayItemPresetTv = rootView.findViewById(id);
      if (displayItemPresetTv == null) {
        break missingId;
      }

      return new MainItemPresetPositionBinding((LinearLayout) rootView, displayItemCallPresetTv,
          displayItemDelPresetTv, displayItemGuardPresetIv, displayItemPresetContainerLl,
          displayItemPresetIv, displayItemPresetLl, displayItemPresetTv);
    }
    // Reached only by a break, with id still holding the lookup that failed; for example, if
    // display_item_del_preset_tv is absent, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
