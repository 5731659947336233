/*
 * Binds the device_activity_x35_qr_pair_code layout: a LinearLayout root with ten required views,
 * mixing ImageViews, plain and AppCompat TextViews, a nested LinearLayout and a RelativeLayout.
 * Inflation and binding share one path, since both inflate overloads end in bind. bind either
 * returns a fully populated instance or throws, so no field of a live instance is null.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityX35QrPairCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final ImageView descScanIv;

  /**
   * Declared as a LinearLayout, so the view with this ID must be a LinearLayout or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout errorLl;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final AppCompatTextView invisibleTv;

  @NonNull
  public final AppCompatTextView nextTv;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final AppCompatTextView soundWrongTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final RelativeLayout titleLayoutRl;

  /**
   * Only bind calls this, after every one of the ten views has been found.
   */
  private DeviceActivityX35QrPairCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull ImageView descScanIv,
      @NonNull LinearLayout errorLl, @NonNull TextView errorTv,
      @NonNull AppCompatTextView invisibleTv, @NonNull AppCompatTextView nextTv,
      @NonNull ImageView qrCodeIv, @NonNull AppCompatTextView soundWrongTv,
      @NonNull TextView tipTv, @NonNull RelativeLayout titleLayoutRl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.descScanIv = descScanIv;
    this.errorLl = errorLl;
    this.errorTv = errorTv;
    this.invisibleTv = invisibleTv;
    this.nextTv = nextTv;
    this.qrCodeIv = qrCodeIv;
    this.soundWrongTv = soundWrongTv;
    this.tipTv = tipTv;
    this.titleLayoutRl = titleLayoutRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35QrPairCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35QrPairCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself instead of parent, and parent then only shapes
    // the root's layout params. The addView below attaches the root only when asked, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_x35_qr_pair_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35QrPairCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order and stop at the first miss. Because id is assigned before each
    // search, the exception below always reports exactly that ID.
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants and returns the first view with the
      // ID, so a duplicated ID binds the earliest one in the search.
      id = R.id.desc_scan_iv;
      ImageView descScanIv = rootView.findViewById(id);
      if (descScanIv == null) {
        break missingId;
      }

      id = R.id.error_ll;
      LinearLayout errorLl = rootView.findViewById(id);
      if (errorLl == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.invisible_tv;
      AppCompatTextView invisibleTv = rootView.findViewById(id);
      if (invisibleTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      AppCompatTextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      // For example, with qr_code_iv absent, the six lookups above succeed, id becomes
      // R.id.qr_code_iv, and control jumps past the constructor to the throw.
      id = R.id.qr_code_iv;
      ImageView qrCodeIv = rootView.findViewById(id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.sound_wrong_tv;
      AppCompatTextView soundWrongTv = rootView.findViewById(id);
      if (soundWrongTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_layout_rl;
      RelativeLayout titleLayoutRl = rootView.findViewById(id);
      if (titleLayoutRl == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. It runs only after all ten views resolve, so a
      // wrong root type still throws ClassCastException here.
      return new DeviceActivityX35QrPairCodeBinding((LinearLayout) rootView, cancelTv, descScanIv,
          errorLl, errorTv, invisibleTv, nextTv, qrCodeIv, soundWrongTv, tipTv, titleLayoutRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
