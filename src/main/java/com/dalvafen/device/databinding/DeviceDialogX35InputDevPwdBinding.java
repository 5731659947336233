/*
 * Wraps the device password input dialog layout, whose LinearLayout root holds a title, a content
 * text, an edit field, two divider views and a button row with cancel and confirm texts. inflate
 * creates the tree and passes it to bind. bind finds all eight children in a fixed order and then
 * either builds the holder or throws a NullPointerException naming the first id it could not find.
 * The constructor only stores references, so every field is set once the holder exists.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceDialogX35InputDevPwdBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogConfirmBtn;

  /**
   * Typed as a plain View because only its presence and position matter to this holder; the same
   * applies to dividerHead.
   */
  @NonNull
  public final View dialogDivider;

  @NonNull
  public final View dividerHead;

  /**
   * The only editable child; callers read the entered text from here.
   */
  @NonNull
  public final EditText inputEdt;

  @NonNull
  public final TextView titleTv;

  private DeviceDialogX35InputDevPwdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLl, @NonNull TextView contentTv, @NonNull TextView dialogCancelBtn,
      @NonNull TextView dialogConfirmBtn, @NonNull View dialogDivider,
      @NonNull View dividerHead, @NonNull EditText inputEdt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.contentTv = contentTv;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogDivider = dialogDivider;
    this.dividerHead = dividerHead;
    this.inputEdt = inputEdt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogX35InputDevPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogX35InputDevPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. addView below performs the attach, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.device_dialog_x35_input_dev_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogX35InputDevPwdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Order of checks: button row, content, cancel, confirm, the two dividers, edit field, title.
    // If both the edit field and the title are absent, input_edt is the id reported.
    missingId: {
      id = R.id.btn_ll;
      LinearLayout btnLl = rootView.findViewById(id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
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
        break missingId;
      }

      id = R.id.divider_head;
      View dividerHead = rootView.findViewById(id);
      if (dividerHead == null) {
        break missingId;
      }

      id = R.id.input_edt;
      EditText inputEdt = rootView.findViewById(id);
      if (inputEdt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root other than a LinearLayout throws a
      // ClassCastException on this cast.
      return new DeviceDialogX35InputDevPwdBinding((LinearLayout) rootView, btnLl, contentTv,
          dialogCancelBtn, dialogConfirmBtn, dialogDivider, dividerHead, inputEdt, titleTv);
    }
    // The id left by the failing step is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
