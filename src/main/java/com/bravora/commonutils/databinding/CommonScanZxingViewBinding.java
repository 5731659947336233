/*
 * Binds the common_scan_zxing_view layout, a single SurfaceView that is both the root and
 * surfaceView. inflate builds it from the resource and calls bind, which only null-checks and
 * casts the given view.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonScanZxingViewBinding implements ViewBinding {
  @NonNull
  private final SurfaceView rootView;

  @NonNull
  public final SurfaceView surfaceView;

  private CommonScanZxingViewBinding(@NonNull SurfaceView rootView,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonScanZxingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonScanZxingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the parent can supply layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_scan_zxing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonScanZxingViewBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException carrying the message rootView before the
    // cast runs; with no children, there is nothing to look up by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SurfaceView surfaceView = (SurfaceView) rootView;

    return new CommonScanZxingViewBinding((SurfaceView) rootView, surfaceView);
  }
}
