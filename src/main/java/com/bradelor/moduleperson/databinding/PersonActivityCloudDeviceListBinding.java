/*
 * Holds typed references to the five ID-bearing views of person_activity_cloud_device_list, among
 * them an ExpandableListView, a SwipeRefreshLayout and an empty-state TextView. inflate creates
 * the layout, optionally attaches it, and passes the root to bind. bind looks up each ID in turn
 * and builds the binding only if all of them are found. The root must be a LinearLayout.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonActivityCloudDeviceListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout cloudDeviceLl;

  public final ExpandableListView cloudDeviceLv;

  public final TextView emptyTv;

  public final LinearLayout promptLl;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private PersonActivityCloudDeviceListBinding(LinearLayout rootView, LinearLayout cloudDeviceLl,
      ExpandableListView cloudDeviceLv, TextView emptyTv, LinearLayout promptLl,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.cloudDeviceLl = cloudDeviceLl;
    this.cloudDeviceLv = cloudDeviceLv;
    this.emptyTv = emptyTv;
    this.promptLl = promptLl;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PersonActivityCloudDeviceListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonActivityCloudDeviceListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it yet.
    View root = inflater.inflate(R.layout.person_activity_cloud_device_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonActivityCloudDeviceListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the ID searched last, so a break carries the first missing ID to the error below;
    // later IDs are not checked.
    missingId: {
      id = R.id.cloud_device_ll;
      LinearLayout cloudDeviceLl = rootView.findViewById(id);
      if (cloudDeviceLl == null) {
        break missingId;
      }

      id = R.id.cloud_device_lv;
      ExpandableListView cloudDeviceLv = rootView.findViewById(id);
      if (cloudDeviceLv == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.prompt_ll;
      LinearLayout promptLl = rootView.findViewById(id);
      if (promptLl == null) {
        break missingId;
      }

      // R.id names mirror the XML IDs, so this one is camel case like its XML ID rather than snake
      // case like the others.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout still
      // fails here with ClassCastException.
      return new PersonActivityCloudDeviceListBinding((LinearLayout) rootView, cloudDeviceLl,
          cloudDeviceLv, emptyTv, promptLl, swipeRefreshLayout);
    }
    // Turns the failing ID into its package:id/entry name, such as one ending in id/prompt_ll, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
