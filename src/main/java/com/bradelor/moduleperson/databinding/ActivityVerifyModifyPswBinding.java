/*
 * Maps the views of the verify-and-modify-password layout onto typed, final fields so callers
 * reach them without looking them up. Both inflate methods end in bind, which looks up all
 * fourteen child views by id and only then builds the instance through the private constructor.
 * The root is a ConstraintLayout returned by getRoot. A missing child view makes bind throw, so no
 * instance is ever returned with some fields unset.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.PasswordEditText;

public final class ActivityVerifyModifyPswBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final LinearLayout alertLayout;

  @NonNull
  public final ImageView commonTitleBackIv;

  @NonNull
  public final TextView commonTitleTv;

  @NonNull
  public final View editBgView;

  @NonNull
  public final EditText editText;

  /**
   * Typed as PasswordEditText, so the view at new_psw_edt must be that class or a subclass; a
   * plain EditText there makes bind fail with a ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final PasswordEditText newPswEdt;

  @NonNull
  public final PasswordEditText newPswEnsureEdt;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView passwordTipTv;

  @NonNull
  public final AppCompatTextView sendVerifyTv;

  @NonNull
  public final TextView verifyAlertTv;

  @NonNull
  public final TextView verifyTip;

  @NonNull
  public final TextView verifyTv;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null and the
   * fields never change afterward.
   */
  private ActivityVerifyModifyPswBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertIcon, @NonNull LinearLayout alertLayout,
      @NonNull ImageView commonTitleBackIv, @NonNull TextView commonTitleTv,
      @NonNull View editBgView, @NonNull EditText editText, @NonNull PasswordEditText newPswEdt,
      @NonNull PasswordEditText newPswEnsureEdt, @NonNull Button okButton,
      @NonNull TextView passwordTipTv, @NonNull AppCompatTextView sendVerifyTv,
      @NonNull TextView verifyAlertTv, @NonNull TextView verifyTip, @NonNull TextView verifyTv) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertLayout = alertLayout;
    this.commonTitleBackIv = commonTitleBackIv;
    this.commonTitleTv = commonTitleTv;
    this.editBgView = editBgView;
    this.editText = editText;
    this.newPswEdt = newPswEdt;
    this.newPswEnsureEdt = newPswEnsureEdt;
    this.okButton = okButton;
    this.passwordTipTv = passwordTipTv;
    this.sendVerifyTv = sendVerifyTv;
    this.verifyAlertTv = verifyAlertTv;
    this.verifyTip = verifyTip;
    this.verifyTv = verifyTv;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete layout
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyModifyPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach always false and adds the root itself, so the result wraps the layout's
   * own root rather than the parent that the inflater returns when it attaches. A non-null parent
   * still lets the inflater build layout parameters that fit it, but parent must be non-null
   * whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ActivityVerifyModifyPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_modify_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout, or the cast at the end throws ClassCastException
   * after every lookup has passed; findViewById searches rootView and all its descendants, so
   * children may sit at any depth.
   */
  @NonNull
  public static ActivityVerifyModifyPswBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id is set before each lookup, so a break out of this labelled block leaves it holding the id
    // that was not found; if alert_icon exists but alert_layout does not, the block exits at the
    // second check with id equal to R.id.alert_layout.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = rootView.findViewById(id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_layout;
      LinearLayout alertLayout = rootView.findViewById(id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.common_title_back_iv;
      ImageView commonTitleBackIv = rootView.findViewById(id);
      if (commonTitleBackIv == null) {
        break missingId;
      }

      id = R.id.common_title_tv;
      TextView commonTitleTv = rootView.findViewById(id);
      if (commonTitleTv == null) {
        break missingId;
      }

      id = R.id.edit_bg_view;
      View editBgView = rootView.findViewById(id);
      if (editBgView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.new_psw_edt;
      PasswordEditText newPswEdt = rootView.findViewById(id);
      if (newPswEdt == null) {
        break missingId;
      }

      id = R.id.new_psw_ensure_edt;
      PasswordEditText newPswEnsureEdt = rootView.findViewById(id);
      if (newPswEnsureEdt == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.password_tip_tv;
      TextView passwordTipTv = rootView.findViewById(id);
      if (passwordTipTv == null) {
        break missingId;
      }

      id = R.id.send_verify_tv;
      AppCompatTextView sendVerifyTv = rootView.findViewById(id);
      if (sendVerifyTv == null) {
        break missingId;
      }

      id = R.id.verify_alert_tv;
      TextView verifyAlertTv = rootView.findViewById(id);
      if (verifyAlertTv == null) {
        break missingId;
      }

      id = R.id.verify_tip;
      TextView verifyTip = rootView.findViewById(id);
      if (verifyTip == null) {
        break missingId;
      }

      id = R.id.verify_tv;
      TextView verifyTv = rootView.findViewById(id);
      if (verifyTv == null) {
        break missingId;
      }

      return new ActivityVerifyModifyPswBinding((ConstraintLayout) rootView, alertIcon, alertLayout,
          commonTitleBackIv, commonTitleTv, editBgView, editText, newPswEdt, newPswEnsureEdt,
          okButton, passwordTipTv, sendVerifyTv, verifyAlertTv, verifyTip, verifyTv);
    }
    // getResourceName gives the full package:type/entry form, so that case is reported as a name
    // ending in ":id/alert_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
