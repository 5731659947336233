/*
 * Binds main_activity_demo_video_play, a ConstraintLayout root holding an ExoPlayer PlayerView and
 * a title layout with a back ImageView. inflate creates the view tree and passes it to bind. bind
 * looks up demo_exo_view, odm_player_title_back and odm_player_title_layout in that order. It
 * builds the binding only if all three exist, and otherwise throws NullPointerException naming the
 * first absent id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.bravora.modulemain.R;

public final class MainActivityDemoVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ExoPlayer's PlayerView. bind only finds it by id and attaches no player to it.
   */
  @NonNull
  public final PlayerView demoExoView;

  @NonNull
  public final ImageView odmPlayerTitleBack;

  @NonNull
  public final ConstraintLayout odmPlayerTitleLayout;

  private MainActivityDemoVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView demoExoView, @NonNull ImageView odmPlayerTitleBack,
      @NonNull ConstraintLayout odmPlayerTitleLayout) {
    this.rootView = rootView;
    this.demoExoView = demoExoView;
    this.odmPlayerTitleBack = odmPlayerTitleBack;
    this.odmPlayerTitleLayout = odmPlayerTitleLayout;
  }

  /**
   * Returns ConstraintLayout, matching the root type that bind casts to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityDemoVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityDemoVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_demo_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityDemoVideoPlayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id holds its resource id.
    int id;missingId: {
      id = R.id.demo_exo_view;
      PlayerView demoExoView = rootView.findViewById(id);
      if (demoExoView == null) {
        break missingId;
      }

      // The back button is searched from the root, not from odm_player_title_layout, even though
      // that layout is only checked afterwards.
      id = R.id.odm_player_title_back;
      ImageView odmPlayerTitleBack = rootView.findViewById(id);
      if (odmPlayerTitleBack == null) {
        break missingId;
      }

      id = R.id.odm_player_title_layout;
      ConstraintLayout odmPlayerTitleLayout = rootView.findViewById(id);
      if (odmPlayerTitleLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout here, unlike the LinearLayout roots of the other
      // bindings; otherwise the cast throws ClassCastException.
      return new MainActivityDemoVideoPlayBinding((ConstraintLayout) rootView, demoExoView,
          odmPlayerTitleBack, odmPlayerTitleLayout);
    }
    // id holds the id whose lookup returned null. Its resource name, not the number, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
