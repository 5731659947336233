/*
 * Collects the views of an inflated LinearLayout item into typed fields: an ImageView, a CardView,
 * a plain View, a TextView and a JAImageView. Instances come from inflate, which inflates the
 * layout and passes its root to bind, or from bind on an existing view of this layout. bind looks
 * up all five children by ID in field order and throws on the first one missing, so every field is
 * non-null afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JAImageView;

public final class DeviceItemGroupChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChooseIv;

  @NonNull
  public final CardView itemFl;

  @NonNull
  public final View itemMaskV;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final JAImageView itemThumbIv;

  private DeviceItemGroupChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChooseIv, @NonNull CardView itemFl, @NonNull View itemMaskV,
      @NonNull TextView itemNameTv, @NonNull JAImageView itemThumbIv) {
    this.rootView = rootView;
    this.itemChooseIv = itemChooseIv;
    this.itemFl = itemFl;
    this.itemMaskV = itemMaskV;
    this.itemNameTv = itemNameTv;
    this.itemThumbIv = itemThumbIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemGroupChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemGroupChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the layout root, not the parent. Attachment is done afterwards
    // with addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.device_item_group_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemGroupChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_choose_iv;
      ImageView itemChooseIv = rootView.findViewById(id);
      if (itemChooseIv == null) {
        break missingId;
      }

      id = R.id.item_fl;
      CardView itemFl = rootView.findViewById(id);
      if (itemFl == null) {
        break missingId;
      }

      id = R.id.item_mask_v;
      // This field is typed as a plain View, so any view type with this ID satisfies the lookup.
      View itemMaskV = rootView.findViewById(id);
      if (itemMaskV == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = rootView.findViewById(id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_thumb_iv;
      // The generic result of findViewById is assigned straight to JAImageView, so a view of
      // another type under this ID throws ClassCastException here.
      JAImageView itemThumbIv = rootView.findViewById(id);
      if (itemThumbIv == null) {
        break missingId;
      }

      return new DeviceItemGroupChannelBinding((LinearLayout) rootView, itemChooseIv, itemFl,
          itemMaskV, itemNameTv, itemThumbIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
