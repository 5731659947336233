/*
 * Binds the activity_verify_cancellation layout under a ConstraintLayout root: a back ImageView,
 * three TextViews, an AppCompatTextView, a plain View, an EditText and a Button. inflate produces
 * an unattached root, attaches it when asked, and hands it to bind. bind tries the eight ids in
 * order and keeps the last one tried in id. It either builds the holder from all the views or, at
 * the first miss, throws a NullPointerException naming that resource.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class ActivityVerifyCancellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final AppCompatTextView sendVerifyTv;

  @NonNull
  public final TextView verifyTip;

  @NonNull
  public final TextView verifyTv;

  /**
   * This is called only from bind once every lookup has succeeded, so all eight public fields are
   * non-null for the life of the holder.
   */
  private ActivityVerifyCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonTitleBackIv, @NonNull TextView commonTitleTv,
      @NonNull View editBgView, @NonNull EditText editText, @NonNull Button okButton,
      @NonNull AppCompatTextView sendVerifyTv, @NonNull TextView verifyTip,
      @NonNull TextView verifyTv) {
    this.rootView = rootView;
    this.commonTitleBackIv = commonTitleBackIv;
    this.commonTitleTv = commonTitleTv;
    this.editBgView = editBgView;
    this.editText = editText;
    this.okButton = okButton;
    this.sendVerifyTv = sendVerifyTv;
    this.verifyTip = verifyTip;
    this.verifyTv = verifyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the returned view is the layout root. parent must be non-null when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_verify_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCancellationBinding bind(@NonNull View rootView) {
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

      id = R.id.send_verify_tv;
      // The field is declared as AppCompatTextView, so the view under send_verify_tv must be that
      // class or a subclass, or the cast throws ClassCastException.
      AppCompatTextView sendVerifyTv = rootView.findViewById(id);
      if (sendVerifyTv == null) {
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

      // Casting the root to ConstraintLayout ties this holder to layouts whose root is that class.
      return new ActivityVerifyCancellationBinding((ConstraintLayout) rootView, commonTitleBackIv,
          commonTitleTv, editBgView, editText, okButton, sendVerifyTv, verifyTip, verifyTv);
    }
    // This is reached only through a break. For example, if send_verify_tv is the first missing
    // id, the message names it and the later verify_tip and verify_tv are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
