/*
 * Wraps the native_ad_item_small layout so its views can be used without repeated ID lookups. Both
 * inflate overloads build the view tree and end in bind, which searches that tree once for six
 * child views by ID and stores them, together with the RelativeLayout root, in final fields. Every
 * instance has therefore passed the same complete lookup. The object holds only these view
 * references and no other state.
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

public final class NativeAdItemSmallBinding implements ViewBinding {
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

  private NativeAdItemSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView nativeAdCloseIv, @NonNull FrameLayout nativeAdContentAreaFl,
      @NonNull FrameLayout nativeAdImageAreaFl, @NonNull LinearLayout nativeAdLl,
      @NonNull ImageView nativeAdLogoIv, @NonNull TextView nativeAdTitleTv) {
    this.rootView = rootView;
    this.nativeAdCloseIv = nativeAdCloseIv;
    this.nativeAdContentAreaFl = nativeAdContentAreaFl;
    this.nativeAdImageAreaFl = nativeAdImageAreaFl;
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
  public static NativeAdItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params for that container;
    // attachToRoot stays false, so the inflater returns the layout's own root rather than parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.native_ad_item_small, parent, false);
    if (attachToParent) {
      // Attachment is done here instead of by the inflater, which keeps the returned root the same
      // in both cases; with attachToParent true, parent must be non-null because addView is called
      // on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemSmallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // this order; e.g. if native_ad_close_iv is found but native_ad_content_area_fl is not, the
    // message names the latter and the four later lookups never run.
    missingId: {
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

      // Reached only when all six lookups returned a view; the cast requires the layout's root to
      // be a RelativeLayout and throws ClassCastException otherwise.
      return new NativeAdItemSmallBinding((RelativeLayout) rootView, nativeAdCloseIv,
          nativeAdContentAreaFl, nativeAdImageAreaFl, nativeAdLl, nativeAdLogoIv, nativeAdTitleTv);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name, so the
    // exception text shows which view is absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
