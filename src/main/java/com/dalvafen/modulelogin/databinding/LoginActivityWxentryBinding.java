/*
 * Binds login_activity_wxentry, whose LinearLayout root has no child fields. The binding only
 * holds and returns that root.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class LoginActivityWxentryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private LoginActivityWxentryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityWxentryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityWxentryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. When attachToParent is true the root is added by hand,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.login_activity_wxentry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityWxentryBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only case reported, and the message is
    // just the parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new LoginActivityWxentryBinding((LinearLayout) rootView);
  }
}
