/*
 * Binds a layout whose LinearLayout root holds a JARecyclerView. inflate creates the view tree and
 * bind checks for the list by id, throwing with the resource name if it is absent. The root is
 * exposed both through getRoot and as rootLl.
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

public final class MainActivityShareDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLl;

  private MainActivityShareDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView recyclerView, @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; a true attachToParent adds the view below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_activity_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityShareDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup: the root is reused as rootLl, and a non-LinearLayout root throws
      // ClassCastException.
      LinearLayout rootLl = (LinearLayout) rootView;

      return new MainActivityShareDeviceBinding((LinearLayout) rootView, recyclerView, rootLl);
    }
    // Only reachable when recycler_view was not found, since that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
