/*
 * Binds the replay-and-play-next layout, a root LinearLayout with two AppCompatTextView children,
 * to typed final fields. inflate builds the tree and hands it to bind. bind resolves play-next
 * first, then replay, and builds the holder only when both are found; otherwise it throws
 * NullPointerException naming the missing ID.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainLayoutDisplayFloatReplayAndPlayNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed AppCompatTextView, so the view with this ID must be that class or a
   * subclass; a plain TextView fails with ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView displayFloatPlayNextTv;

  @NonNull
  public final AppCompatTextView displayFloatReplayTv;

  private MainLayoutDisplayFloatReplayAndPlayNextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView displayFloatPlayNextTv,
      @NonNull AppCompatTextView displayFloatReplayTv) {
    this.rootView = rootView;
    this.displayFloatPlayNextTv = displayFloatPlayNextTv;
    this.displayFloatReplayTv = displayFloatReplayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root keeps its LinearLayout type because it is stored from the cast made in bind.
    return rootView;
  }

  @NonNull
  public static MainLayoutDisplayFloatReplayAndPlayNextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutDisplayFloatReplayAndPlayNextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so a null parent is fine only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.main_layout_display_float_replay_and_play_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutDisplayFloatReplayAndPlayNextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both IDs are absent, the exception names display_float_play_next_tv, because it is
      // checked first.
      id = R.id.display_float_play_next_tv;
      AppCompatTextView displayFloatPlayNextTv = rootView.findViewById(id);
      if (displayFloatPlayNextTv == null) {
        break missingId;
      }

      id = R.id.display_float_replay_tv;
      AppCompatTextView displayFloatReplayTv = rootView.findViewById(id);
      if (displayFloatReplayTv == null) {
        break missingId;
      }

      // The root cast happens only here, after both lookups, so missing children are reported
      // before a wrong root type throws ClassCastException.
      return new MainLayoutDisplayFloatReplayAndPlayNextBinding((LinearLayout) rootView,
          displayFloatPlayNextTv, displayFloatReplayTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
