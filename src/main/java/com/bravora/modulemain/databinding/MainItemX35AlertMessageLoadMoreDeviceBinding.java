/*
 * Binds the load-more-device item, a ConstraintLayout root with two image views and a text view.
 * Both inflate overloads end in bind. bind finds the three children by ID and stores them,
 * together with the root, in final fields. The first missing child stops binding with a
 * NullPointerException naming its ID.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35AlertMessageLoadMoreDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout object as rootView, so changes made through either field affect the one
   * root view.
   */
  @NonNull
  public final ConstraintLayout loadMoreDeviceContent;

  @NonNull
  public final ImageView loadMoreDeviceIv;

  @NonNull
  public final ImageView loadMoreDeviceLoadIv;

  @NonNull
  public final TextView loadMoreDeviceTv;

  private MainItemX35AlertMessageLoadMoreDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadMoreDeviceContent, @NonNull ImageView loadMoreDeviceIv,
      @NonNull ImageView loadMoreDeviceLoadIv, @NonNull TextView loadMoreDeviceTv) {
    this.rootView = rootView;
    this.loadMoreDeviceContent = loadMoreDeviceContent;
    this.loadMoreDeviceIv = loadMoreDeviceIv;
    this.loadMoreDeviceLoadIv = loadMoreDeviceLoadIv;
    this.loadMoreDeviceTv = loadMoreDeviceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35AlertMessageLoadMoreDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35AlertMessageLoadMoreDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // addView below.
    View root = inflater.inflate(R.layout.main_item_x35_alert_message_load_more_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35AlertMessageLoadMoreDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any ID
      // lookup.
      ConstraintLayout loadMoreDeviceContent = (ConstraintLayout) rootView;

      id = R.id.load_more_device_iv;
      ImageView loadMoreDeviceIv = (ImageView) rootView.findViewById(id);
      if (loadMoreDeviceIv == null) {
        break missingId;
      }

      // load_more_device_load_iv is a separate ID from load_more_device_iv, and each must resolve
      // to an ImageView.
      id = R.id.load_more_device_load_iv;
      ImageView loadMoreDeviceLoadIv = (ImageView) rootView.findViewById(id);
      if (loadMoreDeviceLoadIv == null) {
        break missingId;
      }

      id = R.id.load_more_device_tv;
      TextView loadMoreDeviceTv = (TextView) rootView.findViewById(id);
      if (loadMoreDeviceTv == null) {
        break missingId;
      }

      return new MainItemX35AlertMessageLoadMoreDeviceBinding((ConstraintLayout) rootView,
          loadMoreDeviceContent, loadMoreDeviceIv, loadMoreDeviceLoadIv, loadMoreDeviceTv);
    }
    // id holds the ID of the child that was not found, turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
