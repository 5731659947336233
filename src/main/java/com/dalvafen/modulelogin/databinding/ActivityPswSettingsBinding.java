/*
 * Wraps the activity_psw_settings layout so callers reach its nine child views through typed final
 * fields. Both inflate overloads end in bind, which looks up every view under the root and is the
 * only caller of the private constructor, so a binding exists only when all views were found. A
 * missing view aborts with a NullPointerException that names its resource.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.JALoginEditText;

public final class ActivityPswSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonTitleBackIv;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final JALoginEditText pswEdt;

  @NonNull
  public final JALoginEditText pswEnsureEdt;

  @NonNull
  public final FrameLayout resultLayout;

  @NonNull
  public final TextView resultView;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final JALoginEditText verifyCodeEdt;

  private ActivityPswSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonTitleBackIv, @NonNull AppCompatTextView okButton,
      @NonNull JALoginEditText pswEdt, @NonNull JALoginEditText pswEnsureEdt,
      @NonNull FrameLayout resultLayout, @NonNull TextView resultView,
      @NonNull TextView subTitleTv, @NonNull TextView titleTv,
      @NonNull JALoginEditText verifyCodeEdt) {
    // Called only from bind after every lookup returned non-null, so each field stays non-null for
    // the life of the binding.
    this.rootView = rootView;
    this.commonTitleBackIv = commonTitleBackIv;
    this.okButton = okButton;
    this.pswEdt = pswEdt;
    this.pswEnsureEdt = pswEnsureEdt;
    this.resultLayout = resultLayout;
    this.resultView = resultView;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.verifyCodeEdt = verifyCodeEdt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPswSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached and the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPswSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here because attaching would make inflate return parent instead of the root,
    // so the view is added by hand. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_psw_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPswSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out with id still holding the ID that failed, which skips the
    // constructor. If ok_button and title_tv were both absent, id would stop at ok_button because
    // it is checked first.
    missingId: {
      id = R.id.common_title_back_iv;
      ImageView commonTitleBackIv = (ImageView) rootView.findViewById(id);
      if (commonTitleBackIv == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AppCompatTextView okButton = (AppCompatTextView) rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.psw_edt;
      JALoginEditText pswEdt = (JALoginEditText) rootView.findViewById(id);
      if (pswEdt == null) {
        break missingId;
      }

      id = R.id.psw_ensure_edt;
      JALoginEditText pswEnsureEdt = (JALoginEditText) rootView.findViewById(id);
      if (pswEnsureEdt == null) {
        break missingId;
      }

      id = R.id.result_layout;
      FrameLayout resultLayout = (FrameLayout) rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.result_view;
      TextView resultView = (TextView) rootView.findViewById(id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = (TextView) rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.verify_code_edt;
      JALoginEditText verifyCodeEdt = (JALoginEditText) rootView.findViewById(id);
      if (verifyCodeEdt == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, just as each child
      // cast does for a view of another type.
      return new ActivityPswSettingsBinding((ConstraintLayout) rootView, commonTitleBackIv,
          okButton, pswEdt, pswEnsureEdt, resultLayout, resultView, subTitleTv, titleTv,
          verifyCodeEdt);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
