/*
 * Gives the date picker dialog typed access to its calendar, its left and right arrow icons and
 * its month title text. The two inflate overloads differ only in whether a parent supplies layout
 * params and receives the root. Both end in bind, which looks up the four views in order and
 * throws for the first one that is absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;

/**
 * Binding for main_dialog_date_picker_v2: month arrows, the month title and the calendar.
 */
public final class MainDialogDatePickerV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarCv;

  @NonNull
  public final ImageView dialogLeftIv;

  @NonNull
  public final ImageView dialogRightIv;

  @NonNull
  public final TextView dialogTitleDateTv;

  private MainDialogDatePickerV2Binding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarCv, @NonNull ImageView dialogLeftIv,
      @NonNull ImageView dialogRightIv, @NonNull TextView dialogTitleDateTv) {
    this.rootView = rootView;
    this.calendarCv = calendarCv;
    this.dialogLeftIv = dialogLeftIv;
    this.dialogRightIv = dialogRightIv;
    this.dialogTitleDateTv = dialogTitleDateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogDatePickerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogDatePickerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added afterwards, so the returned root
    // is the dialog layout itself.
    View root = inflater.inflate(R.layout.main_dialog_date_picker_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogDatePickerV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendar_cv;
      // This CalendarView is the type from the commonutils package, not the platform widget. A
      // view of any other type under this id fails the cast at this assignment.
      CalendarView calendarCv = rootView.findViewById(id);
      if (calendarCv == null) {
        break missingId;
      }

      id = R.id.dialog_left_iv;
      ImageView dialogLeftIv = rootView.findViewById(id);
      if (dialogLeftIv == null) {
        break missingId;
      }

      id = R.id.dialog_right_iv;
      ImageView dialogRightIv = rootView.findViewById(id);
      if (dialogRightIv == null) {
        break missingId;
      }

      id = R.id.dialog_title_date_tv;
      TextView dialogTitleDateTv = rootView.findViewById(id);
      if (dialogTitleDateTv == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed, so the instance never holds a null view.
      return new MainDialogDatePickerV2Binding((LinearLayout) rootView, calendarCv, dialogLeftIv,
          dialogRightIv, dialogTitleDateTv);
    }
    // For example, a layout that lacks dialog_right_iv breaks out at the third check, and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
