/*
 * Binds a LinearLayout-rooted item that exposes no children, only the root through getRoot;
 * inflate creates the view and bind wraps whatever view it receives.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemSettingTipsT1LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainItemSettingTipsT1LayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSettingTipsT1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingTipsT1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_setting_tips_t1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSettingTipsT1LayoutBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no ids to look up: a null root is rejected here
    // by name. A non-null root that is not a LinearLayout throws ClassCastException at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainItemSettingTipsT1LayoutBinding((LinearLayout) rootView);
  }
}
