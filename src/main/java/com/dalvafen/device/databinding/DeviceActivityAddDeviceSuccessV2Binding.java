/*
 * Binds the layout device_activity_add_device_success_v2 to a LinearLayout root and six required
 * children, including a JAProcessView, two TextViews, a Button and an ImageView. The inflate
 * overloads inflate the layout and hand the result to bind. bind resolves every child by id, and
 * the constructor stores them as public final fields. A binding is returned only when every lookup
 * succeeds; otherwise a NullPointerException naming the missing resource is thrown.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JAProcessView;

public final class DeviceActivityAddDeviceSuccessV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view, so it must be a LinearLayout or a
   * ClassCastException follows.
   */
  private final LinearLayout rootView;

  public final LinearLayout guideLl;

  public final JAProcessView processPv;

  public final TextView promptMsgTv;

  public final TextView promptTitleTv;

  public final Button successBtn;

  public final ImageView successIv;

  private DeviceActivityAddDeviceSuccessV2Binding(LinearLayout rootView, LinearLayout guideLl,
      JAProcessView processPv, TextView promptMsgTv, TextView promptTitleTv, Button successBtn,
      ImageView successIv) {
    this.rootView = rootView;
    this.guideLl = guideLl;
    this.processPv = processPv;
    this.promptMsgTv = promptMsgTv;
    this.promptTitleTv = promptTitleTv;
    this.successBtn = successBtn;
    this.successIv = successIv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityAddDeviceSuccessV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only for layout parameters, and attachment is done here by
   * addView. attachToParent true with a null parent throws NullPointerException.
   */
  public static DeviceActivityAddDeviceSuccessV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_add_device_success_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityAddDeviceSuccessV2Binding bind(View rootView) {
    int id;
    // For example, if guide_ll and process_pv are found but prompt_msg_tv is not, id still holds
    // R.id.prompt_msg_tv when the break leaves the block. The message then names that view, and
    // the three later ids are never searched.
    missingId: {
      id = R.id.guide_ll;
      LinearLayout guideLl = rootView.findViewById(id);
      if (guideLl == null) {
        break missingId;
      }

      id = R.id.process_pv;
      JAProcessView processPv = rootView.findViewById(id);
      if (processPv == null) {
        break missingId;
      }

      id = R.id.prompt_msg_tv;
      TextView promptMsgTv = rootView.findViewById(id);
      if (promptMsgTv == null) {
        break missingId;
      }

      id = R.id.prompt_title_tv;
      TextView promptTitleTv = rootView.findViewById(id);
      if (promptTitleTv == null) {
        break missingId;
      }

      id = R.id.success_btn;
      Button successBtn = rootView.findViewById(id);
      if (successBtn == null) {
        break missingId;
      }

      id = R.id.success_iv;
      ImageView successIv = rootView.findViewById(id);
      if (successIv == null) {
        break missingId;
      }

      return new DeviceActivityAddDeviceSuccessV2Binding((LinearLayout) rootView, guideLl,
          processPv, promptMsgTv, promptTitleTv, successBtn, successIv);
    }
    // getResourceName expands the numeric id into its package:type/name form for the message, so
    // no partially filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
