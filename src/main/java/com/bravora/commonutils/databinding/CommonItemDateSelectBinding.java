/*
 * Binds the common_item_date_select layout, a RelativeLayout root holding two text views. inflate
 * builds the tree and hands its root to bind, which finds both texts by id and builds the object
 * only if both exist; otherwise it throws NullPointerException naming the first missing one.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonItemDateSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView personAlarmDateTv;

  @NonNull
  public final TextView personAlarmWeekDayTv;

  /**
   * Not found by id: bind assigns the root itself here, so this and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private CommonItemDateSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView personAlarmDateTv, @NonNull TextView personAlarmWeekDayTv,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.personAlarmDateTv = personAlarmDateTv;
    this.personAlarmWeekDayTv = personAlarmWeekDayTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.common_item_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemDateSelectBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds exactly the missing view's id.
    int id = R.id.person_alarm_date_tv;
    // Leaving this block via break means the view with the current id is missing
    missingId: {
      TextView personAlarmDateTv = rootView.findViewById(id);
      if (personAlarmDateTv == null) {
        break missingId;
      }
      id = R.id.person_alarm_week_day_tv;
      TextView personAlarmWeekDayTv = rootView.findViewById(id);
      if (personAlarmWeekDayTv == null) {
        break missingId;
      }

      // Cast only after both text views were found; a rootView that is not a RelativeLayout throws
      // ClassCastException here rather than NullPointerException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new CommonItemDateSelectBinding((RelativeLayout) rootView, personAlarmDateTv,
          personAlarmWeekDayTv, rootLayout);
    }
    // Example: if person_alarm_date_tv exists but person_alarm_week_day_tv does not, id is
    // R.id.person_alarm_week_day_tv here and that name appears in the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
