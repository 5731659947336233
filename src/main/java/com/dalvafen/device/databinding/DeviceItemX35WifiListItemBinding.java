/*
 * Binds a LinearLayout row from R.layout.device_item_x35_wifi_list_item to an ImageView and an
 * AppCompatTextView. The inflate overloads build the tree and call bind, which finds both children
 * by id. If either child is missing, bind throws naming it, so a returned binding always holds
 * both views.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceItemX35WifiListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvText;

  private DeviceItemX35WifiListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemX35WifiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemX35WifiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; addView follows only when attachToParent is
    // true, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.device_item_x35_wifi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemX35WifiListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Unlike the other row bindings, there is no public field for the root, so getRoot() is the
    // only way to reach it. id names the lookup that failed: if iv_arrow is absent, tv_text is
    // never searched.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only type check on the root; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new DeviceItemX35WifiListItemBinding((LinearLayout) rootView, ivArrow, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
