/*
 * Binds the main_dialog_ja_time_picker layout, whose root is a ConstraintLayout, to eleven typed
 * children. These are cancel and confirm TextViews, a title, two splitter TextViews, three plain
 * Views and three WheelViews from the contrarywind wheel library. Both inflate methods create the
 * view unattached and then call bind. bind checks the ids in declaration order and throws naming
 * the first one absent, so every field of a built instance is non-null.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.bravora.modulemain.R;

public final class MainDialogJaTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView, so any TextView subclass under btn_cancel passes, not only a Button.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSplit1;

  @NonNull
  public final TextView tvSplit2;

  /**
   * Typed as plain View, so any widget with the view_01 id is accepted; only its presence is
   * checked.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  @NonNull
  public final WheelView wheelView1;

  @NonNull
  public final WheelView wheelView2;

  @NonNull
  public final WheelView wheelView3;

  /**
   * Private, so every instance comes from bind with all eleven references resolved.
   */
  private MainDialogJaTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvSplit1, @NonNull TextView tvSplit2, @NonNull View view01,
      @NonNull View view02, @NonNull View view03, @NonNull WheelView wheelView1,
      @NonNull WheelView wheelView2, @NonNull WheelView wheelView3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSplit1 = tvSplit1;
    this.tvSplit2 = tvSplit2;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
    this.wheelView1 = wheelView1;
    this.wheelView2 = wheelView2;
    this.wheelView3 = wheelView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogJaTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout_ attributes get no container to
    // turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogJaTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the addView call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.main_dialog_ja_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogJaTimePickerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_split_1;
      TextView tvSplit1 = rootView.findViewById(id);
      if (tvSplit1 == null) {
        break missingId;
      }

      id = R.id.tv_split_2;
      TextView tvSplit2 = rootView.findViewById(id);
      if (tvSplit2 == null) {
        break missingId;
      }

      id = R.id.view_01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view_02;
      View view02 = rootView.findViewById(id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.view_03;
      View view03 = rootView.findViewById(id);
      if (view03 == null) {
        break missingId;
      }

      // These ids mix camel case and underscores, and bind looks them up exactly as spelled.
      id = R.id.wheelView_1;
      // The view must be a WheelView, or the cast from findViewById throws ClassCastException
      // before the null check.
      WheelView wheelView1 = rootView.findViewById(id);
      if (wheelView1 == null) {
        break missingId;
      }

      id = R.id.wheelView_2;
      WheelView wheelView2 = rootView.findViewById(id);
      if (wheelView2 == null) {
        break missingId;
      }

      id = R.id.wheelView_3;
      WheelView wheelView3 = rootView.findViewById(id);
      if (wheelView3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails even when all eleven children were
      // found.
      return new MainDialogJaTimePickerBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          tvDialogTitle, tvSplit1, tvSplit2, view01, view02, view03, wheelView1, wheelView2,
          wheelView3);
    }
    // For example, if the first ten lookups succeed and wheelView_3 is absent, id holds
    // wheelView_3, and the message ends in package:id/wheelView_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
