/*
 * Binds the landscape event-control layout. inflate inflates
 * main_fragment_event_ctrl_4_land_layout and passes its root to bind, which looks up six required
 * views by id in a fixed order and either builds the binding or throws on the first one missing.
 * The root must be a FrameLayout and is kept only for getRoot; unlike the six fields, it is not
 * looked up by id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DateTimeBarViewV3;

/**
 * Three recycler views, a frame, a date-time bar and a seek image are exposed as final, non-null
 * fields, set once by bind.
 */
public final class MainFragmentEventCtrl4LandLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JARecyclerView displayFunctionEventControl2LandRv;

  @NonNull
  public final JARecyclerView displayFunctionEventControlLandRv;

  @NonNull
  public final JARecyclerView playbackRecordThumbnailLandRv;

  @NonNull
  public final FrameLayout playbackTimeFl;

  @NonNull
  public final DateTimeBarViewV3 playbackTimeLandDtv;

  @NonNull
  public final ImageView playbackTimeSeekLandIv;

  private MainFragmentEventCtrl4LandLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull JARecyclerView displayFunctionEventControl2LandRv,
      @NonNull JARecyclerView displayFunctionEventControlLandRv,
      @NonNull JARecyclerView playbackRecordThumbnailLandRv, @NonNull FrameLayout playbackTimeFl,
      @NonNull DateTimeBarViewV3 playbackTimeLandDtv, @NonNull ImageView playbackTimeSeekLandIv) {
    this.rootView = rootView;
    this.displayFunctionEventControl2LandRv = displayFunctionEventControl2LandRv;
    this.displayFunctionEventControlLandRv = displayFunctionEventControlLandRv;
    this.playbackRecordThumbnailLandRv = playbackRecordThumbnailLandRv;
    this.playbackTimeFl = playbackTimeFl;
    this.playbackTimeLandDtv = playbackTimeLandDtv;
    this.playbackTimeSeekLandIv = playbackTimeSeekLandIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentEventCtrl4LandLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentEventCtrl4LandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true it must be
    // non-null, since the root is added to it through addView and LayoutInflater would otherwise
    // return the parent rather than the root.
    View root = inflater.inflate(R.layout.main_fragment_event_ctrl_4_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentEventCtrl4LandLayoutBinding bind(@NonNull View rootView) {
    // The current id is kept so that a missing view can be reported by its resource name.
    int id;
    // The first null result leaves this block with id still set to the failing id. For example, a
    // missing playback_time_fl leaves the three recycler views found and the last two ids
    // unchecked.
    missingId: {
      id = R.id.display_function_event_control2_land_rv;
      JARecyclerView displayFunctionEventControl2LandRv = rootView.findViewById(id);
      if (displayFunctionEventControl2LandRv == null) {
        break missingId;
      }

      id = R.id.display_function_event_control_land_rv;
      JARecyclerView displayFunctionEventControlLandRv = rootView.findViewById(id);
      if (displayFunctionEventControlLandRv == null) {
        break missingId;
      }

      id = R.id.playback_record_thumbnail_land_rv;
      JARecyclerView playbackRecordThumbnailLandRv = rootView.findViewById(id);
      if (playbackRecordThumbnailLandRv == null) {
        break missingId;
      }

      id = R.id.playback_time_fl;
      FrameLayout playbackTimeFl = rootView.findViewById(id);
      if (playbackTimeFl == null) {
        break missingId;
      }

      id = R.id.playback_time_land_dtv;
      DateTimeBarViewV3 playbackTimeLandDtv = rootView.findViewById(id);
      if (playbackTimeLandDtv == null) {
        break missingId;
      }

      id = R.id.playback_time_seek_land_iv;
      ImageView playbackTimeSeekLandIv = rootView.findViewById(id);
      if (playbackTimeSeekLandIv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast fails with ClassCastException if the
      // root given to bind is not a FrameLayout.
      return new MainFragmentEventCtrl4LandLayoutBinding((FrameLayout) rootView,
          displayFunctionEventControl2LandRv, displayFunctionEventControlLandRv,
          playbackRecordThumbnailLandRv, playbackTimeFl, playbackTimeLandDtv, playbackTimeSeekLandIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view by its resource name instead of returning null, so neither
    // bind nor inflate ever returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
