/*
 * Wraps one inflated landscape event-control layout whose root is a FrameLayout, holding direct
 * references to eleven of its descendant views so callers avoid repeated lookups. Instances come
 * only from the static factories: inflate builds the view tree from the layout resource and passes
 * it to bind, and bind finds each child by id and then calls the private constructor. If any child
 * is absent, bind throws a NullPointerException naming that id. A returned binding therefore has
 * every field set. All fields are final and point into the same tree that getRoot returns.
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
import com.bravora.modulemain.widget.X35DateTimeBarView;

/**
 * X35横屏事件控制布局绑定类。
 *
 * <p>根布局为 {@link FrameLayout}。</p>
 *
 * <p>布局文件：{@code R.layout.main_fragment_event_ctrl_4_land_layout_x35}</p>
 */
public final class MainFragmentEventCtrl4LandLayoutX35Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; every public field below was found by searching this view, so
   * each is this view or one of its descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * {@link JARecyclerView}，ID: {@code R.id.display_function_event_control_land_rv}。
   */
  @NonNull
  public final JARecyclerView displayFunctionEventControlLandRv;

  /**
   * {@link LinearLayout}，ID: {@code R.id.display_live_land_ll}。
   */
  @NonNull
  public final LinearLayout displayLiveLandLl;

  /**
   * {@link TextView}，ID: {@code R.id.display_live_land_tv}。
   */
  @NonNull
  public final TextView displayLiveLandTv;

  /**
   * {@link LinearLayout}，ID: {@code R.id.playback_bottom_land_ll}。
   */
  @NonNull
  public final LinearLayout playbackBottomLandLl;

  /**
   * {@link JARecyclerView}，ID: {@code R.id.playback_date_land_rv}。
   */
  @NonNull
  public final JARecyclerView playbackDateLandRv;

  /**
   * {@link View}，ID: {@code R.id.playback_search_loading_v}。
   */
  @NonNull
  public final View playbackSearchLoadingV;

  /**
   * {@link X35DateTimeBarView}，ID: {@code R.id.playback_time_land_dtv}。
   */
  @NonNull
  public final X35DateTimeBarView playbackTimeLandDtv;

  /**
   * {@link ImageView}，ID: {@code R.id.scale_img_left_iv}。
   */
  @NonNull
  public final ImageView scaleImgLeftIv;

  /**
   * {@link ImageView}，ID: {@code R.id.scale_img_right_iv}。
   */
  @NonNull
  public final ImageView scaleImgRightIv;

  /**
   * {@link FrameLayout}，ID: {@code R.id.title_back_fl}。
   */
  @NonNull
  public final FrameLayout titleBackFl;

  /**
   * {@link ImageView}，ID: {@code R.id.title_back_iv}。
   */
  @NonNull
  public final ImageView titleBackIv;

  /**
   * Only bind calls this, and only after all eleven lookups succeeded, so no field of a
   * constructed binding is ever null.
   */
  private MainFragmentEventCtrl4LandLayoutX35Binding(@NonNull FrameLayout rootView,
      @NonNull JARecyclerView displayFunctionEventControlLandRv,
      @NonNull LinearLayout displayLiveLandLl, @NonNull TextView displayLiveLandTv,
      @NonNull LinearLayout playbackBottomLandLl, @NonNull JARecyclerView playbackDateLandRv,
      @NonNull View playbackSearchLoadingV, @NonNull X35DateTimeBarView playbackTimeLandDtv,
      @NonNull ImageView scaleImgLeftIv, @NonNull ImageView scaleImgRightIv,
      @NonNull FrameLayout titleBackFl, @NonNull ImageView titleBackIv) {
    // Plain assignments with no checks of their own; the non-null guarantee comes from bind, not
    // from here.
    this.rootView = rootView;
    this.displayFunctionEventControlLandRv = displayFunctionEventControlLandRv;
    this.displayLiveLandLl = displayLiveLandLl;
    this.displayLiveLandTv = displayLiveLandTv;
    this.playbackBottomLandLl = playbackBottomLandLl;
    this.playbackDateLandRv = playbackDateLandRv;
    this.playbackSearchLoadingV = playbackSearchLoadingV;
    this.playbackTimeLandDtv = playbackTimeLandDtv;
    this.scaleImgLeftIv = scaleImgLeftIv;
    this.scaleImgRightIv = scaleImgRightIv;
    this.titleBackFl = titleBackFl;
    this.titleBackIv = titleBackIv;
  }

  /**
   * Narrows the View return type of the ViewBinding contract to FrameLayout, so callers can use
   * FrameLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no container.
   */
  @NonNull
  public static MainFragmentEventCtrl4LandLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // own layout_width and layout_height attributes are not applied until the view is later added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentEventCtrl4LandLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching LayoutParams, but attachToRoot is
    // false so that attaching stays under the explicit check below.
    View root = inflater.inflate(R.layout.main_fragment_event_ctrl_4_land_layout_x35, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, otherwise addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup runs on the freshly inflated tree in both cases, whether or not it was
    // attached.
    return bind(root);
  }

  /**
   * rootView must be the layout's root FrameLayout; each lookup result is cast to its field's type
   * on assignment, so a view of the wrong class at an id throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static MainFragmentEventCtrl4LandLayoutX35Binding bind(@NonNull View rootView) {
    // Look up every required view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block straight to the throw below, with id still holding
    // the id that failed; the return inside the block is the only normal way out.
    missingId: {
      // id is reassigned before every lookup so that, at any break, it names exactly the view
      // being searched.
      id = R.id.display_function_event_control_land_rv;
      JARecyclerView displayFunctionEventControlLandRv = rootView.findViewById(id);
      if (displayFunctionEventControlLandRv == null) {
        break missingId;
      }

      // Example: if display_live_land_ll is absent, the first lookup has already succeeded, id now
      // holds R.id.display_live_land_ll, and the break makes the exception name that entry.
      id = R.id.display_live_land_ll;
      LinearLayout displayLiveLandLl = rootView.findViewById(id);
      if (displayLiveLandLl == null) {
        break missingId;
      }

      id = R.id.display_live_land_tv;
      TextView displayLiveLandTv = rootView.findViewById(id);
      if (displayLiveLandTv == null) {
        break missingId;
      }

      id = R.id.playback_bottom_land_ll;
      LinearLayout playbackBottomLandLl = rootView.findViewById(id);
      if (playbackBottomLandLl == null) {
        break missingId;
      }

      id = R.id.playback_date_land_rv;
      JARecyclerView playbackDateLandRv = rootView.findViewById(id);
      if (playbackDateLandRv == null) {
        break missingId;
      }

      id = R.id.playback_search_loading_v;
      // Declared as a plain View, so any view class placed at this id is accepted.
      View playbackSearchLoadingV = rootView.findViewById(id);
      if (playbackSearchLoadingV == null) {
        break missingId;
      }

      id = R.id.playback_time_land_dtv;
      // Custom widget type; a different view class under this id fails with a ClassCastException
      // at this assignment.
      X35DateTimeBarView playbackTimeLandDtv = rootView.findViewById(id);
      if (playbackTimeLandDtv == null) {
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

      id = R.id.title_back_fl;
      FrameLayout titleBackFl = rootView.findViewById(id);
      if (titleBackFl == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      ImageView titleBackIv = rootView.findViewById(id);
      if (titleBackIv == null) {
        break missingId;
      }

      // The root itself is cast here, so passing a root that is not a FrameLayout throws
      // ClassCastException even after every child was found.
      return new MainFragmentEventCtrl4LandLayoutX35Binding((FrameLayout) rootView,
          displayFunctionEventControlLandRv, displayLiveLandLl, displayLiveLandTv,
          playbackBottomLandLl, playbackDateLandRv, playbackSearchLoadingV, playbackTimeLandDtv,
          scaleImgLeftIv, scaleImgRightIv, titleBackFl, titleBackIv);
    }
    // getResourceName returns the full package:type/entry form, for example ending in
    // id/title_back_iv, which makes the message point at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing partial is returned: the caller gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
