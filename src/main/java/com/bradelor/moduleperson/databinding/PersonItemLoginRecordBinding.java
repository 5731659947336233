/*
 * Binds the person_item_login_record layout: a LinearLayout root with a date row, a date label and
 * a RecyclerView for the records. inflate produces the tree and bind checks that all three
 * children exist before building the binding. The root is exposed only through getRoot, because
 * the date row is a separate child that bind finds by ID rather than the root itself.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemLoginRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final RecyclerView recordView;

  @NonNull
  public final TextView tvDate;

  private PersonItemLoginRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDate, @NonNull RecyclerView recordView,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.layoutDate = layoutDate;
    this.recordView = recordView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemLoginRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemLoginRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false makes the inflater create the parent's layout
    // parameters for the root; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.person_item_login_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemLoginRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Children are looked up as date row, record list, then date label. The first null breaks out
    // with id naming that view, and any later lookups are skipped.
    missingId: {
      id = R.id.layout_date;
      LinearLayout layoutDate = rootView.findViewById(id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.record_view;
      RecyclerView recordView = rootView.findViewById(id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a missing child is reported
      // before a wrong root type could throw ClassCastException.
      return new PersonItemLoginRecordBinding((LinearLayout) rootView, layoutDate, recordView,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
