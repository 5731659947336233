/*
 * Binds a device selection list dialog whose LinearLayout root shows device id and name texts, a
 * header, a selection title, a JARecyclerView and cancel and confirm controls, with cancel offered
 * both as a button and as an image. Callers inflate through either overload or call bind on an
 * existing root; both paths end in bind, which looks up the eight children one by one. No holder
 * is built unless all eight exist, so every public field is non-null once construction succeeds.
 */
package com.bradelor.moduleperson.databinding;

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

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonDialongX35FragmentListv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceIdTv;

  @NonNull
  public final TextView deviceNameTv;

  /**
   * Separate from dialogCancelIv; the layout carries both cancel controls, and each must be wired
   * on its own.
   */
  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final ImageView dialogCancelIv;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final TextView dialogHeaderTv;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final TextView selectTitleTv;

  private PersonDialongX35FragmentListv2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceIdTv, @NonNull TextView deviceNameTv, @NonNull Button dialogCancelBtn,
      @NonNull ImageView dialogCancelIv, @NonNull Button dialogConfirmBtn,
      @NonNull TextView dialogHeaderTv, @NonNull JARecyclerView recyclerView,
      @NonNull TextView selectTitleTv) {
    this.rootView = rootView;
    this.deviceIdTv = deviceIdTv;
    this.deviceNameTv = deviceNameTv;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogCancelIv = dialogCancelIv;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogHeaderTv = dialogHeaderTv;
    this.recyclerView = recyclerView;
    this.selectTitleTv = selectTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialongX35FragmentListv2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, to be added to a dialog or container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialongX35FragmentListv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attachment keeps layout params from the file; addView below is
    // the only place the root is attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.person_dialong_x35_fragment_listv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialongX35FragmentListv2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Lookups run device_id_tv, device_name_tv, dialog_cancel_btn, dialog_cancel_iv,
    // dialog_confirm_btn, dialog_header_tv, recycler_view, select_title_tv; for a layout lacking
    // dialog_cancel_iv and recycler_view, the block stops at dialog_cancel_iv and only that one is
    // named.
    missingId: {
      id = R.id.device_id_tv;
      TextView deviceIdTv = (TextView) rootView.findViewById(id);
      if (deviceIdTv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = (TextView) rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_btn;
      Button dialogCancelBtn = (Button) rootView.findViewById(id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_iv;
      ImageView dialogCancelIv = (ImageView) rootView.findViewById(id);
      if (dialogCancelIv == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      Button dialogConfirmBtn = (Button) rootView.findViewById(id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_header_tv;
      TextView dialogHeaderTv = (TextView) rootView.findViewById(id);
      if (dialogHeaderTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JARecyclerView recyclerView = (JARecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_title_tv;
      TextView selectTitleTv = (TextView) rootView.findViewById(id);
      if (selectTitleTv == null) {
        break missingId;
      }

      return new PersonDialongX35FragmentListv2Binding((LinearLayout) rootView, deviceIdTv,
          deviceNameTv, dialogCancelBtn, dialogCancelIv, dialogConfirmBtn, dialogHeaderTv,
          recyclerView, selectTitleTv);
    }
    // getResourceName turns the stored int into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
