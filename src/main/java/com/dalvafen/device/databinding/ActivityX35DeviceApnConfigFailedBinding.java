/*
 * Binds the five views of the activity_x35_device_apn_config_failed layout to final fields: one
 * AppCompatTextView and four TextViews. inflate only inflates, optionally attaches, and hands the
 * root to bind, which is the single place an instance is built.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class ActivityX35DeviceApnConfigFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView knowItTv;

  @NonNull
  public final TextView tip1Tv;

  @NonNull
  public final TextView tip2Tv;

  @NonNull
  public final TextView tip3Tv;

  @NonNull
  public final TextView tipSubTitleTv;

  /**
   * Only bind calls this, after all five lookups have returned non-null views.
   */
  private ActivityX35DeviceApnConfigFailedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView knowItTv, @NonNull TextView tip1Tv, @NonNull TextView tip2Tv,
      @NonNull TextView tip3Tv, @NonNull TextView tipSubTitleTv) {
    this.rootView = rootView;
    this.knowItTv = knowItTv;
    this.tip1Tv = tip1Tv;
    this.tip2Tv = tip2Tv;
    this.tip3Tv = tip3Tv;
    this.tipSubTitleTv = tipSubTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX35DeviceApnConfigFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35DeviceApnConfigFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching is left to the explicit
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_x35_device_apn_config_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX35DeviceApnConfigFailedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Each null lookup breaks here with id left on the failing view. Example: a layout missing
    // only tip_2_tv yields know_it_tv and tip_1_tv, then breaks, so the message names tip_2_tv and
    // tip_3_tv and tip_sub_title_tv are never looked up.
    missingId: {
      id = R.id.know_it_tv;
      AppCompatTextView knowItTv = rootView.findViewById(id);
      if (knowItTv == null) {
        break missingId;
      }

      id = R.id.tip_1_tv;
      // findViewById is generic, so the cast to the local's type happens at this assignment. A
      // view of another class under this id throws ClassCastException rather than taking the
      // missing-id path.
      TextView tip1Tv = rootView.findViewById(id);
      if (tip1Tv == null) {
        break missingId;
      }

      id = R.id.tip_2_tv;
      TextView tip2Tv = rootView.findViewById(id);
      if (tip2Tv == null) {
        break missingId;
      }

      id = R.id.tip_3_tv;
      TextView tip3Tv = rootView.findViewById(id);
      if (tip3Tv == null) {
        break missingId;
      }

      id = R.id.tip_sub_title_tv;
      TextView tipSubTitleTv = rootView.findViewById(id);
      if (tipSubTitleTv == null) {
        break missingId;
      }

      return new ActivityX35DeviceApnConfigFailedBinding((LinearLayout) rootView, knowItTv, tip1Tv,
          tip2Tv, tip3Tv, tipSubTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
