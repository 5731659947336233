/*
 * Wraps the low-battery single-tip layout so callers get its root LinearLayout and its one
 * TextView as typed final fields instead of repeated lookups. inflate builds the view tree from
 * the layout resource and passes it to bind; bind can also be called directly on a tree that
 * already exists. bind checks the required child and then either builds the holder through the
 * private constructor or throws with the missing ID's resource name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainLayoutDisplayFloatLowBatterySingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because the root of the layout is this LinearLayout, so
   * bind needs no lookup for it.
   */
  @NonNull
  public final LinearLayout displayFloatLowperTipsLlSingle;

  @NonNull
  public final TextView displayFloatLowperTipsLlSingleTv;

  private MainLayoutDisplayFloatLowBatterySingleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout displayFloatLowperTipsLlSingle,
      @NonNull TextView displayFloatLowperTipsLlSingleTv) {
    this.rootView = rootView;
    this.displayFloatLowperTipsLlSingle = displayFloatLowperTipsLlSingle;
    this.displayFloatLowperTipsLlSingleTv = displayFloatLowperTipsLlSingleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutDisplayFloatLowBatterySingleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutDisplayFloatLowBatterySingleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_layout_display_float_low_battery_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutDisplayFloatLowBatterySingleBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root of the given tree is not a LinearLayout.
    LinearLayout displayFloatLowperTipsLlSingle = (LinearLayout) rootView;

    int id;
    // id is set before each lookup so that, after a break out of this block, it holds the ID that
    // was not found for the message below.
    missingId: {
      id = R.id.display_float_lowper_tips_ll_single_tv;
      TextView displayFloatLowperTipsLlSingleTv = rootView.findViewById(id);
      if (displayFloatLowperTipsLlSingleTv == null) {
        break missingId;
      }

      return new MainLayoutDisplayFloatLowBatterySingleBinding((LinearLayout) rootView,
          displayFloatLowperTipsLlSingle, displayFloatLowperTipsLlSingleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
