/*
 * Wraps an inflated main_activity_display_x35 layout and exposes typed, non-null references to 30
 * of its views: display and playback-control containers, a loading view, a zoom bar, and a group
 * of title-area views. Both inflate overloads end in bind, which finds 29 children by ID in one
 * fixed pass. bind stops with a NullPointerException naming the first absent view, and only builds
 * the instance once every lookup has succeeded. The root FrameLayout is handed out twice, through
 * getRoot and through the public rootFl field, and both refer to one object. Every field is final
 * and set once in the private constructor.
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

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.CustomLoadingView;
import com.bravora.modulemain.widget.ZoomBar;

public final class MainActivityDisplayX35Binding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind stores this same object in rootFl, so changes made
   * through either reference act on one view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout displayAreaFl;

  @NonNull
  public final FrameLayout displayFloatFl;

  @NonNull
  public final ScreenshotNotifyView displayScreenshotSnv;

  @NonNull
  public final JAGLSurfaceView displayView;

  @NonNull
  public final CustomLoadingView loadingClv;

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
   * Not found by ID: bind fills it by casting the root itself, so it is always the object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootFl;

  /**
   * The layout's view for each typed field must be this class or a subclass, because bind assigns
   * each lookup result straight to a local of the field's type.
   */
  @NonNull
  public final AppCompatImageView titleBackIv;

  @NonNull
  public final FrameLayout titleBgFl;

  @NonNull
  public final LinearLayout titleContentLl;

  @NonNull
  public final AppCompatTextView titleFlowTv;

  @NonNull
  public final ImageView titleForceDemolitionBackIv;

  @NonNull
  public final FrameLayout titleForceDemolitionFl;

  @NonNull
  public final TextView titleForceDemolitionTv;

  @NonNull
  public final AppCompatImageView titleHelpIv;

  @NonNull
  public final FrameLayout titleNormalFl;

  @NonNull
  public final AppCompatTextView titleOneKeyCallTv;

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
   * Takes 31 parameters in field order, and bind passes the root for both the first parameter and
   * rootFl. Many neighbouring parameters share a type, so a swapped pair would still compile. Keep
   * this list and the call in bind in step when adding or removing views.
   */
  private MainActivityDisplayX35Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout displayAreaFl, @NonNull FrameLayout displayFloatFl,
      @NonNull ScreenshotNotifyView displayScreenshotSnv, @NonNull JAGLSurfaceView displayView,
      @NonNull CustomLoadingView loadingClv, @NonNull FrameLayout playControlFl,
      @NonNull FrameLayout playEventControlFl, @NonNull FrameLayout playEventControlFloatFl,
      @NonNull FrameLayout playForceDemolitionControlFl, @NonNull FrameLayout playLiveControlFl,
      @NonNull FrameLayout playLiveControlFloatFl, @NonNull FrameLayout playOneKeyCallControlFl,
      @NonNull FrameLayout rootFl, @NonNull AppCompatImageView titleBackIv,
      @NonNull FrameLayout titleBgFl, @NonNull LinearLayout titleContentLl,
      @NonNull AppCompatTextView titleFlowTv, @NonNull ImageView titleForceDemolitionBackIv,
      @NonNull FrameLayout titleForceDemolitionFl, @NonNull TextView titleForceDemolitionTv,
      @NonNull AppCompatImageView titleHelpIv, @NonNull FrameLayout titleNormalFl,
      @NonNull AppCompatTextView titleOneKeyCallTv, @NonNull AppCompatImageView titleSettingIv,
      @NonNull AppCompatTextView titleTipsContentTv, @NonNull AppCompatImageView titleTipsLeftIv,
      @NonNull LinearLayout titleTipsLl, @NonNull AppCompatImageView titleTipsRightIv,
      @NonNull AppCompatTextView titleTv, @NonNull ZoomBar zoomBar) {
    this.rootView = rootView;
    this.displayAreaFl = displayAreaFl;
    this.displayFloatFl = displayFloatFl;
    this.displayScreenshotSnv = displayScreenshotSnv;
    this.displayView = displayView;
    this.loadingClv = loadingClv;
    this.playControlFl = playControlFl;
    this.playEventControlFl = playEventControlFl;
    this.playEventControlFloatFl = playEventControlFloatFl;
    this.playForceDemolitionControlFl = playForceDemolitionControlFl;
    this.playLiveControlFl = playLiveControlFl;
    this.playLiveControlFloatFl = playLiveControlFloatFl;
    this.playOneKeyCallControlFl = playOneKeyCallControlFl;
    this.rootFl = rootFl;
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
    this.titleSettingIv = titleSettingIv;
    this.titleTipsContentTv = titleTipsContentTv;
    this.titleTipsLeftIv = titleTipsLeftIv;
    this.titleTipsLl = titleTipsLl;
    this.titleTipsRightIv = titleTipsRightIv;
    this.titleTv = titleTv;
    this.zoomBar = zoomBar;
  }

  /**
   * Returns the same FrameLayout that rootFl holds.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container to build its layout parameters against
   * and is returned detached.
   */
  @NonNull
  public static MainActivityDisplayX35Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityDisplayX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters without attaching; attaching, if
    // asked, happens explicitly below.
    View root = inflater.inflate(R.layout.main_activity_display_x35, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 29 child IDs. The root is not looked up but cast, so rootView must be a FrameLayout.
   */
  @NonNull
  public static MainActivityDisplayX35Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Order matters for reporting: if several views are missing, only the first one in this
    // sequence appears in the exception. A view found with an unexpected class fails through a
    // ClassCastException on assignment instead.
    missingId: {
      id = R.id.display_area_fl;
      FrameLayout displayAreaFl = rootView.findViewById(id);
      if (displayAreaFl == null) {
        break missingId;
      }

      id = R.id.display_float_fl;
      FrameLayout displayFloatFl = rootView.findViewById(id);
      if (displayFloatFl == null) {
        break missingId;
      }

      id = R.id.display_screenshot_snv;
      ScreenshotNotifyView displayScreenshotSnv = rootView.findViewById(id);
      if (displayScreenshotSnv == null) {
        break missingId;
      }

      id = R.id.display_view;
      JAGLSurfaceView displayView = rootView.findViewById(id);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.loading_clv;
      CustomLoadingView loadingClv = rootView.findViewById(id);
      if (loadingClv == null) {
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

      // The cast sits between the lookups. A root that is not a FrameLayout throws
      // ClassCastException here, but only after the twelve lookups above have all found their
      // views; a missing view among those is reported first.
      FrameLayout rootFl = (FrameLayout) rootView;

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

      // Looked up as a plain ImageView, and titleForceDemolitionTv below as a plain TextView.
      // These two therefore accept any image or text view in the layout, while the other title
      // icons and texts must be AppCompat types or subclasses.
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
      AppCompatImageView titleHelpIv = rootView.findViewById(id);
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

      // rootFl is passed twice: once as the private root behind getRoot and once as the public
      // rootFl field.
      return new MainActivityDisplayX35Binding(rootFl, displayAreaFl, displayFloatFl,
          displayScreenshotSnv, displayView, loadingClv, playControlFl, playEventControlFl,
          playEventControlFloatFl, playForceDemolitionControlFl, playLiveControlFl,
          playLiveControlFloatFl, playOneKeyCallControlFl, rootFl, titleBackIv, titleBgFl,
          titleContentLl, titleFlowTv, titleForceDemolitionBackIv, titleForceDemolitionFl,
          titleForceDemolitionTv, titleHelpIv, titleNormalFl, titleOneKeyCallTv, titleSettingIv,
          titleTipsContentTv, titleTipsLeftIv, titleTipsLl, titleTipsRightIv, titleTv, zoomBar);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so the message names the
    // absent view as the layout declares it, for example ending in id/zoom_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
