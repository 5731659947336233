/*
 * Binds the views of the main_activity_dualcamera_device_display_x35 layout to typed final fields,
 * so callers reach them without repeated lookups. Control enters through either inflate overload,
 * which inflates the layout and hands the root to bind. bind can also be called directly on a view
 * already inflated from that layout. bind resolves every required ID under the root, and only when
 * all of them are found does it call the private constructor, which stores each reference once.
 * The first ID that is not found aborts the whole binding with an exception naming that resource.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.view.GLTextureView;
import com.app.jagles.view.JAGLSurfaceView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.LensLinkageLoadingView;
import com.bravora.modulemain.widget.LensLinkageScreenshotNotifyView;
import com.bravora.modulemain.widget.OrderFrameLayout;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulemain.widget.X35LensLinkageView;
import com.bravora.modulemain.widget.ZoomBar;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, and the
 * only way to get one is through the static factory methods below.
 */
public final class MainActivityDualcameraDeviceDisplayX35Binding implements ViewBinding {
  /**
   * Backing value for getRoot. bind casts the root to OrderFrameLayout, so a root of any other
   * class fails with ClassCastException before this is ever set.
   */
  @NonNull
  private final OrderFrameLayout rootView;

  @NonNull
  public final FrameLayout displayAreaDownFl;

  @NonNull
  public final FrameLayout displayAreaLinkageView;

  @NonNull
  public final FrameLayout displayAreaUpFl;

  @NonNull
  public final FrameLayout displayFloatFl;

  /**
   * These widgets come from this module's widget package and are fetched with the same typed
   * lookup as the plain frames. A view with a matching ID but a different class therefore surfaces
   * as a ClassCastException at assignment rather than as the missing-view error.
   */
  @NonNull
  public final X35LensLinkageSensor displayLinkageSensor;

  @NonNull
  public final FrameLayout displayScreenshotFl;

  @NonNull
  public final LensLinkageScreenshotNotifyView displayScreenshotSnv;

  /**
   * The down display is a GLTextureView while the up display is a JAGLSurfaceView. The fields keep
   * those exact types, so callers get each class's own API without casting.
   */
  @NonNull
  public final GLTextureView displayViewDown;

  @NonNull
  public final JAGLSurfaceView displayViewUp;

  @NonNull
  public final View diverView;

  @NonNull
  public final X35LensLinkageView linkageView;

  /**
   * Two loading views of the same class, one per display, told apart only by their IDs
   * loading_down_clv and loading_up_clv.
   */
  @NonNull
  public final LensLinkageLoadingView loadingDownClv;

  @NonNull
  public final LensLinkageLoadingView loadingUpClv;

  /**
   * One of seven FrameLayout containers whose IDs start with play_. bind only checks that each
   * exists and adds nothing to them.
   */
  @NonNull
  public final FrameLayout playControlFl;

  @NonNull
  public final FrameLayout playEventControlFl;

  @NonNull
  public final FrameLayout playEventControlFloatFl;

  @NonNull
  public final FrameLayout playForceDemolitionControlFl;

  @NonNull
  public final FrameLayout playLiveControlFl;

  @NonNull
  public final FrameLayout playLiveControlFloatFl;

  @NonNull
  public final FrameLayout playOneKeyCallControlFl;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object getRoot
   * returns, exposed as a public field.
   */
  @NonNull
  public final OrderFrameLayout rootFl;

  @NonNull
  public final MaterialCardView smallViewDownMcv;

  @NonNull
  public final MaterialCardView smallViewUpMcv;

  @NonNull
  public final AppCompatImageView titleBackIv;

  @NonNull
  public final FrameLayout titleBgFl;

  @NonNull
  public final LinearLayout titleContentLl;

  @NonNull
  public final AppCompatTextView titleFlowTv;

  @NonNull
  public final AppCompatImageView titleForceDemolitionBackIv;

  @NonNull
  public final FrameLayout titleForceDemolitionFl;

  @NonNull
  public final AppCompatTextView titleForceDemolitionTv;

  @NonNull
  public final ImageView titleHelpIv;

