/*
 * Binds a layout of nine JAFrameImageView views to the final public fields thumbnail1Iv through
 * thumbnail9Iv. inflate attaches the layout's views to the given parent and then binds that
 * parent, so the parent is the root; bind on its own can wrap any view that already holds the nine
 * ids. The lookups run from thumbnail_1_iv to thumbnail_9_iv. Either all nine are found and passed
 * to the private constructor, or a NullPointerException names the first missing one.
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

public final class MainItemX35DeviceThumbnailNvr9Binding implements ViewBinding {
  /**
   * This is the search root for the nine lookups; after inflate it is the caller's parent, so
   * getRoot returns that parent.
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

  @NonNull
  public final JAFrameImageView thumbnail7Iv;

  @NonNull
  public final JAFrameImageView thumbnail8Iv;

  @NonNull
  public final JAFrameImageView thumbnail9Iv;

  /**
   * Only bind calls this, after each argument has passed its null check, so every field is
   * non-null.
   */
  private MainItemX35DeviceThumbnailNvr9Binding(@NonNull View rootView,
      @NonNull JAFrameImageView thumbnail1Iv, @NonNull JAFrameImageView thumbnail2Iv,
      @NonNull JAFrameImageView thumbnail3Iv, @NonNull JAFrameImageView thumbnail4Iv,
      @NonNull JAFrameImageView thumbnail5Iv, @NonNull JAFrameImageView thumbnail6Iv,
      @NonNull JAFrameImageView thumbnail7Iv, @NonNull JAFrameImageView thumbnail8Iv,
      @NonNull JAFrameImageView thumbnail9Iv) {
    this.rootView = rootView;
    this.thumbnail1Iv = thumbnail1Iv;
    this.thumbnail2Iv = thumbnail2Iv;
    this.thumbnail3Iv = thumbnail3Iv;
    this.thumbnail4Iv = thumbnail4Iv;
    this.thumbnail5Iv = thumbnail5Iv;
    this.thumbnail6Iv = thumbnail6Iv;
    this.thumbnail7Iv = thumbnail7Iv;
    this.thumbnail8Iv = thumbnail8Iv;
    this.thumbnail9Iv = thumbnail9Iv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws at once on a null parent. This class has no overload that inflates without attaching,
   * so callers who want a detached view must inflate it themselves and then call bind.
   */
  @NonNull
  public static MainItemX35DeviceThumbnailNvr9Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.main_item_x35_device_thumbnail_nvr_9, parent);
    return bind(parent);
  }

  @NonNull
  public static MainItemX35DeviceThumbnailNvr9Binding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Example: if only thumbnail_9_iv is absent, eight lookups succeed and are discarded, id ends
    // as R.id.thumbnail_9_iv, and the exception names that id.
    missingId: {
      id = R.id.thumbnail_1_iv;
      // If a view under this id is of another type, a ClassCastException is raised here rather
      // than the missing-view error.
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

      id = R.id.thumbnail_7_iv;
      JAFrameImageView thumbnail7Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail7Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_8_iv;
      JAFrameImageView thumbnail8Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail8Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_9_iv;
      JAFrameImageView thumbnail9Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail9Iv == null) {
        break missingId;
      }

      return new MainItemX35DeviceThumbnailNvr9Binding(rootView, thumbnail1Iv, thumbnail2Iv,
          thumbnail3Iv, thumbnail4Iv, thumbnail5Iv, thumbnail6Iv, thumbnail7Iv, thumbnail8Iv,
          thumbnail9Iv);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
