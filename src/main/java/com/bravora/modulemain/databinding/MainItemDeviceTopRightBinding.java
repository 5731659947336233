/*
 * Binds the main_item_device_top_right layout, whose views are inflated straight into a
 * caller-supplied parent instead of under a root of their own. inflate attaches the layout to the
 * parent and then binds the parent. From there bind checks six ids in a fixed order, from
 * cloud_status_avts to using_other_card_tv. Unlike the other bindings, it does not cast the root,
 * and the parent passed in serves as rootView. There is no detached inflate, because a parent is
 * required.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.AutoVerticalTextSwitcher;
import com.bravora.modulemain.R;

public final class MainItemDeviceTopRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoVerticalTextSwitcher cloudStatusAvts;

  @NonNull
  public final ImageView cloudStatusIv;

  @NonNull
  public final LinearLayout cloudStatusLl;

  @NonNull
  public final TextView cloudStatusTv;

  @NonNull
  public final ConstraintLayout ll4gAndClound;

  @NonNull
  public final AppCompatTextView usingOtherCardTv;

  private MainItemDeviceTopRightBinding(@NonNull View rootView,
      @NonNull AutoVerticalTextSwitcher cloudStatusAvts, @NonNull ImageView cloudStatusIv,
      @NonNull LinearLayout cloudStatusLl, @NonNull TextView cloudStatusTv,
      @NonNull ConstraintLayout ll4gAndClound, @NonNull AppCompatTextView usingOtherCardTv) {
    this.rootView = rootView;
    this.cloudStatusAvts = cloudStatusAvts;
    this.cloudStatusIv = cloudStatusIv;
    this.cloudStatusLl = cloudStatusLl;
    this.cloudStatusTv = cloudStatusTv;
    this.ll4gAndClound = ll4gAndClound;
    this.usingOtherCardTv = usingOtherCardTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemDeviceTopRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check gives a null parent an
    // explicit NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null,
    // so no separate addView step is needed.
    inflater.inflate(R.layout.main_item_device_top_right, parent);
    // bind receives the parent, so getRoot returns the caller's container, and the lookups search
    // all of it. A view elsewhere in the parent with one of these ids can be the one found.
    return bind(parent);
  }

  @NonNull
  public static MainItemDeviceTopRightBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      // Because the root is never cast, the only failures come from lookups: a null result takes
      // the break, and a view of the wrong class throws ClassCastException.
      id = R.id.cloud_status_avts;
      AutoVerticalTextSwitcher cloudStatusAvts = rootView.findViewById(id);
      if (cloudStatusAvts == null) {
        break missingId;
      }

      id = R.id.cloud_status_iv;
      ImageView cloudStatusIv = rootView.findViewById(id);
      if (cloudStatusIv == null) {
        break missingId;
      }

      id = R.id.cloud_status_ll;
      LinearLayout cloudStatusLl = rootView.findViewById(id);
      if (cloudStatusLl == null) {
        break missingId;
      }

      id = R.id.cloud_status_tv;
      TextView cloudStatusTv = rootView.findViewById(id);
      if (cloudStatusTv == null) {
        break missingId;
      }

      // This id is checked fifth, so with every view present except this one and
      // using_other_card_tv, the exception names ll_4g_and_clound.
      id = R.id.ll_4g_and_clound;
      ConstraintLayout ll4gAndClound = rootView.findViewById(id);
      if (ll4gAndClound == null) {
        break missingId;
      }

      id = R.id.using_other_card_tv;
      AppCompatTextView usingOtherCardTv = rootView.findViewById(id);
      if (usingOtherCardTv == null) {
        break missingId;
      }

      return new MainItemDeviceTopRightBinding(rootView, cloudStatusAvts, cloudStatusIv,
          cloudStatusLl, cloudStatusTv, ll4gAndClound, usingOtherCardTv);
    }
    // id holds the id whose lookup failed, and its resource name becomes the text of the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
