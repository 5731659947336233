/*
 * Turns the main_item_x35_person_setting layout into an object whose final fields point at its
 * root FrameLayout and six required children. Both inflate methods end in bind, which looks up
 * each child by id and builds the instance only when all are found, throwing otherwise. The fields
 * are set once in the private constructor and never change afterwards.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35PersonSettingBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind passes the same object as containerFl.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerFl;

  @NonNull
  public final AppCompatImageView itemArrowIv;

  @NonNull
  public final AppCompatImageView itemPicIv;

  @NonNull
  public final LinearLayout itemRootLl;

  @NonNull
  public final AppCompatTextView itemSubTitleTv;

  @NonNull
  public final AppCompatTextView itemTitleTv;

  @NonNull
  public final AppCompatImageView redDotIv;

  private MainItemX35PersonSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerFl, @NonNull AppCompatImageView itemArrowIv,
      @NonNull AppCompatImageView itemPicIv, @NonNull LinearLayout itemRootLl,
      @NonNull AppCompatTextView itemSubTitleTv, @NonNull AppCompatTextView itemTitleTv,
      @NonNull AppCompatImageView redDotIv) {
    this.rootView = rootView;
    this.containerFl = containerFl;
    this.itemArrowIv = itemArrowIv;
    this.itemPicIv = itemPicIv;
    this.itemRootLl = itemRootLl;
    this.itemSubTitleTv = itemSubTitleTv;
    this.itemTitleTv = itemTitleTv;
    this.redDotIv = redDotIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35PersonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35PersonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the root rather than the parent, while the
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.main_item_x35_person_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35PersonSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a FrameLayout fails with ClassCastException before
      // any child is looked up.
      FrameLayout containerFl = (FrameLayout) rootView;

      // Each lookup stores its id first, so a failed lookup leaves id pointing at the view that is
      // missing.
      id = R.id.item_arrow_iv;
      AppCompatImageView itemArrowIv = rootView.findViewById(id);
      if (itemArrowIv == null) {
        break missingId;
      }

      id = R.id.item_pic_iv;
      AppCompatImageView itemPicIv = rootView.findViewById(id);
      if (itemPicIv == null) {
        break missingId;
      }

      id = R.id.item_root_ll;
      LinearLayout itemRootLl = rootView.findViewById(id);
      if (itemRootLl == null) {
        break missingId;
      }

      id = R.id.item_sub_title_tv;
      AppCompatTextView itemSubTitleTv = rootView.findViewById(id);
      if (itemSubTitleTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      AppCompatTextView itemTitleTv = rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // The last required child; the instance is built only after this lookup succeeds.
      id = R.id.red_dot_iv;
      AppCompatImageView redDotIv = rootView.findViewById(id);
      if (redDotIv == null) {
        break missingId;
      }

      return new MainItemX35PersonSettingBinding((FrameLayout) rootView, containerFl, itemArrowIv,
          itemPicIv, itemRootLl, itemSubTitleTv, itemTitleTv, redDotIv);
    }
    // For example, with item_pic_iv absent, item_arrow_iv is found, the item_pic_iv lookup returns
    // null, and the exception names item_pic_iv even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
