/*
 * Binds the device_activity_connect_qr_pair_odm layout, whose LinearLayout root holds two
 * ImageViews, a ProgressBar and two TextViews. inflate produces the view tree and passes it to
 * bind. bind looks up the five ids one by one and stops at the first that is missing, throwing
 * NullPointerException with its resource name. When all are present, the private constructor
 * stores them together with the root, so fields are never null on a returned object.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityConnectQrPairOdmBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout there, and what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView connectIv;

  @NonNull
  public final ImageView connectLinkIv;

  @NonNull
  public final ProgressBar progressConnect;

  @NonNull
  public final TextView tvConnectDesc;

  @NonNull
  public final TextView tvConnectTime;

  /**
   * Reached only from bind. connectIv and connectLinkIv share a type, as do the two TextViews, so
   * swapped arguments would compile unnoticed.
   */
  private DeviceActivityConnectQrPairOdmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView connectIv, @NonNull ImageView connectLinkIv,
      @NonNull ProgressBar progressConnect, @NonNull TextView tvConnectDesc,
      @NonNull TextView tvConnectTime) {
    this.rootView = rootView;
    this.connectIv = connectIv;
    this.connectLinkIv = connectLinkIv;
    this.progressConnect = progressConnect;
    this.tvConnectDesc = tvConnectDesc;
    this.tvConnectTime = tvConnectTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityConnectQrPairOdmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityConnectQrPairOdmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through the explicit addView below.
    // That call needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.device_activity_connect_qr_pair_odm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityConnectQrPairOdmBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.connect_iv;
      ImageView connectIv = rootView.findViewById(id);
      if (connectIv == null) {
        break missingId;
      }

      id = R.id.connect_link_iv;
      ImageView connectLinkIv = rootView.findViewById(id);
      if (connectLinkIv == null) {
        break missingId;
      }

      id = R.id.progress_connect;
      // The result is assigned as ProgressBar, so a view with this id of another type throws
      // ClassCastException here.
      ProgressBar progressConnect = rootView.findViewById(id);
      if (progressConnect == null) {
        break missingId;
      }

      id = R.id.tv_connect_desc;
      TextView tvConnectDesc = rootView.findViewById(id);
      if (tvConnectDesc == null) {
        break missingId;
      }

      id = R.id.tv_connect_time;
      TextView tvConnectTime = rootView.findViewById(id);
      if (tvConnectTime == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException for a root of any other type.
      return new DeviceActivityConnectQrPairOdmBinding((LinearLayout) rootView, connectIv,
          connectLinkIv, progressConnect, tvConnectDesc, tvConnectTime);
    }
    // Turns the numeric id into its resource name so the error shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
