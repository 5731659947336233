/*
 * Binds layout device_activity_add_device_success_02 to five fields under a LinearLayout root: a
 * FlowLayout, an EditText and three TextView. inflate produces the tree and bind checks
 * common_nick_fl, exam_nick_tv, nick_edt, nick_tv and test_tv in that order. A null lookup aborts
 * with a NullPointerException naming that ID, so callers get either every view or an exception.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.FlowLayout;

/**
 * Instances are built only by bind. Its fields keep references into one inflated tree, and getRoot
 * returns that tree's root.
 */
public final class DeviceActivityAddDeviceSuccess02Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at common_nick_fl must be a FlowLayout or a subclass of it, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FlowLayout commonNickFl;

  @NonNull
  public final TextView examNickTv;

  /**
   * Typed as EditText, so bind rejects, through ClassCastException, a plain TextView placed at
   * nick_edt.
   */
  @NonNull
  public final EditText nickEdt;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final TextView testTv;

  private DeviceActivityAddDeviceSuccess02Binding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout commonNickFl, @NonNull TextView examNickTv, @NonNull EditText nickEdt,
      @NonNull TextView nickTv, @NonNull TextView testTv) {
    this.rootView = rootView;
    this.commonNickFl = commonNickFl;
    this.examNickTv = examNickTv;
    this.nickEdt = nickEdt;
    this.nickTv = nickTv;
    this.testTv = testTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddDeviceSuccess02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddDeviceSuccess02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root. parent, if any, only
    // provides layout params until the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_add_device_success_02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddDeviceSuccess02Binding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first missing view. Example: without nick_edt, common_nick_fl and
    // exam_nick_tv are found, the third lookup fails, and nick_tv and test_tv are never looked up.
    missingId: {
      id = R.id.common_nick_fl;
      FlowLayout commonNickFl = rootView.findViewById(id);
      if (commonNickFl == null) {
        break missingId;
      }

      id = R.id.exam_nick_tv;
      TextView examNickTv = rootView.findViewById(id);
      if (examNickTv == null) {
        break missingId;
      }

      id = R.id.nick_edt;
      EditText nickEdt = rootView.findViewById(id);
      if (nickEdt == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = rootView.findViewById(id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.test_tv;
      TextView testTv = rootView.findViewById(id);
      if (testTv == null) {
        break missingId;
      }

      // Needs rootView to be a LinearLayout, otherwise the cast throws ClassCastException.
      return new DeviceActivityAddDeviceSuccess02Binding((LinearLayout) rootView, commonNickFl,
          examNickTv, nickEdt, nickTv, testTv);
    }
    // Turns the failing int ID into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
