/*
 * Binds a layout whose LinearLayout root holds a ScrollWithGridView, which is found by id and kept
 * in the public recentCityGv field. Callers build the binding through inflate, which creates the
 * tree and calls bind, or call bind on a tree they already have. Both paths throw if the grid view
 * is absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.ScrollWithGridView;

public final class MainActivityRecentCityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollWithGridView recentCityGv;

  private MainActivityRecentCityItemBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollWithGridView recentCityGv) {
    this.rootView = rootView;
    this.recentCityGv = recentCityGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityRecentCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityRecentCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_recent_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityRecentCityItemBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required, so when the break leaves this block the thrown message always
    // names recent_city_gv.
    missingId: {
      id = R.id.recent_city_gv;
      ScrollWithGridView recentCityGv = rootView.findViewById(id);
      if (recentCityGv == null) {
        break missingId;
      }

      return new MainActivityRecentCityItemBinding((LinearLayout) rootView, recentCityGv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
