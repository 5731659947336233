/*
 * Gives callers typed references to seven views of the device_activity_detection_guide layout,
 * whose root is a FrameLayout. The inflate methods create the tree from the layout and pass its
 * root to bind. bind checks each required id in a fixed order. It either builds the holder or
 * throws NullPointerException, naming the first id it could not find. Every field is set once in
 * the private constructor and never changes.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.SwitchButton;

public final class DeviceActivityDetectionGuideBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as FrameLayout, so callers get the concrete container
   * type without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final SwitchButton detectionSb;

  @NonNull
  public final LinearLayoutCompat notifyPermissionLl;

  @NonNull
  public final AppCompatTextView notifyPermissionTv;

  @NonNull
  public final SwitchButton pushSb;

  @NonNull
  public final LinearLayout titleLayoutLl;

  private DeviceActivityDetectionGuideBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView confirmTv,
      @NonNull SwitchButton detectionSb, @NonNull LinearLayoutCompat notifyPermissionLl,
      @NonNull AppCompatTextView notifyPermissionTv, @NonNull SwitchButton pushSb,
      @NonNull LinearLayout titleLayoutLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.detectionSb = detectionSb;
    this.notifyPermissionLl = notifyPermissionLl;
    this.notifyPermissionTv = notifyPermissionTv;
    this.pushSb = pushSb;
    this.titleLayoutLl = titleLayoutLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityDetectionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityDetectionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps that parent's layout parameters on the
    // root. bind then receives the layout root itself, and a true attachToParent requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.device_activity_detection_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityDetectionGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the missing view. If push_sb is
    // absent, five lookups succeed and the message names push_sb.
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.detection_sb;
      SwitchButton detectionSb = rootView.findViewById(id);
      if (detectionSb == null) {
        break missingId;
      }

      id = R.id.notify_permission_ll;
      // findViewById is generic, so if the view with this id is not a LinearLayoutCompat, the
      // assignment throws ClassCastException instead of the missing-view error.
      LinearLayoutCompat notifyPermissionLl = rootView.findViewById(id);
      if (notifyPermissionLl == null) {
        break missingId;
      }

      id = R.id.notify_permission_tv;
      AppCompatTextView notifyPermissionTv = rootView.findViewById(id);
      if (notifyPermissionTv == null) {
        break missingId;
      }

      id = R.id.push_sb;
      SwitchButton pushSb = rootView.findViewById(id);
      if (pushSb == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws after all children were found.
      return new DeviceActivityDetectionGuideBinding((FrameLayout) rootView, cancelTv, confirmTv,
          detectionSb, notifyPermissionLl, notifyPermissionTv, pushSb, titleLayoutLl);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
