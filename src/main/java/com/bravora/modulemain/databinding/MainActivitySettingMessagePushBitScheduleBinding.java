/*
 * Binds the main_activity_setting_message_push_bit_schedule layout, a LinearLayout root, to seven
 * typed fields: a TabLayout, four TextViews, a DragRecyclerView and a CardView. The path is
 * inflate, which builds the tree, then bind, which finds the children in field order and only then
 * calls the private constructor. When any child is missing, bind throws NullPointerException with
 * that id's resource name, so a returned binding never holds null fields.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DragRecyclerView;

public final class MainActivitySettingMessagePushBitScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout dayTabTl;

  @NonNull
  public final TextView hourIndicateLeftTv;

  @NonNull
  public final TextView hourIndicateRightTv;

  @NonNull
  public final DragRecyclerView hourIndicateRv;

  @NonNull
  public final TextView prompt1Tv;

  @NonNull
  public final TextView prompt2Tv;

  @NonNull
  public final CardView scheduleCv;

  private MainActivitySettingMessagePushBitScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout dayTabTl, @NonNull TextView hourIndicateLeftTv,
      @NonNull TextView hourIndicateRightTv, @NonNull DragRecyclerView hourIndicateRv,
      @NonNull TextView prompt1Tv, @NonNull TextView prompt2Tv, @NonNull CardView scheduleCv) {
    this.rootView = rootView;
    this.dayTabTl = dayTabTl;
    this.hourIndicateLeftTv = hourIndicateLeftTv;
    this.hourIndicateRightTv = hourIndicateRightTv;
    this.hourIndicateRv = hourIndicateRv;
    this.prompt1Tv = prompt1Tv;
    this.prompt2Tv = prompt2Tv;
    this.scheduleCv = scheduleCv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root comes back unattached and
   * without layout params from a container.
   */
  @NonNull
  public static MainActivitySettingMessagePushBitScheduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingMessagePushBitScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's layout params. addView below is the single
    // attach step and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_setting_message_push_bit_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingMessagePushBitScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block leaves the failed view's id in id; only a full pass reaches the
    // constructor call.
    missingId: {
      id = R.id.day_tab_tl;
      TabLayout dayTabTl = rootView.findViewById(id);
      if (dayTabTl == null) {
        break missingId;
      }

      id = R.id.hour_indicate_left_tv;
      TextView hourIndicateLeftTv = rootView.findViewById(id);
      if (hourIndicateLeftTv == null) {
        break missingId;
      }

      id = R.id.hour_indicate_right_tv;
      TextView hourIndicateRightTv = rootView.findViewById(id);
      if (hourIndicateRightTv == null) {
        break missingId;
      }

      id = R.id.hour_indicate_rv;
      // The generic findViewById casts to DragRecyclerView at assignment, so a view of another
      // class under hour_indicate_rv throws ClassCastException rather than breaking out.
      DragRecyclerView hourIndicateRv = rootView.findViewById(id);
      if (hourIndicateRv == null) {
        break missingId;
      }

      id = R.id.prompt1_tv;
      TextView prompt1Tv = rootView.findViewById(id);
      if (prompt1Tv == null) {
        break missingId;
      }

      id = R.id.prompt2_tv;
      TextView prompt2Tv = rootView.findViewById(id);
      if (prompt2Tv == null) {
        break missingId;
      }

      id = R.id.schedule_cv;
      CardView scheduleCv = rootView.findViewById(id);
      if (scheduleCv == null) {
        break missingId;
      }

      // Casting to LinearLayout fixes the root type the layout must have; a different root class
      // fails here with ClassCastException.
      return new MainActivitySettingMessagePushBitScheduleBinding((LinearLayout) rootView, dayTabTl,
          hourIndicateLeftTv, hourIndicateRightTv, hourIndicateRv, prompt1Tv, prompt2Tv,
          scheduleCv);
    }
    // Reached only after a break. getResourceName gives a readable package:type/entry name for the
    // missing id, such as one ending in id/schedule_cv when only the CardView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
