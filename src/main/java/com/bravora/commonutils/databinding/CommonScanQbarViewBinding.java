/*
 * Binds the common_scan_qbar_view layout, whose root is the only bound view: a ScanCodeDetectView
 * exposed both as the root and as scanView. inflate builds the tree from the resource and passes
 * it to bind, which does no id lookups.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.scanlib.ui.ScanCodeDetectView;
import com.bravora.commonutils.R;

public final class CommonScanQbarViewBinding implements ViewBinding {
  @NonNull
  private final ScanCodeDetectView rootView;

  @NonNull
  public final ScanCodeDetectView scanView;

  private CommonScanQbarViewBinding(@NonNull ScanCodeDetectView rootView,
      @NonNull ScanCodeDetectView scanView) {
    this.rootView = rootView;
    this.scanView = scanView;
  }

  @Override
  @NonNull
  public ScanCodeDetectView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonScanQbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonScanQbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the parent can supply layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_scan_qbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonScanQbarViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast, not searched, so a root of any other type throws ClassCastException;
    // scanView and rootView are the same object.
    ScanCodeDetectView scanView = (ScanCodeDetectView) rootView;

    return new CommonScanQbarViewBinding((ScanCodeDetectView) rootView, scanView);
  }
}
