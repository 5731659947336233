/*
 * Holds typed references to the views of the playback calendar popup layout, so callers reach them
 * without doing their own lookups. Instances come only from bind, which both inflate overloads
 * call after inflating R.layout.main_popup_playback_calendar_layout. bind checks thirteen child
 * ids in a fixed order and fails on the first one that is absent. The root must be a LinearLayout
 * because bind casts it, and every field is final, so a binding stays tied to the view tree it was
 * built from.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;

public final class MainPopupPlaybackCalendarLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the ViewBinding interface requires; it is the same
   * object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the CalendarView from the commonutils module, so the view declared as calendar_cv
   * must be that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CalendarView calendarCv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView nextMonthIv;

  @NonNull
  public final ImageView playTimeIv;

  @NonNull
  public final LinearLayout playTimeLl;

  @NonNull
  public final LinearLayout playTimeSelectLl;

  /**
   * Unlike the other text views, which are typed as TextView, this one is typed as
   * AppCompatTextView, so declaring it as a plain TextView in the layout would break the cast in
   * bind.
   */
  @NonNull
  public final AppCompatTextView playTimeTitleTv;

  @NonNull
  public final TextView playTimeTv;

  @NonNull
  public final ImageView previousMonthIv;

  @NonNull
  public final LinearLayout selectDetailTimeLl;

  @NonNull
  public final TextView todayTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so the only way to get an instance is bind, which passes views it has already checked
   * for null.
   */
  private MainPopupPlaybackCalendarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarCv, @NonNull TextView dateTv, @NonNull ImageView nextMonthIv,
      @NonNull ImageView playTimeIv, @NonNull LinearLayout playTimeLl,
      @NonNull LinearLayout playTimeSelectLl, @NonNull AppCompatTextView playTimeTitleTv,
      @NonNull TextView playTimeTv, @NonNull ImageView previousMonthIv,
      @NonNull LinearLayout selectDetailTimeLl, @NonNull TextView todayTv,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.calendarCv = calendarCv;
    this.dateTv = dateTv;
    this.nextMonthIv = nextMonthIv;
    this.playTimeIv = playTimeIv;
    this.playTimeLl = playTimeLl;
    this.playTimeSelectLl = playTimeSelectLl;
    this.playTimeTitleTv = playTimeTitleTv;
    this.playTimeTv = playTimeTv;
    this.previousMonthIv = previousMonthIv;
    this.selectDetailTimeLl = selectDetailTimeLl;
    this.todayTv = todayTv;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until the caller adds getRoot somewhere.
   */
  @NonNull
  public static MainPopupPlaybackCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPopupPlaybackCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout attributes produce matching
    // layout params; it is attached by hand afterwards. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.main_popup_playback_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses findViewById on rootView, which searches the root and its descendants, so
   * views nested at any depth are found.
   */
  @NonNull
  public static MainPopupPlaybackCalendarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block while id still holds the id just tried. For
    // example, if calendar_cv and date_tv are found but next_month_iv is not, id equals
    // R.id.next_month_iv at the break.
    missingId: {
      id = R.id.calendar_cv;
      CalendarView calendarCv = rootView.findViewById(id);
      if (calendarCv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.next_month_iv;
      ImageView nextMonthIv = rootView.findViewById(id);
      if (nextMonthIv == null) {
        break missingId;
      }

      id = R.id.play_time_iv;
      ImageView playTimeIv = rootView.findViewById(id);
      if (playTimeIv == null) {
        break missingId;
      }

      id = R.id.play_time_ll;
      LinearLayout playTimeLl = rootView.findViewById(id);
      if (playTimeLl == null) {
        break missingId;
      }

      id = R.id.play_time_select_ll;
      LinearLayout playTimeSelectLl = rootView.findViewById(id);
      if (playTimeSelectLl == null) {
        break missingId;
      }

      id = R.id.play_time_title_tv;
      AppCompatTextView playTimeTitleTv = rootView.findViewById(id);
      if (playTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.play_time_tv;
      TextView playTimeTv = rootView.findViewById(id);
      if (playTimeTv == null) {
        break missingId;
      }

      id = R.id.previous_month_iv;
      ImageView previousMonthIv = rootView.findViewById(id);
      if (previousMonthIv == null) {
        break missingId;
      }

      id = R.id.select_detail_time_ll;
      LinearLayout selectDetailTimeLl = rootView.findViewById(id);
      if (selectDetailTimeLl == null) {
        break missingId;
      }

      id = R.id.today_tv;
      TextView todayTv = rootView.findViewById(id);
      if (todayTv == null) {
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

      // Reached only when all thirteen lookups succeeded; the cast throws a ClassCastException if
      // the root is not a LinearLayout.
      return new MainPopupPlaybackCalendarLayoutBinding((LinearLayout) rootView, calendarCv, dateTv,
          nextMonthIv, playTimeIv, playTimeLl, playTimeSelectLl, playTimeTitleTv, playTimeTv,
          previousMonthIv, selectDetailTimeLl, todayTv, tvCancel, tvConfirm);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, and only
    // the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
