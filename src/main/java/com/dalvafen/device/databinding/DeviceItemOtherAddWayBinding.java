/*
 * Binds the device_item_other_add_way layout, whose root is a CardView holding two ImageViews and
 * two TextViews. inflate produces the tree and calls bind. bind fetches arrow_iv, icon_iv,
 * sub_title_tv and title_tv in order and builds a holder only if all four exist. rootCv is the
 * root cast to CardView, so it and getRoot() return one object.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceItemOtherAddWayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final CardView rootCv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private DeviceItemOtherAddWayBinding(@NonNull CardView rootView, @NonNull ImageView arrowIv,
      @NonNull ImageView iconIv, @NonNull CardView rootCv, @NonNull TextView subTitleTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.iconIv = iconIv;
    this.rootCv = rootCv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemOtherAddWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemOtherAddWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root suitable layout params. Attachment follows
    // separately, so the root is never added twice.
    View root = inflater.inflate(R.layout.device_item_other_add_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemOtherAddWayBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every search makes the shared error path name the first view that was not
    // found. If icon_iv and title_tv are both absent, arrow_iv passes and the message names
    // icon_iv.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      // The card is the root itself, taken by cast, and throws ClassCastException if the root is
      // not a CardView.
      CardView rootCv = (CardView) rootView;

      id = R.id.sub_title_tv;
      TextView subTitleTv = rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DeviceItemOtherAddWayBinding((CardView) rootView, arrowIv, iconIv, rootCv,
          subTitleTv, titleTv);
    }
    // getResourceName renders the failing ID in package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
