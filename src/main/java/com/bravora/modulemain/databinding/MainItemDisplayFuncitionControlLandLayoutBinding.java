/*
 * Binds the main_item_display_funcition_control_land_layout layout: a LinearLayout root holding an
 * icon image and a label text. Both inflate methods feed bind, which looks up the icon, casts the
 * root and then looks up the label. The first missing id is reported in a NullPointerException.
 * Here the root is cast between the lookups rather than before them.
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

public final class MainItemDisplayFuncitionControlLandLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemFuncIv;

  /**
   * The root itself, so it is identical to rootView rather than a child found by id.
   */
  @NonNull
  public final LinearLayout itemFuncLl;

  @NonNull
  public final TextView itemFuncTv;

  private MainItemDisplayFuncitionControlLandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemFuncIv, @NonNull LinearLayout itemFuncLl,
      @NonNull TextView itemFuncTv) {
    this.rootView = rootView;
    this.itemFuncIv = itemFuncIv;
    this.itemFuncLl = itemFuncLl;
    this.itemFuncTv = itemFuncTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemDisplayFuncitionControlLandLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemDisplayFuncitionControlLandLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, because false stops the inflater from
    // attaching; the flag below decides whether addView runs.
    View root = inflater.inflate(R.layout.main_item_display_funcition_control_land_layout, parent, false);
    // This path needs a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemDisplayFuncitionControlLandLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      // The icon is looked up before the root is cast, so a missing item_func_iv is reported even
      // when the root is not a LinearLayout.
      id = R.id.item_func_iv;
      ImageView itemFuncIv = rootView.findViewById(id);
      if (itemFuncIv == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, but only after the icon lookup has
      // succeeded.
      LinearLayout itemFuncLl = (LinearLayout) rootView;

      id = R.id.item_func_tv;
      TextView itemFuncTv = rootView.findViewById(id);
      if (itemFuncTv == null) {
        break missingId;
      }

      return new MainItemDisplayFuncitionControlLandLayoutBinding((LinearLayout) rootView,
          itemFuncIv, itemFuncLl, itemFuncTv);
    }
    // id is either item_func_iv or item_func_tv, whichever lookup returned null first, and
    // getResourceName gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
