/*
 * Holds typed references into an hour row whose RelativeLayout root contains an ImageView and a
 * TextView, with the root also exposed as itemHourRl. Both inflate overloads inflate the hour
 * layout and hand the result to bind, which walks the required ids in order and either constructs
 * the binding or throws.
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

public final class MainItemSettingPirScheduleHourLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemHourIv;

  @NonNull
  public final RelativeLayout itemHourRl;

  @NonNull
  public final TextView itemHourTv;

  private MainItemSettingPirScheduleHourLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemHourIv, @NonNull RelativeLayout itemHourRl,
      @NonNull TextView itemHourTv) {
    this.rootView = rootView;
    this.itemHourIv = itemHourIv;
    this.itemHourRl = itemHourRl;
    this.itemHourTv = itemHourTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSettingPirScheduleHourLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingPirScheduleHourLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, on the returned root; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.main_item_setting_pir_schedule_hour_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSettingPirScheduleHourLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.item_hour_iv;
      ImageView itemHourIv = rootView.findViewById(id);
      if (itemHourIv == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root cast to RelativeLayout, so id still
      // holds item_hour_iv here and the next step overwrites it before any later check can fail.
      RelativeLayout itemHourRl = (RelativeLayout) rootView;

      id = R.id.item_hour_tv;
      TextView itemHourTv = rootView.findViewById(id);
      if (itemHourTv == null) {
        break missingId;
      }

      return new MainItemSettingPirScheduleHourLayoutBinding((RelativeLayout) rootView, itemHourIv,
          itemHourRl, itemHourTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
