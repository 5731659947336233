/*
 * Wraps an inflated live-control layout and exposes each of its required child views as a typed
 * final field, so screen code can reach a view without its own lookups. Control runs one way:
 * either inflate overload inflates the layout resource and hands the root to bind, which looks up
 * each view by id, stops at the first one it cannot find, and otherwise passes every reference to
 * the private constructor. The instance is filled once and holds no other state, so every field
 * keeps pointing at the same view object for as long as the binding is kept.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.RuleView;
import com.bravora.modulemain.widget.X35JARemoteSensor;

/**
 * Implements ViewBinding, so getRoot is the single view a host must place in its hierarchy; every
 * public field below lives somewhere inside that root, and the only way to get an instance is
 * through bind or inflate.
 */
public final class MainFragmentLiveCtrlLayoutX35Binding implements ViewBinding {
  /**
   * The outermost view of the inflated layout; bind requires it to be a FrameLayout because it
   * casts the passed root to that type before building the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is assigned exactly once in the constructor and bind rejects a null for it,
   * so reading a field never needs a null check, though the view may still be hidden or empty.
   */
  @NonNull
  public final FrameLayout adBannerContainerFl;

  @NonNull
  public final FrameLayout adFloatContainerFl;

  @NonNull
  public final ImageView alarmIv;

  @NonNull
  public final TextView alarmTv;

  @NonNull
  public final ImageView alarmingTipsIv;

  @NonNull
  public final LinearLayout alarmingTipsLl;

  @NonNull
  public final FrameLayout binocularDeviceLayout;

  @NonNull
  public final Button btnPztDo;

  @NonNull
  public final Button btnPztSet;

  @NonNull
  public final ImageView callIv;

  @NonNull
  public final LinearLayout callLl;

  @NonNull
  public final LinearLayout callNormalLl;

  @NonNull
  public final LinearLayout callingLl;

  @NonNull
  public final LinearLayout changeVoiceLl;

  @NonNull
  public final ImageView closeAlarmIv;

  @NonNull
  public final TextView cloudExpireContentTv;

  /**
   * Declared as the project's own JARecyclerView, so bind only accepts a view at this id whose
   * class is JARecyclerView or a subclass of it; a plain RecyclerView there would fail with a
   * ClassCastException.
   */
  @NonNull
  public final JARecyclerView displayFunctionControlBottomRv;

  @NonNull
  public final JARecyclerView displayFunctionControlTopRv;

  /**
   * Refers to the same object as rootView rather than a separate child, because bind assigns the
   * root itself here instead of searching for an id.
   */
  @NonNull
  public final FrameLayout displayLiveControlFl;

  @NonNull
  public final ImageView displayPlaybackIv;

  @NonNull
  public final LinearLayout displayPlaybackLl;

  /**
   * Typed as the custom X35JARemoteSensor widget, so code that drives this control can call that
   * class's methods directly without casting.
   */
  @NonNull
  public final X35JARemoteSensor displayPtzControlSensorV;

  @NonNull
  public final LinearLayout hangupLl;

  @NonNull
  public final ImageView hidePtzIv;

  @NonNull
  public final RelativeLayout holdIntercomTipRl;

  @NonNull
  public final ImageView jokerIv;

  @NonNull
  public final LinearLayout jokerLl;

  @NonNull
  public final ImageView jokerWaveIv;

  @NonNull
  public final TextView layoutFocusInfo;

  @NonNull
  public final ConstraintLayout layoutPreset;

  @NonNull
  public final TextView layoutPresetTitle;

  @NonNull
  public final ConstraintLayout layoutZoomFocus;

  @NonNull
  public final LinearLayout messageLl;

  @NonNull
  public final FrameLayout normalDeviceBottomLayout;

  @NonNull
  public final FrameLayout normalDeviceLayout;

  @NonNull
  public final ImageView originalIv;

  @NonNull
  public final LinearLayout originalLl;

  @NonNull
  public final ImageView originalWaveIv;

  /**
   * Kept as a plain View, so only base View operations such as visibility, background and click
   * handling are available without a cast.
   */
  @NonNull
  public final View playLiveControlCurtain;

  @NonNull
  public final Button ptzProClose;

  @NonNull
  public final Button ptzProFocusAdd;

  @NonNull
  public final Button ptzProFocusSub;

  @NonNull
  public final ImageView ptzProOpen;

