/*
 * Binds the main_item_record_layout views: a FrameLayout root and four children found by id.
 * inflate creates the root and passes it to bind, which requires each child and throws naming the
 * first absent id. The root is stored twice, as rootView and as recordItemContentFl.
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

import com.bravora.commonutils.weight.RoundSelectImageView;
import com.bravora.modulemain.R;

public final class MainItemRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout recordItemContentFl;

  @NonNull
  public final TextView recordItemDurationTv;

  @NonNull
  public final TextView recordItemStartTimeTv;

  /**
   * Typed as RoundSelectImageView; the assignment in bind casts the found view to this class.
   */
  @NonNull
  public final RoundSelectImageView recordItemThumbnailIv;

  @NonNull
  public final ImageView recordItemTypeIv;

  private MainItemRecordLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout recordItemContentFl, @NonNull TextView recordItemDurationTv,
      @NonNull TextView recordItemStartTimeTv,
      @NonNull RoundSelectImageView recordItemThumbnailIv, @NonNull ImageView recordItemTypeIv) {
    this.rootView = rootView;
    this.recordItemContentFl = recordItemContentFl;
    this.recordItemDurationTv = recordItemDurationTv;
    this.recordItemStartTimeTv = recordItemStartTimeTv;
    this.recordItemThumbnailIv = recordItemThumbnailIv;
    this.recordItemTypeIv = recordItemTypeIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_record_layout, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemRecordLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any id is checked; when it succeeds, the same object is later
      // passed as rootView.
      FrameLayout recordItemContentFl = (FrameLayout) rootView;

      id = R.id.record_item_duration_tv;
      TextView recordItemDurationTv = rootView.findViewById(id);
      if (recordItemDurationTv == null) {
        break missingId;
      }

      id = R.id.record_item_start_time_tv;
      TextView recordItemStartTimeTv = rootView.findViewById(id);
      if (recordItemStartTimeTv == null) {
        break missingId;
      }

      id = R.id.record_item_thumbnail_iv;
      RoundSelectImageView recordItemThumbnailIv = rootView.findViewById(id);
      if (recordItemThumbnailIv == null) {
        break missingId;
      }

      id = R.id.record_item_type_iv;
      ImageView recordItemTypeIv = rootView.findViewById(id);
      if (recordItemTypeIv == null) {
        break missingId;
      }

      return new MainItemRecordLayoutBinding((FrameLayout) rootView, recordItemContentFl,
          recordItemDurationTv, recordItemStartTimeTv, recordItemThumbnailIv, recordItemTypeIv);
    }
    // id is always set by the time a break lands here, because the first break follows the
    // assignment of record_item_duration_tv; for example, a missing record_item_type_iv yields a
    // message naming that id after the other three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
