/*
 * Binds fragment_oversea_login to typed fields for its ConstraintLayout root and four children,
 * one of them a JALoginEditText. The inflate overloads inflate the layout, optionally add it to a
 * parent, and hand the root to bind. Bind finds each child by ID before the private constructor
 * runs, so a returned instance never holds a null view.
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

public final class FragmentOverseaLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeProtocolTv;

  /**
   * The generic findViewById result is cast to this class when it is assigned in bind, so a view
   * of another class under this ID fails with ClassCastException.
   */
  @NonNull
  public final JALoginEditText emailOrPhoneEdt;

  @NonNull
  public final AppCompatTextView loginTv;

  @NonNull
  public final CheckBox protocolCb;

  private FragmentOverseaLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeProtocolTv, @NonNull JALoginEditText emailOrPhoneEdt,
      @NonNull AppCompatTextView loginTv, @NonNull CheckBox protocolCb) {
    this.rootView = rootView;
    this.agreeProtocolTv = agreeProtocolTv;
    this.emailOrPhoneEdt = emailOrPhoneEdt;
    this.loginTv = loginTv;
    this.protocolCb = protocolCb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverseaLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverseaLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added by hand below when
    // attachToParent is true, so a null parent works only with false.
    View root = inflater.inflate(R.layout.fragment_oversea_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverseaLoginBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order agree_protocol_tv, email_or_phone_edt, login_tv, protocol_cb. If
    // both login_tv and protocol_cb are absent, id stops at login_tv, and only that name is
    // reported.
    missingId: {
      id = R.id.agree_protocol_tv;
      TextView agreeProtocolTv = rootView.findViewById(id);
      if (agreeProtocolTv == null) {
        break missingId;
      }

      id = R.id.email_or_phone_edt;
      JALoginEditText emailOrPhoneEdt = rootView.findViewById(id);
      if (emailOrPhoneEdt == null) {
        break missingId;
      }

      id = R.id.login_tv;
      AppCompatTextView loginTv = rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.protocol_cb;
      CheckBox protocolCb = rootView.findViewById(id);
      if (protocolCb == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even after all lookups succeed.
      return new FragmentOverseaLoginBinding((ConstraintLayout) rootView, agreeProtocolTv,
          emailOrPhoneEdt, loginTv, protocolCb);
    }
    // Converts the ID left in id into its resource name so the exception names the exact child
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
