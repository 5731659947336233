/*
 * Holds typed references to the views of the main_dialog_share_layout resource under a
 * LinearLayout root: two text views, two image views and a Button. Either inflate overload builds
 * the tree and passes it to bind, which can also take a tree inflated elsewhere. bind returns a
 * holder only when all five children are found, and throws otherwise.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogDeviceIdTv;

  @NonNull
  public final ImageView dialogQrIv;

  /**
   * Must be a Button or a subclass. A view of another type under this ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final Button dialogShareBtn;

  @NonNull
  public final ImageView dialogThumbIv;

  @NonNull
  public final TextView dialogTimeTv;

  private MainDialogShareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogDeviceIdTv, @NonNull ImageView dialogQrIv,
      @NonNull Button dialogShareBtn, @NonNull ImageView dialogThumbIv,
      @NonNull TextView dialogTimeTv) {
    this.rootView = rootView;
    this.dialogDeviceIdTv = dialogDeviceIdTv;
    this.dialogQrIv = dialogQrIv;
    this.dialogShareBtn = dialogShareBtn;
    this.dialogThumbIv = dialogThumbIv;
    this.dialogTimeTv = dialogTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_dialog_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogShareLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so leaving the block early leaves it naming the failed
    // view. If dialog_qr_iv is missing, the message names it, and dialog_share_btn,
    // dialog_thumb_iv and dialog_time_tv are not searched.
    missingId: {
      id = R.id.dialog_device_id_tv;
      TextView dialogDeviceIdTv = (TextView) rootView.findViewById(id);
      if (dialogDeviceIdTv == null) {
        break missingId;
      }

      id = R.id.dialog_qr_iv;
      ImageView dialogQrIv = (ImageView) rootView.findViewById(id);
      if (dialogQrIv == null) {
        break missingId;
      }

      id = R.id.dialog_share_btn;
      Button dialogShareBtn = (Button) rootView.findViewById(id);
      if (dialogShareBtn == null) {
        break missingId;
      }

      id = R.id.dialog_thumb_iv;
      ImageView dialogThumbIv = (ImageView) rootView.findViewById(id);
      if (dialogThumbIv == null) {
        break missingId;
      }

      id = R.id.dialog_time_tv;
      TextView dialogTimeTv = (TextView) rootView.findViewById(id);
      if (dialogTimeTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new MainDialogShareLayoutBinding((LinearLayout) rootView, dialogDeviceIdTv,
          dialogQrIv, dialogShareBtn, dialogThumbIv, dialogTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
