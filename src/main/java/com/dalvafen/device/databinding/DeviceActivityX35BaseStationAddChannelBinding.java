/*
 * View binding for an add-channel layout. inflate or bind looks up every required view by id once
 * and keeps the views in final fields, so screens reach them without calling findViewById. bind
 * checks the views in a fixed order and stops at the first one not found, throwing with that
 * view's resource name instead of returning a binding with null fields. inflate always inflates
 * without attaching, adds the root itself only when asked, and then hands it to bind. The layout
 * root must be a LinearLayout, since bind casts it to one.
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

/**
 * Binding for device_activity_x35_base_station_add_channel. pairRootFl holds three pages told
 * apart by their view tags "matching", "failed" and "config"; one shows at a time.
 */
public final class DeviceActivityX35BaseStationAddChannelBinding implements ViewBinding {
  /**
   * Returned by getRoot so the caller can place the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields, the constructor parameters and the lookups in bind all follow alphabetical order
   * of field name. A new view should be added at the same position in all three.
   */
  @NonNull
  public final TextView configCompleteTv;

  @NonNull
  public final TextView configContinueTv;

  @NonNull
  public final TextView configIdTv;

  @NonNull
  public final TextView configNameTv;

  @NonNull
  public final LinearLayout failedCommonLl;

  @NonNull
  public final TextView failedCommonTv1;

  @NonNull
  public final TextView failedCommonTv2;

  @NonNull
  public final TextView failedCommonTv3;

  @NonNull
  public final TextView failedCommonTv4;

  @NonNull
  public final TextView failedCommonTv5;

  @NonNull
  public final TextView failedCompleteTv;

  @NonNull
  public final TextView failedKeepTv;

  @NonNull
  public final LinearLayout failedReasonContentLl;

  @NonNull
  public final LinearLayout failedReasonLl;

  @NonNull
  public final TextView failedReasonTv;

  /**
   * Like all the fields, oneIv sits in alphabetical order, so it is not next to twoIv and threeIv.
   */
  @NonNull
  public final ImageView oneIv;

  /**
   * Being a FrameLayout, its child pages stack on top of one another, and their visibility decides
   * which one is seen.
   */
  @NonNull
  public final FrameLayout pairRootFl;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ImageView threeIv;

