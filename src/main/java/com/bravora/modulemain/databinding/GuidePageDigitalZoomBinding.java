/*
 * Binds the guide_page_digital_zoom layout: inflate builds the tree under a ConstraintLayout root,
 * and bind finds four child views by ID, all of them required. The lookups share one labeled exit.
 * The first ID not found is turned into its resource name and thrown as a NullPointerException, so
 * a binding is built only when all four views are present.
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

import com.bravora.modulemain.R;

public final class GuidePageDigitalZoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView digitalZoomGuildConfirm;

  @NonNull
  public final ImageView digitalZoomGuildControl;

  @NonNull
  public final TextView digitalZoomGuildTips;

  @NonNull
  public final FrameLayout digitalZoomGuildTipsLayout;

  /**
   * Private; only bind calls it, after all four lookups have succeeded, so no field is ever null.
   */
  private GuidePageDigitalZoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView digitalZoomGuildConfirm, @NonNull ImageView digitalZoomGuildControl,
      @NonNull TextView digitalZoomGuildTips,
      @NonNull FrameLayout digitalZoomGuildTipsLayout) {
    this.rootView = rootView;
    this.digitalZoomGuildConfirm = digitalZoomGuildConfirm;
    this.digitalZoomGuildControl = digitalZoomGuildControl;
    this.digitalZoomGuildTips = digitalZoomGuildTips;
    this.digitalZoomGuildTipsLayout = digitalZoomGuildTipsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePageDigitalZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams only; the root is added to parent afterwards, and only when
   * attachToParent is true, in which case parent must be non-null.
   */
  @NonNull
  public static GuidePageDigitalZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_page_digital_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePageDigitalZoomBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error after the block names the right view. For
    // example, if digital_zoom_guild_tips is missing, id ends as R.id.digital_zoom_guild_tips and
    // the two views already found are discarded.
    missingId: {
      id = R.id.digital_zoom_guild_confirm;
      TextView digitalZoomGuildConfirm = (TextView) rootView.findViewById(id);
      if (digitalZoomGuildConfirm == null) {
        break missingId;
      }

      id = R.id.digital_zoom_guild_control;
      ImageView digitalZoomGuildControl = (ImageView) rootView.findViewById(id);
      if (digitalZoomGuildControl == null) {
        break missingId;
      }

      id = R.id.digital_zoom_guild_tips;
      TextView digitalZoomGuildTips = (TextView) rootView.findViewById(id);
      if (digitalZoomGuildTips == null) {
        break missingId;
      }

      id = R.id.digital_zoom_guild_tips_layout;
      FrameLayout digitalZoomGuildTipsLayout = (FrameLayout) rootView.findViewById(id);
      if (digitalZoomGuildTipsLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new GuidePageDigitalZoomBinding((ConstraintLayout) rootView, digitalZoomGuildConfirm,
          digitalZoomGuildControl, digitalZoomGuildTips, digitalZoomGuildTipsLayout);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
