/*
 * Binds the base display-mode item layout: a LinearLayout root holding a thumbnail ImageView and a
 * title TextView. bind checks the thumbnail first and then the title, and throws a
 * NullPointerException naming whichever of them is absent first.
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

public final class MainItemBaseDisplayModeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an alias of the root view, not a separate child, so changes made through it act on
   * getRoot() as well.
   */
  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final ImageView itemThumbIv;

  @NonNull
  public final TextView itemTitleTv;

  private MainItemBaseDisplayModeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull ImageView itemThumbIv,
      @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemThumbIv = itemThumbIv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemBaseDisplayModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemBaseDisplayModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_base_display_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemBaseDisplayModeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves its id in "id" for the error message below.
    int id;
    missingId: {
      LinearLayout itemBgLl = (LinearLayout) rootView;

      id = R.id.item_thumb_iv;
      ImageView itemThumbIv = (ImageView) rootView.findViewById(id);
      if (itemThumbIv == null) {
        break missingId;
      }

      // The title is checked after the thumbnail, so if both ids are absent the message names
      // item_thumb_iv.
      id = R.id.item_title_tv;
      TextView itemTitleTv = (TextView) rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new MainItemBaseDisplayModeLayoutBinding((LinearLayout) rootView, itemBgLl,
          itemThumbIv, itemTitleTv);
    }
    // Holds the resource name of the id that failed, for example the title id when the thumbnail
    // was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
