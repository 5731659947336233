/*
 * Wraps the person_item_rebind_title_layoutv2 layout in an object holding typed references to a
 * LinearLayout root, one RecyclerView and two TextViews. Each inflate overload builds the view
 * tree and passes it to bind, which looks up every required child by id, casts the root and builds
 * the binding. Callers can also call bind on a view they inflated themselves. A missing child
 * makes bind throw, so it never returns a binding with absent views.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemRebindTitleLayoutv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView checkChannelRv;

  @NonNull
  public final TextView deviceIdTv;

  @NonNull
  public final TextView deviceNameTv;

  /**
   * Holds the same LinearLayout as rootView, because bind assigns the cast root to both; this
   * field and getRoot return one object.
   */
  @NonNull
  public final LinearLayout deviceTitleLl;

  private PersonItemRebindTitleLayoutv2Binding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemRebindTitleLayoutv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemRebindTitleLayoutv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params that suit it, while attaching
    // is done separately below; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.person_item_rebind_title_layoutv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemRebindTitleLayoutv2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor; id still
    // holds the id that failed, so the error names the first missing view in lookup order.
    missingId: {
      id = R.id.check_channel_rv;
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

      LinearLayout deviceTitleLl = (LinearLayout) rootView;

      return new PersonItemRebindTitleLayoutv2Binding((LinearLayout) rootView, checkChannelRv,
          deviceIdTv, deviceNameTv, deviceTitleLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
