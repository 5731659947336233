/*
 * Wraps the native_ad_item_small_iv_left layout. Both inflate overloads produce the view tree and
 * hand it to bind, which finds eight child views by ID below a RelativeLayout root and keeps them
 * in final fields. Six of those IDs match the ones bound for native_ad_item_small, so code written
 * against those shared field names can serve either layout. The three extra views here are
 * nativeAdBusinessTv, nativeAdLogoTv and nativeAdTitleTv beside the shared ones. An instance keeps
 * no state beyond these references.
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

/**
 * Instances come only from bind, because the constructor is private; a caller therefore never
 * holds a binding with an unset view field.
 */
public final class NativeAdItemSmallIvLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nativeAdBusinessTv;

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
  public final TextView nativeAdLogoTv;

  @NonNull
  public final TextView nativeAdTitleTv;

  private NativeAdItemSmallIvLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nativeAdBusinessTv, @NonNull ImageView nativeAdCloseIv,
      @NonNull FrameLayout nativeAdContentAreaFl, @NonNull FrameLayout nativeAdImageAreaFl,
      @NonNull LinearLayout nativeAdLl, @NonNull ImageView nativeAdLogoIv,
      @NonNull TextView nativeAdLogoTv, @NonNull TextView nativeAdTitleTv) {
    this.rootView = rootView;
    this.nativeAdBusinessTv = nativeAdBusinessTv;
    this.nativeAdCloseIv = nativeAdCloseIv;
    this.nativeAdContentAreaFl = nativeAdContentAreaFl;
    this.nativeAdImageAreaFl = nativeAdImageAreaFl;
    this.nativeAdLl = nativeAdLl;
    this.nativeAdLogoIv = nativeAdLogoIv;
    this.nativeAdLogoTv = nativeAdLogoTv;
    this.nativeAdTitleTv = nativeAdTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdItemSmallIvLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no container: no layout params are derived from a
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemSmallIvLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself; parent,
    // when non-null, only supplies the layout params that root receives.
    View root = inflater.inflate(R.layout.native_ad_item_small_iv_left, parent, false);
    if (attachToParent) {
      // This addView is the only place the root joins parent; a null parent with attachToParent
      // true reaches this call directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemSmallIvLeftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and each writes its ID to id before searching; findViewById
    // also checks the root and all descendants, so a match can sit at any depth. A break skips
    // straight past the return to the exception, carrying the ID of the first view that was not
    // found.
    missingId: {
      id = R.id.native_ad_business_tv;
      TextView nativeAdBusinessTv = rootView.findViewById(id);
      if (nativeAdBusinessTv == null) {
        break missingId;
      }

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

      id = R.id.native_ad_logo_tv;
      TextView nativeAdLogoTv = rootView.findViewById(id);
      if (nativeAdLogoTv == null) {
        break missingId;
      }

      id = R.id.native_ad_title_tv;
      TextView nativeAdTitleTv = rootView.findViewById(id);
      if (nativeAdTitleTv == null) {
        break missingId;
      }

      // Only the complete set of eight views reaches this constructor; the root must be a
      // RelativeLayout or the cast throws ClassCastException before any binding exists.
      return new NativeAdItemSmallIvLeftBinding((RelativeLayout) rootView, nativeAdBusinessTv,
          nativeAdCloseIv, nativeAdContentAreaFl, nativeAdImageAreaFl, nativeAdLl, nativeAdLogoIv,
          nativeAdLogoTv, nativeAdTitleTv);
    }
    // The message carries the resource name rather than the integer ID, e.g. the
    // package:id/native_ad_logo_tv form when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
