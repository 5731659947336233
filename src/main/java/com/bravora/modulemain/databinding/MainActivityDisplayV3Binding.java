/*
 * Wraps an inflated main_activity_display_v3 layout and gives typed, non-null references to its
 * ten named child views plus the root FrameLayout. Both inflate overloads end in bind, which looks
 * up each child once in a fixed order and fails fast if any is absent. An instance therefore
 * exists only when every field holds a found view. The fields never change after construction, so
 * callers can use them without further null checks.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.LoadingLayout;

public final class MainActivityDisplayV3Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout displayAreaFl;

  @NonNull
  public final FrameLayout displayFloatFl;

  @NonNull
  public final ScreenshotNotifyView displayScreenshotSnv;

  @NonNull
  public final JAGLSurfaceView displayView;

  @NonNull
  public final LoadingLayout loadingLl;

  @NonNull
  public final FrameLayout playControlFl;

  @NonNull
  public final FrameLayout playEventControlFl;

  @NonNull
  public final FrameLayout playEventControlFloatFl;

  @NonNull
  public final FrameLayout playLiveControlFl;

  @NonNull
  public final FrameLayout playLiveControlFloatFl;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores them.
   */
  private MainActivityDisplayV3Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout displayAreaFl, @NonNull FrameLayout displayFloatFl,
      @NonNull ScreenshotNotifyView displayScreenshotSnv, @NonNull JAGLSurfaceView displayView,
      @NonNull LoadingLayout loadingLl, @NonNull FrameLayout playControlFl,
      @NonNull FrameLayout playEventControlFl, @NonNull FrameLayout playEventControlFloatFl,
      @NonNull FrameLayout playLiveControlFl, @NonNull FrameLayout playLiveControlFloatFl) {
    this.rootView = rootView;
    this.displayAreaFl = displayAreaFl;
    this.displayFloatFl = displayFloatFl;
    this.displayScreenshotSnv = displayScreenshotSnv;
    this.displayView = displayView;
    this.loadingLl = loadingLl;
    this.playControlFl = playControlFl;
    this.playEventControlFl = playEventControlFl;
    this.playEventControlFloatFl = playEventControlFloatFl;
    this.playLiveControlFl = playLiveControlFl;
    this.playLiveControlFloatFl = playLiveControlFloatFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container to build its layout parameters against
   * and is returned detached.
   */
  @NonNull
  public static MainActivityDisplayV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityDisplayV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false even when attaching, so the parent only supplies the root's
    // layout parameters and the attach is done by hand below.
    View root = inflater.inflate(R.layout.main_activity_display_v3, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere. rootView must itself be a FrameLayout, or the cast
   * below throws ClassCastException, and only after all ten lookups have passed.
   */
  @NonNull
  public static MainActivityDisplayV3Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first in this order
    // is reported. A view found with the wrong class fails differently, with ClassCastException on
    // assignment rather than through the null path.
    missingId: {
      id = R.id.display_area_fl;
      FrameLayout displayAreaFl = rootView.findViewById(id);
      if (displayAreaFl == null) {
        break missingId;
      }

      id = R.id.display_float_fl;
      FrameLayout displayFloatFl = rootView.findViewById(id);
      if (displayFloatFl == null) {
        break missingId;
      }

      id = R.id.display_screenshot_snv;
      ScreenshotNotifyView displayScreenshotSnv = rootView.findViewById(id);
      if (displayScreenshotSnv == null) {
        break missingId;
      }

      id = R.id.display_view;
      JAGLSurfaceView displayView = rootView.findViewById(id);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.loading_ll;
      LoadingLayout loadingLl = rootView.findViewById(id);
      if (loadingLl == null) {
        break missingId;
      }

      id = R.id.play_control_fl;
      FrameLayout playControlFl = rootView.findViewById(id);
      if (playControlFl == null) {
        break missingId;
      }

      id = R.id.play_event_control_fl;
      FrameLayout playEventControlFl = rootView.findViewById(id);
      if (playEventControlFl == null) {
        break missingId;
      }

      id = R.id.play_event_control_float_fl;
      FrameLayout playEventControlFloatFl = rootView.findViewById(id);
      if (playEventControlFloatFl == null) {
        break missingId;
      }

      id = R.id.play_live_control_fl;
      FrameLayout playLiveControlFl = rootView.findViewById(id);
      if (playLiveControlFl == null) {
        break missingId;
      }

      id = R.id.play_live_control_float_fl;
      FrameLayout playLiveControlFloatFl = rootView.findViewById(id);
      if (playLiveControlFloatFl == null) {
        break missingId;
      }

      return new MainActivityDisplayV3Binding((FrameLayout) rootView, displayAreaFl, displayFloatFl,
          displayScreenshotSnv, displayView, loadingLl, playControlFl, playEventControlFl,
          playEventControlFloatFl, playLiveControlFl, playLiveControlFloatFl);
    }
    // Converts the numeric ID into its resource name in package:type/entry form, for example
    // ending in id/display_view, so the message names the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
