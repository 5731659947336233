/*
 * Gives typed, non-null access to the views of main_dialog_voice_setting_layout. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up eight child views by id
 * and passes them with the root to the private constructor. A binding therefore exists only when
 * every listed view is present. The Chronometer, EditText, three FrameLayouts and three TextViews
 * are exposed as public final fields, so callers change those views directly rather than through
 * methods.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogVoiceSettingLayoutBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind casts the given view to
   * LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer dialogChronometerTv;

  @NonNull
  public final FrameLayout dialogVoiceBackFl;

  @NonNull
  public final FrameLayout dialogVoiceDeleteContentFl;

  @NonNull
  public final EditText dialogVoiceEdit;

  @NonNull
  public final TextView dialogVoiceLeftTv;

  @NonNull
  public final FrameLayout dialogVoiceRecordFl;

  @NonNull
  public final TextView dialogVoiceRightTv;

  @NonNull
  public final TextView dialogVoiceTitleTv;

  /**
   * Private, so only bind creates instances, and it does so after every lookup has returned a
   * view. None of these arguments can therefore be null.
   */
  private MainDialogVoiceSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer dialogChronometerTv, @NonNull FrameLayout dialogVoiceBackFl,
      @NonNull FrameLayout dialogVoiceDeleteContentFl, @NonNull EditText dialogVoiceEdit,
      @NonNull TextView dialogVoiceLeftTv, @NonNull FrameLayout dialogVoiceRecordFl,
      @NonNull TextView dialogVoiceRightTv, @NonNull TextView dialogVoiceTitleTv) {
    this.rootView = rootView;
    this.dialogChronometerTv = dialogChronometerTv;
    this.dialogVoiceBackFl = dialogVoiceBackFl;
    this.dialogVoiceDeleteContentFl = dialogVoiceDeleteContentFl;
    this.dialogVoiceEdit = dialogVoiceEdit;
    this.dialogVoiceLeftTv = dialogVoiceLeftTv;
    this.dialogVoiceRecordFl = dialogVoiceRecordFl;
    this.dialogVoiceRightTv = dialogVoiceRightTv;
    this.dialogVoiceTitleTv = dialogVoiceTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogVoiceSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has nothing to build LayoutParams from and the root's
    // layout_ attributes are dropped. The caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogVoiceSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent here only supplies LayoutParams and
    // inflate returns the layout's own root rather than the parent. The explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.main_dialog_voice_setting_layout, parent, false);
    // Attaching calls addView on parent, so a caller that passes true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogVoiceSettingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor while id still
    // holds the failing id. For example, if dialog_voice_edit is absent, the first three lookups
    // succeed and id stays R.id.dialog_voice_edit, which the throw below reports.
    missingId: {
      id = R.id.dialog_chronometer_tv;
      Chronometer dialogChronometerTv = rootView.findViewById(id);
      if (dialogChronometerTv == null) {
        break missingId;
      }

      id = R.id.dialog_voice_back_fl;
      FrameLayout dialogVoiceBackFl = rootView.findViewById(id);
      if (dialogVoiceBackFl == null) {
        break missingId;
      }

      id = R.id.dialog_voice_delete_content_fl;
      FrameLayout dialogVoiceDeleteContentFl = rootView.findViewById(id);
      if (dialogVoiceDeleteContentFl == null) {
        break missingId;
      }

      id = R.id.dialog_voice_edit;
      EditText dialogVoiceEdit = rootView.findViewById(id);
      if (dialogVoiceEdit == null) {
        break missingId;
      }

      id = R.id.dialog_voice_left_tv;
      TextView dialogVoiceLeftTv = rootView.findViewById(id);
      if (dialogVoiceLeftTv == null) {
        break missingId;
      }

      id = R.id.dialog_voice_record_fl;
      FrameLayout dialogVoiceRecordFl = rootView.findViewById(id);
      if (dialogVoiceRecordFl == null) {
        break missingId;
      }

      id = R.id.dialog_voice_right_tv;
      TextView dialogVoiceRightTv = rootView.findViewById(id);
      if (dialogVoiceRightTv == null) {
        break missingId;
      }

      id = R.id.dialog_voice_title_tv;
      TextView dialogVoiceTitleTv = rootView.findViewById(id);
      if (dialogVoiceTitleTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new MainDialogVoiceSettingLayoutBinding((LinearLayout) rootView, dialogChronometerTv,
          dialogVoiceBackFl, dialogVoiceDeleteContentFl, dialogVoiceEdit, dialogVoiceLeftTv,
          dialogVoiceRecordFl, dialogVoiceRightTv, dialogVoiceTitleTv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
