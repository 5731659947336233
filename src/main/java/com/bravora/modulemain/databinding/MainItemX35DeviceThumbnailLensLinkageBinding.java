/*
 * Binds a pair of thumbnail image views whose layout is inflated directly into a required parent.
 * inflate attaches the layout's views to that parent and binds the parent, so the binding's root
 * is the container. bind looks up the first and then the second thumbnail, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;

import java.util.Objects;

public final class MainItemX35DeviceThumbnailLensLinkageBinding implements ViewBinding {
  /**
   * This is the view passed to bind; after inflate, it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final JAImageView thumbnail1Iv;

  @NonNull
  public final JAImageView thumbnail2Iv;

  private MainItemX35DeviceThumbnailLensLinkageBinding(@NonNull View rootView,
      @NonNull JAImageView thumbnail1Iv, @NonNull JAImageView thumbnail2Iv) {
    this.rootView = rootView;
    this.thumbnail1Iv = thumbnail1Iv;
    this.thumbnail2Iv = thumbnail2Iv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35DeviceThumbnailLensLinkageBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's views go into parent, so a null parent is rejected up front with the message
    // "parent".
    Objects.requireNonNull(parent, "parent");
    // This attaches the inflated views to parent; the returned parent is not needed.
    inflater.inflate(R.layout.main_item_x35_device_thumbnail_lens_linkage, parent);
    // Lookups run over the whole parent tree, not just the views this call added.
    return bind(parent);
  }

  @NonNull
  public static MainItemX35DeviceThumbnailLensLinkageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: if both thumbnails are missing, only thumbnail_1_iv is
      // reported.
      id = R.id.thumbnail_1_iv;
      JAImageView thumbnail1Iv = rootView.findViewById(id);
      if (thumbnail1Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_2_iv;
      JAImageView thumbnail2Iv = rootView.findViewById(id);
      if (thumbnail2Iv == null) {
        break missingId;
      }

      return new MainItemX35DeviceThumbnailLensLinkageBinding(rootView, thumbnail1Iv, thumbnail2Iv);
    }
    // id holds whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
