/*
 * Ties the common_utils_item_icon_dialog_fragment layout to typed references for a LinearLayout
 * root, a text view and an image view. inflate builds the tree and hands it to bind; bind reuses
 * the root as the background layout and finds the two remaining views by id, stopping with a
 * NullPointerException at the first one absent.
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
 * 含图标的列表类弹窗子项布局
 */
public final class CommonUtilsItemIconDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: bind assigns the root itself, so this and rootView share one object.
   */
  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final ImageView itemIconIv;

  private CommonUtilsItemIconDialogFragmentBinding(@NonNull LinearLayout rootView,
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
  public static CommonUtilsItemIconDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsItemIconDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout params; this call returns the inflated root
    // itself.
    View root = inflater.inflate(R.layout.common_utils_item_icon_dialog_fragment, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsItemIconDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    LinearLayout itemBgLl = (LinearLayout) rootView;

    // The cast for itemBgLl comes first, so a root of the wrong type throws ClassCastException
    // before any lookup. Only the two lookups below can lead to the missing-id exception.
    int id;
    missingId: {
      id = R.id.item_content_tv;
      TextView itemContentTv = rootView.findViewById(id);
      if (itemContentTv == null) {
        break missingId;
      }

      // Reached only after item_content_tv is found, so at most one missing id is ever reported.
      id = R.id.item_icon_iv;
      ImageView itemIconIv = rootView.findViewById(id);
      if (itemIconIv == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as itemBgLl.
      return new CommonUtilsItemIconDialogFragmentBinding((LinearLayout) rootView, itemBgLl,
          itemContentTv, itemIconIv);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
