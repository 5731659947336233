/*
 * Gives typed access to the main_activity_city_list_item_layout layout, a LinearLayout root with
 * TextViews city_key_tv and city_name_tv. These are the same ids as in
 * MainActivityCityListItem1LayoutBinding, and the two bindings differ only in which layout inflate
 * loads. bind looks up both ids in order and builds the instance. If a view is missing, it throws
 * NullPointerException naming the first id not found.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainActivityCityListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityKeyTv;

  @NonNull
  public final TextView cityNameTv;

  private MainActivityCityListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cityKeyTv, @NonNull TextView cityNameTv) {
    this.rootView = rootView;
    this.cityKeyTv = cityKeyTv;
    this.cityNameTv = cityNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityCityListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityCityListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but never attaches; the root is added with addView only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.main_activity_city_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityCityListItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run in order and the first miss breaks out, leaving id set to that view. With
    // neither view present, the message names city_key_tv, because the search stops there.
    missingId: {
      id = R.id.city_key_tv;
      TextView cityKeyTv = rootView.findViewById(id);
      if (cityKeyTv == null) {
        break missingId;
      }

      id = R.id.city_name_tv;
      TextView cityNameTv = rootView.findViewById(id);
      if (cityNameTv == null) {
        break missingId;
      }

      // Reached only when both TextViews were found; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new MainActivityCityListItemLayoutBinding((LinearLayout) rootView, cityKeyTv,
          cityNameTv);
    }
    // Converts the numeric id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
