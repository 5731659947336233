/*
 * Wraps an inflated settings group-title layout whose root is a FrameLayout, holding typed
 * references to its arrow ImageView and title TextView. Both inflate methods end in bind, and bind
 * can also be called directly on an existing view; it looks each child up once so later code reads
 * the public fields instead of searching the tree again.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemSettingGroupTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemTitleArrowIv;

  @NonNull
  public final TextView itemTitleTv;

  private MainItemSettingGroupTitleLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemTitleArrowIv, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemTitleArrowIv = itemTitleArrowIv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSettingGroupTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingGroupTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout parameters; when
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.main_item_setting_group_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSettingGroupTitleLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Views are checked in order and the first absent one breaks out of this block, so the error
    // names the earliest missing id.
    missingId: {
      id = R.id.item_title_arrow_iv;
      ImageView itemTitleArrowIv = rootView.findViewById(id);
      if (itemTitleArrowIv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new MainItemSettingGroupTitleLayoutBinding((FrameLayout) rootView, itemTitleArrowIv,
          itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
