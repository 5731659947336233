/*
 * Ties the common_utils_item_content_dialog_fragment layout to typed references for a LinearLayout
 * root and one text view. inflate builds the tree and calls bind, which takes the background
 * layout from the root itself and finds only the text view by id, throwing if it is absent.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

/**
 * 文字弹窗子项布局文件
 */
public final class CommonUtilsItemContentDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final TextView itemContentTv;

  /**
   * Private. rootView and itemBgLl are always the same object, because bind passes the root for
   * both.
   */
  private CommonUtilsItemContentDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull TextView itemContentTv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemContentTv = itemContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsItemContentDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsItemContentDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent to supplying layout params, so bind receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.common_utils_item_content_dialog_fragment, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsItemContentDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    LinearLayout itemBgLl = (LinearLayout) rootView;

    // itemBgLl is the root itself, so it needs no lookup and cannot be missing. Only
    // item_content_tv can reach the throw below.
    int id;
    missingId: {
      id = R.id.item_content_tv;
      TextView itemContentTv = rootView.findViewById(id);
      if (itemContentTv == null) {
        break missingId;
      }

      // The cast repeats the one made for itemBgLl above; a non-LinearLayout root has already
      // thrown ClassCastException by this point.
      return new CommonUtilsItemContentDialogFragmentBinding((LinearLayout) rootView, itemBgLl,
          itemContentTv);
    }
    // Reached only when item_content_tv was not found; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
