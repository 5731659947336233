/*
 * Binds the item_select_common layout: a RelativeLayout root holding one ImageView and two
 * TextViews. inflate creates the views and bind collects them by ID into the binding's final
 * fields. If any child is missing, bind throws a NullPointerException naming the first absent ID
 * instead of returning a partial binding.
 */
package com.bravora.modulemain.databinding;

import com.bravora.modulemain.R;

public final class ItemSelectCommonBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView itemSelectIv;

  @androidx.annotation.NonNull
  public final android.widget.TextView itemSelectTv1;

  @androidx.annotation.NonNull
  public final android.widget.TextView itemSelectTv2;

  private ItemSelectCommonBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView itemSelectIv,
      @androidx.annotation.NonNull android.widget.TextView itemSelectTv1,
      @androidx.annotation.NonNull android.widget.TextView itemSelectTv2) {
    this.rootView = rootView;
    this.itemSelectIv = itemSelectIv;
    this.itemSelectTv1 = itemSelectTv1;
    this.itemSelectTv2 = itemSelectTv2;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemSelectCommonBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemSelectCommonBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater. The root is attached below
    // with addView, which requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.item_select_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemSelectCommonBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // The lookups run in a fixed order: item_select_iv, then tv1, then tv2. id keeps whichever one
    // failed, and the code after the block reports it.
    int id;
    missingId: {
      id = R.id.item_select_iv;
      android.widget.ImageView itemSelectIv = rootView.findViewById(id);
      if (itemSelectIv == null) {
        break missingId;
      }

      id = R.id.item_select_tv1;
      android.widget.TextView itemSelectTv1 = rootView.findViewById(id);
      if (itemSelectTv1 == null) {
        break missingId;
      }

      id = R.id.item_select_tv2;
      android.widget.TextView itemSelectTv2 = rootView.findViewById(id);
      if (itemSelectTv2 == null) {
        break missingId;
      }

      // Reached only when all three children were found. The root must be a RelativeLayout for
      // this cast to succeed.
      return new ItemSelectCommonBinding((android.widget.RelativeLayout) rootView, itemSelectIv,
          itemSelectTv1, itemSelectTv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
