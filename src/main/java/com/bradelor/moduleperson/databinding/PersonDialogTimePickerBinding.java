/*
 * Binds the time picker dialog layout, a LinearLayout root containing start and end TextPickerView
 * wheels, hour and minute labels, a title, left and right buttons and a center view. inflate reads
 * the layout and hands it to bind, which resolves the children by id in a fixed order and stops at
 * the first one absent, so a partly matching layout never yields a half-filled holder. The fields
 * are final and non-null, so callers can wire listeners and fill the wheels straight after
 * construction.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.TextPickerView;

public final class PersonDialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View centerView;

  /**
   * Refers to the same object as the root view, not to a separate child, so changes made through
   * it apply to the whole dialog.
   */
  @NonNull
  public final LinearLayout dialogLl;

  @NonNull
  public final TextPickerView endTimeNpv;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final TextView minTv;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final TextPickerView startTimeNpv;

  @NonNull
  public final TextView titleTv;

  private PersonDialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull View centerView,
      @NonNull LinearLayout dialogLl, @NonNull TextPickerView endTimeNpv,
      @NonNull TextView hourTv, @NonNull Button leftBtn, @NonNull TextView minTv,
      @NonNull Button rightBtn, @NonNull TextPickerView startTimeNpv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.dialogLl = dialogLl;
    this.endTimeNpv = endTimeNpv;
    this.hourTv = hourTv;
    this.leftBtn = leftBtn;
    this.minTv = minTv;
    this.rightBtn = rightBtn;
    this.startTimeNpv = startTimeNpv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is attached at most once, by addView below when
    // attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.person_dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogTimePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Lookups run center_view, end_time_npv, hour_tv, left_btn, min_tv, right_btn, start_time_npv,
    // title_tv; if only left_btn is missing, id equals R.id.left_btn at the break and the message
    // names it.
    missingId: {
      id = R.id.center_view;
      View centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      // The root itself fills the dialog_ll role, so no lookup is done and no missing-id break can
      // come from it; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout dialogLl = (LinearLayout) rootView;

      id = R.id.end_time_npv;
      TextPickerView endTimeNpv = (TextPickerView) rootView.findViewById(id);
      if (endTimeNpv == null) {
        break missingId;
      }

      id = R.id.hour_tv;
      TextView hourTv = (TextView) rootView.findViewById(id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.left_btn;
      Button leftBtn = (Button) rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.min_tv;
      TextView minTv = (TextView) rootView.findViewById(id);
      if (minTv == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = (Button) rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.start_time_npv;
      TextPickerView startTimeNpv = (TextPickerView) rootView.findViewById(id);
      if (startTimeNpv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new PersonDialogTimePickerBinding((LinearLayout) rootView, centerView, dialogLl,
          endTimeNpv, hourTv, leftBtn, minTv, rightBtn, startTimeNpv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
