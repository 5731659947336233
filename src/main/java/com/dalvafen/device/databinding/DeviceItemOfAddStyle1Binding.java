/*
 * Binds the device_item_of_add_style_1 layout: an EditText and a TextView under a RelativeLayout
 * root. inflate loads the layout and hands the root to bind, which finds each child by ID and
 * builds an immutable holder whose itemRl is the root itself. A missing child makes bind throw
 * with that ID's resource name.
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

public final class DeviceItemOfAddStyle1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText contentEdt;

  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final TextView titleTv;

  private DeviceItemOfAddStyle1Binding(@NonNull RelativeLayout rootView,
      @NonNull EditText contentEdt, @NonNull RelativeLayout itemRl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentEdt = contentEdt;
    this.itemRl = itemRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemOfAddStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemOfAddStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout params. Attaching happens after
    // inflation through addView.
    View root = inflater.inflate(R.layout.device_item_of_add_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemOfAddStyle1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run content_edt first and then title_tv. The root cast between them sets no ID, so
    // it never changes which name a failure reports.
    missingId: {
      id = R.id.content_edt;
      EditText contentEdt = rootView.findViewById(id);
      if (contentEdt == null) {
        break missingId;
      }

      // The cast needs no lookup, but it throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      RelativeLayout itemRl = (RelativeLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DeviceItemOfAddStyle1Binding((RelativeLayout) rootView, contentEdt, itemRl,
          titleTv);
    }
    // Only reached through a break, when id holds the first ID whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
