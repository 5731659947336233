/*
 * Binds the activity_modify_password layout under a ConstraintLayout root: a title back icon, a
 * title text, three PasswordEditText fields, an ok TextView and two tip TextViews. inflate creates
 * the root without attaching it, adds it to parent when asked, and passes it to bind. bind looks
 * up the eight ids in a fixed order and keeps the current id in a local. On the first miss it
 * leaves the labeled block and throws a NullPointerException naming that resource; otherwise it
 * builds the holder from every view.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.PasswordEditText;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonTitleBackIv;

  @NonNull
  public final TextView commonTitleTv;

  @NonNull
  public final PasswordEditText newPswEdt;

  @NonNull
  public final PasswordEditText newPswEnsureEdt;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final PasswordEditText oldPswEdt;

  @NonNull
  public final TextView passwordTipTv;

  @NonNull
  public final TextView verifyTipTv;

  /**
   * Only bind calls this, and only after each of the eight lookups has returned a view, so no
   * field is ever null.
   */
  private ActivityModifyPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonTitleBackIv, @NonNull TextView commonTitleTv,
      @NonNull PasswordEditText newPswEdt, @NonNull PasswordEditText newPswEnsureEdt,
      @NonNull TextView okButton, @NonNull PasswordEditText oldPswEdt,
      @NonNull TextView passwordTipTv, @NonNull TextView verifyTipTv) {
    this.rootView = rootView;
    this.commonTitleBackIv = commonTitleBackIv;
    this.commonTitleTv = commonTitleTv;
    this.newPswEdt = newPswEdt;
    this.newPswEnsureEdt = newPswEnsureEdt;
    this.okButton = okButton;
    this.oldPswEdt = oldPswEdt;
    this.passwordTipTv = passwordTipTv;
    this.verifyTipTv = verifyTipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which is then added to parent by
    // hand. This requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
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

      // Each lookup result is cast to its declared type, which is TextView for okButton. A view of
      // an unrelated class under this id raises ClassCastException rather than the missing-view
      // exception.
      id = R.id.ok_button;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.old_psw_edt;
      PasswordEditText oldPswEdt = rootView.findViewById(id);
      if (oldPswEdt == null) {
        break missingId;
      }

      id = R.id.password_tip_tv;
      TextView passwordTipTv = rootView.findViewById(id);
      if (passwordTipTv == null) {
        break missingId;
      }

      id = R.id.verify_tip_tv;
      TextView verifyTipTv = rootView.findViewById(id);
      if (verifyTipTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root element must be that class or a
      // subclass.
      return new ActivityModifyPasswordBinding((ConstraintLayout) rootView, commonTitleBackIv,
          commonTitleTv, newPswEdt, newPswEnsureEdt, okButton, oldPswEdt, passwordTipTv,
          verifyTipTv);
    }
    // This is reached only by a break, with id set to the first missing view. For example, if
    // old_psw_edt is absent, every id before it was found and the message names old_psw_edt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
