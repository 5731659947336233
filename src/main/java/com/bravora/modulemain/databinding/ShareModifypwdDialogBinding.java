/*
 * Wraps the share_modifypwd_dialog layout: three TextViews, an EditText and the ConstraintLayout
 * root, all held in final fields. An inflate overload inflates the layout and delegates to bind;
 * bind can also be called on a root that is already inflated. bind checks each id in turn and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding has no
 * null fields.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class ShareModifypwdDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conmitBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final EditText shareDialogPwdEt;

  @NonNull
  public final TextView title;

  private ShareModifypwdDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conmitBtn, @NonNull TextView content, @NonNull EditText shareDialogPwdEt,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.conmitBtn = conmitBtn;
    this.content = content;
    this.shareDialogPwdEt = shareDialogPwdEt;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareModifypwdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareModifypwdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here. The view is added to it just below when
    // attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.share_modifypwd_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareModifypwdDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the failing id to the code after the
    // block. For example, if title is missing, the first three views were found and the message
    // names title.
    missingId: {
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

      id = R.id.share_dialog_pwd_et;
      // The result is assigned as an EditText. A view with this id that is not an EditText makes
      // the assignment throw ClassCastException instead of reaching the missing-id path.
      EditText shareDialogPwdEt = rootView.findViewById(id);
      if (shareDialogPwdEt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ShareModifypwdDialogBinding((ConstraintLayout) rootView, conmitBtn, content,
          shareDialogPwdEt, title);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
