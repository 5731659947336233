/*
 * Binds the custom_demo_player_control_layout layout to seven final fields below a
 * ConstraintLayout root: two TextViews, three ImageViews, a FrameLayout and a DefaultTimeBar from
 * the ExoPlayer UI library. inflate builds the tree and passes its root to bind, which can also
 * bind a tree inflated elsewhere. bind looks the views up in field order and constructs the
 * binding only when every one is present; otherwise it throws with the first missing id's name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.bravora.modulemain.R;

public final class CustomDemoPlayerControlLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFullScreen;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as DefaultTimeBar, so the layout must declare the view with id exo_progress as that
   * class or a subclass.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final FrameLayout exoStatusIcLayout;

  private CustomDemoPlayerControlLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageView exoFullScreen,
      @NonNull ImageView exoPause, @NonNull ImageView exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull FrameLayout exoStatusIcLayout) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFullScreen = exoFullScreen;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoStatusIcLayout = exoStatusIcLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDemoPlayerControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDemoPlayerControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false; a true attachToParent then calls addView on parent, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.custom_demo_player_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDemoPlayerControlLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each lookup runs only if all earlier ones succeeded: if exo_play is missing, exo_duration,
    // exo_full_screen and exo_pause were found, and exo_position onward are never searched.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_full_screen;
      ImageView exoFullScreen = rootView.findViewById(id);
      if (exoFullScreen == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // findViewById's generic result is cast on assignment, so a view with this id of another
      // class throws ClassCastException rather than taking the missing-view path.
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_status_ic_layout;
      FrameLayout exoStatusIcLayout = rootView.findViewById(id);
      if (exoStatusIcLayout == null) {
        break missingId;
      }

      // All seven children are non-null here; the remaining failure is a ClassCastException if the
      // root is not a ConstraintLayout.
      return new CustomDemoPlayerControlLayoutBinding((ConstraintLayout) rootView, exoDuration,
          exoFullScreen, exoPause, exoPlay, exoPosition, exoProgress, exoStatusIcLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
