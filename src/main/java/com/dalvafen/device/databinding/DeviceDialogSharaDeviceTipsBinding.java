/*
 * Wraps the share-tips dialog layout so callers get typed references to its title, its cancel
 * text, two description texts, two icon texts and two images. A caller either uses inflate, which
 * builds the view tree and hands it to bind, or calls bind on a tree it already has. Both paths
 * end in the private constructor, which only stores the views it is given. bind throws before
 * construction if any view is absent, so every public field of a built instance is non-null.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceDialogSharaDeviceTipsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogShareTipsCancel;

  @NonNull
  public final TextView dialogShareTipsDec1;

  @NonNull
  public final TextView dialogShareTipsDec2;

  @NonNull
  public final TextView dialogShareTipsIcon1;

  @NonNull
  public final TextView dialogShareTipsIcon2;

  @NonNull
  public final ImageView dialogShareTipsImage1;

  @NonNull
  public final ImageView dialogShareTipsImage2;

  @NonNull
  public final TextView dialogShareTipsTitle;

  private DeviceDialogSharaDeviceTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogShareTipsCancel, @NonNull TextView dialogShareTipsDec1,
      @NonNull TextView dialogShareTipsDec2, @NonNull TextView dialogShareTipsIcon1,
      @NonNull TextView dialogShareTipsIcon2, @NonNull ImageView dialogShareTipsImage1,
      @NonNull ImageView dialogShareTipsImage2, @NonNull TextView dialogShareTipsTitle) {
    this.rootView = rootView;
    this.dialogShareTipsCancel = dialogShareTipsCancel;
    this.dialogShareTipsDec1 = dialogShareTipsDec1;
    this.dialogShareTipsDec2 = dialogShareTipsDec2;
    this.dialogShareTipsIcon1 = dialogShareTipsIcon1;
    this.dialogShareTipsIcon2 = dialogShareTipsIcon2;
    this.dialogShareTipsImage1 = dialogShareTipsImage1;
    this.dialogShareTipsImage2 = dialogShareTipsImage2;
    this.dialogShareTipsTitle = dialogShareTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogSharaDeviceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree gets no parent layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogSharaDeviceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows the parent's layout params
    // and returns the layout's own root. The addView below does the attaching, which means parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_dialog_shara_device_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogSharaDeviceTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // id is set before each search, so on any break it still holds the id that failed. For
    // example, if only the title is absent, control leaves the block with id equal to
    // R.id.dialog_share_tips_title.
    missingId: {
      id = R.id.dialog_share_tips_cancel;
      TextView dialogShareTipsCancel = rootView.findViewById(id);
      if (dialogShareTipsCancel == null) {
        break missingId;
      }

      id = R.id.dialog_share_tips_dec_1;
      TextView dialogShareTipsDec1 = rootView.findViewById(id);
      if (dialogShareTipsDec1 == null) {
        break missingId;
      }

      id = R.id.dialog_share_tips_dec_2;
      TextView dialogShareTipsDec2 = rootView.findViewById(id);
      if (dialogShareTipsDec2 == null) {
        break missingId;
      }

      id = R.id.dialog_share_tips_icon_1;
      TextView dialogShareTipsIcon1 = rootView.findViewById(id);
      if (dialogShareTipsIcon1 == null) {
        break missingId;
      }

      id = R.id.dialog_share_tips_icon_2;
      TextView dialogShareTipsIcon2 = rootView.findViewById(id);
      if (dialogShareTipsIcon2 == null) {
        break missingId;
      }

      id = R.id.dialog_share_tips_image_1;
      ImageView dialogShareTipsImage1 = rootView.findViewById(id);
      if (dialogShareTipsImage1 == null) {
        break missingId;
      }

      id = R.id.dialog_share_tips_image_2;
      ImageView dialogShareTipsImage2 = rootView.findViewById(id);
      if (dialogShareTipsImage2 == null) {
        break missingId;
      }

      id = R.id.dialog_share_tips_title;
      TextView dialogShareTipsTitle = rootView.findViewById(id);
      if (dialogShareTipsTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view.
      return new DeviceDialogSharaDeviceTipsBinding((ConstraintLayout) rootView,
          dialogShareTipsCancel, dialogShareTipsDec1, dialogShareTipsDec2, dialogShareTipsIcon1,
          dialogShareTipsIcon2, dialogShareTipsImage1, dialogShareTipsImage2, dialogShareTipsTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
