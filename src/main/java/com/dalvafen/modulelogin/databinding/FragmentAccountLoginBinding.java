/*
 * Binds the fragment_account_login layout to typed views: account and password fields of type
 * JALoginEditText, an ok button, a protocol check box with its text and a Group, and a last-login
 * label. Either inflate overload produces the tree and defers to bind. bind requires all seven ids
 * under a ConstraintLayout root; any absent id makes it throw with that id's resource name instead
 * of returning a partial binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.JALoginEditText;

public final class FragmentAccountLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JALoginEditText accountEdt;

  @NonNull
  public final TextView agreeProtocolTv;

  @NonNull
  public final TextView lastLoginTv;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final CheckBox protocolCb;

  /**
   * A ConstraintLayout Group, which applies its visibility and elevation to the views it
   * references, so changing it changes those views together.
   */
  @NonNull
  public final Group protocolGroup;

  @NonNull
  public final JALoginEditText pswEdt;

  private FragmentAccountLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull JALoginEditText accountEdt, @NonNull TextView agreeProtocolTv,
      @NonNull TextView lastLoginTv, @NonNull AppCompatTextView okButton,
      @NonNull CheckBox protocolCb, @NonNull Group protocolGroup,
      @NonNull JALoginEditText pswEdt) {
    this.rootView = rootView;
    this.accountEdt = accountEdt;
    this.agreeProtocolTv = agreeProtocolTv;
    this.lastLoginTv = lastLoginTv;
    this.okButton = okButton;
    this.protocolCb = protocolCb;
    this.protocolGroup = protocolGroup;
    this.pswEdt = pswEdt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout params. Attaching, if asked, happens
    // through addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search follows field order, accountEdt through pswEdt. A tree missing both ok_button and
    // psw_edt reports ok_button, since the search stops at the first null.
    missingId: {
      id = R.id.account_edt;
      JALoginEditText accountEdt = rootView.findViewById(id);
      if (accountEdt == null) {
        break missingId;
      }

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

      id = R.id.ok_button;
      AppCompatTextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.protocol_cb;
      CheckBox protocolCb = rootView.findViewById(id);
      if (protocolCb == null) {
        break missingId;
      }

      id = R.id.protocol_group;
      // findViewById can return a Group here because Group is itself a View in the
      // ConstraintLayout library.
      Group protocolGroup = rootView.findViewById(id);
      if (protocolGroup == null) {
        break missingId;
      }

      id = R.id.psw_edt;
      JALoginEditText pswEdt = rootView.findViewById(id);
      if (pswEdt == null) {
        break missingId;
      }

      return new FragmentAccountLoginBinding((ConstraintLayout) rootView, accountEdt,
          agreeProtocolTv, lastLoginTv, okButton, protocolCb, protocolGroup, pswEdt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
