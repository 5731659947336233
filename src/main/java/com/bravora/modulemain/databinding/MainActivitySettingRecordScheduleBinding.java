/*
 * Gives typed access to two text views and a JARecyclerView inside the
 * main_activity_setting_record_schedule layout, whose root must be a LinearLayout. Both inflate
 * overloads end in bind, which looks up each id under the root and throws a NullPointerException
 * naming the first one absent, so the private constructor only ever receives non-null views.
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

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivitySettingRecordScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView operateTv;

  @NonNull
  public final JARecyclerView scheduleListRv;

  private MainActivitySettingRecordScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteTv, @NonNull TextView operateTv,
      @NonNull JARecyclerView scheduleListRv) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.operateTv = operateTv;
    this.scheduleListRv = scheduleListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingRecordScheduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingRecordScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params fitting parent while
    // attaching stays here; attachToParent true needs a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.main_activity_setting_record_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingRecordScheduleBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.delete_tv;
      TextView deleteTv = (TextView) rootView.findViewById(id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.operate_tv;
      TextView operateTv = (TextView) rootView.findViewById(id);
      if (operateTv == null) {
        break missingId;
      }

      id = R.id.schedule_list_rv;
      JARecyclerView scheduleListRv = (JARecyclerView) rootView.findViewById(id);
      if (scheduleListRv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when all
      // three views exist.
      return new MainActivitySettingRecordScheduleBinding((LinearLayout) rootView, deleteTv,
          operateTv, scheduleListRv);
    }
    // Example: with delete_tv present but operate_tv absent, id still holds R.id.operate_tv,
    // schedule_list_rv is never looked up, and the message carries the resource name of
    // operate_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
