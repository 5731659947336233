/*
 * Binds eleven views of the activity_x35_device_bound layout to final fields: mostly
 * AppCompatTextViews, plus an ImageView, a LinearLayout and two plain Views. inflate produces the
 * root, optionally adds it to a parent, then passes it to bind. bind fetches each id in a fixed
 * order and builds the binding only when all are present; otherwise it throws, naming the first
 * absent id.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class ActivityX35DeviceBoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView consumerTv;

  @NonNull
  public final AppCompatTextView deviceHelpTextReset;

  @NonNull
  public final AppCompatTextView deviceHelpTextShare;

  @NonNull
  public final ImageView deviceIv;

  @NonNull
  public final AppCompatTextView idTv;

  @NonNull
  public final AppCompatTextView knowTv;

  @NonNull
  public final AppCompatTextView otherTipsTv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  /**
   * Declared as plain View, so any view class under R.id.view satisfies the lookup; the same holds
   * for view2.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private and fed only by bind, so all eleven arguments have been checked non-null.
   */
  private ActivityX35DeviceBoundBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView consumerTv,
      @NonNull AppCompatTextView deviceHelpTextReset,
      @NonNull AppCompatTextView deviceHelpTextShare, @NonNull ImageView deviceIv,
      @NonNull AppCompatTextView idTv, @NonNull AppCompatTextView knowTv,
      @NonNull AppCompatTextView otherTipsTv, @NonNull LinearLayout titleLayoutLl,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.consumerTv = consumerTv;
    this.deviceHelpTextReset = deviceHelpTextReset;
    this.deviceHelpTextShare = deviceHelpTextShare;
    this.deviceIv = deviceIv;
    this.idTv = idTv;
    this.knowTv = knowTv;
    this.otherTipsTv = otherTipsTv;
    this.titleLayoutLl = titleLayoutLl;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the view passed to bind, cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityX35DeviceBoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35DeviceBoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if present, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_x35_device_bound, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX35DeviceBoundBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A null lookup breaks out with id still holding that view's id. Example: if other_tips_tv is
    // absent, the first seven lookups succeed, the eighth breaks, and title_layout_ll, view and
    // view2 are never searched.
    missingId: {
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

      id = R.id.device_help_text_reset;
      AppCompatTextView deviceHelpTextReset = rootView.findViewById(id);
      if (deviceHelpTextReset == null) {
        break missingId;
      }

      id = R.id.device_help_text_share;
      AppCompatTextView deviceHelpTextShare = rootView.findViewById(id);
      if (deviceHelpTextShare == null) {
        break missingId;
      }

      id = R.id.device_iv;
      ImageView deviceIv = rootView.findViewById(id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.id_tv;
      AppCompatTextView idTv = rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.know_tv;
      AppCompatTextView knowTv = rootView.findViewById(id);
      if (knowTv == null) {
        break missingId;
      }

      id = R.id.other_tips_tv;
      AppCompatTextView otherTipsTv = rootView.findViewById(id);
      if (otherTipsTv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityX35DeviceBoundBinding((LinearLayout) rootView, cancelTv, consumerTv,
          deviceHelpTextReset, deviceHelpTextShare, deviceIv, idTv, knowTv, otherTipsTv,
          titleLayoutLl, view, view2);
    }
    // Only reached by a break. The resource entry name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