  /**
   * An EditText, so its current input is read through getText on this field; the binding itself
   * neither reads nor validates that text.
   */
  @NonNull
  public final EditText ptzProPresetEdit;

  @NonNull
  public final Button ptzProZoomAdd;

  @NonNull
  public final Button ptzProZoomSub;

  @NonNull
  public final ConstraintLayout ruleViewLayout;

  @NonNull
  public final ImageView showPtzIv;

  @NonNull
  public final ImageView switchIv;

  @NonNull
  public final LinearLayout talkHandUpLl;

  @NonNull
  public final ImageView talkIv;

  @NonNull
  public final TextView talkTipsTv;

  @NonNull
  public final ImageView talkWaveIv;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView uncleIv;

  @NonNull
  public final LinearLayout uncleLl;

  @NonNull
  public final ImageView uncleWaveIv;

  /**
   * Typed as the custom RuleView widget; like the other custom types, the view found at this id
   * must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RuleView verticalRuleView;

  @NonNull
  public final TextView verticalRuleViewText;

  @NonNull
  public final LinearLayout voiceTypeLl;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null; the parameter order must match the argument order in the call inside bind one for one,
   * since several neighbouring parameters share a type and a swap would still compile.
   */
  private MainFragmentLiveCtrlLayoutX35Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adBannerContainerFl, @NonNull FrameLayout adFloatContainerFl,
      @NonNull ImageView alarmIv, @NonNull TextView alarmTv, @NonNull ImageView alarmingTipsIv,
      @NonNull LinearLayout alarmingTipsLl, @NonNull FrameLayout binocularDeviceLayout,
      @NonNull Button btnPztDo, @NonNull Button btnPztSet, @NonNull ImageView callIv,
      @NonNull LinearLayout callLl, @NonNull LinearLayout callNormalLl,
      @NonNull LinearLayout callingLl, @NonNull LinearLayout changeVoiceLl,
      @NonNull ImageView closeAlarmIv, @NonNull TextView cloudExpireContentTv,
      @NonNull JARecyclerView displayFunctionControlBottomRv,
      @NonNull JARecyclerView displayFunctionControlTopRv,
      @NonNull FrameLayout displayLiveControlFl, @NonNull ImageView displayPlaybackIv,
      @NonNull LinearLayout displayPlaybackLl, @NonNull X35JARemoteSensor displayPtzControlSensorV,
      @NonNull LinearLayout hangupLl, @NonNull ImageView hidePtzIv,
      @NonNull RelativeLayout holdIntercomTipRl, @NonNull ImageView jokerIv,
      @NonNull LinearLayout jokerLl, @NonNull ImageView jokerWaveIv,
      @NonNull TextView layoutFocusInfo, @NonNull ConstraintLayout layoutPreset,
      @NonNull TextView layoutPresetTitle, @NonNull ConstraintLayout layoutZoomFocus,
      @NonNull LinearLayout messageLl, @NonNull FrameLayout normalDeviceBottomLayout,
      @NonNull FrameLayout normalDeviceLayout, @NonNull ImageView originalIv,
      @NonNull LinearLayout originalLl, @NonNull ImageView originalWaveIv,
      @NonNull View playLiveControlCurtain, @NonNull Button ptzProClose,
      @NonNull Button ptzProFocusAdd, @NonNull Button ptzProFocusSub, @NonNull ImageView ptzProOpen,
      @NonNull EditText ptzProPresetEdit, @NonNull Button ptzProZoomAdd,
      @NonNull Button ptzProZoomSub, @NonNull ConstraintLayout ruleViewLayout,
      @NonNull ImageView showPtzIv, @NonNull ImageView switchIv, @NonNull LinearLayout talkHandUpLl,
      @NonNull ImageView talkIv, @NonNull TextView talkTipsTv, @NonNull ImageView talkWaveIv,
      @NonNull TextView textView2, @NonNull ImageView uncleIv, @NonNull LinearLayout uncleLl,
      @NonNull ImageView uncleWaveIv, @NonNull RuleView verticalRuleView,
      @NonNull TextView verticalRuleViewText, @NonNull LinearLayout voiceTypeLl) {
    // Plain field copies with no further work; all lookups and checks have already happened in
    // bind before this runs.
    this.rootView = rootView;
    this.adBannerContainerFl = adBannerContainerFl;
    this.adFloatContainerFl = adFloatContainerFl;
    this.alarmIv = alarmIv;
    this.alarmTv = alarmTv;
    this.alarmingTipsIv = alarmingTipsIv;
    this.alarmingTipsLl = alarmingTipsLl;
    this.binocularDeviceLayout = binocularDeviceLayout;
    this.btnPztDo = btnPztDo;
    this.btnPztSet = btnPztSet;
    this.callIv = callIv;
    this.callLl = callLl;
    this.callNormalLl = callNormalLl;
    this.callingLl = callingLl;
    this.changeVoiceLl = changeVoiceLl;
    this.closeAlarmIv = closeAlarmIv;
    this.cloudExpireContentTv = cloudExpireContentTv;
    this.displayFunctionControlBottomRv = displayFunctionControlBottomRv;
    this.displayFunctionControlTopRv = displayFunctionControlTopRv;
    // Here the root is stored a second time under its own name, matching the cast in bind.
    this.displayLiveControlFl = displayLiveControlFl;
    this.displayPlaybackIv = displayPlaybackIv;
    this.displayPlaybackLl = displayPlaybackLl;
    this.displayPtzControlSensorV = displayPtzControlSensorV;
    this.hangupLl = hangupLl;
    this.hidePtzIv = hidePtzIv;
    this.holdIntercomTipRl = holdIntercomTipRl;
    this.jokerIv = jokerIv;
    this.jokerLl = jokerLl;
    this.jokerWaveIv = jokerWaveIv;
    this.layoutFocusInfo = layoutFocusInfo;
    this.layoutPreset = layoutPreset;
    this.layoutPresetTitle = layoutPresetTitle;
    this.layoutZoomFocus = layoutZoomFocus;
    this.messageLl = messageLl;
    this.normalDeviceBottomLayout = normalDeviceBottomLayout;
    this.normalDeviceLayout = normalDeviceLayout;
    this.originalIv = originalIv;
    this.originalLl = originalLl;
    this.originalWaveIv = originalWaveIv;
    this.playLiveControlCurtain = playLiveControlCurtain;
    this.ptzProClose = ptzProClose;
    this.ptzProFocusAdd = ptzProFocusAdd;
    this.ptzProFocusSub = ptzProFocusSub;
    this.ptzProOpen = ptzProOpen;
    this.ptzProPresetEdit = ptzProPresetEdit;
    this.ptzProZoomAdd = ptzProZoomAdd;
    this.ptzProZoomSub = ptzProZoomSub;
    this.ruleViewLayout = ruleViewLayout;
    this.showPtzIv = showPtzIv;
    this.switchIv = switchIv;
    this.talkHandUpLl = talkHandUpLl;
    this.talkIv = talkIv;
    this.talkTipsTv = talkTipsTv;
    this.talkWaveIv = talkWaveIv;
    this.textView2 = textView2;
    this.uncleIv = uncleIv;
    this.uncleLl = uncleLl;
    this.uncleWaveIv = uncleWaveIv;
    this.verticalRuleView = verticalRuleView;
    this.verticalRuleViewText = verticalRuleViewText;
    this.voiceTypeLl = voiceTypeLl;
  }

  /**
   * Returns the stored root without any lookup; hosts typically return this from their
   * view-creation step or add it to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent and without attaching, so the root gets no
   * layout parameters from a container until the caller adds it somewhere.
   */
  @NonNull
  public static MainFragmentLiveCtrlLayoutX35Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which keeps the three-argument overload from
    // touching the parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one call; when attachToParent is true the parent must be
   * non-null, because the method adds the root to it directly.
   */
  @NonNull
  public static MainFragmentLiveCtrlLayoutX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means the inflater only uses parent to create matching layout parameters for
    // the root and never attaches it; attaching is done separately below so that inflate always
    // returns the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.main_fragment_live_ctrl_layout_x35, parent, false);
    // With attachToParent true the root is appended as the last child of parent; with false the
    // caller must add getRoot to a hierarchy itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id lookups are done by bind, so inflating and binding an existing view share one code
    // path and one failure behaviour.
    return bind(root);
  }

  /**
   * Binds an already inflated view; rootView must be a FrameLayout that contains every required
   * id, or the call throws instead of returning a partial binding.
   */
  @NonNull
  public static MainFragmentLiveCtrlLayoutX35Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block acts as a single exit for every missing view: each failed lookup breaks
    // out of it, skipping the constructor call, and falls through to the exception after the block
    // with id still holding the lookup that failed.
    missingId: {
      // id is set before each lookup so that, if the lookup returns null, the error path can
      // report exactly which resource was missing.
      id = R.id.ad_banner_container_fl;
      // findViewById searches rootView and all its descendants and returns the first match or
      // null; assigning the result to a typed local performs an implicit cast, so a view of the
      // wrong class at this id throws a ClassCastException rather than reaching the null check.
      FrameLayout adBannerContainerFl = rootView.findViewById(id);
      // Null means no view with this id exists under rootView, which ends binding at once; later
      // views are not looked up.
      if (adBannerContainerFl == null) {
        break missingId;
      }

      id = R.id.ad_float_container_fl;
      FrameLayout adFloatContainerFl = rootView.findViewById(id);
      if (adFloatContainerFl == null) {
        break missingId;
      }

      id = R.id.alarm_iv;
      ImageView alarmIv = rootView.findViewById(id);
      if (alarmIv == null) {
        break missingId;
      }

      id = R.id.alarm_tv;
      TextView alarmTv = rootView.findViewById(id);
      if (alarmTv == null) {
        break missingId;
      }

      id = R.id.alarming_tips_iv;
      ImageView alarmingTipsIv = rootView.findViewById(id);
      if (alarmingTipsIv == null) {
        break missingId;
      }

      id = R.id.alarming_tips_ll;
      LinearLayout alarmingTipsLl = rootView.findViewById(id);
      if (alarmingTipsLl == null) {
        break missingId;
      }

      id = R.id.binocular_device_layout;
      FrameLayout binocularDeviceLayout = rootView.findViewById(id);
      if (binocularDeviceLayout == null) {
        break missingId;
      }

      id = R.id.btn_pzt_do;
      Button btnPztDo = rootView.findViewById(id);
      if (btnPztDo == null) {
        break missingId;
      }

      id = R.id.btn_pzt_set;
      Button btnPztSet = rootView.findViewById(id);
      if (btnPztSet == null) {
        break missingId;
      }

      id = R.id.call_iv;
      ImageView callIv = rootView.findViewById(id);
      if (callIv == null) {
        break missingId;
      }

      id = R.id.call_ll;
      LinearLayout callLl = rootView.findViewById(id);
      if (callLl == null) {
        break missingId;
      }

      id = R.id.call_normal_ll;
      LinearLayout callNormalLl = rootView.findViewById(id);
      if (callNormalLl == null) {
        break missingId;
      }

      id = R.id.calling_ll;
      LinearLayout callingLl = rootView.findViewById(id);
      if (callingLl == null) {
        break missingId;
      }

      id = R.id.change_voice_ll;
      LinearLayout changeVoiceLl = rootView.findViewById(id);
      if (changeVoiceLl == null) {
        break missingId;
      }

      id = R.id.close_alarm_iv;
      ImageView closeAlarmIv = rootView.findViewById(id);
      if (closeAlarmIv == null) {
        break missingId;
      }

      id = R.id.cloud_expire_content_tv;
      TextView cloudExpireContentTv = rootView.findViewById(id);
      if (cloudExpireContentTv == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence and the first miss wins, so if a layout lacked both
      // hangup_ll and joker_iv, only hangup_ll would be named in the exception because it is
      // checked first.
      id = R.id.display_function_control_bottom_rv;
      JARecyclerView displayFunctionControlBottomRv = rootView.findViewById(id);
      if (displayFunctionControlBottomRv == null) {
        break missingId;
      }

      id = R.id.display_function_control_top_rv;
      JARecyclerView displayFunctionControlTopRv = rootView.findViewById(id);
      if (displayFunctionControlTopRv == null) {
        break missingId;
      }

      // Not found by id: the root itself is taken as this field, so this step cannot fail with a
      // missing id, though a root that is not a FrameLayout fails here with a ClassCastException.
      FrameLayout displayLiveControlFl = (FrameLayout) rootView;

      id = R.id.display_playback_iv;
      ImageView displayPlaybackIv = rootView.findViewById(id);
      if (displayPlaybackIv == null) {
        break missingId;
      }

      id = R.id.display_playback_ll;
      LinearLayout displayPlaybackLl = rootView.findViewById(id);
      if (displayPlaybackLl == null) {
        break missingId;
      }

      // A view at this id that is not an X35JARemoteSensor would raise a ClassCastException here,
      // which is not caught by the missing-id path.
      id = R.id.display_ptz_control_sensor_v;
      X35JARemoteSensor displayPtzControlSensorV = rootView.findViewById(id);
      if (displayPtzControlSensorV == null) {
        break missingId;
      }

      id = R.id.hangup_ll;
      LinearLayout hangupLl = rootView.findViewById(id);
      if (hangupLl == null) {
        break missingId;
      }

      id = R.id.hide_ptz_iv;
      ImageView hidePtzIv = rootView.findViewById(id);
      if (hidePtzIv == null) {
        break missingId;
      }

      id = R.id.hold_intercom_tip_rl;
      RelativeLayout holdIntercomTipRl = rootView.findViewById(id);
      if (holdIntercomTipRl == null) {
        break missingId;
      }

      id = R.id.joker_iv;
      ImageView jokerIv = rootView.findViewById(id);
      if (jokerIv == null) {
        break missingId;
      }

      id = R.id.joker_ll;
      LinearLayout jokerLl = rootView.findViewById(id);
      if (jokerLl == null) {
        break missingId;
      }

      id = R.id.joker_wave_iv;
      ImageView jokerWaveIv = rootView.findViewById(id);
      if (jokerWaveIv == null) {
        break missingId;
      }

      id = R.id.layout_focus_info;
      TextView layoutFocusInfo = rootView.findViewById(id);
      if (layoutFocusInfo == null) {
        break missingId;
      }

      id = R.id.layout_preset;
      ConstraintLayout layoutPreset = rootView.findViewById(id);
      if (layoutPreset == null) {
        break missingId;
      }

      id = R.id.layout_preset_title;
      TextView layoutPresetTitle = rootView.findViewById(id);
      if (layoutPresetTitle == null) {
        break missingId;
      }

      id = R.id.layout_zoom_focus;
      ConstraintLayout layoutZoomFocus = rootView.findViewById(id);
      if (layoutZoomFocus == null) {
        break missingId;
      }

      id = R.id.message_ll;
      LinearLayout messageLl = rootView.findViewById(id);
      if (messageLl == null) {
        break missingId;
      }

      id = R.id.normal_device_bottom_layout;
      FrameLayout normalDeviceBottomLayout = rootView.findViewById(id);
      if (normalDeviceBottomLayout == null) {
        break missingId;
      }

      id = R.id.normal_device_layout;
      FrameLayout normalDeviceLayout = rootView.findViewById(id);
      if (normalDeviceLayout == null) {
        break missingId;
      }

      id = R.id.original_iv;
      ImageView originalIv = rootView.findViewById(id);
      if (originalIv == null) {
        break missingId;
      }

      id = R.id.original_ll;
      LinearLayout originalLl = rootView.findViewById(id);
      if (originalLl == null) {
        break missingId;
      }

      id = R.id.original_wave_iv;
      ImageView originalWaveIv = rootView.findViewById(id);
      if (originalWaveIv == null) {
        break missingId;
      }

      // The result is typed as View, so any widget class at this id satisfies the lookup; only
      // absence makes it fail.
      id = R.id.play_live_control_curtain;
      View playLiveControlCurtain = rootView.findViewById(id);
      if (playLiveControlCurtain == null) {
        break missingId;
      }

      id = R.id.ptz_pro_close;
      Button ptzProClose = rootView.findViewById(id);
      if (ptzProClose == null) {
        break missingId;
      }

      id = R.id.ptz_pro_focus_add;
      Button ptzProFocusAdd = rootView.findViewById(id);
      if (ptzProFocusAdd == null) {
        break missingId;
      }

      id = R.id.ptz_pro_focus_sub;
      Button ptzProFocusSub = rootView.findViewById(id);
      if (ptzProFocusSub == null) {
        break missingId;
      }

      id = R.id.ptz_pro_open;
      ImageView ptzProOpen = rootView.findViewById(id);
      if (ptzProOpen == null) {
        break missingId;
      }

      id = R.id.ptz_pro_preset_edit;
      EditText ptzProPresetEdit = rootView.findViewById(id);
      if (ptzProPresetEdit == null) {
        break missingId;
      }

      id = R.id.ptz_pro_zoom_add;
      Button ptzProZoomAdd = rootView.findViewById(id);
      if (ptzProZoomAdd == null) {
        break missingId;
      }

      id = R.id.ptz_pro_zoom_sub;
      Button ptzProZoomSub = rootView.findViewById(id);
      if (ptzProZoomSub == null) {
        break missingId;
      }

      id = R.id.ruleView_layout;
      ConstraintLayout ruleViewLayout = rootView.findViewById(id);
      if (ruleViewLayout == null) {
        break missingId;
      }

      id = R.id.show_ptz_iv;
      ImageView showPtzIv = rootView.findViewById(id);
      if (showPtzIv == null) {
        break missingId;
      }

      id = R.id.switch_iv;
      ImageView switchIv = rootView.findViewById(id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.talk_hand_up_ll;
      LinearLayout talkHandUpLl = rootView.findViewById(id);
      if (talkHandUpLl == null) {
        break missingId;
      }

      id = R.id.talk_iv;
      ImageView talkIv = rootView.findViewById(id);
      if (talkIv == null) {
        break missingId;
      }

      id = R.id.talk_tips_tv;
      TextView talkTipsTv = rootView.findViewById(id);
      if (talkTipsTv == null) {
        break missingId;
      }

      id = R.id.talk_wave_iv;
      ImageView talkWaveIv = rootView.findViewById(id);
      if (talkWaveIv == null) {
        break missingId;
      }

      // Like every other step, a null result here breaks out with id set to this resource, and
      // nothing after it is looked up.
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.uncle_iv;
      ImageView uncleIv = rootView.findViewById(id);
      if (uncleIv == null) {
        break missingId;
      }

      id = R.id.uncle_ll;
      LinearLayout uncleLl = rootView.findViewById(id);
      if (uncleLl == null) {
        break missingId;
      }

      id = R.id.uncle_wave_iv;
      ImageView uncleWaveIv = rootView.findViewById(id);
      if (uncleWaveIv == null) {
        break missingId;
      }

      // Any view found at this id must be a RuleView or subclass; the null check below only guards
      // against the id being absent.
      id = R.id.vertical_ruleView;
      RuleView verticalRuleView = rootView.findViewById(id);
      if (verticalRuleView == null) {
        break missingId;
      }

      id = R.id.vertical_ruleView_text;
      TextView verticalRuleViewText = rootView.findViewById(id);
      if (verticalRuleViewText == null) {
        break missingId;
      }

      // Last lookup in the sequence; reaching the return after it means every required view was
      // found and non-null.
      id = R.id.voice_type_ll;
      LinearLayout voiceTypeLl = rootView.findViewById(id);
      if (voiceTypeLl == null) {
        break missingId;
      }

      // The root is cast to FrameLayout again for the rootView parameter; arguments follow the
      // constructor's parameter order exactly, so adding or removing a view means changing the
      // fields, constructor and this call together.
      return new MainFragmentLiveCtrlLayoutX35Binding((FrameLayout) rootView, adBannerContainerFl,
          adFloatContainerFl, alarmIv, alarmTv, alarmingTipsIv, alarmingTipsLl,
          binocularDeviceLayout, btnPztDo, btnPztSet, callIv, callLl, callNormalLl, callingLl,
          changeVoiceLl, closeAlarmIv, cloudExpireContentTv, displayFunctionControlBottomRv,
          displayFunctionControlTopRv, displayLiveControlFl, displayPlaybackIv, displayPlaybackLl,
          displayPtzControlSensorV, hangupLl, hidePtzIv, holdIntercomTipRl, jokerIv, jokerLl,
          jokerWaveIv, layoutFocusInfo, layoutPreset, layoutPresetTitle, layoutZoomFocus, messageLl,
          normalDeviceBottomLayout, normalDeviceLayout, originalIv, originalLl, originalWaveIv,
          playLiveControlCurtain, ptzProClose, ptzProFocusAdd, ptzProFocusSub, ptzProOpen,
          ptzProPresetEdit, ptzProZoomAdd, ptzProZoomSub, ruleViewLayout, showPtzIv, switchIv,
          talkHandUpLl, talkIv, talkTipsTv, talkWaveIv, textView2, uncleIv, uncleLl, uncleWaveIv,
          verticalRuleView, verticalRuleViewText, voiceTypeLl);
    }
    // Reached only through a break, so id is the one lookup that failed; getResourceName turns it
    // into the full name in package:type/entry form, which is easier to trace than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // binding with some fields unset; the message is the fixed prefix followed by the resource
    // name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
