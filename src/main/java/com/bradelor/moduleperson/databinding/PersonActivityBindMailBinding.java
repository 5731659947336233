/*
 * Gives typed access to seven views of the mail-binding layout: two EditTexts, a confirm Button
 * and four TextViews under a LinearLayout root. Callers inflate through either overload or pass an
 * existing view to bind; every path ends in bind, which finds the children by id in a fixed order
 * and constructs the binding only after all lookups succeed. A failed lookup throws a
 * NullPointerException naming the missing resource instead of returning a binding with null
 * fields.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonActivityBindMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEdt;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final TextView verifyCodeTv;

  @NonNull
  public final EditText verifyEdt;

  @NonNull
  public final TextView verifyTv;

  /**
   * Called only from bind, with arguments in the same order as the lookups there; swapping two
   * arguments of the same type, such as the two EditTexts, would still compile but attach each
   * field to the wrong view.
   */
  private PersonActivityBindMailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountEdt, @NonNull TextView accountTv, @NonNull Button confirmBtn,
      @NonNull TextView promptTv, @NonNull TextView verifyCodeTv, @NonNull EditText verifyEdt,
      @NonNull TextView verifyTv) {
    this.rootView = rootView;
    this.accountEdt = accountEdt;
    this.accountTv = accountTv;
    this.confirmBtn = confirmBtn;
    this.promptTv = promptTv;
    this.verifyCodeTv = verifyCodeTv;
    this.verifyEdt = verifyEdt;
    this.verifyTv = verifyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityBindMailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container, so the root's layout parameters from the XML
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityBindMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_bind_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityBindMailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The lookups run from account_edt to verify_tv; if verify_edt is the first one missing, five
    // checks pass and the sixth breaks with id equal to R.id.verify_edt, which the message then
    // names.
    missingId: {
      id = R.id.account_edt;
      EditText accountEdt = rootView.findViewById(id);
      if (accountEdt == null) {
        break missingId;
      }

      id = R.id.account_tv;
      TextView accountTv = rootView.findViewById(id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.verify_code_tv;
      TextView verifyCodeTv = rootView.findViewById(id);
      if (verifyCodeTv == null) {
        break missingId;
      }

      id = R.id.verify_edt;
      EditText verifyEdt = rootView.findViewById(id);
      if (verifyEdt == null) {
        break missingId;
      }

      id = R.id.verify_tv;
      TextView verifyTv = rootView.findViewById(id);
      if (verifyTv == null) {
        break missingId;
      }

      return new PersonActivityBindMailBinding((LinearLayout) rootView, accountEdt, accountTv,
          confirmBtn, promptTv, verifyCodeTv, verifyEdt, verifyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
