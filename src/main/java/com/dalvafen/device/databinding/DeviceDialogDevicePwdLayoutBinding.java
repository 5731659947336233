/*
 * Binds the device-password dialog layout to typed fields under a LinearLayout root. The fields
 * are two password EditTexts, a CheckBox, cancel and commit buttons, a bottom LinearLayout and
 * four text views. inflate builds the tree from R.layout.device_dialog_device_pwd_layout and calls
 * bind. bind runs ten lookups in a fixed order and stops at the first missing id with a
 * NullPointerException that names it. deviceDialogContainCl is bound to the root itself rather
 * than to a looked-up child.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceDialogDevicePwdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceDialogBottomLl;

  @NonNull
  public final Button deviceDialogCancelBtn;

  @NonNull
  public final Button deviceDialogCommitBtn;

  @NonNull
  public final EditText deviceDialogConfirmPwdEt;

  /**
   * Same object as rootView and getRoot(), so changes made through it affect the whole dialog.
   */
  @NonNull
  public final LinearLayout deviceDialogContainCl;

  @NonNull
  public final TextView deviceDialogDescBottomTv;

  @NonNull
  public final TextView deviceDialogDescTv;

  @NonNull
  public final EditText deviceDialogPwdEt;

  @NonNull
  public final TextView deviceDialogSubtitleTv;

  @NonNull
  public final TextView deviceDialogTitleTv;

  /**
   * This class attaches no listener to this box or to the password fields; it only exposes the
   * views.
   */
  @NonNull
  public final CheckBox passwordEyeCb;

  /**
   * Only bind calls this. deviceDialogContainCl arrives as the same reference as rootView.
   */
  private DeviceDialogDevicePwdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceDialogBottomLl, @NonNull Button deviceDialogCancelBtn,
      @NonNull Button deviceDialogCommitBtn, @NonNull EditText deviceDialogConfirmPwdEt,
      @NonNull LinearLayout deviceDialogContainCl, @NonNull TextView deviceDialogDescBottomTv,
      @NonNull TextView deviceDialogDescTv, @NonNull EditText deviceDialogPwdEt,
      @NonNull TextView deviceDialogSubtitleTv, @NonNull TextView deviceDialogTitleTv,
      @NonNull CheckBox passwordEyeCb) {
    this.rootView = rootView;
    this.deviceDialogBottomLl = deviceDialogBottomLl;
    this.deviceDialogCancelBtn = deviceDialogCancelBtn;
    this.deviceDialogCommitBtn = deviceDialogCommitBtn;
    this.deviceDialogConfirmPwdEt = deviceDialogConfirmPwdEt;
    this.deviceDialogContainCl = deviceDialogContainCl;
    this.deviceDialogDescBottomTv = deviceDialogDescBottomTv;
    this.deviceDialogDescTv = deviceDialogDescTv;
    this.deviceDialogPwdEt = deviceDialogPwdEt;
    this.deviceDialogSubtitleTv = deviceDialogSubtitleTv;
    this.deviceDialogTitleTv = deviceDialogTitleTv;
    this.passwordEyeCb = passwordEyeCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogDevicePwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until the root is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogDevicePwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root rather than parent, which the
    // cast in bind depends on.
    View root = inflater.inflate(R.layout.device_dialog_device_pwd_layout, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogDevicePwdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id at the lookup that failed. Reaching the return proves all ten lookups
    // gave non-null views.
    missingId: {
      id = R.id.device_dialog_bottom_ll;
      LinearLayout deviceDialogBottomLl = rootView.findViewById(id);
      if (deviceDialogBottomLl == null) {
        break missingId;
      }

      id = R.id.device_dialog_cancel_btn;
      Button deviceDialogCancelBtn = rootView.findViewById(id);
      if (deviceDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.device_dialog_commit_btn;
      Button deviceDialogCommitBtn = rootView.findViewById(id);
      if (deviceDialogCommitBtn == null) {
        break missingId;
      }

      id = R.id.device_dialog_confirm_pwd_et;
      EditText deviceDialogConfirmPwdEt = rootView.findViewById(id);
      if (deviceDialogConfirmPwdEt == null) {
        break missingId;
      }

      // The root doubles as this field, so id is not updated and this step cannot be reported as
      // missing. The cast needs a LinearLayout root.
      LinearLayout deviceDialogContainCl = (LinearLayout) rootView;

      id = R.id.device_dialog_desc_bottom_tv;
      TextView deviceDialogDescBottomTv = rootView.findViewById(id);
      if (deviceDialogDescBottomTv == null) {
        break missingId;
      }

      id = R.id.device_dialog_desc_tv;
      TextView deviceDialogDescTv = rootView.findViewById(id);
      if (deviceDialogDescTv == null) {
        break missingId;
      }

      id = R.id.device_dialog_pwd_et;
      EditText deviceDialogPwdEt = rootView.findViewById(id);
      if (deviceDialogPwdEt == null) {
        break missingId;
      }

      id = R.id.device_dialog_subtitle_tv;
      TextView deviceDialogSubtitleTv = rootView.findViewById(id);
      if (deviceDialogSubtitleTv == null) {
        break missingId;
      }

      id = R.id.device_dialog_title_tv;
      TextView deviceDialogTitleTv = rootView.findViewById(id);
      if (deviceDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.password_eye_cb;
      // Last lookup; reaching it means the nine before it succeeded.
      CheckBox passwordEyeCb = rootView.findViewById(id);
      if (passwordEyeCb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DeviceDialogDevicePwdLayoutBinding((LinearLayout) rootView, deviceDialogBottomLl,
          deviceDialogCancelBtn, deviceDialogCommitBtn, deviceDialogConfirmPwdEt,
          deviceDialogContainCl, deviceDialogDescBottomTv, deviceDialogDescTv, deviceDialogPwdEt,
          deviceDialogSubtitleTv, deviceDialogTitleTv, passwordEyeCb);
    }
    // For example, if both device_dialog_confirm_pwd_et and password_eye_cb are missing, the break
    // at the confirm field comes first, so only device_dialog_confirm_pwd_et is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
