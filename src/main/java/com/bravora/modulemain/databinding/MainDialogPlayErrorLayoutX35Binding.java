/*
 * Gives typed access to the main_dialog_play_error_layout_x35 views: a LinearLayout root holding a
 * confirm TextView, a divider View, a single tip TextView, a nested LinearLayout and a title
 * TextView. inflate produces the root and forwards it to bind, which resolves the five children by
 * id. It builds the binding only when all are present and otherwise throws with the first missing
 * id.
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

public final class MainDialogPlayErrorLayoutX35Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final View dialogDivider;

  @NonNull
  public final TextView tip1Tv;

  /**
   * Typed LinearLayout, so the view with id tips_ll must be one, or bind fails with
   * ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayout tipsLl;

  @NonNull
  public final TextView titleTv;

  private MainDialogPlayErrorLayoutX35Binding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmTv, @NonNull View dialogDivider, @NonNull TextView tip1Tv,
      @NonNull LinearLayout tipsLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.dialogDivider = dialogDivider;
    this.tip1Tv = tip1Tv;
    this.tipsLl = tipsLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogPlayErrorLayoutX35Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogPlayErrorLayoutX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView below, not the inflater, so attachToParent set to true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.main_dialog_play_error_layout_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogPlayErrorLayoutX35Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.dialog_divider;
      View dialogDivider = rootView.findViewById(id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.tip1_tv;
      TextView tip1Tv = rootView.findViewById(id);
      if (tip1Tv == null) {
        break missingId;
      }

      id = R.id.tips_ll;
      LinearLayout tipsLl = rootView.findViewById(id);
      if (tipsLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all five lookups return views. The root itself must be a LinearLayout
      // for the cast.
      return new MainDialogPlayErrorLayoutX35Binding((LinearLayout) rootView, confirmTv,
          dialogDivider, tip1Tv, tipsLl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
