/*
 * Wraps the viewholder_setting_bottom_bg layout, whose root is a ShadowLayout and which exposes no
 * child views. Both inflate overloads funnel into bind, which only checks and casts the root.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.lihang.ShadowLayout;

public final class ViewholderSettingBottomBgBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  private ViewholderSettingBottomBgBinding(@NonNull ShadowLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSettingBottomBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderSettingBottomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.viewholder_setting_bottom_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderSettingBottomBgBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with a null root, so null is rejected here
    // with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ShadowLayout.
    return new ViewholderSettingBottomBgBinding((ShadowLayout) rootView);
  }
}
