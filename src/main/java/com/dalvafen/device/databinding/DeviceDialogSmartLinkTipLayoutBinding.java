/*
 * Binds the smart-link tip dialog layout, whose root is a CardView holding a content text plus
 * cancel and confirm texts. inflate creates the tree and forwards it to bind. bind looks up the
 * three views and then either builds the holder or throws a NullPointerException naming the
 * missing id. As a result, no field of a built instance is null.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceDialogSmartLinkTipLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogCancelTv;

  @NonNull
  public final TextView dialogConfirmTv;

  @NonNull
  public final TextView tipContentTv;

  private DeviceDialogSmartLinkTipLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView dialogCancelTv, @NonNull TextView dialogConfirmTv,
      @NonNull TextView tipContentTv) {
    this.rootView = rootView;
    this.dialogCancelTv = dialogCancelTv;
    this.dialogConfirmTv = dialogConfirmTv;
    this.tipContentTv = tipContentTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogSmartLinkTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned CardView is detached and sized without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogSmartLinkTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only borrows the parent's layout params. The
    // attaching happens in addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.device_dialog_smart_link_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogSmartLinkTipLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // The lookup order here decides which id gets reported when several views are absent: cancel
      // is checked first, then confirm, then content.
      id = R.id.dialog_cancel_tv;
      TextView dialogCancelTv = rootView.findViewById(id);
      if (dialogCancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_tv;
      TextView dialogConfirmTv = rootView.findViewById(id);
      if (dialogConfirmTv == null) {
        break missingId;
      }

      id = R.id.tip_content_tv;
      TextView tipContentTv = rootView.findViewById(id);
      if (tipContentTv == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast needs the layout root to be a CardView, or it throws
      // a ClassCastException.
      return new DeviceDialogSmartLinkTipLayoutBinding((CardView) rootView, dialogCancelTv,
          dialogConfirmTv, tipContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
