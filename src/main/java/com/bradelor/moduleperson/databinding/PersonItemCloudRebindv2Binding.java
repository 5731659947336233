/*
 * Binds the person_item_cloud_rebindv2 layout, a LinearLayout with a check icon and two text
 * views, to typed fields. The inflate overloads create the tree and pass its root to bind. bind
 * looks up three views by ID and stores the root itself as itemLl. The first lookup that returns
 * null makes bind throw with that view's resource name.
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

public final class PersonItemCloudRebindv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  /**
   * Refers to the root itself, so listeners or backgrounds set here apply to the whole inflated
   * view.
   */
  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView orderNameTv;

  @NonNull
  public final TextView timeTv;

  private PersonItemCloudRebindv2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkIv, @NonNull LinearLayout itemLl, @NonNull TextView orderNameTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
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
  public static PersonItemCloudRebindv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemCloudRebindv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item_cloud_rebindv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemCloudRebindv2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = rootView.findViewById(id);
      if (checkIv == null) {
        break missingId;
      }

      // itemLl needs no lookup or null check, because the root passed in is never null under the
      // @NonNull contract.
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

      // The arguments follow field order; rootView and itemLl both receive the same root, which
      // must be a LinearLayout or the cast throws.
      return new PersonItemCloudRebindv2Binding((LinearLayout) rootView, checkIv, itemLl,
          orderNameTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
