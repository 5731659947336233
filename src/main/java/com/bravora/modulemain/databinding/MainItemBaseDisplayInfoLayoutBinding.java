/*
 * Binds the base display-info item layout: a LinearLayout root with one thumbnail ImageView found
 * beneath it. bind resolves the thumbnail once and throws a NullPointerException naming its id if
 * the layout lacks it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemBaseDisplayInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the private root, since bind assigns the root view to it.
   */
  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final ImageView itemThumbIv;

  private MainItemBaseDisplayInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull ImageView itemThumbIv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemThumbIv = itemThumbIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemBaseDisplayInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemBaseDisplayInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_base_display_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemBaseDisplayInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves its id in "id" for the error message below.
    int id;
    missingId: {
      // The root field needs no lookup, so the only path to the throw passes through the thumbnail
      // check, and the message can only name item_thumb_iv.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      id = R.id.item_thumb_iv;
      ImageView itemThumbIv = (ImageView) rootView.findViewById(id);
      if (itemThumbIv == null) {
        break missingId;
      }

      return new MainItemBaseDisplayInfoLayoutBinding((LinearLayout) rootView, itemBgLl,
          itemThumbIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
