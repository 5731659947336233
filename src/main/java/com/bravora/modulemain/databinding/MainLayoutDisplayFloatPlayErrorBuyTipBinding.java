/*
 * Binds the play-error buy-tip layout, which has a root LinearLayout and three TextViews (tips,
 * description and title), to final fields. inflate builds the tree and calls bind, and bind
 * verifies each TextView by ID before constructing the holder. A missing view ends binding with a
 * NullPointerException carrying that view's resource name, so no partly filled instance is ever
 * returned.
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

public final class MainLayoutDisplayFloatPlayErrorBuyTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, reached by casting the root in bind.
   */
  @NonNull
  public final LinearLayout displayFloatPlayErrorBuyTipsLl;

  @NonNull
  public final TextView displayFloatPlayErrorBuyTipsTv;

  @NonNull
  public final TextView displayFloatPlayErrorDescriptionTv;

  @NonNull
  public final TextView displayFloatPlayErrorTitleTv;

  private MainLayoutDisplayFloatPlayErrorBuyTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout displayFloatPlayErrorBuyTipsLl,
      @NonNull TextView displayFloatPlayErrorBuyTipsTv,
      @NonNull TextView displayFloatPlayErrorDescriptionTv,
      @NonNull TextView displayFloatPlayErrorTitleTv) {
    this.rootView = rootView;
    this.displayFloatPlayErrorBuyTipsLl = displayFloatPlayErrorBuyTipsLl;
    this.displayFloatPlayErrorBuyTipsTv = displayFloatPlayErrorBuyTipsTv;
    this.displayFloatPlayErrorDescriptionTv = displayFloatPlayErrorDescriptionTv;
    this.displayFloatPlayErrorTitleTv = displayFloatPlayErrorTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayErrorBuyTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This creates a detached tree whose root has no parent layout params, so the caller must
    // supply them when adding the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayErrorBuyTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided below rather than by the inflater, which keeps the same path for both
    // values of attachToParent.
    View root = inflater.inflate(R.layout.main_layout_display_float_play_error_buy_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutDisplayFloatPlayErrorBuyTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the first ID assignment, so a root of the wrong type throws
      // ClassCastException before any child is checked.
      LinearLayout displayFloatPlayErrorBuyTipsLl = (LinearLayout) rootView;

      // The order is tips, then description, then title. If description and title are both absent,
      // only display_float_play_error_description_tv is reported.
      id = R.id.display_float_play_error_buy_tips_tv;
      TextView displayFloatPlayErrorBuyTipsTv = rootView.findViewById(id);
      if (displayFloatPlayErrorBuyTipsTv == null) {
        break missingId;
      }

      id = R.id.display_float_play_error_description_tv;
      TextView displayFloatPlayErrorDescriptionTv = rootView.findViewById(id);
      if (displayFloatPlayErrorDescriptionTv == null) {
        break missingId;
      }

      id = R.id.display_float_play_error_title_tv;
      TextView displayFloatPlayErrorTitleTv = rootView.findViewById(id);
      if (displayFloatPlayErrorTitleTv == null) {
        break missingId;
      }

      return new MainLayoutDisplayFloatPlayErrorBuyTipBinding((LinearLayout) rootView,
          displayFloatPlayErrorBuyTipsLl, displayFloatPlayErrorBuyTipsTv,
          displayFloatPlayErrorDescriptionTv, displayFloatPlayErrorTitleTv);
    }
    // Every break happens after an assignment to id, so the ID passed to getResourceName always
    // refers to a real lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
