/*
 * Wraps the person_item_video_thumbnail layout in typed fields for the duration text, the
 * SelectImageView thumbnail, the time text and the root FrameLayout. The inflate overloads create
 * the tree and hand the root to bind. bind resolves the two text views and the image view by id,
 * reuses the root as the frame field, and throws if any lookup misses. Callers can use bind alone
 * on a view that was inflated elsewhere, as long as it has this layout's ids and a FrameLayout
 * root.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.SelectImageView;

public final class PersonItemVideoThumbnailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView personVideoThumbnailDurationTv;

  @NonNull
  public final SelectImageView personVideoThumbnailIv;

  @NonNull
  public final FrameLayout personVideoThumbnailRootFl;

  @NonNull
  public final TextView personVideoThumbnailTimeTv;

  private PersonItemVideoThumbnailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView personVideoThumbnailDurationTv,
      @NonNull SelectImageView personVideoThumbnailIv,
      @NonNull FrameLayout personVideoThumbnailRootFl,
      @NonNull TextView personVideoThumbnailTimeTv) {
    this.rootView = rootView;
    this.personVideoThumbnailDurationTv = personVideoThumbnailDurationTv;
    this.personVideoThumbnailIv = personVideoThumbnailIv;
    this.personVideoThumbnailRootFl = personVideoThumbnailRootFl;
    this.personVideoThumbnailTimeTv = personVideoThumbnailTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemVideoThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemVideoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so parent only provides layout parameters. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.person_item_video_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemVideoThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks to the throw with id still set to the lookup that failed. If the thumbnail
    // image is absent, the message names person_video_thumbnail_iv even when the time text is also
    // absent, because lookups stop at the first gap.
    missingId: {
      id = R.id.person_video_thumbnail_duration_tv;
      TextView personVideoThumbnailDurationTv = rootView.findViewById(id);
      if (personVideoThumbnailDurationTv == null) {
        break missingId;
      }

      id = R.id.person_video_thumbnail_iv;
      SelectImageView personVideoThumbnailIv = rootView.findViewById(id);
      if (personVideoThumbnailIv == null) {
        break missingId;
      }

      // The root is used directly as personVideoThumbnailRootFl, so that field and getRoot return
      // the same object. It needs no lookup and has no missing-id check. The cast runs after the
      // first two lookups, so a missing child is reported before a wrong root type.
      FrameLayout personVideoThumbnailRootFl = (FrameLayout) rootView;

      id = R.id.person_video_thumbnail_time_tv;
      TextView personVideoThumbnailTimeTv = rootView.findViewById(id);
      if (personVideoThumbnailTimeTv == null) {
        break missingId;
      }

      // Both the rootView argument and personVideoThumbnailRootFl come from the same cast, so one
      // FrameLayout fills two constructor slots.
      return new PersonItemVideoThumbnailBinding((FrameLayout) rootView,
          personVideoThumbnailDurationTv, personVideoThumbnailIv, personVideoThumbnailRootFl,
          personVideoThumbnailTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
