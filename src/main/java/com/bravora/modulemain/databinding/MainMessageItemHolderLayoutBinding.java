/*
 * Binds main_message_item_holder_layout, whose root LinearLayout is the only view it exposes.
 * Unlike the other bindings, bind performs no child lookups: it rejects a null root and wraps the
 * root cast to LinearLayout.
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

public final class MainMessageItemHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainMessageItemHolderLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMessageItemHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMessageItemHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; bind receives the layout root, not parent.
    View root = inflater.inflate(R.layout.main_message_item_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMessageItemHolderLayoutBinding bind(@NonNull View rootView) {
    // This check is needed because there are no lookups that could fail; without it, a null root
    // would produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException here.
    return new MainMessageItemHolderLayoutBinding((LinearLayout) rootView);
  }
}
