/*
 * Wraps the activity_topon layout, whose root is a RelativeLayout, exposing six child views as
 * typed final fields, among them an ad container, a ShadowLayout and a progress bar with its text.
 * Every inflate path ends in bind, which resolves all six IDs before the private constructor runs.
 * It throws a NullPointerException naming the first one missing.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;
import com.lihang.ShadowLayout;

public final class ActivityToponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView adFreeTv;

  /**
   * bind casts to ShadowLayout, so the view with this ID must be that class or a subclass.
   */
  @NonNull
  public final ShadowLayout adFreeView;

  @NonNull
  public final LinearLayout splashLoadingLl;

  @NonNull
  public final ProgressBar splashLoadingPb;

  @NonNull
  public final TextView splashLoadingTv;

  private ActivityToponBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull TextView adFreeTv, @NonNull ShadowLayout adFreeView,
      @NonNull LinearLayout splashLoadingLl, @NonNull ProgressBar splashLoadingPb,
      @NonNull TextView splashLoadingTv) {
    // Reached only from bind, with all seven arguments already checked non-null.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adFreeTv = adFreeTv;
    this.adFreeView = adFreeView;
    this.splashLoadingLl = splashLoadingLl;
    this.splashLoadingPb = splashLoadingPb;
    this.splashLoadingTv = splashLoadingTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in this call so that inflate returns the layout root, not parent.
    // The root is then added to parent by hand when attachToParent is true, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_topon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToponBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    // On a failed lookup, break leaves id on the failing ID. With ad_free_tv and splash_loading_tv
    // both absent, ad_free_tv is reported.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_free_tv;
      TextView adFreeTv = (TextView) rootView.findViewById(id);
      if (adFreeTv == null) {
        break missingId;
      }

      id = R.id.ad_free_view;
      ShadowLayout adFreeView = (ShadowLayout) rootView.findViewById(id);
      if (adFreeView == null) {
        break missingId;
      }

      id = R.id.splash_loading_ll;
      LinearLayout splashLoadingLl = (LinearLayout) rootView.findViewById(id);
      if (splashLoadingLl == null) {
        break missingId;
      }

      id = R.id.splash_loading_pb;
      ProgressBar splashLoadingPb = (ProgressBar) rootView.findViewById(id);
      if (splashLoadingPb == null) {
        break missingId;
      }

      id = R.id.splash_loading_tv;
      TextView splashLoadingTv = (TextView) rootView.findViewById(id);
      if (splashLoadingTv == null) {
        break missingId;
      }

      // A layout root of any class other than RelativeLayout throws ClassCastException here.
      return new ActivityToponBinding((RelativeLayout) rootView, adContainer, adFreeTv, adFreeView,
          splashLoadingLl, splashLoadingPb, splashLoadingTv);
    }
    // getResourceName gives the readable name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
