/*
 * Binds one selectable row of the person_item_rebind_channel_item_layoutv2 layout: a LinearLayout
 * root with a channel label, a check icon, an order name and a time label. inflate creates the row
 * and bind resolves the four children by ID, failing on the first missing one. The root is exposed
 * by getRoot and also as itemLl.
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

public final class PersonItemRebindChannelItemLayoutv2Binding implements ViewBinding {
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

  private PersonItemRebindChannelItemLayoutv2Binding(@NonNull LinearLayout rootView,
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
  public static PersonItemRebindChannelItemLayoutv2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemRebindChannelItemLayoutv2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters during inflation, but the row joins the
    // parent only through the addView below, and only when asked.
    View root = inflater.inflate(R.layout.person_item_rebind_channel_item_layoutv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemRebindChannelItemLayoutv2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Lookups go channel label, check icon, order name, then time. The first null breaks out of
    // this block with id naming that view, so later ones are never tried.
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

      // itemLl is the root itself, so it has no ID check; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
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

      return new PersonItemRebindChannelItemLayoutv2Binding((LinearLayout) rootView, channelTv,
          checkIv, itemLl, orderNameTv, timeTv);
    }
    // The name of the last ID tried becomes the message, so a missing time_tv is reported by its
    // resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
