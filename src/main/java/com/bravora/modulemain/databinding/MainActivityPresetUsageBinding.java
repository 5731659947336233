/*
 * Binds a layout whose LinearLayout root holds one JARecyclerView, which bind finds by id and
 * keeps in a final field. Both inflate overloads end in bind, so every way of building this
 * binding checks that the list view is present.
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

public final class MainActivityPresetUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView mainPresetUsageListJaRv;

  private MainActivityPresetUsageBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView mainPresetUsageListJaRv) {
    this.rootView = rootView;
    this.mainPresetUsageListJaRv = mainPresetUsageListJaRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPresetUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPresetUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added by hand only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_preset_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPresetUsageBinding bind(@NonNull View rootView) {
    int id;
    // If the list view is missing, the break skips the return and reaches the throw with id still
    // holding that view's id.
    missingId: {
      id = R.id.main_preset_usage_list_ja_rv;
      JARecyclerView mainPresetUsageListJaRv = rootView.findViewById(id);
      if (mainPresetUsageListJaRv == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws a
      // ClassCastException.
      return new MainActivityPresetUsageBinding((LinearLayout) rootView, mainPresetUsageListJaRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
