/*
 * Binds the common_tip_dialog_layout layout: a LinearLayout root with a title text, a content
 * text, a FrameLayout slot, a button LinearLayout, cancel and confirm texts, and two plain View
 * dividers. inflate builds the tree from the resource and hands it to bind. bind resolves all
 * eight children by id and returns a binding only when every one of them is present.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final FrameLayout customFl;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogConfirmBtn;

  @NonNull
  public final View dialogDivider;

  @NonNull
  public final View dividerHead;

  @NonNull
  public final TextView titleTv;

  private CommonTipDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLl,
      @NonNull TextView contentTv, @NonNull FrameLayout customFl,
      @NonNull TextView dialogCancelBtn, @NonNull TextView dialogConfirmBtn,
      @NonNull View dialogDivider, @NonNull View dividerHead, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.contentTv = contentTv;
    this.customFl = customFl;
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
  public static CommonTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it; the tree is attached only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTipDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_ll;
      LinearLayout btnLl = (LinearLayout) rootView.findViewById(id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = (TextView) rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.custom_fl;
      FrameLayout customFl = (FrameLayout) rootView.findViewById(id);
      if (customFl == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_btn;
      TextView dialogCancelBtn = (TextView) rootView.findViewById(id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      TextView dialogConfirmBtn = (TextView) rootView.findViewById(id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_divider;
      // The two divider lookups stay typed as View, so no cast applies and a view of any type with
      // this id is accepted; only a null result fails.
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
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Two pairs of arguments share a type (the cancel and confirm texts, and the two dividers),
      // so swapping either pair here would still compile; keep the constructor's parameter order.
      return new CommonTipDialogLayoutBinding((LinearLayout) rootView, btnLl, contentTv, customFl,
          dialogCancelBtn, dialogConfirmBtn, dialogDivider, dividerHead, titleTv);
    }
    // For example, if every view up to dialog_divider is found but divider_head is not, id is
    // R.id.divider_head and title_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
