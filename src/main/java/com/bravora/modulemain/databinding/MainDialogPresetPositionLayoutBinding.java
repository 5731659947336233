/*
 * Gives typed access to the seven required views of the preset-position dialog layout, whose root
 * is a LinearLayout. Both inflate overloads build the view tree from that layout and pass it to
 * bind. bind finds each view by ID in a fixed order and either returns a binding with every field
 * set or throws, naming the first ID it could not find. The fields are final, so a binding keeps
 * pointing at the same views for its lifetime.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogPresetPositionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dialogCancelFl;

  @NonNull
  public final EditText dialogControlEdit;

  @NonNull
  public final TextView dialogControlTv;

  @NonNull
  public final Button dialogLeftBtn;

  @NonNull
  public final Button dialogMiddleBtn;

  @NonNull
  public final Button dialogRightBtn;

  @NonNull
  public final TextView dialogTitleTv;

  private MainDialogPresetPositionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dialogCancelFl, @NonNull EditText dialogControlEdit,
      @NonNull TextView dialogControlTv, @NonNull Button dialogLeftBtn,
      @NonNull Button dialogMiddleBtn, @NonNull Button dialogRightBtn,
      @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogCancelFl = dialogCancelFl;
    this.dialogControlEdit = dialogControlEdit;
    this.dialogControlTv = dialogControlTv;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogMiddleBtn = dialogMiddleBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogPresetPositionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogPresetPositionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // left to the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_preset_position_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogPresetPositionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the missing
    // view. If dialog_control_tv were absent, the first two lookups would succeed and the error
    // would report dialog_control_tv.
    missingId: {
      id = R.id.dialog_cancel_fl;
      FrameLayout dialogCancelFl = rootView.findViewById(id);
      if (dialogCancelFl == null) {
        break missingId;
      }

      id = R.id.dialog_control_edit;
      EditText dialogControlEdit = rootView.findViewById(id);
      if (dialogControlEdit == null) {
        break missingId;
      }

      id = R.id.dialog_control_tv;
      TextView dialogControlTv = rootView.findViewById(id);
      if (dialogControlTv == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      Button dialogLeftBtn = rootView.findViewById(id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_middle_btn;
      Button dialogMiddleBtn = rootView.findViewById(id);
      if (dialogMiddleBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      Button dialogRightBtn = rootView.findViewById(id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      return new MainDialogPresetPositionLayoutBinding((LinearLayout) rootView, dialogCancelFl,
          dialogControlEdit, dialogControlTv, dialogLeftBtn, dialogMiddleBtn, dialogRightBtn,
          dialogTitleTv);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