  @NonNull
  public final ImageView twoIv;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, and bind has
   * already checked that every argument is non-null.
   */
  private DeviceActivityX35BaseStationAddChannelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView configCompleteTv, @NonNull TextView configContinueTv,
      @NonNull TextView configIdTv, @NonNull TextView configNameTv,
      @NonNull LinearLayout failedCommonLl, @NonNull TextView failedCommonTv1,
      @NonNull TextView failedCommonTv2, @NonNull TextView failedCommonTv3,
      @NonNull TextView failedCommonTv4, @NonNull TextView failedCommonTv5,
      @NonNull TextView failedCompleteTv, @NonNull TextView failedKeepTv,
      @NonNull LinearLayout failedReasonContentLl, @NonNull LinearLayout failedReasonLl,
      @NonNull TextView failedReasonTv, @NonNull ImageView oneIv, @NonNull FrameLayout pairRootFl,
      @NonNull TextView resultTv, @NonNull TextView statusTv, @NonNull ImageView threeIv,
      @NonNull ImageView twoIv) {
    this.rootView = rootView;
    this.configCompleteTv = configCompleteTv;
    this.configContinueTv = configContinueTv;
    this.configIdTv = configIdTv;
    this.configNameTv = configNameTv;
    this.failedCommonLl = failedCommonLl;
    this.failedCommonTv1 = failedCommonTv1;
    this.failedCommonTv2 = failedCommonTv2;
    this.failedCommonTv3 = failedCommonTv3;
    this.failedCommonTv4 = failedCommonTv4;
    this.failedCommonTv5 = failedCommonTv5;
    this.failedCompleteTv = failedCompleteTv;
    this.failedKeepTv = failedKeepTv;
    this.failedReasonContentLl = failedReasonContentLl;
    this.failedReasonLl = failedReasonLl;
    this.failedReasonTv = failedReasonTv;
    this.oneIv = oneIv;
    this.pairRootFl = pairRootFl;
    this.resultTv = resultTv;
    this.statusTv = statusTv;
    this.threeIv = threeIv;
    this.twoIv = twoIv;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ params on the root element are not resolved against any container.
   */
  @NonNull
  public static DeviceActivityX35BaseStationAddChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35BaseStationAddChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build layout params for the root from the
    // parent without adding the root to it.
    View root = inflater.inflate(R.layout.device_activity_x35_base_station_add_channel, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35BaseStationAddChannelBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Labelled block: a failed lookup breaks out to the error code below, and success returns from
    // inside. The code after the block is reached only through a break.
    missingId: {
      id = R.id.config_complete_tv;
      TextView configCompleteTv = rootView.findViewById(id);
      if (configCompleteTv == null) {
        break missingId;
      }

      id = R.id.config_continue_tv;
      TextView configContinueTv = rootView.findViewById(id);
      if (configContinueTv == null) {
        break missingId;
      }

      id = R.id.config_id_tv;
      TextView configIdTv = rootView.findViewById(id);
      if (configIdTv == null) {
        break missingId;
      }

      id = R.id.config_name_tv;
      TextView configNameTv = rootView.findViewById(id);
      if (configNameTv == null) {
        break missingId;
      }

      id = R.id.failed_common_ll;
      LinearLayout failedCommonLl = rootView.findViewById(id);
      if (failedCommonLl == null) {
        break missingId;
      }

      id = R.id.failed_common_tv_1;
      TextView failedCommonTv1 = rootView.findViewById(id);
      if (failedCommonTv1 == null) {
        break missingId;
      }

      id = R.id.failed_common_tv_2;
      TextView failedCommonTv2 = rootView.findViewById(id);
      if (failedCommonTv2 == null) {
        break missingId;
      }

      id = R.id.failed_common_tv_3;
      TextView failedCommonTv3 = rootView.findViewById(id);
      if (failedCommonTv3 == null) {
        break missingId;
      }

      id = R.id.failed_common_tv_4;
      TextView failedCommonTv4 = rootView.findViewById(id);
      if (failedCommonTv4 == null) {
        break missingId;
      }

      id = R.id.failed_common_tv_5;
      TextView failedCommonTv5 = rootView.findViewById(id);
      if (failedCommonTv5 == null) {
        break missingId;
      }

      id = R.id.failed_complete_tv;
      TextView failedCompleteTv = rootView.findViewById(id);
      if (failedCompleteTv == null) {
        break missingId;
      }

      id = R.id.failed_keep_tv;
      TextView failedKeepTv = rootView.findViewById(id);
      if (failedKeepTv == null) {
        break missingId;
      }

      id = R.id.failed_reason_content_ll;
      LinearLayout failedReasonContentLl = rootView.findViewById(id);
      if (failedReasonContentLl == null) {
        break missingId;
      }

      id = R.id.failed_reason_ll;
      LinearLayout failedReasonLl = rootView.findViewById(id);
      if (failedReasonLl == null) {
        break missingId;
      }

      id = R.id.failed_reason_tv;
      TextView failedReasonTv = rootView.findViewById(id);
      if (failedReasonTv == null) {
        break missingId;
      }

      id = R.id.one_iv;
      ImageView oneIv = rootView.findViewById(id);
      if (oneIv == null) {
        break missingId;
      }

      // Only checked for presence; the pages inside it are not looked up here.
      id = R.id.pair_root_fl;
      FrameLayout pairRootFl = rootView.findViewById(id);
      if (pairRootFl == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = rootView.findViewById(id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.three_iv;
      ImageView threeIv = rootView.findViewById(id);
      if (threeIv == null) {
        break missingId;
      }

      id = R.id.two_iv;
      ImageView twoIv = rootView.findViewById(id);
      if (twoIv == null) {
        break missingId;
      }

      // The cast is not checked first, so a layout whose root is not a LinearLayout fails here
      // with a ClassCastException.
      return new DeviceActivityX35BaseStationAddChannelBinding((LinearLayout) rootView,
          configCompleteTv, configContinueTv, configIdTv, configNameTv, failedCommonLl,
          failedCommonTv1, failedCommonTv2, failedCommonTv3, failedCommonTv4, failedCommonTv5,
          failedCompleteTv, failedKeepTv, failedReasonContentLl, failedReasonLl, failedReasonTv,
          oneIv, pairRootFl, resultTv, statusTv, threeIv, twoIv);
    }
    // getResourceName gives the full name in the form package:id/entry, such as one ending in
    // id/two_iv, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
