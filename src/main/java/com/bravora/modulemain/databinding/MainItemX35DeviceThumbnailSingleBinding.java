/*
 * Binds a layout whose one required child is a JAImageView under thumbnail_1_iv; inflate attaches
 * the layout to the given parent and binds that parent, so the parent becomes the root.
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

public final class MainItemX35DeviceThumbnailSingleBinding implements ViewBinding {
  private final View rootView;

  @NonNull
  public final JAImageView thumbnail1Iv;

  private MainItemX35DeviceThumbnailSingleBinding(@NonNull View rootView,
      @NonNull JAImageView thumbnail1Iv) {
    this.rootView = rootView;
    this.thumbnail1Iv = thumbnail1Iv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent fails at requireNonNull with the message "parent" before anything is inflated.
   */
  @NonNull
  public static MainItemX35DeviceThumbnailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.main_item_x35_device_thumbnail_single, parent);
    return bind(parent);
  }

  @NonNull
  public static MainItemX35DeviceThumbnailSingleBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labelled block. A null result throws at once with the id's
    // resource name, and a view of another type under this id throws ClassCastException.
    int id = R.id.thumbnail_1_iv;
    JAImageView thumbnail1Iv = (JAImageView) rootView.findViewById(id);
    if (thumbnail1Iv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MainItemX35DeviceThumbnailSingleBinding(rootView, thumbnail1Iv);
  }
}
