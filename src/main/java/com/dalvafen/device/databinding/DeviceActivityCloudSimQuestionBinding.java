/*
 * Wraps the device_activity_cloud_sim_question layout, holding three text views beside the
 * LinearLayout root. The inflate overloads produce the tree and call bind, which can also be used
 * directly on an existing tree. bind either returns a holder with every reference set or throws a
 * NullPointerException naming the first absent id.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityCloudSimQuestionBinding implements ViewBinding {
  /**
   * Held separately from the children so getRoot can return the tree's top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionTips;

  @NonNull
  public final TextView configApnTv;

  @NonNull
  public final TextView configSimTv;

  private DeviceActivityCloudSimQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionTips, @NonNull TextView configApnTv, @NonNull TextView configSimTv) {
    this.rootView = rootView;
    this.actionTips = actionTips;
    this.configApnTv = configApnTv;
    this.configSimTv = configSimTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCloudSimQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the new tree is detached until the caller adds getRoot
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCloudSimQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even with a parent; attachment follows only when the flag is true, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_cloud_sim_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCloudSimQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is action_tips, config_apn_tv, config_sim_tv. If only config_apn_tv is missing,
    // id stops at R.id.config_apn_tv and config_sim_tv is not searched.
    missingId: {
      id = R.id.action_tips;
      TextView actionTips = rootView.findViewById(id);
      if (actionTips == null) {
        break missingId;
      }

      id = R.id.config_apn_tv;
      TextView configApnTv = rootView.findViewById(id);
      if (configApnTv == null) {
        break missingId;
      }

      id = R.id.config_sim_tv;
      TextView configSimTv = rootView.findViewById(id);
      if (configSimTv == null) {
        break missingId;
      }

      // Reached only when all three text views exist; the cast requires the root to be a
      // LinearLayout.
      return new DeviceActivityCloudSimQuestionBinding((LinearLayout) rootView, actionTips,
          configApnTv, configSimTv);
    }
    // Converts the id saved at the break into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
