/*
 * Binds the person_item_share layout, a LinearLayout root holding an ImageView and a TextView,
 * into an object with typed fields. The inflate overloads build the tree and call bind. bind finds
 * the image, casts the root, then finds the text view. It throws an exception naming the first
 * missing child rather than returning an incomplete binding.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPlatformIv;

  /**
   * Holds the root LinearLayout, the same instance stored in rootView.
   */
  @NonNull
  public final LinearLayout itemPlatformLl;

  @NonNull
  public final TextView itemPlatformTv;

  private PersonItemShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemPlatformIv,
      @NonNull LinearLayout itemPlatformLl, @NonNull TextView itemPlatformTv) {
    this.rootView = rootView;
    this.itemPlatformIv = itemPlatformIv;
    this.itemPlatformLl = itemPlatformLl;
    this.itemPlatformTv = itemPlatformTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size layout params for that
    // parent; the addView below attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.person_item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_platform_iv;
      ImageView itemPlatformIv = rootView.findViewById(id);
      if (itemPlatformIv == null) {
        break missingId;
      }

      // The root cast comes after the item_platform_iv lookup, so a root of the wrong type with
      // that image present throws ClassCastException here.
      LinearLayout itemPlatformLl = (LinearLayout) rootView;

      id = R.id.item_platform_tv;
      TextView itemPlatformTv = rootView.findViewById(id);
      if (itemPlatformTv == null) {
        break missingId;
      }

      return new PersonItemShareBinding((LinearLayout) rootView, itemPlatformIv, itemPlatformLl,
          itemPlatformTv);
    }
    // id is the resource id that returned null; with both children missing, item_platform_iv is
    // reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
