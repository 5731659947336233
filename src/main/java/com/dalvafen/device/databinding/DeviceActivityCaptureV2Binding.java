/*
 * Binds the device_activity_capture_v2 layout to typed fields. The inflate overloads create the
 * view tree from that layout and pass its root to bind. bind can also be called directly on a tree
 * that is already inflated. bind resolves each required child by id in a fixed order and builds
 * the holder only when all of them exist, so every public field is non-null. The root must be a
 * FrameLayout and is exposed twice, through getRoot and as rootFl. A missing id stops construction
 * with a NullPointerException that names the resource.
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
import com.bravora.commonutils.zxing.view.ViewfinderView;

public final class DeviceActivityCaptureV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView albumIv;

  @NonNull
  public final LinearLayout albumLl;

  @NonNull
  public final TextView albumTv;

  @NonNull
  public final ViewfinderView finderVfv;

  @NonNull
  public final ImageView flashlightIv;

  @NonNull
  public final LinearLayout functionBtnLl;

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

  @NonNull
  public final LinearLayout promptLl;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final FrameLayout rootFl;

  @NonNull
  public final ImageView scanLineIv;

  @NonNull
  public final FrameLayout scanMarkFl;

  /**
   * Typed only as View, so any kind of view carrying R.id.view_holder_v satisfies bind.
   */
  @NonNull
  public final View viewHolderV;

  /**
   * Private, so callers must go through bind or inflate, which guarantee that all eighteen
   * arguments are non-null.
   */
  private DeviceActivityCaptureV2Binding(@NonNull FrameLayout rootView, @NonNull ImageView albumIv,
      @NonNull LinearLayout albumLl, @NonNull TextView albumTv,
      @NonNull ViewfinderView finderVfv, @NonNull ImageView flashlightIv,
      @NonNull LinearLayout functionBtnLl, @NonNull LinearLayout lightLl,
      @NonNull TextView lightTv, @NonNull TextView longTimeTipsTv,
      @NonNull TextView notFoundTv, @NonNull ImageView promptIv,
      @NonNull LinearLayout promptLl, @NonNull TextView promptTv,
      @NonNull FrameLayout rootFl, @NonNull ImageView scanLineIv,
      @NonNull FrameLayout scanMarkFl, @NonNull View viewHolderV) {
    this.rootView = rootView;
    this.albumIv = albumIv;
    this.albumLl = albumLl;
    this.albumTv = albumTv;
    this.finderVfv = finderVfv;
    this.flashlightIv = flashlightIv;
    this.functionBtnLl = functionBtnLl;
    this.lightLl = lightLl;
    this.lightTv = lightTv;
    this.longTimeTipsTv = longTimeTipsTv;
    this.notFoundTv = notFoundTv;
    this.promptIv = promptIv;
    this.promptLl = promptLl;
    this.promptTv = promptTv;
    this.rootFl = rootFl;
    this.scanLineIv = scanLineIv;
    this.scanMarkFl = scanMarkFl;
    this.viewHolderV = viewHolderV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCaptureV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's own layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCaptureV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because inflating with attach true returns the parent rather
    // than the layout root, and bind needs the layout root. The addView call below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_capture_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCaptureV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the first absent view. For
    // example, if album_iv and album_ll are found but album_tv is missing, id is R.id.album_tv and
    // no later id is searched.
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

      id = R.id.album_tv;
      TextView albumTv = rootView.findViewById(id);
      if (albumTv == null) {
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

      id = R.id.function_btn_ll;
      LinearLayout functionBtnLl = rootView.findViewById(id);
      if (functionBtnLl == null) {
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
      LinearLayout promptLl = rootView.findViewById(id);
      if (promptLl == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      // rootFl is placed among the lookups by field order but takes no lookup, since it is the
      // root itself. The cast throws ClassCastException when the layout root is not a FrameLayout.
      FrameLayout rootFl = (FrameLayout) rootView;

      // Lookups continue after the cast, so a missing scan_line_iv is reported only if the root
      // really is a FrameLayout.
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

      id = R.id.view_holder_v;
      View viewHolderV = rootView.findViewById(id);
      if (viewHolderV == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, because several neighbouring parameters
      // share a type and a swap would still compile.
      return new DeviceActivityCaptureV2Binding((FrameLayout) rootView, albumIv, albumLl, albumTv,
          finderVfv, flashlightIv, functionBtnLl, lightLl, lightTv, longTimeTipsTv, notFoundTv,
          promptIv, promptLl, promptTv, rootFl, scanLineIv, scanMarkFl, viewHolderV);
    }
    // Runs only after a break. The full package:type/entry name of the missing id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
