/*
 * Keeps typed references to the views of main_live_ctrl_ptz_more_layout, a FrameLayout root. Apart
 * from the root, the fields are an arrow image, a container LinearLayout, check, cruise, gesture
 * and speed sets of ImageView, LinearLayout and TextView (the check set with only image and layout
 * fields? no, all four have each), and three plain views. inflate builds the tree and passes it to
 * bind. bind takes the root itself as flPtzMore, then looks up the seventeen other children in a
 * fixed order and creates the binding only if every one is found. The first absent child stops
 * binding with a NullPointerException carrying its resource name.
 */
package com.bravora.modulemain.databinding;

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

import com.bravora.modulemain.R;

public final class MainLiveCtrlPtzMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView; bind fills it by casting the root rather than by lookup.
   */
  @NonNull
  public final FrameLayout flPtzMore;

  @NonNull
  public final ImageView ivPtzMoreArrowBottom;

  @NonNull
  public final ImageView ivPtzMoreCheck;

  @NonNull
  public final ImageView ivPtzMoreCruise;

  @NonNull
  public final ImageView ivPtzMoreGesture;

  @NonNull
  public final ImageView ivPtzMoreSpeed;

  @NonNull
  public final LinearLayout llPtzMore;

  @NonNull
  public final LinearLayout llPtzMoreCheck;

  @NonNull
  public final LinearLayout llPtzMoreCruise;

  @NonNull
  public final LinearLayout llPtzMoreGesture;

  @NonNull
  public final LinearLayout llPtzMoreSpeed;

  @NonNull
  public final TextView tvPtzMoreCheck;

  @NonNull
  public final TextView tvPtzMoreCruise;

  @NonNull
  public final TextView tvPtzMoreGesture;

  @NonNull
  public final TextView tvPtzMoreSpeed;

  /**
   * view01, view02 and view04 map to view_01, view_02 and view_04. There is no view03 field, so
   * bind neither looks one up nor fails if the layout lacks it.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view04;

  /**
   * Private, so instances come only from bind, which has checked each argument for null first.
   */
  private MainLiveCtrlPtzMoreLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPtzMore, @NonNull ImageView ivPtzMoreArrowBottom,
      @NonNull ImageView ivPtzMoreCheck, @NonNull ImageView ivPtzMoreCruise,
      @NonNull ImageView ivPtzMoreGesture, @NonNull ImageView ivPtzMoreSpeed,
      @NonNull LinearLayout llPtzMore, @NonNull LinearLayout llPtzMoreCheck,
      @NonNull LinearLayout llPtzMoreCruise, @NonNull LinearLayout llPtzMoreGesture,
      @NonNull LinearLayout llPtzMoreSpeed, @NonNull TextView tvPtzMoreCheck,
      @NonNull TextView tvPtzMoreCruise, @NonNull TextView tvPtzMoreGesture,
      @NonNull TextView tvPtzMoreSpeed, @NonNull View view01, @NonNull View view02,
      @NonNull View view04) {
    this.rootView = rootView;
    this.flPtzMore = flPtzMore;
    this.ivPtzMoreArrowBottom = ivPtzMoreArrowBottom;
    this.ivPtzMoreCheck = ivPtzMoreCheck;
    this.ivPtzMoreCruise = ivPtzMoreCruise;
    this.ivPtzMoreGesture = ivPtzMoreGesture;
    this.ivPtzMoreSpeed = ivPtzMoreSpeed;
    this.llPtzMore = llPtzMore;
    this.llPtzMoreCheck = llPtzMoreCheck;
    this.llPtzMoreCruise = llPtzMoreCruise;
    this.llPtzMoreGesture = llPtzMoreGesture;
    this.llPtzMoreSpeed = llPtzMoreSpeed;
    this.tvPtzMoreCheck = tvPtzMoreCheck;
    this.tvPtzMoreCruise = tvPtzMoreCruise;
    this.tvPtzMoreGesture = tvPtzMoreGesture;
    this.tvPtzMoreSpeed = tvPtzMoreSpeed;
    this.view01 = view01;
    this.view02 = view02;
    this.view04 = view04;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLiveCtrlPtzMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLiveCtrlPtzMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the separate addView keeps the returned view as the
    // layout root. attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.main_live_ctrl_ptz_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLiveCtrlPtzMoreLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by resource name.
    int id;
    // The breaks jump to the error path with id left at the failed lookup. If ll_ptz_more is
    // absent, checking stops at the sixth lookup and later children are not searched.
    missingId: {
      // This runs before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // before any missing-view check runs.
      FrameLayout flPtzMore = (FrameLayout) rootView;

      id = R.id.iv_ptz_more_arrow_bottom;
      ImageView ivPtzMoreArrowBottom = rootView.findViewById(id);
      if (ivPtzMoreArrowBottom == null) {
        break missingId;
      }

      id = R.id.iv_ptz_more_check;
      ImageView ivPtzMoreCheck = rootView.findViewById(id);
      if (ivPtzMoreCheck == null) {
        break missingId;
      }

      id = R.id.iv_ptz_more_cruise;
      ImageView ivPtzMoreCruise = rootView.findViewById(id);
      if (ivPtzMoreCruise == null) {
        break missingId;
      }

      id = R.id.iv_ptz_more_gesture;
      ImageView ivPtzMoreGesture = rootView.findViewById(id);
      if (ivPtzMoreGesture == null) {
        break missingId;
      }

      id = R.id.iv_ptz_more_speed;
      ImageView ivPtzMoreSpeed = rootView.findViewById(id);
      if (ivPtzMoreSpeed == null) {
        break missingId;
      }

      id = R.id.ll_ptz_more;
      LinearLayout llPtzMore = rootView.findViewById(id);
      if (llPtzMore == null) {
        break missingId;
      }

      id = R.id.ll_ptz_more_check;
      LinearLayout llPtzMoreCheck = rootView.findViewById(id);
      if (llPtzMoreCheck == null) {
        break missingId;
      }

      id = R.id.ll_ptz_more_cruise;
      LinearLayout llPtzMoreCruise = rootView.findViewById(id);
      if (llPtzMoreCruise == null) {
        break missingId;
      }

      id = R.id.ll_ptz_more_gesture;
      LinearLayout llPtzMoreGesture = rootView.findViewById(id);
      if (llPtzMoreGesture == null) {
        break missingId;
      }

      id = R.id.ll_ptz_more_speed;
      LinearLayout llPtzMoreSpeed = rootView.findViewById(id);
      if (llPtzMoreSpeed == null) {
        break missingId;
      }

      id = R.id.tv_ptz_more_check;
      TextView tvPtzMoreCheck = rootView.findViewById(id);
      if (tvPtzMoreCheck == null) {
        break missingId;
      }

      id = R.id.tv_ptz_more_cruise;
      TextView tvPtzMoreCruise = rootView.findViewById(id);
      if (tvPtzMoreCruise == null) {
        break missingId;
      }

      id = R.id.tv_ptz_more_gesture;
      TextView tvPtzMoreGesture = rootView.findViewById(id);
      if (tvPtzMoreGesture == null) {
        break missingId;
      }

      id = R.id.tv_ptz_more_speed;
      TextView tvPtzMoreSpeed = rootView.findViewById(id);
      if (tvPtzMoreSpeed == null) {
        break missingId;
      }

      id = R.id.view_01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view_02;
      View view02 = rootView.findViewById(id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.view_04;
      View view04 = rootView.findViewById(id);
      if (view04 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and flPtzMore refer to the same
      // FrameLayout.
      return new MainLiveCtrlPtzMoreLayoutBinding((FrameLayout) rootView, flPtzMore,
          ivPtzMoreArrowBottom, ivPtzMoreCheck, ivPtzMoreCruise, ivPtzMoreGesture, ivPtzMoreSpeed,
          llPtzMore, llPtzMoreCheck, llPtzMoreCruise, llPtzMoreGesture, llPtzMoreSpeed,
          tvPtzMoreCheck, tvPtzMoreCruise, tvPtzMoreGesture, tvPtzMoreSpeed, view01, view02, view04);
    }
    // The resource name, not the raw number, goes into the message, so it shows which layout entry
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
