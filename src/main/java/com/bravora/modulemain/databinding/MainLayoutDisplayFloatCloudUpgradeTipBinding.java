/*
 * Binds the main_layout_display_float_cloud_upgrade_tip layout, whose LinearLayout root is also
 * exposed as displayFloatCloudUpgradeTipsLl, to a field for its one required child text view. bind
 * casts the root, looks up that child and throws, naming the id, when the child is missing.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainLayoutDisplayFloatCloudUpgradeTipBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as
   * displayFloatCloudUpgradeTipsLl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout displayFloatCloudUpgradeTipsLl;

  @NonNull
  public final AppCompatTextView displayFloatGotoUpgradeTv;

  private MainLayoutDisplayFloatCloudUpgradeTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout displayFloatCloudUpgradeTipsLl,
      @NonNull AppCompatTextView displayFloatGotoUpgradeTv) {
    this.rootView = rootView;
    this.displayFloatCloudUpgradeTipsLl = displayFloatCloudUpgradeTipsLl;
    this.displayFloatGotoUpgradeTv = displayFloatGotoUpgradeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutDisplayFloatCloudUpgradeTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutDisplayFloatCloudUpgradeTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the root; the parent only supplies layout params
    // unless attaching is requested below.
    View root = inflater.inflate(R.layout.main_layout_display_float_cloud_upgrade_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutDisplayFloatCloudUpgradeTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root that is not a LinearLayout throws ClassCastException before
      // the child lookup.
      LinearLayout displayFloatCloudUpgradeTipsLl = (LinearLayout) rootView;

      // The only child lookup, so it is the only id the failure path can report.
      id = R.id.display_float_goto_upgrade_tv;
      AppCompatTextView displayFloatGotoUpgradeTv = rootView.findViewById(id);
      if (displayFloatGotoUpgradeTv == null) {
        break missingId;
      }

      return new MainLayoutDisplayFloatCloudUpgradeTipBinding((LinearLayout) rootView,
          displayFloatCloudUpgradeTipsLl, displayFloatGotoUpgradeTv);
    }
    // With one lookup, a missing display_float_goto_upgrade_tv is the only case that reaches here,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
