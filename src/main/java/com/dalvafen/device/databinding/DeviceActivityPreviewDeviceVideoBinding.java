/*
 * Binds the device_activity_preview_device_video layout to eight typed fields under a LinearLayout
 * root: text views for add type, connection tip and Wi-Fi, a plain View background, a description
 * LinearLayout, a JAProcessView and a JAGLSurfaceView. Both inflate overloads end in bind, which
 * is public, so an already inflated tree can also be wrapped. bind resolves the children in
 * declaration order and builds the instance only after all eight are found. Every public field is
 * final, so each stays non-null for the life of the object.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JAProcessView;

public final class DeviceActivityPreviewDeviceVideoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns this same instance on every call.
   */
  private final LinearLayout rootView;

  public final TextView addTypeLocalTv;

  public final TextView addTypeRemoteTv;

  public final TextView connectTipTv;

  public final View defaultBg;

  public final LinearLayout descriptionLl;

  public final TextView deviceWifiTv;

  public final JAProcessView processPv;

  public final JAGLSurfaceView videoGvd;

  private DeviceActivityPreviewDeviceVideoBinding(LinearLayout rootView, TextView addTypeLocalTv,
      TextView addTypeRemoteTv, TextView connectTipTv, View defaultBg, LinearLayout descriptionLl,
      TextView deviceWifiTv, JAProcessView processPv, JAGLSurfaceView videoGvd) {
    this.rootView = rootView;
    this.addTypeLocalTv = addTypeLocalTv;
    this.addTypeRemoteTv = addTypeRemoteTv;
    this.connectTipTv = connectTipTv;
    this.defaultBg = defaultBg;
    this.descriptionLl = descriptionLl;
    this.deviceWifiTv = deviceWifiTv;
    this.processPv = processPv;
    this.videoGvd = videoGvd;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityPreviewDeviceVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is built without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  public static DeviceActivityPreviewDeviceVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attaching happens only through addView; a true
    // flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.device_activity_preview_device_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityPreviewDeviceVideoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.add_type_local_tv;
      TextView addTypeLocalTv = (TextView) rootView.findViewById(id);
      if (addTypeLocalTv == null) {
        break missingId;
      }

      id = R.id.add_type_remote_tv;
      TextView addTypeRemoteTv = (TextView) rootView.findViewById(id);
      if (addTypeRemoteTv == null) {
        break missingId;
      }

      id = R.id.connect_tip_tv;
      TextView connectTipTv = (TextView) rootView.findViewById(id);
      if (connectTipTv == null) {
        break missingId;
      }

      id = R.id.default_bg;
      // No cast here because the field is typed as plain View, so any view class under default_bg
      // is accepted and only its absence triggers the break.
      View defaultBg = rootView.findViewById(id);
      if (defaultBg == null) {
        break missingId;
      }

      id = R.id.description_ll;
      LinearLayout descriptionLl = (LinearLayout) rootView.findViewById(id);
      if (descriptionLl == null) {
        break missingId;
      }

      id = R.id.device_wifi_tv;
      TextView deviceWifiTv = (TextView) rootView.findViewById(id);
      if (deviceWifiTv == null) {
        break missingId;
      }

      id = R.id.process_pv;
      // If the layout places a different class under process_pv, this cast throws
      // ClassCastException instead of taking the missing-ID path.
      JAProcessView processPv = (JAProcessView) rootView.findViewById(id);
      if (processPv == null) {
        break missingId;
      }

      id = R.id.video_gvd;
      JAGLSurfaceView videoGvd = (JAGLSurfaceView) rootView.findViewById(id);
      if (videoGvd == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; two TextViews swapped here
      // would still compile but bind the wrong views.
      return new DeviceActivityPreviewDeviceVideoBinding((LinearLayout) rootView, addTypeLocalTv,
          addTypeRemoteTv, connectTipTv, defaultBg, descriptionLl, deviceWifiTv, processPv,
          videoGvd);
    }
    // If only video_gvd is absent, the seven earlier lookups pass, id still holds R.id.video_gvd,
    // and the message ends with id/video_gvd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
