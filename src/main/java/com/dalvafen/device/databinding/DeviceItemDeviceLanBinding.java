/*
 * Binds a RelativeLayout-rooted item that holds one JARecyclerView under item_rv. bind looks up
 * that id and either returns the binding or throws a NullPointerException naming item_rv.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceItemDeviceLanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final JARecyclerView itemRv;

  private DeviceItemDeviceLanBinding(@NonNull RelativeLayout rootView,
      @NonNull JARecyclerView itemRv) {
    this.rootView = rootView;
    this.itemRv = itemRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemDeviceLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemDeviceLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. addView runs when attachToParent is
    // true, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.device_item_device_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemDeviceLanBinding bind(@NonNull View rootView) {
    // With a single required view, id is always item_rv when the block is left by break.
    // getResourceName turns that id into the readable name used in the message.
    int id;
    missingId: {
      id = R.id.item_rv;
      JARecyclerView itemRv = rootView.findViewById(id);
      if (itemRv == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-id exception.
      return new DeviceItemDeviceLanBinding((RelativeLayout) rootView, itemRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
