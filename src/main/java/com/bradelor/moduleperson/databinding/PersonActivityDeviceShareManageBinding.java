/*
 * Holds typed references to the share-management screen's views: a TextView, a LinearLayout and a
 * JARecyclerView under a LinearLayout root. Both inflate methods load the layout and end in bind.
 * bind looks each view up once and throws a NullPointerException naming the first id it cannot
 * find.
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
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * Use the {@link #inflate} or
 * {@link #bind} methods to instantiate a new instance of this generated binding directly.</p>
 */
public final class PersonActivityDeviceShareManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LinearLayout promptLl;

  @NonNull
  public final JARecyclerView shareDeviceRecyclerview;

  private PersonActivityDeviceShareManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyTv, @NonNull LinearLayout promptLl,
      @NonNull JARecyclerView shareDeviceRecyclerview) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.promptLl = promptLl;
    this.shareDeviceRecyclerview = shareDeviceRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityDeviceShareManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityDeviceShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here and attaching happens separately, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.person_activity_device_share_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityDeviceShareManageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so leaving this block early keeps the id of the missing
    // view for the error message. findViewById searches the root itself as well as all its
    // descendants.
    missingId: {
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

      id = R.id.share_device_recyclerview;
      JARecyclerView shareDeviceRecyclerview = rootView.findViewById(id);
      if (shareDeviceRecyclerview == null) {
        break missingId;
      }

      // This cast throws a ClassCastException unless the layout root is a LinearLayout.
      return new PersonActivityDeviceShareManageBinding((LinearLayout) rootView, emptyTv, promptLl,
          shareDeviceRecyclerview);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
