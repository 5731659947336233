/*
 * Binds the fragment_one_click_login layout to typed fields for its ConstraintLayout root and
 * seven child views. A caller can inflate the layout through either inflate overload, or pass an
 * already inflated root to bind. Both paths end in bind, which finds every child by ID before the
 * private constructor runs. So each public field of a returned binding holds a non-null view, and
 * getRoot returns the same root that was searched.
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

public final class FragmentOneClickLoginBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the layout's own root type as the
   * ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeProtocolTv;

  @NonNull
  public final TextView lastLoginTv;

  @NonNull
  public final AppCompatTextView loginTv;

  @NonNull
  public final TextView oneClickServiceTip;

  @NonNull
  public final AppCompatTextView otherWaysLogin;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final CheckBox protocolCb;

  /**
   * Private, so bind is the only way to get an instance, and its null checks therefore cover every
   * field.
   */
  private FragmentOneClickLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeProtocolTv, @NonNull TextView lastLoginTv,
      @NonNull AppCompatTextView loginTv, @NonNull TextView oneClickServiceTip,
      @NonNull AppCompatTextView otherWaysLogin, @NonNull TextView phoneNumberTv,
      @NonNull CheckBox protocolCb) {
    this.rootView = rootView;
    this.agreeProtocolTv = agreeProtocolTv;
    this.lastLoginTv = lastLoginTv;
    this.loginTv = loginTv;
    this.oneClickServiceTip = oneClickServiceTip;
    this.otherWaysLogin = otherWaysLogin;
    this.phoneNumberTv = phoneNumberTv;
    this.protocolCb = protocolCb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneClickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root takes no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneClickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false stops the inflater from attaching the root.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_one_click_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneClickLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching the root and its descendants. A break out
    // of this labeled block therefore leaves id on the first child that was not found, and the
    // order of the checks below decides which ID is reported when several are missing.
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

      id = R.id.one_click_service_tip;
      TextView oneClickServiceTip = rootView.findViewById(id);
      if (oneClickServiceTip == null) {
        break missingId;
      }

      id = R.id.other_ways_login;
      AppCompatTextView otherWaysLogin = rootView.findViewById(id);
      if (otherWaysLogin == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      TextView phoneNumberTv = rootView.findViewById(id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.protocol_cb;
      CheckBox protocolCb = rootView.findViewById(id);
      if (protocolCb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentOneClickLoginBinding((ConstraintLayout) rootView, agreeProtocolTv,
          lastLoginTv, loginTv, oneClickServiceTip, otherWaysLogin, phoneNumberTv, protocolCb);
    }
    // For example, if agree_protocol_tv and last_login_tv are found but login_tv is not, id still
    // holds R.id.login_tv. Its full resource name then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
