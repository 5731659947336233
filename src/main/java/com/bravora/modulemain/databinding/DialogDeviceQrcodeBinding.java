/*
 * Binds the dialog_device_qrcode layout, whose root is a LinearLayout, to typed final fields for
 * its ten child views. Both inflate overloads pass the inflated root to bind. bind finds each
 * child by id in a fixed order, and builds the instance only when all ten are present. Otherwise
 * it throws with the resource name of the first id not found. The two nested LinearLayouts, btnLl
 * and contentLl, are found by id inside the root and are separate from the root that getRoot
 * returns.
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

import com.bravora.modulemain.R;

public final class DialogDeviceQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogConfirmBtn;

  /**
   * Held as plain View, like dividerHead, so any view class under this id passes bind without a
   * cast error.
   */
  @NonNull
  public final View dialogDivider;

  @NonNull
  public final View dividerHead;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView qrcodeIv;

  @NonNull
  public final TextView titleTv;

  private DialogDeviceQrcodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLl,
      @NonNull LinearLayout contentLl, @NonNull TextView descriptionTv,
      @NonNull TextView dialogCancelBtn, @NonNull TextView dialogConfirmBtn,
      @NonNull View dialogDivider, @NonNull View dividerHead, @NonNull TextView idTv,
      @NonNull ImageView qrcodeIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.contentLl = contentLl;
    this.descriptionTv = descriptionTv;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogDivider = dialogDivider;
    this.dividerHead = dividerHead;
    this.idTv = idTv;
    this.qrcodeIv = qrcodeIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides LayoutParams even when attachToParent is false. It must be non-null when
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static DialogDeviceQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_device_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceQrcodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break jumps past the return to the throw, with id left at the failing lookup. If btn_ll
    // and title_tv were both missing, only btn_ll would be named.
    missingId: {
      id = R.id.btn_ll;
      LinearLayout btnLl = rootView.findViewById(id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.description_tv;
      // The assignment implicitly casts to TextView, so a view with this id of an unrelated class
      // throws ClassCastException instead of the missing-view exception.
      TextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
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

      id = R.id.id_tv;
      TextView idTv = rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.qrcode_iv;
      ImageView qrcodeIv = rootView.findViewById(id);
      if (qrcodeIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups pass.
      return new DialogDeviceQrcodeBinding((LinearLayout) rootView, btnLl, contentLl,
          descriptionTv, dialogCancelBtn, dialogConfirmBtn, dialogDivider, dividerHead, idTv,
          qrcodeIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
