/*
 * Wraps the person_item_x35_rebind_channel_item_layoutv2 layout: a LinearLayout root that also
 * serves as the item row, with channel, order-name and time texts and a check image. inflate
 * builds the tree and forwards the root to bind. bind looks up each child by id, reuses the root
 * for itemLl, and returns the binding only when every lookup succeeds. bind may also be called on
 * any root inflated from this layout, such as a reused list item.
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

public final class PersonItemX35RebindChannelItemLayoutv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelTv;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView orderNameTv;

  @NonNull
  public final TextView timeTv;

  private PersonItemX35RebindChannelItemLayoutv2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView channelTv, @NonNull ImageView checkIv, @NonNull LinearLayout itemLl,
      @NonNull TextView orderNameTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.channelTv = channelTv;
    this.checkIv = checkIv;
    this.itemLl = itemLl;
    this.orderNameTv = orderNameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemX35RebindChannelItemLayoutv2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemX35RebindChannelItemLayoutv2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and the check below adds it. With attachToParent
    // true and parent null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.person_item_x35_rebind_channel_item_layoutv2, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemX35RebindChannelItemLayoutv2Binding bind(@NonNull View rootView) {
    int id;
    // Failed lookups jump past the constructor with id still naming the view that was missing.
    // Example: if check_iv is absent, the exception reports check_iv and order_name_tv is never
    // searched.
    missingId: {
      id = R.id.channel_tv;
      TextView channelTv = rootView.findViewById(id);
      if (channelTv == null) {
        break missingId;
      }

      id = R.id.check_iv;
      ImageView checkIv = rootView.findViewById(id);
      if (checkIv == null) {
        break missingId;
      }

      // The root view itself is the item row, so itemLl and getRoot refer to one LinearLayout and
      // need no lookup. The cast sits between lookups, so a wrong root type is reported only if
      // channel_tv and check_iv were found.
      LinearLayout itemLl = (LinearLayout) rootView;

      id = R.id.order_name_tv;
      TextView orderNameTv = rootView.findViewById(id);
      if (orderNameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The same root is cast again for the rootView slot, so both casts succeed or fail together.
      return new PersonItemX35RebindChannelItemLayoutv2Binding((LinearLayout) rootView, channelTv,
          checkIv, itemLl, orderNameTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
