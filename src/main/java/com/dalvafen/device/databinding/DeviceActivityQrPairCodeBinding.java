/*
 * Holds typed references to seven children of the device_activity_qr_pair_code layout under a
 * LinearLayout root: two image views, an error LinearLayout, and four text views including error,
 * next and tip texts. Callers get an instance either from inflate, which creates the tree and
 * passes it to bind, or from bind on a tree they already have. bind either returns an object with
 * every field set or throws a NullPointerException naming the first absent ID, so no partly bound
 * instance is ever returned.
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

public final class DeviceActivityQrPairCodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView descScanIv;

  public final LinearLayout errorLl;

  public final TextView errorTv;

  public final TextView nextTv;

  public final ImageView qrCodeIv;

  public final TextView soundWrongTv;

  public final TextView tipTv;

  private DeviceActivityQrPairCodeBinding(LinearLayout rootView, ImageView descScanIv,
      LinearLayout errorLl, TextView errorTv, TextView nextTv, ImageView qrCodeIv,
      TextView soundWrongTv, TextView tipTv) {
    this.rootView = rootView;
    this.descScanIv = descScanIv;
    this.errorLl = errorLl;
    this.errorTv = errorTv;
    this.nextTv = nextTv;
    this.qrCodeIv = qrCodeIv;
    this.soundWrongTv = soundWrongTv;
    this.tipTv = tipTv;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityQrPairCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  public static DeviceActivityQrPairCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose so the parent only supplies layout params; attachment is done by
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.device_activity_qr_pair_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityQrPairCodeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.desc_scan_iv;
      ImageView descScanIv = (ImageView) rootView.findViewById(id);
      if (descScanIv == null) {
        break missingId;
      }

      id = R.id.error_ll;
      // The cast requires a LinearLayout under error_ll; any other ViewGroup there throws
      // ClassCastException before the null check.
      LinearLayout errorLl = (LinearLayout) rootView.findViewById(id);
      if (errorLl == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = (TextView) rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      // next_tv is also looked up by another layout's binding in this package; the search is
      // limited to this rootView's subtree, so only this layout's view is found.
      TextView nextTv = (TextView) rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.qr_code_iv;
      ImageView qrCodeIv = (ImageView) rootView.findViewById(id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.sound_wrong_tv;
      TextView soundWrongTv = (TextView) rootView.findViewById(id);
      if (soundWrongTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = (TextView) rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, or
      // ClassCastException is thrown.
      return new DeviceActivityQrPairCodeBinding((LinearLayout) rootView, descScanIv, errorLl,
          errorTv, nextTv, qrCodeIv, soundWrongTv, tipTv);
    }
    // getResourceName turns the numeric id into package:id/entry form; if that id is not a known
    // resource, Resources.NotFoundException is thrown instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
