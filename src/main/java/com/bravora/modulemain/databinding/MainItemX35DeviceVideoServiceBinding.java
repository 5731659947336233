/*
 * Binds a layout holding two AppCompatTextView views and a LinearLayout to final public fields.
 * inflate attaches the layout to the caller's parent and binds that parent. bind then looks up
 * message_tv, open_tv and video_service_layout in that order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

import java.util.Objects;

public final class MainItemX35DeviceVideoServiceBinding implements ViewBinding {
  /**
   * This is a plain View rather than a LinearLayout: it is the parent, or whatever view was passed
   * to bind, and not necessarily videoServiceLayout.
   */
  private final View rootView;

  @NonNull
  public final AppCompatTextView messageTv;

  @NonNull
  public final AppCompatTextView openTv;

  @NonNull
  public final LinearLayout videoServiceLayout;

  private MainItemX35DeviceVideoServiceBinding(@NonNull View rootView,
      @NonNull AppCompatTextView messageTv, @NonNull AppCompatTextView openTv,
      @NonNull LinearLayout videoServiceLayout) {
    this.rootView = rootView;
    this.messageTv = messageTv;
    this.openTv = openTv;
    this.videoServiceLayout = videoServiceLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The views are attached before bind runs, so when a lookup fails the inflated views are already
   * inside parent as the exception is thrown.
   */
  @NonNull
  public static MainItemX35DeviceVideoServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.main_item_x35_device_video_service, parent);
    return bind(parent);
  }

  @NonNull
  public static MainItemX35DeviceVideoServiceBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Example: if open_tv is missing, messageTv is found, id becomes R.id.open_tv, and
    // video_service_layout is never looked up.
    missingId: {
      id = R.id.message_tv;
      AppCompatTextView messageTv = (AppCompatTextView) rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.open_tv;
      AppCompatTextView openTv = (AppCompatTextView) rootView.findViewById(id);
      if (openTv == null) {
        break missingId;
      }

      id = R.id.video_service_layout;
      LinearLayout videoServiceLayout = (LinearLayout) rootView.findViewById(id);
      if (videoServiceLayout == null) {
        break missingId;
      }

      return new MainItemX35DeviceVideoServiceBinding(rootView, messageTv, openTv,
          videoServiceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
