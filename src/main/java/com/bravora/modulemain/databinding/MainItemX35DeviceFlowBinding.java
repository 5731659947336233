/*
 * Binds a single flow text view whose layout is inflated straight into a required parent. inflate
 * attaches the layout's views to that parent and binds the parent, so getRoot is the container.
 * bind looks up flow_tv under the given view and throws a NullPointerException naming it if it is
 * absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

import java.util.Objects;

public final class MainItemX35DeviceFlowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView flowTv;

  private MainItemX35DeviceFlowBinding(@NonNull View rootView, @NonNull AppCompatTextView flowTv) {
    this.rootView = rootView;
    this.flowTv = flowTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35DeviceFlowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before inflation, with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate adds the views into parent; its return value is the parent and is
    // not needed.
    inflater.inflate(R.layout.main_item_x35_device_flow, parent);
    // The search covers all of parent, so an earlier view with the same id there could be picked
    // up.
    return bind(parent);
  }

  @NonNull
  public static MainItemX35DeviceFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required, so this is the only id that can reach the error path.
      id = R.id.flow_tv;
      AppCompatTextView flowTv = rootView.findViewById(id);
      if (flowTv == null) {
        break missingId;
      }

      return new MainItemX35DeviceFlowBinding(rootView, flowTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
