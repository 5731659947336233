/*
 * Holds the views of main_activity_gateway_channel_info_layout: a LinearLayout root and a single
 * JARecyclerView found by the recycler_view ID. The inflate overloads create the layout and
 * delegate to bind. bind succeeds only if that ID resolves under the root and otherwise throws
 * NullPointerException with the resource name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivityGatewayChannelInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView recyclerView;

  private MainActivityGatewayChannelInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityGatewayChannelInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityGatewayChannelInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind needs. Attaching happens
    // afterwards through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_gateway_channel_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityGatewayChannelInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root class fails with ClassCastException.
      return new MainActivityGatewayChannelInfoLayoutBinding((LinearLayout) rootView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
