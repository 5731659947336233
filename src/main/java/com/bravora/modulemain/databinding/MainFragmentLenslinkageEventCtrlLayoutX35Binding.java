/*
 * Wraps the main_fragment_lenslinkage_event_ctrl_layout_x35 layout in an object whose final fields
 * point at its nineteen required child views and its root. Callers either inflate the layout with
 * one of the two inflate methods or pass an existing tree to bind. Both paths end in bind, which
 * resolves every id before the private constructor runs. If any id is not found under the root,
 * bind throws a NullPointerException naming that id instead of returning a partial binding. The
 * root view must be an UnTouchLinearLayout.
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

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.UnTouchLinearLayout;
import com.bravora.modulemain.widget.X35DateTimeBarView;

public final class MainFragmentLenslinkageEventCtrlLayoutX35Binding implements ViewBinding {
  /**
   * Typed as UnTouchLinearLayout rather than a plain view, so getRoot can return it without a
   * cast. bind makes the single cast when it builds the instance.
   */
  @NonNull
  private final UnTouchLinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final JARecyclerView displayFunctionControlRv;

  @NonNull
  public final LinearLayout displayLiveLl;

  @NonNull
  public final TextView displayLiveTv;

  @NonNull
  public final TextView downTimeTv;

  @NonNull
  public final LinearLayout freeCloudLl;

  @NonNull
  public final LinearLayout humanoidLayout;

  @NonNull
  public final TextView packageContentTv;

  @NonNull
  public final ImageView playbackCalendarIv;

  @NonNull
  public final FrameLayout playbackContentFl;

  @NonNull
  public final JARecyclerView playbackDateRv;

  @NonNull
  public final TextView playbackEventType1Tv;

  @NonNull
  public final TextView playbackEventType2Tv;

  @NonNull
  public final LinearLayout playbackFunctionLl;

  /**
   * Declared as a plain View, so bind accepts a view of any class under playback_search_loading_v.
   */
  @NonNull
  public final View playbackSearchLoadingV;

  /**
   * Typed as X35DateTimeBarView, so the view under playback_time_dtv must be that class or a
   * subclass. Otherwise bind fails with a ClassCastException at the lookup rather than with the
   * missing-view error.
   */
  @NonNull
  public final X35DateTimeBarView playbackTimeDtv;

  @NonNull
  public final TextView playbackTotalTv;

  @NonNull
  public final ImageView scaleImgLeftIv;

  @NonNull
  public final ImageView scaleImgRightIv;

  /**
   * Private; bind is the only caller, and each argument it passes has already passed a null check.
   */
  private MainFragmentLenslinkageEventCtrlLayoutX35Binding(@NonNull UnTouchLinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull JARecyclerView displayFunctionControlRv,
      @NonNull LinearLayout displayLiveLl, @NonNull TextView displayLiveTv,
      @NonNull TextView downTimeTv, @NonNull LinearLayout freeCloudLl,
      @NonNull LinearLayout humanoidLayout, @NonNull TextView packageContentTv,
      @NonNull ImageView playbackCalendarIv, @NonNull FrameLayout playbackContentFl,
      @NonNull JARecyclerView playbackDateRv, @NonNull TextView playbackEventType1Tv,
      @NonNull TextView playbackEventType2Tv, @NonNull LinearLayout playbackFunctionLl,
      @NonNull View playbackSearchLoadingV, @NonNull X35DateTimeBarView playbackTimeDtv,
      @NonNull TextView playbackTotalTv, @NonNull ImageView scaleImgLeftIv,
      @NonNull ImageView scaleImgRightIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.displayFunctionControlRv = displayFunctionControlRv;
    this.displayLiveLl = displayLiveLl;
    this.displayLiveTv = displayLiveTv;
    this.downTimeTv = downTimeTv;
    this.freeCloudLl = freeCloudLl;
    this.humanoidLayout = humanoidLayout;
    this.packageContentTv = packageContentTv;
    this.playbackCalendarIv = playbackCalendarIv;
    this.playbackContentFl = playbackContentFl;
    this.playbackDateRv = playbackDateRv;
    this.playbackEventType1Tv = playbackEventType1Tv;
    this.playbackEventType2Tv = playbackEventType2Tv;
    this.playbackFunctionLl = playbackFunctionLl;
    this.playbackSearchLoadingV = playbackSearchLoadingV;
    this.playbackTimeDtv = playbackTimeDtv;
    this.playbackTotalTv = playbackTotalTv;
    this.scaleImgLeftIv = scaleImgLeftIv;
    this.scaleImgRightIv = scaleImgRightIv;
  }

  /**
   * Overrides ViewBinding's getRoot with a narrower return type, which Java allows for overriding
   * methods, so callers get the root's own class.
   */
  @Override
  @NonNull
  public UnTouchLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentLenslinkageEventCtrlLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment. The root then takes no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentLenslinkageEventCtrlLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says. Inflating with attach set to true would return
    // the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.main_fragment_lenslinkage_event_ctrl_layout_x35, parent, false);
    // The caller must pass a non-null parent when asking to attach, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentLenslinkageEventCtrlLayoutX35Binding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failed lookup it identifies the exact view that was
    // not found.
    int id;
    // Normal flow never reaches the end of this block, because its last statement returns. Code
    // after the block runs only after a break.
    missingId: {
      // Checks go in a fixed order and the first absent id ends the search, so any later absent
      // views are not reported in the same error.
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.display_function_control_rv;
      JARecyclerView displayFunctionControlRv = rootView.findViewById(id);
      if (displayFunctionControlRv == null) {
        break missingId;
      }

      id = R.id.display_live_ll;
      LinearLayout displayLiveLl = rootView.findViewById(id);
      if (displayLiveLl == null) {
        break missingId;
      }

      id = R.id.display_live_tv;
      TextView displayLiveTv = rootView.findViewById(id);
      if (displayLiveTv == null) {
        break missingId;
      }

      id = R.id.down_time_tv;
      TextView downTimeTv = rootView.findViewById(id);
      if (downTimeTv == null) {
        break missingId;
      }

      id = R.id.free_cloud_ll;
      LinearLayout freeCloudLl = rootView.findViewById(id);
      if (freeCloudLl == null) {
        break missingId;
      }

      id = R.id.humanoid_layout;
      LinearLayout humanoidLayout = rootView.findViewById(id);
      if (humanoidLayout == null) {
        break missingId;
      }

      id = R.id.package_content_tv;
      TextView packageContentTv = rootView.findViewById(id);
      if (packageContentTv == null) {
        break missingId;
      }

      id = R.id.playback_calendar_iv;
      ImageView playbackCalendarIv = rootView.findViewById(id);
      if (playbackCalendarIv == null) {
        break missingId;
      }

      id = R.id.playback_content_fl;
      FrameLayout playbackContentFl = rootView.findViewById(id);
      if (playbackContentFl == null) {
        break missingId;
      }

      id = R.id.playback_date_rv;
      JARecyclerView playbackDateRv = rootView.findViewById(id);
      if (playbackDateRv == null) {
        break missingId;
      }

      id = R.id.playback_event_type1_tv;
      TextView playbackEventType1Tv = rootView.findViewById(id);
      if (playbackEventType1Tv == null) {
        break missingId;
      }

      id = R.id.playback_event_type2_tv;
      TextView playbackEventType2Tv = rootView.findViewById(id);
      if (playbackEventType2Tv == null) {
        break missingId;
      }

      id = R.id.playback_function_ll;
      LinearLayout playbackFunctionLl = rootView.findViewById(id);
      if (playbackFunctionLl == null) {
        break missingId;
      }

      id = R.id.playback_search_loading_v;
      View playbackSearchLoadingV = rootView.findViewById(id);
      if (playbackSearchLoadingV == null) {
        break missingId;
      }

      id = R.id.playback_time_dtv;
      X35DateTimeBarView playbackTimeDtv = rootView.findViewById(id);
      if (playbackTimeDtv == null) {
        break missingId;
      }

      id = R.id.playback_total_tv;
      TextView playbackTotalTv = rootView.findViewById(id);
      if (playbackTotalTv == null) {
        break missingId;
      }

      id = R.id.scale_img_left_iv;
      ImageView scaleImgLeftIv = rootView.findViewById(id);
      if (scaleImgLeftIv == null) {
        break missingId;
      }

      id = R.id.scale_img_right_iv;
      ImageView scaleImgRightIv = rootView.findViewById(id);
      if (scaleImgRightIv == null) {
        break missingId;
      }

      // The cast happens only after all nineteen lookups succeed. A root of any other class fails
      // here with a ClassCastException.
      return new MainFragmentLenslinkageEventCtrlLayoutX35Binding((UnTouchLinearLayout) rootView,
          closeIv, displayFunctionControlRv, displayLiveLl, displayLiveTv, downTimeTv, freeCloudLl,
          humanoidLayout, packageContentTv, playbackCalendarIv, playbackContentFl, playbackDateRv,
          playbackEventType1Tv, playbackEventType2Tv, playbackFunctionLl, playbackSearchLoadingV,
          playbackTimeDtv, playbackTotalTv, scaleImgLeftIv, scaleImgRightIv);
    }
    // Example: if only scale_img_right_iv is absent, the eighteen earlier lookups succeed and id
    // ends as R.id.scale_img_right_iv. The thrown message then ends with that resource's full
    // name, of the form package:id/scale_img_right_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
