/*
 * Wraps common_check_dialog_layout: inflate builds the tree and passes it to bind, which finds ten
 * required children by id and stores them, with the LinearLayout root, in public final fields.
 * Every lookup must succeed; the first id not found stops bind with a NullPointerException that
 * carries that id's resource name, so a returned binding never holds a null view.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonCheckDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final LinearLayout checkLl;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogConfirmBtn;

  /**
   * Typed as plain View, so any widget class may sit under dialog_divider; the same holds for
   * dividerHead.
   */
  @NonNull
  public final View dialogDivider;

  @NonNull
  public final View dividerHead;

  @NonNull
  public final TextView titleTv;

  private CommonCheckDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLl, @NonNull ImageView checkIv, @NonNull LinearLayout checkLl,
      @NonNull TextView checkTv, @NonNull TextView contentTv, @NonNull TextView dialogCancelBtn,
      @NonNull TextView dialogConfirmBtn, @NonNull View dialogDivider, @NonNull View dividerHead,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.checkIv = checkIv;
    this.checkLl = checkLl;
    this.checkTv = checkTv;
    this.contentTv = contentTv;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogDivider = dialogDivider;
    this.dividerHead = dividerHead;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCheckDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCheckDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the inflated root rather than the parent; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.common_check_dialog_layout, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCheckDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup jumps past the return to the error code with id still set to the missing
    // view; e.g. if check_tv is absent, btn_ll, check_iv and check_ll are found first and the
    // message names check_tv.
    missingId: {
      id = R.id.btn_ll;
      LinearLayout btnLl = rootView.findViewById(id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.check_iv;
      ImageView checkIv = rootView.findViewById(id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.check_ll;
      LinearLayout checkLl = rootView.findViewById(id);
      if (checkLl == null) {
        break missingId;
      }

      id = R.id.check_tv;
      TextView checkTv = rootView.findViewById(id);
      if (checkTv == null) {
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
      // findViewById returns the declared type, so if this id sits on a view that is not a
      // TextView the assignment throws ClassCastException rather than reaching the null check.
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

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new CommonCheckDialogLayoutBinding((LinearLayout) rootView, btnLl, checkIv, checkLl,
          checkTv, contentTv, dialogCancelBtn, dialogConfirmBtn, dialogDivider, dividerHead,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
