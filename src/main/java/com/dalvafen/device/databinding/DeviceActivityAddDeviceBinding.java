/*
 * Gives typed access to the views of the device_activity_add_device layout, with a LinearLayout as
 * its root. inflate builds the view tree, attaches it to the given parent only when asked, and
 * always ends by calling bind on the new root. bind finds every listed id in a fixed order; the
 * first one that is absent stops the lookup and raises an exception naming it. When all are
 * present, they go to the private constructor as an unchangeable set of references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * There are no setters and the constructor is private, so a binding always comes from bind with
 * all of its views resolved.
 */
public final class DeviceActivityAddDeviceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addDeviceFl;

  @NonNull
  public final TextView addDeviceTv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView bottomLayoutItem;

  /**
   * Declared as plain View, so the lookup for divider_linear accepts a view of any class with that
   * id, and no narrower cast can fail for it.
   */
  @NonNull
  public final View dividerLinear;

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
  public final LinearLayout msgFlFailed;

  @NonNull
  public final TextView msgFlHelpTv;

  @NonNull
  public final LinearLayout msgFlTip;

  @NonNull
  public final TextView msgFlTipTv;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView retryScanTv;

  /**
   * The view with id scan_list_rv must be a JARecyclerView or a subclass, otherwise the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final JARecyclerView scanListRv;

  @NonNull
  public final ConstraintLayout searchingTipsCl;

  @NonNull
  public final TextView searchingTipsCountdownTv;

  @NonNull
  public final ImageView searchingTipsIv;

  @NonNull
  public final TextView searchingTipsTv;

  /**
   * Private, so only bind can call it after its null checks. The argument order must match the
   * call in bind, because many parameters share types such as TextView, LinearLayout and
   * ImageView, and a swap would still compile.
   */
  private DeviceActivityAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addDeviceFl, @NonNull TextView addDeviceTv,
      @NonNull LinearLayout bottomLayout, @NonNull TextView bottomLayoutItem,
      @NonNull View dividerLinear, @NonNull ConstraintLayout emptyTipsCl,
      @NonNull ImageView emptyTipsIv, @NonNull TextView emptyTipsTv1,
      @NonNull TextView emptyTipsTv2, @NonNull TextView emptyTipsTv3, @NonNull LinearLayout listLl,
      @NonNull ImageView loadingIv, @NonNull LinearLayout msgFlFailed,
      @NonNull TextView msgFlHelpTv, @NonNull LinearLayout msgFlTip, @NonNull TextView msgFlTipTv,
      @NonNull TextView promptTv, @NonNull Button retryBtn, @NonNull TextView retryScanTv,
      @NonNull JARecyclerView scanListRv, @NonNull ConstraintLayout searchingTipsCl,
      @NonNull TextView searchingTipsCountdownTv, @NonNull ImageView searchingTipsIv,
      @NonNull TextView searchingTipsTv) {
    this.rootView = rootView;
    this.addDeviceFl = addDeviceFl;
    this.addDeviceTv = addDeviceTv;
    this.bottomLayout = bottomLayout;
    this.bottomLayoutItem = bottomLayoutItem;
    this.dividerLinear = dividerLinear;
    this.emptyTipsCl = emptyTipsCl;
    this.emptyTipsIv = emptyTipsIv;
    this.emptyTipsTv1 = emptyTipsTv1;
    this.emptyTipsTv2 = emptyTipsTv2;
    this.emptyTipsTv3 = emptyTipsTv3;
    this.listLl = listLl;
    this.loadingIv = loadingIv;
    this.msgFlFailed = msgFlFailed;
    this.msgFlHelpTv = msgFlHelpTv;
    this.msgFlTip = msgFlTip;
    this.msgFlTipTv = msgFlTipTv;
    this.promptTv = promptTv;
    this.retryBtn = retryBtn;
    this.retryScanTv = retryScanTv;
    this.scanListRv = scanListRv;
    this.searchingTipsCl = searchingTipsCl;
    this.searchingTipsCountdownTv = searchingTipsCountdownTv;
    this.searchingTipsIv = searchingTipsIv;
    this.searchingTipsTv = searchingTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. Without a parent, LayoutInflater cannot turn
    // the root's layout_ attributes into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout's own root, which is
    // what bind needs. The parent is still passed so the inflater can create suitable layout
    // parameters.
    View root = inflater.inflate(R.layout.device_activity_add_device, parent, false);
    if (attachToParent) {
      // parent must be non-null here. A null parent with attachToParent true throws
      // NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddDeviceBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in "id".
    int id;
    // Ids are looked up in alphabetical order. If empty_tips_tv2 and retry_btn are both missing,
    // the lookup stops at empty_tips_tv2 and that is the id reported.
    missingId: {
      id = R.id.add_device_fl;
      FrameLayout addDeviceFl = rootView.findViewById(id);
      if (addDeviceFl == null) {
        break missingId;
      }

      id = R.id.add_device_tv;
      TextView addDeviceTv = rootView.findViewById(id);
      if (addDeviceTv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout_item;
      TextView bottomLayoutItem = rootView.findViewById(id);
      if (bottomLayoutItem == null) {
        break missingId;
      }

      id = R.id.divider_linear;
      // Because the target type is View, the only way this lookup can fail is by returning null.
      View dividerLinear = rootView.findViewById(id);
      if (dividerLinear == null) {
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

      id = R.id.msg_fl_failed;
      LinearLayout msgFlFailed = rootView.findViewById(id);
      if (msgFlFailed == null) {
        break missingId;
      }

      id = R.id.msg_fl_help_tv;
      TextView msgFlHelpTv = rootView.findViewById(id);
      if (msgFlHelpTv == null) {
        break missingId;
      }

      id = R.id.msg_fl_tip;
      LinearLayout msgFlTip = rootView.findViewById(id);
      if (msgFlTip == null) {
        break missingId;
      }

      id = R.id.msg_fl_tip_tv;
      TextView msgFlTipTv = rootView.findViewById(id);
      if (msgFlTipTv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_scan_tv;
      TextView retryScanTv = rootView.findViewById(id);
      if (retryScanTv == null) {
        break missingId;
      }

      id = R.id.scan_list_rv;
      // The generic result of findViewById is cast to JARecyclerView at this assignment, so a view
      // of another class throws ClassCastException here rather than reaching the null check.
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

      id = R.id.searching_tips_tv;
      TextView searchingTipsTv = rootView.findViewById(id);
      if (searchingTipsTv == null) {
        break missingId;
      }

      // Runs only after every lookup returned a view. The cast requires the layout's top element
      // to be a LinearLayout.
      return new DeviceActivityAddDeviceBinding((LinearLayout) rootView, addDeviceFl, addDeviceTv,
          bottomLayout, bottomLayoutItem, dividerLinear, emptyTipsCl, emptyTipsIv, emptyTipsTv1,
          emptyTipsTv2, emptyTipsTv3, listLl, loadingIv, msgFlFailed, msgFlHelpTv, msgFlTip,
          msgFlTipTv, promptTv, retryBtn, retryScanTv, scanListRv, searchingTipsCl,
          searchingTipsCountdownTv, searchingTipsIv, searchingTipsTv);
    }
    // Reached only through a break. The String reuses the label's name, which Java allows. The
    // resource name has the form package:id/entry, so a missing retry_btn gives a message ending
    // in ":id/retry_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure appears at bind time, so no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
