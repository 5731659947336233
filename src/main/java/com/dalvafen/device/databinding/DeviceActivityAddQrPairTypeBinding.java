/*
 * Connects the device_activity_add_qr_pair_type layout to eight typed fields: seven TextViews and
 * one LinearLayout beneath a LinearLayout root. Bind is the only place instances are created. Both
 * inflate overloads end in bind, so a layout lacking any of these ids cannot yield a binding.
 * Callers read the public fields directly and get the root through getRoot.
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

/**
 * 二维码配网方式选择界面
 */
public final class DeviceActivityAddQrPairTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addLocalTv;

  @NonNull
  public final TextView addRemoteTv;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView showDifferenceTv;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvLocalDetail;

  @NonNull
  public final TextView tvRemote;

  @NonNull
  public final TextView tvRemoteDetail;

  /**
   * Private, so the non-null guarantee rests on bind checking each argument before this call.
   */
  private DeviceActivityAddQrPairTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addLocalTv, @NonNull TextView addRemoteTv,
      @NonNull LinearLayout descriptionLayout, @NonNull TextView showDifferenceTv,
      @NonNull TextView tvLocal, @NonNull TextView tvLocalDetail, @NonNull TextView tvRemote,
      @NonNull TextView tvRemoteDetail) {
    this.rootView = rootView;
    this.addLocalTv = addLocalTv;
    this.addRemoteTv = addRemoteTv;
    this.descriptionLayout = descriptionLayout;
    this.showDifferenceTv = showDifferenceTv;
    this.tvLocal = tvLocal;
    this.tvLocalDetail = tvLocalDetail;
    this.tvRemote = tvRemote;
    this.tvRemoteDetail = tvRemoteDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddQrPairTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root's layout attributes
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddQrPairTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the LayoutParams type while attachment is forced off here. That way bind
    // always receives the inflated root itself, whether or not it is then added. With
    // attachToParent true, parent may not be null.
    View root = inflater.inflate(R.layout.device_activity_add_qr_pair_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddQrPairTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. id is overwritten just before each search, so on a break it
    // names the first view not found. For example, if add_local_tv, add_remote_tv,
    // description_layout and show_difference_tv are found but tv_local is not, id ends as
    // R.id.tv_local and the three detail/remote lookups never run.
    missingId: {
      id = R.id.add_local_tv;
      // findViewById looks at rootView and all its descendants. A wrong view type under this id
      // throws ClassCastException here rather than breaking out.
      TextView addLocalTv = (TextView) rootView.findViewById(id);
      if (addLocalTv == null) {
        break missingId;
      }

      id = R.id.add_remote_tv;
      TextView addRemoteTv = (TextView) rootView.findViewById(id);
      if (addRemoteTv == null) {
        break missingId;
      }

      id = R.id.description_layout;
      LinearLayout descriptionLayout = (LinearLayout) rootView.findViewById(id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.show_difference_tv;
      TextView showDifferenceTv = (TextView) rootView.findViewById(id);
      if (showDifferenceTv == null) {
        break missingId;
      }

      id = R.id.tv_local;
      TextView tvLocal = (TextView) rootView.findViewById(id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_local_detail;
      TextView tvLocalDetail = (TextView) rootView.findViewById(id);
      if (tvLocalDetail == null) {
        break missingId;
      }

      id = R.id.tv_remote;
      TextView tvRemote = (TextView) rootView.findViewById(id);
      if (tvRemote == null) {
        break missingId;
      }

      id = R.id.tv_remote_detail;
      TextView tvRemoteDetail = (TextView) rootView.findViewById(id);
      if (tvRemoteDetail == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must itself be a LinearLayout, or this
      // cast throws.
      return new DeviceActivityAddQrPairTypeBinding((LinearLayout) rootView, addLocalTv,
          addRemoteTv, descriptionLayout, showDifferenceTv, tvLocal, tvLocalDetail, tvRemote,
          tvRemoteDetail);
    }
    // Converts the leftover id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
