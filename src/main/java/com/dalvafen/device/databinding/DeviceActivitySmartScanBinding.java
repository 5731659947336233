/*
 * Holds typed references to the smart-scan screen's views: a FrameLayout root plus thirteen
 * children, including image views, text views, a MaxLinearLayout and a nested FrameLayout. inflate
 * creates the tree from its layout and passes it to bind. bind looks up each child by id in
 * declaration order, and the first one missing aborts with an exception naming it. Besides
 * getRoot, the root is exposed again as the public scanRoot field, so both give the same
 * FrameLayout instance. Fields are final and set once in the private constructor, so a binding
 * cannot be re-pointed at another tree.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.MaxLinearLayout;

public final class DeviceActivitySmartScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView albumIv;

  @NonNull
  public final ImageView centerPromptIv;

  @NonNull
  public final ImageView flashLightIv;

  @NonNull
  public final TextView longTimeTipsTv;

  @NonNull
  public final TextView notFoundTv;

  @NonNull
  public final ImageView promptIv;

  @NonNull
  public final MaxLinearLayout promptLl;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final ImageView scanBleIv;

  @NonNull
  public final TextView scanBleTv;

  @NonNull
  public final ImageView scanLineIv;

  @NonNull
  public final FrameLayout scanMarkFl;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root instead of searching
   * for an id.
   */
  @NonNull
  public final FrameLayout scanRoot;

  @NonNull
  public final TextView tvOnlineService;

  /**
   * Parameter order matches the order bind collects the views in; rootView and scanRoot receive
   * the same reference.
   */
  private DeviceActivitySmartScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView albumIv,
      @NonNull ImageView centerPromptIv, @NonNull ImageView flashLightIv,
      @NonNull TextView longTimeTipsTv, @NonNull TextView notFoundTv, @NonNull ImageView promptIv,
      @NonNull MaxLinearLayout promptLl, @NonNull TextView promptTv, @NonNull ImageView scanBleIv,
      @NonNull TextView scanBleTv, @NonNull ImageView scanLineIv, @NonNull FrameLayout scanMarkFl,
      @NonNull FrameLayout scanRoot, @NonNull TextView tvOnlineService) {
    this.rootView = rootView;
    this.albumIv = albumIv;
    this.centerPromptIv = centerPromptIv;
    this.flashLightIv = flashLightIv;
    this.longTimeTipsTv = longTimeTipsTv;
    this.notFoundTv = notFoundTv;
    this.promptIv = promptIv;
    this.promptLl = promptLl;
    this.promptTv = promptTv;
    this.scanBleIv = scanBleIv;
    this.scanBleTv = scanBleTv;
    this.scanLineIv = scanLineIv;
    this.scanMarkFl = scanMarkFl;
    this.scanRoot = scanRoot;
    this.tvOnlineService = tvOnlineService;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivitySmartScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivitySmartScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens in the addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_smart_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivitySmartScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Each lookup searches the root and its descendants. The first null stops the block with id
      // left at that view's identifier.
      id = R.id.album_iv;
      ImageView albumIv = rootView.findViewById(id);
      if (albumIv == null) {
        break missingId;
      }

      id = R.id.center_prompt_iv;
      ImageView centerPromptIv = rootView.findViewById(id);
      if (centerPromptIv == null) {
        break missingId;
      }

      id = R.id.flash_light_iv;
      ImageView flashLightIv = rootView.findViewById(id);
      if (flashLightIv == null) {
        break missingId;
      }

      id = R.id.long_time_tips_tv;
      TextView longTimeTipsTv = rootView.findViewById(id);
      if (longTimeTipsTv == null) {
        break missingId;
      }

      id = R.id.not_found_tv;
      TextView notFoundTv = rootView.findViewById(id);
      if (notFoundTv == null) {
        break missingId;
      }

      id = R.id.prompt_iv;
      ImageView promptIv = rootView.findViewById(id);
      if (promptIv == null) {
        break missingId;
      }

      id = R.id.prompt_ll;
      MaxLinearLayout promptLl = rootView.findViewById(id);
      if (promptLl == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.scan_ble_iv;
      ImageView scanBleIv = rootView.findViewById(id);
      if (scanBleIv == null) {
        break missingId;
      }

      id = R.id.scan_ble_tv;
      TextView scanBleTv = rootView.findViewById(id);
      if (scanBleTv == null) {
        break missingId;
      }

      id = R.id.scan_line_iv;
      ImageView scanLineIv = rootView.findViewById(id);
      if (scanLineIv == null) {
        break missingId;
      }

      id = R.id.scan_mark_fl;
      FrameLayout scanMarkFl = rootView.findViewById(id);
      if (scanMarkFl == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root itself. The cast throws
      // ClassCastException if the layout root is not a FrameLayout, before the last child is
      // checked.
      FrameLayout scanRoot = (FrameLayout) rootView;

      // Still checked after the root cast, so a tree lacking only this view fails with its name in
      // the message.
      id = R.id.tv_online_service;
      TextView tvOnlineService = rootView.findViewById(id);
      if (tvOnlineService == null) {
        break missingId;
      }

      return new DeviceActivitySmartScanBinding((FrameLayout) rootView, albumIv, centerPromptIv,
          flashLightIv, longTimeTipsTv, notFoundTv, promptIv, promptLl, promptTv, scanBleIv,
          scanBleTv, scanLineIv, scanMarkFl, scanRoot, tvOnlineService);
    }
    // Reached only through a break, so id holds the last identifier assigned, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
