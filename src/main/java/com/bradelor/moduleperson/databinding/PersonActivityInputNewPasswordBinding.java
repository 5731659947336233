/*
 * Holds typed references to the new-password screen: two EditTexts, two ImageViews and two Buttons
 * under a LinearLayout root. The inflate methods load the layout and end in bind. bind checks the
 * six ids in order and throws on the first one not found, so every field of a built binding is
 * non-null.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

/**
 * Use the {@link #inflate} or
 * {@link #bind} methods to instantiate a new instance of this generated binding directly.</p>
 */
public final class PersonActivityInputNewPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText againPwdEt;

  @NonNull
  public final ImageView againPwdShowOrHideIv;

  @NonNull
  public final Button cancelSetPwd;

  @NonNull
  public final Button confirmSetPwd;

  @NonNull
  public final EditText newPwdEt;

  @NonNull
  public final ImageView newPwdShowOrHideIv;

  /**
   * Parameters come in alphabetical order of field name, which matches the argument list at the
   * end of bind. Reordering one side without the other would put views into the wrong fields
   * wherever the types match, such as the two EditTexts.
   */
  private PersonActivityInputNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText againPwdEt, @NonNull ImageView againPwdShowOrHideIv,
      @NonNull Button cancelSetPwd, @NonNull Button confirmSetPwd, @NonNull EditText newPwdEt,
      @NonNull ImageView newPwdShowOrHideIv) {
    this.rootView = rootView;
    this.againPwdEt = againPwdEt;
    this.againPwdShowOrHideIv = againPwdShowOrHideIv;
    this.cancelSetPwd = cancelSetPwd;
    this.confirmSetPwd = confirmSetPwd;
    this.newPwdEt = newPwdEt;
    this.newPwdShowOrHideIv = newPwdShowOrHideIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityInputNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityInputNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Adding the view to the parent is a separate
    // step so that bind always receives the layout's own root; with attach set to true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.person_activity_input_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityInputNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order again_pwd_et, again_pwd_show_or_hide_iv, cancel_set_pwd,
    // confirm_set_pwd, new_pwd_et, new_pwd_show_or_hide_iv. If both cancel_set_pwd and new_pwd_et
    // are absent, id stops at cancel_set_pwd and only that name is reported.
    missingId: {
      id = R.id.again_pwd_et;
      EditText againPwdEt = rootView.findViewById(id);
      if (againPwdEt == null) {
        break missingId;
      }

      id = R.id.again_pwd_show_or_hide_iv;
      ImageView againPwdShowOrHideIv = rootView.findViewById(id);
      if (againPwdShowOrHideIv == null) {
        break missingId;
      }

      id = R.id.cancel_set_pwd;
      Button cancelSetPwd = rootView.findViewById(id);
      if (cancelSetPwd == null) {
        break missingId;
      }

      id = R.id.confirm_set_pwd;
      Button confirmSetPwd = rootView.findViewById(id);
      if (confirmSetPwd == null) {
        break missingId;
      }

      id = R.id.new_pwd_et;
      EditText newPwdEt = rootView.findViewById(id);
      if (newPwdEt == null) {
        break missingId;
      }

      id = R.id.new_pwd_show_or_hide_iv;
      ImageView newPwdShowOrHideIv = rootView.findViewById(id);
      if (newPwdShowOrHideIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here even
      // though all six views were found.
      return new PersonActivityInputNewPasswordBinding((LinearLayout) rootView, againPwdEt,
          againPwdShowOrHideIv, cancelSetPwd, confirmSetPwd, newPwdEt, newPwdShowOrHideIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
