/*
 * Gives direct access to the root and six child views of the main_dialog_time_picker layout, so
 * callers skip repeated lookups. Both inflate overloads create the view tree and delegate to bind.
 * bind resolves the six children by id in a fixed order and builds the binding only when every one
 * is found, otherwise it throws. The LinearLayout root and all six fields are final, so a binding
 * never changes which views it points at.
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

public final class MainDialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final View dialogSelectedItemV;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextPickerView hourTpv;

  @NonNull
  public final TextPickerView minTpv;

  private MainDialogTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCancelBtn, @NonNull Button dialogConfirmBtn,
      @NonNull View dialogSelectedItemV, @NonNull TextView dialogTitleTv,
      @NonNull TextPickerView hourTpv, @NonNull TextPickerView minTpv) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogSelectedItemV = dialogSelectedItemV;
    this.dialogTitleTv = dialogTitleTv;
    this.hourTpv = hourTpv;
    this.minTpv = minTpv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout params from, so the
    // root's own layout attributes are not turned into params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_time_picker, parent, false);
    // attachToParent true requires a non-null parent; the root is added with the params the
    // inflater built for it from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. The first null result breaks out of this block and
    // skips the remaining lookups and the constructor. A view found under the right id but of
    // another type fails the assignment with ClassCastException instead.
    missingId: {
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

      id = R.id.dialog_selected_item_v;
      View dialogSelectedItemV = rootView.findViewById(id);
      if (dialogSelectedItemV == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.hour_tpv;
      TextPickerView hourTpv = rootView.findViewById(id);
      if (hourTpv == null) {
        break missingId;
      }

      id = R.id.min_tpv;
      TextPickerView minTpv = rootView.findViewById(id);
      if (minTpv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException.
      return new MainDialogTimePickerBinding((LinearLayout) rootView, dialogCancelBtn,
          dialogConfirmBtn, dialogSelectedItemV, dialogTitleTv, hourTpv, minTpv);
    }
    // Only reached after a break. id still names the failed lookup: if dialog_confirm_btn is
    // absent, the cancel button was found first and the message carries dialog_confirm_btn's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
