/*
 * Wraps the layout device_activity_add_device_success with typed references to its root
 * LinearLayout and four required child views. Callers either inflate the layout, which then runs
 * bind, or pass an existing view straight to bind. bind looks each child up by id and throws if
 * one is absent, so a returned binding never holds a null field.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.FlowLayout;

public final class DeviceActivityAddDeviceSuccessBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of any other type fails with
   * ClassCastException before any binding is built.
   */
  private final LinearLayout rootView;

  public final FlowLayout commonNickFl;

  public final TextView examNickTv;

  public final EditText nickEdt;

  public final TextView nickTv;

  private DeviceActivityAddDeviceSuccessBinding(LinearLayout rootView, FlowLayout commonNickFl,
      TextView examNickTv, EditText nickEdt, TextView nickTv) {
    this.rootView = rootView;
    this.commonNickFl = commonNickFl;
    this.examNickTv = examNickTv;
    this.nickEdt = nickEdt;
    this.nickTv = nickTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityAddDeviceSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is never attached during inflation; it is added afterwards only when attachToParent
   * is true, so parent may be null only when attachToParent is false.
   */
  public static DeviceActivityAddDeviceSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_add_device_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityAddDeviceSuccessBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks out past the constructor. id still holds the id being tried, so the
    // exception names the first missing view in lookup order.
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

      return new DeviceActivityAddDeviceSuccessBinding((LinearLayout) rootView, commonNickFl,
          examNickTv, nickEdt, nickTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
