/*
 * Binds the person_include_list_time_layout layout, which has a date-time bar, a recycler list and
 * a seeker frame, to typed fields. The inflate overloads create the tree and pass its root to
 * bind. bind looks up three views by ID and reuses the root itself as displayTimeBarLl. Any
 * missing view stops construction with the resource name of the first lookup that failed.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.DateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonIncludeListTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimeBarView displayDateTimeBarView;

  /**
   * Never looked up: bind assigns the root here, so this is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout displayTimeBarLl;

  @NonNull
  public final JARecyclerView recordRecyclerView;

  @NonNull
  public final FrameLayout timeLineSeekerFl;

  private PersonIncludeListTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DateTimeBarView displayDateTimeBarView, @NonNull LinearLayout displayTimeBarLl,
      @NonNull JARecyclerView recordRecyclerView, @NonNull FrameLayout timeLineSeekerFl) {
    this.rootView = rootView;
    this.displayDateTimeBarView = displayDateTimeBarView;
    this.displayTimeBarLl = displayTimeBarLl;
    this.recordRecyclerView = recordRecyclerView;
    this.timeLineSeekerFl = timeLineSeekerFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonIncludeListTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonIncludeListTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_include_list_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonIncludeListTimeLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.display_date_time_bar_view;
      DateTimeBarView displayDateTimeBarView = rootView.findViewById(id);
      if (displayDateTimeBarView == null) {
        break missingId;
      }

      // This step does no lookup and has no null check, so it can never take the error path, and
      // id keeps the previous value.
      LinearLayout displayTimeBarLl = (LinearLayout) rootView;

      id = R.id.record_recyclerView;
      JARecyclerView recordRecyclerView = rootView.findViewById(id);
      if (recordRecyclerView == null) {
        break missingId;
      }

      id = R.id.time_line_seeker_fl;
      FrameLayout timeLineSeekerFl = rootView.findViewById(id);
      if (timeLineSeekerFl == null) {
        break missingId;
      }

      return new PersonIncludeListTimeLayoutBinding((LinearLayout) rootView,
          displayDateTimeBarView, displayTimeBarLl, recordRecyclerView, timeLineSeekerFl);
    }
    // Only the first missing view in lookup order is reported; for example, if both the recycler
    // and the seeker frame are absent, only record_recyclerView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
