/*
 * Holds the views of the device child row, a RelativeLayout root with a channel text, an arrow
 * image and a divider view. bind finds the three children by id in that order and stops at the
 * first missing one, reporting its resource name. The inflate overloads only produce the root view
 * and hand it to bind.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemDeviceChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceChannelTv;

  @NonNull
  public final ImageView itemArrowIv;

  /**
   * Typed as a plain View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View itemDivider;

  private PersonItemDeviceChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deviceChannelTv, @NonNull ImageView itemArrowIv, @NonNull View itemDivider) {
    this.rootView = rootView;
    this.deviceChannelTv = deviceChannelTv;
    this.itemArrowIv = itemArrowIv;
    this.itemDivider = itemDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemDeviceChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemDeviceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so the view handed to bind is the row
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.person_item_device_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemDeviceChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that was
    // missing; for example, it holds item_divider when only the divider is absent.
    missingId: {
      id = R.id.device_channel_tv;
      TextView deviceChannelTv = rootView.findViewById(id);
      if (deviceChannelTv == null) {
        break missingId;
      }

      id = R.id.item_arrow_iv;
      ImageView itemArrowIv = rootView.findViewById(id);
      if (itemArrowIv == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = rootView.findViewById(id);
      if (itemDivider == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root passed to bind is not a RelativeLayout.
      return new PersonItemDeviceChildBinding((RelativeLayout) rootView, deviceChannelTv,
          itemArrowIv, itemDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
