/*
 * Gives typed, non-null access to the views of main_dialog_x35_time_picker: three WheelView
 * widgets, two split labels, a title and two text views for cancel and confirm. The inflate
 * overloads build the tree and pass its root to bind. bind checks each of the eight child ids in
 * order and builds the binding only when all are present. The views are exposed as public final
 * fields for callers to configure.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.bravora.modulemain.R;

public final class MainDialogX35TimePickerBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind's cast requires the layout root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final WheelView wheelView1;

  @NonNull
  public final WheelView wheelView2;

  @NonNull
  public final WheelView wheelView3;

  /**
   * Private, so instances exist only through bind, after all eight lookups have returned views.
   */
  private MainDialogX35TimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvSplit1, @NonNull TextView tvSplit2, @NonNull WheelView wheelView1,
      @NonNull WheelView wheelView2, @NonNull WheelView wheelView3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSplit1 = tvSplit1;
    this.tvSplit2 = tvSplit2;
    this.wheelView1 = wheelView1;
    this.wheelView2 = wheelView2;
    this.wheelView3 = wheelView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogX35TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes give no LayoutParams and attaching
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogX35TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself; the addView below attaches
    // it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_x35_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogX35TimePickerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A missing view breaks out with id still set to its id. For example, if wheelView_2 is
    // absent, six lookups succeed and id stays R.id.wheelView_2.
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

      id = R.id.wheelView_1;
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

      // Reached only when every lookup found a view. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new MainDialogX35TimePickerBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          tvDialogTitle, tvSplit1, tvSplit2, wheelView1, wheelView2, wheelView3);
    }
    // Converts the numeric id to its package:type/name form so the error message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
