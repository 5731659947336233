/*
 * Binds the main_dialog_time_picker_share_setting layout: a LinearLayout root with three
 * TextPickerView fields for day, month and year, a title TextView and cancel and confirm buttons.
 * inflate builds the tree from the resource, optionally adds it to a parent, and passes it to
 * bind. bind fills every field by id lookup and throws as soon as one is absent, so a returned
 * binding holds no null view. Fields are final and public, and the root is exposed only through
 * getRoot.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulemain.R;

public final class MainDialogTimePickerShareSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextPickerView dayTpv;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextPickerView monthTpv;

  @NonNull
  public final TextPickerView yearTpv;

  private MainDialogTimePickerShareSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextPickerView dayTpv, @NonNull Button dialogCancelBtn,
      @NonNull Button dialogConfirmBtn, @NonNull TextView dialogTitleTv,
      @NonNull TextPickerView monthTpv, @NonNull TextPickerView yearTpv) {
    this.rootView = rootView;
    this.dayTpv = dayTpv;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogTitleTv = dialogTitleTv;
    this.monthTpv = monthTpv;
    this.yearTpv = yearTpv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogTimePickerShareSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater builds no layout params for the root and the result is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogTimePickerShareSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root params from that parent without adding
    // it; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.main_dialog_time_picker_share_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogTimePickerShareSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order day, cancel, confirm, title, month, year. If day_tpv is absent the
    // block exits at once and none of the other five lookups run.
    missingId: {
      id = R.id.day_tpv;
      TextPickerView dayTpv = rootView.findViewById(id);
      if (dayTpv == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_btn;
      Button dialogCancelBtn = rootView.findViewById(id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      Button dialogConfirmBtn = rootView.findViewById(id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.month_tpv;
      TextPickerView monthTpv = rootView.findViewById(id);
      if (monthTpv == null) {
        break missingId;
      }

      id = R.id.year_tpv;
      TextPickerView yearTpv = rootView.findViewById(id);
      if (yearTpv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new MainDialogTimePickerShareSettingBinding((LinearLayout) rootView, dayTpv,
          dialogCancelBtn, dialogConfirmBtn, dialogTitleTv, monthTpv, yearTpv);
    }
    // id holds the first id whose lookup returned null, so the message names exactly that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
