/*
 * Inflates device_activity_add_lan and exposes its root LinearLayout together with the single
 * JARecyclerView found under it. Both inflate overloads end in bind, which throws a
 * NullPointerException naming list_rv if that view cannot be found.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivityAddLanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView listRv;

  private DeviceActivityAddLanBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView listRv) {
    this.rootView = rootView;
    this.listRv = listRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params while attach stays false. The root is added
    // only on request, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_add_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddLanBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a failure can only name list_rv, but id is still set first so the
    // shared error path below works unchanged.
    missingId: {
      id = R.id.list_rv;
      JARecyclerView listRv = rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new DeviceActivityAddLanBinding((LinearLayout) rootView, listRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
