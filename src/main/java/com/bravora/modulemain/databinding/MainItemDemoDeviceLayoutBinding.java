/*
 * Binds the main_item_demo_device_layout layout to typed fields for its card root and its four
 * children. It looks up the same ids as the layout2 binding, but it inflates a different layout
 * resource. The inflate path creates the views and hands the root to bind. bind fails fast with
 * the name of the first missing id, checking them in the order name, play count, thumbnail image,
 * thumbnail text.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;

public final class MainItemDemoDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root card, taken by casting the root view in bind, so it is identical to rootView.
   */
  @NonNull
  public final CardView itemBgLl;

  @NonNull
  public final TextView itemDeviceNameTv;

  @NonNull
  public final TextView itemDevicePlayCountTv;

  @NonNull
  public final JAImageView itemThumbIv;

  @NonNull
  public final TextView itemThumbTv;

  private MainItemDemoDeviceLayoutBinding(@NonNull CardView rootView, @NonNull CardView itemBgLl,
      @NonNull TextView itemDeviceNameTv, @NonNull TextView itemDevicePlayCountTv,
      @NonNull JAImageView itemThumbIv, @NonNull TextView itemThumbTv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemDeviceNameTv = itemDeviceNameTv;
    this.itemDevicePlayCountTv = itemDevicePlayCountTv;
    this.itemThumbIv = itemThumbIv;
    this.itemThumbTv = itemThumbTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemDemoDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemDemoDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. The parent only shapes the root's layout params,
    // and any attaching is done by addView so the binding still wraps the inflated root.
    View root = inflater.inflate(R.layout.main_item_demo_device_layout, parent, false);
    // Callers that pass true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemDemoDeviceLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      // A root whose class is not CardView fails this cast before any child is checked.
      CardView itemBgLl = (CardView) rootView;

      // The lookups run in a fixed order and id is updated before each one, so when several views
      // are missing only the first in this order is reported.
      id = R.id.item_device_name_tv;
      TextView itemDeviceNameTv = rootView.findViewById(id);
      if (itemDeviceNameTv == null) {
        break missingId;
      }

      id = R.id.item_device_play_count_tv;
      TextView itemDevicePlayCountTv = rootView.findViewById(id);
      if (itemDevicePlayCountTv == null) {
        break missingId;
      }

      id = R.id.item_thumb_iv;
      // If a view with this id exists but is not a JAImageView, the implicit cast throws
      // ClassCastException rather than reaching the break.
      JAImageView itemThumbIv = rootView.findViewById(id);
      if (itemThumbIv == null) {
        break missingId;
      }

      id = R.id.item_thumb_tv;
      TextView itemThumbTv = rootView.findViewById(id);
      if (itemThumbTv == null) {
        break missingId;
      }

      return new MainItemDemoDeviceLayoutBinding((CardView) rootView, itemBgLl, itemDeviceNameTv,
          itemDevicePlayCountTv, itemThumbIv, itemThumbTv);
    }
    // id is the last id assigned before the break, and getResourceName maps it to a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
