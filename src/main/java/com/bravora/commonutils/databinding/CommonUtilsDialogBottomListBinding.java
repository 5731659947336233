/*
 * Holds typed references to the views of the common_utils_dialog_bottom_list layout so callers
 * need not look them up again. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up seven child views by id in a fixed order. It then either builds the holder or
 * throws an exception naming the first id it could not find. The root stays private and is exposed
 * through getRoot as a ConstraintLayout.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class CommonUtilsDialogBottomListBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to ConstraintLayout, so only a tree
   * whose root is that type can be held here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bottomBtn;

  @NonNull
  public final TextView headTitleTv;

  @NonNull
  public final LinearLayout headerLl;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final JARecyclerView itemRv;

  @NonNull
  public final TextView leftHeadTv;

  @NonNull
  public final TextView rightHeadTv;

  private CommonUtilsDialogBottomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bottomBtn, @NonNull TextView headTitleTv, @NonNull LinearLayout headerLl,
      @NonNull LinearLayout itemLl, @NonNull JARecyclerView itemRv, @NonNull TextView leftHeadTv,
      @NonNull TextView rightHeadTv) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.headTitleTv = headTitleTv;
    this.headerLl = headerLl;
    this.itemLl = itemLl;
    this.itemRv = itemRv;
    this.leftHeadTv = leftHeadTv;
    this.rightHeadTv = rightHeadTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsDialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML have nothing to be resolved
    // against, and nothing is attached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsDialogBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build the root's
    // LayoutParams from parent. It also returns the layout root itself rather than parent, which
    // is what bind needs. Attaching happens separately below.
    View root = inflater.inflate(R.layout.common_utils_dialog_bottom_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsDialogBottomListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. For example, if bottom_btn is found but head_title_tv is not,
      // id still holds R.id.head_title_tv at the break, and that is the name reported below.
      id = R.id.bottom_btn;
      Button bottomBtn = rootView.findViewById(id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.head_title_tv;
      TextView headTitleTv = rootView.findViewById(id);
      if (headTitleTv == null) {
        break missingId;
      }

      id = R.id.header_ll;
      LinearLayout headerLl = rootView.findViewById(id);
      if (headerLl == null) {
        break missingId;
      }

      id = R.id.item_ll;
      LinearLayout itemLl = rootView.findViewById(id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.item_rv;
      JARecyclerView itemRv = rootView.findViewById(id);
      if (itemRv == null) {
        break missingId;
      }

      id = R.id.left_head_tv;
      TextView leftHeadTv = rootView.findViewById(id);
      if (leftHeadTv == null) {
        break missingId;
      }

      id = R.id.right_head_tv;
      TextView rightHeadTv = rootView.findViewById(id);
      if (rightHeadTv == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root that is not a ConstraintLayout
      // then fails with ClassCastException rather than the missing-view message.
      return new CommonUtilsDialogBottomListBinding((ConstraintLayout) rootView, bottomBtn,
          headTitleTv, headerLl, itemLl, itemRv, leftHeadTv, rightHeadTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
