/*
 * Maps an inflated LinearLayout item to typed fields for two text views, an image view and the
 * root. inflate builds the view tree and passes its root to bind. bind looks up each child by ID
 * and throws NullPointerException naming the first one it cannot find, so all fields are non-null.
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

public final class DeviceItemDeviceType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final LinearLayout typeLl;

  @NonNull
  public final TextView typeTv;

  private DeviceItemDeviceType2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTv, @NonNull ImageView typeIv, @NonNull LinearLayout typeLl,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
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
  public static DeviceItemDeviceType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemDeviceType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params while inflate still returns the
    // layout root that bind expects; attaching is done separately.
    View root = inflater.inflate(R.layout.device_item_device_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemDeviceType2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first miss exits this block with id naming that view.
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = rootView.findViewById(id);
      if (typeIv == null) {
        break missingId;
      }

      // typeLl is the root cast rather than found, so id is not updated here; the cast fails if
      // the root is not a LinearLayout.
      LinearLayout typeLl = (LinearLayout) rootView;

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      return new DeviceItemDeviceType2Binding((LinearLayout) rootView, descriptionTv, typeIv,
          typeLl, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
