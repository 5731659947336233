/*
 * Wraps the inflated main_fragment_display_float_layout view tree, whose root must be a
 * FrameLayout, and exposes its children as typed public fields. The two inflate overloads build
 * the tree and always finish in bind. bind looks up each child by id in a fixed order and stops at
 * the first null, reporting that id in a NullPointerException. Only when every lookup succeeds
 * does it call the private constructor. The root itself is exposed both through getRoot and as
 * displayFloatFl, so no instance carries a null view.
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
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.BatteryView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public final class MainFragmentDisplayFloatLayoutBinding implements ViewBinding {
  /**
   * Same object as displayFloatFl, because bind passes the root view for both parameters.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * First view bind looks up, so if it is missing the exception names cancel_prompt_iv whatever
   * other ids are also absent.
   */
  @NonNull
  public final ImageView cancelPromptIv;

  @NonNull
  public final ImageView cancleIv;

  /**
   * Typed as the custom BatteryView. The view under display_float_battery_bv must be that class or
   * a subclass, otherwise bind throws ClassCastException at the cast before reaching its null
   * check.
   */
  @NonNull
  public final BatteryView displayFloatBatteryBv;

  @NonNull
  public final LinearLayout displayFloatBatteryLl;

  @NonNull
  public final TextView displayFloatBatteryTv;

  @NonNull
  public final ImageView displayFloatCruiseIv;

  @NonNull
  public final ImageView displayFloatFastIv;

  @NonNull
  public final ImageView displayFloatFastVerticalIv;

  /**
   * Not found by id: it is the root view cast to FrameLayout, so it is never null and has no
   * missing-id check in bind.
   */
  @NonNull
  public final FrameLayout displayFloatFl;

  @NonNull
  public final ImageView displayFloatFullScreenIv;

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
  public final ImageView displayFloatPlayIv;

  @NonNull
  public final LinearLayout displayFloatRecordStatusLl;

  @NonNull
  public final TextView displayFloatRecordStatusTv;

  /**
   * Held as a plain View, so any view class under display_float_record_status_v is accepted.
   */
  @NonNull
  public final View displayFloatRecordStatusV;

  @NonNull
  public final TextView displayFloatSceenZoomTv;

  @NonNull
  public final ImageView displayFloatSignalCancelIv;

  @NonNull
  public final LinearLayout displayFloatSignalLl;

  @NonNull
  public final ImageView displayFloatSignalNumberIv;

  @NonNull
  public final LinearLayout displayFloatSignalNumberLl;

  @NonNull
  public final TextView displayFloatSignalNumberTv;

  @NonNull
  public final ImageView displayFloatVoiceStatusIv;

  @NonNull
  public final LinearLayout displayFloatVoiceStatusLl;

  @NonNull
  public final TextView displayFloatVoiceStatusTv;

  @NonNull
  public final LinearLayout displayWeakNetworkLl;

  /**
   * A FrameLayout found by id, distinct from displayFloatFl unless the root itself carries
   * float_tip_container_fl. findViewById checks the view it is called on before its descendants.
   */
  @NonNull
  public final FrameLayout floatTipContainerFl;

  @NonNull
  public final TextView goOnPlayTv;

  @NonNull
  public final RelativeLayout lastPlayBacktoTipsRl;

  /**
   * Custom ScrollTextView; the same cast rule as displayFloatBatteryBv applies to
   * last_play_backto_tv.
   */
  @NonNull
  public final ScrollTextView lastPlayBacktoTv;

  /**
   * Last lookup in bind, so its id is reported only when every earlier view was found.
   */
  @NonNull
  public final TextView weekNetworkTipTv;

  /**
   * Only bind calls this, after null-checking each looked-up view. The constructor stores the
   * references as given with no checks of its own. Many parameters share a type, so the argument
   * order in bind's return call must match this list. Swapping two ImageView arguments, for
   * example, would still compile but wire the wrong views.
   */
  private MainFragmentDisplayFloatLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cancelPromptIv, @NonNull ImageView cancleIv,
      @NonNull BatteryView displayFloatBatteryBv, @NonNull LinearLayout displayFloatBatteryLl,
      @NonNull TextView displayFloatBatteryTv, @NonNull ImageView displayFloatCruiseIv,
      @NonNull ImageView displayFloatFastIv, @NonNull ImageView displayFloatFastVerticalIv,
      @NonNull FrameLayout displayFloatFl, @NonNull ImageView displayFloatFullScreenIv,
      @NonNull LinearLayout displayFloatNetworkFlowLl,
      @NonNull TextView displayFloatNetworkFlowTv, @NonNull ImageView displayFloatNetworkIv,
      @NonNull LinearLayout displayFloatNetworkLl, @NonNull TextView displayFloatNetworkTv,
      @NonNull LinearLayout displayFloatPageLl, @NonNull TextView displayFloatPageTv,
      @NonNull ImageView displayFloatPlayIv, @NonNull LinearLayout displayFloatRecordStatusLl,
      @NonNull TextView displayFloatRecordStatusTv, @NonNull View displayFloatRecordStatusV,
      @NonNull TextView displayFloatSceenZoomTv, @NonNull ImageView displayFloatSignalCancelIv,
      @NonNull LinearLayout displayFloatSignalLl, @NonNull ImageView displayFloatSignalNumberIv,
      @NonNull LinearLayout displayFloatSignalNumberLl,
      @NonNull TextView displayFloatSignalNumberTv, @NonNull ImageView displayFloatVoiceStatusIv,
      @NonNull LinearLayout displayFloatVoiceStatusLl,
      @NonNull TextView displayFloatVoiceStatusTv, @NonNull LinearLayout displayWeakNetworkLl,
      @NonNull FrameLayout floatTipContainerFl, @NonNull TextView goOnPlayTv,
      @NonNull RelativeLayout lastPlayBacktoTipsRl, @NonNull ScrollTextView lastPlayBacktoTv,
      @NonNull TextView weekNetworkTipTv) {
    this.rootView = rootView;
    this.cancelPromptIv = cancelPromptIv;
    this.cancleIv = cancleIv;
    this.displayFloatBatteryBv = displayFloatBatteryBv;
    this.displayFloatBatteryLl = displayFloatBatteryLl;
    this.displayFloatBatteryTv = displayFloatBatteryTv;
    this.displayFloatCruiseIv = displayFloatCruiseIv;
    this.displayFloatFastIv = displayFloatFastIv;
    this.displayFloatFastVerticalIv = displayFloatFastVerticalIv;
    this.displayFloatFl = displayFloatFl;
    this.displayFloatFullScreenIv = displayFloatFullScreenIv;
    this.displayFloatNetworkFlowLl = displayFloatNetworkFlowLl;
    this.displayFloatNetworkFlowTv = displayFloatNetworkFlowTv;
    this.displayFloatNetworkIv = displayFloatNetworkIv;
    this.displayFloatNetworkLl = displayFloatNetworkLl;
    this.displayFloatNetworkTv = displayFloatNetworkTv;
    this.displayFloatPageLl = displayFloatPageLl;
    this.displayFloatPageTv = displayFloatPageTv;
    this.displayFloatPlayIv = displayFloatPlayIv;
    this.displayFloatRecordStatusLl = displayFloatRecordStatusLl;
    this.displayFloatRecordStatusTv = displayFloatRecordStatusTv;
    this.displayFloatRecordStatusV = displayFloatRecordStatusV;
    this.displayFloatSceenZoomTv = displayFloatSceenZoomTv;
    this.displayFloatSignalCancelIv = displayFloatSignalCancelIv;
    this.displayFloatSignalLl = displayFloatSignalLl;
    this.displayFloatSignalNumberIv = displayFloatSignalNumberIv;
    this.displayFloatSignalNumberLl = displayFloatSignalNumberLl;
    this.displayFloatSignalNumberTv = displayFloatSignalNumberTv;
    this.displayFloatVoiceStatusIv = displayFloatVoiceStatusIv;
    this.displayFloatVoiceStatusLl = displayFloatVoiceStatusLl;
    this.displayFloatVoiceStatusTv = displayFloatVoiceStatusTv;
    this.displayWeakNetworkLl = displayWeakNetworkLl;
    this.floatTipContainerFl = floatTipContainerFl;
    this.goOnPlayTv = goOnPlayTv;
    this.lastPlayBacktoTipsRl = lastPlayBacktoTipsRl;
    this.lastPlayBacktoTv = lastPlayBacktoTv;
    this.weekNetworkTipTv = weekNetworkTipTv;
  }

  /**
   * Returns FrameLayout, narrower than the View that the ViewBinding interface declares, so
   * callers can use FrameLayout methods without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentDisplayFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentDisplayFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached. Attaching is done by addView below, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.main_fragment_display_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A missing id therefore throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static MainFragmentDisplayFloatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last resource id tried. Each failed lookup breaks out of this labeled
    // block, so the code after it can name the missing view. Lookups run in the order written and
    // only the first missing id is reported. If display_float_page_ll and go_on_play_tv were both
    // absent, the message names display_float_page_ll.
    missingId: {
      id = R.id.cancel_prompt_iv;
      // findViewById searches the root and its descendants. A view with this id but of another
      // class throws ClassCastException at the cast, so the null check only catches ids absent
      // from the tree.
      ImageView cancelPromptIv = (ImageView) rootView.findViewById(id);
      if (cancelPromptIv == null) {
        break missingId;
      }

      id = R.id.cancle_iv;
      ImageView cancleIv = (ImageView) rootView.findViewById(id);
      if (cancleIv == null) {
        break missingId;
      }

      id = R.id.display_float_battery_bv;
      BatteryView displayFloatBatteryBv = (BatteryView) rootView.findViewById(id);
      if (displayFloatBatteryBv == null) {
        break missingId;
      }

      id = R.id.display_float_battery_ll;
      LinearLayout displayFloatBatteryLl = (LinearLayout) rootView.findViewById(id);
      if (displayFloatBatteryLl == null) {
        break missingId;
      }

      id = R.id.display_float_battery_tv;
      TextView displayFloatBatteryTv = (TextView) rootView.findViewById(id);
      if (displayFloatBatteryTv == null) {
        break missingId;
      }

      id = R.id.display_float_cruise_iv;
      ImageView displayFloatCruiseIv = (ImageView) rootView.findViewById(id);
      if (displayFloatCruiseIv == null) {
        break missingId;
      }

      id = R.id.display_float_fast_iv;
      ImageView displayFloatFastIv = (ImageView) rootView.findViewById(id);
      if (displayFloatFastIv == null) {
        break missingId;
      }

      id = R.id.display_float_fast_vertical_iv;
      ImageView displayFloatFastVerticalIv = (ImageView) rootView.findViewById(id);
      if (displayFloatFastVerticalIv == null) {
        break missingId;
      }

      // The root view itself is the float container.
      FrameLayout displayFloatFl = (FrameLayout) rootView;

      // The root cast just above sits between lookups. With a root that is not a FrameLayout, the
      // eight earlier lookups still run first, and a missing view among them is reported before
      // any ClassCastException.
      id = R.id.display_float_full_screen_iv;
      ImageView displayFloatFullScreenIv = (ImageView) rootView.findViewById(id);
      if (displayFloatFullScreenIv == null) {
        break missingId;
      }

      id = R.id.display_float_network_flow_ll;
      LinearLayout displayFloatNetworkFlowLl = (LinearLayout) rootView.findViewById(id);
      if (displayFloatNetworkFlowLl == null) {
        break missingId;
      }

      id = R.id.display_float_network_flow_tv;
      TextView displayFloatNetworkFlowTv = (TextView) rootView.findViewById(id);
      if (displayFloatNetworkFlowTv == null) {
        break missingId;
      }

      id = R.id.display_float_network_iv;
      ImageView displayFloatNetworkIv = (ImageView) rootView.findViewById(id);
      if (displayFloatNetworkIv == null) {
        break missingId;
      }

      id = R.id.display_float_network_ll;
      LinearLayout displayFloatNetworkLl = (LinearLayout) rootView.findViewById(id);
      if (displayFloatNetworkLl == null) {
        break missingId;
      }

      id = R.id.display_float_network_tv;
      TextView displayFloatNetworkTv = (TextView) rootView.findViewById(id);
      if (displayFloatNetworkTv == null) {
        break missingId;
      }

      id = R.id.display_float_page_ll;
      LinearLayout displayFloatPageLl = (LinearLayout) rootView.findViewById(id);
      if (displayFloatPageLl == null) {
        break missingId;
      }

      id = R.id.display_float_page_tv;
      TextView displayFloatPageTv = (TextView) rootView.findViewById(id);
      if (displayFloatPageTv == null) {
        break missingId;
      }

      id = R.id.display_float_play_iv;
      ImageView displayFloatPlayIv = (ImageView) rootView.findViewById(id);
      if (displayFloatPlayIv == null) {
        break missingId;
      }

      id = R.id.display_float_record_status_ll;
      LinearLayout displayFloatRecordStatusLl = (LinearLayout) rootView.findViewById(id);
      if (displayFloatRecordStatusLl == null) {
        break missingId;
      }

      id = R.id.display_float_record_status_tv;
      TextView displayFloatRecordStatusTv = (TextView) rootView.findViewById(id);
      if (displayFloatRecordStatusTv == null) {
        break missingId;
      }

      id = R.id.display_float_record_status_v;
      // No cast here, so this step can fail only on null, never with ClassCastException.
      View displayFloatRecordStatusV = rootView.findViewById(id);
      if (displayFloatRecordStatusV == null) {
        break missingId;
      }

      id = R.id.display_float_sceen_zoom_tv;
      TextView displayFloatSceenZoomTv = (TextView) rootView.findViewById(id);
      if (displayFloatSceenZoomTv == null) {
        break missingId;
      }

      id = R.id.display_float_signal_cancel_iv;
      ImageView displayFloatSignalCancelIv = (ImageView) rootView.findViewById(id);
      if (displayFloatSignalCancelIv == null) {
        break missingId;
      }

      id = R.id.display_float_signal_ll;
      LinearLayout displayFloatSignalLl = (LinearLayout) rootView.findViewById(id);
      if (displayFloatSignalLl == null) {
        break missingId;
      }

      id = R.id.display_float_signal_number_iv;
      ImageView displayFloatSignalNumberIv = (ImageView) rootView.findViewById(id);
      if (displayFloatSignalNumberIv == null) {
        break missingId;
      }

      id = R.id.display_float_signal_number_ll;
      LinearLayout displayFloatSignalNumberLl = (LinearLayout) rootView.findViewById(id);
      if (displayFloatSignalNumberLl == null) {
        break missingId;
      }

      id = R.id.display_float_signal_number_tv;
      TextView displayFloatSignalNumberTv = (TextView) rootView.findViewById(id);
      if (displayFloatSignalNumberTv == null) {
        break missingId;
      }

      id = R.id.display_float_voice_status_iv;
      ImageView displayFloatVoiceStatusIv = (ImageView) rootView.findViewById(id);
      if (displayFloatVoiceStatusIv == null) {
        break missingId;
      }

      id = R.id.display_float_voice_status_ll;
      LinearLayout displayFloatVoiceStatusLl = (LinearLayout) rootView.findViewById(id);
      if (displayFloatVoiceStatusLl == null) {
        break missingId;
      }

      id = R.id.display_float_voice_status_tv;
      TextView displayFloatVoiceStatusTv = (TextView) rootView.findViewById(id);
      if (displayFloatVoiceStatusTv == null) {
        break missingId;
      }

      id = R.id.display_weak_network_ll;
      LinearLayout displayWeakNetworkLl = (LinearLayout) rootView.findViewById(id);
      if (displayWeakNetworkLl == null) {
        break missingId;
      }

      // Found by id under the root, like every other child except displayFloatFl.
      id = R.id.float_tip_container_fl;
      FrameLayout floatTipContainerFl = (FrameLayout) rootView.findViewById(id);
      if (floatTipContainerFl == null) {
        break missingId;
      }

      id = R.id.go_on_play_tv;
      TextView goOnPlayTv = (TextView) rootView.findViewById(id);
      if (goOnPlayTv == null) {
        break missingId;
      }

      id = R.id.last_play_backto_tips_rl;
      // Cast to RelativeLayout; the view under last_play_backto_tips_rl must be a RelativeLayout
      // or subclass.
      RelativeLayout lastPlayBacktoTipsRl = (RelativeLayout) rootView.findViewById(id);
      if (lastPlayBacktoTipsRl == null) {
        break missingId;
      }

      id = R.id.last_play_backto_tv;
      ScrollTextView lastPlayBacktoTv = (ScrollTextView) rootView.findViewById(id);
      if (lastPlayBacktoTv == null) {
        break missingId;
      }

      // Final check before construction; passing it means every earlier view in this block was
      // non-null too.
      id = R.id.week_network_tip_tv;
      TextView weekNetworkTipTv = (TextView) rootView.findViewById(id);
      if (weekNetworkTipTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is passed twice, once as
      // rootView and once as displayFloatFl, and a root of the wrong class would already have
      // failed at its earlier cast.
      return new MainFragmentDisplayFloatLayoutBinding((FrameLayout) rootView, cancelPromptIv,
          cancleIv, displayFloatBatteryBv, displayFloatBatteryLl, displayFloatBatteryTv,
          displayFloatCruiseIv, displayFloatFastIv, displayFloatFastVerticalIv, displayFloatFl,
          displayFloatFullScreenIv, displayFloatNetworkFlowLl, displayFloatNetworkFlowTv,
          displayFloatNetworkIv, displayFloatNetworkLl, displayFloatNetworkTv, displayFloatPageLl,
          displayFloatPageTv, displayFloatPlayIv, displayFloatRecordStatusLl,
          displayFloatRecordStatusTv, displayFloatRecordStatusV, displayFloatSceenZoomTv,
          displayFloatSignalCancelIv, displayFloatSignalLl, displayFloatSignalNumberIv,
          displayFloatSignalNumberLl, displayFloatSignalNumberTv, displayFloatVoiceStatusIv,
          displayFloatVoiceStatusLl, displayFloatVoiceStatusTv, displayWeakNetworkLl,
          floatTipContainerFl, goOnPlayTv, lastPlayBacktoTipsRl, lastPlayBacktoTv, weekNetworkTipTv);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message ends in,
    // for example, id/week_network_tip_tv rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means neither bind nor inflate ever hands back a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
