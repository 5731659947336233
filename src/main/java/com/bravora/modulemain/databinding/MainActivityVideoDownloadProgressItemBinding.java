/*
 * Binds one row of the download progress list: a progress bar, selection and thumbnail images, and
 * text views for time, duration, status and title. The inflate overloads build
 * main_activity_video_download_progress_item and pass its root to bind. bind resolves each child
 * by id below that root. It exposes the root itself a second time as itemLayout. A missing child
 * raises a NullPointerException naming its id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DownloadProgressBar;

public final class MainActivityVideoDownloadProgressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view from this module's widget package, looked up under the id horizontal_view.
   */
  @NonNull
  public final DownloadProgressBar horizontalView;

  /**
   * The same object as the root returned by getRoot. bind takes it from the root directly instead
   * of by id lookup, so it can never be the view reported missing.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView itemSelectIv;

  @NonNull
  public final TextView itemVideoDownloadDurationTv;

  @NonNull
  public final ImageView itemVideoDownloadMotionDetection;

  @NonNull
  public final ImageView itemVideoDownloadThumbnailIv;

  @NonNull
  public final TextView itemVideoDownloadTimeTv;

  @NonNull
  public final TextView progressItemStatus;

  @NonNull
  public final TextView progressItemTitle;

  /**
   * Receives the root twice, once as rootView and once as itemLayout.
   */
  private MainActivityVideoDownloadProgressItemBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadProgressBar horizontalView, @NonNull LinearLayout itemLayout,
      @NonNull ImageView itemSelectIv, @NonNull TextView itemVideoDownloadDurationTv,
      @NonNull ImageView itemVideoDownloadMotionDetection,
      @NonNull ImageView itemVideoDownloadThumbnailIv, @NonNull TextView itemVideoDownloadTimeTv,
      @NonNull TextView progressItemStatus, @NonNull TextView progressItemTitle) {
    this.rootView = rootView;
    this.horizontalView = horizontalView;
    this.itemLayout = itemLayout;
    this.itemSelectIv = itemSelectIv;
    this.itemVideoDownloadDurationTv = itemVideoDownloadDurationTv;
    this.itemVideoDownloadMotionDetection = itemVideoDownloadMotionDetection;
    this.itemVideoDownloadThumbnailIv = itemVideoDownloadThumbnailIv;
    this.itemVideoDownloadTimeTv = itemVideoDownloadTimeTv;
    this.progressItemStatus = progressItemStatus;
    this.progressItemTitle = progressItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityVideoDownloadProgressItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityVideoDownloadProgressItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching happens by hand so that bind
    // receives the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.main_activity_video_download_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityVideoDownloadProgressItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // horizontal_view is checked first, so when it is missing along with others it is the one
      // named.
      id = R.id.horizontal_view;
      DownloadProgressBar horizontalView = rootView.findViewById(id);
      if (horizontalView == null) {
        break missingId;
      }

      // No id is set or checked here. A root that is not a LinearLayout throws ClassCastException
      // at this cast, before the remaining lookups run.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.item_select_iv;
      ImageView itemSelectIv = rootView.findViewById(id);
      if (itemSelectIv == null) {
        break missingId;
      }

      id = R.id.item_video_download_duration_tv;
      TextView itemVideoDownloadDurationTv = rootView.findViewById(id);
      if (itemVideoDownloadDurationTv == null) {
        break missingId;
      }

      id = R.id.item_video_download_motion_detection;
      ImageView itemVideoDownloadMotionDetection = rootView.findViewById(id);
      if (itemVideoDownloadMotionDetection == null) {
        break missingId;
      }

      id = R.id.item_video_download_thumbnail_iv;
      ImageView itemVideoDownloadThumbnailIv = rootView.findViewById(id);
      if (itemVideoDownloadThumbnailIv == null) {
        break missingId;
      }

      id = R.id.item_video_download_time_tv;
      TextView itemVideoDownloadTimeTv = rootView.findViewById(id);
      if (itemVideoDownloadTimeTv == null) {
        break missingId;
      }

      id = R.id.progress_item_status;
      TextView progressItemStatus = rootView.findViewById(id);
      if (progressItemStatus == null) {
        break missingId;
      }

      id = R.id.progress_item_title;
      TextView progressItemTitle = rootView.findViewById(id);
      if (progressItemTitle == null) {
        break missingId;
      }

      // The cast root and itemLayout refer to the same view.
      return new MainActivityVideoDownloadProgressItemBinding((LinearLayout) rootView,
          horizontalView, itemLayout, itemSelectIv, itemVideoDownloadDurationTv,
          itemVideoDownloadMotionDetection, itemVideoDownloadThumbnailIv, itemVideoDownloadTimeTv,
          progressItemStatus, progressItemTitle);
    }
    // If only progress_item_title is absent, every earlier check passes and id still equals
    // R.id.progress_item_title, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
