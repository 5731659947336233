/*
 * Binds the dialog_alert_message_time_filter layout, a LinearLayout root holding an included date
 * layout, a FrameLayout, and cancel, confirm and time text views. bind finds each child by id,
 * wraps the included view in its own IncludeDateWeekLayoutBinding, and passes everything to the
 * private constructor. A missing child ends in a NullPointerException naming its id.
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

public final class DialogAlertMessageTimeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposes the included layout as a nested binding rather than as a View.
   */
  @NonNull
  public final IncludeDateWeekLayoutBinding commonDate;

  @NonNull
  public final FrameLayout timeFl;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTime;

  private DialogAlertMessageTimeFilterBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDateWeekLayoutBinding commonDate, @NonNull FrameLayout timeFl,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.commonDate = commonDate;
    this.timeFl = timeFl;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertMessageTimeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertMessageTimeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_alert_message_time_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertMessageTimeFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_date;
      View commonDate = rootView.findViewById(id);
      if (commonDate == null) {
        break missingId;
      }
      // The nested bind runs on the included root before the remaining lookups, so anything it
      // throws surfaces before time_fl, tv_cancel, tv_confirm or tv_time is checked.
      IncludeDateWeekLayoutBinding binding_commonDate = IncludeDateWeekLayoutBinding.bind(commonDate);

      id = R.id.time_fl;
      FrameLayout timeFl = rootView.findViewById(id);
      if (timeFl == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after the include and all four other views were found; the cast needs the
      // root to be a LinearLayout.
      return new DialogAlertMessageTimeFilterBinding((LinearLayout) rootView, binding_commonDate,
          timeFl, tvCancel, tvConfirm, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
