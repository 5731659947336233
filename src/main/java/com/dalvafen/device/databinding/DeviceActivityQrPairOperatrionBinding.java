/*
 * Holds typed references to five children of the device_activity_qr_pair_operatrion layout under a
 * LinearLayout root: a next text, three operation texts and a scan image. inflate creates the tree
 * and passes it to bind, and bind can also be called directly on an inflated tree. bind returns an
 * instance only after every child is found, so each public field is non-null.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityQrPairOperatrionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView nextTv;

  public final TextView operation1Tv;

  public final TextView operation2Tv;

  public final TextView operation3Tv;

  public final ImageView scanQrIv;

  private DeviceActivityQrPairOperatrionBinding(LinearLayout rootView, TextView nextTv,
      TextView operation1Tv, TextView operation2Tv, TextView operation3Tv, ImageView scanQrIv) {
    this.rootView = rootView;
    this.nextTv = nextTv;
    this.operation1Tv = operation1Tv;
    this.operation2Tv = operation2Tv;
    this.operation3Tv = operation3Tv;
    this.scanQrIv = scanQrIv;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityQrPairOperatrionBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is created without a parent, so the caller must attach getRoot() and no container
    // layout params apply.
    return inflate(inflater, null, false);
  }

  public static DeviceActivityQrPairOperatrionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater even when attaching, so the parent only shapes layout params;
    // addView does the attaching and throws NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.device_activity_qr_pair_operatrion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityQrPairOperatrionBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.next_tv;
      // The same next_tv ID is used by another layout's binding in this package; findViewById
      // searches only this rootView and its descendants, so it finds the view in this layout.
      TextView nextTv = (TextView) rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.operation_1_tv;
      TextView operation1Tv = (TextView) rootView.findViewById(id);
      if (operation1Tv == null) {
        break missingId;
      }

      id = R.id.operation_2_tv;
      TextView operation2Tv = (TextView) rootView.findViewById(id);
      if (operation2Tv == null) {
        break missingId;
      }

      id = R.id.operation_3_tv;
      TextView operation3Tv = (TextView) rootView.findViewById(id);
      if (operation3Tv == null) {
        break missingId;
      }

      id = R.id.scan_qr_iv;
      // A view of another class under scan_qr_iv makes this cast throw ClassCastException instead
      // of reaching the null check.
      ImageView scanQrIv = (ImageView) rootView.findViewById(id);
      if (scanQrIv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DeviceActivityQrPairOperatrionBinding((LinearLayout) rootView, nextTv,
          operation1Tv, operation2Tv, operation3Tv, scanQrIv);
    }
    // If only scan_qr_iv is absent, the four earlier lookups pass and the message ends with
    // id/scan_qr_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
