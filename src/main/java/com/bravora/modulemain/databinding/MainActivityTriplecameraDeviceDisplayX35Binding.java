/*
 * Binds the children of one inflated layout to typed final fields, so callers reach each view
 * without repeated id lookups. Both inflate methods inflate the layout without attaching it, add
 * the root to the parent only on request, and then pass that root to bind. bind looks up every
 * required child by id in a fixed order. At the first null it leaves its labeled block, turns the
 * current id into a resource name and throws. Only when every lookup succeeds does it call the
 * private constructor, so a built binding holds a non-null view in every public field.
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

public final class MainActivityTriplecameraDeviceDisplayX35Binding implements ViewBinding {
  /**
   * Backs getRoot(); bind fills it by casting the same root view that also becomes rootFl, so the
   * two always refer to one instance.
   */
  @NonNull
  private final OrderFrameLayout rootView;

  /**
   * Each public view field is set once in the constructor and comes from a lookup that bind has
   * already checked for null, so callers may use it without null checks.
   */
  @NonNull
  public final FrameLayout displayAreaDownFl;

  @NonNull
  public final FrameLayout displayAreaDownLeftFl;

  @NonNull
  public final FrameLayout displayAreaDownRightFl;

  @NonNull
  public final FrameLayout displayAreaLinkageView;

  @NonNull
  public final FrameLayout displayAreaUpFl;

  @NonNull
  public final FrameLayout displayFloatFl;

  @NonNull
  public final X35LensLinkageSensor displayLinkageSensor;

  @NonNull
  public final FrameLayout displayScreenshotFl;

  @NonNull
  public final LensLinkageScreenshotNotifyView displayScreenshotSnv;

  @NonNull
  public final GLTextureView displayViewDown;

  @NonNull
  public final GLTextureView displayViewDown1;

  /**
   * Unlike the two down displays, which are GLTextureView, the up display is a JAGLSurfaceView, so
   * code that treats the three alike must go through their common View type.
   */
  @NonNull
  public final JAGLSurfaceView displayViewUp;

  @NonNull
  public final View diverView;

  @NonNull
  public final View diverView1;

  @NonNull
  public final X35LensLinkageView linkageView;

  @NonNull
  public final LensLinkageLoadingView loadingDownClv;

  @NonNull
  public final LensLinkageLoadingView loadingDownClv1;

  @NonNull
  public final LensLinkageLoadingView loadingUpClv;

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
   * Not found by id: bind casts the root itself to OrderFrameLayout, so rootFl and getRoot() give
   * the same object, and changing the root's class in the layout breaks the cast in bind.
   */
  @NonNull
  public final OrderFrameLayout rootFl;

  @NonNull
  public final MaterialCardView smallViewDownMcv;

  @NonNull
  public final MaterialCardView smallViewUpMcv;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final FrameLayout titleBgFl;

  @NonNull
  public final LinearLayout titleContentLl;

  @NonNull
  public final TextView titleFlowTv;

  @NonNull
  public final ImageView titleForceDemolitionBackIv;

  @NonNull
  public final FrameLayout titleForceDemolitionFl;

  @NonNull
  public final TextView titleForceDemolitionTv;

  @NonNull
  public final ImageView titleHelpIv;

  @NonNull
  public final FrameLayout titleNormalFl;

  @NonNull
  public final TextView titleOneKeyCallTv;

  @NonNull
  public final View titlePlaybackTabDivider;

  @NonNull
  public final FrameLayout titlePlaybackTabFl;

  @NonNull
  public final TabLayout titlePlaybackTabTl;

  @NonNull
  public final ImageView titleSettingIv;

  @NonNull
  public final AppCompatTextView titleTipsContentTv;

  @NonNull
  public final AppCompatImageView titleTipsLeftIv;

  @NonNull
  public final LinearLayout titleTipsLl;

  @NonNull
  public final AppCompatImageView titleTipsRightIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ZoomBar zoomBar;

  /**
   * Reached only from bind. The parameters are positional and many share the type FrameLayout, so
   * swapping two of them in the call inside bind would still compile but would wire the wrong view
   * into a field.
   */
  private MainActivityTriplecameraDeviceDisplayX35Binding(@NonNull OrderFrameLayout rootView,
      @NonNull FrameLayout displayAreaDownFl, @NonNull FrameLayout displayAreaDownLeftFl,
      @NonNull FrameLayout displayAreaDownRightFl, @NonNull FrameLayout displayAreaLinkageView,
      @NonNull FrameLayout displayAreaUpFl, @NonNull FrameLayout displayFloatFl,
      @NonNull X35LensLinkageSensor displayLinkageSensor,
      @NonNull FrameLayout displayScreenshotFl,
      @NonNull LensLinkageScreenshotNotifyView displayScreenshotSnv,
      @NonNull GLTextureView displayViewDown, @NonNull GLTextureView displayViewDown1,
      @NonNull JAGLSurfaceView displayViewUp, @NonNull View diverView, @NonNull View diverView1,
      @NonNull X35LensLinkageView linkageView, @NonNull LensLinkageLoadingView loadingDownClv,
      @NonNull LensLinkageLoadingView loadingDownClv1, @NonNull LensLinkageLoadingView loadingUpClv,
      @NonNull FrameLayout playControlFl, @NonNull FrameLayout playEventControlFl,
      @NonNull FrameLayout playEventControlFloatFl,
      @NonNull FrameLayout playForceDemolitionControlFl,
      @NonNull FrameLayout playLiveControlFl, @NonNull FrameLayout playLiveControlFloatFl,
      @NonNull FrameLayout playOneKeyCallControlFl, @NonNull OrderFrameLayout rootFl,
      @NonNull MaterialCardView smallViewDownMcv, @NonNull MaterialCardView smallViewUpMcv,
      @NonNull ImageView titleBackIv, @NonNull FrameLayout titleBgFl,
      @NonNull LinearLayout titleContentLl, @NonNull TextView titleFlowTv,
      @NonNull ImageView titleForceDemolitionBackIv, @NonNull FrameLayout titleForceDemolitionFl,
      @NonNull TextView titleForceDemolitionTv, @NonNull ImageView titleHelpIv,
      @NonNull FrameLayout titleNormalFl, @NonNull TextView titleOneKeyCallTv,
      @NonNull View titlePlaybackTabDivider, @NonNull FrameLayout titlePlaybackTabFl,
      @NonNull TabLayout titlePlaybackTabTl, @NonNull ImageView titleSettingIv,
      @NonNull AppCompatTextView titleTipsContentTv, @NonNull AppCompatImageView titleTipsLeftIv,
      @NonNull LinearLayout titleTipsLl, @NonNull AppCompatImageView titleTipsRightIv,
      @NonNull TextView titleTv, @NonNull ZoomBar zoomBar) {
    this.rootView = rootView;
    this.displayAreaDownFl = displayAreaDownFl;
    this.displayAreaDownLeftFl = displayAreaDownLeftFl;
    this.displayAreaDownRightFl = displayAreaDownRightFl;
    this.displayAreaLinkageView = displayAreaLinkageView;
    this.displayAreaUpFl = displayAreaUpFl;
    this.displayFloatFl = displayFloatFl;
    this.displayLinkageSensor = displayLinkageSensor;
    this.displayScreenshotFl = displayScreenshotFl;
    this.displayScreenshotSnv = displayScreenshotSnv;
    this.displayViewDown = displayViewDown;
    this.displayViewDown1 = displayViewDown1;
    this.displayViewUp = displayViewUp;
    this.diverView = diverView;
    this.diverView1 = diverView1;
    this.linkageView = linkageView;
    this.loadingDownClv = loadingDownClv;
    this.loadingDownClv1 = loadingDownClv1;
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
   * Narrows the ViewBinding return type to OrderFrameLayout, so callers can use the root's own
   * methods without a cast.
   */
  @Override
  @NonNull
  public OrderFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the inflater has no ViewGroup from which to
   * build layout parameters for the root; the caller must add the root to a container itself.
   */
  @NonNull
  public static MainActivityTriplecameraDeviceDisplayX35Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityTriplecameraDeviceDisplayX35Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only to build the root's layout
    // parameters, and inflate returns the layout's own root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.main_activity_triplecamera_device_display_x35, parent, false);
    // Attaching by hand after inflating keeps the returned value equal to the layout root. When
    // attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view. It succeeds only if every required id is found in that view's subtree and
   * the view itself is an OrderFrameLayout; otherwise it throws before any binding object exists.
   */
  @NonNull
  public static MainActivityTriplecameraDeviceDisplayX35Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception names the first missing view.
    int id;
    // A break jumps past the return to the code after the block, where id still holds the last id
    // tried. For example, if every view up to title_help_iv is found but title_normal_fl is
    // absent, id equals R.id.title_normal_fl at the break, the message names it, and the later
    // lookups such as zoom_bar never run.
    missingId: {
      id = R.id.display_area_down_fl;
      // findViewById infers its return type from the variable, so a view that exists under this id
      // but has another class fails with ClassCastException, not with the missing-view message.
      FrameLayout displayAreaDownFl = rootView.findViewById(id);
      // findViewById returns the first match it finds in the root's subtree, so if an id appears
      // more than once in the layout, only that first view is bound.
      if (displayAreaDownFl == null) {
        break missingId;
      }

      id = R.id.display_area_down_left_fl;
      FrameLayout displayAreaDownLeftFl = rootView.findViewById(id);
      if (displayAreaDownLeftFl == null) {
        break missingId;
      }

      id = R.id.display_area_down_right_fl;
      FrameLayout displayAreaDownRightFl = rootView.findViewById(id);
      if (displayAreaDownRightFl == null) {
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

      id = R.id.display_view_down1;
      GLTextureView displayViewDown1 = rootView.findViewById(id);
      if (displayViewDown1 == null) {
        break missingId;
      }

      id = R.id.display_view_up;
      JAGLSurfaceView displayViewUp = rootView.findViewById(id);
      if (displayViewUp == null) {
        break missingId;
      }

      id = R.id.diver_view;
      View diverView = rootView.findViewById(id);
      if (diverView == null) {
        break missingId;
      }

      id = R.id.diver_view1;
      View diverView1 = rootView.findViewById(id);
      if (diverView1 == null) {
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

      id = R.id.loading_down_clv1;
      LensLinkageLoadingView loadingDownClv1 = rootView.findViewById(id);
      if (loadingDownClv1 == null) {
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

      // No id is set for this step. If the root is not an OrderFrameLayout, the cast throws
      // ClassCastException right here, and the leftover id, still play_one_key_call_control_fl, is
      // never reported.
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
      ImageView titleBackIv = rootView.findViewById(id);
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
      TextView titleFlowTv = rootView.findViewById(id);
      if (titleFlowTv == null) {
        break missingId;
      }

      id = R.id.title_force_demolition_back_iv;
      ImageView titleForceDemolitionBackIv = rootView.findViewById(id);
      if (titleForceDemolitionBackIv == null) {
        break missingId;
      }

      id = R.id.title_force_demolition_fl;
      FrameLayout titleForceDemolitionFl = rootView.findViewById(id);
      if (titleForceDemolitionFl == null) {
        break missingId;
      }

      id = R.id.title_force_demolition_tv;
      TextView titleForceDemolitionTv = rootView.findViewById(id);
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
      TextView titleOneKeyCallTv = rootView.findViewById(id);
      if (titleOneKeyCallTv == null) {
        break missingId;
      }

      id = R.id.title_playback_tab_divider;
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
      ImageView titleSettingIv = rootView.findViewById(id);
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
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The final lookup. Passing it is the only path to the return below, because every failure
      // before it leaves the block.
      id = R.id.zoom_bar;
      ZoomBar zoomBar = rootView.findViewById(id);
      if (zoomBar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The root is cast again
      // here even though rootFl already holds the same object after the cast above.
      return new MainActivityTriplecameraDeviceDisplayX35Binding((OrderFrameLayout) rootView,
          displayAreaDownFl, displayAreaDownLeftFl, displayAreaDownRightFl,
          displayAreaLinkageView, displayAreaUpFl, displayFloatFl, displayLinkageSensor,
          displayScreenshotFl, displayScreenshotSnv, displayViewDown, displayViewDown1,
          displayViewUp, diverView, diverView1, linkageView, loadingDownClv, loadingDownClv1,
          loadingUpClv, playControlFl, playEventControlFl, playEventControlFloatFl,
          playForceDemolitionControlFl, playLiveControlFl, playLiveControlFloatFl,
          playOneKeyCallControlFl, rootFl, smallViewDownMcv, smallViewUpMcv, titleBackIv,
          titleBgFl, titleContentLl, titleFlowTv, titleForceDemolitionBackIv,
          titleForceDemolitionFl, titleForceDemolitionTv, titleHelpIv, titleNormalFl,
          titleOneKeyCallTv, titlePlaybackTabDivider, titlePlaybackTabFl, titlePlaybackTabTl,
          titleSettingIv, titleTipsContentTv, titleTipsLeftIv, titleTipsLl, titleTipsRightIv,
          titleTv, zoomBar);
    }
    // Turns the int id into its full resource name, made of package, type and entry, for the
    // message. The id always comes from R, so the name lookup can resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the problem as a NullPointerException with the resource name appended, since a
    // required view was missing from the supplied layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
