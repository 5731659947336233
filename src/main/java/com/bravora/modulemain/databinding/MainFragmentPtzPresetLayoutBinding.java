/*
 * Binds one main_fragment_ptz_preset_layout tree to an object whose final fields reference twelve
 * views, the last of which is the root LinearLayout itself. inflate creates the tree and hands it
 * to bind. bind checks eleven child ids in sequence and builds the instance through the private
 * constructor only if all of them are present. A missing id ends the sequence and is named in a
 * NullPointerException, so an instance exists only with every field non-null.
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

public final class MainFragmentPtzPresetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayPtzConvenientPresetCallTv;

  @NonNull
  public final TextView displayPtzConvenientPresetDeleteTv;

  /**
   * The view under display_ptz_convenient_preset_num_edt must be an EditText or a subclass.
   * Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText displayPtzConvenientPresetNumEdt;

  @NonNull
  public final TextView displayPtzConvenientPresetSettingTv;

  @NonNull
  public final ScrollView displayPtzConvenientPresetSv;

  /**
   * Typed as a plain View, so any widget class under display_ptz_divider satisfies the lookup.
   * Only its absence makes bind fail.
   */
  @NonNull
  public final View displayPtzDivider;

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
   * Refers to the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup, so getRoot() == displayPtzPresetRootLl holds for every instance.
   */
  @NonNull
  public final LinearLayout displayPtzPresetRootLl;

  /**
   * Private, so instances come only from bind after all eleven child lookups have returned
   * non-null views.
   */
  private MainFragmentPtzPresetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView displayPtzConvenientPresetCallTv,
      @NonNull TextView displayPtzConvenientPresetDeleteTv,
      @NonNull EditText displayPtzConvenientPresetNumEdt,
      @NonNull TextView displayPtzConvenientPresetSettingTv,
      @NonNull ScrollView displayPtzConvenientPresetSv, @NonNull View displayPtzDivider,
      @NonNull JARecyclerView displayPtzNormalPresetRv,
      @NonNull TextView displayPtzPresetCurrentModeTv, @NonNull FrameLayout displayPtzPresetModeFl,
      @NonNull ImageView displayPtzPresetModeIv, @NonNull TextView displayPtzPresetModeTv,
      @NonNull LinearLayout displayPtzPresetRootLl) {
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
  }

  /**
   * Returns the LinearLayout type directly, so callers need no cast when adding the root to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentPtzPresetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes yield no layout params, so the caller
    // supplies them when placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentPtzPresetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, which bind needs. The parent is
    // still passed so the root gets layout params matching that parent's type.
    View root = inflater.inflate(R.layout.main_fragment_ptz_preset_layout, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView, after inflation
    // has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each result is cast to its local variable's declared type, so an id placed on a widget of an
   * incompatible class throws ClassCastException instead of reaching the null check.
   */
  @NonNull
  public static MainFragmentPtzPresetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // No findViewById is used here, because this value is the root itself. A non-LinearLayout
      // root throws ClassCastException before the constructor runs.
      LinearLayout displayPtzPresetRootLl = (LinearLayout) rootView;

      return new MainFragmentPtzPresetLayoutBinding((LinearLayout) rootView,
          displayPtzConvenientPresetCallTv, displayPtzConvenientPresetDeleteTv,
          displayPtzConvenientPresetNumEdt, displayPtzConvenientPresetSettingTv,
          displayPtzConvenientPresetSv, displayPtzDivider, displayPtzNormalPresetRv,
          displayPtzPresetCurrentModeTv, displayPtzPresetModeFl, displayPtzPresetModeIv,
          displayPtzPresetModeTv, displayPtzPresetRootLl);
    }
    // By this point id holds the first absent id in lookup order. For example, if both
    // display_ptz_divider and display_ptz_preset_mode_tv were missing, only display_ptz_divider
    // would be named.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name, so the failing lookup can be matched to the
    // layout file without decoding a numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
