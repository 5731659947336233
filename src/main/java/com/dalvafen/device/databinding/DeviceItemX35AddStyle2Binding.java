/*
 * Collects the views of a RelativeLayout row inflated from R.layout.device_item_x35_add_style_2:
 * an EditText, an ImageView and a title TextView. The inflate methods build the tree and call
 * bind. bind fetches each child by id and either returns a binding with all fields non-null or
 * throws naming the first absent id.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceItemX35AddStyle2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText contentEdt;

  @NonNull
  public final ImageView imageIv;

  /**
   * Holds the root under its layout id; bind casts the root into this field, so it equals
   * rootView.
   */
  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final TextView titleTv;

  private DeviceItemX35AddStyle2Binding(@NonNull RelativeLayout rootView,
      @NonNull EditText contentEdt, @NonNull ImageView imageIv, @NonNull RelativeLayout itemRl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentEdt = contentEdt;
    this.imageIv = imageIv;
    this.itemRl = itemRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemX35AddStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemX35AddStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only and leaves attaching to the caller's flag, so calling
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.device_item_x35_add_style_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemX35AddStyle2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break reports exactly the view that was not found. For
    // example, with content_edt present and image_iv absent, the thrown message names image_iv and
    // title_tv is never searched.
    missingId: {
      id = R.id.content_edt;
      EditText contentEdt = rootView.findViewById(id);
      if (contentEdt == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = rootView.findViewById(id);
      if (imageIv == null) {
        break missingId;
      }

      RelativeLayout itemRl = (RelativeLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DeviceItemX35AddStyle2Binding((RelativeLayout) rootView, contentEdt, imageIv,
          itemRl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
