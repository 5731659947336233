/*
 * Binds the main_activity_network_map_layout layout. Its CoordinatorLayout root contains a
 * RelativeLayout bottom sheet, an included title bar, a city label, a search row, and image views
 * for location, provider search and zoom. bind looks up each child by ID, wraps the included title
 * in CommonIncludeTitleActivityBinding, and builds the object only when all children are found.
 * The root also fills one of the public fields, so that view is reachable in two ways.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.modulemain.R;

public final class MainActivityNetworkMapLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout clChouti;

  @NonNull
  public final TextView curCityNameTv;

  @NonNull
  public final CommonIncludeTitleActivityBinding include;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final LinearLayout searchCityLl;

  @NonNull
  public final ImageView searchProviderIv;

  @NonNull
  public final ImageView zoomInIv;

  @NonNull
  public final ImageView zoomOutIv;

  private MainActivityNetworkMapLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull CoordinatorLayout clChouti,
      @NonNull TextView curCityNameTv, @NonNull CommonIncludeTitleActivityBinding include,
      @NonNull ImageView locationIv, @NonNull LinearLayout searchCityLl,
      @NonNull ImageView searchProviderIv, @NonNull ImageView zoomInIv,
      @NonNull ImageView zoomOutIv) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.clChouti = clChouti;
    this.curCityNameTv = curCityNameTv;
    this.include = include;
    this.locationIv = locationIv;
    this.searchCityLl = searchCityLl;
    this.searchProviderIv = searchProviderIv;
    this.zoomInIv = zoomInIv;
    this.zoomOutIv = zoomOutIv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityNetworkMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityNetworkMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is a separate step below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.main_activity_network_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityNetworkMapLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      // clChouti is the root cast, not a findViewById result, so it has no null check and can
      // never trigger the missing-ID path. It and getRoot() return the same object, and the cast
      // needs the root to be a CoordinatorLayout.
      CoordinatorLayout clChouti = (CoordinatorLayout) rootView;

      id = R.id.cur_city_name_tv;
      TextView curCityNameTv = rootView.findViewById(id);
      if (curCityNameTv == null) {
        break missingId;
      }

      // The included view is found under R.id.include and passed to the common title binding's
      // bind. Any exception thrown there leaves this method before location_iv and the later IDs
      // are checked.
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      CommonIncludeTitleActivityBinding binding_include = CommonIncludeTitleActivityBinding.bind(include);

      id = R.id.location_iv;
      ImageView locationIv = rootView.findViewById(id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.search_city_ll;
      LinearLayout searchCityLl = rootView.findViewById(id);
      if (searchCityLl == null) {
        break missingId;
      }

      id = R.id.search_provider_iv;
      ImageView searchProviderIv = rootView.findViewById(id);
      if (searchProviderIv == null) {
        break missingId;
      }

      id = R.id.zoom_in_iv;
      ImageView zoomInIv = rootView.findViewById(id);
      if (zoomInIv == null) {
        break missingId;
      }

      id = R.id.zoom_out_iv;
      ImageView zoomOutIv = rootView.findViewById(id);
      if (zoomOutIv == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts refer to the same object, so the
      // constructor stores it as both rootView and clChouti.
      return new MainActivityNetworkMapLayoutBinding((CoordinatorLayout) rootView, bottomSheet,
          clChouti, curCityNameTv, binding_include, locationIv, searchCityLl, searchProviderIv,
          zoomInIv, zoomOutIv);
    }
    // Example: with zoom_out_iv absent and all others present, id ends at zoom_out_iv and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
