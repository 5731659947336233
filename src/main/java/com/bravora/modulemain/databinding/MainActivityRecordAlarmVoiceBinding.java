/*
 * Binds two Buttons, three TextViews, an ImageView, a RelativeLayout and a FrameLayout under a
 * LinearLayout root. inflate creates the tree and passes its root to bind, which finds the eight
 * child views by id in a fixed order. The private constructor only stores them, so a binding
 * exists only when all eight were found, and each public field holds a non-null view.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainActivityRecordAlarmVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final TextView recordDurationTv;

  @NonNull
  public final ImageView recordIv;

  @NonNull
  public final TextView recordTipTv;

  /**
   * selectLocalAudioRl and selectLocalAudioTv are distinct views with distinct ids, and bind finds
   * the RelativeLayout first.
   */
  @NonNull
  public final RelativeLayout selectLocalAudioRl;

  @NonNull
  public final TextView selectLocalAudioTv;

  @NonNull
  public final FrameLayout voiceRecordFl;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null.
   */
  private MainActivityRecordAlarmVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull Button doneBtn, @NonNull Button playBtn, @NonNull TextView recordDurationTv,
      @NonNull ImageView recordIv, @NonNull TextView recordTipTv,
      @NonNull RelativeLayout selectLocalAudioRl, @NonNull TextView selectLocalAudioTv,
      @NonNull FrameLayout voiceRecordFl) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.playBtn = playBtn;
    this.recordDurationTv = recordDurationTv;
    this.recordIv = recordIv;
    this.recordTipTv = recordTipTv;
    this.selectLocalAudioRl = selectLocalAudioRl;
    this.selectLocalAudioTv = selectLocalAudioTv;
    this.voiceRecordFl = voiceRecordFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityRecordAlarmVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityRecordAlarmVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards lets the parent supply
    // layout params either way, while attaching stays under attachToParent. A true flag with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.main_activity_record_alarm_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityRecordAlarmVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order from done_btn to voice_record_fl. On the first null, break leaves the
    // block with id set to that view. For example, a layout that lacks record_iv stops after three
    // successful lookups, with id equal to R.id.record_iv.
    missingId: {
      id = R.id.done_btn;
      Button doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.play_btn;
      Button playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.record_duration_tv;
      TextView recordDurationTv = rootView.findViewById(id);
      if (recordDurationTv == null) {
        break missingId;
      }

      id = R.id.record_iv;
      ImageView recordIv = rootView.findViewById(id);
      if (recordIv == null) {
        break missingId;
      }

      id = R.id.record_tip_tv;
      TextView recordTipTv = rootView.findViewById(id);
      if (recordTipTv == null) {
        break missingId;
      }

      id = R.id.select_local_audio_rl;
      RelativeLayout selectLocalAudioRl = rootView.findViewById(id);
      if (selectLocalAudioRl == null) {
        break missingId;
      }

      id = R.id.select_local_audio_tv;
      TextView selectLocalAudioTv = rootView.findViewById(id);
      if (selectLocalAudioTv == null) {
        break missingId;
      }

      id = R.id.voice_record_fl;
      FrameLayout voiceRecordFl = rootView.findViewById(id);
      if (voiceRecordFl == null) {
        break missingId;
      }

      return new MainActivityRecordAlarmVoiceBinding((LinearLayout) rootView, doneBtn, playBtn,
          recordDurationTv, recordIv, recordTipTv, selectLocalAudioRl, selectLocalAudioTv,
          voiceRecordFl);
    }
    // The resource name replaces the raw integer id in the message, so the missing view can be
    // found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
