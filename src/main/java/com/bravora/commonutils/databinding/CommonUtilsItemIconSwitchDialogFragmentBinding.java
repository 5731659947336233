/*
 * Ties the common_utils_item_icon_switch_dialog_fragment layout to typed references for a
 * LinearLayout root, a SwitchButton, a text view and an image view. inflate builds the tree and
 * calls bind. bind uses the root as the background layout and looks up the other three by id in a
 * fixed order, throwing with the first id it cannot resolve, so a returned instance never has a
 * null field.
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
import com.bravora.commonutils.weight.SwitchButton;

/**
 * 含有图标和滑动开关的列表类弹窗子项
 */
public final class CommonUtilsItemIconSwitchDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBgLl;

  /**
   * Typed as the project's own SwitchButton, so the layout entry with this id must be that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SwitchButton itemCheckboxCb;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final ImageView itemIconIv;

  private CommonUtilsItemIconSwitchDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull SwitchButton itemCheckboxCb,
      @NonNull TextView itemContentTv, @NonNull ImageView itemIconIv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemCheckboxCb = itemCheckboxCb;
    this.itemContentTv = itemContentTv;
    this.itemIconIv = itemIconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsItemIconSwitchDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsItemIconSwitchDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the parent a source of layout params only, so bind gets the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.common_utils_item_icon_switch_dialog_fragment, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsItemIconSwitchDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    LinearLayout itemBgLl = (LinearLayout) rootView;

    // itemBgLl is the root itself and cannot be missing. The three lookups in this block are the
    // only ways to reach the throw.
    int id;
    missingId: {
      // The switch is checked first. If it and the icon are both missing, item_checkbox_cb is the
      // id reported.
      id = R.id.item_checkbox_cb;
      SwitchButton itemCheckboxCb = rootView.findViewById(id);
      if (itemCheckboxCb == null) {
        break missingId;
      }

      id = R.id.item_content_tv;
      TextView itemContentTv = rootView.findViewById(id);
      if (itemContentTv == null) {
        break missingId;
      }

      id = R.id.item_icon_iv;
      ImageView itemIconIv = rootView.findViewById(id);
      if (itemIconIv == null) {
        break missingId;
      }

      // The same LinearLayout is passed as both rootView and itemBgLl.
      return new CommonUtilsItemIconSwitchDialogFragmentBinding((LinearLayout) rootView, itemBgLl,
          itemCheckboxCb, itemContentTv, itemIconIv);
    }
    // Gives the message the resource name of the view that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
