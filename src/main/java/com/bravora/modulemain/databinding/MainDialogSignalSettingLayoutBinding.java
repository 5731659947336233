/*
 * Holds typed references to the views of the main_dialog_signal_setting_layout resource under a
 * LinearLayout root: six text views, a nested LinearLayout, a FrameLayout and one plain View. The
 * inflate overloads build the tree and hand it to bind, which can also be used on a tree inflated
 * elsewhere. bind searches the nine child IDs in a fixed order and builds the holder only if all
 * are found. Otherwise it throws, naming the first one absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogSignalSettingLayoutBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBottomTv;

  @NonNull
  public final TextView dialogContentFirstTv;

  @NonNull
  public final LinearLayout dialogContentLl;

  @NonNull
  public final TextView dialogContentSecondTv;

  @NonNull
  public final TextView dialogContentThirdTv;

  @NonNull
  public final TextView dialogMiddleTv;

  /**
   * Looked up without a cast, so a view of any type with this ID is accepted.
   */
  @NonNull
  public final View dialogTitleLine;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final FrameLayout dialogVoiceBackFl;

  private MainDialogSignalSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBottomTv, @NonNull TextView dialogContentFirstTv,
      @NonNull LinearLayout dialogContentLl, @NonNull TextView dialogContentSecondTv,
      @NonNull TextView dialogContentThirdTv, @NonNull TextView dialogMiddleTv,
      @NonNull View dialogTitleLine, @NonNull TextView dialogTitleTv,
      @NonNull FrameLayout dialogVoiceBackFl) {
    this.rootView = rootView;
    this.dialogBottomTv = dialogBottomTv;
    this.dialogContentFirstTv = dialogContentFirstTv;
    this.dialogContentLl = dialogContentLl;
    this.dialogContentSecondTv = dialogContentSecondTv;
    this.dialogContentThirdTv = dialogContentThirdTv;
    this.dialogMiddleTv = dialogMiddleTv;
    this.dialogTitleLine = dialogTitleLine;
    this.dialogTitleTv = dialogTitleTv;
    this.dialogVoiceBackFl = dialogVoiceBackFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogSignalSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogSignalSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters, and attaching is left to addView below. A true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.main_dialog_signal_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogSignalSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the whole tree under rootView, so these views may sit at any depth.
    // Each step stores its ID in id first, so leaving the block early keeps the ID of the failed
    // lookup. For example, if only dialog_voice_back_fl is absent, eight lookups succeed, the
    // ninth returns null, and that ID is reported.
    missingId: {
      id = R.id.dialog_bottom_tv;
      TextView dialogBottomTv = (TextView) rootView.findViewById(id);
      if (dialogBottomTv == null) {
        break missingId;
      }

      id = R.id.dialog_content_first_tv;
      TextView dialogContentFirstTv = (TextView) rootView.findViewById(id);
      if (dialogContentFirstTv == null) {
        break missingId;
      }

      id = R.id.dialog_content_ll;
      LinearLayout dialogContentLl = (LinearLayout) rootView.findViewById(id);
      if (dialogContentLl == null) {
        break missingId;
      }

      id = R.id.dialog_content_second_tv;
      TextView dialogContentSecondTv = (TextView) rootView.findViewById(id);
      if (dialogContentSecondTv == null) {
        break missingId;
      }

      id = R.id.dialog_content_third_tv;
      TextView dialogContentThirdTv = (TextView) rootView.findViewById(id);
      if (dialogContentThirdTv == null) {
        break missingId;
      }

      id = R.id.dialog_middle_tv;
      TextView dialogMiddleTv = (TextView) rootView.findViewById(id);
      if (dialogMiddleTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_line;
      View dialogTitleLine = rootView.findViewById(id);
      if (dialogTitleLine == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = (TextView) rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.dialog_voice_back_fl;
      // A view with this ID whose type is not FrameLayout or a subclass makes the cast throw
      // ClassCastException instead of the missing-view exception.
      FrameLayout dialogVoiceBackFl = (FrameLayout) rootView.findViewById(id);
      if (dialogVoiceBackFl == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must itself be a LinearLayout for
      // this cast to pass.
      return new MainDialogSignalSettingLayoutBinding((LinearLayout) rootView, dialogBottomTv,
          dialogContentFirstTv, dialogContentLl, dialogContentSecondTv, dialogContentThirdTv,
          dialogMiddleTv, dialogTitleLine, dialogTitleTv, dialogVoiceBackFl);
    }
    // getResourceName gives the ID's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
