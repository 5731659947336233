/*
 * Binds the six text views of the device_diff_popwindow layout, whose root must be a LinearLayout.
 * inflate builds the view tree and hands it to bind. bind looks up each required id in turn and
 * either constructs the binding or throws, naming the first id that was not found.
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

import com.dalvafen.device.R;

public final class DeviceDiffPopwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addStyleDiffer;

  @NonNull
  public final TextView tvPopKnow;

  @NonNull
  public final TextView tvShowLocal;

  @NonNull
  public final TextView tvShowLocalDetail;

  @NonNull
  public final TextView tvShowRemote;

  @NonNull
  public final TextView tvShowRemoteDetail;

  private DeviceDiffPopwindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addStyleDiffer, @NonNull TextView tvPopKnow, @NonNull TextView tvShowLocal,
      @NonNull TextView tvShowLocalDetail, @NonNull TextView tvShowRemote,
      @NonNull TextView tvShowRemoteDetail) {
    this.rootView = rootView;
    this.addStyleDiffer = addStyleDiffer;
    this.tvPopKnow = tvPopKnow;
    this.tvShowLocal = tvShowLocal;
    this.tvShowLocalDetail = tvShowLocalDetail;
    this.tvShowRemote = tvShowRemote;
    this.tvShowRemoteDetail = tvShowRemoteDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDiffPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDiffPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens separately below, and with attachToParent true the parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.device_diff_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDiffPopwindowBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so when a lookup returns null and the block
    // is left, the message names exactly that view. For example, a layout lacking tv_show_local
    // fails with "Missing required view with ID: " followed by tv_show_local's full resource name.
    int id;
    missingId: {
      id = R.id.add_style_differ;
      TextView addStyleDiffer = rootView.findViewById(id);
      if (addStyleDiffer == null) {
        break missingId;
      }

      id = R.id.tv_pop_know;
      TextView tvPopKnow = rootView.findViewById(id);
      if (tvPopKnow == null) {
        break missingId;
      }

      id = R.id.tv_show_local;
      TextView tvShowLocal = rootView.findViewById(id);
      if (tvShowLocal == null) {
        break missingId;
      }

      id = R.id.tv_show_local_detail;
      TextView tvShowLocalDetail = rootView.findViewById(id);
      if (tvShowLocalDetail == null) {
        break missingId;
      }

      id = R.id.tv_show_remote;
      TextView tvShowRemote = rootView.findViewById(id);
      if (tvShowRemote == null) {
        break missingId;
      }

      id = R.id.tv_show_remote_detail;
      TextView tvShowRemoteDetail = rootView.findViewById(id);
      if (tvShowRemoteDetail == null) {
        break missingId;
      }

      // This line runs only when all six lookups succeeded. The root itself is cast, so a root
      // that is not a LinearLayout throws ClassCastException.
      return new DeviceDiffPopwindowBinding((LinearLayout) rootView, addStyleDiffer, tvPopKnow,
          tvShowLocal, tvShowLocalDetail, tvShowRemote, tvShowRemoteDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
