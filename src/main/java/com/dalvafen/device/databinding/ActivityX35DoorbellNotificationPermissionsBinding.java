/*
 * Binds the twenty-three views of the activity_x35_doorbell_notification_permissions layout to
 * final fields. These include four numbered image and text pairs, further text, image and
 * LinearLayout views, and containers of ConstraintLayout, AppBarLayout, NestedScrollView and
 * CoordinatorLayout type. inflate only creates and optionally attaches the root, and bind is the
 * single path to an instance. bind searches the whole tree under the root for each id, so how
 * deeply a view is nested does not matter, and it throws on the first id it cannot find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalvafen.device.R;

public final class ActivityX35DoorbellNotificationPermissionsBinding implements ViewBinding {
  /**
   * Held privately. Unlike the public fields it is not looked up by id; it is the view handed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor. A layout change must keep the device_cl id, or bind throws.
   */
  @NonNull
  public final ConstraintLayout deviceCl;

  @NonNull
  public final ImageView deviceIv;

  @NonNull
  public final AppCompatImageView oneKeyCall1Iv;

  @NonNull
  public final AppCompatTextView oneKeyCall1Tv;

  @NonNull
  public final AppCompatImageView oneKeyCall2Iv;

  @NonNull
  public final AppCompatTextView oneKeyCall2Tv;

  @NonNull
  public final AppCompatImageView oneKeyCall3Iv;

  @NonNull
  public final AppCompatTextView oneKeyCall3Tv;

  @NonNull
  public final AppCompatImageView oneKeyCall4Iv;

  @NonNull
  public final AppCompatTextView oneKeyCall4Tv;

  /**
   * An AppBarLayout from the Material Components library, so that library must be on the classpath
   * for the layout and this class to load.
   */
  @NonNull
  public final AppBarLayout oneKeyCallAl;

  @NonNull
  public final AppCompatTextView oneKeyCallContentTv;

  @NonNull
  public final AppCompatTextView oneKeyCallGoToNextTv;

  @NonNull
  public final LinearLayout oneKeyCallHeaderLl;

  @NonNull
  public final LinearLayout oneKeyCallLl;

  @NonNull
  public final ImageView oneKeyCallNextIv;

  @NonNull
  public final LinearLayout oneKeyCallNextLl;

  @NonNull
  public final AppCompatImageView oneKeyCallNextOppo;

  @NonNull
  public final TextView oneKeyCallNextTv;

  /**
   * Typed NestedScrollView, so the view under one_key_call_nsv must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView oneKeyCallNsv;

  @NonNull
  public final CoordinatorLayout oneKeyCallNsvRoot;

  @NonNull
  public final AppCompatTextView oneKeyCallTitle;

  @NonNull
  public final AppCompatTextView openTv;

  /**
   * Private, with one argument per field in the same order bind passes them. bind calls it only
   * once all twenty-three views are found.
   */
  private ActivityX35DoorbellNotificationPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout deviceCl, @NonNull ImageView deviceIv,
      @NonNull AppCompatImageView oneKeyCall1Iv, @NonNull AppCompatTextView oneKeyCall1Tv,
      @NonNull AppCompatImageView oneKeyCall2Iv, @NonNull AppCompatTextView oneKeyCall2Tv,
      @NonNull AppCompatImageView oneKeyCall3Iv, @NonNull AppCompatTextView oneKeyCall3Tv,
      @NonNull AppCompatImageView oneKeyCall4Iv, @NonNull AppCompatTextView oneKeyCall4Tv,
      @NonNull AppBarLayout oneKeyCallAl, @NonNull AppCompatTextView oneKeyCallContentTv,
      @NonNull AppCompatTextView oneKeyCallGoToNextTv,
      @NonNull LinearLayout oneKeyCallHeaderLl, @NonNull LinearLayout oneKeyCallLl,
      @NonNull ImageView oneKeyCallNextIv, @NonNull LinearLayout oneKeyCallNextLl,
      @NonNull AppCompatImageView oneKeyCallNextOppo, @NonNull TextView oneKeyCallNextTv,
      @NonNull NestedScrollView oneKeyCallNsv, @NonNull CoordinatorLayout oneKeyCallNsvRoot,
      @NonNull AppCompatTextView oneKeyCallTitle, @NonNull AppCompatTextView openTv) {
    this.rootView = rootView;
    this.deviceCl = deviceCl;
    this.deviceIv = deviceIv;
    this.oneKeyCall1Iv = oneKeyCall1Iv;
    this.oneKeyCall1Tv = oneKeyCall1Tv;
    this.oneKeyCall2Iv = oneKeyCall2Iv;
    this.oneKeyCall2Tv = oneKeyCall2Tv;
    this.oneKeyCall3Iv = oneKeyCall3Iv;
    this.oneKeyCall3Tv = oneKeyCall3Tv;
    this.oneKeyCall4Iv = oneKeyCall4Iv;
    this.oneKeyCall4Tv = oneKeyCall4Tv;
    this.oneKeyCallAl = oneKeyCallAl;
    this.oneKeyCallContentTv = oneKeyCallContentTv;
    this.oneKeyCallGoToNextTv = oneKeyCallGoToNextTv;
    this.oneKeyCallHeaderLl = oneKeyCallHeaderLl;
    this.oneKeyCallLl = oneKeyCallLl;
    this.oneKeyCallNextIv = oneKeyCallNextIv;
    this.oneKeyCallNextLl = oneKeyCallNextLl;
    this.oneKeyCallNextOppo = oneKeyCallNextOppo;
    this.oneKeyCallNextTv = oneKeyCallNextTv;
    this.oneKeyCallNsv = oneKeyCallNsv;
    this.oneKeyCallNsvRoot = oneKeyCallNsvRoot;
    this.oneKeyCallTitle = oneKeyCallTitle;
    this.openTv = openTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same reference bind received, on every call.
    return rootView;
  }

  @NonNull
  public static ActivityX35DoorbellNotificationPermissionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no container layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35DoorbellNotificationPermissionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflation never attaches; parent
    // only shapes layout params.
    View root = inflater.inflate(R.layout.activity_x35_doorbell_notification_permissions, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires parent to be non-null. The root is
      // added before bind runs, so a missing id throws after the view is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX35DoorbellNotificationPermissionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Lookups run in this fixed order, and the first null breaks out of the labeled block with id
    // still set to that view's id. Example: if one_key_call_al is missing, the ten lookups before
    // it succeed, the eleventh breaks, and the twelve after it never run. If several ids are
    // missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.device_cl;
      // findViewById is generic, so the cast to ConstraintLayout happens on this assignment. A
      // view of another class with this id throws ClassCastException instead of reaching the
      // missing-id path.
      ConstraintLayout deviceCl = rootView.findViewById(id);
      if (deviceCl == null) {
        break missingId;
      }

      id = R.id.device_iv;
      ImageView deviceIv = rootView.findViewById(id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.one_key_call_1_iv;
      AppCompatImageView oneKeyCall1Iv = rootView.findViewById(id);
      if (oneKeyCall1Iv == null) {
        break missingId;
      }

      id = R.id.one_key_call_1_tv;
      AppCompatTextView oneKeyCall1Tv = rootView.findViewById(id);
      if (oneKeyCall1Tv == null) {
        break missingId;
      }

      id = R.id.one_key_call_2_iv;
      AppCompatImageView oneKeyCall2Iv = rootView.findViewById(id);
      if (oneKeyCall2Iv == null) {
        break missingId;
      }

      id = R.id.one_key_call_2_tv;
      AppCompatTextView oneKeyCall2Tv = rootView.findViewById(id);
      if (oneKeyCall2Tv == null) {
        break missingId;
      }

      id = R.id.one_key_call_3_iv;
      AppCompatImageView oneKeyCall3Iv = rootView.findViewById(id);
      if (oneKeyCall3Iv == null) {
        break missingId;
      }

      id = R.id.one_key_call_3_tv;
      AppCompatTextView oneKeyCall3Tv = rootView.findViewById(id);
      if (oneKeyCall3Tv == null) {
        break missingId;
      }

      id = R.id.one_key_call_4_iv;
      AppCompatImageView oneKeyCall4Iv = rootView.findViewById(id);
      if (oneKeyCall4Iv == null) {
        break missingId;
      }

      id = R.id.one_key_call_4_tv;
      AppCompatTextView oneKeyCall4Tv = rootView.findViewById(id);
      if (oneKeyCall4Tv == null) {
        break missingId;
      }

      id = R.id.one_key_call_al;
      AppBarLayout oneKeyCallAl = rootView.findViewById(id);
      if (oneKeyCallAl == null) {
        break missingId;
      }

      id = R.id.one_key_call_content_tv;
      AppCompatTextView oneKeyCallContentTv = rootView.findViewById(id);
      if (oneKeyCallContentTv == null) {
        break missingId;
      }

      id = R.id.one_key_call_go_to_next_tv;
      AppCompatTextView oneKeyCallGoToNextTv = rootView.findViewById(id);
      if (oneKeyCallGoToNextTv == null) {
        break missingId;
      }

      id = R.id.one_key_call_header_ll;
      LinearLayout oneKeyCallHeaderLl = rootView.findViewById(id);
      if (oneKeyCallHeaderLl == null) {
        break missingId;
      }

      id = R.id.one_key_call_ll;
      LinearLayout oneKeyCallLl = rootView.findViewById(id);
      if (oneKeyCallLl == null) {
        break missingId;
      }

      id = R.id.one_key_call_next_iv;
      ImageView oneKeyCallNextIv = rootView.findViewById(id);
      if (oneKeyCallNextIv == null) {
        break missingId;
      }

      id = R.id.one_key_call_next_ll;
      LinearLayout oneKeyCallNextLl = rootView.findViewById(id);
      if (oneKeyCallNextLl == null) {
        break missingId;
      }

      id = R.id.one_key_call_next_oppo;
      AppCompatImageView oneKeyCallNextOppo = rootView.findViewById(id);
      if (oneKeyCallNextOppo == null) {
        break missingId;
      }

      id = R.id.one_key_call_next_tv;
      TextView oneKeyCallNextTv = rootView.findViewById(id);
      if (oneKeyCallNextTv == null) {
        break missingId;
      }

      id = R.id.one_key_call_nsv;
      NestedScrollView oneKeyCallNsv = rootView.findViewById(id);
      if (oneKeyCallNsv == null) {
        break missingId;
      }

      id = R.id.one_key_call_nsv_root;
      // Looked up by id like any other view. findViewById walks the entire subtree, so this works
      // whether or not the CoordinatorLayout contains the views above.
      CoordinatorLayout oneKeyCallNsvRoot = rootView.findViewById(id);
      if (oneKeyCallNsvRoot == null) {
        break missingId;
      }

      id = R.id.one_key_call_title;
      AppCompatTextView oneKeyCallTitle = rootView.findViewById(id);
      if (oneKeyCallTitle == null) {
        break missingId;
      }

      id = R.id.open_tv;
      AppCompatTextView openTv = rootView.findViewById(id);
      if (openTv == null) {
        break missingId;
      }

      // Only reached when all twenty-three locals are non-null. The LinearLayout cast fails with
      // ClassCastException if the layout's top element is another type.
      return new ActivityX35DoorbellNotificationPermissionsBinding((LinearLayout) rootView, deviceCl,
          deviceIv, oneKeyCall1Iv, oneKeyCall1Tv, oneKeyCall2Iv, oneKeyCall2Tv, oneKeyCall3Iv,
          oneKeyCall3Tv, oneKeyCall4Iv, oneKeyCall4Tv, oneKeyCallAl, oneKeyCallContentTv,
          oneKeyCallGoToNextTv, oneKeyCallHeaderLl, oneKeyCallLl, oneKeyCallNextIv, oneKeyCallNextLl,
          oneKeyCallNextOppo, oneKeyCallNextTv, oneKeyCallNsv, oneKeyCallNsvRoot, oneKeyCallTitle,
          openTv);
    }
    // Reached only by a break. getResourceName maps the id to its package:type/entry form, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never see a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
