/*
 * Wraps the view_thirdparty_login_last layout, whose single view is itself the root. inflate
 * builds it and calls bind, which does no ID lookup and only casts the root to TextView. So
 * rootView and lastLoginTv always refer to the same TextView object.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ViewThirdpartyLoginLastBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView lastLoginTv;

  private ViewThirdpartyLoginLastBinding(@NonNull TextView rootView,
      @NonNull TextView lastLoginTv) {
    this.rootView = rootView;
    this.lastLoginTv = lastLoginTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThirdpartyLoginLastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the TextView gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThirdpartyLoginLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the TextView itself, which bind casts; parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.view_thirdparty_login_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThirdpartyLoginLastBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what rejects a null root; @NonNull on
    // the parameter is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a TextView makes this cast throw ClassCastException.
    TextView lastLoginTv = (TextView) rootView;

    return new ViewThirdpartyLoginLastBinding((TextView) rootView, lastLoginTv);
  }
}
