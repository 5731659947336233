/*
 * Binds the device_item_of_add_style_3 layout: a SwitchButton and a TextView under a
 * RelativeLayout root. inflate builds the view tree and bind resolves each required child by ID
 * into a holder whose itemRl is the root itself. A missing child ends binding with an exception
 * naming its resource.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.SwitchButton;

public final class DeviceItemOfAddStyle3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final SwitchButton switchSb;

  @NonNull
  public final TextView titleTv;

  private DeviceItemOfAddStyle3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemRl, @NonNull SwitchButton switchSb, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.itemRl = itemRl;
    this.switchSb = switchSb;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemOfAddStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and no attachment, so the caller must add the returned root
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemOfAddStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the root's layout params be sized for it, while attachment stays a
    // separate step.
    View root = inflater.inflate(R.layout.device_item_of_add_style_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemOfAddStyle3Binding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before any ID is assigned, so a wrong root type fails as a
    // ClassCastException, not as a missing-ID message.
    missingId: {
      RelativeLayout itemRl = (RelativeLayout) rootView;

      id = R.id.switch_sb;
      // The custom SwitchButton is found the same way as plain widgets. A view of another type
      // under switch_sb would fail its cast instead of returning null.
      SwitchButton switchSb = rootView.findViewById(id);
      if (switchSb == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DeviceItemOfAddStyle3Binding((RelativeLayout) rootView, itemRl, switchSb,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
