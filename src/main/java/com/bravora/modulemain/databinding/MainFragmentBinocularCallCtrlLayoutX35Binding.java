/*
 * Wraps the call-control layout R.layout.main_fragment_binocular_call_ctrl_layout_x35, whose root
 * is a LinearLayout, and keeps typed non-null references to its sixteen child views so callers
 * need no lookups of their own. Either inflate overload builds the view tree and passes it to
 * bind. bind resolves every child by ID and only then calls the private constructor. A finished
 * instance is therefore always complete. If the layout lacks any of the IDs, bind throws a
 * NullPointerException naming the first absent ID, and no partial object is returned.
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
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainFragmentBinocularCallCtrlLayoutX35Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its LinearLayout type means bind's final cast
   * requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView answerIv;

  @NonNull
  public final LinearLayout answerLl;

  @NonNull
  public final TextView answerTv;

  @NonNull
  public final ImageView callingIv;

  @NonNull
  public final TextView callingTv;

  @NonNull
  public final TextView goPreviewTv;

  @NonNull
  public final AppCompatImageView hangupIv;

  @NonNull
  public final LinearLayout hangupLl;

  @NonNull
  public final TextView hangupTv;

  @NonNull
  public final AppCompatImageView messageIv;

  @NonNull
  public final LinearLayout messageLl;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final FrameLayout talkHandUpFl;

  @NonNull
  public final AppCompatImageView talkIngIv;

  @NonNull
  public final TextView talkTipsTv;

  @NonNull
  public final ImageView talkWaveIv;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling this.
   */
  private MainFragmentBinocularCallCtrlLayoutX35Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView answerIv, @NonNull LinearLayout answerLl,
      @NonNull TextView answerTv, @NonNull ImageView callingIv, @NonNull TextView callingTv,
      @NonNull TextView goPreviewTv, @NonNull AppCompatImageView hangupIv,
      @NonNull LinearLayout hangupLl, @NonNull TextView hangupTv,
      @NonNull AppCompatImageView messageIv, @NonNull LinearLayout messageLl,
      @NonNull TextView messageTv, @NonNull FrameLayout talkHandUpFl,
      @NonNull AppCompatImageView talkIngIv, @NonNull TextView talkTipsTv,
      @NonNull ImageView talkWaveIv) {
    this.rootView = rootView;
    this.answerIv = answerIv;
    this.answerLl = answerLl;
    this.answerTv = answerTv;
    this.callingIv = callingIv;
    this.callingTv = callingTv;
    this.goPreviewTv = goPreviewTv;
    this.hangupIv = hangupIv;
    this.hangupLl = hangupLl;
    this.hangupTv = hangupTv;
    this.messageIv = messageIv;
    this.messageLl = messageLl;
    this.messageTv = messageTv;
    this.talkHandUpFl = talkHandUpFl;
    this.talkIngIv = talkIngIv;
    this.talkTipsTv = talkTipsTv;
    this.talkWaveIv = talkWaveIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinocularCallCtrlLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinocularCallCtrlLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view, leaving attachment to the flag below.
    View root = inflater.inflate(R.layout.main_fragment_binocular_call_ctrl_layout_x35, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing ID throws while the root may already be
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinocularCallCtrlLayoutX35Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding exactly the ID that failed. For
    // example, if answer_iv and answer_ll are found but answer_tv is not, the third check breaks
    // past the return and the message names answer_tv, even if later IDs are missing too.
    missingId: {
      id = R.id.answer_iv;
      // findViewById searches rootView itself and its descendants. A view with this ID but an
      // unrelated class fails with ClassCastException at this assignment, not with the missing-ID
      // message.
      AppCompatImageView answerIv = rootView.findViewById(id);
      if (answerIv == null) {
        break missingId;
      }

      id = R.id.answer_ll;
      LinearLayout answerLl = rootView.findViewById(id);
      if (answerLl == null) {
        break missingId;
      }

      id = R.id.answer_tv;
      TextView answerTv = rootView.findViewById(id);
      if (answerTv == null) {
        break missingId;
      }

      id = R.id.calling_iv;
      ImageView callingIv = rootView.findViewById(id);
      if (callingIv == null) {
        break missingId;
      }

      id = R.id.calling_tv;
      TextView callingTv = rootView.findViewById(id);
      if (callingTv == null) {
        break missingId;
      }

      id = R.id.go_preview_tv;
      TextView goPreviewTv = rootView.findViewById(id);
      if (goPreviewTv == null) {
        break missingId;
      }

      id = R.id.hangup_iv;
      AppCompatImageView hangupIv = rootView.findViewById(id);
      if (hangupIv == null) {
        break missingId;
      }

      id = R.id.hangup_ll;
      LinearLayout hangupLl = rootView.findViewById(id);
      if (hangupLl == null) {
        break missingId;
      }

      id = R.id.hangup_tv;
      TextView hangupTv = rootView.findViewById(id);
      if (hangupTv == null) {
        break missingId;
      }

      id = R.id.message_iv;
      AppCompatImageView messageIv = rootView.findViewById(id);
      if (messageIv == null) {
        break missingId;
      }

      id = R.id.message_ll;
      LinearLayout messageLl = rootView.findViewById(id);
      if (messageLl == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.talk_hand_up_fl;
      FrameLayout talkHandUpFl = rootView.findViewById(id);
      if (talkHandUpFl == null) {
        break missingId;
      }

      id = R.id.talk_ing_iv;
      AppCompatImageView talkIngIv = rootView.findViewById(id);
      if (talkIngIv == null) {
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

      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new MainFragmentBinocularCallCtrlLayoutX35Binding((LinearLayout) rootView, answerIv,
          answerLl, answerTv, callingIv, callingTv, goPreviewTv, hangupIv, hangupLl, hangupTv,
          messageIv, messageLl, messageTv, talkHandUpFl, talkIngIv, talkTipsTv, talkWaveIv);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
