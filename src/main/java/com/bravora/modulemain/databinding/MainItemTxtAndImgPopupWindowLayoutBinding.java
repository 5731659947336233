/*
 * Binds the popup item layout that shows an image and a title inside a LinearLayout, and exposes
 * each view as a final field. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root to bind directly. bind
 * resolves the child views once, and the binding then only holds those references.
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

public final class MainItemTxtAndImgPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: the root itself serves as this container, so no ID lookup is done for
   * it.
   */
  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final ImageView itemThumbIv;

  @NonNull
  public final TextView itemTitleTv;

  private MainItemTxtAndImgPopupWindowLayoutBinding(@NonNull LinearLayout rootView,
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
  public static MainItemTxtAndImgPopupWindowLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemTxtAndImgPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here, so the parent only supplies layout params and attaching is
    // done by hand below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.main_item_txt_and_img_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemTxtAndImgPopupWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id records the last ID looked up, so a break out of this block lets the code below name
    // exactly which view was missing.
    missingId: {
      LinearLayout itemBgLl = (LinearLayout) rootView;

      id = R.id.item_thumb_iv;
      ImageView itemThumbIv = (ImageView) rootView.findViewById(id);
      if (itemThumbIv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = (TextView) rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new MainItemTxtAndImgPopupWindowLayoutBinding((LinearLayout) rootView, itemBgLl,
          itemThumbIv, itemTitleTv);
    }
    // Reached only through a break; getResourceName turns the int ID into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
