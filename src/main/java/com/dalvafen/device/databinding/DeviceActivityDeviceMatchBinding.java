/*
 * Gives typed references to sixteen child views of the device_activity_device_match layout, plus
 * its LinearLayout root. The inflate methods create the tree and pass its root to bind. bind looks
 * up every required id in a fixed order. It either builds the holder or throws
 * NullPointerException, naming the first id that is absent. Each reference is assigned once in the
 * private constructor, and the holder keeps no other state.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityDeviceMatchBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final LinearLayout commonReasonLl;

  @NonNull
  public final FrameLayout contentRootFl;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final TextView matchFailedTv;

  @NonNull
  public final LinearLayout matchLl;

  @NonNull
  public final TextView matchModelTv;

  @NonNull
  public final TextView matchResultTv;

  @NonNull
  public final TextView matchSuccessTv;

  @NonNull
  public final LinearLayout receiveReasonLl;

  @NonNull
  public final TextView restartTv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final TextView searchTv;

  /**
   * The step_1_tv and step_2_tv ids are also looked up by DeviceActivityDeviceCodeBinding. The
   * lookups here search only this binding's own tree, so they find this layout's views.
   */
  @NonNull
  public final TextView step1Tv;

  @NonNull
  public final TextView step2Tv;

  @NonNull
  public final TextView timeTv;

  private DeviceActivityDeviceMatchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkTv, @NonNull LinearLayout commonReasonLl,
      @NonNull FrameLayout contentRootFl, @NonNull TextView endTv,
      @NonNull TextView matchFailedTv, @NonNull LinearLayout matchLl,
      @NonNull TextView matchModelTv, @NonNull TextView matchResultTv,
      @NonNull TextView matchSuccessTv, @NonNull LinearLayout receiveReasonLl,
      @NonNull TextView restartTv, @NonNull ImageView searchIv, @NonNull TextView searchTv,
      @NonNull TextView step1Tv, @NonNull TextView step2Tv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.checkTv = checkTv;
    this.commonReasonLl = commonReasonLl;
    this.contentRootFl = contentRootFl;
    this.endTv = endTv;
    this.matchFailedTv = matchFailedTv;
    this.matchLl = matchLl;
    this.matchModelTv = matchModelTv;
    this.matchResultTv = matchResultTv;
    this.matchSuccessTv = matchSuccessTv;
    this.receiveReasonLl = receiveReasonLl;
    this.restartTv = restartTv;
    this.searchIv = searchIv;
    this.searchTv = searchTv;
    this.step1Tv = step1Tv;
    this.step2Tv = step2Tv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityDeviceMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityDeviceMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root suitable layout parameters while
    // keeping the returned view the layout root, which bind expects.
    View root = inflater.inflate(R.layout.device_activity_device_match, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityDeviceMatchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. If restart_tv
    // is absent, ten lookups succeed, id holds restart_tv, and the message names it.
    missingId: {
      id = R.id.check_tv;
      TextView checkTv = rootView.findViewById(id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.common_reason_ll;
      LinearLayout commonReasonLl = rootView.findViewById(id);
      if (commonReasonLl == null) {
        break missingId;
      }

      id = R.id.content_root_fl;
      // If the view with this id exists but is not a FrameLayout, the assignment throws
      // ClassCastException instead of the missing-view error.
      FrameLayout contentRootFl = rootView.findViewById(id);
      if (contentRootFl == null) {
        break missingId;
      }

      id = R.id.end_tv;
      TextView endTv = rootView.findViewById(id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.match_failed_tv;
      TextView matchFailedTv = rootView.findViewById(id);
      if (matchFailedTv == null) {
        break missingId;
      }

      id = R.id.match_ll;
      LinearLayout matchLl = rootView.findViewById(id);
      if (matchLl == null) {
        break missingId;
      }

      id = R.id.match_model_tv;
      TextView matchModelTv = rootView.findViewById(id);
      if (matchModelTv == null) {
        break missingId;
      }

      id = R.id.match_result_tv;
      TextView matchResultTv = rootView.findViewById(id);
      if (matchResultTv == null) {
        break missingId;
      }

      id = R.id.match_success_tv;
      TextView matchSuccessTv = rootView.findViewById(id);
      if (matchSuccessTv == null) {
        break missingId;
      }

      id = R.id.receive_reason_ll;
      LinearLayout receiveReasonLl = rootView.findViewById(id);
      if (receiveReasonLl == null) {
        break missingId;
      }

      id = R.id.restart_tv;
      TextView restartTv = rootView.findViewById(id);
      if (restartTv == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.step_1_tv;
      TextView step1Tv = rootView.findViewById(id);
      if (step1Tv == null) {
        break missingId;
      }

      id = R.id.step_2_tv;
      TextView step2Tv = rootView.findViewById(id);
      if (step2Tv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. Many arguments share the TextView type,
      // so their order must match the constructor's parameters exactly: a swap would compile but
      // bind the wrong views.
      return new DeviceActivityDeviceMatchBinding((LinearLayout) rootView, checkTv,
          commonReasonLl, contentRootFl, endTv, matchFailedTv, matchLl, matchModelTv, matchResultTv,
          matchSuccessTv, receiveReasonLl, restartTv, searchIv, searchTv, step1Tv, step2Tv, timeTv);
    }
    // getResourceName turns the stored id into its full package:type/entry name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
