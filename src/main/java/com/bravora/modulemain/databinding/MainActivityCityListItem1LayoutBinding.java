/*
 * Gives typed access to the main_activity_city_list_item1_layout layout, a LinearLayout root with
 * two TextView children, city_key_tv and city_name_tv. The inflate overloads inflate the layout
 * and pass the root to bind. bind finds both TextViews in that order, stops at the first one
 * missing and throws NullPointerException naming it; otherwise it stores the root and both views
 * in final fields.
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

public final class MainActivityCityListItem1LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityKeyTv;

  @NonNull
  public final TextView cityNameTv;

  private MainActivityCityListItem1LayoutBinding(@NonNull LinearLayout rootView,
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
  public static MainActivityCityListItem1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityCityListItem1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached by the inflater; addView attaches
    // it only when attachToParent is true, so parent must be non-null then.
    View root = inflater.inflate(R.layout.main_activity_city_list_item1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityCityListItem1LayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // The first failed lookup breaks out with id naming that view. For example, a root containing
    // city_name_tv but not city_key_tv fails here on city_key_tv, and city_name_tv is never
    // searched.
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

      // Reached only when both views were found; throws ClassCastException if the root is not a
      // LinearLayout.
      return new MainActivityCityListItem1LayoutBinding((LinearLayout) rootView, cityKeyTv,
          cityNameTv);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
