/*
 * Binds login_alert_dialog, a LinearLayout root with a TextView and two Buttons, to typed fields.
 * Both inflate overloads pass the inflated root to bind. Bind looks up each child by ID and builds
 * the binding only when all three exist, so no public field of a returned instance is null.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class LoginAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentDialogTv;

  @NonNull
  public final Button dialogLeftBtn;

  @NonNull
  public final Button dialogRightBtn;

  /**
   * Private, so every instance comes through bind's null checks.
   */
  private LoginAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentDialogTv, @NonNull Button dialogLeftBtn,
      @NonNull Button dialogRightBtn) {
    this.rootView = rootView;
    this.contentDialogTv = contentDialogTv;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching happens by hand below. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.login_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order content_dialog_tv, dialog_left_btn, dialog_right_btn, with id
    // set before each one. If both buttons are missing, the break happens at dialog_left_btn, and
    // only that name is reported.
    missingId: {
      id = R.id.content_dialog_tv;
      TextView contentDialogTv = rootView.findViewById(id);
      if (contentDialogTv == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      Button dialogLeftBtn = rootView.findViewById(id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      Button dialogRightBtn = rootView.findViewById(id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all
      // lookups succeed.
      return new LoginAlertDialogBinding((LinearLayout) rootView, contentDialogTv, dialogLeftBtn,
          dialogRightBtn);
    }
    // Expands the failing ID in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
