/*
 * Holds the views of the shared device row: a LinearLayout root that is also exposed as
 * itemShareDeviceLl, two texts for amount and name, and two images, itemTypeIv and shareOperaIv.
 * bind finds the four children by id and stops at the first missing one, throwing a
 * NullPointerException that names it. The inflate overloads only create the root and hand it to
 * bind.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemDeviceShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDeviceAmountTv;

  @NonNull
  public final TextView itemDeviceNameTv;

  /**
   * Same object as the private root, not a separate child view.
   */
  @NonNull
  public final LinearLayout itemShareDeviceLl;

  @NonNull
  public final ImageView itemTypeIv;

  @NonNull
  public final ImageView shareOperaIv;

  private PersonItemDeviceShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDeviceAmountTv, @NonNull TextView itemDeviceNameTv,
      @NonNull LinearLayout itemShareDeviceLl, @NonNull ImageView itemTypeIv,
      @NonNull ImageView shareOperaIv) {
    this.rootView = rootView;
    this.itemDeviceAmountTv = itemDeviceAmountTv;
    this.itemDeviceNameTv = itemDeviceNameTv;
    this.itemShareDeviceLl = itemShareDeviceLl;
    this.itemTypeIv = itemTypeIv;
    this.shareOperaIv = shareOperaIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root. Attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_device_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemDeviceShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_device_amount_tv;
      TextView itemDeviceAmountTv = rootView.findViewById(id);
      if (itemDeviceAmountTv == null) {
        break missingId;
      }

      id = R.id.item_device_name_tv;
      TextView itemDeviceNameTv = rootView.findViewById(id);
      if (itemDeviceNameTv == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused. A root that is not a LinearLayout therefore
      // throws ClassCastException only after the amount and name texts were found.
      LinearLayout itemShareDeviceLl = (LinearLayout) rootView;

      id = R.id.item_type_iv;
      ImageView itemTypeIv = rootView.findViewById(id);
      if (itemTypeIv == null) {
        break missingId;
      }

      id = R.id.share_opera_iv;
      ImageView shareOperaIv = rootView.findViewById(id);
      if (shareOperaIv == null) {
        break missingId;
      }

      // rootView is cast a second time here, so rootView and itemShareDeviceLl end up as the same
      // LinearLayout.
      return new PersonItemDeviceShareBinding((LinearLayout) rootView, itemDeviceAmountTv,
          itemDeviceNameTv, itemShareDeviceLl, itemTypeIv, shareOperaIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
