/*
 * Binds a layout with four required children, two LinearLayouts and two TextViews, under a
 * LinearLayout root. inflate creates the tree and passes the root to bind. bind checks the ids in
 * order ll_state_layout, status_tv, unlock_layout, unlock_tv and stops at the first one absent.
 * The exception then carries that id's resource name, so only the first missing view is reported
 * even if several are absent.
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

public final class MainActivitySimCardUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStateLayout;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final LinearLayout unlockLayout;

  @NonNull
  public final TextView unlockTv;

  private MainActivitySimCardUnlockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStateLayout, @NonNull TextView statusTv,
      @NonNull LinearLayout unlockLayout, @NonNull TextView unlockTv) {
    this.rootView = rootView;
    this.llStateLayout = llStateLayout;
    this.statusTv = statusTv;
    this.unlockLayout = unlockLayout;
    this.unlockTv = unlockTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySimCardUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySimCardUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_sim_card_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySimCardUnlockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.ll_state_layout;
      LinearLayout llStateLayout = rootView.findViewById(id);
      if (llStateLayout == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.unlock_layout;
      LinearLayout unlockLayout = rootView.findViewById(id);
      if (unlockLayout == null) {
        break missingId;
      }

      // Reaching here means the three earlier lookups all succeeded; if unlock_tv is also missing,
      // the error names unlock_tv.
      id = R.id.unlock_tv;
      TextView unlockTv = rootView.findViewById(id);
      if (unlockTv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast, or it throws ClassCastException.
      return new MainActivitySimCardUnlockBinding((LinearLayout) rootView, llStateLayout, statusTv,
          unlockLayout, unlockTv);
    }
    // getResourceName turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
