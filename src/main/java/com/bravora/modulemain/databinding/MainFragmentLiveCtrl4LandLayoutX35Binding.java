/*
 * Binds the layout main_fragment_live_ctrl_4_land_layout_x35, a FrameLayout root whose call,
 * voice, talk, rule and sensor child views are found by id once and kept in final public fields.
 * Callers get an instance from inflate, which builds the tree and passes it to bind, or they call
 * bind directly on a tree they already have. bind walks the ids in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names it, so a partial binding is
 * never returned. The root must be a FrameLayout or the cast in bind throws ClassCastException.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class MainFragmentLiveCtrl4LandLayoutX35Binding implements ViewBinding {
  /**
   * Root passed to bind; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout binocularDeviceLayout;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final ImageView callIv;

  @NonNull
  public final LinearLayout callNormalLl;

  @NonNull
  public final FrameLayout callingFl;

  @NonNull
  public final ImageView changeVoiceIv;

  @NonNull
  public final JARecyclerView displayFunctionControlTopRv;

  /**
   * Custom widget type; the findViewById assignment in bind would throw ClassCastException if the
   * view under this id were another class.
   */
  @NonNull
  public final X35JARemoteSensor displayPtzControlSensorV;

  @NonNull
  public final ImageView hangupIv;

  @NonNull
  public final RelativeLayout holdIntercomTipRl;

  @NonNull
  public final RuleView horizontalRuleView;

  @NonNull
  public final TextView horizontalRuleViewText;

  @NonNull
  public final ImageView jokerIv;

  @NonNull
  public final ImageView jokerWaveIv;

  @NonNull
  public final ImageView messageIv;

  /**
   * bind needs both this and binocularDeviceLayout present in the tree; visibility does not
   * matter, since findViewById also finds hidden views.
   */
  @NonNull
  public final FrameLayout normalDeviceLayout;

  @NonNull
  public final ImageView originalIv;

  @NonNull
  public final ImageView originalWaveIv;

  @NonNull
  public final ImageView playbackIv;

  @NonNull
  public final ConstraintLayout ruleViewLayout;

  @NonNull
  public final ImageView talkHandUpIv;

  @NonNull
  public final ImageView talkIv;

  @NonNull
  public final ImageView talkWaveIv;

  @NonNull
  public final FrameLayout titleBackFl;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final ImageView uncleIv;

  @NonNull
  public final ImageView uncleWaveIv;

  @NonNull
  public final FrameLayout voiceTypeFl;

  /**
   * Receives the views in the same alphabetical order bind looks them up; many parameters share a
   * type, so swapping two same-typed arguments would compile but bind the wrong widgets.
   */
  private MainFragmentLiveCtrl4LandLayoutX35Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout binocularDeviceLayout, @NonNull View bottomBg, @NonNull ImageView callIv,
      @NonNull LinearLayout callNormalLl, @NonNull FrameLayout callingFl,
      @NonNull ImageView changeVoiceIv,
      @NonNull JARecyclerView displayFunctionControlTopRv,
      @NonNull X35JARemoteSensor displayPtzControlSensorV, @NonNull ImageView hangupIv,
      @NonNull RelativeLayout holdIntercomTipRl, @NonNull RuleView horizontalRuleView,
      @NonNull TextView horizontalRuleViewText, @NonNull ImageView jokerIv,
      @NonNull ImageView jokerWaveIv, @NonNull ImageView messageIv,
      @NonNull FrameLayout normalDeviceLayout, @NonNull ImageView originalIv,
      @NonNull ImageView originalWaveIv, @NonNull ImageView playbackIv,
      @NonNull ConstraintLayout ruleViewLayout, @NonNull ImageView talkHandUpIv,
      @NonNull ImageView talkIv, @NonNull ImageView talkWaveIv, @NonNull FrameLayout titleBackFl,
      @NonNull ImageView titleBackIv, @NonNull ImageView uncleIv, @NonNull ImageView uncleWaveIv,
      @NonNull FrameLayout voiceTypeFl) {
    // Stores references only; no view is configured here, so listeners and visibility are the
    // caller's to set after construction.
    this.rootView = rootView;
    this.binocularDeviceLayout = binocularDeviceLayout;
    this.bottomBg = bottomBg;
    this.callIv = callIv;
    this.callNormalLl = callNormalLl;
    this.callingFl = callingFl;
    this.changeVoiceIv = changeVoiceIv;
    this.displayFunctionControlTopRv = displayFunctionControlTopRv;
    this.displayPtzControlSensorV = displayPtzControlSensorV;
    this.hangupIv = hangupIv;
    this.holdIntercomTipRl = holdIntercomTipRl;
    this.horizontalRuleView = horizontalRuleView;
    this.horizontalRuleViewText = horizontalRuleViewText;
    this.jokerIv = jokerIv;
    this.jokerWaveIv = jokerWaveIv;
    this.messageIv = messageIv;
    this.normalDeviceLayout = normalDeviceLayout;
    this.originalIv = originalIv;
    this.originalWaveIv = originalWaveIv;
    this.playbackIv = playbackIv;
    this.ruleViewLayout = ruleViewLayout;
    this.talkHandUpIv = talkHandUpIv;
    this.talkIv = talkIv;
    this.talkWaveIv = talkWaveIv;
    this.titleBackFl = titleBackFl;
    this.titleBackIv = titleBackIv;
    this.uncleIv = uncleIv;
    this.uncleWaveIv = uncleWaveIv;
    this.voiceTypeFl = voiceTypeFl;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast to reach
   * FrameLayout methods.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentLiveCtrl4LandLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentLiveCtrl4LandLayoutX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the parent supply layout params while addView below
    // does the attaching; if attachToParent is true, parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_fragment_live_ctrl_4_land_layout_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root was already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static MainFragmentLiveCtrl4LandLayoutX35Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every lookup inside this labeled block either finds its view or breaks out; only the return
    // at the end leaves the method normally.
    missingId: {
      // Searches rootView and its descendants, so a view with this id anywhere in the tree
      // satisfies the lookup.
      id = R.id.binocular_device_layout;
      FrameLayout binocularDeviceLayout = rootView.findViewById(id);
      if (binocularDeviceLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bg;
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      // For example, if the layout lacks call_iv, the first two lookups succeed, id is set here,
      // the null check breaks out, and the message below names call_iv and never a later id,
      // because nothing after the break runs.
      id = R.id.call_iv;
      ImageView callIv = rootView.findViewById(id);
      if (callIv == null) {
        break missingId;
      }

      id = R.id.call_normal_ll;
      LinearLayout callNormalLl = rootView.findViewById(id);
      if (callNormalLl == null) {
        break missingId;
      }

      id = R.id.calling_fl;
      FrameLayout callingFl = rootView.findViewById(id);
      if (callingFl == null) {
        break missingId;
      }

      id = R.id.change_voice_iv;
      ImageView changeVoiceIv = rootView.findViewById(id);
      if (changeVoiceIv == null) {
        break missingId;
      }

      id = R.id.display_function_control_top_rv;
      JARecyclerView displayFunctionControlTopRv = rootView.findViewById(id);
      if (displayFunctionControlTopRv == null) {
        break missingId;
      }

      id = R.id.display_ptz_control_sensor_v;
      X35JARemoteSensor displayPtzControlSensorV = rootView.findViewById(id);
      if (displayPtzControlSensorV == null) {
        break missingId;
      }

      id = R.id.hangup_iv;
      ImageView hangupIv = rootView.findViewById(id);
      if (hangupIv == null) {
        break missingId;
      }

      id = R.id.hold_intercom_tip_rl;
      RelativeLayout holdIntercomTipRl = rootView.findViewById(id);
      if (holdIntercomTipRl == null) {
        break missingId;
      }

      id = R.id.horizontal_ruleView;
      RuleView horizontalRuleView = rootView.findViewById(id);
      if (horizontalRuleView == null) {
        break missingId;
      }

      id = R.id.horizontal_ruleView_text;
      TextView horizontalRuleViewText = rootView.findViewById(id);
      if (horizontalRuleViewText == null) {
        break missingId;
      }

      id = R.id.joker_iv;
      ImageView jokerIv = rootView.findViewById(id);
      if (jokerIv == null) {
        break missingId;
      }

      id = R.id.joker_wave_iv;
      ImageView jokerWaveIv = rootView.findViewById(id);
      if (jokerWaveIv == null) {
        break missingId;
      }

      id = R.id.message_iv;
      ImageView messageIv = rootView.findViewById(id);
      if (messageIv == null) {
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

      id = R.id.original_wave_iv;
      ImageView originalWaveIv = rootView.findViewById(id);
      if (originalWaveIv == null) {
        break missingId;
      }

      id = R.id.playback_iv;
      ImageView playbackIv = rootView.findViewById(id);
      if (playbackIv == null) {
        break missingId;
      }

      id = R.id.ruleView_layout;
      ConstraintLayout ruleViewLayout = rootView.findViewById(id);
      if (ruleViewLayout == null) {
        break missingId;
      }

      id = R.id.talk_hand_up_iv;
      ImageView talkHandUpIv = rootView.findViewById(id);
      if (talkHandUpIv == null) {
        break missingId;
      }

      id = R.id.talk_iv;
      ImageView talkIv = rootView.findViewById(id);
      if (talkIv == null) {
        break missingId;
      }

      id = R.id.talk_wave_iv;
      ImageView talkWaveIv = rootView.findViewById(id);
      if (talkWaveIv == null) {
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

      id = R.id.uncle_iv;
      ImageView uncleIv = rootView.findViewById(id);
      if (uncleIv == null) {
        break missingId;
      }

      id = R.id.uncle_wave_iv;
      ImageView uncleWaveIv = rootView.findViewById(id);
      if (uncleWaveIv == null) {
        break missingId;
      }

      id = R.id.voice_type_fl;
      FrameLayout voiceTypeFl = rootView.findViewById(id);
      // Last lookup; getting past this check means every required id resolved.
      if (voiceTypeFl == null) {
        break missingId;
      }

      // The root's type is checked only now: a root that is not a FrameLayout throws
      // ClassCastException here, after all child lookups have already passed.
      return new MainFragmentLiveCtrl4LandLayoutX35Binding((FrameLayout) rootView,
          binocularDeviceLayout, bottomBg, callIv, callNormalLl, callingFl, changeVoiceIv,
          displayFunctionControlTopRv, displayPtzControlSensorV, hangupIv, holdIntercomTipRl,
          horizontalRuleView, horizontalRuleViewText, jokerIv, jokerWaveIv, messageIv,
          normalDeviceLayout, originalIv, originalWaveIv, playbackIv, ruleViewLayout, talkHandUpIv,
          talkIv, talkWaveIv, titleBackFl, titleBackIv, uncleIv, uncleWaveIv, voiceTypeFl);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no try block; a
    // broken layout surfaces as a crash at bind time and not later, at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
