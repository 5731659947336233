/*
 * Binds a RelativeLayout row with a SwitchButton and a title TextView, inflated from
 * R.layout.device_item_x35_add_style_3. The inflate overloads create the tree and pass it to bind,
 * which resolves the two children by id. A missing child makes bind throw with the missing id in
 * the message, so callers only receive complete bindings.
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

public final class DeviceItemX35AddStyle3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Another reference to the root view: bind fills it by casting rootView, not by searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final SwitchButton switchSb;

  @NonNull
  public final TextView titleTv;

  private DeviceItemX35AddStyle3Binding(@NonNull RelativeLayout rootView,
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
  public static DeviceItemX35AddStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemX35AddStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflater can derive layout params; attaching is a
    // separate step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.device_item_x35_add_style_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemX35AddStyle3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root cast comes first here, so a root of the wrong type raises ClassCastException before
    // either id is searched. After that, switch_sb and then title_tv are looked up, and id names
    // whichever one was last tried when the break fires.
    missingId: {
      RelativeLayout itemRl = (RelativeLayout) rootView;

      id = R.id.switch_sb;
      SwitchButton switchSb = rootView.findViewById(id);
      if (switchSb == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DeviceItemX35AddStyle3Binding((RelativeLayout) rootView, itemRl, switchSb,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
