/*
 * Binds a layout with six JAFrameImageView children to final public fields, so callers can reach
 * them without repeated lookups. inflate adds the layout's views straight into the given parent
 * and then passes that parent to bind, so the parent itself becomes the binding's root. bind looks
 * up the six ids in a fixed order. It either builds the binding with all of them or stops at the
 * first absent id and throws a NullPointerException that names it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JAFrameImageView;
import com.bravora.modulemain.R;

import java.util.Objects;

public final class MainItemX35DeviceThumbnailNvr6Binding implements ViewBinding {
  /**
   * This is the view the ids were searched under; after inflate it is the caller's parent, not a
   * separate layout root.
   */
  private final View rootView;

  @NonNull
  public final JAFrameImageView thumbnail1Iv;

  @NonNull
  public final JAFrameImageView thumbnail2Iv;

  @NonNull
  public final JAFrameImageView thumbnail3Iv;

  @NonNull
  public final JAFrameImageView thumbnail4Iv;

  @NonNull
  public final JAFrameImageView thumbnail5Iv;

  @NonNull
  public final JAFrameImageView thumbnail6Iv;

  private MainItemX35DeviceThumbnailNvr6Binding(@NonNull View rootView,
      @NonNull JAFrameImageView thumbnail1Iv, @NonNull JAFrameImageView thumbnail2Iv,
      @NonNull JAFrameImageView thumbnail3Iv, @NonNull JAFrameImageView thumbnail4Iv,
      @NonNull JAFrameImageView thumbnail5Iv, @NonNull JAFrameImageView thumbnail6Iv) {
    this.rootView = rootView;
    this.thumbnail1Iv = thumbnail1Iv;
    this.thumbnail2Iv = thumbnail2Iv;
    this.thumbnail3Iv = thumbnail3Iv;
    this.thumbnail4Iv = thumbnail4Iv;
    this.thumbnail5Iv = thumbnail5Iv;
    this.thumbnail6Iv = thumbnail6Iv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null: requireNonNull throws with the message "parent" before anything is
   * inflated. The two-argument inflate attaches the new views to parent at once, and this class
   * offers no way to inflate them detached.
   */
  @NonNull
  public static MainItemX35DeviceThumbnailNvr6Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.main_item_x35_device_thumbnail_nvr_6, parent);
    return bind(parent);
  }

  @NonNull
  public static MainItemX35DeviceThumbnailNvr6Binding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out of this block to the throw below, so only the first
    // absent id is reported; for example, if views 2 and 5 are both missing, the message names
    // thumbnail_2_iv.
    missingId: {
      id = R.id.thumbnail_1_iv;
      JAFrameImageView thumbnail1Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail1Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_2_iv;
      JAFrameImageView thumbnail2Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail2Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_3_iv;
      JAFrameImageView thumbnail3Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail3Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_4_iv;
      JAFrameImageView thumbnail4Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail4Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_5_iv;
      JAFrameImageView thumbnail5Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail5Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_6_iv;
      JAFrameImageView thumbnail6Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail6Iv == null) {
        break missingId;
      }

      return new MainItemX35DeviceThumbnailNvr6Binding(rootView, thumbnail1Iv, thumbnail2Iv,
          thumbnail3Iv, thumbnail4Iv, thumbnail5Iv, thumbnail6Iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
