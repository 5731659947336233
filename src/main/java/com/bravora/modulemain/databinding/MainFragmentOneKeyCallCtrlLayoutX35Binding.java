/*
 * Binds the main_fragment_one_key_call_ctrl_layout_x35 layout to typed fields for a call-control
 * panel. These are answer and hang-up groups, each with an icon, container and label, plus calling
 * indicators, a preview text, and talk-state icons, tips and a hand-up frame. inflate turns the
 * layout into views and hands the root to bind. bind resolves all thirteen children by id in the
 * fixed order of its checks and builds the binding only when every one is found. The first absent
 * id in that order ends the lookup and is reported in a NullPointerException, so no binding is
 * ever returned with some fields unset.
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

public final class MainFragmentOneKeyCallCtrlLayoutX35Binding implements ViewBinding {
  /**
   * The root LinearLayout, returned by getRoot(); it is the view passed to bind, cast to its type,
   * and not one of the thirteen looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView, so the answer_iv element must be that class or a subclass. The
   * generic findViewById result is cast on assignment, and a mismatched type fails with
   * ClassCastException in bind.
   */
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
  public final FrameLayout talkHandUpFl;

  @NonNull
  public final AppCompatImageView talkIngIv;

  @NonNull
  public final TextView talkTipsTv;

  @NonNull
  public final ImageView talkWaveIv;

  private MainFragmentOneKeyCallCtrlLayoutX35Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView answerIv, @NonNull LinearLayout answerLl,
      @NonNull TextView answerTv, @NonNull ImageView callingIv, @NonNull TextView callingTv,
      @NonNull TextView goPreviewTv, @NonNull AppCompatImageView hangupIv,
      @NonNull LinearLayout hangupLl, @NonNull TextView hangupTv,
      @NonNull FrameLayout talkHandUpFl, @NonNull AppCompatImageView talkIngIv,
      @NonNull TextView talkTipsTv, @NonNull ImageView talkWaveIv) {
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
  public static MainFragmentOneKeyCallCtrlLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentOneKeyCallCtrlLayoutX35Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, and parent is used only for layout params.
    // attachToParent true then relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.main_fragment_one_key_call_ctrl_layout_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentOneKeyCallCtrlLayoutX35Binding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being sought, and a null result breaks out with it
    // unchanged. For example, if answer_iv, answer_ll and answer_tv exist but calling_iv does not,
    // id stays at calling_iv and the other nine lookups never run.
    missingId: {
      id = R.id.answer_iv;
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

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown after all thirteen lookups have passed.
      return new MainFragmentOneKeyCallCtrlLayoutX35Binding((LinearLayout) rootView, answerIv,
          answerLl, answerTv, callingIv, callingTv, goPreviewTv, hangupIv, hangupLl, hangupTv,
          talkHandUpFl, talkIngIv, talkTipsTv, talkWaveIv);
    }
    // The name is resolved only on the failure path, so the message shows the readable id name
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
