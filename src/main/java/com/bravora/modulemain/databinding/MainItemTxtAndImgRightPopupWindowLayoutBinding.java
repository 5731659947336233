/*
 * Binds a popup item layout with an image and a title inside a ConstraintLayout, using AppCompat
 * image and text views. Both inflate overloads lead into bind. bind looks up each child once and
 * stops at the first one that is absent. Otherwise it stores the views in final fields that
 * callers read directly.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemTxtAndImgRightPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root ConstraintLayout again, under the field name the layout gives its root.
   */
  @NonNull
  public final ConstraintLayout itemBgCl;

  @NonNull
  public final AppCompatImageView itemThumbIv;

  @NonNull
  public final AppCompatTextView itemTitleTv;

  private MainItemTxtAndImgRightPopupWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBgCl, @NonNull AppCompatImageView itemThumbIv,
      @NonNull AppCompatTextView itemTitleTv) {
    this.rootView = rootView;
    this.itemBgCl = itemBgCl;
    this.itemThumbIv = itemThumbIv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemTxtAndImgRightPopupWindowLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemTxtAndImgRightPopupWindowLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the view layout params from that
    // parent while leaving it detached until addView. A null parent combined with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.main_item_txt_and_img_right_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemTxtAndImgRightPopupWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast requires the inflated root to be a ConstraintLayout. Any other root type throws
      // ClassCastException before any child lookup.
      ConstraintLayout itemBgCl = (ConstraintLayout) rootView;

      id = R.id.item_thumb_iv;
      // The view found under this ID must be an AppCompatImageView or a subclass, or the cast
      // throws.
      AppCompatImageView itemThumbIv = (AppCompatImageView) rootView.findViewById(id);
      if (itemThumbIv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      AppCompatTextView itemTitleTv = (AppCompatTextView) rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new MainItemTxtAndImgRightPopupWindowLayoutBinding((ConstraintLayout) rootView,
          itemBgCl, itemThumbIv, itemTitleTv);
    }
    // Reached only by a break; id still holds the ID whose lookup returned null, and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
