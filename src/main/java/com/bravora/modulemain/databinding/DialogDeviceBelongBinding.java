/*
 * Binds the dialog_device_belong layout, whose root is a ConstraintLayout, to its two image views.
 * Both inflate overloads pass the new root to bind. bind finds dialog_close_iv and then
 * dialog_image_iv by id, and throws with the name of the first missing one.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class DialogDeviceBelongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogCloseIv;

  @NonNull
  public final ImageView dialogImageIv;

  private DialogDeviceBelongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogCloseIv, @NonNull ImageView dialogImageIv) {
    this.rootView = rootView;
    this.dialogCloseIv = dialogCloseIv;
    this.dialogImageIv = dialogImageIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceBelongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the root comes back itself. The parent only supplies LayoutParams unless
   * attachToParent is true, in which case it must be non-null to receive addView.
   */
  @NonNull
  public static DialogDeviceBelongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_belong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceBelongBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookup order decides which id the exception names. With both absent, only
    // dialog_close_iv is reported.
    missingId: {
      id = R.id.dialog_close_iv;
      ImageView dialogCloseIv = rootView.findViewById(id);
      if (dialogCloseIv == null) {
        break missingId;
      }

      id = R.id.dialog_image_iv;
      ImageView dialogImageIv = rootView.findViewById(id);
      if (dialogImageIv == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // fails here.
      return new DialogDeviceBelongBinding((ConstraintLayout) rootView, dialogCloseIv, dialogImageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
