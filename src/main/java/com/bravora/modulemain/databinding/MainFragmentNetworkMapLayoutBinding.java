/*
 * Binds the main_fragment_network_map_layout view tree to typed fields for a map screen: a bottom
 * sheet, a city name text and search row, location, zoom and provider-search icons, and a nested
 * title binding. inflate builds the tree and passes its root to bind. bind checks the required
 * children in a fixed order and reuses the root itself for clChouti. It wraps the include view in
 * its own binding, so that view's children are reached through include. A missing id stops the
 * lookup and ends in an exception naming that id.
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

public final class MainFragmentNetworkMapLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  /**
   * Holds the same object as rootView, so getRoot() and clChouti refer to one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout clChouti;

  @NonNull
  public final TextView curCityNameTv;

  /**
   * Wraps the included title layout; its children are read through this nested binding rather than
   * as fields of this class.
   */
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

  private MainFragmentNetworkMapLayoutBinding(@NonNull CoordinatorLayout rootView,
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
  public static MainFragmentNetworkMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentNetworkMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself, and parent only supplies layout params;
    // attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.main_fragment_network_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentNetworkMapLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break out of this block carries the
    // failing id to the error path below.
    missingId: {
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is cast. If the root is not a CoordinatorLayout, this
      // throws ClassCastException rather than the missing-id error.
      CoordinatorLayout clChouti = (CoordinatorLayout) rootView;

      id = R.id.cur_city_name_tv;
      TextView curCityNameTv = rootView.findViewById(id);
      if (curCityNameTv == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View because only the nested binding needs its concrete type. The null
      // check runs before the nested bind, so a missing include gets this class's error message.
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

      return new MainFragmentNetworkMapLayoutBinding((CoordinatorLayout) rootView, bottomSheet,
          clChouti, curCityNameTv, binding_include, locationIv, searchCityLl, searchProviderIv,
          zoomInIv, zoomOutIv);
    }
    // getResourceName turns the numeric id back into its package:id/entry name for the message.
    // For example, if only the last lookup fails, the message ends in id/zoom_out_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
