/*
 * Binds the sim_card_apn_spinner_item layout, a ConstraintLayout root holding one CheckedTextView.
 * inflate creates the root and calls bind, which wraps the root and its single child and throws if
 * the child id is not found.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class SimCardApnSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the same ConstraintLayout as the private root, giving public access to it. It is
   * taken by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout simCardApnRootCl;

  @NonNull
  public final CheckedTextView simCardApnSpinnerItemInfo;

  private SimCardApnSpinnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout simCardApnRootCl,
      @NonNull CheckedTextView simCardApnSpinnerItemInfo) {
    this.rootView = rootView;
    this.simCardApnRootCl = simCardApnRootCl;
    this.simCardApnSpinnerItemInfo = simCardApnSpinnerItemInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimCardApnSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimCardApnSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation, so parent only shapes layout params. With attachToParent
    // true the view is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sim_card_apn_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimCardApnSpinnerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before id is ever assigned and throws ClassCastException if the root is not
      // a ConstraintLayout. Only the child lookup below can reach the break.
      ConstraintLayout simCardApnRootCl = (ConstraintLayout) rootView;

      id = R.id.sim_card_apn_spinner_item_info;
      CheckedTextView simCardApnSpinnerItemInfo = rootView.findViewById(id);
      if (simCardApnSpinnerItemInfo == null) {
        break missingId;
      }

      return new SimCardApnSpinnerItemBinding((ConstraintLayout) rootView, simCardApnRootCl,
          simCardApnSpinnerItemInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
