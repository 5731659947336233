/*
 * Binds R.layout.main_fragment_binocular_live_ctrl_layout_x35, a FrameLayout-rooted live-control
 * layout, to nineteen public view fields, eighteen of them found by ID. inflate builds the tree
 * and passes it to bind. bind resolves each ID in constructor order and constructs the binding
 * only if every lookup succeeds; otherwise a NullPointerException names the first missing ID.
 * Unlike the other public fields, displayLiveControlFl is not looked up: it is the root itself, so
 * it and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainFragmentBinocularLiveCtrlLayoutX35Binding implements ViewBinding {
  /**
   * Returned by getRoot. Its FrameLayout type means bind needs the layout's top element to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final JARecyclerView displayFunctionControlTopRv;

  /**
   * Holds the same FrameLayout as rootView, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final FrameLayout displayLiveControlFl;

  @NonNull
  public final LinearLayout hangupLl;

  @NonNull
  public final ImageView jokerIv;

  @NonNull
  public final LinearLayout jokerLl;

  @NonNull
  public final ImageView jokerWaveIv;

  @NonNull
  public final LinearLayout messageLl;

  @NonNull
  public final ImageView originalIv;

  @NonNull
  public final LinearLayout originalLl;

  @NonNull
  public final ImageView originalWaveIv;

  @NonNull
  public final ImageView uncleIv;

  @NonNull
  public final LinearLayout uncleLl;

  @NonNull
  public final ImageView uncleWaveIv;

  @NonNull
  public final LinearLayout voiceTypeLl;

  /**
   * Private, so instances come only from bind. The root arrives twice, as rootView and as
   * displayLiveControlFl.
   */
  private MainFragmentBinocularLiveCtrlLayoutX35Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView callIv, @NonNull LinearLayout callLl,
      @NonNull LinearLayout callNormalLl, @NonNull LinearLayout callingLl,
      @NonNull LinearLayout changeVoiceLl,
      @NonNull JARecyclerView displayFunctionControlTopRv,
      @NonNull FrameLayout displayLiveControlFl, @NonNull LinearLayout hangupLl,
      @NonNull ImageView jokerIv, @NonNull LinearLayout jokerLl, @NonNull ImageView jokerWaveIv,
      @NonNull LinearLayout messageLl, @NonNull ImageView originalIv,
      @NonNull LinearLayout originalLl, @NonNull ImageView originalWaveIv,
      @NonNull ImageView uncleIv, @NonNull LinearLayout uncleLl, @NonNull ImageView uncleWaveIv,
      @NonNull LinearLayout voiceTypeLl) {
    this.rootView = rootView;
    this.callIv = callIv;
    this.callLl = callLl;
    this.callNormalLl = callNormalLl;
    this.callingLl = callingLl;
    this.changeVoiceLl = changeVoiceLl;
    this.displayFunctionControlTopRv = displayFunctionControlTopRv;
    this.displayLiveControlFl = displayLiveControlFl;
    this.hangupLl = hangupLl;
    this.jokerIv = jokerIv;
    this.jokerLl = jokerLl;
    this.jokerWaveIv = jokerWaveIv;
    this.messageLl = messageLl;
    this.originalIv = originalIv;
    this.originalLl = originalLl;
    this.originalWaveIv = originalWaveIv;
    this.uncleIv = uncleIv;
    this.uncleLl = uncleLl;
    this.uncleWaveIv = uncleWaveIv;
    this.voiceTypeLl = voiceTypeLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinocularLiveCtrlLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinocularLiveCtrlLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent contribute layout params without adding the view. The flag
    // below decides attachment.
    View root = inflater.inflate(R.layout.main_fragment_binocular_live_ctrl_layout_x35, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so on a missing ID the root is left attached to parent while
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinocularLiveCtrlLayoutX35Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break always leaves the ID that just failed. For
    // example, if every view up to display_function_control_top_rv exists but hangup_ll does not,
    // id was reset to R.id.hangup_ll before the check and the message names hangup_ll.
    missingId: {
      id = R.id.call_iv;
      // findViewById covers rootView and its descendants. A match of an unrelated class throws
      // ClassCastException here rather than reaching the missing-ID path.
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

      id = R.id.display_function_control_top_rv;
      // The found view must be a JARecyclerView, or this assignment throws ClassCastException.
      JARecyclerView displayFunctionControlTopRv = rootView.findViewById(id);
      if (displayFunctionControlTopRv == null) {
        break missingId;
      }

      // No lookup and no null check here, because this is the root itself. id still holds
      // display_function_control_top_rv at this point, but no break can follow this step. A
      // non-FrameLayout root throws ClassCastException here, before any later missing ID is
      // reported.
      FrameLayout displayLiveControlFl = (FrameLayout) rootView;

      id = R.id.hangup_ll;
      LinearLayout hangupLl = rootView.findViewById(id);
      if (hangupLl == null) {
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

      id = R.id.message_ll;
      LinearLayout messageLl = rootView.findViewById(id);
      if (messageLl == null) {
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

      id = R.id.voice_type_ll;
      LinearLayout voiceTypeLl = rootView.findViewById(id);
      if (voiceTypeLl == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. It casts the same root again for the
      // rootView parameter.
      return new MainFragmentBinocularLiveCtrlLayoutX35Binding((FrameLayout) rootView, callIv,
          callLl, callNormalLl, callingLl, changeVoiceLl, displayFunctionControlTopRv,
          displayLiveControlFl, hangupLl, jokerIv, jokerLl, jokerWaveIv, messageLl, originalIv,
          originalLl, originalWaveIv, uncleIv, uncleLl, uncleWaveIv, voiceTypeLl);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
