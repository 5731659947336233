/*
 * Binds the device_activity_x35_manual_connect_device_ap_guide layout, whose LinearLayout root
 * must contain four AppCompatTextViews and a nested LinearLayout. The inflate overloads build the
 * tree and hand it to bind, which resolves and checks all five views before any instance is
 * created.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityX35ManualConnectDeviceApGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView consumerTv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatTextView joinTv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  /**
   * Reached only from bind, so all arguments have already passed their null checks.
   */
  private DeviceActivityX35ManualConnectDeviceApGuideBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView consumerTv,
      @NonNull AppCompatTextView contentTv, @NonNull AppCompatTextView joinTv,
      @NonNull LinearLayout titleLayoutLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.consumerTv = consumerTv;
    this.contentTv = contentTv;
    this.joinTv = joinTv;
    this.titleLayoutLl = titleLayoutLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35ManualConnectDeviceApGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies a parent nor attaches the result, so the caller adds
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35ManualConnectDeviceApGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent contribute layout params while keeping the returned view
    // the layout root, which is the view bind expects.
    View root = inflater.inflate(R.layout.device_activity_x35_manual_connect_device_ap_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35ManualConnectDeviceApGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before searching, so after a break id names the view that was not
    // found. For example, a missing join_tv means cancel_tv, consumer_tv and content_tv were found
    // and id equals R.id.join_tv.
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.consumer_tv;
      AppCompatTextView consumerTv = rootView.findViewById(id);
      if (consumerTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.join_tv;
      AppCompatTextView joinTv = rootView.findViewById(id);
      if (joinTv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type passes the lookups but throws
      // ClassCastException at this cast.
      return new DeviceActivityX35ManualConnectDeviceApGuideBinding((LinearLayout) rootView,
          cancelTv, consumerTv, contentTv, joinTv, titleLayoutLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
