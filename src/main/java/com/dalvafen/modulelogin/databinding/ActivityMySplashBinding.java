/*
 * Binds the splash layout, whose FrameLayout root holds a skip text and a background image, to
 * typed fields. inflate builds the layout and passes its root to bind, which finds both children
 * by id and throws a NullPointerException naming the first one absent.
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

public final class ActivityMySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final ImageView splashBgIv;

  private ActivityMySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView skipTv,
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
  public static ActivityMySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // skip_tv is checked before splash_bg_iv, so if both are absent the error names skip_tv.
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

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException after both lookups pass.
      return new ActivityMySplashBinding((FrameLayout) rootView, skipTv, splashBgIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
