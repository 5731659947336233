/*
 * Binds the activity_head_gallery layout, whose FrameLayout root holds a GalleryViewPager, a page
 * TextView and a close ImageView, to final typed fields. inflate builds the tree and delegates to
 * bind, which finds the three children in order and either constructs the binding or throws naming
 * the first missing ID.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.widget.GalleryViewPager;
import com.bravora.modulemain.R;

public final class ActivityHeadGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GalleryViewPager galleryVp;

  @NonNull
  public final TextView pageTv;

  @NonNull
  public final ImageView windowCloseIv;

  private ActivityHeadGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull GalleryViewPager galleryVp, @NonNull TextView pageTv,
      @NonNull ImageView windowCloseIv) {
    this.rootView = rootView;
    this.galleryVp = galleryVp;
    this.pageTv = pageTv;
    this.windowCloseIv = windowCloseIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static ActivityHeadGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the inflater itself never attaches, so root is
   * added only once, by addView.
   */
  @NonNull
  public static ActivityHeadGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_head_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // On a break, id still holds the last ID tried: if page_tv is absent, window_close_iv is never
    // searched and page_tv is the ID reported.
    missingId: {
      id = R.id.gallery_vp;
      GalleryViewPager galleryVp = rootView.findViewById(id);
      if (galleryVp == null) {
        break missingId;
      }

      id = R.id.page_tv;
      TextView pageTv = rootView.findViewById(id);
      if (pageTv == null) {
        break missingId;
      }

      id = R.id.window_close_iv;
      ImageView windowCloseIv = rootView.findViewById(id);
      if (windowCloseIv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ActivityHeadGalleryBinding((FrameLayout) rootView, galleryVp, pageTv,
          windowCloseIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
