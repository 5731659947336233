/*
 * Wraps the person_item_x35_rebind_title_layoutv2 layout: a CardView root holding a device title
 * row, device name and id texts, and a RecyclerView for channels. The inflate overloads create the
 * tree and hand the root to bind. bind finds the four children by id in order and builds the
 * binding only when all are found. bind can also be called on a root that was already inflated, as
 * long as it carries these ids.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemX35RebindTitleLayoutv2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView checkChannelRv;

  @NonNull
  public final TextView deviceIdTv;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final LinearLayout deviceTitleLl;

  private PersonItemX35RebindTitleLayoutv2Binding(@NonNull CardView rootView,
      @NonNull RecyclerView checkChannelRv, @NonNull TextView deviceIdTv,
      @NonNull TextView deviceNameTv, @NonNull LinearLayout deviceTitleLl) {
    this.rootView = rootView;
    this.checkChannelRv = checkChannelRv;
    this.deviceIdTv = deviceIdTv;
    this.deviceNameTv = deviceNameTv;
    this.deviceTitleLl = deviceTitleLl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemX35RebindTitleLayoutv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemX35RebindTitleLayoutv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below, so parent is used only for layout parameters. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.person_item_x35_rebind_title_layoutv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemX35RebindTitleLayoutv2Binding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks here with id holding the failed lookup. If device_name_tv is the first
    // absent view, the message names device_name_tv, and device_title_ll is not searched.
    missingId: {
      id = R.id.check_channel_rv;
      // bind only locates the RecyclerView. Nothing here sets its adapter or layout manager, so
      // callers must do that before it can show channel rows.
      RecyclerView checkChannelRv = rootView.findViewById(id);
      if (checkChannelRv == null) {
        break missingId;
      }

      id = R.id.device_id_tv;
      TextView deviceIdTv = rootView.findViewById(id);
      if (deviceIdTv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.device_title_ll;
      LinearLayout deviceTitleLl = rootView.findViewById(id);
      if (deviceTitleLl == null) {
        break missingId;
      }

      // The CardView cast happens only after all four lookups succeed. A root of a different type
      // therefore fails with a ClassCastException, not the missing-id exception.
      return new PersonItemX35RebindTitleLayoutv2Binding((CardView) rootView, checkChannelRv,
          deviceIdTv, deviceNameTv, deviceTitleLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
