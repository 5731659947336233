/*
 * Gives typed access to seven required children of the native_ad_item_information layout under a
 * RelativeLayout root. The inflate overloads build the tree from that layout and pass its root to
 * bind, which finds each child by ID and throws, naming the first that is absent. The IDs, view
 * types, check order and root cast match NativeAdItemAudioBinding exactly; only the inflated
 * layout differs, so bind by itself cannot tell which of the two layouts a root came from.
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

public final class NativeAdItemInformationBinding implements ViewBinding {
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
   * Declared as a plain View, so a view of any class with ID v_divider satisfies bind.
   */
  @NonNull
  public final View vDivider;

  private NativeAdItemInformationBinding(@NonNull RelativeLayout rootView,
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
  public static NativeAdItemInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to parent. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.native_ad_item_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemInformationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each ID goes into id before its lookup, so that a break leaves id on the missing view. If
      // both native_ad_logo_iv and v_divider were absent, only native_ad_logo_iv would be
      // reported.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException rather than a
      // missing-view error.
      return new NativeAdItemInformationBinding((RelativeLayout) rootView, nativeAdCloseIv,
          nativeAdContentAreaFl, nativeAdImageAreaFl, nativeAdLl, nativeAdLogoIv, nativeAdTitleTv,
          vDivider);
    }
    // Reached only through a break. The integer ID is turned into its full resource name so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
