/*
 * Wraps an inflated empty-list layout so callers can reach its root container, a group, an image
 * and a tips text through typed fields instead of repeated lookups. The inflate methods always
 * inflate without attaching, add the root to the parent themselves when asked, and pass it to
 * bind. bind looks up each child by id and either builds the binding or throws with the name of
 * the first id it could not find.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class X35MianDevSettingListEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatTextView tvEmptyTips;

  private X35MianDevSettingListEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull Group groupEmpty,
      @NonNull AppCompatImageView ivEmpty, @NonNull AppCompatTextView tvEmptyTips) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.groupEmpty = groupEmpty;
    this.ivEmpty = ivEmpty;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MianDevSettingListEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MianDevSettingListEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params, so root stays the
    // inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.x35_mian_dev_setting_list_empty_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MianDevSettingListEmptyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is emptyLayout and is not looked up by id, so this cast throws
      // ClassCastException if the view passed in is not a ConstraintLayout.
      ConstraintLayout emptyLayout = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break carries the id of the view that was missing.
      id = R.id.group_empty;
      Group groupEmpty = rootView.findViewById(id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      AppCompatTextView tvEmptyTips = rootView.findViewById(id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      // rootView and emptyLayout are the same object, so getRoot() and emptyLayout return one
      // view.
      return new X35MianDevSettingListEmptyLayoutBinding((ConstraintLayout) rootView, emptyLayout,
          groupEmpty, ivEmpty, tvEmptyTips);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
