/*
 * Binds the oversea account login layout to typed fields: a ConstraintLayout root with four
 * required children, one of them a FrameLayout container. inflate builds the tree and passes its
 * root to bind, which resolves each child by id, stops at the first one missing and throws a
 * NullPointerException naming it, so a returned binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ActivityOverseaAccountLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonTitleBackIv;

  /**
   * Only the container itself is bound; views placed inside it later are not covered by this
   * binding's lookups.
   */
  @NonNull
  public final FrameLayout flOverseaAccountLogin;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  private ActivityOverseaAccountLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonTitleBackIv, @NonNull FrameLayout flOverseaAccountLogin,
      @NonNull TextView tipsTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.commonTitleBackIv = commonTitleBackIv;
    this.flOverseaAccountLogin = flOverseaAccountLogin;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverseaAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverseaAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_oversea_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverseaAccountLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The ids common_title_back_iv and title_tv also appear in other bindings of this module; each
    // bind searches only under its own rootView, so the shared names do not clash.
    missingId: {
      id = R.id.common_title_back_iv;
      ImageView commonTitleBackIv = rootView.findViewById(id);
      if (commonTitleBackIv == null) {
        break missingId;
      }

      id = R.id.fl_oversea_account_login;
      FrameLayout flOverseaAccountLogin = rootView.findViewById(id);
      if (flOverseaAccountLogin == null) {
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

      return new ActivityOverseaAccountLoginBinding((ConstraintLayout) rootView, commonTitleBackIv,
          flOverseaAccountLogin, tipsTv, titleTv);
    }
    // getResourceName expands the numeric id into package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
