/*
 * Binds the fragment_mobile_login layout to typed views: mobile number and verify code fields of
 * type JALoginEditText, a login action, a protocol check box and its text, and a last-login label.
 * inflate builds the tree and passes it to bind. bind looks up the six ids in order under a
 * ConstraintLayout root. It either returns a binding whose fields are all non-null or throws,
 * naming the first missing id.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.JALoginEditText;

public final class FragmentMobileLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeProtocolTv;

  @NonNull
  public final TextView lastLoginTv;

  @NonNull
  public final AppCompatTextView loginTv;

  @NonNull
  public final JALoginEditText mobileEdt;

  @NonNull
  public final CheckBox protocolCb;

  @NonNull
  public final JALoginEditText verifyCodeEdt;

  private FragmentMobileLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeProtocolTv, @NonNull TextView lastLoginTv,
      @NonNull AppCompatTextView loginTv, @NonNull JALoginEditText mobileEdt,
      @NonNull CheckBox protocolCb, @NonNull JALoginEditText verifyCodeEdt) {
    this.rootView = rootView;
    this.agreeProtocolTv = agreeProtocolTv;
    this.lastLoginTv = lastLoginTv;
    this.loginTv = loginTv;
    this.mobileEdt = mobileEdt;
    this.protocolCb = protocolCb;
    this.verifyCodeEdt = verifyCodeEdt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; placing the returned root is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachToParent is honored afterwards by addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.agree_protocol_tv;
      TextView agreeProtocolTv = rootView.findViewById(id);
      if (agreeProtocolTv == null) {
        break missingId;
      }

      id = R.id.last_login_tv;
      TextView lastLoginTv = rootView.findViewById(id);
      if (lastLoginTv == null) {
        break missingId;
      }

      id = R.id.login_tv;
      AppCompatTextView loginTv = rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.mobile_edt;
      // The found view is cast to JALoginEditText on assignment, so an id present with a different
      // view type throws ClassCastException rather than the missing-id error.
      JALoginEditText mobileEdt = rootView.findViewById(id);
      if (mobileEdt == null) {
        break missingId;
      }

      id = R.id.protocol_cb;
      CheckBox protocolCb = rootView.findViewById(id);
      if (protocolCb == null) {
        break missingId;
      }

      id = R.id.verify_code_edt;
      JALoginEditText verifyCodeEdt = rootView.findViewById(id);
      if (verifyCodeEdt == null) {
        break missingId;
      }

      // The root is cast, so a tree whose top view is not a ConstraintLayout fails here even when
      // every id was found.
      return new FragmentMobileLoginBinding((ConstraintLayout) rootView, agreeProtocolTv,
          lastLoginTv, loginTv, mobileEdt, protocolCb, verifyCodeEdt);
    }
    // Only reached through a break from the block above, with id naming the first lookup, in
    // order, that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
