/*
 * Binds a scan list item rooted at a RelativeLayout, with two text lines and two icons. bind looks
 * up content2_tv, content_tv, icon_iv and next_iv in that order and throws with the resource name
 * of the first one missing. itemRl needs no lookup because it is the root itself.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceItemDeviceScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content2Tv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final ImageView nextIv;

  private DeviceItemDeviceScanBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView content2Tv, @NonNull TextView contentTv, @NonNull ImageView iconIv,
      @NonNull RelativeLayout itemRl, @NonNull ImageView nextIv) {
    this.rootView = rootView;
    this.content2Tv = content2Tv;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.itemRl = itemRl;
    this.nextIv = nextIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the item's own root. With attachToParent true the
    // view is then added to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.device_item_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemDeviceScanBinding bind(@NonNull View rootView) {
    // id is updated before each findViewById, so after a break it identifies the failing view. For
    // instance, if icon_iv is missing, content2_tv and content_tv were already found and the
    // message names icon_iv.
    int id;
    missingId: {
      id = R.id.content2_tv;
      TextView content2Tv = rootView.findViewById(id);
      if (content2Tv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      // itemRl is the root cast to RelativeLayout, not a child, so id is left unchanged here. A
      // root of another type fails with ClassCastException before next_iv is checked.
      RelativeLayout itemRl = (RelativeLayout) rootView;

      id = R.id.next_iv;
      ImageView nextIv = rootView.findViewById(id);
      if (nextIv == null) {
        break missingId;
      }

      // rootView and itemRl are the same object, passed in as two separate fields.
      return new DeviceItemDeviceScanBinding((RelativeLayout) rootView, content2Tv, contentTv,
          iconIv, itemRl, nextIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
