/*
 * Binds the landscape live-control layout
 * R.layout.main_fragment_binocular_live_ctrl_4_land_layout_x35, whose root is a FrameLayout, to
 * sixteen typed child references. inflate produces the tree and passes it to bind. bind resolves
 * each ID in the same order as the constructor's parameters and calls the constructor only when
 * none is missing. A failed lookup ends bind with a NullPointerException naming that ID, so
 * callers never hold a half-filled binding.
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

public final class MainFragmentBinocularLiveCtrl4LandLayoutX35Binding implements ViewBinding {
  /**
   * Private and returned by getRoot. Being a FrameLayout, it forces bind's cast to fail with
   * ClassCastException for a layout whose top element is another type.
   */
  @NonNull
  private final FrameLayout rootView;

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

  @NonNull
  public final ImageView hangupIv;

  @NonNull
  public final ImageView jokerIv;

  @NonNull
  public final ImageView jokerWaveIv;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final ImageView originalIv;

  @NonNull
  public final ImageView originalWaveIv;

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
   * Private so that only bind, after its null checks, can create instances.
   */
  private MainFragmentBinocularLiveCtrl4LandLayoutX35Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView callIv, @NonNull LinearLayout callNormalLl, @NonNull FrameLayout callingFl,
      @NonNull ImageView changeVoiceIv, @NonNull JARecyclerView displayFunctionControlTopRv,
      @NonNull ImageView hangupIv, @NonNull ImageView jokerIv, @NonNull ImageView jokerWaveIv,
      @NonNull ImageView messageIv, @NonNull ImageView originalIv, @NonNull ImageView originalWaveIv,
      @NonNull FrameLayout titleBackFl, @NonNull ImageView titleBackIv, @NonNull ImageView uncleIv,
      @NonNull ImageView uncleWaveIv, @NonNull FrameLayout voiceTypeFl) {
    this.rootView = rootView;
    this.callIv = callIv;
    this.callNormalLl = callNormalLl;
    this.callingFl = callingFl;
    this.changeVoiceIv = changeVoiceIv;
    this.displayFunctionControlTopRv = displayFunctionControlTopRv;
    this.hangupIv = hangupIv;
    this.jokerIv = jokerIv;
    this.jokerWaveIv = jokerWaveIv;
    this.messageIv = messageIv;
    this.originalIv = originalIv;
    this.originalWaveIv = originalWaveIv;
    this.titleBackFl = titleBackFl;
    this.titleBackIv = titleBackIv;
    this.uncleIv = uncleIv;
    this.uncleWaveIv = uncleWaveIv;
    this.voiceTypeFl = voiceTypeFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinocularLiveCtrl4LandLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinocularLiveCtrl4LandLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params. Attaching is left
    // to attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_binocular_live_ctrl_4_land_layout_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when an ID is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinocularLiveCtrl4LandLayoutX35Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before searching. If call_iv and call_normal_ll are found but
    // calling_fl is not, the break skips the return and the exception names calling_fl, regardless
    // of any later gaps.
    missingId: {
      id = R.id.call_iv;
      // findViewById checks rootView itself and then its descendants. A match of the wrong class
      // throws ClassCastException at this assignment.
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
      // The result must be a JARecyclerView. A different view carrying this ID causes a
      // ClassCastException, not a null.
      JARecyclerView displayFunctionControlTopRv = rootView.findViewById(id);
      if (displayFunctionControlTopRv == null) {
        break missingId;
      }

      // R.id constants are shared by all layouts in the module, so this is the same integer other
      // layouts use for hangup_iv. The search, however, covers only this root's tree.
      id = R.id.hangup_iv;
      ImageView hangupIv = rootView.findViewById(id);
      if (hangupIv == null) {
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
      if (voiceTypeFl == null) {
        break missingId;
      }

      // Reached only if all sixteen lookups succeed. The cast requires the root to be a
      // FrameLayout.
      return new MainFragmentBinocularLiveCtrl4LandLayoutX35Binding((FrameLayout) rootView, callIv,
          callNormalLl, callingFl, changeVoiceIv, displayFunctionControlTopRv, hangupIv, jokerIv,
          jokerWaveIv, messageIv, originalIv, originalWaveIv, titleBackFl, titleBackIv, uncleIv,
          uncleWaveIv, voiceTypeFl);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
