/*
 * Binds the layout device_activity_add_device_v3 to a LinearLayout root and thirteen required
 * children. By their names, these split into an error section (errorLayout with its texts and two
 * buttons), a list section (listLayout, scanListRv, listQuestionBtn) and search indicators.
 * inflate builds the tree and defers to bind. bind resolves every id in a fixed order and throws
 * on the first missing view, so each public field of a returned binding is non-null.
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
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivityAddDeviceV3Binding implements ViewBinding {
  /**
   * bind casts the given view, so the root must be a LinearLayout or a ClassCastException follows.
   */
  private final LinearLayout rootView;

  public final TextView addDeviceTv;

  public final TextView errorHandTv;

  public final LinearLayout errorLayout;

  public final Button errorQuestionBtn;

  public final Button errorRetryBtn;

  public final TextView errorTipTv;

  public final TextView handTv;

  public final LinearLayout listLayout;

  public final Button listQuestionBtn;

  public final ImageView loadingIv;

  public final JARecyclerView scanListRv;

  public final ImageView searchIv;

  public final TextView searchingTv;

  /**
   * The thirteen child parameters are positional, and several share a type: five TextViews, three
   * Buttons, two LinearLayouts and two ImageViews. Two arguments of the same type can be swapped
   * without a compile error, so the call in bind must keep this exact order.
   */
  private DeviceActivityAddDeviceV3Binding(LinearLayout rootView, TextView addDeviceTv,
      TextView errorHandTv, LinearLayout errorLayout, Button errorQuestionBtn, Button errorRetryBtn,
      TextView errorTipTv, TextView handTv, LinearLayout listLayout, Button listQuestionBtn,
      ImageView loadingIv, JARecyclerView scanListRv, ImageView searchIv, TextView searchingTv) {
    this.rootView = rootView;
    this.addDeviceTv = addDeviceTv;
    this.errorHandTv = errorHandTv;
    this.errorLayout = errorLayout;
    this.errorQuestionBtn = errorQuestionBtn;
    this.errorRetryBtn = errorRetryBtn;
    this.errorTipTv = errorTipTv;
    this.handTv = handTv;
    this.listLayout = listLayout;
    this.listQuestionBtn = listQuestionBtn;
    this.loadingIv = loadingIv;
    this.scanListRv = scanListRv;
    this.searchIv = searchIv;
    this.searchingTv = searchingTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityAddDeviceV3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with parent only as a layout reference and attached later by addView
   * when attachToParent is true; parent must be non-null in that case.
   */
  public static DeviceActivityAddDeviceV3Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_add_device_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityAddDeviceV3Binding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id at the failed one. For example,
    // if error_layout is absent after add_device_tv and error_hand_tv were found, the message
    // names error_layout and the ten later ids are skipped.
    missingId: {
      id = R.id.add_device_tv;
      TextView addDeviceTv = rootView.findViewById(id);
      if (addDeviceTv == null) {
        break missingId;
      }

      id = R.id.error_hand_tv;
      TextView errorHandTv = rootView.findViewById(id);
      if (errorHandTv == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      // The three Buttons are typed fields; if a view under one of these ids is not a Button, the
      // assignment throws ClassCastException rather than triggering the missing-view path.
      id = R.id.error_question_btn;
      Button errorQuestionBtn = rootView.findViewById(id);
      if (errorQuestionBtn == null) {
        break missingId;
      }

      id = R.id.error_retry_btn;
      Button errorRetryBtn = rootView.findViewById(id);
      if (errorRetryBtn == null) {
        break missingId;
      }

      id = R.id.error_tip_tv;
      TextView errorTipTv = rootView.findViewById(id);
      if (errorTipTv == null) {
        break missingId;
      }

      id = R.id.hand_tv;
      TextView handTv = rootView.findViewById(id);
      if (handTv == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.list_question_btn;
      Button listQuestionBtn = rootView.findViewById(id);
      if (listQuestionBtn == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      ImageView loadingIv = rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.scan_list_rv;
      JARecyclerView scanListRv = rootView.findViewById(id);
      if (scanListRv == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.searching_tv;
      TextView searchingTv = rootView.findViewById(id);
      if (searchingTv == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups returned non-null, so every field of the new
      // binding is set.
      return new DeviceActivityAddDeviceV3Binding((LinearLayout) rootView, addDeviceTv, errorHandTv,
          errorLayout, errorQuestionBtn, errorRetryBtn, errorTipTv, handTv, listLayout,
          listQuestionBtn, loadingIv, scanListRv, searchIv, searchingTv);
    }
    // Reached only through a break. getResourceName turns the failed id into its resource name,
    // and the NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