  @NonNull
  public final FrameLayout titleNormalFl;

  @NonNull
  public final AppCompatTextView titleOneKeyCallTv;

  @NonNull
  public final View titlePlaybackTabDivider;

  @NonNull
  public final FrameLayout titlePlaybackTabFl;

  @NonNull
  public final TabLayout titlePlaybackTabTl;

  @NonNull
  public final AppCompatImageView titleSettingIv;

  @NonNull
  public final AppCompatTextView titleTipsContentTv;

  @NonNull
  public final AppCompatImageView titleTipsLeftIv;

  @NonNull
  public final LinearLayout titleTipsLl;

  @NonNull
  public final AppCompatImageView titleTipsRightIv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ZoomBar zoomBar;

  /**
   * Private so that instances only come from bind, which has already made sure every argument was
   * found. The constructor itself does no checks and just stores the references.
   */
  private MainActivityDualcameraDeviceDisplayX35Binding(@NonNull OrderFrameLayout rootView,
      @NonNull FrameLayout displayAreaDownFl, @NonNull FrameLayout displayAreaLinkageView,
      @NonNull FrameLayout displayAreaUpFl, @NonNull FrameLayout displayFloatFl,
      @NonNull X35LensLinkageSensor displayLinkageSensor, @NonNull FrameLayout displayScreenshotFl,
      @NonNull LensLinkageScreenshotNotifyView displayScreenshotSnv,
      @NonNull GLTextureView displayViewDown, @NonNull JAGLSurfaceView displayViewUp,
      @NonNull View diverView, @NonNull X35LensLinkageView linkageView,
      @NonNull LensLinkageLoadingView loadingDownClv, @NonNull LensLinkageLoadingView loadingUpClv,
      @NonNull FrameLayout playControlFl, @NonNull FrameLayout playEventControlFl,
      @NonNull FrameLayout playEventControlFloatFl,
      @NonNull FrameLayout playForceDemolitionControlFl, @NonNull FrameLayout playLiveControlFl,
      @NonNull FrameLayout playLiveControlFloatFl, @NonNull FrameLayout playOneKeyCallControlFl,
      @NonNull OrderFrameLayout rootFl, @NonNull MaterialCardView smallViewDownMcv,
      @NonNull MaterialCardView smallViewUpMcv, @NonNull AppCompatImageView titleBackIv,
      @NonNull FrameLayout titleBgFl, @NonNull LinearLayout titleContentLl,
      @NonNull AppCompatTextView titleFlowTv,
      @NonNull AppCompatImageView titleForceDemolitionBackIv,
      @NonNull FrameLayout titleForceDemolitionFl, @NonNull AppCompatTextView titleForceDemolitionTv,
      @NonNull ImageView titleHelpIv, @NonNull FrameLayout titleNormalFl,
      @NonNull AppCompatTextView titleOneKeyCallTv, @NonNull View titlePlaybackTabDivider,
      @NonNull FrameLayout titlePlaybackTabFl, @NonNull TabLayout titlePlaybackTabTl,
      @NonNull AppCompatImageView titleSettingIv, @NonNull AppCompatTextView titleTipsContentTv,
      @NonNull AppCompatImageView titleTipsLeftIv, @NonNull LinearLayout titleTipsLl,
      @NonNull AppCompatImageView titleTipsRightIv, @NonNull AppCompatTextView titleTv,
      @NonNull ZoomBar zoomBar) {
    this.rootView = rootView;
    this.displayAreaDownFl = displayAreaDownFl;
    this.displayAreaLinkageView = displayAreaLinkageView;
    this.displayAreaUpFl = displayAreaUpFl;
    this.displayFloatFl = displayFloatFl;
    this.displayLinkageSensor = displayLinkageSensor;
    this.displayScreenshotFl = displayScreenshotFl;
    this.displayScreenshotSnv = displayScreenshotSnv;
    this.displayViewDown = displayViewDown;
    this.displayViewUp = displayViewUp;
    this.diverView = diverView;
    this.linkageView = linkageView;
    this.loadingDownClv = loadingDownClv;
    this.loadingUpClv = loadingUpClv;
    this.playControlFl = playControlFl;
    this.playEventControlFl = playEventControlFl;
    this.playEventControlFloatFl = playEventControlFloatFl;
    this.playForceDemolitionControlFl = playForceDemolitionControlFl;
    this.playLiveControlFl = playLiveControlFl;
    this.playLiveControlFloatFl = playLiveControlFloatFl;
    this.playOneKeyCallControlFl = playOneKeyCallControlFl;
    this.rootFl = rootFl;
    this.smallViewDownMcv = smallViewDownMcv;
    this.smallViewUpMcv = smallViewUpMcv;
    this.titleBackIv = titleBackIv;
    this.titleBgFl = titleBgFl;
    this.titleContentLl = titleContentLl;
    this.titleFlowTv = titleFlowTv;
    this.titleForceDemolitionBackIv = titleForceDemolitionBackIv;
    this.titleForceDemolitionFl = titleForceDemolitionFl;
    this.titleForceDemolitionTv = titleForceDemolitionTv;
    this.titleHelpIv = titleHelpIv;
    this.titleNormalFl = titleNormalFl;
    this.titleOneKeyCallTv = titleOneKeyCallTv;
    this.titlePlaybackTabDivider = titlePlaybackTabDivider;
    this.titlePlaybackTabFl = titlePlaybackTabFl;
    this.titlePlaybackTabTl = titlePlaybackTabTl;
    this.titleSettingIv = titleSettingIv;
    this.titleTipsContentTv = titleTipsContentTv;
    this.titleTipsLeftIv = titleTipsLeftIv;
    this.titleTipsLl = titleTipsLl;
    this.titleTipsRightIv = titleTipsRightIv;
    this.titleTv = titleTv;
    this.zoomBar = zoomBar;
  }

