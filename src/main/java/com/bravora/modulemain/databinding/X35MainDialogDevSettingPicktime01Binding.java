/*
 * Inflates or wraps the layout of a time-range picker dialog and exposes its views as typed
 * fields. The views are a title, all-day, cancel and confirm labels, start and end minute labels,
 * a "to" label, and four WheelViews for the start and end hours and minutes. Both inflate methods
 * pass the new root to bind. bind looks up each view by id and either builds the binding or throws
 * an error naming the first id it could not find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.bravora.modulemain.R;

public final class X35MainDialogDevSettingPicktime01Binding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvAllDay;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvEndMinute;

  @NonNull
  public final AppCompatTextView tvStartMinute;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTo;

  @NonNull
  public final WheelView wheelHourEnd;

  @NonNull
  public final WheelView wheelHourStart;

  @NonNull
  public final WheelView wheelMinuteEnd;

  @NonNull
  public final WheelView wheelMinuteStart;

  /**
   * The constructor is private, so instances come only from bind after all eleven views are found.
   */
  private X35MainDialogDevSettingPicktime01Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvAllDay, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvEndMinute,
      @NonNull AppCompatTextView tvStartMinute, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTo, @NonNull WheelView wheelHourEnd,
      @NonNull WheelView wheelHourStart, @NonNull WheelView wheelMinuteEnd,
      @NonNull WheelView wheelMinuteStart) {
    this.rootView = rootView;
    this.tvAllDay = tvAllDay;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEndMinute = tvEndMinute;
    this.tvStartMinute = tvStartMinute;
    this.tvTitle = tvTitle;
    this.tvTo = tvTo;
    this.wheelHourEnd = wheelHourEnd;
    this.wheelHourStart = wheelHourStart;
    this.wheelMinuteEnd = wheelMinuteEnd;
    this.wheelMinuteStart = wheelMinuteStart;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainDialogDevSettingPicktime01Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainDialogDevSettingPicktime01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; it is added afterwards only when attachToParent
    // is true. In that case parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.x35_main_dialog_dev_setting_picktime_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every view again, so a layout missing any of them fails here too.
    return bind(root);
  }

  @NonNull
  public static X35MainDialogDevSettingPicktime01Binding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the labeled block is left at the first missing one, with id
    // still holding that view's id. For example, if wheel_hour_end is absent, the seven checks
    // before it pass, the break fires there, and the exception names wheel_hour_end.
    missingId: {
      id = R.id.tv_all_day;
      AppCompatTextView tvAllDay = rootView.findViewById(id);
      if (tvAllDay == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_end_minute;
      AppCompatTextView tvEndMinute = rootView.findViewById(id);
      if (tvEndMinute == null) {
        break missingId;
      }

      id = R.id.tv_start_minute;
      AppCompatTextView tvStartMinute = rootView.findViewById(id);
      if (tvStartMinute == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to;
      AppCompatTextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.wheel_hour_end;
      WheelView wheelHourEnd = rootView.findViewById(id);
      if (wheelHourEnd == null) {
        break missingId;
      }

      id = R.id.wheel_hour_start;
      WheelView wheelHourStart = rootView.findViewById(id);
      if (wheelHourStart == null) {
        break missingId;
      }

      id = R.id.wheel_minute_end;
      WheelView wheelMinuteEnd = rootView.findViewById(id);
      if (wheelMinuteEnd == null) {
        break missingId;
      }

      id = R.id.wheel_minute_start;
      WheelView wheelMinuteStart = rootView.findViewById(id);
      if (wheelMinuteStart == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, otherwise this cast throws ClassCastException.
      return new X35MainDialogDevSettingPicktime01Binding((LinearLayoutCompat) rootView, tvAllDay,
          tvCancel, tvConfirm, tvEndMinute, tvStartMinute, tvTitle, tvTo, wheelHourEnd,
          wheelHourStart, wheelMinuteEnd, wheelMinuteStart);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
