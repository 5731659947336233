/*
 * Binds main_bottom_tab_x35, a single bottom tab whose root is a FrameLayout holding a dot image,
 * a second image and three text views. The inflate overloads build the layout and pass its root to
 * bind. bind looks up five children by id and returns a binding only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainBottomTabX35Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by dot_iv, the same id name the video download list binding uses. Here the view must be
   * an AppCompatImageView. Lookups search only below this tab's root, so the two bindings never
   * pick up each other's views.
   */
  @NonNull
  public final AppCompatImageView dotIv;

  @NonNull
  public final AppCompatTextView tabCloudMovement;

  @NonNull
  public final ImageView tabFindHasNew;

  @NonNull
  public final AppCompatTextView tabNum;

  @NonNull
  public final AppCompatTextView tabText;

  private MainBottomTabX35Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView dotIv, @NonNull AppCompatTextView tabCloudMovement,
      @NonNull ImageView tabFindHasNew, @NonNull AppCompatTextView tabNum,
      @NonNull AppCompatTextView tabText) {
    this.rootView = rootView;
    this.dotIv = dotIv;
    this.tabCloudMovement = tabCloudMovement;
    this.tabFindHasNew = tabFindHasNew;
    this.tabNum = tabNum;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomTabX35Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomTabX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the tab's own root. With attachToParent true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.main_bottom_tab_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomTabX35Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run dot_iv, tab_cloud_movement, tab_find_has_new, tab_num, then tab_text. When
      // several views are missing, the earliest one in that order is the one reported.
      id = R.id.dot_iv;
      AppCompatImageView dotIv = rootView.findViewById(id);
      if (dotIv == null) {
        break missingId;
      }

      id = R.id.tab_cloud_movement;
      AppCompatTextView tabCloudMovement = rootView.findViewById(id);
      if (tabCloudMovement == null) {
        break missingId;
      }

      id = R.id.tab_find_has_new;
      ImageView tabFindHasNew = rootView.findViewById(id);
      if (tabFindHasNew == null) {
        break missingId;
      }

      id = R.id.tab_num;
      AppCompatTextView tabNum = rootView.findViewById(id);
      if (tabNum == null) {
        break missingId;
      }

      id = R.id.tab_text;
      AppCompatTextView tabText = rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new MainBottomTabX35Binding((FrameLayout) rootView, dotIv, tabCloudMovement,
          tabFindHasNew, tabNum, tabText);
    }
    // The failed id becomes a package:id/entry name for the message. For example, a missing
    // tab_num leaves id at R.id.tab_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
