/*
 * Holds typed references to the views of the device_activity_add_device_v4 layout: thirteen child
 * views found by ID under the root, plus the root itself as a LinearLayout. Both inflate overloads
 * end in bind. bind looks up each view once and passes all of them to the private constructor, so
 * a binding exists only when every required view was found. All fields are final and set once, and
 * callers read the views from them directly instead of searching the tree again.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivityAddDeviceV4Binding implements ViewBinding {
  /**
   * This is the inflated layout root that getRoot returns. bind casts it to LinearLayout, so a
   * layout with any other root type fails in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addDeviceTv;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorTipTv;

  @NonNull
  public final TextView handInputTv;

  @NonNull
  public final TextView inputBtn;

  @NonNull
  public final JARecyclerView inputRv;

  @NonNull
  public final LinearLayout listHeadLl;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final TextView questionNotFoundTv;

  /**
   * This is the same object as rootView. bind gets it by casting the root rather than searching by
   * ID, so this field can never cause the missing-view exception.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final JARecyclerView scanListRv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final TextView searchingTv;

  /**
   * Only bind calls this, after checking that each argument is non-null, and it stores the
   * references as given.
   */
  private DeviceActivityAddDeviceV4Binding(@NonNull LinearLayout rootView,
      @NonNull TextView addDeviceTv, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorTipTv, @NonNull TextView handInputTv, @NonNull TextView inputBtn,
      @NonNull JARecyclerView inputRv, @NonNull LinearLayout listHeadLl,
      @NonNull LinearLayout listLayout, @NonNull ImageView loadingIv,
      @NonNull TextView questionNotFoundTv, @NonNull LinearLayout rootLl,
      @NonNull JARecyclerView scanListRv, @NonNull ImageView searchIv,
      @NonNull TextView searchingTv) {
    this.rootView = rootView;
    this.addDeviceTv = addDeviceTv;
    this.errorLayout = errorLayout;
    this.errorTipTv = errorTipTv;
    this.handInputTv = handInputTv;
    this.inputBtn = inputBtn;
    this.inputRv = inputRv;
    this.listHeadLl = listHeadLl;
    this.listLayout = listLayout;
    this.loadingIv = loadingIv;
    this.questionNotFoundTv = questionNotFoundTv;
    this.rootLl = rootLl;
    this.scanListRv = scanListRv;
    this.searchIv = searchIv;
    this.searchingTv = searchingTv;
  }

  /**
   * The return type is narrowed from the interface's View to LinearLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddDeviceV4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build layout params from, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddDeviceV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when attaching. The parent is still used to build the root's layout
    // params. Attaching by hand below means bind receives the layout root, not the parent that
    // inflate returns when asked to attach.
    View root = inflater.inflate(R.layout.device_activity_add_device_v4, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddDeviceV4Binding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its ID below.
    int id;
    missingId: {
      // Each lookup stores its ID in id first, so the failure path can name it. Checks run in this
      // order, so if error_tip_tv and search_iv are both absent, only error_tip_tv is reported.
      id = R.id.add_device_tv;
      TextView addDeviceTv = rootView.findViewById(id);
      if (addDeviceTv == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_tip_tv;
      TextView errorTipTv = rootView.findViewById(id);
      if (errorTipTv == null) {
        break missingId;
      }

      id = R.id.hand_input_tv;
      TextView handInputTv = rootView.findViewById(id);
      if (handInputTv == null) {
        break missingId;
      }

      id = R.id.input_btn;
      TextView inputBtn = rootView.findViewById(id);
      if (inputBtn == null) {
        break missingId;
      }

      id = R.id.input_rv;
      JARecyclerView inputRv = rootView.findViewById(id);
      if (inputRv == null) {
        break missingId;
      }

      id = R.id.list_head_ll;
      LinearLayout listHeadLl = rootView.findViewById(id);
      if (listHeadLl == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      ImageView loadingIv = rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.question_not_found_tv;
      TextView questionNotFoundTv = rootView.findViewById(id);
      if (questionNotFoundTv == null) {
        break missingId;
      }

      // The root is taken by cast, not by findViewById. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      LinearLayout rootLl = (LinearLayout) rootView;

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

      // This is reached only when all thirteen lookups succeeded. rootView is passed twice, once
      // as the root and once as rootLl.
      return new DeviceActivityAddDeviceV4Binding((LinearLayout) rootView, addDeviceTv, errorLayout,
          errorTipTv, handInputTv, inputBtn, inputRv, listHeadLl, listLayout, loadingIv,
          questionNotFoundTv, rootLl, scanListRv, searchIv, searchingTv);
    }
    // id still holds the ID of the lookup that failed. getResourceName turns it into
    // package:type/entry form, so a missing search_iv yields a message ending in id/search_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate overload or of bind receive this unchecked exception, and nothing
    // here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
