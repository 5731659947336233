/*
 * Holds typed references to the ten views of the email alarm settings screen, all under a
 * LinearLayout root. Among them are two EditTexts, a SwitchButton and three TextViews. Loading
 * goes from inflate to bind, and bind checks the ten ids in a fixed order, throwing on the first
 * one it cannot find. A layout missing several of these views therefore reports only the first of
 * them in that order.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.SwitchButton;

/**
 * Use the {@link #inflate} or
 * {@link #bind} methods to instantiate a new instance of this generated binding directly.</p>
 */
public final class PersonActivityEmailAlarmSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llVerifyCode;

  @NonNull
  public final SwitchButton sbSwitch;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvResetEmail;

  /**
   * view01 and view02 are plain View fields, so any view type in the layout satisfies them, and
   * callers get no subclass methods through them.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  /**
   * Only bind calls this private constructor, and only after every view has been found, so no
   * field of a built instance is ever null.
   */
  private PersonActivityEmailAlarmSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEmail, @NonNull EditText etVerifyCode, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llVerifyCode, @NonNull SwitchButton sbSwitch, @NonNull TextView text1,
      @NonNull TextView tvGetCode, @NonNull TextView tvResetEmail, @NonNull View view01,
      @NonNull View view02) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etVerifyCode = etVerifyCode;
    this.llEmail = llEmail;
    this.llVerifyCode = llVerifyCode;
    this.sbSwitch = sbSwitch;
    this.text1 = text1;
    this.tvGetCode = tvGetCode;
    this.tvResetEmail = tvResetEmail;
    this.view01 = view01;
    this.view02 = view02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityEmailAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and the caller must place it, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityEmailAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_email_alarm_setting, parent, false);
    // addView is called only after inflating with attach set to false, so a null parent here
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityEmailAlarmSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the ten lookups. For example, if et_email and et_verify_code
    // resolve but ll_email does not, the break leaves id as R.id.ll_email and the thrown message
    // names ll_email.
    missingId: {
      id = R.id.et_email;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_verify_code;
      LinearLayout llVerifyCode = rootView.findViewById(id);
      if (llVerifyCode == null) {
        break missingId;
      }

      id = R.id.sb_switch;
      SwitchButton sbSwitch = rootView.findViewById(id);
      if (sbSwitch == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_reset_email;
      TextView tvResetEmail = rootView.findViewById(id);
      if (tvResetEmail == null) {
        break missingId;
      }

      id = R.id.view_01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view_02;
      View view02 = rootView.findViewById(id);
      if (view02 == null) {
        break missingId;
      }

      // Reaching here means all ten lookups succeeded; the root itself is cast, so its type must
      // be LinearLayout.
      return new PersonActivityEmailAlarmSettingBinding((LinearLayout) rootView, etEmail,
          etVerifyCode, llEmail, llVerifyCode, sbSwitch, text1, tvGetCode, tvResetEmail, view01,
          view02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
