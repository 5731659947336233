/*
 * Binds the cloud_day_tips_en_popup_window layout to final fields: two ConstraintLayouts, a close
 * ImageButton, three TextViews, a Guideline and an ImageView, below a ConstraintLayout root. The
 * two static inflate methods build the view tree and hand its root to bind, which finds all eight
 * children by id in a fixed order. bind throws at the first absent child; otherwise it returns an
 * instance whose fields are all non-null and never reassigned. The field set and lookup order
 * match CloudDayTipsPopupWindowBinding, but the views come from a different layout resource.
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

public final class CloudDayTipsEnPopupWindowBinding implements ViewBinding {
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
   * A Guideline is a ConstraintLayout helper that takes part in layout but draws nothing; it is
   * still a required view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideV;

  @NonNull
  public final ImageView imageView2;

  private CloudDayTipsEnPopupWindowBinding(@NonNull ConstraintLayout rootView,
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
  public static CloudDayTipsEnPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller places getRoot() wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDayTipsEnPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attachment is done by addView below,
    // so attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.cloud_day_tips_en_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDayTipsEnPopupWindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Eight lookups in field order: a missing cloud_day_tips_renewal, for example, leaves id at
    // R.id.cloud_day_tips_renewal, meaning the five views before it were found and the two after
    // it were never searched.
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

      // The root is cast only here, after every child is found; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new CloudDayTipsEnPopupWindowBinding((ConstraintLayout) rootView, cloudDayInfoLayout,
          cloudDayMainLayout, cloudDayTipsClose, cloudDayTipsDesc, cloudDayTipsInfo,
          cloudDayTipsRenewal, guideV, imageView2);
    }
    // getResourceName turns the int id back into its full package:type/entry name, so the message
    // names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
