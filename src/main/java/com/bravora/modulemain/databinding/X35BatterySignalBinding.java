/*
 * Binds the children of the x35_battery_signal layout, a FrameLayout holding a BatteryView, a
 * SignalView, several LinearLayouts and text views, to typed final fields. inflate may attach the
 * view and always ends in bind. bind resolves each child id in order and throws with the resource
 * name of the first one it cannot find. Two fields, rootView and rootFl, hold the same
 * FrameLayout, so either reaches the layout root.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.BatteryView;
import com.bravora.modulemain.widget.SignalView;

/**
 * Fields are final and set only by the private constructor, which only bind calls once every
 * lookup has succeeded.
 */
public final class X35BatterySignalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BatteryView bvBattery1;

  @NonNull
  public final LinearLayout llBatteryDesc;

  @NonNull
  public final LinearLayout llPowerAll;

  @NonNull
  public final LinearLayout llSignalAll;

  @NonNull
  public final LinearLayout llSignalDesc;

  /**
   * Same object as rootView: bind takes it from the root itself rather than by id, so it can never
   * be the missing view.
   */
  @NonNull
  public final FrameLayout rootFl;

  @NonNull
  public final SignalView svSignal;

  @NonNull
  public final TextView tvBatteryDesc;

  @NonNull
  public final TextView tvBatteryPower;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOfflineTime;

  @NonNull
  public final TextView tvSignalDesc;

  @NonNull
  public final TextView tvSignalPower;

  /**
   * Typed as AppCompatTextView, so the element under tv_title must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Held as a plain View, so any view class under v_split_line is accepted.
   */
  @NonNull
  public final View vSplitLine;

  private X35BatterySignalBinding(@NonNull FrameLayout rootView, @NonNull BatteryView bvBattery1,
      @NonNull LinearLayout llBatteryDesc, @NonNull LinearLayout llPowerAll,
      @NonNull LinearLayout llSignalAll, @NonNull LinearLayout llSignalDesc,
      @NonNull FrameLayout rootFl, @NonNull SignalView svSignal, @NonNull TextView tvBatteryDesc,
      @NonNull TextView tvBatteryPower, @NonNull TextView tvCancel, @NonNull TextView tvOfflineTime,
      @NonNull TextView tvSignalDesc, @NonNull TextView tvSignalPower,
      @NonNull AppCompatTextView tvTitle, @NonNull View vSplitLine) {
    this.rootView = rootView;
    this.bvBattery1 = bvBattery1;
    this.llBatteryDesc = llBatteryDesc;
    this.llPowerAll = llPowerAll;
    this.llSignalAll = llSignalAll;
    this.llSignalDesc = llSignalDesc;
    this.rootFl = rootFl;
    this.svSignal = svSignal;
    this.tvBatteryDesc = tvBatteryDesc;
    this.tvBatteryPower = tvBatteryPower;
    this.tvCancel = tvCancel;
    this.tvOfflineTime = tvOfflineTime;
    this.tvSignalDesc = tvSignalDesc;
    this.tvSignalPower = tvSignalPower;
    this.tvTitle = tvTitle;
    this.vSplitLine = vSplitLine;
  }

  /**
   * Returns the private root, the same FrameLayout that rootFl exposes.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35BatterySignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35BatterySignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself; parent only shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.x35_battery_signal, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35BatterySignalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If both tv_cancel and tv_title are absent, the reported id is tv_cancel, because lookups run
    // top to bottom and the first break wins.
    missingId: {
      id = R.id.bv_battery1;
      // BatteryView is a custom class; the cast fails if the layout puts a different view under
      // bv_battery1.
      BatteryView bvBattery1 = (BatteryView) rootView.findViewById(id);
      if (bvBattery1 == null) {
        break missingId;
      }

      id = R.id.ll_battery_desc;
      LinearLayout llBatteryDesc = (LinearLayout) rootView.findViewById(id);
      if (llBatteryDesc == null) {
        break missingId;
      }

      id = R.id.ll_power_all;
      LinearLayout llPowerAll = (LinearLayout) rootView.findViewById(id);
      if (llPowerAll == null) {
        break missingId;
      }

      id = R.id.ll_signal_all;
      LinearLayout llSignalAll = (LinearLayout) rootView.findViewById(id);
      if (llSignalAll == null) {
        break missingId;
      }

      id = R.id.ll_signal_desc;
      LinearLayout llSignalDesc = (LinearLayout) rootView.findViewById(id);
      if (llSignalDesc == null) {
        break missingId;
      }

      // The root is its own entry, so there is no lookup and no null check here; id still holds
      // ll_signal_desc, but the next assignment replaces it before any later break can read it.
      FrameLayout rootFl = (FrameLayout) rootView;

      id = R.id.sv_signal;
      SignalView svSignal = (SignalView) rootView.findViewById(id);
      if (svSignal == null) {
        break missingId;
      }

      id = R.id.tv_battery_desc;
      TextView tvBatteryDesc = (TextView) rootView.findViewById(id);
      if (tvBatteryDesc == null) {
        break missingId;
      }

      id = R.id.tv_battery_power;
      TextView tvBatteryPower = (TextView) rootView.findViewById(id);
      if (tvBatteryPower == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_offline_time;
      TextView tvOfflineTime = (TextView) rootView.findViewById(id);
      if (tvOfflineTime == null) {
        break missingId;
      }

      id = R.id.tv_signal_desc;
      TextView tvSignalDesc = (TextView) rootView.findViewById(id);
      if (tvSignalDesc == null) {
        break missingId;
      }

      id = R.id.tv_signal_power;
      TextView tvSignalPower = (TextView) rootView.findViewById(id);
      if (tvSignalPower == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_split_line;
      // No cast is needed because the field type is View itself.
      View vSplitLine = rootView.findViewById(id);
      if (vSplitLine == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout again for the private field; rootFl already refers to the
      // same object.
      return new X35BatterySignalBinding((FrameLayout) rootView, bvBattery1, llBatteryDesc,
          llPowerAll, llSignalAll, llSignalDesc, rootFl, svSignal, tvBatteryDesc, tvBatteryPower,
          tvCancel, tvOfflineTime, tvSignalDesc, tvSignalPower, tvTitle, vSplitLine);
    }
    // Converts the failing int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
