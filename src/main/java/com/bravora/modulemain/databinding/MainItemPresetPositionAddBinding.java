/*
 * Binds a main_item_preset_position_add tree whose FrameLayout root is also exposed as
 * presetPositionAddFl. The tree has four required children: two ImageViews, a LinearLayout and a
 * TextView. inflate builds the tree and passes it to bind. bind searches for the children in a
 * fixed order and throws NullPointerException with the resource name of the first one not found.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemPresetPositionAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout presetPositionAddFl;

  @NonNull
  public final ImageView presetPositionAddIv;

  @NonNull
  public final ImageView presetPositionAddIvAdd;

  @NonNull
  public final LinearLayout presetPositionAddLl;

  @NonNull
  public final TextView presetPositionAddTv;

  /**
   * Private, so instances exist only after bind has found all four children. rootView and
   * presetPositionAddFl receive the same object.
   */
  private MainItemPresetPositionAddBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout presetPositionAddFl, @NonNull ImageView presetPositionAddIv,
      @NonNull ImageView presetPositionAddIvAdd, @NonNull LinearLayout presetPositionAddLl,
      @NonNull TextView presetPositionAddTv) {
    this.rootView = rootView;
    this.presetPositionAddFl = presetPositionAddFl;
    this.presetPositionAddIv = presetPositionAddIv;
    this.presetPositionAddIvAdd = presetPositionAddIvAdd;
    this.presetPositionAddLl = presetPositionAddLl;
    this.presetPositionAddTv = presetPositionAddTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemPresetPositionAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemPresetPositionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the returned root is the FrameLayout itself.
    // Attaching afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_preset_position_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemPresetPositionAddBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // Taken from the root without a lookup, so this step cannot break out. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout presetPositionAddFl = (FrameLayout) rootView;

      // findViewById matches the root and every descendant, so each child below may be nested at
      // any depth.
      ImageView presetPositionAddIv = (ImageView) rootView.findViewById(id = R.id.preset_position_add_iv);
      if (presetPositionAddIv == null) {
        break missingId;
      }

      // This view and preset_position_add_iv have distinct ids and both are required, so each is
      // checked separately.
      ImageView presetPositionAddIvAdd = (ImageView) rootView.findViewById(id = R.id.preset_position_add_iv_add);
      if (presetPositionAddIvAdd == null) {
        break missingId;
      }

      LinearLayout presetPositionAddLl = (LinearLayout) rootView.findViewById(id = R.id.preset_position_add_ll);
      if (presetPositionAddLl == null) {
        break missingId;
      }

      TextView presetPositionAddTv = (TextView) rootView.findViewById(id = R.id.preset_position_add_tv);
      if (presetPositionAddTv == null) {
        break missingId;
      }

      return new MainItemPresetPositionAddBinding((FrameLayout) rootView, presetPositionAddFl,
          presetPositionAddIv, presetPositionAddIvAdd, presetPositionAddLl, presetPositionAddTv);
    }
    // For example, if preset_position_add_ll is missing, the two image lookups succeed, the break
    // leaves id as R.id.preset_position_add_ll, and preset_position_add_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
