/*
 * Inflates a dialog layout and holds typed references to its root LinearLayout and six child
 * views. Every inflate overload inflates without attaching, adds the view to the parent itself
 * when asked, and then passes the root to bind. bind looks up each view by id in a fixed order and
 * throws on the first one that is missing, naming that id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class X35MainDialogInputWifiPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final View dividerHead;

  @NonNull
  public final AppCompatImageView eyeIv;

  @NonNull
  public final AppCompatEditText pwdEdt;

  @NonNull
  public final AppCompatTextView titleTv;

  private X35MainDialogInputWifiPwdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView confirmTv,
      @NonNull View dividerHead, @NonNull AppCompatImageView eyeIv,
      @NonNull AppCompatEditText pwdEdt, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.dividerHead = dividerHead;
    this.eyeIv = eyeIv;
    this.pwdEdt = pwdEdt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainDialogInputWifiPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainDialogInputWifiPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent. With attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.x35_main_dialog_input_wifi_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainDialogInputWifiPwdBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error
    int id;
    // Each lookup breaks out of this labeled block when its view is absent, which skips the
    // return; falling out of the block leads to the error below.
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.divider_head;
      View dividerHead = rootView.findViewById(id);
      if (dividerHead == null) {
        break missingId;
      }

      id = R.id.eye_iv;
      AppCompatImageView eyeIv = rootView.findViewById(id);
      if (eyeIv == null) {
        break missingId;
      }

      id = R.id.pwd_edt;
      AppCompatEditText pwdEdt = rootView.findViewById(id);
      if (pwdEdt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new X35MainDialogInputWifiPwdBinding((LinearLayout) rootView, cancelTv, confirmTv,
          dividerHead, eyeIv, pwdEdt, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
