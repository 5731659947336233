/*
 * Wraps the view_thirdparty_login_more layout, where the root view is the whole layout. inflate
 * creates it and passes it to bind, which casts that root to CheckBox without any ID lookup. The
 * binding's root and loginAccountCb are thus always one and the same CheckBox.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ViewThirdpartyLoginMoreBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox loginAccountCb;

  private ViewThirdpartyLoginMoreBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox loginAccountCb) {
    this.rootView = rootView;
    this.loginAccountCb = loginAccountCb;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThirdpartyLoginMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the CheckBox is returned unattached
    // and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThirdpartyLoginMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToRoot false it returns the CheckBox itself,
    // which bind then casts.
    View root = inflater.inflate(R.layout.view_thirdparty_login_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThirdpartyLoginMoreBinding bind(@NonNull View rootView) {
    // This check is the only guard against a null argument, because no findViewById call follows
    // that could report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast throw ClassCastException, so bind accepts only a
    // CheckBox.
    CheckBox loginAccountCb = (CheckBox) rootView;

    return new ViewThirdpartyLoginMoreBinding((CheckBox) rootView, loginAccountCb);
  }
}
