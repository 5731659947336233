/*
 * Gives typed access to seven views inside the main_activity_setting_timer_schedule layout: a
 * TabLayout, a DragRecyclerView, a CardView and four text views. Unlike the other setting layouts
 * here, its root is a FrameLayout. Both inflate overloads pass the root to bind, which resolves
 * the ids in order and throws a NullPointerException naming the first absent one. Otherwise bind
 * builds the binding through the private constructor, and getRoot returns the root typed as
 * FrameLayout.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DragRecyclerView;

public final class MainActivitySettingTimerScheduleBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot needs no cast; bind casts the given view to it and throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout dayTabTl;

  @NonNull
  public final TextView hourIndicateLeftTv;

  @NonNull
  public final TextView hourIndicateRightTv;

  /**
   * Declared as DragRecyclerView, so the lookup in bind throws ClassCastException if the view
   * carrying hour_indicate_rv is of any other class.
   */
  @NonNull
  public final DragRecyclerView hourIndicateRv;

  @NonNull
  public final TextView prompt1Tv;

  @NonNull
  public final TextView prompt3Tv;

  @NonNull
  public final CardView scheduleCv;

  private MainActivitySettingTimerScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout dayTabTl, @NonNull TextView hourIndicateLeftTv,
      @NonNull TextView hourIndicateRightTv, @NonNull DragRecyclerView hourIndicateRv,
      @NonNull TextView prompt1Tv, @NonNull TextView prompt3Tv, @NonNull CardView scheduleCv) {
    this.rootView = rootView;
    this.dayTabTl = dayTabTl;
    this.hourIndicateLeftTv = hourIndicateLeftTv;
    this.hourIndicateRightTv = hourIndicateRightTv;
    this.hourIndicateRv = hourIndicateRv;
    this.prompt1Tv = prompt1Tv;
    this.prompt3Tv = prompt3Tv;
    this.scheduleCv = scheduleCv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingTimerScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingTimerScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true requires a non-null parent, which
    // then receives the root through addView.
    View root = inflater.inflate(R.layout.main_activity_setting_timer_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingTimerScheduleBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // The seven ids are checked in alphabetical order of their names, from day_tab_tl to
    // schedule_cv, so when several views are absent only the earliest is reported.
    missingId: {
      id = R.id.day_tab_tl;
      TabLayout dayTabTl = (TabLayout) rootView.findViewById(id);
      if (dayTabTl == null) {
        break missingId;
      }

      id = R.id.hour_indicate_left_tv;
      TextView hourIndicateLeftTv = (TextView) rootView.findViewById(id);
      if (hourIndicateLeftTv == null) {
        break missingId;
      }

      id = R.id.hour_indicate_right_tv;
      TextView hourIndicateRightTv = (TextView) rootView.findViewById(id);
      if (hourIndicateRightTv == null) {
        break missingId;
      }

      id = R.id.hour_indicate_rv;
      DragRecyclerView hourIndicateRv = (DragRecyclerView) rootView.findViewById(id);
      if (hourIndicateRv == null) {
        break missingId;
      }

      id = R.id.prompt1_tv;
      TextView prompt1Tv = (TextView) rootView.findViewById(id);
      if (prompt1Tv == null) {
        break missingId;
      }

      id = R.id.prompt3_tv;
      TextView prompt3Tv = (TextView) rootView.findViewById(id);
      if (prompt3Tv == null) {
        break missingId;
      }

      id = R.id.schedule_cv;
      CardView scheduleCv = (CardView) rootView.findViewById(id);
      if (scheduleCv == null) {
        break missingId;
      }

      return new MainActivitySettingTimerScheduleBinding((FrameLayout) rootView, dayTabTl,
          hourIndicateLeftTv, hourIndicateRightTv, hourIndicateRv, prompt1Tv, prompt3Tv,
          scheduleCv);
    }
    // Example: if day_tab_tl exists but hour_indicate_left_tv does not, id holds
    // R.id.hour_indicate_left_tv here and the other five lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
