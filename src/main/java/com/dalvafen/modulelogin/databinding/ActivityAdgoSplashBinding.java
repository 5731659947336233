/*
 * Binds the activity_adgo_splash layout to its ConstraintLayout root and the ImageView
 * iv_admod_tip. inflate creates the view tree and hands it to bind, which checks that the
 * ImageView exists before building the object.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ActivityAdgoSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdmodTip;

  private ActivityAdgoSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdmodTip) {
    this.rootView = rootView;
    this.ivAdmodTip = ivAdmodTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdgoSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdgoSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater. The root is added to parent by hand
    // below, so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_adgo_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdgoSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_admod_tip;
      ImageView ivAdmodTip = rootView.findViewById(id);
      if (ivAdmodTip == null) {
        break missingId;
      }

      return new ActivityAdgoSplashBinding((ConstraintLayout) rootView, ivAdmodTip);
    }
    // This is reached only after a break, with id still set to iv_admod_tip, and the full resource
    // name of that id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
