/*
 * Binds the main_item_x35_settting_only_content_layout layout to fields for a background row,
 * three texts and three images, with the FrameLayout root also exposed as itemRootFl. Both inflate
 * methods end in bind, which checks seven children in a fixed order and throws, naming the first
 * missing one. The instance is built only when every check passes, and its fields never change.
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

public final class MainItemX35SetttingOnlyContentLayoutBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as itemRootFl.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final TextView itemDescriptionTv;

  @NonNull
  public final ImageView itemNextIv;

  @NonNull
  public final FrameLayout itemRootFl;

  @NonNull
  public final ImageView itemSuccessIv;

  @NonNull
  public final ImageView itemTipIv;

  @NonNull
  public final TextView itemTitleTv;

  private MainItemX35SetttingOnlyContentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull TextView itemContentTv,
      @NonNull TextView itemDescriptionTv, @NonNull ImageView itemNextIv,
      @NonNull FrameLayout itemRootFl, @NonNull ImageView itemSuccessIv,
      @NonNull ImageView itemTipIv, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemContentTv = itemContentTv;
    this.itemDescriptionTv = itemDescriptionTv;
    this.itemNextIv = itemNextIv;
    this.itemRootFl = itemRootFl;
    this.itemSuccessIv = itemSuccessIv;
    this.itemTipIv = itemTipIv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35SetttingOnlyContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35SetttingOnlyContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the root, while the parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.main_item_x35_settting_only_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35SetttingOnlyContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order bg, content, description, next, success, tip, title, and id is
      // set before each one, so a failure reports the first missing view in that order.
      id = R.id.item_bg_ll;
      LinearLayout itemBgLl = rootView.findViewById(id);
      if (itemBgLl == null) {
        break missingId;
      }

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

      // The root cast comes after four lookups, so a missing item_bg_ll through item_next_iv is
      // reported before a non-FrameLayout root causes ClassCastException here.
      FrameLayout itemRootFl = (FrameLayout) rootView;

      id = R.id.item_success_iv;
      ImageView itemSuccessIv = rootView.findViewById(id);
      if (itemSuccessIv == null) {
        break missingId;
      }

      // Runs only after item_success_iv has been found.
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

      return new MainItemX35SetttingOnlyContentLayoutBinding((FrameLayout) rootView, itemBgLl,
          itemContentTv, itemDescriptionTv, itemNextIv, itemRootFl, itemSuccessIv, itemTipIv,
          itemTitleTv);
    }
    // For example, if both item_tip_iv and item_title_tv are absent, the break happens at
    // item_tip_iv, so only item_tip_iv appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
