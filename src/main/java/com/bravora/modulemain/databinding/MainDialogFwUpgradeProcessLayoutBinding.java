/*
 * Binds the main_dialog_fw_upgrade_process_layout layout to typed fields for an ImageView, two
 * TextViews and a LinearLayout. The LinearLayout is the root itself, not a child. inflate creates
 * the view unattached and calls bind. bind looks up the three children by id and throws on the
 * first one missing; the root is used as is, without a lookup.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogFwUpgradeProcessLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView updateFwIv;

  /**
   * Holds the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout updateFwLl;

  @NonNull
  public final TextView updateFwProcessTv;

  @NonNull
  public final TextView updateFwTv;

  private MainDialogFwUpgradeProcessLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView updateFwIv, @NonNull LinearLayout updateFwLl,
      @NonNull TextView updateFwProcessTv, @NonNull TextView updateFwTv) {
    this.rootView = rootView;
    this.updateFwIv = updateFwIv;
    this.updateFwLl = updateFwLl;
    this.updateFwProcessTv = updateFwProcessTv;
    this.updateFwTv = updateFwTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogFwUpgradeProcessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogFwUpgradeProcessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_dialog_fw_upgrade_process_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogFwUpgradeProcessLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.update_fw_iv;
      ImageView updateFwIv = rootView.findViewById(id);
      if (updateFwIv == null) {
        break missingId;
      }

      // The root layout itself is the update_fw_ll view.
      LinearLayout updateFwLl = (LinearLayout) rootView;

      // Since update_fw_ll is taken from the root rather than looked up, only these three child
      // ids can appear in the error message.
      id = R.id.update_fw_process_tv;
      TextView updateFwProcessTv = rootView.findViewById(id);
      if (updateFwProcessTv == null) {
        break missingId;
      }

      id = R.id.update_fw_tv;
      TextView updateFwTv = rootView.findViewById(id);
      if (updateFwTv == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as updateFwLl, so both fields point to
      // one view, and a non-LinearLayout root already fails at the earlier cast.
      return new MainDialogFwUpgradeProcessLayoutBinding((LinearLayout) rootView, updateFwIv,
          updateFwLl, updateFwProcessTv, updateFwTv);
    }
    // If update_fw_iv is found but update_fw_process_tv is not, id holds update_fw_process_tv, and
    // the message names it in package:id/update_fw_process_tv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
