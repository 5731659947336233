/*
 * Wraps the common_utils_dialog_pir_layout tree: a LinearLayout root with a title, content text,
 * progress bar, divider, a linear container and two buttons. inflate creates the tree, and bind
 * fills the seven public fields by id lookup in alphabetical id order. bind fails fast on the
 * first absent view with an exception naming it. All fields are final and set once in the private
 * constructor. That constructor is called only after every lookup succeeds, so a holder never
 * refers to a partial set of views.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonUtilsDialogPirLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogBottomBtnLl;

  /**
   * Held as a plain View, so any view type with id dialog_bottom_divider passes bind.
   */
  @NonNull
  public final View dialogBottomDivider;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final TextView dialogContentTv;

  @NonNull
  public final ProgressBar dialogLoadingBlackPb;

  @NonNull
  public final TextView dialogTitleTv;

  private CommonUtilsDialogPirLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogBottomBtnLl, @NonNull View dialogBottomDivider,
      @NonNull Button dialogCancelBtn, @NonNull Button dialogConfirmBtn,
      @NonNull TextView dialogContentTv, @NonNull ProgressBar dialogLoadingBlackPb,
      @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogBottomBtnLl = dialogBottomBtnLl;
    this.dialogBottomDivider = dialogBottomDivider;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogContentTv = dialogContentTv;
    this.dialogLoadingBlackPb = dialogLoadingBlackPb;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsDialogPirLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout_* attributes are not resolved and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsDialogPirLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root that bind expects. A given parent is
    // still used for the root's LayoutParams.
    View root = inflater.inflate(R.layout.common_utils_dialog_pir_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsDialogPirLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Order matters only for which id is reported. For example, a tree missing both
      // dialog_cancel_btn and dialog_title_tv stops at the third lookup and reports
      // dialog_cancel_btn.
      id = R.id.dialog_bottom_btn_ll;
      LinearLayout dialogBottomBtnLl = rootView.findViewById(id);
      if (dialogBottomBtnLl == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_divider;
      View dialogBottomDivider = rootView.findViewById(id);
      if (dialogBottomDivider == null) {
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

      id = R.id.dialog_content_tv;
      TextView dialogContentTv = rootView.findViewById(id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_loading_black_pb;
      ProgressBar dialogLoadingBlackPb = rootView.findViewById(id);
      if (dialogLoadingBlackPb == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // The cast runs after all seven lookups succeed. A non-LinearLayout root throws
      // ClassCastException here, not the missing-view exception.
      return new CommonUtilsDialogPirLayoutBinding((LinearLayout) rootView, dialogBottomBtnLl,
          dialogBottomDivider, dialogCancelBtn, dialogConfirmBtn, dialogContentTv,
          dialogLoadingBlackPb, dialogTitleTv);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
