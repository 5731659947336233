/*
 * Wraps an inflated RelativeLayout row with a check ImageView and a seconds TextView, exposing
 * both as final fields next to the root returned by getRoot. The one-argument inflate delegates to
 * the three-argument form with a null parent and no attaching, and both inflate paths finish in
 * bind, which resolves the children and builds the instance through the private constructor.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemSettingLaRecDurationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView laRecDurationCheckIv;

  @NonNull
  public final TextView laRecDurationSecondTv;

  private MainItemSettingLaRecDurationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView laRecDurationCheckIv, @NonNull TextView laRecDurationSecondTv) {
    this.rootView = rootView;
    this.laRecDurationCheckIv = laRecDurationCheckIv;
    this.laRecDurationSecondTv = laRecDurationSecondTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSettingLaRecDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingLaRecDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lets the inflater build layout parameters for the root; attaching happens
    // below instead, and a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.main_item_setting_la_rec_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSettingLaRecDurationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.la_rec_duration_check_iv;
      ImageView laRecDurationCheckIv = rootView.findViewById(id);
      if (laRecDurationCheckIv == null) {
        break missingId;
      }

      id = R.id.la_rec_duration_second_tv;
      TextView laRecDurationSecondTv = rootView.findViewById(id);
      if (laRecDurationSecondTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a view of another type passed to bind throws
      // ClassCastException rather than the missing-view error.
      return new MainItemSettingLaRecDurationBinding((RelativeLayout) rootView,
          laRecDurationCheckIv, laRecDurationSecondTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
