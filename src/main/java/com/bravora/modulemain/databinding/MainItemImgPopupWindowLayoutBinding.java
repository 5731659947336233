/*
 * Binds a main_item_img_popup_window_layout tree whose LinearLayout root doubles as itemBgLl, and
 * which needs one child, item_thumb_iv. inflate builds the tree and passes it to bind. bind casts
 * the root, finds the image view, and throws NullPointerException with the resource name if that
 * view is absent.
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

public final class MainItemImgPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final ImageView itemThumbIv;

  /**
   * Private, so only bind creates instances. rootView and itemBgLl are the same object.
   */
  private MainItemImgPopupWindowLayoutBinding(@NonNull LinearLayout rootView,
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
  public static MainItemImgPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemImgPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields the inflated root plus layout params from the parent. The
    // manual addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_img_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemImgPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // No lookup is needed here because the root is this view; a root of another type throws
      // ClassCastException before any id is checked.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      ImageView itemThumbIv = (ImageView) rootView.findViewById(id = R.id.item_thumb_iv);
      if (itemThumbIv == null) {
        break missingId;
      }

      return new MainItemImgPopupWindowLayoutBinding((LinearLayout) rootView, itemBgLl, itemThumbIv);
    }
    // Reached only through the break, so id is R.id.item_thumb_iv, the one lookup this method
    // makes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
