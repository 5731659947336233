/*
 * Holds typed references to the views of person_activity_cloud_offline_rebindv2: a RecyclerView, a
 * Button, and rootLl, which is the root itself. inflate creates the layout, optionally attaches
 * it, then calls bind. bind looks up the two child IDs and throws naming the first one absent. The
 * root must be a LinearLayout.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonActivityCloudOfflineRebindv2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView cloudOfflineServiceRv;

  public final Button rebindBtn;

  /**
   * The same object as rootView; it has no lookup of its own, so it can never be the ID reported
   * as missing.
   */
  public final LinearLayout rootLl;

  /**
   * Only bind calls this, passing rootView twice, once as the root and once as rootLl.
   */
  private PersonActivityCloudOfflineRebindv2Binding(LinearLayout rootView,
      RecyclerView cloudOfflineServiceRv, Button rebindBtn, LinearLayout rootLl) {
    this.rootView = rootView;
    this.cloudOfflineServiceRv = cloudOfflineServiceRv;
    this.rebindBtn = rebindBtn;
    this.rootLl = rootLl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PersonActivityCloudOfflineRebindv2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonActivityCloudOfflineRebindv2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.person_activity_cloud_offline_rebindv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonActivityCloudOfflineRebindv2Binding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last ID searched, so a break carries the first missing child ID to the error
    // below.
    missingId: {
      id = R.id.cloud_offline_service_rv;
      RecyclerView cloudOfflineServiceRv = rootView.findViewById(id);
      if (cloudOfflineServiceRv == null) {
        break missingId;
      }

      id = R.id.rebind_btn;
      Button rebindBtn = rootView.findViewById(id);
      if (rebindBtn == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of findViewById, so rootLl and getRoot() return the
      // same LinearLayout; a non-LinearLayout root throws ClassCastException here.
      LinearLayout rootLl = (LinearLayout) rootView;

      return new PersonActivityCloudOfflineRebindv2Binding((LinearLayout) rootView,
          cloudOfflineServiceRv, rebindBtn, rootLl);
    }
    // Converts the failing ID to its package:id/entry name, such as one ending in id/rebind_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
