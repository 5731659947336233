/*
 * Binds the views of the activity_x35_confirm_scan_device layout to typed fields under a
 * ConstraintLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * looks up seven views in field order and creates the object only if all are present. A missing
 * one throws a NullPointerException naming its ID.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class ActivityX35ConfirmScanDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  /**
   * Typed as plain View, so any view class under this ID passes the lookup; callers get only View
   * methods without casting.
   */
  @NonNull
  public final View x35ConfirmScanDeviceItem;

  @NonNull
  public final TextView x35ConfirmScanDeviceItemDec;

  @NonNull
  public final TextView x35ConfirmScanDeviceItemTitle;

  @NonNull
  public final ImageView x35ConfirmScanDeviceIv;

  @NonNull
  public final ImageView x35ConfirmScanDeviceLine;

  /**
   * Private, so bind is the only source of instances; it stores views that bind has already
   * checked for null.
   */
  private ActivityX35ConfirmScanDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull LinearLayout titleLayoutLl,
      @NonNull View x35ConfirmScanDeviceItem, @NonNull TextView x35ConfirmScanDeviceItemDec,
      @NonNull TextView x35ConfirmScanDeviceItemTitle, @NonNull ImageView x35ConfirmScanDeviceIv,
      @NonNull ImageView x35ConfirmScanDeviceLine) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.titleLayoutLl = titleLayoutLl;
    this.x35ConfirmScanDeviceItem = x35ConfirmScanDeviceItem;
    this.x35ConfirmScanDeviceItemDec = x35ConfirmScanDeviceItemDec;
    this.x35ConfirmScanDeviceItemTitle = x35ConfirmScanDeviceItemTitle;
    this.x35ConfirmScanDeviceIv = x35ConfirmScanDeviceIv;
    this.x35ConfirmScanDeviceLine = x35ConfirmScanDeviceLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX35ConfirmScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand with no parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35ConfirmScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout root rather than the parent; attaching is done on
    // the next lines when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_x35_confirm_scan_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX35ConfirmScanDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block with id still set to the ID that failed, so the
    // throw below can name it.
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      id = R.id.x35_confirm_scan_device_item;
      View x35ConfirmScanDeviceItem = rootView.findViewById(id);
      if (x35ConfirmScanDeviceItem == null) {
        break missingId;
      }

      id = R.id.x35_confirm_scan_device_item_dec;
      TextView x35ConfirmScanDeviceItemDec = rootView.findViewById(id);
      if (x35ConfirmScanDeviceItemDec == null) {
        break missingId;
      }

      id = R.id.x35_confirm_scan_device_item_title;
      TextView x35ConfirmScanDeviceItemTitle = rootView.findViewById(id);
      if (x35ConfirmScanDeviceItemTitle == null) {
        break missingId;
      }

      id = R.id.x35_confirm_scan_device_iv;
      ImageView x35ConfirmScanDeviceIv = rootView.findViewById(id);
      if (x35ConfirmScanDeviceIv == null) {
        break missingId;
      }

      id = R.id.x35_confirm_scan_device_line;
      ImageView x35ConfirmScanDeviceLine = rootView.findViewById(id);
      if (x35ConfirmScanDeviceLine == null) {
        break missingId;
      }

      // A layout root that is not a ConstraintLayout fails here with ClassCastException instead of
      // the missing-view error.
      return new ActivityX35ConfirmScanDeviceBinding((ConstraintLayout) rootView, cancelTv,
          titleLayoutLl, x35ConfirmScanDeviceItem, x35ConfirmScanDeviceItemDec,
          x35ConfirmScanDeviceItemTitle, x35ConfirmScanDeviceIv, x35ConfirmScanDeviceLine);
    }
    // A missing x35_confirm_scan_device_line, for example, produces a message ending in
    // id/x35_confirm_scan_device_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
