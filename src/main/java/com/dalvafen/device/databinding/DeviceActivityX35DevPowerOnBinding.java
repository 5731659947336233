/*
 * Gives typed access to twelve views of the device_activity_x35_dev_power_on layout, whose root is
 * a FrameLayout. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up every id in order and calls the private constructor only when all twelve were found. A
 * missing view stops binding with a NullPointerException naming that id, so a returned instance
 * never has a null field. After that the object keeps only final references, and all view state
 * belongs to the caller.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityX35DevPowerOnBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so both getRoot and the cast in bind depend on the layout's root being a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView consumerTv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final ImageView deviceIv;

  @NonNull
  public final AppCompatTextView flashLightTv;

  @NonNull
  public final AppCompatTextView idTv;

  @NonNull
  public final AppCompatTextView nextTv;

  @NonNull
  public final AppCompatImageView questionIv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final LinearLayout selectLl;

  /**
   * Held as a plain TextView, while most text fields here are AppCompatTextView; a view of either
   * class at select_tv satisfies the lookup.
   */
  @NonNull
  public final TextView selectTv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  private DeviceActivityX35DevPowerOnBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView consumerTv,
      @NonNull AppCompatTextView contentTv, @NonNull ImageView deviceIv,
      @NonNull AppCompatTextView flashLightTv, @NonNull AppCompatTextView idTv,
      @NonNull AppCompatTextView nextTv, @NonNull AppCompatImageView questionIv,
      @NonNull ImageView selectIv, @NonNull LinearLayout selectLl, @NonNull TextView selectTv,
      @NonNull LinearLayout titleLayoutLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.consumerTv = consumerTv;
    this.contentTv = contentTv;
    this.deviceIv = deviceIv;
    this.flashLightTv = flashLightTv;
    this.idTv = idTv;
    this.nextTv = nextTv;
    this.questionIv = questionIv;
    this.selectIv = selectIv;
    this.selectLl = selectLl;
    this.selectTv = selectTv;
    this.titleLayoutLl = titleLayoutLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35DevPowerOnBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35DevPowerOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build the root's layout params; attaching is handled separately below.
    View root = inflater.inflate(R.layout.device_activity_x35_dev_power_on, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35DevPowerOnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if id_tv and select_ll are both missing, id
      // stops at R.id.id_tv.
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

      id = R.id.content_tv;
      AppCompatTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.device_iv;
      ImageView deviceIv = rootView.findViewById(id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.flash_light_tv;
      AppCompatTextView flashLightTv = rootView.findViewById(id);
      if (flashLightTv == null) {
        break missingId;
      }

      id = R.id.id_tv;
      AppCompatTextView idTv = rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      AppCompatTextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.question_iv;
      AppCompatImageView questionIv = rootView.findViewById(id);
      if (questionIv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = rootView.findViewById(id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.select_ll;
      LinearLayout selectLl = rootView.findViewById(id);
      if (selectLl == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = rootView.findViewById(id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a FrameLayout, even after every
      // child lookup succeeded.
      return new DeviceActivityX35DevPowerOnBinding((FrameLayout) rootView, cancelTv, consumerTv,
          contentTv, deviceIv, flashLightTv, idTv, nextTv, questionIv, selectIv, selectLl, selectTv,
          titleLayoutLl);
    }
    // getResourceName expands the id left by the break into its full package:id/entry name for the
    // message, for example one ending in id/select_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
