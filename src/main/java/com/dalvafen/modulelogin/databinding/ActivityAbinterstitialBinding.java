/*
 * Wraps the activity_abinterstitial layout so callers get its root LinearLayout and the
 * FrameLayout with id interstitial_bg as typed fields instead of calling findViewById themselves.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * every instance holds non-null views.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ActivityAbinterstitialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout interstitialBg;

  private ActivityAbinterstitialBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout interstitialBg) {
    this.rootView = rootView;
    this.interstitialBg = interstitialBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbinterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbinterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so a true attachToParent with a null parent fails at parent.addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_abinterstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbinterstitialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.interstitial_bg;
      FrameLayout interstitialBg = rootView.findViewById(id);
      if (interstitialBg == null) {
        break missingId;
      }

      // The root itself is cast, so bind needs the layout's root view; a view of any other type
      // throws ClassCastException here.
      return new ActivityAbinterstitialBinding((LinearLayout) rootView, interstitialBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
