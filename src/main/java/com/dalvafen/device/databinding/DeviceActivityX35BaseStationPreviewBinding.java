/*
 * Binds the base station preview layout, the largest of these screens. It has four channel labels,
 * four status labels, a preview surface and several text views and linear layouts, all held as
 * final fields. Both inflate overloads create the tree and pass it to bind. bind checks fourteen
 * ids in one fixed sequence, then casts the root to LinearLayout. A missing id stops the sequence
 * and is reported by its resource name in a NullPointerException.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.device.R;

/**
 * Binding for device_activity_x35_base_station_preview. Each channel status text sits in its own
 * FrameLayout, whose background the screen tints.
 */
public final class DeviceActivityX35BaseStationPreviewBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ch1Tv;

  @NonNull
  public final TextView ch2Tv;

  @NonNull
  public final TextView ch3Tv;

  @NonNull
  public final TextView ch4Tv;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout dynamicLl;

  @NonNull
  public final LinearLayout loadingLl;

  /**
   * Typed as the library's JAGLSurfaceView class. If preview_sv names any view that is not a
   * JAGLSurfaceView or a subclass, bind throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final JAGLSurfaceView previewSv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final TextView status1Tv;

  @NonNull
  public final TextView status2Tv;

  @NonNull
  public final TextView status3Tv;

  @NonNull
  public final TextView status4Tv;

  private DeviceActivityX35BaseStationPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ch1Tv, @NonNull TextView ch2Tv, @NonNull TextView ch3Tv,
      @NonNull TextView ch4Tv, @NonNull TextView completeTv, @NonNull TextView contentTv,
      @NonNull LinearLayout dynamicLl, @NonNull LinearLayout loadingLl,
      @NonNull JAGLSurfaceView previewSv, @NonNull TextView questionTv, @NonNull TextView status1Tv,
      @NonNull TextView status2Tv, @NonNull TextView status3Tv, @NonNull TextView status4Tv) {
    this.rootView = rootView;
    this.ch1Tv = ch1Tv;
    this.ch2Tv = ch2Tv;
    this.ch3Tv = ch3Tv;
    this.ch4Tv = ch4Tv;
    this.completeTv = completeTv;
    this.contentTv = contentTv;
    this.dynamicLl = dynamicLl;
    this.loadingLl = loadingLl;
    this.previewSv = previewSv;
    this.questionTv = questionTv;
    this.status1Tv = status1Tv;
    this.status2Tv = status2Tv;
    this.status3Tv = status3Tv;
    this.status4Tv = status4Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35BaseStationPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35BaseStationPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.device_activity_x35_base_station_preview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35BaseStationPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four ch_N_tv ids are all checked before content_tv, dynamic_ll and the status_N_tv
      // ids. If both ch_3_tv and status_2_tv are absent, the exception names ch_3_tv.
      id = R.id.ch_1_tv;
      TextView ch1Tv = rootView.findViewById(id);
      if (ch1Tv == null) {
        break missingId;
      }

      id = R.id.ch_2_tv;
      TextView ch2Tv = rootView.findViewById(id);
      if (ch2Tv == null) {
        break missingId;
      }

      id = R.id.ch_3_tv;
      TextView ch3Tv = rootView.findViewById(id);
      if (ch3Tv == null) {
        break missingId;
      }

      id = R.id.ch_4_tv;
      TextView ch4Tv = rootView.findViewById(id);
      if (ch4Tv == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      TextView completeTv = rootView.findViewById(id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dynamic_ll;
      LinearLayout dynamicLl = rootView.findViewById(id);
      if (dynamicLl == null) {
        break missingId;
      }

      id = R.id.loading_ll;
      LinearLayout loadingLl = rootView.findViewById(id);
      if (loadingLl == null) {
        break missingId;
      }

      // The generic findViewById casts to JAGLSurfaceView at this assignment. A null still reaches
      // the check below, but a view of the wrong class does not.
      id = R.id.preview_sv;
      JAGLSurfaceView previewSv = rootView.findViewById(id);
      if (previewSv == null) {
        break missingId;
      }

      id = R.id.question_tv;
      TextView questionTv = rootView.findViewById(id);
      if (questionTv == null) {
        break missingId;
      }

      // The status ids run from 1 to 4 after question_tv, so status_4_tv is the last id validated.
      id = R.id.status_1_tv;
      TextView status1Tv = rootView.findViewById(id);
      if (status1Tv == null) {
        break missingId;
      }

      id = R.id.status_2_tv;
      TextView status2Tv = rootView.findViewById(id);
      if (status2Tv == null) {
        break missingId;
      }

      id = R.id.status_3_tv;
      TextView status3Tv = rootView.findViewById(id);
      if (status3Tv == null) {
        break missingId;
      }

      id = R.id.status_4_tv;
      TextView status4Tv = rootView.findViewById(id);
      if (status4Tv == null) {
        break missingId;
      }

      // Fourteen positional arguments, ten of them TextViews. Their order must match the
      // constructor parameters, because a swap would compile and silently bind the wrong labels.
      return new DeviceActivityX35BaseStationPreviewBinding((LinearLayout) rootView, ch1Tv, ch2Tv,
          ch3Tv, ch4Tv, completeTv, contentTv, dynamicLl, loadingLl, previewSv, questionTv,
          status1Tv, status2Tv, status3Tv, status4Tv);
    }
    // Only the first missing id is named. Fixing it may reveal the next one on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
