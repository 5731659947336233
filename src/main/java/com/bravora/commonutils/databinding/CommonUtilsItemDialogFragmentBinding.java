/*
 * Ties the common_utils_item_dialog_fragment layout to typed references for a LinearLayout root, a
 * text view and an image view. inflate creates the tree and delegates to bind, which treats the
 * root as the item background and looks up the other two by id, throwing with the first missing
 * id.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

/**
 * 列表类弹窗子项布局
 */
public final class CommonUtilsItemDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind casts the root for it instead of searching by
   * id.
   */
  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final ImageView itemIconIv;

  private CommonUtilsItemDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull TextView itemContentTv,
      @NonNull ImageView itemIconIv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemContentTv = itemContentTv;
    this.itemIconIv = itemIconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsItemDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsItemDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the new root; the parent, when given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.common_utils_item_dialog_fragment, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsItemDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    LinearLayout itemBgLl = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any id is checked.
    int id;
    missingId: {
      id = R.id.item_content_tv;
      TextView itemContentTv = rootView.findViewById(id);
      if (itemContentTv == null) {
        break missingId;
      }

      // Checked after item_content_tv. If both are missing, the message names item_content_tv.
      id = R.id.item_icon_iv;
      ImageView itemIconIv = rootView.findViewById(id);
      if (itemIconIv == null) {
        break missingId;
      }

      // Both fields for the root receive the same LinearLayout.
      return new CommonUtilsItemDialogFragmentBinding((LinearLayout) rootView, itemBgLl,
          itemContentTv, itemIconIv);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
