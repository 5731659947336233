/*
 * Binds a single outgoing-flow text view inflated directly into a required parent. inflate rejects
 * a null parent, attaches the layout's views to it and binds the parent, so the binding's root is
 * that container. bind finds flow_out_tv anywhere under the given view and throws a
 * NullPointerException naming the id if it is missing.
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

public final class MainItemX35DeviceFlowOutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView flowOutTv;

  private MainItemX35DeviceFlowOutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView flowOutTv) {
    this.rootView = rootView;
    this.flowOutTv = flowOutTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35DeviceFlowOutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent receives the layout's views, so it must not be null; the failure message is
    // "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this call attaches the inflated views; the returned parent is
    // ignored.
    inflater.inflate(R.layout.main_item_x35_device_flow_out, parent);
    // Binding the parent means getRoot returns the container, and the lookup searches every view
    // inside it.
    return bind(parent);
  }

  @NonNull
  public static MainItemX35DeviceFlowOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the one required id. If it is absent, bind reports flow_out_tv by name.
      id = R.id.flow_out_tv;
      AppCompatTextView flowOutTv = rootView.findViewById(id);
      if (flowOutTv == null) {
        break missingId;
      }

      return new MainItemX35DeviceFlowOutBinding(rootView, flowOutTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
