/*
 * Binds the seven views of the common_input_dialog_layout_x35 layout, whose root is a
 * LinearLayout, to typed public fields. inflate builds the tree from that layout and delegates to
 * bind, which searches for each child id in turn and builds the object only when every search
 * succeeds. The ids are the same ones the common_input_dialog_layout binding looks up, so this
 * layout must define each of them under the same view classes.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonInputDialogLayoutX35Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogConfirmBtn;

  @NonNull
  public final View dialogDivider;

  @NonNull
  public final View dividerHead;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, and only once every view was found, so all fields are non-null.
   */
  private CommonInputDialogLayoutX35Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLl, @NonNull TextView dialogCancelBtn,
      @NonNull TextView dialogConfirmBtn, @NonNull View dialogDivider, @NonNull View dividerHead,
      @NonNull EditText inputEt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogDivider = dialogDivider;
    this.dividerHead = dividerHead;
    this.inputEt = inputEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInputDialogLayoutX35Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment; the root's layout_ attributes then have no parent to
    // build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInputDialogLayoutX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's LinearLayout; attaching happens
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_input_dialog_layout_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A rootView that is not a LinearLayout passes every lookup and then fails with
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static CommonInputDialogLayoutX35Binding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so a failed one leaves the offending id behind for the
    // error message.
    int id = R.id.btn_ll;
    // Leaving this block via break means the view with the current id is missing
    missingId: {
      LinearLayout btnLl = rootView.findViewById(id);
      if (btnLl == null) {
        break missingId;
      }
      id = R.id.dialog_cancel_btn;
      TextView dialogCancelBtn = rootView.findViewById(id);
      if (dialogCancelBtn == null) {
        break missingId;
      }
      id = R.id.dialog_confirm_btn;
      TextView dialogConfirmBtn = rootView.findViewById(id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }
      id = R.id.dialog_divider;
      View dialogDivider = rootView.findViewById(id);
      if (dialogDivider == null) {
        // Example: if dialog_cancel_btn and dialog_confirm_btn exist but dialog_divider does not,
        // id equals R.id.dialog_divider here and the error names dialog_divider.
        break missingId;
      }
      id = R.id.divider_head;
      View dividerHead = rootView.findViewById(id);
      if (dividerHead == null) {
        break missingId;
      }
      id = R.id.input_et;
      // An EditText field, so a view of another class under input_et throws ClassCastException at
      // this assignment.
      EditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }
      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new CommonInputDialogLayoutX35Binding((LinearLayout) rootView, btnLl, dialogCancelBtn,
          dialogConfirmBtn, dialogDivider, dividerHead, inputEt, titleTv);
    }
    // Reached only through a break; the numeric id becomes a readable resource name, and later
    // missing views are never checked.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
