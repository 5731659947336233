/*
 * Holds typed references to the password dialog's title, text field, eye icon and two buttons, all
 * found under a LinearLayout root. inflate builds the view tree from the layout and passes it to
 * bind, and bind can also be called on a tree inflated elsewhere. Either way, the binding is
 * created only when all five ids resolve; otherwise a NullPointerException names the missing one.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

/**
 * Binding for x35_device_dialog_device_pwd_layout.
 */
public final class X35DeviceDialogDevicePwdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView x35DeviceDialogPwdBtnCancel;

  @NonNull
  public final TextView x35DeviceDialogPwdBtnConfirm;

  /**
   * Declared as EditText, so the view with this id must be an EditText or a subclass of it;
   * anything else fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final EditText x35DeviceDialogPwdEdit;

  @NonNull
  public final ImageView x35DeviceDialogPwdEye;

  @NonNull
  public final TextView x35DeviceDialogPwdTitle;

  private X35DeviceDialogDevicePwdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView x35DeviceDialogPwdBtnCancel, @NonNull TextView x35DeviceDialogPwdBtnConfirm,
      @NonNull EditText x35DeviceDialogPwdEdit, @NonNull ImageView x35DeviceDialogPwdEye,
      @NonNull TextView x35DeviceDialogPwdTitle) {
    this.rootView = rootView;
    this.x35DeviceDialogPwdBtnCancel = x35DeviceDialogPwdBtnCancel;
    this.x35DeviceDialogPwdBtnConfirm = x35DeviceDialogPwdBtnConfirm;
    this.x35DeviceDialogPwdEdit = x35DeviceDialogPwdEdit;
    this.x35DeviceDialogPwdEye = x35DeviceDialogPwdEye;
    this.x35DeviceDialogPwdTitle = x35DeviceDialogPwdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35DeviceDialogDevicePwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout_* attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35DeviceDialogDevicePwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.x35_device_dialog_device_pwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35DeviceDialogDevicePwdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs. Any null lookup breaks out with id left pointing at
    // that view, and only a full pass reaches the constructor.
    missingId: {
      id = R.id.x35_device_dialog_pwd_btn_cancel;
      TextView x35DeviceDialogPwdBtnCancel = rootView.findViewById(id);
      if (x35DeviceDialogPwdBtnCancel == null) {
        break missingId;
      }

      id = R.id.x35_device_dialog_pwd_btn_confirm;
      TextView x35DeviceDialogPwdBtnConfirm = rootView.findViewById(id);
      if (x35DeviceDialogPwdBtnConfirm == null) {
        break missingId;
      }

      id = R.id.x35_device_dialog_pwd_edit;
      EditText x35DeviceDialogPwdEdit = rootView.findViewById(id);
      if (x35DeviceDialogPwdEdit == null) {
        break missingId;
      }

      id = R.id.x35_device_dialog_pwd_eye;
      ImageView x35DeviceDialogPwdEye = rootView.findViewById(id);
      if (x35DeviceDialogPwdEye == null) {
        break missingId;
      }

      id = R.id.x35_device_dialog_pwd_title;
      TextView x35DeviceDialogPwdTitle = rootView.findViewById(id);
      if (x35DeviceDialogPwdTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-id error.
      return new X35DeviceDialogDevicePwdLayoutBinding((LinearLayout) rootView,
          x35DeviceDialogPwdBtnCancel, x35DeviceDialogPwdBtnConfirm, x35DeviceDialogPwdEdit,
          x35DeviceDialogPwdEye, x35DeviceDialogPwdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
