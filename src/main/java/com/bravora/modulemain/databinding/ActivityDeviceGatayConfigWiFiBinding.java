/*
 * View binding for the activity_device_gatay_config_wi_fi layout, a LinearLayout root with nine
 * required views: endTv plus the loading and error views named by the fields. inflate passes the
 * new tree to bind, which finds each id in turn and builds the binding only when all nine are
 * present, otherwise throwing NullPointerException with the first missing id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class ActivityDeviceGatayConfigWiFiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorTvDs;

  @NonNull
  public final TextView errorTvTitle;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final TextView loadingTvDs;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityDeviceGatayConfigWiFiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endTv, @NonNull ImageView errorIv, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorTvDs, @NonNull TextView errorTvTitle, @NonNull LinearLayout loading,
      @NonNull ImageView loadingIv, @NonNull TextView loadingTv, @NonNull TextView loadingTvDs) {
    this.rootView = rootView;
    this.endTv = endTv;
    this.errorIv = errorIv;
    this.errorLayout = errorLayout;
    this.errorTvDs = errorTvDs;
    this.errorTvTitle = errorTvTitle;
    this.loading = loading;
    this.loadingIv = loadingIv;
    this.loadingTv = loadingTv;
    this.loadingTvDs = loadingTvDs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceGatayConfigWiFiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceGatayConfigWiFiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate then addView; attachToParent true needs a non-null parent, and the root
    // joins the parent only after inflation has finished.
    View root = inflater.inflate(R.layout.activity_device_gatay_config_wi_fi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceGatayConfigWiFiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup overwrites id before searching, so a break carries the first missing id out: if
    // error_layout and loading are both absent, the message names error_layout, the earlier check.
    missingId: {
      id = R.id.end_tv;
      TextView endTv = rootView.findViewById(id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = rootView.findViewById(id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_tv_ds;
      TextView errorTvDs = rootView.findViewById(id);
      if (errorTvDs == null) {
        break missingId;
      }

      id = R.id.error_tv_title;
      TextView errorTvTitle = rootView.findViewById(id);
      if (errorTvTitle == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      ImageView loadingIv = rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = rootView.findViewById(id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.loading_tv_ds;
      TextView loadingTvDs = rootView.findViewById(id);
      if (loadingTvDs == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here rather than NullPointerException.
      return new ActivityDeviceGatayConfigWiFiBinding((LinearLayout) rootView, endTv, errorIv,
          errorLayout, errorTvDs, errorTvTitle, loading, loadingIv, loadingTv, loadingTvDs);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
