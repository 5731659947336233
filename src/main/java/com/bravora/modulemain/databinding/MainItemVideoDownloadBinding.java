/*
 * Binds the video download list item, a FrameLayout root holding four image views, three text
 * views and a DownloadProgressImageView. inflate creates the layout detached or attached, and bind
 * then finds each of the eight children in a fixed order, stopping at the first lookup that
 * returns null. On success every view is held in a final field, so callers read them straight from
 * the binding without further lookups. On failure no binding is built, and a NullPointerException
 * naming the missing ID is thrown.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DownloadProgressImageView;

public final class MainItemVideoDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView; the root doubles as this item container.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final TextView itemVideoDownloadDurationTv;

  @NonNull
  public final ImageView itemVideoDownloadMotionDetection;

  /**
   * A widget type from this module; the view under this ID in the layout must be this class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final DownloadProgressImageView itemVideoDownloadProgressIv;

  @NonNull
  public final ImageView itemVideoDownloadSelectIv;

  @NonNull
  public final TextView itemVideoDownloadSelectTv;

  @NonNull
  public final ImageView itemVideoDownloadTagIv;

  @NonNull
  public final ImageView itemVideoDownloadThumbnailIv;

  @NonNull
  public final TextView itemVideoDownloadTimeTv;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null.
   */
  private MainItemVideoDownloadBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemLayout, @NonNull TextView itemVideoDownloadDurationTv,
      @NonNull ImageView itemVideoDownloadMotionDetection,
      @NonNull DownloadProgressImageView itemVideoDownloadProgressIv,
      @NonNull ImageView itemVideoDownloadSelectIv, @NonNull TextView itemVideoDownloadSelectTv,
      @NonNull ImageView itemVideoDownloadTagIv, @NonNull ImageView itemVideoDownloadThumbnailIv,
      @NonNull TextView itemVideoDownloadTimeTv) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemVideoDownloadDurationTv = itemVideoDownloadDurationTv;
    this.itemVideoDownloadMotionDetection = itemVideoDownloadMotionDetection;
    this.itemVideoDownloadProgressIv = itemVideoDownloadProgressIv;
    this.itemVideoDownloadSelectIv = itemVideoDownloadSelectIv;
    this.itemVideoDownloadSelectTv = itemVideoDownloadSelectTv;
    this.itemVideoDownloadTagIv = itemVideoDownloadTagIv;
    this.itemVideoDownloadThumbnailIv = itemVideoDownloadThumbnailIv;
    this.itemVideoDownloadTimeTv = itemVideoDownloadTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params without attaching. When
    // attachToParent is true, parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.main_item_video_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemVideoDownloadBinding bind(@NonNull View rootView) {
    // id is assigned before each findViewById, so the final exception names the view that failed.
    // For example, with the select text view absent, the first four lookups pass, id becomes the
    // select_tv ID, the fifth lookup returns null, and the message names that ID.
    int id;
    missingId: {
      // Requires a FrameLayout root; a root of another type throws ClassCastException before any
      // child is looked up.
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.item_video_download_duration_tv;
      TextView itemVideoDownloadDurationTv = (TextView) rootView.findViewById(id);
      if (itemVideoDownloadDurationTv == null) {
        break missingId;
      }

      id = R.id.item_video_download_motion_detection;
      ImageView itemVideoDownloadMotionDetection = (ImageView) rootView.findViewById(id);
      if (itemVideoDownloadMotionDetection == null) {
        break missingId;
      }

      id = R.id.item_video_download_progress_iv;
      DownloadProgressImageView itemVideoDownloadProgressIv = (DownloadProgressImageView) rootView.findViewById(id);
      if (itemVideoDownloadProgressIv == null) {
        break missingId;
      }

      id = R.id.item_video_download_select_iv;
      ImageView itemVideoDownloadSelectIv = (ImageView) rootView.findViewById(id);
      if (itemVideoDownloadSelectIv == null) {
        break missingId;
      }

      id = R.id.item_video_download_select_tv;
      TextView itemVideoDownloadSelectTv = (TextView) rootView.findViewById(id);
      if (itemVideoDownloadSelectTv == null) {
        break missingId;
      }

      id = R.id.item_video_download_tag_iv;
      ImageView itemVideoDownloadTagIv = (ImageView) rootView.findViewById(id);
      if (itemVideoDownloadTagIv == null) {
        break missingId;
      }

      id = R.id.item_video_download_thumbnail_iv;
      ImageView itemVideoDownloadThumbnailIv = (ImageView) rootView.findViewById(id);
      if (itemVideoDownloadThumbnailIv == null) {
        break missingId;
      }

      id = R.id.item_video_download_time_tv;
      TextView itemVideoDownloadTimeTv = (TextView) rootView.findViewById(id);
      if (itemVideoDownloadTimeTv == null) {
        break missingId;
      }

      // The root is cast again so the constructor receives the typed root alongside the same
      // object as itemLayout.
      return new MainItemVideoDownloadBinding((FrameLayout) rootView, itemLayout,
          itemVideoDownloadDurationTv, itemVideoDownloadMotionDetection, itemVideoDownloadProgressIv,
          itemVideoDownloadSelectIv, itemVideoDownloadSelectTv, itemVideoDownloadTagIv,
          itemVideoDownloadThumbnailIv, itemVideoDownloadTimeTv);
    }
    // Only a break reaches here, so id is the ID of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
