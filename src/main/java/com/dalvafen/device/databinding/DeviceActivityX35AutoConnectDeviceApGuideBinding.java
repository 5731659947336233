/*
 * Exposes the auto-connect device AP guide layout: a LinearLayout root holding three
 * AppCompatTextViews, an ImageView and a nested LinearLayout. Both inflate overloads end in bind,
 * which resolves the five ids in field order and throws NullPointerException naming the first one
 * that is absent. Every field is final and checked before construction, so code holding a binding
 * can use each view without null checks.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityX35AutoConnectDeviceApGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView apNameTv;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final ImageView connectLoadingIv;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * Same type as the root, but bind finds it by id rather than by casting the root as it does for
   * rootView.
   */
  @NonNull
  public final LinearLayout titleLayoutLl;

  private DeviceActivityX35AutoConnectDeviceApGuideBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView apNameTv, @NonNull AppCompatTextView cancelTv,
      @NonNull ImageView connectLoadingIv, @NonNull AppCompatTextView contentTv,
      @NonNull LinearLayout titleLayoutLl) {
    this.rootView = rootView;
    this.apNameTv = apNameTv;
    this.cancelTv = cancelTv;
    this.connectLoadingIv = connectLoadingIv;
    this.contentTv = contentTv;
    this.titleLayoutLl = titleLayoutLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35AutoConnectDeviceApGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35AutoConnectDeviceApGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. The addView below attaches the root
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_x35_auto_connect_device_ap_guide, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35AutoConnectDeviceApGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups go ap_name_tv, cancel_tv, connect_loading_iv, content_tv, then title_layout_ll.
      // The first null leaves id at that view for the message below.
      id = R.id.ap_name_tv;
      AppCompatTextView apNameTv = rootView.findViewById(id);
      if (apNameTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.connect_loading_iv;
      ImageView connectLoadingIv = rootView.findViewById(id);
      if (connectLoadingIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DeviceActivityX35AutoConnectDeviceApGuideBinding((LinearLayout) rootView, apNameTv,
          cancelTv, connectLoadingIv, contentTv, titleLayoutLl);
    }
    // getResourceName expands the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
