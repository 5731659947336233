/*
 * Binds the device_activity_x35_tamper_alarm layout, a LinearLayout root holding five
 * AppCompatTextViews, an ImageView and a nested LinearLayout. inflate builds the tree and passes
 * it to bind. bind resolves each of the seven views by ID and throws NullPointerException with the
 * resource name of the first one missing, so a returned instance always has all fields set.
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

public final class DeviceActivityX35TamperAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView consumerTv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final ImageView deviceIv;

  @NonNull
  public final AppCompatTextView ignoreTv;

  @NonNull
  public final AppCompatTextView openTv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  /**
   * Private and reached only from bind, which has already checked that none of its arguments is
   * null.
   */
  private DeviceActivityX35TamperAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView consumerTv,
      @NonNull AppCompatTextView contentTv, @NonNull ImageView deviceIv,
      @NonNull AppCompatTextView ignoreTv, @NonNull AppCompatTextView openTv,
      @NonNull LinearLayout titleLayoutLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.consumerTv = consumerTv;
    this.contentTv = contentTv;
    this.deviceIv = deviceIv;
    this.ignoreTv = ignoreTv;
    this.openTv = openTv;
    this.titleLayoutLl = titleLayoutLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35TamperAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root carries no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35TamperAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches here; the flag is applied afterwards with addView.
    // Passing attachToParent true therefore requires a non-null parent, or the call fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.device_activity_x35_tamper_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35TamperAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block exits on the first null lookup while id still holds the ID just searched.
    // That is the only ID reported, even if later views are also absent.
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

      // For example, a layout lacking device_iv gets through cancel_tv, consumer_tv and
      // content_tv, sets id to R.id.device_iv and breaks to the throw.
      id = R.id.device_iv;
      ImageView deviceIv = rootView.findViewById(id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.ignore_tv;
      AppCompatTextView ignoreTv = rootView.findViewById(id);
      if (ignoreTv == null) {
        break missingId;
      }

      id = R.id.open_tv;
      AppCompatTextView openTv = rootView.findViewById(id);
      if (openTv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      return new DeviceActivityX35TamperAlarmBinding((LinearLayout) rootView, cancelTv, consumerTv,
          contentTv, deviceIv, ignoreTv, openTv, titleLayoutLl);
    }
    // getResourceName turns the integer in id into its package:id/entry form, so the message shows
    // the ID name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
