/*
 * Binds the common_utils_dialog_alert_layout3 layout, holding its root and the dialog's title,
 * content, check row, edit row, buttons and lines as non-null final fields. inflate turns the
 * layout resource into views and delegates to bind. bind resolves each child by id in a fixed
 * order and constructs the binding only after every lookup has succeeded; otherwise it throws.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

/**
 * 对话框组件
 * */
public final class CommonUtilsDialogAlertLayout3Binding implements ViewBinding {
  /**
   * Exposed only via getRoot; it holds the exact view object given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not to a separate child, because bind obtains it by casting
   * the root.
   */
  @NonNull
  public final LinearLayout alertrootLayout;

  @NonNull
  public final LinearLayout dialogBottomBtnLl;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final ImageView dialogCheckIv;

  @NonNull
  public final LinearLayout dialogCheckLl;

  @NonNull
  public final TextView dialogCheckTv;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final LinearLayout dialogEditLl;

  @NonNull
  public final EditText dialogEditText;

  @NonNull
  public final TextView dialogTitleTv;

  /**
   * Declared as View, so the lookup accepts whatever widget type carries this id in the layout.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View line;

  /**
   * Reachable only through bind, which passes the constructor views it has already found and
   * null-checked.
   */
  private CommonUtilsDialogAlertLayout3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertrootLayout, @NonNull LinearLayout dialogBottomBtnLl,
      @NonNull Button dialogCancelBtn, @NonNull ImageView dialogCheckIv,
      @NonNull LinearLayout dialogCheckLl, @NonNull TextView dialogCheckTv,
      @NonNull Button dialogConfirmBtn, @NonNull TextView dialogContentTv,
      @NonNull LinearLayout dialogEditLl, @NonNull EditText dialogEditText,
      @NonNull TextView dialogTitleTv, @NonNull View dividerLine, @NonNull View line) {
    this.rootView = rootView;
    this.alertrootLayout = alertrootLayout;
    this.dialogBottomBtnLl = dialogBottomBtnLl;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogCheckIv = dialogCheckIv;
    this.dialogCheckLl = dialogCheckLl;
    this.dialogCheckTv = dialogCheckTv;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogContentTv = dialogContentTv;
    this.dialogEditLl = dialogEditLl;
    this.dialogEditText = dialogEditText;
    this.dialogTitleTv = dialogTitleTv;
    this.dividerLine = dividerLine;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsDialogAlertLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is left detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsDialogAlertLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent only gives LayoutInflater the layout params
    // it needs for the root, and attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.common_utils_dialog_alert_layout3, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens first, so a missing child makes bind throw after the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static CommonUtilsDialogAlertLayout3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is written just before each findViewById call. Leaving the block therefore
    // reports only the first absent view, in the order shown.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any lookup
      // runs.
      LinearLayout alertrootLayout = (LinearLayout) rootView;

      id = R.id.dialog_bottom_btn_ll;
      // findViewById checks the root and every descendant, so nesting depth does not matter.
      LinearLayout dialogBottomBtnLl = rootView.findViewById(id);
      if (dialogBottomBtnLl == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_btn;
      Button dialogCancelBtn = rootView.findViewById(id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_check_iv;
      ImageView dialogCheckIv = rootView.findViewById(id);
      if (dialogCheckIv == null) {
        break missingId;
      }

      id = R.id.dialog_check_ll;
      LinearLayout dialogCheckLl = rootView.findViewById(id);
      if (dialogCheckLl == null) {
        break missingId;
      }

      id = R.id.dialog_check_tv;
      TextView dialogCheckTv = rootView.findViewById(id);
      if (dialogCheckTv == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      Button dialogConfirmBtn = rootView.findViewById(id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_content_tv;
      TextView dialogContentTv = rootView.findViewById(id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_edit_ll;
      LinearLayout dialogEditLl = rootView.findViewById(id);
      if (dialogEditLl == null) {
        break missingId;
      }

      id = R.id.dialog_edit_text;
      EditText dialogEditText = rootView.findViewById(id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Runs only after all twelve children were found.
      return new CommonUtilsDialogAlertLayout3Binding((LinearLayout) rootView, alertrootLayout,
          dialogBottomBtnLl, dialogCancelBtn, dialogCheckIv, dialogCheckLl, dialogCheckTv,
          dialogConfirmBtn, dialogContentTv, dialogEditLl, dialogEditText, dialogTitleTv,
          dividerLine, line);
    }
    // Example: if only divider_line is missing, the eleventh lookup breaks out and the message is
    // built from R.id.divider_line's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
