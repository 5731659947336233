/*
 * Binds the two image views of R.layout.main_popup_window_ptz_adjust_layout under a LinearLayout
 * root. Instances are built only by bind, called directly or through inflate. A missing
 * ptz_adjust_dec_iv or ptz_adjust_sub_iv ends in a NullPointerException naming the first one
 * absent, with the dec view checked first.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainPopupWindowPtzAdjustLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ptzAdjustDecIv;

  @NonNull
  public final ImageView ptzAdjustSubIv;

  /**
   * Private, so callers obtain instances only through bind or inflate.
   */
  private MainPopupWindowPtzAdjustLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ptzAdjustDecIv, @NonNull ImageView ptzAdjustSubIv) {
    this.rootView = rootView;
    this.ptzAdjustDecIv = ptzAdjustDecIv;
    this.ptzAdjustSubIv = ptzAdjustSubIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPopupWindowPtzAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPopupWindowPtzAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It is attached separately afterwards, and that step
    // fails if the parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.main_popup_window_ptz_adjust_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPopupWindowPtzAdjustLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set to the id that failed.
    missingId: {
      id = R.id.ptz_adjust_dec_iv;
      ImageView ptzAdjustDecIv = rootView.findViewById(id);
      if (ptzAdjustDecIv == null) {
        break missingId;
      }

      id = R.id.ptz_adjust_sub_iv;
      ImageView ptzAdjustSubIv = rootView.findViewById(id);
      if (ptzAdjustSubIv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a LinearLayout.
      return new MainPopupWindowPtzAdjustLayoutBinding((LinearLayout) rootView, ptzAdjustDecIv,
          ptzAdjustSubIv);
    }
    // The message carries the resource name of the missing id, for example ptz_adjust_sub_iv when
    // only the second view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
