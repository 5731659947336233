/*
 * Binds the cloud_day_tips_popup_window layout, whose root is a ConstraintLayout, to eight typed,
 * final child fields. Callers either inflate the layout through one of the two static inflate
 * methods or pass an already inflated tree to bind; both paths end in bind. bind resolves the
 * children in declaration order and builds the instance only when none is missing, otherwise it
 * throws with the missing id's name. It uses the same ids and types as
 * CloudDayTipsEnPopupWindowBinding, so code written against one can be mirrored on the other, but
 * the layout inflated differs.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class CloudDayTipsPopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cloudDayInfoLayout;

  @NonNull
  public final ConstraintLayout cloudDayMainLayout;

  @NonNull
  public final ImageButton cloudDayTipsClose;

  @NonNull
  public final TextView cloudDayTipsDesc;

  @NonNull
  public final TextView cloudDayTipsInfo;

  @NonNull
  public final TextView cloudDayTipsRenewal;

  /**
   * Guideline positions other views in the ConstraintLayout and is not drawn; bind still requires
   * it, so it cannot be dropped from the layout without changing bind and the constructor.
   */
  @NonNull
  public final Guideline guideV;

  @NonNull
  public final ImageView imageView2;

  private CloudDayTipsPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cloudDayInfoLayout, @NonNull ConstraintLayout cloudDayMainLayout,
      @NonNull ImageButton cloudDayTipsClose, @NonNull TextView cloudDayTipsDesc,
      @NonNull TextView cloudDayTipsInfo, @NonNull TextView cloudDayTipsRenewal,
      @NonNull Guideline guideV, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.cloudDayInfoLayout = cloudDayInfoLayout;
    this.cloudDayMainLayout = cloudDayMainLayout;
    this.cloudDayTipsClose = cloudDayTipsClose;
    this.cloudDayTipsDesc = cloudDayTipsDesc;
    this.cloudDayTipsInfo = cloudDayTipsInfo;
    this.cloudDayTipsRenewal = cloudDayTipsRenewal;
    this.guideV = guideV;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDayTipsPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDayTipsPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root; with true the inflater would
    // return parent instead, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.cloud_day_tips_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDayTipsPopupWindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Leaving the block by break skips construction and falls through to the throw; with id set
    // just before each lookup, a missing guide_v, say, yields a message ending in id/guide_v.
    missingId: {
      id = R.id.cloud_day_info_layout;
      ConstraintLayout cloudDayInfoLayout = rootView.findViewById(id);
      if (cloudDayInfoLayout == null) {
        break missingId;
      }

      id = R.id.cloud_day_main_layout;
      ConstraintLayout cloudDayMainLayout = rootView.findViewById(id);
      if (cloudDayMainLayout == null) {
        break missingId;
      }

      id = R.id.cloud_day_tips_close;
      ImageButton cloudDayTipsClose = rootView.findViewById(id);
      if (cloudDayTipsClose == null) {
        break missingId;
      }

      id = R.id.cloud_day_tips_desc;
      TextView cloudDayTipsDesc = rootView.findViewById(id);
      if (cloudDayTipsDesc == null) {
        break missingId;
      }

      id = R.id.cloud_day_tips_info;
      TextView cloudDayTipsInfo = rootView.findViewById(id);
      if (cloudDayTipsInfo == null) {
        break missingId;
      }

      id = R.id.cloud_day_tips_renewal;
      TextView cloudDayTipsRenewal = rootView.findViewById(id);
      if (cloudDayTipsRenewal == null) {
        break missingId;
      }

      id = R.id.guide_v;
      Guideline guideV = rootView.findViewById(id);
      if (guideV == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // All eight children are non-null at this point; only the root cast can still fail, with
      // ClassCastException, if the layout's root type changes.
      return new CloudDayTipsPopupWindowBinding((ConstraintLayout) rootView, cloudDayInfoLayout,
          cloudDayMainLayout, cloudDayTipsClose, cloudDayTipsDesc, cloudDayTipsInfo,
          cloudDayTipsRenewal, guideV, imageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
