/*
 * Wraps common_date_dialog_alert_layout: inflate creates the tree and passes it to bind, which
 * finds a button row, cancel and confirm buttons, a title text and a JARecyclerView by id and
 * stores them with the LinearLayout root. Each lookup must succeed; the first missing id stops
 * bind with a NullPointerException that carries its resource name.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class CommonDateDialogAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogBottomBtnLl;

  @NonNull
  public final Button dialogCancelBtn;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final TextView dialogTitleTv;

  /**
   * Typed as JARecyclerView, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final JARecyclerView personAlarmDateSelectedRv;

  private CommonDateDialogAlertLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogBottomBtnLl, @NonNull Button dialogCancelBtn,
      @NonNull Button dialogConfirmBtn, @NonNull TextView dialogTitleTv,
      @NonNull JARecyclerView personAlarmDateSelectedRv) {
    this.rootView = rootView;
    this.dialogBottomBtnLl = dialogBottomBtnLl;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogTitleTv = dialogTitleTv;
    this.personAlarmDateSelectedRv = personAlarmDateSelectedRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDateDialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDateDialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not the parent; the parent only
    // informs layout params.
    View root = inflater.inflate(R.layout.common_date_dialog_alert_layout, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDateDialogAlertLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups in fixed order; on the first null the break leaves id naming that view, e.g. a
    // missing dialog_title_tv is reported even if person_alarm_date_selected_rv is also absent.
    missingId: {
      id = R.id.dialog_bottom_btn_ll;
      LinearLayout dialogBottomBtnLl = rootView.findViewById(id);
      if (dialogBottomBtnLl == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_btn;
      // If dialog_cancel_btn is on a view that is not a Button, the typed assignment throws
      // ClassCastException instead of yielding null.
      Button dialogCancelBtn = rootView.findViewById(id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      Button dialogConfirmBtn = rootView.findViewById(id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.person_alarm_date_selected_rv;
      JARecyclerView personAlarmDateSelectedRv = rootView.findViewById(id);
      if (personAlarmDateSelectedRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new CommonDateDialogAlertLayoutBinding((LinearLayout) rootView, dialogBottomBtnLl,
          dialogCancelBtn, dialogConfirmBtn, dialogTitleTv, personAlarmDateSelectedRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
