/*
 * Holds typed references to the views of the main_include_display_float_layout resource, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each child by id in a fixed order and passes them all to
 * the private constructor. It stops at the first id it cannot find and throws a
 * NullPointerException naming that id, so a returned binding never holds a null field. The root
 * must be a FrameLayout; it is both what getRoot returns and the displayFloatFl field.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.LoadingLayout;

/**
 * The constructor is private, so instances come only from bind, called directly or through
 * inflate. Once built, the object keeps the same view references and never looks them up again, so
 * views later added to or replaced in the tree are not seen here.
 */
public final class MainIncludeDisplayFloatLayoutBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot. It is the same object as displayFloatFl, because bind
   * passes the one cast rootView into both constructor parameters.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView displayFloatBadNetworkTipTv;

  @NonNull
  public final LinearLayout displayFloatBatteryFv;

  @NonNull
  public final ImageView displayFloatBatteryIv;

  @NonNull
  public final TextView displayFloatBatteryTv;

  @NonNull
  public final ImageView displayFloatCruiseIv;

  /**
   * Unlike its neighbours, this is not found by id. bind casts the root view itself into this
   * field, so it is the same instance as rootView and as getRoot's result.
   */
  @NonNull
  public final FrameLayout displayFloatFl;

  @NonNull
  public final ImageView displayFloatFullScreenIv;

  @NonNull
  public final FrameLayout displayFloatLowperTipsLl;

  @NonNull
  public final LinearLayout displayFloatNetworkFlowLl;

  @NonNull
  public final TextView displayFloatNetworkFlowTv;

  @NonNull
  public final ImageView displayFloatNetworkIv;

  @NonNull
  public final LinearLayout displayFloatNetworkLl;

  @NonNull
  public final TextView displayFloatNetworkTv;

  @NonNull
  public final LinearLayout displayFloatPageLl;

  @NonNull
  public final TextView displayFloatPageTv;

  @NonNull
  public final Button displayFloatPlayErrorBtn;

  @NonNull
  public final FrameLayout displayFloatPlayErrorBuyTipsLl;

  @NonNull
  public final TextView displayFloatPlayErrorBuyTipsTv;

  @NonNull
  public final TextView displayFloatPlayErrorDescriptionTv;

  @NonNull
  public final FrameLayout displayFloatPlayErrorFl;

  @NonNull
  public final LinearLayout displayFloatPlayErrorLl;

  @NonNull
  public final TextView displayFloatPlayErrorTitleTv;

  @NonNull
  public final TextView displayFloatPlayErrorTv;

  @NonNull
  public final ImageView displayFloatPlayIv;

  @NonNull
  public final ImageView displayFloatPlayTipsIv;

  @NonNull
  public final FrameLayout displayFloatPlayTipsLl;

  @NonNull
  public final TextView displayFloatPlayTipsTv;

  @NonNull
  public final LinearLayout displayFloatRecordStatusLl;

  @NonNull
  public final TextView displayFloatRecordStatusTv;

  /**
   * Typed as plain View, so only View methods are available without a cast. bind accepts any view
   * class under display_float_record_status_v and fails only if the id is absent.
   */
  @NonNull
  public final View displayFloatRecordStatusV;

  @NonNull
  public final LinearLayout displayFloatReplayLl;

  @NonNull
  public final TextView displayFloatReplayTipTv;

  @NonNull
  public final ImageView displayFloatSignalCancelIv;

  @NonNull
  public final LinearLayout displayFloatSignalLl;

  @NonNull
  public final ImageView displayFloatTalkStatusIv;

  @NonNull
  public final LinearLayout displayFloatTalkStatusLl;

  @NonNull
  public final TextView displayFloatTalkStatusTv;

  @NonNull
  public final ImageView displayFloatVoiceStatusIv;

  @NonNull
  public final LinearLayout displayFloatVoiceStatusLl;

  @NonNull
  public final TextView displayFloatVoiceStatusTv;

  /**
   * The four lowper text views follow the same rule as the rest: each must be present or bind
   * throws. Their fields and constructor parameters run in alphabetical order (Four, One, Three,
   * Two), not numeric order.
   */
  @NonNull
  public final TextView lowperFourTv;

  @NonNull
  public final TextView lowperOneTv;

  @NonNull
  public final TextView lowperThreeTv;

  @NonNull
  public final TextView lowperTwoTv;

  /**
   * Declared with the module's LoadingLayout type, so the view under replay_loading_ll must be of
   * that class. Any other class fails with a ClassCastException at the assignment in bind, not at
   * the null check.
   */
  @NonNull
  public final LoadingLayout replayLoadingLl;

  /**
   * Takes views that bind has already checked for null. The parameter order must match the
   * argument list at the end of bind exactly. Many parameters share a type, so a swap would still
   * compile but wire the wrong view into a field.
   */
  private MainIncludeDisplayFloatLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView displayFloatBadNetworkTipTv, @NonNull LinearLayout displayFloatBatteryFv,
      @NonNull ImageView displayFloatBatteryIv, @NonNull TextView displayFloatBatteryTv,
      @NonNull ImageView displayFloatCruiseIv, @NonNull FrameLayout displayFloatFl,
      @NonNull ImageView displayFloatFullScreenIv,
      @NonNull FrameLayout displayFloatLowperTipsLl,
      @NonNull LinearLayout displayFloatNetworkFlowLl,
      @NonNull TextView displayFloatNetworkFlowTv, @NonNull ImageView displayFloatNetworkIv,
      @NonNull LinearLayout displayFloatNetworkLl, @NonNull TextView displayFloatNetworkTv,
      @NonNull LinearLayout displayFloatPageLl, @NonNull TextView displayFloatPageTv,
      @NonNull Button displayFloatPlayErrorBtn,
      @NonNull FrameLayout displayFloatPlayErrorBuyTipsLl,
      @NonNull TextView displayFloatPlayErrorBuyTipsTv,
      @NonNull TextView displayFloatPlayErrorDescriptionTv,
      @NonNull FrameLayout displayFloatPlayErrorFl,
      @NonNull LinearLayout displayFloatPlayErrorLl,
      @NonNull TextView displayFloatPlayErrorTitleTv, @NonNull TextView displayFloatPlayErrorTv,
      @NonNull ImageView displayFloatPlayIv, @NonNull ImageView displayFloatPlayTipsIv,
      @NonNull FrameLayout displayFloatPlayTipsLl, @NonNull TextView displayFloatPlayTipsTv,
      @NonNull LinearLayout displayFloatRecordStatusLl,
      @NonNull TextView displayFloatRecordStatusTv, @NonNull View displayFloatRecordStatusV,
      @NonNull LinearLayout displayFloatReplayLl, @NonNull TextView displayFloatReplayTipTv,
      @NonNull ImageView displayFloatSignalCancelIv, @NonNull LinearLayout displayFloatSignalLl,
      @NonNull ImageView displayFloatTalkStatusIv, @NonNull LinearLayout displayFloatTalkStatusLl,
      @NonNull TextView displayFloatTalkStatusTv, @NonNull ImageView displayFloatVoiceStatusIv,
      @NonNull LinearLayout displayFloatVoiceStatusLl,
      @NonNull TextView displayFloatVoiceStatusTv, @NonNull TextView lowperFourTv,
      @NonNull TextView lowperOneTv, @NonNull TextView lowperThreeTv,
      @NonNull TextView lowperTwoTv, @NonNull LoadingLayout replayLoadingLl) {
    this.rootView = rootView;
    this.displayFloatBadNetworkTipTv = displayFloatBadNetworkTipTv;
    this.displayFloatBatteryFv = displayFloatBatteryFv;
    this.displayFloatBatteryIv = displayFloatBatteryIv;
    this.displayFloatBatteryTv = displayFloatBatteryTv;
    this.displayFloatCruiseIv = displayFloatCruiseIv;
    this.displayFloatFl = displayFloatFl;
    this.displayFloatFullScreenIv = displayFloatFullScreenIv;
    this.displayFloatLowperTipsLl = displayFloatLowperTipsLl;
    this.displayFloatNetworkFlowLl = displayFloatNetworkFlowLl;
    this.displayFloatNetworkFlowTv = displayFloatNetworkFlowTv;
    this.displayFloatNetworkIv = displayFloatNetworkIv;
    this.displayFloatNetworkLl = displayFloatNetworkLl;
    this.displayFloatNetworkTv = displayFloatNetworkTv;
    this.displayFloatPageLl = displayFloatPageLl;
    this.displayFloatPageTv = displayFloatPageTv;
    this.displayFloatPlayErrorBtn = displayFloatPlayErrorBtn;
    this.displayFloatPlayErrorBuyTipsLl = displayFloatPlayErrorBuyTipsLl;
    this.displayFloatPlayErrorBuyTipsTv = displayFloatPlayErrorBuyTipsTv;
    this.displayFloatPlayErrorDescriptionTv = displayFloatPlayErrorDescriptionTv;
    this.displayFloatPlayErrorFl = displayFloatPlayErrorFl;
    this.displayFloatPlayErrorLl = displayFloatPlayErrorLl;
    this.displayFloatPlayErrorTitleTv = displayFloatPlayErrorTitleTv;
    this.displayFloatPlayErrorTv = displayFloatPlayErrorTv;
    this.displayFloatPlayIv = displayFloatPlayIv;
    this.displayFloatPlayTipsIv = displayFloatPlayTipsIv;
    this.displayFloatPlayTipsLl = displayFloatPlayTipsLl;
    this.displayFloatPlayTipsTv = displayFloatPlayTipsTv;
    this.displayFloatRecordStatusLl = displayFloatRecordStatusLl;
    this.displayFloatRecordStatusTv = displayFloatRecordStatusTv;
    this.displayFloatRecordStatusV = displayFloatRecordStatusV;
    this.displayFloatReplayLl = displayFloatReplayLl;
    this.displayFloatReplayTipTv = displayFloatReplayTipTv;
    this.displayFloatSignalCancelIv = displayFloatSignalCancelIv;
    this.displayFloatSignalLl = displayFloatSignalLl;
    this.displayFloatTalkStatusIv = displayFloatTalkStatusIv;
    this.displayFloatTalkStatusLl = displayFloatTalkStatusLl;
    this.displayFloatTalkStatusTv = displayFloatTalkStatusTv;
    this.displayFloatVoiceStatusIv = displayFloatVoiceStatusIv;
    this.displayFloatVoiceStatusLl = displayFloatVoiceStatusLl;
    this.displayFloatVoiceStatusTv = displayFloatVoiceStatusTv;
    this.lowperFourTv = lowperFourTv;
    this.lowperOneTv = lowperOneTv;
    this.lowperThreeTv = lowperThreeTv;
    this.lowperTwoTv = lowperTwoTv;
    this.replayLoadingLl = replayLoadingLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to the constructor, the same instance stored in
    // displayFloatFl, which fulfils the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static MainIncludeDisplayFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate. With a null parent, LayoutInflater ignores the root's
    // layout_ attributes because there is no container to build layout parameters from. Nothing is
    // attached, so the caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIncludeDisplayFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. Passing the parent still
    // builds the root's layout parameters against it. With false, inflate returns the layout root
    // rather than the parent, which is the view bind must receive and cast to FrameLayout.
    View root = inflater.inflate(R.layout.main_include_display_float_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here. When it
    // is false, a null parent is accepted and only affects layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and the missing-view check happen in bind, so inflate fails the same way bind
    // does when the layout lacks an expected id. Binding runs after addView, so if bind throws,
    // the root is already attached to the parent.
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere. It only reads the tree. The root must be
   * a FrameLayout, and every listed id must appear on it or among its descendants.
   */
  @SuppressWarnings("ResourceType")
  @NonNull
  public static MainIncludeDisplayFloatLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried when a break leaves
    // the block. The lines after the block read it to build the error message.
    int id;
    // A labeled block used as an early exit. Each failed lookup breaks out to the throw below the
    // block. Only the path where every view is found reaches the return inside it.
    missingId: {
      // Each step assigns id before calling findViewById, so on a miss id names the view that
      // failed. If the assignment came after the lookup, a failure would report the previous
      // view's id instead.
      id = R.id.display_float_bad_network_tip_tv;
      // findViewById searches rootView and its descendants and returns the first match, so if an
      // id appears twice only one copy is bound. The generic result is cast to the local's
      // declared type. A view of another class under this id throws ClassCastException here,
      // before the null check.
      TextView displayFloatBadNetworkTipTv = rootView.findViewById(id);
      if (displayFloatBadNetworkTipTv == null) {
        break missingId;
      }

      id = R.id.display_float_battery_fv;
      LinearLayout displayFloatBatteryFv = rootView.findViewById(id);
      if (displayFloatBatteryFv == null) {
        break missingId;
      }

      id = R.id.display_float_battery_iv;
      ImageView displayFloatBatteryIv = rootView.findViewById(id);
      if (displayFloatBatteryIv == null) {
        break missingId;
      }

      id = R.id.display_float_battery_tv;
      TextView displayFloatBatteryTv = rootView.findViewById(id);
      if (displayFloatBatteryTv == null) {
        break missingId;
      }

      id = R.id.display_float_cruise_iv;
      ImageView displayFloatCruiseIv = rootView.findViewById(id);
      if (displayFloatCruiseIv == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly. A root that is not a FrameLayout
      // throws ClassCastException at this point, after the first five views have already been
      // found, rather than the missing-view NullPointerException.
      FrameLayout displayFloatFl = (FrameLayout) rootView;

      id = R.id.display_float_full_screen_iv;
      ImageView displayFloatFullScreenIv = rootView.findViewById(id);
      if (displayFloatFullScreenIv == null) {
        break missingId;
      }

      id = R.id.display_float_lowper_tips_ll;
      FrameLayout displayFloatLowperTipsLl = rootView.findViewById(id);
      if (displayFloatLowperTipsLl == null) {
        break missingId;
      }

      id = R.id.display_float_network_flow_ll;
      LinearLayout displayFloatNetworkFlowLl = rootView.findViewById(id);
      if (displayFloatNetworkFlowLl == null) {
        break missingId;
      }

      id = R.id.display_float_network_flow_tv;
      TextView displayFloatNetworkFlowTv = rootView.findViewById(id);
      if (displayFloatNetworkFlowTv == null) {
        break missingId;
      }

      id = R.id.display_float_network_iv;
      ImageView displayFloatNetworkIv = rootView.findViewById(id);
      if (displayFloatNetworkIv == null) {
        break missingId;
      }

      id = R.id.display_float_network_ll;
      LinearLayout displayFloatNetworkLl = rootView.findViewById(id);
      if (displayFloatNetworkLl == null) {
        break missingId;
      }

      id = R.id.display_float_network_tv;
      TextView displayFloatNetworkTv = rootView.findViewById(id);
      if (displayFloatNetworkTv == null) {
        break missingId;
      }

      id = R.id.display_float_page_ll;
      LinearLayout displayFloatPageLl = rootView.findViewById(id);
      if (displayFloatPageLl == null) {
        break missingId;
      }

      id = R.id.display_float_page_tv;
      TextView displayFloatPageTv = rootView.findViewById(id);
      if (displayFloatPageTv == null) {
        break missingId;
      }

      id = R.id.display_float_play_error_btn;
      // The local is typed Button, so a plain TextView under display_float_play_error_btn fails
      // the cast even though Button extends TextView.
      Button displayFloatPlayErrorBtn = rootView.findViewById(id);
      if (displayFloatPlayErrorBtn == null) {
        break missingId;
      }

      id = R.id.display_float_play_error_buy_tips_ll;
      FrameLayout displayFloatPlayErrorBuyTipsLl = rootView.findViewById(id);
      if (displayFloatPlayErrorBuyTipsLl == null) {
        break missingId;
      }

      id = R.id.display_float_play_error_buy_tips_tv;
      TextView displayFloatPlayErrorBuyTipsTv = rootView.findViewById(id);
      if (displayFloatPlayErrorBuyTipsTv == null) {
        break missingId;
      }

      id = R.id.display_float_play_error_description_tv;
      TextView displayFloatPlayErrorDescriptionTv = rootView.findViewById(id);
      if (displayFloatPlayErrorDescriptionTv == null) {
        break missingId;
      }

      id = R.id.display_float_play_error_fl;
      FrameLayout displayFloatPlayErrorFl = rootView.findViewById(id);
      if (displayFloatPlayErrorFl == null) {
        break missingId;
      }

      id = R.id.display_float_play_error_ll;
      LinearLayout displayFloatPlayErrorLl = rootView.findViewById(id);
      if (displayFloatPlayErrorLl == null) {
        break missingId;
      }

      id = R.id.display_float_play_error_title_tv;
      TextView displayFloatPlayErrorTitleTv = rootView.findViewById(id);
      if (displayFloatPlayErrorTitleTv == null) {
        break missingId;
      }

      id = R.id.display_float_play_error_tv;
      TextView displayFloatPlayErrorTv = rootView.findViewById(id);
      if (displayFloatPlayErrorTv == null) {
        break missingId;
      }

      id = R.id.display_float_play_iv;
      ImageView displayFloatPlayIv = rootView.findViewById(id);
      if (displayFloatPlayIv == null) {
        break missingId;
      }

      id = R.id.display_float_play_tips_iv;
      ImageView displayFloatPlayTipsIv = rootView.findViewById(id);
      if (displayFloatPlayTipsIv == null) {
        break missingId;
      }

      id = R.id.display_float_play_tips_ll;
      FrameLayout displayFloatPlayTipsLl = rootView.findViewById(id);
      if (displayFloatPlayTipsLl == null) {
        break missingId;
      }

      id = R.id.display_float_play_tips_tv;
      TextView displayFloatPlayTipsTv = rootView.findViewById(id);
      if (displayFloatPlayTipsTv == null) {
        break missingId;
      }

      id = R.id.display_float_record_status_ll;
      LinearLayout displayFloatRecordStatusLl = rootView.findViewById(id);
      if (displayFloatRecordStatusLl == null) {
        break missingId;
      }

      id = R.id.display_float_record_status_tv;
      TextView displayFloatRecordStatusTv = rootView.findViewById(id);
      if (displayFloatRecordStatusTv == null) {
        break missingId;
      }

      id = R.id.display_float_record_status_v;
      // Typed as View, so any view class passes here; only an absent id makes this step break.
      View displayFloatRecordStatusV = rootView.findViewById(id);
      if (displayFloatRecordStatusV == null) {
        break missingId;
      }

      id = R.id.display_float_replay_ll;
      LinearLayout displayFloatReplayLl = rootView.findViewById(id);
      if (displayFloatReplayLl == null) {
        break missingId;
      }

      id = R.id.display_float_replay_tip_tv;
      TextView displayFloatReplayTipTv = rootView.findViewById(id);
      if (displayFloatReplayTipTv == null) {
        break missingId;
      }

      id = R.id.display_float_signal_cancel_iv;
      ImageView displayFloatSignalCancelIv = rootView.findViewById(id);
      if (displayFloatSignalCancelIv == null) {
        break missingId;
      }

      id = R.id.display_float_signal_ll;
      LinearLayout displayFloatSignalLl = rootView.findViewById(id);
      if (displayFloatSignalLl == null) {
        break missingId;
      }

      id = R.id.display_float_talk_status_iv;
      ImageView displayFloatTalkStatusIv = rootView.findViewById(id);
      if (displayFloatTalkStatusIv == null) {
        break missingId;
      }

      id = R.id.display_float_talk_status_ll;
      LinearLayout displayFloatTalkStatusLl = rootView.findViewById(id);
      if (displayFloatTalkStatusLl == null) {
        break missingId;
      }

      id = R.id.display_float_talk_status_tv;
      TextView displayFloatTalkStatusTv = rootView.findViewById(id);
      if (displayFloatTalkStatusTv == null) {
        break missingId;
      }

      id = R.id.display_float_voice_status_iv;
      ImageView displayFloatVoiceStatusIv = rootView.findViewById(id);
      if (displayFloatVoiceStatusIv == null) {
        break missingId;
      }

      id = R.id.display_float_voice_status_ll;
      LinearLayout displayFloatVoiceStatusLl = rootView.findViewById(id);
      if (displayFloatVoiceStatusLl == null) {
        break missingId;
      }

      id = R.id.display_float_voice_status_tv;
      TextView displayFloatVoiceStatusTv = rootView.findViewById(id);
      if (displayFloatVoiceStatusTv == null) {
        break missingId;
      }

      // These four R fields use camelCase inside the id name, unlike the snake_case display_float
      // ids above. The R names come from the layout's ids, so renaming the id on one side alone
      // stops this line from compiling.
      id = R.id.lowperFour_tv;
      TextView lowperFourTv = rootView.findViewById(id);
      if (lowperFourTv == null) {
        break missingId;
      }

      id = R.id.lowperOne_tv;
      TextView lowperOneTv = rootView.findViewById(id);
      if (lowperOneTv == null) {
        break missingId;
      }

      id = R.id.lowperThree_tv;
      TextView lowperThreeTv = rootView.findViewById(id);
      if (lowperThreeTv == null) {
        break missingId;
      }

      id = R.id.lowperTwo_tv;
      TextView lowperTwoTv = rootView.findViewById(id);
      if (lowperTwoTv == null) {
        break missingId;
      }

      id = R.id.replay_loading_ll;
      // The last lookup. Getting past this check means every listed view exists, and only then is
      // an instance built.
      LoadingLayout replayLoadingLl = rootView.findViewById(id);
      if (replayLoadingLl == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout again for the root parameter, while displayFloatFl already
      // holds the earlier cast of the same object, so two fields end up pointing to one view.
      return new MainIncludeDisplayFloatLayoutBinding((FrameLayout) rootView,
          displayFloatBadNetworkTipTv, displayFloatBatteryFv, displayFloatBatteryIv,
          displayFloatBatteryTv, displayFloatCruiseIv, displayFloatFl, displayFloatFullScreenIv,
          displayFloatLowperTipsLl, displayFloatNetworkFlowLl, displayFloatNetworkFlowTv,
          displayFloatNetworkIv, displayFloatNetworkLl, displayFloatNetworkTv, displayFloatPageLl,
          displayFloatPageTv, displayFloatPlayErrorBtn, displayFloatPlayErrorBuyTipsLl,
          displayFloatPlayErrorBuyTipsTv, displayFloatPlayErrorDescriptionTv, displayFloatPlayErrorFl,
          displayFloatPlayErrorLl, displayFloatPlayErrorTitleTv, displayFloatPlayErrorTv,
          displayFloatPlayIv, displayFloatPlayTipsIv, displayFloatPlayTipsLl, displayFloatPlayTipsTv,
          displayFloatRecordStatusLl, displayFloatRecordStatusTv, displayFloatRecordStatusV,
          displayFloatReplayLl, displayFloatReplayTipTv, displayFloatSignalCancelIv,
          displayFloatSignalLl, displayFloatTalkStatusIv, displayFloatTalkStatusLl,
          displayFloatTalkStatusTv, displayFloatVoiceStatusIv, displayFloatVoiceStatusLl,
          displayFloatVoiceStatusTv, lowperFourTv, lowperOneTv, lowperThreeTv, lowperTwoTv,
          replayLoadingLl);
    }
    // This resolves the failing id to its full resource name, for example
    // "com.bravora.modulemain:id/display_float_page_tv". That way the exception names the view
    // rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. If the id cannot be resolved, getResourceName above throws
    // Resources.NotFoundException instead, so this exception is raised only for ids the resources
    // can name, with that name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
