/*
 * Binds the cloud_equity_tips_dialog_layout layout, rooted at a FrameLayout, to five final child
 * fields: a LinearLayout, three TextViews and an ImageView. inflate builds the tree and passes its
 * root to bind, which also accepts a tree inflated elsewhere. bind looks the children up in order
 * and returns a binding only when all of them exist, otherwise it throws naming the first missing
 * id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class CloudEquityTipsDialogLayoutBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; typed as FrameLayout, so bind requires the layout's root to be
   * one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogConfirmBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView topIconIv;

  private CloudEquityTipsDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnLl, @NonNull TextView dialogCancelBtn,
      @NonNull TextView dialogConfirmBtn, @NonNull TextView titleTv,
      @NonNull ImageView topIconIv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.titleTv = titleTv;
    this.topIconIv = topIconIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudEquityTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudEquityTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's result as this layout's root; attachment, if requested, is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_equity_tips_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudEquityTipsDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups stop at the first null: if title_tv is missing, btn_ll and both dialog buttons were
    // found, top_icon_iv is never searched, and id still equals R.id.title_tv for the message.
    missingId: {
      id = R.id.btn_ll;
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

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_icon_iv;
      ImageView topIconIv = rootView.findViewById(id);
      if (topIconIv == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new CloudEquityTipsDialogLayoutBinding((FrameLayout) rootView, btnLl, dialogCancelBtn,
          dialogConfirmBtn, titleTv, topIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
