/*
 * Gives typed access to the layout person_activity_native_play, rooted at a RelativeLayout. It
 * exposes eleven views: a SimpleSurfaceView, a SeekBar, two time TextViews, three ImageViews and
 * four container layouts. inflate builds the tree and calls bind. bind checks all eleven IDs in a
 * fixed order before calling the private constructor, so callers get either a complete binding or
 * an exception naming the first missing view.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.SimpleSurfaceView;

public final class PersonActivityNativePlayBinding implements ViewBinding {
  /**
   * The returned root type is RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView centerPlay;

  @NonNull
  public final TextView currentTimeTv;

  @NonNull
  public final FrameLayout displayLl;

  @NonNull
  public final FrameLayout operateBarFl;

  @NonNull
  public final LinearLayout operateBarLl;

  @NonNull
  public final ImageView playPauseIv;

  @NonNull
  public final SeekBar progressSb;

  @NonNull
  public final ImageView screenIv;

  @NonNull
  public final RelativeLayout screenRl;

  @NonNull
  public final TextView totalTimeTv;

  @NonNull
  public final SimpleSurfaceView videoPreviewSv;

  /**
   * Only bind calls this, and only after all eleven lookups have returned non-null views.
   */
  private PersonActivityNativePlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerPlay, @NonNull TextView currentTimeTv,
      @NonNull FrameLayout displayLl, @NonNull FrameLayout operateBarFl,
      @NonNull LinearLayout operateBarLl, @NonNull ImageView playPauseIv,
      @NonNull SeekBar progressSb, @NonNull ImageView screenIv, @NonNull RelativeLayout screenRl,
      @NonNull TextView totalTimeTv, @NonNull SimpleSurfaceView videoPreviewSv) {
    this.rootView = rootView;
    this.centerPlay = centerPlay;
    this.currentTimeTv = currentTimeTv;
    this.displayLl = displayLl;
    this.operateBarFl = operateBarFl;
    this.operateBarLl = operateBarLl;
    this.playPauseIv = playPauseIv;
    this.progressSb = progressSb;
    this.screenIv = screenIv;
    this.screenRl = screenRl;
    this.totalTimeTv = totalTimeTv;
    this.videoPreviewSv = videoPreviewSv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityNativePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityNativePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the root; attachToParent
    // is honoured by the explicit addView.
    View root = inflater.inflate(R.layout.person_activity_native_play, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static PersonActivityNativePlayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.center_play;
      // findViewById is generic over View, so each result is assigned to its declared type without
      // an explicit cast.
      ImageView centerPlay = rootView.findViewById(id);
      if (centerPlay == null) {
        break missingId;
      }

      id = R.id.current_time_tv;
      TextView currentTimeTv = rootView.findViewById(id);
      if (currentTimeTv == null) {
        break missingId;
      }

      id = R.id.display_ll;
      FrameLayout displayLl = rootView.findViewById(id);
      if (displayLl == null) {
        break missingId;
      }

      id = R.id.operate_bar_fl;
      FrameLayout operateBarFl = rootView.findViewById(id);
      if (operateBarFl == null) {
        break missingId;
      }

      id = R.id.operate_bar_ll;
      LinearLayout operateBarLl = rootView.findViewById(id);
      if (operateBarLl == null) {
        break missingId;
      }

      id = R.id.play_pause_iv;
      ImageView playPauseIv = rootView.findViewById(id);
      if (playPauseIv == null) {
        break missingId;
      }

      id = R.id.progress_sb;
      SeekBar progressSb = rootView.findViewById(id);
      if (progressSb == null) {
        break missingId;
      }

      id = R.id.screen_iv;
      ImageView screenIv = rootView.findViewById(id);
      if (screenIv == null) {
        break missingId;
      }

      id = R.id.screen_rl;
      RelativeLayout screenRl = rootView.findViewById(id);
      if (screenRl == null) {
        break missingId;
      }

      id = R.id.total_time_tv;
      TextView totalTimeTv = rootView.findViewById(id);
      if (totalTimeTv == null) {
        break missingId;
      }

      id = R.id.video_preview_sv;
      // The custom SimpleSurfaceView is found by ID like any platform view; it is the last check,
      // so it is reached only when the other ten views exist.
      SimpleSurfaceView videoPreviewSv = rootView.findViewById(id);
      if (videoPreviewSv == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout; any other root type makes the cast throw a
      // ClassCastException.
      return new PersonActivityNativePlayBinding((RelativeLayout) rootView, centerPlay,
          currentTimeTv, displayLl, operateBarFl, operateBarLl, playPauseIv, progressSb, screenIv,
          screenRl, totalTimeTv, videoPreviewSv);
    }
    // For example, if progress_sb is absent, the six views before it were found, and the message
    // names progress_sb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
