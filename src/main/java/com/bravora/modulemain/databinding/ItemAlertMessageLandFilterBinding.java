/*
 * Gives typed access to the item_alert_message_land_filter layout, whose RelativeLayout root holds
 * two ImageViews and a TextView. bind resolves the three children by ID before calling the private
 * constructor, so every public field is non-null. Both inflate overloads end in bind, so inflating
 * and binding an existing view produce the same result.
 */
package com.bravora.modulemain.databinding;

import com.bravora.modulemain.R;

public final class ItemAlertMessageLandFilterBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView selectIv;

  @androidx.annotation.NonNull
  public final android.widget.ImageView typeIv;

  @androidx.annotation.NonNull
  public final android.widget.TextView typeTv;

  private ItemAlertMessageLandFilterBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView selectIv,
      @androidx.annotation.NonNull android.widget.ImageView typeIv,
      @androidx.annotation.NonNull android.widget.TextView typeTv) {
    this.rootView = rootView;
    this.selectIv = selectIv;
    this.typeIv = typeIv;
    this.typeTv = typeTv;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemAlertMessageLandFilterBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemAlertMessageLandFilterBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent is never attached by the inflater itself. It is added afterwards only when
    // attachToParent is true, and in that case it must not be null.
    android.view.View root = inflater.inflate(R.layout.item_alert_message_land_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemAlertMessageLandFilterBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id holds the last ID tried. When a lookup returns null, the break skips the constructor, and
    // that ID is turned into the error text below.
    int id;
    missingId: {
      id = R.id.select_iv;
      android.widget.ImageView selectIv = rootView.findViewById(id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.type_iv;
      android.widget.ImageView typeIv = rootView.findViewById(id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      android.widget.TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      // The root is cast only after the children are found, so a root that is not a RelativeLayout
      // surfaces here as a ClassCastException.
      return new ItemAlertMessageLandFilterBinding((android.widget.RelativeLayout) rootView, selectIv,
          typeIv, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
