/*
 * Binds the activity_banner_ad layout, giving typed access to its root LinearLayout, the
 * FrameLayout ad_container and the Button banner_load. Both inflate overloads funnel into bind,
 * which checks that each view is present before calling the private constructor, so the public
 * fields can be used without null checks.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ActivityBannerAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Button bannerLoad;

  private ActivityBannerAdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull Button bannerLoad) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerLoad = bannerLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ad_container is checked before banner_load. When both are missing, the exception names
    // ad_container, because the first null lookup ends the block with id still holding that value.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_load;
      Button bannerLoad = rootView.findViewById(id);
      if (bannerLoad == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so passing a view of another type throws
      // ClassCastException even if both children are found beneath it.
      return new ActivityBannerAdBinding((LinearLayout) rootView, adContainer, bannerLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
