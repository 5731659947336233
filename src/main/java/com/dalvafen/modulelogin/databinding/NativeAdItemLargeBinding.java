/*
 * Gives typed access to seven required children of the native_ad_item_large layout under a
 * RelativeLayout root. The inflate overloads build the tree and pass its root to bind, which
 * resolves each child by ID and throws at the first one missing. It shares five IDs with
 * NativeAdItemAudioBinding, but checks native_ad_from_tv and native_ad_install_tv instead of
 * native_ad_content_area_fl and v_divider. A root built for that layout therefore fails here
 * unless it also carries these two IDs.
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

public final class NativeAdItemLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView nativeAdCloseIv;

  /**
   * This field and nativeAdInstallTv exist only in this binding among the package's native-ad
   * bindings; the other five IDs recur in the audio and information bindings.
   */
  @NonNull
  public final TextView nativeAdFromTv;

  @NonNull
  public final FrameLayout nativeAdImageAreaFl;

  @NonNull
  public final TextView nativeAdInstallTv;

  @NonNull
  public final LinearLayout nativeAdLl;

  @NonNull
  public final ImageView nativeAdLogoIv;

  @NonNull
  public final TextView nativeAdTitleTv;

  private NativeAdItemLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView nativeAdCloseIv, @NonNull TextView nativeAdFromTv,
      @NonNull FrameLayout nativeAdImageAreaFl, @NonNull TextView nativeAdInstallTv,
      @NonNull LinearLayout nativeAdLl, @NonNull ImageView nativeAdLogoIv,
      @NonNull TextView nativeAdTitleTv) {
    this.rootView = rootView;
    this.nativeAdCloseIv = nativeAdCloseIv;
    this.nativeAdFromTv = nativeAdFromTv;
    this.nativeAdImageAreaFl = nativeAdImageAreaFl;
    this.nativeAdInstallTv = nativeAdInstallTv;
    this.nativeAdLl = nativeAdLl;
    this.nativeAdLogoIv = nativeAdLogoIv;
    this.nativeAdTitleTv = nativeAdTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. A true attachToParent needs a non-null parent, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.native_ad_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it names the missing view. A root with
      // everything except native_ad_from_tv breaks at the second step, with id equal to
      // R.id.native_ad_from_tv.
      id = R.id.native_ad_close_iv;
      ImageView nativeAdCloseIv = rootView.findViewById(id);
      if (nativeAdCloseIv == null) {
        break missingId;
      }

      id = R.id.native_ad_from_tv;
      TextView nativeAdFromTv = rootView.findViewById(id);
      if (nativeAdFromTv == null) {
        break missingId;
      }

      id = R.id.native_ad_image_area_fl;
      FrameLayout nativeAdImageAreaFl = rootView.findViewById(id);
      if (nativeAdImageAreaFl == null) {
        break missingId;
      }

      id = R.id.native_ad_install_tv;
      TextView nativeAdInstallTv = rootView.findViewById(id);
      if (nativeAdInstallTv == null) {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new NativeAdItemLargeBinding((RelativeLayout) rootView, nativeAdCloseIv, nativeAdFromTv,
          nativeAdImageAreaFl, nativeAdInstallTv, nativeAdLl, nativeAdLogoIv, nativeAdTitleTv);
    }
    // Reached only through a break. getResourceName turns the integer ID into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
