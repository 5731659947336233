/*
 * Binds the views of the dialog_cancel_renew layout to typed final fields. Both inflate overloads
 * pass the new root to bind. bind finds nine child views by id in a fixed order and throws with
 * the first missing id's name. The rootLayout field is not searched for: it is the root view
 * itself, so rootLayout and getRoot() return the same object.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class DialogCancelRenewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView cancelRenewContentTv;

  @NonNull
  public final TextView cancelRenewDeviceIdTv;

  @NonNull
  public final TextView cancelRenewDeviceNameTv;

  @NonNull
  public final TextView cancelRenewTag;

  @NonNull
  public final TextView cancelRenewTitleTv;

  @NonNull
  public final View contentBg;

  @NonNull
  public final ImageView deviceIconIv;

  /**
   * Refers to the same object as rootView, because bind assigns the root to it directly.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private DialogCancelRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull TextView cancelRenewContentTv, @NonNull TextView cancelRenewDeviceIdTv,
      @NonNull TextView cancelRenewDeviceNameTv, @NonNull TextView cancelRenewTag,
      @NonNull TextView cancelRenewTitleTv, @NonNull View contentBg,
      @NonNull ImageView deviceIconIv, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.cancelRenewContentTv = cancelRenewContentTv;
    this.cancelRenewDeviceIdTv = cancelRenewDeviceIdTv;
    this.cancelRenewDeviceNameTv = cancelRenewDeviceNameTv;
    this.cancelRenewTag = cancelRenewTag;
    this.cancelRenewTitleTv = cancelRenewTitleTv;
    this.contentBg = contentBg;
    this.deviceIconIv = deviceIconIv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, layout attributes on the root element have nothing to build LayoutParams
   * from and are dropped.
   */
  @NonNull
  public static DialogCancelRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies LayoutParams even when attachToParent is false. It must be non-null when
   * attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static DialogCancelRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancel_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelRenewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order written, so only the first absent id is reported. If btn_positive
    // and content_bg are both missing, the message names btn_positive.
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.cancel_renew_content_tv;
      TextView cancelRenewContentTv = rootView.findViewById(id);
      if (cancelRenewContentTv == null) {
        break missingId;
      }

      id = R.id.cancel_renew_device_id_tv;
      TextView cancelRenewDeviceIdTv = rootView.findViewById(id);
      if (cancelRenewDeviceIdTv == null) {
        break missingId;
      }

      id = R.id.cancel_renew_device_name_tv;
      TextView cancelRenewDeviceNameTv = rootView.findViewById(id);
      if (cancelRenewDeviceNameTv == null) {
        break missingId;
      }

      id = R.id.cancel_renew_tag;
      TextView cancelRenewTag = rootView.findViewById(id);
      if (cancelRenewTag == null) {
        break missingId;
      }

      id = R.id.cancel_renew_title_tv;
      TextView cancelRenewTitleTv = rootView.findViewById(id);
      if (cancelRenewTitleTv == null) {
        break missingId;
      }

      id = R.id.content_bg;
      // Declared as plain View, so a view of any class with this id is accepted without a cast
      // failure.
      View contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.device_icon_iv;
      ImageView deviceIconIv = rootView.findViewById(id);
      if (deviceIconIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all nine lookups
      // have already passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new DialogCancelRenewBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          cancelRenewContentTv, cancelRenewDeviceIdTv, cancelRenewDeviceNameTv, cancelRenewTag,
          cancelRenewTitleTv, contentBg, deviceIconIv, rootLayout);
    }
    // getResourceName gives the full "package:id/name" form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
