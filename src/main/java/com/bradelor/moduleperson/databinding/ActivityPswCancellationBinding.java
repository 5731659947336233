/*
 * Binds the activity_psw_cancellation layout under a ConstraintLayout root: four TextViews, a back
 * ImageView, a plain View, an EditText, a Button and a CheckBox, nine children in all. Both
 * inflate overloads reach bind, which checks the ids one after another and stores each found view
 * in a local. The constructor runs only when all nine are present, so every public field is
 * non-null. The first id that is not found becomes a NullPointerException carrying its resource
 * name.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class ActivityPswCancellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountSecurityTip;

  @NonNull
  public final ImageView commonTitleBackIv;

  @NonNull
  public final TextView commonTitleTv;

  @NonNull
  public final View editBgView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Button okButton;

  @NonNull
  public final CheckBox passwordEyeCb;

  @NonNull
  public final TextView passwordTv;

  @NonNull
  public final TextView verifyTip;

  /**
   * The constructor is private, so the only way to get an instance is bind, which supplies each
   * view after checking it.
   */
  private ActivityPswCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSecurityTip, @NonNull ImageView commonTitleBackIv,
      @NonNull TextView commonTitleTv, @NonNull View editBgView, @NonNull EditText editText,
      @NonNull Button okButton, @NonNull CheckBox passwordEyeCb, @NonNull TextView passwordTv,
      @NonNull TextView verifyTip) {
    this.rootView = rootView;
    this.accountSecurityTip = accountSecurityTip;
    this.commonTitleBackIv = commonTitleBackIv;
    this.commonTitleTv = commonTitleTv;
    this.editBgView = editBgView;
    this.editText = editText;
    this.okButton = okButton;
    this.passwordEyeCb = passwordEyeCb;
    this.passwordTv = passwordTv;
    this.verifyTip = verifyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPswCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPswCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind sees its root. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_psw_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPswCancellationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.account_security_tip;
      TextView accountSecurityTip = rootView.findViewById(id);
      if (accountSecurityTip == null) {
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

      // editBgView is kept as a plain View, so any view class under edit_bg_view passes this
      // lookup.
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

      id = R.id.ok_button;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // The result is cast to CheckBox. A view of another class under this id throws
      // ClassCastException instead of the missing-view exception.
      id = R.id.password_eye_cb;
      CheckBox passwordEyeCb = rootView.findViewById(id);
      if (passwordEyeCb == null) {
        break missingId;
      }

      id = R.id.password_tv;
      TextView passwordTv = rootView.findViewById(id);
      if (passwordTv == null) {
        break missingId;
      }

      id = R.id.verify_tip;
      TextView verifyTip = rootView.findViewById(id);
      if (verifyTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityPswCancellationBinding((ConstraintLayout) rootView, accountSecurityTip,
          commonTitleBackIv, commonTitleTv, editBgView, editText, okButton, passwordEyeCb,
          passwordTv, verifyTip);
    }
    // id holds the first lookup that came back null. For example, if every view up to password_tv
    // is found and password_tv is missing, the message names password_tv even if verify_tip is
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
