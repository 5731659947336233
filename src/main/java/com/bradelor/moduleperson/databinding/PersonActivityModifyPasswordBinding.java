/*
 * Gives typed access to the views of the layout person_activity_modify_password, whose root is a
 * LinearLayout. Callers get an instance from inflate, which builds the layout and passes its root
 * to bind, or they call bind on a view tree they already have. bind finds twelve child views by ID
 * and passes them, with the root, to the private constructor. Every field is set once there, so a
 * binding either holds all twelve views or is never created.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonActivityModifyPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how the ViewBinding contract reaches
   * the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertLl;

  @NonNull
  public final TextView alertTitleTv;

  @NonNull
  public final EditText confirmPwdEt;

  @NonNull
  public final ImageView confirmPwdShowIv;

  @NonNull
  public final TextView confirmPwdTv;

  @NonNull
  public final EditText newPwdEt;

  @NonNull
  public final ImageView newPwdShowIv;

  @NonNull
  public final TextView newPwdTv;

  @NonNull
  public final EditText oldPwdEt;

  @NonNull
  public final ImageView oldPwdShowIv;

  @NonNull
  public final TextView oldPwdTv;

  @NonNull
  public final TextView passwordTipsTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private PersonActivityModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertLl, @NonNull TextView alertTitleTv, @NonNull EditText confirmPwdEt,
      @NonNull ImageView confirmPwdShowIv, @NonNull TextView confirmPwdTv,
      @NonNull EditText newPwdEt, @NonNull ImageView newPwdShowIv, @NonNull TextView newPwdTv,
      @NonNull EditText oldPwdEt, @NonNull ImageView oldPwdShowIv, @NonNull TextView oldPwdTv,
      @NonNull TextView passwordTipsTv) {
    this.rootView = rootView;
    this.alertLl = alertLl;
    this.alertTitleTv = alertTitleTv;
    this.confirmPwdEt = confirmPwdEt;
    this.confirmPwdShowIv = confirmPwdShowIv;
    this.confirmPwdTv = confirmPwdTv;
    this.newPwdEt = newPwdEt;
    this.newPwdShowIv = newPwdShowIv;
    this.newPwdTv = newPwdTv;
    this.oldPwdEt = oldPwdEt;
    this.oldPwdShowIv = oldPwdShowIv;
    this.oldPwdTv = oldPwdTv;
    this.passwordTipsTv = passwordTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back detached and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the inflater can build layout parameters for the root. Attaching
    // is done by the explicit addView below, so both attach modes share this path.
    View root = inflater.inflate(R.layout.person_activity_modify_password, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; a null parent makes this call throw
      // a NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required ID is missing, the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static PersonActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each step stores the ID in id before the lookup. When a break leaves the block, id
      // therefore names exactly the view that was not found.
      id = R.id.alert_ll;
      LinearLayout alertLl = rootView.findViewById(id);
      if (alertLl == null) {
        break missingId;
      }

      id = R.id.alert_title_tv;
      TextView alertTitleTv = rootView.findViewById(id);
      if (alertTitleTv == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_et;
      EditText confirmPwdEt = rootView.findViewById(id);
      if (confirmPwdEt == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_show_iv;
      ImageView confirmPwdShowIv = rootView.findViewById(id);
      if (confirmPwdShowIv == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_tv;
      TextView confirmPwdTv = rootView.findViewById(id);
      if (confirmPwdTv == null) {
        break missingId;
      }

      id = R.id.new_pwd_et;
      EditText newPwdEt = rootView.findViewById(id);
      if (newPwdEt == null) {
        break missingId;
      }

      id = R.id.new_pwd_show_iv;
      ImageView newPwdShowIv = rootView.findViewById(id);
      if (newPwdShowIv == null) {
        break missingId;
      }

      id = R.id.new_pwd_tv;
      TextView newPwdTv = rootView.findViewById(id);
      if (newPwdTv == null) {
        break missingId;
      }

      id = R.id.old_pwd_et;
      EditText oldPwdEt = rootView.findViewById(id);
      if (oldPwdEt == null) {
        break missingId;
      }

      id = R.id.old_pwd_show_iv;
      ImageView oldPwdShowIv = rootView.findViewById(id);
      if (oldPwdShowIv == null) {
        break missingId;
      }

      id = R.id.old_pwd_tv;
      TextView oldPwdTv = rootView.findViewById(id);
      if (oldPwdTv == null) {
        break missingId;
      }

      id = R.id.password_tips_tv;
      TextView passwordTipsTv = rootView.findViewById(id);
      if (passwordTipsTv == null) {
        break missingId;
      }

      // The root passed in must itself be a LinearLayout; any other view type makes this cast
      // throw a ClassCastException, even when all twelve children exist.
      return new PersonActivityModifyPasswordBinding((LinearLayout) rootView, alertLl, alertTitleTv,
          confirmPwdEt, confirmPwdShowIv, confirmPwdTv, newPwdEt, newPwdShowIv, newPwdTv, oldPwdEt,
          oldPwdShowIv, oldPwdTv, passwordTipsTv);
    }
    // Reached only through a break. For example, if old_pwd_et is absent, id still holds
    // R.id.old_pwd_et, and the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
