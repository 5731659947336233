/*
 * Binds the oversea login next-step layout, a ConstraintLayout root with five required children
 * including a JALoginEditText from this module. inflate creates the tree and passes its root to
 * bind; bind finds each child by id in order and returns a binding only if all are present,
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.JALoginEditText;

public final class ActivityOverseaLoginNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonTitleBackIv;

  /**
   * 输入框
   */
  @NonNull
  public final JALoginEditText loginEdt;

  /**
   * Typed as AppCompatTextView, so the view with id ok_button must be that class or a subclass; a
   * plain TextView there fails the generic findViewById assignment with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  private ActivityOverseaLoginNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonTitleBackIv, @NonNull JALoginEditText loginEdt,
      @NonNull AppCompatTextView okButton, @NonNull TextView tipsTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.commonTitleBackIv = commonTitleBackIv;
    this.loginEdt = loginEdt;
    this.okButton = okButton;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverseaLoginNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverseaLoginNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_oversea_login_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverseaLoginNextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If the tree lacks common_title_back_iv, the block exits at once and none of the later ids
    // are checked.
    missingId: {
      id = R.id.common_title_back_iv;
      ImageView commonTitleBackIv = rootView.findViewById(id);
      if (commonTitleBackIv == null) {
        break missingId;
      }

      id = R.id.login_edt;
      // The same type rule applies here: the found view must be a JALoginEditText for the
      // assignment to succeed.
      JALoginEditText loginEdt = rootView.findViewById(id);
      if (loginEdt == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AppCompatTextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityOverseaLoginNextBinding((ConstraintLayout) rootView, commonTitleBackIv,
          loginEdt, okButton, tipsTv, titleTv);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource name, which
    // would replace the intended NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
