/*
 * Binds the share_set_pwd_dialog layout: five TextViews under a LinearLayout root, stored in final
 * fields. The inflate overloads inflate the layout, optionally add it to parent, and delegate to
 * bind, which can also be used on an existing root. bind resolves cancel_btn, conmit_btn, content,
 * line and title in that order. On the first id it cannot find, bind throws a
 * NullPointerException, so a binding never holds a null view.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class ShareSetPwdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView conmitBtn;

  @NonNull
  public final TextView content;

  /**
   * The view with id line is typed as a TextView, so the lookup needs a TextView or subclass under
   * that id.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final TextView title;

  private ShareSetPwdDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView conmitBtn, @NonNull TextView content, @NonNull TextView line,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.conmitBtn = conmitBtn;
    this.content = content;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSetPwdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareSetPwdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the attachToParent check below does that, and it
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.share_set_pwd_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareSetPwdDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id naming that view. For example, if line is missing,
    // cancel_btn, conmit_btn and content were found and title is not looked up.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.conmit_btn;
      TextView conmitBtn = rootView.findViewById(id);
      if (conmitBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ShareSetPwdDialogBinding((LinearLayout) rootView, cancelBtn, conmitBtn, content,
          line, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
