/*
 * Binds login_activity_splash, a FrameLayout root with a TextView and an ImageView, to typed
 * fields. Both inflate overloads hand the root to bind. Bind checks that each child exists before
 * the private constructor runs, so a returned instance has both views set.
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
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class LoginActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final ImageView splashBgIv;

  private LoginActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView skipTv,
      @NonNull ImageView splashBgIv) {
    this.rootView = rootView;
    this.skipTv = skipTv;
    this.splashBgIv = splashBgIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. The manual addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.login_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If skip_tv is found but splash_bg_iv is not, the break leaves
    // id at R.id.splash_bg_iv for the message.
    missingId: {
      id = R.id.skip_tv;
      TextView skipTv = rootView.findViewById(id);
      if (skipTv == null) {
        break missingId;
      }

      id = R.id.splash_bg_iv;
      ImageView splashBgIv = rootView.findViewById(id);
      if (splashBgIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LoginActivitySplashBinding((FrameLayout) rootView, skipTv, splashBgIv);
    }
    // Turns the ID left in id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
