/*
 * Gives typed, public access to nineteen views of the device_activity_x35_connect_device layout,
 * each found once under its LinearLayout root. Either inflate overload builds the tree and hands
 * its root to bind. bind looks up each id in turn and calls the private constructor only when
 * every lookup returned a view. A missing view ends the process with an exception naming its id,
 * so no instance ever holds a null field. After construction the object carries only final
 * references; reading or changing the views is left to the caller.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.CirclePercentView;
import com.bravora.commonutils.weight.NumberTransferTextView;

public final class DeviceActivityX35ConnectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView consumerTv;

  @NonNull
  public final AppCompatTextView networkTv;

  /**
   * Declared as a plain View, so any view class placed at progress_100_v satisfies the lookup; the
   * same holds for the other three progress fields.
   */
  @NonNull
  public final View progress100V;

  @NonNull
  public final View progress25V;

  @NonNull
  public final View progress50V;

  @NonNull
  public final View progress75V;

  @NonNull
  public final CirclePercentView progressCpv;

  @NonNull
  public final NumberTransferTextView progressNttv;

  @NonNull
  public final AppCompatTextView remindTv;

  @NonNull
  public final AppCompatImageView step1Iv;

  @NonNull
  public final AppCompatTextView step1Tv;

  @NonNull
  public final AppCompatImageView step2Iv;

  @NonNull
  public final AppCompatTextView step2Tv;

  @NonNull
  public final AppCompatImageView step3Iv;

  @NonNull
  public final AppCompatTextView step3Tv;

  @NonNull
  public final LinearLayout stepLayout;

  @NonNull
  public final AppCompatTextView stepTv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  private DeviceActivityX35ConnectDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView consumerTv,
      @NonNull AppCompatTextView networkTv, @NonNull View progress100V, @NonNull View progress25V,
      @NonNull View progress50V, @NonNull View progress75V, @NonNull CirclePercentView progressCpv,
      @NonNull NumberTransferTextView progressNttv, @NonNull AppCompatTextView remindTv,
      @NonNull AppCompatImageView step1Iv, @NonNull AppCompatTextView step1Tv,
      @NonNull AppCompatImageView step2Iv, @NonNull AppCompatTextView step2Tv,
      @NonNull AppCompatImageView step3Iv, @NonNull AppCompatTextView step3Tv,
      @NonNull LinearLayout stepLayout, @NonNull AppCompatTextView stepTv,
      @NonNull LinearLayout titleLayoutLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.consumerTv = consumerTv;
    this.networkTv = networkTv;
    this.progress100V = progress100V;
    this.progress25V = progress25V;
    this.progress50V = progress50V;
    this.progress75V = progress75V;
    this.progressCpv = progressCpv;
    this.progressNttv = progressNttv;
    this.remindTv = remindTv;
    this.step1Iv = step1Iv;
    this.step1Tv = step1Tv;
    this.step2Iv = step2Iv;
    this.step2Tv = step2Tv;
    this.step3Iv = step3Iv;
    this.step3Tv = step3Tv;
    this.stepLayout = stepLayout;
    this.stepTv = stepTv;
    this.titleLayoutLl = titleLayoutLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, the same type bind casts it to.
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35ConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container, so its layout_
    // attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35ConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to build layout params; attachToRoot is fixed at false, and
    // any attaching happens below.
    View root = inflater.inflate(R.layout.device_activity_x35_connect_device, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35ConnectDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this listed order, and the first null stops the search. If both
      // progress_cpv and step_tv are absent, only progress_cpv is reported.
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

      id = R.id.network_tv;
      AppCompatTextView networkTv = rootView.findViewById(id);
      if (networkTv == null) {
        break missingId;
      }

      id = R.id.progress_100_v;
      // findViewById searches rootView and its whole subtree and returns the first match, so an id
      // used twice in the layout binds only one of its views.
      View progress100V = rootView.findViewById(id);
      if (progress100V == null) {
        break missingId;
      }

      id = R.id.progress_25_v;
      View progress25V = rootView.findViewById(id);
      if (progress25V == null) {
        break missingId;
      }

      id = R.id.progress_50_v;
      View progress50V = rootView.findViewById(id);
      if (progress50V == null) {
        break missingId;
      }

      id = R.id.progress_75_v;
      View progress75V = rootView.findViewById(id);
      if (progress75V == null) {
        break missingId;
      }

      id = R.id.progress_cpv;
      // findViewById is generic, so its result is cast to CirclePercentView on assignment; a view
      // of another class at this id throws a ClassCastException instead of reaching the null
      // check. The same applies to progressNttv below.
      CirclePercentView progressCpv = rootView.findViewById(id);
      if (progressCpv == null) {
        break missingId;
      }

      id = R.id.progress_nttv;
      NumberTransferTextView progressNttv = rootView.findViewById(id);
      if (progressNttv == null) {
        break missingId;
      }

      id = R.id.remind_tv;
      AppCompatTextView remindTv = rootView.findViewById(id);
      if (remindTv == null) {
        break missingId;
      }

      id = R.id.step_1_iv;
      AppCompatImageView step1Iv = rootView.findViewById(id);
      if (step1Iv == null) {
        break missingId;
      }

      id = R.id.step_1_tv;
      AppCompatTextView step1Tv = rootView.findViewById(id);
      if (step1Tv == null) {
        break missingId;
      }

      id = R.id.step_2_iv;
      AppCompatImageView step2Iv = rootView.findViewById(id);
      if (step2Iv == null) {
        break missingId;
      }

      id = R.id.step_2_tv;
      AppCompatTextView step2Tv = rootView.findViewById(id);
      if (step2Tv == null) {
        break missingId;
      }

      id = R.id.step_3_iv;
      AppCompatImageView step3Iv = rootView.findViewById(id);
      if (step3Iv == null) {
        break missingId;
      }

      id = R.id.step_3_tv;
      AppCompatTextView step3Tv = rootView.findViewById(id);
      if (step3Tv == null) {
        break missingId;
      }

      id = R.id.step_layout;
      LinearLayout stepLayout = rootView.findViewById(id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.step_tv;
      AppCompatTextView stepTv = rootView.findViewById(id);
      if (stepTv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed, even when all nineteen
      // lookups passed.
      return new DeviceActivityX35ConnectDeviceBinding((LinearLayout) rootView, cancelTv, consumerTv,
          networkTv, progress100V, progress25V, progress50V, progress75V, progressCpv, progressNttv,
          remindTv, step1Iv, step1Tv, step2Iv, step2Tv, step3Iv, step3Tv, stepLayout, stepTv,
          titleLayoutLl);
    }
    // Converts the id left by the break into its full resource name for the message, for example
    // one ending in id/step_tv when that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it travels out of both inflate overloads unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
