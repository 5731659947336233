/*
 * Binds the PTZ adjust layout, a ScrollView root holding three groups of two ImageViews and a
 * TextView, for focus, scale and zoom. inflate creates the views, bind finds each of the nine
 * children by id, and the private constructor stores them in final fields. The root is stored as
 * rootView for getRoot and also exposed as displayPtzAdjustFl. If any child is absent, bind throws
 * with that child's resource name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainIncludeDisplayPtzAdjustLayoutBinding implements ViewBinding {
  /**
   * Same instance as displayPtzAdjustFl, since bind passes the root for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView displayPtzAdjustFl;

  @NonNull
  public final ImageView displayPtzAdjustFocusDecIv;

  @NonNull
  public final ImageView displayPtzAdjustFocusSubIv;

  @NonNull
  public final TextView displayPtzAdjustFocusTv;

  @NonNull
  public final ImageView displayPtzAdjustScaleDecIv;

  @NonNull
  public final ImageView displayPtzAdjustScaleSubIv;

  @NonNull
  public final TextView displayPtzAdjustScaleTv;

  @NonNull
  public final ImageView displayPtzAdjustZoomDecIv;

  @NonNull
  public final ImageView displayPtzAdjustZoomSubIv;

  @NonNull
  public final TextView displayPtzAdjustZoomTv;

  /**
   * Private and called only from bind, once every lookup has returned a view.
   */
  private MainIncludeDisplayPtzAdjustLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView displayPtzAdjustFl, @NonNull ImageView displayPtzAdjustFocusDecIv,
      @NonNull ImageView displayPtzAdjustFocusSubIv, @NonNull TextView displayPtzAdjustFocusTv,
      @NonNull ImageView displayPtzAdjustScaleDecIv, @NonNull ImageView displayPtzAdjustScaleSubIv,
      @NonNull TextView displayPtzAdjustScaleTv, @NonNull ImageView displayPtzAdjustZoomDecIv,
      @NonNull ImageView displayPtzAdjustZoomSubIv, @NonNull TextView displayPtzAdjustZoomTv) {
    this.rootView = rootView;
    this.displayPtzAdjustFl = displayPtzAdjustFl;
    this.displayPtzAdjustFocusDecIv = displayPtzAdjustFocusDecIv;
    this.displayPtzAdjustFocusSubIv = displayPtzAdjustFocusSubIv;
    this.displayPtzAdjustFocusTv = displayPtzAdjustFocusTv;
    this.displayPtzAdjustScaleDecIv = displayPtzAdjustScaleDecIv;
    this.displayPtzAdjustScaleSubIv = displayPtzAdjustScaleSubIv;
    this.displayPtzAdjustScaleTv = displayPtzAdjustScaleTv;
    this.displayPtzAdjustZoomDecIv = displayPtzAdjustZoomDecIv;
    this.displayPtzAdjustZoomSubIv = displayPtzAdjustZoomSubIv;
    this.displayPtzAdjustZoomTv = displayPtzAdjustZoomTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainIncludeDisplayPtzAdjustLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, no attach: the root is returned on its own with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIncludeDisplayPtzAdjustLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the layout root, not the parent, is returned and
    // handed to bind.
    View root = inflater.inflate(R.layout.main_include_display_ptz_adjust_layout, parent, false);
    // Attaching dereferences parent, so a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIncludeDisplayPtzAdjustLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the lookup that failed.
    int id;
    missingId: {
      // The root must be a ScrollView; this cast runs first, so a wrong root type fails before any
      // child is checked.
      ScrollView displayPtzAdjustFl = (ScrollView) rootView;

      // Each group is looked up as dec, then sub, then its text view, in focus, scale, zoom order.
      // For example, if both display_ptz_adjust_scale_tv and display_ptz_adjust_zoom_tv are
      // absent, only the scale one is reported because checking stops at the first failure.
      id = R.id.display_ptz_adjust_focus_dec_iv;
      ImageView displayPtzAdjustFocusDecIv = rootView.findViewById(id);
      if (displayPtzAdjustFocusDecIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_focus_sub_iv;
      ImageView displayPtzAdjustFocusSubIv = rootView.findViewById(id);
      if (displayPtzAdjustFocusSubIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_focus_tv;
      TextView displayPtzAdjustFocusTv = rootView.findViewById(id);
      if (displayPtzAdjustFocusTv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_scale_dec_iv;
      ImageView displayPtzAdjustScaleDecIv = rootView.findViewById(id);
      if (displayPtzAdjustScaleDecIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_scale_sub_iv;
      ImageView displayPtzAdjustScaleSubIv = rootView.findViewById(id);
      if (displayPtzAdjustScaleSubIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_scale_tv;
      TextView displayPtzAdjustScaleTv = rootView.findViewById(id);
      if (displayPtzAdjustScaleTv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_zoom_dec_iv;
      ImageView displayPtzAdjustZoomDecIv = rootView.findViewById(id);
      if (displayPtzAdjustZoomDecIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_zoom_sub_iv;
      ImageView displayPtzAdjustZoomSubIv = rootView.findViewById(id);
      if (displayPtzAdjustZoomSubIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_adjust_zoom_tv;
      TextView displayPtzAdjustZoomTv = rootView.findViewById(id);
      if (displayPtzAdjustZoomTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root fills both the rootView and
      // displayPtzAdjustFl slots.
      return new MainIncludeDisplayPtzAdjustLayoutBinding((ScrollView) rootView, displayPtzAdjustFl,
          displayPtzAdjustFocusDecIv, displayPtzAdjustFocusSubIv, displayPtzAdjustFocusTv,
          displayPtzAdjustScaleDecIv, displayPtzAdjustScaleSubIv, displayPtzAdjustScaleTv,
          displayPtzAdjustZoomDecIv, displayPtzAdjustZoomSubIv, displayPtzAdjustZoomTv);
    }
    // The numeric id becomes a package:type/entry name for the message; the label and this local
    // share the name missingId because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
