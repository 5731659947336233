/*
 * Wraps an inflated message title row so callers reach its two text views, for a date and a day,
 * as typed fields. inflate inflates without attaching, adds the root to the parent only when
 * asked, and hands it to bind. bind finds each child by id and throws naming the first one it
 * cannot find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class X35MianSystemMessageTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView messageDate;

  @NonNull
  public final AppCompatTextView messageDay;

  private X35MianSystemMessageTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView messageDate, @NonNull AppCompatTextView messageDay) {
    this.rootView = rootView;
    this.messageDate = messageDate;
    this.messageDay = messageDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MianSystemMessageTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MianSystemMessageTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the row itself, and parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.x35_mian_system_message_title_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MianSystemMessageTitleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves the failing view's id behind for the
      // message.
      id = R.id.message_date;
      AppCompatTextView messageDate = rootView.findViewById(id);
      if (messageDate == null) {
        break missingId;
      }

      id = R.id.message_day;
      AppCompatTextView messageDay = rootView.findViewById(id);
      if (messageDay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout.
      return new X35MianSystemMessageTitleItemBinding((LinearLayout) rootView, messageDate,
          messageDay);
    }
    // Converts the numeric id to its resource name so the exception shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
