/*
 * Exposes the views of an inflated LinearLayout item as typed fields: two text views, two image
 * views and the root. Instances come from inflate, which inflates the layout and hands its root to
 * bind, or from bind called directly on a view built from the same layout. bind checks four
 * children by ID and throws on the first missing one.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceItemDeviceType3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView typeArrow;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final LinearLayout typeLl;

  @NonNull
  public final TextView typeTv;

  private DeviceItemDeviceType3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTv, @NonNull ImageView typeArrow, @NonNull ImageView typeIv,
      @NonNull LinearLayout typeLl, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.typeArrow = typeArrow;
    this.typeIv = typeIv;
    this.typeLl = typeLl;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemDeviceType3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemDeviceType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the layout root. A true attachToParent then
    // calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_item_device_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemDeviceType3Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception after the block can name whichever view was
    // null.
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.type_arrow;
      ImageView typeArrow = rootView.findViewById(id);
      if (typeArrow == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = rootView.findViewById(id);
      if (typeIv == null) {
        break missingId;
      }

      // The root itself serves as typeLl, sharing one object with getRoot().
      LinearLayout typeLl = (LinearLayout) rootView;

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      return new DeviceItemDeviceType3Binding((LinearLayout) rootView, descriptionTv, typeArrow,
          typeIv, typeLl, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
