/*
 * View binding for the activity_banner2 layout: a LinearLayout root with one required FrameLayout,
 * nativeBannerFrame, reached through getRoot and the public field. inflate hands the new tree to
 * bind, which throws NullPointerException naming the id when the frame is absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class ActivityBanner2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout nativeBannerFrame;

  private ActivityBanner2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout nativeBannerFrame) {
    this.rootView = rootView;
    this.nativeBannerFrame = nativeBannerFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBanner2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBanner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same detached inflate followed by addView; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_banner2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBanner2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.native_banner_frame;
      FrameLayout nativeBannerFrame = rootView.findViewById(id);
      if (nativeBannerFrame == null) {
        break missingId;
      }

      return new ActivityBanner2Binding((LinearLayout) rootView, nativeBannerFrame);
    }
    // id can only hold native_banner_frame here, the single id this block checks, and
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
