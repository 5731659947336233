/*
 * Binds the views of the dialog_audio_answer layout to typed final fields, so callers reach them
 * without their own lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind finds the twelve child views by id, in a fixed order, and creates the instance only
 * if every one is found. Otherwise it throws, naming the first id it could not find. The instance
 * holds nothing beyond these references, and getRoot exposes the ConstraintLayout at the top of
 * the tree.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.CirclePercentView;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public final class DialogAudioAnswerBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollTextView cancelTv;

  @NonNull
  public final ScrollTextView confirmTv;

  @NonNull
  public final AppCompatTextView customAudioTv;

  /**
   * 录音按钮
   */
  @NonNull
  public final AppCompatImageButton micIb;

  @NonNull
  public final CirclePercentView progressCpv;

  @NonNull
  public final AppCompatTextView promptTv;

  @NonNull
  public final AppCompatImageView recordEditIv;

  @NonNull
  public final LinearLayoutCompat recordLl;

  @NonNull
  public final AppCompatImageButton recordStatusIb;

  @NonNull
  public final AppCompatTextView recordStatusTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView resetRecordTv;

  private DialogAudioAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollTextView cancelTv, @NonNull ScrollTextView confirmTv,
      @NonNull AppCompatTextView customAudioTv, @NonNull AppCompatImageButton micIb,
      @NonNull CirclePercentView progressCpv, @NonNull AppCompatTextView promptTv,
      @NonNull AppCompatImageView recordEditIv, @NonNull LinearLayoutCompat recordLl,
      @NonNull AppCompatImageButton recordStatusIb, @NonNull AppCompatTextView recordStatusTv,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView resetRecordTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.customAudioTv = customAudioTv;
    this.micIb = micIb;
    this.progressCpv = progressCpv;
    this.promptTv = promptTv;
    this.recordEditIv = recordEditIv;
    this.recordLl = recordLl;
    this.recordStatusIb = recordStatusIb;
    this.recordStatusTv = recordStatusTv;
    this.recyclerView = recyclerView;
    this.resetRecordTv = resetRecordTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root element have no container to build
   * LayoutParams from and are dropped.
   */
  @NonNull
  public static DialogAudioAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater even when attachToParent is false, so it still supplies
   * LayoutParams for the root. It must be non-null when attachToParent is true, because addView is
   * then called on it.
   */
  @NonNull
  public static DialogAudioAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_audio_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants. Assigning the result to a local of the
   * field's type adds an implicit cast, so a view with a matching id but the wrong class throws
   * ClassCastException instead.
   */
  @NonNull
  public static DialogAudioAnswerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the last id
    // tried. For example, if confirm_tv and mic_ib are both absent, the break after confirm_tv
    // fires first, so only confirm_tv is named.
    missingId: {
      id = R.id.cancel_tv;
      ScrollTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      ScrollTextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.custom_audio_tv;
      AppCompatTextView customAudioTv = rootView.findViewById(id);
      if (customAudioTv == null) {
        break missingId;
      }

      id = R.id.mic_ib;
      AppCompatImageButton micIb = rootView.findViewById(id);
      if (micIb == null) {
        break missingId;
      }

      id = R.id.progress_cpv;
      CirclePercentView progressCpv = rootView.findViewById(id);
      if (progressCpv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      AppCompatTextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.record_edit_iv;
      AppCompatImageView recordEditIv = rootView.findViewById(id);
      if (recordEditIv == null) {
        break missingId;
      }

      id = R.id.record_ll;
      LinearLayoutCompat recordLl = rootView.findViewById(id);
      if (recordLl == null) {
        break missingId;
      }

      id = R.id.record_status_ib;
      AppCompatImageButton recordStatusIb = rootView.findViewById(id);
      if (recordStatusIb == null) {
        break missingId;
      }

      id = R.id.record_status_tv;
      AppCompatTextView recordStatusTv = rootView.findViewById(id);
      if (recordStatusTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reset_record_tv;
      AppCompatTextView resetRecordTv = rootView.findViewById(id);
      if (resetRecordTv == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed, so a root that is not a
      // ConstraintLayout fails here even though every child was found.
      return new DialogAudioAnswerBinding((ConstraintLayout) rootView, cancelTv, confirmTv,
          customAudioTv, micIb, progressCpv, promptTv, recordEditIv, recordLl, recordStatusIb,
          recordStatusTv, recyclerView, resetRecordTv);
    }
    // Converts the numeric id into its full "package:type/entry" name, so the message reads as
    // something like ":id/cancel_tv" rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
