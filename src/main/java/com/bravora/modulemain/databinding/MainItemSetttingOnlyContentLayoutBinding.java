/*
 * Binds a LinearLayout-rooted item with title, content and description texts and three images
 * (next, success, tip). bind reuses the root as itemBgLl and looks up the six child views by id in
 * a fixed order. It calls the private constructor only when all six are present; otherwise it
 * throws a NullPointerException naming the first absent id. The inflate overloads create the view
 * from its layout and delegate to bind.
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

public final class MainItemSetttingOnlyContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final TextView itemDescriptionTv;

  @NonNull
  public final ImageView itemNextIv;

  @NonNull
  public final ImageView itemSuccessIv;

  @NonNull
  public final ImageView itemTipIv;

  @NonNull
  public final TextView itemTitleTv;

  private MainItemSetttingOnlyContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull TextView itemContentTv,
      @NonNull TextView itemDescriptionTv, @NonNull ImageView itemNextIv,
      @NonNull ImageView itemSuccessIv, @NonNull ImageView itemTipIv,
      @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemContentTv = itemContentTv;
    this.itemDescriptionTv = itemDescriptionTv;
    this.itemNextIv = itemNextIv;
    this.itemSuccessIv = itemSuccessIv;
    this.itemTipIv = itemTipIv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSetttingOnlyContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSetttingOnlyContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this root rather than parent. Attaching, when asked, is done
    // by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_settting_only_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSetttingOnlyContentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Checks run in the order content, description, next, success, tip, title. For example, if
    // item_tip_iv and item_title_tv are both missing, the break at item_tip_iv leaves id at that
    // value, so the message names only item_tip_iv.
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any child
      // is looked up.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      id = R.id.item_content_tv;
      TextView itemContentTv = rootView.findViewById(id);
      if (itemContentTv == null) {
        break missingId;
      }

      id = R.id.item_description_tv;
      TextView itemDescriptionTv = rootView.findViewById(id);
      if (itemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.item_next_iv;
      ImageView itemNextIv = rootView.findViewById(id);
      if (itemNextIv == null) {
        break missingId;
      }

      id = R.id.item_success_iv;
      ImageView itemSuccessIv = rootView.findViewById(id);
      if (itemSuccessIv == null) {
        break missingId;
      }

      id = R.id.item_tip_iv;
      ImageView itemTipIv = rootView.findViewById(id);
      if (itemTipIv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every field of the binding is non-null.
      return new MainItemSetttingOnlyContentLayoutBinding((LinearLayout) rootView,
          itemBgLl, itemContentTv, itemDescriptionTv, itemNextIv, itemSuccessIv, itemTipIv,
          itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
