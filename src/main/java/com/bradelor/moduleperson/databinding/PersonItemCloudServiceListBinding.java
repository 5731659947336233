/*
 * Binds the person_item_cloud_service_list layout, a LinearLayout row with four text views, to
 * typed fields. The inflate overloads create the tree and pass its root to bind. bind looks up the
 * four text views by ID and sets serviceItemLl to the root. Lookups run in field order, and the
 * first absent view ends bind with an exception naming it.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemCloudServiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceChannelTv;

  @NonNull
  public final TextView serviceDeviceTv;

  /**
   * Same object as the root; it appears in alphabetical field position rather than first, so it
   * sits between serviceDeviceTv and serviceNameTv in the constructor.
   */
  @NonNull
  public final LinearLayout serviceItemLl;

  @NonNull
  public final TextView serviceNameTv;

  @NonNull
  public final TextView serviceStatusTv;

  private PersonItemCloudServiceListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView serviceChannelTv, @NonNull TextView serviceDeviceTv,
      @NonNull LinearLayout serviceItemLl, @NonNull TextView serviceNameTv,
      @NonNull TextView serviceStatusTv) {
    this.rootView = rootView;
    this.serviceChannelTv = serviceChannelTv;
    this.serviceDeviceTv = serviceDeviceTv;
    this.serviceItemLl = serviceItemLl;
    this.serviceNameTv = serviceNameTv;
    this.serviceStatusTv = serviceStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemCloudServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemCloudServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item_cloud_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemCloudServiceListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.service_channel_tv;
      TextView serviceChannelTv = rootView.findViewById(id);
      if (serviceChannelTv == null) {
        break missingId;
      }

      id = R.id.service_device_tv;
      TextView serviceDeviceTv = rootView.findViewById(id);
      if (serviceDeviceTv == null) {
        break missingId;
      }

      // Assigned from the root in the middle of the lookups; it does not change id, so a later
      // failure still reports the view that was being looked up.
      LinearLayout serviceItemLl = (LinearLayout) rootView;

      id = R.id.service_name_tv;
      TextView serviceNameTv = rootView.findViewById(id);
      if (serviceNameTv == null) {
        break missingId;
      }

      id = R.id.service_status_tv;
      TextView serviceStatusTv = rootView.findViewById(id);
      if (serviceStatusTv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly, since four
      // parameters share the type TextView and a swap would still compile.
      return new PersonItemCloudServiceListBinding((LinearLayout) rootView, serviceChannelTv,
          serviceDeviceTv, serviceItemLl, serviceNameTv, serviceStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
