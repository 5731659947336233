/*
 * Binds the list item layout common_item_bottom_list, a ConstraintLayout root holding an icon and
 * a name. inflate builds the tree and passes its root to bind, which looks up the two children by
 * id and fails with NullPointerException naming the first one absent.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonItemBottomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  /**
   * Not looked up by id: it is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  private CommonItemBottomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemIcon, @NonNull TextView itemName,
      @NonNull ConstraintLayout itemRoot) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the item root; attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.common_item_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemBottomListBinding bind(@NonNull View rootView) {
    // id follows each lookup so the error after the block names the one that failed.
    int id = R.id.item_icon;
    // Leaving this block via break means the view with the current id is missing
    missingId: {
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }
      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      // The root doubles as itemRoot; this cast throws ClassCastException if rootView is not a
      // ConstraintLayout, and it runs only after both children were found.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      return new CommonItemBottomListBinding((ConstraintLayout) rootView, itemIcon, itemName,
          itemRoot);
    }
    // Example: with item_icon present and item_name absent, id is R.id.item_name here and that
    // name goes into the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
