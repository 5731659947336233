/*
 * Wraps the device_activity_add_qr_pair_success layout in typed fields. Bind resolves eleven child
 * views: six TextViews, two EditTexts, an ImageView, a LinearLayout and a FlowLayout. The private
 * constructor stores them together with the FrameLayout root. Inflate builds the tree and always
 * finishes through bind, so the same id checks apply however an instance is made. Lookups run in a
 * fixed order and stop at the first absent id, which is then reported by name in a
 * NullPointerException.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.FlowLayout;

/**
 * 二维码配网结果后设置昵称界面
 */
public final class DeviceActivityAddQrPairSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addToListTv;

  @NonNull
  public final TextView exampleNickTv;

  @NonNull
  public final ImageView eyePwdIv;

  @NonNull
  public final EditText nickEdt;

  @NonNull
  public final EditText pwdEdt;

  @NonNull
  public final LinearLayout pwdLayout;

  @NonNull
  public final TextView pwdTipTv;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final TextView settingNickTv;

  @NonNull
  public final TextView settingPwdTv;

  @NonNull
  public final FlowLayout usualNickFl;

  private DeviceActivityAddQrPairSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addToListTv, @NonNull TextView exampleNickTv, @NonNull ImageView eyePwdIv,
      @NonNull EditText nickEdt, @NonNull EditText pwdEdt, @NonNull LinearLayout pwdLayout,
      @NonNull TextView pwdTipTv, @NonNull TextView resultTv, @NonNull TextView settingNickTv,
      @NonNull TextView settingPwdTv, @NonNull FlowLayout usualNickFl) {
    this.rootView = rootView;
    this.addToListTv = addToListTv;
    this.exampleNickTv = exampleNickTv;
    this.eyePwdIv = eyePwdIv;
    this.nickEdt = nickEdt;
    this.pwdEdt = pwdEdt;
    this.pwdLayout = pwdLayout;
    this.pwdTipTv = pwdTipTv;
    this.resultTv = resultTv;
    this.settingNickTv = settingNickTv;
    this.settingPwdTv = settingPwdTv;
    this.usualNickFl = usualNickFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddQrPairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false is the only combination this overload uses, so it
    // never touches a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddQrPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root pick up LayoutParams matching
    // the parent's class. The explicit addView below then attaches it when asked. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_add_qr_pair_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddQrPairSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so breaking out leaves id holding the first missing
    // view. For example, with add_to_list_tv, example_nick_tv and eye_pwd_iv present but nick_edt
    // absent, the block exits with id = R.id.nick_edt and the seven later lookups are skipped.
    missingId: {
      id = R.id.add_to_list_tv;
      TextView addToListTv = (TextView) rootView.findViewById(id);
      if (addToListTv == null) {
        break missingId;
      }

      id = R.id.example_nick_tv;
      TextView exampleNickTv = (TextView) rootView.findViewById(id);
      if (exampleNickTv == null) {
        break missingId;
      }

      id = R.id.eye_pwd_iv;
      ImageView eyePwdIv = (ImageView) rootView.findViewById(id);
      if (eyePwdIv == null) {
        break missingId;
      }

      id = R.id.nick_edt;
      // EditText is a TextView subclass. The cast needs the view under nick_edt to be an EditText
      // (or subclass); a plain TextView there would throw ClassCastException.
      EditText nickEdt = (EditText) rootView.findViewById(id);
      if (nickEdt == null) {
        break missingId;
      }

      id = R.id.pwd_edt;
      EditText pwdEdt = (EditText) rootView.findViewById(id);
      if (pwdEdt == null) {
        break missingId;
      }

      id = R.id.pwd_layout;
      LinearLayout pwdLayout = (LinearLayout) rootView.findViewById(id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.pwd_tip_tv;
      TextView pwdTipTv = (TextView) rootView.findViewById(id);
      if (pwdTipTv == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = (TextView) rootView.findViewById(id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.setting_nick_tv;
      TextView settingNickTv = (TextView) rootView.findViewById(id);
      if (settingNickTv == null) {
        break missingId;
      }

      id = R.id.setting_pwd_tv;
      TextView settingPwdTv = (TextView) rootView.findViewById(id);
      if (settingPwdTv == null) {
        break missingId;
      }

      id = R.id.usual_nick_fl;
      FlowLayout usualNickFl = (FlowLayout) rootView.findViewById(id);
      if (usualNickFl == null) {
        break missingId;
      }

      // Reached only when no lookup came back null. The root cast happens here, after all children
      // are found.
      return new DeviceActivityAddQrPairSuccessBinding((FrameLayout) rootView, addToListTv,
          exampleNickTv, eyePwdIv, nickEdt, pwdEdt, pwdLayout, pwdTipTv, resultTv, settingNickTv,
          settingPwdTv, usualNickFl);
    }
    // The resource name comes back in package:type/entry form, so the message points at the
    // specific id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
