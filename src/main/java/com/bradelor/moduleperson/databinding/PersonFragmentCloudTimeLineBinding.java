/*
 * Binds the cloud time line fragment layout, a FrameLayout root containing a
 * PersonDateTimeBarView, a JARecyclerView of videos, a no-video text view, a center line view, and
 * FrameLayout and LinearLayout containers for the time line and seeker. inflate reads the layout
 * and calls bind, which resolves all seven children by id in a fixed order. Construction succeeds
 * only when every one is found, so all public fields are non-null and fragment code can use them
 * straight after binding.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.PersonDateTimeBarView;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonFragmentCloudTimeLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View, so no cast is applied and any view class under cloud_center_line is accepted.
   */
  @NonNull
  public final View cloudCenterLine;

  @NonNull
  public final TextView cloudNoVideoTv;

  @NonNull
  public final FrameLayout cloudTimeLineFl;

  @NonNull
  public final LinearLayout cloudTimeLineLl;

  @NonNull
  public final JARecyclerView cloudVideoRecyclerView;

  @NonNull
  public final PersonDateTimeBarView displayDateTimeBarView;

  @NonNull
  public final FrameLayout timeLineSeeker;

  private PersonFragmentCloudTimeLineBinding(@NonNull FrameLayout rootView,
      @NonNull View cloudCenterLine, @NonNull TextView cloudNoVideoTv,
      @NonNull FrameLayout cloudTimeLineFl, @NonNull LinearLayout cloudTimeLineLl,
      @NonNull JARecyclerView cloudVideoRecyclerView,
      @NonNull PersonDateTimeBarView displayDateTimeBarView, @NonNull FrameLayout timeLineSeeker) {
    this.rootView = rootView;
    this.cloudCenterLine = cloudCenterLine;
    this.cloudNoVideoTv = cloudNoVideoTv;
    this.cloudTimeLineFl = cloudTimeLineFl;
    this.cloudTimeLineLl = cloudTimeLineLl;
    this.cloudVideoRecyclerView = cloudVideoRecyclerView;
    this.displayDateTimeBarView = displayDateTimeBarView;
    this.timeLineSeeker = timeLineSeeker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonFragmentCloudTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; whoever hosts it must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonFragmentCloudTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching; attachment, when requested, goes through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.person_fragment_cloud_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonFragmentCloudTimeLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Lookups follow cloud_center_line, cloud_no_video_tv, cloud_time_line_fl, cloud_time_line_ll,
    // cloud_video_recycler_view, display_date_time_bar_view, time_line_seeker; if only
    // time_line_seeker is absent, six finds succeed and the message still names time_line_seeker.
    missingId: {
      id = R.id.cloud_center_line;
      View cloudCenterLine = rootView.findViewById(id);
      if (cloudCenterLine == null) {
        break missingId;
      }

      id = R.id.cloud_no_video_tv;
      TextView cloudNoVideoTv = (TextView) rootView.findViewById(id);
      if (cloudNoVideoTv == null) {
        break missingId;
      }

      id = R.id.cloud_time_line_fl;
      FrameLayout cloudTimeLineFl = (FrameLayout) rootView.findViewById(id);
      if (cloudTimeLineFl == null) {
        break missingId;
      }

      id = R.id.cloud_time_line_ll;
      LinearLayout cloudTimeLineLl = (LinearLayout) rootView.findViewById(id);
      if (cloudTimeLineLl == null) {
        break missingId;
      }

      id = R.id.cloud_video_recycler_view;
      JARecyclerView cloudVideoRecyclerView = (JARecyclerView) rootView.findViewById(id);
      if (cloudVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.display_date_time_bar_view;
      // The cast must match the custom widget class; a different view placed under this id throws
      // ClassCastException here instead of breaking out.
      PersonDateTimeBarView displayDateTimeBarView =
          (PersonDateTimeBarView) rootView.findViewById(id);
      if (displayDateTimeBarView == null) {
        break missingId;
      }

      id = R.id.time_line_seeker;
      FrameLayout timeLineSeeker = (FrameLayout) rootView.findViewById(id);
      if (timeLineSeeker == null) {
        break missingId;
      }

      return new PersonFragmentCloudTimeLineBinding((FrameLayout) rootView, cloudCenterLine,
          cloudNoVideoTv, cloudTimeLineFl, cloudTimeLineLl, cloudVideoRecyclerView,
          displayDateTimeBarView, timeLineSeeker);
    }
    // Converts the id held at the break to a package:type/entry name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
