/*
 * Binds the device_item_of_add_style_5 layout: an EditText and two TextViews, one for a title and
 * one for a hint, under a RelativeLayout. inflate loads the layout and calls bind. bind searches
 * content_edt, hint_tv and title_tv in order and returns a holder only when all three exist. The
 * root is stored as itemRl too, so both references point to one view.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceItemOfAddStyle5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText contentEdt;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final TextView titleTv;

  private DeviceItemOfAddStyle5Binding(@NonNull RelativeLayout rootView,
      @NonNull EditText contentEdt, @NonNull TextView hintTv, @NonNull RelativeLayout itemRl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentEdt = contentEdt;
    this.hintTv = hintTv;
    this.itemRl = itemRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemOfAddStyle5Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemOfAddStyle5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; the attachToParent flag controls the separate addView
    // step.
    View root = inflater.inflate(R.layout.device_item_of_add_style_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemOfAddStyle5Binding bind(@NonNull View rootView) {
    int id;
    // The first failing search breaks out with id still holding its ID. For a layout lacking
    // hint_tv, content_edt passes and the message names hint_tv, even if title_tv is also missing.
    missingId: {
      id = R.id.content_edt;
      EditText contentEdt = rootView.findViewById(id);
      if (contentEdt == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      // The root is the item container, taken by cast without a search.
      RelativeLayout itemRl = (RelativeLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DeviceItemOfAddStyle5Binding((RelativeLayout) rootView, contentEdt, hintTv,
          itemRl, titleTv);
    }
    // The message is formed from the resource name of the ID, not from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
