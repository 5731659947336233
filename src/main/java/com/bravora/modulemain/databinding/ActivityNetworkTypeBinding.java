/*
 * Binds the activity_network_type layout to final fields for three mode rows, auto, gsm and wifi,
 * each a LinearLayout with an AppCompatImageView, plus an AppCompatTextView for the auto mode.
 * inflate builds the tree and delegates to bind. bind searches the seven children in declaration
 * order, throwing with the first missing ID or else building a binding whose fields never change.
 * Callers reach the whole tree through getRoot.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class ActivityNetworkTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Icon and row fields are paired per mode; the auto row also has autoModeRemindTv, which has no
   * gsm or wifi counterpart.
   */
  @NonNull
  public final AppCompatImageView autoModeIv;

  @NonNull
  public final LinearLayout autoModeLl;

  @NonNull
  public final AppCompatTextView autoModeRemindTv;

  @NonNull
  public final AppCompatImageView gsmModeIv;

  @NonNull
  public final LinearLayout gsmModeLl;

  @NonNull
  public final AppCompatImageView wifiModeIv;

  @NonNull
  public final LinearLayout wifiModeLl;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivityNetworkTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView autoModeIv, @NonNull LinearLayout autoModeLl,
      @NonNull AppCompatTextView autoModeRemindTv, @NonNull AppCompatImageView gsmModeIv,
      @NonNull LinearLayout gsmModeLl, @NonNull AppCompatImageView wifiModeIv,
      @NonNull LinearLayout wifiModeLl) {
    this.rootView = rootView;
    this.autoModeIv = autoModeIv;
    this.autoModeLl = autoModeLl;
    this.autoModeRemindTv = autoModeRemindTv;
    this.gsmModeIv = gsmModeIv;
    this.gsmModeLl = gsmModeLl;
    this.wifiModeIv = wifiModeIv;
    this.wifiModeLl = wifiModeLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params be built from root's XML attributes, while false keeps the
    // inflater from adding it; addView below does that instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_network_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // id tracks the current lookup, so a break leaves it on the failing ID; with auto_mode_ll and
    // wifi_mode_ll both missing, the error names auto_mode_ll, since later lookups never run.
    missingId: {
      id = R.id.auto_mode_iv;
      AppCompatImageView autoModeIv = rootView.findViewById(id);
      if (autoModeIv == null) {
        break missingId;
      }

      id = R.id.auto_mode_ll;
      LinearLayout autoModeLl = rootView.findViewById(id);
      if (autoModeLl == null) {
        break missingId;
      }

      id = R.id.auto_mode_remind_tv;
      AppCompatTextView autoModeRemindTv = rootView.findViewById(id);
      if (autoModeRemindTv == null) {
        break missingId;
      }

      id = R.id.gsm_mode_iv;
      AppCompatImageView gsmModeIv = rootView.findViewById(id);
      if (gsmModeIv == null) {
        break missingId;
      }

      id = R.id.gsm_mode_ll;
      LinearLayout gsmModeLl = rootView.findViewById(id);
      if (gsmModeLl == null) {
        break missingId;
      }

      id = R.id.wifi_mode_iv;
      AppCompatImageView wifiModeIv = rootView.findViewById(id);
      if (wifiModeIv == null) {
        break missingId;
      }

      id = R.id.wifi_mode_ll;
      LinearLayout wifiModeLl = rootView.findViewById(id);
      if (wifiModeLl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityNetworkTypeBinding((LinearLayout) rootView, autoModeIv, autoModeLl,
          autoModeRemindTv, gsmModeIv, gsmModeLl, wifiModeIv, wifiModeLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
