/*
 * Binds the views of the main_fragment_fnk_ptz_preset_layout layout to typed final fields, so
 * callers reach each child directly instead of searching the view tree again. Both inflate methods
 * turn the layout resource into a view tree and pass its root to bind. bind looks up each required
 * child by id and only then builds the instance through the private constructor. If any child is
 * absent, bind throws a NullPointerException naming that id, so a returned binding has every field
 * set. The layout's root must be a LinearLayout.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainFragmentFnkPtzPresetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayPtzConvenientPresetCallTv;

  @NonNull
  public final TextView displayPtzConvenientPresetDeleteTv;

  @NonNull
  public final EditText displayPtzConvenientPresetNumEdt;

  @NonNull
  public final TextView displayPtzConvenientPresetSettingTv;

  @NonNull
  public final ScrollView displayPtzConvenientPresetSv;

  @NonNull
  public final View displayPtzDivider;

  /**
   * Typed as JARecyclerView, so the view under this id must be that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final JARecyclerView displayPtzNormalPresetRv;

  @NonNull
  public final TextView displayPtzPresetCurrentModeTv;

  @NonNull
  public final FrameLayout displayPtzPresetModeFl;

  @NonNull
  public final ImageView displayPtzPresetModeIv;

  @NonNull
  public final TextView displayPtzPresetModeTv;

  /**
   * Not found by id: bind casts the root view itself into this field, so it and rootView refer to
   * the same object.
   */
  @NonNull
  public final LinearLayout displayPtzPresetRootLl;

  @NonNull
  public final ImageView ptzPresetBackIvRight;

  @NonNull
  public final TextView ptzPresetTitleTv;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument
   * it passes.
   */
  private MainFragmentFnkPtzPresetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView displayPtzConvenientPresetCallTv,
      @NonNull TextView displayPtzConvenientPresetDeleteTv,
      @NonNull EditText displayPtzConvenientPresetNumEdt,
      @NonNull TextView displayPtzConvenientPresetSettingTv,
      @NonNull ScrollView displayPtzConvenientPresetSv, @NonNull View displayPtzDivider,
      @NonNull JARecyclerView displayPtzNormalPresetRv,
      @NonNull TextView displayPtzPresetCurrentModeTv, @NonNull FrameLayout displayPtzPresetModeFl,
      @NonNull ImageView displayPtzPresetModeIv, @NonNull TextView displayPtzPresetModeTv,
      @NonNull LinearLayout displayPtzPresetRootLl, @NonNull ImageView ptzPresetBackIvRight,
      @NonNull TextView ptzPresetTitleTv) {
    this.rootView = rootView;
    this.displayPtzConvenientPresetCallTv = displayPtzConvenientPresetCallTv;
    this.displayPtzConvenientPresetDeleteTv = displayPtzConvenientPresetDeleteTv;
    this.displayPtzConvenientPresetNumEdt = displayPtzConvenientPresetNumEdt;
    this.displayPtzConvenientPresetSettingTv = displayPtzConvenientPresetSettingTv;
    this.displayPtzConvenientPresetSv = displayPtzConvenientPresetSv;
    this.displayPtzDivider = displayPtzDivider;
    this.displayPtzNormalPresetRv = displayPtzNormalPresetRv;
    this.displayPtzPresetCurrentModeTv = displayPtzPresetCurrentModeTv;
    this.displayPtzPresetModeFl = displayPtzPresetModeFl;
    this.displayPtzPresetModeIv = displayPtzPresetModeIv;
    this.displayPtzPresetModeTv = displayPtzPresetModeTv;
    this.displayPtzPresetRootLl = displayPtzPresetRootLl;
    this.ptzPresetBackIvRight = ptzPresetBackIvRight;
    this.ptzPresetTitleTv = ptzPresetTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from any container and is not
   * attached anywhere.
   */
  @NonNull
  public static MainFragmentFnkPtzPresetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentFnkPtzPresetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, and false stops it
    // from attaching. Attaching is done by hand below, so bind always receives the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.main_fragment_fnk_ptz_preset_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentFnkPtzPresetLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves it set to that
    // id, so the code after the block can name it.
    int id;
    // Leaving this labeled block early is the only way to reach the exception below. Finishing
    // every lookup returns from inside the block.
    missingId: {
      // Lookups run in field order and stop at the first absent view, so only that one is reported
      // even if several are missing.
      id = R.id.display_ptz_convenient_preset_call_tv;
      TextView displayPtzConvenientPresetCallTv = rootView.findViewById(id);
      if (displayPtzConvenientPresetCallTv == null) {
        break missingId;
      }

      id = R.id.display_ptz_convenient_preset_delete_tv;
      TextView displayPtzConvenientPresetDeleteTv = rootView.findViewById(id);
      if (displayPtzConvenientPresetDeleteTv == null) {
        break missingId;
      }

      id = R.id.display_ptz_convenient_preset_num_edt;
      EditText displayPtzConvenientPresetNumEdt = rootView.findViewById(id);
      if (displayPtzConvenientPresetNumEdt == null) {
        break missingId;
      }

      id = R.id.display_ptz_convenient_preset_setting_tv;
      TextView displayPtzConvenientPresetSettingTv = rootView.findViewById(id);
      if (displayPtzConvenientPresetSettingTv == null) {
        break missingId;
      }

      id = R.id.display_ptz_convenient_preset_sv;
      ScrollView displayPtzConvenientPresetSv = rootView.findViewById(id);
      if (displayPtzConvenientPresetSv == null) {
        break missingId;
      }

      id = R.id.display_ptz_divider;
      View displayPtzDivider = rootView.findViewById(id);
      if (displayPtzDivider == null) {
        break missingId;
      }

      id = R.id.display_ptz_normal_preset_rv;
      JARecyclerView displayPtzNormalPresetRv = rootView.findViewById(id);
      if (displayPtzNormalPresetRv == null) {
        break missingId;
      }

      id = R.id.display_ptz_preset_current_mode_tv;
      TextView displayPtzPresetCurrentModeTv = rootView.findViewById(id);
      if (displayPtzPresetCurrentModeTv == null) {
        break missingId;
      }

      id = R.id.display_ptz_preset_mode_fl;
      FrameLayout displayPtzPresetModeFl = rootView.findViewById(id);
      if (displayPtzPresetModeFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_preset_mode_iv;
      ImageView displayPtzPresetModeIv = rootView.findViewById(id);
      if (displayPtzPresetModeIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_preset_mode_tv;
      TextView displayPtzPresetModeTv = rootView.findViewById(id);
      if (displayPtzPresetModeTv == null) {
        break missingId;
      }

      // No id lookup here: the root is cast directly. A layout whose root is not a LinearLayout
      // throws a ClassCastException instead of the missing-view error.
      LinearLayout displayPtzPresetRootLl = (LinearLayout) rootView;

      id = R.id.ptz_preset_back_iv_right;
      ImageView ptzPresetBackIvRight = rootView.findViewById(id);
      if (ptzPresetBackIvRight == null) {
        break missingId;
      }

      id = R.id.ptz_preset_title_tv;
      TextView ptzPresetTitleTv = rootView.findViewById(id);
      if (ptzPresetTitleTv == null) {
        break missingId;
      }

      return new MainFragmentFnkPtzPresetLayoutBinding((LinearLayout) rootView,
          displayPtzConvenientPresetCallTv, displayPtzConvenientPresetDeleteTv,
          displayPtzConvenientPresetNumEdt, displayPtzConvenientPresetSettingTv,
          displayPtzConvenientPresetSv, displayPtzDivider, displayPtzNormalPresetRv,
          displayPtzPresetCurrentModeTv, displayPtzPresetModeFl, displayPtzPresetModeIv,
          displayPtzPresetModeTv, displayPtzPresetRootLl, ptzPresetBackIvRight, ptzPresetTitleTv);
    }
    // Example: if display_ptz_divider is absent, id is R.id.display_ptz_divider at the break.
    // getResourceName returns a full name of the form package:id/display_ptz_divider. The message
    // is "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
