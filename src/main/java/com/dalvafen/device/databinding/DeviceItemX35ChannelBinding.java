/*
 * Gives typed access to a RelativeLayout row inflated from R.layout.device_item_x35_channel, with
 * a content TextView and an ImageView. The inflate overloads create the tree and pass its root to
 * bind. bind finds the two children by id and either returns the binding or throws naming the
 * missing id.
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

public final class DeviceItemX35ChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView imgIv;

  /**
   * Assigned by casting the root in bind, so this field and rootView hold the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout itemRl;

  private DeviceItemX35ChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView imgIv, @NonNull RelativeLayout itemRl) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.imgIv = imgIv;
    this.itemRl = itemRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemX35ChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemX35ChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with parent for layout params but not attached; when attachToParent is
    // set, the addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.device_item_x35_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemX35ChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If content_tv resolves but img_iv does not, id still holds img_iv's id at the break, and the
    // message reports img_iv. The root cast runs only after both lookups succeed.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      RelativeLayout itemRl = (RelativeLayout) rootView;

      return new DeviceItemX35ChannelBinding((RelativeLayout) rootView, contentTv, imgIv, itemRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
