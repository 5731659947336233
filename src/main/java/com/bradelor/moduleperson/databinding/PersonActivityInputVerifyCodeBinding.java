/*
 * Holds typed references to the verify-code screen: a Button, an EditText and three TextViews
 * under a LinearLayout root. Loading goes through inflate to bind. bind finds each of the five
 * views once and throws a NullPointerException naming the first id it cannot find.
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

/**
 * Use the {@link #inflate} or
 * {@link #bind} methods to instantiate a new instance of this generated binding directly.</p>
 */
public final class PersonActivityInputVerifyCodeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnComfirm;

  @NonNull
  public final TextView reacquireTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final EditText verifyCodeEdt;

  @NonNull
  public final TextView verifyCodeTv;

  private PersonActivityInputVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnComfirm, @NonNull TextView reacquireTv, @NonNull TextView tipsTv,
      @NonNull EditText verifyCodeEdt, @NonNull TextView verifyCodeTv) {
    this.rootView = rootView;
    this.btnComfirm = btnComfirm;
    this.reacquireTv = reacquireTv;
    this.tipsTv = tipsTv;
    this.verifyCodeEdt = verifyCodeEdt;
    this.verifyCodeTv = verifyCodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityInputVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityInputVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterward keeps the returned view the
    // layout's own root, which bind needs. With attach set to true the inflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.person_activity_input_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityInputVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the missing view. For
    // example, if only tips_tv is absent, btn_comfirm and reacquire_tv resolve first and the
    // message names tips_tv.
    missingId: {
      id = R.id.btn_comfirm;
      Button btnComfirm = rootView.findViewById(id);
      if (btnComfirm == null) {
        break missingId;
      }

      id = R.id.reacquire_tv;
      TextView reacquireTv = rootView.findViewById(id);
      if (reacquireTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.verify_code_edt;
      EditText verifyCodeEdt = rootView.findViewById(id);
      if (verifyCodeEdt == null) {
        break missingId;
      }

      id = R.id.verify_code_tv;
      TextView verifyCodeTv = rootView.findViewById(id);
      if (verifyCodeTv == null) {
        break missingId;
      }

      // All five views were found at this point; the cast still requires a LinearLayout root.
      return new PersonActivityInputVerifyCodeBinding((LinearLayout) rootView, btnComfirm,
          reacquireTv, tipsTv, verifyCodeEdt, verifyCodeTv);
    }
    // getResourceName gives the id's full package:type/name string, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
