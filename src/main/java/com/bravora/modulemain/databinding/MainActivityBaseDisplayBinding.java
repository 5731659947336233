/*
 * Gives typed access to the main_activity_base_display layout, whose root is a FrameLayout holding
 * a GLVideoDisplay, a LoadingLayout, page and talk controls and two bottom LinearLayouts. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up ten children by id
 * and builds the instance, or throws NullPointerException naming the first id it could not find.
 * The root and children stay fixed for the life of the instance and are read through getRoot and
 * the public fields.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.video.GLVideoDisplay;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.LoadingLayout;

public final class MainActivityBaseDisplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout displayPageFl;

  @NonNull
  public final TextView displayPageTv;

  @NonNull
  public final ImageView displayPlayStateIv;

  @NonNull
  public final FrameLayout displayTalkFl;

  @NonNull
  public final ImageView displayTalkIv;

  @NonNull
  public final GLVideoDisplay displayView;

  @NonNull
  public final FrameLayout displayViewFl;

  @NonNull
  public final LoadingLayout loadingLl;

  @NonNull
  public final LinearLayout mainBaseDisplayBottomBaseLayout2Ll;

  @NonNull
  public final LinearLayout mainBaseDisplayBottomBaseLayoutLl;

  /**
   * Private; only bind calls it, after checking every view for null.
   */
  private MainActivityBaseDisplayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout displayPageFl, @NonNull TextView displayPageTv,
      @NonNull ImageView displayPlayStateIv, @NonNull FrameLayout displayTalkFl,
      @NonNull ImageView displayTalkIv, @NonNull GLVideoDisplay displayView,
      @NonNull FrameLayout displayViewFl, @NonNull LoadingLayout loadingLl,
      @NonNull LinearLayout mainBaseDisplayBottomBaseLayout2Ll,
      @NonNull LinearLayout mainBaseDisplayBottomBaseLayoutLl) {
    this.rootView = rootView;
    this.displayPageFl = displayPageFl;
    this.displayPageTv = displayPageTv;
    this.displayPlayStateIv = displayPlayStateIv;
    this.displayTalkFl = displayTalkFl;
    this.displayTalkIv = displayTalkIv;
    this.displayView = displayView;
    this.displayViewFl = displayViewFl;
    this.loadingLl = loadingLl;
    this.mainBaseDisplayBottomBaseLayout2Ll = mainBaseDisplayBottomBaseLayout2Ll;
    this.mainBaseDisplayBottomBaseLayoutLl = mainBaseDisplayBottomBaseLayoutLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBaseDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent for its layout params but added to parent only when
   * attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static MainActivityBaseDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_base_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static MainActivityBaseDisplayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run in declaration order, and the first miss breaks out with id still naming that
    // view. For example, a layout without display_talk_fl fails on the fourth check and never
    // looks up display_view.
    missingId: {
      id = R.id.display_page_fl;
      FrameLayout displayPageFl = rootView.findViewById(id);
      if (displayPageFl == null) {
        break missingId;
      }

      id = R.id.display_page_tv;
      TextView displayPageTv = rootView.findViewById(id);
      if (displayPageTv == null) {
        break missingId;
      }

      id = R.id.display_play_state_iv;
      ImageView displayPlayStateIv = rootView.findViewById(id);
      if (displayPlayStateIv == null) {
        break missingId;
      }

      id = R.id.display_talk_fl;
      FrameLayout displayTalkFl = rootView.findViewById(id);
      if (displayTalkFl == null) {
        break missingId;
      }

      id = R.id.display_talk_iv;
      ImageView displayTalkIv = rootView.findViewById(id);
      if (displayTalkIv == null) {
        break missingId;
      }

      id = R.id.display_view;
      // findViewById is generic, so a view with this id that is not a GLVideoDisplay fails with
      // ClassCastException here rather than reaching the null check.
      GLVideoDisplay displayView = rootView.findViewById(id);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.display_view_fl;
      FrameLayout displayViewFl = rootView.findViewById(id);
      if (displayViewFl == null) {
        break missingId;
      }

      id = R.id.loading_ll;
      LoadingLayout loadingLl = rootView.findViewById(id);
      if (loadingLl == null) {
        break missingId;
      }

      id = R.id.main_base_display_bottom_base_layout2_ll;
      LinearLayout mainBaseDisplayBottomBaseLayout2Ll = rootView.findViewById(id);
      if (mainBaseDisplayBottomBaseLayout2Ll == null) {
        break missingId;
      }

      id = R.id.main_base_display_bottom_base_layout_ll;
      LinearLayout mainBaseDisplayBottomBaseLayoutLl = rootView.findViewById(id);
      if (mainBaseDisplayBottomBaseLayoutLl == null) {
        break missingId;
      }

      // Reached only when all ten views were found.
      return new MainActivityBaseDisplayBinding((FrameLayout) rootView, displayPageFl,
          displayPageTv, displayPlayStateIv, displayTalkFl, displayTalkIv, displayView,
          displayViewFl, loadingLl, mainBaseDisplayBottomBaseLayout2Ll,
          mainBaseDisplayBottomBaseLayoutLl);
    }
    // The numeric id is turned into its resource name so the message names the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
