/*
 * View binding for the main_dialog_active_panel layout, whose root is a FrameLayout, exposing
 * fourteen child views as public final fields. Both inflate overloads end in bind. bind looks each
 * view up by id in a fixed order, then either builds the binding with all of them or throws,
 * naming the first id not found. Because the fields are final, the views a binding holds cannot
 * change after bind returns.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

/**
 * Binding for main_dialog_active_panel. rootFl sits in a FrameLayout and guideDeviceNameTv in the
 * RelativeLayout guideRl, as ActivePanelDialog casts their layout parameters.
 */
public final class MainDialogActivePanelBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot; rootFl is a separate field that is filled
   * through findViewById.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activeInfoLl;

  @NonNull
  public final ImageView closeIv;

  /**
   * Paired on screen with cloudDaysTv; its range and progress are set by the code using this
   * binding, not here.
   */
  @NonNull
  public final ProgressBar cloudDaysPb;

  @NonNull
  public final TextView cloudDaysTv;

  @NonNull
  public final TextView cloudStorageBenefitsDetailsTv;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView guideConfirmTv;

  @NonNull
  public final TextView guideDeviceNameTv;

  @NonNull
  public final RelativeLayout guideRl;

  @NonNull
  public final Button receiveCloudBtn;

  /**
   * Looked up by the id root_fl; findViewById also checks the view it is called on, so this is
   * whichever view in the tree, the root included, carries that id.
   */
  @NonNull
  public final FrameLayout rootFl;

  /**
   * An androidx NestedScrollView, which can take part in nested scrolling with its parents and
   * children.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Button upgradeCloudBtn;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private MainDialogActivePanelBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activeInfoLl, @NonNull ImageView closeIv,
      @NonNull ProgressBar cloudDaysPb, @NonNull TextView cloudDaysTv,
      @NonNull TextView cloudStorageBenefitsDetailsTv, @NonNull TextView deviceNameTv,
      @NonNull TextView guideConfirmTv, @NonNull TextView guideDeviceNameTv,
      @NonNull RelativeLayout guideRl, @NonNull Button receiveCloudBtn, @NonNull FrameLayout rootFl,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleTv,
      @NonNull Button upgradeCloudBtn) {
    this.rootView = rootView;
    this.activeInfoLl = activeInfoLl;
    this.closeIv = closeIv;
    this.cloudDaysPb = cloudDaysPb;
    this.cloudDaysTv = cloudDaysTv;
    this.cloudStorageBenefitsDetailsTv = cloudStorageBenefitsDetailsTv;
    this.deviceNameTv = deviceNameTv;
    this.guideConfirmTv = guideConfirmTv;
    this.guideDeviceNameTv = guideDeviceNameTv;
    this.guideRl = guideRl;
    this.receiveCloudBtn = receiveCloudBtn;
    this.rootFl = rootFl;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
    this.upgradeCloudBtn = upgradeCloudBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogActivePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogActivePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself, so the panel root is the view returned; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.main_dialog_active_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogActivePanelBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup sets id first, so a break leaves id naming the view that was
    // absent.
    missingId: {
      // Lookups run in alphabetical order of id, and the first missing one is reported: if both
      // close_iv and title_tv are absent, the exception names close_iv.
      id = R.id.active_info_ll;
      LinearLayout activeInfoLl = rootView.findViewById(id);
      if (activeInfoLl == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.cloud_days_pb;
      ProgressBar cloudDaysPb = rootView.findViewById(id);
      if (cloudDaysPb == null) {
        break missingId;
      }

      id = R.id.cloud_days_tv;
      TextView cloudDaysTv = rootView.findViewById(id);
      if (cloudDaysTv == null) {
        break missingId;
      }

      id = R.id.cloud_storage_benefits_details_tv;
      TextView cloudStorageBenefitsDetailsTv = rootView.findViewById(id);
      if (cloudStorageBenefitsDetailsTv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.guide_confirm_tv;
      TextView guideConfirmTv = rootView.findViewById(id);
      if (guideConfirmTv == null) {
        break missingId;
      }

      id = R.id.guide_device_name_tv;
      TextView guideDeviceNameTv = rootView.findViewById(id);
      if (guideDeviceNameTv == null) {
        break missingId;
      }

      id = R.id.guide_rl;
      RelativeLayout guideRl = rootView.findViewById(id);
      if (guideRl == null) {
        break missingId;
      }

      id = R.id.receive_cloud_btn;
      Button receiveCloudBtn = rootView.findViewById(id);
      if (receiveCloudBtn == null) {
        break missingId;
      }

      id = R.id.root_fl;
      FrameLayout rootFl = rootView.findViewById(id);
      if (rootFl == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.upgrade_cloud_btn;
      Button upgradeCloudBtn = rootView.findViewById(id);
      if (upgradeCloudBtn == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; a view of another type throws
      // ClassCastException after all fourteen lookups have passed.
      return new MainDialogActivePanelBinding((FrameLayout) rootView, activeInfoLl, closeIv,
          cloudDaysPb, cloudDaysTv, cloudStorageBenefitsDetailsTv, deviceNameTv, guideConfirmTv,
          guideDeviceNameTv, guideRl, receiveCloudBtn, rootFl, scrollView, titleTv, upgradeCloudBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
