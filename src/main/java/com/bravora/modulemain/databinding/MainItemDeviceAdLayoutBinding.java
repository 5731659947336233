/*
 * Binds the main_item_device_ad_layout layout: a LinearLayout root that holds a dots container and
 * a JAViewPager. Inflating passes the new root to bind, which requires both children and throws
 * with the id of the first one missing. The binding keeps the root twice, as rootView and as
 * itemBgLl, next to the two children.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JAViewPager;
import com.bravora.modulemain.R;

public final class MainItemDeviceAdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, because it comes from the root cast and not from a lookup.
   */
  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final JAViewPager viewPager;

  private MainItemDeviceAdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull LinearLayout llDots,
      @NonNull JAViewPager viewPager) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.llDots = llDots;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemDeviceAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached binding: no parent, no attaching and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemDeviceAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with false so that layout params match the parent without attaching
    // there. The addView below attaches only on request.
    View root = inflater.inflate(R.layout.main_item_device_ad_layout, parent, false);
    // With attachToParent set, a null parent causes a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemDeviceAdLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, ahead of the lookups.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      // ll_dots is checked first, so if both children are missing the exception names ll_dots.
      id = R.id.ll_dots;
      LinearLayout llDots = rootView.findViewById(id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.view_pager;
      JAViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainItemDeviceAdLayoutBinding((LinearLayout) rootView, itemBgLl, llDots,
          viewPager);
    }
    // id holds whichever lookup failed last before the break, either ll_dots or view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
