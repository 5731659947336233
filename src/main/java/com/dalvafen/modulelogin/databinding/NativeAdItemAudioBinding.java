/*
 * Gives typed access to seven required children of the native_ad_item_audio layout under a
 * RelativeLayout root. The inflate overloads build the tree and pass its root to bind, which looks
 * up each child by ID and throws, naming the first that is absent. bind checks exactly the same
 * seven IDs, with the same view types and the same root cast, as
 * NativeAdItemInformationBinding.bind, so any root that passes one also passes the other.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class NativeAdItemAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView nativeAdCloseIv;

  @NonNull
  public final FrameLayout nativeAdContentAreaFl;

  @NonNull
  public final FrameLayout nativeAdImageAreaFl;

  @NonNull
  public final LinearLayout nativeAdLl;

  @NonNull
  public final ImageView nativeAdLogoIv;

  @NonNull
  public final TextView nativeAdTitleTv;

  /**
   * Declared as a plain View, so bind accepts a view of any class carrying v_divider, and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View vDivider;

  private NativeAdItemAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView nativeAdCloseIv, @NonNull FrameLayout nativeAdContentAreaFl,
      @NonNull FrameLayout nativeAdImageAreaFl, @NonNull LinearLayout nativeAdLl,
      @NonNull ImageView nativeAdLogoIv, @NonNull TextView nativeAdTitleTv, @NonNull View vDivider) {
    this.rootView = rootView;
    this.nativeAdCloseIv = nativeAdCloseIv;
    this.nativeAdContentAreaFl = nativeAdContentAreaFl;
    this.nativeAdImageAreaFl = nativeAdImageAreaFl;
    this.nativeAdLl = nativeAdLl;
    this.nativeAdLogoIv = nativeAdLogoIv;
    this.nativeAdTitleTv = nativeAdTitleTv;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from parent. A true
    // attachToParent then needs parent to be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.native_ad_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the missing view. If
      // native_ad_ll were absent, the close, content and image lookups would pass and the fourth
      // would break with id equal to R.id.native_ad_ll.
      id = R.id.native_ad_close_iv;
      ImageView nativeAdCloseIv = rootView.findViewById(id);
      if (nativeAdCloseIv == null) {
        break missingId;
      }

      id = R.id.native_ad_content_area_fl;
      FrameLayout nativeAdContentAreaFl = rootView.findViewById(id);
      if (nativeAdContentAreaFl == null) {
        break missingId;
      }

      id = R.id.native_ad_image_area_fl;
      FrameLayout nativeAdImageAreaFl = rootView.findViewById(id);
      if (nativeAdImageAreaFl == null) {
        break missingId;
      }

      id = R.id.native_ad_ll;
      LinearLayout nativeAdLl = rootView.findViewById(id);
      if (nativeAdLl == null) {
        break missingId;
      }

      id = R.id.native_ad_logo_iv;
      ImageView nativeAdLogoIv = rootView.findViewById(id);
      if (nativeAdLogoIv == null) {
        break missingId;
      }

      id = R.id.native_ad_title_tv;
      TextView nativeAdTitleTv = rootView.findViewById(id);
      if (nativeAdTitleTv == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new NativeAdItemAudioBinding((RelativeLayout) rootView, nativeAdCloseIv,
          nativeAdContentAreaFl, nativeAdImageAreaFl, nativeAdLl, nativeAdLogoIv, nativeAdTitleTv,
          vDivider);
    }
    // This point is reached only through a break. The integer ID becomes its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