  /**
   * Returns the root the layout was inflated or bound from, typed as OrderFrameLayout rather than
   * plain View, which narrows the ViewBinding return type.
   */
  @Override
  @NonNull
  public OrderFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters come from the XML alone and the
   * caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static MainActivityDualcameraDeviceDisplayX35Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. With null, parent.addView throws
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static MainActivityDualcameraDeviceDisplayX35Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching, so the inflater uses parent only to build
    // layout parameters. Attachment is done by addView below, which keeps root pointing at the
    // inflated layout root that bind expects rather than at the parent.
    View root = inflater.inflate(R.layout.main_activity_dualcamera_device_display_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing ID throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be the root of this layout: the root must be an OrderFrameLayout
   * and every listed ID must exist somewhere in its subtree.
   */
  @NonNull
  public static MainActivityDualcameraDeviceDisplayX35Binding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Labelled block used as the single exit for every failed lookup: falling out of it means a
    // view was missing, while the success path returns from inside. The label shares its name with
    // the String declared after the block, which Java allows because labels and variables live in
    // separate namespaces.
    missingId: {
      // Lookups run in field-name order and stop at the first null, so only the earliest missing
      // ID is reported. For example, if display_area_down_fl exists but display_area_linkage_view
      // does not, id holds R.id.display_area_linkage_view when the break runs and the later IDs
      // are never checked.
      id = R.id.display_area_down_fl;
      // findViewById searches the root and all its descendants, so the view may sit at any depth
      // in the layout.
      FrameLayout displayAreaDownFl = rootView.findViewById(id);
      if (displayAreaDownFl == null) {
        break missingId;
      }

      id = R.id.display_area_linkage_view;
      FrameLayout displayAreaLinkageView = rootView.findViewById(id);
      if (displayAreaLinkageView == null) {
        break missingId;
      }

      id = R.id.display_area_up_fl;
      FrameLayout displayAreaUpFl = rootView.findViewById(id);
      if (displayAreaUpFl == null) {
        break missingId;
      }

      id = R.id.display_float_fl;
      FrameLayout displayFloatFl = rootView.findViewById(id);
      if (displayFloatFl == null) {
        break missingId;
      }

      id = R.id.display_linkage_sensor;
      X35LensLinkageSensor displayLinkageSensor = rootView.findViewById(id);
      if (displayLinkageSensor == null) {
        break missingId;
      }

      id = R.id.display_screenshot_fl;
      FrameLayout displayScreenshotFl = rootView.findViewById(id);
      if (displayScreenshotFl == null) {
        break missingId;
      }

      id = R.id.display_screenshot_snv;
      LensLinkageScreenshotNotifyView displayScreenshotSnv = rootView.findViewById(id);
      if (displayScreenshotSnv == null) {
        break missingId;
      }

      id = R.id.display_view_down;
      GLTextureView displayViewDown = rootView.findViewById(id);
      if (displayViewDown == null) {
        break missingId;
      }

      id = R.id.display_view_up;
      JAGLSurfaceView displayViewUp = rootView.findViewById(id);
      if (displayViewUp == null) {
        break missingId;
      }

      // Typed as plain View, so any widget carrying this ID passes the lookup; only a null result
      // fails it.
      id = R.id.diver_view;
      View diverView = rootView.findViewById(id);
      if (diverView == null) {
        break missingId;
      }

      id = R.id.linkage_view;
      X35LensLinkageView linkageView = rootView.findViewById(id);
      if (linkageView == null) {
        break missingId;
      }

      id = R.id.loading_down_clv;
      LensLinkageLoadingView loadingDownClv = rootView.findViewById(id);
      if (loadingDownClv == null) {
        break missingId;
      }

      id = R.id.loading_up_clv;
      LensLinkageLoadingView loadingUpClv = rootView.findViewById(id);
      if (loadingUpClv == null) {
        break missingId;
      }

      id = R.id.play_control_fl;
      FrameLayout playControlFl = rootView.findViewById(id);
      if (playControlFl == null) {
        break missingId;
      }

      id = R.id.play_event_control_fl;
      FrameLayout playEventControlFl = rootView.findViewById(id);
      if (playEventControlFl == null) {
        break missingId;
      }

      id = R.id.play_event_control_float_fl;
      FrameLayout playEventControlFloatFl = rootView.findViewById(id);
      if (playEventControlFloatFl == null) {
        break missingId;
      }

      id = R.id.play_force_demolition_control_fl;
      FrameLayout playForceDemolitionControlFl = rootView.findViewById(id);
      if (playForceDemolitionControlFl == null) {
        break missingId;
      }

      id = R.id.play_live_control_fl;
      FrameLayout playLiveControlFl = rootView.findViewById(id);
      if (playLiveControlFl == null) {
        break missingId;
      }

      id = R.id.play_live_control_float_fl;
      FrameLayout playLiveControlFloatFl = rootView.findViewById(id);
      if (playLiveControlFloatFl == null) {
        break missingId;
      }

      id = R.id.play_one_key_call_control_fl;
      FrameLayout playOneKeyCallControlFl = rootView.findViewById(id);
      if (playOneKeyCallControlFl == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so no null check is needed; this cast is
      // where a root of the wrong class fails.
      OrderFrameLayout rootFl = (OrderFrameLayout) rootView;

      id = R.id.small_view_down_mcv;
      MaterialCardView smallViewDownMcv = rootView.findViewById(id);
      if (smallViewDownMcv == null) {
        break missingId;
      }

      id = R.id.small_view_up_mcv;
      MaterialCardView smallViewUpMcv = rootView.findViewById(id);
      if (smallViewUpMcv == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      AppCompatImageView titleBackIv = rootView.findViewById(id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_bg_fl;
      FrameLayout titleBgFl = rootView.findViewById(id);
      if (titleBgFl == null) {
        break missingId;
      }

      id = R.id.title_content_ll;
      LinearLayout titleContentLl = rootView.findViewById(id);
      if (titleContentLl == null) {
        break missingId;
      }

      id = R.id.title_flow_tv;
      AppCompatTextView titleFlowTv = rootView.findViewById(id);
      if (titleFlowTv == null) {
        break missingId;
      }

      id = R.id.title_force_demolition_back_iv;
      AppCompatImageView titleForceDemolitionBackIv = rootView.findViewById(id);
      if (titleForceDemolitionBackIv == null) {
        break missingId;
      }

      id = R.id.title_force_demolition_fl;
      FrameLayout titleForceDemolitionFl = rootView.findViewById(id);
      if (titleForceDemolitionFl == null) {
        break missingId;
      }

      id = R.id.title_force_demolition_tv;
      AppCompatTextView titleForceDemolitionTv = rootView.findViewById(id);
      if (titleForceDemolitionTv == null) {
        break missingId;
      }

      id = R.id.title_help_iv;
      ImageView titleHelpIv = rootView.findViewById(id);
      if (titleHelpIv == null) {
        break missingId;
      }

      id = R.id.title_normal_fl;
      FrameLayout titleNormalFl = rootView.findViewById(id);
      if (titleNormalFl == null) {
        break missingId;
      }

      id = R.id.title_one_key_call_tv;
      AppCompatTextView titleOneKeyCallTv = rootView.findViewById(id);
      if (titleOneKeyCallTv == null) {
        break missingId;
      }

      id = R.id.title_playback_tab_divider;
      // Like diverView, a plain View, so only the presence of the ID is checked.
      View titlePlaybackTabDivider = rootView.findViewById(id);
      if (titlePlaybackTabDivider == null) {
        break missingId;
      }

      id = R.id.title_playback_tab_fl;
      FrameLayout titlePlaybackTabFl = rootView.findViewById(id);
      if (titlePlaybackTabFl == null) {
        break missingId;
      }

      id = R.id.title_playback_tab_tl;
      TabLayout titlePlaybackTabTl = rootView.findViewById(id);
      if (titlePlaybackTabTl == null) {
        break missingId;
      }

      id = R.id.title_setting_iv;
      AppCompatImageView titleSettingIv = rootView.findViewById(id);
      if (titleSettingIv == null) {
        break missingId;
      }

      id = R.id.title_tips_content_tv;
      AppCompatTextView titleTipsContentTv = rootView.findViewById(id);
      if (titleTipsContentTv == null) {
        break missingId;
      }

      id = R.id.title_tips_left_iv;
      AppCompatImageView titleTipsLeftIv = rootView.findViewById(id);
      if (titleTipsLeftIv == null) {
        break missingId;
      }

      id = R.id.title_tips_ll;
      LinearLayout titleTipsLl = rootView.findViewById(id);
      if (titleTipsLl == null) {
        break missingId;
      }

      id = R.id.title_tips_right_iv;
      AppCompatImageView titleTipsRightIv = rootView.findViewById(id);
      if (titleTipsRightIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.zoom_bar;
      ZoomBar zoomBar = rootView.findViewById(id);
      if (zoomBar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each constructor argument is non-null as the
      // @NonNull annotations state. rootView and rootFl are passed the same object.
      return new MainActivityDualcameraDeviceDisplayX35Binding((OrderFrameLayout) rootView,
          displayAreaDownFl, displayAreaLinkageView, displayAreaUpFl, displayFloatFl,
          displayLinkageSensor, displayScreenshotFl, displayScreenshotSnv, displayViewDown,
          displayViewUp, diverView, linkageView, loadingDownClv, loadingUpClv, playControlFl,
          playEventControlFl, playEventControlFloatFl, playForceDemolitionControlFl,
          playLiveControlFl, playLiveControlFloatFl, playOneKeyCallControlFl, rootFl,
          smallViewDownMcv, smallViewUpMcv, titleBackIv, titleBgFl, titleContentLl, titleFlowTv,
          titleForceDemolitionBackIv, titleForceDemolitionFl, titleForceDemolitionTv, titleHelpIv,
          titleNormalFl, titleOneKeyCallTv, titlePlaybackTabDivider, titlePlaybackTabFl,
          titlePlaybackTabTl, titleSettingIv, titleTipsContentTv, titleTipsLeftIv, titleTipsLl,
          titleTipsRightIv, titleTv, zoomBar);
    }
    // Turns the numeric ID into its full resource name (package, type and entry), so the message
    // names the missing view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers never receive a
    // partially bound instance; there is no fallback or retry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
