/*
 * Binds the main_item_device_staggered_layout layout, a LinearLayout root that holds a name text
 * and a thumbnail image. Inflating gives the root to bind, which requires both children, checking
 * the name first. It throws a NullPointerException naming the first one not found. The root is
 * stored twice, as rootView and as itemBgLl.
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

public final class MainItemDeviceStaggeredLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, since bind takes it from the root cast rather than from a lookup.
   */
  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView itemThumbIv;

  private MainItemDeviceStaggeredLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull TextView itemNameTv,
      @NonNull ImageView itemThumbIv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemNameTv = itemNameTv;
    this.itemThumbIv = itemThumbIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemDeviceStaggeredLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemDeviceStaggeredLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with false gives the root layout params for that parent while leaving
    // it unattached. Attaching happens only through addView below.
    View root = inflater.inflate(R.layout.main_item_device_staggered_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemDeviceStaggeredLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before the name or
      // thumbnail is checked.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      // Each id is stored before its lookup so the catch-all code after the block can report it.
      id = R.id.item_name_tv;
      TextView itemNameTv = rootView.findViewById(id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_thumb_iv;
      ImageView itemThumbIv = rootView.findViewById(id);
      if (itemThumbIv == null) {
        break missingId;
      }

      return new MainItemDeviceStaggeredLayoutBinding((LinearLayout) rootView, itemBgLl, itemNameTv,
          itemThumbIv);
    }
    // Only a break gets here: with the name found but the thumbnail missing, id is
    // R.id.item_thumb_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
