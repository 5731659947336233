/*
 * Binds the device_activity_connect_qr_pair layout: a LinearLayout root with seven TextViews, one
 * NumberTransferTextView and one ImageView. inflate creates the tree and calls bind. bind looks up
 * the nine ids in a fixed order: the connect views, then the point views, then process_tv, scan_iv
 * and unit_tv. It builds the binding only when every lookup succeeds. Any absent view ends binding
 * with a NullPointerException naming it, and the constructor does nothing but store the
 * references.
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
import com.bravora.commonutils.weight.NumberTransferTextView;

public final class DeviceActivityConnectQrPairBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object bind was called with, after the LinearLayout cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connect1Tv;

  @NonNull
  public final TextView connect2Tv;

  @NonNull
  public final TextView connect3Tv;

  @NonNull
  public final TextView point1Tv;

  @NonNull
  public final TextView point2Tv;

  @NonNull
  public final TextView point3Tv;

  /**
   * Typed as NumberTransferTextView, so callers can use that class's own methods without casting.
   */
  @NonNull
  public final NumberTransferTextView processTv;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final TextView unitTv;

  /**
   * Private, so bind is the only way in, and each argument has already been null-checked. connect
   * and point views are all TextViews, so argument order must match the call in bind exactly.
   */
  private DeviceActivityConnectQrPairBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connect1Tv, @NonNull TextView connect2Tv, @NonNull TextView connect3Tv,
      @NonNull TextView point1Tv, @NonNull TextView point2Tv, @NonNull TextView point3Tv,
      @NonNull NumberTransferTextView processTv, @NonNull ImageView scanIv,
      @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.connect1Tv = connect1Tv;
    this.connect2Tv = connect2Tv;
    this.connect3Tv = connect3Tv;
    this.point1Tv = point1Tv;
    this.point2Tv = point2Tv;
    this.point3Tv = point3Tv;
    this.processTv = processTv;
    this.scanIv = scanIv;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityConnectQrPairBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a free-standing root with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityConnectQrPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false lets the parent supply layout params without
    // adding the view. The addView call then does the attaching only when asked, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.device_activity_connect_qr_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityConnectQrPairBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides which id the error names. A layout lacking both point_2_tv and
      // unit_tv reports point_2_tv, because it is checked earlier.
      id = R.id.connect_1_tv;
      TextView connect1Tv = rootView.findViewById(id);
      if (connect1Tv == null) {
        break missingId;
      }

      id = R.id.connect_2_tv;
      TextView connect2Tv = rootView.findViewById(id);
      if (connect2Tv == null) {
        break missingId;
      }

      id = R.id.connect_3_tv;
      TextView connect3Tv = rootView.findViewById(id);
      if (connect3Tv == null) {
        break missingId;
      }

      id = R.id.point_1_tv;
      TextView point1Tv = rootView.findViewById(id);
      if (point1Tv == null) {
        break missingId;
      }

      id = R.id.point_2_tv;
      TextView point2Tv = rootView.findViewById(id);
      if (point2Tv == null) {
        break missingId;
      }

      id = R.id.point_3_tv;
      TextView point3Tv = rootView.findViewById(id);
      if (point3Tv == null) {
        break missingId;
      }

      id = R.id.process_tv;
      // A view with this id that is not a NumberTransferTextView throws ClassCastException at this
      // assignment.
      NumberTransferTextView processTv = rootView.findViewById(id);
      if (processTv == null) {
        break missingId;
      }

      id = R.id.scan_iv;
      ImageView scanIv = rootView.findViewById(id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = rootView.findViewById(id);
      if (unitTv == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is a different view type.
      return new DeviceActivityConnectQrPairBinding((LinearLayout) rootView, connect1Tv, connect2Tv,
          connect3Tv, point1Tv, point2Tv, point3Tv, processTv, scanIv, unitTv);
    }
    // getResourceName yields a package:type/entry string, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
