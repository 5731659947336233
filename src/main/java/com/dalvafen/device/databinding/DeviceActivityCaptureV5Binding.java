/*
 * Binds the device_activity_capture_v5 layout to typed fields. inflate creates the view tree from
 * that layout, and bind, either through inflate or called on an existing tree, finds each required
 * child by id. bind builds the holder only when all nineteen views are present and typed as
 * expected. The root must be a FrameLayout and is available through both getRoot and rootFl.
 * promptLl is bound as MaxLinearLayout rather than a plain LinearLayout, so the view under
 * R.id.prompt_ll must be that type. A missing id ends bind with a NullPointerException that names
 * the resource.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.MaxLinearLayout;
import com.bravora.commonutils.zxing.view.ViewfinderView;

public final class DeviceActivityCaptureV5Binding implements ViewBinding {
  /**
   * Same object as rootFl, since both are casts of the view given to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView albumIv;

  @NonNull
  public final LinearLayout albumLl;

  @NonNull
  public final ImageView centerPromptIv;

  @NonNull
  public final ViewfinderView finderVfv;

  @NonNull
  public final ImageView flashlightIv;

  @NonNull
  public final LinearLayout lightLl;

  @NonNull
  public final TextView lightTv;

  @NonNull
  public final TextView longTimeTipsTv;

  @NonNull
  public final TextView notFoundTv;

  @NonNull
  public final ImageView promptIv;

  /**
   * Declared as MaxLinearLayout, so code reading it gets that class's own members without a cast.
   */
  @NonNull
  public final MaxLinearLayout promptLl;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final FrameLayout rootFl;

  @NonNull
  public final ImageView scanBleIv;

  @NonNull
  public final TextView scanBleTv;

  @NonNull
  public final ImageView scanLineIv;

  @NonNull
  public final FrameLayout scanMarkFl;

  @NonNull
  public final TextView tvOnlineService;

  /**
   * Private, so every instance comes from bind, after all lookups have succeeded.
   */
  private DeviceActivityCaptureV5Binding(@NonNull FrameLayout rootView, @NonNull ImageView albumIv,
      @NonNull LinearLayout albumLl, @NonNull ImageView centerPromptIv,
      @NonNull ViewfinderView finderVfv, @NonNull ImageView flashlightIv,
      @NonNull LinearLayout lightLl, @NonNull TextView lightTv,
      @NonNull TextView longTimeTipsTv, @NonNull TextView notFoundTv,
      @NonNull ImageView promptIv, @NonNull MaxLinearLayout promptLl,
      @NonNull TextView promptTv, @NonNull FrameLayout rootFl, @NonNull ImageView scanBleIv,
      @NonNull TextView scanBleTv, @NonNull ImageView scanLineIv,
      @NonNull FrameLayout scanMarkFl, @NonNull TextView tvOnlineService) {
    this.rootView = rootView;
    this.albumIv = albumIv;
    this.albumLl = albumLl;
    this.centerPromptIv = centerPromptIv;
    this.finderVfv = finderVfv;
    this.flashlightIv = flashlightIv;
    this.lightLl = lightLl;
    this.lightTv = lightTv;
    this.longTimeTipsTv = longTimeTipsTv;
    this.notFoundTv = notFoundTv;
    this.promptIv = promptIv;
    this.promptLl = promptLl;
    this.promptTv = promptTv;
    this.rootFl = rootFl;
    this.scanBleIv = scanBleIv;
    this.scanBleTv = scanBleTv;
    this.scanLineIv = scanLineIv;
    this.scanMarkFl = scanMarkFl;
    this.tvOnlineService = tvOnlineService;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCaptureV5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the layout root with no layout params from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCaptureV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that the call returns the layout root, which bind needs. With
    // attach true, inflate would return the parent instead. The root is attached afterwards
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_activity_capture_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCaptureV5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first absent view. For
    // example, with album_iv and album_ll present but center_prompt_iv missing, id is
    // R.id.center_prompt_iv and nothing after it is searched.
    missingId: {
      id = R.id.album_iv;
      ImageView albumIv = rootView.findViewById(id);
      if (albumIv == null) {
        break missingId;
      }

      id = R.id.album_ll;
      LinearLayout albumLl = rootView.findViewById(id);
      if (albumLl == null) {
        break missingId;
      }

      id = R.id.center_prompt_iv;
      ImageView centerPromptIv = rootView.findViewById(id);
      if (centerPromptIv == null) {
        break missingId;
      }

      id = R.id.finder_vfv;
      ViewfinderView finderVfv = rootView.findViewById(id);
      if (finderVfv == null) {
        break missingId;
      }

      id = R.id.flashlight_iv;
      ImageView flashlightIv = rootView.findViewById(id);
      if (flashlightIv == null) {
        break missingId;
      }

      id = R.id.light_ll;
      LinearLayout lightLl = rootView.findViewById(id);
      if (lightLl == null) {
        break missingId;
      }

      id = R.id.light_tv;
      TextView lightTv = rootView.findViewById(id);
      if (lightTv == null) {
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
      // findViewById casts to the assigned type, so a view under this id that is not a
      // MaxLinearLayout throws ClassCastException here rather than a NullPointerException.
      MaxLinearLayout promptLl = rootView.findViewById(id);
      if (promptLl == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      // The root needs no search, and the cast throws ClassCastException if it is not a
      // FrameLayout. This happens before the remaining lookups run.
      FrameLayout rootFl = (FrameLayout) rootView;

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

      id = R.id.tv_online_service;
      TextView tvOnlineService = rootView.findViewById(id);
      if (tvOnlineService == null) {
        break missingId;
      }

      // The constructor takes many parameters of the same type in sequence, so their order here
      // must follow the constructor's or views would land in the wrong fields.
      return new DeviceActivityCaptureV5Binding((FrameLayout) rootView, albumIv, albumLl,
          centerPromptIv, finderVfv, flashlightIv, lightLl, lightTv, longTimeTipsTv, notFoundTv,
          promptIv, promptLl, promptTv, rootFl, scanBleIv, scanBleTv, scanLineIv, scanMarkFl,
          tvOnlineService);
    }
    // Only reachable by a break. getResourceName turns id into the full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
