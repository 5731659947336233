/*
 * Inflates device_activity_add_lan_device_v2 and keeps typed references to its root LinearLayout
 * and eighteen child views, which fall into groups for adding a device, empty tips, the list,
 * loading and retry, and searching tips. Both inflate overloads end in bind. bind looks up all
 * eighteen views in turn, and the holder exists only when every one is found. The first absent id
 * stops the lookups and is reported by name in a NullPointerException.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivityAddLanDeviceV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * addDeviceFl and addDeviceTv are looked up separately, so each must carry its own id in the
   * layout.
   */
  @NonNull
  public final FrameLayout addDeviceFl;

  @NonNull
  public final TextView addDeviceTv;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView consumerTv;

  /**
   * The empty-tips group is one ConstraintLayout, an ImageView and three TextViews. Each has its
   * own id, and all of them are required.
   */
  @NonNull
  public final ConstraintLayout emptyTipsCl;

  @NonNull
  public final ImageView emptyTipsIv;

  @NonNull
  public final TextView emptyTipsTv1;

  @NonNull
  public final TextView emptyTipsTv2;

  @NonNull
  public final TextView emptyTipsTv3;

  @NonNull
  public final LinearLayout listLl;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final JARecyclerView scanListRv;

  /**
   * The searching-tips group is one ConstraintLayout, two ImageViews and two TextViews, and bind
   * requires all five.
   */
  @NonNull
  public final ConstraintLayout searchingTipsCl;

  @NonNull
  public final TextView searchingTipsCountdownTv;

  @NonNull
  public final ImageView searchingTipsIv;

  @NonNull
  public final ImageView searchingTipsLoadingIv;

  @NonNull
  public final TextView searchingTipsTv;

  /**
   * This constructor is private and only bind calls it, after all eighteen lookups have succeeded.
   * The argument order must match the order bind passes them in.
   */
  private DeviceActivityAddLanDeviceV2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addDeviceFl, @NonNull TextView addDeviceTv,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView consumerTv,
      @NonNull ConstraintLayout emptyTipsCl, @NonNull ImageView emptyTipsIv,
      @NonNull TextView emptyTipsTv1, @NonNull TextView emptyTipsTv2,
      @NonNull TextView emptyTipsTv3, @NonNull LinearLayout listLl, @NonNull ImageView loadingIv,
      @NonNull Button retryBtn, @NonNull JARecyclerView scanListRv,
      @NonNull ConstraintLayout searchingTipsCl, @NonNull TextView searchingTipsCountdownTv,
      @NonNull ImageView searchingTipsIv, @NonNull ImageView searchingTipsLoadingIv,
      @NonNull TextView searchingTipsTv) {
    this.rootView = rootView;
    this.addDeviceFl = addDeviceFl;
    this.addDeviceTv = addDeviceTv;
    this.cancelTv = cancelTv;
    this.consumerTv = consumerTv;
    this.emptyTipsCl = emptyTipsCl;
    this.emptyTipsIv = emptyTipsIv;
    this.emptyTipsTv1 = emptyTipsTv1;
    this.emptyTipsTv2 = emptyTipsTv2;
    this.emptyTipsTv3 = emptyTipsTv3;
    this.listLl = listLl;
    this.loadingIv = loadingIv;
    this.retryBtn = retryBtn;
    this.scanListRv = scanListRv;
    this.searchingTipsCl = searchingTipsCl;
    this.searchingTipsCountdownTv = searchingTipsCountdownTv;
    this.searchingTipsIv = searchingTipsIv;
    this.searchingTipsLoadingIv = searchingTipsLoadingIv;
    this.searchingTipsTv = searchingTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddLanDeviceV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddLanDeviceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params at this point. When attachToParent is
    // true the root is then added explicitly, which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.device_activity_add_lan_device_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddLanDeviceV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed order, from add_device_fl through searching_tips_tv. With several
    // views absent, only the earliest one in that order is reported. For example, if both
    // cancel_tv and retry_btn are absent, the message names cancel_tv and retry_btn is never
    // looked up.
    missingId: {
      id = R.id.add_device_fl;
      // Each assignment to id comes before its lookup, so a break always leaves id naming the view
      // whose lookup just returned null.
      FrameLayout addDeviceFl = rootView.findViewById(id);
      if (addDeviceFl == null) {
        break missingId;
      }

      id = R.id.add_device_tv;
      TextView addDeviceTv = rootView.findViewById(id);
      if (addDeviceTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.consumer_tv;
      AppCompatTextView consumerTv = rootView.findViewById(id);
      if (consumerTv == null) {
        break missingId;
      }

      id = R.id.empty_tips_cl;
      ConstraintLayout emptyTipsCl = rootView.findViewById(id);
      if (emptyTipsCl == null) {
        break missingId;
      }

      id = R.id.empty_tips_iv;
      ImageView emptyTipsIv = rootView.findViewById(id);
      if (emptyTipsIv == null) {
        break missingId;
      }

      id = R.id.empty_tips_tv1;
      TextView emptyTipsTv1 = rootView.findViewById(id);
      if (emptyTipsTv1 == null) {
        break missingId;
      }

      id = R.id.empty_tips_tv2;
      TextView emptyTipsTv2 = rootView.findViewById(id);
      if (emptyTipsTv2 == null) {
        break missingId;
      }

      id = R.id.empty_tips_tv3;
      TextView emptyTipsTv3 = rootView.findViewById(id);
      if (emptyTipsTv3 == null) {
        break missingId;
      }

      id = R.id.list_ll;
      LinearLayout listLl = rootView.findViewById(id);
      if (listLl == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      ImageView loadingIv = rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.scan_list_rv;
      // findViewById searches the whole tree under rootView, so scan_list_rv is found even when it
      // is nested inside list_ll or another container.
      JARecyclerView scanListRv = rootView.findViewById(id);
      if (scanListRv == null) {
        break missingId;
      }

      id = R.id.searching_tips_cl;
      ConstraintLayout searchingTipsCl = rootView.findViewById(id);
      if (searchingTipsCl == null) {
        break missingId;
      }

      id = R.id.searching_tips_countdown_tv;
      TextView searchingTipsCountdownTv = rootView.findViewById(id);
      if (searchingTipsCountdownTv == null) {
        break missingId;
      }

      id = R.id.searching_tips_iv;
      ImageView searchingTipsIv = rootView.findViewById(id);
      if (searchingTipsIv == null) {
        break missingId;
      }

      id = R.id.searching_tips_loading_iv;
      ImageView searchingTipsLoadingIv = rootView.findViewById(id);
      if (searchingTipsLoadingIv == null) {
        break missingId;
      }

      id = R.id.searching_tips_tv;
      TextView searchingTipsTv = rootView.findViewById(id);
      if (searchingTipsTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and any other root type throws
      // ClassCastException. Every argument here is non-null because each null lookup has already
      // left the block.
      return new DeviceActivityAddLanDeviceV2Binding((LinearLayout) rootView, addDeviceFl,
          addDeviceTv, cancelTv, consumerTv, emptyTipsCl, emptyTipsIv, emptyTipsTv1, emptyTipsTv2,
          emptyTipsTv3, listLl, loadingIv, retryBtn, scanListRv, searchingTipsCl,
          searchingTipsCountdownTv, searchingTipsIv, searchingTipsLoadingIv, searchingTipsTv);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/entry form,
    // so the message ends with text such as id/searching_tips_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
