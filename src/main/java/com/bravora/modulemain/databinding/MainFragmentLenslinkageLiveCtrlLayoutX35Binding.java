/*
 * Gives typed, non-null access to the views of the main_fragment_lenslinkage_live_ctrl_layout_x35
 * layout, whose root is a FrameLayout. Control flows from either inflate overload, which builds
 * the view tree and may add it to a parent, into bind. bind looks up each required child by id and
 * hands them all to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. Each reference is stored once in a final field, so an instance reflects only the tree
 * it was bound to, and a re-inflated tree needs a new binding.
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
 * Instances come only from bind, so a binding either has every field filled or is never created;
 * there is no partly bound state.
 */
public final class MainFragmentLenslinkageLiveCtrlLayoutX35Binding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. It is the same object as displayLiveControlFl,
   * because bind passes the root in for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPztDo;

  @NonNull
  public final Button btnPztSet;

  @NonNull
  public final TextView cloudExpireContentTv;

  @NonNull
  public final JARecyclerView displayFunctionControlBottomRv;

  @NonNull
  public final JARecyclerView displayFunctionControlTopRv;

  /**
   * Not looked up by id but taken as the root cast to FrameLayout, so this field and getRoot()
   * always return the same view.
   */
  @NonNull
  public final FrameLayout displayLiveControlFl;

  @NonNull
  public final ImageView displayPlaybackIv;

  @NonNull
  public final LinearLayout displayPlaybackLl;

  @NonNull
  public final X35JARemoteSensor displayPtzControlSensorV;

  @NonNull
  public final ImageView hidePtzIv;

  @NonNull
  public final RelativeLayout holdIntercomTipRl;

  @NonNull
  public final TextView layoutFocusInfo;

  @NonNull
  public final ConstraintLayout layoutPreset;

  @NonNull
  public final TextView layoutPresetTitle;

  @NonNull
  public final ConstraintLayout layoutZoomFocus;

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
  public final RuleView verticalRuleView;

  @NonNull
  public final TextView verticalRuleViewText;

  /**
   * Private, so the only way in is bind, which ensures each argument is a non-null view from the
   * same tree. The root arrives twice, as rootView and as displayLiveControlFl.
   */
  private MainFragmentLenslinkageLiveCtrlLayoutX35Binding(@NonNull FrameLayout rootView,
      @NonNull Button btnPztDo, @NonNull Button btnPztSet, @NonNull TextView cloudExpireContentTv,
      @NonNull JARecyclerView displayFunctionControlBottomRv,
      @NonNull JARecyclerView displayFunctionControlTopRv, @NonNull FrameLayout displayLiveControlFl,
      @NonNull ImageView displayPlaybackIv, @NonNull LinearLayout displayPlaybackLl,
      @NonNull X35JARemoteSensor displayPtzControlSensorV, @NonNull ImageView hidePtzIv,
      @NonNull RelativeLayout holdIntercomTipRl, @NonNull TextView layoutFocusInfo,
      @NonNull ConstraintLayout layoutPreset, @NonNull TextView layoutPresetTitle,
      @NonNull ConstraintLayout layoutZoomFocus, @NonNull View playLiveControlCurtain,
      @NonNull Button ptzProClose, @NonNull Button ptzProFocusAdd, @NonNull Button ptzProFocusSub,
      @NonNull ImageView ptzProOpen, @NonNull EditText ptzProPresetEdit,
      @NonNull Button ptzProZoomAdd, @NonNull Button ptzProZoomSub,
      @NonNull ConstraintLayout ruleViewLayout, @NonNull ImageView showPtzIv,
      @NonNull LinearLayout talkHandUpLl, @NonNull ImageView talkIv, @NonNull TextView talkTipsTv,
      @NonNull ImageView talkWaveIv, @NonNull TextView textView2,
      @NonNull RuleView verticalRuleView, @NonNull TextView verticalRuleViewText) {
    this.rootView = rootView;
    this.btnPztDo = btnPztDo;
    this.btnPztSet = btnPztSet;
    this.cloudExpireContentTv = cloudExpireContentTv;
    this.displayFunctionControlBottomRv = displayFunctionControlBottomRv;
    this.displayFunctionControlTopRv = displayFunctionControlTopRv;
    this.displayLiveControlFl = displayLiveControlFl;
    this.displayPlaybackIv = displayPlaybackIv;
    this.displayPlaybackLl = displayPlaybackLl;
    this.displayPtzControlSensorV = displayPtzControlSensorV;
    this.hidePtzIv = hidePtzIv;
    this.holdIntercomTipRl = holdIntercomTipRl;
    this.layoutFocusInfo = layoutFocusInfo;
    this.layoutPreset = layoutPreset;
    this.layoutPresetTitle = layoutPresetTitle;
    this.layoutZoomFocus = layoutZoomFocus;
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
    this.talkHandUpLl = talkHandUpLl;
    this.talkIv = talkIv;
    this.talkTipsTv = talkTipsTv;
    this.talkWaveIv = talkWaveIv;
    this.textView2 = textView2;
    this.verticalRuleView = verticalRuleView;
    this.verticalRuleViewText = verticalRuleViewText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // When inflate was called with attachToParent true, this view already has a parent, and adding
    // it to another container throws IllegalStateException.
    return rootView;
  }

  @NonNull
  public static MainFragmentLenslinkageLiveCtrlLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // container the caller later adds it to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentLenslinkageLiveCtrlLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout's own root as bind
    // needs. parent is still passed so the inflater builds LayoutParams of the parent's type from
    // the root's attributes.
    View root = inflater.inflate(R.layout.main_fragment_lenslinkage_live_ctrl_layout_x35, parent, false);
    // Attachment is done here by hand after inflation. attachToParent true with a null parent
    // throws NullPointerException at addView, so the two arguments must be paired.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static MainFragmentLenslinkageLiveCtrlLayoutX35Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a single exit: every failed lookup breaks out to the shared error path
    // below, and only the case where all views are found reaches the return inside it.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed.
      // Lookups run in this fixed order, and the first absent view is the one reported.
      id = R.id.btn_pzt_do;
      // findViewById searches the root and its descendants. Its generic result is cast to Button
      // on assignment, so a view of another class under this id throws ClassCastException instead
      // of reaching the null check.
      Button btnPztDo = rootView.findViewById(id);
      if (btnPztDo == null) {
        break missingId;
      }

      id = R.id.btn_pzt_set;
      Button btnPztSet = rootView.findViewById(id);
      if (btnPztSet == null) {
        break missingId;
      }

      id = R.id.cloud_expire_content_tv;
      TextView cloudExpireContentTv = rootView.findViewById(id);
      if (cloudExpireContentTv == null) {
        break missingId;
      }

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

      // No lookup or null check here: the view is the root itself, and rootView is non-null by
      // contract. If the root is not a FrameLayout, this cast throws ClassCastException and the
      // lookups below are never made.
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

      id = R.id.display_ptz_control_sensor_v;
      // Matched the same way as the platform widgets: the class declared in the layout under this
      // id must be X35JARemoteSensor or a subclass, or the assignment throws ClassCastException.
      X35JARemoteSensor displayPtzControlSensorV = rootView.findViewById(id);
      if (displayPtzControlSensorV == null) {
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

      id = R.id.play_live_control_curtain;
      // Declared as plain View, so any widget class under this id is accepted, and only its
      // absence fails.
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

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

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

      // Reached only when every lookup returned non-null. This second cast of the root to
      // FrameLayout cannot fail, since the same cast already passed above.
      return new MainFragmentLenslinkageLiveCtrlLayoutX35Binding((FrameLayout) rootView, btnPztDo,
          btnPztSet, cloudExpireContentTv, displayFunctionControlBottomRv,
          displayFunctionControlTopRv, displayLiveControlFl, displayPlaybackIv, displayPlaybackLl,
          displayPtzControlSensorV, hidePtzIv, holdIntercomTipRl, layoutFocusInfo, layoutPreset,
          layoutPresetTitle, layoutZoomFocus, playLiveControlCurtain, ptzProClose, ptzProFocusAdd,
          ptzProFocusSub, ptzProOpen, ptzProPresetEdit, ptzProZoomAdd, ptzProZoomSub,
          ruleViewLayout, showPtzIv, talkHandUpLl, talkIv, talkTipsTv, talkWaveIv, textView2,
          verticalRuleView, verticalRuleViewText);
    }
    // Example: if talk_iv is the first id not found, id still equals R.id.talk_iv. getResourceName
    // then returns a string of the form package:id/talk_iv, and the message is the fixed prefix
    // followed by that string.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always ends here in an unchecked exception, so
    // callers need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
